/*
 * Holds one product record with an id, code, name, measure, main image URL and a numeric price.
 * Each value is a public field and also has a getter and setter. Nothing is validated or computed,
 * and every accessor reads or writes its field directly.
 */
package com.teldalio.kid.market.app.entity;

/**
 * 描述：单品销售第一名信息
 * ==============================================
 */
public class HotSellGoodsInfo {

    /**
     * The accessors for this field are getfMatID and setfMatID with a lowercase f, unlike the
     * other fields, so callers must use that exact spelling.
     */
    public String fMatID;

    public String fMainUrl;

    public String fMatCode;

    public String fMatName;

    public String fMeasure;

    public double fPrice;

    public String getFMainUrl() {
        return fMainUrl;
    }

    public String getfMatID() {
        return fMatID;
    }

    public String getFMatCode() {
        return fMatCode;
    }

    public String getFMatName() {
        return fMatName;
    }

    public String getFMeasure() {
        return fMeasure;
    }

    public double getFPrice() {
        return fPrice;
    }

    public void setFMainUrl(String fMainUrl) {
        this.fMainUrl = fMainUrl;
    }

    public void setfMatID(String fMatID) {
        this.fMatID = fMatID;
    }

    public void setFMatCode(String fMatCode) {
        this.fMatCode = fMatCode;
    }

    public void setFMatName(String fMatName) {
        this.fMatName = fMatName;
    }

    public void setFMeasure(String fMeasure) {
        this.fMeasure = fMeasure;
    }


    public void setFPrice(double fPrice) {
        this.fPrice = fPrice;
    }
}
