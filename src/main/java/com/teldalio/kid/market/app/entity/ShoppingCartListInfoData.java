/*
 * Fixes BaseResult's type argument to a list of cart entries, giving a concrete class for a
 * cart-list response.
 */
package com.teldalio.kid.market.app.entity;

import java.util.List;

public class ShoppingCartListInfoData extends BaseResult<List<ShoppingCartListInfoDataInfo>> {
}
