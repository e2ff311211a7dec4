/*
 * Drives a RecyclerView of welfare cards from a list of RspCard.ListBean, with feed ads from a
 * separate list. The ads are read by the same index as the cards. The row count comes from the
 * cards alone. At each index getItemViewType checks the ad list: a large-picture ad there gets the
 * ad layout in place of that card, and any other index gets the card layout. Card rows switch
 * their visible blocks by status and is_ad and report clicks through OnItemClickListener. Ad rows
 * are registered with the ad SDK for click handling and show the ad's first valid image.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.jalvolin.goodluck.R;
import com.jalvolin.goodluck.data.RspCard;
import com.jalvolin.goodluck.utils.DpUtil;
import com.jalvolin.goodluck.utils.PhoneNumberUtil;
import com.jalvolin.goodluck.view.GlideRoundTransform;
import com.jalvolin.goodluck.view.StrokeTextView;

import java.util.ArrayList;
import java.util.List;

public class WelfareCardAdAdapter extends RecyclerView.Adapter {
    /**
     * Type 3 equals the ad image mode tested in getItemViewType; every other row uses type 0.
     */
    private static final int ITEM_VIEW_TYPE_NORMAL = 0;
    private static final int ITEM_VIEW_TYPE_LARGE_PIC_AD = 3;
    private Context mContext;
    /**
     * Card data, whose size alone sets the row count; setData stores the caller's list reference
     * rather than a copy.
     */
    private List<RspCard.ListBean> mList = new ArrayList<>();
    private RequestOptions options;
    private OnItemClickListener onItemClickListener;
    /**
     * Ad list indexed like mList; it may be null, which getItemViewType checks before reading it.
     */
    private List<TTFeedAd> mData;

    public WelfareCardAdAdapter(Context context, List<TTFeedAd> data) {
        mContext = context;
        mData = data;
        // The dp_6 dimension is read in pixels, truncated to int and passed through DpUtil.px2dp
        // to give the corner value for every cover image.
        options = new RequestOptions()
                .transform(new GlideRoundTransform(mContext, DpUtil.px2dp(mContext, (int) mContext.getResources().getDimension(R.dimen.dp_6))));

    }

    /**
     * A list one shorter than the current one is treated as a single removal at position. For
     * example, going from 5 to 4 items with position 2 calls notifyItemRemoved(2), then rebinds
     * from 2 onward so the shifted rows capture their new positions for clicks. Any other size
     * change refreshes everything. On the first load the empty check assigns the list, the sizes
     * then match, and the else branch refreshes a second time.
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
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // Only type 3 gets the ad layout; any other type falls through to the card layout in the
        // bare block below.
        if(viewType == ITEM_VIEW_TYPE_LARGE_PIC_AD) {
                    return new AdViewHoldr(layoutInflater.inflate(R.layout.item_welfare_ad, parent, false));

        }{
                    return new ViewHolder(layoutInflater.inflate(R.layout.item_welfare, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The two holder classes are unrelated, so at most one of these branches runs for a given
        // holder.
        if(holder instanceof ViewHolder){
                ViewHolder myHolder = (ViewHolder) holder;
                    // Status 4 shows the alternate block with its cover and tips text. The normal
                    // card and the tips bar are hidden, and the row takes no card click, not even
                    // the one a recycled row was last bound with.
                    if (mList.get(position).getStatus() == 4) {
                        myHolder.itemView.setOnClickListener(null);
                        myHolder.tips_ll.setVisibility(View.GONE);
                        myHolder.item_welfare_ifly_rl.setVisibility(View.VISIBLE);
                        myHolder.item_welfare_rl.setVisibility(View.GONE);
                        Glide.with(mContext).load(mList.get(position).getCover()).apply(options).into(myHolder.item_welfare_ifly_iv);
                        myHolder.item_welfare_ifly_tv.setText(mList.get(position).getTips());
                    } else if(mList.get(position).getStatus() == 3){
                        myHolder.tips_ll.setVisibility(View.GONE);
                        myHolder.item_welfare_ifly_rl.setVisibility(View.GONE);
                        myHolder.item_welfare_rl.setVisibility(View.GONE);
                        Glide.with(mContext).load(mList.get(position).getCover()).apply(options).into(myHolder.item_welfare_iv);
                        myHolder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                onItemClickListener.onItemClick(position);
                            }
                        });
                    } else {
                        // With is_ad 0 the normal card block is shown with its icon, amount and
                        // cover. A nonzero is_ad shows the cover alone.
                        if (mList.get(position).getIs_ad() == 0){
                            myHolder.item_welfare_ifly_rl.setVisibility(View.GONE);
                            myHolder.item_welfare_rl.setVisibility(View.VISIBLE);
                            // Type 1 gets the exchange icon and hides item_welfare_tv. Any other
                            // type gets the money icon and shows it. Both format the quota through
                            // PhoneNumberUtil.format.
                            if (mList.get(position).getTypes() == 1) {
                                Glide.with(mContext).load(R.drawable.icon_exchange).into(myHolder.gold_iv);
                                myHolder.item_welfare_amount_tv.setText(PhoneNumberUtil.format(mList.get(position).getQuota()));
                                myHolder.item_welfare_tv.setVisibility(View.GONE);
                            } else {
                                Glide.with(mContext).load(R.drawable.icon_money).into(myHolder.gold_iv);
                                myHolder.item_welfare_amount_tv.setText("" + PhoneNumberUtil.format(mList.get(position).getQuota()));
                                myHolder.item_welfare_tv.setVisibility(View.VISIBLE);
                            }
                            Glide.with(mContext).load(mList.get(position).getCover()).apply(options).into(myHolder.item_welfare_iv);
                            // Tips appear only for status 2; every other status hides the bar
                            // explicitly, so a recycled row does not keep an earlier row's tips.
                            if (mList.get(position).getStatus() == 2) {
                                myHolder.tips_tv.setText(mList.get(position).getTips());
                                myHolder.tips_ll.setVisibility(View.VISIBLE);
                            } else {
                                myHolder.tips_ll.setVisibility(View.GONE);
                            }
                        }else{
                            // Ad-flagged cards hide every overlay block, so only the cover image
                            // is seen.
                            myHolder.tips_ll.setVisibility(View.GONE);
                            myHolder.item_welfare_ifly_rl.setVisibility(View.GONE);
                            myHolder.item_welfare_rl.setVisibility(View.GONE);
                            Glide.with(mContext).load(mList.get(position).getCover()).apply(options).into(myHolder.item_welfare_iv);
                        }
                        // The click reports the position passed to this bind; setData's range
                        // rebind after a removal is what updates it for shifted rows.
                        myHolder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                onItemClickListener.onItemClick(position);
                            }
                        });
                }
            }
        // This holder exists only where getItemViewType found a large-picture ad at this index, so
        // mData has an element here. The card at the same index in mList is not drawn.
        if(holder instanceof  AdViewHoldr){
            TTFeedAd  ad =  mData.get(position);
            AdViewHoldr adViewHoldr=  (AdViewHoldr) holder;
            bindData(adViewHoldr, ad);
            // Only the first image is used, and only if the SDK reports it valid; otherwise no
            // image is loaded for this bind.
            if (ad.getImageList() != null && !ad.getImageList().isEmpty()) {

                TTImage image = ad.getImageList().get(0);
                if (image != null && image.isValid()) {
                    Glide.with(mContext).load(image.getImageUrl()).into(adViewHoldr.iv_ad_image);
                }
            }
            }
    }

        /**
         * The whole row is passed as the container and as the single clickable view, and the ad
         * image as the single creative view. All three callbacks are left empty, so the SDK's own
         * handling is the only reaction to a click or a show.
         */
        private void bindData(AdViewHoldr adViewHoldr, final TTFeedAd ad) {
            //可以被点击的view
            List<View> clickViewList = new ArrayList<>();
            clickViewList.add(adViewHoldr.itemView);
            //触发创意广告的view（点击下载或拨打电话）
            List<View> creativeViewList = new ArrayList<>();
            creativeViewList.add(adViewHoldr.iv_ad_image);
            ad.registerViewForInteraction((ViewGroup) adViewHoldr.itemView, clickViewList, creativeViewList, new TTNativeAd.AdInteractionListener() {
                @Override
                public void onAdClicked(View view, TTNativeAd ad) {
                    //广告被点击时的回调

                }

                @Override
                public void onAdCreativeClick(View view, TTNativeAd ad) {
                    //广告创意被点击时的回调
                }

                @Override
                public void onAdShow(TTNativeAd ad) {
                    //广告显示时的回调
                }
            });
        }

        @Override
        public int getItemCount() {
            return mList.size();
        }

        @Override
        public int getItemViewType(int position) {
            if (mData != null && position < mData.size()) {
                TTFeedAd ad = mData.get(position);
                if (ad == null) {
                    return ITEM_VIEW_TYPE_NORMAL;
                }
                int adImageMode = ad.getImageMode();
                // 大图广告
                if (adImageMode == 3) {
                    return ITEM_VIEW_TYPE_LARGE_PIC_AD;
                }
                return ITEM_VIEW_TYPE_NORMAL;
            }
            return super.getItemViewType(position);
        }



    /**
     * Receives the adapter position captured when the row was last bound.
     */
    public interface OnItemClickListener {
        public void onItemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    /**
     * Caches the card layout's views: item_welfare_rl is the normal card block,
     * item_welfare_ifly_rl the alternate block used for status 4, and tips_ll the tips bar.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        StrokeTextView item_welfare_amount_tv;
        StrokeTextView item_welfare_tv;
        ImageView gold_iv;
        ImageView item_welfare_iv;
        LinearLayout tips_ll;
        TextView tips_tv;
        ImageView item_welfare_ifly_iv;
        TextView item_welfare_ifly_tv;
        RelativeLayout item_welfare_ifly_rl;
        RelativeLayout item_welfare_rl;


        public ViewHolder(View view) {
            super(view);
            item_welfare_amount_tv = view.findViewById(R.id.item_welfare_amount_tv);
            item_welfare_tv = view.findViewById(R.id.item_welfare_tv);
            gold_iv = view.findViewById(R.id.gold_iv);
            item_welfare_iv = view.findViewById(R.id.item_welfare_iv);
            tips_ll = view.findViewById(R.id.tips_ll);
            tips_tv = view.findViewById(R.id.tips_tv);
            item_welfare_ifly_iv = view.findViewById(R.id.item_welfare_ifly_iv);
            item_welfare_ifly_tv = view.findViewById(R.id.item_welfare_ifly_tv);
            item_welfare_ifly_rl = view.findViewById(R.id.item_welfare_ifly_rl);
            item_welfare_rl = view.findViewById(R.id.item_welfare_rl);
        }
    }
    /**
     * Holds the ad layout's image, which is both the SDK creative view and the target of the ad's
     * first image.
     */
    class AdViewHoldr extends RecyclerView.ViewHolder {
        ImageView iv_ad_image;
        public AdViewHoldr(View view) {
            super(view);
            iv_ad_image = (ImageView) view.findViewById(R.id.iv_ad_image);
        }
    }

}
