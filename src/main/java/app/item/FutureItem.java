/*
 * The grid reads the name, icon and enabled flag from a tile; futureClick carries its tap action.
 */
package app.item;

import androidx.annotation.DrawableRes;

/**
 * A feature tile of the shop and agent grids: name, icon, whether it is unlocked, and what a tap
 * on an unlocked tile does.
 */
public interface FutureItem {

    boolean isFuntureEnable();

    String getFutureName();

    @DrawableRes
    int getFutureIcon();

    void futureClick();
}
