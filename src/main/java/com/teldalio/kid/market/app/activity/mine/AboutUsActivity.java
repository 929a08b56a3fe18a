/*
 * Shows the app's name and version name, read from the installed package when the screen is
 * created.
 */
package com.teldalio.kid.market.app.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.AppUtils;
import com.teldalio.kid.market.app.R;
import com.teldalio.kid.market.app.base.BaseActivity;

/**
 * 关于我们: the app's name and installed version.
 */
public class AboutUsActivity extends BaseActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, AboutUsActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_about_us;
    }

    /**
     * The version text is prefixed with "版本 ", so the screen follows each build without any layout
     * change.
     */
    @Override
    public void init(@Nullable Bundle savedInstanceState) {
        initToolbar("关于我们", true);
        ((TextView) findViewById(R.id.tv_app_name)).setText(AppUtils.getAppName());
        ((TextView) findViewById(R.id.tv_app_version)).setText("版本 " + AppUtils.getAppVersionName());
    }
}
