/*
 * Handles done, search or Enter key-down in a quantity field by hiding the keyboard and rebinding
 * all rows. Each field then shows its item's stored count, e.g. a cleared field shows 0 again.
 * Returning true consumes those actions; any other action returns false and gets default handling.
 */
package com.teldalio.kid.market.app.utils.popuwindow;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.blankj.utilcode.util.KeyboardUtils;

public class EditorActionListener implements TextView.OnEditorActionListener{
    public final CartItemAdapter itemAdapter;

    public EditorActionListener(CartItemAdapter itemAdapter) {
        this.itemAdapter = itemAdapter;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE
                ||actionId == EditorInfo.IME_ACTION_SEARCH
                ||(event != null && event.getAction() == android.view.KeyEvent.ACTION_DOWN && event.getKeyCode() == android.view.KeyEvent.KEYCODE_ENTER)) {
            KeyboardUtils.hideSoftInput(v);
            itemAdapter.notifyDataSetChanged();
            return true;
        }
        return false;
    }
}
