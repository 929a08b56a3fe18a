/*
 * Binds PageData's type parameter to ReleaseGoodsModel without adding any members.
 */
package com.teldalio.kid.market.app.entity;

import com.teldalio.kid.market.app.api.PageData;

public class ReleaseGoodsPageModel extends PageData<ReleaseGoodsModel> {
}
