/*
 * Carries invite data from a response: a link and a code as text plus five int counts and rewards,
 * each with a getter and setter and no logic. Int fields read 0 when unset.
 */
package com.jalvolin.goodluck.data;

public class RspShareData {
    private String inivte_link;
    private int invite_app_reward;
    private String invite_code;
    private int invite_count;
    private int invite_reward;
    private int invite_success_carnum;
    private int invite_success_reward;

    public String getInivte_link() {
        return inivte_link;
    }

    public void setInivte_link(String inivte_link) {
        this.inivte_link = inivte_link;
    }

    public int getInvite_app_reward() {
        return invite_app_reward;
    }

    public void setInvite_app_reward(int invite_app_reward) {
        this.invite_app_reward = invite_app_reward;
    }

    public String getInvite_code() {
        return invite_code;
    }

    public void setInvite_code(String invite_code) {
        this.invite_code = invite_code;
    }

    public int getInvite_count() {
        return invite_count;
    }

    public void setInvite_count(int invite_count) {
        this.invite_count = invite_count;
    }

    public int getInvite_reward() {
        return invite_reward;
    }

    public void setInvite_reward(int invite_reward) {
        this.invite_reward = invite_reward;
    }

    public int getInvite_success_carnum() {
        return invite_success_carnum;
    }

    public void setInvite_success_carnum(int invite_success_carnum) {
        this.invite_success_carnum = invite_success_carnum;
    }

    public int getInvite_success_reward() {
        return invite_success_reward;
    }

    public void setInvite_success_reward(int invite_success_reward) {
        this.invite_success_reward = invite_success_reward;
    }
}
