/*
 * Holds one set of CPU time counters: the overall count, the per-category counts and a derived
 * busy figure. The figure is worked out once, when the object is built.
 */
package net.welnora.xymarket.api.model;

import java.io.Serializable;

public class CpuInfo implements Serializable {
    public long cpu = 0;
    public long user = 0;
    public long nice = 0;
    public long sys = 0;
    public long idle = 0;
    public long iow = 0;
    public long irq = 0;
    public long sirq = 0;
    public long host = 0;
    public long total = 0;

    /**
     * Chains to the full constructor with every value at zero, so total also starts at 0.
     */
    public CpuInfo() {
        this(0, 0, 0, 0, 0, 0, 0, 0, 0);
    }

    public CpuInfo(long cpu, long user, long nice, long sys, long idle, long iow, long irq, long sirq, long host) {
        this.cpu = cpu;
        this.user = user;
        this.nice = nice;
        this.sys = sys;
        this.idle = idle;
        this.iow = iow;
        this.irq = irq;
        this.sirq = sirq;
        this.host = host;
        // Busy time is the overall count minus idle: cpu 1000 and idle 700 give total 300. It is
        // set only here, so assigning cpu or idle later leaves total stale.
        this.total = cpu - idle;
    }

    @Override
    public String toString() {
        return "{" + "cpu:" + cpu +
                ",user:" + user +
                ",nice:" + nice +
                ",sys:" + sys +
                ",idle:" + idle +
                ",iow:" + iow +
                ",irq:" + irq +
                ",sirq:" + sirq +
                ",host:" + host +
                ",total:" + total +
                "}";
    }
}
