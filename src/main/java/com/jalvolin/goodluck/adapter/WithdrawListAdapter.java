/*
 * Lists withdrawal records from RspWithdrawList.ListBean in a RecyclerView, one row per record.
 * Each row shows the same fixed label, the creation date, the amount with a yuan suffix and a
 * status text chosen from four numeric codes.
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

import com.jalvolin.goodluck.R;
import com.jalvolin.goodluck.data.RspWithdrawList;

import java.util.ArrayList;
import java.util.List;

public class WithdrawListAdapter extends RecyclerView.Adapter<WithdrawListAdapter.ViewHolder> {
    private Context mContext;
    private List<RspWithdrawList.ListBean> mList = new ArrayList<>();

    /**
     * The given list replaces the empty default and is kept by reference, so later changes to it
     * show after a notify.
     */
    public WithdrawListAdapter(Context context, List<RspWithdrawList.ListBean> list) {
        mContext = context;
        mList = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_withdraw_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Each text below is read from this one record.
        RspWithdrawList.ListBean bean = mList.get(position);

        // Every row gets the same fixed label, whatever the record holds.
        holder.item_wd_name.setText("提现到支付宝");

        holder.item_wd_time.setText(bean.getCreation_date());

        // The amount gets "元" appended, so an amount of 5 shows "5元".
        holder.item_wd_amount.setText(bean.getAmount() + "元");

        // Codes map to pending review (0), rejected (-1), approved (10) and paid out (20); other
        // codes set no text on the status view.
        switch (bean.getStatus()) {
            case 0:
                holder.item_wd_status.setText("待审核");
                break;
            case -1:
                holder.item_wd_status.setText("审核不通过");
                break;
            case 10:
                holder.item_wd_status.setText("已审核");
                break;
            case 20:
                holder.item_wd_status.setText("已提现");
                break;
        }

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView item_wd_icon;
        TextView item_wd_name;
        TextView item_wd_time;
        TextView item_wd_amount;
        TextView item_wd_status;

        public ViewHolder(@NonNull View view) {
            super(view);
            item_wd_icon = view.findViewById(R.id.item_wd_icon);
            item_wd_name = view.findViewById(R.id.item_wd_name);
            item_wd_time = view.findViewById(R.id.item_wd_time);
            item_wd_amount = view.findViewById(R.id.item_wd_amount);
            item_wd_status = view.findViewById(R.id.item_wd_status);
        }
    }
}
