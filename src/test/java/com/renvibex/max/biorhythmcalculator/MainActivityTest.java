/*
 * Each test calls launch, which may store a user list and then resets the static current user
 * before building the activity. It then drives the UI by clicks and drains the main looper after
 * each step, so posted work has run before any check. Checks read state mostly from static fields
 * of MainActivity, MainFragment and InterpretationFragment, from the stored JSON list, and from
 * Robolectric's shadows of the alarm, notification and package managers. The dialog helpers act on
 * whichever dialog was created last, so each must be called while the dialog it expects is the
 * newest one.
 */
package com.renvibex.max.biorhythmcalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.github.mikephil.charting.data.Entry;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.leinardi.android.speeddial.FabWithLabelView;
import com.renvibex.max.biorhythmcalculator.notification.BootReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * Each job of the app run through MainActivity, then the rules that they rest on. The users'
 * birthdays lie 7 and 9 days before today, so today's scores are known.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Set afresh by each call to launch; a second launch in one test replaces it.
     */
    private MainActivity activity;

    // --- helpers

    private static Calendar day(int daysFromToday) {
        // The day is moved first and the time fields are zeroed after, giving local midnight, so
        // birthdays and picked dates fall on whole days and match the stored values exactly.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, daysFromToday);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }

    private static User user(String name, int daysFromToday) {
        // For example, user("Ann", -7) has a birthday at midnight seven days before today.
        return new User(name, day(daysFromToday).getTimeInMillis());
    }

    private static SharedPreferences prefs() {
        // Same file name as MainActivity's getPreferences, so writes here are what the app reads.
        return RuntimeEnvironment.getApplication().getSharedPreferences("MainActivity", Context.MODE_PRIVATE);
    }

    private static List<User> storedUsers() {
        // A TypeToken is needed because a generic List type cannot be passed to Gson as a plain
        // class.
        return new Gson().fromJson(prefs().getString(MainActivity.USER_LIST, ""), new TypeToken<List<User>>() {
        }.getType());
    }

    /** Starts the activity as in a new process, with these users stored. */
    private void launch(User... stored) {
        // Statics outlive the activity in one JVM, so this is cleared to make the new activity
        // choose a user from storage, as after a process start.
        MainActivity.current_user = null;
        if (stored.length > 0) {
            // With no users given, whatever is already stored is left in place, which
            // usersAreKeptAcrossRestart relies on.
            prefs().edit().putString(MainActivity.USER_LIST, new Gson().toJson(Arrays.asList(stored))).commit();
        }
        // setup runs create, start, resume and makes the activity visible before returning it.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
    }

    private static void idle() {
        // Runs every task queued on the main looper, so clicks and posted UI work take effect
        // before the next check.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void speedDial(int action) {
        // The menu is opened first because its action items are clicked through their views.
        activity.speedDialView.open();
        idle();
        ((FabWithLabelView) activity.speedDialView.findViewById(action)).getFab().performClick();
        idle();
    }

    private static Dialog latest() {
        // Robolectric records each dialog that is created; this returns the last one.
        return ShadowDialog.getLatestDialog();
    }

    /** Picks an item of the list dialog that is open and returns its text. */
    private static String chooseItem(int which) {
        // Only list dialogs built by AppCompat's AlertDialog can be used here; another dialog type
        // fails the cast.
        ListView list = ((androidx.appcompat.app.AlertDialog) latest()).getListView();
        String text = list.getAdapter().getItem(which).toString();
        // The position is passed both as position and as id; no item view is given.
        list.performItemClick(null, which, which);
        idle();
        return text;
    }

    private static void pressOk(Dialog dialog) {
        // button1 is the positive button of an AlertDialog.
        dialog.findViewById(android.R.id.button1).performClick();
        idle();
    }

    private static void pickDate(Calendar date) {
        Dialog picker = latest();
        // The DatePicker is found by walking the dialog's view tree; Calendar.MONTH is zero-based,
        // as updateDate expects.
        find(picker.getWindow().getDecorView(), DatePicker.class)
                .updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        pressOk(picker);
    }

    /** Fills the add-user dialog that is open, with the birthday from the spinner picker. */
    private static void addUser(String name, int birthdayFromToday) {
        // Kept in a local because opening the date picker makes that picker the latest dialog, so
        // latest() no longer returns this one.
        Dialog add = latest();
        ((EditText) add.findViewById(R.id.first_input)).setText(name);
        add.findViewById(R.id.add_birthday_button).performClick();
        idle();
        // Picking a date presses OK on the picker, which closes it before the add dialog's own OK
        // is pressed.
        pickDate(day(birthdayFromToday));
        pressOk(add);
    }

    private static <T> T find(View view, Class<T> type) {
        // Depth-first in child order: the view itself wins, then the first match among its
        // descendants; null when nothing matches.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static boolean shows(View view, String text) {
        // A TextView with the exact text counts only if it is actually on screen, that is visible
        // with every ancestor visible and attached.
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return view.isShown();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static String header() {
        // The header is the user picker's text, such as "Biorhythm of Ann" or the create-new
        // prompt when no user is stored.
        return MainFragment.userPicker.getText().toString();
    }

    private static void assertScores(int physical, int emotional, int intellectual, int total) {
        // Order is physical, emotional, intellectual, total, compared as one list so a failure
        // shows all four.
        assertEquals(Arrays.asList(physical, emotional, intellectual, total),
                Arrays.asList(MainFragment.p, MainFragment.em, MainFragment.in, MainFragment.tot));
    }

    private static void assertInterpretation(float[] bars, int... texts) {
        for (int i = 0; i < 4; i++) {
            // Each of the four data sets holds one bar, and its first entry is read; the 0.01
            // tolerance allows a total such as -57.33.
            Entry bar = InterpretationFragment.todayChart.getData().getDataSets().get(i).getEntries().get(0);
            assertEquals(bars[i], bar.getY(), 0.01);
        }
        // The texts are checked in the same order as the bars.
        TextView[] views = {InterpretationFragment.phys, InterpretationFragment.emo, InterpretationFragment.intel,
                InterpretationFragment.total};
        for (int i = 0; i < 4; i++) {
            assertEquals(RuntimeEnvironment.getApplication().getString(texts[i]), views[i].getText().toString());
        }
    }

    private void selectTab(int position) {
        ((TabLayout) activity.findViewById(R.id.tabs)).getTabAt(position).select();
        // Checking the pager's current item shows the tab click reached the ViewPager, not just
        // the tab strip.
        idle();
        assertEquals(position, MainActivity.viewPager.getCurrentItem());
    }

    // --- jobs

    @Test
    public void startShowsTabsHeaderAndScoresOfStoredUser() {
        // Worked scores for a birthday 7 days ago: physical 100·sin(2π·7/23) ≈ 94, emotional
        // 100·sin(2π·7/28) = 100, intellectual 100·sin(2π·7/33) ≈ 97, total (94+100+97)/3 = 97.
        launch(user("Ann", -7), user("Bob", -9));
        TabLayout tabs = activity.findViewById(R.id.tabs);
        assertEquals(3, tabs.getTabCount());
        assertEquals("My biorhythm", tabs.getTabAt(0).getText().toString());
        assertEquals("Daily interpretation", tabs.getTabAt(1).getText().toString());
        assertEquals("Description", tabs.getTabAt(2).getText().toString());
        // The first stored user is the one selected at start.
        assertEquals("Biorhythm of Ann", header());
        assertEquals(MainActivity.df.format(day(0).getTime()), MainFragment.highlighted_day.getText().toString());
        assertScores(94, 100, 97, 97);
    }

    @Test
    public void startWithoutUserAsksToCreateOne() {
        launch();
        // With nothing stored the header asks to create a user.
        assertEquals(activity.getString(R.string.create_new), header());
    }

    @Test
    public void addUserFromHeaderAndSpeedDialStoresAndSelectsIt() {
        launch();
        // Tapping the header opens the add-user dialog when no user exists.
        MainFragment.buttonsLayout.performClick();
        idle();
        addUser("Ann", -7);
        assertEquals("Biorhythm of Ann", header());
        assertScores(94, 100, 97, 97);

        // The second user is added through the speed dial's add/remove list, whose first item is
        // the add action.
        speedDial(R.id.add_remove);
        assertEquals("Add new user", chooseItem(0));
        // An empty name is stored and shown as "Unknown". A birthday 9 days ago gives
        // 100·sin(2π·9/23) ≈ 63, 100·sin(2π·9/28) ≈ 90, 100·sin(2π·9/33) ≈ 99 and a total of
        // (63+90+99)/3 = 84.
        addUser("", -9);
        assertEquals("Biorhythm of Unknown", header());
        assertScores(63, 90, 99, 84);

        List<User> stored = storedUsers();
        assertEquals(2, stored.size());
        assertEquals("Ann", stored.get(0).getName());
        assertEquals("Unknown", stored.get(1).getName());
        // The stored birthday is the picked day's local midnight, so the picker keeps no time of
        // day.
        assertEquals(day(-9).getTimeInMillis(), (long) stored.get(1).getBirthday());
    }

    @Test
    public void changeUserFromSpeedDial() {
        launch(user("Ann", -7), user("Bob", -9));
        speedDial(R.id.change_user);
        // The change-user list is in stored order, so item 1 is Bob.
        chooseItem(1);
        assertEquals("Biorhythm of Bob", header());
        assertScores(63, 90, 99, 84);
    }

    @Test
    public void removeCurrentUserAfterYes() {
        launch(user("Ann", -7), user("Bob", -9));
        speedDial(R.id.add_remove);
        // The remove item asks for confirmation first; pressing OK on that dialog removes the
        // current user.
        assertEquals("Remove current user", chooseItem(1));
        pressOk(latest());
        // After Ann is removed, the next stored user becomes current.
        assertEquals("Biorhythm of Bob", header());
        assertEquals(1, storedUsers().size());

        speedDial(R.id.add_remove);
        chooseItem(1);
        pressOk(latest());
        // Removing the last user returns to the create-new prompt and stores an empty list.
        assertEquals(activity.getString(R.string.create_new), header());
        assertTrue(storedUsers().isEmpty());
    }

    @Test
    public void tapOnChartShowsThatDayAndPausesPaging() {
        launch(user("Ann", -7));
        // Eight days are visible, centred on today: three quarters across is two days on.
        float x = MainFragment.chart.getWidth() * 0.75f;
        // Only the down event is sent before the pager check, so the chart is mid-gesture when
        // paging is tested.
        MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 10, 0);
        MainFragment.chart.dispatchTouchEvent(down);
        // MyViewPager answers false when swipe is off, so this shows the chart's gesture start
        // turned paging off.
        assertFalse(MainActivity.viewPager.onTouchEvent(down));
        MainFragment.chart.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, 10, 0));
        idle();
        // After the up event paging is back on, since the same down event is now handled.
        assertTrue(MainActivity.viewPager.onTouchEvent(down));

        assertEquals(MainActivity.df.format(day(2).getTime()), MainFragment.highlighted_day.getText().toString());
        // Two days after today is 9 days after Ann's birthday, so the scores equal Bob's today:
        // 63, 90, 99 and 84.
        assertScores(63, 90, 99, 84);
    }

    @Test
    public void changeDateCentresChartAndScoresOnIt() {
        launch(user("Ann", -7));
        speedDial(R.id.change_date);
        // Ten days ahead is 17 days after Ann's birthday: 100·sin(2π·17/23) ≈ -100,
        // 100·sin(2π·17/28) ≈ -62, 100·sin(2π·17/33) ≈ -10, total (-100-62-10)/3 ≈ -57.
        pickDate(day(10));
        assertEquals(MainActivity.df.format(day(10).getTime()), MainFragment.highlighted_day.getText().toString());
        assertScores(-100, -62, -10, -57);
        // Entry 10 of the first data set having x 0 shows the entries start ten days before the
        // picked day, with x counted in days from it.
        Entry centre = MainFragment.chart.getData().getDataSets().get(0).getEntries().get(10);
        assertEquals(0f, centre.getX(), 0);
        assertEquals(-100, Math.round(centre.getY()));
    }

    @Test
    public void shareSendsHighlightedDayAndScores() {
        launch(user("Ann", -7));
        speedDial(R.id.share);
        // Sharing starts a chooser whose EXTRA_INTENT is the ACTION_SEND intent carrying the text.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.contains(MainActivity.df.format(day(0).getTime())));
        // Each percentage is convertToPercent of the score: (94+100)/2 = 97.0 and (97+100)/2 =
        // 98.5.
        assertTrue(text, text.contains("Physical : 94 (97.0%)"));
        assertTrue(text, text.contains("Emotional : 100 (100.0%)"));
        assertTrue(text, text.contains("Intellectual : 97 (98.5%)"));
        assertTrue(text, text.contains("Total : 97 (98.5%)"));
    }

    @Test
    public void settingsTurnNotificationsOffAndOn() {
        launch();
        // Notifications default to on, so launching alone schedules the alarm and enables the boot
        // receiver.
        ShadowAlarmManager alarms = shadowOf(activity.getSystemService(AlarmManager.class));
        PackageManager pm = activity.getPackageManager();
        ComponentName boot = new ComponentName(activity, BootReceiver.class);
        assertEquals(1, alarms.getScheduledAlarms().size());
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, pm.getComponentEnabledSetting(boot));

        speedDial(R.id.settings);
        // The settings list offers off at item 1 while notifications are on, and on while they are
        // off.
        assertEquals("Turn notifications off", chooseItem(1));
        assertFalse(prefs().getBoolean("notifications", true));
        assertTrue(alarms.getScheduledAlarms().isEmpty());
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, pm.getComponentEnabledSetting(boot));
        // The confirmation is found by its text anywhere in the activity's window.
        assertTrue(shows(activity.getWindow().getDecorView(), activity.getString(R.string.not_dis)));

        speedDial(R.id.settings);
        assertEquals("Turn notifications on", chooseItem(1));
        assertTrue(prefs().getBoolean("notifications", false));
        // Turning notifications on schedules exactly one alarm again, not a second one.
        assertEquals(1, alarms.getScheduledAlarms().size());
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, pm.getComponentEnabledSetting(boot));
        assertTrue(shows(activity.getWindow().getDecorView(), activity.getString(R.string.not_en)));
    }

    @Test
    public void alarmPostsNotificationAndBootSchedulesItAgain() {
        launch();
        AlarmManager alarmManager = activity.getSystemService(AlarmManager.class);
        ShadowAlarmManager alarms = shadowOf(alarmManager);
        // The alarm scheduled at launch is fired directly, without waiting for its time.
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        alarms.fireAlarm(alarm);
        idle();
        List<Notification> posted = shadowOf(activity.getSystemService(NotificationManager.class)).getAllNotifications();
        assertEquals(1, posted.size());
        // The notification is posted on MainActivity's channel, here "default".
        assertEquals("default", posted.get(0).getChannelId());
        assertEquals(activity.getString(R.string.notif_title), posted.get(0).extras.getString(Notification.EXTRA_TITLE));

        // The alarm is cancelled first, so the one counted afterwards can only come from the boot
        // broadcast.
        alarmManager.cancel(alarm.operation);
        activity.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        idle();
        // BootReceiver is enabled while notifications are on, so the boot broadcast reaches it and
        // it schedules the alarm again.
        assertEquals(1, alarms.getScheduledAlarms().size());
    }

    @Test
    public void interpretationShowsBarsAndTextsOfPickedDay() {
        launch(user("Ann", -7));
        selectTab(1);
        // Bars are the raw scores for Ann today; the texts are the high-day strings.
        assertInterpretation(new float[]{94, 100, 97, 97}, R.string.phys_h, R.string.emo_h, R.string.int_h, R.string.h_day);

        InterpretationFragment.interp_day.performClick();
        idle();
        pickDate(day(10));
        assertEquals(MainActivity.df.format(day(10).getTime()), InterpretationFragment.interp_day.getText().toString());
        // The total bar is -57.33, the mean of the rounded scores -100, -62 and -10, and every
        // text switches to its low variant.
        assertInterpretation(new float[]{-100, -62, -10, -57.33f}, R.string.phys_l, R.string.emo_l, R.string.int_l, R.string.l_day);
    }

    @Test
    public void descriptionTabShowsDescription() {
        launch();
        selectTab(2);
        assertTrue(shows(MainActivity.viewPager, activity.getString(R.string.description)));
    }

    // --- rules

    @Test
    public void convertToPercentKeepsScoresWithin1And100() {
        // The percent is (score + 100) / 2 with a floor of 1: -99 would give 0.5 and -100 would
        // give 0, so both become 1.
        assertEquals(1f, MainFragment.convertToPercent(-100), 0);
        assertEquals(1f, MainFragment.convertToPercent(-99), 0);
        // (-97 + 100) / 2 = 1.5 stays above the floor.
        assertEquals(1.5f, MainFragment.convertToPercent(-97), 0);
        assertEquals(50f, MainFragment.convertToPercent(0), 0);
        assertEquals(100f, MainFragment.convertToPercent(100), 0);
    }

    @Test
    public void interpretationThresholds() {
        // On the birthday every cycle is at zero: a critical day, and a total of 0 is a good day.
        launch(user("Ann", 0));
        selectTab(1);
        // Every cycle is at zero on the birthday, so each score is 0.
        assertInterpretation(new float[]{0, 0, 0, 0}, R.string.phys_c, R.string.emo_c, R.string.int_c, R.string.h_day);

        // The total is low only below -2.
        MainActivity.selectedDay = day(242);
        // Day 242 gives scores -14, -78 and 87, a total of -5/3 ≈ -1.67, which is not below -2, so
        // the day is good.
        InterpretationFragment.setDayBarChart();
        assertEquals(activity.getString(R.string.h_day), InterpretationFragment.total.getText().toString());
        MainActivity.selectedDay = day(103);
        // Day 103 gives scores 14, -90 and 69, a total of -7/3 ≈ -2.33, which is below -2, so the
        // day is low.
        InterpretationFragment.setDayBarChart();
        assertEquals(activity.getString(R.string.l_day), InterpretationFragment.total.getText().toString());
    }

    @Test
    public void usersAreKeptAcrossRestart() {
        launch();
        MainFragment.buttonsLayout.performClick();
        idle();
        addUser("Ann", -7);
        // No users are passed, so the second launch reads only what adding Ann stored.
        launch();
        assertEquals(1, MainActivity.users.size());
        // Comparing the birthday shows the stored value survives the round trip through JSON
        // unchanged.
        assertEquals(day(-7).getTimeInMillis(), (long) MainActivity.current_user.getBirthday());
        assertEquals("Biorhythm of Ann", header());
    }

    @Test
    public void alarmPostsNothingWhileNotificationsAreOff() {
        launch();
        // The setting is written directly, so the alarm set at launch stays scheduled and only
        // AlarmReceiver's preference check can stop the notification.
        prefs().edit().putBoolean("notifications", false).commit();
        ShadowAlarmManager alarms = shadowOf(activity.getSystemService(AlarmManager.class));
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        idle();
        // An empty list shows the receiver returned before posting.
        assertTrue(shadowOf(activity.getSystemService(NotificationManager.class)).getAllNotifications().isEmpty());
    }
}
