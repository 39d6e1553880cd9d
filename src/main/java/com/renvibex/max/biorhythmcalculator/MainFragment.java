/*
 * Draws biorhythm curves for the current user and shows the values for one chosen day. The chart
 * plots physical, emotional and intellectual sine waves with periods of 23, 28 and 33 days, plus
 * their mean, and four pie views show the selected day's values. Chart x values are day offsets
 * from MainActivity.currentDay, added to diffDays to get the phase. Views, strings, colors and
 * results all sit in static fields, so the static setLineChart and loadPies only work after
 * onViewCreated has bound them and diffDays has been set. Tapping the buttons area opens either an
 * add-user dialog or MainActivity's user list.
 */
package com.renvibex.max.biorhythmcalculator;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import az.plainpie.PieView;
import az.plainpie.animation.PieAngleAnimation;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.tsongkha.spinnerdatepicker.DatePicker;
import com.tsongkha.spinnerdatepicker.DatePickerDialog;
import com.tsongkha.spinnerdatepicker.SpinnerDatePickerDialogBuilder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class MainFragment extends Fragment {
    /**
     * Day/month pattern, used only to label the chart's x axis.
     */
    protected static SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM");

    /**
     * Days from the birthday to MainActivity.currentDay; each curve point and pie value adds its x
     * offset to this to get the phase.
     */
    protected static int diffDays;

    protected static LineChart chart;
    static RelativeLayout buttonsLayout;
    protected static TextView userPicker;

    static PieView piePhys, pieEmo, pieInt, pieTot;
    protected static TextView highlighted_day, text_physical, text_emotional, text_intellectual, text_total;
    /**
     * Last computed values, each a rounded sine times 100 in [-100, 100]; tot is their truncated
     * integer mean.
     */
    static int p, em, in, tot;
    /**
     * The same four values mapped to pie percentages by convertToPercent.
     */
    static float phys_val, emo_val, int_val, tot_val;
    /**
     * Read from resources in onViewCreated, so static code can use them without a Context.
     */
    public static String notif_title, notif_desc;
    /**
     * Labels cached in onViewCreated so the static chart and dialog code can reach them.
     */
    protected static String physical, emotional, intellectual, total_s, add_new, cancel, create, create_new, biorhythm_of, unknown;
    protected static String not_on, not_off, not_dis, not_en;
    protected static String yes, no, remove_user, remove_current, settings;
    /**
     * Resolved once and shared by the pies and by the matching chart data sets.
     */
    static int red, blue, green, gray;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment's container attaches the returned view
        // itself.
        return inflater.inflate(R.layout.fragment_main, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        userPicker = view.findViewById(R.id.userPicker);

        chart = view.findViewById(R.id.chart);
        piePhys = view.findViewById(R.id.piePhys);
        pieEmo = view.findViewById(R.id.pieEmo);
        pieInt = view.findViewById(R.id.pieInt);
        pieTot = view.findViewById(R.id.pieTot);

        highlighted_day = view.findViewById(R.id.highlighted_day);
        text_physical = view.findViewById(R.id.text_physical);
        text_emotional = view.findViewById(R.id.text_emotional);
        text_intellectual = view.findViewById(R.id.text_intellectual);
        text_total = view.findViewById(R.id.text_total);
        buttonsLayout = view.findViewById(R.id.buttonsLayout);

        physical = getString(R.string.physical);
        emotional = getString(R.string.emotional);
        intellectual = getString(R.string.intellectual);
        total_s = getString(R.string.total);
        add_new = getString(R.string.add_new);
        cancel = getString(R.string.cancel);
        create = getString(R.string.create);
        create_new = getString(R.string.create_new);
        biorhythm_of = getString(R.string.biorhythm_of);
        unknown = getString(R.string.unknown_user);
        notif_title = getString(R.string.notif_title);
        notif_desc = getString(R.string.notif_desc);

        red = getResources().getColor(R.color.red);
        blue = getResources().getColor(R.color.blue);
        green = getResources().getColor(R.color.green);
        gray = getResources().getColor(R.color.gray);

        piePhys.setPercentageBackgroundColor(red);
        pieEmo.setPercentageBackgroundColor(blue);
        pieInt.setPercentageBackgroundColor(green);
        pieTot.setPercentageBackgroundColor(gray);

        // Runs only after every view, string and color field above has been assigned.
        MainActivity.updateUserInfo();

        // While a chart gesture is running, page swiping is turned off so the drag pans the chart
        // instead of switching pages; it is turned back on when the gesture ends.
        chart.setOnChartGestureListener(new OnChartGestureListener() {
            @Override
            public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
                MainActivity.viewPager.setEnableSwipe(false);
            }

            @Override
            public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
                MainActivity.viewPager.setEnableSwipe(true);
            }

            @Override
            public void onChartLongPressed(MotionEvent me) {
            }

            @Override
            public void onChartDoubleTapped(MotionEvent me) {
            }

            @Override
            public void onChartSingleTapped(MotionEvent me) {
            }

            @Override
            public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {
            }

            @Override
            public void onChartScale(MotionEvent me, float scaleX, float scaleY) {
            }

            @Override
            public void onChartTranslate(MotionEvent me, float dX, float dY) {
            }
        });

        chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // The cast makes the multiplication long, so large offsets cannot overflow int;
                // fractional x is truncated. For example, x = 3 gives 259,200,000 ms after
                // currentDay.
                long daysUntilHighlighted = (long) e.getX() * 24 * 60 * 60 * 1000;
                long millisecsHighlighted = MainActivity.currentDay.getTimeInMillis() + daysUntilHighlighted;
                MainActivity.highlightedDay.setTimeInMillis(millisecsHighlighted);
                highlighted_day.setText(MainActivity.df.format(MainActivity.highlightedDay.getTime()));
                // Example: diffDays = 100 and x = 3 give 103; 2π·103/23 has the same sine as
                // 2π·11/23 ≈ 3.005, which is about 0.136, so p = 14.
                double daysFromBirthday = e.getX() + diffDays;
                p = (int) Math.round(100 * Math.sin(2 * Math.PI * daysFromBirthday / 23));
                em = (int) Math.round(100 * Math.sin(2 * Math.PI * daysFromBirthday / 28));
                in = (int) Math.round(100 * Math.sin(2 * Math.PI * daysFromBirthday / 33));
                // Integer division truncates toward zero: 14 + (-50) + (-20) = -56 gives -18.
                tot = (p + em + in) / 3;

                // Stored for other code to read; the pies below recompute the same percentages.
                phys_val = convertToPercent(p);
                emo_val = convertToPercent(em);
                int_val = convertToPercent(in);
                tot_val = convertToPercent(tot);

                piePhys.setPercentage(convertToPercent(p));
                pieEmo.setPercentage(convertToPercent(em));
                pieInt.setPercentage(convertToPercent(in));
                pieTot.setPercentage(convertToPercent(tot));

                // The pie label shows the signed raw value, while the fill uses the mapped
                // percentage.
                piePhys.setInnerText("" + p);
                pieEmo.setInnerText("" + em);
                pieInt.setInnerText("" + in);
                pieTot.setInnerText("" + tot);

                animatePies();
            }

            @Override
            public void onNothingSelected() {
            }
        });

        Description desc = new Description();
        // An empty description stops the chart drawing its default description label.
        desc.setText("");
        chart.setDescription(desc);
        // Only horizontal zoom is allowed; the y range stays fixed.
        chart.setScaleYEnabled(false);
        // Zoom is limited so that between 4 and 8 days are visible at once.
        chart.setVisibleXRangeMaximum(8);
        chart.setVisibleXRangeMinimum(4);
        // Marks offset 0 (today) on data set 0, the physical curve, and centers on it.
        chart.highlightValue(new Highlight(0f, 0, 0));
        chart.centerViewTo(0f,0f,YAxis.AxisDependency.LEFT);

        YAxis left = chart.getAxisLeft();
        left.setDrawLabels(false);
        left.setDrawAxisLine(false);
        left.setZeroLineWidth(1f);
        left.setDrawZeroLine(true);
        // Keeps 8 percent padding above and below the curves so the ±100 peaks are not clipped.
        left.setSpaceTop(8);
        left.setSpaceBottom(8);

        YAxis right = chart.getAxisRight();
        right.setEnabled(false);

        IAxisValueFormatter formatter = new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Uses the same offset-to-date arithmetic as the selection listener, but on a
                // fresh Calendar, so labels never change highlightedDay.
                long daysUntilHighlighted = (long) value * 24 * 60 * 60 * 1000;
                long millisecsHighlighted = MainActivity.currentDay.getTimeInMillis() + daysUntilHighlighted;
                Calendar cal = Calendar.getInstance();
                cal.setTimeInMillis(millisecsHighlighted);
                return dateFormat.format(cal.getTime());
            }
        };

        XAxis xAxis = chart.getXAxis();
        // A granularity of 1 keeps one label per whole day, because fractional values would
        // truncate to a date already labelled.
        xAxis.setGranularity(1f);
        xAxis.setValueFormatter(formatter);

        buttonsLayout.setOnClickListener(new RelativeLayout.OnClickListener(){
            @Override
            public void onClick(View arg0) {
                // With no users yet, the user list would be empty, so the add dialog opens
                // directly.
                if (MainActivity.users.size() == 0)
                    addUserDialog();
                else
                    MainActivity.usersDialog(getActivity());
            }
        });
    }

    /**
     * Restarts a 1000 ms angle animation on all four pies; both callers run it after setting the
     * new percentages.
     */
    private static void animatePies() {
        PieAngleAnimation animation1 = new PieAngleAnimation(piePhys);
        animation1.setDuration(1000);
        PieAngleAnimation animation2 = new PieAngleAnimation(pieEmo);
        animation2.setDuration(1000);
        PieAngleAnimation animation3 = new PieAngleAnimation(pieInt);
        animation3.setDuration(1000);
        PieAngleAnimation animation4 = new PieAngleAnimation(pieTot);
        animation4.setDuration(1000);
        piePhys.startAnimation(animation1);
        pieEmo.startAnimation(animation2);
        pieInt.startAnimation(animation3);
        pieTot.startAnimation(animation4);
    }

    /**
     * Resets the highlighted day to currentDay (offset 0) and fills the pies the same way the
     * selection listener does, but without a chart entry. It needs diffDays set and the views
     * bound.
     */
    public static void loadPies() {
        MainActivity.highlightedDay.setTimeInMillis(MainActivity.currentDay.getTimeInMillis());
        highlighted_day.setText(MainActivity.df.format(MainActivity.highlightedDay.getTime()));
        int daysFromBirthday = diffDays;
        p = (int) Math.round(100 * Math.sin(2 * Math.PI * daysFromBirthday / 23));
        em = (int) Math.round(100 * Math.sin(2 * Math.PI * daysFromBirthday / 28));
        in = (int) Math.round(100 * Math.sin(2 * Math.PI * daysFromBirthday / 33));
        tot = (p + em + in) / 3;

        phys_val = convertToPercent(p);
        emo_val = convertToPercent(em);
        int_val = convertToPercent(in);
        tot_val = convertToPercent(tot);

        piePhys.setPercentage(phys_val);
        pieEmo.setPercentage(emo_val);
        pieInt.setPercentage(int_val);
        pieTot.setPercentage(tot_val);

        piePhys.setInnerText("" + p);
        pieEmo.setInnerText("" + em);
        pieInt.setInnerText("" + in);
        pieTot.setInnerText("" + tot);

        animatePies();
    }

    /**
     * Builds 51 points per curve for offsets -10 through 40, replaces the chart data and reselects
     * today. The total curve averages unrounded floats, so it can differ slightly from the pie's
     * truncated integer mean.
     */
    public static void setLineChart () {
        List<Entry> entries1 = new ArrayList<Entry>();
        List<Entry> entries2 = new ArrayList<Entry>();
        List<Entry> entries3 = new ArrayList<Entry>();
        List<Entry> entries4 = new ArrayList<Entry>();

        for (int i = -10; i <= 40; i++) {
            // Offset 0 is currentDay, so negative i plots the days before it.
            int daysFromBirthday = diffDays + i;
            Float y1 = (float) (100 * Math.sin(2 * Math.PI * daysFromBirthday / 23));
            Float y2 = (float)(100 * Math.sin(2 * Math.PI * daysFromBirthday / 28));
            Float y3 = (float)(100 * Math.sin(2 * Math.PI * daysFromBirthday / 33));
            entries1.add(new Entry(i, y1));
            entries2.add(new Entry(i, y2));
            entries3.add(new Entry(i, y3));
            entries4.add(new Entry(i, (y1 + y2 + y3)/3));
        }

        // All four sets share the same styling except color: a 7-px vertical-only highlight line,
        // 3-px curves and no point circles.
        LineDataSet dataSet1 = new LineDataSet(entries1, physical);
        dataSet1.setColor(red);
        dataSet1.setValueTextColor(red);
        dataSet1.setHighlightEnabled(true);
        dataSet1.setHighLightColor(Color.LTGRAY);
        dataSet1.setValueTextSize(10f);
        dataSet1.setDrawHorizontalHighlightIndicator(false);
        dataSet1.setHighlightLineWidth(7f);
        dataSet1.setLineWidth(3f);
        dataSet1.setDrawCircles(false);

        LineDataSet dataSet2 = new LineDataSet(entries2, emotional);
        dataSet2.setColor(blue);
        dataSet2.setValueTextColor(blue);
        dataSet2.setHighlightEnabled(true);
        dataSet2.setHighLightColor(Color.LTGRAY);
        dataSet2.setValueTextSize(10f);
        dataSet2.setDrawHorizontalHighlightIndicator(false);
        dataSet2.setHighlightLineWidth(7f);
        dataSet2.setLineWidth(3f);
        dataSet2.setDrawCircles(false);

        LineDataSet dataSet3 = new LineDataSet(entries3, intellectual);
        dataSet3.setColor(green);
        dataSet3.setValueTextColor(green);
        dataSet3.setHighlightEnabled(true);
        dataSet3.setHighLightColor(Color.LTGRAY);
        dataSet3.setValueTextSize(10f);
        dataSet3.setDrawHorizontalHighlightIndicator(false);
        dataSet3.setHighlightLineWidth(7f);
        dataSet3.setLineWidth(3f);
        dataSet3.setDrawCircles(false);

        LineDataSet dataSet4 = new LineDataSet(entries4, total_s);
        dataSet4.setColor(gray);
        dataSet4.setValueTextColor(gray);
        dataSet4.setHighlightEnabled(true);
        dataSet4.setHighLightColor(Color.LTGRAY);
        dataSet4.setValueTextSize(10f);
        dataSet4.setDrawHorizontalHighlightIndicator(false);
        dataSet4.setHighlightLineWidth(7f);
        dataSet4.setLineWidth(3f);
        dataSet4.setDrawCircles(false);

        // The order sets the data set index; index 0, physical, is what Highlight(0f, 0, 0)
        // selects.
        List<ILineDataSet> graphSets = new ArrayList<ILineDataSet>();

        graphSets.add(dataSet1);
        graphSets.add(dataSet2);
        graphSets.add(dataSet3);
        graphSets.add(dataSet4);

        LineData lineData = new LineData(graphSets);
        chart.setData(lineData);

        // New data clears the previous highlight and view position, so offset 0 is selected and
        // centered again.
        chart.highlightValue(new Highlight(0f, 0, 0));
        chart.centerViewTo(0f,0f,YAxis.AxisDependency.LEFT);

        // Forces a redraw with the new data.
        chart.invalidate();
    }

    /**
     * pickedDay starts at the current moment, so if no date is picked, the new user's birthday is
     * now and not midnight.
     */
    private void addUserDialog() {
        final Calendar pickedDay = Calendar.getInstance();
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(add_new);
        final View custom = getLayoutInflater().inflate(R.layout.add_dialog, null);

        final EditText nameInput = custom.findViewById(R.id.first_input);

        final Button birthdayButton = custom.findViewById(R.id.add_birthday_button);
        birthdayButton.setOnClickListener(new Button.OnClickListener(){
            @Override
            public void onClick(View arg0) {
                DatePickerDialog dialog = new SpinnerDatePickerDialogBuilder()
                        .context(getActivity())
                        .callback(new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                                // monthOfYear is zero-based, like Calendar's months. The time
                                // fields are zeroed so the birthday falls at local midnight.
                                pickedDay.set(year, monthOfYear, dayOfMonth);
                                pickedDay.set(Calendar.HOUR_OF_DAY, 0);
                                pickedDay.set(Calendar.MINUTE, 0);
                                pickedDay.set(Calendar.SECOND, 0);
                                pickedDay.set(Calendar.MILLISECOND, 0);
                                birthdayButton.setText(MainActivity.df.format(pickedDay.getTime()));
                            }
                        })
                        .showTitle(true)
                        .defaultDate(2000, Calendar.JANUARY, 1)
                        .maxDate(2030, Calendar.JANUARY, 1)
                        .minDate(1900, Calendar.JANUARY, 1)
                        .build();
                dialog.show();
            }
        });

        builder.setView(custom)
                .setPositiveButton(create, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        String to_add = nameInput.getText().toString();
                        // Only an exactly empty name is replaced; a name of only spaces is kept.
                        if (to_add.equals(""))
                            to_add = unknown;
                        Long birthdayMillis = pickedDay.getTimeInMillis();
                        User newUser = new User(to_add, birthdayMillis);
                        // The new user is added, saved, made current, and only then is the
                        // displayed info refreshed.
                        MainActivity.users.add(newUser);
                        MainActivity.saveUsers(MainActivity.users);
                        MainActivity.current_user = newUser;
                        MainActivity.updateUserInfo();
                    }
                })
                .setNegativeButton(cancel, null);

        builder.show();
    }

    // Maps a value in [-100, 100] to a percentage clamped to [1, 100].
    static float convertToPercent(int x){
        // Examples: x = -100 gives 0, clamped up to 1; x = 0 gives 50; x = 100 gives 100.
        float y = (x + 100) / 2f;
        if (y > 100)
            y = 100;
        if (y < 1)
            y = 1;
        return y;
    }
}
