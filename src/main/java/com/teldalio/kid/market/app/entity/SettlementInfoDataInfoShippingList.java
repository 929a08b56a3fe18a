/*
 * Holds one entry of a shipping or payment option list from a settlement result, as twelve public
 * string fields, and parcels it for passing between Android components. The Parcel constructor and
 * writeToParcel must list the fields in the same order, because the Parcel keeps no field names.
 * CREATOR exposes that constructor to the framework. The remaining methods are plain accessors and
 * a toString that dumps every field.
 */
package com.teldalio.kid.market.app.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class SettlementInfoDataInfoShippingList implements Parcelable {
    /**
     * All twelve fields are strings, including version and status, so any comparison a caller
     * makes on them is a string comparison and not a numeric one.
     */
    public String config_value;
    public String bank_code;
    public String code;
    public String author;
    public String name;
    public String icon;
    public String type;
    public String version;
    public String config;
    public String desc;
    public String status;
    public String scene;

    /**
     * Leaves all twelve fields null until they are assigned.
     */
    public SettlementInfoDataInfoShippingList() {
    }

    /**
     * The order config_value, bank_code, code and so on down to scene must stay identical to
     * writeToParcel. Because every field has the same type, a mismatch does not fail; it silently
     * moves values into the wrong fields.
     */
    public SettlementInfoDataInfoShippingList(Parcel in) {
        config_value = in.readString();
        bank_code = in.readString();
        code = in.readString();
        author = in.readString();
        name = in.readString();
        icon = in.readString();
        type = in.readString();
        version = in.readString();
        config = in.readString();
        desc = in.readString();
        status = in.readString();
        scene = in.readString();
    }

    /**
     * The framework requires this exact field name. Arrays from newArray come back with null slots
     * that the framework fills in.
     */
    public static final Creator<SettlementInfoDataInfoShippingList> CREATOR = new Creator<SettlementInfoDataInfoShippingList>() {
        @Override
        public SettlementInfoDataInfoShippingList createFromParcel(Parcel in) {
            return new SettlementInfoDataInfoShippingList(in);
        }

        @Override
        public SettlementInfoDataInfoShippingList[] newArray(int size) {
            return new SettlementInfoDataInfoShippingList[size];
        }
    };

    /**
     * The accessors are listed alphabetically, and that order has no effect; only the field order
     * in the parcel methods matters.
     */
    public String getAuthor() {
        return author;
    }

    public String getBank_code() {
        return bank_code;
    }

    public String getCode() {
        return code;
    }

    public String getConfig() {
        return config;
    }

    public String getConfig_value() {
        return config_value;
    }

    public String getDesc() {
        return desc;
    }

    public String getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public String getScene() {
        return scene;
    }

    public String getStatus() {
        return status;
    }

    public String getType() {
        return type;
    }

    public String getVersion() {
        return version;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setBank_code(String bank_code) {
        this.bank_code = bank_code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setConfig(String config) {
        this.config = config;
    }

    public void setConfig_value(String config_value) {
        this.config_value = config_value;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    @Override
    public String toString() {
        // Each field is single-quoted, so a null value prints as 'null'.
        return "SettlementInfoDataInfoShippingList{" +
                "config_value='" + config_value + '\'' +
                ", bank_code='" + bank_code + '\'' +
                ", code='" + code + '\'' +
                ", author='" + author + '\'' +
                ", name='" + name + '\'' +
                ", icon='" + icon + '\'' +
                ", type='" + type + '\'' +
                ", version='" + version + '\'' +
                ", config='" + config + '\'' +
                ", desc='" + desc + '\'' +
                ", status='" + status + '\'' +
                ", scene='" + scene + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flags are unused, and each value is written with writeString in the same sequence
        // the Parcel constructor reads.
        dest.writeString(config_value);
        dest.writeString(bank_code);
        dest.writeString(code);
        dest.writeString(author);
        dest.writeString(name);
        dest.writeString(icon);
        dest.writeString(type);
        dest.writeString(version);
        dest.writeString(config);
        dest.writeString(desc);
        dest.writeString(status);
        dest.writeString(scene);
    }
}
