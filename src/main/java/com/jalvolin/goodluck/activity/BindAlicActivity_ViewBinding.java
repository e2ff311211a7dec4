/*
 * Connects BindAlicActivity's fields and click handlers to its views. The constructor looks up
 * each required view in source, assigns the three widget fields and attaches debouncing click
 * listeners that call the activity's handlers. It keeps the clicked views in fields so unbind can
 * detach them. unbind clears the fields and the listeners, and it may run only once.
 */
package com.jalvolin.goodluck.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvolin.goodluck.R;

public class BindAlicActivity_ViewBinding implements Unbinder {
  private BindAlicActivity target;

  private View view7f090066;

  private View view7f090051;

  private View view7f090065;

  @UiThread
  public BindAlicActivity_ViewBinding(BindAlicActivity target) {
    // Without an explicit root, views are searched in the activity's whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindAlicActivity_ViewBinding(final BindAlicActivity target, View source) {
    this.target = target;

    View view;
    target.alic_account_ed = Utils.findRequiredViewAsType(source, R.id.alic_account_ed, "field 'alic_account_ed'", EditText.class);
    target.alic_name_ed = Utils.findRequiredViewAsType(source, R.id.alic_name_ed, "field 'alic_name_ed'", EditText.class);
    // bind_alic_tv is both a field and a click source, so one lookup feeds both the cast and the
    // listener.
    view = Utils.findRequiredView(source, R.id.bind_alic_tv, "field 'bind_alic_tv' and method 'bindAlicClick'");
    target.bind_alic_tv = Utils.castView(view, R.id.bind_alic_tv, "field 'bind_alic_tv'", TextView.class);
    view7f090066 = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // doesn't run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bindAlicClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'backClick'");
    view7f090051 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.bind_alic_prompt_tv, "method 'bindAlicPromptClick'");
    view7f090065 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bindAlicPromptClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BindAlicActivity target = this.target;
    // A second unbind call throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.alic_account_ed = null;
    target.alic_name_ed = null;
    target.bind_alic_tv = null;

    view7f090066.setOnClickListener(null);
    view7f090066 = null;
    view7f090051.setOnClickListener(null);
    view7f090051 = null;
    view7f090065.setOnClickListener(null);
    view7f090065 = null;
  }
}
