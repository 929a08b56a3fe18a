/*
 * Fixes the item type of a LocalMedia slot and holds no state of its own.
 */
package app.media;

import com.luck.picture.lib.entity.LocalMedia;

/**
 * A picture slot (type {@link PicItem#TYPE_PICTURE}); a new one is the grid's "add picture" slot.
 */
public class ExplosionPicItem extends PicItem<LocalMedia> {

    public ExplosionPicItem() {
        super(TYPE_PICTURE);
    }

    /**
     * Lets subclasses such as AddItem choose another slot type.
     */
    protected ExplosionPicItem(int itemType) {
        super(itemType);
    }
}
