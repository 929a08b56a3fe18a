/*
 * Pairs a size group code with its title. The accessors are named getFcode and getFtitle, but the
 * fields they use are fCode and fTitle.
 */
package com.teldalio.kid.market.app.entity;

/**
 * 尺码组
 */
public class SizeGroupModel {
    public String fCode;
    public String fTitle;

    public String getFcode() {
        return fCode;
    }

    public String getFtitle() {
        return fTitle;
    }

    public void setFcode(String fcode) {
        this.fCode = fcode;
    }

    public void setFtitle(String ftitle) {
        this.fTitle = ftitle;
    }
}
