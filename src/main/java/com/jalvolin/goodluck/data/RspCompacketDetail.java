/*
 * Pairs one redpacket record with a list of ListBean entries. Each entry gives a user's name,
 * avatar, creation date and packet_hits.
 */
package com.jalvolin.goodluck.data;

import java.util.List;

public class RspCompacketDetail {
    private RedpacketBean redpacket;
    private List<ListBean> list;

    public RedpacketBean getRedpacket() {
        return redpacket;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class RedpacketBean {
        /**
         * invalid_timestamp is a String, so any time arithmetic needs parsing first.
         */
        private String invalid_timestamp;
        private int packet_valid;

        public String getInvalid_timestamp() {
            return invalid_timestamp;
        }

        public int getPacket_valid() {
            return packet_valid;
        }
    }

    public static class ListBean {
        private String user_name;
        private String creation_date;
        private String user_avatar;
        /**
         * An int, so it reads as 0 when absent, while the date beside it stays a String.
         */
        private int packet_hits;

        public String getUser_name() {
            return user_name;
        }

        public String getCreation_date() {
            return creation_date;
        }

        public String getUser_avatar() {
            return user_avatar;
        }

        public int getPacket_hits() {
            return packet_hits;
        }
    }
}
