/*
 * Binds a ShopFragment's WebView, title bar and title text from its layout. It wires the back and
 * delete buttons to backRegistered and closeClick through debounced click listeners. unbind clears
 * those fields and listeners and throws if it is called a second time.
 */
package com.jalvolin.goodluck.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvolin.goodluck.R;

public class ShopFragment_ViewBinding implements Unbinder {
    private ShopFragment target;

    /**
     * Kept only so unbind can remove the click listeners; the fragment has no fields for these two
     * buttons.
     */
    private View view7f090051;
    private View view7f0900b7;

    @UiThread
    public ShopFragment_ViewBinding(final ShopFragment target, View source) {
        this.target = target;

        View view;
        // A missing or wrongly typed view fails here with an IllegalStateException naming the
        // field.
        target.webView = Utils.findRequiredViewAsType(source, R.id.shop_wb, "field 'webView'", WebView.class);
        target.title_rl = Utils.findRequiredViewAsType(source, R.id.title_rl, "field 'title_rl'", RelativeLayout.class);
        target.title_text = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'title_text'", TextView.class);
        view = Utils.findRequiredView(source, R.id.back, "method 'backRegistered'");
        view7f090051 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.backRegistered();
            }
        });
        view = Utils.findRequiredView(source, R.id.delete, "method 'closeClick'");
        view7f0900b7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.closeClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ShopFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulled first, so a repeat call hits the check above.
        this.target = null;

        target.webView = null;
        target.title_rl = null;
        target.title_text = null;

        // Detaching each listener releases its captured reference to the fragment.
        view7f090051.setOnClickListener(null);
        view7f090051 = null;
        view7f0900b7.setOnClickListener(null);
        view7f0900b7 = null;
    }
}
