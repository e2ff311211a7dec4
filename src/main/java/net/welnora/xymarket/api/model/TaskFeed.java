/*
 * Holds one task progress report: the device sn, the task and APK it concerns (task_id, apk_id,
 * package_name, version_code), the step reached and its result code. toString renders these as
 * brace-wrapped key:value text for logging, with the fields in declaration order.
 */
package net.welnora.xymarket.api.model;

import java.io.Serializable;

/**
 * 任务上报数据
 */
public class TaskFeed implements Serializable {
    public String sn;
    public int step;
    public int apk_id;
    public int code;
    public String package_name;
    public int version_code;
    public int task_id;

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("{sn:" + sn);
        sb.append(",step:" + step);
        sb.append(",apk_id:" + apk_id);
        sb.append(",code:" + code);
        sb.append(",package_name:" + package_name);
        sb.append(",version_code:" + version_code);
        sb.append(",task_id:" +task_id + "}");

        return sb.toString();
    }
}
