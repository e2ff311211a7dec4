/*
 * Holds a config of seven ints and today's entry with dt and sign_count.
 */
package com.jalvolin.goodluck.data;

import com.google.gson.annotations.SerializedName;

public class RspDaySign {
    private ConfigBean config;
    private TodayBean today;

    public ConfigBean getConfig() {
        return config;
    }

    public TodayBean getToday() {
        return today;
    }

    public static class ConfigBean {
        @SerializedName("1")
        private int _$1;
        @SerializedName("2")
        private int _$2;
        @SerializedName("3")
        private int _$3;
        @SerializedName("4")
        private int _$4;
        @SerializedName("5")
        private int _$5;
        @SerializedName("6")
        private int _$6;
        @SerializedName("7")
        private int _$7;

        public int get_$1() {
            return _$1;
        }

        public int get_$2() {
            return _$2;
        }

        public int get_$3() {
            return _$3;
        }

        public int get_$4() {
            return _$4;
        }

        public int get_$5() {
            return _$5;
        }

        public int get_$6() {
            return _$6;
        }

        public int get_$7() {
            return _$7;
        }
    }

    public static class TodayBean {
        /**
         * Kept as a String; no date parsing happens here.
         */
        private String dt;
        private int sign_count;

        public String getDt() {
            return dt;
        }

        public int getSign_count() {
            return sign_count;
        }
    }
}
