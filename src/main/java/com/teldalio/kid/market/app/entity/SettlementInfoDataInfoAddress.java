/*
 * Holds one address record as fifteen public String fields and makes it Parcelable so Android
 * components can hand it to one another. writeToParcel and the Parcel constructor form a fixed,
 * position-based layout: each field is written and read with writeString/readString in declaration
 * order, so both lists must stay in step. toString gives a readable dump for logging.
 */
package com.teldalio.kid.market.app.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class SettlementInfoDataInfoAddress implements Parcelable {

    public String country;
    public String consignee;
    public String address;
    public String city;
    public String address_id;
    public String mobile;
    /**
     * is_default and is_pickup are Strings, not booleans, and their text is stored and passed on
     * unchanged.
     */
    public String is_default;
    public String is_pickup;
    public String address_from;
    public String zipcode;
    public String province;
    public String twon;
    public String user_id;
    public String district;
    public String email;

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getConsignee() {
        return consignee;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getAddress_id() {
        return address_id;
    }

    public void setAddress_id(String address_id) {
        this.address_id = address_id;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getIs_default() {
        return is_default;
    }

    public void setIs_default(String is_default) {
        this.is_default = is_default;
    }

    public String getIs_pickup() {
        return is_pickup;
    }

    public void setIs_pickup(String is_pickup) {
        this.is_pickup = is_pickup;
    }

    public String getAddress_from() {
        return address_from;
    }

    public void setAddress_from(String address_from) {
        this.address_from = address_from;
    }

    public String getZipcode() {
        return zipcode;
    }

    public void setZipcode(String zipcode) {
        this.zipcode = zipcode;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getTwon() {
        return twon;
    }

    public void setTwon(String twon) {
        this.twon = twon;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * Builds the dump by concatenation, with null fields printed as null. Two labels differ from
     * the field names: is_default appears as mIsDefault and user_id as mUserId, so a log search by
     * field name misses them.
     */
    @Override
    public String toString() {
        return "SettlementInfoDataInfoAddress{" +
                "country='" + country + '\'' +
                ", consignee='" + consignee + '\'' +
                ", address='" + address + '\'' +
                ", city='" + city + '\'' +
                ", address_id='" + address_id + '\'' +
                ", mobile='" + mobile + '\'' +
                ", mIsDefault='" + is_default + '\'' +
                ", is_pickup='" + is_pickup + '\'' +
                ", address_from='" + address_from + '\'' +
                ", zipcode='" + zipcode + '\'' +
                ", province='" + province + '\'' +
                ", twon='" + twon + '\'' +
                ", mUserId='" + user_id + '\'' +
                ", district='" + district + '\'' +
                ", email='" + email + '\'' +
                '}';
    }

    /**
     * No-argument constructor leaves every field null.
     */
    public SettlementInfoDataInfoAddress() {


    }


    /**
     * createFromParcel rebuilds an instance through the Parcel constructor; newArray returns an
     * array of the requested size with null slots.
     */
    public static final Creator<SettlementInfoDataInfoAddress> CREATOR = new Creator<SettlementInfoDataInfoAddress>() {
        @Override
        public SettlementInfoDataInfoAddress createFromParcel(Parcel source) {
            return new SettlementInfoDataInfoAddress(source);
        }

        @Override
        public SettlementInfoDataInfoAddress[] newArray(int size) {
            return new SettlementInfoDataInfoAddress[size];
        }
    };


    /**
     * No field holds a file descriptor, so 0 is reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes all fifteen Strings in declaration order; writeString accepts null, and the flags
     * argument is not used. A new field must be added here and in the Parcel constructor at the
     * same position, or every later read shifts by one value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.country);
        dest.writeString(this.consignee);
        dest.writeString(this.address);
        dest.writeString(this.city);
        dest.writeString(this.address_id);
        dest.writeString(this.mobile);
        dest.writeString(this.is_default);
        dest.writeString(this.is_pickup);
        dest.writeString(this.address_from);
        dest.writeString(this.zipcode);
        dest.writeString(this.province);
        dest.writeString(this.twon);
        dest.writeString(this.user_id);
        dest.writeString(this.district);
        dest.writeString(this.email);
    }

    /**
     * Reads in the same order as writeToParcel; e.g. the seventh readString fills is_default
     * because the seventh write was is_default. All values are Strings, so a Parcel written in a
     * different order is read without error but lands values in the wrong fields.
     */
    public SettlementInfoDataInfoAddress(Parcel in) {
        this.country = in.readString();
        this.consignee = in.readString();
        this.address = in.readString();
        this.city = in.readString();
        this.address_id = in.readString();
        this.mobile = in.readString();
        this.is_default = in.readString();
        this.is_pickup = in.readString();
        this.address_from = in.readString();
        this.zipcode = in.readString();
        this.province = in.readString();
        this.twon = in.readString();
        this.user_id = in.readString();
        this.district = in.readString();
        this.email = in.readString();
    }
}
