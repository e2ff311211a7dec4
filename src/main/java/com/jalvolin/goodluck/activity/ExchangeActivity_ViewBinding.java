/*
 * Connects an ExchangeActivity to its layout. The constructor looks up each required view under a
 * root view, casts it and stores it in the activity's fields. It also routes taps on three views
 * to the activity's helpClick, exClick and backClick methods. Those three views are kept in this
 * object's own fields so that unbind can later detach their listeners. unbind is meant to run once
 * after construction: it nulls every field it set on the activity, and a second call throws
 * IllegalStateException.
 */
package com.jalvolin.goodluck.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvolin.goodluck.R;

public class ExchangeActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields get filled in; unbind sets this to null, which is how a repeated unbind
   * is detected.
   */
  private ExchangeActivity target;

  /**
   * Help icon view, held here only so unbind can remove its click listener.
   */
  private View view2131296547;

  /**
   * Exchange button view, held here so unbind can remove its click listener.
   */
  private View view2131296472;

  /**
   * Back view; it has no field on the activity and is held only for listener removal.
   */
  private View view2131296337;

  @UiThread
  public ExchangeActivity_ViewBinding(ExchangeActivity target) {
    // Uses the window's decor view as the search root, so each id may sit anywhere in the
    // activity's full view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExchangeActivity_ViewBinding(final ExchangeActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call throws if the id is missing or the view has another type,
    // naming the field in its message, so a layout that drops any of these ids makes construction
    // fail.
    target.title = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title'", TextView.class);
    // The help icon is looked up once and that single view serves both as the field and as the
    // click source.
    view = Utils.findRequiredView(source, R.id.help_iv, "field 'help_iv' and method 'helpClick'");
    target.help_iv = Utils.castView(view, R.id.help_iv, "field 'help_iv'", ImageView.class);
    view2131296547 = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks until a reset posted to the
    // main thread runs, so a quick double tap calls helpClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.helpClick();
      }
    });
    target.virtual_pro_ll = Utils.findRequiredViewAsType(source, R.id.virtual_pro_ll, "field 'virtual_pro_ll'", LinearLayout.class);
    target.ex_ali_ll = Utils.findRequiredViewAsType(source, R.id.ex_ali_ll, "field 'ex_ali_ll'", LinearLayout.class);
    target.ex_alic_account_ed = Utils.findRequiredViewAsType(source, R.id.ex_alic_account_ed, "field 'ex_alic_account_ed'", EditText.class);
    target.ex_alic_name_ed = Utils.findRequiredViewAsType(source, R.id.ex_alic_name_ed, "field 'ex_alic_name_ed'", EditText.class);
    target.ex_call_charge_ll = Utils.findRequiredViewAsType(source, R.id.ex_call_charge_ll, "field 'ex_call_charge_ll'", LinearLayout.class);
    target.ex_phone_ed = Utils.findRequiredViewAsType(source, R.id.ex_phone_ed, "field 'ex_phone_ed'", EditText.class);
    target.ex_prompt_tv = Utils.findRequiredViewAsType(source, R.id.ex_prompt_tv, "field 'ex_prompt_tv'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.ex_rv, "field 'recyclerView'", RecyclerView.class);
    target.ex_use_amount_tv = Utils.findRequiredViewAsType(source, R.id.ex_use_amount_tv, "field 'ex_use_amount_tv'", TextView.class);
    target.ex_amount_tv = Utils.findRequiredViewAsType(source, R.id.ex_amount_tv, "field 'ex_amount_tv'", TextView.class);
    // Same pattern as the help icon: one lookup feeds both the ex_tv field and the exClick
    // listener.
    view = Utils.findRequiredView(source, R.id.ex_tv, "field 'ex_tv' and method 'exClick'");
    target.ex_tv = Utils.castView(view, R.id.ex_tv, "field 'ex_tv'", TextView.class);
    view2131296472 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.exClick();
      }
    });
    target.webView = Utils.findRequiredViewAsType(source, R.id.pro_wv, "field 'webView'", WebView.class);
    // The description names only the method because the back view is bound for its click alone.
    view = Utils.findRequiredView(source, R.id.back, "method 'backClick'");
    view2131296337 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ExchangeActivity target = this.target;
    // Guards against a second unbind, which would otherwise call setOnClickListener on fields
    // already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.help_iv = null;
    target.virtual_pro_ll = null;
    target.ex_ali_ll = null;
    target.ex_alic_account_ed = null;
    target.ex_alic_name_ed = null;
    target.ex_call_charge_ll = null;
    target.ex_phone_ed = null;
    target.ex_prompt_tv = null;
    target.recyclerView = null;
    target.ex_use_amount_tv = null;
    target.ex_amount_tv = null;
    target.ex_tv = null;
    target.webView = null;

    // Removing the listeners drops the anonymous classes' references to the activity, so views
    // that outlive the binding no longer reach it.
    view2131296547.setOnClickListener(null);
    view2131296547 = null;
    view2131296472.setOnClickListener(null);
    view2131296472 = null;
    view2131296337.setOnClickListener(null);
    view2131296337 = null;
  }
}
