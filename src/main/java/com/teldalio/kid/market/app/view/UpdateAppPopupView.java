/*
 * Shows an app-update dialog that fills in the upgrade notes from the supplied update data and can
 * show a cancel button. Pressing update first makes sure external-storage write permission is
 * granted. It then closes the dialog and posts an UpdateAppEvent carrying the same data, so the
 * download itself is left to whichever EventBus subscriber handles that event.
 */
package com.teldalio.kid.market.app.view;

import com.tbruyelle.rxpermissions2.Permission;

import android.Manifest;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ToastUtils;
import com.lxj.xpopup.core.CenterPopupView;
import com.teldalio.kid.market.app.R;
import com.teldalio.kid.market.app.entity.CheckUpdateAppModel;

import java.util.Arrays;
import java.util.List;

import app.util.PermissionCallback;

import app.event.UpdateAppEvent;

import app.util.PermissionUtils;

import org.greenrobot.eventbus.EventBus;

public class UpdateAppPopupView extends CenterPopupView {

    public final CheckUpdateAppModel.DataBean dataBean;
    public boolean showCancel;

    /**
     * The delegated constructor sets showCancel to false, so it is reassigned only after this()
     * returns; the value passed here is the one that wins.
     */
    public UpdateAppPopupView(Context context, CheckUpdateAppModel.DataBean dataBean, boolean showCancel) {
        this(context, dataBean);
        this.showCancel = showCancel;
    }

    public UpdateAppPopupView(@NonNull Context context, CheckUpdateAppModel.DataBean dataBean) {
        super(context);
        this.dataBean = dataBean;
        showCancel = false;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_update_app;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // With no update data the layout is inflated but no text or click handler is attached, so
        // neither button does anything.
        if (dataBean == null)
            return;

        TextView tv_app_version = findViewById(R.id.tv_app_version);
        TextView tv_update_app_fix_content = findViewById(R.id.tv_update_app_fix_content);
        TextView btn_update = findViewById(R.id.btn_update);
        TextView btn_cancel = findViewById(R.id.btn_cancel);

        // GONE rather than INVISIBLE, so the hidden cancel button takes no space in the layout.
        if (showCancel) {
            btn_cancel.setVisibility(View.VISIBLE);
        } else {
            btn_cancel.setVisibility(View.GONE);
        }

        btn_cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        String temp = dataBean.getUpgradePoint();

        // Each "|"-separated upgrade point goes on its own line
        StringBuilder sb = new StringBuilder();
        // For example "Faster|Fewer bugs" is split into two entries and becomes "Faster\nFewer
        // bugs"; text without "|" is shown as is.
        if (temp.contains("|")) {
            List<String> list = Arrays.asList(temp.split("\\|"));
            for (int i = 0; i < list.size(); i++) {
                sb.append(list.get(i)).append("\n");
            }
            // Drops the newline appended after the last entry so the text does not end with an
            // empty line.
            sb.deleteCharAt(sb.length() - 1);
        } else {
            sb.append(temp);
        }

        tv_update_app_fix_content.setText(sb.toString());

        btn_update.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The context is cast to FragmentActivity here and below, so this popup must be
                // built with such an activity as its context.
                if (PermissionUtils.isPermissionDenied((FragmentActivity) getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    PermissionUtils.requirePermissions((FragmentActivity) getContext(), new PermissionCallback() {
                        @Override
                        public void granted(Permission permission) {
                            // Dismissing before posting matches the branch taken when permission
                            // is already held, so both paths end the same way.
                            dismiss();
                            //下载新版本
                            EventBus.getDefault().post(new UpdateAppEvent(dataBean));
                        }

                        @Override
                        public void refused(Permission permission) {
                            // Refusal only shows a toast; the dialog stays open, so the user can
                            // press update again.
                            ToastUtils.showShort(getContext().getString(
                                    R.string.lv_wirte_download_permission_refused));
                        }

                        @Override
                        public void shouldShowRequestPermissionRationale(Permission permission) {
                            ToastUtils.showShort(getContext().getString(
                                    R.string.lv_wirte_download_permission_denied));
                        }
                    }, Manifest.permission.WRITE_EXTERNAL_STORAGE);

                } else {
                    dismiss();
                    //下载新版本
                    EventBus.getDefault().post(new UpdateAppEvent(dataBean));
                }

            }
        });

    }


}
