/*
 * Holds the user's profile reply: account details, the offered withdraw amounts and a reward
 * figure as text. Each field is filled from the JSON key of the same spelling. A missing key
 * leaves objects and strings null and numbers 0.
 */
package com.jalvolin.goodluck.data;

import java.util.List;

public class RspUserInfo {
    private UserinfoBean userinfo;
    /**
     * The amounts are strings rather than numbers, so a caller parses them before any arithmetic.
     */
    private List<String> withdraw_amount;
    private String rank_reward_cash;

    public UserinfoBean getUserinfo() {
        return userinfo;
    }

    public List<String> getWithdraw_amount() {
        return withdraw_amount;
    }

    public String getRank_reward_cash() {
        return rank_reward_cash;
    }

    public static class UserinfoBean {
        private int user_id;
        private float balance;
        private float amount;
        private String ali_realname;
        private String ali_account;
        private String avatar;
        private String nick_name;
        private String invite_code;
        /**
         * An int code whose values this class does not define.
         */
        private int sex;
        /**
         * The birthday stays unparsed text.
         */
        private String birthday;
        private String city_id;

        public int getUser_id() {
            return user_id;
        }

        public float getBalance() {
            return balance;
        }

        public float getAmount() {
            return amount;
        }

        public String getAli_realname() {
            return ali_realname;
        }

        public String getAli_account() {
            return ali_account;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getNick_name() {
            return nick_name;
        }

        public String getInvite_code() {
            return invite_code;
        }

        public int getSex() {
            return sex;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getCity_id() {
            return city_id;
        }
    }
}
