/*
 * Supplies an IWXShopMatModel whose every method returns a fixed constant, independent of any
 * state or input. The sales count, price, cover image, title, size range, income, colours and
 * share path are the same on every call. Each call builds the colour list anew.
 */
package com.teldalio.kid.market.app.entity.imp;

import com.teldalio.kid.market.app.entity.IWXShopMatModel;

import java.util.ArrayList;
import java.util.List;

public class WXShopMatCacheModel implements IWXShopMatModel {
    @Override
    public int sellCount() {
        return 100;
    }

    @Override
    public Double getPrice() {
        return 36.06;
    }

    @Override
    public String getCorver() {
        return "https://images.example/696868F2ED68C4274857754B52CAD49B.jpeg";
    }

    @Override
    public String getTitle() {
        return "测试门店商品";
    }

    @Override
    public String getMeasureRange() {
        return "100-160";
    }

    @Override
    public Double getIncomePrice() {
        return 15.1;
    }

    /**
     * A new two-element list is returned per call, so a caller changing it affects no other
     * caller.
     */
    @Override
    public List<String> getAllColores() {
        List<String> list = new ArrayList<>();
        list.add("红色");
        list.add("白色");
        return list;
    }

    @Override
    public String getShareWXShopUrl() {
        // A relative page path whose query string carries fixed parameter values, not a full URL.
        return "/pagesB/ProductDetails/MyProductDetails?referralCode=8BECAFCD&matId=76f5c80dc5c746aeb5248fb4609cf8a7&shopId=1&shareType=app&phoneType=android";
    }
}
