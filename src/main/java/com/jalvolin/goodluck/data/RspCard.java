/*
 * Holds a page of cards: total_num and a list of ListBean entries. None of the fields has a
 * setter.
 */
package com.jalvolin.goodluck.data;

import java.io.Serializable;
import java.util.List;

public class RspCard {
    private int total_num;
    private List<ListBean> list;

    public int getTotal_num() {
        return total_num;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Serializable, and its fields are primitives or Strings, so one card can go through Java
     * serialization on its own, without the RspCard around it.
     */
    public static class ListBean implements Serializable {
        private int id;
        private int status;
        private String cover;
        private String tips;
        private int is_ad;
        private int types;
        private float quota;
        private String link;

        /**
         * Leaves every field at its default: 0, 0f or null.
         */
        public ListBean() {
        }

        /**
         * A card the app makes itself for an ad (status 3 or 4).
         */
        public ListBean(String cover, int status, String tips) {
            // Only these three are set; id, is_ad and types stay 0, quota stays 0f and link stays
            // null.
            this.cover = cover;
            this.status = status;
            this.tips = tips;
        }

        public int getId() {
            return id;
        }

        public int getStatus() {
            return status;
        }

        public String getCover() {
            return cover;
        }

        public String getTips() {
            return tips;
        }

        public int getIs_ad() {
            return is_ad;
        }

        public int getTypes() {
            return types;
        }

        public float getQuota() {
            return quota;
        }

        public String getLink() {
            return link;
        }
    }
}
