/*
 * Each bound slot gets its label, play badge, thumbnail and delete button from its type, whether
 * its path is empty, and pageMode. Emptiness and thumbnails both go through PicItem.getPath, so a
 * slot holding only a server url counts as filled. A delete removes the item from the adapter's
 * own list and, when no empty picture slot is left, appends a new one at the end.
 */
package app.media;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.luck.picture.lib.entity.LocalMedia;
import com.teldalio.kid.market.app.R;

/**
 * Media grid of the goods release form: the video slot, the cover slot and the effect pictures
 * with a trailing empty slot for adding more. pageMode is the form's mode (1 add, 2 view, 3 edit
 * after review); effect pictures can be removed except in view mode.
 */
public class MediaAdapter extends BaseQuickAdapter<PicItem<LocalMedia>, BaseViewHolder> {

    public static final int PAGE_MODE_ADD = 1;
    public static final int PAGE_MODE_VIEW = 2;
    public static final int PAGE_MODE_AUDIT_EDIT = 3;

    public final int pageMode;

    public MediaAdapter(int pageMode) {
        super(R.layout.item_release_media);
        this.pageMode = pageMode;
    }

    @Override
    protected void convert(final BaseViewHolder holder, final PicItem<LocalMedia> item) {
        String path = item.getPath();
        boolean empty = TextUtils.isEmpty(path);
        int type = item.getItemType();

        // Example: an empty cover slot reads "+ 首页图" and a filled one "首页图"; a filled picture gets
        // "", which hides the label below.
        String label;
        if (type == PicItem.TYPE_VIDEO) {
            label = empty ? "+ 视频" : "视频";
        } else if (type == PicItem.TYPE_COVER) {
            label = empty ? "+ 首页图" : "首页图";
        } else {
            label = empty ? "+ 效果图" : "";
        }
        holder.setText(R.id.tv_media_label, label);
        // setGone shows the view when the flag is true and sets it to GONE otherwise.
        holder.setGone(R.id.tv_media_label, !TextUtils.isEmpty(label));
        // The play badge appears only on a video slot that holds a file.
        holder.setGone(R.id.tv_media_play, type == PicItem.TYPE_VIDEO && !empty);

        ImageView pic = holder.getView(R.id.iv_pic);
        if (empty) {
            pic.setImageDrawable(null);
        } else {
            // A video shows one of its frames.
            Glide.with(mContext).load(path)
                    .apply(new RequestOptions().centerCrop().error(R.drawable.img_default_list))
                    .into(pic);
        }

        // Example: in view mode (2) a filled picture has no delete button; video and cover slots
        // never have one.
        boolean removable = type == PicItem.TYPE_PICTURE && !empty && pageMode != PAGE_MODE_VIEW;
        holder.setGone(R.id.iv_delete, removable);
        // The listener is set on every bind, even while the button is hidden, and reads the
        // position only at click time because earlier removals shift the rows.
        holder.getView(R.id.iv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                // getAdapterPosition gives -1 while the holder is not bound to a row, and a stale
                // index can run past the end of the list.
                if (position < 0 || position >= getData().size()) {
                    return;
                }
                remove(position);
                // Removing a picture makes room again, so an empty slot for adding is kept last.
                if (!hasEmptyPictureSlot()) {
                    addData(new ExplosionPicItem());
                }
            }
        });
    }

    /**
     * Scans the whole list; a filled picture, or an empty video or cover slot, does not count.
     */
    private boolean hasEmptyPictureSlot() {
        for (PicItem<LocalMedia> item : getData()) {
            if (item.getItemType() == PicItem.TYPE_PICTURE && TextUtils.isEmpty(item.getPath())) {
                return true;
            }
        }
        return false;
    }
}
