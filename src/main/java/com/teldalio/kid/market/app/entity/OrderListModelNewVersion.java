/*
 * Holds one entry of the order list in the newer format and moves it between Android components as
 * a Parcelable. The Parcel constructor, reached through CREATOR, reads values back in exactly the
 * order writeToParcel writes them, so the two must always change together. Only part of the fields
 * travels through the parcel. The rest are filled through their setters or the public fields
 * directly, and they come back as null or 0 after a parcel round trip.
 */
package com.teldalio.kid.market.app.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class OrderListModelNewVersion implements Parcelable{
        public double   actualPrice;
        public String fAddress;
        public double   fAmount;
        public int    fBrandNum;
        public String fDeliveryID;
        public String   fDeliveryName;
        public String   fLogisticsCode;
        public String  fLogisticsMobile;
        public int    fMatNum;
        public String   fMobile;
        public String   fOrderCode;
        public String   fOrderID;
        public int    fOrderStatus;
        public int    fPayType;
        public String   fRecipient;
        public String   fRemark;
        public String   fTitle;
        public double   freight;
        public int totalCount;
        /**
         * Not written to the parcel, so an instance rebuilt by CREATOR has this list null. The
         * element type is the nested AfterService class of OrderDetailModelNewVersion.
         */
        public List<OrderDetailModelNewVersion.AfterService> afterServices;
        /**
         * A boxed Double, unlike the other prices, so it can be null. It is also left out of the
         * parcel and is null after a round trip. Unboxing it into a double while it is null throws
         * NullPointerException.
         */
        public Double commissionPrice;
        /**
         * fCreateTime, fUserName, fIsAfterService, twoOrderStatus, refundPrice and hasNotDeliver
         * are not parcelled either. After CREATOR rebuilds an instance, the two strings are null
         * and the four numbers are 0.
         */
        public String fCreateTime;
        public String fUserName;
        /**
         * Declared among the unparcelled fields, but it is parcelled, in the slot right after
         * totalCount and before productUrls.
         */
        public double totalYouhui;
        public int fIsAfterService;
        public int twoOrderStatus;
        public double refundPrice;
        public int hasNotDeliver;
        /**
         * Parcelled last as a string list. A null list is written as a null marker and read back
         * as null, while an empty list comes back as an empty ArrayList.
         */
        public List<String> productUrls;


        /**
         * Rebuilds an instance from a parcel produced by writeToParcel. Each read takes the next
         * value in sequence, so reading the wrong type or skipping one value shifts every later
         * field. For example, swapping the order of fAddress and fAmount would make fAmount read
         * string bytes as a double.
         */
        public OrderListModelNewVersion(Parcel in) {
                actualPrice = in.readDouble();
                fAddress = in.readString();
                fAmount = in.readDouble();
                fBrandNum = in.readInt();
                fDeliveryID = in.readString();
                fDeliveryName = in.readString();
                fLogisticsCode = in.readString();
                fLogisticsMobile = in.readString();
                fMatNum = in.readInt();
                fMobile = in.readString();
                fOrderCode = in.readString();
                fOrderID = in.readString();
                fOrderStatus = in.readInt();
                fPayType = in.readInt();
                fRecipient = in.readString();
                fRemark = in.readString();
                fTitle = in.readString();
                freight = in.readDouble();
                totalCount = in.readInt();
                // Read here, between totalCount and productUrls, to match its position in
                // writeToParcel even though the field is declared later.
                totalYouhui = in.readDouble();
                productUrls = in.createStringArrayList();
        }

        /**
         * The Parcelable contract requires this field: Android looks up the static CREATOR by name
         * to rebuild single instances and arrays when unparcelling.
         */
        public static final Creator<OrderListModelNewVersion> CREATOR = new Creator<OrderListModelNewVersion>() {
                @Override
                public OrderListModelNewVersion createFromParcel(Parcel in) {
                        return new OrderListModelNewVersion(in);
                }

                @Override
                public OrderListModelNewVersion[] newArray(int size) {
                        // Returns an array whose slots are all null; the framework fills them
                        // afterwards.
                        return new OrderListModelNewVersion[size];
                }
        };

        public double getActualPrice() {
                return actualPrice;
        }

        public String getFAddress() {
                return fAddress;
        }

        public double getFAmount() {
                return fAmount;
        }

        public int getFBrandNum() {
                return fBrandNum;
        }

        public String getFDeliveryID() {
                return fDeliveryID;
        }

        public String getFDeliveryName() {
                return fDeliveryName;
        }

        public String getFLogisticsCode() {
                return fLogisticsCode;
        }

        public String getFLogisticsMobile() {
                return fLogisticsMobile;
        }

        public int getFMatNum() {
                return fMatNum;
        }

        public String getFMobile() {
                return fMobile;
        }

        public String getFOrderCode() {
                return fOrderCode;
        }

        public String getFOrderID() {
                return fOrderID;
        }

        public int getFOrderStatus() {
                return fOrderStatus;
        }

        public int getFPayType() {
                return fPayType;
        }

        public String getFRecipient() {
                return fRecipient;
        }

        public String getFRemark() {
                return fRemark;
        }

        public String getFTitle() {
                return fTitle;
        }

        public double getFreight() {
                return freight;
        }

        public int getTotalCount() {
                return totalCount;
        }

        public void setActualPrice(double actualPrice) {
                this.actualPrice = actualPrice;
        }

        public void setFAddress(String fAddress) {
                this.fAddress = fAddress;
        }

        public void setFAmount(double fAmount) {
                this.fAmount = fAmount;
        }

        public void setFBrandNum(int fBrandNum) {
                this.fBrandNum = fBrandNum;
        }

        public void setFDeliveryID(String fDeliveryID) {
                this.fDeliveryID = fDeliveryID;
        }

        public void setFDeliveryName(String fDeliveryName) {
                this.fDeliveryName = fDeliveryName;
        }

        public void setFLogisticsCode(String fLogisticsCode) {
                this.fLogisticsCode = fLogisticsCode;
        }

        public void setFLogisticsMobile(String fLogisticsMobile) {
                this.fLogisticsMobile = fLogisticsMobile;
        }

        public void setFMatNum(int fMatNum) {
                this.fMatNum = fMatNum;
        }

        public void setFMobile(String fMobile) {
                this.fMobile = fMobile;
        }

        public void setFOrderCode(String fOrderCode) {
                this.fOrderCode = fOrderCode;
        }

        public void setFOrderID(String fOrderID) {
                this.fOrderID = fOrderID;
        }

        public void setFOrderStatus(int fOrderStatus) {
                this.fOrderStatus = fOrderStatus;
        }

        public void setFPayType(int fPayType) {
                this.fPayType = fPayType;
        }

        public void setFRecipient(String fRecipient) {
                this.fRecipient = fRecipient;
        }

        public void setFRemark(String fRemark) {
                this.fRemark = fRemark;
        }

        public void setFTitle(String fTitle) {
                this.fTitle = fTitle;
        }

        public void setFreight(double freight) {
                this.freight = freight;
        }

        public void setTotalCount(int totalCount) {
                this.totalCount = totalCount;
        }



        public List<OrderDetailModelNewVersion.AfterService> getAfterServices() {
                return afterServices;
        }

        public void setAfterServices(List<OrderDetailModelNewVersion.AfterService> afterServices) {
                this.afterServices = afterServices;
        }

        public Double getCommissionPrice() {
                return commissionPrice;
        }

        public void setCommissionPrice(Double commissionPrice) {
                this.commissionPrice = commissionPrice;
        }

        public String getfCreateTime() {
                return fCreateTime;
        }

        public void setfCreateTime(String fCreateTime) {
                this.fCreateTime = fCreateTime;
        }

        public String getfUserName() {
                return fUserName;
        }

        public void setfUserName(String fUserName) {
                this.fUserName = fUserName;
        }

        public double getTotalYouhui() {
                return totalYouhui;
        }

        public void setTotalYouhui(double totalYouhui) {
                this.totalYouhui = totalYouhui;
        }

        public int getfIsAfterService() {
                return fIsAfterService;
        }

        public void setfIsAfterService(int fIsAfterService) {
                this.fIsAfterService = fIsAfterService;
        }

        public int getTwoOrderStatus() {
                return twoOrderStatus;
        }

        public void setTwoOrderStatus(int twoOrderStatus) {
                this.twoOrderStatus = twoOrderStatus;
        }

        public double getRefundPrice() {
                return refundPrice;
        }

        public void setRefundPrice(double refundPrice) {
                this.refundPrice = refundPrice;
        }

        public int getHasNotDeliver() {
                return hasNotDeliver;
        }

        public void setHasNotDeliver(int hasNotDeliver) {
                this.hasNotDeliver = hasNotDeliver;
        }

        public List<String> getProductUrls() {
                return productUrls;
        }

        public void setProductUrls(List<String> productUrls) {
                this.productUrls = productUrls;
        }

        /**
         * Returns 0 because no file descriptors are written into the parcel.
         */
        @Override
        public int describeContents() {
                return 0;
        }

        /**
         * Writes the twenty-one parcelled fields in the same order the Parcel constructor reads
         * them. A new field that must survive parcelling needs a write here and a matching read at
         * the same position in the constructor, or every value after it is misread.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
                dest.writeDouble(actualPrice);
                dest.writeString(fAddress);
                dest.writeDouble(fAmount);
                dest.writeInt(fBrandNum);
                dest.writeString(fDeliveryID);
                dest.writeString(fDeliveryName);
                dest.writeString(fLogisticsCode);
                dest.writeString(fLogisticsMobile);
                dest.writeInt(fMatNum);
                dest.writeString(fMobile);
                dest.writeString(fOrderCode);
                dest.writeString(fOrderID);
                dest.writeInt(fOrderStatus);
                dest.writeInt(fPayType);
                dest.writeString(fRecipient);
                dest.writeString(fRemark);
                dest.writeString(fTitle);
                dest.writeDouble(freight);
                dest.writeInt(totalCount);
                dest.writeDouble(totalYouhui);
                dest.writeStringList(productUrls);
        }
}
