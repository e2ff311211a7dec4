/*
 * Binds welfare cards from a list of RspCard.ListBean into a RecyclerView using one row layout.
 * Each row shows an amount formatted by type, a rounded cover loaded with Glide, and a tips bar
 * only for status 2. setData swaps in a new list and picks either a single-removal animation or a
 * full refresh. Row clicks go to OnItemClickListener with the row's bound position.
 */
package com.jalvolin.goodluck.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jalvolin.goodluck.R;
import com.jalvolin.goodluck.data.RspCard;
import com.jalvolin.goodluck.utils.DpUtil;
import com.jalvolin.goodluck.utils.PhoneNumberUtil;
import com.jalvolin.goodluck.view.GlideRoundTransform;

import java.util.ArrayList;
import java.util.List;

public class WelfareCardAdapter extends RecyclerView.Adapter<WelfareCardAdapter.ViewHolder> {
    private Context mContext;
    private List<RspCard.ListBean> mList = new ArrayList<>();
    private RequestOptions options;
    private OnItemClickListener onItemClickListener;

    public WelfareCardAdapter(Context context) {
        mContext = context;
        // The corner value comes from the dp_6 dimension in pixels, truncated and passed through
        // DpUtil.px2dp, and is shared by every cover load.
        options = new RequestOptions()
                .transform(new GlideRoundTransform(mContext, DpUtil.px2dp(mContext, (int) mContext.getResources().getDimension(R.dimen.dp_6))));

    }

    /**
     * A list exactly one shorter counts as one removal at position. From 3 items to 2 with
     * position 0, row 0 is removed and rows from 0 are rebound so their click positions shift
     * down. Other sizes refresh everything, and a first load from empty passes both the empty
     * check and the else branch.
     */
    public void setData(List<RspCard.ListBean> list, int position) {
        if (mList.size() == 0) {
            mList = list;
            notifyDataSetChanged();
        }
        if (list.size() == mList.size() - 1) {
            mList = list;
            notifyItemRemoved(position);
            if (position != getItemCount()) { // 如果移除的是最后一个，忽略
                notifyItemRangeChanged(position, getItemCount());
            }
        } else {
            mList = list;
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_welfare, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Type 1 shows the gold icon and the bare formatted quota. Other types hide the icon and
        // wrap the quota as "¥ " + quota + "元".
        if (mList.get(position).getTypes() == 1) {
            holder.gold_iv.setVisibility(View.VISIBLE);
            holder.item_welfare_amount_tv.setText(PhoneNumberUtil.format(mList.get(position).getQuota()));
        } else {
            holder.gold_iv.setVisibility(View.GONE);
            holder.item_welfare_amount_tv.setText("¥ " + PhoneNumberUtil.format(mList.get(position).getQuota()) + "元");
        }
        Glide.with(mContext).load(mList.get(position).getCover()).apply(options).into(holder.item_welfare_iv);
        // Non-2 statuses hide the bar explicitly so recycled rows lose stale tips.
        if (mList.get(position).getStatus() == 2) {
            holder.tips_tv.setText(mList.get(position).getTips());
            holder.tips_ll.setVisibility(View.VISIBLE);
        } else {
            holder.tips_ll.setVisibility(View.GONE);
        }
        // The listener gets the position passed to this bind, so rows must be rebound after a
        // shift, as setData does.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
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


    public interface OnItemClickListener {
        public void onItemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Caches the five views each bind writes to, so lookups happen once per inflated row.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView item_welfare_amount_tv;
        ImageView gold_iv;
        ImageView item_welfare_iv;
        LinearLayout tips_ll;
        TextView tips_tv;

        public ViewHolder(View view) {
            super(view);
            item_welfare_amount_tv = (TextView) view.findViewById(R.id.item_welfare_amount_tv);
            gold_iv = (ImageView) view.findViewById(R.id.gold_iv);
            item_welfare_iv = (ImageView) view.findViewById(R.id.item_welfare_iv);
            tips_ll = (LinearLayout) view.findViewById(R.id.tips_ll);
            tips_tv = (TextView) view.findViewById(R.id.tips_tv);
        }
    }
}
