/*
 * Hosts two tabs in a swipeable pager over R.id.viewpager, with the tab strip in R.id.viewpagertab
 * bound to it. The first tab shows CheckSubOrdinateAgentOrderFragment with no arguments. The
 * second shows SubAfterSellSerivceOrderFragment and receives its ARG_ORDER_STATE argument through
 * a Bundle that is built before the adapter.
 */
package com.teldalio.kid.market.app.activity.shop.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.teldalio.kid.market.app.R;
import com.teldalio.kid.market.app.base.BaseActivity;
import com.teldalio.kid.market.app.view.NoScrollViewPager;

/**
 * 接单: the orders of the agent's sub-agents and their after-sale requests, one tab each.
 */
public class CheckSubordinateAgentOrderActivity extends BaseActivity {

    /**
     * Opens the screen with no extras, since init reads none.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, CheckSubordinateAgentOrderActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_check_subordinate_agent_order;
    }

    @Override
    public void init(@Nullable Bundle savedInstanceState) {
        initToolbar("接单", true);
        // An empty after-sale state lists the requests of every state.
        Bundle afterSaleArgs = new Bundle();
        afterSaleArgs.putString("ARG_ORDER_STATE", "");
        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(getSupportFragmentManager(),
                FragmentPagerItems.with(this)
                        .add("订单", CheckSubOrdinateAgentOrderFragment.class)
                        .add("售后", SubAfterSellSerivceOrderFragment.class, afterSaleArgs)
                        .create());
        NoScrollViewPager viewPager = findViewById(R.id.viewpager);
        // Swiping between the tabs is switched on explicitly on the NoScrollViewPager.
        viewPager.setPagingEnabled(true);
        // A limit of 2 is more than the two pages there are, so both fragments stay created when
        // the user switches tabs and each keeps its loaded list.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(adapter);
        SmartTabLayout viewPagerTab = findViewById(R.id.viewpagertab);
        // The tab strip is bound after setAdapter, so it finds both titles when it builds its
        // tabs.
        viewPagerTab.setViewPager(viewPager);
    }
}
