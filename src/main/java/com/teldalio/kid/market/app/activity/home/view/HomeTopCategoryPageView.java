/*
 * A compound view that inflates a ViewPager and a PageIndicatorView, then keeps the indicator's
 * highlighted dot in step with the selected page. setData splits the category list into pages of
 * ten. Each page becomes a HomeTopChildCategoryViewpageFragement held by the host fragment's child
 * FragmentManager. The view needs setData, with that host fragment, before any page can appear.
 */
package com.teldalio.kid.market.app.activity.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import androidx.annotation.Nullable;

import com.teldalio.kid.market.app.R;
import com.teldalio.kid.market.app.activity.home.fragment.HomeTopChildCategoryViewpageFragement;
import com.teldalio.kid.market.app.activity.search.GoodsListFragment;
import com.teldalio.kid.market.app.entity.ChildrenBean;

import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页的顶部分类标签页
 */
public class HomeTopCategoryPageView extends LinearLayout {
    public static final String TAG = "HomeTopCategoryPageView";
    public ViewPager viewPager;
    public PageIndicatorView indicatorView;

    public HomeTopCategoryPageView(Context context) {
        this(context, null);
    }

    public HomeTopCategoryPageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeTopCategoryPageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.home_category_pageview, this);
        viewPager = findViewById(R.id.vp_thir_level_category);
        indicatorView = findViewById(R.id.cv_category_page_indicator);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // The page index maps directly to the dot index.
                indicatorView.setSelectedPage(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    public void setData(GoodsListFragment fragment, List<ChildrenBean> children) {
        // Page count worked out: 25 items gives 25/10 = 2, and the remainder 5 adds a third page.
        // 10 items gives exactly 1 page. Anything from 0 to 9 gives 0, which is raised to 1, so an
        // empty list still yields one empty page.
        int count = children.size() / 10;
        if (count < 1) {
            count = 1;
        } else if (children.size() % 10 > 0) {
            count++;
        }
        Log.i(TAG, "顶部的分类页面需要" + count + "页");
        // With a single page the indicator is hidden. Otherwise it is rebuilt with one dot per
        // page.
        if (count == 1) {
            indicatorView.setVisibility(GONE);
        } else {
            indicatorView.initIndicator(count);
        }
        final int count2 = count;
        List<Fragment> fragments = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            fragments.add(
                    HomeTopChildCategoryViewpageFragement.newInstance(
                            children.subList(i * 10, Math.min((i + 1) * 10, children.size()))
                    )
            );
        }
        // FragmentPagerAdapter asks getItem only for positions it has not already added, and each
        // such call returns the prebuilt fragment for that position.
        viewPager.setAdapter(new FragmentPagerAdapter(fragment.getChildFragmentManager()) {
            @Override
            public Fragment getItem(int i) {
                return fragments.get(i);
            }

            @Override
            public int getCount() {
                return count2;
            }
        });
    }
}
