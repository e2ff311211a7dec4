/*
 * Settings screen: shows the app version and the image cache size, opens the user agreement and
 * privacy pages in WebViewActivity, clears the image cache, checks for updates and signs out.
 * onCreate must bind the views after setContentView and before initData, because initData writes
 * into the bound TextViews. The update check and sign-out both turn a small map into a JSON body
 * through HttpAddMap and JsonUtil. They send it through ApiMethods and handle the reply in an
 * ObserverOnNextListener wrapped in MyObserver. A successful sign-out clears stored login state
 * and restarts the task at LoginActivity.
 */
package com.jalvolin.goodluck.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvolin.goodluck.R;
import com.jalvolin.goodluck.app.MyApplication;
import com.jalvolin.goodluck.data.BaseResponse;
import com.jalvolin.goodluck.data.RspVersion;
import com.jalvolin.goodluck.http.ApiMethods;
import com.jalvolin.goodluck.http.HttpAddMap;
import com.jalvolin.goodluck.observer.MyObserver;
import com.jalvolin.goodluck.observer.ObserverOnNextListener;
import com.jalvolin.goodluck.utils.DialogUtils;
import com.jalvolin.goodluck.utils.GlideCacheUtil;
import com.jalvolin.goodluck.utils.JsonUtil;
import com.jalvolin.goodluck.utils.SharedPreferencesDB;
import com.jalvolin.goodluck.utils.VersionUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class SettingActivity extends BaseActivity{

    @BindView(R.id.cache_tv)
    TextView cache_tv;
    @BindView(R.id.version_tv)
    TextView version_tv;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // Binding searches the layout inflated by setContentView, so it must come after that call.
        ButterKnife.bind(this);

        initData();
    }


    private void initData(){
        // Fills the version row from VersionUtils. The same value is used as the local version in
        // the update check.
        version_tv.setText(VersionUtils.getVersionName(this));
        GlideCacheUtil.getInstance();
        String cacheSizes = GlideCacheUtil.getCacheSize(this);
        // The measured size is shown only when it differs from "0.0Byte". Otherwise cache_tv keeps
        // the text it has in the layout.
        if (!cacheSizes.equals("0.0Byte")){
            cache_tv.setText(cacheSizes);
        }
    }


    @OnClick(R.id.back)
    void backClick(){
        finish();
    }


    /**
     * Opens WebViewActivity with a "title" extra from string resources and a "url" extra.
     * privacyPolicyClick uses the same keys.
     */
    @OnClick(R.id.user_agreement_rl)
    void userAgreementClick(){
        Intent intent = new Intent();
        intent.setClass(this, WebViewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("title", getResources().getString(R.string.setting_tip1));
        bundle.putString("url", "https://app-host.example/h5/agreements.html");
        intent.putExtras(bundle);
        startActivity(intent);
    }


    @OnClick(R.id.privacy_policy_rl)
    void privacyPolicyClick(){
        Intent intent = new Intent();
        intent.setClass(this, WebViewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("title", getResources().getString(R.string.setting_tip2));
        bundle.putString("url", "https://app-host.example/h5/privacy.html");
        intent.putExtras(bundle);
        startActivity(intent);
    }


    @OnClick(R.id.clean_cache_rl)
    void cleanCacheClick(){
        GlideCacheUtil.getInstance();
        GlideCacheUtil.clearImageAllCache(this);
        // The label is set directly to "0 KB" after clearing, without measuring the cache again.
        cache_tv.setText("0 KB");
    }


    @OnClick(R.id.updates_rl)
    void updatesClick(){
        checkVersion();
    }


    @OnClick(R.id.sign_out_tv)
    void signOutClick(){
        // A success reply leads to exitLogin. Any other reply shows the server's message and
        // leaves the user signed in.
        ObserverOnNextListener<BaseResponse> signInResult = new ObserverOnNextListener<BaseResponse>() {
            @Override
            public void onNext(BaseResponse baseResponse) {
                if(baseResponse.isSuccess()){
                    exitLogin();
                }else{
                    Toast.makeText(SettingActivity.this, baseResponse.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        };
        HashMap<String, Object> map = new HashMap<>();
        // The stored token defaults to an empty string, so with no saved token the request still
        // carries a "token" key with an empty value.
        map.put("token",SharedPreferencesDB.getInstance(this).getString("token",""));
        String json = JsonUtil.toString(new HttpAddMap(map).getMap());
        ApiMethods.logout(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json), new MyObserver<>(this, signInResult));
    }


    /**
     * Ends the analytics profile, then blanks token, hyStart and daySignDt. SplashActivity treats
     * an empty token as signed out and routes to LoginActivity.
     */
    private void exitLogin(){
        MobclickAgent.onProfileSignOff();
        SharedPreferencesDB.getInstance(this).setString("token", "");
        SharedPreferencesDB.getInstance(this).setString("hyStart", "");
        SharedPreferencesDB.getInstance(this).setString("daySignDt", "");
        Intent intent = new Intent(this,LoginActivity.class);
        // CLEAR_TASK together with NEW_TASK removes every activity in the current task, so back
        // from the login screen cannot return here.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }



    private void checkVersion(){
        // The update dialog or the up-to-date toast appears only when the reply succeeds, data is
        // non-null, audit_mode is 0, and info, link and version are all non-empty. When any of
        // these data checks fails, nothing is shown. A failed reply shows the server message
        // instead.
        ObserverOnNextListener<BaseResponse<RspVersion>> versionListener = new ObserverOnNextListener<BaseResponse<RspVersion>>() {
            @Override
            public void onNext(BaseResponse<RspVersion> rspVersionBaseResponse) {
                if(rspVersionBaseResponse.isSuccess()){
                    RspVersion rspVersion = rspVersionBaseResponse.getData();
                    if(rspVersion != null){
                        boolean isUpgrade = rspVersion.isUpgrade();
                        if(rspVersion.getAudit_mode() == 0 && !TextUtils.isEmpty(rspVersion.getInfo()) && !TextUtils.isEmpty(rspVersion.getLink())
                                && !TextUtils.isEmpty(rspVersion.getVersion())){
                            String curVersionName = VersionUtils.getVersionName(MyApplication.getContext());
                            // Versions compare part by part as numbers, so "2.0" is above
                            // "1.9.9". A part that is not a number makes parseInt throw.
                            // The update dialog needs both a higher server version and isUpgrade
                            // true. If either fails, the up-to-date message is shown.
                            if(VersionUtils.compareVersion(rspVersion.getVersion(), curVersionName) > 0 && isUpgrade){
                                DialogUtils.showUpdateDialog(SettingActivity.this, rspVersion.getInfo(),
                                        rspVersion.getLink(), rspVersion.getVersion(), rspVersion.getLevel());
                            }else{
                                Toast.makeText(SettingActivity.this, getResources().getString(R.string.setting_tip3), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                }else{
                    Toast.makeText(SettingActivity.this, rspVersionBaseResponse.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        };
        // The body holds only what HttpAddMap adds to this empty map.
        HashMap<String, Object> map = new HashMap<>();

        String json = JsonUtil.toString(new HttpAddMap(map).getMap());
        ApiMethods.checkVersion(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json), new MyObserver<>(this, versionListener));
    }

}
