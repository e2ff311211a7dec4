/*
 * Connects PacketPointActivity's @BindView list field and @OnClick back method to views: the
 * constructor looks up the RecyclerView and the back view under a root view, and unbind clears
 * both.
 */
package com.jalvolin.goodluck.red;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvolin.goodluck.R;

public class PacketPointActivity_ViewBinding implements Unbinder {
  private PacketPointActivity target;

  private View view2131296337;

  @UiThread
  public PacketPointActivity_ViewBinding(PacketPointActivity target) {
    // The window's decor view serves as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PacketPointActivity_ViewBinding(final PacketPointActivity target, View source) {
    this.target = target;

    View view;
    target.packet_point_rlv = Utils.findRequiredViewAsType(source, R.id.packet_point_rlv, "field 'packet_point_rlv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'back'");
    view2131296337 = view;
    // Clicks on the back view reach back() through a DebouncingOnClickListener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PacketPointActivity target = this.target;
    // unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.packet_point_rlv = null;

    view2131296337.setOnClickListener(null);
    view2131296337 = null;
  }
}
