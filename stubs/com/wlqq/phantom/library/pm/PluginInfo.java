package com.wlqq.phantom.library.pm;

/**
 * Stand-in for the plugin framework's PluginInfo, which no registry serves. PluginBinder only
 * names the type; no member of it is called.
 */
public class PluginInfo {
}
