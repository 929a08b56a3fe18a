/*
 * Keeps the host activity that subclasses start their screens from, and routes ItemClick to the
 * subclass's applyBtnClick.
 */
package app.item;

import android.app.Activity;

/**
 * Base of the apply rows; a tap on the row does what the apply button does.
 */
public abstract class ApplyItem implements ApplyFunctionItem {

    public final Activity activity;

    public ApplyItem(Activity activity) {
        this.activity = activity;
    }

    public void ItemClick() {
        applyBtnClick();
    }
}
