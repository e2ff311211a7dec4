/*
 * Shows a feed of notice entries, newest first, each with an amount and unit, a nickname, a
 * location, a date and a circle-cropped avatar. addData either takes the first batch as the whole
 * list or pushes each later entry onto the top. An empty nickname, city or date is shown as 未知.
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
import com.bumptech.glide.request.RequestOptions;
import com.jalvolin.goodluck.R;
import com.jalvolin.goodluck.data.RspNoticeHits;

import java.util.ArrayList;
import java.util.List;

public class NoticeHitsAdapter extends RecyclerView.Adapter<NoticeHitsAdapter.ViewHolder> {
    private List<RspNoticeHits.ListBean> mList = new ArrayList<>();
    private Context mContext;
    /**
     * Created once in the constructor and reused for every avatar load.
     */
    private RequestOptions options;

    public NoticeHitsAdapter(Context mContext) {
        this.mContext = mContext;
        options = RequestOptions.circleCropTransform();
    }

    public void addData(List<RspNoticeHits.ListBean> list) {
        // The first batch replaces the list by reference and refreshes everything. Later batches
        // insert each entry at index 0 in turn, so the last entry of a batch ends up on top:
        // adding [a, b] to [x] gives [b, a, x].
        if (mList.size() == 0) {
            mList = list;
            notifyDataSetChanged();
        } else {
            for (RspNoticeHits.ListBean bean : list) {
                mList.add(0, bean);
                // One insert notification per entry keeps each index shift in step with the list.
                notifyItemInserted(0);
            }
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notice_hit,parent,false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.item_notice_hit_money.setText(mList.get(position).getAmount() + mList.get(position).getUnit());
        holder.item_notice_hit_name.setText(content(mList.get(position).getNick_name()));
        String loc = mList.get(position).getCity_id();
        // A non-empty city id must contain '-', and only the text before the first '-' is shown,
        // so X-Y shows X.
        loc = !loc.isEmpty() ? loc.substring(0, loc.indexOf('-')) : "未知";
        holder.item_notice_hit_loc.setText(loc);
        String date = mList.get(position).getDtime();
        // A non-empty time must be at least ten characters long, and only its first ten characters
        // are shown.
        date = !date.isEmpty() ? date.substring(0, 10) : "未知";
        holder.item_notice_hit_date.setText(date);

        Glide.with(mContext).load(mList.get(position).getAvatar()).apply(options).into(holder.item_notice_hit_iv);
    }

    /**
     * Maps an empty string to 未知 and returns any other text as it is.
     */
    private String content(String content) {
        if (content.isEmpty()) {
            content = "未知";
        }
        return content;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        TextView item_notice_hit_money;
        TextView item_notice_hit_name;
        TextView item_notice_hit_loc;
        TextView item_notice_hit_date;
        ImageView item_notice_hit_iv;

        public ViewHolder(View view) {
            super(view);
            item_notice_hit_money = view.findViewById(R.id.item_notice_hit_money);
            item_notice_hit_name = view.findViewById(R.id.item_notice_hit_name);
            item_notice_hit_loc = view.findViewById(R.id.item_notice_hit_loc);
            item_notice_hit_date = view.findViewById(R.id.item_notice_hit_date);
            item_notice_hit_iv = view.findViewById(R.id.item_notice_hit_iv);
        }
    }
}
