/*
 * Supplies only a layout id and an empty initView, so everything this page shows comes from the
 * layout and BaseFragment.
 */
package com.teldalio.kid.market.app.activity.guide;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.teldalio.kid.market.app.R;
import com.teldalio.kid.market.app.base.BaseFragment;

/**
 * Second page of the first-run guide.
 */
public class SecondGuideFragment extends BaseFragment {
    @Override
    public int getLayoutId() {
        return R.layout.fragment_second_guide;
    }

    @Override
    public void initView(View view, @Nullable Bundle savedInstanceState) {

    }
}
