/*
 * Holds one courier entry, a code, a display name and two int counts, with a plain getter and
 * setter for each.
 */
package com.teldalio.kid.market.app.entity;

/**
 * com.teldalio.kid.market.app.entity
 */

public class ExpressComponyInfoModel {

    /**
     * comCode : ems
     * lengthPre : 11
     * name : EMS快遞
     * noCount : 0
     */

    public String comCode;
    /**
     * lengthPre and noCount are primitive ints, so a missing value reads as 0 and cannot be told
     * apart from a real 0.
     */
    public int lengthPre;
    public String name;
    public int noCount;

    public String getComCode() {
        return comCode;
    }

    public void setComCode(String comCode) {
        this.comCode = comCode;
    }

    public int getLengthPre() {
        return lengthPre;
    }

    public void setLengthPre(int lengthPre) {
        this.lengthPre = lengthPre;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getNoCount() {
        return noCount;
    }

    public void setNoCount(int noCount) {
        this.noCount = noCount;
    }
}
