/*
 * Keeps process-wide settings as statics: debug and signature flags, a log level, a parameter map,
 * and server base addresses with paths. Each URL getter joins a base and a path when it is called.
 * The bases and paths are not final, so a change made at runtime shows up in every later getter
 * result.
 */
package net.welnora.xymarket.api.model;

import java.util.HashMap;
import java.util.Map;

public final class GlobalCfg {
    public static final boolean startDebug = false;
    /**
     * Mutable, unlike the two flags around it. getLogLevel returns whatever value it holds now.
     */
    public static int logLevel = 4;
    public static final boolean checkSignature = true;

    /**
     * Maps a key to a nested map, read through getParamByKey.
     */
    public static final Map<String, Map> paramMap = new HashMap<>();

    //数据上报地址定义
    public static String REPORT_URL_BASE = "http://report-data.example";
    public static String REPORT_URL_HOST = "/o_phonecloud_host_action";
    public static String REPORT_URL_PLUG = "/o_phonecloud_plugin_action";
    public static String REPORT_URL_STUS = "/o_phonecloud_plugin_status";
    public static String REPORT_URL_EXCP = "/o_phonecloud_exception";

    //任务体服务器地址定义
    public static String TASK_URL_BASE = "https://access.example";
    /**
     * Ends in "sn=", so callers append the serial number right after the URL getter's result.
     */
    public static String TASK_URL_CONF = "/v1/pro/configs?sn=";
    public static String TASK_URL_ACTS = "/v1/pro/actions?sn=";
    public static String TASK_URL_FEED = "/v1/pro/feedbacks";
    public static String TASK_URL_STATIS = "/v1/pro/statisdata";

    //拦截服务器地址定义
    public static String FILTER_URL_BASE = "https://access.example";
    public static String FILTER_URL_CONF = "/v1/pro/filter";

    //全局信息URL定义
    public static String GLOBAL_URL_BASE = "https://access.example";
    public static String GLOBAL_URL_CONF = "/v1/pro/global";

    public static int getLogLevel() {
        return logLevel;
    }

    public static String getReportUrlHost() {
        // Joins base and path with no separator added, so each path must begin with a slash.
        return REPORT_URL_BASE + REPORT_URL_HOST;
    }

    public static String getReportUrlPlug() {
        return REPORT_URL_BASE + REPORT_URL_PLUG;
    }

    public static String getReportUrlStus() {
        return REPORT_URL_BASE + REPORT_URL_STUS;
    }

    public static String getReportUrlExcp() {
        return REPORT_URL_BASE + REPORT_URL_EXCP;
    }

    public static String getTaskUrlConf() {
        return TASK_URL_BASE + TASK_URL_CONF;
    }

    public static String getTaskUrlActs() {
        return TASK_URL_BASE + TASK_URL_ACTS;
    }

    public static String getTaskUrlFeed() {
        return TASK_URL_BASE + TASK_URL_FEED;
    }

    public static String getTaskUrlStatis() {
        return TASK_URL_BASE + TASK_URL_STATIS;
    }

    public static String getFilterUrlConf() {
        return FILTER_URL_BASE + FILTER_URL_CONF;
    }

    public static String getGlobalUrlConf() {
        return GLOBAL_URL_BASE + GLOBAL_URL_CONF;
    }

    /**
     * A null key returns null without a lookup. A key that is absent also returns null.
     */
    public static Map getParamByKey(final String key) {
        return key != null ? paramMap.get(key) : null;
    }

    /**
     * Always returns the compile-time constant false.
     */
    public static boolean getDebug() {
        return startDebug;
    }

    public static boolean getSignature() {
        return checkSignature;
    }
}
