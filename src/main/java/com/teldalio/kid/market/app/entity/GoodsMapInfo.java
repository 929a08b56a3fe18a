/*
 * Plain holder for three String values, with no Parcelable support and no validation.
 */
package com.teldalio.kid.market.app.entity;

public class GoodsMapInfo {
    public String goods_spec;
    public String goods_num;
    public String goods_id;

    /**
     * Arguments come as id, num, spec, the reverse of the field declarations; all three are
     * Strings, so passing them in the wrong order still compiles and silently mixes the values.
     */
    public GoodsMapInfo(String goods_id, String goods_num, String goods_spec) {
        this.goods_spec = goods_spec;
        this.goods_num = goods_num;
        this.goods_id = goods_id;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public String getGoods_num() {
        return goods_num;
    }

    public String getGoods_spec() {
        return goods_spec;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public void setGoods_num(String goods_num) {
        this.goods_num = goods_num;
    }

    public void setGoods_spec(String goods_spec) {
        this.goods_spec = goods_spec;
    }
}
