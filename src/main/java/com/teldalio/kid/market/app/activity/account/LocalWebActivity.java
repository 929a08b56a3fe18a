/*
 * Shows one of two HTML pages bundled in the app's assets in a plain WebView, and an int extra
 * picks both the page and the title. start stores the type under LOAD_URL_TYPE_KEY and init reads
 * it. The toolbar's navigation button and tv_layout_sure both close the screen.
 */
package com.teldalio.kid.market.app.activity.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import androidx.annotation.Nullable;

import com.teldalio.kid.market.app.R;
import com.teldalio.kid.market.app.base.BaseActivity;

/**
 * 描述:加载本地网页的界面；
 */
public class LocalWebActivity extends BaseActivity {

    /**
     * The single extra key shared by start and init.
     */
    public static final String LOAD_URL_TYPE_KEY = "LOAD_URL_TYPE";

    public static void start(Context context, int loadUrlType) {
        Intent intent = new Intent(context, LocalWebActivity.class);
        intent.putExtra(LOAD_URL_TYPE_KEY, loadUrlType);
        context.startActivity(intent);
    }

    @Override
    public void init(@Nullable Bundle state) {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                LocalWebActivity.this.finish();
            }
        });

        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        // getInt returns 0 when the key is missing, and 0 selects the user agreement page.
        int loadUrlType = getIntent().getExtras().getInt(LOAD_URL_TYPE_KEY);

        findViewById(R.id.tv_layout_sure).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                finish();
            }
        });

        /** 使用WebView加载显示url **/
        WebView myWebView = (WebView) findViewById(R.id.webView);
        // Only 0 selects the user agreement; any other value, for example 1 or 5, shows the
        // privacy policy.
        if (loadUrlType == 0) {
            tvTitle.setText("用户协议");
            myWebView.loadUrl("file:android_asset/user_protocle_v0_0_2.html");
        } else {
            tvTitle.setText("隐私政策");
            myWebView.loadUrl("file:android_asset/user_security_protocle_v_0_0_2.html");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_local_webview;
    }
}
