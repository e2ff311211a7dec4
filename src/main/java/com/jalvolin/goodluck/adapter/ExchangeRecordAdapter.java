/*
 * Shows exchange records, one row per RspExchangeRecord.ListBean, each with the product image,
 * name, coin count and creation date. Records whose types equals 1 also show a detail link. That
 * link opens WebViewActivity on the product link, titled with the product name. The list is held
 * by reference and this class has no method to change it, so the caller must notify the adapter
 * after editing it.
 */
package com.jalvolin.goodluck.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jalvolin.goodluck.R;
import com.jalvolin.goodluck.activity.WebViewActivity;
import com.jalvolin.goodluck.data.RspExchangeRecord;

import java.util.ArrayList;
import java.util.List;

public class ExchangeRecordAdapter extends RecyclerView.Adapter<ExchangeRecordAdapter.ViewHolder> {
    private List<RspExchangeRecord.ListBean > mList = new ArrayList<>();
    private Context mContext;

    public ExchangeRecordAdapter(Context mContext, List<RspExchangeRecord.ListBean> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_exchange_record,parent,false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final RspExchangeRecord.ListBean bean = mList.get(position);
        // Glide loads the product image into this row's ImageView, which may be a recycled view
        // from an earlier row.
        Glide.with(mContext).load(bean.getProduct_images()).into(holder.item_exchange_record_iv);
        holder.item_exchange_record_name.setText(bean.getProduct_name());
        // Concatenating with an empty string turns the coin value into text whatever its numeric
        // type, so setText never reads it as a resource id.
        holder.item_exchange_record_tv.setText(""+bean.getCoin());
        holder.item_exchange_record_time.setText(bean.getCreation_date());
        // Only records with types 1 get the detail link, and the others hide it with GONE so it
        // takes no space. Both branches are needed because holders are recycled.
        if (bean.getTypes() == 1) {
            holder.item_exchange_record_detail.setVisibility(View.VISIBLE);
        } else {
            holder.item_exchange_record_detail.setVisibility(View.GONE);
        }
        // The listener is attached on every row, but a GONE view cannot be tapped, so only type 1
        // records open the page. The final bean ties each listener to its own row's record.
        holder.item_exchange_record_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(mContext, WebViewActivity.class);
                Bundle bundle = new Bundle();
                // The keys title and url must match what the receiving activity reads.
                bundle.putString("title", bean.getProduct_name());
                bundle.putString("url", bean.getProduct_link());
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        ImageView item_exchange_record_iv;
        TextView item_exchange_record_name;
        TextView item_exchange_record_tv;
        TextView item_exchange_record_time;
        TextView item_exchange_record_detail;

        public ViewHolder(@NonNull View view) {
            super(view);
            item_exchange_record_iv = view.findViewById(R.id.item_exchange_record_iv);
            item_exchange_record_name = view.findViewById(R.id.item_exchange_record_name);
            item_exchange_record_tv = view.findViewById(R.id.item_exchange_record_tv);
            item_exchange_record_time = view.findViewById(R.id.item_exchange_record_time);
            item_exchange_record_detail = view.findViewById(R.id.item_exchange_record_detail);
        }
    }
}
