package com.jalvolin.goodluck.view.ScrollPicker;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

/**
 * A RecyclerView that snaps to whole items and, when it rests, has its adapter style the item at
 * the adapter's selected offset as selected and the others as not.
 */
public class ScrollPickerView extends RecyclerView {

    public ScrollPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        new LinearSnapHelper().attachToRecyclerView(this);
    }

    /** Puts the item at this position at the top, so the data item it stands for is selected. */
    @Override
    public void scrollToPosition(int position) {
        if (getLayoutManager() instanceof LinearLayoutManager) {
            ((LinearLayoutManager) getLayoutManager()).scrollToPositionWithOffset(position, 0);
        } else {
            super.scrollToPosition(position);
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE) {
            updateViews();
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        updateViews();
    }

    private void updateViews() {
        if (!(getAdapter() instanceof IPickerViewOperation) || !(getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        IPickerViewOperation operation = (IPickerViewOperation) getAdapter();
        int selected = ((LinearLayoutManager) getLayoutManager()).findFirstVisibleItemPosition()
                + operation.getSelectedItemOffset();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            operation.updateView(child, getChildAdapterPosition(child) == selected);
        }
    }
}
