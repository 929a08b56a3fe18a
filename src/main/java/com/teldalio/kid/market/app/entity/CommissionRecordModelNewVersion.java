/*
 * Holds one month's commission reply as a tree: totalInCome at the top, then details, then the
 * list of per-order records. The getters only return the fields, so any reading of outCommission,
 * totalCommission or orderType is left to the caller.
 */
package com.teldalio.kid.market.app.entity;

import java.util.List;

/**
 * A month's commission income: the total and one page of the orders it comes from.
 */
public class CommissionRecordModelNewVersion {

    /**
     * Boxed, so it is null when the server omits it.
     */
    public Double totalInCome;
    /**
     * details and its records list stay null when not set; nothing here substitutes an empty list.
     */
    public DetailsDTO details;

    public Double getTotalInCome() {
        return totalInCome;
    }

    public DetailsDTO getDetails() {
        return details;
    }

    public static class DetailsDTO {

        public List<RecordsDTO> records;

        public List<RecordsDTO> getRecords() {
            return records;
        }

        /**
         * Commission of one order. outCommission above 0 marks a refund taken back from the
         * commission; otherwise totalCommission is the income. orderType: 1 wholesale, 2 member,
         * 3 shop.
         */
        public static class RecordsDTO {

            public String fOrderCode;
            public String fCreateTime;
            /**
             * fNum is a primitive int, so a missing value reads as 0 rather than null, unlike
             * totalInCome.
             */
            public int fNum;
            /**
             * Both commission amounts are primitives and default to 0.0, which under the refund
             * rule above reads as no refund.
             */
            public double outCommission;
            public double totalCommission;
            public String fUserNickName;
            public int orderType;

            public String getFOrderCode() {
                return fOrderCode;
            }

            public String getfCreateTime() {
                return fCreateTime;
            }

            public int getFNum() {
                return fNum;
            }

            public double getOutCommission() {
                return outCommission;
            }

            public double getTotalCommission() {
                return totalCommission;
            }

            public String getFUserNickName() {
                return fUserNickName;
            }

            public int getOrderType() {
                return orderType;
            }
        }
    }
}
