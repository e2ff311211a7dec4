/*
 * Drives the welfare tab: a pull-to-refresh list of scratch cards fetched with the stored token, a
 * header with the user's balance and coin count, a flipping feed of recent wins, and a countdown
 * to the next card opening. Each card-list response starts three separate ad loads: a TTAdNative
 * feed batch goes into the adapter's ad slot list, while an IFLYNativeAd card and a Tuia card are
 * inserted into cardList. The scroll listener later reports each of those ads' exposure once. The
 * notice response fills the open-time list that the countdown runnable needs. EventBus messages
 * trigger list refreshes, the daily sign-in dialog and the once-a-day start dialog.
 */
package com.jalvolin.goodluck.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.jalvolin.goodluck.R;
import com.jalvolin.goodluck.activity.MallActivity;
import com.jalvolin.goodluck.activity.NoticeHitsActivity;
import com.jalvolin.goodluck.activity.ScratchActivity;
import com.jalvolin.goodluck.activity.WebViewActivity;
import com.jalvolin.goodluck.activity.WithdrawActivity;
import com.jalvolin.goodluck.adapter.WelfareCardAdAdapter;
import com.jalvolin.goodluck.app.MyApplication;
import com.jalvolin.goodluck.config.TTAdManagerHolder;
import com.jalvolin.goodluck.data.BaseResponse;
import com.jalvolin.goodluck.data.EventMessage;
import com.jalvolin.goodluck.data.NextOpenTimeData;
import com.jalvolin.goodluck.data.RspCard;
import com.jalvolin.goodluck.data.RspCardNotice;
import com.jalvolin.goodluck.data.RspDaySign;
import com.jalvolin.goodluck.data.RspUserInfo;
import com.jalvolin.goodluck.data.TuiaAdData;
import com.jalvolin.goodluck.http.ApiMethods;
import com.jalvolin.goodluck.http.HttpAddMap;
import com.jalvolin.goodluck.observer.MyObserver;
import com.jalvolin.goodluck.observer.ObserverOnNextListener;
import com.jalvolin.goodluck.utils.DialogUtils;
import com.jalvolin.goodluck.utils.JsonUtil;
import com.jalvolin.goodluck.utils.LocationUtils;
import com.jalvolin.goodluck.utils.Md5Utils;
import com.jalvolin.goodluck.utils.PhoneNumberUtil;
import com.jalvolin.goodluck.utils.SharedPreferencesDB;
import com.jalvolin.goodluck.utils.VersionUtils;
import com.jalvolin.goodluck.view.CheckInView;
import com.jalvolin.goodluck.view.NumberAnimTextView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.iflytek.voiceads.IFLYNativeAd;
import com.iflytek.voiceads.config.AdError;
import com.iflytek.voiceads.conn.NativeDataRef;
import com.iflytek.voiceads.listener.IFLYNativeListener;

import java.io.IOException;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Also acts as the adapter's item click listener, so card taps come back to onItemClick with the
 * tapped adapter position.
 */
public class WelfareFragment extends BaseFragment implements WelfareCardAdAdapter.OnItemClickListener {

    @BindView(R.id.welfare_rlv)
    RecyclerView welfare_rlv;

    @BindView(R.id.balance_ll)
    LinearLayout balance_ll;

    @BindView(R.id.balance_tv)
    TextView balance_tv;

    @BindView(R.id.exchange_tv)
    NumberAnimTextView exchange_tv;

    @BindView(R.id.notice_hits_ll)
    LinearLayout notice_hits_ll;

    @BindView(R.id.countdown_tv)
    TextView countdown_tv;

    @BindView(R.id.notices_flipper)
    ViewFlipper notices_flipper;

    /**
     * Pull-to-refresh reloads the card list only; its spinner is also turned on by every
     * getCardList call and off when the response arrives.
     */
    @BindView(R.id.refresh)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Overlay holding the pulsing click hint; its top margin is moved to sit over the first
     * visible card.
     */
    @BindView(R.id.guide_rl)
    View guide_rl;

    @BindView(R.id.guide_v)
    View guide_v;

    @BindView(R.id.exchange_ll)
    LinearLayout exchange_ll;

    /**
     * Replaced by every card-list response, then grown in place when the native or Tuia ad
     * arrives, so indices can shift after the first render.
     */
    private List<RspCard.ListBean> cardList = new ArrayList<>();
    /**
     * Open times as (HH:mm, count) pairs, filled once per view by cardNoticeFlipper and cleared in
     * onDestroyView; the countdown reads index 0, so it must not run while this is empty.
     */
    private List<NextOpenTimeData> nextOpenTimeDataList = new ArrayList<>();

    /**
     * Index at which the native ad card is inserted and whose visibility triggers its exposure
     * report; shorter lists use the last index instead.
     */
    private static final int AD_POSITION = 9;
    /**
     * Number of empty slots appended to adList for each feed ad batch; loaded ads are scattered
     * among them.
     */
    private static final int LIST_ITEM_COUNT = 30;
    private static final String TAG = "WelfareFragment";

    /**
     * Cash balance and coin amount from the latest notice response; they are forwarded to
     * ScratchActivity when a card is opened.
     */
    private float balance = 0f;
    private float amount = 0f;
    /**
     * True when amount exceeded 10000 at the last notice, meaning exchange_tv shows the value
     * divided by 10000 with a suffix; getUserInfo uses it to animate in the same unit.
     */
    private boolean hasPostFix = false;

    /**
     * Shared with the adapter, which receives this same list in initView, so slots set here show
     * up after notifyDataSetChanged.
     */
    private List<TTFeedAd> adList = new ArrayList<>();
    private TTAdNative mTTAdNative;
    /**
     * Last positive total from the card list, kept so the "hyStart" event can show the start
     * dialog without a new request.
     */
    private int card_total_num = 0;

    private IFLYNativeAd nativeAd;
    private NativeDataRef adItem;
    /**
     * Set from onExposure's result, so the native ad exposure is sent until the SDK accepts one,
     * and then never again for this fragment.
     */
    private boolean isExposured = false;
    private View adContainer;
    /**
     * Ensures the native ad click listener is attached to an item view only once.
     */
    private boolean hasSetClick = false;
    private Gson gson = new Gson();
    private TuiaAdData.DataBean dataBean;
    /**
     * Reset on every Tuia ad load, so each loaded Tuia ad reports its exposure URL at most once.
     */
    private boolean isTuiaExposured = false;
    private RequestOptions noticeOptions = RequestOptions.circleCropTransform();

    /**
     * Holds at most one pending "show guide" runnable; both guideShow and guideHide clear it
     * before acting.
     */
    private Handler guideHandler = new Handler();
    private boolean isGuideHiding = false;
    private Handler countDownHandler = new Handler();
    /**
     * Keeps cardNoticeFlipper from posting a second copy of the countdown runnable while one is
     * already rescheduling itself.
     */
    private boolean _isTimerRun = false;
    /**
     * Recomputes the time left to the next open time every second and reposts itself. The next
     * time is the first entry whose HH:mm is later than now; this works as a plain string
     * comparison only because both strings are zero-padded and the list is in ascending order. For
     * example, at 13:45:20 with times 09:00, 14:00, 20:00 it picks 14:00, giving 3600 − 2700 − 20
     * = 880 seconds, shown as 00:14:40.
     */
    private Runnable countDownRunnable = new Runnable() {
        @Override
        public void run() {
            _isTimerRun = true;
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss", Locale.CHINA);
            String nowTimeStr = simpleDateFormat.format(System.currentTimeMillis());
            String countDownStr = nextOpenTimeDataList.get(0).getTime();
            // If no entry is later than now, the default from index 0 stays, which is the first
            // opening of the next day.
            for (int i = 0; i < nextOpenTimeDataList.size(); i++){
                if (nowTimeStr.substring(0, 5).compareTo(nextOpenTimeDataList.get(i).getTime()) < 0){
                    countDownStr = nextOpenTimeDataList.get(i).getTime();
                    break;
                }
            }
            String[] nowTimeArray = nowTimeStr.split(":");
            int nowTimeHour = Integer.parseInt(nowTimeArray[0]);
            int nowTimeMinute = Integer.parseInt(nowTimeArray[1]);
            int nowTimeSecond = Integer.parseInt(nowTimeArray[2]);

            String[] countDownArray = countDownStr.split(":");
            int countDownHour = Integer.parseInt(countDownArray[0]);
            // An earlier hour means tomorrow. At 21:30:00 with target 09:00 the hour becomes 33,
            // so 33·3600 − 21·3600 − 1800 = 41400 s, shown as 11:30:00.
            if (countDownHour < nowTimeHour){
                countDownHour += 24;
            }
            int countDownMinute = Integer.parseInt(countDownArray[1]);
            // Target seconds are taken as zero, so the result counts down to the exact minute of
            // the open time.
            int second = countDownHour * 3600 + countDownMinute * 60 - nowTimeHour * 3600 - nowTimeMinute * 60 - nowTimeSecond;
            int hour1 = second / 3600;
            int minute1 = (second - hour1 * 3600) / 60;
            int second1 = second % 60;
            String hour1Str = hour1 < 10 ? ("0" + hour1) : (hour1 + "");
            String minute1Str = minute1 < 10 ? ("0" + minute1) : (minute1 + "");
            String second1Str = second1 < 10 ? ("0" + second1) : (second1 + "");
            countdown_tv.setText(hour1Str + ":" + minute1Str + ":" + second1Str);
            countDownHandler.postDelayed(this, 1000);
        }
    };
    private int itemClickedPosition = 0;
    private RspUserInfo.UserinfoBean userinfoBean;
    private SharedPreferencesDB sharedPreferencesDB;
    private RspCardNotice cardNotice;

    @Override
    protected void onCreateView(Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);
        setContentView(R.layout.fragment_welfare);
        ButterKnife.bind(this, getContentView());
        mTTAdNative = TTAdManagerHolder.get().createAdNative(getApplicationContext());
        sharedPreferencesDB = SharedPreferencesDB.getInstance(MyApplication.getContext());
        initView();
        getCardList();
        getCardrunNotice();
        // Registered here and unregistered in onDestroyView, so events are received only while
        // this view exists.
        EventBus.getDefault().register(this);
        // The global money switch hides both the withdrawable balance block and the hit-notice
        // entry together.
        if (MyApplication.moneySwitch){
            balance_ll.setVisibility(View.VISIBLE);
            notice_hits_ll.setVisibility(View.VISIBLE);
        } else {
            balance_ll.setVisibility(View.GONE);
            notice_hits_ll.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the check-in dialog at most once per local calendar day. The stored "daySignDt" comes
     * from the server's today.dt, so the skip only works when the server uses the same yyyy-MM-dd
     * format.
     */
    private void daySign(){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        String dateStr = sdf.format(new Date(System.currentTimeMillis()));
        String daySignDt = sharedPreferencesDB.getString("daySignDt", "");
        if (dateStr.equals(daySignDt)){
            return;
        }
        ObserverOnNextListener<BaseResponse<RspDaySign>> onNextListener = new ObserverOnNextListener<BaseResponse<RspDaySign>>(){
            @Override
            public void onNext(BaseResponse<RspDaySign> o) {
                if (o.isSuccess()) {
                    RspDaySign rspDaySign = o.getData();
                    // Saved before the dialog opens, so a second "daySign" event on the same day
                    // returns early.
                    sharedPreferencesDB.setString("daySignDt", rspDaySign.getToday().getDt());
                    daySignDialog(rspDaySign);
                } else {
                    Toast.makeText(getActivity(), o.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        };
        Map<String, Object> map = new HashMap<>();
        map.put("token", sharedPreferencesDB.getString("token", ""));
        // The token map is passed through HttpAddMap before JSON encoding; the same pattern is
        // used by every request here.
        HttpAddMap httpAddMap = new HttpAddMap(map);
        Map<String, Object> map1 = httpAddMap.getMap();
        String json = JsonUtil.toString(map1);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        ApiMethods.daySign(body, new MyObserver<>(getActivity(), onNextListener));
    }

    /**
     * Refreshes the coin count after a sign-in and animates exchange_tv from the previously shown
     * value to the new one.
     */
    private void getUserInfo(){
        ObserverOnNextListener<BaseResponse<RspUserInfo>> onNextListener = new ObserverOnNextListener<BaseResponse<RspUserInfo>>(){
            @Override
            public void onNext(BaseResponse<RspUserInfo> o) {
                if (o.isSuccess()) {
                    RspUserInfo rspUserinfo = o.getData();
                    if (rspUserinfo != null && rspUserinfo.getUserinfo() != null){
                        // This local value shadows the field; WelfareFragment.this.amount still
                        // holds the value from the last notice and serves as the animation's
                        // start.
                        float amount = rspUserinfo.getUserinfo().getAmount();
                        sharedPreferencesDB.setFloat("amount", amount);
                        sharedPreferencesDB.setString("avatar", rspUserinfo.getUserinfo().getAvatar());
                        // "--" is treated as the never-filled state, so the new value is set
                        // directly without an animation.
                        if (exchange_tv.getText().equals("--")){
                            exchange_tv.setText(amount+"");
                        } else {
                            if (hasPostFix){
                                // Uses the same unit as the suffix chosen by the last notice; for
                                // example, 12000 to 15000 animates between totalMoney(1.2) and
                                // totalMoney(1.5).
                                exchange_tv.setNumberString(PhoneNumberUtil.totalMoney(WelfareFragment.this.amount/10000), PhoneNumberUtil.totalMoney(amount/10000));
                            } else {
                                exchange_tv.setNumberString(String.valueOf(Math.round(WelfareFragment.this.amount)), String.valueOf(Math.round(amount)));
                            }
                        }
                    }
                }
            }
        };
        Map<String, Object> map = new HashMap<>();
        map.put("token", sharedPreferencesDB.getString("token", ""));
        HttpAddMap httpAddMap = new HttpAddMap(map);
        Map<String, Object> map1 = httpAddMap.getMap();
        String json = JsonUtil.toString(map1);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        ApiMethods.userInfo(body, new MyObserver<>(getActivity(), onNextListener));
    }

    /**
     * Loads the user's balance and coins plus the recent-wins list and the open-time table. It is
     * the only place that sets userinfoBean, which the header click handlers need.
     */
    private void getCardrunNotice(){
        ObserverOnNextListener<BaseResponse<RspCardNotice>> onNextListener = new ObserverOnNextListener<BaseResponse<RspCardNotice>>(){
            @Override
            public void onNext(BaseResponse<RspCardNotice> o) {
                if (o.isSuccess()) {
                    cardNotice = o.getData();
                    // The header click handlers read this bean, so they do nothing until a
                    // successful notice response arrives.
                    userinfoBean = cardNotice.getUserinfo();
                    balance = userinfoBean.getBalance();
                    amount = userinfoBean.getAmount();
                    sharedPreferencesDB.setFloat("amount", amount);
                    sharedPreferencesDB.setString("avatar", userinfoBean.getAvatar());
                    balance_tv.setText(balance+"");
                    // amount keeps the coin count; above 10000 it is shown in units of 10000.
                    if (amount > 10000){
                        hasPostFix = true;
                        exchange_tv.setPostfixString(getResources().getString(R.string.scratch_tip1));
                        // For example, 25000 coins becomes initText(totalMoney(2.5)) with the
                        // scratch_tip1 suffix.
                        exchange_tv.initText(PhoneNumberUtil.totalMoney(amount / (float) 10000));
                    } else {
                        hasPostFix = false;
                        exchange_tv.setPostfixString("");
                        exchange_tv.setText(Math.round(amount)+"");
                    }
                    cardNoticeFlipper(cardNotice);
                } else {
                    Toast.makeText(getActivity(), o.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        };
        Map<String, Object> map = new HashMap<>();
        map.put("token", sharedPreferencesDB.getString("token", ""));
        HttpAddMap httpAddMap = new HttpAddMap(map);
        Map<String, Object> map1 = httpAddMap.getMap();
        String json = JsonUtil.toString(map1);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        ApiMethods.cardrunNotice(body, new MyObserver<>(getActivity(), onNextListener));
    }

    /**
     * Fetches the cards, may show the daily start dialog, starts the three ad loads, hands the
     * list to the adapter and decides whether the click guide appears.
     */
    private void getCardList(){

        swipeRefreshLayout.setRefreshing(true);
        ObserverOnNextListener<BaseResponse<RspCard>> onNextListener = new ObserverOnNextListener<BaseResponse<RspCard>>(){
            @Override
            public void onNext(BaseResponse<RspCard> o) {
                swipeRefreshLayout.setRefreshing(false);
                if (o.isSuccess()) {
                    RspCard rspCard = o.getData();
                    // A zero or missing total does not overwrite a previously known count.
                    if (rspCard.getTotal_num() > 0){
                        card_total_num = rspCard.getTotal_num();
                    }
                    boolean isFirstGuide = sharedPreferencesDB.getBoolean("isFirstGuide", true);
                    // The start dialog is skipped while the first-run guide flag is still set;
                    // hyStartDialog itself limits it to once per day.
                    if (!isFirstGuide){
                        hyStartDialog(rspCard.getTotal_num());
                    }
                    cardList = rspCard.getList();

                    // These loads finish asynchronously and insert into cardList or adList
                    // afterwards, so setData below first renders the list without them.
                    loadListAd();
                    loadTuiaAd();
                    loadNativeAd();

                    // Passing the last tapped position lets the adapter restore the user's place;
                    // position 0 resets the guide overlay to the top.
                    welfareAdapter.setData(cardList, itemClickedPosition);
                    if (itemClickedPosition == 0){
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) guide_rl.getLayoutParams();
                        layoutParams.topMargin = 0;
                        guide_rl.setLayoutParams(layoutParams);
                    }
                    if (cardList.size() > 0){
                        // Each card calls guideShow or guideHide in turn. guideShow replaces any
                        // pending show, and guideHide is skipped when the overlay is already gone,
                        // so the later cards in the list decide the outcome.
                        for (RspCard.ListBean listBean : cardList){
                            int isAd = listBean.getStatus();
                            if (isAd != 1){
                                guideHide();
                            } else {
                                guideShow();
                            }
                        }
                    } else {
                        guideHide();
                        Toast.makeText(getActivity(), getResources().getString(R.string.welfare_tip1), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getActivity(), o.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        };
        Map<String, Object> map = new HashMap<>();
        map.put("token", sharedPreferencesDB.getString("token", ""));
        HttpAddMap httpAddMap = new HttpAddMap(map);
        Map<String, Object> map1 = httpAddMap.getMap();
        String json = JsonUtil.toString(map1);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        ApiMethods.cardList(body, new MyObserver<>(getActivity(), onNextListener));
    }

    /**
     * Rebuilds the recent-wins flipper and, on the first notice of this view, fills the open-time
     * list and starts the countdown.
     */
    private void cardNoticeFlipper(RspCardNotice rspCardNotice){
        List<RspCardNotice.ListBean> cardNoticeList = rspCardNotice.getList();
        // The currently visible notice is kept as the first child, so the rebuild does not jump
        // the display back to an unrelated item.
        View curView = notices_flipper.getCurrentView();
        notices_flipper.removeAllViews();
        if (curView != null){
            notices_flipper.addView(curView);
        }
        for (RspCardNotice.ListBean listBean : cardNoticeList){
            View viewFlipper = View.inflate(getActivity(), R.layout.item_welfare_notice, null);
            TextView name_tv = viewFlipper.findViewById(R.id.item_welfare_notice_name_tv);
            TextView address_tv = viewFlipper.findViewById(R.id.item_welfare_notice_address_tv);
            TextView amount_tv = viewFlipper.findViewById(R.id.item_welfare_notice_amount_tv);
            TextView unit_tv = viewFlipper.findViewById(R.id.item_welfare_notice_unit_tv);
            ImageView pic_iv = viewFlipper.findViewById(R.id.item_welfare_notice_pic_iv);

            name_tv.setText(listBean.getNick_name());
            address_tv.setText("");
            amount_tv.setText(String.valueOf(listBean.getAmount()));
            unit_tv.setText(listBean.getUnit());
            Glide.with(getActivity())
                    .load(listBean.getAvatar())
                    .apply(noticeOptions)
                    .into(pic_iv);

            notices_flipper.addView(viewFlipper);
        }
        // Flipping starts only if there is something to show and it is not already running, so
        // repeated notices do not restart the cycle.
        if (cardNoticeList.size() > 0 && !notices_flipper.isFlipping()){
            notices_flipper.startFlipping();
        }
        // Open times are loaded once per view; later notices only refresh the flipper.
        if (nextOpenTimeDataList.size() > 0){
            return;
        }
        JsonObject openTimes = rspCardNotice.getOpentimes();
        Set<String> keys = openTimes.keySet();
        // The list order follows the key order of opentimes, and the countdown and the description
        // dialog both rely on it being ascending.
        for (String key : keys){
            int value = openTimes.get(key).getAsInt();
            nextOpenTimeDataList.add(new NextOpenTimeData(key, value));
        }
        if (!_isTimerRun){
            countDownHandler.post(countDownRunnable);
        }
    }

    /**
     * Lists every open time with its count and highlights the next one to come, using the same
     * string comparison as the countdown.
     */
    private void welfareDescDialog(){
        long currentTimeMillis = System.currentTimeMillis();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm", Locale.CHINA);
        String timeStr = simpleDateFormat.format(currentTimeMillis);
        int index = 0;
        // index ends as the position of the first time later than now; with 09:00, 14:00, 20:00 at
        // 10:30 it is 1.
        for (int i = 0; i < nextOpenTimeDataList.size(); i++){
            if (timeStr.compareTo(nextOpenTimeDataList.get(i).getTime()) < 0){
                break;
            }
            index++;
        }
        // past the last open time of the day, the next one is the first
        if (index >= nextOpenTimeDataList.size()){
            index = 0;
        }
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_welfare_desc, null);
        final Dialog dialog = new Dialog(getActivity());
        dialog.setContentView(view);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        LinearLayout welfare_desc_ll = view.findViewById(R.id.welfare_desc_ll);
        ImageView close_iv = view.findViewById(R.id.close_welfare_desc_iv);
        Button gn_btn = view.findViewById(R.id.gn_welfare_desc_btn);
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        };
        close_iv.setOnClickListener(onClickListener);
        gn_btn.setOnClickListener(onClickListener);

        for (int i = 0; i < nextOpenTimeDataList.size(); i++){
            View itemView = View.inflate(getActivity(), R.layout.item_welfare_desc, null);
            TextView time_tv = itemView.findViewById(R.id.item_welfare_desc_time);
            TextView count_tv = itemView.findViewById(R.id.item_welfare_desc_count);
            TextView refresh_tv = itemView.findViewById(R.id.item_welfare_desc_refresh);
            time_tv.setText(nextOpenTimeDataList.get(i).getTime());
            count_tv.setText(getResources().getString(R.string.welfare_tip6)+
                    nextOpenTimeDataList.get(i).getCount()+
                    getResources().getString(R.string.welfare_tip7));
            // Only the next open time is selected and shows the refresh label; the others keep the
            // label's space but hide it.
            if (index == i){
                itemView.setSelected(true);
                refresh_tv.setVisibility(View.VISIBLE);
            } else {
                refresh_tv.setVisibility(View.INVISIBLE);
            }
            welfare_desc_ll.addView(itemView);
        }

        dialog.show();
    }

    /**
     * Shows the seven-day check-in grid with the rewards from the config, marks the days already
     * signed, flies today's reward toward the coin counter, then refreshes the coin count.
     */
    private void daySignDialog(RspDaySign rspDaySign){
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_checkin, null);
        final Dialog dialog = new Dialog(getActivity());
        dialog.setContentView(view);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        ImageView icon_sign_rule_iv = view.findViewById(R.id.icon_sign_rule);
        ImageView close_iv = view.findViewById(R.id.close_checkin_iv);
        TextView gn_btn = view.findViewById(R.id.gn_checkin_btn);
        final TextView anim_tv = view.findViewById(R.id.anim_tv);
        CheckInView checkInView1 = view.findViewById(R.id.item_daySign_cv1);
        CheckInView checkInView2 = view.findViewById(R.id.item_daySign_cv2);
        CheckInView checkInView3 = view.findViewById(R.id.item_daySign_cv3);
        CheckInView checkInView4 = view.findViewById(R.id.item_daySign_cv4);
        CheckInView checkInView5 = view.findViewById(R.id.item_daySign_cv5);
        CheckInView checkInView6 = view.findViewById(R.id.item_daySign_cv6);
        CheckInView checkInView7 = view.findViewById(R.id.item_daySign_cv7);
        RspDaySign.ConfigBean configBean = rspDaySign.getConfig();
        checkInView1.setNumber(configBean.get_$1());
        checkInView2.setNumber(configBean.get_$2());
        checkInView3.setNumber(configBean.get_$3());
        checkInView4.setNumber(configBean.get_$4());
        checkInView5.setNumber(configBean.get_$5());
        checkInView6.setNumber(configBean.get_$6());
        checkInView7.setNumber(configBean.get_$7());

        // The same seven config values in day order, so day i's reward can be looked up by index.
        final List<Integer> list = new ArrayList<>();
        list.add(configBean.get_$1());
        list.add(configBean.get_$2());
        list.add(configBean.get_$3());
        list.add(configBean.get_$4());
        list.add(configBean.get_$5());
        list.add(configBean.get_$6());
        list.add(configBean.get_$7());

        final CheckInView[] checkInViews = new CheckInView[7];
        checkInViews[0] = checkInView1;
        checkInViews[1] = checkInView2;
        checkInViews[2] = checkInView3;
        checkInViews[3] = checkInView4;
        checkInViews[4] = checkInView5;
        checkInViews[5] = checkInView6;
        checkInViews[6] = checkInView7;

        // sign_count is the number of days signed, including today, so the last selected view is
        // index signCount − 1. The animation below relies on it being between 1 and 7.
        final int signCount = rspDaySign.getToday().getSign_count();
        for (int i = 0; i < checkInViews.length; i++){
            if (i < signCount){
                checkInViews[i].setSelected(true);
                // Overwritten on each signed day, so the flying label ends up holding the reward
                // of the last signed day.
                anim_tv.setText(list.get(i).toString());
            } else {
                checkInViews[i].setSelected(false);
            }
        }

        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        };

        int[] locationBase = new int[2];
        // The counter's screen position is the end point of the flying label.
        exchange_tv.getLocationOnScreen(locationBase);
        final AnimationSet animationSet = new AnimationSet(true);
        animationSet.setFillAfter(true);
        // fly the reward of today's sign-in towards the coin counter
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                int[] location = new int[2];
                int[] location1 = new int[2];
                checkInViews[signCount - 1].getCheckinEchangeTv().getLocationInWindow(location);
                checkInViews[signCount - 1].getCheckinEchangeTv().getLocationOnScreen(location1);
                TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0f, Animation.ABSOLUTE, locationBase[0] - location1[0],
                        Animation.RELATIVE_TO_PARENT, 0f, Animation.ABSOLUTE, locationBase[1] - location1[1]);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) anim_tv.getLayoutParams();
                layoutParams.topMargin = location[1];
                layoutParams.leftMargin = location[0];
                anim_tv.setLayoutParams(layoutParams);
                translateAnimation.setDuration(1000);
                AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
                alphaAnimation.setDuration(1000);

                anim_tv.setVisibility(View.VISIBLE);
                animationSet.addAnimation(translateAnimation);
                animationSet.addAnimation(alphaAnimation);
                anim_tv.startAnimation(animationSet);
            }
        }, 500);
        // Runs after the 500 ms delay plus the one-second flight, so the counter starts rolling up
        // as the label reaches it.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getUserInfo();
            }
        }, 1500);

        close_iv.setOnClickListener(onClickListener);
        gn_btn.setOnClickListener(onClickListener);
        icon_sign_rule_iv.setOnClickListener(v -> {
            DialogUtils.showSignRule(getActivity(), configBean, new DialogUtils.ActionClickListener() {
                @Override
                public void ensureClick(String from) {
                    dialog.dismiss();
                }
            });
        });
        WindowManager.LayoutParams params1 = dialog.getWindow().getAttributes();
        params1.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(params1);
        dialog.show();
    }

    /**
     * Shows the not-cancelable start dialog with the card total, at most once per local calendar
     * day.
     */
    private void hyStartDialog(int total){
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        String date = simpleDateFormat.format(new Date(System.currentTimeMillis()));
        String hyStart = sharedPreferencesDB.getString("hyStart", "");
        if (date.equals(hyStart)){
            return;
        } else {
            // The date is stored before the dialog is built, so only one attempt is made per day,
            // even if the dialog is never closed.
            sharedPreferencesDB.setString("hyStart", date);
        }
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_welfare_starthy, null);
        final Dialog dialog = new Dialog(getActivity());
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setContentView(view);
        dialog.setCancelable(false);
        int screenWidth = getActivity().getWindowManager().getDefaultDisplay().getWidth();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = (int) (screenWidth * 0.75);
        // Height follows a fixed 933:1108 ratio of the screen width; for example, a
        // 1080-pixel-wide screen gives 810 × 909.
        params.height = (int) (screenWidth * 933.0 / 1108.0);
        window.setAttributes(params);
        Button close_btn = view.findViewById(R.id.close_btn);
        TextView total_tv = view.findViewById(R.id.total_tv);
        String hyDesc = getActivity().getResources().getString(R.string.hystart).replace("[total]", String.valueOf(total));
        total_tv.setText(hyDesc);
        close_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Wires the list, the scroll logic for the guide and ad exposure reporting, and
     * pull-to-refresh.
     */
    private void initView(){
        welfare_rlv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        welfareAdapter = new WelfareCardAdAdapter(getActivity(), adList);
        welfare_rlv.setAdapter(welfareAdapter);
        welfareAdapter.setOnItemClickListener(this);
        welfare_rlv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // With no cards there is nothing to point at and no ad slot to check.
                if (cardList.size() == 0){
                    guideHide();
                    return;
                }
                final LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // This is the first item that is at least partly visible, despite the variable's
                // name; the last position below works the same way.
                int firstCompletePosition = layoutManager.findFirstVisibleItemPosition();
                if (newState == RecyclerView.SCROLL_STATE_IDLE){
                    View itemView = layoutManager.findViewByPosition(firstCompletePosition);
                    if (itemView != null){
                        final int height = itemView.getHeight();
                        int top = itemView.getTop();
                        // A partly scrolled-off item has a negative top; adding its height places
                        // the guide at the next item. For example, height 300 and top −120 gives a
                        // margin of 180.
                        if (top < 0){
                            top += height;
                        }
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) guide_rl.getLayoutParams();
                        layoutParams.topMargin = top;
                        guide_rl.setLayoutParams(layoutParams);
                        guideShow();
                    } else {
                        guideHide();
                    }
                } else {
                    guideHide();
                }

                int lastCompletePosition = layoutManager.findLastVisibleItemPosition();
                int position = AD_POSITION;
                // The native ad card sits at AD_POSITION, or at the end for shorter lists,
                // matching where loadNativeAd inserts it.
                if (cardList.size() != 0){
                    if (cardList.size() > AD_POSITION){
                        adContainer = layoutManager.findViewByPosition(AD_POSITION);
                        position = AD_POSITION;
                    } else {
                        position = cardList.size() - 1;
                        adContainer = layoutManager.findViewByPosition(position);
                    }
                }
                if (adContainer != null && !hasSetClick){
                    // The item view at that position forwards its clicks to the native ad SDK, but
                    // only when an ad has been loaded.
                    adContainer.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (adItem != null){
                                adItem.onClick(adContainer);
                            }
                        }
                    });
                    hasSetClick = true;
                }
                // Exposure counts when the ad position is at either visible edge.
                if (firstCompletePosition == position || lastCompletePosition == position){
                    if (!isExposured){
                        if (adItem != null){
                            View currentAdView = layoutManager.findViewByPosition(position);
                            isExposured = adItem.onExposure(currentAdView);
                        }
                    }
                }

                // Mirrors loadTuiaAd's placement: index 5 when the list is longer than 5 cards,
                // otherwise the last card.
                int tuiaIndex = 5;
                if (cardList.size() == 0){
                    tuiaIndex = 5;
                } else if (cardList.size() <= 5){
                    tuiaIndex = cardList.size() - 1;
                }
                if ((firstCompletePosition == tuiaIndex || lastCompletePosition == tuiaIndex) && dataBean != null && !isTuiaExposured){
                    logTypeTuiaAd(dataBean.getReportExposureUrl());
                    isTuiaExposured = true;
                }
            }
        });
        welfare_rlv.setItemAnimator(new DefaultItemAnimator());
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getCardList();
            }
        });
    }

    /**
     * Schedules the guide to appear after four seconds of rest, replacing any earlier pending
     * show.
     */
    private void guideShow(){
        guideHandler.removeCallbacksAndMessages(null);
        guideHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                guide_rl.setVisibility(View.VISIBLE);
                Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_guide_click);
                guide_v.startAnimation(animation);
            }
        }, 4000);
    }

    private void guideHide(){
        // Also returns while the hide animation runs, so repeated scroll events do not restart it.
        if (guide_rl.getVisibility() == View.GONE || isGuideHiding){
            return;
        }
        // Cancelling here stops a pending show from bringing the guide back right after it was
        // hidden.
        guideHandler.removeCallbacksAndMessages(null);
        guide_rl.setVisibility(View.GONE);
        Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_guide_click_hint);
        guide_rl.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                isGuideHiding = true;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                isGuideHiding = false;
                guide_v.clearAnimation();
                guide_rl.clearAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * The mall opens only after a notice response has set userinfoBean.
     */
    @OnClick(R.id.exchange_ll)
    void exchangeClick(){
        if (userinfoBean != null){
            Intent intent = new Intent(getActivity(), MallActivity.class);
            intent.putExtra("amount", userinfoBean.getAmount());
            startActivity(intent);
        }
    }

    /**
     * Passes the withdrawal account details along with the balance; the button does nothing until
     * the notice has loaded.
     */
    @OnClick(R.id.balance_ll)
    void balanceClick(){
        if (userinfoBean != null){
            Intent intent = new Intent(getActivity(), WithdrawActivity.class);
            intent.putExtra("balance", userinfoBean.getBalance());
            intent.putExtra("ali_realname", userinfoBean.getAli_realname());
            intent.putExtra("ali_account", userinfoBean.getAli_account());
            startActivity(intent);
        }
    }

    @OnClick(R.id.notice_hits_ll)
    void noticeHitsClick(){
        Intent intent = new Intent(getActivity(), NoticeHitsActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.refresh_desc_rl)
    void refreshDescClick(){
        welfareDescDialog();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventMessage eventMessage){
        String tag = eventMessage.getTag();
        Log.d(TAG, "onEventMessage tag: "+tag);
        if (tag.equals("refreshWelfare")){
            getCardList();
            getCardrunNotice();
        } else if (tag.equals("daySign")){
            daySign();
        } else if (tag.equals("hyStart")){
            hyStartDialog(card_total_num);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // The countdown stops with its views; a new view's notice fills the open times again and
        // starts it.
        countDownHandler.removeCallbacks(countDownRunnable);
        _isTimerRun = false;
        nextOpenTimeDataList.clear();
    }

    @Override
    public void onItemClick(int position) {
        itemClickedPosition = position;
        int isAd = cardList.get(position).getStatus();
        int type = cardList.get(position).getIs_ad();
        if (isAd == 1){
            // is_ad 0 is a scratch card opened in ScratchActivity; any other value opens the
            // card's link in a web view.
            if (type == 0){
                Intent intent = new Intent(getActivity(), ScratchActivity.class);
                intent.putExtra("intent_card", cardList.get(position));
                intent.putExtra("intent_balance", balance);
                intent.putExtra("intent_amount", amount);
                startActivity(intent);
            } else {
                Intent intent = new Intent();
                intent.setClass(getActivity(), WebViewActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("title", "");
                // The link is expected to already contain a query string, since device_id is
                // appended with '&'.
                bundle.putString("url", cardList.get(position).getLink()+"&device_id="+ VersionUtils.getIMEI(getActivity()));
                intent.putExtras(bundle);
                startActivity(intent);
            }
        } else if (isAd == -1){
            Toast.makeText(getActivity(), getResources().getString(R.string.welfare_tip2), Toast.LENGTH_LONG).show();
        } else if (isAd == 3){
            // The click is reported before the ad page opens; nothing happens if the Tuia ad has
            // not loaded.
            if (dataBean != null){
                logTypeTuiaAd(dataBean.getReportClickUrl());
                Intent intent = new Intent();
                intent.setClass(getActivity(), WebViewActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("title", "");
                bundle.putString("url", dataBean.getActivityUrl()+"&device_id="+VersionUtils.getIMEI(getActivity()));
                intent.putExtras(bundle);
                startActivity(intent);
            }
        }
    }


    /**
     * Created in initView; it must exist before any card-list response calls setData.
     */
    private WelfareCardAdAdapter welfareAdapter;

    /**
     * Requests a batch of three 690×388 feed ads; failures are ignored, so the list simply stays
     * without them.
     */
    private void loadListAd() {
        //创建广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_TT_CODE_ID")
                .setSupportDeepLink(true)
                .setImageAcceptedSize(690, 388)
                .setAdCount(3)
                .build();
        //请求广告
        mTTAdNative.loadFeedAd(adSlot, new TTAdNative.FeedAdListener() {

            @Override
            public void onError(int code, String message) {

            }
            @Override
            public void onFeedAdLoad(List<TTFeedAd> ads) {
                if (ads == null || ads.isEmpty()) {
                    return;
                }
                // Each batch appends LIST_ITEM_COUNT empty slots, and the ads are placed only
                // within these new slots.
                for (int i = 0; i < LIST_ITEM_COUNT; i++){
                    adList.add(null);
                }
                int nextStart = adList.size();
                // spread the ads randomly over the LIST_ITEM_COUNT new slots, moving them off positions 0-2, 5 and 9
                for (TTFeedAd ad : ads) {
                    // Ranges over the new block, from nextStart − 30 to nextStart − 1. On the
                    // first batch that is 0–29: 0, 1 and 2 move to 11, 12 and 13, and 5 and 9 move
                    // to 7 and 11. Later batches start at 30 or above, so the remapping only
                    // applies to the first batch.
                    int randomPosition = (int) (Math.random() * LIST_ITEM_COUNT) + nextStart - LIST_ITEM_COUNT;
                    if (randomPosition == 0 || randomPosition == 1 || randomPosition == 2){
                        adList.set(randomPosition + 11, ad);
                    } else if (randomPosition == 5 || randomPosition == 9){
                        adList.set(randomPosition + 2, ad);
                    } else {
                        adList.set(randomPosition, ad);
                    }
                }
                welfareAdapter.notifyDataSetChanged();
            }

        });
    }

    /**
     * Loads one native ad, keeps it for click and exposure calls, and adds it to cardList as a
     * card built from its image and source mark.
     */
    private void loadNativeAd() {
        nativeAd = new IFLYNativeAd(getActivity(), "YOUR_IFLY_AD_UNIT_ID", new IFLYNativeListener() {
            @Override
            public void onAdLoaded(NativeDataRef nativeDataRef) {
                adItem = nativeDataRef;
                try {
                    // With an empty list the ad is kept in adItem but no card is added.
                    if (cardList.size() != 0){
                        if (cardList.size() > AD_POSITION){
                            cardList.add(AD_POSITION, new RspCard.ListBean(nativeDataRef.getImgUrl(), 4, nativeDataRef.getAdSourceMark()));
                        } else {
                            cardList.add(new RspCard.ListBean(nativeDataRef.getImgUrl(), 4, nativeDataRef.getAdSourceMark()));
                        }
                    }
                } catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onConfirm() {
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onAdFailed(AdError error) {
            }

        });
        // The app version is set before loadAd, so it is part of the request.
        nativeAd.setParameter("app_ver", VersionUtils.getVersionName(getActivity()));
        nativeAd.loadAd();
    }

    /**
     * Builds a signed request for one Tuia ad and inserts its card into the list on the main
     * thread.
     */
    private void loadTuiaAd(){
        long timeStamp = System.currentTimeMillis();
        int nonce = Md5Utils.random();
        String md = mdJson();
        String stringSign = "";
        String appSecret = "YOUR_TUIA_APP_SECRET";
        // The signature string uses the same gzip-compressed md, nonce and timestamp as the query
        // below, in a fixed key order; a mismatch between the two would make the signature
        // invalid.
        String string = "appSecret=" + appSecret + "&" + "md=" + Md5Utils.compressStringForGzip(md) +
                "&" + "nonce=" + nonce + "&" + "timestamp=" + timeStamp;
        try {
            stringSign = Md5Utils.sha1(string);
        } catch (NoSuchAlgorithmException e) {
            // If SHA-1 is unavailable, the request is still sent, with an empty signature.
            e.printStackTrace();
        }
        String url = "http://engine.tuicoco.com/index/serving?" +
                "appKey=" + "YOUR_TUIA_APP_KEY" + "&" +
                "adslotId=" + "YOUR_TUIA_ADSLOT_ID" + "&" +
                "md=" + Md5Utils.toUrlEncode(Md5Utils.compressStringForGzip(md)) + "&" +
                "timestamp=" + timeStamp + "&" +
                "nonce=" + nonce +  "&" +
                "signature=" + stringSign + "&" +
                "device_id=" + VersionUtils.getIMEI(getActivity());

        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder()
                .url(url)
                .get()
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String json = response.body().string();
                final TuiaAdData tuiaAdData = gson.fromJson(json, TuiaAdData.class);
                // An error body or no fill carries no ad.
                if (tuiaAdData == null || tuiaAdData.getData() == null){
                    return;
                }
                // The card list is the adapter's, so it changes on the main thread with a notify.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        dataBean = tuiaAdData.getData();
                        isTuiaExposured = false;
                        if (cardList.size() != 0){
                            if (cardList.size() > 5){
                                cardList.add(5, new RspCard.ListBean(dataBean.getImageUrl(), 3, ""));
                            } else {
                                cardList.add(new RspCard.ListBean(dataBean.getImageUrl(), 3, ""));
                            }
                            welfareAdapter.notifyDataSetChanged();
                        }
                    }
                });
            }
        });
    }

    /**
     * Sends a report request for a Tuia exposure or click with device_id appended; both the result
     * and any failure are ignored.
     */
    private void logTypeTuiaAd(String url){
        OkHttpClient client = new OkHttpClient();
        String log = url + "&device_id=" + VersionUtils.getIMEI(getActivity());
        Request request = new Request.Builder()
                .url(log)
                .get()
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Reading the whole body lets OkHttp release the connection.
                response.body().string();
            }
        });
    }

    /**
     * Builds the JSON device description that loadTuiaAd compresses and signs: a hashed and a raw
     * device id, the last known coordinates from LocationUtils, and fixed version and OS values.
     */
    private String mdJson(){
        HashMap<String, Object> map = new HashMap<>();
        map.put("imei", Md5Utils.md5Decode32(VersionUtils.getIMEI(getActivity())));
        map.put("api_version","1.0.0");
        map.put("longitude", LocationUtils.getInstance(getActivity()).getLocationX());
        map.put("latitude", LocationUtils.getInstance(getActivity()).getLocationY());
        map.put("os","Android");
        map.put("device_id",VersionUtils.getIMEI(getActivity()));
        return JsonUtil.toString(map);
    }
}
