/*
 * Hosts the order lists as five swipeable tabs and picks the starting tab from the id of the view
 * that launched it. The first four tabs are OrderFragment with ARG_ORDER_STATE 1 to 4, and the
 * fifth is the after-sale list with an empty status. init sets up the toolbar and title and
 * registers the activity in ActivityStack under "OrderActivity", then builds the pager.
 */
package com.teldalio.kid.market.app.activity.order;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.teldalio.kid.market.app.R;
import com.teldalio.kid.market.app.base.BaseActivity;
import com.teldalio.kid.market.app.view.NoScrollViewPager;

import app.util.ActivityStack;

import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;

public class OrderActivity extends BaseActivity{

    @Override
    public int getLayoutId() {
        return R.layout.activity_mine_order;
    }

    private void initViewPager() {

        Bundle waitPayArgs = new Bundle();
        waitPayArgs.putString("ARG_ORDER_STATE", "1");
        Bundle paidArgs = new Bundle();
        paidArgs.putString("ARG_ORDER_STATE", "2");
        Bundle waitReceiveArgs = new Bundle();
        waitReceiveArgs.putString("ARG_ORDER_STATE", "3");
        Bundle receivedArgs = new Bundle();
        receivedArgs.putString("ARG_ORDER_STATE", "4");

        Bundle afterSaleServiceArgs = new Bundle();
        afterSaleServiceArgs.putString("AFTER_SELL_ORDER_STATUS", "");

        // Tab order here fixes the indexes that the viewId switch below selects with
        // setCurrentItem.
        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(getSupportFragmentManager(),
                FragmentPagerItems.with(this)
                        .add(R.string.titleWaitPay, OrderFragment.class, waitPayArgs)
                        .add(R.string.titlePaied, OrderFragment.class, paidArgs)
                        .add(R.string.titlewaitReceive, OrderFragment.class, waitReceiveArgs)
                        .add(R.string.titleReceived, OrderFragment.class, receivedArgs)
                        .add(R.string.titleReturen, AfterSellServiceOrderListFragment.class, afterSaleServiceArgs)
                        .create());

        NoScrollViewPager viewPager = (NoScrollViewPager) findViewById(R.id.viewpager);
        viewPager.setPagingEnabled(true);
        // A limit of 4 covers every other page from any of the five tabs, so no tab's fragment is
        // torn down while switching.
        viewPager.setOffscreenPageLimit(4);
        viewPager.setAdapter(adapter);

        SmartTabLayout viewPagerTab = (SmartTabLayout) findViewById(R.id.viewpagertab);
        // The tab strip takes its titles from the string resources given to the adapter.
        viewPagerTab.setViewPager(viewPager);

        // viewId defaults to 0 when absent, which matches no resource id, so the pager stays on
        // tab 0.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            int viewId = bundle.getInt("viewId");
            switch (viewId) {
                case R.id.rl_my_order:
                // Both entries open tab 0, and has_take_over opens tab 3. No id selects tab 4.
                case R.id.wait_for_pay: {
                    viewPager.setCurrentItem(0);
                }
                break;

                case R.id.wait_for_delivery:{
                    viewPager.setCurrentItem(1);
                }
                break;
                case R.id.wait_for_take_over:{
                    viewPager.setCurrentItem(2);
                }
                break;
                case R.id.has_take_over:{
                    viewPager.setCurrentItem(3);
                }
                break;
                default:
                    break;
            }

        }
    }

    @Override
    public void init(@Nullable Bundle savedInstanceState) {
        initToolbar();
        setTitle("我的订单");
        ActivityStack.addActivity(this, "OrderActivity");
        initViewPager();
    }
}
