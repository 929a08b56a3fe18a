/*
 * Models a shopping cart grouped by brand. A CartModel holds one brand's name, id and selection
 * flag plus its CartsBean product lines. Each CartsBean holds product, price, quantity and cart
 * ids plus DetailListBean rows, and each DetailListBean holds one color entry with its own
 * quantity. All three levels are Parcelable: each writeToParcel nests the level below through
 * writeTypedList, and the matching Parcel constructor undoes this with createTypedArrayList and
 * that level's CREATOR. Apart from getFPrice, the getters and setters only move field values.
 */
package com.teldalio.kid.market.app.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CartModel implements Parcelable {

    public String fBrandName;
    public String fMatBrandID;
    /**
     * A brand-level selection flag, and nothing in this class links it to the isSelected flags of
     * the CartsBean items in carts.
     */
    public boolean isSelected;
    public List<CartsBean> carts;

    /**
     * Leaves carts null and isSelected false, so carts must be set before anything iterates it.
     */
    public CartModel() {}

    public List<CartsBean> getCarts() {
        return carts;
    }

    public String getFBrandName() {
        return fBrandName;
    }

    public String getFMatBrandID() {
        return fMatBrandID;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setCarts(List<CartsBean> carts) {
        this.carts = carts;
    }

    public void setFBrandName(String fBrandName) {
        this.fBrandName = fBrandName;
    }

    public void setFMatBrandID(String fMatBrandID) {
        this.fMatBrandID = fMatBrandID;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Field order here must match the Parcel constructor: isSelected goes as a single byte of 1 or
     * 0, and carts goes last as a typed list.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.fBrandName);
        dest.writeString(this.fMatBrandID);
        dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
        dest.writeTypedList(this.carts);
    }

    /**
     * Reads in writeToParcel's order, and a carts list that was written as null comes back null,
     * not empty.
     */
    public CartModel(Parcel in) {
        this.fBrandName = in.readString();
        this.fMatBrandID = in.readString();
        this.isSelected = in.readByte() != 0;
        this.carts = in.createTypedArrayList(CartsBean.CREATOR);
    }

    /**
     * The framework uses this to unparcel a CartModel and to allocate CartModel arrays.
     */
    public static final Parcelable.Creator<CartModel> CREATOR = new Parcelable.Creator<CartModel>() {
        @Override
        public CartModel createFromParcel(Parcel source) {
            return new CartModel(source);
        }

        @Override
        public CartModel[] newArray(int size) {
            return new CartModel[size];
        }
    };

    /**
     * One product line in the cart, with its own selection flag and a list of color detail rows.
     */
    public static class CartsBean  implements Parcelable {

        public String fBrandName;
        public String fCreateTime;
        public String fMatBrandID;
        public String fMatCode;
        public String fMatID;
        public String fMatName;
        public String fMeasureName;
        public String fUrl;
        public int fNum;
        public int fMeasureSize;
        /**
         * The stored price, which getFPrice may overwrite with fSpecialPrice. After that call the
         * earlier value is gone, and writeToParcel sends the special price instead.
         */
        public double fPrice;
        public String fShoppingCartID;
        public String fUserID;
        public boolean isSelected;
        public double fSpecialPrice;
        /**
         * Only the value 1 marks a special price, and getFPrice ignores fSpecialPrice when this is
         * 0 or any other value.
         */
        public int fIsSpecial;
        public List<DetailListBean> detailList;

        /**
         * Leaves detailList null and all prices, counts and fIsSpecial at 0, so getFPrice returns
         * 0.0 until the fields are set.
         */
        public CartsBean() {}

        public List<DetailListBean> getDetailList() {
            return detailList;
        }

        public String getFBrandName() {
            return fBrandName;
        }

        public String getFCreateTime() {
            return fCreateTime;
        }

        public String getFMatBrandID() {
            return fMatBrandID;
        }

        public String getFMatCode() {
            return fMatCode;
        }

        public String getFMatID() {
            return fMatID;
        }

        public String getFMeasureName() {
            return fMeasureName;
        }

        public int getFNum() {
            return fNum;
        }

        /**
         * Writes the special price into fPrice before returning it when the condition holds.
         * Example: with fPrice 20.0, fIsSpecial 1 and fSpecialPrice 15.0, it returns 15.0 and
         * leaves fPrice at 15.0, but with fSpecialPrice 0 it returns 20.0 unchanged. Because the
         * change sticks, resetting fIsSpecial to 0 afterwards still returns 15.0 until setFPrice
         * is called.
         */
        public double getFPrice() {
            // A valid special price replaces the stored price
            if(fIsSpecial == 1 && fSpecialPrice > 0){
                fPrice = fSpecialPrice;
            }
            return fPrice;
        }

        public String getFShoppingCartID() {
            return fShoppingCartID;
        }

        public String getFUserID() {
            return fUserID;
        }

        public int getfIsSpecial() {
            return fIsSpecial;
        }

        public String getfMatName() {
            return fMatName;
        }

        public int getfMeasureSize() {
            return fMeasureSize;
        }

        /**
         * Returns the raw special price, even when fIsSpecial is not 1 or the value is 0.
         */
        public double getfSpecialPrice() {
            return fSpecialPrice;
        }

        public String getfUrl() {
            return fUrl;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setDetailList(List<DetailListBean> detailList) {
            this.detailList = detailList;
        }

        public void setFBrandName(String fBrandName) {
            this.fBrandName = fBrandName;
        }

        public void setFCreateTime(String fCreateTime) {
            this.fCreateTime = fCreateTime;
        }

        public void setFMatBrandID(String fMatBrandID) {
            this.fMatBrandID = fMatBrandID;
        }

        public void setFMatCode(String fMatCode) {
            this.fMatCode = fMatCode;
        }

        public void setFMatID(String fMatID) {
            this.fMatID = fMatID;
        }

        public void setFMeasureName(String fMeasureName) {
            this.fMeasureName = fMeasureName;
        }

        public void setFNum(int fNum) {
            this.fNum = fNum;
        }

        public void setFPrice(double fPrice) {
            this.fPrice = fPrice;
        }

        public void setFShoppingCartID(String fShoppingCartID) {
            this.fShoppingCartID = fShoppingCartID;
        }

        public void setFUserID(String fUserID) {
            this.fUserID = fUserID;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        public void setfIsSpecial(int fIsSpecial) {
            this.fIsSpecial = fIsSpecial;
        }

        public void setfMatName(String fMatName) {
            this.fMatName = fMatName;
        }

        public void setfMeasureSize(int fMeasureSize) {
            this.fMeasureSize = fMeasureSize;
        }

        public void setfSpecialPrice(double fSpecialPrice) {
            this.fSpecialPrice = fSpecialPrice;
        }

        public void setfUrl(String fUrl) {
            this.fUrl = fUrl;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes 17 values in the order the Parcel constructor reads them: eight strings, two
         * ints, the price double, two id strings, the selection byte, the special price, the
         * special flag, and then the detail list. Inserting a field anywhere means updating both
         * sides at the same position.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.fBrandName);
            dest.writeString(this.fCreateTime);
            dest.writeString(this.fMatBrandID);
            dest.writeString(this.fMatCode);
            dest.writeString(this.fMatID);
            dest.writeString(this.fMatName);
            dest.writeString(this.fMeasureName);
            dest.writeString(this.fUrl);
            dest.writeInt(this.fNum);
            dest.writeInt(this.fMeasureSize);
            dest.writeDouble(this.fPrice);
            dest.writeString(this.fShoppingCartID);
            dest.writeString(this.fUserID);
            dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
            dest.writeDouble(this.fSpecialPrice);
            dest.writeInt(this.fIsSpecial);
            dest.writeTypedList(this.detailList);
        }

        /**
         * Reads in writeToParcel's order, and detailList is decoded through DetailListBean.CREATOR
         * and is null if it was written as null.
         */
        public CartsBean(Parcel in) {
            this.fBrandName = in.readString();
            this.fCreateTime = in.readString();
            this.fMatBrandID = in.readString();
            this.fMatCode = in.readString();
            this.fMatID = in.readString();
            this.fMatName = in.readString();
            this.fMeasureName = in.readString();
            this.fUrl = in.readString();
            this.fNum = in.readInt();
            this.fMeasureSize = in.readInt();
            this.fPrice = in.readDouble();
            this.fShoppingCartID = in.readString();
            this.fUserID = in.readString();
            this.isSelected = in.readByte() != 0;
            this.fSpecialPrice = in.readDouble();
            this.fIsSpecial = in.readInt();
            this.detailList = in.createTypedArrayList(DetailListBean.CREATOR);
        }

        /**
         * CartModel's createTypedArrayList call and the framework use this to rebuild each product
         * line.
         */
        public static final Creator<CartsBean> CREATOR = new Creator<CartsBean>() {
            @Override
            public CartsBean createFromParcel(Parcel source) {
                return new CartsBean(source);
            }

            @Override
            public CartsBean[] newArray(int size) {
                return new CartsBean[size];
            }
        };

        /**
         * One color row under a product line, with its own quantity, sequence number and cart
         * detail id, and also the row type that BrandsBean groups.
         */
        public static class DetailListBean  implements Parcelable {

            public String fColorTypeName;
            public String fMatColorID;
            public String fUrl;
            /**
             * This row's own count, and nothing in this file ties it to CartsBean.fNum.
             */
            public int fNum;
            public int fSeq;
            public String fShoppingCartDetailID;
            public String fShoppingCartID;

            public DetailListBean() {}

            public String getFColorTypeName() {
                return fColorTypeName;
            }

            public String getFMatColorID() {
                return fMatColorID;
            }

            public int getFNum() {
                return fNum;
            }

            public String getFShoppingCartDetailID() {
                return fShoppingCartDetailID;
            }

            public String getFShoppingCartID() {
                return fShoppingCartID;
            }

            public int getfSeq() {
                return fSeq;
            }

            public String getfUrl() {
                return fUrl;
            }

            public void setFColorTypeName(String fColorTypeName) {
                this.fColorTypeName = fColorTypeName;
            }

            public void setFMatColorID(String fMatColorID) {
                this.fMatColorID = fMatColorID;
            }

            public void setFNum(int fNum) {
                this.fNum = fNum;
            }

            public void setFShoppingCartDetailID(String fShoppingCartDetailID) {
                this.fShoppingCartDetailID = fShoppingCartDetailID;
            }

            public void setFShoppingCartID(String fShoppingCartID) {
                this.fShoppingCartID = fShoppingCartID;
            }

            public void setfSeq(int fSeq) {
                this.fSeq = fSeq;
            }

            public void setfUrl(String fUrl) {
                this.fUrl = fUrl;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Writes three strings, two ints and then two id strings, and the Parcel constructor
             * must read them in this same order or every later field shifts.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.fColorTypeName);
                dest.writeString(this.fMatColorID);
                dest.writeString(this.fUrl);
                dest.writeInt(this.fNum);
                dest.writeInt(this.fSeq);
                dest.writeString(this.fShoppingCartDetailID);
                dest.writeString(this.fShoppingCartID);
            }

            public DetailListBean(Parcel in) {
                this.fColorTypeName = in.readString();
                this.fMatColorID = in.readString();
                this.fUrl = in.readString();
                this.fNum = in.readInt();
                this.fSeq = in.readInt();
                this.fShoppingCartDetailID = in.readString();
                this.fShoppingCartID = in.readString();
            }

            /**
             * createTypedArrayList in CartsBean and in BrandsBean uses this to rebuild each row.
             */
            public static final Creator<DetailListBean> CREATOR = new Creator<DetailListBean>() {
                @Override
                public DetailListBean createFromParcel(Parcel source) {
                    return new DetailListBean(source);
                }

                @Override
                public DetailListBean[] newArray(int size) {
                    return new DetailListBean[size];
                }
            };
        }
    }
}
