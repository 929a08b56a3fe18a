/*
 * Binds the generic PageData page type to UserSaleModel elements and adds nothing else.
 */
package com.teldalio.kid.market.app.entity;

import com.teldalio.kid.market.app.api.PageData;

public class UserSalePageModel extends PageData<UserSaleModel> {

}
