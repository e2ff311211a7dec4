/*
 * Launch screen that starts the audit-mode check, loads a splash ad and then leaves for
 * LoginActivity or MainActivity depending on the stored token. It can be left by a 5-second
 * fallback message on mHandler, an ad error or timeout, the skip button, the end of the countdown,
 * the ad's own skip or time-over callbacks, or a return after onStop. All of these go through
 * goToMainActivity, which does nothing once the activity is finishing, so the first one to fire
 * wins. checkVersion runs alongside the ad and only sets MyApplication.moneySwitch; leaving this
 * screen does not wait for its reply.
 */
package com.jalvolin.goodluck.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.jalvolin.goodluck.MainActivity;
import com.jalvolin.goodluck.R;
import com.jalvolin.goodluck.app.MyApplication;
import com.jalvolin.goodluck.config.TTAdManagerHolder;
import com.jalvolin.goodluck.data.BaseResponse;
import com.jalvolin.goodluck.data.RspVersion;
import com.jalvolin.goodluck.http.ApiMethods;
import com.jalvolin.goodluck.http.HttpAddMap;
import com.jalvolin.goodluck.observer.MyObserver;
import com.jalvolin.goodluck.observer.ObserverOnNextListener;
import com.jalvolin.goodluck.utils.JsonUtil;
import com.jalvolin.goodluck.utils.SharedPreferencesDB;
import com.jalvolin.goodluck.utils.WeakHandler;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class SplashActivity extends AppCompatActivity implements WeakHandler.IHandler{
    //广告展示前的背景图
    @BindView(R.id.bg_splash) ImageView bg_splash;
    @BindView(R.id.jump_btn) Button jump_btn; //跳过view
    //包含开屏广告内容的容器
    @BindView(R.id.splash_container) FrameLayout splash_container;

    /**
     * Set by each of the three ad load callbacks: error, timeout and load.
     */
    private boolean mHasLoaded; //开屏广告请求是否已有结果
    /**
     * 5000 ms serves as the fallback message delay, the ad load timeout passed to the SDK, and the
     * length of countDownTimer.
     */
    private static final int AD_TIME_OUT = 5 * 1000;
    private static final String TAG = "SplashActivity";
    private TTAdNative mTTAdNative;
    /**
     * This activity is the handler's IHandler, so queued messages come back through handleMsg.
     */
    private final WeakHandler mHandler = new WeakHandler(this);
    /**
     * Set in onStop and read in onResume, so it is true only after the screen has been stopped at
     * least once.
     */
    private boolean mForceGoMain;
    private static final int MSG_GO_MAIN = 1; //跳转到主页面

    private SharedPreferencesDB sharedPreferencesDB;

    /**
     * Counts down from 5000 ms in 1000 ms steps. It starts only after an ad has loaded.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(AD_TIME_OUT, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Whole seconds come from integer division, so 3950 ms left shows the skip label
            // followed by "3s".
            jump_btn.setText(getResources().getString(R.string.skip_tip)+ " " + millisUntilFinished/1000 + "s");
        }

        @Override
        public void onFinish() {
            // After the countdown, the screen is left whether or not the user touched the ad.
            goToMainActivity();
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requests fullscreen with the navigation bar hidden before the layout is set.
        hideBottomUIMenu();
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);

        sharedPreferencesDB = SharedPreferencesDB.getInstance(this);

        // Fired first. Its reply arrives asynchronously and may come after this screen is gone.
        checkVersion();
        mTTAdNative = TTAdManagerHolder.get().createAdNative(this);
        // Queued before the ad request, so leaving the screen is guaranteed even if no ad callback
        // ever comes.
        mHandler.sendEmptyMessageDelayed(MSG_GO_MAIN, AD_TIME_OUT); //广告未按时返回时兜底跳转
        loadSplashAd(); //加载SplashAd

    }

    /**
     * 页面曾经离开过（onStop）再回来时，直接跳转。
     */
    @Override
    protected void onResume() {
        // Reaching here with mForceGoMain true means the screen was stopped and has come back, for
        // example after leaving the app. Pending messages are dropped and the screen is left at
        // once.
        if (mForceGoMain) {
            mHandler.removeCallbacksAndMessages(null);
            goToMainActivity();
        }
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        //回到本页面时直接跳转
        mForceGoMain = true;
    }

    /**
     * An empty token routes to LoginActivity, otherwise to MainActivity. This activity finishes
     * either way, so a later call from another exit path starts nothing.
     */
    private void goToMainActivity() {
        if (isFinishing()) {
            return;
        }
        // The token is read at the moment of leaving. An empty or missing token counts as signed
        // out.
        if(TextUtils.isEmpty(sharedPreferencesDB.getString("token",""))){
            startActivity(new Intent(SplashActivity.this, LoginActivity.class));
            finish();
        }else{

            startActivity(new Intent(SplashActivity.this, MainActivity.class));
            finish();
        }
    }
    @Override
    public void handleMsg(Message msg) {
        // MSG_GO_MAIN is the only message this activity sends, so any other message is ignored.
        if (msg.what == MSG_GO_MAIN) {
            // Ad callbacks that already handled the result set mHasLoaded, so the fallback does
            // nothing then; an ad callback after the fallback finds this activity finishing.
            if (!mHasLoaded) {
                goToMainActivity();
            }
        }
    }

    //加载开屏广告
    private void loadSplashAd() {
        //创建开屏广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_SPLASH_AD_CODE_ID") //广告位id
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .build();
        // The last argument passes the 5000 ms load timeout to the SDK. Its onTimeout callback
        // then ends the screen like an error.
        mTTAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            //请求广告失败
            @Override
            public void onError(int code, String message) {
                Log.i(TAG,"开屏广告加载出错"+code + "--------" + message);
                // On error or timeout, mHasLoaded stops the fallback message from acting too,
                // though goToMainActivity would already ignore it once finishing.
                mHasLoaded = true;
                goToMainActivity();
            }

            //超时
            @Override
            public void onTimeout() {
                Log.i(TAG, "开屏广告加载超时");
                mHasLoaded = true;
                goToMainActivity();
            }

            @Override
            //广告：请求广告成功
            public void onSplashAdLoad(TTSplashAd ad) {
                Log.i(TAG, "开屏广告请求成功");
                mHasLoaded = true;

                // A loaded ad cancels the fallback message, so the screen now stays until the
                // countdown, skip or an ad callback. For example, an ad loaded after 2 s keeps the
                // screen until about 7 s.
                mHandler.removeCallbacksAndMessages(null);

                if (ad == null) {
                    goToMainActivity();
                    return;
                }
                // With the SDK countdown turned off, jump_btn and countDownTimer alone control how
                // long the ad stays.
                ad.setNotAllowSdkCountdown(); //不使用SDK自带的倒计时，由本页面自己倒计时
                //获取SplashView
                View view = ad.getSplashView();
                // Clears the container first so only one splash view is ever shown in it.
                splash_container.removeAllViews();
                //将SplashView 添加到ViewGroup中
                splash_container.addView(view);
                jump_btn.setVisibility(View.VISIBLE);
                jump_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        goToMainActivity();
                    }
                });
                // The background image is hidden only once the ad view is in place, so the screen
                // never goes blank before that.
                bg_splash.setVisibility(View.GONE);

                countDownTimer.start(); //启动计时器
                //设置SplashView的交互监听器
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        Log.i(TAG, "开屏广告点击");
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        Log.i(TAG, "开屏广告展示");
                    }

                    @Override
                    public void onAdSkip() {
                        Log.i(TAG, "开屏广告跳过");
                        goToMainActivity();
                    }

                    @Override
                    public void onAdTimeOver() {
                        Log.i(TAG, "开屏广告倒计时结束");
                        goToMainActivity();
                    }
                });
            }
        }, AD_TIME_OUT);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing messages and cancelling the timer keeps the fallback and onFinish from firing
        // after the activity is destroyed.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        countDownTimer.cancel();
    }
    /**隐藏底部虚拟按键，并且全屏**/
    protected void hideBottomUIMenu() {
        // IMMERSIVE_STICKY lets a swipe reveal the system bars for a moment, then hides them again
        // without a visibility callback.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    /**根据审核模式设置金额开关**/
    private void checkVersion(){
        // moneySwitch becomes true only when audit_mode is 0, and false for any other value. A
        // failed reply or null data leaves it unchanged.
        ObserverOnNextListener<BaseResponse<RspVersion>> versionListener = new ObserverOnNextListener<BaseResponse<RspVersion>>() {
            @Override
            public void onNext(BaseResponse<RspVersion> rspVersionBaseResponse) {
                if(rspVersionBaseResponse.isSuccess()){
                    RspVersion rspVersion = rspVersionBaseResponse.getData();
                    if(rspVersion != null){
                        if(rspVersion.getAudit_mode() == 0){
                            MyApplication.moneySwitch = true;
                        }else{
                            MyApplication.moneySwitch = false;
                        }
                    }
                }
            }
        };
        HashMap<String, Object> map = new HashMap<>();

        String json = JsonUtil.toString(new HttpAddMap(map).getMap());
        // The reply is delivered through MyObserver to versionListener.
        ApiMethods.checkVersion(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json), new MyObserver<>(this, versionListener));
    }
}
