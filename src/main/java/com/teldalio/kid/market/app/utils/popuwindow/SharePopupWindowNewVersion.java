/*
 * Bottom sheet using the pop_share_way layout, with five action rows: two share targets, generate
 * share icon, save goods assets and copy the goods link. All five report to clickListener, which
 * tells them apart by view ID and must close the sheet itself, while the cancel row dismisses it.
 */
package com.teldalio.kid.market.app.utils.popuwindow;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BottomPopupView;
import com.teldalio.kid.market.app.R;

public class SharePopupWindowNewVersion extends BottomPopupView {


    public OnClickListener clickListener;

    public SharePopupWindowNewVersion(@NonNull Context context, OnClickListener clickListener) {
        super(context);

        this.clickListener = clickListener;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_share_way;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        LinearLayout weixinghaoyou = (LinearLayout) findViewById(R.id.weixinghaoyou);
        LinearLayout pengyouquan = (LinearLayout) findViewById(R.id.pengyouquan);

        //生成分享图标
        LinearLayout generateShareIconLayout = (LinearLayout) findViewById(R.id.ll_generate_share_icon_layout);

        //保存商品资源
        LinearLayout ll_save_assest_btn = (LinearLayout) findViewById(R.id.ll_save_assest_btn);

        //复制商品链接地址
        LinearLayout copyProductLinkAddresslayout = (LinearLayout) findViewById(R.id.ll_copy_product_link_address_btn);

        weixinghaoyou.setOnClickListener(clickListener);
        pengyouquan.setOnClickListener(clickListener);
        generateShareIconLayout.setOnClickListener(clickListener);
        // Unlike the other rows, this wrapper reads clickListener only when clicked, so a listener
        // assigned to the field after onCreate reaches this row but not the others, and a null
        // field at click time throws.
        ll_save_assest_btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onClick(v);
            }
        });
        copyProductLinkAddresslayout.setOnClickListener(clickListener);

        findViewById(R.id.share_cancle).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });


    }

}
