/*
 * Shows a leaderboard: a list of ranked users, the current user's avatar, name and amount, and an
 * optional header. The header holds a reward amount, a ticker of past results and a countdown to
 * the end of the day. onCreate builds the RecyclerView and header first, then rankPage posts the
 * stored token. A successful response with data is kept in leaderboardData, and initData fills the
 * ticker, list, user row and header. The countdown runnable reposts itself every second on handler
 * until onDestroy clears it.
 */
package com.jalvolin.goodluck.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jalvolin.goodluck.R;
import com.jalvolin.goodluck.adapter.LeaderboardAdapter;
import com.jalvolin.goodluck.app.MyApplication;
import com.jalvolin.goodluck.data.BaseResponse;
import com.jalvolin.goodluck.data.RspLeaderboardData;
import com.jalvolin.goodluck.http.ApiMethods;
import com.jalvolin.goodluck.http.HttpAddMap;
import com.jalvolin.goodluck.observer.MyObserver;
import com.jalvolin.goodluck.observer.ObserverOnNextListener;
import com.jalvolin.goodluck.utils.JsonUtil;
import com.jalvolin.goodluck.utils.PhoneNumberUtil;
import com.jalvolin.goodluck.utils.SharedPreferencesDB;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 排行榜
 */
public class LeaderboardActivity extends BaseActivity {
    @BindView(R.id.avatar_iv)
    ImageView avatar_iv;
    @BindView(R.id.name_tv)
    TextView name_tv;
    @BindView(R.id.gold_tv)
    TextView gold_tv;
    @BindView(R.id.lb_rv)
    RecyclerView recyclerView;
    private LeaderboardAdapter adapter;
    /**
     * Shared with LeaderboardAdapter; initData refills it in place and notifies the adapter, so
     * the list object is never replaced.
     */
    private List<RspLeaderboardData.RankListBean> mList = new ArrayList<>();
    //顶部headView
    private TextView head_money_tv;
    private TextView head_time_tv;
    private View headerView;
    private ViewFlipper flipper;

    private RequestOptions mRequestOptions;
    private RspLeaderboardData leaderboardData;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leaderboard);
        ButterKnife.bind(this);

        // Circle crop used for both the user's avatar and the ticker avatars.
        mRequestOptions = RequestOptions.circleCropTransform();
        // Must run before rankPage so the header text views exist when the response reaches
        // initData.
        initRecyclerView();
        rankPage();
    }

    private void initData() {
        // The ticker is built first; the list and user row update only when their parts of the
        // response are non-null.
        startFlipping();
        if (leaderboardData.getRank_list() != null) {
            mList.clear();
            mList.addAll(leaderboardData.getRank_list());
            adapter.notifyDataSetChanged();
        }
        if (leaderboardData.getUserinfo() != null) {
            RspLeaderboardData.UserinfoBean userinfo = leaderboardData.getUserinfo();
            Glide.with(this).load(userinfo.getAvatar()).apply(mRequestOptions).into(avatar_iv);
            name_tv.setText(userinfo.getNick_name());
            float amount = userinfo.getAmount();
            // Amounts above 10000 are shown in units of ten thousand with the 万 suffix, e.g. 25000
            // passes 2.5 to totalMoney; 10000 itself and smaller values are rounded instead, so
            // 9999.6 shows as 10000.
            if (amount > 10000) {
                gold_tv.setText(" " + PhoneNumberUtil.totalMoney(amount / 10000f) + "万");
            } else {
                gold_tv.setText(" " + Math.round(amount));
            }
        }
        // The countdown is posted only while _isTimerRun is false; once posted, the runnable keeps
        // itself going.
        if (!_isTimerRun) {
            handler.post(runnable);
        }

        // This text is set even when the header was not added to the list.
        head_money_tv.setText(leaderboardData.getRank_reward_cash() + "");
    }

    /**
     * 初始化顶部headView
     */
    private void initHeadView() {
        headerView = LayoutInflater.from(this).inflate(R.layout.item_lb_head, null);
        head_money_tv = (TextView) headerView.findViewById(R.id.head_money_tv);
        head_time_tv = (TextView) headerView.findViewById(R.id.head_time_tv);
        flipper = (ViewFlipper) headerView.findViewById(R.id.flipper);
    }

    /**
     * 初始化RecyclerView
     */
    private void initRecyclerView() {
        // Header views are inflated unconditionally so initData and the countdown can always write
        // to them; the header is added to the list only when MyApplication.moneySwitch is true.
        initHeadView();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new LeaderboardAdapter(this, mList);
        recyclerView.setAdapter(adapter);
        if (MyApplication.moneySwitch)
            adapter.addHeaderView(headerView);
    }

    private void startFlipping() {
        List<RspLeaderboardData.RankResultBean> rank_result = leaderboardData.getRank_result();
        // Each result becomes one ticker item appended to the flipper; items already present are
        // not removed.
        for (int i = 0; i < rank_result.size(); i++) {
            View view = LayoutInflater.from(this).inflate(R.layout.item_flipper, null);
            ImageView item_flipper_iv = view.findViewById(R.id.item_flipper_iv);
            TextView item_flipper_tv = view.findViewById(R.id.item_flipper_tv);

            Glide.with(this).load(rank_result.get(i).getAvatar()).apply(mRequestOptions).into(item_flipper_iv);
            String name = "";
            // Names longer than three characters keep their first two plus "...", e.g. "abcd"
            // becomes "ab..."; names of up to three characters stay as they are, and an empty or
            // null name becomes "...".
            if (!TextUtils.isEmpty(rank_result.get(i).getUser_name()))
                if (rank_result.get(i).getUser_name().length() > 3)
                    name = rank_result.get(i).getUser_name().substring(0, 2) + "...";
                else
                    name = rank_result.get(i).getUser_name();
            else name = "...";
            String time = "";
            // A dt containing a dash has its first dash turned into 年 and the remaining dashes
            // into 月, so "YYYY-MM" reads "YYYY年MM月"; a dt without a dash is used as given.
            if (!TextUtils.isEmpty(rank_result.get(i).getDt()) && rank_result.get(i).getDt().contains("-"))
                time = rank_result.get(i).getDt().replaceFirst("-", "年").replace("-", "月");
            else time = rank_result.get(i).getDt();
            item_flipper_tv.setText(name + getResources().getString(R.string.leaderboard_tip1) +
                    time + getResources().getString(R.string.leaderboard_tip2) + rank_result.get(i).getReward()
                    + getResources().getString(R.string.leaderboard_tip3));
            flipper.addView(view);
        }
        flipper.startFlipping();     //调用startFlipping()方法,进行动画开始播放
    }

    private void rankPage() {
        ObserverOnNextListener listener = new ObserverOnNextListener<BaseResponse<RspLeaderboardData>>() {
            @Override
            public void onNext(BaseResponse<RspLeaderboardData> response) {
                // Only a successful response with non-null data reaches initData; a failure shows
                // the server message in a toast.
                if (response.isSuccess()) {
                    RspLeaderboardData data = response.getData();
                    if (data != null) {
                        leaderboardData = data;
                        initData();
                    }
                } else {
                    Toast.makeText(LeaderboardActivity.this, response.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        };

        HashMap<String, Object> map = new HashMap<>();
        // The token defaults to an empty string when none is stored.
        map.put("token", SharedPreferencesDB.getInstance(this).getString("token", ""));

        String params = JsonUtil.toString(new HttpAddMap(map).getMap());
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), params);
        ApiMethods.rankPage(requestBody, new MyObserver(this, listener));
    }

    @OnClick(R.id.back)
    void backClick() {
        finish();
    }

    //-------------倒计时器-------------
    private Handler handler = new Handler();
    private boolean _isTimerRun = false;
    private Runnable runnable = new Runnable() {
        public void run() {
            // temp is the number of whole seconds from now until 23:59:59.999 today; e.g. at
            // 22:30:15 it is 5384, giving hours 1, minutes (5384 - 3600) / 60 = 29, seconds 5384 %
            // 60 = 44 and the text "01:29:44".
            long endTime = getLastTimeOfToday();//得到今天最后的时间
            long temp = endTime / 1000 - (System.currentTimeMillis()) / 1000;
            //以小时为单位
            int hours = (int) (temp / 3600);
            int minutes = (int) ((temp - hours * 3600) / 60);
            int second = (int) (temp % 60);
            // Each part below ten gets a leading zero to keep the HH:MM:SS form.
            head_time_tv.setText((hours < 10 ? "0" + hours : hours) + ":" + (minutes < 10 ? "0" + minutes : minutes) + ":" + (second < 10 ? "0" + second : second));
            // Reposts itself every second; only removeCallbacksAndMessages in onDestroy stops it.
            handler.postDelayed(this, 1000);
        }
    };

    /**
     * Calendar.getInstance uses the device's default time zone, so this returns the last
     * millisecond of the local day.
     */
    public long getLastTimeOfToday() {
        Calendar cl = Calendar.getInstance();
        cl.set(Calendar.HOUR_OF_DAY, 23);
        cl.set(Calendar.MINUTE, 59);
        cl.set(Calendar.SECOND, 59);
        cl.set(Calendar.MILLISECOND, 999);
        return cl.getTime().getTime();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the self-reposting countdown so it stops updating the header once the activity is
        // destroyed.
        if (handler != null)
            handler.removeCallbacksAndMessages(null);
    }
}
