/*
 * Shows one day's coin reward as "+N" in a single centred text view, padded 8 dp on every side, on
 * a background whose look follows the view's selected state.
 */
package com.jalvolin.goodluck.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvolin.goodluck.R;
import com.jalvolin.goodluck.utils.DpUtil;

/**
 * One day of the sign-in week: the coins it gives, on a background that marks the signed days
 * (setSelected).
 */
public class CheckInView extends LinearLayout {

    private final TextView checkinEchangeTv;

    public CheckInView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The selector drawable switches with setSelected, which is how a signed day is marked;
        // nothing in this class calls it.
        setBackgroundResource(R.drawable.bg_selected_selector);
        setGravity(Gravity.CENTER);
        int padding = DpUtil.dp2px(context, 8);
        setPadding(padding, padding, padding, padding);
        checkinEchangeTv = new TextView(context);
        addView(checkinEchangeTv);
    }

    public void setNumber(int number) {
        checkinEchangeTv.setText("+" + number);
    }

    /**
     * Exposed so callers can restyle the text, such as its colour or size, which the constructor
     * leaves at the defaults.
     */
    public TextView getCheckinEchangeTv() {
        return checkinEchangeTv;
    }
}
