package com.teldalio.kid.market.app.entity;

import com.teldalio.kid.market.app.api.PageData;

/**
 * Fixes PageData's item type to MyWalletModel and adds no members.
 */
public class MyWalletPageModel extends PageData<MyWalletModel> {
}
