/*
 * Holds disk capacity figures: total, used and available. Nothing checks that used plus available
 * equals total.
 */
package net.welnora.xymarket.api.model;

import java.io.Serializable;

public class DiskInfo implements Serializable {
    public long total = 0;
    public long used = 0;
    public long available = 0;

    /**
     * All three figures start at zero.
     */
    public DiskInfo() {
        this(0, 0, 0);
    }

    public DiskInfo(long total, long used, long available) {
        this.total = total;
        this.used = used;
        this.available = available;
    }

    @Override
    public String toString() {
        return "{" + "total:" + total +
                ",used:" + used +
                ",available:" + available +
                "}";
    }
}
