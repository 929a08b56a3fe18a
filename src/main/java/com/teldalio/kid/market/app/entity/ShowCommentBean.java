/*
 * Describes one comment on a show: the avatar, the user name, the text, the time, a like count, an
 * author flag and the name being replied to. Replies nest recursively, because childCommentBean
 * holds a PageData page of further ShowCommentBean objects. A comment tree is therefore walked by
 * following that field down one level at a time. The class has no parcel or serialization code, so
 * it only carries data that other code fills in.
 */
package com.teldalio.kid.market.app.entity;

import com.teldalio.kid.market.app.api.PageData;

/**
 * 秀场评论
 */
public class ShowCommentBean {

    public String profile; //头像
    public String name;    //用户名
    public String comment; //评论内容
    public String time;    //评论时间
    public int likeCount;  //点赞数
    public int isAuthor;//是否是作者
    /**
     * Never set here, so it stays null until a caller assigns it. Code that walks the reply tree
     * must check it before going down a level.
     */
    public PageData<ShowCommentBean> childCommentBean;
    public String replyTo;//回复某个人

    public PageData<ShowCommentBean> getChildCommentBean() {
        return childCommentBean;
    }

    public String getComment() {
        return comment;
    }

    public String getTime() {
        return time;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public int getIsAuthor() {
        return isAuthor;
    }

    public String getName() {
        return name;
    }

    public String getProfile() {
        return profile;
    }

    public String getReplyTo() {
        return replyTo;
    }

    public void setChildCommentBean(PageData<ShowCommentBean> childCommentBean) {
        this.childCommentBean = childCommentBean;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public void setIsAuthor(int isAuthor) {
        this.isAuthor = isAuthor;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProfile(String profile) {
        this.profile = profile;
    }

    public void setReplyTo(String replyTo) {
        this.replyTo = replyTo;
    }

    @Override
    public String toString() {
        // Prints isAuthor under the label isCommentOwner and leaves out replyTo. childCommentBean
        // is added through its own toString.
        return "ShowCommentBean{" +
                "profile='" + profile + '\'' +
                ", name='" + name + '\'' +
                ", comment='" + comment + '\'' +
                ", time='" + time + '\'' +
                ", likeCount=" + likeCount +
                ", isCommentOwner=" + isAuthor +
                ", childCommentBean=" + childCommentBean +
                '}';
    }
}
