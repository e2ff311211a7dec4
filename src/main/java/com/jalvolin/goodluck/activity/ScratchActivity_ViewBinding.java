/*
 * Binds ScratchActivity's view fields to the views in its layout and attaches four click handlers,
 * then undoes both in unbind. The one-argument constructor passes the window's decor view as the
 * search root to the two-argument constructor. That constructor looks up each view by id, casts it
 * to the field's type and assigns it onto the activity. The four clickable views are also kept in
 * this object's own fields, so unbind can detach their listeners later. unbind works once: it
 * clears target first, so a second call throws.
 */
package com.jalvolin.goodluck.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvolin.goodluck.R;
import com.jalvolin.goodluck.view.NumberAnimTextView;
import com.jalvolin.goodluck.view.ScratchView;

public class ScratchActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled at the start of unbind, which makes it the flag that tells
   * unbind whether bindings were already cleared.
   */
  private ScratchActivity target;

  /**
   * Holds the balance row so unbind can remove its click listener. The next three fields do the
   * same for the back, help and exchange views.
   */
  private View view2131296340;

  private View view2131296337;

  private View view2131296547;

  private View view2131296475;

  @UiThread
  public ScratchActivity_ViewBinding(ScratchActivity target) {
    // The decor view is the root of the whole window, so every id in the activity's layout can be
    // found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScratchActivity_ViewBinding(final ScratchActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is missing or has the wrong type, and the quoted text
    // names the field in that error.
    target.scratch_sv_top = Utils.findRequiredViewAsType(source, R.id.scratch_sv_top, "field 'scratch_sv_top'", ScratchView.class);
    target.scratch_sv_bottom = Utils.findRequiredViewAsType(source, R.id.scratch_sv_bottom, "field 'scratch_sv_bottom'", ScratchView.class);
    // balance_ll is both a field and a click target, so it is found once as a plain View and then
    // cast. Its description names both the field and balanceClick.
    view = Utils.findRequiredView(source, R.id.balance_ll, "field 'balance_ll' and method 'balanceClick'");
    target.balance_ll = Utils.castView(view, R.id.balance_ll, "field 'balance_ll'", LinearLayout.class);
    view2131296340 = view;
    // A debouncing listener drops a repeat click that arrives before the previous one is handled,
    // so a double tap calls balanceClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.balanceClick();
      }
    });
    target.balance_tv = Utils.findRequiredViewAsType(source, R.id.balance_tv, "field 'balance_tv'", NumberAnimTextView.class);
    target.exchange_tv = Utils.findRequiredViewAsType(source, R.id.exchange_tv, "field 'exchange_tv'", NumberAnimTextView.class);
    target.card_quota_tv = Utils.findRequiredViewAsType(source, R.id.card_quota_tv, "field 'card_quota_tv'", TextView.class);
    target.add_iv = Utils.findRequiredViewAsType(source, R.id.add_iv, "field 'add_iv'", ImageView.class);
    target.add_quota_tv = Utils.findRequiredViewAsType(source, R.id.add_quota_tv, "field 'add_quota_tv'", TextView.class);
    target.cart_quota_iv = Utils.findRequiredViewAsType(source, R.id.cart_quota_iv, "field 'cart_quota_iv'", ImageView.class);
    target.item_card_iv1 = Utils.findRequiredViewAsType(source, R.id.item_card_iv1, "field 'item_card_iv1'", ImageView.class);
    target.item_card_iv2 = Utils.findRequiredViewAsType(source, R.id.item_card_iv2, "field 'item_card_iv2'", ImageView.class);
    target.item_card_iv3 = Utils.findRequiredViewAsType(source, R.id.item_card_iv3, "field 'item_card_iv3'", ImageView.class);
    target.item_card_iv4 = Utils.findRequiredViewAsType(source, R.id.item_card_iv4, "field 'item_card_iv4'", ImageView.class);
    target.item_card_iv5 = Utils.findRequiredViewAsType(source, R.id.item_card_iv5, "field 'item_card_iv5'", ImageView.class);
    target.item_card_iv6 = Utils.findRequiredViewAsType(source, R.id.item_card_iv6, "field 'item_card_iv6'", ImageView.class);
    target.gif_hit_iv = Utils.findRequiredViewAsType(source, R.id.gif_hit_iv, "field 'gif_hit_iv'", ImageView.class);
    target.gif_guide_iv = Utils.findRequiredViewAsType(source, R.id.gif_guide_iv, "field 'gif_guide_iv'", ImageView.class);
    target.content_ll = Utils.findRequiredViewAsType(source, R.id.content_ll, "field 'content_ll'", LinearLayout.class);
    target.pBar = Utils.findRequiredViewAsType(source, R.id.pbar, "field 'pBar'", ProgressBar.class);
    target.rake_iv = Utils.findRequiredViewAsType(source, R.id.rake_iv, "field 'rake_iv'", ImageView.class);
    // The back, help and exchange views only carry click handlers and have no field on the
    // activity, so they are kept only here.
    view = Utils.findRequiredView(source, R.id.back, "method 'backClick'");
    view2131296337 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.help_iv, "method 'helpClick'");
    view2131296547 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.helpClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.exchange_ll, "method 'exchangeClick'");
    view2131296475 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.exchangeClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is copied and then cleared before any other work, so an unbind that runs twice fails
    // at the null check instead of clearing twice.
    ScratchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every view field assigned in the constructor, so the activity drops its references to
    // the views.
    target.scratch_sv_top = null;
    target.scratch_sv_bottom = null;
    target.balance_ll = null;
    target.balance_tv = null;
    target.exchange_tv = null;
    target.card_quota_tv = null;
    target.add_iv = null;
    target.add_quota_tv = null;
    target.cart_quota_iv = null;
    target.item_card_iv1 = null;
    target.item_card_iv2 = null;
    target.item_card_iv3 = null;
    target.item_card_iv4 = null;
    target.item_card_iv5 = null;
    target.item_card_iv6 = null;
    target.gif_hit_iv = null;
    target.gif_guide_iv = null;
    target.content_ll = null;
    target.pBar = null;
    target.rake_iv = null;

    // Each listener captures target. Removing it stops a view from keeping the activity reachable
    // after unbind.
    view2131296340.setOnClickListener(null);
    view2131296340 = null;
    view2131296337.setOnClickListener(null);
    view2131296337 = null;
    view2131296547.setOnClickListener(null);
    view2131296547 = null;
    view2131296475.setOnClickListener(null);
    view2131296475 = null;
  }
}
