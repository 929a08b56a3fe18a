/*
 * Holds the five constructor values in final fields and returns them unchanged from the FutureItem
 * and SizedFutureItem getters, so a tile never changes after creation; subclasses only add
 * futureClick.
 */
package app.item;

import androidx.annotation.DrawableRes;

/**
 * A feature tile built from fixed values; subclasses say what a tap does.
 */
public abstract class SimpleFutureItem implements SizedFutureItem {

    public final boolean enable;
    public final String name;
    @DrawableRes
    public final int icon;
    /**
     * Width and height are returned as given; nothing here scales or checks them, so 0 or negative
     * values reach the grid unchanged.
     */
    public final int width;
    public final int height;

    /**
     * @param enable whether the feature is unlocked
     * @param name   tile title
     * @param icon   tile icon
     * @param width  icon width in pixels
     * @param height icon height in pixels
     */
    public SimpleFutureItem(boolean enable, String name, @DrawableRes int icon, int width, int height) {
        this.enable = enable;
        this.name = name;
        this.icon = icon;
        this.width = width;
        this.height = height;
    }

    @Override
    public boolean isFuntureEnable() {
        return enable;
    }

    @Override
    public String getFutureName() {
        return name;
    }

    @Override
    public int getFutureIcon() {
        return icon;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }
}
