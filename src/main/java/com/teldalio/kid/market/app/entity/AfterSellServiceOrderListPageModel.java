/*
 * Binds the generic PageData container to AfterSellServiceOrderModel items, adding no members.
 */
package com.teldalio.kid.market.app.entity;

import com.teldalio.kid.market.app.api.PageData;

public class AfterSellServiceOrderListPageModel extends PageData<AfterSellServiceOrderModel> {
}
