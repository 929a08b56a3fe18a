/*
 * Fixes PageData's type parameter to BillingModel, adding no fields or behaviour.
 */
package com.teldalio.kid.market.app.entity;

import com.teldalio.kid.market.app.api.PageData;

public class BillingPageModel extends PageData<BillingModel> {
}
