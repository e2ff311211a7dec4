/*
 * Shows a shop page in a WebView and handles navigation inside it. onCreateView binds the views
 * and calls initView, which configures the WebView and loads the start address mUrl. MyWebClient
 * then routes link taps, shows or hides the title bar and copies page titles. The host
 * MainActivity forwards its back press to onBackForward through the listener registered in
 * onAttach. The back and delete buttons work on WebView history, and is_need_clear lets closeClick
 * postpone a history wipe until the reloaded page finishes.
 */
package com.jalvolin.goodluck.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvolin.goodluck.MainActivity;
import com.jalvolin.goodluck.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 商城
 */
public class ShopFragment extends BaseFragment implements MainActivity.FragmentBackListener {

    /**
     * Filled by ButterKnife in onCreateView; every other method assumes binding has already
     * happened.
     */
    @BindView(R.id.shop_wb)
    WebView webView;
    /**
     * 标题栏
     */
    @BindView(R.id.title_rl)
    RelativeLayout title_rl;
    /**
     * 标题
     */
    @BindView(R.id.title_text)
    TextView title_text;

    /**
     * 商城地址
     */
    private String mUrl = "https://mobile.yangkeduo.com/duo_cms_mall.html?pid=YOUR_PID&cpsSign=YOUR_CPS_SIGN&duoduo_type=2";



    @Override
    protected void onCreateView(Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);
        setContentView(R.layout.fragment_shop);
        // Binding must come before initView, which dereferences webView.
        ButterKnife.bind(this,getContentView());
        initView();
    }

    /**
     * 初始化WebView
     */
    private void initView(){
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        //设置WebView视图大小自适应
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        //支持缩放
        webSettings.setSupportZoom(true);
        //不使用内置的缩放控件
        webSettings.setBuiltInZoomControls(false);
        webSettings.setDisplayZoomControls(false);//不显示webview缩放按钮
        //不使用缓存
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //允许访问本地文件
        webSettings.setAllowFileAccess(true);
        //允许JS自动打开窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //自动加载图片
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        // Pins text zoom at 100 percent, so page text is not scaled up or down.
        webSettings.setTextZoom(100);
        //设置自定义的WebViewClient
        webView.setWebViewClient(new MyWebClient());
        // The load starts only after the client is set, so the first page's callbacks already
        // reach MyWebClient.
        webView.loadUrl(mUrl);
    }

    @Override
    public void onBackForward() {
        // With no history left, the back press is handed to MainActivity.exit instead of being
        // used by the WebView.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            if(activity!=null)
                activity.exit();
        }
    }

    /**
     * 返回
     */
    @OnClick(R.id.back)
    void backRegistered() {
        // At the start of history the button does not do nothing: it reloads mUrl and calls
        // clearHistory.
        if (webView.canGoBack()) {
            webView.goBack();
        }else{
            webView.loadUrl(mUrl);
            webView.clearHistory();
        }
    }

    /**
     * 加载
     */
    @OnClick(R.id.delete)
    void closeClick() {
        webView.loadUrl(mUrl);
        // The reloaded page clears the history once it finishes, then the flag is reset.
        is_need_clear = true;
    }

    /**
     * Set in onAttach. onDetach only undoes the listener registration, so this reference stays
     * non-null after detaching.
     */
    private MainActivity activity;
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the hosting activity to be a MainActivity.
        activity = (MainActivity) context;
        if(activity!=null)
            activity.setBackListener(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Unregistering stops MainActivity from routing back presses to a fragment that is no
        // longer attached.
        if(activity!=null)
            activity.setBackListener(null);
    }

    /**
     * Set by closeClick and read by the next onPageFinished, which clears history once and then
     * resets the flag.
     */
    private boolean is_need_clear = false;
    /**
     * Web view拦截url相关逻辑和一些其它调用相关操作
     */
    private class MyWebClient extends WebViewClient {

        /**
         * Starts at the site root and then holds the last URL loaded through
         * shouldOverrideUrlLoading. It is sent as the Referer header of the next such load.
         */
        String referer = "https://mobile.yangkeduo.com";

        /**
         * http链接带上Referer在WebView内加载，其它协议交给系统处理
         * @param view
         * @param url
         * @return
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // The prefix test accepts both http and https. Such a link is loaded in place with the
            // previous page as Referer, and then becomes the referer itself; any other scheme goes
            // to the else branch.
            if (url.startsWith("http")) {

                Map<String,String> extraHeaders = new HashMap<>();
                extraHeaders.put("Referer", referer);
                view.loadUrl(url,extraHeaders);
                referer = url;
            } else {
                // Other schemes are offered to the system as ACTION_VIEW. If starting the intent
                // fails, the exception is swallowed and the current page stays.
                try {
                    Intent intent = new Intent(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    startActivity(intent);
                } catch (Exception e) {
                }
            }


            // Returning true in both branches stops the WebView from loading the URL by itself.
            // The http branch has already started its own load with the header.
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon){
            super.onPageStarted(view, url, favicon);

            // The test uses contains, not equals, so the start address with anything appended
            // still counts as the shop home and hides the title bar; any other page shows it.
            if(!url.contains(mUrl)){
                title_rl.setVisibility(View.VISIBLE);
            }else{
                title_rl.setVisibility(View.GONE);
            }
        }
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // An empty title leaves the previous text in title_text.
            if (!TextUtils.isEmpty(view.getTitle())){
                String title = view.getTitle();

                title_text.setText(title);
            }

            if(is_need_clear){
                view.clearHistory();
                is_need_clear = false;
            }
        }
    }

}
