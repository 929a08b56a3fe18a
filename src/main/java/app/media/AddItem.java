/*
 * Only fixes the slot type; the data and the path come from PicItem.
 */
package app.media;

/**
 * The cover picture slot of a goods release (type {@link PicItem#TYPE_COVER}).
 */
public class AddItem extends ExplosionPicItem {

    public AddItem() {
        super(TYPE_COVER);
    }
}
