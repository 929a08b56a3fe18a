/*
 * Describes one colour option of a material offered when adding to the cart, which the class
 * comment calls a matched ratio. It holds a picture url, colour type id and value, an int type,
 * and rows of AddCartModelNewVersion.MeasureCountDetailBean. isSelected keeps selection state next
 * to this data.
 */
package com.teldalio.kid.market.app.entity;

import java.util.List;

/**
 * 加购时,匹配的比例
 */
public class SingleMatCodeTypePopCartModel {

    public String fMatID;
    public String fMatColorID;
    public String fUrl;
    public String fColorTypeValue;
    public String fColorTypeID;
    public int type;
    /**
     * Keeps the caller's list as passed, with no copy and no null check.
     */
    public List<AddCartModelNewVersion.MeasureCountDetailBean> detailBeans;
    public boolean isSelected;

    public List<AddCartModelNewVersion.MeasureCountDetailBean> getDetailBeans() {
        return detailBeans;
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

    public String getfUrl() {
        return fUrl;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setDetailBeans(List<AddCartModelNewVersion.MeasureCountDetailBean> detailBeans) {
        this.detailBeans = detailBeans;
    }

    public void setSelected(boolean selected) {
        // Assigns the field without this. because the parameter is named selected. Renaming the
        // parameter to isSelected would make this line assign to the parameter instead of the
        // field.
        isSelected = selected;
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

    public void setfUrl(String fUrl) {
        this.fUrl = fUrl;
    }
}
