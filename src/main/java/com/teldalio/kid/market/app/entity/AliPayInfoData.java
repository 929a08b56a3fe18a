/*
 * Fixes BaseResult's info type to AliPayInfoDataInfo, adding no fields or behaviour.
 */
package com.teldalio.kid.market.app.entity;

public class AliPayInfoData extends BaseResult<AliPayInfoDataInfo> {
}
