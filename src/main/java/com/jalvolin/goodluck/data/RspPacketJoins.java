/*
 * Holds a list of packets, each with its number, its quota as text, a creation date and a count of
 * hits.
 */
package com.jalvolin.goodluck.data;

import java.util.List;

public class RspPacketJoins {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String quota;
        private String packet_no;
        private String creation_date;
        /**
         * An int, so a missing count reads as 0.
         */
        private int packet_hits;

        public String getQuota() {
            return quota;
        }

        public String getPacket_no() {
            return packet_no;
        }

        public String getCreation_date() {
            return creation_date;
        }

        public int getPacket_hits() {
            return packet_hits;
        }
    }
}
