/*
 * Hosts a tabbed list of after-sale orders. init makes the toolbar's back button finish the screen
 * and builds four tabs, each showing AfterSellServiceOrderListFragment with its own status
 * argument. It then hands the pager to the tab strip so tabs and pages stay in step.
 */
package com.teldalio.kid.market.app.activity.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.teldalio.kid.market.app.R;
import com.teldalio.kid.market.app.base.BaseActivity;
import com.teldalio.kid.market.app.view.NoScrollViewPager;

import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;

/**
 * 售后服务列表界面
 */

public class AfterSellServiceListActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    public Toolbar toolbar;

    public static void startIntent(Context context) {
        Intent intent = new Intent(context, AfterSellServiceListActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_after_sell_service_list;
    }

    @Override
    public void init(@Nullable Bundle savedInstanceState) {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Each tab passes its filter under AFTER_SELL_ORDER_STATUS: an empty string for the all
        // tab, then "1", "2" and "3" for the next three tabs in order.
        Bundle all = new Bundle();
        all.putString("AFTER_SELL_ORDER_STATUS", "");
        Bundle waitDeal = new Bundle();
        waitDeal.putString("AFTER_SELL_ORDER_STATUS", "1");

        Bundle refunds = new Bundle();
        refunds.putString("AFTER_SELL_ORDER_STATUS", "2");

        Bundle finished = new Bundle();
        finished.putString("AFTER_SELL_ORDER_STATUS", "3");
        // The third tab's title is a literal string, while the others come from string resources.
        FragmentPagerItemAdapter self_adapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), FragmentPagerItems.with(this)
                .add(R.string.title_all, AfterSellServiceOrderListFragment.class, all)
                .add(R.string.title_wait_deal, AfterSellServiceOrderListFragment.class, waitDeal)
                .add("待退款", AfterSellServiceOrderListFragment.class, refunds)
                .add(R.string.title_finished, AfterSellServiceOrderListFragment.class, finished)
                .create());

        NoScrollViewPager viewPager = (NoScrollViewPager) findViewById(R.id.viewpager);
        viewPager.setPagingEnabled(true);
        // With only four pages, a limit of 4 keeps every created page fragment alive while
        // switching tabs.
        viewPager.setOffscreenPageLimit(4);
        viewPager.setAdapter(self_adapter);

        SmartTabLayout viewPagerTab = (SmartTabLayout) findViewById(R.id.viewpagertab);
        // The tab strip builds its tabs from the pager's adapter, so the adapter is set first.
        viewPagerTab.setViewPager(viewPager);
    }


}
