/*
 * Holds an ad reply: the image to show, the page a tap opens, and the URLs for reporting an
 * exposure and a click.
 */
package com.jalvolin.goodluck.data;

public class TuiaAdData {
    /**
     * Null when the reply has no data object, so check it before reading the URLs.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String reportExposureUrl;
        private String reportClickUrl;
        private String activityUrl;
        private String imageUrl;

        public String getReportExposureUrl() {
            return reportExposureUrl;
        }

        public String getReportClickUrl() {
            return reportClickUrl;
        }

        public String getActivityUrl() {
            return activityUrl;
        }

        public String getImageUrl() {
            return imageUrl;
        }
    }
}
