/*
 * Binds the latest-red fragment's RecyclerView from its view and clears that reference again on
 * unbind, in the ButterKnife pattern.
 */
package com.jalvolin.goodluck.red;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvolin.goodluck.R;

public class LatestRedFragment_ViewBinding implements Unbinder {
  private LatestRedFragment target;

  @UiThread
  public LatestRedFragment_ViewBinding(LatestRedFragment target, View source) {
    this.target = target;

    // Throws if the layout has no latest_red_rlv view, or if that view is not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.latest_red_rlv, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LatestRedFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw instead of running again.
    this.target = null;

    target.recyclerView = null;
  }
}
