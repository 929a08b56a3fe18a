/*
 * Holds one order's detail: prices, times, status flags, the receiver, shipping data, a nested
 * tree of products with their colours and size measures, and after-sale records. The outer class
 * and each nested type except ShippingInfoBean implement Parcelable, pairing a Parcel constructor
 * with writeToParcel that must read and write the same fields in the same order. Only part of the
 * scalar and string fields cross a Parcel: every List and nested-object field is left out, so on
 * the receiving side they are null. All fields are public and mutable, with plain getter and
 * setter pairs and no checks on their values.
 */
package com.teldalio.kid.market.app.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 订单详情实体类
 */

public class OrderDetailModelNewVersion implements Parcelable
{

    /**
     * First value in the Parcel stream, so it is read first in the Parcel constructor and written
     * first in writeToParcel.
     */
    public double    actualPrice;
    /**
     * These three time strings are not written to the Parcel, so an unparcelled copy has them as
     * null until a setter fills them.
     */
    public String    fPayTime;
    public String    fReceiveTime;
    public String    fDeliveryTime;
    /**
     * The receiver, shipping info and both lists are not parcelled at this level; after a round
     * trip they are null, even though ReceiveUserBean, ProductListBean and AfterService are
     * themselves Parcelable.
     */
    public ReceiveUserBean  receiveUser;
    public ShippingInfoBean shippingInfo;
    public List<ProductListBean> productList;
    public List<AfterService>    afterServices;
    /**
     * Not parcelled, unlike orderCreateTime on the next line, so it is null after unparcelling.
     */
    public String orderCloseTime;
    public String orderCreateTime;
    public String orderId;
    public String orderSerial;
    /**
     * Plain int code; it travels through the Parcel unchanged, so any int value survives a round
     * trip.
     */
    public int    orderStatus;
    public double totalAmount;
    public int    totalCount;
    /**
     * Parcelled as a double right after totalCount, in the same slot on both the read and the
     * write side.
     */
    public double totalYouhui;
    /**
     * Both flags are ints rather than booleans and are parcelled with writeInt and readInt, so
     * values other than 0 and 1 are kept as they are.
     */
    public int    hasDiscount;
    public int    hasRefund;

    /**
     * Reads ten values in exactly the order writeToParcel writes them: double, three strings, int,
     * double, int, double, int, int. Parcel stores values by position, not by name, so if a string
     * were added after actualPrice on the write side only, this constructor would read it into
     * orderCreateTime and every later field would shift by one. Fields not read here keep Java
     * defaults: null for references, 0 for numbers, including refundPrice. No no-argument
     * constructor is declared, so instances made in code need a Parcel.
     */
    public OrderDetailModelNewVersion(Parcel in) {
        actualPrice = in.readDouble();
        orderCreateTime = in.readString();
        orderId = in.readString();
        orderSerial = in.readString();
        orderStatus = in.readInt();
        totalAmount = in.readDouble();
        totalCount = in.readInt();
        totalYouhui = in.readDouble();
        hasDiscount = in.readInt();
        hasRefund = in.readInt();
    }

    /**
     * Android finds this field by reflection when it unparcels the object, so it must stay public,
     * static, final and named CREATOR.
     */
    public static final Creator<OrderDetailModelNewVersion> CREATOR = new
            Creator<OrderDetailModelNewVersion>() {
                @Override
                public OrderDetailModelNewVersion createFromParcel(Parcel in) {
                    return new OrderDetailModelNewVersion(in);
                }

                @Override
                public OrderDetailModelNewVersion[] newArray(int size) {
                    // The array is only allocated; every slot starts as null and is filled by the
                    // caller.
                    return new OrderDetailModelNewVersion[size];
                }
            };

    public double getActualPrice() {
        return actualPrice;
    }

    public List<AfterService> getAfterServices() {
        return afterServices;
    }

    public int getHasDiscount() {
        return hasDiscount;
    }

    public int getHasRefund() {
        return hasRefund;
    }

    public String getOrderCloseTime() {
        return orderCloseTime;
    }

    public String getOrderCreateTime() {
        return orderCreateTime;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderSerial() {
        return orderSerial;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public List<ProductListBean> getProductList() {
        return productList;
    }

    public ReceiveUserBean getReceiveUser() {
        return receiveUser;
    }

    /**
     * Returns the field declared further down in the class, after AfterService; it is not
     * parcelled, so a copy rebuilt from a Parcel returns 0.0 here.
     */
    public double getRefundPrice() {
        return refundPrice;
    }

    public ShippingInfoBean getShippingInfo() {
        return shippingInfo;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public double getTotalYouhui() {
        return totalYouhui;
    }

    public String getfDeliveryTime() {
        return fDeliveryTime;
    }

    public String getfPayTime() {
        return fPayTime;
    }

    public String getfReceiveTime() {
        return fReceiveTime;
    }

    public void setActualPrice(double actualPrice) {
        this.actualPrice = actualPrice;
    }

    public void setAfterServices(List<AfterService> afterServices) {
        this.afterServices = afterServices;
    }

    public void setHasDiscount(int hasDiscount) {
        this.hasDiscount = hasDiscount;
    }

    public void setHasRefund(int hasRefund) {
        this.hasRefund = hasRefund;
    }

    public void setOrderCloseTime(String orderCloseTime) {
        this.orderCloseTime = orderCloseTime;
    }

    public void setOrderCreateTime(String orderCreateTime) {
        this.orderCreateTime = orderCreateTime;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderSerial(String orderSerial) {
        this.orderSerial = orderSerial;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setProductList(List<ProductListBean> productList) {
        this.productList = productList;
    }

    public void setReceiveUser(ReceiveUserBean receiveUser) {
        this.receiveUser = receiveUser;
    }

    public void setRefundPrice(double refundPrice) {
        this.refundPrice = refundPrice;
    }

    public void setShippingInfo(ShippingInfoBean shippingInfo) {
        this.shippingInfo = shippingInfo;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public void setTotalYouhui(double totalYouhui) {
        this.totalYouhui = totalYouhui;
    }

    public void setfDeliveryTime(String fDeliveryTime) {
        this.fDeliveryTime = fDeliveryTime;
    }

    public void setfPayTime(String fPayTime) {
        this.fPayTime = fPayTime;
    }

    public void setfReceiveTime(String fReceiveTime) {
        this.fReceiveTime = fReceiveTime;
    }

    /**
     * Zero means the parcelled contents hold no file descriptors; the same holds for every nested
     * type here.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument is ignored; the ten writes must stay in the same order as the reads in
     * the Parcel constructor above.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(actualPrice);
        dest.writeString(orderCreateTime);
        dest.writeString(orderId);
        dest.writeString(orderSerial);
        dest.writeInt(orderStatus);
        dest.writeDouble(totalAmount);
        dest.writeInt(totalCount);
        dest.writeDouble(totalYouhui);
        dest.writeInt(hasDiscount);
        dest.writeInt(hasRefund);
    }

    /**
     * One after-sale record. All six fields are parcelled, and both directions follow declaration
     * order: string, int, string, double, string, string.
     */
    public static class AfterService implements Parcelable{

        public String afterCode;
        public int afterCount;
        public String afterTime;
        public double afterTotalPrice;
        public String remark;
        public String refunSerialCode;

        /**
         * Mirrors writeToParcel of this class field for field; changing one side alone shifts
         * every later value.
         */
        public AfterService(Parcel in) {
            afterCode = in.readString();
            afterCount = in.readInt();
            afterTime = in.readString();
            afterTotalPrice = in.readDouble();
            remark = in.readString();
            refunSerialCode = in.readString();
        }

        /**
         * Must stay public, static, final and named CREATOR for Android to unparcel this type.
         */
        public static final Creator<AfterService> CREATOR = new Creator<AfterService>() {
            @Override
            public AfterService createFromParcel(Parcel in) {
                return new AfterService(in);
            }

            @Override
            public AfterService[] newArray(int size) {
                return new AfterService[size];
            }
        };

        public String getAfterCode() {
            return afterCode;
        }

        public int getAfterCount() {
            return afterCount;
        }

        public String getAfterTime() {
            return afterTime;
        }

        public double getAfterTotalPrice() {
            return afterTotalPrice;
        }

        public String getRefunSerialCode() {
            return refunSerialCode;
        }

        public String getRemark() {
            return remark;
        }

        public void setAfterCode(String afterCode) {
            this.afterCode = afterCode;
        }

        public void setAfterCount(int afterCount) {
            this.afterCount = afterCount;
        }

        public void setAfterTime(String afterTime) {
            this.afterTime = afterTime;
        }

        public void setAfterTotalPrice(double afterTotalPrice) {
            this.afterTotalPrice = afterTotalPrice;
        }

        public void setRefunSerialCode(String refunSerialCode) {
            this.refunSerialCode = refunSerialCode;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes all six fields, so an AfterService survives a Parcel round trip in full when
         * parcelled on its own.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(afterCode);
            dest.writeInt(afterCount);
            dest.writeString(afterTime);
            dest.writeDouble(afterTotalPrice);
            dest.writeString(remark);
            dest.writeString(refunSerialCode);
        }
    }


    /**
     * Declared between nested types; its place in the source has no effect, and writeToParcel
     * above does not include it.
     */
    public double refundPrice;

    /**
     * Receiver details made of three strings, parcelled in the order address, name, tel, so this
     * type round-trips in full.
     */
    public static class ReceiveUserBean implements Parcelable{

        public String address;
        public String name;
        public String tel;

        /**
         * Reads in the same order as writeToParcel below; swapping two reads would silently swap
         * two strings, since all three are the same type.
         */
        public ReceiveUserBean(Parcel in) {
            address = in.readString();
            name = in.readString();
            tel = in.readString();
        }

        /**
         * Must stay public, static, final and named CREATOR for Android to unparcel this type.
         */
        public static final Creator<ReceiveUserBean> CREATOR = new Creator<ReceiveUserBean>() {
            @Override
            public ReceiveUserBean createFromParcel(Parcel in) {
                return new ReceiveUserBean(in);
            }

            @Override
            public ReceiveUserBean[] newArray(int size) {
                return new ReceiveUserBean[size];
            }
        };

        public String getAddress() {
            return address;
        }

        public String getName() {
            return name;
        }

        public String getTel() {
            return tel;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(address);
            dest.writeString(name);
            dest.writeString(tel);
        }
    }

    /**
     * Unlike the other nested types, this one is not Parcelable and has only the implicit
     * no-argument constructor; none of its ten fields is written to a Parcel anywhere in this
     * class.
     */
    public static class ShippingInfoBean {

        public String orderUserName;
        public String referUserName;
        public String deliveryType;
        public String deliverydCode;
        /**
         * Stored as an int, so it cannot hold a fractional amount.
         */
        public int freight;
        public String shipType;
        /**
         * Both are int codes with no range checks; setters accept any int.
         */
        public int devleryStatus;
        public String deliverydId;
        public int deliverydCount;
        public int    isMainDevlery;

        public String getDeliveryType() {
            return deliveryType;
        }

        public String getDeliverydCode() {
            return deliverydCode;
        }

        public int getDeliverydCount() {
            return deliverydCount;
        }

        public String getDeliverydId() {
            return deliverydId;
        }

        public int getDevleryStatus() {
            return devleryStatus;
        }

        public int getFreight() {
            return freight;
        }

        public int getIsMainDevlery() {
            return isMainDevlery;
        }

        public String getOrderUserName() {
            return orderUserName;
        }

        public String getReferUserName() {
            return referUserName;
        }

        public String getShipType() {
            return shipType;
        }

        public void setDeliveryType(String deliveryType) {
            this.deliveryType = deliveryType;
        }

        public void setDeliverydCode(String deliverydCode) {
            this.deliverydCode = deliverydCode;
        }

        public void setDeliverydCount(int deliverydCount) {
            this.deliverydCount = deliverydCount;
        }

        public void setDeliverydId(String deliverydId) {
            this.deliverydId = deliverydId;
        }

        public void setDevleryStatus(int devleryStatus) {
            this.devleryStatus = devleryStatus;
        }

        public void setFreight(int freight) {
            this.freight = freight;
        }

        public void setIsMainDevlery(int isMainDevlery) {
            this.isMainDevlery = isMainDevlery;
        }

        public void setOrderUserName(String orderUserName) {
            this.orderUserName = orderUserName;
        }

        public void setReferUserName(String referUserName) {
            this.referUserName = referUserName;
        }

        public void setShipType(String shipType) {
            this.shipType = shipType;
        }
    }

    /**
     * One product line of the order. Nine of its ten fields are parcelled; colors is not, so it is
     * null after unparcelling. The Parcel order starts with matId rather than following
     * declaration order.
     */
    public static class ProductListBean implements Parcelable {

        public String sizeGroup;
        public String brandName;
        public String title;
        public String matCode;
        public String url;
        public String matId;
        public int    discount;
        public double price;
        public int    refund;
        public List<ColorsBean> colors;

        /**
         * Read order is matId, brandName, discount, matCode, price, refund, sizeGroup, title, url;
         * it matches writeToParcel of this class and must keep matching it.
         */
        public ProductListBean(Parcel in) {
            matId = in.readString();
            brandName = in.readString();
            discount = in.readInt();
            matCode = in.readString();
            price = in.readDouble();
            refund = in.readInt();
            sizeGroup = in.readString();
            title = in.readString();
            url = in.readString();
        }

        /**
         * Must stay public, static, final and named CREATOR for Android to unparcel this type.
         */
        public static final Creator<ProductListBean> CREATOR = new Creator<ProductListBean>() {
            @Override
            public ProductListBean createFromParcel(Parcel in) {
                return new ProductListBean(in);
            }

            @Override
            public ProductListBean[] newArray(int size) {
                return new ProductListBean[size];
            }
        };

        public String getBrandName() {
            return brandName;
        }

        public List<ColorsBean> getColors() {
            return colors;
        }

        public int getDiscount() {
            return discount;
        }

        public String getMatCode() {
            return matCode;
        }

        public String getMatId() {
            return matId;
        }

        public double getPrice() {
            return price;
        }

        public int getRefund() {
            return refund;
        }

        public String getSizeGroup() {
            return sizeGroup;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        public void setBrandName(String brandName) {
            this.brandName = brandName;
        }

        public void setColors(List<ColorsBean> colors) {
            this.colors = colors;
        }

        public void setDiscount(int discount) {
            this.discount = discount;
        }

        public void setMatCode(String matCode) {
            this.matCode = matCode;
        }

        public void setMatId(String matId) {
            this.matId = matId;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public void setRefund(int refund) {
            this.refund = refund;
        }

        public void setSizeGroup(String sizeGroup) {
            this.sizeGroup = sizeGroup;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Same nine-field order as the Parcel constructor; colors is not written, so nested
         * ColorsBean data is dropped when a product is parcelled.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(matId);
            dest.writeString(brandName);
            dest.writeInt(discount);
            dest.writeString(matCode);
            dest.writeDouble(price);
            dest.writeInt(refund);
            dest.writeString(sizeGroup);
            dest.writeString(title);
            dest.writeString(url);
        }


        /**
         * One colour variant of a product with its counts and price. Seven fields are parcelled in
         * declaration order; measures is not, so it is null after unparcelling.
         */
        public static class ColorsBean implements Parcelable {

            public String color;
            public int    count;
            public String colorId;
            public double youhuiPrice;
            /**
             * Both counts are plain ints parcelled after youhuiPrice; nothing here ties them to
             * count.
             */
            public int    thCount;
            public int    sendCount;
            public String url;

            public List<OrderMeasure> measures;

            /**
             * Reads string, int, string, double, int, int, string, matching writeToParcel of this
             * class one to one.
             */
            public ColorsBean(Parcel in) {
                color = in.readString();
                count = in.readInt();
                colorId = in.readString();
                youhuiPrice = in.readDouble();
                thCount = in.readInt();
                sendCount = in.readInt();
                url = in.readString();
            }

            /**
             * Must stay public, static, final and named CREATOR for Android to unparcel this type.
             */
            public static final Creator<ColorsBean> CREATOR = new Creator<ColorsBean>() {
                @Override
                public ColorsBean createFromParcel(Parcel in) {
                    return new ColorsBean(in);
                }

                @Override
                public ColorsBean[] newArray(int size) {
                    return new ColorsBean[size];
                }
            };

            public String getColor() {
                return color;
            }

            public String getColorId() {
                return colorId;
            }

            public int getCount() {
                return count;
            }

            public List<OrderMeasure> getMeasures() {
                return measures;
            }

            public int getSendCount() {
                return sendCount;
            }

            public int getThCount() {
                return thCount;
            }

            public String getUrl() {
                return url;
            }

            public double getYouhuiPrice() {
                return youhuiPrice;
            }

            public void setColor(String color) {
                this.color = color;
            }

            public void setColorId(String colorId) {
                this.colorId = colorId;
            }

            public void setCount(int count) {
                this.count = count;
            }

            public void setMeasures(List<OrderMeasure> measures) {
                this.measures = measures;
            }

            public void setSendCount(int sendCount) {
                this.sendCount = sendCount;
            }

            public void setThCount(int thCount) {
                this.thCount = thCount;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public void setYouhuiPrice(double youhuiPrice) {
                this.youhuiPrice = youhuiPrice;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(color);
                dest.writeInt(count);
                dest.writeString(colorId);
                dest.writeDouble(youhuiPrice);
                dest.writeInt(thCount);
                dest.writeInt(sendCount);
                dest.writeString(url);
            }

            /**
             * One size measure with quantity and sequence number. All four fields are parcelled in
             * declaration order, so this type round-trips in full on its own.
             */
            public static class OrderMeasure implements Parcelable {
                public String matMeasureID;
                public String matMeasureName;
                public int    num;
                public int    seq;

                /**
                 * Reads two strings and then two ints, matching writeToParcel of this class.
                 */
                public OrderMeasure(Parcel in) {
                    matMeasureID = in.readString();
                    matMeasureName = in.readString();
                    num = in.readInt();
                    seq = in.readInt();
                }

                /**
                 * Must stay public, static, final and named CREATOR for Android to unparcel this
                 * type.
                 */
                public static final Creator<OrderMeasure> CREATOR = new Creator<OrderMeasure>() {
                    @Override
                    public OrderMeasure createFromParcel(Parcel in) {
                        return new OrderMeasure(in);
                    }

                    @Override
                    public OrderMeasure[] newArray(int size) {
                        return new OrderMeasure[size];
                    }
                };

                public String getMatMeasureID() {
                    return matMeasureID;
                }

                public String getMatMeasureName() {
                    return matMeasureName;
                }

                public int getNum() {
                    return num;
                }

                public int getSeq() {
                    return seq;
                }

                public void setMatMeasureID(String matMeasureID) {
                    this.matMeasureID = matMeasureID;
                }

                public void setMatMeasureName(String matMeasureName) {
                    this.matMeasureName = matMeasureName;
                }

                public void setNum(int num) {
                    this.num = num;
                }

                public void setSeq(int seq) {
                    this.seq = seq;
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(matMeasureID);
                    dest.writeString(matMeasureName);
                    dest.writeInt(num);
                    dest.writeInt(seq);
                }
            }
        }
    }
}
