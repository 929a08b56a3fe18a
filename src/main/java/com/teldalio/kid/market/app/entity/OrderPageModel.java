package com.teldalio.kid.market.app.entity;

import paging.PageData;

/**
 * 订单
 */

public class OrderPageModel extends PageData<OrderModel> {
}
