/*
 * Only fixes the slot type; a picked video is held as LocalMedia like any other slot.
 */
package app.media;

import com.luck.picture.lib.entity.LocalMedia;

/**
 * The video slot of a goods release (type {@link PicItem#TYPE_VIDEO}).
 */
public class VideoItem extends PicItem<LocalMedia> {

    public VideoItem() {
        super(TYPE_VIDEO);
    }
}
