/*
 * Opens a screen that hosts CategoryFragment, and keeps itself recorded in ActivityStack under its
 * simple class name from init until onDestroy.
 */
package com.teldalio.kid.market.app.activity.category;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import app.util.ActivityStack;

import com.teldalio.kid.market.app.R;
import com.teldalio.kid.market.app.base.BaseActivity;

/**
 * 首页分类搜索
 */
public class CategoryActivity extends BaseActivity {

    public static void start(Context context) {
        Intent starter = new Intent(context, CategoryActivity.class);
        context.startActivity(starter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_category;
    }

    @Override
    public void init(@Nullable Bundle savedInstanceState) {
        ActivityStack.addActivity(this, CategoryActivity.class.getSimpleName());

        // After recreation the fragment manager restores the fragment that was already added, so
        // adding only on a fresh start avoids a second copy in the container.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_fragment_layout, CategoryFragment.newInstance()).commit();
        }
    }

    @Override
    public void onDestroy() {
        // The key matches the one used in init, so these two calls must stay paired.
        ActivityStack.removeActivity(CategoryActivity.class.getSimpleName());
        super.onDestroy();
    }
}
