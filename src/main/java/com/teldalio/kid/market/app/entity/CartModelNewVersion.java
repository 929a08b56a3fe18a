/*
 * A three-level cart model. At the top are brand and shopping-car identifiers with a list of
 * CartsBean lines, and each line carries its own list of FMeasureListBean size and count pairs.
 * The top level, CartsBean and FMeasureListBean implement Parcelable so they can travel between
 * Android components. Each Parcel constructor reads back exactly what the matching writeToParcel
 * wrote, in the same order, and each CREATOR field lets Parcel rebuild instances, nested lists
 * included. CartModelColorsListModel is a plain holder with no parcel code. The top level,
 * CartModelColorsListModel and CartsBean each keep a separate selection flag, and nothing here
 * keeps them in step.
 */
package com.teldalio.kid.market.app.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CartModelNewVersion implements Parcelable {

    /**
     * Reached both as a public field and through isSelected()/setSelected(), which read and write
     * this same boolean; in the parcel it is one byte.
     */
    public boolean isSelected;
    public String fBrandName;
    public String fMatBrandID;
    public String fShoppingCarID;
    /**
     * Round-trips through the parcel as a typed list: a null list comes back null and an empty
     * list comes back as an empty list.
     */
    public List<CartsBean> carts;

    public List<CartModelColorsListModel> getListModels() {
        return listModels;
    }

    public void setListModels(List<CartModelColorsListModel> listModels) {
        this.listModels = listModels;
    }

    /**
     * The Parcel constructor never assigns this field, so an instance rebuilt by CREATOR has it
     * null; null-check or rebuild it after unparcelling.
     */
    public List<CartModelColorsListModel> listModels;

    /**
     * Not Parcelable, so a list of these cannot be written to a Parcel as is. It holds a title, a
     * double price, a code, a shopping-car id, a selection flag and its own CartsBean list, with
     * public fields and accessors over the same values.
     */
    public static class CartModelColorsListModel {
        public String title;
        /**
         * A double, so adding prices can carry binary rounding, e.g. 0.1 + 0.2 gives
         * 0.30000000000000004; round before showing or comparing totals.
         */
        public double price;

        public String getMatCode() {
            return matCode;
        }

        public void setMatCode(String matCode) {
            this.matCode = matCode;
        }

        public String matCode;
        public String fShoppingCarID;
        /**
         * A separate list reference from the enclosing model's carts, so setting one does not
         * change the other.
         */
        public List<CartsBean> cartsBeans;

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        public boolean isSelected;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public double getPrice() {
            return price;
        }


        public String getfShoppingCarID() {
            return fShoppingCarID;
        }

        public void setfShoppingCarID(String fShoppingCarID) {
            this.fShoppingCarID = fShoppingCarID;
        }

        public List<CartsBean> getCartsBeans() {
            return cartsBeans;
        }

        public void setCartsBeans(List<CartsBean> cartsBeans) {
            this.cartsBeans = cartsBeans;
        }

    }

    /**
     * Reads in the exact order and types writeToParcel writes: a flag byte, three strings, then
     * the typed list. Any added or moved field must change both methods together, or every later
     * field is read from the wrong place. Any nonzero byte means selected, so a written 1 gives
     * true and 0 gives false.
     */
    public CartModelNewVersion(Parcel in) {
        isSelected = in.readByte() != 0;
        fBrandName = in.readString();
        fMatBrandID = in.readString();
        fShoppingCarID = in.readString();
        carts = in.createTypedArrayList(CartsBean.CREATOR);
    }

    /**
     * Parcel finds this field by its name, so it must stay public static final and named CREATOR;
     * newArray returns an array of nulls of the given size.
     */
    public static final Creator<CartModelNewVersion> CREATOR = new Creator<CartModelNewVersion>() {
        @Override
        public CartModelNewVersion createFromParcel(Parcel in) {
            return new CartModelNewVersion(in);
        }

        @Override
        public CartModelNewVersion[] newArray(int size) {
            return new CartModelNewVersion[size];
        }
    };

    /**
     * Leaves every field null or false, for building an instance in code rather than from a
     * Parcel.
     */
    public CartModelNewVersion() {

    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getFBrandName() {
        return fBrandName;
    }

    public void setFBrandName(String fBrandName) {
        this.fBrandName = fBrandName;
    }

    public String getFMatBrandID() {
        return fMatBrandID;
    }

    public void setFMatBrandID(String fMatBrandID) {
        this.fMatBrandID = fMatBrandID;
    }

    public String getfShoppingCarID() {
        return fShoppingCarID;
    }

    public void setfShoppingCarID(String fShoppingCarID) {
        this.fShoppingCarID = fShoppingCarID;
    }

    public List<CartsBean> getCarts() {
        return carts;
    }

    public void setCarts(List<CartsBean> carts) {
        this.carts = carts;
    }

    // listModels is not parcelled
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The boolean is written as 1 or 0 because the constructor restores it by comparing the
        // byte with zero.
        dest.writeByte((byte) (isSelected ? 1 : 0));
        dest.writeString(fBrandName);
        dest.writeString(fMatBrandID);
        dest.writeString(fShoppingCarID);
        // writeTypedList writes the list size and then calls each CartsBean's writeToParcel, so
        // the nested measure lists are written too and createTypedArrayList knows how many entries
        // to read.
        dest.writeTypedList(carts);
    }

    @Override
    public int describeContents() {
        // Zero means the written contents hold no file descriptors.
        return 0;
    }

    /**
     * One cart line with identifiers, title, color name, image url, an int special flag, a normal
     * price and a special price, a selection flag and its size list. Its only constructor takes a
     * Parcel, and nothing in the class chooses between the two prices.
     */
    public static class CartsBean implements Parcelable {

        public String fCreateTime;
        public int fIsSpecial;
        public String fMatBrandID;
        public String fMatCode;
        public String fMatID;
        public String fMatTitle;
        public double fPrice;
        public String fColorTypeName;
        public String fShoppingCarID;
        public String fShoppingCarDetailID;
        public double fSpecialPrice;
        public String fUserID;
        public String fUrl;
        public boolean isSelected;
        public List<FMeasureListBean> fMeasureList;

        /**
         * Reads fifteen values in the order writeToParcel writes them, with the two doubles and
         * the int at matching positions; reading one as the wrong type shifts every value after
         * it.
         */
        public CartsBean(Parcel in) {
            fCreateTime = in.readString();
            fIsSpecial = in.readInt();
            fMatBrandID = in.readString();
            fMatCode = in.readString();
            fMatID = in.readString();
            fMatTitle = in.readString();
            fPrice = in.readDouble();
            fColorTypeName = in.readString();
            fShoppingCarID = in.readString();
            fShoppingCarDetailID = in.readString();
            fSpecialPrice = in.readDouble();
            fUserID = in.readString();
            fUrl = in.readString();
            // Restores the selection flag from a single byte: any nonzero value is true.
            isSelected = in.readByte() != 0;
            fMeasureList = in.createTypedArrayList(FMeasureListBean.CREATOR);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // This order is the wire format for the Parcel constructor above; change both
            // together.
            dest.writeString(fCreateTime);
            dest.writeInt(fIsSpecial);
            dest.writeString(fMatBrandID);
            dest.writeString(fMatCode);
            dest.writeString(fMatID);
            dest.writeString(fMatTitle);
            dest.writeDouble(fPrice);
            dest.writeString(fColorTypeName);
            dest.writeString(fShoppingCarID);
            dest.writeString(fShoppingCarDetailID);
            dest.writeDouble(fSpecialPrice);
            dest.writeString(fUserID);
            dest.writeString(fUrl);
            dest.writeByte((byte) (isSelected ? 1 : 0));
            dest.writeTypedList(fMeasureList);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The outer model's createTypedArrayList calls this to rebuild each cart line.
         */
        public static final Creator<CartsBean> CREATOR = new Creator<CartsBean>() {
            @Override
            public CartsBean createFromParcel(Parcel in) {
                return new CartsBean(in);
            }

            @Override
            public CartsBean[] newArray(int size) {
                return new CartsBean[size];
            }
        };

        public String getFCreateTime() {
            return fCreateTime;
        }

        public void setFCreateTime(String fCreateTime) {
            this.fCreateTime = fCreateTime;
        }

        public int getFIsSpecial() {
            return fIsSpecial;
        }

        public void setFIsSpecial(int fIsSpecial) {
            this.fIsSpecial = fIsSpecial;
        }

        public String getFMatBrandID() {
            return fMatBrandID;
        }

        public void setFMatBrandID(String fMatBrandID) {
            this.fMatBrandID = fMatBrandID;
        }

        public String getFMatCode() {
            return fMatCode;
        }

        public void setFMatCode(String fMatCode) {
            this.fMatCode = fMatCode;
        }

        public String getFMatID() {
            return fMatID;
        }

        public void setFMatID(String fMatID) {
            this.fMatID = fMatID;
        }

        public String getFMatTitle() {
            return fMatTitle;
        }

        public void setFMatTitle(String fMatTitle) {
            this.fMatTitle = fMatTitle;
        }

        public double getFPrice() {
            return fPrice;
        }

        public void setFPrice(double fPrice) {
            this.fPrice = fPrice;
        }

        public String getFColorTypeName() {
            return fColorTypeName;
        }

        public void setFColorTypeName(String fColorTypeName) {
            this.fColorTypeName = fColorTypeName;
        }

        public String getfShoppingCarID() {
            return fShoppingCarID;
        }

        public void setfShoppingCarID(String fShoppingCarID) {
            this.fShoppingCarID = fShoppingCarID;
        }

        public String getfShoppingCarDetailID() {
            return fShoppingCarDetailID;
        }

        public void setfShoppingCarDetailID(String fShoppingCarDetailID) {
            this.fShoppingCarDetailID = fShoppingCarDetailID;
        }

        public double getFSpecialPrice() {
            return fSpecialPrice;
        }

        public void setFSpecialPrice(double fSpecialPrice) {
            this.fSpecialPrice = fSpecialPrice;
        }

        public String getFUserID() {
            return fUserID;
        }

        public void setFUserID(String fUserID) {
            this.fUserID = fUserID;
        }

        public String getFUrl() {
            return fUrl;
        }

        public void setFUrl(String fUrl) {
            this.fUrl = fUrl;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        public List<FMeasureListBean> getFMeasureList() {
            return fMeasureList;
        }

        public void setFMeasureList(List<FMeasureListBean> fMeasureList) {
            this.fMeasureList = fMeasureList;
        }

        /**
         * One size entry: a title string and an int count, parcelled as a string and then an int.
         */
        public static class FMeasureListBean implements Parcelable {
            public String fMeasureSizeTitle;

            /**
             * Reads the title before the count because writeToParcel writes them in that order;
             * where fNum is declared in the class does not affect this.
             */
            public FMeasureListBean(Parcel in) {
                fMeasureSizeTitle = in.readString();
                fNum = in.readInt();
            }

            /**
             * CartsBean's createTypedArrayList calls this to rebuild each size entry.
             */
            public static final Creator<FMeasureListBean> CREATOR = new Creator<FMeasureListBean>() {
                @Override
                public FMeasureListBean createFromParcel(Parcel in) {
                    return new FMeasureListBean(in);
                }

                @Override
                public FMeasureListBean[] newArray(int size) {
                    return new FMeasureListBean[size];
                }
            };

            public String getFMeasureSizeTitle() {
                return fMeasureSizeTitle;
            }

            public void setFMeasureSizeTitle(String fMeasureSizeTitle) {
                this.fMeasureSizeTitle = fMeasureSizeTitle;
            }

            public int getFNum() {
                return fNum;
            }

            public void setFNum(int fNum) {
                this.fNum = fNum;
            }

            /**
             * An int, so it is 0 unless set or read from a parcel.
             */
            public int fNum;

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // This order must match the Parcel constructor: string first, then int.
                dest.writeString(fMeasureSizeTitle);
                dest.writeInt(fNum);
            }
        }
    }
}
