/*
 * Holds memory counters: total, free, available, buffers, cached, swap cached, active and
 * inactive. The no-argument constructor leaves each at 0, and toString prints all eight.
 */
package net.welnora.xymarket.api.model;

import java.io.Serializable;

public class MemInfo implements Serializable {
    public long total = 0;
    public long free = 0;
    /**
     * The field name is spelled avilable, and toString uses the same spelling as its key. Any
     * renaming must cover both.
     */
    public long avilable = 0;
    public long buffers = 0;
    public long cached = 0;
    public long swapCached = 0;
    public long active = 0;
    public long inactive = 0;

    public MemInfo() {
    }

    public MemInfo(long total, long free, long avilable, long buffers, long cached, long swapCached, long active, long inactive) {
        this.total = total;
        this.free = free;
        this.avilable = avilable;
        this.buffers = buffers;
        this.cached = cached;
        this.swapCached = swapCached;
        this.active = active;
        this.inactive = inactive;
    }

    @Override
    public String toString() {
        return "{" + "total:" + total +
                ",free:" + free +
                ",avilable:" + avilable +
                ",buffers:" + buffers +
                ",cached:" + cached +
                ",swapCached:" + swapCached +
                ",active:" + active +
                ",inactive:" + inactive +
                "}";
    }
}
