/*
 * Holds one color option: color type ID and value, material and color IDs, a sequence number, a
 * total count, a type code, a selection flag and a list of GoodsMeasuresModel entries. It is
 * neither Serializable nor Parcelable, so it cannot be put into an Intent or Bundle as it is.
 * Fields are public, so the accessors are optional ways to reach them.
 */
package com.teldalio.kid.market.app.entity;

import java.util.List;

/**
 * @description 购物车型号颜色弹框
 */

public class PopCartModel {
    /**
     * Null until setGoodsMeasuresModels is called. The setter stores the caller's list reference,
     * so later changes to that list show up here.
     */
    public List<GoodsMeasuresModel> goodsMeasuresModels ;

    /**
     * False by default. The field is public, so it can change without going through setSelected.
     */
    public boolean isSelected;

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public List<GoodsMeasuresModel> getGoodsMeasuresModels() {
        return goodsMeasuresModels;
    }

    public void setGoodsMeasuresModels(List<GoodsMeasuresModel> goodsMeasuresModels) {
        this.goodsMeasuresModels = goodsMeasuresModels;
    }

    public String fColorTypeID;

    public String fColorTypeValue;

    public String fMatColorID;

    public String fMatID;

    public int fSeq;

    /**
     * totalNum, type and fSeq default to 0 when never set, which callers cannot tell apart from an
     * explicit 0.
     */
    public int totalNum;

    public int type;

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

}
