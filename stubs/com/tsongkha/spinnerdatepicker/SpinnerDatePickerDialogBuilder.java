/*
 * Stand-in for the spinner date picker (com.tsongkha.spinnerdatepicker), which no registry here
 * serves: a dialog around the platform's date picker in spinner mode.
 */
package com.tsongkha.spinnerdatepicker;

import android.content.Context;

import java.util.Calendar;

/**
 * Chained setters collect the settings. build makes the picker, applies any minimum and maximum
 * dates, and then wraps it in the dialog. Without defaultDate, the picker opens on today.
 */
public class SpinnerDatePickerDialogBuilder {

    private Context context;
    private DatePickerDialog.OnDateSetListener callback;
    private boolean showTitle;
    private final Calendar defaultDate = Calendar.getInstance();
    private Calendar minDate, maxDate;

    public SpinnerDatePickerDialogBuilder context(Context context) {
        this.context = context;
        return this;
    }

    public SpinnerDatePickerDialogBuilder callback(DatePickerDialog.OnDateSetListener callback) {
        this.callback = callback;
        return this;
    }

    public SpinnerDatePickerDialogBuilder showTitle(boolean showTitle) {
        this.showTitle = showTitle;
        return this;
    }

    public SpinnerDatePickerDialogBuilder defaultDate(int year, int monthOfYear, int dayOfMonth) {
        defaultDate.set(year, monthOfYear, dayOfMonth);
        return this;
    }

    public SpinnerDatePickerDialogBuilder minDate(int year, int monthOfYear, int dayOfMonth) {
        minDate = Calendar.getInstance();
        minDate.set(year, monthOfYear, dayOfMonth);
        return this;
    }

    public SpinnerDatePickerDialogBuilder maxDate(int year, int monthOfYear, int dayOfMonth) {
        maxDate = Calendar.getInstance();
        maxDate.set(year, monthOfYear, dayOfMonth);
        return this;
    }

    /**
     * The picker opens on defaultDate, kept within minDate and maxDate.
     */
    public DatePickerDialog build() {
        DatePicker picker = new DatePicker(context);
        if (minDate != null) {
            picker.setMinDate(minDate.getTimeInMillis());
        }
        if (maxDate != null) {
            picker.setMaxDate(maxDate.getTimeInMillis());
        }
        return new DatePickerDialog(context, picker, defaultDate, callback, showTitle);
    }
}
