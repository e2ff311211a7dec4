package com.jalvolin.goodluck.data;

/**
 * One release slot of scratch cards: its time ("HH:mm") and how many cards open then.
 */
public class NextOpenTimeData {
    private String time;
    private int count;

    public NextOpenTimeData(String time, int count) {
        this.time = time;
        this.count = count;
    }

    public String getTime() {
        return time;
    }

    public int getCount() {
        return count;
    }
}
