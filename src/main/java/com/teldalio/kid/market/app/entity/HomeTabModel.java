/*
 * Serializable pair of a tab code and a tab title, both set by the only constructor and changeable
 * later through the setters.
 */
package com.teldalio.kid.market.app.entity;

import java.io.Serializable;

public class HomeTabModel implements Serializable {

    public String fCode;
    public String fTitle;

    /**
     * With no no-argument constructor, each instance starts with the two given strings, either of
     * which may be null.
     */
    public HomeTabModel(String fCode, String fTitle) {
        this.fCode = fCode;
        this.fTitle = fTitle;
    }

    public String getFCode() {
        return fCode;
    }

    public void setFCode(String fCode) {
        this.fCode = fCode;
    }

    public String getFTitle() {
        return fTitle;
    }

    public void setFTitle(String fTitle) {
        this.fTitle = fTitle;
    }
}
