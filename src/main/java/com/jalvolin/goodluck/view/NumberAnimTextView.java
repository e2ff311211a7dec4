package com.jalvolin.goodluck.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import java.math.BigDecimal;

/**
 * A TextView that counts from one number to another, keeping the decimals of the target and
 * showing a postfix after the number.
 */
public class NumberAnimTextView extends AppCompatTextView {

    private String postfix = "";
    private long duration = 1000;

    public NumberAnimTextView(Context context) {
        super(context);
    }

    public NumberAnimTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPostfixString(String postfix) {
        this.postfix = postfix == null ? "" : postfix;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    /** Shows the number with the postfix, without counting. */
    public void initText(String number) {
        setText(number + postfix);
    }

    /** Counts from one number to the other over the duration. */
    public void setNumberString(String from, final String to) {
        final BigDecimal start = new BigDecimal(from);
        final BigDecimal end = new BigDecimal(to);
        final int scale = Math.max(0, end.scale());
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float fraction = (float) animation.getAnimatedValue();
                BigDecimal value = fraction >= 1f ? end
                        : start.add(end.subtract(start).multiply(new BigDecimal(fraction)));
                setText(value.setScale(scale, BigDecimal.ROUND_HALF_UP).toPlainString() + postfix);
            }
        });
        animator.start();
    }
}
