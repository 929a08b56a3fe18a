/*
 * Adapts one product entry of a shop list to the IWXShopMatModel interface, so shared list and
 * detail code can read title, price, income, sizes, colours, sales and cover through one set of
 * getters. Each interface method just returns one of this class's own fields, except for two.
 * getAllColores splits a comma-joined colour string into a list. getShareWXShopUrl builds a share
 * path from the signed-in account held by UserManager, falling back to UserManager's shop when
 * this entry carries no shopId. Unlike the entity classes around it, this one is not Parcelable.
 */
package com.teldalio.kid.market.app.entity;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.util.UserManager;

public class ShopMatListModel implements IWXShopMatModel {

    public String fMatID;
    public String fMatTitle;
    public String fVideoUrl;
    public String fMatCode;
    public String fMatBrandID;
    public String fMatBrandName;
    public String fSexTypeID;
    public String fMeasureID;
    public String fYearID;
    /**
     * fPrice and ygsr are boxed Doubles and may be null. getPrice and getIncomePrice pass them on
     * as Double, so a null only fails if a caller unboxes it.
     */
    public Double fPrice;
    public String fMeasure;
    public String colorNames;
    public String fMyMatID;
    public String fMatTypeCode;
    public String fUnit;
    public Double ygsr;
    public String fSeasonID;
    public String fSerialCode;
    public String fDetailDesc;
    public String fHomePicUrl;
    /**
     * A primitive int, so a missing sales count reads as 0 through getfSaleNum and sellCount.
     */
    public int fSaleNum;
    /**
     * When this is null or empty, getShareWXShopUrl uses the current user's shop id in its place.
     */
    public String shopId;

    @Override
    public String getTitle() {
        return getFMatTitle();
    }

    @Override
    public Double getPrice() {
        return getFPrice();
    }

    @Override
    public Double getIncomePrice() {
        return getYgsr();
    }

    @Override
    public String getMeasureRange() {
        return getFMeasure();
    }

    /**
     * Example: "red,blue" gives [red, blue], "red" gives [red], and null or "" gives an empty
     * list. String.split drops trailing empty pieces, so "red," gives [red], and it keeps spaces,
     * so "red, blue" gives [red,  blue]. Only the comma branch returns an Arrays.asList view,
     * which is fixed-size, so add or remove on that result throws UnsupportedOperationException;
     * the other two branches return an ArrayList that can grow.
     */
    @Override
    public List<String> getAllColores() {
        String colores = getColorNames();
        if(!TextUtils.isEmpty(colores)){
            if(colores.contains(",")){
                // getColorNames is read again here, and it returns the same value as the local
                // colores.
                return Arrays.asList(getColorNames().split(","));
            } else {
                List<String> color = new ArrayList<>();
                color.add(colores);
                return color;
            }
        }
        return new ArrayList<String>();
    }

    /**
     * Delegates to getfSaleNum, so the value is 0 when the sales count was never set.
     */
    @Override
    public int sellCount() {
        return getfSaleNum();
    }

    @Override
    public String getCorver() {
        return getFHomePicUrl();
    }

    /**
     * Returns a relative page path, not a full URL. For example, referral code R1, mat id 42 and
     * shop id 7 give
     * /pagesB/ProductDetails/MyProductDetails?referralCode=R1&matId=42&shopId=7&shareType=app&phoneType=Android.
     * The two fixed parameters at the end are always appended.
     */
    @Override
    public String getShareWXShopUrl() {
        AccountModel account = UserManager.getAccountModel();
        String shopID = getShopId();
        // TextUtils.isEmpty treats both null and "" as missing, so an empty string also triggers
        // the fallback to the user's shop.
        if(TextUtils.isEmpty(shopID)){
            shopID = UserManager.getShopInfo().getShopId();
        }
        return "/pagesB/ProductDetails/MyProductDetails?referralCode="+account.getReferralCode()+"&matId="+getFMatID()+"&shopId="+shopID+ "&shareType=app&phoneType=Android";
    }

    /**
     * The lower-case f in this name differs from the other accessors, and sellCount calls it by
     * this exact name.
     */
    public int getfSaleNum() {
        return fSaleNum;
    }

    public void setfSaleNum(int fSaleNum) {
        this.fSaleNum = fSaleNum;
    }

    public String getColorNames() {
        return colorNames;
    }

    public void setColorNames(String colorNames) {
        this.colorNames = colorNames;
    }

    public String getFDetailDesc() {
        return fDetailDesc;
    }

    public void setFDetailDesc(String fDetailDesc) {
        this.fDetailDesc = fDetailDesc;
    }

    public String getFHomePicUrl() {
        return fHomePicUrl;
    }

    public void setFHomePicUrl(String fHomePicUrl) {
        this.fHomePicUrl = fHomePicUrl;
    }

    public String getFMatBrandID() {
        return fMatBrandID;
    }

    public void setFMatBrandID(String fMatBrandID) {
        this.fMatBrandID = fMatBrandID;
    }

    public String getFMatBrandName() {
        return fMatBrandName;
    }

    public void setFMatBrandName(String fMatBrandName) {
        this.fMatBrandName = fMatBrandName;
    }

    public String getFMatCode() {
        return fMatCode;
    }

    public void setFMatCode(String fMatCode) {
        this.fMatCode = fMatCode;
    }

    public String getFMatID() {
        return fMatID;
    }

    public void setFMatID(String fMatID) {
        this.fMatID = fMatID;
    }

    public String getFMatTitle() {
        return fMatTitle;
    }

    public void setFMatTitle(String fMatTitle) {
        this.fMatTitle = fMatTitle;
    }

    public String getFMatTypeCode() {
        return fMatTypeCode;
    }

    public void setFMatTypeCode(String fMatTypeCode) {
        this.fMatTypeCode = fMatTypeCode;
    }

    public String getFMeasure() {
        return fMeasure;
    }

    public void setFMeasure(String fMeasure) {
        this.fMeasure = fMeasure;
    }

    public String getFMeasureID() {
        return fMeasureID;
    }

    public void setFMeasureID(String fMeasureID) {
        this.fMeasureID = fMeasureID;
    }

    public String getFMyMatID() {
        return fMyMatID;
    }

    public void setFMyMatID(String fMyMatID) {
        this.fMyMatID = fMyMatID;
    }

    public Double getFPrice() {
        return fPrice;
    }

    public void setFPrice(Double fPrice) {
        this.fPrice = fPrice;
    }

    public String getFSeasonID() {
        return fSeasonID;
    }

    public void setFSeasonID(String fSeasonID) {
        this.fSeasonID = fSeasonID;
    }

    public String getFSerialCode() {
        return fSerialCode;
    }

    public void setFSerialCode(String fSerialCode) {
        this.fSerialCode = fSerialCode;
    }

    public String getFSexTypeID() {
        return fSexTypeID;
    }

    public void setFSexTypeID(String fSexTypeID) {
        this.fSexTypeID = fSexTypeID;
    }

    public String getFUnit() {
        return fUnit;
    }

    public void setFUnit(String fUnit) {
        this.fUnit = fUnit;
    }

    public String getFVideoUrl() {
        return fVideoUrl;
    }

    public void setFVideoUrl(String fVideoUrl) {
        this.fVideoUrl = fVideoUrl;
    }

    public String getFYearID() {
        return fYearID;
    }

    public void setFYearID(String fYearID) {
        this.fYearID = fYearID;
    }

    public Double getYgsr() {
        return ygsr;
    }

    public void setYgsr(Double ygsr) {
        this.ygsr = ygsr;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }
}
