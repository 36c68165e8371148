// Stands in for the maker's library class UpdateEntity: what the update dialog shows and downloads.
package com.kwinbon.projectlibrary.versions_update.model;

public class UpdateEntity {
    private int versionCode;
    /** 1 when the update may not be turned down. */
    private int isForceUpdate;
    /** Version code of the installed app. */
    private int preBaselineCode;
    private String versionName;
    private String downurl;
    private String updateLog;
    /** Size of the download as shown (MB). */
    private String size;

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public int getIsForceUpdate() {
        return isForceUpdate;
    }

    public void setIsForceUpdate(int isForceUpdate) {
        this.isForceUpdate = isForceUpdate;
    }

    public void setPreBaselineCode(int preBaselineCode) {
        this.preBaselineCode = preBaselineCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getDownurl() {
        return downurl;
    }

    public void setDownurl(String downurl) {
        this.downurl = downurl;
    }

    public String getUpdateLog() {
        return updateLog;
    }

    public void setUpdateLog(String updateLog) {
        this.updateLog = updateLog;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }
}
