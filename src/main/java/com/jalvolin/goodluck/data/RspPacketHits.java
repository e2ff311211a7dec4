/*
 * Holds the hits on packets. Each entry gives an id, the packet number, the quota as text, the
 * user and a creation date.
 */
package com.jalvolin.goodluck.data;

import java.io.Serializable;
import java.util.List;

public class RspPacketHits {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Only the entries implement Serializable, so an entry can be put in an Intent or Bundle extra
     * while the wrapper cannot.
     */
    public static class ListBean implements Serializable {
        private int id;
        private String packet_no;
        private String quota;
        private String user_name;
        private String creation_date;

        public int getId() {
            return id;
        }

        public String getPacket_no() {
            return packet_no;
        }

        public String getQuota() {
            return quota;
        }

        public String getUser_name() {
            return user_name;
        }

        public String getCreation_date() {
            return creation_date;
        }
    }
}
