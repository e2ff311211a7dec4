/*
 * Connects PacketGuessActivity's flipper, tab and pager fields and its back() handler to the views
 * in its layout, and unbind reverses the work. The single-argument constructor passes the window's
 * decor view as the root to search.
 */
package com.jalvolin.goodluck.red;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvolin.goodluck.R;
import com.jalvolin.goodluck.view.SViewPager;

public class PacketGuessActivity_ViewBinding implements Unbinder {

    /**
     * Cleared by unbind; a null here means the bindings are already gone.
     */
    private PacketGuessActivity target;

    /**
     * Kept so its click listener can be removed on unbind.
     */
    private View viewBack;

    @UiThread
    public PacketGuessActivity_ViewBinding(PacketGuessActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PacketGuessActivity_ViewBinding(final PacketGuessActivity target, View source) {
        this.target = target;

        // A missing view or a wrong view type throws, and the quoted text names the field in the
        // error.
        target.viewFlipper = Utils.findRequiredViewAsType(source, R.id.packet_guess_flipper, "field 'viewFlipper'", ViewFlipper.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.packet_guess_tab, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.packet_guess_vp, "field 'viewPager'", SViewPager.class);

        viewBack = Utils.findRequiredView(source, R.id.back, "method 'back'");
        // Debouncing ignores quick repeat taps, so one burst of taps calls back() once.
        viewBack.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.back();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        PacketGuessActivity target = this.target;
        // A second unbind fails here instead of nulling fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewFlipper = null;
        target.tabLayout = null;
        target.viewPager = null;

        // Detaching the listener drops its hold on the activity.
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
