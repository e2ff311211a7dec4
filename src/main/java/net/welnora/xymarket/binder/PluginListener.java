/*
 * Callbacks that report the start, success and failure of a plugin's install phase and of its
 * start phase.
 */
package net.welnora.xymarket.binder;

public interface PluginListener {
    void onPluginInstallStart();

    void onPluginInstallSuccess();

    void onPluginInstallFail();

    void onPluginStartStart();

    void onPluginStartSuccess();

    void onPluginStartFail();
}
