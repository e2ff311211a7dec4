/*
 * Two read-only ints, card_hits and add_types, as also found in RspCardrunInfo.
 */
package com.jalvolin.goodluck.data;

public class RspCardrunLotteryDraw {
    private int card_hits;
    private int add_types;

    public int getCard_hits() {
        return card_hits;
    }

    public int getAdd_types() {
        return add_types;
    }
}
