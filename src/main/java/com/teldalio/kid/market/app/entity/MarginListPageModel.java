/*
 * Fixes PageData's type argument to MarginListModel, which stays readable at runtime through
 * getGenericSuperclass.
 */
package com.teldalio.kid.market.app.entity;

import com.teldalio.kid.market.app.api.PageData;

public class MarginListPageModel extends PageData<MarginListModel> {
}
