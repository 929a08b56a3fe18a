package com.teldalio.kid.market.app.entity;

import com.teldalio.kid.market.app.api.PageData;

/**
 * 订单
 */

public class OrderPageModel extends PageData<OrderModel> {
}
