/*
 * Shows feedback rows with an optional header view above them at adapter position 0. With a
 * header, adapter positions are one ahead of mList indexes. getItemCount, getItemViewType and
 * onBindViewHolder must all agree on that shift. Each list row only has its avatar image bound,
 * circle-cropped by Glide.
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

import java.util.ArrayList;
import java.util.List;

public class FeedbackAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<RspLeaderboardData> mList = new ArrayList<>();
    private Context mContext;
    private View headerView;//头部view
    /**
     * View type for the header row. It must differ from 0, the type the base class returns for
     * ordinary rows.
     */
    private static final int TYPE_HEAD = 101;

    public FeedbackAdapter(Context mContext, List<RspLeaderboardData> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    /**
     * This method does not notify the adapter. Call it before the adapter is attached, or refresh
     * afterwards, otherwise the count and the row types fall out of step with what is shown.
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
            // The header holder wraps the one supplied view instance instead of inflating a
            // layout.
            holder = new HeaderViewHolder(headerView);
        } else {
            View view = inflater.inflate(R.layout.item_feed_back_view,parent,false);
            holder = new ViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The header row has nothing to bind. After the header, adapter position 3 maps to mList
        // index 2.
        if (headerView != null && position == 0) return;
        if (headerView != null) position = position - 1;
        if (holder instanceof ViewHolder) {
            RspLeaderboardData data = mList.get(position);
            RequestOptions options = RequestOptions.circleCropTransform();
            Glide.with(mContext).load("http://cdn.avatars.example/avatar/197001/01/1556442631782.jpg").apply(options).into(((ViewHolder)holder).item_fd_iv);
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (headerView == null) return super.getItemViewType(position);
        if (position == 0) return TYPE_HEAD;

        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        // The header adds one row, so 5 records give a count of 6.
        return headerView == null?mList.size():mList.size()+1;
    }

    class ViewHolder extends  RecyclerView.ViewHolder{
        ImageView item_fd_iv;
        TextView item_fd_name_tv;
        TextView item_top_tv;
        TextView item_fb_content;
        public ViewHolder(@NonNull View view) {
            super(view);
            item_fd_iv = view.findViewById(R.id.item_fd_iv);
            item_fd_name_tv = view.findViewById(R.id.item_fd_name_tv);
            item_top_tv = view.findViewById(R.id.item_top_tv);
            item_fb_content = view.findViewById(R.id.item_fb_content);
        }
    }

    class HeaderViewHolder extends RecyclerView.ViewHolder {
        public HeaderViewHolder(@NonNull View view) {
            super(view);
        }
    }
}
