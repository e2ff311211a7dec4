package net.welnora.xymarket.api;

import java.util.List;

import net.welnora.xymarket.api.model.CpuInfo;
import net.welnora.xymarket.api.model.DiskInfo;
import net.welnora.xymarket.api.model.FlowInfo;
import net.welnora.xymarket.api.model.MemInfo;

/**
 * 插件操作服务
 */
public final class PluginUtil {

    /**
     * Callback that fills the PluginData with call arguments. Each wrapper calls it after obtain
     * and before invoke, on the same thread. Anything it sets is therefore in place when the
     * plugin method runs.
     */
    public interface Invoke {
        /**
         * Receives the PluginData that is about to be invoked. Implementations must finish all
         * setup here, because invoke follows as soon as this returns.
         */
        void putValue(PluginData pluginData);
    }

    /**
     * Every wrapper below has the same shape: obtain a PluginData for a fixed class name and
     * method name, let putValue fill it, then invoke it and cast the result. The class and method
     * names are plain strings. Renaming a plugin class or method breaks these calls only when they
     * run, never at compile time.
     */
    public static String readSn(String version, PluginObserver pluginObserver, Invoke putValue) {
        PluginData pluginData = PluginData.obtain(version, "net.welnora.xymarket.plugin.sysinfo.SysinfoService", "readSn");
        // A null putValue is allowed; the call then goes ahead with nothing added to the
        // PluginData.
        if (putValue != null) {
            putValue.putValue(pluginData);
        }
        // The cast to String throws ClassCastException if the plugin returns another type. A null
        // result passes through as null.
        return (String) pluginData.invoke(pluginObserver);

    }

    public static String getPhoneId(String version, PluginObserver pluginObserver, Invoke putValue) {
        PluginData pluginData = PluginData.obtain(version, "net.welnora.xymarket.plugin.sysinfo.SysinfoService", "getPhoneId");
        if (putValue != null) {
            putValue.putValue(pluginData);
        }
        return (String) pluginData.invoke(pluginObserver);

    }

    public static String getEncryptSignV1(String version, PluginObserver pluginObserver, Invoke putValue) {
        PluginData pluginData = PluginData.obtain(version, "net.welnora.xymarket.plugin.sysinfo.SysinfoService", "getEncryptSignV1");
        if (putValue != null) {
            putValue.putValue(pluginData);
        }
        return (String) pluginData.invoke(pluginObserver);

    }

    public static String getEncryptSignV2(String version, PluginObserver pluginObserver, Invoke putValue) {
        PluginData pluginData = PluginData.obtain(version, "net.welnora.xymarket.plugin.sysinfo.SysinfoService", "getEncryptSignV2");
        if (putValue != null) {
            putValue.putValue(pluginData);
        }
        return (String) pluginData.invoke(pluginObserver);

    }

    public static String readVersion(String version, PluginObserver pluginObserver, Invoke putValue) {
        PluginData pluginData = PluginData.obtain(version, "net.welnora.xymarket.plugin.sysinfo.SysinfoService", "readVersion");
        if (putValue != null) {
            putValue.putValue(pluginData);
        }
        return (String) pluginData.invoke(pluginObserver);
    }

    /**
     * Returns the raw byte array from the plugin as it comes, with no decoding here. readEnSn and
     * readCert follow the same pattern.
     */
    public static byte[] readEnVersion(String version, PluginObserver pluginObserver, Invoke putValue) {
        PluginData pluginData = PluginData.obtain(version, "net.welnora.xymarket.plugin.sysinfo.SysinfoService", "readEnVersion");
        if (putValue != null) {
            putValue.putValue(pluginData);
        }
        return (byte[]) pluginData.invoke(pluginObserver);
    }

    public static byte[] readEnSn(String version, PluginObserver pluginObserver, Invoke putValue) {
        PluginData pluginData = PluginData.obtain(version, "net.welnora.xymarket.plugin.sysinfo.SysinfoService", "readEnSn");
        if (putValue != null) {
            putValue.putValue(pluginData);
        }
        return (byte[]) pluginData.invoke(pluginObserver);
    }

    public static byte[] readCert(String version, PluginObserver pluginObserver, Invoke putValue) {
        PluginData pluginData = PluginData.obtain(version, "net.welnora.xymarket.plugin.sysinfo.SysinfoService", "readCert");
        if (putValue != null) {
            putValue.putValue(pluginData);
        }
        return (byte[]) pluginData.invoke(pluginObserver);
    }

    /**
     * Cast to CpuInfo. A plugin returning any other type fails here with ClassCastException.
     * getMemInfo, getFlowInfo and getDiskInfo cast to their own model types in the same way.
     */
    public static CpuInfo getCpuInfo(String version, PluginObserver pluginObserver, Invoke putValue) {
        PluginData pluginData = PluginData.obtain(version, "net.welnora.xymarket.plugin.sysinfo.SysinfoService", "getCpuInfo");
        if (putValue != null) {
            putValue.putValue(pluginData);
        }
        return (CpuInfo) pluginData.invoke(pluginObserver);
    }

    public static MemInfo getMemInfo(String version, PluginObserver pluginObserver, Invoke putValue) {
        PluginData pluginData = PluginData.obtain(version, "net.welnora.xymarket.plugin.sysinfo.SysinfoService", "getMemInfo");
        if (putValue != null) {
            putValue.putValue(pluginData);
        }
        return (MemInfo) pluginData.invoke(pluginObserver);
    }

    public static FlowInfo getFlowInfo(String version, PluginObserver pluginObserver, Invoke putValue) {
        PluginData pluginData = PluginData.obtain(version, "net.welnora.xymarket.plugin.sysinfo.SysinfoService", "getFlowInfo");
        if (putValue != null) {
            putValue.putValue(pluginData);
        }
        return (FlowInfo) pluginData.invoke(pluginObserver);
    }

    public static DiskInfo getDiskInfo(String version, PluginObserver pluginObserver, Invoke putValue) {
        PluginData pluginData = PluginData.obtain(version, "net.welnora.xymarket.plugin.sysinfo.SysinfoService", "getDiskInfo");
        if (putValue != null) {
            putValue.putValue(pluginData);
        }
        return (DiskInfo) pluginData.invoke(pluginObserver);
    }

    /**
     * The result is a boxed Double, so it can be null. A caller that assigns it to a primitive
     * double throws NullPointerException on a null result.
     */
    public static Double getCpuInfoByPid(String version, PluginObserver pluginObserver, Invoke putValue) {
        PluginData pluginData = PluginData.obtain(version, "net.welnora.xymarket.plugin.sysinfo.SysinfoService", "getCpuInfoByPid");
        if (putValue != null) {
            putValue.putValue(pluginData);
        }
        return (Double) pluginData.invoke(pluginObserver);
    }

    public static Double getMemInfoByPid(String version, PluginObserver pluginObserver, Invoke putValue) {
        PluginData pluginData = PluginData.obtain(version, "net.welnora.xymarket.plugin.sysinfo.SysinfoService", "getMemInfoByPid");
        if (putValue != null) {
            putValue.putValue(pluginData);
        }
        return (Double) pluginData.invoke(pluginObserver);
    }

    /**
     * Returns a primitive double array. The length and the meaning of each slot come from the
     * plugin, and this method does not check them. getCpuLoadAvg works the same way.
     */
    public static double[] getFlowInfoByUid(String version, PluginObserver pluginObserver, Invoke putValue) {
        PluginData pluginData = PluginData.obtain(version, "net.welnora.xymarket.plugin.sysinfo.SysinfoService", "getFlowInfoByUid");
        if (putValue != null) {
            putValue.putValue(pluginData);
        }
        return (double[]) pluginData.invoke(pluginObserver);
    }

    public static Double getDiskInfoByPath(String version, PluginObserver pluginObserver, Invoke putValue) {
        PluginData pluginData = PluginData.obtain(version, "net.welnora.xymarket.plugin.sysinfo.SysinfoService", "getDiskInfoByPath");
        if (putValue != null) {
            putValue.putValue(pluginData);
        }
        return (Double) pluginData.invoke(pluginObserver);
    }

    public static double[] getCpuLoadAvg(String version, PluginObserver pluginObserver, Invoke putValue) {
        PluginData pluginData = PluginData.obtain(version, "net.welnora.xymarket.plugin.sysinfo.SysinfoService", "getCpuLoadAvg");
        if (putValue != null) {
            putValue.putValue(pluginData);
        }
        return (double[]) pluginData.invoke(pluginObserver);
    }

    /**
     * The command to run is not a parameter of this method. It must be put into the PluginData
     * through putValue, and the output comes back as a String.
     */
    public static String execShellCmd(String version, PluginObserver pluginObserver, Invoke putValue) {
        PluginData pluginData = PluginData.obtain(version, "net.welnora.xymarket.plugin.sysinfo.SysinfoService", "execShellCmd");
        if (putValue != null) {
            putValue.putValue(pluginData);
        }
        return (String) pluginData.invoke(pluginObserver);
    }

    public static String getDataDir(String version, PluginObserver pluginObserver, Invoke putValue) {
        PluginData pluginData = PluginData.obtain(version, "net.welnora.xymarket.plugin.sysinfo.SysinfoService", "getDataDir");
        if (putValue != null) {
            putValue.putValue(pluginData);
        }
        return (String) pluginData.invoke(pluginObserver);
    }

    /**
     * The method name and the class path string both use the spelling "updload". Either must match
     * the plugin side exactly for the lookup to succeed, so neither can be corrected here on its
     * own.
     */
    public static Boolean updload(String version, PluginObserver pluginObserver, Invoke putValue) {
        PluginData pluginData = PluginData.obtain(version, "net.welnora.xymarket.plugin.updload.UpdloadService", "updload");
        if (putValue != null) {
            putValue.putValue(pluginData);
        }
        return (Boolean) pluginData.invoke(pluginObserver);
    }

    /**
     * The report wrappers return a boxed Boolean. A null result unboxed in an if statement or a
     * boolean assignment throws NullPointerException, and the same holds for every Boolean wrapper
     * in this class.
     */
    public static Boolean reportInfoHost(String version, PluginObserver pluginObserver, Invoke putValue) {
        PluginData pluginData = PluginData.obtain(version, "net.welnora.xymarket.plugin.report.ReportService", "reportInfoHost");
        if (putValue != null) {
            putValue.putValue(pluginData);
        }
        return (Boolean) pluginData.invoke(pluginObserver);
    }

    public static Boolean reportInfoPlugin(String version, PluginObserver pluginObserver, Invoke putValue) {
        PluginData pluginData = PluginData.obtain(version, "net.welnora.xymarket.plugin.report.ReportService", "reportInfoPlugin");
        if (putValue != null) {
            putValue.putValue(pluginData);
        }
        return (Boolean) pluginData.invoke(pluginObserver);
    }

    public static Boolean reportInfoStatus(String version, PluginObserver pluginObserver, Invoke putValue) {
        PluginData pluginData = PluginData.obtain(version, "net.welnora.xymarket.plugin.report.ReportService", "reportInfoStatus");
        if (putValue != null) {
            putValue.putValue(pluginData);
        }
        return (Boolean) pluginData.invoke(pluginObserver);
    }

    public static Boolean reportException(String version, PluginObserver pluginObserver, Invoke putValue) {
        PluginData pluginData = PluginData.obtain(version, "net.welnora.xymarket.plugin.report.ReportService", "reportException");
        if (putValue != null) {
            putValue.putValue(pluginData);
        }
        return (Boolean) pluginData.invoke(pluginObserver);
    }

    /*-----------------------DatabaseService--------------------------------*/

    /**
     * 建表
     */
    public static Boolean create(String version, PluginObserver pluginObserver, Invoke putValue) {
        // Database wrappers pass no table or item arguments of their own. Everything the plugin
        // needs, such as the table and the items, must be set through putValue.
        PluginData pluginData = PluginData.obtain(version, "net.welnora.xymarket.plugin.database.DatabaseService", "create");
        if (putValue != null) {
            putValue.putValue(pluginData);
        }
        return (Boolean) pluginData.invoke(pluginObserver);
    }

    public static Boolean destroy(String version, PluginObserver pluginObserver, Invoke putValue) {
        PluginData pluginData = PluginData.obtain(version, "net.welnora.xymarket.plugin.database.DatabaseService", "destroy");
        if (putValue != null) {
            putValue.putValue(pluginData);
        }
        return (Boolean) pluginData.invoke(pluginObserver);
    }

    public static Boolean putItems(String version, PluginObserver pluginObserver, Invoke putValue) {
        PluginData pluginData = PluginData.obtain(version, "net.welnora.xymarket.plugin.database.DatabaseService", "putItems");
        if (putValue != null) {
            putValue.putValue(pluginData);
        }
        return (Boolean) pluginData.invoke(pluginObserver);
    }

    public static Boolean delItems(String version, PluginObserver pluginObserver, Invoke putValue) {
        PluginData pluginData = PluginData.obtain(version, "net.welnora.xymarket.plugin.database.DatabaseService", "delItems");
        if (putValue != null) {
            putValue.putValue(pluginData);
        }
        return (Boolean) pluginData.invoke(pluginObserver);
    }

    public static Boolean updItems(String version, PluginObserver pluginObserver, Invoke putValue) {
        PluginData pluginData = PluginData.obtain(version, "net.welnora.xymarket.plugin.database.DatabaseService", "updItems");
        if (putValue != null) {
            putValue.putValue(pluginData);
        }
        return (Boolean) pluginData.invoke(pluginObserver);
    }

    /**
     * Returns a raw List. Element types are whatever the plugin puts in, so callers cast each
     * element themselves. getAllItems and queryItems behave the same way.
     */
    public static List getItems(String version, PluginObserver pluginObserver, Invoke putValue) {
        PluginData pluginData = PluginData.obtain(version, "net.welnora.xymarket.plugin.database.DatabaseService", "getItems");
        if (putValue != null) {
            putValue.putValue(pluginData);
        }
        return (List) pluginData.invoke(pluginObserver);
    }

    public static List getAllItems(String version, PluginObserver pluginObserver, Invoke putValue) {
        PluginData pluginData = PluginData.obtain(version, "net.welnora.xymarket.plugin.database.DatabaseService", "getAllItems");
        if (putValue != null) {
            putValue.putValue(pluginData);
        }
        return (List) pluginData.invoke(pluginObserver);
    }

    public static List queryItems(String version, PluginObserver pluginObserver, Invoke putValue) {
        PluginData pluginData = PluginData.obtain(version, "net.welnora.xymarket.plugin.database.DatabaseService", "queryItems");
        if (putValue != null) {
            putValue.putValue(pluginData);
        }
        return (List) pluginData.invoke(pluginObserver);
    }

    /*-----------------------Plugin操作--------------------------------*/

    /**
     * 注册插件
     */
    public static Boolean registerPlugin(String version, PluginObserver pluginObserver, Invoke putValue) {
        // Plugin management calls target the core PluginService rather than a plugin package.
        // Which plugin is registered, installed, started or stopped is decided entirely by what
        // putValue sets.
        PluginData pluginData = PluginData.obtain(version, "net.welnora.xymarket.core.PluginService", "registerPlugin");
        if (putValue != null) {
            putValue.putValue(pluginData);
        }
        return (Boolean) pluginData.invoke(pluginObserver);
    }

    /**
     * 获取所有插件
     */
    public static String getAllPlugin(String version, PluginObserver pluginObserver, Invoke putValue) {
        // The list of plugins comes back as a single String, not a List. Any parsing is left to
        // the caller.
        PluginData pluginData = PluginData.obtain(version, "net.welnora.xymarket.core.PluginService", "getAllPlugin");
        if (putValue != null) {
            putValue.putValue(pluginData);
        }
        return (String) pluginData.invoke(pluginObserver);
    }

    /**
     * 升级插件
     */
    public static Boolean upgradePlugin(String version, PluginObserver pluginObserver, Invoke putValue) {
        PluginData pluginData = PluginData.obtain(version, "net.welnora.xymarket.core.PluginService", "upgradePlugin");
        if (putValue != null) {
            putValue.putValue(pluginData);
        }
        return (Boolean) pluginData.invoke(pluginObserver);
    }

    /**
     * 安装插件
     */
    public static Boolean installPlugin(String version, PluginObserver pluginObserver, Invoke putValue) {
        PluginData pluginData = PluginData.obtain(version, "net.welnora.xymarket.core.PluginService", "installPlugin");
        if (putValue != null) {
            putValue.putValue(pluginData);
        }
        return (Boolean) pluginData.invoke(pluginObserver);
    }

    /**
     * 卸载插件
     */
    public static Boolean uninstallPlugin(String version, PluginObserver pluginObserver, Invoke putValue) {
        PluginData pluginData = PluginData.obtain(version, "net.welnora.xymarket.core.PluginService", "uninstallPlugin");
        if (putValue != null) {
            putValue.putValue(pluginData);
        }
        return (Boolean) pluginData.invoke(pluginObserver);
    }

    /**
     * 启动插件
     */
    public static Boolean startPlugin(String version, PluginObserver pluginObserver, Invoke putValue) {
        PluginData pluginData = PluginData.obtain(version, "net.welnora.xymarket.core.PluginService", "startPlugin");
        if (putValue != null) {
            putValue.putValue(pluginData);
        }
        return (Boolean) pluginData.invoke(pluginObserver);
    }

    /**
     * 停止插件
     */
    public static Boolean stopPlugin(String version, PluginObserver pluginObserver, Invoke putValue) {
        PluginData pluginData = PluginData.obtain(version, "net.welnora.xymarket.core.PluginService", "stopPlugin");
        if (putValue != null) {
            putValue.putValue(pluginData);
        }
        return (Boolean) pluginData.invoke(pluginObserver);
    }

    /**
     * 启动插件过滤器
     */
    public static void enableFilter(String version, PluginObserver pluginObserver, Invoke putValue) {
        // The invoke result is discarded, so a caller cannot tell from this method whether
        // enabling the filter took effect.
        PluginData pluginData = PluginData.obtain(version, "net.welnora.xymarket.core.PluginService", "enableFilter");
        if (putValue != null) {
            putValue.putValue(pluginData);
        }
        pluginData.invoke(pluginObserver);
    }

    /**
     * 更新插件过滤器
     */
    public static void updateFilter(String version, PluginObserver pluginObserver, Invoke putValue) {
        // As with enableFilter, any result of the update is dropped here.
        PluginData pluginData = PluginData.obtain(version, "net.welnora.xymarket.core.PluginService", "updateFilter");
        if (putValue != null) {
            putValue.putValue(pluginData);
        }
        pluginData.invoke(pluginObserver);
    }

    /**
     * 投递任务
     */
    public static Boolean throwsTask(String version, PluginObserver pluginObserver, Invoke putValue) {
        PluginData pluginData = PluginData.obtain(version, "net.welnora.xymarket.core.PluginService", "throwsTask");
        if (putValue != null) {
            putValue.putValue(pluginData);
        }
        return (Boolean) pluginData.invoke(pluginObserver);
    }

    /**
     * 上报信息
     */
    public static Boolean postInfo(String version, PluginObserver pluginObserver, Invoke putValue) {
        PluginData pluginData = PluginData.obtain(version, "net.welnora.xymarket.core.PluginService", "postInfo");
        if (putValue != null) {
            putValue.putValue(pluginData);
        }
        return (Boolean) pluginData.invoke(pluginObserver);
    }

    /**
     * 获取状态
     */
    public static String getStatus(String version, PluginObserver pluginObserver, Invoke putValue) {
        // The status is returned as a String exactly as the plugin produced it.
        PluginData pluginData = PluginData.obtain(version, "net.welnora.xymarket.core.PluginService", "getStatus");
        if (putValue != null) {
            putValue.putValue(pluginData);
        }
        return (String) pluginData.invoke(pluginObserver);
    }

    /*-----------------------TaskService--------------------------------*/

    public static Boolean reportStatus(String version, PluginObserver pluginObserver, Invoke putValue) {
        // Targets TaskService under the plugin package. This is a different class from the
        // throwsTask and postInfo calls, which go to the core PluginService.
        PluginData pluginData = PluginData.obtain(version, "net.welnora.xymarket.plugin.task.TaskService", "reportStatus");
        if (putValue != null) {
            putValue.putValue(pluginData);
        }
        return (Boolean) pluginData.invoke(pluginObserver);
    }

    /**
     * Generic form of every wrapper in this class: classPath and methodName go to
     * PluginData.obtain as given. The result is cast to whatever T the caller's assignment
     * expects. Because the cast is unchecked, a wrong T is not caught here. It shows up as a
     * ClassCastException where the caller uses the value.
     */
    public static <T> T invoke(String version, String classPath, String methodName, PluginObserver pluginObserver, Invoke putValue) {
        PluginData pluginData = PluginData.obtain(version, classPath, methodName);
        if (putValue != null) {
            putValue.putValue(pluginData);
        }
        // The unchecked conversion to T happens at this return, so a null result comes back as
        // null for any T.
        return pluginData.invoke(pluginObserver);
    }

}
