/*
 * Connects PersonalInforActivity to its layout. The constructor looks up the five displayed views,
 * then attaches debounced click listeners that forward to the activity's six click handlers,
 * keeping each clicked view in its own field. unbind undoes this: it nulls the activity's view
 * fields and removes and forgets every listener, after which the binding cannot be used again.
 */
package com.jalvolin.goodluck.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvolin.goodluck.R;

public class PersonalInforActivity_ViewBinding implements Unbinder {
  private PersonalInforActivity target;

  private View view7f09009e;

  private View view7f090051;

  private View view7f0903af;

  private View view7f0902a1;

  private View view7f090069;

  private View view7f09004a;

  @UiThread
  public PersonalInforActivity_ViewBinding(PersonalInforActivity target) {
    // Looks the ids up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalInforActivity_ViewBinding(final PersonalInforActivity target, View source) {
    this.target = target;

    View view;
    target.user_avatar = Utils.findRequiredViewAsType(source, R.id.user_avatar, "field 'user_avatar'", ImageView.class);
    target.sex_tv = Utils.findRequiredViewAsType(source, R.id.sex_tv, "field 'sex_tv'", TextView.class);
    target.birthday_tv = Utils.findRequiredViewAsType(source, R.id.birthday_tv, "field 'birthday_tv'", TextView.class);
    target.area_tv = Utils.findRequiredViewAsType(source, R.id.area_tv, "field 'area_tv'", TextView.class);
    // complete_tv is both a bound field and a click target, so it is fetched once as a plain View
    // and then cast. A missing view or a wrong type makes the lookup throw rather than return
    // null.
    view = Utils.findRequiredView(source, R.id.complete_tv, "field 'complete_tv' and method 'completeClick'");
    target.complete_tv = Utils.castView(view, R.id.complete_tv, "field 'complete_tv'", TextView.class);
    view7f09009e = view;
    // The debouncing listener ignores clicks that arrive in rapid succession, so a double tap is
    // less likely to call completeClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.completeClick();
      }
    });
    // The back button and the avatar, sex, birthday and area rows are click-only targets, so their
    // views are kept only here and not on the activity.
    view = Utils.findRequiredView(source, R.id.back, "method 'backClick'");
    view7f090051 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.user_avatar_rl, "method 'userAvatarClick'");
    view7f0903af = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.userAvatarClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.sex_rl, "method 'sexClick'");
    view7f0902a1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sexClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.birthday_rl, "method 'birthdayClick'");
    view7f090069 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.birthdayClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.area_rl, "method 'areaClick'");
    view7f09004a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.areaClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalInforActivity target = this.target;
    // Throws on a second call because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding views after unbinding.
    target.user_avatar = null;
    target.sex_tv = null;
    target.birthday_tv = null;
    target.area_tv = null;
    target.complete_tv = null;

    // Listeners are removed so the views no longer hold handlers that reference the activity.
    view7f09009e.setOnClickListener(null);
    view7f09009e = null;
    view7f090051.setOnClickListener(null);
    view7f090051 = null;
    view7f0903af.setOnClickListener(null);
    view7f0903af = null;
    view7f0902a1.setOnClickListener(null);
    view7f0902a1 = null;
    view7f090069.setOnClickListener(null);
    view7f090069 = null;
    view7f09004a.setOnClickListener(null);
    view7f09004a = null;
  }
}
