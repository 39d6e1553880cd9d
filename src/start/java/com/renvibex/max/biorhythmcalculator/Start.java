/*
 * Writes a one-user JSON list into the preferences file MainActivity reads, but only when a
 * birthday property is given, then runs the activity through its whole start-up and drains the
 * main looper. It then prints each tab title, the header, the highlighted day and the four scores
 * with their percentages, all read from MainFragment's static fields.
 */
package com.renvibex.max.biorhythmcalculator;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Collections;

/**
 * Starts the app under Robolectric, its host here, and prints what the first screen shows.
 * -Dname and -Dbirthday (yyyy-MM-dd) stand for a user that the device has stored.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        String birthday = System.getProperty("birthday");
        if (birthday != null) {
            // The birthday is parsed in the default time zone at midnight, and a missing name
            // property gives an empty name.
            User user = new User(System.getProperty("name", ""), new SimpleDateFormat("yyyy-MM-dd").parse(birthday).getTime());
            // The file name matches what MainActivity's getPreferences uses; commit writes at
            // once, so the list is stored before the activity reads it.
            RuntimeEnvironment.getApplication().getSharedPreferences("MainActivity", Context.MODE_PRIVATE).edit()
                    .putString(MainActivity.USER_LIST, new Gson().toJson(Collections.singletonList(user))).commit();
        }
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).create().start().resume().visible().get();
        // Draining the main looper runs the work posted during start-up, which the printed values
        // below depend on.
        shadowOf(Looper.getMainLooper()).idle();

        TabLayout tabs = activity.findViewById(R.id.tabs);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            System.out.println("Tab " + (i + 1) + ": " + tabs.getTabAt(i).getText());
        }
        // These are static fields, so they hold what the fragment last wrote when the activity
        // started.
        System.out.println(MainFragment.userPicker.getText());
        System.out.println(MainFragment.highlighted_day.getText());
        System.out.println(MainFragment.physical + ": " + MainFragment.p + " (" + MainFragment.phys_val + "%)");
        System.out.println(MainFragment.emotional + ": " + MainFragment.em + " (" + MainFragment.emo_val + "%)");
        System.out.println(MainFragment.intellectual + ": " + MainFragment.in + " (" + MainFragment.int_val + "%)");
        System.out.println(MainFragment.total_s + ": " + MainFragment.tot + " (" + MainFragment.tot_val + "%)");
    }
}
