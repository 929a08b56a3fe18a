package com.teldalio.kid.market.app.entity;

import paging.PageData;

/**
 * Page of WithdrawRecordsModel items.
 */
public class WithdrawRecordsPageModel extends PageData<WithdrawRecordsModel> {
}
