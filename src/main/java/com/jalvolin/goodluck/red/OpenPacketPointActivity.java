/*
 * Shows the result of opening one packet, identified by the id passed to action. onCreate binds
 * the views and builds an empty list adapter. It then sends two independent requests, each
 * carrying the stored token and that id. The processing response fills the header avatar and the
 * amount opened. The detail response fills the total text and the list of people who opened the
 * packet. The responses may arrive in either order, and an unsuccessful response from either
 * request shows its message and closes the screen.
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
import com.jalvolin.goodluck.app.MyApplication;
import com.jalvolin.goodluck.data.BaseResponse;
import com.jalvolin.goodluck.data.RspHourpacketDetail;
import com.jalvolin.goodluck.data.RspHourpacketProcessing;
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

public class OpenPacketPointActivity extends BaseActivity {
    @BindView(R.id.user_avatar_iv)
    ImageView user_avatar_iv;
    @BindView(R.id.open_money_tv)
    TextView open_money_tv;
    @BindView(R.id.total_money_tv)
    TextView total_money_tv;
    @BindView(R.id.open_money_rly)
    RecyclerView recyclerView;

    private RequestOptions mRequestOptions;
    /**
     * Stays "" until onCreate reads the stored "avatar" preference, and stays "" if none was
     * stored.
     */
    private String avatar = "";
    /**
     * Read from the intent in onCreate; it is null if the activity was started without the "id"
     * extra.
     */
    private String id = "";

    /**
     * Built in initRecyclerView before any request is sent, so the detail callback never finds it
     * null.
     */
    private BaseQuickAdapter<RspHourpacketDetail.ListBean, BaseViewHolder> adapter;

    /**
     * The only extra is the packet id under key "id", which onCreate reads back with the same key.
     */
    public static void action(Context context, String id) {
        Intent intent = new Intent(context, OpenPacketPointActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @OnClick(R.id.back)
    void back() {
        finish();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#F4332D"), Color.parseColor("#F4332D"));
        setContentView(R.layout.activity_open_packet_point_view);
        // Binding must run before initRecyclerView and the requests, since they use the bound
        // recyclerView and text views.
        ButterKnife.bind(this);
        // One circle-crop option set is shared by the header avatar and every row avatar.
        mRequestOptions = RequestOptions.circleCropTransform();
        // The header avatar comes from local preferences, not from the processing response.
        avatar = SharedPreferencesDB.getInstance(MyApplication.getContext()).getString("avatar", "");

        id = getIntent().getStringExtra("id");
        initRecyclerView();
        openHourpacketProcessinge();
        hourpacketHomeDetail();
    }

    /**
     * Assigned only by a successful processing response with non-null data, just before
     * initProcessing reads it.
     */
    private RspHourpacketProcessing hourpacketProcessing;

    private void initProcessing() {
        Glide.with(this).load(avatar).apply(mRequestOptions).into(user_avatar_iv);
        // Prefixing an empty string turns the quota into a String whatever its type, so setText
        // takes it as text.
        open_money_tv.setText("" + hourpacketProcessing.getRedpacket_record().getQuota());
    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        // convert runs for each row as it is bound, filling name, time, amount and avatar from one
        // ListBean.
        adapter = new BaseQuickAdapter<RspHourpacketDetail.ListBean, BaseViewHolder>(R.layout.item_open_packet_point_view) {
            @Override
            protected void convert(BaseViewHolder helper, RspHourpacketDetail.ListBean item) {
                helper.setText(R.id.item_user_name_iv, item.getUser_name());
                helper.setText(R.id.item_open_time_iv, item.getCreation_date());
                // The quota is turned into text the same way as in the header.
                helper.setText(R.id.item_open_money_tv, "" + item.getQuota());
                // A null or empty avatar URL skips the Glide load for that row and clears the
                // avatar a recycled row showed.
                if (!TextUtils.isEmpty(item.getUser_avatar())) {
                    Glide.with(OpenPacketPointActivity.this)
                            .load(item.getUser_avatar())
                            .apply(mRequestOptions)
                            .into((ImageView) helper.getView(R.id.item_user_avatar_iv));
                } else {
                    Glide.with(OpenPacketPointActivity.this).clear((ImageView) helper.getView(R.id.item_user_avatar_iv));
                }
            }
        };
        recyclerView.setAdapter(adapter);
    }

    private void openHourpacketProcessinge() {
        ObserverOnNextListener<BaseResponse<RspHourpacketProcessing>> listener =
                new ObserverOnNextListener<BaseResponse<RspHourpacketProcessing>>() {
                    @Override
                    public void onNext(BaseResponse<RspHourpacketProcessing> rspHourpacketProcessingBaseResponse) {
                        // Success with null data changes nothing on screen, while failure toasts
                        // the server message and finishes, so either request failing first closes
                        // the activity.
                        if (rspHourpacketProcessingBaseResponse.isSuccess()) {
                            if (rspHourpacketProcessingBaseResponse.getData() != null) {
                                hourpacketProcessing = rspHourpacketProcessingBaseResponse.getData();
                                initProcessing();
                            }
                        } else {
                            Toast.makeText(OpenPacketPointActivity.this, rspHourpacketProcessingBaseResponse.getMessage(), Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    }
                };
        // The body holds the token (or "" if none stored) and the packet id, wrapped by HttpAddMap
        // and serialized to a UTF-8 JSON string.
        Map<String, Object> params = new HashMap<>();
        params.put("token", SharedPreferencesDB.getInstance(this).getString("token", ""));
        params.put("id", id);
        HttpAddMap httpAddMap = new HttpAddMap(params);
        String strEntity = JsonUtil.toString(httpAddMap.getMap());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), strEntity);
        // MyObserver forwards the parsed response to the listener's onNext.
        ApiMethods.hourpacketProcessing(body, new MyObserver<>(this, listener));
    }

    private RspHourpacketDetail hourpacketDetail;

    private void hourpacketHomeDetail() {
        ObserverOnNextListener<BaseResponse<RspHourpacketDetail>> listener =
                new ObserverOnNextListener<BaseResponse<RspHourpacketDetail>>() {
                    @Override
                    public void onNext(BaseResponse<RspHourpacketDetail> rspHourpacketDetailBaseResponse) {
                        if (rspHourpacketDetailBaseResponse.isSuccess()) {
                            if (rspHourpacketDetailBaseResponse.getData() != null) {
                                hourpacketDetail = rspHourpacketDetailBaseResponse.getData();
                                // The total is shown as the amount surrounded by fixed text on
                                // both sides.
                                total_money_tv.setText("已抢" + hourpacketDetail.getTotal_amount() + "元");
                                // A null or empty list leaves the adapter's current data
                                // untouched; on first load that data is empty.
                                if (hourpacketDetail.getList() != null && hourpacketDetail.getList().size() > 0) {
                                    adapter.setNewData(hourpacketDetail.getList());
                                }
                            }
                        } else {
                            Toast.makeText(OpenPacketPointActivity.this, rspHourpacketDetailBaseResponse.getMessage(), Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    }
                };
        // Same token-and-id body as the processing request; only the endpoint differs.
        Map<String, Object> params = new HashMap<>();
        params.put("token", SharedPreferencesDB.getInstance(this).getString("token", ""));
        params.put("id", id);
        HttpAddMap httpAddMap = new HttpAddMap(params);
        String strEntity = JsonUtil.toString(httpAddMap.getMap());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), strEntity);
        ApiMethods.hourpacketDetail(body, new MyObserver<>(this, listener));
    }
}
