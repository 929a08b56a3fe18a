/*
 * Models a stock item as a three-level tree. The top level holds the item's own material, brand,
 * season, year, price and media fields. Inside it is a list of MyMatColorsBean colours, and inside
 * each colour is a list of StocksBean rows, one per measure type, each with a count. Reading stock
 * means walking myMatColors and then each colour's stocks. The nested classes are static, so a
 * colour or stock row can be created without an outer StockGoods instance.
 */
package com.teldalio.kid.market.app.entity;

import java.util.List;

public class StockGoods {

    public String fDetailDesc;
    public String fHomePicUrl;
    public String fMatBrandID;
    public String fMatBrandName;
    public String fMatCode;
    public String fMatID;
    public String fMatTitle;
    public String fMatTypeCode;
    public String fMeasureID;
    public String fMyMatID;
    /**
     * A double, so amounts are binary floating point: for example 0.1 + 0.2 gives
     * 0.30000000000000004. Totals built from fPrice may need rounding before display.
     */
    public double fPrice;
    public String fSeasonID;
    public String fSerialCode;
    public String fSexTypeID;
    public String fUnit;
    /**
     * Nothing here gives this or fHomePicUrl a default, so either can be null until set.
     */
    public String fVideoUrl;
    public String fYearID;
    /**
     * Null until set, because nothing here creates the list. Check it before iterating.
     */
    public List<MyMatColorsBean> myMatColors;

    public String getFDetailDesc() {
        return fDetailDesc;
    }

    public String getFHomePicUrl() {
        return fHomePicUrl;
    }

    public String getFMatBrandID() {
        return fMatBrandID;
    }

    public String getFMatBrandName() {
        return fMatBrandName;
    }

    public String getFMatCode() {
        return fMatCode;
    }

    public String getFMatID() {
        return fMatID;
    }

    public String getFMatTitle() {
        return fMatTitle;
    }

    public String getFMatTypeCode() {
        return fMatTypeCode;
    }

    public String getFMeasureID() {
        return fMeasureID;
    }

    public String getFMyMatID() {
        return fMyMatID;
    }

    public double getFPrice() {
        return fPrice;
    }

    public String getFSeasonID() {
        return fSeasonID;
    }

    public String getFSerialCode() {
        return fSerialCode;
    }

    public String getFSexTypeID() {
        return fSexTypeID;
    }

    public String getFUnit() {
        return fUnit;
    }

    public String getFVideoUrl() {
        return fVideoUrl;
    }

    public String getFYearID() {
        return fYearID;
    }

    public List<MyMatColorsBean> getMyMatColors() {
        return myMatColors;
    }

    public void setFDetailDesc(String fDetailDesc) {
        this.fDetailDesc = fDetailDesc;
    }

    public void setFHomePicUrl(String fHomePicUrl) {
        this.fHomePicUrl = fHomePicUrl;
    }

    public void setFMatBrandID(String fMatBrandID) {
        this.fMatBrandID = fMatBrandID;
    }

    public void setFMatBrandName(String fMatBrandName) {
        this.fMatBrandName = fMatBrandName;
    }

    public void setFMatCode(String fMatCode) {
        this.fMatCode = fMatCode;
    }

    public void setFMatID(String fMatID) {
        this.fMatID = fMatID;
    }

    public void setFMatTitle(String fMatTitle) {
        this.fMatTitle = fMatTitle;
    }

    public void setFMatTypeCode(String fMatTypeCode) {
        this.fMatTypeCode = fMatTypeCode;
    }

    public void setFMeasureID(String fMeasureID) {
        this.fMeasureID = fMeasureID;
    }

    public void setFMyMatID(String fMyMatID) {
        this.fMyMatID = fMyMatID;
    }

    public void setFPrice(double fPrice) {
        this.fPrice = fPrice;
    }

    public void setFSeasonID(String fSeasonID) {
        this.fSeasonID = fSeasonID;
    }

    public void setFSerialCode(String fSerialCode) {
        this.fSerialCode = fSerialCode;
    }

    public void setFSexTypeID(String fSexTypeID) {
        this.fSexTypeID = fSexTypeID;
    }

    public void setFUnit(String fUnit) {
        this.fUnit = fUnit;
    }

    public void setFVideoUrl(String fVideoUrl) {
        this.fVideoUrl = fVideoUrl;
    }

    public void setFYearID(String fYearID) {
        this.fYearID = fYearID;
    }

    /**
     * Replaces the whole list reference, so a caller that changes its list afterwards also changes
     * this object.
     */
    public void setMyMatColors(List<MyMatColorsBean> myMatColors) {
        this.myMatColors = myMatColors;
    }

    /**
     * One colour of the item, with its id, url, value and count. It also has fMyMatID and fMatID
     * fields named like the outer item's, plus per-measure stock rows.
     */
    public static class MyMatColorsBean {
        /**
         * fMatColorID : string
         * fMatColorUrl : string
         * fMyMatColorID : string
         * fMatColorValue : string
         * fNum : 0
         * fMyMatID : string
         * fMatID : string
         * stocks : [{"fMeasureTypeID":"string","fSeq":0,"fNum":0,"fMeasureTypeValue":"string"}]
         */

        public String fMatColorID;
        public String fMatColorUrl;
        public String fMyMatColorID;
        public String fMatColorValue;
        /**
         * A colour-level count kept apart from the fNum values in stocks. Nothing here adds up the
         * rows or checks that the two agree.
         */
        public int fNum;
        public String fMyMatID;
        public String fMatID;
        /**
         * Per-measure stock rows, kept in whatever order they were set. Each row's fSeq is a
         * separate value, and nothing here sorts by it.
         */
        public List<StocksBean> stocks;

        public String getFMatColorID() {
            return fMatColorID;
        }

        public String getFMatColorUrl() {
            return fMatColorUrl;
        }

        public String getFMatColorValue() {
            return fMatColorValue;
        }

        public String getFMatID() {
            return fMatID;
        }

        public String getFMyMatColorID() {
            return fMyMatColorID;
        }

        public String getFMyMatID() {
            return fMyMatID;
        }

        public int getFNum() {
            return fNum;
        }

        public List<StocksBean> getStocks() {
            return stocks;
        }

        public void setFMatColorID(String fMatColorID) {
            this.fMatColorID = fMatColorID;
        }

        public void setFMatColorUrl(String fMatColorUrl) {
            this.fMatColorUrl = fMatColorUrl;
        }

        public void setFMatColorValue(String fMatColorValue) {
            this.fMatColorValue = fMatColorValue;
        }

        public void setFMatID(String fMatID) {
            this.fMatID = fMatID;
        }

        public void setFMyMatColorID(String fMyMatColorID) {
            this.fMyMatColorID = fMyMatColorID;
        }

        public void setFMyMatID(String fMyMatID) {
            this.fMyMatID = fMyMatID;
        }

        public void setFNum(int fNum) {
            this.fNum = fNum;
        }

        public void setStocks(List<StocksBean> stocks) {
            this.stocks = stocks;
        }

        /**
         * One stock row under a colour: a measure type id and value, an fSeq number and a count.
         */
        public static class StocksBean {
            /**
             * fMeasureTypeID : string
             * fSeq : 0
             * fNum : 0
             * fMeasureTypeValue : string
             */

            public String fMeasureTypeID;
            /**
             * A plain int. This class does no ordering based on it.
             */
            public int fSeq;
            /**
             * The count for this one measure type. As an int it holds values up to 2147483647, and
             * it can be negative if set that way.
             */
            public int fNum;
            public String fMeasureTypeValue;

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
        }
    }
}
