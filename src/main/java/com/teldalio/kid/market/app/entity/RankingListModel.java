/*
 * Holds one ranking entry as three Strings (total amount, total count and user name) with plain
 * accessors, and is Serializable.
 */
package com.teldalio.kid.market.app.entity;

import java.io.Serializable;

public class RankingListModel implements Serializable{
    /**
     * The totals are text, so sorting or summing them means parsing first. Compared as strings,
     * "10" would come before "9".
     */
    public String fTotalAmount;

    public String fTotalNum;

    public String fUserName;

    public String getFTotalAmount() {
        return fTotalAmount;
    }

    public String getFTotalNum() {
        return fTotalNum;
    }

    public String getFUserName() {
        return fUserName;
    }

    public void setFTotalAmount(String fTotalAmount) {
        this.fTotalAmount = fTotalAmount;
    }

    public void setFTotalNum(String fTotalNum) {
        this.fTotalNum = fTotalNum;
    }

    public void setFUserName(String fUserName) {
        this.fUserName = fUserName;
    }
}
