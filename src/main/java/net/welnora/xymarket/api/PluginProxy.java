/*
 * Holds process-wide static state for the plugin API: fully qualified service class names, string
 * keys, a process flag and a single PluginConnection listener. attachHost and detachHost forward
 * connection events to that listener when one is set. Events raised before setPluginConnection is
 * called are dropped rather than queued.
 */
package net.welnora.xymarket.api;

public final class PluginProxy {

	public static final String CLSDBS  = "net.welnora.xymarket.plugin.database.DatabaseService";
	public static final String CLSHST  = "net.welnora.xymarket.core.PluginService";
	public static final String CLSPCK  = "net.welnora.xymarket.plugin.filepicker.PickerService";
	public static final String CLSRPT  = "net.welnora.xymarket.plugin.report.ReportService";
	public static final String CLSSYS  = "net.welnora.xymarket.plugin.sysinfo.SysinfoService";
	public static final String CLSTASK = "net.welnora.xymarket.plugin.task.TaskService";
	public static final String CLSUPD  = "net.welnora.xymarket.plugin.updload.UpdloadService";

	public static final String FILE = "file";
	public static final String HTTP = "http";
	public static final String DATA = "data";
	public static final String PARAM = "param";
	
	/**
	 * Only one listener is held at a time. A later setPluginConnection replaces the earlier
	 * listener, and null turns forwarding off.
	 */
	private static PluginConnection mPluginConnection;
	
	private static boolean mIsProcess;
	public static boolean getProcess() {
		return mIsProcess;
	}
	
	public static void setProcess(boolean process) {
		mIsProcess = process;
	}
	
	public static void setPluginConnection(PluginConnection conn) {
		mPluginConnection = conn;
	}
	
	public static void attachHost(String classname, PluginOperator operator) {
		if (mPluginConnection != null)
			mPluginConnection.onPluginConnected(classname, operator);
	}
	
	public static void detachHost(String classname, PluginOperator operator) {
		if (mPluginConnection != null)
			mPluginConnection.onPluginDisconnected(classname);
	}
		
	public interface PluginConnection {

		void onPluginConnected(String classname, PluginOperator operator);

		void onPluginDisconnected(String classname);
	}	
	
}
