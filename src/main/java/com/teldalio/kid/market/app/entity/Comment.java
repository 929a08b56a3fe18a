/*
 * Plain comment-tree node with no parcel code, holding display fields (id, name, content, time,
 * avatar, like data) and links to other comments. childComment points down to replies, pComment
 * points up, and replyTo names another comment. These are plain references, so if a caller sets
 * both childComment and pComment the objects form a cycle, and code that walks or serializes both
 * directions must stop on revisits. Everything is public fields with matching accessors.
 */
package com.teldalio.kid.market.app.entity;

import java.util.List;

public class Comment {

    public String cid;
    public String name;
    public String content;
    public String time;
    /**
     * An int flag with no range check; isLike below is the same.
     */
    public int isAuthor;
    public int isLike;
    public int likeCount;
    public String avator;
    /**
     * Stored apart from childComment, and nothing here updates one from the other, so it need not
     * equal childComment.size().
     */
    public int chileCommentCount;
    /**
     * Null until set, not an empty list; check before iterating.
     */
    public List<Comment> childComment ;
    /**
     * Another Comment object held by reference, not a copy.
     */
    public Comment replyTo;
    /**
     * 父级评论
     */
    public Comment pComment;

    /**
     * Sets only the parent link; every other field keeps its default of null or 0.
     */
    public Comment( Comment pComment) {
        this.pComment = pComment;
    }

    /**
     * Returns a new empty Comment and copies no field from this one.
     */
    public Comment adapter(){
        return new Comment();
    }
    public Comment() {
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getIsAuthor() {
        return isAuthor;
    }

    public void setIsAuthor(int isAuthor) {
        this.isAuthor = isAuthor;
    }

    public int getIsLike() {
        return isLike;
    }

    public void setIsLike(int isLike) {
        this.isLike = isLike;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public String getAvator() {
        return avator;
    }

    public void setAvator(String avator) {
        this.avator = avator;
    }

    public int getChileCommentCount() {
        return chileCommentCount;
    }

    public void setChileCommentCount(int chileCommentCount) {
        this.chileCommentCount = chileCommentCount;
    }

    public List<Comment> getChildComment() {
        return childComment;
    }

    public void setChildComment(List<Comment> childComment) {
        this.childComment = childComment;
    }

    public Comment getpComment() {
        return pComment;
    }

    public void setpComment(Comment pComment) {
        this.pComment = pComment;
    }

    public Comment getReplyTo() {
        return replyTo;
    }

    public void setReplyTo(Comment replyTo) {
        this.replyTo = replyTo;
    }
}
