/*
 * Collects the string keys, file names, defaults, intent action names, request parameter names and
 * integer codes that other classes share. Nothing here is computed at runtime; every member is a
 * static final constant. Integer codes are unique only within their group: TYPE_TRIGGER_TIMER,
 * TYPE_UPDATE_DEVICE, TYPE_ANDROID, TYPE_PHONECLOUD, TYPE_ENABLE_UPGRADE, STATE_SUCCESS and
 * STATE_START_SERVICE all equal 1. A value therefore means nothing without knowing which group it
 * came from.
 */
package com.welnora.mobilecloud.utils;

/**
 * All members are compile-time constants, which Java inlines into the classes that use them, so
 * changing a value here needs those classes rebuilt too.
 */
public class Constants {
	public static final String USER_ID = "user_id";
	public static final String REMOTE_CONFIG = "remote_config";
	public static final String TITLE_PREF_ERROR = "error_";
	public static final String TITLE_PREF_UPDATE = "update_";
	public static final String TITLE_PREF_DEV_VERSION = "mkop";
	public static final String TITLE_PREF_DEVICESN = "kuio";
	public static final String TITLE_PREF_UI_CHECK = "UI_CHECK";
	public static final String TITLE_PREF_SIGNSN = "nbhg";
	public static final String TITLE_PREF_ICSN = "yjkh";
	public static final String TITLE_PREF_BATTERY_PROTECT_OCCUR = "batteryProtectOccur";
	public static final String TITLE_PREF_BATTERY_TEMP_STATE = "batteryTempState";
	public static final String CACHE_FILE = "cjlko";//缓存文件
	public static final String FILE_CONFIGURE = "xhjio";
	/**
	 * 60*60*24 gives 86400, one day if read as seconds; ENTER_LOCK_SCREEN_TIME below is 30*1000 =
	 * 30000, thirty seconds if read as milliseconds, so confirm the unit at each caller before
	 * changing either.
	 */
	public static final long APP_DOWNLOAD_TIMEOUT_TIME = 60*60*24;
	public static final long ENTER_LOCK_SCREEN_TIME = 30*1000;
	public static final String DEFAULT_DOWNLOAD_DIR = ".download";
	public static final String DEFAULT_USER_ID = "0";
	public static final int REMOTE_SERVER_DOMAIN_IP_MAX = 16;
	public static final String REMOTE_SERVER_DOMAIN_DEFAULT = "phonecloud.vendor-a.example";
	public static final int REMOTE_SERVER_PORT_DEFAULT = 443;
	/**
	 * Download, upgrade and lock-screen actions share one numbering from 1 to 8 with no repeats,
	 * so a new action here should take a value not already used in this run.
	 */
	public static final int ACTION_DOWNLOAD_STATE_STARTED = 1;
	public static final int ACTION_DOWNLOAD_STATE_PROCESS = 2;
	public static final int ACTION_DOWNLOAD_STATE_COMPLETED = 3;
	public static final int ACTION_UPGRADE_STATE_NO = 4;
    public static final int ACTION_UPGRADE_STATE_ERROR = 5;
    public static final int ACTION_UPGRADE_STATE_SUCCESS = 6;
    public static final int ACTION_WORKING_START_LOCK_SCREEN = 7;
	public static final int ACTION_WORKING_STOP_LOCK_SCREEN = 8;
	/**
	 * Intent action strings; senders and receivers match on the exact text, so editing one breaks
	 * delivery between them.
	 */
	public static final String ACTION_START_ACCEL = "onething.intent.action.startAccel";
	public static final String ACTION_STOP_ACCEL = "onething.intent.action.stopAccel";
	public static final String ACTION_QUERY_STATUS = "onething.intent.action.queryStatus";
	public static final String XLACCEL_USER_ACTION = "xlaccel_user_action";
	public static final String ACTION_BIND_DEVICE = "onething.intent.action.bind_device";
	public static final String ACTION_UNBIND_DEVICE = "onething.intent.action.unbind_device";
	/**
	 * 1 and 2 here coincide with STATE_START_SERVICE and STATE_STOP_SERVICE further down.
	 */
	public static final int STATE_SUCCESS = 1;
	public static final int STATE_FAILED = 2; 
	public static final String DEVICE_OTA_ZIP_FILE = "firmware.hex";
	/**
	 * 10000 ms is a 10-second cap; HTTP_MAX_ERROR_NUMS sets the error count limit at 3.
	 */
	public static final int HTTP_MAX_RETRY_DELAY = 10000;//毫秒
	public static final int HTTP_MAX_ERROR_NUMS = 3;
	public static final String LANGUAGE_CN = "CN";
	public static final String UPGRADE_APP_SERVER = "https://update-mini.vendor-b.example/upgrade/check";
	public static final String UPGRADE_DEVICE_SERVER = "https://pmm-update.vendor-b.example/checkversion";
	/**
	 * These keys hold their own constant name as the value, so the stored key changes only if the
	 * string is edited, not the identifier.
	 */
	public static final String UPGRADE_APP_SERVRR_INTERVAL = "UPGRADE_APP_SERVRR_INTERVAL";
	public static final String UPGRADE_DEVICE_SERVRR_INTERVAL = "UPGRADE_DEVICE_SERVRR_INTERVAL";
	public static final String UPGRADE_TIMER_FIRST_START = "UPGRADE_TIMER_FIRST_START";
	public static final String UPGRADE_TIMER_INTERVAL = "UPGRADE_TIMER_INTERVAL";
	public static final String CONFIG_PROPERTIES = "config.prop";
	public static final int TYPE_TRIGGER_TIMER = 1;
	public static final int TYPE_TRIGGER_USER = 2;
	public static final int TYPE_UPDATE_DEVICE = 1;
	public static final int TYPE_UPDATE_APP = 2;
	public static final int TYPE_ANDROID = 1;
	public static final int TYPE_PHONECLOUD = 1;
	public static final String TYPEDEVICE_UPDATE_MODEL = "phonecloud_00";
	/**
	 * Upgrade modes use 0, 1 and 2, with 1 shared by TYPE_ENABLE_UPGRADE and the TYPE_* codes
	 * above.
	 */
	public static final int TYPE_DISABLE_UPGRADE = 0;
	public static final int TYPE_ENABLE_UPGRADE = 1;
	public static final int TYPE_OLD_PHONE = 2;
	public static final String STATE_DEVICE_UPGRADE_FLAG = "boot";
	
	public static final int STATE_START_SERVICE = 1;
	public static final int STATE_STOP_SERVICE = 2;
	public static final String REQUEST_CHARSET = "UTF-8";
	/**
	 * Device and app update requests share the field names sn, version and sign, each defined
	 * twice with equal text.
	 */
	public static final String PARAM_DEVICE_UPDATE_SN = "sn";
    public static final String PARAM_DEVICE_UPDATE_DATEUTC = "dateutc";
    public static final String PARAM_DEVICE_UPDATE_TYPE = "type";
    public static final String PARAM_DEVICE_UPDATE_TAGS = "tags";
    public static final String PARAM_DEVICE_UPDATE_APPNAME = "appname";
    public static final String PARAM_DEVICE_UPDATE_MODEL = "model";
    public static final String PARAM_DEVICE_UPDATE_KEY = "key";
    public static final String PARAM_DEVICE_UPDATE_VERSION = "version";
    public static final String PARAM_DEVICE_UPDATE_SIGN = "sign";
    public static final String PARAM_APP_UPDATE_PRODID = "product_id";
    public static final String PARAM_APP_UPDATE_USERID = "userid";
    public static final String PARAM_APP_UPDATE_PHONETYPE = "phone_type";
    public static final String PARAM_APP_UPDATE_VERSION = "version";
    public static final String PARAM_APP_UPDATE_SIGN = "sign";
    public static final String PARAM_APP_UPDATE_ORIGIN = "origin";
    public static final String PARAM_APP_UPDATE_SN = "sn";
    public static final String PARAM_APP_UPDATE_TEXT = "text";
    public static final String PARAM_APP_UPDATE_NC = "nc";
    public static final String PARAM_APP_UPDATE_SESSIONID = "sessionid";
    /*events*/
    public final static int EVENT_USB_CONNECTED_STATE = 0x01;
    public final static int EVENT_CONTROL_SERRVICE_STATE = 0x02;
    /**
     * Action codes restart at 0x01, so EVENT_ACTION_HTTP_POST equals EVENT_USB_CONNECTED_STATE and
     * EVENT_ACTION_HTTP_GET equals EVENT_CONTROL_SERRVICE_STATE; event kinds and actions must be
     * told apart by context, not by value.
     */
    public final static int EVENT_ACTION_HTTP_POST = 0x01;
    public final static int EVENT_ACTION_HTTP_GET = 0x02;
    public final static int EVENT_ACTION_HTTP_DOWNLOAD = 0x03;
    public final static int EVENT_ACTION_UPGRADE_CHECK = 0x04;
    public final static int EVENT_ACTION_UPGRADE_ENTER = 0x05;
    public final static int EVENT_ACTION_UPGRADE_EXIT = 0x06;
    public final static int EVENT_ACTION_CHECK_EXIT = 0x07;
    /**
     * 0x08 ends the action sequence; a new action needs 0x09 or higher to stay distinct within it.
     */
    public final static int EVENT_ACTION_DEVICE_CONNECTED = 0x08;
}
