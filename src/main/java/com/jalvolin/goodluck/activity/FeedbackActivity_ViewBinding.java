/*
 * Connects FeedbackActivity to its layout. The constructor stores the RecyclerView in the activity
 * and routes clicks on seven views to their handlers: back, my feedback and the five fd_tv
 * entries. Each clicked view is kept in a field of this object so that unbind can later detach its
 * listener. unbind nulls the RecyclerView field and all seven listeners. Because it clears target
 * first, a second call throws IllegalStateException.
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

public class FeedbackActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as cleared.
   */
  private FeedbackActivity target;

  /**
   * Each of the seven View fields that follow holds one clicked view, in the order they are bound
   * below, so unbind can clear its listener.
   */
  private View view2131296337;

  private View view2131296773;

  private View view2131296492;

  private View view2131296493;

  private View view2131296494;

  private View view2131296495;

  private View view2131296496;

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    // Uses the decor view, so each id may be anywhere in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    View view;
    // Throws if fb_rv is absent or is not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.fb_rv, "field 'recyclerView'", RecyclerView.class);
    // The back view is bound for its click only, so the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.back, "method 'backClick'");
    view2131296337 = view;
    // The debouncing listener ignores clicks until a reset posted to the main thread runs, so a
    // double tap triggers one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClick();
      }
    });
    // Clicks on my_feedback_tv reach myFeedbackClick; like the other clicked views, this id is
    // required and a missing one throws.
    view = Utils.findRequiredView(source, R.id.my_feedback_tv, "method 'myFeedbackClick'");
    view2131296773 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myFeedbackClick();
      }
    });
    // The five fd_tv views are wired one by one, each to its own handler on the activity.
    view = Utils.findRequiredView(source, R.id.fd_tv1, "method 'fdTv1Click'");
    view2131296492 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fdTv1Click();
      }
    });
    view = Utils.findRequiredView(source, R.id.fd_tv2, "method 'fdTv2Click'");
    view2131296493 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fdTv2Click();
      }
    });
    view = Utils.findRequiredView(source, R.id.fd_tv3, "method 'fdTv3Click'");
    view2131296494 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fdTv3Click();
      }
    });
    view = Utils.findRequiredView(source, R.id.fd_tv4, "method 'fdTv4Click'");
    view2131296495 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fdTv4Click();
      }
    });
    view = Utils.findRequiredView(source, R.id.fd_tv5, "method 'fdTv5Click'");
    view2131296496 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fdTv5Click();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the cleanup means a repeated call fails at the check above rather than
    // partway through.
    this.target = null;

    target.recyclerView = null;

    // Removing each listener drops the anonymous class's reference to the activity held by that
    // view.
    view2131296337.setOnClickListener(null);
    view2131296337 = null;
    view2131296773.setOnClickListener(null);
    view2131296773 = null;
    view2131296492.setOnClickListener(null);
    view2131296492 = null;
    view2131296493.setOnClickListener(null);
    view2131296493 = null;
    view2131296494.setOnClickListener(null);
    view2131296494 = null;
    view2131296495.setOnClickListener(null);
    view2131296495 = null;
    view2131296496.setOnClickListener(null);
    view2131296496 = null;
  }
}
