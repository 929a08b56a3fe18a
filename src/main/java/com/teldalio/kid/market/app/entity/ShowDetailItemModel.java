/*
 * Chooses the page type once, in the constructor, from the URL text alone; getItemType hands it to
 * the multi-type adapter.
 */
package com.teldalio.kid.market.app.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One page of a show's detail pager. A URL ending in "mp4" (any case) is a video page (type 0),
 * anything else a picture page (type 1).
 */
public class ShowDetailItemModel implements MultiItemEntity {

    private static final int TYPE_VIDEO = 0;
    private static final int TYPE_IMAGE = 1;

    public String url;
    public int itemType;

    public ShowDetailItemModel(String url) {
        this.url = url;
        // A null URL becomes an image page, and so does a URL with a query such as one ending in
        // mp4?x=1.
        this.itemType = url != null && url.toLowerCase().endsWith("mp4") ? TYPE_VIDEO : TYPE_IMAGE;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
