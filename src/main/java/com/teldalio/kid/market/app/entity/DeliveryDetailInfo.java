/*
 * Holds one shipment as a three-level tree, brands, then mats, then colors, under an order code.
 * Every getter returns its field unchanged, so a list that was not set stays null and each level
 * must be checked before looping. Nothing here combines price, youhuiPrice and the counts into
 * totals; that is left to the caller.
 */
package com.teldalio.kid.market.app.entity;

import java.util.List;

/**
 * Goods of one shipment of an order, grouped by brand, then goods, then colour.
 */
public class DeliveryDetailInfo {

    public String orderCode;
    public List<BrandsBean> brands;

    public String getOrderCode() {
        return orderCode;
    }

    public List<BrandsBean> getBrands() {
        return brands;
    }

    public static class BrandsBean {

        public String brandName;
        public List<MatsBean> mats;

        public String getBrandName() {
            return brandName;
        }

        public List<MatsBean> getMats() {
            return mats;
        }

        /**
         * One goods item of the shipment: its unit price, size and the count shipped per colour.
         */
        public static class MatsBean {

            public String matCode;
            public String matName;
            /**
             * matNum is kept alongside the per-colour colorNum values; nothing here checks that
             * they agree.
             */
            public int matNum;
            public String matUrl;
            public String measureName;
            /**
             * price is a plain double, so amounts built from it can carry binary rounding and need
             * formatting before display.
             */
            public double price;
            public List<ColorsBean> colors;

            public String getMatCode() {
                return matCode;
            }

            public String getMatName() {
                return matName;
            }

            public int getMatNum() {
                return matNum;
            }

            public String getMatUrl() {
                return matUrl;
            }

            public String getMeasureName() {
                return measureName;
            }

            public double getPrice() {
                return price;
            }

            public List<ColorsBean> getColors() {
                return colors;
            }

            /**
             * youhuiPrice is the discount on the unit price for this colour.
             */
            public static class ColorsBean {

                public String matColorName;
                public int colorNum;
                public double youhuiPrice;

                public String getMatColorName() {
                    return matColorName;
                }

                public int getColorNum() {
                    return colorNum;
                }

                public double getYouhuiPrice() {
                    return youhuiPrice;
                }
            }
        }
    }
}
