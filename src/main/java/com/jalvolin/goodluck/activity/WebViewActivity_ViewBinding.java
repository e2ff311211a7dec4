/*
 * Finds WebViewActivity's views by id under a root view and stores them in the activity's fields.
 * It also attaches debounced click listeners that call the activity's closeClick and
 * backRegistered methods. unbind reverses this exactly once: it nulls the four fields and detaches
 * the two listeners through the view references kept here.
 */
package com.jalvolin.goodluck.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvolin.goodluck.R;

public class WebViewActivity_ViewBinding implements Unbinder {
  private WebViewActivity target;

  /**
   * Holds the close view so unbind can remove its listener later.
   */
  private View view7f090093;

  /**
   * Holds the back view, which has no field on the activity, so unbind can still reach it.
   */
  private View view7f090051;

  @UiThread
  public WebViewActivity_ViewBinding(WebViewActivity target) {
    // Searches from the window's decor view, so the activity must already have called
    // setContentView or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebViewActivity_ViewBinding(final WebViewActivity target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTv'", TextView.class);
    // Looked up once as a plain View because the id feeds both a field and a click method;
    // findRequiredView throws if the id is absent.
    view = Utils.findRequiredView(source, R.id.close, "field 'close' and method 'closeClick'");
    target.close = Utils.castView(view, R.id.close, "field 'close'", ImageView.class);
    view7f090093 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeClick();
      }
    });
    target.customer_service = Utils.findRequiredViewAsType(source, R.id.customer_service, "field 'customer_service'", ImageView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'backRegistered'");
    view7f090051 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backRegistered();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WebViewActivity target = this.target;
    // Clearing target first means a second unbind call throws here instead of dereferencing the
    // nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.close = null;
    target.customer_service = null;
    target.webView = null;

    view7f090093.setOnClickListener(null);
    view7f090093 = null;
    view7f090051.setOnClickListener(null);
    view7f090051 = null;
  }
}
