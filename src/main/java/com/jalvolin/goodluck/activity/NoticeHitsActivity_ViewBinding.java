/*
 * Connects NoticeHitsActivity to its layout. The constructor looks up the list view and the back
 * button and wires the button's clicks to backClick. unbind reverses both, releasing the
 * activity's view field and the listener.
 */
package com.jalvolin.goodluck.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvolin.goodluck.R;

public class NoticeHitsActivity_ViewBinding implements Unbinder {
  private NoticeHitsActivity target;

  private View view7f090051;

  @UiThread
  public NoticeHitsActivity_ViewBinding(NoticeHitsActivity target) {
    // Uses the activity window's decor view as the root in which the ids are looked up.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoticeHitsActivity_ViewBinding(final NoticeHitsActivity target, View source) {
    this.target = target;

    View view;
    target.notice_hits_rv = Utils.findRequiredViewAsType(source, R.id.notice_hits_rv, "field 'notice_hits_rv'", RecyclerView.class);
    // Kept in a field only so unbind can later remove the click listener.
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
    NoticeHitsActivity target = this.target;
    // A second unbind call fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.notice_hits_rv = null;

    view7f090051.setOnClickListener(null);
    view7f090051 = null;
  }
}
