/*
 * Holds the result of an app update check: a numeric code, a message and a DataBean with the
 * package url, an update type, the upgrade point text, a version code string and a version id. It
 * holds fields and accessors only, with no checks or logic.
 */
package com.teldalio.kid.market.app.entity;

public class CheckUpdateAppModel {

    /**
     * A boxed Integer, so it is null when absent; comparing it with an int unboxes it and throws
     * NullPointerException on null.
     */
    public Integer code;
    public String msg;
    public DataBean data;

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        public String apkUrl;
        /**
         * Also boxed, so the same null rule as code applies before using it in a switch or
         * comparison.
         */
        public Integer type;
        public String upgradePoint;
        /**
         * Held as text, so comparing two version codes as strings puts "10" before "9"; parse them
         * first to compare by number.
         */
        public String versionCode;
        public Integer versionId;

        public String getApkUrl() {
            return apkUrl;
        }

        public void setApkUrl(String apkUrl) {
            this.apkUrl = apkUrl;
        }

        public Integer getType() {
            return type;
        }

        public void setType(Integer type) {
            this.type = type;
        }

        public String getUpgradePoint() {
            return upgradePoint;
        }

        public void setUpgradePoint(String upgradePoint) {
            this.upgradePoint = upgradePoint;
        }

        public String getVersionCode() {
            return versionCode;
        }

        public void setVersionCode(String versionCode) {
            this.versionCode = versionCode;
        }

        public Integer getVersionId() {
            return versionId;
        }

        public void setVersionId(Integer versionId) {
            this.versionId = versionId;
        }
    }
}
