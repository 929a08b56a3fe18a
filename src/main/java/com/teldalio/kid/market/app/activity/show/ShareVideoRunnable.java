/*
 * Builds a share of the show's first URL as a video and runs it when an executor thread calls run.
 * It uses a fixed title string and the show title as description, and sends it to WeChat moments
 * through the Umeng ShareAction.
 */
package com.teldalio.kid.market.app.activity.show;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMVideo;

class ShareVideoRunnable implements Runnable {
    private final ShareOptionClickListener listener;

    public ShareVideoRunnable(ShareOptionClickListener listener) {
        this.listener = listener;
    }


    @Override
    public void run() {
        UMVideo video = new UMVideo(listener.bean.getUrls().get(0));
        video.setTitle("晴天衣橱");
        video.setDescription(listener.bean.getShowTitle());
        new ShareAction(listener.activity)
                .withMedia(video)
                .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                .share();
    }

}
