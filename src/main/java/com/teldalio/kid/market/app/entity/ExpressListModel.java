/*
 * Describes one delivery record, with text fields for time, type, code, company, ids, names and
 * ship type, and int fields for counts, status, freight and the main-delivery flag, each with a
 * plain getter and setter. Nothing is parsed or checked, so the deliveryTime text is kept exactly
 * as sent.
 */
package com.teldalio.kid.market.app.entity;

/**
 * com.teldalio.kid.market.app.entity
 */

public class ExpressListModel {

    /**
     * deliveryTime : 1899-11-30 00:00:00.0
     * deliveryType : null
     * deliverydCode :
     * deliverydCompany : tiantian
     * deliverydCount : 0
     * deliverydId : 26
     * devleryStatus : 0
     * freight : 0
     * isMainDevlery : 0
     * orderId : 00000000000000000001
     * orderUserName :
     * referUserName :
     * shipType :
     */

    public String deliveryTime;
    /**
     * Null in the sample, so display code must allow null here as well as the empty strings seen
     * in deliverydCode and shipType.
     */
    public String deliveryType;
    public String deliverydCode;
    public String deliverydCompany;
    /**
     * The int fields here default to 0 when never set, unlike the boxed numbers in
     * DistributionOrderDetailInfo, so 0 also stands for an absent value.
     */
    public int deliverydCount;
    public String deliverydId;
    public int devleryStatus;
    /**
     * An int here, whereas DistributionOrderDetailInfo and FreightModel hold freight as Double, so
     * this class cannot store a fractional amount.
     */
    public int freight;
    public int isMainDevlery;
    /**
     * A String, which keeps the leading zeros of the 20-character sample value; parsed as a
     * number, that value would become 1.
     */
    public String orderId;
    public String orderUserName;
    public String referUserName;
    public String shipType;

    public String getDeliveryTime() {
        return deliveryTime;
    }

    public void setDeliveryTime(String deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    public String getDeliveryType() {
        return deliveryType;
    }

    public void setDeliveryType(String deliveryType) {
        this.deliveryType = deliveryType;
    }

    public String getDeliverydCode() {
        return deliverydCode;
    }

    public void setDeliverydCode(String deliverydCode) {
        this.deliverydCode = deliverydCode;
    }

    public String getDeliverydCompany() {
        return deliverydCompany;
    }

    public void setDeliverydCompany(String deliverydCompany) {
        this.deliverydCompany = deliverydCompany;
    }

    public int getDeliverydCount() {
        return deliverydCount;
    }

    public void setDeliverydCount(int deliverydCount) {
        this.deliverydCount = deliverydCount;
    }

    public String getDeliverydId() {
        return deliverydId;
    }

    public void setDeliverydId(String deliverydId) {
        this.deliverydId = deliverydId;
    }

    public int getDevleryStatus() {
        return devleryStatus;
    }

    public void setDevleryStatus(int devleryStatus) {
        this.devleryStatus = devleryStatus;
    }

    public int getFreight() {
        return freight;
    }

    public void setFreight(int freight) {
        this.freight = freight;
    }

    public int getIsMainDevlery() {
        return isMainDevlery;
    }

    public void setIsMainDevlery(int isMainDevlery) {
        this.isMainDevlery = isMainDevlery;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderUserName() {
        return orderUserName;
    }

    public void setOrderUserName(String orderUserName) {
        this.orderUserName = orderUserName;
    }

    public String getReferUserName() {
        return referUserName;
    }

    public void setReferUserName(String referUserName) {
        this.referUserName = referUserName;
    }

    public String getShipType() {
        return shipType;
    }

    public void setShipType(String shipType) {
        this.shipType = shipType;
    }
}
