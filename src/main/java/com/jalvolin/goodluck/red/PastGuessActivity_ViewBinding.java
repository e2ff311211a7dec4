/*
 * Connects PastGuessActivity's list, title and amount views to its fields by looking them up by id
 * under a root view, and routes taps on the back view to target.back(). unbind() undoes both steps
 * and may run only once per binding.
 */
package com.jalvolin.goodluck.red;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvolin.goodluck.R;

public class PastGuessActivity_ViewBinding implements Unbinder {
  private PastGuessActivity target;

  /**
   * Keeps the back view so unbind() can detach its click listener.
   */
  private View view7f090051;

  @UiThread
  public PastGuessActivity_ViewBinding(PastGuessActivity target) {
    // With no root given, lookups start from the window's decor view, so the activity's content
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PastGuessActivity_ViewBinding(final PastGuessActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.past_guess_rlv, "field 'recyclerView'", RecyclerView.class);
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
    target.past_guess_money_tv = Utils.findRequiredViewAsType(source, R.id.past_guess_money_tv, "field 'past_guess_money_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'back'");
    view7f090051 = view;
    // DebouncingOnClickListener drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PastGuessActivity target = this.target;
    // Clearing target first turns a second unbind() into this exception rather than a silent
    // repeat.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.title_tv = null;
    target.past_guess_money_tv = null;

    view7f090051.setOnClickListener(null);
    view7f090051 = null;
  }
}
