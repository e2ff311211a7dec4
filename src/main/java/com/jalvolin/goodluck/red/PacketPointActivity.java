/*
 * Shows the hourly red packet screen: a list of past packets plus a footer for the current one.
 * onCreate reads the coin balance and the last two claimed packet ids from preferences, then posts
 * the token to the hourpacket home endpoint, whose response fills the list and footer. Tapping an
 * expired past packet, or a current packet whose packet_valid is nonzero, opens a dialog that
 * plays a rewarded video. After the ad reports the reward and closes, a claim request goes out
 * and, on success, the packet id is saved and the screen finishes. A current packet not yet
 * joined, with packet_valid zero, either opens the unpack dialog when the balance covers its cost
 * or sends the user back to the main screen.
 */
package com.jalvolin.goodluck.red;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvolin.goodluck.MainActivity;
import com.jalvolin.goodluck.R;
import com.jalvolin.goodluck.activity.BaseActivity;
import com.jalvolin.goodluck.config.TTAdManagerHolder;
import com.jalvolin.goodluck.data.BaseResponse;
import com.jalvolin.goodluck.data.RspHourpacketHome;
import com.jalvolin.goodluck.data.RspPacketCoin;
import com.jalvolin.goodluck.http.ApiMethods;
import com.jalvolin.goodluck.http.HttpAddMap;
import com.jalvolin.goodluck.observer.MyObserver;
import com.jalvolin.goodluck.observer.ObserverOnNextListener;
import com.jalvolin.goodluck.utils.DataUtils;
import com.jalvolin.goodluck.utils.JsonUtil;
import com.jalvolin.goodluck.utils.PhoneNumberUtil;
import com.jalvolin.goodluck.utils.SharedPreferencesDB;

import crossoverone.statuslib.StatusUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class PacketPointActivity extends BaseActivity {
    private static final String TAG = "PacketPointActivity";
    @BindView(R.id.packet_point_rlv)
    RecyclerView packet_point_rlv;
    /**
     * Rows are past packets; the footer view holds the current packet and the next-time text.
     */
    private BaseQuickAdapter<RspHourpacketHome.ListBean, BaseViewHolder> adapter;
    /**
     * Inflated once in initRecyclerView and filled later by initFooterView when the home data
     * arrives.
     */
    private View bottomView;
    private SharedPreferencesDB sharedPreferencesDB;
    /**
     * Read once in onCreate from the "amount" preference, defaulting to 0, and not refreshed while
     * the screen is open.
     */
    private float amount = 0.00f;      //可用趣赚币余额
    private RspHourpacketHome hourpacketHome;
    /**
     * Null until the home response arrives, and stays null if that response has no current packet;
     * the footer click handler reads it.
     */
    private RspHourpacketHome.CurrentBean currentBean;
    /**
     * Only one id is remembered: a later successful claim for another expired packet overwrites
     * it, so the item click compares against the latest claim only.
     */
    private int overdue_id = 0;        //已经领取过的过期红包id
    private int valid_id = 0;          //已经领取过赠送趣赚币的已领完红包id
    /**
     * These defaults apply only when the extras are missing; action always supplies both.
     */
    private int adpacket_reward_coin = 2000;       //红包奖励的趣赚币
    private int adpacket_reward_max_count = 10;    //可获取红包的最大次数

    /**
     * 开启Activity
     */
    public static void action(Context mContext, int coin, int maxNum) {
        // Callers pass the reward coin count and the maximum count; onCreate reads them back under
        // the same keys.
        Intent intent = new Intent(mContext, PacketPointActivity.class);
        intent.putExtra("coin", coin);
        intent.putExtra("maxNum", maxNum);
        mContext.startActivity(intent);
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#303030"), Color.parseColor("#303030"));
        setContentView(R.layout.activity_packet_point);
        ButterKnife.bind(this);

        // Balance and claimed ids are read only here; after a claim the screen finishes, so a
        // newly saved id takes effect on the next launch.
        sharedPreferencesDB = SharedPreferencesDB.getInstance(this);
        amount = sharedPreferencesDB.getFloat("amount", 0.00f);
        overdue_id = sharedPreferencesDB.getInt("overdue_id", 0);
        valid_id = sharedPreferencesDB.getInt("valid_id", 0);

        //红包奖励的趣赚币
        adpacket_reward_coin = getIntent().getIntExtra("coin", 2000);
        //可获取红包的最大次数
        adpacket_reward_max_count = getIntent().getIntExtra("maxNum", 10);
        // The adapter and footer must exist before the request, because its response writes into
        // both.
        initRecyclerView();

        getHourpacketHome();
    }

    private void initRecyclerView() {
        // Inflated without a parent because the adapter attaches it as a footer.
        bottomView = LayoutInflater.from(this).inflate(R.layout.bottom_packet_point_view, null);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        packet_point_rlv.setLayoutManager(linearLayoutManager);

        adapter = new BaseQuickAdapter<RspHourpacketHome.ListBean, BaseViewHolder>(R.layout.item_packet_point_view) {
            @Override
            protected void convert(BaseViewHolder helper, RspHourpacketHome.ListBean bean) {
                // The row title formats the packet_no through DataUtils as a date down to the
                // hour.
                helper.setText(R.id.item_point_time_tv, "趣赚" + DataUtils.dateFormat(DataUtils.toDate(bean.getPacket_no()), "yyyy年MM月dd日 HH点") + "红包");
                // user_join 0 marks a past packet the user did not join, shown as expired with a
                // coin offer; any other value shows the amount won from packet_hits.
                if (bean.getUser_join() == 0) {
                    helper.setBackgroundRes(R.id.item_point_status_ll, R.drawable.ic_point_expire);
                    helper.setText(R.id.item_point_status_tv, "红包已过期，领取趣赚币");
                    helper.setImageResource(R.id.item_point_status_iv, R.drawable.ic_point_expire_coin);

                } else {
                    helper.setBackgroundRes(R.id.item_point_status_ll, R.drawable.ic_point_robbed);
                    helper.setText(R.id.item_point_status_tv, "抢到" + bean.getPacket_hits() + "元");
                    helper.setImageResource(R.id.item_point_status_iv, R.drawable.ic_point_robbed_coin);
                }
            }
        };

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                RspHourpacketHome.ListBean listBean = (RspHourpacketHome.ListBean) adapter.getItem(position);
                int id = listBean.getId();
                // Only expired rows react; a joined row's click does nothing. A row whose id
                // equals the saved overdue_id also does nothing, so the same expired packet is not
                // offered again after its claim.
                if (listBean.getUser_join() == 0) {
                    if (id != overdue_id){
                        // Flag 0 tells the claim step to store the id under overdue_id.
                        packetVideoDialog(0, id);
                    }
                }
            }
        });
        // The footer is added before the adapter is set, so it is in place before any data
        // arrives.
        adapter.addFooterView(bottomView);
        packet_point_rlv.setAdapter(adapter);
    }

    /**
     * Called only after hourpacketHome is assigned, so the next-time text is available; with no
     * current packet the footer keeps its inflated look apart from that text.
     */
    private void initFooterView() {
        TextView red_next_time_tv = bottomView.findViewById(R.id.red_next_time_tv);
        red_next_time_tv.setText(hourpacketHome.getNexttime());

        LinearLayout item_point_status_ll = bottomView.findViewById(R.id.item_point_status_ll);
        ImageView item_point_status_iv = bottomView.findViewById(R.id.item_point_status_iv);
        TextView item_point_status_tv = bottomView.findViewById(R.id.item_point_status_tv);
        TextView item_point_time_tv = bottomView.findViewById(R.id.item_point_time_tv);

        if (currentBean != null) {

            // Not yet joined: the footer shows a closed packet and becomes clickable. Joined: it
            // shows the amount won and no click listener is set here.
            if (currentBean.getUser_join() == 0) {
                item_point_status_ll.setBackground(getResources().getDrawable(R.drawable.ic_point_packet));
                item_point_status_tv.setText("恭喜发财，大吉大利");
                item_point_status_iv.setImageResource(R.drawable.ic_point_packet_packet);

                item_point_status_ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The current packet's id is a string, parsed here; a non-numeric id would
                        // throw NumberFormatException.
                        int id = Integer.parseInt(currentBean.getId());
                        // packet_valid 0 leads to the balance check; any other value leads to the
                        // video reward dialog for this packet.
                        if (currentBean.getPacket_valid() == 0) {
                            // The balance must cover the cost. For example, a cost of 100 with a
                            // balance of exactly 100 opens the packet.
                            if (currentBean.getPacket_amount() <= amount) {
                                //  余额足够，弹出拆红包弹窗
                                openRedEnvelopeDialog();
                            } else {
                                //  余额不足
                                insufficientMoneyDialog();
                            }
                        } else {
                            // Skipped if this packet's reward was already claimed; flag 1 makes
                            // the claim step store the id under valid_id.
                            if (id != valid_id) {
                                packetValidVideoDialog(1, id);
                            }
                        }
                    }
                });
            } else {
                item_point_status_ll.setBackground(getResources().getDrawable(R.drawable.ic_point_robbed));
                item_point_status_tv.setText("抢到" + currentBean.getPacket_hits() + "元");
                item_point_status_iv.setImageResource(R.drawable.ic_point_robbed_coin);
            }

            // The title is set whether or not the user joined the current packet.
            item_point_time_tv.setText("趣赚" + DataUtils.dateFormat(DataUtils.toDate(currentBean.getPacket_no()), "yyyy年MM月dd日 HH点") + "红包");
        }
    }

    @OnClick(R.id.back)
    void back() {
        finish();
    }

    /**
     * 提示趣赚币不足
     */
    private void insufficientMoneyDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_insufficient_money_view, null);
        Dialog dialog = new Dialog(this);
        dialog.setContentView(view);
        // A transparent window background leaves only the inflated layout's own look visible; all
        // four dialogs here use the same setup.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        Button get_btn = view.findViewById(R.id.get_btn);
        TextView prompt_tv = view.findViewById(R.id.prompt_tv);

        // Both cost and balance pass through PhoneNumberUtil.subZeroAndDot before display.
        prompt_tv.setText("抢红包需要消耗" + PhoneNumberUtil.subZeroAndDot(String.valueOf(currentBean.getPacket_amount())) + "趣赚币，您当前可用趣赚币为" + PhoneNumberUtil.subZeroAndDot(String.valueOf(amount)) + "，点击下方按钮获取趣赚币后再来抢吧！");

        get_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                Intent intent = new Intent(PacketPointActivity.this, MainActivity.class);
                // NEW_TASK with CLEAR_TASK starts MainActivity in a fresh task, removing this
                // screen as well.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });
        dialog.show();
    }

    /**
     * 打开红包弹窗
     */
    private void openRedEnvelopeDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_open_red_envelope_view, null);
        Dialog dialog = new Dialog(this);
        dialog.setContentView(view);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        ImageView open_iv = view.findViewById(R.id.open_iv);
        ImageView close_iv = view.findViewById(R.id.close_iv);
        TextView open_tv = view.findViewById(R.id.open_tv);

        open_tv.setText("本次拆红包将消耗" + PhoneNumberUtil.subZeroAndDot(String.valueOf(currentBean.getPacket_amount())) + "趣赚币");

        close_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        open_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // The unpacking itself happens in OpenPacketPointActivity; this screen passes only
                // the current packet id and stays open.
                OpenPacketPointActivity.action(PacketPointActivity.this, currentBean.getId());
            }
        });
        dialog.show();
    }

    /**
     * 红包已领完，播放视频领取赠送的趣赚币
     */
    private void packetValidVideoDialog(int flag, int id) {
        // Reuses the insufficient-money layout, changing only its text and button label.
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_insufficient_money_view, null);
        Dialog dialog = new Dialog(this);
        dialog.setContentView(view);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        Button get_btn = view.findViewById(R.id.get_btn);
        TextView prompt_tv = view.findViewById(R.id.prompt_tv);

        prompt_tv.setText("当前红包已被领完，系统赠送您" + adpacket_reward_coin + "趣赚币，点击下方播放视频领取");
        get_btn.setText("领取趣赚币");

        get_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // flag and id pass unchanged through the ad flow to hourpacketProcessingBefore.
                loadRewardVideoAd(flag, id);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * 红包已过期，播放视频领取赠送的趣赚币
     */
    private void packetVideoDialog(int flag, int id) {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_insufficient_money_view, null);
        Dialog dialog = new Dialog(this);
        dialog.setContentView(view);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        Button get_btn = view.findViewById(R.id.get_btn);
        TextView prompt_tv = view.findViewById(R.id.prompt_tv);

        prompt_tv.setText("当前红包已过期，系统赠送您" + adpacket_reward_coin + "趣赚币，点击下方播放视频领取");
        get_btn.setText("领取趣赚币");

        get_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadRewardVideoAd(flag, id);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    //加载并播放激励视频
    private void loadRewardVideoAd(int flag, int id) {
        // A new TTAdNative is created for each request from the shared TTAdManagerHolder.
        TTAdNative mTTAdNative = TTAdManagerHolder.get().createAdNative(getApplicationContext());

        // The slot asks for a vertical video; load failures are only logged, so no claim is sent.
        mTTAdNative.loadRewardVideoAd(new AdSlot.Builder()
                .setCodeId("923765237") //广告位id
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setOrientation(TTAdConstant.VERTICAL)//期望视频的播放方向：竖屏
                .setRewardName("趣赚币") //奖励的名称
                .setRewardAmount(1)  //奖励的数量
                .setUserID("")//用户id
                .setMediaExtra("media_extra") //附加参数
                .build(), new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.i(TAG, "激励视频广告加载出错" + code + "--------" + message);
            }

            @Override
            public void onRewardVideoCached() {
                Log.i(TAG, "RewardVideo video cached");
            }

            // Once loaded, the ad gets its listener and is shown at once, without waiting for
            // onRewardVideoCached.
            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                //设置广告互动监听回调
                ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    // Per-ad flag, false until onRewardVerify reports success; onAdClose reads it.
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
                        // The claim goes out when the ad closes, and only if onRewardVerify
                        // reported the reward earned before that.
                        if (rewardVerified) {
                            hourpacketProcessingBefore(flag, id);
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                    }

                    @Override
                    public void onVideoError() {
                        Log.i(TAG, "onVideoError");
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                        // Stores the SDK's verdict; a false value leaves the reward unclaimed when
                        // the ad closes.
                        rewardVerified = rewardVerify;
                    }

                    @Override
                    public void onSkippedVideo() {
                        Log.i(TAG, "onSkippedVideo");
                    }
                });

                //展示广告
                ad.showRewardVideoAd(PacketPointActivity.this);
            }
        });
    }


    /**
     * 整点红包：查询首页数据
     */
    private void getHourpacketHome() {

        // On success with data, stores the response and current packet, replaces list rows only
        // when the list is non-empty, then builds the footer. Null data leaves the screen
        // unchanged; a failure shows the server message.
        ObserverOnNextListener<BaseResponse<RspHourpacketHome>> newsObserver = new ObserverOnNextListener<BaseResponse<RspHourpacketHome>>() {
            @Override
            public void onNext(BaseResponse<RspHourpacketHome> response) {
                if (response.isSuccess()) {
                    if (response.getData() != null) {
                        hourpacketHome = response.getData();

                        currentBean = hourpacketHome.getCurrent();

                        if (hourpacketHome.getList() != null && hourpacketHome.getList().size() > 0) {
                            adapter.setNewData(hourpacketHome.getList());
                        }

                        initFooterView();
                    }

                } else {
                    Toast.makeText(PacketPointActivity.this, response.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        };

        // The body is the token, read from preferences with an empty default, wrapped by
        // HttpAddMap and sent as JSON.
        HashMap<String, Object> paramMap = new HashMap<>();
        SharedPreferencesDB sharedPreferencesDB = SharedPreferencesDB.getInstance(this);
        String token = sharedPreferencesDB.getString("token", "");
        paramMap.put("token", token);

        HttpAddMap httpAddMap = new HttpAddMap(paramMap);
        Map<String, Object> data = httpAddMap.getMap();
        String dataStr = JsonUtil.toString(data);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), dataStr);

        ApiMethods.hourpacketHome(requestBody, new MyObserver<>(this, newsObserver));
    }

    /**
     * 整点红包：看完视频后领取赠送的趣赚币
     */
    private void hourpacketProcessingBefore(int flag, int id) {

        // On success with data, the id is saved under overdue_id for flag 0 or valid_id for any
        // other flag, the coin count from the response is shown, and the screen finishes. Null
        // data leaves the screen open with nothing saved.
        ObserverOnNextListener<BaseResponse<RspPacketCoin>> newsObserver = new ObserverOnNextListener<BaseResponse<RspPacketCoin>>() {
            @Override
            public void onNext(BaseResponse<RspPacketCoin> response) {
                if (response.isSuccess()) {
                    if (response.getData() != null) {
                        int packet_coin = response.getData().getPacket_coin();
                        if (flag == 0) {
                            // This refers to the activity's field, since the local variable of the
                            // same name is declared after this class.
                            sharedPreferencesDB.setInt("overdue_id", id);
                        } else {
                            sharedPreferencesDB.setInt("valid_id", id);
                        }
                        toast("获得" + packet_coin + "趣赚币");
                        // Finishing means the next launch rereads the saved id, which hides the
                        // claimed packet's offer.
                        finish();
                    }

                } else {
                    Toast.makeText(PacketPointActivity.this, response.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        };

        // Only the token goes in the request body; flag and id stay on the device and are used
        // only in onNext above.
        HashMap<String, Object> paramMap = new HashMap<>();
        SharedPreferencesDB sharedPreferencesDB = SharedPreferencesDB.getInstance(this);

        String token = sharedPreferencesDB.getString("token", "");

        paramMap.put("token", token);

        HttpAddMap httpAddMap = new HttpAddMap(paramMap);
        Map<String, Object> data = httpAddMap.getMap();
        String dataStr = JsonUtil.toString(data);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), dataStr);

        ApiMethods.hourpacketProcessingBefore(requestBody, new MyObserver<>(this, newsObserver));
    }

}
