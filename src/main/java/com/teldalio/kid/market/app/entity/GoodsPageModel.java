/*
 * Gives the generic PageData a concrete GoodsModel element type and adds no members.
 */
package com.teldalio.kid.market.app.entity;

import com.teldalio.kid.market.app.api.PageData;

public class GoodsPageModel extends PageData<GoodsModel> {
}
