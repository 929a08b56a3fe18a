/*
 * Builds a WeChat share of the show's cover picture and runs it when an executor thread calls run.
 * The share has a fixed title string and uses the show title as its description, and it goes out
 * through the Umeng ShareAction with the activity as its host.
 */
package com.teldalio.kid.market.app.activity.show;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

class ShareImageRunnable implements Runnable {
    private final ShareOptionClickListener listener;

    public ShareImageRunnable(ShareOptionClickListener listener) {
        this.listener = listener;
    }


    @Override
    public void run() {
        UMImage image = new UMImage(listener.activity, listener.bean.getCoverPic());
        image.setTitle("晴天衣橱");
        image.setDescription(listener.bean.getShowTitle());
        new ShareAction(listener.activity)
                .withMedia(image)
                .setPlatform(SHARE_MEDIA.WEIXIN)
                .share();
    }

}
