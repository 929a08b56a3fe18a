package com.teldalio.kid.market.app.entity;

import com.teldalio.kid.market.app.api.PageData;

/**
 * 我的订单
 */

public class OrderListPageModel extends PageData<OrderListModel> {
}
