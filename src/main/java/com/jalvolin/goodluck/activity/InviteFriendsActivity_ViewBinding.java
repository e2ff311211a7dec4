/*
 * Connects InviteFriendsActivity to its layout: it finds required views, assigns the activity's
 * seven TextView fields and attaches click listeners that call its seven click methods. The
 * constructor does all the wiring at once and keeps each clicked view in a field. This lets unbind
 * later detach those listeners and clear the activity's fields. unbind works once per instance; a
 * second call throws.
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

public class InviteFriendsActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null marks the binding as already released.
   */
  private InviteFriendsActivity target;

  /**
   * Each of these view fields keeps a clicked view so unbind can remove its listener; copy_code_tv
   * is both a bound field and a click target.
   */
  private View view7f0900a5;

  private View view7f090051;

  private View view7f0903d2;

  private View view7f0903d0;

  private View view7f090259;

  private View view7f0900e7;

  private View view7f0900f4;

  @UiThread
  public InviteFriendsActivity_ViewBinding(InviteFriendsActivity target) {
    // Without an explicit root, views are searched under the window's decor view, so
    // setContentView must have run before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InviteFriendsActivity_ViewBinding(final InviteFriendsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the field and method when the id is not found,
    // instead of returning null.
    view = Utils.findRequiredView(source, R.id.copy_code_tv, "field 'copy_code_tv' and method 'copyCodeClick'");
    target.copy_code_tv = Utils.castView(view, R.id.copy_code_tv, "field 'copy_code_tv'", TextView.class);
    view7f0900a5 = view;
    // DebouncingOnClickListener drops a repeated click that arrives before it re-enables, so a
    // quick double tap runs copyCodeClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.copyCodeClick();
      }
    });
    // These views only receive data, so they are looked up, cast and assigned without listeners.
    target.invite_count_tv = Utils.findRequiredViewAsType(source, R.id.invite_count_tv, "field 'invite_count_tv'", TextView.class);
    target.invite_reward_tv = Utils.findRequiredViewAsType(source, R.id.invite_reward_tv, "field 'invite_reward_tv'", TextView.class);
    target.invite_success_carnum_tv = Utils.findRequiredViewAsType(source, R.id.invite_success_carnum_tv, "field 'invite_success_carnum_tv'", TextView.class);
    target.invite_app_reward_tv = Utils.findRequiredViewAsType(source, R.id.invite_app_reward_tv, "field 'invite_app_reward_tv'", TextView.class);
    target.invite_success_reward_tv = Utils.findRequiredViewAsType(source, R.id.invite_success_reward_tv, "field 'invite_success_reward_tv'", TextView.class);
    target.invite_fail_reward_tv = Utils.findRequiredViewAsType(source, R.id.invite_fail_reward_tv, "field 'invite_fail_reward_tv'", TextView.class);
    // Views bound only for clicks are not assigned to the activity; the local variable is reused
    // for each one, and the field below keeps the reference.
    view = Utils.findRequiredView(source, R.id.back, "method 'backClick'");
    view7f090051 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.wx_share_ll, "method 'wxShareClick'");
    view7f0903d2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.wxShareClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.wx_friend_share_ll, "method 'wxShareFriendClick'");
    view7f0903d0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.wxShareFriendClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.qq_share_ll, "method 'qqShareClick'");
    view7f090259 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.qqShareClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.face_share_ll, "method 'faceShareClick'");
    view7f0900e7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.faceShareClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.fill_invitation_code_tv, "method 'fillInvitationCodeClick'");
    view7f0900f4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fillInvitationCodeClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteFriendsActivity target = this.target;
    // Reading target into a local first lets this check reject a second unbind before anything is
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding views after unbinding.
    target.copy_code_tv = null;
    target.invite_count_tv = null;
    target.invite_reward_tv = null;
    target.invite_success_carnum_tv = null;
    target.invite_app_reward_tv = null;
    target.invite_success_reward_tv = null;
    target.invite_fail_reward_tv = null;

    // Removing each listener drops that anonymous listener's reference to the activity before the
    // view field is cleared.
    view7f0900a5.setOnClickListener(null);
    view7f0900a5 = null;
    view7f090051.setOnClickListener(null);
    view7f090051 = null;
    view7f0903d2.setOnClickListener(null);
    view7f0903d2 = null;
    view7f0903d0.setOnClickListener(null);
    view7f0903d0 = null;
    view7f090259.setOnClickListener(null);
    view7f090259 = null;
    view7f0900e7.setOnClickListener(null);
    view7f0900e7 = null;
    view7f0900f4.setOnClickListener(null);
    view7f0900f4 = null;
  }
}
