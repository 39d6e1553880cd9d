/*
 * Shows, for one chosen day, three biorhythm cycle values and their mean as a four-bar chart, with
 * text readings under it. Both dates come from the Calendars shared through MainActivity:
 * selectedDay is the day shown and birthday is the starting point. The views sit in static fields
 * so that the static setDayBarChart can be called from the nested date dialog. onViewCreated must
 * bind them before any redraw, and onDestroyView clears them again. Picking a date writes it into
 * selectedDay and then redraws.
 */
package com.renvibex.max.biorhythmcalculator;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import static com.renvibex.max.biorhythmcalculator.MainActivity.birthday;
import static com.renvibex.max.biorhythmcalculator.MainActivity.df;
import static com.renvibex.max.biorhythmcalculator.MainActivity.selectedDay;
import static com.renvibex.max.biorhythmcalculator.MainFragment.blue;
import static com.renvibex.max.biorhythmcalculator.MainFragment.emotional;
import static com.renvibex.max.biorhythmcalculator.MainFragment.gray;
import static com.renvibex.max.biorhythmcalculator.MainFragment.green;
import static com.renvibex.max.biorhythmcalculator.MainFragment.intellectual;
import static com.renvibex.max.biorhythmcalculator.MainFragment.physical;
import static com.renvibex.max.biorhythmcalculator.MainFragment.red;
import static com.renvibex.max.biorhythmcalculator.MainFragment.total_s;
import static java.lang.Math.sin;
import static java.util.Calendar.HOUR_OF_DAY;
import static java.util.Calendar.MILLISECOND;
import static java.util.Calendar.MINUTE;
import static java.util.Calendar.SECOND;

/**
 * Show information about a certain day
 */
public class InterpretationFragment extends Fragment {
    /**
     * Static so the static redraw method and the nested dialog can reach the chart without a
     * fragment instance.
     */
    static BarChart todayChart;
    // this one is a button
    static Button interp_day;
    static TextView phys, emo, intel, total;
    /**
     * A second tap target that opens the same date dialog as interp_day.
     */
    ImageView day_button;


    public InterpretationFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_interpretation, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        todayChart = view.findViewById(R.id.todayChart);

        interp_day = view.findViewById(R.id.interp_day);
        phys = view.findViewById(R.id.phys);
        emo = view.findViewById(R.id.emo);
        intel = view.findViewById(R.id.intel);
        total = view.findViewById(R.id.tot);
        day_button = view.findViewById(R.id.day_button);

        // Replaces the chart's default description with empty text, so no corner label is drawn.
        Description description = new Description();
        description.setText("");
        todayChart.setDescription(description);

        interp_day.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogFragment newFragment = new DatePickerFragment();
                // Shown through the child fragment manager, so this fragment owns the dialog.
                newFragment.show(getChildFragmentManager(), "datePicker");
            }
        });

        day_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogFragment newFragment = new DatePickerFragment();
                newFragment.show(getChildFragmentManager(), "datePicker");
            }
        });
        // Draws at once for whatever selectedDay already holds.
        setDayBarChart();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The static views would otherwise keep the destroyed activity reachable.
        todayChart = null;
        interp_day = null;
        phys = emo = intel = total = null;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Redraws each time the page is shown, so the chart follows the shared dates at that
            // moment.
            setDayBarChart();
        }
    }

    /**
     * Turns the day count between birthday and selectedDay into one sine value per cycle, scaled
     * to the range -100 to 100. It fills the chart with those values and picks a text for each. It
     * needs the views bound and both Calendars set.
     */
    public static void setDayBarChart () {
        // The label is formatted before the time fields are cleared. Only the date part affects
        // the count below.
        interp_day.setText(df.format(selectedDay.getTime()));
        // Both dates are moved to midnight so their difference is a whole number of days. This
        // changes the shared Calendars in place.
        selectedDay.set(HOUR_OF_DAY, 0);
        selectedDay.set(MINUTE, 0);
        selectedDay.set(SECOND, 0);
        selectedDay.set(MILLISECOND, 0);

        birthday.set(HOUR_OF_DAY, 0);
        birthday.set(MINUTE, 0);
        birthday.set(SECOND, 0);
        birthday.set(MILLISECOND, 0);


        // whole days between birthday and the selected day
        double days = Math.round((selectedDay.getTimeInMillis() - birthday.getTimeInMillis()) / 86400000f);
        // Dividing this by a period gives the phase. For example, 10 days into the 23-day cycle
        // gives 2π·10/23 ≈ 2.73 rad.
        double position = (2 * Math.PI * days);
        // Is used for average of pos
        float phys_pos = Math.round(100 * sin(position / 23));
        float emo_pos = Math.round(100 * sin(position / 28));
        float intell_pos = Math.round(100 * sin(position / 33));
        // A plain mean, not rounded. For example, 10, 20 and -3 give 9.0.
        float tot_pos = (phys_pos + emo_pos + intell_pos) / 3f;

        // Each cycle is its own data set with a single entry, at x 0 to 3. This gives every bar
        // its own colour and legend label.
        BarDataSet position_p = new BarDataSet(Arrays.asList(new BarEntry(0f, phys_pos)), physical);
        position_p.setColor(red);
        position_p.setValueTextColor(red);
        position_p.setValueTextSize(15f);

        BarDataSet position_e = new BarDataSet(Arrays.asList(new BarEntry(1f, emo_pos)), emotional);
        position_e.setColor(blue);
        position_e.setValueTextColor(blue);
        position_e.setValueTextSize(15f);

        BarDataSet position_i = new BarDataSet(Arrays.asList(new BarEntry(2f, intell_pos)), intellectual);
        position_i.setColor(green);
        position_i.setValueTextColor(green);
        position_i.setValueTextSize(15f);

        // average between them
        BarDataSet position_t = new BarDataSet(Arrays.asList(new BarEntry(3f, tot_pos)), total_s);
        position_t.setValueTextSize(15f);
        position_t.setColor(gray);
        position_t.setValueTextColor(gray);

        List<IBarDataSet> barList = new ArrayList<>();
        barList.add(position_p);
        barList.add(position_e);
        barList.add(position_i);
        barList.add(position_t);

        BarData barData = new BarData(barList);
        todayChart.setData(barData);
        todayChart.invalidate();
        todayChart.setHighlightFullBarEnabled(false);

        // disables touch
        todayChart.setTouchEnabled(false);

        // Only the left value axis is drawn.
        todayChart.getAxisRight().setEnabled(false);

        XAxis xAxis = todayChart.getXAxis();
        // The x positions only separate the bars, so that axis is hidden.
        xAxis.setEnabled(false);

        // Values from -4 to 4 inclusive, such as 3, get the third text. Only values beyond ±4
        // count as low or high.
        if (phys_pos < -4) {
            phys.setText(R.string.phys_l);
        } else if (phys_pos > 4) {
            phys.setText(R.string.phys_h);
        } else {
            phys.setText(R.string.phys_c);
        }

        if (emo_pos < -4) {
            emo.setText(R.string.emo_l);
        } else if (emo_pos > 4) {
            emo.setText(R.string.emo_h);
        } else {
            emo.setText(R.string.emo_c);
        }

        if (intell_pos < -4) {
            intel.setText(R.string.int_l);
        } else if (intell_pos > 4) {
            intel.setText(R.string.int_h);
        } else {
            intel.setText(R.string.int_c);
        }

        // The mean has only two outcomes. Exactly -2.0 still gets h_day.
        if (tot_pos < -2) {
            total.setText(R.string.l_day);
        } else {
            total.setText(R.string.h_day);
        }
    }

    /**
     * Static nested class, so the framework can recreate the dialog without an outer instance.
     */
    public static class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // The dialog opens on today's date, not on selectedDay.
            final Calendar c = Calendar.getInstance();
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH);
            int day = c.get(Calendar.DAY_OF_MONTH);

            // Create a new instance of DatePickerDialog and return it
            return new DatePickerDialog(getActivity(), this, year, month, day);
        }

        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {
            // set(year, month, day) leaves the time fields as they were, and setDayBarChart then
            // clears them. The month is zero-based, as both DatePicker and Calendar use it.
            selectedDay.set(year, month, day);
            setDayBarChart();
        }

        @Override
        public void onDismiss(DialogInterface dialog) {
            // Only passes the call on to the base class.
            super.onDismiss(dialog);
        }
    }
}
