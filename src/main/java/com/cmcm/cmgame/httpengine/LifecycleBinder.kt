/*
 * Keeps a map from each host to its set of callbacks, with all three methods synchronized on this
 * object. The first bind for an Activity or Fragment host adds one destroy listener, and later
 * binds for that host only add to its set. On destroy the listener removes itself, and release
 * calls clear on each callback. unbindLifecycle drops one callback, and removes the whole entry
 * only for a LifecycleHost whose set has become empty.
 */
package com.cmcm.cmgame.httpengine

import android.app.Activity
import android.app.Application
import android.arch.lifecycle.GenericLifecycleObserver
import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleOwner
import android.os.Bundle
import android.support.v4.app.Fragment
import com.cmcm.cmgame.httpengine.callback.ResponseCallback

/**
 * Ties request callbacks to their host: when an Activity or Fragment host is destroyed, its
 * callbacks are cleared so they no longer hold it. A LifecycleHost lives as long as the process.
 */
object LifecycleBinder {
    /**
     * A set per host, so binding the same callback twice keeps one entry.
     */
    private val bound = HashMap<Any, MutableSet<ResponseCallback>>()

    class LifecycleHost

    @Synchronized
    fun bindLifecycle(host: Any, cb: ResponseCallback) {
        val callbacks = bound[host]
        // An existing entry means this host was seen before, so no second listener is added.
        if (callbacks != null) {
            callbacks.add(cb)
            return
        }
        bound[host] = mutableSetOf(cb)
        when (host) {
            is Activity -> host.application.registerActivityLifecycleCallbacks(object : ActivityCallbacks() {
                override fun onActivityDestroyed(activity: Activity) {
                    // The application's callbacks see every activity, so this matches the bound
                    // instance by identity.
                    if (activity === host) {
                        host.application.unregisterActivityLifecycleCallbacks(this)
                        release(host)
                    }
                }
            })
            is Fragment -> host.lifecycle.addObserver(object : GenericLifecycleObserver {
                override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        source.lifecycle.removeObserver(this)
                        release(host)
                    }
                }
            })
        }
    }

    @Synchronized
    fun unbindLifecycle(host: Any, cb: ResponseCallback) {
        val callbacks = bound[host] ?: return
        callbacks.remove(cb)
        if (callbacks.isEmpty() && host is LifecycleHost) {
            bound.remove(host)
        }
    }

    @Synchronized
    private fun release(host: Any) {
        bound.remove(host)?.forEach { it.clear() }
    }

    /**
     * Empty bodies, so the anonymous listener overrides only onActivityDestroyed.
     */
    private open class ActivityCallbacks : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityResumed(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}
    }
}
