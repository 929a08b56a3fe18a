/*
 * Mirrors an order together with its line items. The order carries codes, ids, counts, amounts and
 * a status string. Each OrderDetailsBean carries one product with its price and image, and each
 * ColorsBean splits that product into a colour name with an int fNum. All three levels implement
 * Serializable, so the whole tree can go through Java serialization together provided the lists it
 * holds are serializable. Fields are public and are mirrored by getters and setters that do no
 * checks; unset numbers stay 0 and unset references stay null.
 */
package com.teldalio.kid.market.app.entity;

import java.io.Serializable;
import java.util.List;

public class KDOrderModel implements Serializable {
    /**
     * Null until it is set, so callers that iterate it need a null check; toString leaves it out.
     */
    public List<OrderDetailsBean> orderDetails;

    /**
     * An int flag rather than a boolean; the request body in KDOrderQueModel carries a field with
     * the same name and type.
     */
    public int fIsBluetooth;
    public String fKOrderCode;
    public String fKOrderID;
    public String fCreateTime;
    /**
     * fMatNum and fNum are independent ints, and nothing here ties them to the size of
     * orderDetails or to the colour fNum values.
     */
    public int fMatNum;
    public int fNum;
    /**
     * Kept as a String here, while KDOrderQueModel holds fOrderStatus as an int, so comparing the
     * two needs a parse or conversion.
     */
    public String fOrderStatus;
    /**
     * The amounts are doubles, so sums of prices can carry binary rounding error; round them
     * before comparing or displaying.
     */
    public double fPayAmount;
    public String fRemark;
    public double fTotalAmount;
    public String fUserBillingID;
    public String fUserID;

    public List<OrderDetailsBean> getOrderDetails() {
        return orderDetails;
    }

    public int getFIsBluetooth() {
        return fIsBluetooth;
    }

    public String getFKOrderCode() {
        return fKOrderCode;
    }

    public String getFKOrderID() {
        return fKOrderID;
    }

    public int getFMatNum() {
        return fMatNum;
    }

    public int getFNum() {
        return fNum;
    }

    public String getFOrderStatus() {
        return fOrderStatus;
    }

    public double getFPayAmount() {
        return fPayAmount;
    }

    public String getFRemark() {
        return fRemark;
    }

    public double getFTotalAmount() {
        return fTotalAmount;
    }

    public String getFUserBillingID() {
        return fUserBillingID;
    }

    public String getFUserID() {
        return fUserID;
    }


    public void setOrderDetails(List<OrderDetailsBean> orderDetails) {
        this.orderDetails = orderDetails;
    }

    public void setFIsBluetooth(int fIsBluetooth) {
        this.fIsBluetooth = fIsBluetooth;
    }

    public void setFKOrderCode(String fKOrderCode) {
        this.fKOrderCode = fKOrderCode;
    }

    public void setFKOrderID(String fKOrderID) {
        this.fKOrderID = fKOrderID;
    }

    public void setFMatNum(int fMatNum) {
        this.fMatNum = fMatNum;
    }

    public void setFNum(int fNum) {
        this.fNum = fNum;
    }

    public void setFOrderStatus(String fOrderStatus) {
        this.fOrderStatus = fOrderStatus;
    }

    public void setFPayAmount(double fPayAmount) {
        this.fPayAmount = fPayAmount;
    }

    public void setFRemark(String fRemark) {
        this.fRemark = fRemark;
    }

    public void setFTotalAmount(double fTotalAmount) {
        this.fTotalAmount = fTotalAmount;
    }

    public void setFUserBillingID(String fUserBillingID) {
        this.fUserBillingID = fUserBillingID;
    }

    public void setFUserID(String fUserID) {
        this.fUserID = fUserID;
    }

    /**
     * The creation-time accessors use a lowercase f, unlike the other order accessors, and the
     * time is held as an unparsed String.
     */
    public void setfCreateTime(String fCreateTime) {
        this.fCreateTime = fCreateTime;
    }

    public String getfCreateTime() {
        return fCreateTime;
    }

    /**
     * Builds a one-line summary of every scalar field and quotes the String ones; the orderDetails
     * list is not included, so line items never appear in this text.
     */
    @Override
    public String toString() {
        return "KDOrderModel{" +
                "fIsBluetooth=" + fIsBluetooth +
                ", fKOrderCode='" + fKOrderCode + '\'' +
                ", fKOrderID='" + fKOrderID + '\'' +
                ", fCreateTime='" + fCreateTime + '\'' +
                ", fMatNum=" + fMatNum +
                ", fNum=" + fNum +
                ", fOrderStatus='" + fOrderStatus + '\'' +
                ", fPayAmount=" + fPayAmount +
                ", fRemark='" + fRemark + '\'' +
                ", fTotalAmount=" + fTotalAmount +
                ", fUserBillingID='" + fUserBillingID + '\'' +
                ", fUserID='" + fUserID + '\'' +
                '}';
    }

    /**
     * One product line in the order; its fKOrderID has the same name as the order-level field, and
     * its colour breakdown lives in colors.
     */
    public static class OrderDetailsBean implements Serializable {
        public List<ColorsBean> colors;
        public String fKOrderDetailID;
        public String fKOrderID;
        public String fMatCode;
        public String fMatID;
        public String fMatName;
        public String fMeasureName;
        /**
         * A per-line price as a double; this class has no count field, and counts appear only as
         * fNum in each ColorsBean.
         */
        public double fPrice;

        /**
         * The accessors for these two image fields use the lowercase getf/setf form, unlike the
         * other accessors in this class.
         */
        public String fMainUrl;
        public String fMainUrlType;

        public List<ColorsBean> getColors() {
            return colors;
        }

        public String getFKOrderDetailID() {
            return fKOrderDetailID;
        }

        public String getFKOrderID() {
            return fKOrderID;
        }

        public String getFMatCode() {
            return fMatCode;
        }

        public String getFMatID() {
            return fMatID;
        }

        public String getFMatName() {
            return fMatName;
        }

        public String getFMeasureName() {
            return fMeasureName;
        }

        public double getFPrice() {
            return fPrice;
        }

        public void setColors(List<ColorsBean> colors) {
            this.colors = colors;
        }

        public void setFKOrderDetailID(String fKOrderDetailID) {
            this.fKOrderDetailID = fKOrderDetailID;
        }

        public void setFKOrderID(String fKOrderID) {
            this.fKOrderID = fKOrderID;
        }

        public void setFMatCode(String fMatCode) {
            this.fMatCode = fMatCode;
        }

        public void setFMatID(String fMatID) {
            this.fMatID = fMatID;
        }

        public void setFMatName(String fMatName) {
            this.fMatName = fMatName;
        }

        public void setFMeasureName(String fMeasureName) {
            this.fMeasureName = fMeasureName;
        }

        public void setFPrice(double fPrice) {
            this.fPrice = fPrice;
        }

        public String getfMainUrl() {
            return fMainUrl;
        }

        public void setfMainUrl(String fMainUrl) {
            this.fMainUrl = fMainUrl;
        }

        public String getfMainUrlType() {
            return fMainUrlType;
        }

        public void setfMainUrlType(String fMainUrlType) {
            this.fMainUrlType = fMainUrlType;
        }

        /**
         * One colour entry whose int fNum defaults to 0; its fKOrderDetailID has the same name as
         * the parent detail's id field.
         */
        public static class ColorsBean implements  Serializable {
            public String fColorName;
            public String fKOrderDetailColorID;
            public String fKOrderDetailID;
            public int fNum;

            public String getFColorName() {
                return fColorName;
            }

            public String getFKOrderDetailColorID() {
                return fKOrderDetailColorID;
            }

            public String getFKOrderDetailID() {
                return fKOrderDetailID;
            }

            public int getFNum() {
                return fNum;
            }

            public void setFColorName(String fColorName) {
                this.fColorName = fColorName;
            }

            public void setFKOrderDetailColorID(String fKOrderDetailColorID) {
                this.fKOrderDetailColorID = fKOrderDetailColorID;
            }

            public void setFKOrderDetailID(String fKOrderDetailID) {
                this.fKOrderDetailID = fKOrderDetailID;
            }

            public void setFNum(int fNum) {
                this.fNum = fNum;
            }
        }
    }
}
