/*
 * Connects MainActivity's layout views to its annotated fields, then disconnects them. The
 * two-argument constructor looks up each id under the given root view and casts it to the field's
 * type, failing if a view is missing or of the wrong type. The one-argument form uses the window's
 * decor view as that root. unbind nulls every field and the target, so a binding can be cleared
 * only once.
 */
package com.jalvolin.goodluck;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvolin.goodluck.view.SViewPager;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Held so that unbind knows which activity's fields to clear; null after unbind.
   */
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // The decor view contains the whole content layout, so every id used below can be found once
    // setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // Each field's description string, such as "field 'viewPager'", goes into the error raised
    // when the lookup fails.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.tab_main_viewPager, "field 'viewPager'", SViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_main_tab_layout, "field 'tabLayout'", TabLayout.class);
    target.guide = Utils.findRequiredViewAsType(source, R.id.guide, "field 'guide'", RelativeLayout.class);
    target.balance_ll1 = Utils.findRequiredViewAsType(source, R.id.balance_ll1, "field 'balance_ll1'", LinearLayout.class);
    target.icon_guide_one = Utils.findRequiredViewAsType(source, R.id.icon_guide_one, "field 'icon_guide_one'", ImageView.class);
    target.refresh_desc_ll1 = Utils.findRequiredViewAsType(source, R.id.refresh_desc_ll1, "field 'refresh_desc_ll1'", LinearLayout.class);
    target.icon_guide_two = Utils.findRequiredViewAsType(source, R.id.icon_guide_two, "field 'icon_guide_two'", ImageView.class);
    target.exchange_ll1 = Utils.findRequiredViewAsType(source, R.id.exchange_ll1, "field 'exchange_ll1'", LinearLayout.class);
    target.icon_guide_three = Utils.findRequiredViewAsType(source, R.id.icon_guide_three, "field 'icon_guide_three'", ImageView.class);
    target.bg_guide_iv = Utils.findRequiredViewAsType(source, R.id.bg_guide_iv, "field 'bg_guide_iv'", ImageView.class);
    target.guide_next_tv = Utils.findRequiredViewAsType(source, R.id.guide_next_tv, "field 'guide_next_tv'", TextView.class);
    target.next_ll = Utils.findRequiredViewAsType(source, R.id.next_ll, "field 'next_ll'", LinearLayout.class);
    target.icon_guide_gua = Utils.findRequiredViewAsType(source, R.id.icon_guide_gua, "field 'icon_guide_gua'", ImageView.class);
    target.icon_guide_wallet = Utils.findRequiredViewAsType(source, R.id.icon_guide_wallet, "field 'icon_guide_wallet'", ImageView.class);
    target.icon_guide_wallet_ll = Utils.findRequiredViewAsType(source, R.id.icon_guide_wallet_ll, "field 'icon_guide_wallet_ll'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind finds target already null and throws, which makes the call order bind once,
    // then unbind at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the view fields stops the activity from referencing views after the binding has
    // been cleared.
    target.viewPager = null;
    target.tabLayout = null;
    target.guide = null;
    target.balance_ll1 = null;
    target.icon_guide_one = null;
    target.refresh_desc_ll1 = null;
    target.icon_guide_two = null;
    target.exchange_ll1 = null;
    target.icon_guide_three = null;
    target.bg_guide_iv = null;
    target.guide_next_tv = null;
    target.next_ll = null;
    target.icon_guide_gua = null;
    target.icon_guide_wallet = null;
    target.icon_guide_wallet_ll = null;
  }
}
