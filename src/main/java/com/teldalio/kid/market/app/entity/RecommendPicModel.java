/*
 * Holds a picture's ID, URL and sequence number, is Serializable, and implements IImageModel by
 * exposing fUrl through getUrl.
 */
package com.teldalio.kid.market.app.entity;

import java.io.Serializable;

/**
 * @description 推荐图片
 */

public class RecommendPicModel implements Serializable,IImageModel {

    public String fID;

    public String fUrl;

    /**
     * Defaults to 0; nothing here sorts by it.
     */
    public int fSeq;

    public String getFID() {
        return fID;
    }

    public int getFSeq() {
        return fSeq;
    }

    public String getFUrl() {
        return fUrl;
    }

    /**
     * Delegates to getFUrl, so code working through IImageModel sees the same value as fUrl, which
     * is null if never set.
     */
    @Override
    public String getUrl() {
        return getFUrl();
    }

    public void setFID(String fID) {
        this.fID = fID;
    }

    public void setFSeq(int fSeq) {
        this.fSeq = fSeq;
    }

    public void setFUrl(String fUrl) {
        this.fUrl = fUrl;
    }
}
