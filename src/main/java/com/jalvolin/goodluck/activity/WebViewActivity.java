/*
 * Shows one web page in a WebView after ButterKnife binds the layout's views. A missing extras
 * bundle or key leaves the title empty and the page blank. JavaScript and DOM storage are switched
 * on before loading. The close button finishes the activity outright, while back walks through the
 * page history first.
 */
package com.jalvolin.goodluck.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvolin.goodluck.R;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

/**
 * Shows a web page: the extras "title" (the title bar) and "url" (the page).
 */
public class WebViewActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView titleTv;
    @BindView(R.id.close)
    ImageView close;
    @BindView(R.id.customer_service)
    ImageView customer_service;
    @BindView(R.id.web_view)
    WebView webView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        // Must follow setContentView: the bound fields are looked up in that layout and stay null
        // before this call.
        ButterKnife.bind(this);

        Bundle extras = getIntent().getExtras();
        String title = extras == null ? null : extras.getString("title");
        String url = extras == null ? null : extras.getString("url");
        titleTv.setText(title);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    /**
     * 关闭
     */
    @OnClick(R.id.close)
    void closeClick() {
        finish();
    }

    /**
     * 返回: steps back in the page history, and leaves when none is left.
     */
    @OnClick(R.id.back)
    void backRegistered() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }
}
