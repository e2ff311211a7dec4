/*
 * Connects a WalletFragment to the views under a root view, using ButterKnife. The constructor
 * looks up each view by resource id and stores eleven of them in the fragment's fields. It also
 * attaches debounced click listeners to fifteen views, and each listener calls one handler method
 * on the fragment. The binder keeps its own reference to every clicked view so that unbind can
 * later remove those listeners. Unbind then clears the fragment fields, detaches every listener
 * and drops the target, and it can succeed only once per binder.
 */
package com.jalvolin.goodluck.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvolin.goodluck.R;
import com.jalvolin.goodluck.view.MyViewGroup;

public class WalletFragment_ViewBinding implements Unbinder {
  /**
   * The fragment that receives the views. It becomes null after unbind, which is how a second
   * unbind call is detected.
   */
  private WalletFragment target;

  /**
   * These references exist only so unbind can remove each click listener. Views that are bound to
   * a field but have no listener get no entry here.
   */
  private View balanceView;
  private View exchangeView;
  private View withdrawLlView;
  private View withdrawalProgressLlView;
  private View withdrawTvView;
  private View exchangeTvView;
  private View userAvatarRlView;
  private View copyTvView;
  private View inviteFriendsLlView;
  private View mallLlView;
  private View signLlView;
  private View leaderboardLlView;
  private View feedbackLlView;
  private View praiseLlView;
  private View settingLlView;

  @UiThread
  public WalletFragment_ViewBinding(final WalletFragment target, View source) {
    this.target = target;

    // A scratch holder, reused for each view that needs both a fragment field and a listener, or a
    // listener only.
    View view;
    // The quoted description is used only to build the error message when the lookup or the cast
    // fails.
    view = Utils.findRequiredView(source, R.id.balance, "field 'balance' and method 'balanceClick'");
    // castView throws if the found view is not a TextView, for example if the layout changes its
    // widget type.
    target.balance = Utils.castView(view, R.id.balance, "field 'balance'", TextView.class);
    balanceView = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks on any such listener until
    // its posted re-enable runs, so a fast double tap calls balanceClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The listener captures the constructor parameter rather than this.target, so it keeps
        // working until unbind removes it from the view.
        target.balanceClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.exchange, "field 'exchange' and method 'exchangeClick'");
    target.exchange = Utils.castView(view, R.id.exchange, "field 'exchange'", TextView.class);
    exchangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.exchangeClick();
      }
    });
    // Views that need only a field use findRequiredViewAsType, which finds and casts in one step
    // and sets no listener.
    target.user_name_tv = Utils.findRequiredViewAsType(source, R.id.user_name_tv, "field 'user_name_tv'", TextView.class);
    target.user_avatar_iv = Utils.findRequiredViewAsType(source, R.id.user_avatar_iv, "field 'user_avatar_iv'", ImageView.class);
    target.invitation_code = Utils.findRequiredViewAsType(source, R.id.invitation_code, "field 'invitation_code'", TextView.class);
    target.leaderboard_tv = Utils.findRequiredViewAsType(source, R.id.leaderboard_tv, "field 'leaderboard_tv'", TextView.class);
    // The cast check applies to the custom MyViewGroup type as well, so the layout must declare
    // exactly that class or a subclass.
    target.my_vg = Utils.findRequiredViewAsType(source, R.id.my_vg, "field 'my_vg'", MyViewGroup.class);
    target.balance_rl = Utils.findRequiredViewAsType(source, R.id.balance_rl, "field 'balance_rl'", RelativeLayout.class);
    target.line_iv = Utils.findRequiredViewAsType(source, R.id.line_iv, "field 'line_iv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.withdraw_ll, "field 'withdraw_ll' and method 'withdrawLlClick'");
    target.withdraw_ll = Utils.castView(view, R.id.withdraw_ll, "field 'withdraw_ll'", LinearLayout.class);
    withdrawLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.withdrawLlClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.withdrawal_progress_ll, "field 'withdrawal_progress_ll' and method 'withdrawProgressLlClick'");
    target.withdrawal_progress_ll = Utils.castView(view, R.id.withdrawal_progress_ll, "field 'withdrawal_progress_ll'", LinearLayout.class);
    withdrawalProgressLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.withdrawProgressLlClick();
      }
    });
    // From here on the views are bound only for clicks. The fragment gets no field for them, and
    // the binder's reference is the only handle kept.
    view = Utils.findRequiredView(source, R.id.withdraw_tv, "method 'withdrawTvClick'");
    withdrawTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.withdrawTvClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.exchange_tv, "method 'exchangeTvClick'");
    exchangeTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.exchangeTvClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.user_avatar_rl, "method 'userAvatarRlClick'");
    userAvatarRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.userAvatarRlClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.copy_tv, "method 'copyTvClick'");
    copyTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.copyTvClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.invite_friends_ll, "method 'inviteFriendsClick'");
    inviteFriendsLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.inviteFriendsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.mall_ll, "method 'mallClick'");
    mallLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mallClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.sign_ll, "method 'signClick'");
    signLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.signClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.leaderboard_ll, "method 'leaderboardClick'");
    leaderboardLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.leaderboardClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.feedback_ll, "method 'feedbackClick'");
    feedbackLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.feedbackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.praise_ll, "method 'praiseClick'");
    praiseLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.praiseClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_ll, "method 'settingClick'");
    settingLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.settingClick();
      }
    });
  }

  /**
   * CallSuper requires any subclass that overrides unbind to call this version, or the listeners
   * stay attached.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copying target into a local before clearing this.target lets the nulling below still reach
    // the fragment.
    WalletFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment fields stops the fragment from holding views after its view hierarchy
    // is released.
    target.balance = null;
    target.exchange = null;
    target.user_name_tv = null;
    target.user_avatar_iv = null;
    target.invitation_code = null;
    target.leaderboard_tv = null;
    target.my_vg = null;
    target.balance_rl = null;
    target.line_iv = null;
    target.withdraw_ll = null;
    target.withdrawal_progress_ll = null;

    // Each listener is detached before its reference is dropped. Otherwise the view would keep a
    // listener that captures the fragment, and a later click would still call its handler.
    balanceView.setOnClickListener(null);
    balanceView = null;
    exchangeView.setOnClickListener(null);
    exchangeView = null;
    withdrawLlView.setOnClickListener(null);
    withdrawLlView = null;
    withdrawalProgressLlView.setOnClickListener(null);
    withdrawalProgressLlView = null;
    withdrawTvView.setOnClickListener(null);
    withdrawTvView = null;
    exchangeTvView.setOnClickListener(null);
    exchangeTvView = null;
    userAvatarRlView.setOnClickListener(null);
    userAvatarRlView = null;
    copyTvView.setOnClickListener(null);
    copyTvView = null;
    inviteFriendsLlView.setOnClickListener(null);
    inviteFriendsLlView = null;
    mallLlView.setOnClickListener(null);
    mallLlView = null;
    signLlView.setOnClickListener(null);
    signLlView = null;
    leaderboardLlView.setOnClickListener(null);
    leaderboardLlView = null;
    feedbackLlView.setOnClickListener(null);
    feedbackLlView = null;
    praiseLlView.setOnClickListener(null);
    praiseLlView = null;
    settingLlView.setOnClickListener(null);
    settingLlView = null;
  }
}
