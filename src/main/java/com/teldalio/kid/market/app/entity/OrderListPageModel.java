package com.teldalio.kid.market.app.entity;

import paging.PageData;

/**
 * 我的订单
 */

public class OrderListPageModel extends PageData<OrderListModel> {
}
