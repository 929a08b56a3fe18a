/* Stand-in for Android-PickerView (com.bigkoo.pickerview, not served by any registry): an item a
 * picker wheel can show. */
package com.bigkoo.pickerview.model;

public interface IPickerViewData {
    String getPickerViewText();
}
