/*
 * First-launch guide: a ViewPager holding three fragments, the last of which leaves the guide, and
 * a page indicator that follows the first two pages. LauncherActivity starts it through
 * startIntent only while the stored first-launch flag is still set. init uses the bound pager and
 * indicator, so they must be bound before init runs.
 */
package com.teldalio.kid.market.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.teldalio.kid.market.app.R;
import com.teldalio.kid.market.app.activity.home.view.PageIndicatorView;
import com.teldalio.kid.market.app.base.BaseActivity;

import androidx.fragment.app.FragmentPagerAdapter;

import com.teldalio.kid.market.app.activity.guide.FirstGuideFragment;
import com.teldalio.kid.market.app.activity.guide.SecondGuideFragment;

import java.util.ArrayList;
import java.util.List;

public class LauncherActivityV2 extends BaseActivity {
    @BindView(R.id.fl_begin_fragment_layout)
    public ViewPager flBeginFragmentLayout;
    @BindView(R.id.indicator)
    public PageIndicatorView indicator;

    public static void startIntent(Context context) {
        Intent intent = new Intent(context, LauncherActivityV2.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_begin_app_loading_image;
    }

    @Override
    public void init(@Nullable Bundle savedInstanceState) {
        // Must match the three fragments added below.
        int pageSize = 3;
        indicator.initIndicator(pageSize);

        flBeginFragmentLayout.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // onPageScrolled reports the left-hand page during a drag, so the indicator is
                // hidden while the third page is settled and reappears as soon as a swipe back
                // from page 2 toward page 1 begins.
                if (position == 2) {
                    indicator.setVisibility(View.GONE);
                } else {
                    indicator.setVisibility(View.VISIBLE);
                    indicator.setSelectedPage(position);
                }
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        List<Fragment> fragmentList = new ArrayList<>();
        FirstGuideFragment frg1 = new FirstGuideFragment();
        fragmentList.add(frg1);
        SecondGuideFragment frg2 = new SecondGuideFragment();
        fragmentList.add(frg2);
        BeginAppThirdLoadingFragment frg3 = new BeginAppThirdLoadingFragment();
        fragmentList.add(frg3);
        // The three fragments are created up front and kept in the list, and getItem returns those
        // same instances by position.
        FragmentPagerAdapter fragmentPageAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return fragmentList.size();
            }

            @NonNull
            @Override
            public Fragment getItem(int position) {
                return fragmentList.get(position);
            }
        };
        flBeginFragmentLayout.setAdapter(fragmentPageAdapter);
    }

}
