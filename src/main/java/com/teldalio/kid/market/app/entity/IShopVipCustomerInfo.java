/*
 * Declares read-only getters for a customer's level, name, phone, profile and creation time.
 */
package com.teldalio.kid.market.app.entity;

public interface IShopVipCustomerInfo {

    int getLevel();

    String getLevelName();

    String getCreateTime();

    String getNickName();

    String getPhone();

    String getProfile();
}
