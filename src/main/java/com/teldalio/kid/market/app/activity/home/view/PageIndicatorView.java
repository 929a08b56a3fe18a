/*
 * Draws a horizontal, centred row of dots that marks the current page. Construction converts the
 * dot size and spacing from dp to pixels and shows three dots. initIndicator rebuilds the row for
 * a given count and highlights the first dot, and setSelectedPage moves the highlight to one
 * index.
 */
package com.teldalio.kid.market.app.activity.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.teldalio.kid.market.app.R;

import java.util.ArrayList;
import java.util.List;

import app.util.DpUtils;

public class PageIndicatorView extends LinearLayout {

    public Context context = null;
    public static final int DEFAULT_COUNT = 3;
    /**
     * Holds dp until init runs. From then on it holds pixels, and so does indicatorSpacing.
     */
    public int indicatorSize = 6;// 指示点的直径 dp*
    public int indicatorSpacing = 3;// 指示点的间距 dp*
    public List<View> indicators = null;

    public PageIndicatorView(Context context) {
        this(context, null);
    }

    public PageIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PageIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        setGravity(Gravity.CENTER);
        setOrientation(LinearLayout.HORIZONTAL);
        indicatorSize = DpUtils.dipToPixel(context, indicatorSize);
        indicatorSpacing = DpUtils.dipToPixel(context, indicatorSpacing);
        initIndicator(DEFAULT_COUNT);
    }

    public void initIndicator(int size) {
        // The first call creates the list. Later calls remove the old dots and views first, so the
        // counts never add up across calls.
        if (indicators == null) {
            indicators = new ArrayList<>();
        } else {
            indicators.clear();
            this.removeAllViews();
        }
        // Every dot shares one params object. The width wraps the drawable and the height is fixed
        // at indicatorSize. With a margin on every side, neighbouring dots sit two spacings apart,
        // for example 3dp plus 3dp gives 6dp.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, indicatorSize);
        params.setMargins(indicatorSpacing, indicatorSpacing, indicatorSpacing, indicatorSpacing);
        for (int i = 0; i < size; i++) {
            ImageView imageView = new ImageView(context);
            imageView.setBackgroundResource(R.mipmap.page_indicator_normal_bg);
            this.addView(imageView, params);
            indicators.add(imageView);
        }
        // A size of zero leaves an empty row. Otherwise the first dot starts selected.
        if (indicators.size() > 0) {
            indicators.get(0).setBackgroundResource(R.mipmap.page_indicator_selected_bg);
        }
    }

    public void setSelectedPage(int selectedIndex) {
        for (int i = 0; i < indicators.size(); i++) {
            // An index outside the range leaves every dot in its normal state.
            if (i == selectedIndex) {
                indicators.get(i).setBackgroundResource(R.mipmap.page_indicator_selected_bg);
            } else {
                indicators.get(i).setBackgroundResource(R.mipmap.page_indicator_normal_bg);
            }
        }
    }
}
