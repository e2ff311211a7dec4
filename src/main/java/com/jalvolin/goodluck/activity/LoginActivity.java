/*
 * Runs the sign-in screen. On first launch it shows an agreement sheet that cannot be cancelled;
 * once the user accepts, it records that in shared preferences and asks for runtime permissions.
 * Sign-in goes either through a WeChat authorization request or through phone plus SMS code:
 * getCodeClick sends the code and starts a 60-second resend countdown, and LoginClick checks the
 * input before login posts both values. The fields phoneNumber and code carry the typed values
 * from the click handlers into the request builders. A successful phone login stores the returned
 * token under "token", where MallActivity reads it back for its requests, then opens MainActivity
 * and closes this screen.
 */
package com.jalvolin.goodluck.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvolin.goodluck.MainActivity;
import com.jalvolin.goodluck.R;
import com.jalvolin.goodluck.app.MyApplication;
import com.jalvolin.goodluck.data.BaseResponse;
import com.jalvolin.goodluck.data.RspSmscode;
import com.jalvolin.goodluck.data.RspToken;
import com.jalvolin.goodluck.http.ApiMethods;
import com.jalvolin.goodluck.http.HttpAddMap;
import com.jalvolin.goodluck.observer.MyObserver;
import com.jalvolin.goodluck.observer.ObserverOnNextListener;
import com.jalvolin.goodluck.utils.JsonUtil;
import com.jalvolin.goodluck.utils.PhoneNumberUtil;
import com.jalvolin.goodluck.utils.SharedPreferencesDB;
import com.luck.picture.lib.tools.ScreenUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import crossoverone.statuslib.StatusUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * The annotated view fields are filled by LoginActivity_ViewBinding when onCreate calls
 * ButterKnife.bind, so they are null before that call.
 */
public class LoginActivity extends BaseActivity {

    @BindView(R.id.login_phone_ed)
    EditText login_phone_ed;
    @BindView(R.id.login_code_ed)
    EditText login_code_ed;
    @BindView(R.id.get_code_tv)
    TextView get_code_tv;
    @BindView(R.id.pgb)
    ProgressBar progressBar;

    /**
     * Static and public, so the WeChat API object created in wx stays reachable beyond this
     * activity instance; each WeChat button tap replaces it.
     */
    public static IWXAPI mWxApi;

    private String phoneNumber, code;
    /**
     * Blocks repeated sends in getCodeClick: true from the moment a code request goes out until
     * the countdown finishes or the send fails.
     */
    private boolean mCountDownTill;

    private SharedPreferencesDB sharedPreferencesDB;

    /**
     * Agreement sheet, built in initAgreement and reused there if it already exists but is hidden.
     */
    BottomSheetDialog bottomSheetDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusUtil.setTransparentStatusBar(this);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        sharedPreferencesDB = SharedPreferencesDB.getInstance(MyApplication.getContext());
        // The "h5" flag is set only when the user taps the accept button, so the sheet appears on
        // every launch until then.
        if(!sharedPreferencesDB.getBoolean("h5",false))
        initAgreement();

    }


    private void initPermission(){
        // Runtime permission requests exist only from API 23; earlier versions grant these at
        // install, so nothing is asked. Request code 123 tags the result.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ActivityCompat.requestPermissions(this, new String[]{
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_PHONE_STATE,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.CAMERA,
                            Manifest.permission.ACCESS_FINE_LOCATION},
                    123);
        }
    }

    @OnClick(R.id.login_wx_ll)
    void wxLoginClick(){
        wx();
    }

    @OnClick(R.id.login_qq_ll)
    void qqLoginClick(){

    }

    @OnClick(R.id.login_tv)
    void LoginClick(){
        // Both fields are read fresh on each tap, and login builds its request from the values
        // stored here, so this must run before login.
        phoneNumber = Objects.requireNonNull(login_phone_ed.getText()).toString();
        code = Objects.requireNonNull(login_code_ed.getText()).toString();
        // A number that is entered but fails PhoneNumberUtil.isMobileNO shows login_tip1 and stops
        // before any request.
        if(!TextUtils.isEmpty(phoneNumber) && !PhoneNumberUtil.isMobileNO(phoneNumber)){
            Toast.makeText(this, getResources().getString(R.string.login_tip1), Toast.LENGTH_SHORT).show();
            return;
        }
        // A non-empty code must be exactly 6 characters; for example "12345" shows login_tip2 and
        // stops.
        if(!TextUtils.isEmpty(code)&& code.length() != 6){
            Toast.makeText(this, getResources().getString(R.string.login_tip2), Toast.LENGTH_SHORT).show();
            return;
        }
        login();
    }

    @OnClick(R.id.get_code_tv)
    void getCodeClick(){
        // Returns silently while a send is pending or the countdown is running.
        if(mCountDownTill)
            return;
        phoneNumber = Objects.requireNonNull(login_phone_ed.getText()).toString();
        if (PhoneNumberUtil.isMobileNO(phoneNumber)) {
            // Set as the request goes out, so taps while it is pending send nothing more. A failed
            // send clears it again.
            mCountDownTill = true;
            ObserverOnNextListener<BaseResponse<RspSmscode>> observer = new ObserverOnNextListener<BaseResponse<RspSmscode>>() {
                @Override
                public void onNext(BaseResponse<RspSmscode> baseResponse) {
                    if(baseResponse.isSuccess()){
                        // 60000 ms in total with 1000 ms steps, so the label counts down in
                        // seconds; onFinish restores the plain label and allows sending again.
                        new CountDownTimer(60000, 1000) {
                            @SuppressLint("SetTextI18n")
                            @Override
                            public void onTick(long millisUntilFinished) {
                                // The guard flag is already true from the send and stays so
                                // until onFinish.
                                mCountDownTill = true;
                                // Integer division drops the fraction; for example 42500 ms left
                                // shows "(42s)" followed by the resend text.
                                get_code_tv.setText("(" + millisUntilFinished / 1000 + "s)"+ getString(R.string.send_code_btn_re));
                            }
                            @Override
                            public void onFinish() {
                                mCountDownTill = false;
                                get_code_tv.setText(getString(R.string.send_code_btn));
                            }
                        }.start();
                    }else{
                        // The server refused the send, so sending is allowed again at once and its
                        // message is shown.
                        mCountDownTill = false;
                        Toast.makeText(LoginActivity.this, baseResponse.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // A failed request also allows sending again, so the user can retry.
                    mCountDownTill = false;
                }
            };
            // The body is the JSON form of the map after HttpAddMap has processed it, posted as
            // UTF-8 application/json.
            Map<String, Object> map = new HashMap<>();
            map.put("mobile", phoneNumber);
            String jsonStrings = JsonUtil.toString(new HttpAddMap(map).getMap());
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),jsonStrings);
            ApiMethods.sendSms(body, new MyObserver<>(this, observer));
        } else {
            Toast.makeText(this, getResources().getString(R.string.login_tip3), Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick(R.id.user_agreement_ll)
    void userAgreementClick(){
        // Opens the user agreement page in WebViewActivity, passing the title and url in the
        // extras bundle.
        Intent intent = new Intent();
        intent.setClass(this, WebViewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("title",getResources().getString(R.string.setting_tip1));
        bundle.putString("url", "https://app.example/h5/agreements.html");
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @OnClick(R.id.privacy_policy_ll)
    void privacyPolicyClick(){
        // Works like userAgreementClick, but for the privacy policy page.
        Intent intent = new Intent();
        intent.setClass(this, WebViewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("title",getResources().getString(R.string.setting_tip2));
        bundle.putString("url", "https://app.example/h5/privacy.html");
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private void wx() {
        // Builds and registers the WeChat API object on every tap, then checks that the WeChat app
        // is installed before asking for authorization.
        mWxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        mWxApi.registerApp("YOUR_WECHAT_APP_ID");
        if (!mWxApi.isWXAppInstalled()) {
            Toast.makeText(this, getResources().getString(R.string.login_tip6), Toast.LENGTH_SHORT).show();
            return;
        }
        // Authorization request with the snsapi_userinfo scope; the state value travels with the
        // request.
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        mWxApi.sendReq(req);
    }

    /**
     * 手机号+验证码登录
     */
    private void login(){
        // The bar is hidden again when the answer or the failure arrives.
        progressBar.setVisibility(View.VISIBLE);
        // Every outcome, success, rejection or error, hides the progress bar.
        ObserverOnNextListener<BaseResponse<RspToken>> observer = new ObserverOnNextListener<BaseResponse<RspToken>>() {
            @Override
            public void onNext(BaseResponse<RspToken> baseResponse) {
                progressBar.setVisibility(View.GONE);
                // On success, the token is saved under "token" in shared preferences and reported
                // as the analytics sign-in id. MainActivity is then started, and finish removes
                // this screen so back does not return to it.
                if(baseResponse.isSuccess()){
                    RspToken info = baseResponse.getData();
                    // A successful answer without data only hides the bar and leaves the user on
                    // this screen.
                    if(info != null){
                        String token = info.getToken();
                        SharedPreferencesDB.getInstance(LoginActivity.this).setString("token",token);
                        MobclickAgent.onProfileSignIn(token);
                        Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                        startActivity(intent);
                        finish();
                    }
                }else{
                    // The server rejected the login, so its message is shown and the screen stays.
                    Toast.makeText(LoginActivity.this, baseResponse.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable e) {
                progressBar.setVisibility(View.GONE);
            }
        };
        // Uses phoneNumber and code exactly as LoginClick left them.
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", phoneNumber);
        map.put("smscode", code);
        String jsonStrings = JsonUtil.toString(new HttpAddMap(map).getMap());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),jsonStrings);
        ApiMethods.loginPhone(body, new MyObserver<>(this,observer));
    }


    private void initAgreement(){
        // An existing sheet that is not on screen is shown again instead of a second one being
        // built.
        if (bottomSheetDialog != null && !bottomSheetDialog.isShowing()) {
            bottomSheetDialog.show();
            return;
        }

        bottomSheetDialog = new BottomSheetDialog(this);
        View v = LayoutInflater.from(this).inflate(R.layout.main_pop_private, null);
        bottomSheetDialog.setContentView(v);
        // Neither back nor a touch outside can close the sheet; only its two buttons do.
        bottomSheetDialog.setCancelable(false);
        bottomSheetDialog.setCanceledOnTouchOutside(false);
        // design_bottom_sheet is the support library's container inside the dialog; clearing its
        // background lets the inflated layout's own background show.
        View view = bottomSheetDialog.getWindow().findViewById(R.id.design_bottom_sheet);
        view.setBackgroundResource(android.R.color.transparent);
        BottomSheetBehavior<View> behavior = BottomSheetBehavior.from(view);
        int sHeight = ScreenUtils.getScreenHeight(this);
        // A peek height equal to the screen height makes the sheet open at its full height instead
        // of part way.
        behavior.setPeekHeight(sHeight);
        bottomSheetDialog.show();

        v.findViewById(R.id.notBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Declining the agreement closes the sheet and the login screen.
                bottomSheetDialog.dismiss();
                finish();
            }
        });

        v.findViewById(R.id.agressBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Acceptance is stored first so later launches skip the sheet, then permissions
                // are requested and the sheet closes.
                sharedPreferencesDB.setBoolean("h5",true);
                initPermission();
                bottomSheetDialog.dismiss();
            }
        });

        // These links open the same pages as userAgreementClick and privacyPolicyClick, and they
        // leave the sheet open.
        v.findViewById(R.id.userAgress).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(LoginActivity.this, WebViewActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("title",getResources().getString(R.string.setting_tip1));
                bundle.putString("url", "https://app.example/h5/agreements.html");
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        v.findViewById(R.id.userPrivate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(LoginActivity.this, WebViewActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("title",getResources().getString(R.string.setting_tip2));
                bundle.putString("url", "https://app.example/h5/privacy.html");
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

    }

}
