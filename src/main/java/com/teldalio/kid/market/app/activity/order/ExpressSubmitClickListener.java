/*
 * Handles the confirm tap on the express-code page. It reads the waybill number typed into the
 * activity's input field and packs it, with the return code, address, consignee and phone captured
 * at construction, into a SendBackGoodsParames. It then starts a SubmitRequest whose
 * SubmitCallback reads this listener's activity and booleanExtra once the reply arrives.
 */
package com.teldalio.kid.market.app.activity.order;

import android.text.TextUtils;
import android.view.View;

import com.teldalio.kid.market.app.entity.SendBackGoodsParames;

import com.blankj.utilcode.util.ToastUtils;

public class ExpressSubmitClickListener implements View.OnClickListener {
    final String thCode;
    final String address;
    final String consignee;
    final String phone;
    /**
     * This class does not read it. SubmitCallback uses it after a successful submit to choose
     * between opening OrderActivity and finishing the page.
     */
    final boolean booleanExtra;
    final SendExpressCodeActivity activity;

    public ExpressSubmitClickListener( SendExpressCodeActivity activity,String thCode, String address, String consignee, String phone, boolean booleanExtra) {
        this.activity = activity;
        this.thCode = thCode;
        this.address = address;
        this.consignee = consignee;
        this.phone = phone;
        this.booleanExtra = booleanExtra;
    }

    @Override
    public void onClick(View view) {
        String expressCode = activity.etInputExpressCode.getText().toString();
        // TextUtils.isEmpty treats null and "" alike, so only a blank field reaches the toast.
        // Whitespace-only text still gets submitted.
        if (!TextUtils.isEmpty(expressCode)) {
            SendBackGoodsParames sendBackGoodsParames = new SendBackGoodsParames();
            sendBackGoodsParames.setThCode(thCode);
            sendBackGoodsParames.setExpressCode(expressCode);
            sendBackGoodsParames.setDestination(address);
            sendBackGoodsParames.setConsignee(consignee);
            sendBackGoodsParames.setPhone(phone);
            new SubmitRequest(this, activity, new SubmitCallback(this),sendBackGoodsParames).show();
        } else {
            ToastUtils.showLong("请输入运单号，或者通过扫描条形码获取运单");
        }


    }
}
