/*
 * Connects LoginActivity to its layout. The constructor looks up each view by id, fills the four
 * view fields, and attaches click listeners that forward to the six annotated click methods. Each
 * clickable view is also kept in its own field so unbind can detach its listener later. unbind
 * clears all of this and can run only once.
 */
package com.jalvolin.goodluck.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvolin.goodluck.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * These clickable views are set in the constructor and kept only so unbind can remove their
   * listeners.
   */
  private View view2131296525;

  private View view2131296752;

  private View view2131296750;

  private View view2131296751;

  private View view2131297195;

  private View view2131296848;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Without an explicit root, the window's decor view is searched, so setContentView must
    // already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted description when the id is absent or has
    // another type, so a layout change shows up here instead of as a later null.
    target.login_phone_ed = Utils.findRequiredViewAsType(source, R.id.login_phone_ed, "field 'login_phone_ed'", EditText.class);
    target.login_code_ed = Utils.findRequiredViewAsType(source, R.id.login_code_ed, "field 'login_code_ed'", EditText.class);
    // get_code_tv is both a field and a click target, so the view is found once, cast for the
    // field, and kept for unbind.
    view = Utils.findRequiredView(source, R.id.get_code_tv, "field 'get_code_tv' and method 'getCodeClick'");
    target.get_code_tv = Utils.castView(view, R.id.get_code_tv, "field 'get_code_tv'", TextView.class);
    view2131296525 = view;
    // DebouncingOnClickListener ignores further clicks until the reset it posts after each click
    // has run, which limits double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCodeClick();
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.pgb, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.login_wx_ll, "method 'wxLoginClick'");
    view2131296752 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.wxLoginClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.login_qq_ll, "method 'qqLoginClick'");
    view2131296750 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.qqLoginClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.login_tv, "method 'LoginClick'");
    view2131296751 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.LoginClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.user_agreement_ll, "method 'userAgreementClick'");
    view2131297195 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.userAgreementClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.privacy_policy_ll, "method 'privacyPolicyClick'");
    view2131296848 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.privacyPolicyClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second call throws, because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields and detaching the listeners drops the references between the views and
    // the activity.
    target.login_phone_ed = null;
    target.login_code_ed = null;
    target.get_code_tv = null;
    target.progressBar = null;

    view2131296525.setOnClickListener(null);
    view2131296525 = null;
    view2131296752.setOnClickListener(null);
    view2131296752 = null;
    view2131296750.setOnClickListener(null);
    view2131296750 = null;
    view2131296751.setOnClickListener(null);
    view2131296751 = null;
    view2131297195.setOnClickListener(null);
    view2131297195 = null;
    view2131296848.setOnClickListener(null);
    view2131296848 = null;
  }
}
