/*
 * Carries one message record: timestamp strings, title, summary, full content, phone and user ID,
 * an integer type code, and a local expand flag. It is Serializable and has only the default
 * constructor, so strings start null, fType starts at 0 and expand starts false until they are
 * set.
 */
package com.teldalio.kid.market.app.entity;

import java.io.Serializable;

public class MessageModel implements Serializable {

     public String fDatetime;
     public String fInviteTime;
     public String fMsgContent;
     public String fMsgID;
     public String fMsgTitle;
     public String fPhone;
     public String fSummary;
     /**
      * Plain int, so a record whose type was never set reads as 0 and can't be told apart from a
      * real 0.
      */
     public int fType;
     public String fUserID;
     /**
      * Screen state rather than message data; because the field is not transient, it is serialized
      * along with the message fields.
      */
     public boolean expand ;//判断是否展开

    public String getFDatetime() {
        return fDatetime;
    }

    public String getFInviteTime() {
        return fInviteTime;
    }

    public String getFMsgContent() {
        return fMsgContent;
    }

    public String getFMsgID() {
        return fMsgID;
    }

    public String getFMsgTitle() {
        return fMsgTitle;
    }

    public String getFPhone() {
        return fPhone;
    }

    public String getFSummary() {
        return fSummary;
    }

    public int getFType() {
        return fType;
    }

    public String getFUserID() {
        return fUserID;
    }

    /**
     * Read by list code to decide whether to show the full content; defaults to false.
     */
    public boolean isExpand() {
        return expand;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }

    public void setFDatetime(String fDatetime) {
        this.fDatetime = fDatetime;
    }

    public void setFInviteTime(String fInviteTime) {
        this.fInviteTime = fInviteTime;
    }

    public void setFMsgContent(String fMsgContent) {
        this.fMsgContent = fMsgContent;
    }

    public void setFMsgID(String fMsgID) {
        this.fMsgID = fMsgID;
    }

    public void setFMsgTitle(String fMsgTitle) {
        this.fMsgTitle = fMsgTitle;
    }

    public void setFPhone(String fPhone) {
        this.fPhone = fPhone;
    }

    public void setFSummary(String fSummary) {
        this.fSummary = fSummary;
    }

    public void setFType(int fType) {
        this.fType = fType;
    }

    public void setFUserID(String fUserID) {
        this.fUserID = fUserID;
    }
}
