/*
 * Declares only getters, through which an implementer exposes an order's ids, picture list, boxed
 * amounts, int status, time and vip fields.
 */
package com.teldalio.kid.market.app.entity;

import java.util.List;

public interface IDistributionOrder {

    String getOrderId();

    String getOrderSerial();

    List<String> getOrderGoodsPics();

    Double getOrderTotalAmount();

    Double getIncomeAmount();

    int getOrderStatus();

    String getOrderCreateTime();

    String getVipName();

    String getVipProfile();
}
