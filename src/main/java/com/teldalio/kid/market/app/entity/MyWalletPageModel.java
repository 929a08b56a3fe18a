package com.teldalio.kid.market.app.entity;

import paging.PageData;

/**
 * Page container whose items are MyWalletModel entries.
 */
public class MyWalletPageModel extends PageData<MyWalletModel> {
}
