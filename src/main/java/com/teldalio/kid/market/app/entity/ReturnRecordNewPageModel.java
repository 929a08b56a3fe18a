/*
 * Fixes PageData's element type to ReturnRecordNewModel, adding no members.
 */
package com.teldalio.kid.market.app.entity;

import com.teldalio.kid.market.app.api.PageData;

public class ReturnRecordNewPageModel extends PageData<ReturnRecordNewModel> {


}
