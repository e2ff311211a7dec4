/*
 * Shows a red-envelope rewards screen. On creation it requests feed ads and asks the server for
 * the home data, then fills in the total reward text, the sign-in button state and a row of seven
 * daily sign-in cells from that data. Clicks post a sign-in, open the guess or point screens with
 * coin and count limits from the home data, offer a reward video within a daily limit, or open a
 * share panel. Both the sign-in dialog and the video dialog lead to a reward video ad. When that
 * ad closes, the sign-in flow reloads the home data, while the video flow credits coins only if
 * the ad reported a verified reward.
 */
package com.jalvolin.goodluck.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.jalvolin.goodluck.R;
import com.jalvolin.goodluck.config.TTAdManagerHolder;
import com.jalvolin.goodluck.data.BaseResponse;
import com.jalvolin.goodluck.data.RspPacketCoin;
import com.jalvolin.goodluck.data.RspRedHome;
import com.jalvolin.goodluck.data.RspRedSign;
import com.jalvolin.goodluck.http.ApiMethods;
import com.jalvolin.goodluck.http.HttpAddMap;
import com.jalvolin.goodluck.observer.MyObserver;
import com.jalvolin.goodluck.observer.ObserverOnNextListener;
import com.jalvolin.goodluck.red.PacketGuessActivity;
import com.jalvolin.goodluck.red.PacketPointActivity;
import com.jalvolin.goodluck.utils.DataUtils;
import com.jalvolin.goodluck.utils.JsonUtil;
import com.jalvolin.goodluck.utils.SharedPreferencesDB;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.loader.ImageLoader;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * The view fields are filled when onCreateView binds the layout, so every method and server
 * callback that touches them relies on running after that bind.
 */
public class RedEnvelopeFragment extends BaseFragment {

    private static final String TAG = "RedEnvelopeFragment";

    @BindView(R.id.accumulated_rewards_tv)//累计奖励
            TextView accumulated_rewards_tv;
    @BindView(R.id.ad_fl)//图片广告布局
            FrameLayout ad_fl;
    @BindView(R.id.ad_iv)//广告图
            ImageView ad_iv;
    @BindView(R.id.iv_ad_iv)//广告轮播图
    Banner mBanner;
    @BindView(R.id.sign_red_envelope)//签到红包
            LinearLayout sign_red_envelope;
    @BindView(R.id.sign_red_envelope_ll)//签到领红包点击layout
            LinearLayout sign_red_envelope_ll;
    @BindView(R.id.sign_red_envelope_tv)//签到领红包点击TextView
            TextView sign_red_envelope_tv;


    /**
     * Banner image URLs gathered in setAdBanner; loadListAd clears it whenever a non-empty ad list
     * arrives.
     */
    private List<String> images = new ArrayList<String>();
    /**
     * The seven daily sign-in amounts, rebuilt from the home data on each call of
     * initSignLinearLayout.
     */
    private List<String> stringList = new ArrayList<>();
    /**
     * The feed ad that clickAdView registers, so it must be assigned before each call of
     * clickAdView.
     */
    TTFeedAd mTtFeedAd;
    /**
     * Default share link. umShare replaces it with the invite URL when one is present, and a
     * replaced value is kept for later shares.
     */
    private String shareUrl = "https://assets.example/logo/app_logo.png";
    /**
     * Latest sign-in response, set by redSigne just before signRedEnvelopeDialog reads it.
     */
    private RspRedSign redSign;
    /**
     * Null until the first successful home response; initView and initSignLinearLayout dereference
     * it and are only called when it is non-null.
     */
    private RspRedHome rspRedHome;
    /**
     * Null until a home response carries ad info; until then the click handler falls back to 1000
     * coins and 10 uses.
     */
    private RspRedHome.AdInfoBean adInfoBean;
    private RspRedHome.InviteInfoBean inviteInfoBean;
    private SharedPreferencesDB sharedPreferencesDB;
    /**
     * Number of videos credited today. Each video click reloads it from preferences, and
     * adviewProcessing increments and saves it after a successful credit.
     */
    private int packet_video_num = 0;

    @Override
    protected void onCreateView(Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);

        setContentView(R.layout.fragment_red_envelope);
        ButterKnife.bind(this, getContentView());

        // Kept in a field because the video click and the credit callback both read and write the
        // daily count through it.
        sharedPreferencesDB = SharedPreferencesDB.getInstance(getActivity());
        mTTAdNative = TTAdManagerHolder.get().createAdNative(getApplicationContext());
        loadListAd();
        getRedHome();

    }

    //初始化Layout
    private void initView() {
        // An empty total leaves whatever text the view already shows. A sign_today of 0 means not
        // signed yet: the button invites a sign-in and accepts clicks. Any other value shows it as
        // signed and turns its clicks off, so the sign-in request cannot be sent again from here.
        if (!TextUtils.isEmpty(rspRedHome.getSign_total_amount())) {
            accumulated_rewards_tv.setText(rspRedHome.getSign_total_amount());
        }
        if (rspRedHome.getSign_today() == 0) {
            sign_red_envelope_tv.setText("签到领红包");
            sign_red_envelope_ll.setClickable(true);
            sign_red_envelope_ll.setBackground(getResources().getDrawable(R.drawable.shape_21_ff8c25));
        } else {
            sign_red_envelope_tv.setText("今日已签到");
            sign_red_envelope_ll.setClickable(false);
            sign_red_envelope_ll.setBackground(getResources().getDrawable(R.drawable.shape_21_f4f4f4));
        }
    }

    //初始化签到红包Layout
    private void initSignLinearLayout() {
        // Removing the old cells first matters because this runs on every home refresh, such as
        // after the sign dialog or a sign-in video closes. Without it a second row of seven would
        // be appended.
        sign_red_envelope.removeAllViews();
        stringList.clear();
        // When the list is null the row stays empty, since the cells were already cleared above.
        if (rspRedHome.getList() != null) {
            RspRedHome.ListBean bean = rspRedHome.getList();
            // The add order fixes the cell order, from day one at index 0 through day seven at
            // index 6, which the icon check below relies on.
            stringList.add(bean.get_$1());
            stringList.add(bean.get_$2());
            stringList.add(bean.get_$3());
            stringList.add(bean.get_$4());
            stringList.add(bean.get_$5());
            stringList.add(bean.get_$6());
            stringList.add(bean.get_$7());

            for (int i = 0; i < stringList.size(); i++) {
                View signView = LayoutInflater.from(getActivity()).inflate(R.layout.item_sign_red_envelope, null);
                TextView item_sign_red_tv = signView.findViewById(R.id.item_sign_red_tv);
                ImageView item_sign_red_iv = signView.findViewById(R.id.item_sign_red_iv);
                LinearLayout item_sign_red_ll = signView.findViewById(R.id.item_sign_red_ll);
                // A zero amount, "0" or "0.0", shows "?" in orange and unselected. Any other
                // amount, such as "0.5", "1.0" or "10", shows its own text, white and selected.
                if (stringList.get(i).matches("0(\\.0*)?")) {
                    item_sign_red_tv.setText("?");
                    item_sign_red_tv.setTextColor(getResources().getColor(R.color.color_FE5F05));
                    item_sign_red_ll.setSelected(false);
                } else {
                    item_sign_red_tv.setText(stringList.get(i));
                    item_sign_red_tv.setTextColor(getResources().getColor(R.color.white));
                    item_sign_red_ll.setSelected(true);
                }
                if (i == 6) {//第七天图标
                    item_sign_red_iv.setImageResource(R.drawable.ic_packet_coin2);
                } else {
                    item_sign_red_iv.setImageResource(R.drawable.ic_packet_coin);
                }
                sign_red_envelope.addView(signView);
            }
        }
    }

    /**
     * Each bound id maps to one action; an id with no case in the switch does nothing when
     * clicked.
     */
    @OnClick({R.id.sign_red_envelope_ll, R.id.packet_guess_ll, R.id.packet_point_ll,//控件点击事件
            R.id.packet_video_ll, R.id.packet_share_ll, R.id.red_banner_iv})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.sign_red_envelope_ll://签到领红包
                // The dialog is not shown here; it opens only after the server answers with
                // success and data.
                redSigne();
                break;
            case R.id.packet_guess_ll://猜红包
                PacketGuessActivity.action(getActivity());
                break;
            case R.id.packet_point_ll://点击领取
                // Fallbacks used before the home data supplies ad info, for example when the user
                // taps before the first response arrives.
                int packet_point_coin = 1000;
                int packet_point_max_count = 10;
                if (adInfoBean != null) {
                    packet_point_coin = adInfoBean.getAdpacket_reward_coin();
                    packet_point_max_count = adInfoBean.getAdpacket_reward_max_count();
                }
                PacketPointActivity.action(getActivity(), packet_point_coin, packet_point_max_count);
                break;
            case R.id.packet_video_ll://看视频
                int packet_video_coin = 1000;
                int packet_view_max_count = 10;
                if (adInfoBean != null) {
                    packet_video_coin = adInfoBean.getAdview_reward_coin();
                    packet_view_max_count = adInfoBean.getAdview_reward_max_count();
                }
                // The stored count is read only when its saved time is today. On a new day or with
                // an empty time the count starts again at 0; an unparsable time keeps whatever value
                // the field already holds in this fragment.
                String video_num_time = sharedPreferencesDB.getString("packet_video_num_time", "");
                try {
                    if (!TextUtils.isEmpty(video_num_time) && DataUtils.IsToday(video_num_time)) {
                        packet_video_num = sharedPreferencesDB.getInt("packet_video_num", 0);
                    } else {
                        packet_video_num = 0;
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // The count is the videos credited today, starting at 0. With a limit of 10 the
                // dialog opens while the count is 0 through 9; once the count reaches 10 the toast
                // shows instead.
                if (packet_video_num < packet_view_max_count) {
                    // Opens the offer dialog; the count only grows once a watched video is
                    // credited by adviewProcessing.
                    packetVideoDialog(packet_video_coin);
                } else {
                    Toast.makeText(getActivity(), "每天最多可以" + packet_view_max_count + "次看视频",
                            Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.packet_share_ll://分享
                // Shares the invite link when the home data gave one.
                umShare();
                break;
        }
    }

    /**
     * 弹出签到红包弹框
     */
    private void signRedEnvelopeDialog() {
        // Reads redSign, so it depends on redSigne having stored a non-null response first. The
        // dialog cannot be cancelled, which leaves the user two paths: close, which refreshes the
        // home data so the button shows signed, or claim, which plays a reward video whose close
        // also refreshes.
        final View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_sign_red_envelope_view, null);
        final Dialog dlg = new Dialog(getActivity());
        dlg.setContentView(view);
        dlg.setCancelable(false);
        // A transparent window background lets only the inflated layout's own shapes show, instead
        // of the default dialog frame.
        dlg.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        ImageView close_iv = view.findViewById(R.id.close_iv);
        Button get_red_btn = view.findViewById(R.id.get_red_btn);
        TextView sign_red_tv = view.findViewById(R.id.sign_red_tv);
        // An empty amount keeps the layout's default text in the dialog.
        if (!TextUtils.isEmpty(redSign.getSign_amount())){
            sign_red_tv.setText(redSign.getSign_amount());
        }

        close_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getRedHome();
                dlg.dismiss();
            }
        });

        get_red_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passing true marks the sign-in flow, so onAdClose reloads the home data instead
                // of crediting coins.
                loadRewardVideoAd(true);
                dlg.dismiss();
            }
        });
        dlg.show();
    }

    /**
     * 弹出看视频的弹框
     */
    private void packetVideoDialog(int packet_coin){
        // Reuses another dialog layout and overwrites its prompt and button text. With packet_coin
        // 1000 the prompt offers 1000 coins per video. Unlike the sign dialog, this one can be
        // cancelled.
        final View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_insufficient_money_view, null);
        final Dialog dlg = new Dialog(getActivity());
        dlg.setContentView(view);
        dlg.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        Button get_btn = view.findViewById(R.id.get_btn);
        TextView prompt_tv = view.findViewById(R.id.prompt_tv);
        prompt_tv.setText("每次观看视频都可领取" + packet_coin + "趣赚币噢\n点击下方播放视频领取");
        get_btn.setText("领取趣赚币");
        get_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passing false marks the video flow: when the ad closes, coins are credited only
                // if onRewardVerify reported a valid reward.
                loadRewardVideoAd(false);
                dlg.dismiss();
            }
        });
        dlg.show();
    }

    private void setAdBanner(List<TTFeedAd> ad) {
        // Each ad in turn is stored in mTtFeedAd and registered against the same ad frame. The
        // first valid image of each ad is appended to images, which is not cleared here, so
        // repeated calls add to the earlier URLs.
        for (TTFeedAd feedAd : ad) {
            mTtFeedAd = feedAd;
            clickAdView();

            if (feedAd.getImageList() != null && !feedAd.getImageList().isEmpty()) {
                TTImage image = feedAd.getImageList().get(0);
                if (image != null && image.isValid()) {
                    images.add(image.getImageUrl());
                }
            }
        }
        // The banner cycles the collected images every 3000 ms with a centred circle indicator,
        // and each image is loaded through GlideImageLoader.
        mBanner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        mBanner.setImageLoader(new GlideImageLoader());
        mBanner.setImages(images);
        mBanner.setBannerAnimation(Transformer.Default);
        mBanner.isAutoPlay(true);
        mBanner.setDelayTime(3000);
        mBanner.setIndicatorGravity(BannerConfig.CENTER);
        mBanner.start();
    }

    /**
     * Registers mTtFeedAd with ad_fl as both the container and the clickable view, and ad_iv as
     * the creative view. All three listener callbacks are empty, so no app code runs on clicks or
     * shows.
     */
    private void clickAdView() {
        //可以被点击的view
        List<View> clickViewList = new ArrayList<>();
        clickViewList.add(ad_fl);
        //触发创意广告的view
        List<View> creativeViewList = new ArrayList<>();
        creativeViewList.add(ad_iv);
        mTtFeedAd.registerViewForInteraction(ad_fl, clickViewList, creativeViewList, new TTNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, TTNativeAd ad) {
            }

            @Override
            public void onAdCreativeClick(View view, TTNativeAd ad) {
            }

            @Override
            public void onAdShow(TTNativeAd ad) {
            }
        });
    }

    //Glide加载网络图片
    private class GlideImageLoader extends ImageLoader {
        /**
         * path is one of the URL strings from images. The activity is used as Glide's context
         * instead of the context argument.
         */
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            Glide.with(getActivity()).load(path).into(imageView);
        }
    }

    private void umShare() {
        // A missing invite object or an empty invite URL leaves shareUrl unchanged.
        if (inviteInfoBean != null && !TextUtils.isEmpty(inviteInfoBean.getInvite_url())) {
            shareUrl = inviteInfoBean.getInvite_url();
        }
        UMWeb umWeb = new UMWeb(shareUrl);
        umWeb.setTitle("现金红包立马领取");
        umWeb.setDescription("每小时发放一轮红包，更有猜红包等玩法，快来领取吧");
        umWeb.setThumb(new UMImage(getActivity(), R.drawable.ic_point_packet_packet));
        // The share panel lists only two targets, WeChat moments and WeChat chat, and results are
        // reported to umShareListener.
        new ShareAction(getActivity())
                .withMedia(umWeb)
                //显示在第三方平台
                .setDisplayList(SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN)
                .setCallback(umShareListener)
                .open();
    }

    //分享监听者
    private UMShareListener umShareListener = new UMShareListener() {
        //(开始分享)
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        //(分享结果)
        @Override
        public void onResult(SHARE_MEDIA platform) {
        }

        //(分享的错误信息)
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // Only an error whose message contains this code shows the not-installed toast; all
            // other errors, and errors with no message, show nothing.
            if (t.getMessage() != null && t.getMessage().contains("2008")) {
                Toast.makeText(getActivity(), "您没有安装该应用!", Toast.LENGTH_SHORT).show();
            }
        }

        //(取消分享)
        @Override
        public void onCancel(SHARE_MEDIA platform) {
        }
    };

    // ======================================================穿山甲=====================================================

    private TTAdNative mTTAdNative;
    private TTNativeExpressAd mTTAd;

    //加载穿山甲广告图片信息流
    private void loadListAd() {
        // Asks for up to three feed ads with 690 by 388 images, but only the first ad returned is
        // used. Load errors are ignored, so the ad area keeps its layout content.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_FEED_AD_CODE_ID")
                .setSupportDeepLink(true)
                .setImageAcceptedSize(690, 388)
                .setAdCount(3)
                .build();
        //加载广告
        mTTAdNative.loadFeedAd(adSlot, new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int code, String message) {

            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> ads) {
                // A null or empty result returns early, so the previous ad image stays in place.
                if (ads == null || ads.isEmpty()) {
                    return;
                }
                images.clear();
                TTFeedAd feedAd = ads.get(0);
                mTtFeedAd = feedAd;
                clickAdView();
                if (feedAd.getImageList() != null && !feedAd.getImageList().isEmpty()) {
                    TTImage image = feedAd.getImageList().get(0);
                    if (image != null && image.isValid()) {
                        // Only the first image, and only if valid, goes into ad_iv; otherwise the
                        // view keeps its current drawable.
                        Glide.with(getActivity()).load(image.getImageUrl()).into(ad_iv);
                    }
                }
            }
        });
    }

    //加载穿山甲激励视频广告
    private void loadRewardVideoAd(boolean isSign) {
        // isSign chooses what happens when the ad closes. The reward name and amount sent with the
        // request are fixed; the coins actually credited come from the server's answer in
        // adviewProcessing. The ad is shown as soon as it loads. A load error is only logged, so
        // neither the refresh nor a credit follows.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_REWARD_VIDEO_AD_CODE_ID") //广告位id
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setOrientation(TTAdConstant.VERTICAL)
                .setRewardName("趣赚币") //奖励的名称
                .setRewardAmount(1)  //奖励的数量
                .setUserID("")//用户id
                .setMediaExtra("media_extra") //附加参数
                .build();
        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.i(TAG, "激励视频广告加载出错" + code + "--------" + message);
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                    // Belongs to this one ad's listener and starts false. It becomes true only if
                    // onRewardVerify reports a valid reward before the ad closes.
                    private boolean rewardVerified = false;

                    @Override
                    public void onAdShow() {
                        Log.i(TAG, "onAdShow");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        Log.i(TAG, "onAdVideoBarClick");
                    }

                    @Override
                    public void onAdClose() {
                        Log.i(TAG, "onAdClose");
                        // The sign-in flow refreshes the home data whether or not the reward was
                        // verified. The video flow calls the server only after a verified reward,
                        // so closing early credits nothing.
                        if (isSign) {
                            getRedHome();
                        } else if (rewardVerified) {
                            adviewProcessing();
                        }
                    }

                    //视频播放完成回调
                    @Override
                    public void onVideoComplete() {
                        Log.i(TAG, "onVideoComplete");
                    }

                    @Override
                    public void onVideoError() {
                        Log.i(TAG, "onVideoError");
                    }

                    //奖励验证回调，rewardVerify：是否有效，rewardAmount：奖励数量，rewardName：奖励名称
                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                        Log.i(TAG, "onRewardVerifyverify:" + rewardVerify + " amount:" + rewardAmount + " name:" + rewardName);
                        rewardVerified = rewardVerify;
                    }

                    @Override
                    public void onSkippedVideo() {
                        Log.i(TAG, "onSkippedVideo");
                    }
                });
                //显示广告
                ad.showRewardVideoAd(getActivity());
            }

            @Override
            public void onRewardVideoCached() {
                Log.i(TAG, "RewardVideo video cached");
            }
        });
    }

    //================================================接口请求===================================================

    //获取红包首页信息
    private void getRedHome() {
        // Posts the stored token and, on success, stores the home data and redraws the views.
        // Invite and ad info are replaced only when present, so earlier values survive a response
        // that lacks them. A failure shows the server's message.
        ObserverOnNextListener<BaseResponse<RspRedHome>> listener = new ObserverOnNextListener<BaseResponse<RspRedHome>>() {
            @Override
            public void onNext(BaseResponse<RspRedHome> rspRedHomeBaseResponse) {
                if (rspRedHomeBaseResponse.isSuccess()) {
                    rspRedHome = rspRedHomeBaseResponse.getData();
                    if (rspRedHome != null) {
                        initView();
                        initSignLinearLayout();
                    }
                    if (rspRedHome != null && rspRedHome.getInvite_info() != null) {
                        inviteInfoBean = rspRedHome.getInvite_info();
                    }
                    if (rspRedHome != null && rspRedHome.getAd_info() != null) {
                        adInfoBean = rspRedHome.getAd_info();
                    }
                } else {
                    Toast.makeText(getActivity(), rspRedHomeBaseResponse.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        };
        Map<String, Object> map = new HashMap<>();
        // The token is wrapped by HttpAddMap, turned into JSON and sent as a UTF-8 JSON body. The
        // same steps build the body for the other two requests below.
        String token = SharedPreferencesDB.getInstance(getActivity()).getString("token", "");
        map.put("token", token);
        HttpAddMap httpAddMap = new HttpAddMap(map);
        String gsonData = JsonUtil.toString(httpAddMap.getMap());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonData);
        ApiMethods.getRedHome(body, new MyObserver<BaseResponse<RspRedHome>>(getActivity(), listener));
    }

    //签到领奖
    private void redSigne() {
        // Posts the token. A successful answer with data opens the sign dialog; a successful
        // answer without data does nothing, and a failure shows the server's message.
        ObserverOnNextListener<BaseResponse<RspRedSign>> listener = new ObserverOnNextListener<BaseResponse<RspRedSign>>() {
            @Override
            public void onNext(BaseResponse<RspRedSign> baseResponse) {
                if (baseResponse.isSuccess()) {
                    redSign = baseResponse.getData();
                    if (redSign != null) {
                        signRedEnvelopeDialog();
                    }
                } else {
                    Toast.makeText(getActivity(), baseResponse.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        };
        Map<String, Object> map = new HashMap<>();
        String token = SharedPreferencesDB.getInstance(getActivity()).getString("token", "");
        map.put("token", token);
        HttpAddMap httpAddMap = new HttpAddMap(map);
        String gsonData = JsonUtil.toString(httpAddMap.getMap());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonData);
        ApiMethods.redSign(body, new MyObserver<BaseResponse<RspRedSign>>(getActivity(), listener));

    }

    //观看视频处理
    private void adviewProcessing() {
        // Reports a watched video and, on success, adds one to today's count. It saves both the
        // count and the current time so the next click on the same day reads the count back. For
        // example, 3 becomes 4, which leaves six more views under a limit of 10.
        ObserverOnNextListener<BaseResponse<RspPacketCoin>> listener = new ObserverOnNextListener<BaseResponse<RspPacketCoin>>() {
            @Override
            public void onNext(BaseResponse<RspPacketCoin> baseResponse) {
                if (baseResponse.isSuccess()) {
                    packet_video_num++;
                    sharedPreferencesDB.setInt("packet_video_num", packet_video_num);
                    sharedPreferencesDB.setString("packet_video_num_time", DataUtils.getNowString());
                    // The count is raised even when the data is null; the coin toast is shown only
                    // when data is present.
                    if (baseResponse.getData() != null) {
                        RspPacketCoin rspPacketCoin = baseResponse.getData();
                        int packet_coin = rspPacketCoin.getPacket_coin();
                        Toast.makeText(getActivity(), "获得" + packet_coin + "趣赚币", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getActivity(), baseResponse.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        };
        Map<String, Object> map = new HashMap<>();
        String token = SharedPreferencesDB.getInstance(getActivity()).getString("token", "");
        map.put("token", token);
        HttpAddMap httpAddMap = new HttpAddMap(map);
        String gsonData = JsonUtil.toString(httpAddMap.getMap());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonData);
        ApiMethods.adviewProcessing(body, new MyObserver<BaseResponse<RspPacketCoin>>(getActivity(), listener));
    }
}
