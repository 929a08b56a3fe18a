/*
 * Pairs a product model with a display height, so a list can keep a per-item height alongside the
 * IWXShopMatModel it shows.
 */
package com.teldalio.kid.market.app.entity;

public class ShopMatViewModel {
    public float height;
    public IWXShopMatModel matModel;

    /**
     * The height arrives as an int and widens to the float field, so only setHeight can store a
     * fractional value.
     */
    public ShopMatViewModel(int height, IWXShopMatModel model){
        this.height = height;
        this.matModel = model;
    }

    public float getHeight() {
        return height;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public IWXShopMatModel getMatModel() {
        return matModel;
    }

    public void setMatModel(IWXShopMatModel matModel) {
        this.matModel = matModel;
    }
}
