/*
 * Holds one leaderboard reply: the ranked entries, the current user's own row, a reward figure
 * kept as text and a list of past results. With Gson's default naming, which ApiStrategy installs,
 * each field is filled from the JSON key of the same spelling. A key the reply lacks leaves a list
 * or string null and a float 0.
 */
package com.jalvolin.goodluck.data;

import java.util.List;

public class RspLeaderboardData {
    private List<RankListBean> rank_list;
    private UserinfoBean userinfo;
    /**
     * Kept as a String, so nothing here parses or formats it as a number.
     */
    private String rank_reward_cash;
    private List<RankResultBean> rank_result;

    public List<RankListBean> getRank_list() {
        return rank_list;
    }

    public UserinfoBean getUserinfo() {
        return userinfo;
    }

    public String getRank_reward_cash() {
        return rank_reward_cash;
    }

    public List<RankResultBean> getRank_result() {
        return rank_result;
    }

    public static class UserinfoBean {
        private String avatar;
        private String nick_name;
        /**
         * A float, so a missing key reads as 0 rather than null.
         */
        private float amount;

        public String getAvatar() {
            return avatar;
        }

        public String getNick_name() {
            return nick_name;
        }

        public float getAmount() {
            return amount;
        }
    }

    public static class RankListBean {
        private String nick_name;
        private float number;
        private String avatar;

        public String getNick_name() {
            return nick_name;
        }

        public float getNumber() {
            return number;
        }

        public String getAvatar() {
            return avatar;
        }
    }

    public static class RankResultBean {
        private String avatar;
        private String user_name;
        /**
         * The date stays unparsed text.
         */
        private String dt;
        private String reward;

        public String getAvatar() {
            return avatar;
        }

        public String getUser_name() {
            return user_name;
        }

        public String getDt() {
            return dt;
        }

        public String getReward() {
            return reward;
        }
    }
}
