/*
 * Holds a brand's name, description, id and url, and feeds the brand name to the indexlib pinyin
 * index bean through getTarget, so an index can be built from the name. It is Serializable rather
 * than Parcelable.
 */
package com.teldalio.kid.market.app.entity;

import java.io.Serializable;

import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;

/**
 * 说明：品牌分类显示类
 */

public class BrandPinyinModel extends BaseIndexPinyinBean implements Serializable {

    public String fBrandDesc;
    public String fBrandName;
    public String fMatBrandID;
    public String fUrl;


    public BrandPinyinModel() {
    }


    public BrandPinyinModel(String fBrandName) {
        this.fBrandName = fBrandName;
    }

    public String getFBrandDesc() {
        return fBrandDesc;
    }

    public String getFBrandName() {
        return fBrandName;
    }

    public String getFMatBrandID() {
        return fMatBrandID;
    }

    public String getFUrl() {
        return fUrl;
    }


    public void setFBrandDesc(String fBrandDesc) {
        this.fBrandDesc = fBrandDesc;
    }

    /**
     * Unlike the other setters, this one returns this, so a name can be set while chaining, as in
     * new BrandPinyinModel().setFBrandName(name).
     */
    public BrandPinyinModel setFBrandName(String fBrandName) {
        this.fBrandName = fBrandName;
        return this;
    }

    public void setFMatBrandID(String fMatBrandID) {
        this.fMatBrandID = fMatBrandID;
    }

    public void setFUrl(String fUrl) {
        this.fUrl = fUrl;
    }

    @Override
    public String getTarget() {
        return fBrandName;
    }
}
