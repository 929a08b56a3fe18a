/*
 * Plain data holder with no parcel code for one item and its colors. The item has an id, a name
 * and a shopping-car id and holds a colors list of ShoppingCarDetail, each of which holds a
 * detailBeans list of ChangeCartMeasureEntity rows. Identifiers repeat across levels:
 * fShoppingCarID at all three, fMatID at the top and measure levels, and fMatColorID and
 * fShoppingCarDetailID at the color and measure levels. No code here keeps these copies
 * consistent, so whoever fills the lists must set them. Each class exposes public fields plus
 * accessors over the same fields.
 */
package com.teldalio.kid.market.app.entity;

import java.util.List;

public class ChangeCartEntity {

    public String fMatID;
    public String fMatName;
    public String fShoppingCarID;
    /**
     * Null until set; the setter stores the given list itself, so later changes to that list show
     * here.
     */
    public List<ShoppingCarDetail> colors;

    /**
     * One color of the item, with its color type name and id, image url, detail id, its own copy
     * of the shopping-car id and its measure rows.
     */
    public static class ShoppingCarDetail {

        public String fColorTypeName;
        public String fMatColorID;
        public String fUrl;
        public String fColorTypeID;
        public String fShoppingCarDetailID;

        public String getfColorTypeName() {
            return fColorTypeName;
        }

        public void setfColorTypeName(String fColorTypeName) {
            this.fColorTypeName = fColorTypeName;
        }

        public String getfMatColorID() {
            return fMatColorID;
        }

        public void setfMatColorID(String fMatColorID) {
            this.fMatColorID = fMatColorID;
        }

        public String getfUrl() {
            return fUrl;
        }

        public void setfUrl(String fUrl) {
            this.fUrl = fUrl;
        }

        public String getfColorTypeID() {
            return fColorTypeID;
        }

        public void setfColorTypeID(String fColorTypeID) {
            this.fColorTypeID = fColorTypeID;
        }

        public String getfShoppingCarDetailID() {
            return fShoppingCarDetailID;
        }

        public void setfShoppingCarDetailID(String fShoppingCarDetailID) {
            this.fShoppingCarDetailID = fShoppingCarDetailID;
        }

        public String getfShoppingCarID() {
            return fShoppingCarID;
        }

        public void setfShoppingCarID(String fShoppingCarID) {
            this.fShoppingCarID = fShoppingCarID;
        }

        /**
         * Set separately from the top-level fShoppingCarID; the two are not linked.
         */
        public String fShoppingCarID;

        public List<ChangeCartMeasureEntity> getDetailBeans() {
            return detailBeans;
        }

        public void setDetailBeans(List<ChangeCartMeasureEntity> detailBeans) {
            this.detailBeans = detailBeans;
        }

        /**
         * Null until setDetailBeans or a direct assignment fills it.
         */
        public List<ChangeCartMeasureEntity> detailBeans;

    }

    /**
     * One measure row, with its type, value, ids, count and sequence number, and copies of the
     * color, detail and shopping-car ids above it.
     */
    public static class ChangeCartMeasureEntity {

        public String fMeasureTypeValue;
        public String fMeasureDetailID;
        public String fMeasureTypeID;
        public String fMatID;

        public String getfShoppingCarMeasureDetailID() {
            return fShoppingCarMeasureDetailID;
        }

        public void setfShoppingCarMeasureDetailID(String fShoppingCarMeasureDetailID) {
            this.fShoppingCarMeasureDetailID = fShoppingCarMeasureDetailID;
        }

        public String fShoppingCarMeasureDetailID;
        /**
         * A boxed Integer, so it can be null when never set, unlike the int fSeq, which defaults
         * to 0; unboxing a null from getfNum into an int throws NullPointerException.
         */
        public Integer fNum;
        public String getfMeasureTypeValue() {
            return fMeasureTypeValue;
        }

        public void setfMeasureTypeValue(String fMeasureTypeValue) {
            this.fMeasureTypeValue = fMeasureTypeValue;
        }

        public String getfMeasureDetailID() {
            return fMeasureDetailID;
        }

        public void setfMeasureDetailID(String fMeasureDetailID) {
            this.fMeasureDetailID = fMeasureDetailID;
        }

        public String getfMeasureTypeID() {
            return fMeasureTypeID;
        }

        public void setfMeasureTypeID(String fMeasureTypeID) {
            this.fMeasureTypeID = fMeasureTypeID;
        }

        public String getfMatID() {
            return fMatID;
        }

        public void setfMatID(String fMatID) {
            this.fMatID = fMatID;
        }

        public Integer getfNum() {
            return fNum;
        }

        public void setfNum(Integer fNum) {
            this.fNum = fNum;
        }

        public String getfMeasureID() {
            return fMeasureID;
        }

        public void setfMeasureID(String fMeasureID) {
            this.fMeasureID = fMeasureID;
        }

        public String getfMatColorID() {
            return fMatColorID;
        }

        public void setfMatColorID(String fMatColorID) {
            this.fMatColorID = fMatColorID;
        }

        public int getfSeq() {
            return fSeq;
        }

        public void setfSeq(int fSeq) {
            this.fSeq = fSeq;
        }

        public String getfShoppingCarDetailID() {
            return fShoppingCarDetailID;
        }

        public void setfShoppingCarDetailID(String fShoppingCarDetailID) {
            this.fShoppingCarDetailID = fShoppingCarDetailID;
        }

        public String getfShoppingCarID() {
            return fShoppingCarID;
        }

        public void setfShoppingCarID(String fShoppingCarID) {
            this.fShoppingCarID = fShoppingCarID;
        }

        public String fMeasureID;
        public String fMatColorID;
        /**
         * A primitive int, so an unset sequence reads as 0 and cannot be told apart from a real 0.
         */
        public int fSeq;
        public String fShoppingCarDetailID;
        public String fShoppingCarID;
    }

    public String getfMatID() {
        return fMatID;
    }

    public void setfMatID(String fMatID) {
        this.fMatID = fMatID;
    }

    public String getfMatName() {
        return fMatName;
    }

    public void setfMatName(String fMatName) {
        this.fMatName = fMatName;
    }

    public String getfShoppingCarID() {
        return fShoppingCarID;
    }

    public void setfShoppingCarID(String fShoppingCarID) {
        this.fShoppingCarID = fShoppingCarID;
    }

    public List<ShoppingCarDetail> getColors() {
        return colors;
    }

    public void setColors(List<ShoppingCarDetail> colors) {
        this.colors = colors;
    }

}
