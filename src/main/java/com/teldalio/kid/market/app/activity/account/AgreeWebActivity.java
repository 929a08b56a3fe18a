/*
 * Shows a remote web page, whose URL and title come from the launching Intent, in an
 * AgentWeb-managed WebView placed inside the fl_layout container. start packs the two extras, init
 * reads them and builds the web view, and the lifecycle overrides forward pause, resume and
 * destroy to AgentWeb so the page follows the activity's state. The back key steps back through
 * the page's own history before it leaves the screen, while the tv_back view closes the screen at
 * once.
 */
package com.teldalio.kid.market.app.activity.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.just.agentweb.AgentWeb;
import com.teldalio.kid.market.app.R;
import com.teldalio.kid.market.app.base.BaseActivity;

public class AgreeWebActivity extends BaseActivity {
    @BindView(R.id.fl_layout)
    public FrameLayout mFrameLayout;
    @BindView(R.id.tv_back)
    public TextView tvBack;
    /**
     * Filled from EXTRA_URL in init, which happens before initAgentWeb loads it, so it must be set
     * first.
     */
    public String url;
    public AgentWeb agentWeb;
    public WebView webView;

    /**
     * Builds the AgentWeb view so it fills fl_layout and loads url right away, then keeps its
     * WebView in webView so the back handler can check the history.
     */
    private void initAgentWeb() {
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent((FrameLayout) findViewById(R.id.fl_layout),
                        new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                                FrameLayout.LayoutParams.MATCH_PARENT))
                .closeIndicator()
                .createAgentWeb()
                .ready()
                .go(url);

        webView = agentWeb.getWebCreator().getWebView();
        agentWeb.getWebCreator().getWebView().setVerticalScrollBarEnabled(false);
        agentWeb.getWebCreator().getWebView().setHorizontalScrollBarEnabled(false);
    }


    /**
     * The extra keys written here are the ones init reads: the title goes to the toolbar and the
     * url to the page.
     */
    public static void start(Context context, String title, String url) {
        Intent intent = new Intent(context, AgreeWebActivity.class);
        intent.putExtra("EXTRA_URL", url);
        intent.putExtra("EXTRA_TITLE", title);
        context.startActivity(intent);
    }

    @Override
    public void init(@Nullable Bundle state) {
        initToolbar(getIntent().getStringExtra("EXTRA_TITLE"), true);
        url = getIntent().getStringExtra("EXTRA_URL");
        initAgentWeb();
    }

    @OnClick(R.id.tv_back)
    public void btnClick() {
        finish();
    }


    @Override
    public void onBackPressedSupport() {
        // Example: after following two links inside the page, the first two back presses return
        // through those pages and the third leaves the activity.
        if (agentWeb != null && webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressedSupport();
        }
    }

    @Override
    public void onDestroy() {
        // AgentWeb tears down its WebView before the activity is destroyed, and the field is
        // cleared afterwards.
        if (null != agentWeb) {
            agentWeb.getWebLifeCycle().onDestroy();
        }
        super.onDestroy();
        agentWeb = null;
    }

    @Override
    public void onPause() {
        if (null != agentWeb) {
            agentWeb.getWebLifeCycle().onPause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        if (null != agentWeb) {
            agentWeb.getWebLifeCycle().onResume();
        }
        super.onResume();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_agree_web;
    }

}
