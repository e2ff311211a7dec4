/*
 * Holds a total_amount and a list of entries, each with user name, avatar, creation date and
 * quota.
 */
package com.jalvolin.goodluck.data;

import java.util.List;

public class RspHourpacketDetail {
    /**
     * total_amount and each quota are Strings, and nothing here checks that the quotas add up to
     * the total.
     */
    private String total_amount;
    private List<ListBean> list;

    public String getTotal_amount() {
        return total_amount;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String user_name;
        private String creation_date;
        private String quota;
        private String user_avatar;

        public String getUser_name() {
            return user_name;
        }

        public String getCreation_date() {
            return creation_date;
        }

        public String getQuota() {
            return quota;
        }

        public String getUser_avatar() {
            return user_avatar;
        }
    }
}
