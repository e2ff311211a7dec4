/*
 * Four read-only strings: share_url, share_title, share_desc and share_image. None has a setter.
 */
package com.jalvolin.goodluck.data;

public class RspCardShare {
    private String share_url;
    private String share_title;
    private String share_desc;
    private String share_image;

    public String getShare_url() {
        return share_url;
    }

    public String getShare_title() {
        return share_title;
    }

    public String getShare_desc() {
        return share_desc;
    }

    public String getShare_image() {
        return share_image;
    }
}
