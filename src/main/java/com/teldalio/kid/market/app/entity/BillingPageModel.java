package com.teldalio.kid.market.app.entity;

import paging.PageData;

/**
 * Pages BillingModel entries using the shared PageData type.
 */
public class BillingPageModel extends PageData<BillingModel> {
}
