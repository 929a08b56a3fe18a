/*
 * Handles the confirm button of the order popup. It reads the discount typed into the popup and
 * checks its range. It then closes the dialog stored on ShopOrderActivity and opens
 * ShopGoodsActivity with the chosen billing record and the discount. It relies on
 * ItemClickListener having set its popup and the activity's dialog before the button can be
 * pressed.
 */
package com.teldalio.kid.market.app.activity.shop.order;

import android.text.TextUtils;
import android.view.View;

import com.teldalio.kid.market.app.entity.BillingModel;

import com.blankj.utilcode.util.ToastUtils;

public class ConfirmClickListener implements View.OnClickListener {
    
    public final BillingModel billingModel;
    public final ItemClickListener itemClickListener;
    
    public ConfirmClickListener(ItemClickListener itemClickListener, BillingModel billingModel) {
        this.itemClickListener = itemClickListener;
        this.billingModel = billingModel;
    }
    
    @Override
    public void onClick(View v) {
        String discount = itemClickListener.popup.getEtTotal().getText().toString().trim();
        // An empty field means no discount and is passed on as 0.
        if (TextUtils.isEmpty(discount)) {
            //无折扣
            ShopOrderActivity.getDialog(itemClickListener.activity).dismiss();
            ShopGoodsActivity.start(itemClickListener.activity, billingModel, 0d);
        } else {
            // Text that is not a number is refused with the same message.
            double doubleDiscount;
            try {
                doubleDiscount = Double.parseDouble(discount);
            } catch (NumberFormatException e) {
                ToastUtils.showShort("折扣只能输入0-9.9");
                return;
            }
            // Accepts 0 and 0.1 to 9.9. For example, 0.05 gives 5, which is below 10, so it is
            // refused, as is any negative value; 10 is refused because it is above 9.9.
            if (doubleDiscount != 0 && doubleDiscount * 100 < 10 || doubleDiscount > 9.9) {
                ToastUtils.showShort("折扣只能输入0-9.9");
            } else {
                //有折扣
                ShopOrderActivity.getDialog(itemClickListener.activity).dismiss();
                ShopGoodsActivity.start(itemClickListener.activity, billingModel, doubleDiscount);
            }
        }
    }
    
}
