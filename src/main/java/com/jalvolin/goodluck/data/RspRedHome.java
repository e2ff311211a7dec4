/*
 * Holds a response made of ad reward settings, invite info, a seven-slot ListBean and two sign
 * values, with getters and setters and no logic. The outer class and all three nested classes
 * implement Serializable, which Java serialization needs for every non-null object in the graph.
 * None declares serialVersionUID, so the default one is computed from each class's shape. ListBean
 * uses Gson @SerializedName to map the JSON keys "1" to "7", which are not valid Java identifiers,
 * onto the fields day1 to day7.
 */
package com.jalvolin.goodluck.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RspRedHome implements Serializable {
    private AdInfoBean ad_info;
    private InviteInfoBean invite_info;
    /**
     * Despite its name, this is a single object with seven named slots, not a collection, and it
     * offers no size or index access.
     */
    private ListBean list;
    /**
     * Held as text while sign_today is an int, so any sum or comparison must parse this value
     * first.
     */
    private String sign_total_amount;
    private int sign_today;

    public AdInfoBean getAd_info() {
        return ad_info;
    }

    public void setAd_info(AdInfoBean ad_info) {
        this.ad_info = ad_info;
    }

    public InviteInfoBean getInvite_info() {
        return invite_info;
    }

    public void setInvite_info(InviteInfoBean invite_info) {
        this.invite_info = invite_info;
    }

    public ListBean getList() {
        return list;
    }

    public void setList(ListBean list) {
        this.list = list;
    }

    public String getSign_total_amount() {
        return sign_total_amount;
    }

    public void setSign_total_amount(String sign_total_amount) {
        this.sign_total_amount = sign_total_amount;
    }

    public int getSign_today() {
        return sign_today;
    }

    public void setSign_today(int sign_today) {
        this.sign_today = sign_today;
    }

    /**
     * All four values are ints that read 0 when absent, so a missing limit can't be told from a
     * zero limit.
     */
    public static class AdInfoBean implements Serializable{
        private int adview_reward_coin;
        private int adview_reward_max_count;
        private int adpacket_reward_coin;
        private int adpacket_reward_max_count;

        public int getAdview_reward_coin() {
            return adview_reward_coin;
        }

        public void setAdview_reward_coin(int adview_reward_coin) {
            this.adview_reward_coin = adview_reward_coin;
        }

        public int getAdview_reward_max_count() {
            return adview_reward_max_count;
        }

        public void setAdview_reward_max_count(int adview_reward_max_count) {
            this.adview_reward_max_count = adview_reward_max_count;
        }

        public int getAdpacket_reward_coin() {
            return adpacket_reward_coin;
        }

        public void setAdpacket_reward_coin(int adpacket_reward_coin) {
            this.adpacket_reward_coin = adpacket_reward_coin;
        }

        public int getAdpacket_reward_max_count() {
            return adpacket_reward_max_count;
        }

        public void setAdpacket_reward_max_count(int adpacket_reward_max_count) {
            this.adpacket_reward_max_count = adpacket_reward_max_count;
        }
    }

    /**
     * invite_url is kept exactly as given; nothing here checks or builds it.
     */
    public static class InviteInfoBean implements Serializable {
        private int invite_count;
        private String invite_url;

        public int getInvite_count() {
            return invite_count;
        }

        public void setInvite_count(int invite_count) {
            this.invite_count = invite_count;
        }

        public String getInvite_url() {
            return invite_url;
        }

        public void setInvite_url(String invite_url) {
            this.invite_url = invite_url;
        }
    }

    /**
     * Each slot is a String, and the seven fields have no common accessor, so a loop over days
     * must call each getter by name.
     */
    public static class ListBean implements Serializable {
        /**
         * Without this annotation Gson would look for a key named day1; with it, the key "1" fills
         * this field, and the same holds for 2 to 7 below.
         */
        @SerializedName("1")
        private String day1;
        @SerializedName("2")
        private String day2;
        @SerializedName("3")
        private String day3;
        @SerializedName("4")
        private String day4;
        @SerializedName("5")
        private String day5;
        @SerializedName("6")
        private String day6;
        @SerializedName("7")
        private String day7;

        /**
         * Getters use the get_$N form while setters use setDayN, so get_$1 and setDay1 are the
         * pair that share day1, and a tool that pairs accessors by name will not match them.
         */
        public String get_$1() {
            return day1;
        }

        public void setDay1(String day1) {
            this.day1 = day1;
        }

        public String get_$2() {
            return day2;
        }

        public void setDay2(String day2) {
            this.day2 = day2;
        }

        public String get_$3() {
            return day3;
        }

        public void setDay3(String day3) {
            this.day3 = day3;
        }

        public String get_$4() {
            return day4;
        }

        public void setDay4(String day4) {
            this.day4 = day4;
        }

        public String get_$5() {
            return day5;
        }

        public void setDay5(String day5) {
            this.day5 = day5;
        }

        public String get_$6() {
            return day6;
        }

        public void setDay6(String day6) {
            this.day6 = day6;
        }

        public String get_$7() {
            return day7;
        }

        public void setDay7(String day7) {
            this.day7 = day7;
        }
    }
}
