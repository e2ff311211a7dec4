/*
 * Lets the user enter or replace a payout account and real name, then confirm them and submit them
 * to the server. The screen opens in bind mode when either intent extra "ali_account" or
 * "ali_realname" is missing. When both are present it opens in modify mode, with both fields
 * filled and locked. The action button's own text also serves as the mode flag: initData and
 * bindAlicClick set it and compare it against the Bind_tip string. A valid entry goes through a
 * confirmation dialog to bindAlic, whose success posts the new pair on the EventBus and closes the
 * screen.
 */
package com.jalvolin.goodluck.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvolin.goodluck.R;
import com.jalvolin.goodluck.data.BaseResponse;
import com.jalvolin.goodluck.data.EventMessage;
import com.jalvolin.goodluck.http.ApiMethods;
import com.jalvolin.goodluck.http.HttpAddMap;
import com.jalvolin.goodluck.observer.MyObserver;
import com.jalvolin.goodluck.observer.ObserverOnNextListener;
import com.jalvolin.goodluck.utils.JsonUtil;
import com.jalvolin.goodluck.utils.SharedPreferencesDB;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

public class BindAlicActivity extends BaseActivity {

    @BindView(R.id.alic_account_ed) EditText alic_account_ed;
    @BindView(R.id.alic_name_ed) EditText alic_name_ed;
    @BindView(R.id.bind_alic_tv) TextView bind_alic_tv;

    /**
     * Hold the current pair: first from the intent, then from the fields when the user submits;
     * the dialog and the request read them last.
     */
    private String ali_account = "";
    private String ali_realname = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_alic);

        ButterKnife.bind(this);

        initData();
    }

    /**
     * Chooses the mode. Both extras must be non-empty for modify mode; an empty or absent one
     * opens bind mode with editable fields.
     */
    private void initData(){
        if (getIntent() != null){
            ali_account = getIntent().getStringExtra("ali_account");
            ali_realname = getIntent().getStringExtra("ali_realname");

            if (TextUtils.isEmpty(ali_account) || TextUtils.isEmpty(ali_realname)){
                bind_alic_tv.setText(getResources().getString(R.string.Bind_tip));
                alic_account_ed.setFocusable(true);
                alic_name_ed.setFocusable(true);
                alic_account_ed.setFocusableInTouchMode(true);
                alic_name_ed.setFocusableInTouchMode(true);
                alic_account_ed.requestFocus();
                alic_name_ed.requestFocus();
            }else {
                bind_alic_tv.setText(getResources().getString(R.string.Modify_tip));
                alic_account_ed.setText(ali_account);
                alic_name_ed.setText(ali_realname);
                // Making the fields non-focusable keeps the shown account read-only until the user
                // switches to bind mode.
                alic_account_ed.setFocusable(false);
                alic_name_ed.setFocusable(false);
                alic_account_ed.setFocusableInTouchMode(false);
                alic_name_ed.setFocusableInTouchMode(false);
            }
        }
    }

    @OnClick(R.id.back)
    void backClick(){
        finish();
    }

    @OnClick(R.id.bind_alic_tv)
    void bindAlicClick(){
        // The mode is read from the button label, so the two label strings must stay distinct. In
        // modify mode a tap clears and unlocks the fields instead of submitting.
        if (bind_alic_tv.getText().toString().equals(getResources().getString(R.string.Bind_tip))){
            ali_account = alic_account_ed.getText().toString();
            ali_realname = alic_name_ed.getText().toString();

            if (TextUtils.isEmpty(ali_account) || TextUtils.isEmpty(ali_realname)){
                Toast.makeText(BindAlicActivity.this,getResources().getString(R.string.Bind_null_tip),Toast.LENGTH_SHORT).show();
                return;
            }

            // A real name shorter than two characters is rejected: "A" shows Bind_e_tip, while
            // "AB" goes on to the dialog.
            if (ali_realname.length()< 2){
                Toast.makeText(BindAlicActivity.this,getResources().getString(R.string.Bind_e_tip),Toast.LENGTH_SHORT).show();
                return;
            }

            showBindAlicDialog();
        }else {
            alic_account_ed.setText("");
            alic_name_ed.setText("");
            bind_alic_tv.setText(getResources().getString(R.string.Bind_tip));
            alic_account_ed.setFocusable(true);
            alic_name_ed.setFocusable(true);
            alic_account_ed.setFocusableInTouchMode(true);
            alic_name_ed.setFocusableInTouchMode(true);
            alic_account_ed.requestFocus();
            alic_name_ed.requestFocus();
        }
    }

    @OnClick(R.id.bind_alic_prompt_tv)
    void bindAlicPromptClick(){
        Intent intent = new Intent();
        intent.setClass(BindAlicActivity.this, WebViewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("title", getResources().getString(R.string.app_name));
        bundle.putString("url","https://luckyapp.example/h5/howBindAlipay.html");
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Shows the entered pair for confirmation. The dialog can't be cancelled by back press or an
     * outside touch, so only its two buttons close it, and only confirm goes on to bindAlic.
     */
    private void showBindAlicDialog(){
        View view = LayoutInflater.from(BindAlicActivity.this).inflate(R.layout.dialog_bind_alic_prompt, null);
        final Dialog dialog = new Dialog(BindAlicActivity.this);
        dialog.setContentView(view);
        dialog.setCancelable(false);
        View tv_ensure = view.findViewById(R.id.tv_ensure);
        View tv_cancel = view.findViewById(R.id.tv_cancel);
        TextView account_tv = view.findViewById(R.id.ali_account_tv);
        TextView name_tv = view.findViewById(R.id.ali_name_tv);
        account_tv.setText(ali_account);
        name_tv.setText(ali_realname);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        tv_ensure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                bindAlic();
            }
        });
        // Wraps the window width to the layout and makes the window background transparent, so
        // only the inflated layout's own drawing shows.
        WindowManager.LayoutParams dialogParams = dialog.getWindow().getAttributes();
        dialogParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(dialogParams);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
    }

    /**
     * Sends the pair with the stored login token, which is "" when none is saved. The map goes
     * through HttpAddMap before being serialized to a JSON body.
     */
    private void bindAlic(){
        ObserverOnNextListener observerOnNextListener = new ObserverOnNextListener<BaseResponse>() {
            @Override
            public void onNext(BaseResponse response) {
                if (response.isSuccess()){
                    Toast.makeText(BindAlicActivity.this,getResources().getString(R.string.Bind_s_tip),Toast.LENGTH_SHORT).show();
                    // Receivers get the pair joined by a pipe: account "x1" and name "yz" give
                    // "x1|yz".
                    EventBus.getDefault().post(new EventMessage<>(WithdrawActivity.BIND_ALIC_SUCCESS,ali_account + "|" + ali_realname));
                    finish();
                }else {
                    // On failure the server's message is shown and the screen stays open so the
                    // user can retry.
                    Toast.makeText(BindAlicActivity.this,response.getMessage(),Toast.LENGTH_SHORT).show();
                }
            }
        };

        HashMap<String,Object> map = new HashMap<>();
        map.put("token", SharedPreferencesDB.getInstance(BindAlicActivity.this).getString("token",""));
        map.put("ali_realname",ali_realname);
        map.put("ali_account",ali_account);

        String json = JsonUtil.toString(new HttpAddMap(map).getMap());
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        // The listener above decides the outcome from the response's success flag.
        ApiMethods.bindAlic(requestBody,new MyObserver<BaseResponse>(BindAlicActivity.this,observerOnNextListener));
    }
}
