/*
 * Binds WithdrawProgressActivity's empty_ll and recyclerView fields by id and routes debounced
 * taps on the back view to backClick. unbind nulls both fields, detaches that listener and throws
 * if it is called a second time.
 */
package com.jalvolin.goodluck.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvolin.goodluck.R;

public class WithdrawProgressActivity_ViewBinding implements Unbinder {
  private WithdrawProgressActivity target;

  private View view7f090051;

  @UiThread
  public WithdrawProgressActivity_ViewBinding(WithdrawProgressActivity target) {
    // Searches from the window's decor view, so it must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawProgressActivity_ViewBinding(final WithdrawProgressActivity target, View source) {
    this.target = target;

    View view;
    target.empty_ll = Utils.findRequiredViewAsType(source, R.id.empty_ll, "field 'empty_ll'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.withdraw_rv, "field 'recyclerView'", RecyclerView.class);
    // back has no field on the activity, so only this reference to it is kept, for unbind.
    view = Utils.findRequiredView(source, R.id.back, "method 'backClick'");
    view7f090051 = view;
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
    WithdrawProgressActivity target = this.target;
    // Clearing target first makes any later unbind call fail at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.empty_ll = null;
    target.recyclerView = null;

    view7f090051.setOnClickListener(null);
    view7f090051 = null;
  }
}
