/*
 * Carries the details of one order as public fields, one per key in the sample listing below plus
 * some user and shop fields after it, each with a getter and a setter. No method computes, checks
 * or converts anything. Every accessor reads or writes its field directly, so assigning a field
 * and calling its setter have the same effect. Numbers are boxed as Integer or Double, so a key
 * that is absent or null stays null, as many are in the sample. Times are kept as the text
 * received rather than parsed.
 */
package com.teldalio.kid.market.app.entity;

/**
 * com.teldalio.kid.market.app.entity
 */

public class DistributionOrderDetailInfo {

    /**
     * backPrice : null
     * backRemark : null
     * backStatus : 0
     * cityName : 朝陽區
     * createTime : 2018-07-13 17:48:53.0
     * deliveryMode : null
     * deliveryTime : null
     * districtName : 北京市
     * freight : null
     * isFenpei : null
     * logisticsBianma : null
     * logisticsCode : null
     * matImageUrl1 :
     * matImageUrl2 : null
     * matImageUrl3 : null
     * memberDiscount : null
     * modifiedUserId : null
     * orderCode : 2018071317485648123
     * orderId : 37
     * orderNum : 2
     * orderPrice : 0.01
     * orderStatus : 1
     * orderType : 0
     * payTime : 2018-07-13 17:48:53.0
     * payType : 2
     * proviceName : 北京
     * recipient :
     * recipientAddress :
     * recipientPhone :
     * relShopName :
     * relUserAvatar :
     * remark : 麻利整出來
     * shopId : 2
     * shopName :
     * totalMemberRemissionPrice : 0
     * totalShareDiscountPrice : 0
     * tradeNo :
     * userAvatar :
     * userNickName :
     * vid : null
     * vidPrice : null
     */

    public Integer backPrice;
    /**
     * Null in the sample while backStatus is 0, so code that shows it must accept null as well as
     * an empty string; nothing here supplies a default.
     */
    public String backRemark;
    /**
     * An Integer code with no constants or range check in this class. Comparing it with == against
     * an int unboxes it, which throws NullPointerException when the field was never set.
     */
    public Integer backStatus;
    public String cityName;
    /**
     * Stored as raw text, which in the sample ends in a fractional-second part of .0. payTime has
     * the same form, so any parser applied to either must accept that suffix.
     */
    public String createTime;
    public String deliveryMode;
    public String deliveryTime;
    public String districtName;
    /**
     * A Double, null in the sample; adding it to orderPrice or actualPrice unboxes it and fails
     * with NullPointerException unless null is checked first.
     */
    public Double freight;
    /**
     * An Integer, not a boolean, despite its prefix, and its getter is getIsFenpei rather than an
     * is-style name. Test it against a value with equals, since it may be null.
     */
    public Integer isFenpei;
    public String logisticsBianma;
    public String logisticsCode;
    /**
     * The three image fields are separate strings, not a list. In the sample the first is empty
     * and the other two are null, so readers receive both states.
     */
    public String matImageUrl1;
    public String matImageUrl2;
    public String matImageUrl3;
    /**
     * An Integer, while the totals further down are Double; mixing them in one expression unboxes
     * this value and widens it to double.
     */
    public Integer memberDiscount;
    public String modifiedUserId;
    /**
     * Kept as a String because the sample value has 19 digits, well past the int maximum of
     * 2147483647, so it could not be held in an Integer such as orderId, which is a separate
     * identifier.
     */
    public String orderCode;
    public Integer orderId;
    public Integer orderNum;
    public Double orderPrice;
    /**
     * Like orderType and payType, an Integer code stored as received. This class defines no values
     * for it, so whatever number the source sends is kept unchanged.
     */
    public Integer orderStatus;
    public Integer orderType;
    public String payTime;
    public Integer payType;
    /**
     * The spelling proviceName is repeated in getProviceName and setProviceName; renaming the
     * field or either accessor alone breaks the match with the key named in the sample above.
     */
    public String proviceName;
    public String recipient;//收貨人
    public String recipientAddress;
    public String recipientPhone;
    public String relShopName;
    public String relUserAvatar;
    public String remark;
    /**
     * A String even though the sample value is 2. shopUserId, userId, relShopId and relUserId are
     * Strings too, so compare these ids with equals, not ==, which only tests for the same object.
     */
    public String shopId;
    public String shopName;
    /**
     * A Double, 0 in the sample rather than null, unlike memberDiscount; nothing here adds it to
     * or subtracts it from any price.
     */
    public Double totalMemberRemissionPrice;
    public Double totalShareDiscountPrice;
    public String tradeNo;
    public String userAvatar;
    public String userNickName;
    public Integer vid;
    public Integer vidPrice;
    public String relShopId;
    public String relUserId;
    public String relUserNickName;
    /**
     * Held apart from orderPrice and the two discount totals, and no method relates them. Whatever
     * fills this object must supply the final figure itself and keep it consistent.
     */
    public Double actualPrice;
    public String relUserPhone;
    public String userId;
    public String userPhone;
    public String shopUserId;

    /**
     * Getters return the stored reference with no default, so a field that was never set or
     * arrived as null comes back null.
     */
    public String getShopUserId() {
        return shopUserId;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public String getUserId() {
        return userId;
    }

    public String getRelUserPhone() {
        return relUserPhone;
    }

    public String getRelUserNickName() {
        return relUserNickName;
    }

    public String getRelShopId() {
        return relShopId;
    }

    public String getRelUserId() {
        return relUserId;
    }

    public Double getActualPrice() {
        return actualPrice;
    }

    public void setActualPrice(Double actualPrice) {
        this.actualPrice = actualPrice;
    }

    public Integer getBackPrice() {
        return this.backPrice;
    }

    public String getBackRemark() {
        return this.backRemark;
    }

    public Integer getBackStatus() {
        return this.backStatus;
    }

    public String getCityName() {
        return this.cityName;
    }

    public String getCreateTime() {
        return this.createTime;
    }

    public String getDeliveryMode() {
        return this.deliveryMode;
    }

    public String getDeliveryTime() {
        return this.deliveryTime;
    }

    public String getDistrictName() {
        return this.districtName;
    }

    public Double getFreight() {
        return this.freight;
    }

    public Integer getIsFenpei() {
        return this.isFenpei;
    }

    public String getLogisticsBianma() {
        return this.logisticsBianma;
    }

    public String getLogisticsCode() {
        return this.logisticsCode;
    }

    public String getMatImageUrl1() {
        return this.matImageUrl1;
    }

    public String getMatImageUrl2() {
        return this.matImageUrl2;
    }

    public String getMatImageUrl3() {
        return this.matImageUrl3;
    }

    public Integer getMemberDiscount() {
        return this.memberDiscount;
    }

    public String getModifiedUserId() {
        return this.modifiedUserId;
    }

    public String getOrderCode() {
        return this.orderCode;
    }

    public Integer getOrderId() {
        return this.orderId;
    }

    public Integer getOrderNum() {
        return this.orderNum;
    }

    public Double getOrderPrice() {
        return this.orderPrice;
    }

    public Integer getOrderStatus() {
        return this.orderStatus;
    }

    public Integer getOrderType() {
        return this.orderType;
    }

    public String getPayTime() {
        return this.payTime;
    }

    public Integer getPayType() {
        return this.payType;
    }

    public String getProviceName() {
        return this.proviceName;
    }

    public String getRecipient() {
        return this.recipient;
    }

    public String getRecipientAddress() {
        return this.recipientAddress;
    }

    public String getRecipientPhone() {
        return this.recipientPhone;
    }

    public String getRelShopName() {
        return this.relShopName;
    }

    public String getRelUserAvatar() {
        return this.relUserAvatar;
    }

    public String getRemark() {
        return this.remark;
    }

    public String getShopId() {
        return this.shopId;
    }

    public String getShopName() {
        return this.shopName;
    }

    public Double getTotalMemberRemissionPrice() {
        return this.totalMemberRemissionPrice;
    }

    public Double getTotalShareDiscountPrice() {
        return this.totalShareDiscountPrice;
    }

    public String getTradeNo() {
        return this.tradeNo;
    }

    public String getUserAvatar() {
        return this.userAvatar;
    }

    public String getUserNickName() {
        return this.userNickName;
    }

    public Integer getVid() {
        return this.vid;
    }

    public Integer getVidPrice() {
        return this.vidPrice;
    }

    /**
     * Setters store the argument unchecked, including null or a negative amount, and change
     * nothing else, so no other field is recomputed when a price is set.
     */
    public void setBackPrice(Integer backPrice) {
        this.backPrice = backPrice;
    }

    public void setBackRemark(String backRemark) {
        this.backRemark = backRemark;
    }

    public void setBackStatus(Integer backStatus) {
        this.backStatus = backStatus;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDeliveryMode(String deliveryMode) {
        this.deliveryMode = deliveryMode;
    }

    public void setDeliveryTime(String deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public void setFreight(Double freight) {
        this.freight = freight;
    }

    public void setIsFenpei(Integer isFenpei) {
        this.isFenpei = isFenpei;
    }

    public void setLogisticsBianma(String logisticsBianma) {
        this.logisticsBianma = logisticsBianma;
    }

    public void setLogisticsCode(String logisticsCode) {
        this.logisticsCode = logisticsCode;
    }

    public void setMatImageUrl1(String matImageUrl1) {
        this.matImageUrl1 = matImageUrl1;
    }

    public void setMatImageUrl2(String matImageUrl2) {
        this.matImageUrl2 = matImageUrl2;
    }

    public void setMatImageUrl3(String matImageUrl3) {
        this.matImageUrl3 = matImageUrl3;
    }

    public void setMemberDiscount(Integer memberDiscount) {
        this.memberDiscount = memberDiscount;
    }

    public void setModifiedUserId(String modifiedUserId) {
        this.modifiedUserId = modifiedUserId;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public void setOrderId(Integer orderId) {
        this.orderId = orderId;
    }

    public void setOrderNum(Integer orderNum) {
        this.orderNum = orderNum;
    }

    public void setOrderPrice(Double orderPrice) {
        this.orderPrice = orderPrice;
    }

    public void setOrderStatus(Integer orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setOrderType(Integer orderType) {
        this.orderType = orderType;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public void setPayType(Integer payType) {
        this.payType = payType;
    }

    public void setProviceName(String proviceName) {
        this.proviceName = proviceName;
    }

    public void setRecipient(String recipient) {
        this.recipient = recipient;
    }

    public void setRecipientAddress(String recipientAddress) {
        this.recipientAddress = recipientAddress;
    }

    public void setRecipientPhone(String recipientPhone) {
        this.recipientPhone = recipientPhone;
    }

    public void setRelShopName(String relShopName) {
        this.relShopName = relShopName;
    }

    public void setRelUserAvatar(String relUserAvatar) {
        this.relUserAvatar = relUserAvatar;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setTotalMemberRemissionPrice(Double totalMemberRemissionPrice) {
        this.totalMemberRemissionPrice = totalMemberRemissionPrice;
    }

    public void setTotalShareDiscountPrice(Double totalShareDiscountPrice) {
        this.totalShareDiscountPrice = totalShareDiscountPrice;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public void setUserNickName(String userNickName) {
        this.userNickName = userNickName;
    }

    public void setVid(Integer vid) {
        this.vid = vid;
    }

    public void setVidPrice(Integer vidPrice) {
        this.vidPrice = vidPrice;
    }

    public void setRelShopId(String relShopId) {
        this.relShopId = relShopId;
    }

    public void setRelUserId(String relUserId) {
        this.relUserId = relUserId;
    }

    public void setRelUserNickName(String relUserNickName) {
        this.relUserNickName = relUserNickName;
    }

    public void setRelUserPhone(String relUserPhone) {
        this.relUserPhone = relUserPhone;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public void setShopUserId(String shopUserId) {
        this.shopUserId = shopUserId;
    }
}
