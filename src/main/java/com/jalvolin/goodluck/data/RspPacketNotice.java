/*
 * Holds a list of notices, each pairing a user name with a packet number and its quota, all as
 * strings.
 */
package com.jalvolin.goodluck.data;

import java.util.List;

public class RspPacketNotice {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String user_name;
        private String packet_no;
        private String quota;

        public String getUser_name() {
            return user_name;
        }

        public String getPacket_no() {
            return packet_no;
        }

        public String getQuota() {
            return quota;
        }
    }
}
