/*
 * Shows a share card for the current user with an avatar, nickname, invitation code and QR image.
 * initData reads these values from the launching intent and shows or hides the money section
 * according to MyApplication.moneySwitch. It then loads the avatar cropped to a circle and renders
 * the share URL as a 250 by 250 QR bitmap. All of this happens once, in onCreate, after the views
 * are bound.
 */
package com.jalvolin.goodluck.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jalvolin.goodluck.R;
import com.jalvolin.goodluck.app.MyApplication;
import com.uuzuche.lib_zxing.activity.CodeUtils;

public class FaceShareActivity extends BaseActivity {
    @BindView(R.id.face_share_avatar_iv)
    ImageView face_share_avatar_iv;
    @BindView(R.id.face_share_name_tv)
    TextView face_share_name_tv;
    @BindView(R.id.face_share_code_tv)
    TextView face_share_code_tv;
    @BindView(R.id.face_share_qrCode_iv)
    ImageView face_share_qrCode_iv;
    @BindView(R.id.face_share_money_ll)
    LinearLayout face_share_money_ll;

    /**
     * Empty-string defaults apply only when there is no intent; otherwise any absent extra becomes
     * null, because getStringExtra returns null for missing keys.
     */
    private String invite_code = "";
    private String avatar = "";
    private String nick_name = "";

    // encoded into the QR code
    private String shareUrl = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_face_share);
        ButterKnife.bind(this);
        initData();
    }

    private void initData(){
        // Read from a static flag each time the screen is created, so a change to the flag shows
        // on the next launch.
        if(MyApplication.moneySwitch){
            face_share_money_ll.setVisibility(View.VISIBLE);
        }else{
            face_share_money_ll.setVisibility(View.GONE);
        }
        Intent intent = getIntent();
        if (intent != null){
            invite_code = intent.getStringExtra("invite_code");
            avatar = intent.getStringExtra("avatar");
            nick_name = intent.getStringExtra("nick_name");
            shareUrl = intent.getStringExtra("shareUrl");
        }

        RequestOptions options = RequestOptions.circleCropTransform();
        // Without an avatar URL nothing is loaded and the image view keeps what the layout gives
        // it.
        if (!TextUtils.isEmpty(avatar))
            Glide.with(this).load(avatar).apply(options).into(face_share_avatar_iv);
        face_share_name_tv.setText(nick_name);
        // The invite code is appended directly after the localized prefix, with no separator added
        // here.
        face_share_code_tv.setText(getResources().getString(R.string.invitation_code_tip) + invite_code);
        // CodeUtils.createImage encodes shareUrl into a 250 by 250 bitmap; the null last argument
        // passes no logo.
        Bitmap mBitmap = CodeUtils.createImage(shareUrl, 250, 250, null);
        // Glide loads the in-memory bitmap into the view.
        Glide.with(this).load(mBitmap).into(face_share_qrCode_iv);
    }

    @OnClick(R.id.back)
    void backClick(){
        finish();
    }
}
