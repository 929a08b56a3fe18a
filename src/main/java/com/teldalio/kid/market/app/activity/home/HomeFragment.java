/*
 * Hosts the home screen's tab strip and pager, both looked up in the activity's view rather than
 * this fragment's. On lazy init it fetches the home tabs, then builds a fixed first page
 * (HomeFirstTabFragment) followed by one GoodsListFragment per server tab, each given that tab's
 * code and title. The selected tab's text is drawn larger than the rest, whether chosen by click
 * or by swipe. Header buttons open the category, scan, hot-sell and search screens, the scan
 * screen only after camera permission is granted.
 */
package com.teldalio.kid.market.app.activity.home;

import android.Manifest;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import androidx.annotation.Nullable;

import com.teldalio.kid.market.app.base.BaseFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import butterknife.OnClick;

import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.teldalio.kid.market.app.R;
import com.teldalio.kid.market.app.activity.category.CategoryActivity;
import com.teldalio.kid.market.app.activity.search.GoodsListFragment;
import com.teldalio.kid.market.app.activity.search.SearchActivity;
import com.teldalio.kid.market.app.api.ApiResult;
import com.teldalio.kid.market.app.entity.HomeTabModel;
import com.teldalio.kid.market.app.view.NoScrollViewPager;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import app.event.GoodsUpdateEvent;

import retrofit2.Call;

import java.util.ArrayList;
import java.util.List;

import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;

import com.tbruyelle.rxpermissions2.Permission;

import app.util.PermissionCallback;

import app.remote.ApiClient;

import app.util.ApiRequestDialog;

import androidx.viewpager.widget.PagerAdapter;

public class HomeFragment extends BaseFragment {

    public SmartTabLayout tabLayout;

    public static final String EXTRA_MAT_TYPE_KEY = "EXTRA_MAT_TYPE";

    public NoScrollViewPager viewPager;

    public List<HomeTabModel> tabs = new ArrayList<>();

    public static HomeFragment newInstance() {
        Bundle args = new Bundle();
        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Scan opens only once CAMERA is granted; a refusal or a rationale prompt does nothing.
     */
    @OnClick({R.id.fl_hot_sell_btn, R.id.btn_category, R.id.btn_scan,R.id.et_search_key})
    public void btnClick(View v) {
        switch (v.getId()) {
            case R.id.btn_category:
                CategoryActivity.start(getActivity());
                break;
            case R.id.btn_scan:

                requirePermissions(new PermissionCallback() {
                    @Override
                    public void granted(Permission result) {
                        ScanActivity.start(getActivity());
                    }

                    @Override
                    public void shouldShowRequestPermissionRationale(Permission result) {

                    }

                    @Override
                    public void refused(Permission result) {

                    }
                }, Manifest.permission.CAMERA);

                break;
            case R.id.fl_hot_sell_btn:
                HotSellActivity.start(getActivity());
                break;
            case R.id.et_search_key:
                SearchActivity.start(getActivity(), "");
                break;

        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void initView(View view, @Nullable Bundle savedInstanceState) {
        // 注册事件
        EventBus.getDefault().register(this);

        // The tab strip and pager sit in the host activity's layout, so they are found through
        // getActivity().
        tabLayout = getActivity().findViewById(R.id.viewpagertab);
        LayoutInflater inflater = LayoutInflater.from(getContext());

        tabLayout.setCustomTabView(new SmartTabLayout.TabProvider() {
            @Override
            public View createTabView(ViewGroup container, int position, PagerAdapter adapter) {
                View view = inflater.inflate(R.layout.custom_data_view,
                        container, false);
                TextView textView = (TextView) view.findViewById(R.id.textView);
                ImageView imageView = view.findViewById(R.id.imageView);
                // Falls back to the inflated root when it has no textView child but is itself a
                // TextView.
                if (textView == null && TextView.class.isInstance(view)) {
                    textView = (TextView) view;
                }

                if (textView != null) {
                    // Page 0, the fixed first tab, shows the image instead of a title; every other
                    // tab shows its padded title from the adapter.
                    if (position == 0) {
                        textView.setVisibility(View.GONE);
                        imageView.setVisibility(View.VISIBLE);
                    }else {
                        textView.setVisibility(View.VISIBLE);
                        imageView.setVisibility(View.GONE);
                        textView.setText(adapter.getPageTitle(position));
                    }
                }
                return view;
            }
        });

        tabLayout.setOnTabClickListener(new SmartTabLayout.OnTabClickListener() {
            @Override
            public void onTabClicked(int position) {
                updateTabTextSizes(position);
            }
        });
        tabLayout.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                updateTabTextSizes(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * Sets every tab's text to 15 sp except the one at position, which gets 17 sp.
     */
    private void updateTabTextSizes(int position) {
        // Runs tabs.size() + 1 times because the fixed first page has no entry in tabs; e.g. 3
        // server tabs give tab indexes 0 to 3.
        for (int i = 0; i < tabs.size() + 1; i++) {
            TextView button = (TextView) tabLayout.getTabAt(i).findViewById(R.id.textView);

            if (position != i) {
                button.setTextSize(15);
            } else {
                button.setTextSize(17);
            }
        }
    }

    public void getTabs() {
        new ApiRequestDialog<ApiResult<List<HomeTabModel>>>(
                getActivity(), new ApiRequestDialog.ApiCallback<List<HomeTabModel>>() {
            @Override
            public void success(ApiResult<List<HomeTabModel>> apiResult) {
                List<HomeTabModel> result = apiResult.result;

                // A null result leaves the pager unbuilt and the strip without tabs.
                if (result == null) return;
                setupPager(result);
            }
        }) {
            @Override
            public Call createCall() {
                return ApiClient.get().appNetService().getHomeTabs();
            }
        }.show();
    }

    /**
     * tabs is assigned first because the offscreen limit and updateTabTextSizes count it; the
     * fixed page is added before the server tabs, so tab i in the strip is tabs entry i - 1.
     */
    private void setupPager(List<HomeTabModel> result) {
        tabs = result;
        FragmentPagerItems.Creator creator = FragmentPagerItems.with(getActivity());
        creator.add(" 星禾 ", HomeFirstTabFragment.class);

        for (HomeTabModel homeTabModel : result) {
            Bundle bundle = new Bundle();
            // Each server tab's code and title travel to its GoodsListFragment as arguments.
            bundle.putString("EXTRA_MAT_TYPE_CODE", homeTabModel.getFCode());
            bundle.putString("EXTRA_MAT_TYPE_TITLE", homeTabModel.getFTitle());
            bundle.putBoolean("NEED_HEADER_VIEW", true);
            creator.add(" " + homeTabModel.getFTitle() + " ", GoodsListFragment.class, bundle);
        }

        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(
                getActivity().getSupportFragmentManager(), creator.create());

        viewPager = (NoScrollViewPager) getActivity().findViewById(R.id.viewpager);
        viewPager.setPagingEnabled(true);
        // A limit equal to the page count keeps every page alive once it has been loaded.
        viewPager.setOffscreenPageLimit(tabs.size() + 1);// 预加载所有tab
        viewPager.setAdapter(adapter);


        // Binding after setAdapter lets the strip build one tab per adapter page, with titles from
        // getPageTitle.
        tabLayout.setViewPager(viewPager);

        viewPager.setCurrentItem(0);

    }

    @Override
    public void onDestroy() {
        // 销毁事件
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);

        getTabs();
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    /**
     * viewPager is assigned only in setupPager, so this needs the tabs to have loaded; it always
     * selects page 0.
     */
    public void setCurrentPage(int position) {
        viewPager.setCurrentItem(0);

    }

    @Subscribe
    public void onRefreshHomeEvent(GoodsUpdateEvent event) {

    }

    @Override
    public void onStop() {
        super.onStop();
    }

}
