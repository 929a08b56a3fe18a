/*
 * Holds one released style record as plain mutable state, plus a nested picture record, so both
 * can go through Java serialization. Every field is public and also has a getter and setter that
 * read or write that same field directly, with no checks or conversion, so either route changes
 * the same value. Prices, rates and flags are primitives that start at 0 or 0.0 when never set,
 * while strings and the two lists start as null. Colours and pictures are kept as separate lists
 * whose contents this class never inspects.
 */
package com.teldalio.kid.market.app.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 类说明 发布款式Model
 */

public class ReleaseGoodsModel implements Serializable {

    /**
     * fMatID is stored apart from fUserMatID and from each PicsBean's own fMatID; no member here
     * copies one into another, so changing the parent ID leaves the pictures' IDs as they were.
     */
    public String fMatID;
    public String fUserMatID;
    public String fUserID;
    public String fMatCode;
    public String fMatName;
    public String fMaterialID;
    public String fMaterialName;
    public String fMatTypeID;
    public String fMatTypeName;
    public String fMatBrandID;
    public String fMatTypeCode;
    public String fUnitID;
    /**
     * All money amounts in this class are binary doubles, so arithmetic on them can drift: 0.1 +
     * 0.2 yields 0.30000000000000004, which matters when summing fPrice values or comparing fPrice
     * with fSpecialPrice for equality.
     */
    public double fPrice;
    public double fSpecialPrice;
    public String fDetailDesc;
    public String fCreateTime;
    /**
     * The fIs* flags are plain ints with no range check; an instance that never had them set
     * reports 0 for each, which cannot be told apart from an explicit 0 set by a caller.
     */
    public int fIsSpecial;
    public String fSpecialOffer;
    public String fVideoUrl;
    public int fIsStop;
    public int fIsDelete;
    public String fHomePicUrl;
    public String fBrandName;
    public String fSerialCode;
    public String fMainUrl;
    public String fMainUrlType;
    public int fIsCheck;
    public double fBookPrice;
    public String fSeasonID;
    public String fYearID;
    /**
     * fDiscountRate is an int, so a fractional rate assigned through a cast loses its fraction;
     * for example (int) 8.5 stores 8.
     */
    public int fDiscountRate;
    public double fCommissionPrice;
    public double fCostPrice;
    public String fMeasureID;
    public String fMeasureName;
    public String fRemark;
    /**
     * Java serialization of this object also writes every element of colors, so each element's
     * runtime class must be serializable or writeObject throws NotSerializableException; a null
     * list is written as null and reads back as null.
     */
    public List<GoodsColorModel> colors;

    public List<PicsBean> pics;

    /**
     * This pair and getfHomePicUrl/setfHomePicUrl put a lowercase f after get/set while the other
     * pairs use an uppercase F, so JavaBeans introspection names these properties fRemark and
     * fHomePicUrl but the others FBookPrice, FPrice and so on.
     */
    public String getfRemark() {
        return fRemark;
    }

    public void setfRemark(String fRemark) {
        this.fRemark = fRemark;
    }

    public String getfHomePicUrl() {
        return fHomePicUrl;
    }

    public void setfHomePicUrl(String fHomePicUrl) {
        this.fHomePicUrl = fHomePicUrl;
    }

    /**
     * The setter stores the caller's list reference as is, so later changes the caller makes to
     * that list show through getColors, and the getter hands out the same live list.
     */
    public List<GoodsColorModel> getColors() {
        return colors;
    }

    public void setColors(List<GoodsColorModel> colors) {
        this.colors = colors;
    }

    public double getFBookPrice() {
        return fBookPrice;
    }

    public void setFBookPrice(double fBookPrice) {
        this.fBookPrice = fBookPrice;
    }

    public String getFBrandName() {
        return fBrandName;
    }

    public void setFBrandName(String fBrandName) {
        this.fBrandName = fBrandName;
    }

    public double getFCommissionPrice() {
        return fCommissionPrice;
    }

    public void setFCommissionPrice(double fCommissionPrice) {
        this.fCommissionPrice = fCommissionPrice;
    }

    public double getFCostPrice() {
        return fCostPrice;
    }

    public void setFCostPrice(double fCostPrice) {
        this.fCostPrice = fCostPrice;
    }

    public String getFCreateTime() {
        return fCreateTime;
    }

    public void setFCreateTime(String fCreateTime) {
        this.fCreateTime = fCreateTime;
    }

    public String getFDetailDesc() {
        return fDetailDesc;
    }

    public void setFDetailDesc(String fDetailDesc) {
        this.fDetailDesc = fDetailDesc;
    }

    public int getFDiscountRate() {
        return fDiscountRate;
    }

    public void setFDiscountRate(int fDiscountRate) {
        this.fDiscountRate = fDiscountRate;
    }

    public int getFIsCheck() {
        return fIsCheck;
    }

    public void setFIsCheck(int fIsCheck) {
        this.fIsCheck = fIsCheck;
    }

    public int getFIsDelete() {
        return fIsDelete;
    }

    public void setFIsDelete(int fIsDelete) {
        this.fIsDelete = fIsDelete;
    }

    public int getFIsSpecial() {
        return fIsSpecial;
    }

    public void setFIsSpecial(int fIsSpecial) {
        this.fIsSpecial = fIsSpecial;
    }

    public int getFIsStop() {
        return fIsStop;
    }

    public void setFIsStop(int fIsStop) {
        this.fIsStop = fIsStop;
    }

    public String getFMainUrl() {
        return fMainUrl;
    }

    public void setFMainUrl(String fMainUrl) {
        this.fMainUrl = fMainUrl;
    }

    public String getFMainUrlType() {
        return fMainUrlType;
    }

    public void setFMainUrlType(String fMainUrlType) {
        this.fMainUrlType = fMainUrlType;
    }

    public String getFMatBrandID() {
        return fMatBrandID;
    }

    public void setFMatBrandID(String fMatBrandID) {
        this.fMatBrandID = fMatBrandID;
    }

    public String getFMatCode() {
        return fMatCode;
    }

    public void setFMatCode(String fMatCode) {
        this.fMatCode = fMatCode;
    }

    public String getFMatID() {
        return fMatID;
    }

    public void setFMatID(String fMatID) {
        this.fMatID = fMatID;
    }

    public String getFMatName() {
        return fMatName;
    }

    public void setFMatName(String fMatName) {
        this.fMatName = fMatName;
    }

    public String getFMatTypeCode() {
        return fMatTypeCode;
    }

    public void setFMatTypeCode(String fMatTypeCode) {
        this.fMatTypeCode = fMatTypeCode;
    }

    public String getFMatTypeID() {
        return fMatTypeID;
    }

    public void setFMatTypeID(String fMatTypeID) {
        this.fMatTypeID = fMatTypeID;
    }

    public String getFMatTypeName() {
        return fMatTypeName;
    }

    public void setFMatTypeName(String fMatTypeName) {
        this.fMatTypeName = fMatTypeName;
    }

    public String getFMaterialID() {
        return fMaterialID;
    }

    public void setFMaterialID(String fMaterialID) {
        this.fMaterialID = fMaterialID;
    }

    public String getFMaterialName() {
        return fMaterialName;
    }

    public void setFMaterialName(String fMaterialName) {
        this.fMaterialName = fMaterialName;
    }

    public String getFMeasureID() {
        return fMeasureID;
    }

    public void setFMeasureID(String fMeasureID) {
        this.fMeasureID = fMeasureID;
    }

    public String getFMeasureName() {
        return fMeasureName;
    }

    public void setFMeasureName(String fMeasureName) {
        this.fMeasureName = fMeasureName;
    }

    public double getFPrice() {
        return fPrice;
    }

    public void setFPrice(double fPrice) {
        this.fPrice = fPrice;
    }

    public String getFSeasonID() {
        return fSeasonID;
    }

    public void setFSeasonID(String fSeasonID) {
        this.fSeasonID = fSeasonID;
    }

    public String getFSerialCode() {
        return fSerialCode;
    }

    public void setFSerialCode(String fSerialCode) {
        this.fSerialCode = fSerialCode;
    }

    public String getFSpecialOffer() {
        return fSpecialOffer;
    }

    public void setFSpecialOffer(String fSpecialOffer) {
        this.fSpecialOffer = fSpecialOffer;
    }

    public double getFSpecialPrice() {
        return fSpecialPrice;
    }

    public void setFSpecialPrice(double fSpecialPrice) {
        this.fSpecialPrice = fSpecialPrice;
    }

    public String getFUnitID() {
        return fUnitID;
    }

    public void setFUnitID(String fUnitID) {
        this.fUnitID = fUnitID;
    }

    public String getFUserID() {
        return fUserID;
    }

    public void setFUserID(String fUserID) {
        this.fUserID = fUserID;
    }

    public String getFUserMatID() {
        return fUserMatID;
    }

    public void setFUserMatID(String fUserMatID) {
        this.fUserMatID = fUserMatID;
    }

    public String getFVideoUrl() {
        return fVideoUrl;
    }

    public void setFVideoUrl(String fVideoUrl) {
        this.fVideoUrl = fVideoUrl;
    }

    public String getFYearID() {
        return fYearID;
    }

    public void setFYearID(String fYearID) {
        this.fYearID = fYearID;
    }

    public List<PicsBean> getPics() {
        return pics;
    }

    public void setPics(List<PicsBean> pics) {
        this.pics = pics;
    }

    /**
     * PicsBean is a static nested class, so it can be created on its own with new
     * ReleaseGoodsModel.PicsBean(), and it implements Serializable itself so the pics list can be
     * written along with its parent.
     */
    public static class PicsBean implements Serializable {


        public String fMatID;
        public String fMatPicID;
        /**
         * fSeq is stored as given; nothing here sorts pics by it or checks that values are unique,
         * so two pictures with the same fSeq keep whatever list order they were added in.
         */
        public int fSeq;
        public String fTitle;
        public String fTypeCode;
        public String fTypeID;
        public String fTypeValue;
        /**
         * fIsMain is an int flag like the parent's fIs* fields; this class does not enforce that
         * only one picture in pics is marked, nor link the marked picture to the parent's
         * fMainUrl.
         */
        public int fIsMain;
        public String fUrl;

        public int getFIsMain() {
            return fIsMain;
        }

        public void setFIsMain(int fIsMain) {
            this.fIsMain = fIsMain;
        }

        public String getFMatID() {
            return fMatID;
        }

        public void setFMatID(String fMatID) {
            this.fMatID = fMatID;
        }

        public String getFMatPicID() {
            return fMatPicID;
        }

        public void setFMatPicID(String fMatPicID) {
            this.fMatPicID = fMatPicID;
        }

        public int getFSeq() {
            return fSeq;
        }

        public void setFSeq(int fSeq) {
            this.fSeq = fSeq;
        }

        public String getFTitle() {
            return fTitle;
        }

        public void setFTitle(String fTitle) {
            this.fTitle = fTitle;
        }

        public String getFTypeCode() {
            return fTypeCode;
        }

        public void setFTypeCode(String fTypeCode) {
            this.fTypeCode = fTypeCode;
        }

        public String getFTypeID() {
            return fTypeID;
        }

        public void setFTypeID(String fTypeID) {
            this.fTypeID = fTypeID;
        }

        public String getFTypeValue() {
            return fTypeValue;
        }

        public void setFTypeValue(String fTypeValue) {
            this.fTypeValue = fTypeValue;
        }

        public String getFUrl() {
            return fUrl;
        }

        public void setFUrl(String fUrl) {
            this.fUrl = fUrl;
        }
    }
}
