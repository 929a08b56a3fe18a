/*
 * Draws a centred horizontal row of dots, one per page of a ViewPager, and keeps the current
 * page's dot drawn with the selected background. setUpWidthViewPager builds the dots from the
 * adapter's page count and registers a page listener. That listener calls setSelectedPage, which
 * repaints every dot in the shared indicators list.
 */
package com.teldalio.kid.market.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.teldalio.kid.market.app.R;

import java.util.ArrayList;
import java.util.List;

import app.util.DpUtils;

/**
 * A row of dots under a ViewPager, one per page, with the dot of the page shown selected.
 */
public class BannerIndicator extends LinearLayout {

    /**
     * The initializer holds a dp value that the constructor then converts in place. After
     * construction both sizes are in pixels, so a later assignment must also be in pixels.
     */
    public int indicatorSize = 6;// 指示点的直径 dp
    public int indicatorSpacing = 3;// 指示点的间距 dp
    /**
     * Dots in page order, where index i is page i. setSelectedPage relies on that order to match
     * dots to positions.
     */
    public List<View> indicators = new ArrayList<>();

    public BannerIndicator(Context context) {
        this(context, null);
    }

    public BannerIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.CENTER);
        setOrientation(LinearLayout.HORIZONTAL);
        // Field initializers run before this constructor body, so the conversion sees the dp
        // defaults and happens once per instance.
        indicatorSize = DpUtils.dipToPixel(context, indicatorSize);
        indicatorSpacing = DpUtils.dipToPixel(context, indicatorSpacing);
    }

    /**
     * Builds one dot per page of the pager's adapter, so the adapter must be set first, and then
     * follows the pager: every page change selects the matching dot.
     */
    public void setUpWidthViewPager(ViewPager viewPager) {
        PagerAdapter adapter = viewPager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        // Clearing first means a second call, for example after the adapter changes, rebuilds the
        // dots instead of adding to the old ones.
        removeAllViews();
        indicators.clear();
        // One params object is shared by every dot. Each dot is an indicatorSize square with
        // indicatorSpacing on all four sides, so neighbours sit two spacings apart, for example 6
        // px apart with 3 px spacing.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(indicatorSize, indicatorSize);
        params.setMargins(indicatorSpacing, indicatorSpacing, indicatorSpacing, indicatorSpacing);
        for (int i = 0; i < count; i++) {
            ImageView dot = new ImageView(getContext());
            dot.setBackgroundResource(R.mipmap.page_indicator_normal_bg);
            addView(dot, params);
            indicators.add(dot);
        }
        // A single page needs no indicator.
        setVisibility(count > 1 ? View.VISIBLE : View.GONE);
        setSelectedPage(viewPager.getCurrentItem());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setSelectedPage(position);
            }
        });
    }

    /**
     * An index outside 0..size-1 leaves every dot in the normal state and does not throw.
     */
    public void setSelectedPage(int selectedIndex) {
        for (int i = 0; i < indicators.size(); i++) {
            indicators.get(i).setBackgroundResource(i == selectedIndex
                    ? R.mipmap.page_indicator_selected_bg : R.mipmap.page_indicator_normal_bg);
        }
    }
}
