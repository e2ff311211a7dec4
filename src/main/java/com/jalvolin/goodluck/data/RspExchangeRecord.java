/*
 * Holds a list of exchange entries, each with product images, name, link, coin, creation date and
 * types, all read-only.
 */
package com.jalvolin.goodluck.data;

import java.util.List;

public class RspExchangeRecord {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String product_images;
        private String product_name;
        /**
         * coin is a String, not a number, so arithmetic needs parsing first; types is the only int
         * field.
         */
        private String coin;
        private String creation_date;
        private int types;
        private String product_link;

        public String getProduct_images() {
            return product_images;
        }

        public String getProduct_name() {
            return product_name;
        }

        public String getCoin() {
            return coin;
        }

        public String getCreation_date() {
            return creation_date;
        }

        public int getTypes() {
            return types;
        }

        public String getProduct_link() {
            return product_link;
        }
    }
}
