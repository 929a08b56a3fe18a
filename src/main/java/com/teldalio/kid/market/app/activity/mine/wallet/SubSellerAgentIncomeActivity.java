/*
 * Hosts two swipeable tabs, sales income and shipping income, that both use
 * SubAgentBaseIncomeFragment. The pages differ only by the INCOME_TYPE argument, 1 or 2. The tab
 * strip is linked to the pager after the pager has its adapter.
 */
package com.teldalio.kid.market.app.activity.mine.wallet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.teldalio.kid.market.app.R;
import com.teldalio.kid.market.app.activity.mine.wallet.fragment.SubAgentBaseIncomeFragment;
import com.teldalio.kid.market.app.base.BaseActivity;
import com.teldalio.kid.market.app.view.NoScrollViewPager;

public class SubSellerAgentIncomeActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.viewpagertab)
    public SmartTabLayout viewpagertab;
    @BindView(R.id.viewpager)
    public NoScrollViewPager viewpager;

    public static void start(Context context) {
        Intent intent = new Intent(context, SubSellerAgentIncomeActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void init(@Nullable Bundle savedInstanceState) {
        // The toolbar's navigation button closes this screen.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // INCOME_TYPE is the only value that separates the two pages; 1 goes with the sales tab
        // and 2 with the shipping tab.
        Bundle bundle1 = new Bundle();
        bundle1.putInt("INCOME_TYPE", 1);
        Bundle bundle2 = new Bundle();
        bundle2.putInt("INCOME_TYPE", 2);
        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), FragmentPagerItems.with(this)
                .add("销售收入", SubAgentBaseIncomeFragment.class, bundle1)
                .add("发货收入", SubAgentBaseIncomeFragment.class,bundle2)
                .create());
        // Looks up the same viewpager id that is bound to the viewpager field.
        final NoScrollViewPager viewPager = (NoScrollViewPager) findViewById(R.id.viewpager);
        viewPager.setPagingEnabled(true);
        // With only two pages, a limit of 4 keeps the tab that is not showing alive instead of
        // recreating it on each switch.
        viewPager.setOffscreenPageLimit(4);
        viewPager.setAdapter(adapter);
        final SmartTabLayout viewPagerTab = (SmartTabLayout) findViewById(R.id.viewpagertab);
        // Called after setAdapter, because the tab strip builds its tabs from the pager's adapter
        // titles.
        viewPagerTab.setViewPager(viewPager);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_subseller_agent_income;
    }


}
