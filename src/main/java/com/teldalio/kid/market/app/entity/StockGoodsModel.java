/*
 * Plain data holder for one goods item with brand, colour, material and price fields and a nested
 * list of measure rows. Every field is public and also has a getter and setter that only read or
 * assign it, so nothing is checked, copied or defaulted on the way in or out.
 */
package com.teldalio.kid.market.app.entity;

import java.util.List;

public class StockGoodsModel {
    public String brandName;
    public String colorID;
    public String colorName;
    public int colorNum;
    public String matCode;
    public String matId;
    public String matName;
    /**
     * price and youhuiPrice are doubles, so sums of them can pick up binary rounding, e.g. 0.1 +
     * 0.2 gives 0.30000000000000004; round before showing or comparing them.
     */
    public double price;
    public String url;
    public double youhuiPrice;
    /**
     * Stays null until setMeasureList or a deserializer assigns it, so a loop over getMeasureList
     * needs a null check first.
     */
    public List<MeasureListBean> measureList;

    public String getBrandName() {
        return brandName;
    }

    public String getColorID() {
        return colorID;
    }

    public String getColorName() {
        return colorName;
    }

    public int getColorNum() {
        return colorNum;
    }

    public String getMatCode() {
        return matCode;
    }

    public String getMatId() {
        return matId;
    }

    public String getMatName() {
        return matName;
    }

    public double getPrice() {
        return price;
    }

    public String getUrl() {
        return url;
    }

    public double getYouhuiPrice() {
        return youhuiPrice;
    }

    /**
     * Returns the stored list reference itself, so adding or removing entries through the result
     * changes this model's list too.
     */
    public List<MeasureListBean> getMeasureList() {
        return measureList;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setColorID(String colorID) {
        this.colorID = colorID;
    }

    public void setColorName(String colorName) {
        this.colorName = colorName;
    }

    public void setColorNum(int colorNum) {
        this.colorNum = colorNum;
    }

    public void setMatCode(String matCode) {
        this.matCode = matCode;
    }

    public void setMatId(String matId) {
        this.matId = matId;
    }

    public void setMatName(String matName) {
        this.matName = matName;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setYouhuiPrice(double youhuiPrice) {
        this.youhuiPrice = youhuiPrice;
    }

    public void setMeasureList(List<MeasureListBean> measureList) {
        this.measureList = measureList;
    }

    /**
     * One measure row of the goods. It is static, so it can be built without an outer
     * StockGoodsModel, and like the outer class it only stores values.
     */
    public static class MeasureListBean {
        public String fMeasureDetailID;
        public String fMeasureID;
        public String fMeasureTypeID;
        public String fMeasureTypeValue;
        /**
         * The int fields fNum, fSeq and orderTotal default to 0 when never set, so 0 cannot be
         * told apart from a missing value.
         */
        public int fNum;
        public int fSeq;
        public int orderTotal;

        public String getFMeasureDetailID() {
            return fMeasureDetailID;
        }

        public String getFMeasureID() {
            return fMeasureID;
        }

        public String getFMeasureTypeID() {
            return fMeasureTypeID;
        }

        public String getFMeasureTypeValue() {
            return fMeasureTypeValue;
        }

        public int getFNum() {
            return fNum;
        }

        public int getFSeq() {
            return fSeq;
        }

        public int getOrderTotal() {
            return orderTotal;
        }

        public void setFMeasureDetailID(String fMeasureDetailID) {
            this.fMeasureDetailID = fMeasureDetailID;
        }

        public void setFMeasureID(String fMeasureID) {
            this.fMeasureID = fMeasureID;
        }

        public void setFMeasureTypeID(String fMeasureTypeID) {
            this.fMeasureTypeID = fMeasureTypeID;
        }

        public void setFMeasureTypeValue(String fMeasureTypeValue) {
            this.fMeasureTypeValue = fMeasureTypeValue;
        }

        public void setFNum(int fNum) {
            this.fNum = fNum;
        }

        public void setFSeq(int fSeq) {
            this.fSeq = fSeq;
        }

        public void setOrderTotal(int orderTotal) {
            this.orderTotal = orderTotal;
        }
    }
}
