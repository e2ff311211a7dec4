/*
 * Connects FaceShareActivity to its layout. The constructor finds five required views under a root
 * view: the avatar and QR images, the name and code texts, and the money section. It casts each
 * one and stores it in the activity's matching field, and it routes back clicks to backClick.
 * unbind nulls each of those fields and removes the back listener. Because unbind clears target
 * first, a second call throws IllegalStateException instead of touching views again.
 */
package com.jalvolin.goodluck.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvolin.goodluck.R;

public class FaceShareActivity_ViewBinding implements Unbinder {
  private FaceShareActivity target;

  /**
   * Back view, held only so unbind can detach its listener.
   */
  private View view2131296337;

  @UiThread
  public FaceShareActivity_ViewBinding(FaceShareActivity target) {
    // Uses the decor view, so the ids are searched across the activity's entire window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FaceShareActivity_ViewBinding(final FaceShareActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong class throws here, naming the field, so layout changes
    // must keep all five ids and their types.
    target.face_share_avatar_iv = Utils.findRequiredViewAsType(source, R.id.face_share_avatar_iv, "field 'face_share_avatar_iv'", ImageView.class);
    target.face_share_name_tv = Utils.findRequiredViewAsType(source, R.id.face_share_name_tv, "field 'face_share_name_tv'", TextView.class);
    target.face_share_code_tv = Utils.findRequiredViewAsType(source, R.id.face_share_code_tv, "field 'face_share_code_tv'", TextView.class);
    target.face_share_qrCode_iv = Utils.findRequiredViewAsType(source, R.id.face_share_qrCode_iv, "field 'face_share_qrCode_iv'", ImageView.class);
    target.face_share_money_ll = Utils.findRequiredViewAsType(source, R.id.face_share_money_ll, "field 'face_share_money_ll'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'backClick'");
    view2131296337 = view;
    // The debouncing listener ignores clicks until its main-thread reset runs, so a double tap on
    // back calls finish once.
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
    FaceShareActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.face_share_avatar_iv = null;
    target.face_share_name_tv = null;
    target.face_share_code_tv = null;
    target.face_share_qrCode_iv = null;
    target.face_share_money_ll = null;

    // Detaching the listener drops its reference to the activity.
    view2131296337.setOnClickListener(null);
    view2131296337 = null;
  }
}
