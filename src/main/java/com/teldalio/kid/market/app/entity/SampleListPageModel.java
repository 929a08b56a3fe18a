/*
 * Fixes PageData's element type to SampleListModel, adding no members.
 */
package com.teldalio.kid.market.app.entity;

import com.teldalio.kid.market.app.api.PageData;

public class SampleListPageModel extends PageData<SampleListModel> {

}
