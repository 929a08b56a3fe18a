/*
 * Binds the generic PageData page type to StockGoods elements and adds nothing of its own.
 */
package com.teldalio.kid.market.app.entity;

import com.teldalio.kid.market.app.api.PageData;

public class StockGoodsPageModel extends PageData<StockGoods> {


}
