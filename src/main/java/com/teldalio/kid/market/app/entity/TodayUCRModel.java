/*
 * Serializable summary that holds an order count as an int and two amounts kept as strings.
 */
package com.teldalio.kid.market.app.entity;

import java.io.Serializable;

public class TodayUCRModel implements Serializable {

    /**
     * Both amounts stay as text, so arithmetic needs parsing first. For example
     * Double.parseDouble("12.50") gives 12.5, but a null or non-numeric value throws.
     */
    public String fOrderAmount;
    public int fOrderNum;
    public String fUCRAmount;

    public String getFOrderAmount() {
        return fOrderAmount;
    }

    public int getFOrderNum() {
        return fOrderNum;
    }

    public String getFUCRAmount() {
        return fUCRAmount;
    }

    public void setFOrderAmount(String fOrderAmount) {
        this.fOrderAmount = fOrderAmount;
    }

    public void setFOrderNum(int fOrderNum) {
        this.fOrderNum = fOrderNum;
    }

    public void setFUCRAmount(String fUCRAmount) {
        this.fUCRAmount = fUCRAmount;
    }
}
