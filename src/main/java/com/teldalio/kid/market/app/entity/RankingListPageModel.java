package com.teldalio.kid.market.app.entity;

import paging.PageData;

/**
 * Binds PageData's element type to RankingListModel and adds no members of its own.
 */
public class RankingListPageModel extends PageData<RankingListModel> {
}
