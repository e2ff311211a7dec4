/*
 * Read-only record of one card. Ids and flags are ints, while card_key and both quota values are
 * Strings. It has a single hit_image as well as a hit_images list.
 */
package com.jalvolin.goodluck.data;

import java.util.List;

public class RspCardrunInfo {
    private int card_id;
    private String card_key;
    private int card_types;
    private int add_types;
    private String add_quota;
    private String card_quota;
    private String hit_image;
    private List<String> hit_images;
    /**
     * need_ad and card_hits are plain ints, so an absent value reads as 0, not null.
     */
    private int need_ad;
    private int card_hits;

    public int getCard_id() {
        return card_id;
    }

    public String getCard_key() {
        return card_key;
    }

    public int getCard_types() {
        return card_types;
    }

    public int getAdd_types() {
        return add_types;
    }

    public String getAdd_quota() {
        return add_quota;
    }

    public String getCard_quota() {
        return card_quota;
    }

    public String getHit_image() {
        return hit_image;
    }

    public List<String> getHit_images() {
        return hit_images;
    }

    public int getNeed_ad() {
        return need_ad;
    }

    public int getCard_hits() {
        return card_hits;
    }
}
