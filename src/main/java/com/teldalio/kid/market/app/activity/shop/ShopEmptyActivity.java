/*
 * Placeholder "coming soon" screen. It registers itself with ActivityStack and closes when its
 * single button is tapped.
 */
package com.teldalio.kid.market.app.activity.shop;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import butterknife.OnClick;

import com.teldalio.kid.market.app.R;
import com.teldalio.kid.market.app.base.BaseActivity;

import app.util.ActivityStack;

/**
 * description: 敬请期待页面
 */
public class ShopEmptyActivity extends BaseActivity {

    public static void start(Context context) {
        Intent starter = new Intent(context, ShopEmptyActivity.class);
        context.startActivity(starter);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_shop_empty;
    }

    @Override
    public void init(@Nullable Bundle savedInstanceState) {

        // Registered under this name, as ActivityStack expects each caller to supply one.
        ActivityStack.addActivity(this, "ShopEmptyActivity");

        //1、Toolbar
        initToolbar();
        setTitle("敬请期待");
    }


    @OnClick(R.id.btn_empty)
    public void onViewClicked() {
        finish();
    }
}
