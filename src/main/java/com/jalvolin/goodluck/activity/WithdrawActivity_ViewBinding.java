/*
 * Connects WithdrawActivity to its layout by finding eight views by id and storing them in the
 * activity's fields. It also attaches debounced click listeners to six ids, three of which (wd_tv,
 * alipay_ll, wxpay_ll) also fill fields. Each clickable view is kept in its own field here so
 * unbind can detach its listener. unbind may run only once: it nulls the activity's fields first,
 * then removes every listener.
 */
package com.jalvolin.goodluck.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvolin.goodluck.R;

public class WithdrawActivity_ViewBinding implements Unbinder {
  private WithdrawActivity target;

  private View view7f0903bb;

  private View view7f090037;

  private View view7f0903d4;

  private View view7f090051;

  private View view7f090068;

  private View view7f0903c8;

  @UiThread
  public WithdrawActivity_ViewBinding(WithdrawActivity target) {
    // Searches from the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawActivity_ViewBinding(final WithdrawActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an IllegalStateException naming the quoted field if the id is
    // missing or the view has a different type.
    target.wd_account_tv = Utils.findRequiredViewAsType(source, R.id.wd_account_tv, "field 'wd_account_tv'", TextView.class);
    target.binding_iv = Utils.findRequiredViewAsType(source, R.id.binding_iv, "field 'binding_iv'", ImageView.class);
    target.amount_rv = Utils.findRequiredViewAsType(source, R.id.amount_rv, "field 'amount_rv'", RecyclerView.class);
    target.all_amount_tv = Utils.findRequiredViewAsType(source, R.id.all_amount_tv, "field 'all_amount_tv'", TextView.class);
    // Found once as a plain View because the same id supplies both the wd_tv field and the wdClick
    // handler.
    view = Utils.findRequiredView(source, R.id.wd_tv, "field 'wd_tv' and method 'wdClick'");
    target.wd_tv = Utils.castView(view, R.id.wd_tv, "field 'wd_tv'", TextView.class);
    view7f0903bb = view;
    // The debouncing listener collapses rapid repeat taps into one call, so a double tap does not
    // send two withdraw requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.wdClick();
      }
    });
    target.wd_account_prompt_tv = Utils.findRequiredViewAsType(source, R.id.wd_account_prompt_tv, "field 'wd_account_prompt_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.alipay_ll, "field 'alipay_ll' and method 'alipayLlClick'");
    target.alipay_ll = Utils.castView(view, R.id.alipay_ll, "field 'alipay_ll'", LinearLayout.class);
    view7f090037 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.alipayLlClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.wxpay_ll, "field 'wxpay_ll' and method 'wxpayLlClick'");
    target.wxpay_ll = Utils.castView(view, R.id.wxpay_ll, "field 'wxpay_ll'", LinearLayout.class);
    view7f0903d4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.wxpayLlClick();
      }
    });
    // back, binding_rl and withdrawal_instructions_tv have no field on the activity; only the view
    // reference is kept, for unbind.
    view = Utils.findRequiredView(source, R.id.back, "method 'backClick'");
    view7f090051 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.binding_rl, "method 'bindingRlClick'");
    view7f090068 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bindingRlClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.withdrawal_instructions_tv, "method 'withdrawalInstructionsTvClick'");
    view7f0903c8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.withdrawalInstructionsTvClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawActivity target = this.target;
    // target is cleared before any field so a second unbind throws here rather than touching
    // nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wd_account_tv = null;
    target.binding_iv = null;
    target.amount_rv = null;
    target.all_amount_tv = null;
    target.wd_tv = null;
    target.wd_account_prompt_tv = null;
    target.alipay_ll = null;
    target.wxpay_ll = null;

    // Removing the listeners drops the anonymous classes' reference to the activity held by each
    // view.
    view7f0903bb.setOnClickListener(null);
    view7f0903bb = null;
    view7f090037.setOnClickListener(null);
    view7f090037 = null;
    view7f0903d4.setOnClickListener(null);
    view7f0903d4 = null;
    view7f090051.setOnClickListener(null);
    view7f090051 = null;
    view7f090068.setOnClickListener(null);
    view7f090068 = null;
    view7f0903c8.setOnClickListener(null);
    view7f0903c8 = null;
  }
}
