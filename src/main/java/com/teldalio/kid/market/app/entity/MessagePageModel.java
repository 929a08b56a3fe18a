/*
 * Fixes PageData's item type to MessageModel and adds no members.
 */
package com.teldalio.kid.market.app.entity;

import com.teldalio.kid.market.app.api.PageData;

public class MessagePageModel extends PageData<MessageModel> {



}
