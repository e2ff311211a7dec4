/*
 * Carries one plugin report: identity, action, versions, action time, status and error details.
 * toString prints them all.
 */
package net.welnora.xymarket.api.model;

import java.io.Serializable;

public class InfoPlugin implements Serializable {
    public String type;
    /**
     * Defaults to "OCPGX" plus this instance's hash code, so two new objects normally differ.
     */
    public String sn = "OCPGX" + hashCode();
    public String uv;
    public String name;
    public String action;
    public String version;
    public String latest_version;
    /**
     * A boxed Long, so it may be null and then prints as "null".
     */
    public Long action_time;
    public String status;
    public String errcode;
    public String message;

    @Override
    public String toString() {
        return "{" + "type:" + type +
                ",sn=" + sn +
                ",uv=" + uv +
                ",name=" + name +
                ",action=" + action +
                ",version=" + version +
                ",latest_version=" + latest_version +
                ",action_time=" + action_time +
                ",status=" + status +
                ",errcode=" + errcode +
                ",message:" + message +
                "}";
    }
}
