/*
 * Gathers what a show detail needs in one object: a video url, a list of picture urls, the show
 * id, brand url, owner, title and time, and its comments as ShowCommentBean objects. Each field is
 * public and also has a getter and setter that read or write it directly. Unlike ShowBean it is
 * not Parcelable, so it cannot be put into a Parcel as it stands.
 */
package com.teldalio.kid.market.app.entity;

import java.util.List;

/**
 * 秀场详情
 */
public class ShowDetailBean {

    public String videoUrl;    //视频url
    /**
     * Both lists are stored by reference. setPics and setCommentBeans keep the caller's list, so
     * later changes to that list show through this object.
     */
    public List<String> pics;  //详情图片url
    public String showID;      //秀场id
    public String brandUrl;    //品牌url
    public String owner;       //拥有者
    public String showTitle;   //秀场标题
    public String time;        //发布时间
    public List<ShowCommentBean> commentBeans;     //评论详情

    public String getBrandUrl() {
        return brandUrl;
    }

    public List<ShowCommentBean> getCommentBeans() {
        return commentBeans;
    }

    public String getOwner() {
        return owner;
    }

    public List<String> getPics() {
        return pics;
    }

    public String getShowID() {
        return showID;
    }

    public String getShowTitle() {
        return showTitle;
    }

    public String getTime() {
        return time;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setBrandUrl(String brandUrl) {
        this.brandUrl = brandUrl;
    }

    public void setCommentBeans(List<ShowCommentBean> commentBeans) {
        this.commentBeans = commentBeans;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public void setPics(List<String> pics) {
        this.pics = pics;
    }

    public void setShowID(String showID) {
        this.showID = showID;
    }

    public void setShowTitle(String showTitle) {
        this.showTitle = showTitle;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    @Override
    public String toString() {
        // Concatenation calls each list's toString, which prints every ShowCommentBean through its
        // own toString. Nested replies are printed as well, so a long comment list gives a long
        // string.
        return "ShowDetailBean{" +
                "videoUrl='" + videoUrl + '\'' +
                ", pics=" + pics +
                ", showID='" + showID + '\'' +
                ", brandUrl='" + brandUrl + '\'' +
                ", owner='" + owner + '\'' +
                ", showTitle='" + showTitle + '\'' +
                ", time='" + time + '\'' +
                ", commentBeans=" + commentBeans +
                '}';
    }
}
