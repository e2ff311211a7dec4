/*
 * Shows a ranking list of RspLeaderboardData.RankListBean entries, with an optional header view at
 * adapter position 0. Each row shows a name, a score, a circle-cropped avatar and a rank. The
 * header shifts every row by one: getItemCount adds one, getItemViewType marks position 0 as the
 * header, and onBindViewHolder subtracts one to get the list index. The rank comes from the list
 * index, so mList must already be in rank order.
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
import com.jalvolin.goodluck.data.RspLeaderboardData;
import com.jalvolin.goodluck.utils.PhoneNumberUtil;

import java.util.ArrayList;
import java.util.List;

public class LeaderboardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<RspLeaderboardData.RankListBean> mList = new ArrayList<>();
    private Context mContext;
    private View headerView;//头部view
    /**
     * Header view type. It must differ from 0, the type the base class returns for ordinary rows.
     */
    private static final int TYPE_HEAD = 101;

    public LeaderboardAdapter(Context mContext, List<RspLeaderboardData.RankListBean> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    /**
     * This method does not notify the adapter. Set the header before the adapter is attached, or
     * refresh afterwards, so the count and view types match what is on screen.
     */
    public void addHeaderView(View headerView) {
        this.headerView = headerView;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder holder;
        if (viewType == TYPE_HEAD) {
            // The same supplied header view is wrapped each time and is never inflated.
            holder = new HeaderViewHolder(headerView);
        } else {
            View view = inflater.inflate(R.layout.item_leader_board_view,parent,false);
            holder = new ViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // The header row has nothing to bind.
        if (headerView != null && position == 0) return;
        // A local copy is shifted because the parameter is final. With a header, adapter position
        // 1 maps to list index 0.
        int pos = position;
        if (headerView != null) pos = pos - 1;
        if (holder instanceof ViewHolder) {
            final RspLeaderboardData.RankListBean data = mList.get(pos);
            ((ViewHolder)holder).item_name_tv.setText(data.getNick_name());

            // Scores above 10000 are shown in units of 万 through PhoneNumberUtil.totalMoney, so
            // 123456 is passed in as 12.3456. Exactly 10000 stays in the else branch and shows
            // 10000 rounded to a whole number.
            float number = data.getNumber();
            if (number > 10000) {
                ((ViewHolder)holder).item_gold_tv.setText(" "+PhoneNumberUtil.totalMoney(number/10000)+"万");
            } else {
                ((ViewHolder)holder).item_gold_tv.setText(" "+Math.round(number));
            }

            // Circle-cropping is applied to each avatar load into the row's recycled ImageView.
            RequestOptions options = RequestOptions.circleCropTransform();
            Glide.with(mContext).load(data.getAvatar()).apply(options).into(((ViewHolder)holder).item_avatar_iv);

            // The first three entries show a medal image instead of a number. Every branch sets
            // both views' visibility because holders are recycled. Later rows show the 1-based
            // rank pos + 1, with or without a header: pos 3 shows 4.
            if (pos == 0) {
                ((ViewHolder)holder).item_number_tv.setVisibility(View.GONE);
                ((ViewHolder)holder).item_number_iv.setVisibility(View.VISIBLE);
                ((ViewHolder)holder).item_number_iv.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_first_place));
            } else if (pos == 1) {
                ((ViewHolder)holder).item_number_tv.setVisibility(View.GONE);
                ((ViewHolder)holder).item_number_iv.setVisibility(View.VISIBLE);
                ((ViewHolder)holder).item_number_iv.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_second_place));
            } else if (pos == 2) {
                ((ViewHolder)holder).item_number_tv.setVisibility(View.GONE);
                ((ViewHolder)holder).item_number_iv.setVisibility(View.VISIBLE);
                ((ViewHolder)holder).item_number_iv.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_third_place));
            } else {
                ((ViewHolder)holder).item_number_tv.setVisibility(View.VISIBLE);
                ((ViewHolder)holder).item_number_iv.setVisibility(View.GONE);
                ((ViewHolder)holder).item_number_tv.setText(""+(pos + 1));
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Without a header, every row uses the default type.
        if (headerView == null) return super.getItemViewType(position);
        if (position == 0) return TYPE_HEAD;

        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        // The header adds one row, so 10 entries give 11.
        return headerView == null?mList.size():mList.size()+1;
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        /**
         * The medal image used for the first three ranks. item_number_tv shows the numeric rank
         * for all later rows.
         */
        ImageView item_number_iv;
        TextView item_number_tv;
        ImageView item_avatar_iv;
        TextView item_name_tv;
        TextView item_gold_tv;

        public ViewHolder(@NonNull View view) {
            super(view);
            item_number_iv = view.findViewById(R.id.item_number_iv);
            item_number_tv = view.findViewById(R.id.item_number_tv);
            item_avatar_iv = view.findViewById(R.id.item_avatar_iv);
            item_name_tv = view.findViewById(R.id.item_name_tv);
            item_gold_tv = view.findViewById(R.id.item_gold_tv);
        }
    }

    class HeaderViewHolder extends RecyclerView.ViewHolder {
        public HeaderViewHolder(@NonNull View view) {
            super(view);
        }
    }
}
