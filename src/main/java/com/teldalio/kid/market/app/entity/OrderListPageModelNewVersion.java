/*
 * Binds PageData to OrderListModelNewVersion as its element type, adding no members.
 */
package com.teldalio.kid.market.app.entity;

import com.teldalio.kid.market.app.api.PageData;

public class OrderListPageModelNewVersion extends PageData<OrderListModelNewVersion> {
}
