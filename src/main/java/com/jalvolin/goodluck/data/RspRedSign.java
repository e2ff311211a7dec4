/*
 * Holds two text amounts from a sign response, one for this sign and one total, with no parsing or
 * arithmetic.
 */
package com.jalvolin.goodluck.data;

public class RspRedSign {
    /**
     * Strings, so callers must parse both before adding or comparing them.
     */
    private String sign_amount;
    private String sign_total_amount;

    public String getSign_amount() {
        return sign_amount;
    }

    public void setSign_amount(String sign_amount) {
        this.sign_amount = sign_amount;
    }

    public String getSign_total_amount() {
        return sign_total_amount;
    }

    public void setSign_total_amount(String sign_total_amount) {
        this.sign_total_amount = sign_total_amount;
    }
}
