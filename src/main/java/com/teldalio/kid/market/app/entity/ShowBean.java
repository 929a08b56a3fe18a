/*
 * Carries one entry of the media wall list and lets Android pass it between components as a
 * Parcelable. Every field is public and also has a getter and setter that read or write it
 * directly, so callers may use either. writeToParcel writes the fields in a fixed order, and the
 * Parcel constructor reads them back in that same order. The platform uses CREATOR to reach that
 * constructor, so these three parts have to change together.
 */
package com.teldalio.kid.market.app.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 媒体墙列表bean
 */
public class ShowBean implements Parcelable {
    public String showId;          //秀场id
    public String address;         //秀场地点
    public String thumbUrl;         //缩略图
    public String showTitle;   //秀场标题
    public String brandUrl;   //品牌图标url
    public String ownerName;       //用户名
    public String ownerId;         //用户id
    public String matId;           //材料id
    public int likeCount;          //点赞个数
    public int type;               //类型
    public String createTime;      //创建时间
    /**
     * Held as an int, not a boolean, and sent through the parcel with writeInt and readInt, so any
     * int value comes back unchanged.
     */
    public int isLiked;            //是否已点赞

    public int isMat;
    /**
     * Written with writeStringList and rebuilt with createStringArrayList. A null list comes back
     * as null, and a non-null one comes back as a new ArrayList.
     */
    public List<String> urls;      //原图url
    public String coverPic;        //视频封面图

    public String getShowId() {
        return showId;
    }

    public String getAddress() {
        return address;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public String getShowTitle() {
        return showTitle;
    }

    public String getBrandUrl() {
        return brandUrl;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public String getMatId() {
        return matId;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public int getType() {
        return type;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getIsLiked() {
        return isLiked;
    }

    public int getIsMat() {
        return isMat;
    }

    public List<String> getUrls() {
        return urls;
    }

    public String getCoverPic() {
        return coverPic;
    }

    public void setShowId(String showId) {
        this.showId = showId;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public void setShowTitle(String showTitle) {
        this.showTitle = showTitle;
    }

    public void setBrandUrl(String brandUrl) {
        this.brandUrl = brandUrl;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public void setMatId(String matId) {
        this.matId = matId;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setIsLiked(int isLiked) {
        this.isLiked = isLiked;
    }

    public void setIsMat(int isMat) {
        this.isMat = isMat;
    }

    public void setUrls(List<String> urls) {
        this.urls = urls;
    }

    public void setCoverPic(String coverPic) {
        this.coverPic = coverPic;
    }

    @Override
    public String toString() {
        // Prints only seven of the fields. brandUrl appears under the label brandName, and
        // likeCount is wrapped in quotes like the string fields.
        return "ShowBean{" +
                "showId='" + showId + '\'' +
                ", thumbUrl='" + thumbUrl + '\'' +
                ", showTitle='" + showTitle + '\'' +
                ", brandName='" + brandUrl + '\'' +
                ", ownerName='" + ownerName + '\'' +
                ", matId='" + matId + '\'' +
                ", likeCount='" + likeCount + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors, which matches the writes below: only
        // strings, ints and one string list.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes is the whole format, because the parcel stores values with no
        // field names. Moving or adding a line without making the same change in ShowBean(Parcel)
        // makes every later field read the wrong value.
        dest.writeString(this.showId);
        dest.writeString(this.address);
        dest.writeString(this.thumbUrl);
        dest.writeString(this.showTitle);
        dest.writeString(this.brandUrl);
        dest.writeString(this.ownerName);
        dest.writeString(this.ownerId);
        dest.writeString(this.matId);
        dest.writeInt(this.likeCount);
        dest.writeInt(this.type);
        dest.writeString(this.createTime);
        dest.writeInt(this.isLiked);
        dest.writeInt(this.isMat);
        dest.writeStringList(this.urls);
        dest.writeString(this.coverPic);
    }

    /**
     * Lets callers build an empty bean and then fill it through the setters or the public fields.
     */
    public ShowBean() {
    }

    public ShowBean(Parcel in) {
        // Reads in exactly the order writeToParcel writes. For example, likeCount is the ninth
        // value and the first int, so it must come right after matId here, just as it does there.
        this.showId = in.readString();
        this.address = in.readString();
        this.thumbUrl = in.readString();
        this.showTitle = in.readString();
        this.brandUrl = in.readString();
        this.ownerName = in.readString();
        this.ownerId = in.readString();
        this.matId = in.readString();
        this.likeCount = in.readInt();
        this.type = in.readInt();
        this.createTime = in.readString();
        this.isLiked = in.readInt();
        this.isMat = in.readInt();
        this.urls = in.createStringArrayList();
        this.coverPic = in.readString();
    }

    /**
     * Android finds this static CREATOR field by name to rebuild a ShowBean from a Parcel.
     * newArray only allocates the array and leaves every slot null.
     */
    public static final Creator<ShowBean> CREATOR = new Creator<ShowBean>() {
        @Override
        public ShowBean createFromParcel(Parcel source) {
            return new ShowBean(source);
        }

        @Override
        public ShowBean[] newArray(int size) {
            return new ShowBean[size];
        }
    };
}
