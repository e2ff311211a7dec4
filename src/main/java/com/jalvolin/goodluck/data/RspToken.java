package com.jalvolin.goodluck.data;

public class RspToken {
    private String token;

    public String getToken() {
        return token;
    }
}
