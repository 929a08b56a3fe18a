/*
 * Collects order header values such as discount rate, pay amount, type, status and remark. It also
 * holds a list of OrderDetailBean lines, whose colours are ColorBean entries with an id, a name
 * and a count. Callers fill it through setters or public fields. Nothing here computes the pay
 * amount from prices or checks that any details are present.
 */
package com.teldalio.kid.market.app.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 描述：提交档口订单request body
 * ==============================================
 */
public class KDOrderQueModel implements Serializable {

    /**
     * The discount rate and the pay amount are independent doubles; nothing here derives one from
     * the other or from the line prices.
     */
    public double fDiscountRate;
    public int fIsBluetooth;
    public int fKOrderType;
    /**
     * Status is an int in this body, whereas KDOrderModel reads fOrderStatus back as a String.
     */
    public int fOrderStatus;
    public double fPayAmount;
    public String fRemark;
    public String fUserBillingID;
    /**
     * Stays null until setOrderDetails is called or the field is assigned.
     */
    public List<OrderDetailBean> orderDetails;

    public List<OrderDetailBean> getOrderDetails() {
        return orderDetails;
    }

    public double getfDiscountRate() {
        return fDiscountRate;
    }

    public int getfIsBluetooth() {
        return fIsBluetooth;
    }

    public int getfKOrderType() {
        return fKOrderType;
    }

    public int getfOrderStatus() {
        return fOrderStatus;
    }

    public double getfPayAmount() {
        return fPayAmount;
    }

    public String getfRemark() {
        return fRemark;
    }

    public String getfUserBillingID() {
        return fUserBillingID;
    }

    public void setOrderDetails(List<OrderDetailBean> orderDetails) {
        this.orderDetails = orderDetails;
    }

    public void setfDiscountRate(double fDiscountRate) {
        this.fDiscountRate = fDiscountRate;
    }

    public void setfIsBluetooth(int fIsBluetooth) {
        this.fIsBluetooth = fIsBluetooth;
    }

    public void setfKOrderType(int fKOrderType) {
        this.fKOrderType = fKOrderType;
    }

    public void setfOrderStatus(int fOrderStatus) {
        this.fOrderStatus = fOrderStatus;
    }

    public void setfPayAmount(double fPayAmount) {
        this.fPayAmount = fPayAmount;
    }

    public void setfRemark(String fRemark) {
        this.fRemark = fRemark;
    }

    public void setfUserBillingID(String fUserBillingID) {
        this.fUserBillingID = fUserBillingID;
    }

    /**
     * One product line; unlike KDOrderModel's detail it has no detail id or order id, only product
     * fields, a price and its colours.
     */
    public static class OrderDetailBean implements Serializable {

        public List<ColorBean> colors;
        public String fMatCode;
        public String fMatID;
        public String fMatName;
        public String fMeasureName;
        /**
         * A primitive double, so an unset price stays 0 rather than null.
         */
        public double fPrice;

        public List<ColorBean> getColors() {
            return colors;
        }

        public String getfMatCode() {
            return fMatCode;
        }

        public String getfMatID() {
            return fMatID;
        }

        public String getfMatName() {
            return fMatName;
        }

        public String getfMeasureName() {
            return fMeasureName;
        }

        public double getfPrice() {
            return fPrice;
        }

        public void setColors(List<ColorBean> colors) {
            this.colors = colors;
        }

        public void setfMatCode(String fMatCode) {
            this.fMatCode = fMatCode;
        }

        public void setfMatID(String fMatID) {
            this.fMatID = fMatID;
        }

        public void setfMatName(String fMatName) {
            this.fMatName = fMatName;
        }

        public void setfMeasureName(String fMeasureName) {
            this.fMeasureName = fMeasureName;
        }

        public void setfPrice(double fPrice) {
            this.fPrice = fPrice;
        }
    }

    /**
     * Declared at the outer level rather than inside OrderDetailBean, so it is referenced as
     * KDOrderQueModel.ColorBean. It carries fMatColorID, where KDOrderModel's colour entry carries
     * detail ids instead.
     */
    public static class ColorBean  implements Serializable {

        public String fColorName;
        public String fMatColorID;
        /**
         * A colour entry built without setfNum carries a count of 0.
         */
        public int fNum;

        public String getfColorName() {
            return fColorName;
        }

        public String getfMatColorID() {
            return fMatColorID;
        }

        public int getfNum() {
            return fNum;
        }

        public void setfColorName(String fColorName) {
            this.fColorName = fColorName;
        }

        public void setfMatColorID(String fMatColorID) {
            this.fMatColorID = fMatColorID;
        }

        public void setfNum(int fNum) {
            this.fNum = fNum;
        }
    }
}
