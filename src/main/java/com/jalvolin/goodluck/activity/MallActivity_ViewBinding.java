/*
 * Connects MallActivity to its layout. The constructor fills the balance text, tab row and pager
 * fields, and routes the back and redemption record views to backClick and redemptionRecordClick
 * through debouncing listeners. Those two clickable views are kept so unbind can detach their
 * listeners. unbind clears the fields and throws if the bindings were already cleared.
 */
package com.jalvolin.goodluck.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvolin.goodluck.R;
import com.jalvolin.goodluck.view.SViewPager;

public class MallActivity_ViewBinding implements Unbinder {
  private MallActivity target;

  private View view2131296337;

  private View view2131296866;

  @UiThread
  public MallActivity_ViewBinding(MallActivity target) {
    // Searches the window's decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MallActivity_ViewBinding(final MallActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with its quoted description if the id is missing or has another type.
    target.mall_balance_tv = Utils.findRequiredViewAsType(source, R.id.mall_balance_tv, "field 'mall_balance_tv'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.mall_tab, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.svp, "field 'viewPager'", SViewPager.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'backClick'");
    view2131296337 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.redemption_record_tv, "method 'redemptionRecordClick'");
    view2131296866 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.redemptionRecordClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MallActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mall_balance_tv = null;
    target.tabLayout = null;
    target.viewPager = null;

    // Detaching the listeners means these views no longer refer to the activity.
    view2131296337.setOnClickListener(null);
    view2131296337 = null;
    view2131296866.setOnClickListener(null);
    view2131296866 = null;
  }
}
