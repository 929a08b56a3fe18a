/*
 * Holds one row of an after-sale order list as a plain object with public fields and accessor
 * pairs. It is not Parcelable and declares no constructor, so numbers start at 0 or 0.0 and
 * references at null. It serves as the item type of AfterSellServiceOrderListPageModel.
 */
package com.teldalio.kid.market.app.entity;

import java.util.List;

public class AfterSellServiceOrderModel {

    public String fBackOrderCode;
    public String deliverydCode;
    public String orderCode;
    public String createTime;
    public String fAddress;
    /**
     * Kept as a String here, while AfterSellServiceOrderDetailModel holds afterServiceId as an
     * int, so passing it between them needs a conversion.
     */
    public String afterServiceId;
    public String name;
    public String phone;
    /**
     * totalAmount is a double, while totalNum, fMatNum and fBrandNum are int counts; nothing here
     * checks that they agree with each other.
     */
    public double totalAmount;
    public int totalNum;
    public int fMatNum;
    public int fBrandNum;
    /**
     * A raw int with no range checks in this class.
     */
    public int fBackOrderStatus;

    /**
     * Stored and returned by reference, and null until set.
     */
    public List<String> productUrls;

    public String getDeliverydCode() {
        return deliverydCode;
    }

    public String getAfterServiceId() {
        return afterServiceId;
    }

    public void setAfterServiceId(String afterServiceId) {
        this.afterServiceId = afterServiceId;
    }

    public void setDeliverydCode(String deliverydCode) {
        this.deliverydCode = deliverydCode;
    }

    public String getFBackOrderCode() {
        return fBackOrderCode;
    }

    public void setFBackOrderCode(String fBackOrderCode) {
        this.fBackOrderCode = fBackOrderCode;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public int getFMatNum() {
        return fMatNum;
    }

    public void setFMatNum(int fMatNum) {
        this.fMatNum = fMatNum;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public int getFBrandNum() {
        return fBrandNum;
    }

    public void setFBrandNum(int fBrandNum) {
        this.fBrandNum = fBrandNum;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getFAddress() {
        return fAddress;
    }

    public void setFAddress(String fAddress) {
        this.fAddress = fAddress;
    }

    public int getFBackOrderStatus() {
        return fBackOrderStatus;
    }

    public void setFBackOrderStatus(int fBackOrderStatus) {
        this.fBackOrderStatus = fBackOrderStatus;
    }

    public List<String> getProductUrls() {
        return productUrls;
    }

    public void setProductUrls(List<String> productUrls) {
        this.productUrls = productUrls;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
