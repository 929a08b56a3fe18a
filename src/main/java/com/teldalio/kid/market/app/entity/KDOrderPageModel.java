package com.teldalio.kid.market.app.entity;

import com.teldalio.kid.market.app.api.PageData;

/**
 * 描述：订单page model
 * ==============================================
 */
public class KDOrderPageModel extends PageData<KDOrderModel> {
}
