/*
 * Shows mall products from a list of RspProList, each with a title, an image and an amount. Taps
 * on a row's exchange button are reported through OnItemClickListener with that row's position.
 * Taps elsewhere on the row have no listener. The caller must set the listener before any button
 * can be tapped.
 */
package com.jalvolin.goodluck.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jalvolin.goodluck.R;
import com.jalvolin.goodluck.data.RspProList;
import com.jalvolin.goodluck.utils.PhoneNumberUtil;

import java.util.ArrayList;
import java.util.List;

public class MallAdapter extends RecyclerView.Adapter<MallAdapter.ViewHolder> {
    private List<RspProList> mList = new ArrayList<>();
    private Context mContext;

    public MallAdapter(List<RspProList> mList, Context mContext) {
        this.mList = mList;
        this.mContext = mContext;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mall_view,parent,false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        final RspProList item = mList.get(position);
        holder.item_mall_name_tv.setText(item.getTitle());
        Glide.with(mContext).load(item.getImages()).into(holder.item_mall_iv);
        // Above 10000, the amount is divided by 10000, passed through
        // PhoneNumberUtil.subZeroAndDot and followed by the string resource scratch_tip1, so 50000
        // becomes 5.0 before formatting. At 10000 or less it is rounded to a whole number, so
        // 10000 shows 10000 and 99.6 shows 100.
        float amount = item.getAmount();
        if (amount > 10000) {
            holder.item_mall_money_tv.setText(" " +PhoneNumberUtil.subZeroAndDot(String.valueOf(amount/10000))+ mContext.getResources().getString(R.string.scratch_tip1));
        } else {
            holder.item_mall_money_tv.setText(" " +Math.round(amount));
        }
        // Only the exchange button is clickable. The position captured here is the one this holder
        // was bound with.
        holder.item_mall_exchange_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        ImageView item_mall_iv;
        TextView item_mall_name_tv;
        TextView item_mall_money_tv;
        TextView item_mall_exchange_tv;
        public ViewHolder(View view) {
            super(view);
            item_mall_iv = view.findViewById(R.id.item_mall_iv);
            item_mall_name_tv = view.findViewById(R.id.item_mall_name_tv);
            item_mall_money_tv = view.findViewById(R.id.item_mall_money_tv);
            item_mall_exchange_tv = view.findViewById(R.id.item_mall_exchange_tv);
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
