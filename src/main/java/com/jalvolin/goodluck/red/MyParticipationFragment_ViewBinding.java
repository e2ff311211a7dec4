/*
 * Links the fragment's list and empty-view fields to views found under a given root, and clears
 * them again. The constructor uses required lookups, so a missing or mistyped view fails at bind
 * time rather than later. unbind nulls its own target before clearing the fields, so a second call
 * throws instead of clearing twice.
 */
package com.jalvolin.goodluck.red;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvolin.goodluck.R;

public class MyParticipationFragment_ViewBinding implements Unbinder {
  private MyParticipationFragment target;

  @UiThread
  public MyParticipationFragment_ViewBinding(MyParticipationFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.winning_past_rlv, "field 'recyclerView'", RecyclerView.class);
    target.empty_ll = Utils.findRequiredViewAsType(source, R.id.empty_ll, "field 'empty_ll'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyParticipationFragment target = this.target;
    // A cleared target marks an earlier unbind, which is why reuse is rejected here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.empty_ll = null;
  }
}
