package com.bigkoo.pickerview.view;

import android.app.DatePickerDialog;
import android.content.Context;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/**
 * Stand-in for the picker library's time picker: a date dialog within the range, starting at the
 * given date; the chosen day goes to the listener.
 */
public class TimePickerView {
    private final Context context;
    private final OnTimeSelectListener listener;
    private final Calendar date;
    private final Calendar start;
    private final Calendar end;

    public TimePickerView(Context context, OnTimeSelectListener listener, Calendar date, Calendar start, Calendar end) {
        this.context = context;
        this.listener = listener;
        this.date = date;
        this.start = start;
        this.end = end;
    }

    public void show() {
        // Uses the platform date dialog instead of the library's wheels, so only a day is chosen,
        // with hour, minute and second zeroed.
        DatePickerDialog dialog = new DatePickerDialog(context, (view, year, month, day) -> {
            Calendar chosen = Calendar.getInstance();
            chosen.set(year, month, day, 0, 0, 0);
            listener.onTimeSelect(chosen.getTime(), view);
        }, date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        if (start != null) {
            dialog.getDatePicker().setMinDate(start.getTimeInMillis());
        }
        if (end != null) {
            dialog.getDatePicker().setMaxDate(end.getTimeInMillis());
        }
        dialog.show();
    }
}
