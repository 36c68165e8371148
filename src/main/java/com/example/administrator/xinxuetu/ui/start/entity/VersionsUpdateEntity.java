package com.example.administrator.xinxuetu.ui.start.entity;

/**
 * Response of the version check made on the start screen; the Android release sits under the
 * android key.
 */
public class VersionsUpdateEntity {

    /**
     * A missing success field reads as false.
     */
    private boolean success;
    private String msg;
    /**
     * Null when the response has no android entry, in which case no update is offered.
     */
    private AndroidBean android;

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public AndroidBean getAndroid() {
        return android;
    }

    /**
     * The Android release. inVersion is the version code as text and is parsed with
     * Integer.valueOf, so it must hold digits only; outVersion is the name shown to the user.
     */
    public static class AndroidBean {

        private String inVersion;
        private String outVersion;
        private String appDownloadUrl;
        private String updateContent;

        /**
         * Example: "23" parses to 23, while "2.3" or a blank value makes Integer.valueOf throw
         * NumberFormatException.
         */
        public String getInVersion() {
            return inVersion;
        }

        public String getOutVersion() {
            return outVersion;
        }

        public String getAppDownloadUrl() {
            return appDownloadUrl;
        }

        public String getUpdateContent() {
            return updateContent;
        }
    }
}
