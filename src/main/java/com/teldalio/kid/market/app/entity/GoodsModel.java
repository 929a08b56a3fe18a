/*
 * Carries one product record (price, stock, brand, image and flag fields, plus list-screen
 * selection state) and copies it between Android components through Parcelable. Most getters
 * return their field as is, but a few derive values. getFPrice may swap in the special price and
 * keep the prior price in fPriceDJ, getfMainUrl fills fMainUrl from the main color entry on first
 * read, getfHomePicUrl falls back to that main image, and getfStock substitutes matStockNum when
 * the stock string is zero. Because getFPrice and getfMainUrl write fields, reading the public
 * fields directly can give other values than the getters. writeToParcel and the Parcel constructor
 * must keep one shared field order, and only part of the fields travel through them.
 */
package com.teldalio.kid.market.app.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.List;

public class GoodsModel implements Parcelable {



    /**
     * fBrandDesc : 品牌描述
     * fMeasureName : 度量单位
     * fBrandName : 品牌名
     * fBrandUrl : 品牌LOGO地址
     * fH5Url : H5地址
     * fIsCollect : 是否收藏
     * fStock : 库存
     * fColorID : 颜色ID
     * fCommissionPrice : 委托价格
     * fCreateTime : 创建时间
     * fDetailDesc : 详情描述
     * fDiscountRate : 返点比例
     * fIsDelete : 是否删除
     * fIsMain : 是否主码
     * fIsSpecial:是否处于特价倒计时
     * 1是 0否 根据这个字段去处理fPrice
     * 如果是1 fPrice = fSpecialPrice 如果是0 fPrice不得变
     * fIsStop : 是否停用
     * fMatBrandID : 品牌ID
     * fMatCode : 物料代码
     * fMatID : 物料ID
     * fMatName : 物料名称
     * fMaterial : 材料
     * fMeasureID : 量度单位ID
     * fPrice : 价格
     * fSerialCode : 系列代码
     * fSexTypeID : 性别类型ID
     * fSpecialOffer : 特价标签
     * fUnitID : 单位ID
     * fYearID : 年份ID
     * pics : 图片集合
     * colors:颜色尺码集合
     */

    public String fBrandDesc;
    public String fMeasureName;
    public String fBrandName;
    public String fBrandUrl;
    public String fH5Url;
    public String fIsCollect;
    /**
     * Holds digits as a String; getfStock parses it with Integer.parseInt, so a null, empty or
     * non-numeric value makes that getter throw NumberFormatException.
     */
    public String fStock;
    public String fColorID;
    public double fCommissionPrice;
    public String fCreateTime;
    public String fDetailDesc;
    public int fDiscountRate;
    public int fIsDelete;
    public int fIsMain;
    /**
     * A value of 1 makes getFPrice replace fPrice with fSpecialPrice when the latter is positive;
     * any other value leaves fPrice as it is.
     */
    public int fIsSpecial;
    public int fIsStop;
    public String fMatBrandID;
    public String fMatCode;
    public String fMatID;
    public String fMatCollectID;
    public String fMatName;
    public String fMaterial;
    public String fMeasureID;
    /**
     * Read it through getFPrice to see the special price; that getter overwrites this field, so
     * after a swap the earlier price is only in fPriceDJ.
     */
    public double fPrice;
    /**
     * Price before any special-price swap, set by setFPrice and refreshed by getFPrice; stays 0
     * until one of them or the parcel constructor gives it a value.
     */
    public double fPriceDJ;
    /**
     * A value of 0 or less never replaces fPrice, even when fIsSpecial is 1.
     */
    public double fSpecialPrice;
    public String fSeasonID;
    public String fSpecialFinishTimeStamp;
    public double fBookPrice;
    /**
     * Unlike fSpecialFinishTimeStamp, this string is not written to the parcel.
     */
    public String fSpecialFinishDateTime;
    public String fSerialCode;
    public String fSexTypeID;
    public String fSpecialOffer;
    public String fUnitID;
    /**
     * Cache filled lazily by getfMainUrl from colors when null or empty; a non-empty value from
     * setfMainUrl wins, and colors is then never consulted.
     */
    public String fMainUrl;
    public String fMainUrlType;

    public String fYearID;
    public String fHomePicUrl;
    public String fMeasure;
    public String fSaleNum;

    public String fMatBrandName;
    public String fAfterSaleService;
    public String fMeasurePic;

    public boolean isTop20() {
        return isTop20;
    }

    public void setTop20(boolean top20) {
        isTop20 = top20;
    }

    /**
     * Not parcelled, so a copy made through CREATOR always has it false.
     */
    public boolean isTop20;

    /**
     * These four int flags and matStockNum are not parcelled and come back as 0 on a copy.
     */
    public int fIsPreSale;
    public int fIsShowcase;
    public int fIsShowMatCode;
    public int fIsSingleCode;
    /**
     * Returned by getfStock, as a decimal string, in place of a stock value that parses to 0.
     */
    public int matStockNum;

    public String fVideoUrl;





    public String getfSpecialFinishDateTime() {
        return fSpecialFinishDateTime;
    }

    public void setfSpecialFinishDateTime(String fSpecialFinishDateTime) {
        this.fSpecialFinishDateTime = fSpecialFinishDateTime;
    }

    public String getfMeasurePic() {
        return fMeasurePic;
    }

    public void setfMeasurePic(String fMeasurePic) {
        this.fMeasurePic = fMeasurePic;
    }

    public String getfAfterSaleService() {
        return fAfterSaleService;
    }

    public void setfAfterSaleService(String fAfterSaleService) {
        this.fAfterSaleService = fAfterSaleService;
    }

    public int getMatStockNum() {
        return matStockNum;
    }

    public void setMatStockNum(int matStockNum) {
        this.matStockNum = matStockNum;
    }

    public int getfIsShowMatCode() {
        return fIsShowMatCode;
    }

    public void setfIsShowMatCode(int fIsShowMatCode) {
        this.fIsShowMatCode = fIsShowMatCode;
    }

    public int getfIsSingleCode() {
        return fIsSingleCode;
    }

    public void setfIsSingleCode(int fIsSingleCode) {
        this.fIsSingleCode = fIsSingleCode;
    }

    public String getfMatBrandName() {
        return fMatBrandName;
    }

    public void setfMatBrandName(String fMatBrandName) {
        this.fMatBrandName = fMatBrandName;
    }

    public String getfMatCollectID() {
        return fMatCollectID;
    }

    public void setfMatCollectID(String fMatCollectID) {
        this.fMatCollectID = fMatCollectID;
    }

    public int getfIsPreSale() {

        return fIsPreSale;
    }

    public void setfIsPreSale(int fIsPreSale) {
        this.fIsPreSale = fIsPreSale;
    }

    public int getfIsShowcase() {
        return fIsShowcase;
    }

    public void setfIsShowcase(int fIsShowcase) {
        this.fIsShowcase = fIsShowcase;
    }

    public String getfSaleNum() {
        return fSaleNum;
    }

    public void setfSaleNum(String fSaleNum) {
        this.fSaleNum = fSaleNum;
    }

    public String getfVideoUrl() {
        return fVideoUrl;
    }

    public void setfVideoUrl(String fVideoUrl) {
        this.fVideoUrl = fVideoUrl;
    }



    public String getfMainUrlType() {
        return fMainUrlType;
    }

    public void setfMainUrlType(String fMainUrlType) {
        this.fMainUrlType = fMainUrlType;
    }

    public void setfSpecialFinishTimeStamp(String fSpecialFinishTimeStamp) {
        this.fSpecialFinishTimeStamp = fSpecialFinishTimeStamp;
    }

    public double getfBookPrice() {
        return fBookPrice;
    }

    public void setfBookPrice(double fBookPrice) {
        this.fBookPrice = fBookPrice;
    }

    public double getfSpecialPrice() {
        return fSpecialPrice;
    }

    public void setfSpecialPrice(double fSpecialPrice) {
        this.fSpecialPrice = fSpecialPrice;
    }

    /**
     * Returns the stored pre-special price without refreshing it; if fPrice was assigned directly,
     * call getFPrice first to update it.
     */
    public double getFPriceDJ() {
        return fPriceDJ;
    }

    public String getfSpecialFinishTimeStamp() {
        return fSpecialFinishTimeStamp;
    }

    public String getFSeasonID() {
        return fSeasonID;
    }

    public void setFSeasonID(String fSeasonID) {
        this.fSeasonID = fSeasonID;
    }



    public int getfIsSpecial() {
        return fIsSpecial;
    }

    public void setfIsSpecial(int fIsSpecial) {
        this.fIsSpecial = fIsSpecial;
    }

    /**
     * Falls back to getfMainUrl when fHomePicUrl is null or empty, so the call can also fill
     * fMainUrl from colors. Example: fHomePicUrl empty, fMainUrl null, and a color entry with
     * getfIsMain() 1 and URL "u" gives "u".
     */
    public String getfHomePicUrl() {
        return TextUtils.isEmpty(fHomePicUrl) ? getfMainUrl() : fHomePicUrl;
    }

    public void setfHomePicUrl(String fHomePicUrl) {
        this.fHomePicUrl = fHomePicUrl;
    }

    /**
     * Not described in the field list above; these four are parcelled, the three booleans as one
     * byte each.
     */
    public boolean isCancel;
    public boolean isShowCheckBox;
    public boolean isSelected;
    public String selectedTotalNum;

    /**
     * Scanned by getfMainUrl for the main entry; parcelled as a typed list, so a null list comes
     * back null.
     */
    public List<GoodsColorModel> colors;

    /**
     * Not written to the parcel, so a parcelled copy has pics null.
     */
    public List<String> pics;

    public List<GoodsMeasuresModel> measures;

    /**
     * Leaves every field at its default (null, 0, false); getFPrice then returns 0, and getfStock
     * throws on the null fStock until it is set.
     */
    public GoodsModel() {
    }

    /**
     * Only when fMainUrl is null or empty does it look at colors, taking the first entry whose
     * getfIsMain() is 1 and caching that entry's getfUrl() in fMainUrl; later calls return the
     * cache even if colors changes. With a null list, an empty list or no main entry it returns
     * fMainUrl unchanged. Example: entries with flags 0, 1, 1 and URLs "a", "b", "c" give "b".
     */
    public String getfMainUrl() {
        if(TextUtils.isEmpty(fMainUrl)){
            List<GoodsColorModel> colorModels = getColors();
            if(colorModels!=null&&colorModels.size()>0){
                for(int i=0;i<colorModels.size();i++){
                    if(colorModels.get(i).getfIsMain()==1){
                        fMainUrl = colorModels.get(i).getfUrl();
                        // Stopping at the first match makes the earliest main entry win when
                        // several are flagged.
                        break;
                    }
                }
            }
        }
        return fMainUrl;
    }

    public void setfMainUrl(String fMainUrl) {
        this.fMainUrl = fMainUrl;
    }

    public String getSelectedTotalNum() {
        return selectedTotalNum;
    }

    public void setSelectedTotalNum(String selectedTotalNum) {
        this.selectedTotalNum = selectedTotalNum;
    }

    public boolean isShowCheckBox() {
        return isShowCheckBox;
    }

    public void setShowCheckBox(boolean showCheckBox) {
        isShowCheckBox = showCheckBox;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public boolean isCancel() {
        return isCancel;
    }

    public void setCancel(boolean cancel) {
        isCancel = cancel;
    }

    public String getFBrandDesc() {
        return fBrandDesc;
    }

    public void setFBrandDesc(String fBrandDesc) {
        this.fBrandDesc = fBrandDesc;
    }

    public String getFMeasureName() {
        return fMeasureName;
    }

    public void setFMeasureName(String fMeasureName) {
        this.fMeasureName = fMeasureName;
    }

    public String getFBrandName() {
        return fBrandName;
    }

    public void setFBrandName(String fBrandName) {
        this.fBrandName = fBrandName;
    }

    public String getFBrandUrl() {
        return fBrandUrl;
    }

    public void setFBrandUrl(String fBrandUrl) {
        this.fBrandUrl = fBrandUrl;
    }

    public String getfH5Url() {
        return fH5Url;
    }

    public void setfH5Url(String fH5Url) {
        this.fH5Url = fH5Url;
    }

    public String getfIsCollect() {
        return fIsCollect;
    }

    public void setfIsCollect(String fIsCollect) {
        this.fIsCollect = fIsCollect;
    }

    /**
     * Returns matStockNum as a string when fStock parses to 0, and otherwise fStock unchanged.
     * Examples: "0" with matStockNum 12 gives "12"; "7" gives "7"; "007" parses to 7 and is
     * returned as "007".
     */
    public String getfStock() {
        return Integer.parseInt(fStock)==0?String.valueOf(matStockNum):fStock;
    }

    public void setfStock(String fStock) {
        this.fStock = fStock;
    }

    public String getFColorID() {
        return fColorID;
    }

    public void setFColorID(String fColorID) {
        this.fColorID = fColorID;
    }

    public double getFCommissionPrice() {
        return fCommissionPrice;
    }

    public void setFCommissionPrice(double fCommissionPrice) {
        this.fCommissionPrice = fCommissionPrice;
    }

    public String getFCreateTime() {
        return fCreateTime;
    }

    public void setFCreateTime(String fCreateTime) {
        this.fCreateTime = fCreateTime;
    }

    public String getFDetailDesc() {
        return fDetailDesc;
    }

    public void setFDetailDesc(String fDetailDesc) {
        this.fDetailDesc = fDetailDesc;
    }

    public int getFDiscountRate() {
        return fDiscountRate;
    }

    public void setFDiscountRate(int fDiscountRate) {
        this.fDiscountRate = fDiscountRate;
    }

    public int getFIsDelete() {
        return fIsDelete;
    }

    public void setFIsDelete(int fIsDelete) {
        this.fIsDelete = fIsDelete;
    }

    public int getFIsMain() {
        return fIsMain;
    }

    public void setFIsMain(int fIsMain) {
        this.fIsMain = fIsMain;
    }

    public int getFIsStop() {
        return fIsStop;
    }

    public void setFIsStop(int fIsStop) {
        this.fIsStop = fIsStop;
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

    public String getFMatName() {
        return fMatName;
    }

    public void setFMatName(String fMatName) {
        this.fMatName = fMatName;
    }

    public String getFMaterial() {
        return fMaterial;
    }

    public void setFMaterial(String fMaterial) {
        this.fMaterial = fMaterial;
    }

    public String getFMeasureID() {
        return fMeasureID;
    }

    public void setFMeasureID(String fMeasureID) {
        this.fMeasureID = fMeasureID;
    }

    /**
     * Side effect on read: copies the current fPrice into fPriceDJ, then, when fIsSpecial is 1 and
     * fSpecialPrice is positive, overwrites fPrice with fSpecialPrice. Example: fPrice 100,
     * fSpecialPrice 80, fIsSpecial 1 gives 80 on the first call and fPriceDJ 100; a second call
     * keeps fPriceDJ at 100, since fPriceDJ is not refreshed once fPrice already equals fSpecialPrice.
     */
    public double getFPrice() {
        // The fPriceDJ == 0 test still captures fPrice when it already equals fSpecialPrice but
        // fPriceDJ is unset: both 80 with fPriceDJ 0 leaves fPriceDJ at 80.
        if(fPrice != fSpecialPrice || fPriceDJ == 0){
            fPriceDJ = fPrice;
        }
        // Clearing fIsSpecial after a swap does not restore fPrice. With fPrice 80 equal to
        // fSpecialPrice the getter keeps returning 80 until setFPrice gives it a new base.
        if(fIsSpecial==1){
            if(fSpecialPrice > 0){
                fPrice = fSpecialPrice;
            }
        }
        return fPrice;
    }

    /**
     * Also resets fPriceDJ, so the pre-special price matches the new base. Example: setFPrice(120)
     * with fSpecialPrice 80 and fIsSpecial 1 makes the next getFPrice return 80 with fPriceDJ 120.
     */
    public void setFPrice(double fPrice) {
        this.fPrice = fPrice;
        this.fPriceDJ = fPrice;
    }

    public String getFSerialCode() {
        return fSerialCode;
    }

    public void setFSerialCode(String fSerialCode) {
        this.fSerialCode = fSerialCode;
    }

    public String getFSexTypeID() {
        return fSexTypeID;
    }

    public void setFSexTypeID(String fSexTypeID) {
        this.fSexTypeID = fSexTypeID;
    }

    public String getFSpecialOffer() {
        return fSpecialOffer;
    }

    public void setFSpecialOffer(String fSpecialOffer) {
        this.fSpecialOffer = fSpecialOffer;
    }

    public String getFUnitID() {
        return fUnitID;
    }

    public void setFUnitID(String fUnitID) {
        this.fUnitID = fUnitID;
    }

    public String getFYearID() {
        return fYearID;
    }

    public void setFYearID(String fYearID) {
        this.fYearID = fYearID;
    }

    public List<GoodsColorModel> getColors() {
        return colors;
    }

    public void setColors(List<GoodsColorModel> colors) {
        this.colors = colors;
    }

    public List<String> getPics() {
        return pics;
    }

    public void setPics(List<String> pics) {
        this.pics = pics;
    }

    public String getfUnit() {
        return fUnit;
    }

    public void setfUnit(String fUnit) {
        this.fUnit = fUnit;
    }

    /**
     * Not parcelled, like fMeasure, fHomePicUrl, fMatBrandName, fAfterSaleService and
     * fSpecialFinishDateTime.
     */
    public String fUnit;

    public String getfMeasure() {
        return fMeasure;
    }

    public void setfMeasure(String fMeasure) {
        this.fMeasure = fMeasure;
    }

    public List<GoodsMeasuresModel> getMeasures() {
        return measures;
    }

    public void setMeasures(List<GoodsMeasuresModel> measures) {
        this.measures = measures;
    }





    /**
     * Zero means the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes fields in a fixed order that the Parcel constructor reads back one for one. A field
     * added, removed or moved here must change there at the same spot, or every later read takes
     * the wrong value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.fBrandDesc);
        dest.writeString(this.fMeasureName);
        dest.writeString(this.fBrandName);
        dest.writeString(this.fBrandUrl);
        dest.writeString(this.fH5Url);
        dest.writeString(this.fIsCollect);
        dest.writeString(this.fStock);
        dest.writeString(this.fColorID);
        dest.writeDouble(this.fCommissionPrice);
        dest.writeString(this.fCreateTime);
        dest.writeString(this.fDetailDesc);
        dest.writeInt(this.fDiscountRate);
        dest.writeInt(this.fIsDelete);
        dest.writeInt(this.fIsMain);
        dest.writeInt(this.fIsStop);
        dest.writeString(this.fMatBrandID);
        dest.writeString(this.fMatCode);
        dest.writeString(this.fMatID);
        dest.writeString(this.fMatCollectID);
        dest.writeString(this.fMeasurePic);
        dest.writeString(this.fMatName);
        dest.writeString(this.fMaterial);
        dest.writeString(this.fMeasureID);
        dest.writeDouble(this.fPrice);
        dest.writeDouble(this.fPriceDJ);
        dest.writeDouble(this.fSpecialPrice);
        dest.writeInt(this.fIsSpecial);
        dest.writeString(this.fSeasonID);
        dest.writeString(this.fSpecialFinishTimeStamp);
        dest.writeDouble(this.fBookPrice);
        dest.writeString(this.selectedTotalNum);
        dest.writeString(this.fSerialCode);
        dest.writeString(this.fSexTypeID);
        dest.writeString(this.fSpecialOffer);
        dest.writeString(this.fUnitID);
        dest.writeString(this.fMainUrl);
        dest.writeString(this.fMainUrlType);
        dest.writeString(this.fVideoUrl);
        dest.writeString(this.fYearID);
        dest.writeString(this.fSaleNum);
        // Each list is written as a count followed by each element's own writeToParcel; a null
        // list is written as -1 and is rebuilt as null.
        dest.writeTypedList(this.colors);
        dest.writeTypedList(this.measures);

        // Each boolean is stored as one byte, 1 for true and 0 for false.
        dest.writeByte(this.isCancel ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isShowCheckBox ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads in exactly the writeToParcel order; fields that are not carried keep their defaults.
     * For example, a copy whose fStock was "0" makes getfStock return "0", since matStockNum comes
     * back as 0.
     */
    public GoodsModel(Parcel in) {
        this.fBrandDesc = in.readString();
        this.fMeasureName = in.readString();
        this.fBrandName = in.readString();
        this.fBrandUrl = in.readString();
        this.fH5Url = in.readString();
        this.fIsCollect = in.readString();
        this.fStock = in.readString();
        this.fColorID = in.readString();
        this.fCommissionPrice = in.readDouble();
        this.fCreateTime = in.readString();
        this.fDetailDesc = in.readString();
        this.fDiscountRate = in.readInt();
        this.fIsDelete = in.readInt();
        this.fIsMain = in.readInt();
        this.fIsStop = in.readInt();
        this.fMatBrandID = in.readString();
        this.fMatCode = in.readString();
        this.fMatID = in.readString();
        this.fMatCollectID = in.readString();
        this.fMeasurePic = in.readString();
        this.fMatName = in.readString();
        this.fMaterial = in.readString();
        this.fMeasureID = in.readString();
        this.fPrice = in.readDouble();
        this.fPriceDJ = in.readDouble();
        this.fSpecialPrice = in.readDouble();
        this.fIsSpecial = in.readInt();
        this.fSeasonID = in.readString();
        this.fSpecialFinishTimeStamp = in.readString();
        this.fBookPrice = in.readDouble();
        this.selectedTotalNum = in.readString();
        this.fSerialCode = in.readString();
        this.fSexTypeID = in.readString();
        this.fSpecialOffer = in.readString();
        this.fUnitID = in.readString();
        this.fMainUrl = in.readString();
        this.fMainUrlType = in.readString();
        this.fVideoUrl = in.readString();
        this.fYearID = in.readString();
        this.fSaleNum = in.readString();
        // Each element type's CREATOR rebuilds its entries, so those classes must read their
        // fields in the same order they write them.
        this.colors = in.createTypedArrayList(GoodsColorModel.CREATOR);
        this.measures = in.createTypedArrayList(GoodsMeasuresModel.CREATOR);

        // Any non-zero byte reads back as true.
        this.isCancel = in.readByte() != 0;
        this.isShowCheckBox = in.readByte() != 0;
        this.isSelected = in.readByte() != 0;
    }

    /**
     * Android looks up this public static field by the name CREATOR to rebuild instances; newArray
     * only allocates an array of nulls.
     */
    public static final Creator<GoodsModel> CREATOR = new Creator<GoodsModel>() {
        @Override
        public GoodsModel createFromParcel(Parcel source) {
            return new GoodsModel(source);
        }

        @Override
        public GoodsModel[] newArray(int size) {
            return new GoodsModel[size];
        }
    };
}
