package com.teldalio.kid.market.app.entity;

import paging.PageData;

/**
 * A page of MarginListModel records. Paging state comes from PageData.
 */
public class MarginListPageModel extends PageData<MarginListModel> {
}
