/*
 * Holds a sample's details as public String fields with getters and setters: measurements, colour,
 * size, type, price, deposit, create time, remark, mobile and a list of pictures. Every value,
 * price and deposit included, is kept as text, so any arithmetic or comparison needs parsing by
 * the caller. The class is Serializable without a declared serialVersionUID, so the JVM computes
 * one from the class shape and changing the fields breaks reading older serialized copies.
 */
package com.teldalio.kid.market.app.entity;

import java.io.Serializable;
import java.util.List;

public class SampleQueModel implements Serializable {

    public String fChestCircle;
    public String fClothesLength;
    public String fColor;
    public String fCashDeposit;
    public String fCreateTime;
    public String fGearDeep;
    public String fHipline;
    public String fMatCode;
    public String fMatName;
    public String fOutsideLength;
    /**
     * Price and deposit are Strings here, unlike the doubles in SampleListModel;
     * Double.parseDouble on them throws NullPointerException for null and NumberFormatException
     * for text such as an empty string.
     */
    public String fPrice;
    public String fSize;
    public String fSleeveLength;
    public String fType;
    /**
     * The pics list is stored and returned by reference: setPics keeps the caller's list, so later
     * changes to it show through getPics. Serializing this object also needs the list and each
     * PicModel in it to be serializable, or writing throws NotSerializableException.
     */
    public List<PicModel> pics;
    public String mobile;
    public String fRemark;

    public String getMobile() {
        return mobile;
    }

    public String getfRemark() {
        return fRemark;
    }

    public void setfRemark(String fRemark) {
        this.fRemark = fRemark;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getfChestCircle() {
        return fChestCircle;
    }

    public void setfChestCircle(String fChestCircle) {
        this.fChestCircle = fChestCircle;
    }

    public String getfClothesLength() {
        return fClothesLength;
    }

    public void setfClothesLength(String fClothesLength) {
        this.fClothesLength = fClothesLength;
    }

    public String getfColor() {
        return fColor;
    }

    public void setfColor(String fColor) {
        this.fColor = fColor;
    }

    public String getfCashDeposit() {
        return fCashDeposit;
    }

    public void setfCashDeposit(String fCashDeposit) {
        this.fCashDeposit = fCashDeposit;
    }

    public String getfCreateTime() {
        return fCreateTime;
    }

    public void setfCreateTime(String fCreateTime) {
        this.fCreateTime = fCreateTime;
    }

    public String getfGearDeep() {
        return fGearDeep;
    }

    public void setfGearDeep(String fGearDeep) {
        this.fGearDeep = fGearDeep;
    }

    public String getfHipline() {
        return fHipline;
    }

    public void setfHipline(String fHipline) {
        this.fHipline = fHipline;
    }

    public String getfMatCode() {
        return fMatCode;
    }

    public void setfMatCode(String fMatCode) {
        this.fMatCode = fMatCode;
    }

    public String getfMatName() {
        return fMatName;
    }

    public void setfMatName(String fMatName) {
        this.fMatName = fMatName;
    }

    public String getfOutsideLength() {
        return fOutsideLength;
    }

    public void setfOutsideLength(String fOutsideLength) {
        this.fOutsideLength = fOutsideLength;
    }

    public String getfPrice() {
        return fPrice;
    }

    public void setfPrice(String fPrice) {
        this.fPrice = fPrice;
    }

    public String getfSize() {
        return fSize;
    }

    public void setfSize(String fSize) {
        this.fSize = fSize;
    }

    public String getfSleeveLength() {
        return fSleeveLength;
    }

    public void setfSleeveLength(String fSleeveLength) {
        this.fSleeveLength = fSleeveLength;
    }

    public String getfType() {
        return fType;
    }

    public void setfType(String fType) {
        this.fType = fType;
    }

    public List<PicModel> getPics() {
        return pics;
    }

    public void setPics(List<PicModel> pics) {
        this.pics = pics;
    }
}
