/*
 * Holds a list of notices plus a lasttime value. Each notice names a user, an amount and its unit
 * as separate strings, a city id, a time and an avatar.
 */
package com.jalvolin.goodluck.data;

import java.util.List;

public class RspNoticeHits {
    private List<ListBean> list;
    /**
     * A long, so it reads as 0 when the reply has no such key.
     */
    private long lasttime;

    public List<ListBean> getList() {
        return list;
    }

    public long getLasttime() {
        return lasttime;
    }

    public static class ListBean {
        /**
         * Amount is text, not a number, so it is never parsed here.
         */
        private String amount;
        private String unit;
        private String nick_name;
        private String city_id;
        private String dtime;
        private String avatar;

        public String getAmount() {
            return amount;
        }

        public String getUnit() {
            return unit;
        }

        public String getNick_name() {
            return nick_name;
        }

        public String getCity_id() {
            return city_id;
        }

        public String getDtime() {
            return dtime;
        }

        public String getAvatar() {
            return avatar;
        }
    }
}
