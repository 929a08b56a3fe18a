/*
 * Plain holder for a generated order: ids and codes, amounts, recipient and contact data, delivery
 * and logistics data, timestamps, status and the brands it contains. Every member is a public
 * field with a matching getter and setter. No method does more than read or assign, so callers can
 * use either the fields or the accessors.
 */
package com.teldalio.kid.market.app.entity;

import java.util.ArrayList;

/**
 * 生成订单
 */

public class OrderModel {

    public String fOrderID;
    public String fTitle;
    /**
     * fAmount, freight and fTotalAmount are Strings, not numbers. Any sum or comparison needs
     * parsing first, and parsing throws on null or non-numeric text.
     */
    public String fAmount;
    public String freight;
    public String fTotalAmount;
    public String fAddress;
    public String fRecipient;
    public String fMobile;
    public String fRemark;
    public String fDeliveryID;
    public String fDeliveryName;
    public String fLogisticsCode;
    /**
     * fPayTime, fDeliveryTime and fCreateTime are kept as raw strings; no format is parsed or
     * checked here.
     */
    public String fPayTime;
    public String fDeliveryTime;
    public String fCreateTime;
    public String fSerialCode;
    public String fOrderCode;
    /**
     * A boxed Integer, so it may be null when no status is present. Unboxing it while null throws
     * NullPointerException, so check for null before comparing it with an int.
     */
    public Integer fOrderStatus;
    public String fUserID;
    /**
     * Declared as the concrete ArrayList type, so setBrands accepts only ArrayList instances. The
     * setter stores the given list by reference.
     */
    public ArrayList<BrandsBean> brands;

    public String getfOrderID() {
        return fOrderID;
    }

    public void setfOrderID(String fOrderID) {
        this.fOrderID = fOrderID;
    }

    public String getfTitle() {
        return fTitle;
    }

    public void setfTitle(String fTitle) {
        this.fTitle = fTitle;
    }

    public String getfAmount() {
        return fAmount;
    }

    public void setfAmount(String fAmount) {
        this.fAmount = fAmount;
    }

    public String getFreight() {
        return freight;
    }

    public void setFreight(String freight) {
        this.freight = freight;
    }

    public String getfTotalAmount() {
        return fTotalAmount;
    }

    public void setfTotalAmount(String fTotalAmount) {
        this.fTotalAmount = fTotalAmount;
    }

    public String getfAddress() {
        return fAddress;
    }

    public void setfAddress(String fAddress) {
        this.fAddress = fAddress;
    }

    public String getfRecipient() {
        return fRecipient;
    }

    public void setfRecipient(String fRecipient) {
        this.fRecipient = fRecipient;
    }

    public String getfMobile() {
        return fMobile;
    }

    public void setfMobile(String fMobile) {
        this.fMobile = fMobile;
    }

    public String getfRemark() {
        return fRemark;
    }

    public void setfRemark(String fRemark) {
        this.fRemark = fRemark;
    }

    public String getfDeliveryID() {
        return fDeliveryID;
    }

    public void setfDeliveryID(String fDeliveryID) {
        this.fDeliveryID = fDeliveryID;
    }

    public String getfDeliveryName() {
        return fDeliveryName;
    }

    public void setfDeliveryName(String fDeliveryName) {
        this.fDeliveryName = fDeliveryName;
    }

    public String getfLogisticsCode() {
        return fLogisticsCode;
    }

    public void setfLogisticsCode(String fLogisticsCode) {
        this.fLogisticsCode = fLogisticsCode;
    }

    public String getfPayTime() {
        return fPayTime;
    }

    public void setfPayTime(String fPayTime) {
        this.fPayTime = fPayTime;
    }

    public String getfDeliveryTime() {
        return fDeliveryTime;
    }

    public void setfDeliveryTime(String fDeliveryTime) {
        this.fDeliveryTime = fDeliveryTime;
    }

    public String getfCreateTime() {
        return fCreateTime;
    }

    public void setfCreateTime(String fCreateTime) {
        this.fCreateTime = fCreateTime;
    }

    public String getfSerialCode() {
        return fSerialCode;
    }

    public void setfSerialCode(String fSerialCode) {
        this.fSerialCode = fSerialCode;
    }

    public String getfOrderCode() {
        return fOrderCode;
    }

    public void setfOrderCode(String fOrderCode) {
        this.fOrderCode = fOrderCode;
    }

    public Integer getfOrderStatus() {
        return fOrderStatus;
    }

    public void setfOrderStatus(Integer fOrderStatus) {
        this.fOrderStatus = fOrderStatus;
    }

    public String getfUserID() {
        return fUserID;
    }

    public void setfUserID(String fUserID) {
        this.fUserID = fUserID;
    }

    public ArrayList<BrandsBean> getBrands() {
        return brands;
    }

    public void setBrands(ArrayList<BrandsBean> brands) {
        this.brands = brands;
    }

}
