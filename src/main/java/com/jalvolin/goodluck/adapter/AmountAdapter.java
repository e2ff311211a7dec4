/*
 * Shows a list of amount strings as selectable rows, with one row highlighted at a time. The
 * adapter only reports taps through OnItemClickListener and never moves the highlight itself. The
 * caller must answer a tap by calling setSelectedPosition, which rebinds every row so the old and
 * new rows both repaint. A listener must be set before any row can be tapped.
 */
package com.jalvolin.goodluck.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalvolin.goodluck.R;

import java.util.ArrayList;
import java.util.List;

public class AmountAdapter extends RecyclerView.Adapter<AmountAdapter.ViewHolder> {
    private List<String> mList = new ArrayList<>();
    private Context mContext;
    /**
     * Index into mList of the highlighted row, starting at the first row. A value outside
     * 0..size-1 highlights nothing.
     */
    private int selectedPosition = 0;

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // A full refresh is used because both the previously selected row and the new one change,
        // and only rebound rows pick up the new highlight.
        notifyDataSetChanged();
    }

    public AmountAdapter(List<String> mList, Context mContext) {
        this.mList = mList;
        this.mContext = mContext;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_amount_view,parent,false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        holder.item_amount_tv.setText(mList.get(position));
        // Both branches set the selected state and the text color, because recycled holders would
        // otherwise keep another row's look.
        if (position == selectedPosition) {
            holder.item_amount_tv.setSelected(true);
            holder.item_amount_tv.setTextColor(mContext.getResources().getColor(R.color.white));
        } else {
            holder.item_amount_tv.setSelected(false);
            holder.item_amount_tv.setTextColor(mContext.getResources().getColor(R.color.amount_text_color));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports the position this holder was bound with. The listener must have been set
                // beforehand.
                onItemClickListener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        TextView item_amount_tv;
        public ViewHolder(View view) {
            super(view);
            item_amount_tv = view.findViewById(R.id.item_amount_tv);
        }
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener{
        void onItemClick(int position);
    }
}
