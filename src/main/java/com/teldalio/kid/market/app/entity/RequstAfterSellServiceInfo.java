/*
 * Carries an after-sale request: order identifiers, a reason, a refund total, a returned-item
 * count, picture strings and a list of products, each product holding its own list of per-measure
 * quantities. All values are public fields with matching getters and setters that read and write
 * them directly, without validation. Unlike ReleaseGoodsModel, neither this class nor its nested
 * classes implement Serializable, so passing an instance to ObjectOutputStream.writeObject throws
 * NotSerializableException.
 */
package com.teldalio.kid.market.app.entity;

import java.util.List;

public class RequstAfterSellServiceInfo {

    public String orderCode;
    public String orderId;
    public String reason;
    /**
     * totalRefund and backProductCount are set independently; nothing here derives them from
     * proList or its measure counts, so adding or removing a product leaves both unchanged.
     */
    public double totalRefund;
    public int backProductCount;
    /**
     * pics holds plain strings; the list itself and any item may be null, since neither the setter
     * nor the getter checks.
     */
    public List<String> pics;
    public List<ProListBean> proList;

    public int getBackProductCount() {
        return backProductCount;
    }

    public void setBackProductCount(int backProductCount) {
        this.backProductCount = backProductCount;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public double getTotalRefund() {
        return totalRefund;
    }

    public void setTotalRefund(double totalRefund) {
        this.totalRefund = totalRefund;
    }

    public List<String> getPics() {
        return pics;
    }

    /**
     * Both list setters store the caller's reference rather than a copy, so the request shares the
     * list with whoever built it and later edits show through.
     */
    public void setPics(List<String> pics) {
        this.pics = pics;
    }

    public List<ProListBean> getProList() {
        return proList;
    }

    public void setProList(List<ProListBean> proList) {
        this.proList = proList;
    }

    /**
     * One product entry; as a static nested class it is built as new
     * RequstAfterSellServiceInfo.ProListBean() without any outer instance.
     */
    public static class ProListBean {

        public String matCode;
        public String brandName;
        public String colorName;
        public String colorID;
        public String matId;
        public int colorNum;
        public double price;
        public String url;
        /**
         * youhuiPrice sits beside price with no rule tying them; neither is checked to be
         * non-negative or to stay below the other.
         */
        public double youhuiPrice;
        public String matName;
        /**
         * measureList stays null until set, so code walking proList has to handle a null list as
         * well as an empty one.
         */
        public List<MeasureListBean> measureList;

        public String getBrandName() {
            return brandName;
        }

        public void setBrandName(String brandName) {
            this.brandName = brandName;
        }

        public String getColorID() {
            return colorID;
        }

        public void setColorID(String colorID) {
            this.colorID = colorID;
        }

        public String getColorName() {
            return colorName;
        }

        public void setColorName(String colorName) {
            this.colorName = colorName;
        }

        public int getColorNum() {
            return colorNum;
        }

        public void setColorNum(int colorNum) {
            this.colorNum = colorNum;
        }

        public String getMatCode() {
            return matCode;
        }

        public void setMatCode(String matCode) {
            this.matCode = matCode;
        }

        public String getMatId() {
            return matId;
        }

        public void setMatId(String matId) {
            this.matId = matId;
        }

        public List<MeasureListBean> getMeasureList() {
            return measureList;
        }

        public void setMeasureList(List<MeasureListBean> measureList) {
            this.measureList = measureList;
        }

        public String getMatName() {
            return matName;
        }

        public void setMatName(String matName) {
            this.matName = matName;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public double getYouhuiPrice() {
            return youhuiPrice;
        }

        public void setYouhuiPrice(double youhuiPrice) {
            this.youhuiPrice = youhuiPrice;
        }

        /**
         * Holds quantities for one measure detail; fNum and orderTotal are separate ints with no
         * check that one stays within the other, and both default to 0.
         */
        public static class MeasureListBean {

            public String fMeasureTypeValue;
            public String fMeasureTypeID;
            public String fMeasureID;
            public int fNum;
            /**
             * fSeq is stored as given; nothing here sorts measureList by it.
             */
            public int fSeq;
            public int orderTotal;
            public String fMeasureDetailID;

            public int getOrderTotal() {
                return orderTotal;
            }

            public void setOrderTotal(int orderTotal) {
                this.orderTotal = orderTotal;
            }

            public String getFMeasureTypeValue() {
                return fMeasureTypeValue;
            }

            public void setFMeasureTypeValue(String fMeasureTypeValue) {
                this.fMeasureTypeValue = fMeasureTypeValue;
            }

            public String getFMeasureTypeID() {
                return fMeasureTypeID;
            }

            public void setFMeasureTypeID(String fMeasureTypeID) {
                this.fMeasureTypeID = fMeasureTypeID;
            }

            public String getFMeasureID() {
                return fMeasureID;
            }

            public void setFMeasureID(String fMeasureID) {
                this.fMeasureID = fMeasureID;
            }

            public int getFNum() {
                return fNum;
            }

            public void setFNum(int fNum) {
                this.fNum = fNum;
            }

            public int getFSeq() {
                return fSeq;
            }

            public void setFSeq(int fSeq) {
                this.fSeq = fSeq;
            }

            public String getFMeasureDetailID() {
                return fMeasureDetailID;
            }

            public void setFMeasureDetailID(String fMeasureDetailID) {
                this.fMeasureDetailID = fMeasureDetailID;
            }
        }
    }
}
