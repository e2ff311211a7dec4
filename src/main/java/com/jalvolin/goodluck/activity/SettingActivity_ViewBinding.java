/*
 * Binds SettingActivity's two TextView fields and attaches six click handlers, one per row or
 * button, each calling the matching method on the activity. The constructors work the same way as
 * the other bindings: the one-argument form searches the window's decor view, and the two-argument
 * form finds, casts and assigns each view. The six clickable views are kept in fields so unbind
 * can remove their listeners. unbind clears target first, so it can run only once.
 */
package com.jalvolin.goodluck.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvolin.goodluck.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Nulled at the start of unbind and checked there, so a repeated unbind throws.
   */
  private SettingActivity target;

  /**
   * Each of the six View fields holds one clickable view, back through sign-out, so unbind can
   * detach its listener.
   */
  private View view2131296337;

  private View view2131297196;

  private View view2131296849;

  private View view2131296400;

  private View view2131297189;

  private View view2131296938;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // cache_tv and version_tv are written by initData and cleanCacheClick. A missing id here
    // throws during binding, before those methods run.
    target.cache_tv = Utils.findRequiredViewAsType(source, R.id.cache_tv, "field 'cache_tv'", TextView.class);
    target.version_tv = Utils.findRequiredViewAsType(source, R.id.version_tv, "field 'version_tv'", TextView.class);
    // Click-only views are not assigned to the activity. Each is found with a description naming
    // its handler method, so a missing view reports which handler could not be wired.
    view = Utils.findRequiredView(source, R.id.back, "method 'backClick'");
    view2131296337 = view;
    // Debounced, so a quick double tap calls the handler once. For sign-out and updates, this
    // keeps a double tap from sending two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.user_agreement_rl, "method 'userAgreementClick'");
    view2131297196 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.userAgreementClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.privacy_policy_rl, "method 'privacyPolicyClick'");
    view2131296849 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.privacyPolicyClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.clean_cache_rl, "method 'cleanCacheClick'");
    view2131296400 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cleanCacheClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.updates_rl, "method 'updatesClick'");
    view2131297189 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updatesClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.sign_out_tv, "method 'signOutClick'");
    view2131296938 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.signOutClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // Reading and clearing target first turns a second unbind into an IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cache_tv = null;
    target.version_tv = null;

    // Detaching the listeners breaks each view's reference to the activity that the click handlers
    // capture.
    view2131296337.setOnClickListener(null);
    view2131296337 = null;
    view2131297196.setOnClickListener(null);
    view2131297196 = null;
    view2131296849.setOnClickListener(null);
    view2131296849 = null;
    view2131296400.setOnClickListener(null);
    view2131296400 = null;
    view2131297189.setOnClickListener(null);
    view2131297189 = null;
    view2131296938.setOnClickListener(null);
    view2131296938 = null;
  }
}
