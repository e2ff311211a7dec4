/*
 * Connects WinningPastFragment's recyclerView and empty_ll fields to views found by id under the
 * given root, and clears them again on unbind().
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

public class WinningPastFragment_ViewBinding implements Unbinder {
  private WinningPastFragment target;

  @UiThread
  public WinningPastFragment_ViewBinding(WinningPastFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.winning_past_rlv, "field 'recyclerView'", RecyclerView.class);
    target.empty_ll = Utils.findRequiredViewAsType(source, R.id.empty_ll, "field 'empty_ll'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WinningPastFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing the fields makes a second unbind() throw instead of
    // repeating. No listeners are registered, so clearing the two fields is all the teardown.
    this.target = null;

    target.recyclerView = null;
    target.empty_ll = null;
  }
}
