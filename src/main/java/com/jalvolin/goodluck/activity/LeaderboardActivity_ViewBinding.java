/*
 * Connects LeaderboardActivity to its layout: it assigns the avatar, name, amount and list views
 * to the activity's fields and makes the back view call backClick. unbind clears those fields and
 * the back listener, and throws if called a second time.
 */
package com.jalvolin.goodluck.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvolin.goodluck.R;

public class LeaderboardActivity_ViewBinding implements Unbinder {
  private LeaderboardActivity target;

  private View view7f090051;

  @UiThread
  public LeaderboardActivity_ViewBinding(LeaderboardActivity target) {
    // Searches from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LeaderboardActivity_ViewBinding(final LeaderboardActivity target, View source) {
    this.target = target;

    View view;
    target.avatar_iv = Utils.findRequiredViewAsType(source, R.id.avatar_iv, "field 'avatar_iv'", ImageView.class);
    target.name_tv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'name_tv'", TextView.class);
    target.gold_tv = Utils.findRequiredViewAsType(source, R.id.gold_tv, "field 'gold_tv'", TextView.class);
    // The recyclerView field is filled from the lb_rv id, whose name differs from the field's
    // name.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.lb_rv, "field 'recyclerView'", RecyclerView.class);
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
    LeaderboardActivity target = this.target;
    // A null target means unbind already ran, so a second call fails here before anything is
    // touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatar_iv = null;
    target.name_tv = null;
    target.gold_tv = null;
    target.recyclerView = null;

    view7f090051.setOnClickListener(null);
    view7f090051 = null;
  }
}
