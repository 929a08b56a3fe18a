/*
 * Carries one product record: prices, ids, brand, name, image and video URLs, a distribution flag,
 * and lists of ColorModel and PicModel entries. Every price is held as a String, so callers must
 * parse it before any arithmetic. Fields are public and are mirrored by lowercase getf/setf
 * accessors that do no checks. The class is Serializable, so the contents of its lists must also
 * be serializable for the whole object to serialize.
 */
package com.teldalio.kid.market.app.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 描述：样衣库相关请求响应model
 * ==============================================
 */
public class MatQueModel implements Serializable {


    /**
     * fBookPrice, fCommissionPrice, fCostPrice and fPrice are separate Strings, and nothing here
     * relates them. Parsing a null or non-numeric one with Double.parseDouble throws.
     */
    public String fBookPrice;
    public String fCommissionPrice;
    public String fCostPrice;
    /**
     * fHomePicUrl and fVideoUrl are stored as given, with no URL or empty-string checks.
     */
    public String fHomePicUrl;
    /**
     * The only int field, so it reads 0 when unset, whereas the String and list fields read null.
     */
    public int fIsDistribution;
    public String fMatBrandID;
    public String fMatBrandName;
    /**
     * fMatCode, fMatID, fUserMatID and the brand, type, material and measure ids are independent
     * Strings, and no link between them is enforced.
     */
    public String fMatCode;
    public String fMatID;
    public String fMatName;
    public String fMatTypeID;
    public String fMaterialID;
    public String fMeasureID;
    public String fPrice;
    public String fUserMatID;
    public String fVideoUrl;

    /**
     * Both lists stay null until they are set, so code that iterates colors or pics needs a null
     * check.
     */
    public List<ColorModel> colors;
    public List<PicModel> pics;

    /**
     * These getters return the stored lists themselves, so changes made through the returned lists
     * change this object.
     */
    public List<ColorModel> getColors() {
        return colors;
    }

    public List<PicModel> getPics() {
        return pics;
    }

    public String getfBookPrice() {
        return fBookPrice;
    }

    public String getfCommissionPrice() {
        return fCommissionPrice;
    }

    public String getfCostPrice() {
        return fCostPrice;
    }

    public String getfHomePicUrl() {
        return fHomePicUrl;
    }

    public int getfIsDistribution() {
        return fIsDistribution;
    }

    public String getfMatBrandID() {
        return fMatBrandID;
    }

    public String getfMatBrandName() {
        return fMatBrandName;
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

    public String getfMatTypeID() {
        return fMatTypeID;
    }

    public String getfMaterialID() {
        return fMaterialID;
    }

    public String getfMeasureID() {
        return fMeasureID;
    }

    public String getfPrice() {
        return fPrice;
    }

    public String getfUserMatID() {
        return fUserMatID;
    }

    public String getfVideoUrl() {
        return fVideoUrl;
    }

    public void setColors(List<ColorModel> colors) {
        this.colors = colors;
    }

    public void setPics(List<PicModel> pics) {
        this.pics = pics;
    }

    public void setfBookPrice(String fBookPrice) {
        this.fBookPrice = fBookPrice;
    }

    public void setfCommissionPrice(String fCommissionPrice) {
        this.fCommissionPrice = fCommissionPrice;
    }

    public void setfCostPrice(String fCostPrice) {
        this.fCostPrice = fCostPrice;
    }

    public void setfHomePicUrl(String fHomePicUrl) {
        this.fHomePicUrl = fHomePicUrl;
    }

    public void setfIsDistribution(int fIsDistribution) {
        this.fIsDistribution = fIsDistribution;
    }

    public void setfMatBrandID(String fMatBrandID) {
        this.fMatBrandID = fMatBrandID;
    }

    public void setfMatBrandName(String fMatBrandName) {
        this.fMatBrandName = fMatBrandName;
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

    public void setfMatTypeID(String fMatTypeID) {
        this.fMatTypeID = fMatTypeID;
    }

    public void setfMaterialID(String fMaterialID) {
        this.fMaterialID = fMaterialID;
    }

    public void setfMeasureID(String fMeasureID) {
        this.fMeasureID = fMeasureID;
    }

    public void setfPrice(String fPrice) {
        this.fPrice = fPrice;
    }

    public void setfUserMatID(String fUserMatID) {
        this.fUserMatID = fUserMatID;
    }

    public void setfVideoUrl(String fVideoUrl) {
        this.fVideoUrl = fVideoUrl;
    }
}
