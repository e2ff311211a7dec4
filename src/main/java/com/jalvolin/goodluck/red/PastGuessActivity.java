/*
 * Shows the participants of one past packet period. The period arrives as a serialized
 * RspPacketHits.ListBean in the "bean" extra; its packet_no and quota fill the title and amount,
 * and its id is sent with the token to the packet detail endpoint. The response's list fills a
 * RecyclerView where each row shows a user's name, time and circular avatar, with a marker for the
 * winner.
 */
package com.jalvolin.goodluck.red;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.jalvolin.goodluck.R;
import com.jalvolin.goodluck.activity.BaseActivity;
import com.jalvolin.goodluck.data.BaseResponse;
import com.jalvolin.goodluck.data.RspCompacketDetail;
import com.jalvolin.goodluck.data.RspPacketHits;
import com.jalvolin.goodluck.http.ApiMethods;
import com.jalvolin.goodluck.http.HttpAddMap;
import com.jalvolin.goodluck.observer.MyObserver;
import com.jalvolin.goodluck.observer.ObserverOnNextListener;
import com.jalvolin.goodluck.utils.JsonUtil;
import com.jalvolin.goodluck.utils.SharedPreferencesDB;

import crossoverone.statuslib.StatusUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class PastGuessActivity extends BaseActivity {

    @BindView(R.id.past_guess_rlv)
    RecyclerView recyclerView;
    @BindView(R.id.title_tv)
    TextView title_tv;
    @BindView(R.id.past_guess_money_tv)
    TextView past_guess_money_tv;
    private BaseQuickAdapter<RspCompacketDetail.ListBean, BaseViewHolder> adapter;
    /**
     * Null when the "bean" extra is missing, in which case initData sends no request and the
     * screen stays empty.
     */
    private RspPacketHits.ListBean listBean;

    /**
     * One circle-crop option set is reused for every avatar load.
     */
    private RequestOptions mRequestOptions;

    /**
     * 开启Activity
     */
    public static void action(Context mContext, RspPacketHits.ListBean listBean) {
        Intent intent = new Intent(mContext, PastGuessActivity.class);
        intent.putExtra("bean", listBean);
        mContext.startActivity(intent);
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#303030"), Color.parseColor("#303030"));
        setContentView(R.layout.activity_past_guess);
        ButterKnife.bind(this);

        listBean = (RspPacketHits.ListBean) getIntent().getSerializableExtra("bean");

        //头像圆形裁剪
        mRequestOptions = RequestOptions.circleCropTransform();

        // The adapter is created before the request so the response can write rows into it.
        initRecyclerView();

        initData();
    }

    private void initData() {
        if (listBean != null){
            commonpacketDetail(listBean.getId());

            title_tv.setText("第" + listBean.getPacket_no() + "期");
            past_guess_money_tv.setText("¥" + listBean.getQuota());
        }
    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);

        adapter = new BaseQuickAdapter<RspCompacketDetail.ListBean, BaseViewHolder>(R.layout.item_open_packet_point_view) {
            @Override
            protected void convert(BaseViewHolder helper, RspCompacketDetail.ListBean bean) {
                // packet_hits 1 shows the winning icon; any other value removes it from the
                // layout.
                if (bean.getPacket_hits() == 1){
                    helper.setGone(R.id.guess_winning_iv, true);
                }else {
                    helper.setGone(R.id.guess_winning_iv, false);
                }
                helper.setText(R.id.item_user_name_iv, bean.getUser_name());
                helper.setText(R.id.item_open_time_iv, bean.getCreation_date());
                // The money row of the shared item layout is always hidden on this screen.
                helper.setGone(R.id.item_open_money_ll, false);
                // With an empty avatar URL no Glide load is started for that row.
                if (!TextUtils.isEmpty(bean.getUser_avatar())) {
                    Glide.with(PastGuessActivity.this).load(bean.getUser_avatar()).apply(mRequestOptions).into((ImageView) helper.getView(R.id.item_user_avatar_iv));
                }
            }
        };
        recyclerView.setAdapter(adapter);
    }

    @OnClick(R.id.back)
    void back() {
        finish();
    }


    /**
     * 获取单期红包详情
     */
    private void commonpacketDetail(int id) {

        ObserverOnNextListener<BaseResponse<RspCompacketDetail>> newsObserver = new ObserverOnNextListener<BaseResponse<RspCompacketDetail>>() {
            @Override
            public void onNext(BaseResponse<RspCompacketDetail> response) {
                if (response.isSuccess()) {
                    if (response.getData() != null) {
                        RspCompacketDetail rspCompacketDetail = response.getData();
                        // An empty or null list keeps the rows already shown.
                        if (rspCompacketDetail.getList() != null && rspCompacketDetail.getList().size() > 0){
                            adapter.setNewData(rspCompacketDetail.getList());
                        }
                    }

                } else {
                    Toast.makeText(PastGuessActivity.this, response.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        };

        HashMap<String, Object> paramMap = new HashMap<>();
        SharedPreferencesDB sharedPreferencesDB = SharedPreferencesDB.getInstance(this);
        String token = sharedPreferencesDB.getString("token", "");
        paramMap.put("token", token);
        // The period id from the intent selects which packet's details the server returns.
        paramMap.put("id", id);

        HttpAddMap httpAddMap = new HttpAddMap(paramMap);
        Map<String, Object> data = httpAddMap.getMap();
        String dataStr = JsonUtil.toString(data);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), dataStr);

        ApiMethods.commonpacketDetail(requestBody, new MyObserver<>(this, newsObserver));
    }

}
