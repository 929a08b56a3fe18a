/*
 * Holds one distribution order as public boxed fields with plain getters and setters, and exposes
 * them through IDistributionOrder under other names. orderCode serves as the order serial,
 * userNickName and userAvatar as the member's name and profile, orderPrice as the total amount and
 * commission as the income amount. The numeric order ID is handed out as text. The up to three
 * material image URLs are gathered into a list that skips blank entries.
 */
package com.teldalio.kid.market.app.entity.imp;

import android.text.TextUtils;

import com.teldalio.kid.market.app.entity.IDistributionOrder;

import java.util.ArrayList;
import java.util.List;

public class DistributionOrder implements IDistributionOrder{
    /**
     * Boxed values stay null until set; each interface getter passes that null through unchanged,
     * except the two that convert their value.
     */
    public Double actualPrice;

    public Double commission;

    public String createTime;

    public String matImageUrl1;

    public String matImageUrl2;

    public String matImageUrl3;

    public String orderCode;

    public Integer orderId;

    public Double orderPrice;

    public Integer orderStatus;

    public String userAvatar;

    public String userNickName;

    public Double getActualPrice() {
        return actualPrice;
    }

    public void setActualPrice(Double actualPrice) {
        this.actualPrice = actualPrice;
    }

    public Double getCommission() {
        return commission;
    }

    public void setCommission(Double commission) {
        this.commission = commission;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getMatImageUrl1() {
        return matImageUrl1;
    }

    public void setMatImageUrl1(String matImageUrl1) {
        this.matImageUrl1 = matImageUrl1;
    }

    public String getMatImageUrl2() {
        return matImageUrl2;
    }

    public void setMatImageUrl2(String matImageUrl2) {
        this.matImageUrl2 = matImageUrl2;
    }

    public String getMatImageUrl3() {
        return matImageUrl3;
    }

    public void setMatImageUrl3(String matImageUrl3) {
        this.matImageUrl3 = matImageUrl3;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public void setOrderId(Integer orderId) {
        this.orderId = orderId;
    }

    public Double getOrderPrice() {
        return orderPrice;
    }

    public void setOrderPrice(Double orderPrice) {
        this.orderPrice = orderPrice;
    }

    public void setOrderStatus(Integer orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public String getUserNickName() {
        return userNickName;
    }

    public void setUserNickName(String userNickName) {
        this.userNickName = userNickName;
    }

    @Override
    public String getOrderSerial() {
        return orderCode;
    }

    /**
     * The Integer is unboxed to int here, so orderStatus must be set first or this throws
     * NullPointerException.
     */
    @Override
    public int getOrderStatus() {
        return orderStatus;
    }

    /**
     * String concatenation turns an unset orderId into the four-letter text "null" rather than
     * returning null.
     */
    @Override
    public String getOrderId() {
        return orderId+"";
    }

    @Override
    public String getVipName() {
        return userNickName;
    }

    @Override
    public String getVipProfile() {
        return userAvatar;
    }

    @Override
    public String getOrderCreateTime() {
        return createTime;
    }

    @Override
    public Double getOrderTotalAmount() {
        return orderPrice;
    }

    @Override
    public Double getIncomeAmount() {
        return commission;
    }

    /**
     * A fresh list is built on every call, in slot order 1, 2, 3. TextUtils.isEmpty drops both
     * null and "" slots, so URLs of "a", null and "c" yield ["a", "c"], and an order with no
     * images gives an empty list, never null.
     */
    @Override
    public List<String> getOrderGoodsPics() {
        List<String> list = new ArrayList<>();
        if(!TextUtils.isEmpty(matImageUrl1)){
            list.add(matImageUrl1);
        }
        if(!TextUtils.isEmpty(matImageUrl2)){
            list.add(matImageUrl2);
        }
        if(!TextUtils.isEmpty(matImageUrl3)){
            list.add(matImageUrl3);
        }
        return list;
    }
}
