/*
 * Handles taps on the share popup's options for one show. It always closes the popup first and
 * refuses the two WeChat options when WeChat is not installed. Then it dispatches by view id:
 * delete, save or edit go to the activity, the first URL goes to the clipboard, and the two shares
 * pass this listener to a runnable on a new single-thread executor. Those runnables read the
 * activity and show from this listener's fields.
 */
package com.teldalio.kid.market.app.activity.show;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.teldalio.kid.market.app.R;
import com.teldalio.kid.market.app.entity.ShowBean;

import java.util.concurrent.Executors;

import com.blankj.utilcode.util.ToastUtils;

class ShareOptionClickListener implements View.OnClickListener {

    /**
     * These fields are package-visible so ShareImageRunnable and ShareVideoRunnable can read the
     * activity and show from their worker thread.
     */
    protected final VideoShowVericalPageActivity activity;
    protected final ShowBean bean;


    public ShareOptionClickListener(VideoShowVericalPageActivity activity, ShowBean bean) {
        this.activity = activity;
        this.bean = bean;
    }


    @Override
    public void onClick(View v) {
        // The popup is dismissed before the install check, so a refused WeChat share still closes
        // it.
        activity.sharePopup.dismiss();
        // The two WeChat shares are blocked when WeChat is not installed; delete, save, copy and
        // edit always run.
        if ((v.getId() == R.id.weixinghaoyou || v.getId() == R.id.pengyouquan)
                && !UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.WEIXIN)) {
            ToastUtils.showShort("您还未安装微信，请先安装微信后使用该功能");
            return;
            }
            switch (v.getId()) {
                case R.id.ll_delete_show:
                    activity.deleteShow2(bean);
                    break;
                case R.id.ll_save_assest_btn:
                    activity.saveAsset(bean);
                    break;
                case R.id.ll_copy_product_link_address_btn:
                    ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                    // Only the first URL is copied. A show whose server url held several
                    // ';'-separated addresses copies just the first of them.
                    ClipData clip = ClipData.newPlainText(null, bean.getUrls().get(0));
                    clipboard.setPrimaryClip(clip);
                    Toast.makeText(activity, "复制成功", Toast.LENGTH_LONG).show();
                    break;
                case R.id.ll_edit_show:
                    ShowEditeActivity.start(activity, bean);
                    break;
                case R.id.pengyouquan:
                    // The friends-circle option shares the video URL, while the friends option
                    // below shares the cover image instead.
                    Executors.newSingleThreadExecutor().execute(new ShareVideoRunnable(this));
                    break;
                case R.id.weixinghaoyou:
                    Executors.newSingleThreadExecutor().execute(new ShareImageRunnable(this));
                    break;
            }
        }


}
