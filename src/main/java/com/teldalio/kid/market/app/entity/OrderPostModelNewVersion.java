/*
 * Describes an order-creation request in the newer format: recipient, contact, address, remark,
 * delivery id and amount, an orderType flag, and either a nested product breakdown or a cart
 * selection. Products nest three levels deep: a product id, then its colours, then for each colour
 * the entries carrying measure ids, a type value, fNum and fSeq. Nothing here checks that
 * orderType matches which of goodsList or shoppingCarList is filled; both can be set or both left
 * null.
 */
package com.teldalio.kid.market.app.entity;

import java.util.List;

/**
 * 创建订单的数据
 */

public class OrderPostModelNewVersion {
    /*
    * 订单类型:0为商品下单;1为购物车下单
    * */
    public static final int GOODS_ORDER = 0;
    /**
     * An orderType that is never set stays 0, which equals GOODS_ORDER, so a cart order has to set
     * CART_ORDER explicitly.
     */
    public static final int CART_ORDER = 1;

    public String fAddress;
    /**
     * The amount is a String, as in the older request model; parsing and formatting are left to
     * the caller.
     */
    public String fAmount;
    public String fRecipient;
    public String fMobile;
    public String fRemark;
    public String fDeliveryID;
    //下单类型
    public int orderType;
    //商品列表
    public List<GoodsListBean> goodsList;
    //购物车列表
    public ShoppingCarListBean shoppingCarList;

    public String getFAddress() {
        return fAddress;
    }

    public void setFAddress(String fAddress) {
        this.fAddress = fAddress;
    }

    public String getFAmount() {
        return fAmount;
    }

    public void setFAmount(String fAmount) {
        this.fAmount = fAmount;
    }

    public String getFRecipient() {
        return fRecipient;
    }

    public void setFRecipient(String fRecipient) {
        this.fRecipient = fRecipient;
    }

    public String getFMobile() {
        return fMobile;
    }

    public void setFMobile(String fMobile) {
        this.fMobile = fMobile;
    }

    public String getFRemark() {
        return fRemark;
    }

    public void setFRemark(String fRemark) {
        this.fRemark = fRemark;
    }

    public String getFDeliveryID() {
        return fDeliveryID;
    }

    public void setFDeliveryID(String fDeliveryID) {
        this.fDeliveryID = fDeliveryID;
    }

    public int getOrderType() {
        return orderType;
    }

    /**
     * Accepts any int. Values other than GOODS_ORDER and CART_ORDER are stored as given.
     */
    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public List<GoodsListBean> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<GoodsListBean> goodsList) {
        this.goodsList = goodsList;
    }

    public ShoppingCarListBean getShoppingCarList() {
        return shoppingCarList;
    }

    public void setShoppingCarList(ShoppingCarListBean shoppingCarList) {
        this.shoppingCarList = shoppingCarList;
    }

    /**
     * Holds ids and carIds as single strings rather than lists. Several selections therefore have
     * to be packed into one value by whoever fills it, and no separator is defined here.
     */
    public static class ShoppingCarListBean {

        public String ids;
        public String carIds;

        public String getIds() {
            return ids;
        }

        public void setIds(String ids) {
            this.ids = ids;
        }

        public String getCarIds() {
            return carIds;
        }

        public void setCarIds(String carIds) {
            this.carIds = carIds;
        }
    }

    /**
     * One product, named by fMatID, with its chosen colours in details.
     */
    public static class GoodsListBean {

        public String fMatID;
        public List<DetailsBean> details;

        public String getfMatID() {
            return fMatID;
        }

        public void setfMatID(String fMatID) {
            this.fMatID = fMatID;
        }

        public List<DetailsBean> getDetails() {
            return details;
        }

        public void setDetails(List<DetailsBean> details) {
            this.details = details;
        }

        /**
         * One colour of the product, keeping both the colour id and its name, with the measure
         * entries chosen for that colour in detailBeans.
         */
        public static class DetailsBean {

            public String fMatColorID;
            public String fMatColorName;
            public List<DetailBeansBean> detailBeans;

            public List<DetailBeansBean> getDetailBeans() {
                return detailBeans;
            }

            public void setDetailBeans(List<DetailBeansBean> detailBeans) {
                this.detailBeans = detailBeans;
            }

            public String getFMatColorID() {
                return fMatColorID;
            }

            public void setFMatColorID(String fMatColorID) {
                this.fMatColorID = fMatColorID;
            }

            public String getfMatColorName() {
                return fMatColorName;
            }

            public void setfMatColorName(String fMatColorName) {
                this.fMatColorName = fMatColorName;
            }

            /**
             * One measure entry under a colour. fNum and fSeq are ints that read 0 when unset,
             * while the four id and value strings read null.
             */
            public static class DetailBeansBean {

                public int fNum;
                public String fMeasureDetailID;
                public String fMeasureID;
                public String fMeasureTypeValue;
                public String fMeasureTypeID;
                public int fSeq;

                public int getFNum() {
                    return fNum;
                }

                public void setFNum(int fNum) {
                    this.fNum = fNum;
                }

                public String getFMeasureDetailID() {
                    return fMeasureDetailID;
                }

                public void setFMeasureDetailID(String fMeasureDetailID) {
                    this.fMeasureDetailID = fMeasureDetailID;
                }

                public String getFMeasureID() {
                    return fMeasureID;
                }

                public void setFMeasureID(String fMeasureID) {
                    this.fMeasureID = fMeasureID;
                }

                public String getFMeasureTypeValue() {
                    return fMeasureTypeValue;
                }

                public void setFMeasureTypeValue(String fMeasureTypeValue) {
                    this.fMeasureTypeValue = fMeasureTypeValue;
                }

                public String getFMeasureTypeID() {
                    return fMeasureTypeID;
                }

                public void setFMeasureTypeID(String fMeasureTypeID) {
                    this.fMeasureTypeID = fMeasureTypeID;
                }

                public int getFSeq() {
                    return fSeq;
                }

                public void setFSeq(int fSeq) {
                    this.fSeq = fSeq;
                }
            }
        }
    }
}
