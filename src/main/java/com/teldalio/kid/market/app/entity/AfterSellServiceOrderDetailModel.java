/*
 * Holds one after-sale record and its products as a plain object that is not Parcelable, with
 * public fields and getter and setter pairs. The top level carries totals, contact fields, order
 * identifiers, a status code and image references, both as three separate URL fields and as a pics
 * list. proList holds ProListBean entries, each describing one product with prices and its own
 * measureList of MeasureListBean. No constructor is declared, so a fresh instance has 0 or 0.0 in
 * numeric fields and null in every reference, lists included. Lists are stored and returned by
 * reference, so changes made through a returned list show in the object.
 */
package com.teldalio.kid.market.app.entity;

import java.util.List;

public class AfterSellServiceOrderDetailModel {

    /**
     * A double amount, so it follows binary floating point; a sum of item prices may not equal it
     * exactly.
     */
    public double afterTotalPrice;
    public String reason;
    public int afterCount;
    public String backAddress;
    /**
     * An int here, while AfterSellServiceOrderModel holds a field of the same name as a String, so
     * values moved between the two need converting.
     */
    public int afterServiceId;
    public String afterCode;
    public String name;
    /**
     * Kept as a raw int; no constants or checks in this class limit its range.
     */
    public int orderStatus;
    public String phone;
    public String orderCode;
    /**
     * A String, alongside the int afterServiceId, so the two identifiers are not interchangeable
     * in type.
     */
    public String orderId;
    /**
     * Three fixed URL slots sit beside the pics list. Nothing in this class copies between them,
     * so filling one leaves the other unchanged.
     */
    public String afterServiceUrl1;
    public String afterServiceUrl2;
    public String afterServiceUrl3;
    public List<String> pics;
    public List<ProListBean> proList;


    public String getAfterServiceUrl1() {
        return afterServiceUrl1;
    }

    public void setAfterServiceUrl1(String afterServiceUrl1) {
        this.afterServiceUrl1 = afterServiceUrl1;
    }

    public String getAfterServiceUrl2() {
        return afterServiceUrl2;
    }

    public void setAfterServiceUrl2(String afterServiceUrl2) {
        this.afterServiceUrl2 = afterServiceUrl2;
    }

    public String getAfterServiceUrl3() {
        return afterServiceUrl3;
    }

    public void setAfterServiceUrl3(String afterServiceUrl3) {
        this.afterServiceUrl3 = afterServiceUrl3;
    }

    /**
     * Returns the stored list itself, so it is null until set, and edits to it change this object.
     */
    public List<String> getPics() {
        return pics;
    }

    public void setPics(List<String> pics) {
        this.pics = pics;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public double getAfterTotalPrice() {
        return afterTotalPrice;
    }

    public void setAfterTotalPrice(double afterTotalPrice) {
        this.afterTotalPrice = afterTotalPrice;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public int getAfterCount() {
        return afterCount;
    }

    public void setAfterCount(int afterCount) {
        this.afterCount = afterCount;
    }

    public String getBackAddress() {
        return backAddress;
    }

    public void setBackAddress(String backAddress) {
        this.backAddress = backAddress;
    }

    public int getAfterServiceId() {
        return afterServiceId;
    }

    public void setAfterServiceId(int afterServiceId) {
        this.afterServiceId = afterServiceId;
    }

    public String getAfterCode() {
        return afterCode;
    }

    public void setAfterCode(String afterCode) {
        this.afterCode = afterCode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }


    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public List<ProListBean> getProList() {
        return proList;
    }

    public void setProList(List<ProListBean> proList) {
        this.proList = proList;
    }

    /**
     * One product in the record. price and youhuiPrice are separate doubles with no relation
     * enforced here, and fNum is a plain int count.
     */
    public static class ProListBean {

        public String brandName;
        public String matId;
        public String colorID;
        public String matName;
        public String colorName;
        public String matCode;
        public int fNum;
        public double price;
        public double youhuiPrice;
        public String url;
        /**
         * Null until set, like every list in these classes.
         */
        public List<MeasureListBean> measureList;

        public String getBrandName() {
            return brandName;
        }

        public void setBrandName(String brandName) {
            this.brandName = brandName;
        }

        public String getMatId() {
            return matId;
        }

        public void setMatId(String matId) {
            this.matId = matId;
        }

        public String getColorID() {
            return colorID;
        }

        public void setColorID(String colorID) {
            this.colorID = colorID;
        }

        public String getMatName() {
            return matName;
        }

        public void setMatName(String matName) {
            this.matName = matName;
        }

        public String getColorName() {
            return colorName;
        }

        public void setColorName(String colorName) {
            this.colorName = colorName;
        }

        public String getMatCode() {
            return matCode;
        }

        public void setMatCode(String matCode) {
            this.matCode = matCode;
        }

        public int getFNum() {
            return fNum;
        }

        public void setFNum(int fNum) {
            this.fNum = fNum;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public double getYouhuiPrice() {
            return youhuiPrice;
        }

        public void setYouhuiPrice(double youhuiPrice) {
            this.youhuiPrice = youhuiPrice;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public List<MeasureListBean> getMeasureList() {
            return measureList;
        }

        public void setMeasureList(List<MeasureListBean> measureList) {
            this.measureList = measureList;
        }

        /**
         * Measure line for a product. Its field names are all lower case, unlike fSeq, fNum and
         * fMeasureTypeValue in the Parcelable measure beans, so code moving data between them must
         * map each field by hand.
         */
        public static class MeasureListBean {

            public int fseq;
            public int fnum;
            public String fmeasuretypevalue;
            public int getFseq() {
                return fseq;
            }

            public void setFseq(int fseq) {
                this.fseq = fseq;
            }

            public int getFnum() {
                return fnum;
            }

            public void setFnum(int fnum) {
                this.fnum = fnum;
            }

            public String getFmeasuretypevalue() {
                return fmeasuretypevalue;
            }

            public void setFmeasuretypevalue(String fmeasuretypevalue) {
                this.fmeasuretypevalue = fmeasuretypevalue;
            }


        }
    }
}
