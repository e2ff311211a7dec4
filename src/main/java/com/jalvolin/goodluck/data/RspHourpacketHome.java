/*
 * Holds one parsed response made of a current entry, a list of entries and a next-time string,
 * with plain getters and setters and no logic. The two nested types share most field names but
 * differ in two ways: ListBean.id is an int where CurrentBean.id is a String, and only CurrentBean
 * carries packet_amount and packet_valid. Nothing is checked or derived here, so values set
 * through the setters or a reflection-based mapper are read back unchanged.
 */
package com.jalvolin.goodluck.data;

import java.util.List;

public class RspHourpacketHome {
    /**
     * Null until set, so callers reading nested fields must handle a response with no current
     * entry.
     */
    private CurrentBean current;
    /**
     * Kept as raw text; no parsing or time-zone handling happens in this class.
     */
    private String nexttime;
    /**
     * The setter stores the given list reference, so later changes to that list show through
     * getList; this stays null if no list was set.
     */
    private List<ListBean> list;

    public CurrentBean getCurrent() {
        return current;
    }

    public void setCurrent(CurrentBean current) {
        this.current = current;
    }

    public String getNexttime() {
        return nexttime;
    }

    public void setNexttime(String nexttime) {
        this.nexttime = nexttime;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One element of the list. Field names, underscores included, are the keys a Gson-style mapper
     * matches, so renaming a field changes which key fills it.
     */
    public static class ListBean {
        /**
         * An int here but a String in CurrentBean, so the two types' ids cannot be compared or
         * assigned without conversion.
         */
        private int id;
        private int user_join;
        private String packet_no;
        private int packet_hits;
        private int packet_quota;
        private int quota;
        /**
         * Kept as text, like nexttime.
         */
        private String creation_date;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getUser_join() {
            return user_join;
        }

        public void setUser_join(int user_join) {
            this.user_join = user_join;
        }

        public String getPacket_no() {
            return packet_no;
        }

        public void setPacket_no(String packet_no) {
            this.packet_no = packet_no;
        }

        public int getPacket_hits() {
            return packet_hits;
        }

        public void setPacket_hits(int packet_hits) {
            this.packet_hits = packet_hits;
        }

        public int getPacket_quota() {
            return packet_quota;
        }

        public void setPacket_quota(int packet_quota) {
            this.packet_quota = packet_quota;
        }

        public int getQuota() {
            return quota;
        }

        public void setQuota(int quota) {
            this.quota = quota;
        }

        public String getCreation_date() {
            return creation_date;
        }

        public void setCreation_date(String creation_date) {
            this.creation_date = creation_date;
        }
    }

    /**
     * Same fields as ListBean plus two more, but not a subtype of it, so code written for ListBean
     * cannot take a CurrentBean.
     */
    public static class CurrentBean {
        private String id;
        private int user_join;
        private String packet_no;
        private int packet_hits;
        private int packet_quota;
        private int quota;
        private String creation_date;
        /**
         * A float, so decimal amounts are held at float precision. Int fields here read 0 when
         * unset, so a missing value can't be told from a real zero.
         */
        private float packet_amount;
        private int packet_valid;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getUser_join() {
            return user_join;
        }

        public void setUser_join(int user_join) {
            this.user_join = user_join;
        }

        public String getPacket_no() {
            return packet_no;
        }

        public void setPacket_no(String packet_no) {
            this.packet_no = packet_no;
        }

        public int getPacket_hits() {
            return packet_hits;
        }

        public void setPacket_hits(int packet_hits) {
            this.packet_hits = packet_hits;
        }

        public int getPacket_quota() {
            return packet_quota;
        }

        public void setPacket_quota(int packet_quota) {
            this.packet_quota = packet_quota;
        }

        public int getQuota() {
            return quota;
        }

        public void setQuota(int quota) {
            this.quota = quota;
        }

        public String getCreation_date() {
            return creation_date;
        }

        public void setCreation_date(String creation_date) {
            this.creation_date = creation_date;
        }

        public float getPacket_amount() {
            return packet_amount;
        }

        public void setPacket_amount(float packet_amount) {
            this.packet_amount = packet_amount;
        }

        public int getPacket_valid() {
            return packet_valid;
        }

        public void setPacket_valid(int packet_valid) {
            this.packet_valid = packet_valid;
        }
    }
}
