package com.teldalio.kid.market.app.entity;

/**
 * Row type of MarketApi.commissionRecords. No screen calls that endpoint or reads its rows, so the
 * class carries no fields; CommissionRecordModelNewVersion is what the income screens read.
 */
public class CommissionRecordModel {
}
