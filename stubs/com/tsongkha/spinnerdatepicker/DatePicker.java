/*
 * Stand-in for the spinner date picker (com.tsongkha.spinnerdatepicker), which no registry here
 * serves: a dialog around the platform's date picker in spinner mode.
 */
package com.tsongkha.spinnerdatepicker;

import android.content.Context;

/**
 * The platform's date picker in spinner mode, without its calendar.
 */
public class DatePicker extends android.widget.DatePicker {

    public DatePicker(Context context) {
        super(context, null, 0, android.R.style.Widget_DatePicker);
        setCalendarViewShown(false);
    }
}
