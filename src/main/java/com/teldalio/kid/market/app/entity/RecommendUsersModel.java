/*
 * Holds a user name, a creation time as text and an int fIsDel flag, with plain accessors, and is
 * Serializable.
 */
package com.teldalio.kid.market.app.entity;

import java.io.Serializable;

public class RecommendUsersModel implements Serializable{

    /**
     * Text, not a date type, so callers must parse it before any time-based sorting.
     */
    public String fCreateTime;

    /**
     * An int, 0 when unset; nothing here filters entries by it.
     */
    public int fIsDel;

    public String fUserName;

    public String getFCreateTime() {
        return fCreateTime;
    }

    public int getFIsDel() {
        return fIsDel;
    }

    public String getFUserName() {
        return fUserName;
    }

    public void setFCreateTime(String fCreateTime) {
        this.fCreateTime = fCreateTime;
    }

    public void setFIsDel(int fIsDel) {
        this.fIsDel = fIsDel;
    }

    public void setFUserName(String fUserName) {
        this.fUserName = fUserName;
    }
}
