/*
 * Holds a notice answer: the user's info as RspUserInfo.UserinfoBean, a list of entries with
 * nick_name, amount, unit and avatar, and opentimes.
 */
package com.jalvolin.goodluck.data;

import com.google.gson.JsonObject;
import java.util.List;

public class RspCardNotice {
    private RspUserInfo.UserinfoBean userinfo;
    private List<ListBean> list;
    /**
     * Kept as a raw Gson JsonObject, so its entries are looked up by key rather than bound to
     * typed fields.
     */
    private JsonObject opentimes;

    public RspUserInfo.UserinfoBean getUserinfo() {
        return userinfo;
    }

    public List<ListBean> getList() {
        return list;
    }

    public JsonObject getOpentimes() {
        return opentimes;
    }

    public static class ListBean {
        private String nick_name;
        private String amount;
        private String unit;
        private String avatar;

        public String getNick_name() {
            return nick_name;
        }

        public String getAmount() {
            return amount;
        }

        public String getUnit() {
            return unit;
        }

        public String getAvatar() {
            return avatar;
        }
    }
}
