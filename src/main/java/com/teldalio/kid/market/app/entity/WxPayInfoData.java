/*
 * Binds the generic BaseResult wrapper to a WxPayInfoDataInfo payload and adds nothing else.
 */
package com.teldalio.kid.market.app.entity;

public class WxPayInfoData extends BaseResult<WxPayInfoDataInfo> {

}
