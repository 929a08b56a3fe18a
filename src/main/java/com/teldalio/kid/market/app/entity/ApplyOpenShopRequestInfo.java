/*
 * Holds nine string fields about a shop: address text with separate province, city and area parts,
 * plus shopId, shopName, shopPosition, shopUrl and weixinCode. It implements no serialization
 * interface and has only the implicit no-argument constructor, so every field starts as null and
 * stays null until its setter is called or the public field is assigned. Accessors only read or
 * write the matching field and do no validation or trimming.
 */
package com.teldalio.kid.market.app.entity;

public class ApplyOpenShopRequestInfo {
    /**
     * shopAddress : string
     * shopAddressArea : string
     * shopAddressCity : string
     * shopAddressProvince : string
     * shopId : string
     * shopName : string
     * shopPosition : string
     * shopUrl : string
     * weixinCode : string
     */

    public String shopAddress;
    public String shopAddressArea;
    public String shopAddressCity;
    public String shopAddressProvince;
    /**
     * shopId is a String rather than a number, so it is compared and passed on as text.
     */
    public String shopId;
    public String shopName;
    public String shopPosition;
    public String shopUrl;
    /**
     * weixinCode is kept verbatim; nothing in this class checks that it is non-empty.
     */
    public String weixinCode;

    public String getShopAddress() {
        return shopAddress;
    }

    public String getShopAddressArea() {
        return shopAddressArea;
    }

    public String getShopAddressCity() {
        return shopAddressCity;
    }

    public String getShopAddressProvince() {
        return shopAddressProvince;
    }

    public String getShopId() {
        return shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public String getShopPosition() {
        return shopPosition;
    }

    public String getShopUrl() {
        return shopUrl;
    }

    public String getWeixinCode() {
        return weixinCode;
    }

    public void setShopAddress(String shopAddress) {
        this.shopAddress = shopAddress;
    }

    public void setShopAddressArea(String shopAddressArea) {
        this.shopAddressArea = shopAddressArea;
    }

    public void setShopAddressCity(String shopAddressCity) {
        this.shopAddressCity = shopAddressCity;
    }

    public void setShopAddressProvince(String shopAddressProvince) {
        this.shopAddressProvince = shopAddressProvince;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setShopPosition(String shopPosition) {
        this.shopPosition = shopPosition;
    }

    public void setShopUrl(String shopUrl) {
        this.shopUrl = shopUrl;
    }

    public void setWeixinCode(String weixinCode) {
        this.weixinCode = weixinCode;
    }
}
