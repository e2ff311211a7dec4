/*
 * Wraps a single packet_coin count from a response, which reads 0 when unset.
 */
package com.jalvolin.goodluck.data;

public class RspPacketCoin {
    private int packet_coin;

    public int getPacket_coin() {
        return packet_coin;
    }

    public void setPacket_coin(int packet_coin) {
        this.packet_coin = packet_coin;
    }
}
