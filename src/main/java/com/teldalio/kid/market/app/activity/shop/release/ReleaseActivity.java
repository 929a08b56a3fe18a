/*
 * Hosts the publish screen: two swipeable tabs, one for customization records and one for samples,
 * plus a toolbar action that opens the deposit record page. init sets up the toolbar and title,
 * registers the activity with ActivityStack under a fixed key, then builds the pager and shows the
 * action. rightAction is filled by the view binding before init uses it.
 */
package com.teldalio.kid.market.app.activity.shop.release;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.teldalio.kid.market.app.R;
import com.teldalio.kid.market.app.base.BaseActivity;
import com.teldalio.kid.market.app.view.NoScrollViewPager;

import app.util.ActivityStack;

import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;

/**
 * 发布
 */
public class ReleaseActivity extends BaseActivity {


    @BindView(R.id.right_action)
    public TextView rightAction;

    private void initViewPager() {

        // The order of the add calls sets tab order and labels; the adapter creates each fragment
        // from its class.
        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), FragmentPagerItems.with(this)
                .add("定制", ExplosionFragment.class)
                .add("提样", SampleFragment.class)
                .create());

        NoScrollViewPager viewPager = (NoScrollViewPager) findViewById(R.id.viewpager);
        viewPager.setPagingEnabled(true);
        // With two pages, a limit of 2 keeps both fragments alive, so switching tabs does not
        // rebuild them and repeat their first load.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(adapter);

        SmartTabLayout viewPagerTab = (SmartTabLayout) findViewById(R.id.viewpagertab);
        // Ties the tab strip to the pager so tapping a tab switches page and swiping moves the
        // indicator.
        viewPagerTab.setViewPager(viewPager);

    }

    /**
     * 前往发布页面
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, ReleaseActivity.class);
        context.startActivity(starter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_release_explosion;
    }

    @Override
    public void init(@Nullable Bundle savedInstanceState) {
        initToolbar();
        setTitle("发布");

        // Registered under this string key, by which ActivityStack holds this activity.
        ActivityStack.addActivity(this, "ReleaseActivity");
        initViewPager();

        rightAction.setVisibility(View.VISIBLE);
        rightAction.setText("保证金记录");
        rightAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//保证金记录
                MarginRecordActivity.start(ReleaseActivity.this);
            }
        });
    }
}
