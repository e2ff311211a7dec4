/*
 * Holds an update check reply: whether to upgrade, an audit mode, a message, a link, a version
 * string and a level. A missing upgrade key reads as false.
 */
package com.jalvolin.goodluck.data;

public class RspVersion {
    private boolean upgrade;
    private int audit_mode;
    private String info;
    private String link;
    private String version;
    private int level;

    public boolean isUpgrade() {
        return upgrade;
    }

    public int getAudit_mode() {
        return audit_mode;
    }

    public String getInfo() {
        return info;
    }

    public String getLink() {
        return link;
    }

    public String getVersion() {
        return version;
    }

    public int getLevel() {
        return level;
    }
}
