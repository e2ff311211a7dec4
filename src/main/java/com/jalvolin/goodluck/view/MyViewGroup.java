/*
 * Stacks its children top to bottom at the left edge and turns vertical drags on itself into calls
 * to a listener. Each move reports the pixels moved since the previous event, and lifting or
 * cancelling reports 0. The group measures to the widest child and the sum of the child heights,
 * and it lays the children out at their measured size only, ignoring margins and gravity.
 */
package com.jalvolin.goodluck.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * A vertical stack of its children that can be pulled: each drag step hands its distance to the
 * listener, which moves the group; letting go hands on 0 so that the listener puts it back.
 */
public class MyViewGroup extends ViewGroup {

    public interface MyViewGroupListener {
        /**
         * Receives a drag delta in pixels, positive downward, or 0 at release; this class does not
         * use the return value.
         */
        int marginTop(int y);
    }

    private MyViewGroupListener listener;
    private float lastY;

    public MyViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(MyViewGroupListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        int width = 0, height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            width = Math.max(width, child.getMeasuredWidth());
            height += child.getMeasuredHeight();
        }
        // resolveSize lets an EXACTLY or AT_MOST spec override the content size: a content height
        // of 600 under AT_MOST 400 becomes 400.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int top = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(0, top, child.getMeasuredWidth(), top + child.getMeasuredHeight());
            top += child.getMeasuredHeight();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getRawY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Raw screen Y is used so that the listener moving this view under the finger does
                // not change the delta; lastY 100.0 and rawY 103.7 give dy 3.
                int dy = (int) (event.getRawY() - lastY);
                lastY = event.getRawY();
                if (dy != 0 && listener != null) {
                    listener.marginTop(dy);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (listener != null) {
                    listener.marginTop(0);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
