package com.teldalio.kid.market.app.entity;

import com.teldalio.kid.market.app.api.PageData;

/**
 * com.teldalio.kid.market.app.entity
 */

public class ExplosionListPageModel extends PageData<ExplosionListModel> {
}
