/*
 * Connects ExchangeRecordActivity to its layout. The constructor finds the empty-state layout and
 * the record RecyclerView under a root view and stores them in the activity. It also routes clicks
 * on the back view to backClick. unbind nulls those fields and the back listener, and throws
 * IllegalStateException if called again.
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

public class ExchangeRecordActivity_ViewBinding implements Unbinder {
  private ExchangeRecordActivity target;

  /**
   * Back view, held only so unbind can remove its listener.
   */
  private View view2131296337;

  @UiThread
  public ExchangeRecordActivity_ViewBinding(ExchangeRecordActivity target) {
    // Searches the whole decor view of the activity's window for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExchangeRecordActivity_ViewBinding(final ExchangeRecordActivity target, View source) {
    this.target = target;

    View view;
    // Throws if either id is missing or has the wrong view type.
    target.empty_ll = Utils.findRequiredViewAsType(source, R.id.empty_ll, "field 'empty_ll'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.exchange_record_rv, "field 'recyclerView'", RecyclerView.class);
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
    ExchangeRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.empty_ll = null;
    target.recyclerView = null;

    // Detaching the listener drops its reference to the activity.
    view2131296337.setOnClickListener(null);
    view2131296337 = null;
  }
}
