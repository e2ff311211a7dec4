/*
 * Withdrawal screen that shows the balance passed in the intent, the linked payout account and a
 * two-column grid of amount choices, then sends a withdraw request for the chosen amount. onCreate
 * binds views, registers with EventBus, reads the intent extras, requests user info and builds the
 * grid with default amounts, which a successful user-info response replaces. The fields balance,
 * amount, ali_account and ali_realname are shared state. Each time amount is reassigned, wdTv runs
 * next, enabling the withdraw button only when balance covers amount. A BIND_ALIC_SUCCESS event
 * from another screen updates the account shown.
 */
package com.jalvolin.goodluck.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvolin.goodluck.R;
import com.jalvolin.goodluck.adapter.AmountAdapter;
import com.jalvolin.goodluck.app.MyApplication;
import com.jalvolin.goodluck.data.BaseResponse;
import com.jalvolin.goodluck.data.EventMessage;
import com.jalvolin.goodluck.data.RspUserInfo;
import com.jalvolin.goodluck.http.ApiMethods;
import com.jalvolin.goodluck.http.HttpAddMap;
import com.jalvolin.goodluck.observer.MyObserver;
import com.jalvolin.goodluck.observer.ObserverOnNextListener;
import com.jalvolin.goodluck.utils.DialogUtils;
import com.jalvolin.goodluck.utils.JsonUtil;
import com.jalvolin.goodluck.utils.SharedPreferencesDB;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WithdrawActivity extends BaseActivity implements AmountAdapter.OnItemClickListener {

    @BindView(R.id.wd_account_tv)
    TextView wd_account_tv;

    @BindView(R.id.binding_iv)
    ImageView binding_iv;

    @BindView(R.id.amount_rv)
    RecyclerView amount_rv;

    @BindView(R.id.all_amount_tv)
    TextView all_amount_tv;

    @BindView(R.id.wd_tv)
    TextView wd_tv;

    @BindView(R.id.wd_account_prompt_tv)
    TextView wd_account_prompt_tv;

    @BindView(R.id.alipay_ll)
    LinearLayout alipay_ll;

    @BindView(R.id.wxpay_ll)
    LinearLayout wxpay_ll;

    private AmountAdapter adapter;
    /**
     * Amount choices as numeric strings, handed to AmountAdapter; it is always cleared and
     * refilled in place, and a change after the adapter exists is followed by
     * notifyDataSetChanged.
     */
    private List<String> list = new ArrayList<>();

    /**
     * balance comes from the intent; amount starts at 0, so the first wdTv call in initData
     * enables the button for any non-negative balance until initRecyclerView sets a real amount.
     */
    private float balance = 0;
    private float amount = 0;
    private String ali_account = "";
    private String ali_realname = "";

    /**
     * Tag matched in onEventCompleteMessage; its payload is the account and real name joined by
     * '|'.
     */
    public static final String BIND_ALIC_SUCCESS = "bind_alic_success";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw);
        ButterKnife.bind(this);

        // Paired with unregister in onDestroy; without that the default bus would keep referencing
        // this activity after it finishes.
        EventBus.getDefault().register(this);

        initData();

        // The user-info callback uses adapter, which initRecyclerView creates on the next line, so
        // that callback must not run before onCreate returns.
        getUserInfo();

        initRecyclerView();
    }

    private void initData() {
        if (getIntent() != null) {
            // A missing extra gives 0, so the label reads "￥ 0.0" because the float is appended
            // with its default string form.
            balance = getIntent().getFloatExtra("balance", 0);

            all_amount_tv.setText("￥ " + balance);

            // Either extra may be null; alipayView treats null the same as empty through
            // TextUtils.isEmpty.
            ali_account = getIntent().getStringExtra("ali_account");
            ali_realname = getIntent().getStringExtra("ali_realname");
        }

        alipayView();

        wdTv();

    }

    private void alipayView() {
        // Both account and real name must be non-empty to display them; otherwise a bind prompt is
        // shown in the bind text colour.
        if (!TextUtils.isEmpty(ali_account) && !TextUtils.isEmpty(ali_realname)) {
            wd_account_tv.setText(ali_account + " " + ali_realname);
            wd_account_tv.setTextColor(getResources().getColor(R.color.text_color));
            wd_account_prompt_tv.setText(getResources().getString(R.string.wd_tip1));
        } else {
            wd_account_tv.setText(getResources().getString(R.string.wd_tip2));
            wd_account_prompt_tv.setText(getResources().getString(R.string.wd_tip3));
            wd_account_tv.setTextColor(getResources().getColor(R.color.bind_text_color));
        }
    }

    private void wdTv() {
        // Example: balance 50 and amount 60 gives 50 < 60, so the disabled text and background are
        // shown and setClickable(false) stops taps from reaching wdClick; balance 60 would enable
        // it.
        if (balance >= amount) {
            wd_tv.setText(getResources().getString(R.string.wd_tip4));
            wd_tv.setTextColor(getResources().getColor(R.color.white));
            wd_tv.setBackground(getDrawable(R.drawable.bg_wd_btn_yes_shape));
            wd_tv.setClickable(true);
        } else {
            wd_tv.setText(getResources().getString(R.string.wd_tip5));
            wd_tv.setTextColor(getResources().getColor(R.color.amount_text_color));
            wd_tv.setBackground(getDrawable(R.drawable.bg_wd_btn_no_shape));
            wd_tv.setClickable(false);
        }
    }

    private void initRecyclerView() {
        // Alipay starts selected, matching the account text alipayView has just set.
        alipay_ll.setSelected(true);
        wxpay_ll.setSelected(false);

        // Defaults used until the user-info response supplies its own list; the first entry is
        // preselected.
        list.clear();
        list.add("20");
        list.add("60");
        list.add("100");
        list.add("200");
        // Example: list.get(0) is "20", so amount becomes 20.0, and a balance of 15 leaves the
        // button disabled.
        amount = Float.parseFloat(list.get(0));
        wdTv();

        //设置layoutManager 设置格局
        GridLayoutManager manager = new GridLayoutManager(this, 2);
        amount_rv.setLayoutManager(manager);

        adapter = new AmountAdapter(list, this);
        amount_rv.setAdapter(adapter);
        // Taps on an amount come back to onItemClick in this activity.
        adapter.setOnItemClickListener(this);
    }

    @OnClick(R.id.back)
    void backClick() {
        finish();
    }

    @OnClick(R.id.binding_rl)
    void bindingRlClick() {
        // Passes the current account and name; the updated values return through the
        // BIND_ALIC_SUCCESS event, not through an activity result.
        Intent intent = new Intent(this, BindAlicActivity.class);
        intent.putExtra("ali_realname", ali_realname);
        intent.putExtra("ali_account", ali_account);
        startActivity(intent);
    }

    @OnClick(R.id.wd_tv)
    void wdClick() {
        withdrawAdd();
    }

    @OnClick(R.id.withdrawal_instructions_tv)
    void withdrawalInstructionsTvClick() {
        DialogUtils.showwithdrawalInstructionsDialog(this);
    }

    @OnClick(R.id.alipay_ll)
    void alipayLlClick() {
        // Reselecting Alipay restores the account text that the WeChat option replaced.
        alipay_ll.setSelected(true);
        wxpay_ll.setSelected(false);
        alipayView();
    }

    @OnClick(R.id.wxpay_ll)
    void wxpayLlClick() {
        alipay_ll.setSelected(false);
        wxpay_ll.setSelected(true);
        // Only the text changes here; the colour and the prompt line keep whatever alipayView last
        // set.
        wd_account_tv.setText(getResources().getString(R.string.wd_tip6));
    }

    @Override
    public void onItemClick(int position) {
        // Marks the tapped entry as selected, then recomputes the button state for its amount.
        adapter.setSelectedPosition(position);
        // Entries must parse as floats; Float.parseFloat throws NumberFormatException for any
        // other string, including one from the server list.
        amount = Float.parseFloat(list.get(position));
        wdTv();
    }

    private void withdrawAdd() {
        // Success shows a toast and closes the screen; failure shows the server message and leaves
        // the screen open.
        ObserverOnNextListener mOnNextListener = new ObserverOnNextListener<BaseResponse>() {
            @Override
            public void onNext(BaseResponse data) {
                if (data.isSuccess()) {
                    Toast.makeText(WithdrawActivity.this, getResources().getString(R.string.wd_tip7), Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    Toast.makeText(WithdrawActivity.this, data.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        };

        HashMap<String, Object> map = new HashMap<>();
        // An absent token is sent as an empty string.
        map.put("token", SharedPreferencesDB.getInstance(this).getString("token", ""));
        map.put("amount", amount);
        map.put("type", 1);
        String json = JsonUtil.toString(new HttpAddMap(map).getMap());
        // Sent as a JSON request body with a UTF-8 charset.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        ApiMethods.withdrawAdd(requestBody, new MyObserver<BaseResponse>(this, mOnNextListener));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so the views can be updated directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventCompleteMessage(EventMessage event) {
        // getTag() must be non-null, since equals is called on it.
        if (event.getTag().equals(BIND_ALIC_SUCCESS)) {
            String s = (String) event.getObj();
            // Splits at the first '|': "acct|name" gives account "acct" and name "name"; "acct|"
            // gives an empty name, and a payload without '|' leaves both fields unchanged.
            if (s.contains("|")) {
                ali_account = s.substring(0, s.indexOf("|"));
                ali_realname = s.substring(s.indexOf("|") + 1);
            }

            // Same display rule as alipayView, applied to the values just parsed.
            if (!TextUtils.isEmpty(ali_account) && !TextUtils.isEmpty(ali_realname)) {
                wd_account_tv.setText(ali_account + " " + ali_realname);
                wd_account_tv.setTextColor(getResources().getColor(R.color.text_color));
                wd_account_prompt_tv.setText(getResources().getString(R.string.wd_tip1));
            } else {
                wd_account_tv.setText(getResources().getString(R.string.wd_tip2));
                wd_account_prompt_tv.setText(getResources().getString(R.string.wd_tip3));
                wd_account_tv.setTextColor(getResources().getColor(R.color.bind_text_color));
            }
        }
    }

    private void getUserInfo() {
        // A successful response with a non-null user info and a non-empty withdraw_amount list
        // replaces the choices and preselects its first entry; otherwise the defaults stay, and
        // only a failed response shows a toast.
        ObserverOnNextListener mOnNextListener = new ObserverOnNextListener<BaseResponse<RspUserInfo>>() {
            @Override
            public void onNext(BaseResponse<RspUserInfo> data) {
                if (data.isSuccess()) {
                    RspUserInfo rsp = data.getData();
                    if (rsp == null || rsp.getUserinfo() == null|| rsp.getWithdraw_amount() == null || rsp.getWithdraw_amount().size() <=0) {
                        return;
                    }

                    // Refilled in place so the adapter sees the new entries once
                    // notifyDataSetChanged runs.
                    list.clear();
                    list.addAll(rsp.getWithdraw_amount());
                    amount = Float.parseFloat(list.get(0));
                    wdTv();
                    adapter.notifyDataSetChanged();
                } else {
                    Toast.makeText(WithdrawActivity.this, data.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        };

        HashMap<String, Object> map = new HashMap<>();
        map.put("token", SharedPreferencesDB.getInstance(MyApplication.getContext()).getString("token", ""));
        String json = JsonUtil.toString(new HttpAddMap(map).getMap());
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        ApiMethods.userInfo(requestBody, new MyObserver<BaseResponse<RspUserInfo>>(this, mOnNextListener));
    }
}
