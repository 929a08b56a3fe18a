package com.teldalio.kid.market.app.entity;

import paging.PageData;

/**
 * Page of UserSaleModel items.
 */
public class UserSalePageModel extends PageData<UserSaleModel> {

}
