package com.teldalio.kid.market.app.entity;

import paging.PageData;

/**
 * Page of StockModel items.
 */
public class StockPageModel extends PageData<StockModel> {

}
