/* Stand-in for XPopup 1.x (com.lxj:xpopup, not served by any registry): an item of XPopup.asAttachList was
 * picked. */
package com.lxj.xpopup.interfaces;

public interface OnSelectListener {
    void onSelect(int position, String text);
}
