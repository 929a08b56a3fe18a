/*
 * Bundles the values of one search into a mutable object with getters and setters: a name text,
 * price and measure bounds, sex, tag, type and brand ids, a type code, publish time and paging.
 * Most values are Strings, so bounds and page size stay as text; only pageNumber is an int. The
 * class is neither Serializable nor Parcelable.
 */
package com.teldalio.kid.market.app.entity;

public class SearchQueueModel {
    public String fMatName;
    /**
     * pageNumber starts at 0 until set, while pageSize is a String and starts null.
     */
    public int pageNumber;
    public String pageSize;
    public String lowPrice;
    public String highPrice;
    public String sex;
    public String lowMeasure;
    public String hightMeasure;
    public String fMatTagID;
    public String fMatTypeID;
    public String fBrandID;
    /**
     * fMatTypeCode alone starts as an empty string rather than null, so getfMatTypeCode returns a
     * non-null value even when it was never set.
     */
    public String fMatTypeCode = "";
    public String publishTime;
    /**
     * measure sits beside lowMeasure and hightMeasure and has its own accessors, but toString does
     * not print it.
     */
    public String measure;

    public String getMeasure() {
        return measure;
    }

    public void setMeasure(String measure) {
        this.measure = measure;
    }

    public String getfMatName() {
        return fMatName;
    }

    public void setfMatName(String fMatName) {
        this.fMatName = fMatName;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public String getPageSize() {
        return pageSize;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public String getLowPrice() {
        return lowPrice;
    }

    public void setLowPrice(String lowPrice) {
        this.lowPrice = lowPrice;
    }

    public String getHighPrice() {
        return highPrice;
    }

    public void setHighPrice(String highPrice) {
        this.highPrice = highPrice;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getLowMeasure() {
        return lowMeasure;
    }

    public void setLowMeasure(String lowMeasure) {
        this.lowMeasure = lowMeasure;
    }

    public String getHightMeasure() {
        return hightMeasure;
    }

    public void setHightMeasure(String hightMeasure) {
        this.hightMeasure = hightMeasure;
    }

    public String getfMatTagID() {
        return fMatTagID;
    }

    public void setfMatTagID(String fMatTagID) {
        this.fMatTagID = fMatTagID;
    }

    public String getfMatTypeID() {
        return fMatTypeID;
    }

    public void setfMatTypeID(String fMatTypeID) {
        this.fMatTypeID = fMatTypeID;
    }

    public String getfBrandID() {
        return fBrandID;
    }

    public void setfBrandID(String fBrandID) {
        this.fBrandID = fBrandID;
    }

    public String getfMatTypeCode() {
        return fMatTypeCode;
    }

    public void setfMatTypeCode(String fMatTypeCode) {
        this.fMatTypeCode = fMatTypeCode;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    /**
     * Builds a readable dump by String concatenation, where null fields print as null. E.g. a
     * fresh object with pageNumber set to 2 starts with SearchQueueModel{fMatName='null',
     * pageNumber=2, pageSize='null' and shows fMatTypeCode=''.
     */
    @Override
    public String toString() {
        return "SearchQueueModel{" +
                "fMatName='" + fMatName + '\'' +
                ", pageNumber=" + pageNumber +
                ", pageSize='" + pageSize + '\'' +
                ", lowPrice='" + lowPrice + '\'' +
                ", highPrice='" + highPrice + '\'' +
                ", sex='" + sex + '\'' +
                ", lowMeasure='" + lowMeasure + '\'' +
                ", hightMeasure='" + hightMeasure + '\'' +
                ", fMatTagID='" + fMatTagID + '\'' +
                ", fMatTypeID='" + fMatTypeID + '\'' +
                ", fBrandID='" + fBrandID + '\'' +
                ", fMatTypeCode='" + fMatTypeCode + '\'' +
                ", publishTime='" + publishTime + '\'' +
                '}';
    }

}
