/*
 * Carries host-level report fields as strings. toString joins them into one brace-wrapped line.
 */
package net.welnora.xymarket.api.model;

import java.io.Serializable;

public class InfoHost implements Serializable {
    public String type;
    /**
     * The default serial is "OCPGX" plus the identity hash code taken at construction. It differs
     * per instance unless it is overwritten.
     */
    public String sn = "OCPGX" + hashCode();
    public String uv;
    public String action;
    public String status;
    public String product;
    public String release;

    @Override
    public String toString() {
        return "{" + "type:" + type +
                ",sn=" + sn +
                ",uv=" + uv +
                ",action=" + action +
                ",status:" + status +
                ",product:" + product +
                ",release:" + release +
                "}";
    }
}
