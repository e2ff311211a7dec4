/*
 * Handles the WeChat OpenSDK callback for a login request and turns a granted authorization code
 * into an app session. onCreate and onNewIntent both pass the delivered intent to the IWXAPI
 * instance, which calls back onReq or onResp. onResp picks a branch by error code, and only ERR_OK
 * reaches wechatLogin. wechatLogin posts the code to the backend; on a successful reply it stores
 * the returned token, reports the sign-in to Umeng analytics and restarts MainActivity as the root
 * of a fresh task.
 */
package com.jalvolin.goodluck.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.widget.Toast;

import com.jalvolin.goodluck.MainActivity;
import com.jalvolin.goodluck.data.BaseResponse;
import com.jalvolin.goodluck.data.RspToken;
import com.jalvolin.goodluck.http.ApiMethods;
import com.jalvolin.goodluck.http.HttpAddMap;
import com.jalvolin.goodluck.observer.MyObserver;
import com.jalvolin.goodluck.observer.ObserverOnNextListener;
import com.jalvolin.goodluck.utils.JsonUtil;
import com.jalvolin.goodluck.utils.SharedPreferencesDB;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.weixin.view.WXCallbackActivity;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class WXEntryActivity extends WXCallbackActivity implements IWXAPIEventHandler {
    private static final String TAG = WXEntryActivity.class.getSimpleName();
    /**
     * Created in onCreate; onNewIntent reuses it, so it must be set before any new intent arrives.
     */
    private IWXAPI mWeixinAPI;
    private static String uuid;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mWeixinAPI = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
        mWeixinAPI.handleIntent(getIntent(), this);

    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls see the newest callback rather than
        // the one that first launched the activity.
        setIntent(intent);
        mWeixinAPI.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        Log.d(TAG, "onReq");
        // Requests sent from WeChat into the app are not handled; the screen just closes.
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        Log.d(TAG, "onResp");
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                Toast.makeText(this,"微信登录失败",Toast.LENGTH_SHORT).show();
                //授权失败
                Log.d(TAG, "ERR_AUTH_DENIED");
                finish();
                break;
            case BaseResp.ErrCode.ERR_OK:
                Log.d(TAG, "ERR_OK");
                // The cast requires the successful response to be a SendAuth.Resp, the reply to a
                // login authorization.
                SendAuth.Resp resp = (SendAuth.Resp) baseResp;
                if (resp != null) {
                    String code = resp.code;
                    Log.d(TAG, "code received");
                    wechatLogin(code);
                }
                break; //授权成功
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                Log.d(TAG, "ERR_USER_CANCEL");
                finish();
                break; //用户取消
            default:
                Toast.makeText(this,"微信登录失败",Toast.LENGTH_SHORT).show();
                finish();
                break;
        }

        // Runs after every branch, including ERR_OK, so the activity finishes without waiting for
        // the request started by wechatLogin.
        finish();
    }

    private void wechatLogin(String code) {
        ObserverOnNextListener<BaseResponse<RspToken>> listener = new ObserverOnNextListener<BaseResponse<RspToken>>() {
            @Override
            public void onNext(BaseResponse<RspToken> rsp) {
                if(rsp.isSuccess()){
                    RspToken data = rsp.getData();
                    // When the reply succeeds but carries no data, this callback neither navigates
                    // nor calls finish.
                    if(data!=null){
                        String token = data.getToken();
                        SharedPreferencesDB.getInstance(WXEntryActivity.this).setString("token",token);
                        MobclickAgent.onProfileSignIn("wx", token);
                        Intent intent = new Intent(WXEntryActivity.this, MainActivity.class);
                        // NEW_TASK together with CLEAR_TASK drops the existing back stack, so
                        // MainActivity becomes the only screen and Back does not return to earlier
                        // ones.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        finish();
                    }
                }else{
                    finish();
                }

            }


        };
        // The body is the single field code, passed through HttpAddMap, serialized by JsonUtil and
        // sent as UTF-8 JSON.
        Map<String, Object> params = new HashMap<>();
        params.put("code",code);
        HttpAddMap addMap = new HttpAddMap(params);
        String json = JsonUtil.toString(addMap.getMap());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        // MyObserver wraps listener for the wxLogin call, so the token handling above runs when
        // that result arrives.
        ApiMethods.wxLogin(body, new MyObserver<>(WXEntryActivity.this, listener));
    }
}
