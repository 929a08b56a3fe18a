package com.teldalio.kid.market.app.entity;

import paging.PageData;

/**
 * 描述：订单page model
 * ==============================================
 */
public class KDOrderPageModel extends PageData<KDOrderModel> {
}
