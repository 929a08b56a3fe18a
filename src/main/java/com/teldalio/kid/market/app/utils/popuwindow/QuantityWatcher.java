/*
 * On every change, copies what is typed into a row's quantity field into that row's item. The item
 * stays selected only while its count is above zero, and the popup total is refreshed. One watcher
 * is made per item per bind, and CartItemAdapter removes it before the field is reused.
 */
package com.teldalio.kid.market.app.utils.popuwindow;

import android.text.Editable;
import android.text.TextWatcher;

import com.teldalio.kid.market.app.entity.PopCartModel2;

import com.blankj.utilcode.util.ToastUtils;

public class QuantityWatcher implements TextWatcher{
    public final CartItemAdapter itemAdapter;
    public final PopCartModel2 item;

    public QuantityWatcher(CartItemAdapter itemAdapter, PopCartModel2 item) {
        this.itemAdapter = itemAdapter;
        this.item = item;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Empty text, zero and negatives such as "-3" fall back to the popup default of 0. A value
        // parseInt rejects, such as one beyond int range, shows a toast and also falls back.
        String num = s.toString().trim();
        if (num.length() > 0) {
            try {
                if (Integer.parseInt(num) > 0) {
                    item.setTotalNum(Integer.parseInt(num));
                } else {
                    item.setTotalNum(CartPop.getDefaultNum(itemAdapter.cartPop));
                }
            } catch (Exception e) {
                ToastUtils.showShort("超过最大库存");
                item.setTotalNum(CartPop.getDefaultNum(itemAdapter.cartPop));
            }
        } else {
            item.setTotalNum(CartPop.getDefaultNum(itemAdapter.cartPop));
        }
        if (item.getTotalNum() == 0) {
            item.setSelected(false);
        } else {
            item.setSelected(true);
        }
        CartPop.refreshTotal(itemAdapter.cartPop, itemAdapter.totalText);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
