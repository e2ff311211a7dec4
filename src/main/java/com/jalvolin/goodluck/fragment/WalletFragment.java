/*
 * Personal-center screen that shows the user's avatar, nickname, invitation code, balance and
 * points, and links to the withdrawal, mall, invitation and settings screens. onCreateView binds
 * the views, hides the money views when MyApplication.moneySwitch is off, sets MY_VG_HEIGHT and
 * starts the slide of my_vg. Each onResume posts a userInfo request; a successful response stores
 * userinfoBean and fills the views through initData. Most click handlers read userinfoBean and do
 * nothing while it is null, so taps before the first successful response are ignored. The sign-in
 * button posts a daySign request and shows the returned rules in a dialog.
 */
package com.jalvolin.goodluck.fragment;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jalvolin.goodluck.R;
import com.jalvolin.goodluck.activity.InviteFriendsActivity;
import com.jalvolin.goodluck.activity.LeaderboardActivity;
import com.jalvolin.goodluck.activity.MallActivity;
import com.jalvolin.goodluck.activity.PersonalInforActivity;
import com.jalvolin.goodluck.activity.SettingActivity;
import com.jalvolin.goodluck.activity.WebViewActivity;
import com.jalvolin.goodluck.activity.WithdrawActivity;
import com.jalvolin.goodluck.activity.WithdrawProgressActivity;
import com.jalvolin.goodluck.app.MyApplication;
import com.jalvolin.goodluck.data.BaseResponse;
import com.jalvolin.goodluck.data.RspDaySign;
import com.jalvolin.goodluck.data.RspUserInfo;
import com.jalvolin.goodluck.http.ApiMethods;
import com.jalvolin.goodluck.http.HttpAddMap;
import com.jalvolin.goodluck.observer.MyObserver;
import com.jalvolin.goodluck.observer.ObserverOnNextListener;
import com.jalvolin.goodluck.utils.ClipboardUtils;
import com.jalvolin.goodluck.utils.DialogUtils;
import com.jalvolin.goodluck.utils.DpUtil;
import com.jalvolin.goodluck.utils.JsonUtil;
import com.jalvolin.goodluck.utils.PhoneNumberUtil;
import com.jalvolin.goodluck.utils.SharedPreferencesDB;
import com.jalvolin.goodluck.view.MyViewGroup;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 个人中心
 */
public class WalletFragment extends BaseFragment {

    /**
     * 头像
     */
    @BindView(R.id.user_avatar_iv)
    ImageView user_avatar_iv;
    /**
     * 昵称
     */
    @BindView(R.id.user_name_tv)
    TextView user_name_tv;
    /**
     * 邀请码
     */
    @BindView(R.id.invitation_code)
    TextView invitation_code;
    /**
     * 可提现余额
     */
    @BindView(R.id.balance)
    TextView balance;
    /**
     * 积分
     */
    @BindView(R.id.exchange)
    TextView exchange;

    /**
     * 折线和金额
     */

    @BindView(R.id.line_iv)
    ImageView line_iv;

    /**
     * 可提现余额
     */
    @BindView(R.id.balance_rl)
    RelativeLayout balance_rl;

    /**
     * 排行榜
     */
    @BindView(R.id.leaderboard_tv)
    TextView leaderboard_tv;

    /**
     * 绑定根视图
     */
    @BindView(R.id.my_vg)
    MyViewGroup my_vg;

    /**
     * Captured once in initMyViewGroup; the drag listener edits its topMargin and reapplies it to
     * my_vg on each call.
     */
    private ViewGroup.MarginLayoutParams params;
    /**
     * 视图顶部偏移的高度(dp)，控制视图进入和退出的动画
     */
    public static int MY_VG_HEIGHT = 200;

    /**
     * 用户基本信息
     */
    private RspUserInfo.UserinfoBean userinfoBean;

    /**
     * 提现
     */
    @BindView(R.id.withdraw_ll)
    LinearLayout withdraw_ll;
    /**
     * 提现进度
     */
    @BindView(R.id.withdrawal_progress_ll)
    LinearLayout withdrawal_progress_ll;

    /**
     * Set in onCreateView. It supplies the token sent with both requests and stores the avatar
     * address.
     */
    private SharedPreferencesDB sharedPreferencesDB;

    @Override
    protected void onCreateView(Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);
        setContentView(R.layout.fragment_wallet_view);
        ButterKnife.bind(this,getContentView());
        sharedPreferencesDB = SharedPreferencesDB.getInstance(MyApplication.getContext());

        // The switch decides which money views are visible and how far my_vg slides: 200 dp with
        // them shown, 100 dp with them hidden. MY_VG_HEIGHT is static, so the value set here is
        // what every later reader sees, including the listener.
        if(MyApplication.moneySwitch){
            MY_VG_HEIGHT = 200;
            balance_rl.setVisibility(View.VISIBLE);
            line_iv.setVisibility(View.VISIBLE);

            withdraw_ll.setVisibility(View.VISIBLE);
            withdrawal_progress_ll.setVisibility(View.VISIBLE);
            leaderboard_tv.setVisibility(View.VISIBLE);

        }else{
            MY_VG_HEIGHT = 100;
            balance_rl.setVisibility(View.GONE);
            line_iv.setVisibility(View.GONE);

            withdraw_ll.setVisibility(View.GONE);
            withdrawal_progress_ll.setVisibility(View.GONE);
            leaderboard_tv.setVisibility(View.GONE);
        }

        // Called after MY_VG_HEIGHT is set, because both the animation distance and the listener's
        // bounds read it.
        initMyViewGroup();
    }

    /**
     * Attaches the drag callback to my_vg and then slides the group down by MY_VG_HEIGHT dp over
     * 2000 ms.
     */
    private void initMyViewGroup() {
        // 获取MyViewGroup的LayoutParams
        params = (ViewGroup.MarginLayoutParams) my_vg.getLayoutParams();

        my_vg.setListener(new MyViewGroup.MyViewGroupListener() {
            @Override
            public int marginTop(int y) {
                // The offset y is added to the margin first, and then two edge values snap it. Let
                // P = dp2px(MY_VG_HEIGHT), say 400, with a margin of -50. y = 0 gives top = 350
                // and snaps the margin to -400. y = 400 raises the margin to 350, gives top = 750
                // and snaps the margin to 0. Any other y only shifts the margin by y.
                params.topMargin += y;
                my_vg.setLayoutParams(params);

                int top = DpUtil.dp2px(getActivity(), MY_VG_HEIGHT) + params.topMargin;
                if(y==0){
                    params.topMargin = params.topMargin - top;
                    my_vg.setLayoutParams(params);
                }
                if (y == DpUtil.dp2px(getActivity(), MY_VG_HEIGHT)) {
                    params.topMargin = y - DpUtil.dp2px(getActivity(), MY_VG_HEIGHT);
                    my_vg.setLayoutParams(params);
                }
                // The returned top comes from the shifted margin before either snap, not from the
                // final margin.
                return top;
            }
        });
        // Given a single value, the animator runs from my_vg's current translationY to P pixels.
        ObjectAnimator translationY = ObjectAnimator.ofFloat(my_vg, "translationY", DpUtil.dp2px(getActivity(), MY_VG_HEIGHT));
        translationY.setDuration(2000);
        translationY.start();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetching again on every resume picks up server-side changes each time the screen returns
        // to the foreground.
        getUserInfo();
    }

    /**
     * 展示用户信息
     */
    private void initData(RspUserInfo rspUserInfo) {
        RequestOptions options =
                RequestOptions.circleCropTransform();
        // An empty avatar leaves the current image as it is and caches nothing. A non-empty one is
        // saved under the key avatar and drawn circle-cropped.
        if(!TextUtils.isEmpty(userinfoBean.getAvatar())){
            sharedPreferencesDB.setString("avatar",userinfoBean.getAvatar());
            Glide.with(this)
                    .load(userinfoBean.getAvatar())
                    .apply(options)
                    .into(user_avatar_iv);
        }
        user_name_tv.setText(userinfoBean.getNick_name());
        invitation_code.setText(userinfoBean.getInvite_code());
        // Concatenating with an empty string turns the balance into text whatever its numeric
        // type.
        balance.setText(""+userinfoBean.getBalance());
        exchange.setText(""+ PhoneNumberUtil.format(userinfoBean.getAmount()));
        // The rank reward comes from the outer response, not from userinfoBean, and is placed
        // between two string resources.
        leaderboard_tv.setText(getResources().getString(R.string.wallet_tip1)+rspUserInfo.getRank_reward_cash()+getResources().getString(R.string.wallet_tip2));
    }

    /**
     * 提现
     */
    @OnClick(R.id.withdraw_tv)
    void withdrawTvClick() {
        // withdraw_tv, balance and withdraw_ll all open WithdrawActivity with the same balance and
        // account extras.
        if(userinfoBean != null){
            Intent intent = new Intent(getActivity(), WithdrawActivity.class);
            intent.putExtra("balance",userinfoBean.getBalance());
            intent.putExtra("ali_realname",userinfoBean.getAli_realname());
            intent.putExtra("ali_account",userinfoBean.getAli_account());
            startActivity(intent);
        }
    }

    /**
     * 兑换提现
     */
    @OnClick(R.id.balance)
    void balanceClick() {
        if(userinfoBean != null){
            Intent intent = new Intent(getActivity(), WithdrawActivity.class);
            intent.putExtra("balance",userinfoBean.getBalance());
            intent.putExtra("ali_realname",userinfoBean.getAli_realname());
            intent.putExtra("ali_account",userinfoBean.getAli_account());
            startActivity(intent);
        }
    }


    /**
     * 商城
     */
    @OnClick(R.id.exchange)
    void exchangeClick() {
        // exchange, exchange_tv and mall_ll all open MallActivity with the user's points as
        // amount.
        if (userinfoBean != null) {
            Intent intent = new Intent(getActivity(), MallActivity.class);
            intent.putExtra("amount",userinfoBean.getAmount());
            startActivity(intent);
        }
    }

    /**
     * 商城
     */
    @OnClick(R.id.exchange_tv)
    void exchangeTvClick() {
        if (userinfoBean != null) {

            Intent intent = new Intent(getActivity(), MallActivity.class);
            intent.putExtra("amount",userinfoBean.getAmount());
            startActivity(intent);
        }
    }

    /**
     * 个人信息
     */
    @OnClick(R.id.user_avatar_rl)
    void userAvatarRlClick() {
        if (userinfoBean != null) {

            Intent intent = new Intent(getActivity(), PersonalInforActivity.class);
            intent.putExtra("avatar",userinfoBean.getAvatar());
            intent.putExtra("sex",userinfoBean.getSex());
            intent.putExtra("birthday",userinfoBean.getBirthday());
            intent.putExtra("city_id",userinfoBean.getCity_id());
            startActivity(intent);
        }
    }

    /**
     * 复制邀请码
     */
    @OnClick(R.id.copy_tv)
    void copyTvClick() {
        // Copies whatever the view currently shows; before the first response that is the layout's
        // initial text. Only the view is read, so no null guard is needed.
        String invitationCode = invitation_code.getText().toString();
        ClipboardUtils.copy(getActivity(),invitationCode);
        Toast.makeText(getActivity(),getResources().getString(R.string.invitation_code_tip13),Toast.LENGTH_SHORT).show();
    }
    
    /**
     * 提现
     */
    @OnClick(R.id.withdraw_ll)
    void withdrawLlClick() {
        if(userinfoBean != null){
            Intent intent = new Intent(getActivity(), WithdrawActivity.class);
            intent.putExtra("balance",userinfoBean.getBalance());
            intent.putExtra("ali_realname",userinfoBean.getAli_realname());
            intent.putExtra("ali_account",userinfoBean.getAli_account());
            startActivity(intent);
        }
    }

    /**
     * 提现进度
     */
    @OnClick(R.id.withdrawal_progress_ll)
    void withdrawProgressLlClick() {
        // No user data is passed on; the check only keeps this screen closed until the first
        // successful response.
        if(userinfoBean != null){
            Intent intent = new Intent(getActivity(), WithdrawProgressActivity.class);
            startActivity(intent);
        }
    }

    /**
     * 邀请好友
     */
    @OnClick(R.id.invite_friends_ll)
    void inviteFriendsClick() {
        if(userinfoBean != null){
            Intent intent = new Intent(getActivity(), InviteFriendsActivity.class);
            intent.putExtra("invite_code",userinfoBean.getInvite_code());
            intent.putExtra("avatar",userinfoBean.getAvatar());
            intent.putExtra("nick_name",userinfoBean.getNick_name());
            startActivity(intent);
        }
    }

    /**
     * 商城
     */
    @OnClick(R.id.mall_ll)
    void mallClick() {
        if (userinfoBean != null) {
            Intent intent = new Intent(getActivity(), MallActivity.class);
            intent.putExtra("amount",userinfoBean.getAmount());
            startActivity(intent);
        }
    }

    /**
     * 签到
     */
    @OnClick(R.id.sign_rl)
    void signClick() {
        // Runs without waiting for user info, because the request carries only the stored token.
        daySign();
    }

    /**
     * 排行榜
     */
    @OnClick(R.id.leaderboard_tv)
    void leaderboardClick() {

        // Reachable only when moneySwitch is on, because the view is hidden otherwise.
        Intent intent = new Intent(getActivity(), LeaderboardActivity.class);
        startActivity(intent);
    }

    /**
     * 活动说明
     */
    @OnClick(R.id.feedback_ll)
    void feedbackClick() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), WebViewActivity.class);
        Bundle b = new Bundle();
        b.putString("title",getResources().getString(R.string.wallet_tip));
        b.putString("url","https://app.example/h5/normalPro.html");
        intent.putExtras(b);
        startActivity(intent);
    }

    /**
     * 去应用市场好评
     */
    @OnClick(R.id.praise_ll)
    void praiseClick() {
        // The market URI names this app's own package. If no app can handle it, startActivity
        // throws, and the exception is caught and its stack trace printed.
        Uri uri = Uri.parse("market://details?id=" + MyApplication.getContext().getPackageName());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            getActivity().startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置
     */
    @OnClick(R.id.setting_ll)
    void settingClick() {

        Intent intent = new Intent(getActivity(), SettingActivity.class);
        startActivity(intent);
    }

    /**
     * 获取数据
     */
    private void getUserInfo(){
        ObserverOnNextListener<BaseResponse<RspUserInfo>> nextListener = new ObserverOnNextListener<BaseResponse<RspUserInfo>>() {

            @Override
            public void onNext(BaseResponse<RspUserInfo> data) {
                // userinfoBean changes only on a success that carries both data and userinfo. A
                // success without them keeps the previous values, and a failure shows the server's
                // message.
                if(data.isSuccess()) {

                    RspUserInfo rspUserInfo = data.getData();
                    if(rspUserInfo != null && rspUserInfo.getUserinfo() != null){
                        userinfoBean = rspUserInfo.getUserinfo();
                        initData(rspUserInfo);
                    }
                }else{
                    Toast.makeText(getActivity(),data.getMessage(),Toast.LENGTH_SHORT).show();
                }
            }
        };
        HashMap<String,Object> hashMap = new HashMap<>();
        // A missing token is sent as an empty string. The map is passed through HttpAddMap and
        // serialized to JSON for the request body.
        hashMap.put("token",sharedPreferencesDB.getString("token", ""));
        String json = JsonUtil.toString(new HttpAddMap(hashMap).getMap());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        // MyObserver takes the current activity and hands each parsed response to
        // nextListener.onNext.
        ApiMethods.userInfo(body, new MyObserver(getActivity(), nextListener));
    }

    /**
     * 每日签到
     */
    private void daySign(){
        ObserverOnNextListener<BaseResponse<RspDaySign>> nextListener = new ObserverOnNextListener<BaseResponse<RspDaySign>>() {

            @Override
            public void onNext(BaseResponse<RspDaySign> data) {
                // On success the returned config goes to DialogUtils.showSignRule; on failure only
                // the server's message is shown as a toast.
                if(data.isSuccess()) {

                    RspDaySign rspDaySign = data.getData();
                    DialogUtils.showSignRule(getActivity(), rspDaySign.getConfig(), new DialogUtils.ActionClickListener() {
                        @Override
                        public void ensureClick(String content) {

                        }
                    });
                }else{
                    Toast.makeText(getActivity(),data.getMessage(),Toast.LENGTH_SHORT).show();
                }
            }
        };
        HashMap<String,Object> hashMap = new HashMap<>();
        // Built the same way as the userInfo request: only the stored token, wrapped by HttpAddMap
        // and sent as a JSON body.
        hashMap.put("token",sharedPreferencesDB.getString("token", ""));
        String json = JsonUtil.toString(new HttpAddMap(hashMap).getMap());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        ApiMethods.daySign(body, new MyObserver(getActivity(), nextListener));
    }


}
