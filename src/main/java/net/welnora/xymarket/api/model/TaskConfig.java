/*
 * Wraps a server reply carrying client timing and retry settings: code and message report the
 * outcome and result holds a Config. Config's defaults set every interval to 10 seconds and both
 * retry counts to 5, and remove_apk is an int flag defaulting to 1.
 */
package net.welnora.xymarket.api.model;

import java.io.Serializable;

public class TaskConfig implements Serializable {
    public int code;
    public String message;
    /**
     * result may be null, and toString then prints "result:null" instead of failing.
     */
    public Config result;

    public static class Config implements Serializable {
        public int get_task_sec = 10;        //每隔多少秒获取一次新任务
        public int task_heartbeat_sec = 10;    //每隔多少秒发送任务心跳包
        public int get_config_sec = 10;    //每隔多少秒获取一次配置
        /**
         * retry and download_retry are separate counts, and both start at 5 unless overwritten.
         */
        public int retry = 5;
        public int performance_report_sec = 10;    //每隔多少秒上报一次性能数据
        public int download_retry = 5;
        public int remove_apk = 1;    //	是否删除apk包

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("{get_task_sec:" + get_task_sec);
            sb.append(",task_heartbeat_sec:" + task_heartbeat_sec);
            sb.append(",get_config_sec:" + get_config_sec);
            sb.append(",retry:" + retry);
            sb.append(",performance_report_sec:" + performance_report_sec);
            sb.append(",download_retry:" + download_retry);
            sb.append(",remove_apk:" + remove_apk + "}");
            return sb.toString();
        }
    }


    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("{code:" + code);
        sb.append(",message:" + message);
        sb.append(",result:" + result + "}");
        return sb.toString();
    }
}
