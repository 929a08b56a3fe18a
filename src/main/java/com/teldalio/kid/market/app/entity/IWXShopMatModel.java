/*
 * Declares getters for a product's measure range, colours, cover, title, prices and share URL;
 * sellCount lacks the get prefix.
 */
package com.teldalio.kid.market.app.entity;

import java.util.List;

public interface IWXShopMatModel {

    String getMeasureRange();

    List<String> getAllColores();

    String getCorver();

    String getTitle();

    Double getPrice();

    int sellCount();

    Double getIncomePrice();

    String getShareWXShopUrl();
}
