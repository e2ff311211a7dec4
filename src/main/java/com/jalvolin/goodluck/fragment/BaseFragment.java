/*
 * Splits fragment view creation so that a subclass inflates its layout by resource id instead of
 * handling the inflater. The framework's onCreateView stores the inflater and the container, then
 * calls the one-argument hook. It then returns whatever view the hook set. A hook that never calls
 * setContentView leaves the fragment with no view.
 */
package com.jalvolin.goodluck.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base of the app's fragments: a subclass builds its view in the onCreateView(Bundle) hook by
 * calling setContentView, and binds against getContentView().
 */
public class BaseFragment extends Fragment {

    private LayoutInflater inflater;
    private ViewGroup container;
    private View contentView;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.inflater = inflater;
        this.container = container;
        onCreateView(savedInstanceState);
        return contentView;
    }

    protected void onCreateView(Bundle savedInstanceState) {
    }

    protected void setContentView(int layoutResId) {
        // attachToRoot is false because the fragment manager adds the view to the container
        // itself. This works only from the hook, since the inflater is stored just before it runs.
        contentView = inflater.inflate(layoutResId, container, false);
    }

    protected View getContentView() {
        return contentView;
    }

    protected Context getApplicationContext() {
        // Call only while the fragment is attached, because getActivity returns null otherwise and
        // this line throws.
        return getActivity().getApplicationContext();
    }
}
