/*
 * Shows one redeemable product and lets the user exchange their balance for it. The product
 * arrives as a parcelable "bean" extra, and the balance as the "amount" float. initData enables
 * the exchange button only when the balance covers the product amount, then picks a layout by
 * type: a web page for type 1, or a price grid with payout-account fields for type 3 or phone
 * fields for type 2. exClick gathers the inputs for that type, directly or through a contact
 * dialog for type 1, and exChange posts them with the stored token. A successful exchange posts
 * EXCHANGE_SUCCESS on the EventBus and closes the screen.
 */
package com.jalvolin.goodluck.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvolin.goodluck.R;
import com.jalvolin.goodluck.adapter.ExAmountAdapter;
import com.jalvolin.goodluck.data.BaseResponse;
import com.jalvolin.goodluck.data.EventMessage;
import com.jalvolin.goodluck.data.RspProList;
import com.jalvolin.goodluck.http.ApiMethods;
import com.jalvolin.goodluck.http.HttpAddMap;
import com.jalvolin.goodluck.observer.MyObserver;
import com.jalvolin.goodluck.observer.ObserverOnNextListener;
import com.jalvolin.goodluck.utils.JsonUtil;
import com.jalvolin.goodluck.utils.PhoneNumberUtil;
import com.jalvolin.goodluck.utils.SharedPreferencesDB;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

public class ExchangeActivity extends BaseActivity implements ExAmountAdapter.OnItemClickListener {

    @BindView(R.id.title_tv) TextView title;
    @BindView(R.id.ex_amount_tv) TextView ex_amount_tv;
    @BindView(R.id.ex_use_amount_tv) TextView ex_use_amount_tv;

    @BindView(R.id.pro_wv) WebView webView;

    @BindView(R.id.ex_tv) TextView ex_tv;
    @BindView(R.id.virtual_pro_ll) LinearLayout virtual_pro_ll;
    @BindView(R.id.ex_rv) RecyclerView recyclerView;
    @BindView(R.id.ex_prompt_tv) TextView ex_prompt_tv;
    @BindView(R.id.ex_ali_ll) LinearLayout ex_ali_ll;
    @BindView(R.id.ex_alic_account_ed) EditText ex_alic_account_ed;
    @BindView(R.id.ex_alic_name_ed) EditText ex_alic_name_ed;
    @BindView(R.id.ex_call_charge_ll) LinearLayout ex_call_charge_ll;
    @BindView(R.id.ex_phone_ed) EditText ex_phone_ed;
    @BindView(R.id.help_iv) ImageView help_iv;

    /**
     * Balance passed in the intent; it is compared with ex_amount to enable the exchange button.
     */
    private float amount = 0;
    /**
     * Holds a single entry, the product price as text, which the grid adapter shows.
     */
    private List<String> mList = new ArrayList<>();
    /**
     * Product amount. For non-type-1 products above 10000 it is later replaced by its value in
     * units of ten thousand, for display.
     */
    private float ex_amount = 0;
    private ExAmountAdapter adapter;
    private int type = 0;// 1实物 2话费 3支付宝
    /**
     * Inputs collected by exClick and the contact dialog; exChange sends only the non-empty ones.
     * They persist across attempts, so a retry reuses earlier values.
     */
    private String ali_account = "";
    private String ali_realname = "";
    private String phone = "";
    private String ship_name = "";
    private String ship_phone = "";
    private int product_id = 0;

    private RspProList rspProList;

    private InputMethodManager im;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchange);

        ButterKnife.bind(this);
        // Kept for the contact dialog, which hides the soft keyboard before closing.
        im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

        // initData runs after binding because binding sets a click listener, which makes ex_tv
        // clickable. setClickable(false) must come after that to take effect.
        initData();
    }

    private void initData(){
        Intent intent = getIntent();
        if (intent != null){
            rspProList = intent.getParcelableExtra("bean");
            amount = intent.getFloatExtra("amount",0);
        }
        // Without a bean nothing is configured and type stays 0, so exClick does nothing.
        if (rspProList != null){
            type = rspProList.getTypes();
            ex_amount = rspProList.getAmount();
            product_id = rspProList.getProduct_id();

            mList.add(String.valueOf(rspProList.getPrice()));
            // The button state is set before the type branch, so it applies to every type. For
            // example, a balance of 500 against an amount of 1000 shows Exchange_tip1 with the
            // disabled look.
            if (amount >= ex_amount){
                ex_tv.setText(getResources().getString(R.string.Exchange_tip));
                ex_tv.setTextColor(getResources().getColor(R.color.white));
                ex_tv.setBackground(getDrawable(R.drawable.bg_wd_btn_yes_shape));
                ex_tv.setClickable(true);
            }else {
                ex_tv.setText(getResources().getString(R.string.Exchange_tip1));
                ex_tv.setTextColor(getResources().getColor(R.color.text_color));
                ex_tv.setBackground(getDrawable(R.drawable.bg_wd_btn_no_shape));
                ex_tv.setClickable(false);
            }
            if(type == 1){
                title.setText(rspProList.getTitle());
                webView.setVisibility(View.VISIBLE);
                virtual_pro_ll.setVisibility(View.GONE);
                // The product's content is loaded as a URL, not as inline HTML.
                initWebView(rspProList.getContent());
            }else {
                webView.setVisibility(View.GONE);
                virtual_pro_ll.setVisibility(View.VISIBLE);

                if (type == 3){
                    title.setText(getResources().getString(R.string.Exchange_tip2));
                    ex_ali_ll.setVisibility(View.VISIBLE);
                    ex_prompt_tv.setText(getResources().getString(R.string.Exchange_tip3));
                    ex_call_charge_ll.setVisibility(View.GONE);
                    help_iv.setVisibility(View.GONE);
                }else if (type == 2){
                    title.setText(getResources().getString(R.string.Exchange_tip4));
                    ex_ali_ll.setVisibility(View.GONE);
                    ex_prompt_tv.setText(getResources().getString(R.string.Exchange_tip5));
                    ex_call_charge_ll.setVisibility(View.VISIBLE);
                    help_iv.setVisibility(View.GONE);//隐藏帮助
                }
                // The adapter is built before the scaling below, so it receives the unscaled
                // amount.
                initRecyclerView();
                // Amounts above 10000 are shown in ten-thousands with a "万" suffix, so 25000
                // becomes 2.5. Exactly 10000 takes the else branch and shows " 10000". Other
                // values are rounded, so 999.6 shows " 1000".
                if (ex_amount > 10000){
                    ex_amount = ex_amount / 10000;
                    ex_amount_tv.setText(" " + PhoneNumberUtil.subZeroAndDot(String.valueOf(ex_amount)) + "万");
                }else {
                    ex_amount_tv.setText(" " + Math.round(ex_amount));
                }
                ex_use_amount_tv.setText(""+ PhoneNumberUtil.format(amount));
            }
        }
    }

    private void initRecyclerView(){
        // Two-column grid for the price entries.
        GridLayoutManager layoutManager = new GridLayoutManager(ExchangeActivity.this,2);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ExAmountAdapter(mList,ex_amount,this);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        adapter.notifyDataSetChanged();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView(String url){
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.loadUrl(url);
    }

    @Override
    public void onItemClick(int position) {

    }

    @OnClick(R.id.back)
    void backClick(){
        finish();
    }

    @OnClick(R.id.help_iv)
    void helpClick(){
    }

    @OnClick(R.id.ex_tv)
    void exClick(){
        // Each type gathers its own inputs first; type 1 waits for the contact dialog's confirm
        // button before sending. Types 2 and 3 send whatever the fields hold, and exChange then
        // leaves out the empty ones.
        if (type == 1){
            showFillExchangeContact();
        }else if (type == 2){
            phone = ex_phone_ed.getText().toString();
            exChange();
        }else if (type == 3){
            ali_account = ex_alic_account_ed.getText().toString();
            ali_realname = ex_alic_name_ed.getText().toString();
            exChange();
        }
    }

    private void exChange(){
        ObserverOnNextListener listener = new ObserverOnNextListener<BaseResponse>() {
            @Override
            public void onNext(BaseResponse response) {
                if (response.isSuccess()){
                    Toast.makeText(ExchangeActivity.this,getResources().getString(R.string.Exchange_tip6),Toast.LENGTH_SHORT).show();
                    EventBus.getDefault().post(new EventMessage<>(MallActivity.EXCHANGE_SUCCESS));
                    finish();
                }else {
                    Toast.makeText(ExchangeActivity.this,response.getMessage(),Toast.LENGTH_SHORT).show();
                }
            }
        };

        // product_id and token are always sent; the token falls back to "" when none is stored.
        HashMap<String,Object> map = new HashMap<>();
        map.put("product_id",product_id);
        map.put("token",SharedPreferencesDB.getInstance(ExchangeActivity.this).getString("token",""));

        if (!TextUtils.isEmpty(phone)){
            map.put("mobile",phone);
        }
        if (!TextUtils.isEmpty(ali_account)){
            map.put("ali_account",ali_account);
        }
        if (!TextUtils.isEmpty(ali_realname)){
            map.put("ali_realname",ali_realname);
        }
        if (!TextUtils.isEmpty(ship_name)){
            map.put("ship_name",ship_name);
        }
        if (!TextUtils.isEmpty(ship_phone)){
            map.put("ship_phone",ship_phone);
        }

        // The map goes through HttpAddMap, then is serialized into a UTF-8 JSON body.
        String json = JsonUtil.toString(new HttpAddMap(map).getMap());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),json);

        ApiMethods.proExchange(body,new MyObserver<BaseResponse>(ExchangeActivity.this,listener));
    }

    /**
     * Collects a shipping name and phone for physical products. The dialog can't be cancelled by
     * back press, so the user must pick a button, and both buttons hide the keyboard first.
     */
    private void showFillExchangeContact(){
        View view = LayoutInflater.from(ExchangeActivity.this).inflate(R.layout.dialog_fill_exchange_contact, null);
        final Dialog dialog = new Dialog(ExchangeActivity.this);
        dialog.setContentView(view);
        dialog.setCancelable(false);
        View cancel = view.findViewById(R.id.tv_cancel);
        View ensure = view.findViewById(R.id.tv_ensure);
        EditText nameEd = view.findViewById(R.id.ex_name_ed);
        EditText phoneEd = view.findViewById(R.id.ex_phone_ed);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                im.hideSoftInputFromWindow(cancel.getWindowToken(), 0);//隐藏软键盘
                dialog.dismiss();
            }
        });
        ensure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                im.hideSoftInputFromWindow(ensure.getWindowToken(), 0);//隐藏软键盘
                // Confirm stores the contact in the fields exChange reads, then sends the request
                // and closes the dialog.
                ship_name = nameEd.getText().toString();
                ship_phone = phoneEd.getText().toString();
                exChange();
                dialog.dismiss();
            }
        });
        // Width wraps to the layout, and the transparent background leaves only the layout's own
        // drawing visible.
        WindowManager.LayoutParams dialogParams = dialog.getWindow().getAttributes();
        dialogParams.width = LinearLayout.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(dialogParams);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
    }
}
