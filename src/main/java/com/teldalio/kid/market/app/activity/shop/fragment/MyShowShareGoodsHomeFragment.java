/*
 * Builds a tabbed goods page whose tabs come from the server. onLazyInitView calls getTabs, which
 * fetches the material types and passes a non-empty list to setupTabs; that adds a fixed first tab
 * plus one tab per type, each hosting MyShopShareGoodsFirstTabFragment. initView looks up views
 * through the host activity, installs a custom tab view, and adds listeners that resize tab text
 * on selection; it also wires keyboard search. Keyboard search and the search button both send the
 * typed keyword to the page currently shown. viewPager and pagerAdapter stay null until tabs are
 * built, so both search paths check pagerAdapter first. EventBus registration in initView is
 * paired with unregistration in onDestroy.
 */
package com.teldalio.kid.market.app.activity.shop.fragment;

import com.tbruyelle.rxpermissions2.Permission;

import android.Manifest;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.teldalio.kid.market.app.base.BaseFragment;

import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.teldalio.kid.market.app.R;
import com.teldalio.kid.market.app.activity.home.ScanActivity;
import com.teldalio.kid.market.app.activity.shop.MyWXShopDetailActivity;
import com.teldalio.kid.market.app.api.ApiResult;
import com.teldalio.kid.market.app.entity.MaterialMallModel;
import com.teldalio.kid.market.app.view.NoScrollViewPager;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import app.event.GoodsUpdateEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.remote.ApiClient;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.util.PermissionCallback;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 此显示秀首页
 */

public class MyShowShareGoodsHomeFragment   extends BaseFragment {

    public static final String EXTRA_MAT_TYPE = "EXTRA_MAT_TYPE";

    public SmartTabLayout tabLayout;
    /**
     * Type list behind the tabs; tab count is always materials.size() + 1 because of the fixed
     * first tab. It starts empty, so highlightTab visits only tab 0 before any tabs load.
     */
    public List<MaterialMallModel> materials = new ArrayList<>();

    public NoScrollViewPager viewPager;
    public FragmentPagerItemAdapter pagerAdapter;


    /**
     * Relies on tabLayout having been set by initView. For example, 3 types give 4 pages, and an
     * offscreen limit of 4 keeps every page alive, so a search keyword set on one page is not lost
     * when the user swipes away.
     */
    private void setupTabs(List<MaterialMallModel> materials) {
        this.materials = materials;
        FragmentPagerItems.Creator creator = FragmentPagerItems.with(getActivity());

        // The fixed first tab gets an empty bundle, so its page receives none of the EXTRA_ARG1,
        // EXTRA_ARG2 or NEED_HEADER_VIEW keys that the type tabs carry.
        creator.add(" 绿驴 ", MyShopShareGoodsFirstTabFragment.class,new Bundle()); //首页搜索

        for (MaterialMallModel typeInfoModel : materials){
            Bundle bundle = new Bundle();
            bundle.putString("EXTRA_ARG1", typeInfoModel.getFID());
            bundle.putString("EXTRA_ARG2", typeInfoModel.getFTitle());
            bundle.putBoolean("NEED_HEADER_VIEW",true);
            creator.add(" "+typeInfoModel.getFTitle()+" ", MyShopShareGoodsFirstTabFragment.class,bundle);
        }

        pagerAdapter = new FragmentPagerItemAdapter(getChildFragmentManager(), creator.create());  //适配器

        // The pager is found through the activity, not this fragment's own view, so it must
        // already be attached to the activity's view hierarchy when the response arrives.
        viewPager = getActivity().findViewById(R.id.viewpager);    //viewpage--滑动
        viewPager.setPagingEnabled(true);
        viewPager.setOffscreenPageLimit(materials.size() + 1);   //设置缓存页面数量
        viewPager.setAdapter(pagerAdapter);

        // SmartTabLayout builds one tab per adapter page when given the pager, using the provider
        // set in initView, so the adapter must be attached first.
        tabLayout.setViewPager(viewPager);

        viewPager.setCurrentItem(0);
    }

    /**
     * Sets the selected tab's text to 17 and every other tab's text to 15. With 3 types and
     * selected = 2, tabs 0, 1 and 3 get 15 and tab 2 gets 17. Tab 0's text view is hidden by the
     * tab provider but is still resized.
     */
    private void highlightTab(int selected) {   //滑动title中文字变化

        for (int i=0; i< materials.size()+1; i++) {
            TextView tabText = (TextView) tabLayout.getTabAt(i).findViewById(R.id.textView);

            if (selected != i) {
                tabText.setTextSize(15);
            } else {
                tabText.setTextSize(17);
            }
        }
    }


    public static MyShowShareGoodsHomeFragment newInstance() {
        MyShowShareGoodsHomeFragment fragment = new MyShowShareGoodsHomeFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.shop_share_goods_fragment_home;
    }

    /**
     * Called by the click listeners in MyShowShareGoodsHomeFragment_ViewBinding, and dispatches on
     * the id of the clicked view.
     */
    @OnClick(value = {R.id.btn_scan, R.id.btn_back, R.id.fl_hot_sell_btn,R.id.tv_mat_code_search})
    public void btnClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                Objects.requireNonNull(getActivity()).finish();
                break;
            case R.id.btn_scan:
                // The scanner opens only after the camera permission is granted; refusal and
                // rationale callbacks do nothing.
                requirePermissions(new PermissionCallback() {
                    @Override
                    public void granted(Permission permissionResult) {
                        ScanActivity.start(getActivity());
                    }

                    @Override
                    public void refused(Permission permissionResult) {

                    }

                    @Override
                    public void shouldShowRequestPermissionRationale(Permission permissionResult) {

                    }
                }, Manifest.permission.CAMERA
                );
                break;
            case R.id.fl_hot_sell_btn:
                MyWXShopDetailActivity.startIntent(this.getActivity());
                break;
            case R.id.tv_mat_code_search:
                EditText editText = getActivity().findViewById(R.id.et_search_key);
                // viewPager and pagerAdapter exist only after the tab request succeeds; before
                // that there is no page to search.
                if (pagerAdapter == null) {
                    break;
                }
                int pageId = viewPager.getCurrentItem();
                ((MyShopShareGoodsFirstTabFragment)pagerAdapter.getPage(pageId)).setSearchKeyword(editText.getText().toString());
                KeyboardUtils.hideSoftInput(getActivity());
                break;
        }

    }


    @Override
    public void initView(View view, @Nullable Bundle savedInstanceState) {

        // The matching unregister is in onDestroy; registering twice without it would make
        // EventBus throw.
        EventBus.getDefault().register(this);

        tabLayout = getActivity().findViewById(R.id.viewpagertab);

        EditText editText = getActivity().findViewById(R.id.et_search_key);
        // Returning false leaves further handling of the action to the editor.
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {     //searchedit
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                if(i==EditorInfo.IME_ACTION_SEARCH && pagerAdapter != null){
                    int pageId = viewPager.getCurrentItem();
                    ((MyShopShareGoodsFirstTabFragment)pagerAdapter.getPage(pageId)).setSearchKeyword(textView.getText().toString());
                    KeyboardUtils.hideSoftInput(getActivity());
                }
                return false;
            }
        });


        final LayoutInflater inflater = LayoutInflater.from(getContext());
        tabLayout.setCustomTabView(new SmartTabLayout.TabProvider() {
            @Override
            public View createTabView(ViewGroup container, int position, PagerAdapter adapter) {
                // Position 0 shows the image and hides the title; other positions show the
                // adapter's page title. If the inflated root is itself a TextView without a
                // textView child, the root is used as the title.
                View   tab  = inflater.inflate(R.layout.custom_data_view, container, false);
                TextView  pageTitle = (TextView) tab.findViewById(R.id.textView);
                ImageView pageImage = (ImageView) tab.findViewById(R.id.imageView);
                if (pageTitle == null && TextView.class.isInstance(tab)) {
                    pageTitle = (TextView) tab;
                }
                if(pageTitle!=null){
                    if(position==0){
                        pageTitle.setVisibility(View.GONE);
                        pageImage.setVisibility(View.VISIBLE);
                    }else{
                        pageTitle.setVisibility(View.VISIBLE);
                        pageImage.setVisibility(View.GONE);
                        pageTitle.setText(adapter.getPageTitle(position));
                    }
                }
                return tab;
            }
        });

        // Taps and swipes both reach highlightTab, so the enlarged text follows the current page
        // whichever way it changes.
        tabLayout.setOnTabClickListener(new SmartTabLayout.OnTabClickListener() {  //点击title
            @Override
            public void onTabClicked(int position) {
                highlightTab(position);
            }
        });

        tabLayout.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {  //滑动title
            @Override
            public void onPageSelected(int position) {
                highlightTab(position);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

    }

    /**
     * Fetches material types asynchronously. Tabs are built only when the body is present, success
     * is true and the list is non-empty, and only while this fragment is still attached;
     * otherwise, or on failure, the pager stays unset.
     */
    public void getTabs() {
        ApiClient.get().appNetService().getMatType()
                .enqueue(new Callback<ApiResult<List<MaterialMallModel>>>() {
                    @Override
                    public void onResponse(Call<ApiResult<List<MaterialMallModel>>> call,
                                           Response<ApiResult<List<MaterialMallModel>>> response) {
                        ApiResult<List<MaterialMallModel>> materialMallModelList = response.body();
                        // isAdded is checked because setupTabs needs getActivity and
                        // getChildFragmentManager, which a detached fragment can't provide.
                        if (materialMallModelList != null && isAdded()) {
                            if (materialMallModelList.success) {
                                List<MaterialMallModel> tabList =  materialMallModelList.result;
                                if(tabList !=null && tabList.size() > 0){
                                    setupTabs(tabList);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResult<List<MaterialMallModel>>> call,
                                          Throwable t) {

                    }
                });
    }


    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // Each call of onLazyInitView sends a new request.
        getTabs();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();

    }

    public void setCurrentPage(int pageIndex) {
        viewPager.setCurrentItem(0);   //滑到第一页
    }

    @Subscribe
    public void onRefreshHomeEvent(GoodsUpdateEvent event) {
    }

}
