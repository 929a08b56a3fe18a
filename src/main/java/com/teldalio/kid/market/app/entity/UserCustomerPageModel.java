package com.teldalio.kid.market.app.entity;

import paging.PageData;

/**
 * Page of UserCustomerModel items.
 */
public class UserCustomerPageModel extends PageData<UserCustomerModel> {

}
