/*
 * Holds one shopping-cart row and parcels it between Android components. The row carries goods
 * identity, spec, price, quantity, cart id, stock and a customization flag as strings, plus a
 * boolean selection state. The Parcel constructor and writeToParcel share a fixed field order,
 * with the boolean sent as a single byte in the eleventh position. CREATOR hands the Parcel
 * constructor to the framework, and the accessors only read and assign fields.
 */
package com.teldalio.kid.market.app.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 购物车列表的子数据对象
 */
public class ShoppingCartListInfoDataInfo implements Parcelable {
    public String goods_name;
    public String spec_key;
    public String original_img;
    /**
     * Price, quantity, fee and stock are all strings, so totals or stock checks require the caller
     * to parse them.
     */
    public String goods_price;
    public String goods_id;
    public String goods_num;
    public String spec_key_name;
    public String goods_fee;
    public String id;   // 购物车ID
    public String store_count;//库存量
    /**
     * Because this is a primitive boolean, a new or unparcelled row starts unchecked. Its
     * accessors are named getChecked and setChecked, not isChecked.
     */
    public boolean isChecked;
    /**
     * A string, not a boolean, and it is parcelled as the last field.
     */
    public String is_customized;

    /**
     * All strings start as null and isChecked starts as false.
     */
    public ShoppingCartListInfoDataInfo() {
    }

    /**
     * The read order must match writeToParcel exactly, field for field. readByte in the eleventh
     * position depends on writeByte being in the same place.
     */
    public ShoppingCartListInfoDataInfo(Parcel in) {
        goods_name = in.readString();
        spec_key = in.readString();
        original_img = in.readString();
        goods_price = in.readString();
        goods_id = in.readString();
        goods_num = in.readString();
        spec_key_name = in.readString();
        goods_fee = in.readString();
        id = in.readString();
        store_count = in.readString();
        // Any non-zero byte reads back as true; writeToParcel only ever writes 1 or 0.
        isChecked = in.readByte() != 0;
        is_customized = in.readString();
    }

    /**
     * Android requires this exact public static field name. newArray returns null-filled slots.
     */
    public static final Creator<ShoppingCartListInfoDataInfo> CREATOR = new Creator<ShoppingCartListInfoDataInfo>() {
        @Override
        public ShoppingCartListInfoDataInfo createFromParcel(Parcel in) {
            return new ShoppingCartListInfoDataInfo(in);
        }

        @Override
        public ShoppingCartListInfoDataInfo[] newArray(int size) {
            return new ShoppingCartListInfoDataInfo[size];
        }
    };

    public String getIs_customized() {
        return is_customized;
    }

    public void setIs_customized(String is_customized) {
        this.is_customized = is_customized;
    }

    public String getGoods_fee() {
        return goods_fee;
    }

    public void setGoods_fee(String goods_fee) {
        this.goods_fee = goods_fee;
    }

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

    public String getOriginal_img() {
        return original_img;
    }

    public void setOriginal_img(String original_img) {
        this.original_img = original_img;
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

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStore_count() {
        return store_count;
    }

    public void setStore_count(String store_count) {
        this.store_count = store_count;
    }

    public boolean getChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(goods_name);
        dest.writeString(spec_key);
        dest.writeString(original_img);
        dest.writeString(goods_price);
        dest.writeString(goods_id);
        dest.writeString(goods_num);
        dest.writeString(spec_key_name);
        dest.writeString(goods_fee);
        dest.writeString(id);
        dest.writeString(store_count);
        // The boolean has no direct Parcel write here, so it goes as one byte: 1 for checked, 0
        // for unchecked.
        dest.writeByte((byte) (isChecked ? 1 : 0));
        dest.writeString(is_customized);
    }
}
