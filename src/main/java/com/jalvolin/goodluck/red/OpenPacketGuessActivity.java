/*
 * Shows one round taken from the launching intent, lists who has opened it, and counts down to its
 * end. onCreate reads the round bean and the locally stored balance, builds the list, and requests
 * the round's details by id. The detail response stores redpacketBean, fills the list, and either
 * closes the screen when the round is no longer valid or posts the countdown runnable. The
 * runnable reads redpacketBean through endTime, so it is only posted after that field is set. The
 * guess button opens the guess screen when the stored balance covers the cost, and otherwise
 * offers a dialog that restarts the main screen. onDestroy stops the countdown through the shared
 * handler and flag.
 */
package com.jalvolin.goodluck.red;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvolin.goodluck.MainActivity;
import com.jalvolin.goodluck.R;
import com.jalvolin.goodluck.activity.BaseActivity;
import com.jalvolin.goodluck.data.BaseResponse;
import com.jalvolin.goodluck.data.RspCompacketDetail;
import com.jalvolin.goodluck.data.RspPacketHome;
import com.jalvolin.goodluck.http.ApiMethods;
import com.jalvolin.goodluck.http.HttpAddMap;
import com.jalvolin.goodluck.observer.MyObserver;
import com.jalvolin.goodluck.observer.ObserverOnNextListener;
import com.jalvolin.goodluck.utils.JsonUtil;
import com.jalvolin.goodluck.utils.PhoneNumberUtil;
import com.jalvolin.goodluck.utils.SharedPreferencesDB;

import crossoverone.statuslib.StatusUtil;

import java.util.Calendar;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class OpenPacketGuessActivity extends BaseActivity {

    @BindView(R.id.open_guess_rlv)
    RecyclerView recyclerView;
    @BindView(R.id.title_tv)
    TextView title_tv;
    @BindView(R.id.end_time_tv)
    TextView end_time_tv;
    @BindView(R.id.open_guess_btn)
    Button open_guess_btn;

    private BaseQuickAdapter<RspCompacketDetail.ListBean, BaseViewHolder> adapter;
    private RspPacketHome.CurrentBean currentBean;
    private RequestOptions mRequestOptions;
    /**
     * The balance is read once in onCreate and is not refreshed while this screen is open.
     */
    private float amount = 0;
    private SharedPreferencesDB sharedPreferencesDB;
    private RspCompacketDetail.RedpacketBean redpacketBean;
    /**
     * The handler is created on the main thread, so the runnable can update end_time_tv directly.
     */
    private Handler handler = new Handler();
    /**
     * The flag is set only in onDestroy, so a detail response that arrives afterwards cannot
     * restart the countdown.
     */
    private boolean _isTimerRun = false;//为true时不再启动计时
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Remaining whole seconds. endTime() is compared against the clock divided by 1000, so
            // it is taken as seconds here.
            // Stops at zero once the end time has passed.
            int time = Math.max(0, (int) (endTime() - System.currentTimeMillis() / 1000));
            // For example, a time of 3725 gives d 0, h 1, m 2, s 5 and is shown as 01时02分05秒.
            // Whole days are shown as hours.
            int d = time / (24 * 3600);
            int h = (time - (d * 24 * 3600)) / 3600;

            int m = (time - (d * 24 * 3600) - (h * 3600)) / 60;
            int s = time % 60;

            // Days are folded back into hours. For example, 90000 seconds gives d 1 and h 1, so
            // hours is 25 and the text reads 25时00分00秒. Values above 99 hours show three digits.
            int hours = d * 24 + h;
            end_time_tv.setText("本期距离结束还剩" + (hours > 9 ? hours : "0" + hours) + "时" + (m > 9 ? m : "0" + m) + "分" + (s > 9 ? s : "0" + s) + "秒");

            // Reschedules itself every second until the end time or until onDestroy removes the
            // pending callbacks.
            if (time > 0) {
                handler.postDelayed(this, 1000);
            }
        }
    };

    /**
     * The bean travels as a Serializable extra under "bean", which onCreate reads back with the
     * same key.
     */
    public static void action(Context context, RspPacketHome.CurrentBean currentBean) {
        Intent intent = new Intent(context, OpenPacketGuessActivity.class);
        intent.putExtra("bean", currentBean);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#303030"), Color.parseColor("#303030"));
        setContentView(R.layout.activity_open_packet_guess);
        // Binding comes after setContentView so the bound views exist.
        ButterKnife.bind(this);

        sharedPreferencesDB = SharedPreferencesDB.getInstance(this);
        // The balance defaults to 0 when none has been stored.
        amount = sharedPreferencesDB.getFloat("amount", 0);

        // This is null when the activity starts without the extra. initData then skips both the
        // request and the header text.
        currentBean = (RspPacketHome.CurrentBean) getIntent().getSerializableExtra("bean");

        // One circle-crop option set is reused for every avatar load.
        mRequestOptions = RequestOptions.circleCropTransform();
        initRecyclerView();

        // The list is built first because the detail response writes into the adapter.
        initData();
    }

    private void initData() {
        if (currentBean != null) {
            //红包详情
            commonpacketDetail(currentBean.getId());

            title_tv.setText("第" + currentBean.getPacket_no() + "期");
            String quota = PhoneNumberUtil.subZeroAndDot(String.valueOf(currentBean.getAmount()));
            // The button label states the per-guess cost, taken from the round's amount.
            open_guess_btn.setText(quota + "趣赚币猜一次");
        }
    }

    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        adapter = new BaseQuickAdapter<RspCompacketDetail.ListBean, BaseViewHolder>(R.layout.item_open_packet_point_view) {
            @Override
            protected void convert(BaseViewHolder helper, RspCompacketDetail.ListBean item) {
                helper.setText(R.id.item_user_name_iv, item.getUser_name());
                helper.setText(R.id.item_open_time_iv, item.getCreation_date());
                // The money row is hidden in every row of this list.
                helper.setGone(R.id.item_open_money_ll, false);
                // Rows with no avatar URL clear the avatar a recycled row showed.
                if (!TextUtils.isEmpty(item.getUser_avatar())) {
                    Glide.with(OpenPacketGuessActivity.this).load(item.getUser_avatar()).apply(mRequestOptions).into((ImageView) helper.getView(R.id.item_user_avatar_iv));
                } else {
                    Glide.with(OpenPacketGuessActivity.this).clear((ImageView) helper.getView(R.id.item_user_avatar_iv));
                }
            }
        };
        recyclerView.setAdapter(adapter);
    }

    @OnClick({R.id.back, R.id.open_guess_btn})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.open_guess_btn:
                // A stored balance at least the cost opens the guess screen. A smaller one shows
                // the insufficient-balance dialog.
                if (currentBean.getAmount() <= amount) {
                    // The round's id, quota and number are handed to the guess screen.
                    GuessChoiceActivity.action(this, currentBean.getId(), currentBean.getQuota(), currentBean.getPacket_no());
                } else {
                    insufficientMoneyDialog();
                }
                break;
        }
    }

    /**
     * 当前余额不足
     */
    private void insufficientMoneyDialog() {
        // A new dialog is inflated on each click, with no parent, and its prompt is rebuilt from
        // the current cost and stored balance.
        View contentView = LayoutInflater.from(OpenPacketGuessActivity.this).inflate(R.layout.dialog_insufficient_money_view, null);
        final Dialog dialog = new Dialog(OpenPacketGuessActivity.this);
        dialog.setContentView(contentView);

        //背景透明
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        Button get_btn = contentView.findViewById(R.id.get_btn);
        TextView prompt_tv = contentView.findViewById(R.id.prompt_tv);
        String s = "猜红包需要消耗" + PhoneNumberUtil.subZeroAndDot(String.valueOf(currentBean.getAmount()))
                + "趣赚币，您当前可用趣赚币为" + PhoneNumberUtil.subZeroAndDot(String.valueOf(amount)) + "，点击下方按钮获取趣赚币后再来抢吧！";
        prompt_tv.setText(s);

        get_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();

                Intent intent = new Intent(OpenPacketGuessActivity.this, MainActivity.class);
                // Together these flags clear the existing task, so the main screen starts as its
                // only activity and this screen is removed.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });

        dialog.show();
    }


    /**
     * Returns the round's end in seconds: the server's invalid_timestamp when it is non-empty,
     * otherwise the last millisecond of today divided by 1000. It reads redpacketBean, which the
     * countdown only does after the detail response has set it.
     */
    public long endTime() {
        long toDayLastTime = getLastTimeOfToday();
        if (!TextUtils.isEmpty(redpacketBean.getInvalid_timestamp()))
            return Long.parseLong(redpacketBean.getInvalid_timestamp());
        // In seconds, as the server's timestamp is.
        return toDayLastTime / 1000;
    }

    /**
     * Uses the device's default time zone and returns 23:59:59.999 of the current day in epoch
     * milliseconds.
     */
    public long getLastTimeOfToday() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 999);
        return calendar.getTime().getTime();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        _isTimerRun = true;//阻止计时器再次启动
        if (handler != null)
            handler.removeCallbacksAndMessages(null);
    }

    /*
     红包详情
    */
    private void commonpacketDetail(int packet_id) {
        ObserverOnNextListener<BaseResponse<RspCompacketDetail>> observerOnNextListener = new
                ObserverOnNextListener<BaseResponse<RspCompacketDetail>>() {
                    @Override
                    public void onNext(BaseResponse<RspCompacketDetail> baseResponse) {
                        if (baseResponse.isSuccess()) {
                            if (baseResponse.getData() != null) {
                                RspCompacketDetail rspCompacketDetail = baseResponse.getData();
                                // Each successful response replaces the stored round details that
                                // endTime reads.
                                redpacketBean = rspCompacketDetail.getRedpacket();
                                if (rspCompacketDetail.getList() != null && rspCompacketDetail.getList().size() > 0) {
                                    // An empty or null list leaves the current rows in place.
                                    adapter.setNewData(rspCompacketDetail.getList());
                                }
                                if (redpacketBean != null) {
                                    // A packet_valid of 0 closes the screen after a toast. Any
                                    // other value starts the countdown, and handler.post runs its
                                    // first tick right away.
                                    if (redpacketBean.getPacket_valid() == 0) {
                                        toast("本期已结束，请刷新页面后参与哦!");
                                        finish();
                                    } else {
                                        if (!_isTimerRun) handler.post(runnable);
                                    }
                                }
                            }
                        } else {
                            Toast.makeText(OpenPacketGuessActivity.this, baseResponse.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                };
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", SharedPreferencesDB.getInstance(this).getString("token", ""));
        // The id comes from the round bean passed in by action.
        map.put("id", packet_id);
        String json = JsonUtil.toString(new HttpAddMap(map).getMap());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        ApiMethods.commonpacketDetail(body, new MyObserver<BaseResponse<RspCompacketDetail>>(this, observerOnNextListener));
    }

}
