/*
 * Ends editing of a count field when the keyboard reports search, done or an Enter key press: it
 * hides the soft keyboard and rebinds every row.
 */
package com.teldalio.kid.market.app.activity.reserve.popup;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.blankj.utilcode.util.KeyboardUtils;

public class QuantityEditorActionListener implements TextView.OnEditorActionListener {
    private final CartItemAdapter adapter;

    public QuantityEditorActionListener(CartItemAdapter adapter) {

        this.adapter = adapter;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {


        // A null KeyEvent is ignored whenever the action is neither search nor
        // done.
        if ((actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE)
                || (event != null && (event.getAction() == KeyEvent.ACTION_DOWN) && (event
                .getKeyCode() == KeyEvent.KEYCODE_ENTER))) {
            // hide virtual keyboard
            KeyboardUtils.hideSoftInput(v);
            // The rebind rewrites each field from its model, so a typed "007" shows as 7 and a
            // cleared field shows the fallback count.
            adapter.notifyDataSetChanged();
            // Returning true consumes the action; any other action returns false and gets default
            // handling.
            return true;
        }
        return false;
    }
}
