/*
 * Holds one shipment entry with a creation time, a courier name and code, and shipment and order
 * ids as text, plus int isMain and status fields, each with a plain getter and setter and no
 * checks.
 */
package com.teldalio.kid.market.app.entity;

/**
 * com.teldalio.kid.market.app.entity
 */

public class ExpressModel {

    /**
     * createTime : 2018-10-20 18:12:26
     * expressCompony : 圆通
     * expressComponyCode : YT
     * expressID : 324354
     * isMain : 0
     * orderID : 11354354
     * status : 0
     */

    public String createTime;
    public String expressCompony;
    public String expressComponyCode;
    public String expressID;
    /**
     * isMain and status are ints, not booleans or enums, so any integer is accepted and an unset
     * one reads as 0.
     */
    public int isMain;
    /**
     * The capital ID in orderID and expressID carries into getOrderID and getExpressID, so
     * renaming either side alone breaks the pairing.
     */
    public String orderID;
    public int status;

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getExpressCompony() {
        return expressCompony;
    }

    public void setExpressCompony(String expressCompony) {
        this.expressCompony = expressCompony;
    }

    public String getExpressComponyCode() {
        return expressComponyCode;
    }

    public void setExpressComponyCode(String expressComponyCode) {
        this.expressComponyCode = expressComponyCode;
    }

    public String getExpressID() {
        return expressID;
    }

    public void setExpressID(String expressID) {
        this.expressID = expressID;
    }

    public int getIsMain() {
        return isMain;
    }

    public void setIsMain(int isMain) {
        this.isMain = isMain;
    }

    public String getOrderID() {
        return orderID;
    }

    public void setOrderID(String orderID) {
        this.orderID = orderID;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
