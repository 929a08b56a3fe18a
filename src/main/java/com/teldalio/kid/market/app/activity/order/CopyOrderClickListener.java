/*
 * On a click, hands the loaded order's serial and the owning adapter's context to
 * DatePickerUtils.copy, then shows a long toast; orderDetail must already be set.
 */
package com.teldalio.kid.market.app.activity.order;

import android.view.View;

import com.blankj.utilcode.util.ToastUtils;

import app.util.DatePickerUtils;

public class CopyOrderClickListener implements View.OnClickListener {
    public final OrderDetailAdapter adapter;

    public CopyOrderClickListener(OrderDetailAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        DatePickerUtils.copy(adapter.activity.orderDetail.getOrderSerial(),OrderDetailAdapter.contextOf(adapter));
        ToastUtils.showLong("复制成功");
    }
}
