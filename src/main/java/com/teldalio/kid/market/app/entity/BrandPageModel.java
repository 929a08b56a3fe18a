/*
 * Fixes the generic PageData type to BrandModel as a concrete named class.
 */
package com.teldalio.kid.market.app.entity;

import com.teldalio.kid.market.app.api.PageData;

public class BrandPageModel extends PageData<BrandModel> {
}
