/*
 * Each row supplies its own icon and texts and decides for itself whether the button shows and
 * what a tap does.
 */
package app.item;

import androidx.annotation.DrawableRes;

/**
 * A row of the shop tab's "apply" list: a feature the user can apply for, with an apply button.
 */
public interface ApplyFunctionItem {

    @DrawableRes
    int getItemIcon();

    String getTitle();

    String getSubTitle();

    /**
     * Whether the apply button is shown.
     */
    boolean applyBtnShow();

    void applyBtnClick();
}
