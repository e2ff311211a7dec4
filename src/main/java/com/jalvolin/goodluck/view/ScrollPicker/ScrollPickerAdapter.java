/*
 * Feeds a picker list that is built only through its builder, which pads the caller's data with
 * null placeholders: selectedItemOffset nulls in front and visibleItemNumber minus
 * selectedItemOffset minus 1 behind. With that padding, the first and last real items can scroll
 * into the slot selectedItemOffset rows below the top. Binding and selected styling are handed to
 * an item view provider, which defaults to DefaultItemViewProvider.
 */
package com.jalvolin.goodluck.view.ScrollPicker;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * The picker's adapter. The data is padded with empty items before and after, so that the first
 * and last entries can reach the selected slot; a click on a data item (not on the padding) hands
 * its view to the listener.
 */
public class ScrollPickerAdapter<T> extends RecyclerView.Adapter<ScrollPickerAdapter.ViewHolder> implements IPickerViewOperation {

    public interface OnClickListener {
        void onSelectedItemClicked(View v);
    }

    private final Context context;
    private final List<T> dataList = new ArrayList<>();
    private int selectedItemOffset;
    private int visibleItemNumber = 3;
    private IViewProvider viewProvider;
    private OnClickListener onClickListener;

    private ScrollPickerAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row uses the provider's one layout; there is a single view type.
        return new ViewHolder(LayoutInflater.from(context).inflate(viewProvider.resLayout(), parent, false));
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final T item = dataList.get(position);
        // Padding rows pass a null item to the provider, so the provider has to accept null.
        viewProvider.onBindView(holder.itemView, item);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The null check makes clicks on padding rows do nothing; the listener gets the
                // row view, not the item or its position.
                if (onClickListener != null && item != null) {
                    onClickListener.onSelectedItemClicked(v);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public int getSelectedItemOffset() {
        return selectedItemOffset;
    }

    @Override
    public int getVisibleItemNumber() {
        return visibleItemNumber;
    }

    @Override
    public int getLineColor() {
        return Color.TRANSPARENT;
    }

    @Override
    public void updateView(View holderView, boolean selected) {
        // ScrollPickerView calls this when it settles or lays out, with selected true only for the
        // row at the first visible position plus the offset.
        viewProvider.updateView(holderView, selected);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static class ScrollPickerAdapterBuilder<T> {

        private final ScrollPickerAdapter<T> adapter;
        /**
         * Kept apart from the adapter until build, so that padding can be added around it;
         * setDataList replaces it by reference.
         */
        private List<T> data = new ArrayList<>();

        public ScrollPickerAdapterBuilder(Context context) {
            adapter = new ScrollPickerAdapter<>(context);
        }

        public ScrollPickerAdapterBuilder<T> setDataList(List<T> dataList) {
            data = dataList;
            return this;
        }

        public ScrollPickerAdapterBuilder<T> selectedItemOffset(int offset) {
            adapter.selectedItemOffset = offset;
            return this;
        }

        public ScrollPickerAdapterBuilder<T> visibleItemNumber(int number) {
            adapter.visibleItemNumber = number;
            return this;
        }

        public ScrollPickerAdapterBuilder<T> setItemViewProvider(IViewProvider provider) {
            adapter.viewProvider = provider;
            return this;
        }

        public ScrollPickerAdapterBuilder<T> setOnClickListener(OnClickListener listener) {
            adapter.onClickListener = listener;
            return this;
        }

        /**
         * Each call appends the padding and the data to the same adapter's list again.
         */
        public ScrollPickerAdapter build() {
            if (adapter.viewProvider == null) {
                adapter.viewProvider = new DefaultItemViewProvider();
            }
            for (int i = 0; i < adapter.selectedItemOffset; i++) {
                adapter.dataList.add(null);
            }
            adapter.dataList.addAll(data);
            // Trailing padding: offset 1 with 3 visible adds a null only at i = 2, so data [a, b]
            // becomes [null, a, b, null].
            for (int i = adapter.selectedItemOffset + 1; i < adapter.visibleItemNumber; i++) {
                adapter.dataList.add(null);
            }
            return adapter;
        }
    }
}
