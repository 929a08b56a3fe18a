/*
 * Holds the detail of an after-service order: contact name and phone, backAddress, reason, an int
 * orderStatus, a double totalRefund, a returned-product count, picture strings and a product list.
 * Each product carries colour, material and price fields plus its own list of measure entries, so
 * the data forms a tree of order, then products, then measures. Every field is public and every
 * accessor only reads or writes its field, so direct access and accessor calls are
 * interchangeable.
 */
package com.teldalio.kid.market.app.entity;

import java.util.List;

public class AfterServiceOrderDetail {

    public String backAddress;
    /**
     * backProductCount is stored on its own and is not computed from proList, so the two can
     * disagree unless whoever fills the object keeps them in step.
     */
    public int backProductCount;
    public String name;
    public int orderStatus;
    public String phone;
    public String reason;
    /**
     * totalRefund is a binary double, so a value such as 0.1 is held only approximately; round
     * before showing or comparing it.
     */
    public double totalRefund;
    /**
     * pics and proList are null on a new instance, and their setters store the caller's list
     * reference without copying, so later changes to that list show through here.
     */
    public List<String> pics;
    public List<ProListBean> proList;

    public String getBackAddress() {
        return backAddress;
    }

    public int getBackProductCount() {
        return backProductCount;
    }

    public String getName() {
        return name;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public String getPhone() {
        return phone;
    }

    public List<String> getPics() {
        return pics;
    }

    public List<ProListBean> getProList() {
        return proList;
    }

    public String getReason() {
        return reason;
    }

    public double getTotalRefund() {
        return totalRefund;
    }

    public void setBackAddress(String backAddress) {
        this.backAddress = backAddress;
    }

    public void setBackProductCount(int backProductCount) {
        this.backProductCount = backProductCount;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPics(List<String> pics) {
        this.pics = pics;
    }

    public void setProList(List<ProListBean> proList) {
        this.proList = proList;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setTotalRefund(double totalRefund) {
        this.totalRefund = totalRefund;
    }

    /**
     * One product line of the order; being static, it can be built without an enclosing
     * AfterServiceOrderDetail.
     */
    public static class ProListBean {

        public String colorID;
        public String colorName;
        public String matCode;
        public String matId;
        public String matName;
        public double price;
        public String url;
        /**
         * measureList is null until set and keeps whatever list reference setMeasureList was
         * given.
         */
        public List<MeasureListBean> measureList;

        public String getColorID() {
            return colorID;
        }

        public String getColorName() {
            return colorName;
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

        public List<MeasureListBean> getMeasureList() {
            return measureList;
        }

        public double getPrice() {
            return price;
        }

        public String getUrl() {
            return url;
        }

        public void setColorID(String colorID) {
            this.colorID = colorID;
        }

        public void setColorName(String colorName) {
            this.colorName = colorName;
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

        public void setMeasureList(List<MeasureListBean> measureList) {
            this.measureList = measureList;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        /**
         * One entry of a product's measureList, pairing the string fMeasureTypeValue with the int
         * fNum, which defaults to 0.
         */
        public static class MeasureListBean {

            public String fMeasureTypeValue;
            public int fNum;

            public String getFMeasureTypeValue() {
                return fMeasureTypeValue;
            }

            public int getFNum() {
                return fNum;
            }

            public void setFMeasureTypeValue(String fMeasureTypeValue) {
                this.fMeasureTypeValue = fMeasureTypeValue;
            }

            public void setFNum(int fNum) {
                this.fNum = fNum;
            }
        }
    }
}
