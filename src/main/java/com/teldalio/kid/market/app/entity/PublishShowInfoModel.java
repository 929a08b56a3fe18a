/*
 * Holds the values shown for a published item: material brand ID and name, material ID, code and
 * title, cover picture, address, location, URL, show ID and title, and two int codes, isMat and
 * type. It has only the implicit no-arg constructor, so every String starts null and both ints
 * start 0 until set through the public fields or setters. It implements neither Serializable nor
 * Parcelable.
 */
package com.teldalio.kid.market.app.entity;

public class PublishShowInfoModel {
    public String matBrandId;

    public String matId;

    public String matCode;

    public String matBrandName;

    public String matTitle;

    public String coverPic;

    /**
     * An int rather than a boolean. This class gives its values no meaning, so callers decide what
     * each number stands for.
     */
    public int isMat;

    public String address;

    public String url;

    public String showTitle;

    public String showID;

    public String location;

    /**
     * Like isMat, a bare int code whose range is not checked.
     */
    public int type;


    /**
     * Each accessor below only reads or assigns its matching field, with no validation.
     */
    public String getAddress() {
        return address;
    }

    public String getCoverPic() {
        return coverPic;
    }

    public int getIsMat() {
        return isMat;
    }

    public String getLocation() {
        return location;
    }

    public String getMatBrandId() {
        return matBrandId;
    }

    public String getMatBrandName() {
        return matBrandName;
    }

    public String getMatCode() {
        return matCode;
    }

    public String getMatId() {
        return matId;
    }

    public String getMatTitle() {
        return matTitle;
    }

    public String getShowID() {
        return showID;
    }

    public String getShowTitle() {
        return showTitle;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCoverPic(String coverPic) {
        this.coverPic = coverPic;
    }

    public void setIsMat(int isMat) {
        this.isMat = isMat;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setMatBrandId(String matBrandId) {
        this.matBrandId = matBrandId;
    }

    public void setMatBrandName(String matBrandName) {
        this.matBrandName = matBrandName;
    }

    public void setMatCode(String matCode) {
        this.matCode = matCode;
    }

    public void setMatId(String matId) {
        this.matId = matId;
    }

    public void setMatTitle(String matTitle) {
        this.matTitle = matTitle;
    }

    public void setShowID(String showID) {
        this.showID = showID;
    }

    public void setShowTitle(String showTitle) {
        this.showTitle = showTitle;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
