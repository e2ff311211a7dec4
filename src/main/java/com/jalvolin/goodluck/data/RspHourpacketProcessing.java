/*
 * Pairs a redpacket description with a redpacket_record, each a nested bean of getters and setters
 * with no logic. The two beans repeat packet_type, quota, amount, packet_no and creation_date.
 * However, quota and amount are int in RedpacketBean and float in RedpacketRecordBean, so copying
 * from the record to the description needs an explicit cast that drops any fraction. Only the
 * record carries user_id and packet_hits, and only the description carries invalid_time.
 */
package com.jalvolin.goodluck.data;

public class RspHourpacketProcessing {

    /**
     * Null until set, and either half may be absent, so check for null before reading nested
     * values.
     */
    private RedpacketBean redpacket;
    private RedpacketRecordBean redpacket_record;

    public RedpacketBean getRedpacket() {
        return redpacket;
    }

    public void setRedpacket(RedpacketBean redpacket) {
        this.redpacket = redpacket;
    }

    public RedpacketRecordBean getRedpacket_record() {
        return redpacket_record;
    }

    public void setRedpacket_record(RedpacketRecordBean redpacket_record) {
        this.redpacket_record = redpacket_record;
    }

    public static class RedpacketBean {
        private int id;
        private int packet_type;
        /**
         * An int, so it cannot hold a fraction, and an unset value reads 0.
         */
        private int quota;
        private int amount;
        private String packet_no;
        /**
         * Raw text; nothing in this class parses it or compares it with the current time.
         */
        private String invalid_time;
        private String creation_date;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getPacket_type() {
            return packet_type;
        }

        public void setPacket_type(int packet_type) {
            this.packet_type = packet_type;
        }

        public int getQuota() {
            return quota;
        }

        public void setQuota(int quota) {
            this.quota = quota;
        }

        public int getAmount() {
            return amount;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }

        public String getPacket_no() {
            return packet_no;
        }

        public void setPacket_no(String packet_no) {
            this.packet_no = packet_no;
        }

        public String getInvalid_time() {
            return invalid_time;
        }

        public void setInvalid_time(String invalid_time) {
            this.invalid_time = invalid_time;
        }

        public String getCreation_date() {
            return creation_date;
        }

        public void setCreation_date(String creation_date) {
            this.creation_date = creation_date;
        }
    }

    public static class RedpacketRecordBean {
        private int id;
        private int user_id;
        private int packet_type;
        private int packet_hits;
        /**
         * A float, unlike RedpacketBean.quota: a value of 1.5 fits here, while casting it to the
         * int field gives 1.
         */
        private float quota;
        private float amount;
        /**
         * Has the same name as RedpacketBean.packet_no, but nothing here links the two objects;
         * any match is left to the caller.
         */
        private String packet_no;
        private String creation_date;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public int getPacket_type() {
            return packet_type;
        }

        public void setPacket_type(int packet_type) {
            this.packet_type = packet_type;
        }

        public int getPacket_hits() {
            return packet_hits;
        }

        public void setPacket_hits(int packet_hits) {
            this.packet_hits = packet_hits;
        }

        public float getQuota() {
            return quota;
        }

        public void setQuota(float quota) {
            this.quota = quota;
        }

        public float getAmount() {
            return amount;
        }

        public void setAmount(float amount) {
            this.amount = amount;
        }

        public String getPacket_no() {
            return packet_no;
        }

        public void setPacket_no(String packet_no) {
            this.packet_no = packet_no;
        }

        public String getCreation_date() {
            return creation_date;
        }

        public void setCreation_date(String creation_date) {
            this.creation_date = creation_date;
        }
    }
}
