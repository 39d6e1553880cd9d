/*
 * Stand-in for the spinner date picker (com.tsongkha.spinnerdatepicker), which no registry here
 * serves: a dialog around the platform's date picker in spinner mode.
 */
package com.tsongkha.spinnerdatepicker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import java.text.DateFormat;
import java.util.Calendar;

/**
 * Wraps the given picker in an alert dialog that opens on the passed date. With showTitle, the
 * title follows each change. OK reports the picked date to the listener, and Cancel just closes.
 */
public class DatePickerDialog extends AlertDialog {

    public interface OnDateSetListener {
        void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth);
    }

    /**
     * OK calls the listener with the date picked. With showTitle the title shows that date.
     */
    DatePickerDialog(Context context, final DatePicker picker, Calendar date, final OnDateSetListener callback,
                     final boolean showTitle) {
        super(context);
        setView(picker);
        picker.init(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH),
                new android.widget.DatePicker.OnDateChangedListener() {
                    @Override
                    public void onDateChanged(android.widget.DatePicker view, int year, int month, int day) {
                        if (showTitle) {
                            Calendar picked = Calendar.getInstance();
                            picked.set(year, month, day);
                            setTitle(DateFormat.getDateInstance().format(picked.getTime()));
                        }
                    }
                });
        if (showTitle) {
            setTitle(DateFormat.getDateInstance().format(date.getTime()));
        }
        setButton(BUTTON_POSITIVE, context.getString(android.R.string.ok), new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                picker.clearFocus();
                if (callback != null) {
                    callback.onDateSet(picker, picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
                }
            }
        });
        setButton(BUTTON_NEGATIVE, context.getString(android.R.string.cancel), (OnClickListener) null);
    }
}
