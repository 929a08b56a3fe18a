/*
 * Carries one record of fourteen String values: user, material name, ID and code, quantity, price,
 * amount, remark, two URLs, measure name, color ID and name, and creation time. It has a
 * full-argument constructor, an empty constructor and plain accessors. Numbers and the time are
 * all kept as text, so any parsing or arithmetic is done by the code that reads them. It is
 * Serializable, and because no field is transient, standard Java serialization writes every field.
 */
package com.teldalio.kid.market.app.entity;

import java.io.Serializable;

public class OrderReturnModel implements Serializable {
    public String fUserID;
    public String fMatName;
    public String fMatID;
    public String fMatCode;
    /**
     * fNum, fPrice and fAmount are Strings, not numbers; nothing here parses them or checks them
     * against each other.
     */
    public String fNum;
    public String fPrice;
    public String fAmount;
    public String fRemark;
    public String fUrl1;
    public String fUrl2;
    public String fMeasureName;
    public String fMatColorID;
    public String fMatColorName;
    public String fCreateTime;

    /**
     * Assigns the fourteen arguments by position. Because all are String, swapping two, for
     * example fMatID and fMatCode, still compiles but stores the wrong values, so callers must
     * follow this exact order.
     */
    public OrderReturnModel(String fUserID, String fMatName, String fMatID, String fMatCode, String fNum, String fPrice, String fAmount, String fRemark, String fUrl1, String fUrl2, String fMeasureName, String fMatColorID, String fMatColorName, String fCreateTime) {
        this.fUserID = fUserID;
        this.fMatName = fMatName;
        this.fMatID = fMatID;
        this.fMatCode = fMatCode;
        this.fNum = fNum;
        this.fPrice = fPrice;
        this.fAmount = fAmount;
        this.fRemark = fRemark;
        this.fUrl1 = fUrl1;
        this.fUrl2 = fUrl2;
        this.fMeasureName = fMeasureName;
        this.fMatColorID = fMatColorID;
        this.fMatColorName = fMatColorName;
        this.fCreateTime = fCreateTime;
    }

    /**
     * Leaves every field null, so callers fill it afterwards through the setters or the public
     * fields.
     */
    public OrderReturnModel() {
    }

    public String getFAmount() {
        return fAmount;
    }

    public String getFCreateTime() {
        return fCreateTime;
    }

    public String getFMatCode() {
        return fMatCode;
    }

    public String getFMatID() {
        return fMatID;
    }

    public String getFNum() {
        return fNum;
    }

    public String getFPrice() {
        return fPrice;
    }

    public String getFRemark() {
        return fRemark;
    }

    public String getFUrl1() {
        return fUrl1;
    }

    public String getFUrl2() {
        return fUrl2;
    }

    public String getFUserID() {
        return fUserID;
    }

    /**
     * The accessors for the color fields, fMatName and fMeasureName use a lowercase f after get or
     * set, unlike the others. Anything that maps properties by accessor name sees those spellings,
     * so keep them when renaming.
     */
    public String getfMatColorID() {
        return fMatColorID;
    }

    public String getfMatColorName() {
        return fMatColorName;
    }

    public String getfMatName() {
        return fMatName;
    }

    public String getfMeasureName() {
        return fMeasureName;
    }

    public void setFAmount(String fAmount) {
        this.fAmount = fAmount;
    }

    public void setFCreateTime(String fCreateTime) {
        this.fCreateTime = fCreateTime;
    }

    public void setFMatCode(String fMatCode) {
        this.fMatCode = fMatCode;
    }

    public void setFMatID(String fMatID) {
        this.fMatID = fMatID;
    }

    public void setFNum(String fNum) {
        this.fNum = fNum;
    }

    public void setFPrice(String fPrice) {
        this.fPrice = fPrice;
    }

    public void setFRemark(String fRemark) {
        this.fRemark = fRemark;
    }

    public void setFUrl1(String fUrl1) {
        this.fUrl1 = fUrl1;
    }

    public void setFUrl2(String fUrl2) {
        this.fUrl2 = fUrl2;
    }

    public void setFUserID(String fUserID) {
        this.fUserID = fUserID;
    }

    public void setfMatColorID(String fMatColorID) {
        this.fMatColorID = fMatColorID;
    }

    public void setfMatColorName(String fMatColorName) {
        this.fMatColorName = fMatColorName;
    }

    public void setfMatName(String fMatName) {
        this.fMatName = fMatName;
    }

    public void setfMeasureName(String fMeasureName) {
        this.fMeasureName = fMeasureName;
    }
}
