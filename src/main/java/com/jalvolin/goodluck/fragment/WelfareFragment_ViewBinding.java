/*
 * Connects a WelfareFragment to the views under a root view with ButterKnife. The constructor
 * fills eleven fragment fields and attaches debounced click listeners to four views, each of which
 * calls one handler method on the fragment. Unbind reverses this: it clears the fields, removes
 * the listeners and drops the target. A second unbind call throws.
 */
package com.jalvolin.goodluck.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvolin.goodluck.R;
import com.jalvolin.goodluck.view.NumberAnimTextView;

public class WelfareFragment_ViewBinding implements Unbinder {
  private WelfareFragment target;

  /**
   * These references to the clicked views are kept only so unbind can detach their listeners.
   */
  private View balanceLlView;
  private View exchangeLlView;
  private View refreshDescLlView;
  private View noticeHitsRlView;

  @UiThread
  public WelfareFragment_ViewBinding(final WelfareFragment target, View source) {
    this.target = target;

    View view;
    // notice_hits_ll is bound only as a field. The click handler noticeHitsClick is attached to a
    // different id, notice_hits_rl, further below.
    target.notice_hits_ll = Utils.findRequiredViewAsType(source, R.id.notice_hits_ll, "field 'notice_hits_ll'", LinearLayout.class);
    target.countdown_tv = Utils.findRequiredViewAsType(source, R.id.countdown_tv, "field 'countdown_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.balance_ll, "field 'balance_ll' and method 'balanceClick'");
    target.balance_ll = Utils.castView(view, R.id.balance_ll, "field 'balance_ll'", LinearLayout.class);
    balanceLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.balanceClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.exchange_ll, "field 'exchange_ll' and method 'exchangeClick'");
    target.exchange_ll = Utils.castView(view, R.id.exchange_ll, "field 'exchange_ll'", LinearLayout.class);
    exchangeLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.exchangeClick();
      }
    });
    target.welfare_rlv = Utils.findRequiredViewAsType(source, R.id.welfare_rlv, "field 'welfare_rlv'", RecyclerView.class);
    target.notices_flipper = Utils.findRequiredViewAsType(source, R.id.notices_flipper, "field 'notices_flipper'", ViewFlipper.class);
    target.balance_tv = Utils.findRequiredViewAsType(source, R.id.balance_tv, "field 'balance_tv'", TextView.class);
    // exchange_tv must be a NumberAnimTextView in the layout, or findRequiredViewAsType throws
    // when the fragment is bound.
    target.exchange_tv = Utils.findRequiredViewAsType(source, R.id.exchange_tv, "field 'exchange_tv'", NumberAnimTextView.class);
    // guide_v and guide_rl are looked up without a cast, so any view type in the layout is
    // accepted.
    target.guide_v = Utils.findRequiredView(source, R.id.guide_v, "field 'guide_v'");
    target.guide_rl = Utils.findRequiredView(source, R.id.guide_rl, "field 'guide_rl'");
    // The field name differs from the id, so renaming R.id.refresh in the layout means changing
    // this lookup too.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.refresh_desc_ll, "method 'refreshDescClick'");
    refreshDescLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.refreshDescClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.notice_hits_rl, "method 'noticeHitsClick'");
    noticeHitsRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.noticeHitsClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WelfareFragment target = this.target;
    // A binder that has already been unbound has a null target, so a repeated call fails here
    // instead of clearing views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.notice_hits_ll = null;
    target.countdown_tv = null;
    target.balance_ll = null;
    target.exchange_ll = null;
    target.welfare_rlv = null;
    target.notices_flipper = null;
    target.balance_tv = null;
    target.exchange_tv = null;
    target.guide_v = null;
    target.guide_rl = null;
    target.swipeRefreshLayout = null;

    // Detaching each listener stops clicks from reaching the fragment's handlers after unbind.
    balanceLlView.setOnClickListener(null);
    balanceLlView = null;
    exchangeLlView.setOnClickListener(null);
    exchangeLlView = null;
    refreshDescLlView.setOnClickListener(null);
    refreshDescLlView = null;
    noticeHitsRlView.setOnClickListener(null);
    noticeHitsRlView = null;
  }
}
