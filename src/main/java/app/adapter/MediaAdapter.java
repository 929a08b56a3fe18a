/*
 * Displays the media slots of a show being published; each slot's item type decides its label and
 * whether it gets a play mark. All binding lives in the static bindItem, so ShowEditAdapter draws
 * its ShowItem slots the same way. The image a slot shows comes from getDisplaySource: a set path
 * first, then the path of the picked LocalMedia through PicItem.pathOf. ShowItem overrides it to
 * fall back to a remote url. The adapter only reads slots; adding, reordering and retyping them is
 * left to the code that owns the list.
 */
package app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.luck.picture.lib.entity.LocalMedia;
import com.teldalio.kid.market.app.R;

import java.util.List;

import app.media.PicItem;

/**
 * Media row of a show being published: the pictures or the video picked for it, its cover slot
 * and the "add" slot. What a slot is comes from its item type:
 * -3 cover cut from the video (a file path), -2 cover not chosen yet, -1 add slot, 0 video,
 * 1 picture, 2 cover picture.
 */
public class MediaAdapter extends BaseQuickAdapter<MediaAdapter.MediaItem, BaseViewHolder> {

    /**
     * In this file these values only choose the wording of the cover-placeholder label in
     * bindItem.
     */
    public static final int SHOW_TYPE_VIDEO = 0;
    public static final int SHOW_TYPE_PICTURE = 1;

    /**
     * Fixed for the adapter's life, so the placeholder wording cannot change without a new
     * adapter.
     */
    public final int showType;

    public MediaAdapter(List<MediaItem> data, int showType) {
        super(R.layout.item_show_media, data);
        this.showType = showType;
    }

    @Override
    protected void convert(BaseViewHolder holder, MediaItem item) {
        bindItem(mContext, holder, item, showType);
    }

    /**
     * Shows one slot: its picture (a video shows a frame of itself) with a play mark for videos
     * and a label for the cover and add slots.
     */
    public static void bindItem(Context context, BaseViewHolder holder, MediaItem item, int showType) {
        ImageView image = holder.getView(R.id.iv_media);
        String source = item.getDisplaySource();
        int type = item.getItemType();
        String label;
        // Types 3 and 4, the server-side cover types of ShowEditAdapter, share the cover label
        // with -3 and 2; 0, 1, 5, 6 and unknown types get no label.
        switch (type) {
            case -1:
                label = "+ 添加";
                break;
            case -2:
                // Only -2 depends on showType: SHOW_TYPE_VIDEO gets the video-cover wording, and
                // any other value gets the plain cover wording.
                label = showType == SHOW_TYPE_VIDEO ? "选择视频封面" : "选择封面";
                break;
            case -3:
            case 2:
            case 3:
            case 4:
                label = "封面";
                break;
            default:
                label = "";
                break;
        }
        holder.setText(R.id.tv_media_label, label);
        // The label is shown only when it is non-empty, so video and picture slots show just the
        // image.
        holder.setGone(R.id.tv_media_label, !TextUtils.isEmpty(label));
        // Goes through isVideo, so both a picked video (0) and a server video (5) get the play
        // mark, while a cover cut from a video (-3) does not.
        holder.setGone(R.id.tv_media_play, item.isVideo());
        // Clearing the view matters for the add slot and the unchosen cover, because a recycled
        // holder would otherwise keep the previous slot's picture.
        if (TextUtils.isEmpty(source)) {
            image.setImageDrawable(null);
        } else {
            Glide.with(context).load(source)
                    .apply(new RequestOptions().centerCrop().error(R.drawable.img_default_list))
                    .into(image);
        }
    }

    /**
     * One slot of the media row. A slot holds a picked file (getUrl), or a file path (setPath, the
     * cover cut from a video), or nothing (the add slot and the cover placeholder).
     */
    public static class MediaItem {

        /**
         * Defaults to -1, so the no-argument constructor gives the add slot.
         */
        public int type = -1;
        public LocalMedia url;
        /**
         * Checked before url by getDisplaySource, so a path set on a slot that also holds a picked
         * file replaces what the slot shows.
         */
        public String path;

        /**
         * The add slot.
         */
        public MediaItem() {
        }

        public MediaItem(int type, LocalMedia url) {
            this.type = type;
            this.url = url;
        }

        public MediaItem(int type, String path) {
            this.type = type;
            this.path = path;
        }

        public int getItemType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public LocalMedia getUrl() {
            return url;
        }

        public void setUrl(LocalMedia url) {
            this.url = url;
        }

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        /**
         * Videos: a picked video (0) and, for shows being edited, a video already on the server (5).
         */
        public boolean isVideo() {
            return type == 0 || type == 5;
        }

        /**
         * What to show for the slot: the set path, else the picked file.
         */
        public String getDisplaySource() {
            // An empty string counts as unset, like null, and falls through to the picked file.
            if (!TextUtils.isEmpty(path)) {
                return path;
            }
            // Null when the slot holds neither a path nor a file; bindItem then shows an empty
            // image.
            return url == null ? null : PicItem.pathOf(url);
        }
    }
}
