/*
 * Holds the packet home reply: the current packet in full, and a list of other packets with only
 * their numbers and quotas.
 */
package com.jalvolin.goodluck.data;

import java.io.Serializable;
import java.util.List;

public class RspPacketHome {
    private CurrentBean current;
    private List<ListBean> list;

    public CurrentBean getCurrent() {
        return current;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String packet_no;
        private String quota;

        public String getPacket_no() {
            return packet_no;
        }

        public String getQuota() {
            return quota;
        }
    }

    /**
     * Serializable, unlike ListBean, so the current packet can be passed whole in an extra.
     */
    public static class CurrentBean implements Serializable {
        private int id;
        private String packet_no;
        private float amount;
        /**
         * Here quota is a float while ListBean keeps it as a String, so the two need a conversion
         * before they can be compared.
         */
        private float quota;

        public int getId() {
            return id;
        }

        public String getPacket_no() {
            return packet_no;
        }

        public float getAmount() {
            return amount;
        }

        public float getQuota() {
            return quota;
        }
    }
}
