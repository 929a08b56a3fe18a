/*
 * Builds a centred pay-confirmation popup from values fixed at construction. onCreate fills the
 * price, order number, optional goods line and pay method into the layout, then wires the two
 * buttons. The first button only dismisses. The second dismisses and then forwards the same click
 * view to the caller's listener, so that listener runs after the dismiss call.
 */
package com.teldalio.kid.market.app.activity.order.popupwindow;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.teldalio.kid.market.app.R;

import app.util.MoneyFormat;

/**
 * Asks the user to confirm paying an order: shows the amount, the order number, an optional goods
 * line and the pay method. Confirm closes the dialog and runs the caller's listener, which goes on
 * to the payment itself; cancel only closes it.
 */
public class Comfirm2PayPopupView extends CenterPopupView {

    /**
     * Held until onCreate, because the views are only looked up there. They are final, so one
     * popup always shows one fixed set of values.
     */
    public final double price;
    public final String orderCode;
    public final String goodsName;
    public final String payWay;
    public final View.OnClickListener confirmListener;

    public Comfirm2PayPopupView(@NonNull Activity activity, double price, String orderCode, String goodsName, String payWay, View.OnClickListener confirmListener) {
        super(activity);
        this.price = price;
        this.orderCode = orderCode;
        this.goodsName = goodsName;
        this.payWay = payWay;
        this.confirmListener = confirmListener;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_confirm_pay;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ((TextView) findViewById(R.id.tv_pay_price)).setText("¥ " + MoneyFormat.doubleProcess(price));
        ((TextView) findViewById(R.id.tv_pay_order_code)).setText("订单号：" + orderCode);
        TextView tvGoodsName = findViewById(R.id.tv_pay_goods_name);
        // A null or empty goodsName hides the line with GONE, so it takes no space. The else
        // branch sets VISIBLE explicitly rather than relying on the layout's default.
        if (TextUtils.isEmpty(goodsName)) {
            tvGoodsName.setVisibility(View.GONE);
        } else {
            tvGoodsName.setVisibility(View.VISIBLE);
            tvGoodsName.setText(goodsName);
        }
        ((TextView) findViewById(R.id.tv_pay_way)).setText("支付方式：" + payWay);
        findViewById(R.id.tv_btn1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.tv_btn2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismiss comes before the listener, so the payment step starts with this popup
                // already closing. With a null listener this button behaves exactly like the
                // cancel button.
                dismiss();
                if (confirmListener != null) {
                    confirmListener.onClick(v);
                }
            }
        });
    }
}
