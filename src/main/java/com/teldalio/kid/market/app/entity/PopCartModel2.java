/*
 * Holds the same color-option values as PopCartModel, without the measures list, plus a measure
 * name, a measure size and a URL, so one object carries both color and measure data. Like
 * PopCartModel, it is a plain in-memory object with public fields and accessors that only read or
 * assign.
 */
package com.teldalio.kid.market.app.entity;

/**
 * @description 购物车型号颜色弹框
 */

public class PopCartModel2 {
    /**
     * Starts false until setSelected or a direct assignment changes it.
     */
    public boolean isSelected;

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String fColorTypeID;

    public String fColorTypeValue;

    public String fMatColorID;

    public String fMatID;

    public int fSeq;

    /**
     * totalNum, type and fSeq are primitives and read as 0 when unset.
     */
    public int totalNum;

    public int type;

    public String fMeasureName;

    /**
     * Kept as an int, unlike the String measure name, and 0 until setfMeasureSize is called.
     */
    public int fMeasureSize;

    /**
     * Null until set; nothing here checks the URL's format.
     */
    public String fUrl;

    public int getTotalNum() {
        return totalNum;
    }

    public int getType() {
        return type;
    }

    public String getfColorTypeID() {
        return fColorTypeID;
    }

    public String getfColorTypeValue() {
        return fColorTypeValue;
    }

    public String getfMatColorID() {
        return fMatColorID;
    }

    public String getfMatID() {
        return fMatID;
    }

    public int getfSeq() {
        return fSeq;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setfColorTypeID(String fColorTypeID) {
        this.fColorTypeID = fColorTypeID;
    }

    public void setfColorTypeValue(String fColorTypeValue) {
        this.fColorTypeValue = fColorTypeValue;
    }

    public void setfMatColorID(String fMatColorID) {
        this.fMatColorID = fMatColorID;
    }

    public void setfMatID(String fMatID) {
        this.fMatID = fMatID;
    }

    public void setfSeq(int fSeq) {
        this.fSeq = fSeq;
    }

    public void setfMeasureName(String fMeasureName) {
        this.fMeasureName = fMeasureName;
    }

    public void setfMeasureSize(int fMeasureSize) {
        this.fMeasureSize = fMeasureSize;
    }

    public void setfUrl(String fUrl) {
        this.fUrl = fUrl;
    }

    public String getfMeasureName() {
        return fMeasureName;
    }

    public int getfMeasureSize() {
        return fMeasureSize;
    }

    public String getfUrl() {
        return fUrl;
    }
}
