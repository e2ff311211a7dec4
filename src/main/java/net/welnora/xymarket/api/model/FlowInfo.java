/*
 * Holds traffic counters for one interface and one uid_tag_int value: bytes and packets received
 * and sent. Values are stored exactly as given.
 */
package net.welnora.xymarket.api.model;

import java.io.Serializable;

public class FlowInfo implements Serializable {
    public String iface;
    public long uid_tag_int = 0;
    public long rx_bytes = 0;
    public long rx_packets = 0;
    public long tx_bytes = 0;
    public long tx_packets = 0;

    /**
     * Leaves iface null and every counter at 0. In that case toString prints "iface:null".
     */
    public FlowInfo() {
    }

    public FlowInfo(String iface, long uid_tag_int, long rx_bytes, long rx_packets, long tx_bytes, long tx_packets) {
        this.iface = iface;
        this.uid_tag_int = uid_tag_int;
        this.rx_bytes = rx_bytes;
        this.rx_packets = rx_packets;
        this.tx_bytes = tx_bytes;
        this.tx_packets = tx_packets;
    }

    @Override
    public String toString() {
        return "{" + "iface:" + iface +
                ",uid_tag_int:" + uid_tag_int +
                ",rx_bytes:" + rx_bytes +
                ",rx_packets:" + rx_packets +
                ",tx_bytes:" + tx_bytes +
                ",tx_packets:" + tx_packets +
                "}";
    }
}
