/*
 * Links the activity's four view fields and routes clicks on the back and guess views to
 * onViewClick. The one-argument constructor uses the window's decor view as the root for lookups.
 * The two clicked views are kept in fields so that unbind can detach their listeners. unbind
 * clears its own target first, so a second call throws.
 */
package com.jalvolin.goodluck.red;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvolin.goodluck.R;

public class OpenPacketGuessActivity_ViewBinding implements Unbinder {
  private OpenPacketGuessActivity target;

  /**
   * This holds the view given a click listener, so that unbind can remove the listener.
   */
  private View view7f090051;

  private View view7f090220;

  @UiThread
  public OpenPacketGuessActivity_ViewBinding(OpenPacketGuessActivity target) {
    // The decor view is the top of the window, so every id in the activity layout can be found
    // below it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OpenPacketGuessActivity_ViewBinding(final OpenPacketGuessActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.open_guess_rlv, "field 'recyclerView'", RecyclerView.class);
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
    target.end_time_tv = Utils.findRequiredViewAsType(source, R.id.end_time_tv, "field 'end_time_tv'", TextView.class);
    // A single lookup serves both the button field and its click listener, and the cast checks
    // that the view is a Button.
    view = Utils.findRequiredView(source, R.id.open_guess_btn, "field 'open_guess_btn' and method 'onViewClick'");
    target.open_guess_btn = Utils.castView(view, R.id.open_guess_btn, "field 'open_guess_btn'", Button.class);
    view7f090220 = view;
    // The debouncing listener filters rapid repeated clicks before it calls onViewClick with the
    // clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The back view gets only a click listener and no field, and onViewClick finishes the activity
    // for it.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClick'");
    view7f090051 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OpenPacketGuessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.title_tv = null;
    target.end_time_tv = null;
    target.open_guess_btn = null;

    // Detaching the listeners stops these views from calling back into the activity after unbind.
    view7f090220.setOnClickListener(null);
    view7f090220 = null;
    view7f090051.setOnClickListener(null);
    view7f090051 = null;
  }
}
