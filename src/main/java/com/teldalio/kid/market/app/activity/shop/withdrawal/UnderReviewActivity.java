/*
 * Confirms that an application was sent and is under review, with a button that closes the screen.
 * start(Context) opens the general variant, and start(Context, boolean) picks the title and text
 * from the isSample flag.
 */
package com.teldalio.kid.market.app.activity.shop.withdrawal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.teldalio.kid.market.app.R;
import com.teldalio.kid.market.app.base.BaseActivity;

/**
 * Result screen of an application waiting for review: a sample request (isSample) or an
 * agent/shop application.
 */
public class UnderReviewActivity extends BaseActivity {

    /**
     * Key of the boolean extra; a missing extra reads as false, the general variant.
     */
    public static final String EXTRA_IS_SAMPLE = "EXTRA_ARG1";

    public boolean isSample;

    public static void start(Context context) {
        start(context, false);
    }

    public static void start(Context context, boolean isSample) {
        Intent intent = new Intent(context, UnderReviewActivity.class);
        intent.putExtra(EXTRA_IS_SAMPLE, isSample);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_under_review;
    }

    @Override
    public void init(@Nullable Bundle savedInstanceState) {
        isSample = getIntent().getBooleanExtra(EXTRA_IS_SAMPLE, false);
        initToolbar(isSample ? "申请提样" : "申请代理", true);
        ((TextView) findViewById(R.id.tv_review_content)).setText(isSample
                ? "您的提样申请已提交，正在审核中，请耐心等待。"
                : "您的申请已提交，正在审核中，审核结果将会通知您，请耐心等待。");
        findViewById(R.id.btn_review_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back only closes this screen; ApplyWithdrawalNewActivity has already finished
                // itself, so the user lands on whatever was below it.
                finish();
            }
        });
    }
}
