/*
 * Holds one goods line of a settlement result and carries it between Android components as a
 * Parcel. The Parcel constructor and writeToParcel have to handle the same eleven fields in the
 * same order and with the same types, because a Parcel stores values by position and not by name.
 * CREATOR wraps that constructor so the framework can rebuild single objects and arrays. The
 * getters and setters only read and assign fields, and toString prints every field for logging.
 */
package com.teldalio.kid.market.app.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class SettlementInfoDataInfoGoods implements Parcelable {
    /**
     * Prices, ids and the quantity are kept as strings, so a caller has to parse them before doing
     * arithmetic; a null string goes through writeString and readString and comes back as null.
     */
    public String goods_name;
    public String original_img;
    public String spec_key;
    /**
     * This is the only primitive field, so when it is unset it holds 0 rather than null; it
     * travels fourth in the parcel through writeInt and readInt.
     */
    public int prom_type;
    public String member_goods_price;
    public String goods_price;
    public String goods_id;
    public String goods_sn;
    public String market_price;
    public String goods_num;
    public String spec_key_name;

    /**
     * Every String field starts as null and prom_type starts at 0 until a setter or direct
     * assignment fills them.
     */
    public SettlementInfoDataInfoGoods() {
    }

    /**
     * The reads must match the order in writeToParcel exactly. If a field is added or moved on
     * only one side, every later read shifts; for example, readInt would then land on bytes that
     * were written by writeString.
     */
    public SettlementInfoDataInfoGoods(Parcel in) {
        goods_name = in.readString();
        original_img = in.readString();
        spec_key = in.readString();
        prom_type = in.readInt();
        member_goods_price = in.readString();
        goods_price = in.readString();
        goods_id = in.readString();
        goods_sn = in.readString();
        market_price = in.readString();
        goods_num = in.readString();
        spec_key_name = in.readString();
    }

    /**
     * Android looks up a public static field with exactly this name on a Parcelable class.
     * createFromParcel delegates to the Parcel constructor, and newArray returns an array of the
     * requested size whose slots are all null.
     */
    public static final Creator<SettlementInfoDataInfoGoods> CREATOR = new Creator<SettlementInfoDataInfoGoods>() {
        @Override
        public SettlementInfoDataInfoGoods createFromParcel(Parcel in) {
            return new SettlementInfoDataInfoGoods(in);
        }

        @Override
        public SettlementInfoDataInfoGoods[] newArray(int size) {
            return new SettlementInfoDataInfoGoods[size];
        }
    };

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getGoods_num() {
        return goods_num;
    }

    public void setGoods_num(String goods_num) {
        this.goods_num = goods_num;
    }

    public String getGoods_price() {
        return goods_price;
    }

    public void setGoods_price(String goods_price) {
        this.goods_price = goods_price;
    }

    public String getGoods_sn() {
        return goods_sn;
    }

    public void setGoods_sn(String goods_sn) {
        this.goods_sn = goods_sn;
    }

    public String getMarket_price() {
        return market_price;
    }

    public void setMarket_price(String market_price) {
        this.market_price = market_price;
    }

    public String getMember_goods_price() {
        return member_goods_price;
    }

    public void setMember_goods_price(String member_goods_price) {
        this.member_goods_price = member_goods_price;
    }

    public String getOriginal_img() {
        return original_img;
    }

    public void setOriginal_img(String original_img) {
        this.original_img = original_img;
    }

    public int getProm_type() {
        return prom_type;
    }

    public void setProm_type(int prom_type) {
        this.prom_type = prom_type;
    }

    public String getSpec_key() {
        return spec_key;
    }

    public void setSpec_key(String spec_key) {
        this.spec_key = spec_key;
    }

    public String getSpec_key_name() {
        return spec_key_name;
    }

    public void setSpec_key_name(String spec_key_name) {
        this.spec_key_name = spec_key_name;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes and prom_type is not, so an unset string
        // shows as 'null' and an unset prom_type shows as 0.
        return "SettlementInfoDataInfoGoods{" +
                "goods_name='" + goods_name + '\'' +
                ", original_img='" + original_img + '\'' +
                ", spec_key='" + spec_key + '\'' +
                ", prom_type=" + prom_type +
                ", member_goods_price='" + member_goods_price + '\'' +
                ", goods_price='" + goods_price + '\'' +
                ", goods_id='" + goods_id + '\'' +
                ", goods_sn='" + goods_sn + '\'' +
                ", market_price='" + market_price + '\'' +
                ", goods_num='" + goods_num + '\'' +
                ", spec_key_name='" + spec_key_name + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flags are ignored. The write order here is the contract the Parcel constructor reads
        // back: goods_name first, prom_type fourth as an int, and spec_key_name last.
        dest.writeString(goods_name);
        dest.writeString(original_img);
        dest.writeString(spec_key);
        dest.writeInt(prom_type);
        dest.writeString(member_goods_price);
        dest.writeString(goods_price);
        dest.writeString(goods_id);
        dest.writeString(goods_sn);
        dest.writeString(market_price);
        dest.writeString(goods_num);
        dest.writeString(spec_key_name);
    }
}
