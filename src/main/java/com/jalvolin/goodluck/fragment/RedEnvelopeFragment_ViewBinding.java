/*
 * Connects a RedEnvelopeFragment to the views of its inflated layout and later undoes that
 * connection. The constructor looks up each view in source by resource id and stores seven of them
 * in the fragment's fields. It also attaches debounced click listeners to six views, and each
 * listener forwards the clicked view to the fragment's onViewClick. Views that carry a listener
 * are kept in this object's own fields so unbind can detach them. Construction must run on the UI
 * thread, and unbind succeeds only once.
 */
package com.jalvolin.goodluck.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvolin.goodluck.R;
import com.youth.banner.Banner;

public class RedEnvelopeFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; nulling it marks the binding as cleared, so a
     * second unbind can be detected.
     */
    private RedEnvelopeFragment target;

    private View view7f0902ac;
    private View view7f090260;
    private View view7f09022f;
    private View view7f090232;
    private View view7f090235;
    private View view7f090234;

    @UiThread
    public RedEnvelopeFragment_ViewBinding(final RedEnvelopeFragment target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws an IllegalStateException naming the quoted field or method
        // when the id is absent from source or the view has the wrong type. A layout that drops
        // one of these ids therefore fails at bind time instead of leaving a null field.
        target.sign_red_envelope = Utils.findRequiredViewAsType(source, R.id.sign_red_envelope, "field 'sign_red_envelope'", LinearLayout.class);
        target.accumulated_rewards_tv = Utils.findRequiredViewAsType(source, R.id.accumulated_rewards_tv, "field 'accumulated_rewards_tv'", TextView.class);
        target.sign_red_envelope_tv = Utils.findRequiredViewAsType(source, R.id.sign_red_envelope_tv, "field 'sign_red_envelope_tv'", TextView.class);
        // This view is both a field and a click target, so it is fetched untyped first and then
        // cast. The same reference can then be kept for unbind.
        view = Utils.findRequiredView(source, R.id.sign_red_envelope_ll, "field 'sign_red_envelope_ll' and method 'onViewClick'");
        target.sign_red_envelope_ll = Utils.castView(view, R.id.sign_red_envelope_ll, "field 'sign_red_envelope_ll'", LinearLayout.class);
        view7f0902ac = view;
        // Every listener passes the clicked view itself, so onViewClick has to tell the six
        // targets apart by the view's id. The debouncing base class filters rapid repeat clicks
        // before doClick runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClick(view);
            }
        });
        target.mBanner = Utils.findRequiredViewAsType(source, R.id.iv_ad_iv, "field 'mBanner'", Banner.class);
        target.ad_fl = Utils.findRequiredViewAsType(source, R.id.ad_fl, "field 'ad_fl'", FrameLayout.class);
        target.ad_iv = Utils.findRequiredViewAsType(source, R.id.ad_iv, "field 'ad_iv'", ImageView.class);
        // Click-only views are not stored on the fragment; only this binding keeps them, so that
        // unbind can remove their listeners.
        view = Utils.findRequiredView(source, R.id.red_banner_iv, "method 'onViewClick'");
        view7f090260 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.packet_guess_ll, "method 'onViewClick'");
        view7f09022f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.packet_point_ll, "method 'onViewClick'");
        view7f090232 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.packet_video_ll, "method 'onViewClick'");
        view7f090235 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.packet_share_ll, "method 'onViewClick'");
        view7f090234 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClick(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RedEnvelopeFragment target = this.target;
        // A second call finds target already null and throws instead of clearing the fields again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the field resets, so the binding counts as unbound even if a later step
        // throws.
        this.target = null;

        target.sign_red_envelope = null;
        target.accumulated_rewards_tv = null;
        target.sign_red_envelope_tv = null;
        target.sign_red_envelope_ll = null;
        target.mBanner = null;
        target.ad_fl = null;
        target.ad_iv = null;

        // Removing each listener drops that anonymous listener's captured reference to the
        // fragment, so the views no longer keep the fragment reachable.
        view7f0902ac.setOnClickListener(null);
        view7f0902ac = null;
        view7f090260.setOnClickListener(null);
        view7f090260 = null;
        view7f09022f.setOnClickListener(null);
        view7f09022f = null;
        view7f090232.setOnClickListener(null);
        view7f090232 = null;
        view7f090235.setOnClickListener(null);
        view7f090235 = null;
        view7f090234.setOnClickListener(null);
        view7f090234 = null;
    }
}
