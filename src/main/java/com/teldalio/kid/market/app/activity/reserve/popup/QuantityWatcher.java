/*
 * Writes the typed count of one row into its PopCartModel2 on every text change, then refreshes
 * the popup total.
 */
package com.teldalio.kid.market.app.activity.reserve.popup;

import android.text.Editable;
import android.text.TextWatcher;

import com.teldalio.kid.market.app.entity.PopCartModel2;

import com.blankj.utilcode.util.ToastUtils;

public class QuantityWatcher implements TextWatcher {
    private  final PopCartModel2 model;
    private  final CartItemAdapter adapter;

    public QuantityWatcher(CartItemAdapter adapter, PopCartModel2 model) {

        this.adapter = adapter;
        this.model = model;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        String s1 = s.toString();

        String trim = s1.trim();
        if (trim.length() > 0) {

            try {
                // Positive values are taken as typed. Zero, negative numbers and empty text fall
                // back to the popup's default count. So does anything parseInt rejects, such as
                // "3000000000" beyond the int range, and that case also shows a toast.
                if (Integer.parseInt(trim) > 0) {

                    model.setTotalNum(Integer.parseInt(trim));
                } else {
                    model.setTotalNum(CartChangePop.getDefaultTotalNum(adapter.pop));


                }
            } catch (Exception e) {
                ToastUtils.showShort("超过最大库存");
                model.setTotalNum(CartChangePop.getDefaultTotalNum(adapter.pop));
            }
        } else {
            model.setTotalNum(CartChangePop.getDefaultTotalNum(adapter.pop));
        }

        // Only the model and the total change here; the row's checkbox is redrawn on the next
        // rebind.
        if (model.getTotalNum() == 0) {
            model.setSelected(false);
        } else {
            model.setSelected(true);
        }

        CartChangePop.updateTotal(adapter.pop, adapter.totalText);

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
