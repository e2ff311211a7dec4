/*
 * Connects OpenPacketPointActivity's view fields and its back() handler to the views in its
 * layout, and unbind undoes both. The single-argument constructor delegates to the two-argument
 * one, using the window's decor view as the search root.
 */
package com.jalvolin.goodluck.red;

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

public class OpenPacketPointActivity_ViewBinding implements Unbinder {

    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    private OpenPacketPointActivity target;

    /**
     * Held so unbind can detach the click listener it attached.
     */
    private View viewBack;

    @UiThread
    public OpenPacketPointActivity_ViewBinding(OpenPacketPointActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OpenPacketPointActivity_ViewBinding(final OpenPacketPointActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has the wrong type, and the quoted
        // string names the field in that error.
        target.user_avatar_iv = Utils.findRequiredViewAsType(source, R.id.user_avatar_iv, "field 'user_avatar_iv'", ImageView.class);
        target.open_money_tv = Utils.findRequiredViewAsType(source, R.id.open_money_tv, "field 'open_money_tv'", TextView.class);
        target.total_money_tv = Utils.findRequiredViewAsType(source, R.id.total_money_tv, "field 'total_money_tv'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.open_money_rly, "field 'recyclerView'", RecyclerView.class);

        viewBack = Utils.findRequiredView(source, R.id.back, "method 'back'");
        // DebouncingOnClickListener drops rapid repeat clicks, so back() is not called twice for
        // one tap burst.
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
        OpenPacketPointActivity target = this.target;
        // Calling unbind twice fails here instead of touching nulled fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.user_avatar_iv = null;
        target.open_money_tv = null;
        target.total_money_tv = null;
        target.recyclerView = null;

        // Clearing the listener releases its reference to the activity.
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
