/*
 * Carries three order counts, unpaid, undelivered and unreceived, as a Serializable holder with
 * plain accessors.
 */
package com.teldalio.kid.market.app.entity;

import java.io.Serializable;

public class OrderRedSpotModel implements Serializable{
    /**
     * Each count is an int that reads 0 when not set, so zero and absent look the same.
     */
    public int unpaidNum;
    public int undeliveryNum;
    public int unreceiveNum;

    public int getUnpaidNum() {
        return unpaidNum;
    }

    public void setUnpaidNum(int unpaidNum) {
        this.unpaidNum = unpaidNum;
    }

    public int getUndeliveryNum() {
        return undeliveryNum;
    }

    public void setUndeliveryNum(int undeliveryNum) {
        this.undeliveryNum = undeliveryNum;
    }

    public int getUnreceiveNum() {
        return unreceiveNum;
    }

    public void setUnreceiveNum(int unreceiveNum) {
        this.unreceiveNum = unreceiveNum;
    }
}
