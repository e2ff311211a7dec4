package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import java.util.Calendar;

/** Stand-in for the picker library's time picker builder (not served for the support library). */
public class TimePickerBuilder {
    final Context context;
    final OnTimeSelectListener listener;
    Calendar date = Calendar.getInstance();
    Calendar start;
    Calendar end;

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public TimePickerBuilder setDate(Calendar date) {
        this.date = date;
        return this;
    }

    /**
     * Button colours are ignored here; the library applies them to its submit and cancel buttons.
     */
    public TimePickerBuilder setSubmitColor(int color) {
        return this;
    }

    public TimePickerBuilder setCancelColor(int color) {
        return this;
    }

    public TimePickerBuilder setRangDate(Calendar start, Calendar end) {
        this.start = start;
        this.end = end;
        return this;
    }

    public TimePickerView build() {
        return new TimePickerView(context, listener, date, start, end);
    }
}
