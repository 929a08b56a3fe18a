package com.teldalio.kid.market.app.entity;

import paging.PageData;

/**
 * com.teldalio.kid.market.app.entity
 */

public class ExplosionListPageModel extends PageData<ExplosionListModel> {
}
