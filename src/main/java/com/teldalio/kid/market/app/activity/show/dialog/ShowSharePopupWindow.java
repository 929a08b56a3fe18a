/*
 * Bottom popup whose action buttons all report to one click listener supplied by the caller, plus
 * an extra section shown only to the item's owner. The caller passes the poster's id and the
 * listener. onCreate compares that id with the logged-in account's id, then attaches the same
 * listener to every action button. The listener must therefore tell actions apart by the clicked
 * view's id.
 */
package com.teldalio.kid.market.app.activity.show.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BottomPopupView;
import com.teldalio.kid.market.app.R;

import app.util.UserManager;

/**
 * 晒货分享弹窗
 */

public class ShowSharePopupWindow extends BottomPopupView {

    /**
     * Shared by all five action buttons; only the cancel button has its own handler.
     */
    public View.OnClickListener clickListener;

    //晒货发布者id
    public final String ownerId;


    /**
     * 构造函数
     */
    public ShowSharePopupWindow(@NonNull Context context, String ownerId, View.OnClickListener clickListener) {
        super(context);
        this.clickListener = clickListener;
        this.ownerId = ownerId;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        LinearLayout weixinghaoyou = (LinearLayout) findViewById(R.id.weixinghaoyou);
        LinearLayout pengyouquan = (LinearLayout) findViewById(R.id.pengyouquan);
        LinearLayout ll_edit_show = (LinearLayout) findViewById(R.id.ll_edit_show);
        LinearLayout ll_save_assest_btn = (LinearLayout) findViewById(R.id.ll_save_assest_btn);
        LinearLayout ll_delete_show = (LinearLayout) findViewById(R.id.ll_delete_show);

        String userId = UserManager.getAccountModel().getFUserID();
        //设置编辑与删除是否显示
        if (TextUtils.isEmpty(ownerId)) {
            // A null or empty ownerId closes the popup at once and returns before any listener is
            // attached, so no button responds.
            dismiss();
            return;
        }
        // The divider and operator section show only when the logged-in account id equals ownerId
        // exactly; any other id hides both.
        if (userId.equals(ownerId)) {
            findViewById(R.id.v_divider).setVisibility(VISIBLE);
            findViewById(R.id.ll_show_operator).setVisibility(VISIBLE);
        } else {
            findViewById(R.id.v_divider).setVisibility(GONE);
            findViewById(R.id.ll_show_operator).setVisibility(GONE);
        }

        weixinghaoyou.setOnClickListener(clickListener);
        pengyouquan.setOnClickListener(clickListener);
        ll_edit_show.setOnClickListener(clickListener);
        ll_save_assest_btn.setOnClickListener(clickListener);
        ll_delete_show.setOnClickListener(clickListener);
        // Cancel only dismisses the popup and never reaches clickListener.
        findViewById(R.id.share_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_show_share_way;
    }


}
