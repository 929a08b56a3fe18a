/*
 * Carries a splash entry's id, code, title and url. It implements Serializable, so it can be
 * passed as an Intent or Bundle extra. Each accessor simply reads or writes its field.
 */
package com.teldalio.kid.market.app.entity;

import java.io.Serializable;

public class SplashModel implements Serializable {

    public String fID;
    public String fCode;
    public String fTitle;
    public String fUrl;

    public String getFCode() {
        return fCode;
    }

    public String getFID() {
        return fID;
    }

    public String getFTitle() {
        return fTitle;
    }

    public String getFUrl() {
        return fUrl;
    }

    public void setFCode(String fCode) {
        this.fCode = fCode;
    }

    public void setFID(String fID) {
        this.fID = fID;
    }

    public void setFTitle(String fTitle) {
        this.fTitle = fTitle;
    }

    public void setFUrl(String fUrl) {
        this.fUrl = fUrl;
    }
}
