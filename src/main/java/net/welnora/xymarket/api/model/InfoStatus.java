/*
 * Carries one plugin status entry with versions, author and two timestamps. toString lists every
 * field.
 */
package net.welnora.xymarket.api.model;

import java.io.Serializable;

public class InfoStatus implements Serializable {
    public String type;
    /**
     * Defaults to "OCPGX" plus this instance's hash code until it is assigned.
     */
    public String sn = "OCPGX" + hashCode();
    public String uv;
    public String name;
    public String action;
    public String status;
    public String version;
    public String author;
    /**
     * Both times are boxed Longs, so an unset time stays null rather than 0.
     */
    public Long last_start_time;
    public String latest_version;
    public Long installed_time;

    @Override
    public String toString() {
        return "{" + "type:" + type +
                ",sn=" + sn +
                ",uv=" + uv +
                ",name=" + name +
                ",action=" + action +
                ",status=" + status +
                ",version=" + version +
                ",author=" + author +
                ",last_start_time=" + last_start_time +
                ",latest_version=" + latest_version +
                ",installed_time:" + installed_time +
                "}";
    }
}
