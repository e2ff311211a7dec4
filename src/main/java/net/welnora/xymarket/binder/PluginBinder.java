/*
 * Defines a binder-typed contract for managing plugins by name or file path: installing, upgrading
 * and uninstalling them, starting and stopping them, querying their info and started state, and
 * attaching PluginListener callbacks to a given plugin name.
 */
package net.welnora.xymarket.binder;

import android.os.IBinder;

import com.wlqq.phantom.library.pm.PluginInfo;

import java.util.Map;

public interface PluginBinder extends IBinder {

    boolean installPlugin(String pluginPath);

    boolean uninstallPlugin(String pluginName);

    boolean upgradePlugin(String apkFilePath);

    PluginInfo getPluginInfo(String pluginName);

    Map<String, PluginInfo> getAllPlugins();

    boolean startPlugin(String pluginName);

    boolean stopPlugin(String pluginName);

    boolean hasStarted(String pluginName);

    String getCoreSn();

    void registerListener(String pluginName, PluginListener pluginListener);

    void unregisterListener(String pluginName, PluginListener pluginListener);

}
