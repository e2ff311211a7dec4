/*
 * Holds the withdrawal history. Each entry has a creation date and an amount as text, and a status
 * as an int code that is 0 when absent.
 */
package com.jalvolin.goodluck.data;

import java.util.List;

public class RspWithdrawList {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String creation_date;
        private String amount;
        private int status;

        public String getCreation_date() {
            return creation_date;
        }

        public String getAmount() {
            return amount;
        }

        public int getStatus() {
            return status;
        }
    }
}
