/*
 * Shows the user's invite code and invitation statistics, and lets the user copy the code, share
 * an invite link, open a separate share screen, or submit someone else's invite code. onCreate
 * reads the code, avatar and nickname from the launching Intent. It then calls sharePage, which
 * posts the stored token; on a successful response with data, initData fills the counters and
 * replaces shareUrl with the server's link. Every share click reads shareUrl at the moment of the
 * click, so a share made before the response arrives uses the default link. The share callbacks
 * and the lifecycle methods coordinate through the isSharing and isResume flags.
 */
package com.jalvolin.goodluck.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvolin.goodluck.R;
import com.jalvolin.goodluck.data.BaseResponse;
import com.jalvolin.goodluck.data.RspShareData;
import com.jalvolin.goodluck.http.ApiMethods;
import com.jalvolin.goodluck.http.HttpAddMap;
import com.jalvolin.goodluck.observer.MyObserver;
import com.jalvolin.goodluck.observer.ObserverOnNextListener;
import com.jalvolin.goodluck.utils.ClipboardUtils;
import com.jalvolin.goodluck.utils.DialogUtils;
import com.jalvolin.goodluck.utils.JsonUtil;
import com.jalvolin.goodluck.utils.SharedPreferencesDB;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 分享有礼
 */
public class InviteFriendsActivity extends BaseActivity {
    /**
     * Set to true by umShareListener.onStart and cleared on error, cancel, onResume and onRestart;
     * onRestart reads it before onResume clears it.
     */
    private boolean isSharing = false;
    @BindView(R.id.copy_code_tv)
    TextView copy_code_tv;
    @BindView(R.id.invite_count_tv)
    TextView invite_count_tv;
    @BindView(R.id.invite_reward_tv)
    TextView invite_reward_tv;
    @BindView(R.id.invite_success_carnum_tv)
    TextView invite_success_carnum_tv;
    @BindView(R.id.invite_app_reward_tv)
    TextView invite_app_reward_tv;
    @BindView(R.id.invite_success_reward_tv)
    TextView invite_success_reward_tv;
    @BindView(R.id.invite_fail_reward_tv)
    TextView invite_fail_reward_tv;
    private SharedPreferencesDB sharedPreferencesDB;

    /**
     * Holds the last non-null data from sharePage; initData does nothing while it is null.
     */
    private RspShareData shareData;
    private String invite_code = "", avatar = "", nick_name = "";
    /**
     * Default link, used until initData overwrites it with the server's invite link.
     */
    private String shareUrl = "https://invite.example/h5/invite_friends.html";  //分享链接
    private String shareLogo = "https://static.example/logo/app_logo.png";  //分享图标

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_friends);
        ButterKnife.bind(this);
        sharedPreferencesDB = SharedPreferencesDB.getInstance(this);

        // getStringExtra returns null when an extra is absent, which replaces the empty-string
        // defaults; the code label set below would then end in "null".
        invite_code = getIntent().getStringExtra("invite_code");
        avatar = getIntent().getStringExtra("avatar");
        nick_name = getIntent().getStringExtra("nick_name");
        copy_code_tv.setText(getResources().getString(R.string.invitation_code_tip10) + " " + invite_code);
        // Runs after ButterKnife.bind and the shared preferences lookup, because the request reads
        // the token and its callback writes to bound views.
        sharePage();
    }

    private void initData() {
        if (shareData != null) {
            // Concatenating with an empty string converts each value to text before it is
            // displayed.
            invite_count_tv.setText(shareData.getInvite_count() + "");
            invite_reward_tv.setText(shareData.getInvite_reward() + "");
            invite_success_carnum_tv.setText(getResources().getString(R.string.invitation_code_tip11)
                    + " " + shareData.getInvite_success_carnum() + " " + getResources().getString(R.string.invitation_code_tip12));
            invite_app_reward_tv.setText("+" + shareData.getInvite_app_reward());
            invite_success_reward_tv.setText("+" + shareData.getInvite_success_reward());
            invite_fail_reward_tv.setText("-" + shareData.getInvite_success_reward());
            // From here on, the share buttons and the extra passed to the share screen use the
            // server's link.
            shareUrl = shareData.getInivte_link();
        }
    }

    @OnClick(R.id.back)
    void backClick() {
        finish();
    }

    /**
     * 复制邀请码
     */
    @OnClick(R.id.copy_code_tv)
    void copyCodeClick() {
        // Copies the code as received from the Intent and confirms with a short toast.
        ClipboardUtils.copy(this, invite_code);
        Toast.makeText(this, getResources().getString(R.string.invitation_code_tip13), Toast.LENGTH_SHORT).show();
    }

    /**
     * 微信好友分享
     */
    @OnClick(R.id.wx_share_ll)
    void wxShareClick() {
        // Passes the current shareUrl, so the link shared depends on whether sharePage has already
        // succeeded.
        UMShare(shareUrl, SHARE_MEDIA.WEIXIN);
    }

    /**
     * 微信朋友圈分享
     */
    @OnClick(R.id.wx_friend_share_ll)
    void wxShareFriendClick() {
        // Same flow as the button above, targeting the WEIXIN_CIRCLE platform.
        UMShare(shareUrl, SHARE_MEDIA.WEIXIN_CIRCLE);
    }

    /**
     * QQ分享
     */
    @OnClick(R.id.qq_share_ll)
    void qqShareClick() {

    }

    /**
     * FaceBook分享
     */
    @OnClick(R.id.face_share_ll)
    void faceShareClick() {
        // Hands the user data and the current share link to FaceShareActivity, which is started
        // without a request for a result.
        Intent intent = new Intent(this, FaceShareActivity.class);
        intent.putExtra("invite_code", invite_code);
        intent.putExtra("avatar", avatar);
        intent.putExtra("nick_name", nick_name);
        intent.putExtra("shareUrl", shareUrl);
        startActivity(intent);
    }

    //填写邀请码
    @OnClick(R.id.fill_invitation_code_tv)
    void fillInvitationCodeClick() {
        // The dialog passes the entered text to ensureClick, which submits it unchanged through
        // bindInviteCode.
        DialogUtils.showFillInviteCode(this, new DialogUtils.ActionClickListener() {
            @Override
            public void ensureClick(String msg) {
                bindInviteCode(msg);
            }
        });
    }

    /**
     * 分享有礼
     */
    private void sharePage() {
        // Only a successful response with non-null data updates the screen; a success with null
        // data leaves the screen as it is, and a failure shows the server message in a toast.
        ObserverOnNextListener listener = new ObserverOnNextListener<BaseResponse<RspShareData>>() {
            @Override
            public void onNext(BaseResponse<RspShareData> response) {
                if (response.isSuccess()) {
                    if (response.getData() != null) {
                        shareData = response.getData();
                        initData();
                    }
                } else {
                    Toast.makeText(InviteFriendsActivity.this, response.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        };

        HashMap<String, Object> map = new HashMap<>();
        // The token comes from shared preferences and defaults to an empty string when none is
        // stored; HttpAddMap then supplies the map that is serialized as the JSON body.
        map.put("token", sharedPreferencesDB.getString("token", ""));

        String params = JsonUtil.toString(new HttpAddMap(map).getMap());
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), params);
        // MyObserver wraps the listener, so onNext receives the parsed BaseResponse.
        ApiMethods.sharePage(requestBody, new MyObserver(this, listener));
    }

    /**
     * 填写邀请码
     */
    private void bindInviteCode(String msg) {
        // Success shows a confirmation toast and failure shows the server message; the displayed
        // statistics are not reloaded here.
        ObserverOnNextListener listener = new ObserverOnNextListener<BaseResponse>() {
            @Override
            public void onNext(BaseResponse response) {
                if (response.isSuccess()) {
                    Toast.makeText(InviteFriendsActivity.this, getResources().getString(R.string.invitation_code_tip14), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(InviteFriendsActivity.this, response.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        };

        HashMap<String, Object> map = new HashMap<>();
        map.put("token", sharedPreferencesDB.getString("token", ""));
        // Same JSON request shape as sharePage, with the entered code added alongside the token.
        map.put("invite_code", msg);

        String params = JsonUtil.toString(new HttpAddMap(map).getMap());
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), params);
        ApiMethods.bindInviteCode(requestBody, new MyObserver(this, listener));
    }

    /**
     * 重新回到当前页面
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        // onRestart runs before onResume, so at this point isSharing still reflects a share
        // started from this screen; the flag is cleared here and a read of isResume is scheduled
        // 500 ms later.
        if (isSharing) {
            isSharing = false;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    boolean resumed = isResume;
                }
            }, 500L);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        isSharing = false;
        // isResume is true between onResume and onPause, and it is the flag the delayed runnable
        // in onRestart reads.
        isResume = true;
    }

    private boolean isResume = false;

    @Override
    protected void onPause() {
        super.onPause();
        isResume = false;
    }

    //---------------------友盟分享---------------------
    public void UMShare(String url, SHARE_MEDIA share_media) {
        // Builds a web-link share: the title and description come from string resources and the
        // thumbnail is loaded from shareLogo; the share is then launched on the chosen platform,
        // with umShareListener receiving the outcome.
        UMWeb web = new UMWeb(url);
        web.setTitle(getResources().getString(R.string.invitation_code_tip15));  //标题
        web.setDescription(getResources().getString(R.string.invitation_code_tip16)); //描述
        UMImage image = new UMImage(this, shareLogo);
        web.setThumb(image);  //缩略图

        new ShareAction(this).withMedia(web)
                .setPlatform(share_media)
                .setCallback(umShareListener)
                .share();
    }

    /**
     * Keeps isSharing in step with the share flow: it is set on start and cleared on error or
     * cancel, while a successful result changes nothing.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA media) {//开始分享
            isSharing = true;
        }

        @Override
        public void onResult(SHARE_MEDIA media) {//分享成功
        }

        @Override
        public void onError(SHARE_MEDIA media, Throwable error) {//分享错误
            isSharing = false;
            // The null check covers errors that have no message; a message containing "2008" gets
            // a dedicated tip, and other errors show nothing.
            if (error.getMessage() != null && error.getMessage().contains("2008")) {
                Toast.makeText(InviteFriendsActivity.this, getResources().getString(R.string.invitation_code_tip17), Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA media) {//分享取消
            isSharing = false;
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to UMShareAPI, so the share library receives results from the
        // screens it opened.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
