/*
 * Pairs a picture string with an int amount in public, mutable fields.
 */
package com.jalvolin.goodluck.data;

public class WelfareCardData {
    public String pic;
    public int amount;

    public WelfareCardData(String pic, int amount) {
        this.pic = pic;
        this.amount = amount;
    }
}
