/*
 * Binds the generic PageData page type to WithdrawRecordsModel elements and adds nothing else.
 */
package com.teldalio.kid.market.app.entity;

import com.teldalio.kid.market.app.api.PageData;

public class WithdrawRecordsPageModel extends PageData<WithdrawRecordsModel> {
}
