/*
 * Fixes PageData's element type to ReturnRecordModel, adding no members.
 */
package com.teldalio.kid.market.app.entity;

import com.teldalio.kid.market.app.api.PageData;

public class ReturnRecordPageModel extends PageData<ReturnRecordModel> {


}
