/*
 * Runs one scratch-card screen: it takes a card and cached balance and amount from the launching
 * Intent, then fetches the card's run info, the user's info and share content from the server. The
 * top ScratchView gets touch only once card info arrives, and finishing it enables the bottom one.
 * Finishing the bottom one sends the draw request, whose response may play a win animation and
 * then opens a result dialog. That dialog adds the prize to goldHits or rmbHits, flies the prize
 * text toward the balance and exchange counters and counts them up. Leaving by back is refused
 * until both layers are scratched.
 */
package com.jalvolin.goodluck.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.jalvolin.goodluck.R;
import com.jalvolin.goodluck.app.MyApplication;
import com.jalvolin.goodluck.config.TTAdManagerHolder;
import com.jalvolin.goodluck.data.BaseResponse;
import com.jalvolin.goodluck.data.EventMessage;
import com.jalvolin.goodluck.data.RspCard;
import com.jalvolin.goodluck.data.RspCardShare;
import com.jalvolin.goodluck.data.RspCardrunInfo;
import com.jalvolin.goodluck.data.RspCardrunLotteryDraw;
import com.jalvolin.goodluck.data.RspUserInfo;
import com.jalvolin.goodluck.http.ApiMethods;
import com.jalvolin.goodluck.http.HttpAddMap;
import com.jalvolin.goodluck.observer.MyObserver;
import com.jalvolin.goodluck.observer.ObserverOnNextListener;
import com.jalvolin.goodluck.utils.AnimationDrawableUtils;
import com.jalvolin.goodluck.utils.JsonUtil;
import com.jalvolin.goodluck.utils.PhoneNumberUtil;
import com.jalvolin.goodluck.utils.SharedPreferencesDB;
import com.jalvolin.goodluck.view.NumberAnimTextView;
import com.jalvolin.goodluck.view.ScratchView;
import com.jalvolin.goodluck.view.StrokeTextView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import crossoverone.statuslib.StatusUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

public class ScratchActivity extends BaseActivity {

    private static final String TAG = "ScratchActivity";

    /**
     * First layer to scratch; initData enables its touch only after cardrunInfo is set, so its
     * listener can read cardrunInfo.
     */
    @BindView(R.id.scratch_sv_top)
    ScratchView scratch_sv_top;

    /**
     * Second layer; its touch is enabled only from the top layer's onCompleted, which forces the
     * top-then-bottom order.
     */
    @BindView(R.id.scratch_sv_bottom)
    ScratchView scratch_sv_bottom;

    /**
     * Shows the card's hit_image, loaded in initData.
     */
    @BindView(R.id.rake_iv)
    ImageView rake_iv;

    /**
     * The six item views are added to hitIvs in initView in this order, so item_card_iv1 matches
     * index 0 of hit_images.
     */
    @BindView(R.id.item_card_iv1)
    ImageView item_card_iv1;
    @BindView(R.id.item_card_iv2)
    ImageView item_card_iv2;
    @BindView(R.id.item_card_iv3)
    ImageView item_card_iv3;
    @BindView(R.id.item_card_iv4)
    ImageView item_card_iv4;
    @BindView(R.id.item_card_iv5)
    ImageView item_card_iv5;
    @BindView(R.id.item_card_iv6)
    ImageView item_card_iv6;

    /**
     * Visible only when the card's add type is 1; hidden for type 2, where the label gets a ¥
     * prefix instead.
     */
    @BindView(R.id.add_iv)
    ImageView add_iv;

    @BindView(R.id.balance_ll)
    LinearLayout balance_ll;

    @BindView(R.id.card_quota_tv)
    TextView card_quota_tv;

    @BindView(R.id.add_quota_tv)
    TextView add_quota_tv;

    @BindView(R.id.cart_quota_iv)
    ImageView cart_quota_iv;

    /**
     * Guide animation loaded 3000 ms after initData, unless the top layer is touched first.
     */
    @BindView(R.id.gif_guide_iv)
    ImageView gif_guide_iv;

    /**
     * Plays the ic_win_anim frame animation in lotteryDraw and is hidden once the result dialog is
     * opened.
     */
    @BindView(R.id.gif_hit_iv)
    ImageView gif_hit_iv;

    /**
     * Shown until getCardInfo succeeds; initData then hides it and shows content_ll.
     */
    @BindView(R.id.pbar)
    ProgressBar pBar;

    @BindView(R.id.content_ll)
    LinearLayout content_ll;

    /**
     * Counts from the old to the new balance over 1000 ms when rmbHits is above zero.
     */
    @BindView(R.id.balance_tv)
    NumberAnimTextView balance_tv;

    /**
     * Shows amount, with the scratch_tip1 postfix when hasPostFix is set; counts up over 1000 ms
     * when goldHits is above zero.
     */
    @BindView(R.id.exchange_tv)
    NumberAnimTextView exchange_tv;

    /**
     * Card passed in as "intent_card"; only its id is read, to request the card's run info.
     */
    private RspCard.ListBean card;
    /**
     * Null until getCardInfo succeeds; scratchHelp checks for null, while the scratch and draw
     * paths rely on the top layer being enabled only after it is set.
     */
    private RspCardrunInfo cardrunInfo;

    private SharedPreferencesDB sharedPreferencesDB;
    private List<ImageView> hitIvs = new ArrayList<>();

    /**
     * Both flags must be true before backClick or the back key lets the user leave.
     */
    private boolean _isCompletedTopScratch = false;
    private boolean _isCompletedBottomScratch = false;
    /**
     * Start from the Intent extras and are replaced by getUserInfo; amount is held divided by
     * 10000 whenever hasPostFix is true.
     */
    private float balance = 0, amount = 0;
    /**
     * Prize totals added to in scratchComplete; both start at 0 and a zero total hides its row in
     * the dialog.
     */
    private float rmbHits = 0, goldHits = 0;

    /**
     * Passed as the ad slot's user id; stays 0 if the ad loads before user info has arrived.
     */
    private int userId = 0;
    private RspUserInfo.UserinfoBean userinfoBean;

    /**
     * True when amount was above 10000 and has been divided by 10000, so scratchComplete must
     * scale goldHits the same way.
     */
    private boolean hasPostFix = false;

    /**
     * Holds the delayed guide load; cleared on the first top-layer touch and in onDestroy.
     */
    private Handler guideScratchHandler = new Handler();

    /**
     * Thumbnail used by UMShare when the share data has no image.
     */
    private String shareLogo = "https://static.example/logo/app_logo.png";
    /**
     * Null until getCardShare succeeds; both share buttons do nothing while it is null.
     */
    private RspCardShare cardShare;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Status bar and navigation colors are set before the content view is inflated.
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#303030"), Color.parseColor("#303030"));
        setContentView(R.layout.activity_scratch);
        // Must bind before initView, which reads the bound views straight away.
        ButterKnife.bind(this);

        sharedPreferencesDB = SharedPreferencesDB.getInstance(MyApplication.getContext());
        card = (RspCard.ListBean) getIntent().getSerializableExtra("intent_card");
        // Read before initView, because initView formats amount and balance for the counters.
        balance = getIntent().getFloatExtra("intent_balance", 0);
        amount = getIntent().getFloatExtra("intent_amount", 0);
        // The balance row is shown only when the app-wide money switch is on; scratchComplete
        // applies the same rule to its dialog row.
        if (MyApplication.moneySwitch) {
            balance_ll.setVisibility(View.VISIBLE);
        } else {
            balance_ll.setVisibility(View.GONE);
        }
        initView();

        // The three requests run independently and may return in any order; only the card info
        // response unlocks scratching.
        getCardInfo();
        getUserInfo();
        getCardShare();
    }

    /**
     * Fetches share content with the stored token; on failure the server's message is shown and
     * cardShare stays null, so sharing stays off.
     */
    private void getCardShare() {
        ObserverOnNextListener<BaseResponse<RspCardShare>> onNextListener = new ObserverOnNextListener<BaseResponse<RspCardShare>>() {
            @Override
            public void onNext(BaseResponse<RspCardShare> baseResponse) {
                if (baseResponse.isSuccess()) {
                    cardShare = baseResponse.getData();
                } else {
                    Toast.makeText(ScratchActivity.this, baseResponse.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        };
        Map<String, Object> info = new HashMap<>();
        info.put("token", sharedPreferencesDB.getString("token", ""));
        // The token map is wrapped by HttpAddMap, serialized to JSON and sent as a UTF-8 JSON
        // body; each request in this class follows this pattern.
        String mapjson = JsonUtil.toString(new HttpAddMap(info).getMap());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), mapjson);
        ApiMethods.cardShare(body, new MyObserver<BaseResponse<RspCardShare>>(this, onNextListener));
    }

    /**
     * Sends the card id and key to the draw endpoint once the bottom layer is done. A failed
     * response opens no dialog, but both completion flags are already set, so the user can still
     * leave by back.
     */
    private void lotteryDraw() {
        Log.d(TAG, "抽奖");
        ObserverOnNextListener<BaseResponse<RspCardrunLotteryDraw>> onNextListener = new ObserverOnNextListener<BaseResponse<RspCardrunLotteryDraw>>() {
            @Override
            public void onNext(BaseResponse<RspCardrunLotteryDraw> baseResponse) {
                if (baseResponse.isSuccess()) {
                    RspCardrunLotteryDraw rspCardrunLotteryDraw = baseResponse.getData();
                    // The win animation plays when the card is a hit or the add type is 2. For
                    // example, card_hits 0 with add_types 2 still animates, and the second
                    // Runnable opens the dialog when it ends.
                    if (rspCardrunLotteryDraw.getCard_hits() == 1 || rspCardrunLotteryDraw.getAdd_types() == 2) {
                        AnimationDrawableUtils.animateRawManuallyFromXML(R.drawable.ic_win_anim, gif_hit_iv, new Runnable() {
                            @Override
                            public void run() {
                            }
                        }, new Runnable() {
                            @Override
                            public void run() {
                                scratchComplete();
                                gif_hit_iv.setVisibility(View.GONE);
                            }
                        });
                    } else {
                        // With no win animation, a zero-delay post puts scratchComplete on the
                        // looper queue of the thread running onNext, so it runs after this
                        // callback returns.
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                scratchComplete();
                                gif_hit_iv.setVisibility(View.GONE);
                            }
                        }, 0);
                    }
                }
            }
        };
        Map<String, Object> info = new HashMap<>();
        info.put("token", sharedPreferencesDB.getString("token", ""));
        info.put("card_id", cardrunInfo.getCard_id());
        info.put("card_key", cardrunInfo.getCard_key());
        String mapjson = JsonUtil.toString(new HttpAddMap(info).getMap());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), mapjson);
        ApiMethods.lotteryDraw(body, new MyObserver<BaseResponse<RspCardrunLotteryDraw>>(this, onNextListener));
    }


    /**
     * Loads the card's run info for the Intent card's id; on success initData builds the screen,
     * otherwise the screen closes.
     */
    private void getCardInfo() {
        ObserverOnNextListener<BaseResponse<RspCardrunInfo>> onNextListener = new ObserverOnNextListener<BaseResponse<RspCardrunInfo>>() {
            @Override
            public void onNext(BaseResponse<RspCardrunInfo> baseResponse) {
                if (baseResponse.isSuccess()) {
                    cardrunInfo = baseResponse.getData();
                    initData();
                } else {
                    Toast.makeText(ScratchActivity.this, baseResponse.getMessage(), Toast.LENGTH_SHORT).show();
                    // Without the card's info nothing can be scratched, so the screen closes.
                    finish();
                }
            }
        };
        Map<String, Object> info = new HashMap<>();
        info.put("token", sharedPreferencesDB.getString("token", ""));
        // card must be non-null here, so the screen needs the "intent_card" extra.
        info.put("card_id", card.getId());
        String mapjson = JsonUtil.toString(new HttpAddMap(info).getMap());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), mapjson);
        ApiMethods.cardInfo(body, new MyObserver<BaseResponse<RspCardrunInfo>>(this, onNextListener));
    }

    /**
     * Builds the visible card from cardrunInfo: prize labels, images, the guide timer and the
     * optional ad, then swaps the progress bar for the content.
     */
    private void initData() {
        int card_quota_types = cardrunInfo.getCard_types();
        int card_add_types = cardrunInfo.getAdd_types();

        // Add types other than 1 or 2 leave the label and icon as set in the layout; coin values
        // go through subZeroAndDot, while RMB values show as they are with ¥.
        if (card_add_types == 1) { //1:金币，2：人民币
            add_iv.setVisibility(View.VISIBLE);
            add_quota_tv.setText(" " + PhoneNumberUtil.subZeroAndDot(String.valueOf(cardrunInfo.getAdd_quota())));
        } else if (card_add_types == 2) {
            add_iv.setVisibility(View.GONE);
            add_quota_tv.setText("¥ " + cardrunInfo.getAdd_quota());
        }
        if (card_quota_types == 1) { //1:金币，2：人民币
            cart_quota_iv.setVisibility(View.VISIBLE);
            card_quota_tv.setText(" " + PhoneNumberUtil.subZeroAndDot(String.valueOf(cardrunInfo.getCard_quota())));
        } else if (card_quota_types == 2) {
            cart_quota_iv.setVisibility(View.GONE);
            card_quota_tv.setText(" ¥ " + cardrunInfo.getCard_quota());
        }

        // Scratching is unlocked only here, after cardrunInfo is set.
        scratch_sv_top.touchEnabled(true);

        String cardHit = cardrunInfo.getHit_image();
        Glide.with(this).load(cardHit).into(rake_iv);

        // Each hit image goes into the item view at the same index; hit_images must not have more
        // than six entries, or hitIvs.get(i) throws IndexOutOfBoundsException.
        List<String> cardHitList = cardrunInfo.getHit_images();
        for (int i = 0; i < cardHitList.size(); i++) {
            if (cardHit.equals(cardHitList.get(i))) {
                Glide.with(this).load(cardHitList.get(i)).into(hitIvs.get(i));
            } else {
                Glide.with(this).load(cardHitList.get(i)).into(hitIvs.get(i));
            }
        }
        // The guide appears only if the user has not touched the top layer within 3000 ms; the top
        // layer's onTouch removes this callback.
        guideScratchHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Glide.with(ScratchActivity.this).load(R.drawable.gif_scratch_guide).into(gif_guide_iv);
            }
        }, 3000);

        pBar.setVisibility(View.GONE);
        content_ll.setVisibility(View.VISIBLE);

        // With need_ad 1 a reward video is requested and shown as soon as it loads.
        if (cardrunInfo.getNeed_ad() == 1) {
            loadRewardVideoAd();
        }
    }

    /**
     * Refreshes user id, balance and amount from the server and resets both counters. A null data
     * or userinfo keeps the Intent values.
     */
    private void getUserInfo() {
        ObserverOnNextListener<BaseResponse<RspUserInfo>> onNextListener = new ObserverOnNextListener<BaseResponse<RspUserInfo>>() {
            @Override
            public void onNext(BaseResponse<RspUserInfo> rspData) {
                if (rspData.isSuccess()) {
                    RspUserInfo rspUserInfo = rspData.getData();
                    if (rspUserInfo != null) {
                        if (rspUserInfo.getUserinfo() != null) {
                            userinfoBean = rspUserInfo.getUserinfo();
                            userId = userinfoBean.getUser_id();
                            balance = userinfoBean.getBalance();
                            amount = userinfoBean.getAmount();
                            balance_tv.setText("" + String.valueOf(balance));
                            // For example, amount 25000 sets hasPostFix, stores 2.5 and shows
                            // totalMoney(2.5) with the postfix; 10000 exactly is not above the
                            // limit and shows as 10000.
                            if (amount > 10000) {
                                hasPostFix = true;
                                exchange_tv.setPostfixString(getResources().getString(R.string.scratch_tip1));
                                amount = amount / 10000;
                                exchange_tv.initText(PhoneNumberUtil.totalMoney(amount));
                            } else {
                                hasPostFix = false;
                                exchange_tv.setPostfixString("");
                                // Math.round drops the fraction, so 9999.6 shows as 10000 without
                                // the postfix.
                                exchange_tv.initText("" + Math.round(amount));
                            }
                        }
                    }
                } else {
                    Toast.makeText(ScratchActivity.this, rspData.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        };
        Map<String, Object> info = new HashMap<>();
        info.put("token", sharedPreferencesDB.getString("token", ""));
        String mapjson = JsonUtil.toString(new HttpAddMap(info).getMap());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), mapjson);
        ApiMethods.userInfo(body, new MyObserver<BaseResponse<RspUserInfo>>(this, onNextListener));
    }

    /**
     * Formats the Intent values into the counters, wires both scratch listeners and fills hitIvs.
     * It runs before any request, so hitIvs is ready when initData indexes it.
     */
    private void initView() {
        // Same 10000 rule as getUserInfo; hasPostFix keeps its initial false in the else branch.
        if (amount > 10000) {
            hasPostFix = true;
            exchange_tv.setPostfixString(getResources().getString(R.string.scratch_tip1));
            amount = amount / 10000;
            exchange_tv.initText("" + PhoneNumberUtil.totalMoney(amount));
        } else {
            exchange_tv.initText("" + Math.round(amount));
        }
        balance_tv.setDuration(1000);
        exchange_tv.setDuration(1000);
        balance_tv.setText("" + balance);
        // Each callback does its view work through runOnUiThread, so views change on the main
        // thread whichever thread calls onCompleted.
        scratch_sv_top.setOnCompletedListener(new ScratchView.OnCompletedListener() {
            @Override
            public void onCompleted() {
                _isCompletedTopScratch = true;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        scratch_sv_bottom.touchEnabled(true);

                        Animation animation = AnimationUtils.loadAnimation(ScratchActivity.this, R.anim.anim_item_hit);
                        String cardHit = cardrunInfo.getHit_image();
                        List<String> cardHitList = cardrunInfo.getHit_images();
                        // Plays anim_item_hit on every item view whose URL equals hit_image; one
                        // Animation object is shared by all matches.
                        for (int i = 0; i < cardHitList.size(); i++) {
                            if (cardHit.equals(cardHitList.get(i))) {
                                hitIvs.get(i).startAnimation(animation);
                            }
                        }

                    }
                });
            }

            @Override
            public void onTouch() {
                // The first touch cancels the pending guide and hides the guide view, even if the
                // guide is already showing.
                guideScratchHandler.removeCallbacksAndMessages(null);
                gif_guide_iv.setVisibility(View.GONE);
            }
        });

        scratch_sv_bottom.setOnCompletedListener(new ScratchView.OnCompletedListener() {
            @Override
            public void onCompleted() {
                _isCompletedBottomScratch = true;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Runs once per bottom completion; the response decides whether the win
                        // animation plays before the result dialog.
                        lotteryDraw();
                    }
                });
            }

            @Override
            public void onTouch() {

            }
        });
        scratch_sv_top.setEnabled(false);
        // The order of these adds defines the index match with hit_images used in initData and in
        // the top layer's onCompleted.
        hitIvs.add(item_card_iv1);
        hitIvs.add(item_card_iv2);
        hitIvs.add(item_card_iv3);
        hitIvs.add(item_card_iv4);
        hitIvs.add(item_card_iv5);
        hitIvs.add(item_card_iv6);
    }

    /**
     * Same gate as the back key; on leaving it posts "refreshWelfare" through EventBus before
     * finishing.
     */
    @OnClick(R.id.scratch_back_iv)
    void backClick() {
        if (_isCompletedBottomScratch && _isCompletedTopScratch) {
            EventBus.getDefault().post(new EventMessage<>("refreshWelfare"));
            finish();
        } else {
            Toast.makeText(this, getResources().getString(R.string.scratch_tip2), Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick(R.id.scratch_help_iv)
    void helpClick() {
        scratchHelp();
    }

    @OnClick(R.id.balance_ll)
    void balanceClick() {
        // Does nothing until user info has loaded, then opens withdrawal with the server balance
        // and the stored ali account fields.
        if (userinfoBean != null) {
            Intent intent = new Intent(this, WithdrawActivity.class);
            intent.putExtra("balance", userinfoBean.getBalance());
            intent.putExtra("ali_realname", userinfoBean.getAli_realname());
            intent.putExtra("ali_account", userinfoBean.getAli_account());
            startActivity(intent);
        }
    }

    @OnClick(R.id.exchange_ll)
    void exchangeClick() {
        // Passes the server's raw amount, not the divided value shown when hasPostFix is set.
        if (userinfoBean != null) {
            Intent intent = new Intent(this, MallActivity.class);
            intent.putExtra("amount", userinfoBean.getAmount());
            startActivity(intent);
        }
    }

    /**
     * Shows the help dialog with the card quota; does nothing before card info has loaded.
     */
    private void scratchHelp() {
        if (cardrunInfo == null) {
            return;
        }
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_welfare_help, null);
        final Dialog customCarddialog = new Dialog(this);
        customCarddialog.setContentView(view);
        customCarddialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        Button close_btn = view.findViewById(R.id.close_btn);
        TextView gold_tv = view.findViewById(R.id.gold_tv);
        gold_tv.setText(String.valueOf(cardrunInfo.getCard_quota()));

        close_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customCarddialog.dismiss();
            }
        });
        customCarddialog.show();
    }

    /**
     * Opens the full-height result dialog. It adds this card's prize to the running totals, flies
     * copies of the prize text toward the on-screen counters after 500 ms and counts the counters
     * up after 1000 ms.
     */
    private void scratchComplete() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_welfare_share, null);
        final Dialog customCarddialog = new Dialog(this);
        customCarddialog.setContentView(view);
        customCarddialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        ImageView close_checkin_iv = view.findViewById(R.id.close_checkin_iv);
        Button gn_checkin_btn = view.findViewById(R.id.gn_checkin_btn);
        StrokeTextView rmb_tv = view.findViewById(R.id.rmb_tv);
        ImageView money_iv = view.findViewById(R.id.money_iv);
        ImageView gold_iv = view.findViewById(R.id.gold_iv);
        StrokeTextView gold_tv = view.findViewById(R.id.gold_tv);
        ImageView wx_iv = view.findViewById(R.id.wx_iv);
        ImageView wxcircle_iv = view.findViewById(R.id.wxcircle_iv);
        TextView anim_gold_tv = view.findViewById(R.id.anim_gold_tv);
        TextView anim_balance_tv = view.findViewById(R.id.anim_balance_tv);
        LinearLayout balance_ll = view.findViewById(R.id.dialog_welfare_money_prompt);
        if (MyApplication.moneySwitch) {
            balance_ll.setVisibility(View.VISIBLE);
        } else {
            balance_ll.setVisibility(View.GONE);
        }
        // A hit pays card_quota by card_types, otherwise add_quota by add_types. For example,
        // card_hits 0, add_types 1, add_quota 50 adds 50 to goldHits; any other type adds nothing.
        if (cardrunInfo.getCard_hits() == 1) {
            if (cardrunInfo.getCard_types() == 1) {
                goldHits += Float.valueOf(cardrunInfo.getCard_quota());
            } else if (cardrunInfo.getCard_types() == 2) {
                rmbHits += Float.valueOf(cardrunInfo.getCard_quota());
            }
        } else {
            if (cardrunInfo.getAdd_types() == 1) {
                goldHits += Float.valueOf(cardrunInfo.getAdd_quota());
            } else if (cardrunInfo.getAdd_types() == 2) {
                rmbHits += Float.valueOf(cardrunInfo.getAdd_quota());
            }
        }

        Log.d(TAG, "rmb: " + rmbHits + "; gold: " + goldHits);

        if (rmbHits == 0) {
            rmb_tv.setVisibility(View.GONE);
            money_iv.setVisibility(View.GONE);
        } else {
            rmb_tv.setVisibility(View.VISIBLE);
            money_iv.setVisibility(View.VISIBLE);
            rmb_tv.setText("" + rmbHits);
            anim_balance_tv.setText("¥ " + rmbHits);
        }

        if (goldHits == 0) {
            gold_iv.setVisibility(View.GONE);
            gold_tv.setVisibility(View.GONE);
        } else {
            gold_iv.setVisibility(View.VISIBLE);
            gold_tv.setText(PhoneNumberUtil.subZeroAndDot(String.valueOf(goldHits)));
            anim_gold_tv.setText(PhoneNumberUtil.subZeroAndDot(String.valueOf(goldHits)));
        }

        // Target positions of the activity's counters are read now on screen, while the activity
        // is still laid out beneath the dialog.
        int[] goldTvLocationScreen = new int[2];
        exchange_tv.getLocationOnScreen(goldTvLocationScreen);

        final int[] balanceTvLocationScreen = new int[2];
        balance_tv.getLocationOnScreen(balanceTvLocationScreen);

        final AnimationSet goldAnimationSet = new AnimationSet(true);
        goldAnimationSet.setFillAfter(true);

        final AnimationSet balanceAnimationSet = new AnimationSet(true);
        balanceAnimationSet.setFillAfter(true);

        // The 500 ms delay lets the dialog, shown at the end of this method, lay out before the
        // prize labels' positions are read.
        Handler animHandler = new Handler();
        animHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (goldHits > 0) {
                    int[] goldLocationInCurrentWindow = new int[2];
                    int[] goldLocationInScreen = new int[2];
                    gold_tv.getLocationInWindow(goldLocationInCurrentWindow);
                    gold_tv.getLocationOnScreen(goldLocationInScreen);


                    // Puts the flying copy over the source label by copying the label's window
                    // position into margins; anim_gold_tv's parent must be a RelativeLayout for
                    // this cast.
                    RelativeLayout.LayoutParams goldTvLayoutParams = (RelativeLayout.LayoutParams) anim_gold_tv.getLayoutParams();
                    goldTvLayoutParams.topMargin = goldLocationInCurrentWindow[1];
                    goldTvLayoutParams.leftMargin = goldLocationInCurrentWindow[0];
                    anim_gold_tv.setLayoutParams(goldTvLayoutParams);

                    // Moves by the screen delta between target and source. For example,
                    // exchange_tv at (100, 300) and gold_tv at (400, 900) move the copy by (-300,
                    // -600) pixels.
                    TranslateAnimation translateAnimation = new TranslateAnimation(
                            Animation.RELATIVE_TO_PARENT, 0,
                            Animation.ABSOLUTE, goldTvLocationScreen[0] - goldLocationInScreen[0],
                            Animation.RELATIVE_TO_PARENT, 0,
                            Animation.ABSOLUTE, goldTvLocationScreen[1] - goldLocationInScreen[1]);
                    translateAnimation.setDuration(1000);
                    // Shrinks to 90% about the top-left corner while fading out, over the same
                    // 1000 ms; fill-after keeps the copy faded at the end.
                    ScaleAnimation scaleAnimation = new ScaleAnimation(1f, 0.9f, 1f, 0.9f,
                            Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
                    scaleAnimation.setDuration(1000);

                    AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
                    alphaAnimation.setDuration(1000);
                    anim_gold_tv.setVisibility(View.VISIBLE);
                    goldAnimationSet.addAnimation(translateAnimation);
                    goldAnimationSet.addAnimation(scaleAnimation);
                    goldAnimationSet.addAnimation(alphaAnimation);
                    anim_gold_tv.startAnimation(goldAnimationSet);
                }

                if (rmbHits > 0) {
                    int[] balanceLocationInCurrentWindow = new int[2];
                    int[] balanceLocationInScreen = new int[2];
                    rmb_tv.getLocationInWindow(balanceLocationInCurrentWindow);
                    rmb_tv.getLocationOnScreen(balanceLocationInScreen);

                    // Same placement and flight as the gold copy, aimed at balance_tv.
                    RelativeLayout.LayoutParams balanceTvLayoutParams = (RelativeLayout.LayoutParams) anim_balance_tv.getLayoutParams();
                    balanceTvLayoutParams.topMargin = balanceLocationInCurrentWindow[1];
                    balanceTvLayoutParams.leftMargin = balanceLocationInCurrentWindow[0];
                    anim_balance_tv.setLayoutParams(balanceTvLayoutParams);

                    TranslateAnimation translateAnimation = new TranslateAnimation(
                            Animation.RELATIVE_TO_PARENT, 0,
                            Animation.ABSOLUTE, balanceTvLocationScreen[0] - balanceLocationInScreen[0],
                            Animation.RELATIVE_TO_PARENT, 0,
                            Animation.ABSOLUTE, balanceTvLocationScreen[1] - balanceLocationInScreen[1]);
                    translateAnimation.setDuration(1000);
                    ScaleAnimation scaleAnimation = new ScaleAnimation(1f, 0.9f, 1f, 0.9f,
                            Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
                    scaleAnimation.setDuration(1000);

                    AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
                    alphaAnimation.setDuration(1000);
                    anim_balance_tv.setVisibility(View.VISIBLE);
                    balanceAnimationSet.addAnimation(translateAnimation);
                    balanceAnimationSet.addAnimation(scaleAnimation);
                    balanceAnimationSet.addAnimation(alphaAnimation);
                    anim_balance_tv.startAnimation(balanceAnimationSet);
                }
            }
        }, 500);

        // At 1000 ms the counters roll up. With hasPostFix and amount 2.5, 300 gold gives (25000 +
        // 300) / 10000 = 2.53; otherwise 800 plus 50 rounds to 850.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (goldHits > 0) {
                    if (hasPostFix) {
                        exchange_tv.setNumberString(String.valueOf(amount), String.valueOf((amount * 10000 + goldHits) / 10000));
                    } else {
                        exchange_tv.setNumberString(Math.round(amount) + "", Math.round((amount + goldHits)) + "");
                    }
                }
                if (rmbHits > 0) {
                    balance_tv.setNumberString(String.valueOf(balance), String.valueOf(balance + rmbHits));
                }
            }
        }, 1000);

        // Share taps are ignored until cardShare has loaded.
        wx_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cardShare == null) {
                    return;
                }
                UMShare(SHARE_MEDIA.WEIXIN);
            }
        });

        wxcircle_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cardShare == null) {
                    return;
                }
                UMShare(SHARE_MEDIA.WEIXIN_CIRCLE);
            }
        });

        // Both dialog buttons dismiss it, post "refreshWelfare" and "daySign" through EventBus and
        // close the screen.
        View.OnClickListener finishClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customCarddialog.dismiss();
                EventBus.getDefault().post(new EventMessage<>("refreshWelfare"));
                EventBus.getDefault().post(new EventMessage<>("daySign"));
                finish();
            }
        };
        close_checkin_iv.setOnClickListener(finishClickListener);
        gn_checkin_btn.setOnClickListener(finishClickListener);

        // The dialog cannot be cancelled by back or an outside touch, so its two buttons are the
        // only way out.
        customCarddialog.setCancelable(false);
        customCarddialog.setCanceledOnTouchOutside(false);
        Window window = customCarddialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Full height lets the flying copies travel across the whole window toward the counters.
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        customCarddialog.show();
    }

    /**
     * The back key is consumed, with a tip, until both layers are done; every other key passes
     * through unchanged.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_BACK:
                if (_isCompletedBottomScratch && _isCompletedTopScratch) {
                    return super.dispatchKeyEvent(event);
                }
                Toast.makeText(this, getResources().getString(R.string.scratch_tip2), Toast.LENGTH_SHORT).show();
                return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops a pending guide load so it cannot run after the activity is destroyed.
        guideScratchHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Requests a vertical reward video for this user and shows it right after loading. The
     * listener callbacks only log, and no reward is applied here.
     */
    private void loadRewardVideoAd() {
        TTAdNative mTTAdNative = TTAdManagerHolder.get().createAdNative(getApplicationContext());

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_AD_CODE_ID")
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setOrientation(TTAdConstant.VERTICAL)
                .setRewardName("趣赚币") //奖励的名称
                .setRewardAmount(1)  //奖励的数量
                .setUserID(userId + "")//用户id
                .setMediaExtra("media_extra") //附加参数
                .build();

        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.i(TAG, "激励视频广告加载出错" + code + "--------" + message);
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                // A tip is shown just before the video plays.
                Toast.makeText(ScratchActivity.this, getResources().getString(R.string.scratch_tip3), Toast.LENGTH_SHORT).show();
                ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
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
                        Log.i(TAG, "onAdClose");
                    }

                    @Override
                    public void onVideoComplete() {
                        Log.i(TAG, "onVideoComplete");
                    }

                    @Override
                    public void onVideoError() {
                        Log.i(TAG, "onVideoError");
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                        Log.i(TAG, "onRewardVerifyverify:"+rewardVerify+" amount:"+rewardAmount+" name:"+rewardName);
                    }

                    @Override
                    public void onSkippedVideo() {
                        Log.i(TAG, "onSkippedVideo");
                    }
                });
                ad.showRewardVideoAd(ScratchActivity.this);
            }

            @Override
            public void onRewardVideoCached() {
                Log.i(TAG, "RewardVideo video cached");
            }
        });
    }

    /**
     * Shares cardShare as a web link to the given platform; callers must make sure cardShare is
     * non-null, as both share buttons do.
     */
    public void UMShare(SHARE_MEDIA type) {
        UMWeb umWeb = new UMWeb(cardShare.getShare_url());
        umWeb.setTitle(cardShare.getShare_title());
        umWeb.setDescription(cardShare.getShare_desc());
        UMImage thumb;
        // TextUtils.isEmpty treats null and "" alike, so either one falls back to shareLogo.
        if (TextUtils.isEmpty(cardShare.getShare_image())) {
            thumb = new UMImage(this, shareLogo);
        } else {
            thumb = new UMImage(this, cardShare.getShare_image());
        }
        umWeb.setThumb(thumb);
        new ShareAction(this)
                .withMedia(umWeb)
                .setPlatform(type)
                .setCallback(umShareListener)
                .share();
    }

    /**
     * Only errors whose message contains the checked code show login_tip6; start, result and
     * cancel are ignored.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            if (throwable.getMessage().contains("2008")) {
                Toast.makeText(ScratchActivity.this, getResources().getString(R.string.login_tip6), Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to UMShareAPI so the share SDK can finish the share flow it started
        // from this activity.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

}
