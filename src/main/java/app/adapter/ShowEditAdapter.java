/*
 * Shows the media slots of a show being edited, drawing each ShowItem with MediaAdapter.bindItem
 * so labels, play marks and image loading match the publishing screen. The only difference is
 * where a slot's image comes from: ShowItem adds a remote url, which getDisplaySource falls back
 * to when the slot has no local path or picked file.
 */
package app.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.luck.picture.lib.entity.LocalMedia;
import com.teldalio.kid.market.app.R;

import java.util.List;

/**
 * Media row of a show being edited. Besides the slot types of MediaAdapter it holds what the show
 * already has on the server: 3 cover picture, 4 video cover, 5 video, 6 picture, each with its
 * remote url.
 */
public class ShowEditAdapter extends BaseQuickAdapter<ShowEditAdapter.ShowItem, BaseViewHolder> {

    /**
     * Passed on to bindItem, where it only changes the wording of the cover placeholder (-2).
     */
    public final int showType;

    public ShowEditAdapter(List<ShowItem> data, int showType) {
        super(R.layout.item_show_media, data);
        this.showType = showType;
    }

    @Override
    protected void convert(BaseViewHolder holder, ShowItem item) {
        MediaAdapter.bindItem(mContext, holder, item, showType);
    }

    /**
     * A MediaAdapter slot that can also point at a file already on the server, so the same upload
     * task takes slots of both screens.
     */
    public static class ShowItem extends MediaAdapter.MediaItem {

        /**
         * Url of the file already on the server; it stays set after a local file replaces it,
         * since getDisplaySource only prefers the local one.
         */
        public String remouteUrl;

        public ShowItem() {
            super();
        }

        public ShowItem(int type, LocalMedia url) {
            super(type, url);
        }

        public ShowItem(int type, String path) {
            super(type, path);
        }

        public String getRemouteUrl() {
            return remouteUrl;
        }

        public void setRemouteUrl(String remouteUrl) {
            this.remouteUrl = remouteUrl;
        }

        /**
         * A file picked or cut here wins over the one on the server.
         */
        @Override
        public String getDisplaySource() {
            String local = super.getDisplaySource();
            // The local source wins whenever it is non-empty; with neither, the result is
            // remouteUrl, and if that is empty too bindItem clears the image.
            return TextUtils.isEmpty(local) ? remouteUrl : local;
        }
    }
}
