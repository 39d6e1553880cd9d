/*
 * Hosts a three-tab pager and a floating speed-dial menu through which the user picks, adds or
 * removes people, toggles daily notifications, shares the current readings and changes the day
 * being viewed. People are kept as a Gson-serialized list under one key in this activity's private
 * SharedPreferences. The list is read once in onCreate and rewritten in full by saveUsers after
 * each add or remove. State lives in static fields (the user list, current_user, the day
 * Calendars, cached strings) so the static dialog helpers and MainFragment can reach it without an
 * activity reference. Each path that changes the user or the day ends by recomputing
 * MainFragment.diffDays from currentDay and birthday, then calling MainFragment.setLineChart and
 * loadPies. onCreate must run before onStart and before any dialog, because it fills sharedPref,
 * users and the strings they read.
 */
package com.renvibex.max.biorhythmcalculator;

import android.app.Dialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.leinardi.android.speeddial.SpeedDialActionItem;
import com.leinardi.android.speeddial.SpeedDialView;
import com.renvibex.max.biorhythmcalculator.notification.NotificationHelper;
import com.renvibex.max.biorhythmcalculator.viewpager.MyViewPager;
import com.renvibex.max.biorhythmcalculator.viewpager.ViewPagerAdapter;
import com.tsongkha.spinnerdatepicker.DatePicker;
import com.tsongkha.spinnerdatepicker.DatePickerDialog;
import com.tsongkha.spinnerdatepicker.SpinnerDatePickerDialogBuilder;

import hotchemi.android.rate.AppRate;

import java.lang.reflect.Type;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class MainActivity extends AppCompatActivity {


    /**
     * Assigned in onCreate; saveUsers and getListUser both use it, so neither may run before that
     * assignment.
     */
    public static SharedPreferences sharedPref;
    public SpeedDialView speedDialView;
    /**
     * The person whose birthday drives the calculation. It is null when the list is empty;
     * otherwise it is an element of users, so removeCurrentUser can delete it from the list.
     */
    static User current_user;
    /**
     * currentDay and birthday are both truncated to midnight before their difference is taken.
     * currentDay is the day being shown, which the change-date picker can move away from today.
     */
    static Calendar currentDay, birthday, selectedDay, highlightedDay;
    static List<User> users;
    /**
     * SharedPreferences key holding the JSON array of users.
     */
    static String USER_LIST = "user_list";
    static DateFormat df;
    /**
     * Resource strings copied in onCreate so the static dialog methods, which have only a Context
     * parameter or none, can use them as titles and labels.
     */
    static String settings, not_on, not_off, remove_current, remove_user, yes, no, not_en, not_dis;
    /**
     * Both mirror boolean preferences and are loaded in onCreate. A missing key reads as true for
     * both, so a fresh install starts with notifications on. notificationsOn is flipped only in
     * changeNotifications.
     */
    public static boolean isFirstLaunch, notificationsOn;
    /**
     * Id under which createNotificationChannel registers the channel.
     */
    public static String CHANNEL_ID = "default";
    static String select_user, addRemoveUser;
    private TabLayout tabLayout;
    protected static MyViewPager viewPager;
    private AdView mAdView;
    /**
     * Application context rather than the activity, handed to NotificationHelper on first launch.
     */
    private static Context mContext;
    private ViewPagerAdapter viewPagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the theme applies when the window and content view are
        // created.
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Must come first: notificationsOn, isFirstLaunch, the channel flag and getListUser all
        // read from this activity-private preferences file.
        sharedPref = getPreferences(Context.MODE_PRIVATE);
        notificationsOn = sharedPref.getBoolean("notifications", true);
        isFirstLaunch = sharedPref.getBoolean("com.max.app.firstlaunch", true);

        // The stored flag makes channel creation a one-time step; later launches skip it.
        boolean channelExists = sharedPref.getBoolean("com.max.app.channelExists", false);
        if (!channelExists) {
            createNotificationChannel();
        }
        users = getListUser();
        // The first stored user becomes current at start. With an empty list current_user keeps
        // its previous value, which is null in a fresh process.
        if (users.size() != 0) {
            current_user = users.get(0);
        }
        // Four separate Calendar objects, so editing one day does not move the others. Only
        // currentDay is truncated here; birthday is truncated later, in updateUserInfo or the date
        // picker callback.
        currentDay = Calendar.getInstance();
        birthday = Calendar.getInstance();
        selectedDay = Calendar.getInstance();
        highlightedDay = Calendar.getInstance();
        currentDay.set(Calendar.HOUR_OF_DAY, 0);
        currentDay.set(Calendar.MINUTE, 0);
        currentDay.set(Calendar.SECOND, 0);
        currentDay.set(Calendar.MILLISECOND, 0);

        mContext = getApplicationContext();

        df = DateFormat.getDateInstance();
        // Get the ViewPager and set its PagerAdapter so that it can display items

        tabLayout = findViewById(R.id.tabs);
        viewPager = findViewById(R.id.viewpager);


        settings = getString(R.string.settings);
        not_on = getString(R.string.not_on);
        not_off = getString(R.string.not_off);
        remove_current = getString(R.string.remove_current);
        remove_user = getString(R.string.remove_user);
        yes = getString(R.string.yes);
        no = getString(R.string.no);
        not_en = getString(R.string.not_en);
        not_dis = getString(R.string.not_dis);
        addRemoveUser = getString(R.string.add_remove);

        viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(viewPagerAdapter);

        TabLayout.Tab myBiorhythm = tabLayout.newTab();
        TabLayout.Tab dailyInt = tabLayout.newTab();
        TabLayout.Tab desc = tabLayout.newTab();

        myBiorhythm.setText(R.string.my_biorhythm);
        dailyInt.setText(R.string.daily_interpretation);
        desc.setText(R.string.desc_title);

        // Tabs are inserted at explicit positions 0 to 2 to match the pager's page indices,
        // because onTabSelected passes the tab position straight to setCurrentItem.
        tabLayout.addTab(myBiorhythm, 0);
        tabLayout.addTab(dailyInt, 1);
        tabLayout.addTab(desc, 2);
        tabLayout.setTabTextColors(ContextCompat.getColorStateList(this,R.color.tab_selector));
        tabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(this, R.color.indicator));

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

               // Together with the page-change listener added below, this links the two both ways:
               // tab taps move the pager and swipes move the tab.
               viewPager.setCurrentItem(tab.getPosition());

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Keeps the selected tab in sync when the ViewPager changes
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

        // Used as the first settings item and as the title of both user lists.
        select_user = getResources().getString(R.string.select_user);


    }

    @Override
    protected void onStart() {
        super.onStart();

        // Floating button

        speedDialView = findViewById(R.id.speedDial);

        // Each action id is matched in the switch in onActionSelected below; an item without a
        // case there falls into default and does nothing.
        SpeedDialActionItem changeUser = new SpeedDialActionItem.Builder(R.id.change_user, R.drawable.user)
                .setLabel(getString(R.string.change_user))
                .create();
        speedDialView.addActionItem(changeUser);
        SpeedDialActionItem settings = new SpeedDialActionItem.Builder(R.id.settings, R.drawable.tune)
                .setLabel(getString(R.string.settings))
                .create();
        speedDialView.addActionItem(settings);
        SpeedDialActionItem share = new SpeedDialActionItem.Builder(R.id.share, R.drawable.share)
                .setLabel(getString(R.string.share_results))
                .create();
        speedDialView.addActionItem(share);
        SpeedDialActionItem addRemove = new SpeedDialActionItem.Builder(R.id.add_remove, R.drawable.add_user)
                .setLabel(getString(R.string.add_remove))
                .create();
        speedDialView.addActionItem(addRemove);

        SpeedDialActionItem changeDate = new SpeedDialActionItem.Builder(R.id.change_date, R.drawable.calendar)
                .setLabel(getString(R.string.change_date))
                .create();
        speedDialView.addActionItem(changeDate);


        speedDialView.setOnActionSelectedListener(new SpeedDialView.OnActionSelectedListener() {
            @Override
            public boolean onActionSelected(SpeedDialActionItem actionItem) {
                // Every branch returns false, which lets the speed dial close after an action is
                // picked instead of staying open.
                switch (actionItem.getId()) {
                    case R.id.settings:
                        settingsDialog();
                        return false;
                    case R.id.change_user:
                        changeUserDialog(MainActivity.this);
                        return false;
                    case R.id.share:
                        share();
                        return false;
                    case R.id.add_remove:
                        // With no users there is nothing to remove, so the add dialog opens
                        // directly; otherwise the user chooses between adding and removing.
                        if (users.size() == 0) {
                            addUserDialog(MainActivity.this);
                        } else {
                            addRemoveDialog();
                        }
                        return false;

                    case R.id.change_date:

                        // Shows DatePickerFragmentMain, whose onDateSet moves currentDay and
                        // redraws.
                        DialogFragment newFragment = new MainActivity.DatePickerFragmentMain();
                        newFragment.show(getSupportFragmentManager(), "maindatepicker");
                        return false;
                    default:
                        return false;
                }
            }
        });

        // Floating button on My biorhythm tab only. Set, not added, so that onStart running
        // again replaces this listener instead of adding another.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // The button hides as soon as a drag starts, and on any state change while a page
                // other than the first is current. It reappears only on a non-dragging state
                // change with page 0 current, e.g. when a swipe settles back on the first tab.
                if (state == ViewPager.SCROLL_STATE_DRAGGING || viewPager.getCurrentItem() != 0) {
                    speedDialView.hide();
                } else {
                    speedDialView.show();
                }
            }
        });


        //Create banner
        prepareAd();

        //Create notification
        if (isFirstLaunch) {
            // On first launch the repeating notification is scheduled and the boot receiver
            // enabled, matching the "notifications" default of true. Both preferences are then
            // written so later starts skip this block. The in-memory flag is also cleared, so
            // another onStart in the same process does not reschedule.
            NotificationHelper.scheduleRepeatingRTCNotification(mContext);
            NotificationHelper.enableBootReceiver(mContext);
            isFirstLaunch = false;
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putBoolean("notifications", true);
            editor.putBoolean("com.max.app.firstlaunch", false);
            editor.apply();

        }


        // Rate dialog
        AppRate.with(this)
                .setInstallDays(5)
                .setLaunchTimes(7)
                .setRemindInterval(2)
                .monitor();

// Show a dialog if meets conditions
        AppRate.showRateDialogIfMeetsConditions(this);

    }


    /**
     * Offered only when users is non-empty (see the add_remove case). Item 0 opens addUserDialog
     * and item 1 asks to remove current_user.
     */
    private void addRemoveDialog() {
        CharSequence choice[] = {MainFragment.add_new, remove_current};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(addRemoveUser)
                .setItems(choice, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0:
                                addUserDialog(MainActivity.this);

                                break;
                            case 1:
                                removeCurrentUser(MainActivity.this);
                                break;
                        }
                    }
                });
        builder.show();
    }

    /**
     * Builds plain text from highlightedDay and the labels and values held in MainFragment's
     * static fields. The result reflects whatever MainFragment last stored there. Each value is
     * printed followed by a % sign.
     */
    void share() {
        String shareBody = getString(R.string.my_biorhythm) + ", " + df.format(highlightedDay.getTime()) + ": \n" + getString(R.string.physical) + " : " + MainFragment.p + " (" + MainFragment.phys_val + "%)"
                + " \n" + getString(R.string.emotional) + " : " + MainFragment.em + " (" + MainFragment.emo_val + "%)" + " \n" + getString(R.string.intellectual) + " : " + MainFragment.in + " (" + MainFragment.int_val + "%)"
                + " \n" + getString(R.string.total) + " : " + MainFragment.tot + " (" + MainFragment.tot_val + "%)";
        // ACTION_SEND with text/plain offers EXTRA_SUBJECT and EXTRA_TEXT to any app that accepts
        // shared text; the chooser lets the user pick one each time.
        Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, getString(R.string.my_biorhythm));
        sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
        startActivity(Intent.createChooser(sharingIntent, getResources().getString(R.string.send_via)));
    }

    private void settingsDialog() {

        CharSequence choice1[] = {select_user, not_off};

        CharSequence choice2[] = {select_user, not_on};

         // The second label follows the current state: not_off while notificationsOn is true,
         // not_on while it is false. Either way, case 1 calls changeNotifications to flip it.
         CharSequence choice[] = !notificationsOn ? choice2 : choice1;

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(settings)
                .setItems(choice, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0:
                                usersDialog(MainActivity.this);
                                break;
                            case 1:
                                changeNotifications();
                                break;
                        }
                    }
                });
        builder.show();
    }

    /**
     * Static so it can be opened with any Context. Row i shows the name and birthday of
     * users.get(i), so the index passed to onClick maps straight back into the list. The birthday
     * is a millisecond count, which DateFormat.format accepts as a Number.
     */
    static void usersDialog(Context context) {
        CharSequence choice[] = new CharSequence[users.size()];
        for (int i = 0; i < users.size(); i++) {
            choice[i] = users.get(i).getName() + ", " + df.format(users.get(i).getBirthday());
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(select_user)
                .setItems(choice, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Picking a row only changes current_user and nothing is saved, so after a
                        // restart the first stored user is current again.
                        current_user = users.get(which);
                        updateUserInfo();
                    }
                });
        // The neutral and negative buttons route to removal and adding, so this one dialog covers
        // selecting, removing and creating users.
        builder.setNeutralButton(remove_current, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                //alert dialog
                removeCurrentUser(context);
            }
        }).setNegativeButton(MainFragment.add_new, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                addUserDialog(context);
            }
        });
        builder.show();
    }

    /**
     * Asks for confirmation first. The list changes only on the positive button; the negative
     * button just dismisses.
     */
    static void removeCurrentUser(Context context) {
        AlertDialog.Builder builder2 = new AlertDialog.Builder(context);
        builder2.setMessage(remove_user);
        builder2.setNegativeButton(no, null);
        builder2.setPositiveButton(yes, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // After removal the first remaining user becomes current, or null when none
                // remain, which makes updateUserInfo show the create-new prompt.
                users.remove(current_user);
                if (users.size() != 0) { // Changes current user
                    current_user = users.get(0);
                } else {
                    current_user = null;
                }
                // The whole list is re-serialized and written before the display is refreshed.
                saveUsers(users);
                updateUserInfo();

            }
        });
        builder2.show();

    }

    /**
     * The in-memory flag is flipped first. The alarm and boot receiver then follow it, and the
     * preference is written so the choice survives restarts. A Snackbar on the content view
     * confirms the new state.
     */
    private void changeNotifications() {

        notificationsOn = !notificationsOn;
        if (notificationsOn) {
            NotificationHelper.scheduleRepeatingRTCNotification(this);
            NotificationHelper.enableBootReceiver(this);
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putBoolean("notifications", true);
            editor.apply();
            Snackbar.make(findViewById(android.R.id.content), not_en, Snackbar.LENGTH_LONG).show();
        } else {
            NotificationHelper.cancelAlarmRTC();
            NotificationHelper.disableBootReceiver(this);
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putBoolean("notifications", false);
            editor.apply();
            Snackbar.make(findViewById(android.R.id.content), not_dis, Snackbar.LENGTH_LONG).show();

        }

    }

    /**
     * Shows the same list as usersDialog but without the remove and add buttons. With a null or
     * empty list it opens addUserDialog instead of an empty chooser.
     */
    protected void changeUserDialog(Context context) {
        if (users == null || users.size() == 0) {
            addUserDialog(context);
        } else {
            CharSequence choice[] = new CharSequence[users.size()];
            for (int i = 0; i < users.size(); i++) {
                choice[i] = users.get(i).getName() + ", " + df.format(users.get(i).getBirthday());
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(select_user)
                    .setItems(choice, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            current_user = users.get(which);
                            updateUserInfo();
                        }
                    });
            builder.show();
        }
    }

    /**
     * Recomputes everything from current_user. It creates fresh Calendars, so a day picked with
     * the change-date picker is dropped and currentDay returns to today.
     */
    static void updateUserInfo() {
        birthday = Calendar.getInstance();
        currentDay = Calendar.getInstance();
        selectedDay = Calendar.getInstance();
        // With no current user, birthday keeps today's date; after truncation both Calendars are
        // equal and diffDays becomes 0.
        if (current_user != null) {
            birthday.setTimeInMillis(current_user.getBirthday());
            MainFragment.userPicker.setText(String.format("%s %s",MainFragment.biorhythm_of,MainActivity.current_user.getName()));

        } else {
            MainFragment.userPicker.setText(MainFragment.create_new);

        }
        // Set time to 0 h:m
        currentDay.set(Calendar.HOUR_OF_DAY, 0);
        currentDay.set(Calendar.MINUTE, 0);
        currentDay.set(Calendar.SECOND, 0);
        currentDay.set(Calendar.MILLISECOND, 0);
        // Truncating both ends to midnight makes the difference a whole number of days. Dividing
        // by 86400000 ms per day and rounding also absorbs a 23- or 25-hour day at a
        // daylight-saving change. E.g. ten days containing one short day span 860400000 ms, which
        // is 9.958 days and rounds to 10.
        birthday.set(Calendar.HOUR_OF_DAY, 0);
        birthday.set(Calendar.MINUTE, 0);
        birthday.set(Calendar.SECOND, 0);
        birthday.set(Calendar.MILLISECOND, 0);
        // Calculate difference in days
        MainFragment.diffDays = Math.round((currentDay.getTimeInMillis() - birthday.getTimeInMillis()) / 86400000f);
        MainFragment.setLineChart();
        MainFragment.loadPies();
    }

    /**
     * Builds the dialog from R.layout.add_dialog. pickedDay is shared by the date picker callback,
     * which overwrites it, and the create button, which reads it. If no date is picked, the new
     * user's birthday is the instant the dialog was opened; updateUserInfo later truncates that to
     * its midnight.
     */
    static void addUserDialog(Context context) {

        Calendar pickedDay = Calendar.getInstance();
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(MainFragment.add_new);
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View addView = layoutInflater.inflate(R.layout.add_dialog, null);
        EditText nameInput = addView.findViewById(R.id.first_input);
        final Button birthdayButton = addView.findViewById(R.id.add_birthday_button);


        // Date picker listener
        birthdayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The spinner picker opens on its fixed default date each time, not on the day
                // chosen before. Choices are limited to the minDate and maxDate range given below.
                new SpinnerDatePickerDialogBuilder()
                        .context(context)
                        .callback(new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                                // monthOfYear is zero-based like Calendar's month, so it is passed
                                // through unchanged. The time fields are zeroed so the stored
                                // value is that day's local midnight.
                                pickedDay.set(year, monthOfYear, dayOfMonth);
                                pickedDay.set(Calendar.HOUR_OF_DAY, 0);
                                pickedDay.set(Calendar.MINUTE, 0);
                                pickedDay.set(Calendar.SECOND, 0);
                                pickedDay.set(Calendar.MILLISECOND, 0);
                                birthdayButton.setText(df.format(pickedDay.getTime()));
                            }
                        })
                        .showTitle(true)
                        // Initial date
                        .defaultDate(2000, Calendar.JANUARY, 1)
                        .maxDate(2030, Calendar.JANUARY, 1)
                        .minDate(1900, Calendar.JANUARY, 1)
                        .build()
                        .show();
            }
        });


        builder.setView(addView).setPositiveButton(MainFragment.create, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String name = nameInput.getText().toString();

                // An empty name falls back to MainFragment.unknown; input made only of spaces is
                // kept as typed.
                if (name.equals("")) {
                    name = MainFragment.unknown; // Default name
                }
                // The new user is appended, the full list saved, and the user made current before
                // the redraw, so the display shows the person just created.
                User user = new User(name, pickedDay.getTimeInMillis());
                users.add(user);
                saveUsers(users);
                current_user = user;
                updateUserInfo();

            }
        }).setNegativeButton(MainFragment.cancel, null);
        builder.show();
    }

    /**
     * The banner is made visible only in onAdLoaded. No listener handles a failed load, so the
     * view keeps whatever visibility the layout gives it.
     */
    private void prepareAd() {
        MobileAds.initialize(this);
        mAdView = findViewById(R.id.adView);
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                mAdView.setVisibility(View.VISIBLE);
            }
        });
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);


    }

    /**
     * A missing key yields the empty-string default, for which Gson returns null. That case is
     * replaced by a new ArrayList, so callers get a non-null list that users.add can extend.
     */
    private List<User> getListUser() {
        Gson gson = new Gson();
        String json = sharedPref.getString(USER_LIST, "");
        // The anonymous TypeToken subclass keeps the generic List<User> type, so Gson builds User
        // objects rather than generic maps.
        Type type = new TypeToken<List<User>>() {
        }.getType();
        List<User> list = gson.fromJson(json, type);
        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }

    /**
     * Accepts any object Gson can serialize, but getListUser expects a List<User> under this key.
     * apply() writes to disk asynchronously.
     */
    public static void saveUsers(Object ListUser) {
        SharedPreferences.Editor prefsEditor = sharedPref.edit();
        Gson gson = new Gson();
        String json = gson.toJson(ListUser);
        prefsEditor.putString(USER_LIST, json);
        prefsEditor.apply();
    }

    /**
     * The flag is written even below API 26, where no channel is created, so the check in onCreate
     * skips this method on every later launch.
     */
    private void createNotificationChannel() {

        // Create the NotificationChannel, but only on API 26+
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = "My Biorhythm today";
            String description = "Display today's biorhythm";
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            // Uses CHANNEL_ID with default importance; notifications posted with that id appear in
            // this channel.
            NotificationChannel channel = new NotificationChannel(MainActivity.CHANNEL_ID, name, importance);
            channel.setDescription(description);
            // Register the channel with the system
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putBoolean("com.max.app.channelExists", true);
        editor.apply();


    }

    /**
     * Modal picker for the day being viewed. It is a static nested class, so the fragment manager
     * can recreate it. It works only through MainActivity's static fields.
     */
    public static class DatePickerFragmentMain extends DialogFragment
            implements android.app.DatePickerDialog.OnDateSetListener {

        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Use the current date as the default date in the picker
            final Calendar c = Calendar.getInstance();
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH);
            int day = c.get(Calendar.DAY_OF_MONTH);

            // Create a new instance of DatePickerDialog and return it
            return new android.app.DatePickerDialog(getActivity(), this, year, month, day);
        }

        @Override
        public void onDateSet(android.widget.DatePicker view, int year, int month, int day) {

            // currentDay and selectedDay move to the picked day. birthday is only re-truncated,
            // not changed, so diffDays becomes the age in days on that day. E.g. a birthday seven
            // days before the pick gives 7, and a pick before the birthday gives a negative count.
            currentDay.set(year, month, day);
            selectedDay.set(year, month, day);
            currentDay.set(Calendar.HOUR_OF_DAY, 0);
            currentDay.set(Calendar.MINUTE, 0);
            currentDay.set(Calendar.SECOND, 0);
            currentDay.set(Calendar.MILLISECOND, 0);
            selectedDay.set(Calendar.HOUR_OF_DAY, 0);
            selectedDay.set(Calendar.MINUTE, 0);
            selectedDay.set(Calendar.SECOND, 0);
            selectedDay.set(Calendar.MILLISECOND, 0);
            birthday.set(Calendar.HOUR_OF_DAY, 0);
            birthday.set(Calendar.MINUTE, 0);
            birthday.set(Calendar.SECOND, 0);
            birthday.set(Calendar.MILLISECOND, 0);

            // Calculate difference in days
            MainFragment.diffDays = Math.round((currentDay.getTimeInMillis() - birthday.getTimeInMillis()) / 86400000f);
            MainFragment.setLineChart();
            MainFragment.loadPies();
        }

        /**
         * Only delegates to the superclass.
         */
        @Override
        public void onDismiss(DialogInterface dialog) {
            super.onDismiss(dialog);
        }
    }


}
