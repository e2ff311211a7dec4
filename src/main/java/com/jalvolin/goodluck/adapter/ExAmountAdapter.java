/*
 * Lists price options as selectable rows, each showing its price from mList next to one shared
 * exchange amount given at construction. Selection is a single highlighted index. A tap only calls
 * the OnItemClickListener, and the caller moves the highlight with setSelectedPosition, which
 * rebinds every row. The exchange amount is the same on every row because it is not looked up by
 * position.
 */
package com.jalvolin.goodluck.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvolin.goodluck.R;
import com.jalvolin.goodluck.utils.PhoneNumberUtil;

import java.util.ArrayList;
import java.util.List;

public class ExAmountAdapter extends RecyclerView.Adapter<ExAmountAdapter.ViewHolder> {
    private List<String> mList = new ArrayList<>();
    private Context mContext;
    private int selectedPosition = 0;
    /**
     * The amount shown on every row. It is fixed once constructed, because the class has no setter
     * for it.
     */
    private float mExAmount = 0;

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    public ExAmountAdapter(List<String> mList, float exAmount, Context mContext) {
        this.mList = mList;
        this.mContext = mContext;
        this.mExAmount = exAmount;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_exchange_amount_view,parent,false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // Each price string goes through PhoneNumberUtil.subZeroAndDot and gets the 元 suffix
        // appended.
        holder.item_ex_price_tv.setText(PhoneNumberUtil.subZeroAndDot(String.valueOf(mList.get(position)))+"元");
        // Works on a local copy, so the division below never changes mExAmount for later rows.
        float exAmount = mExAmount;
        // Above 10000, the amount is shown in units of 万, so 25000 becomes 2.5 before formatting.
        // Exactly 10000 falls to the else branch and is shown rounded as 10000.
        if (exAmount > 10000) {
            exAmount = exAmount/10000;
            holder.item_ex_amount_tv.setText(" "+PhoneNumberUtil.subZeroAndDot(String.valueOf(exAmount)) + "万趣赚币");
        } else {
            holder.item_ex_amount_tv.setText(" "+Math.round(exAmount) + "趣赚币");
        }

        // Both branches set the background's selected state and both text colors, because recycled
        // holders would otherwise keep another row's look.
        if (position == selectedPosition) {
            holder.item_ll.setSelected(true);
            holder.item_ex_price_tv.setTextColor(mContext.getResources().getColor(R.color.white));
            holder.item_ex_amount_tv.setTextColor(mContext.getResources().getColor(R.color.white));
        } else {
            holder.item_ll.setSelected(false);
            holder.item_ex_price_tv.setTextColor(mContext.getResources().getColor(R.color.amount_text_color));
            holder.item_ex_amount_tv.setTextColor(mContext.getResources().getColor(R.color.amount_text_color));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports the bound position. The listener must be set before any row can be
                // tapped.
                onItemClickListener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        TextView item_ex_price_tv;
        TextView item_ex_amount_tv;
        LinearLayout item_ll;
        public ViewHolder(View view) {
            super(view);
            item_ex_price_tv = view.findViewById(R.id.item_ex_price_tv);
            item_ex_amount_tv = view.findViewById(R.id.item_ex_amount_tv);
            item_ll = view.findViewById(R.id.item_ll);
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
