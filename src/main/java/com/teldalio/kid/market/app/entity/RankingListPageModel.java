/*
 * Binds PageData to RankingListModel, giving a concrete non-generic type for a page of ranking
 * entries.
 */
package com.teldalio.kid.market.app.entity;

import com.teldalio.kid.market.app.api.PageData;

public class RankingListPageModel extends PageData<RankingListModel> {
}
