/*
 * A goods-list screen that shows one GoodsListFragment page per tag, either under a visible tab
 * strip or as a single page with the strip hidden. The start overloads pack title and filter
 * values into Intent extras. init reads them back into the public fields, picks the tag set and
 * calls setupViewPager. setupViewPager copies those fields into a fresh Bundle for each tag, so
 * the fields must be set before it runs. The third start overload also forwards arbitrary map
 * entries as extras, which is how the measure keys can arrive.
 */
package com.teldalio.kid.market.app.activity.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.teldalio.kid.market.app.R;
import com.teldalio.kid.market.app.base.BaseActivity;
import com.teldalio.kid.market.app.entity.MatTagModel;
import com.teldalio.kid.market.app.view.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import app.util.ActivityStack;

public class GoodsListActivity extends BaseActivity {

    /**
     * Filter values read from the Intent in init and copied into every tab's Bundle; a String is
     * null when its extra was absent, and a boolean is false.
     */
    public String matTypeId;
    public String brandId;
    public String keyword;
    public boolean isSjyx;
    public boolean isFromKd;
    public SmartTabLayout tabLayout;
    /**
     * Read in init from EXTRA_IS_ALL_GOODS as an int, defaulting to 0 when the extra is missing.
     */
    public int allGoods = 0;

    /**
     * The three measure values are read as String extras and passed on untouched to each page;
     * none of the start overloads sets these keys unless they come in through paramsMap.
     */
    public  String measure;


    public  String measureLow;


    public  String measureMax;

    /**
     * These keys serve both as Intent extra names for this activity and as Bundle keys for each
     * GoodsListFragment page.
     */
    public static final String EXTRA_MAT_TAG_ID = "EXTRA_MAT_TAG_ID";
    public static final String EXTRA_MAT_TYPE_ID = "EXTRA_MAT_TYPE_ID";
    public static final String EXTRA_BRAND_ID = "EXTRA_BRAND_ID";
    public static final String EXTRA_KEYWORD = "EXTRA_KEYWORD";
    public static final String NEED_HEADER_VIEW = "NEED_HEADER_VIEW";
    public static final String EXTRA_IS_SJYX = "EXTRA_IS_SJYX";
    public static final String EXTRA_IS_FROM_KD = "EXTRA_IS_FROM_KD";

    public static final String EXTRA_IS_ALL_GOODS = "EXTRA_IS_ALL_GOODS";
    /**
     * Request code that startForActivityResult passes, so the caller's onActivityResult can
     * recognise this screen's result.
     */
    public static final int REQUEST_CODE = 257;

    public static final String EXTRA_MAT_TYPE_CODE = "EXTRA_MAT_TYPE_CODE";
    public static final String EXTRA_MAT_TYPE_TITLE = "EXTRA_MAT_TYPE_TITLE";

    public static final String EXTRA_MEANSURE = "EXTRA_MEANSURE";

    public static final String EXTRA_MEANSURE_LOW = "EXTRA_MEANSURE_LOW";

    public static final String EXTRA_MEANSURE_MAX = "EXTRA_MEANSURE_MAX";

    /**
     * Launches with no extras, so init falls back to every default: isFromKd and isSjyx are false,
     * which gives the three-tab layout.
     */
    public static void startForActivityResult(Context context){
        Intent intent = new Intent(context, GoodsListActivity.class);
        ((Activity) context).startActivityForResult(intent,REQUEST_CODE);
    }



    public static void start(Context context, String title, String matTypeId, String brandId, String keyword, boolean isSjyx) {
        Intent intent = new Intent(context, GoodsListActivity.class);
        intent.putExtra("EXTRA_TITLE", title);
        intent.putExtra(EXTRA_MAT_TYPE_ID, matTypeId);
        intent.putExtra(EXTRA_BRAND_ID, brandId);
        intent.putExtra(EXTRA_KEYWORD, keyword);
        intent.putExtra(EXTRA_IS_SJYX, isSjyx);
        context.startActivity(intent);
    }

    /**
     * Same as the previous overload, plus the isFormKD flag; passing true makes init build one
     * page with the tab strip hidden.
     */
    public static void start(Context context, String title, String matTypeId, String brandId, String keyword, boolean isSjyx,boolean isFormKD) {
        Intent intent = new Intent(context, GoodsListActivity.class);
        intent.putExtra("EXTRA_TITLE", title);
        intent.putExtra(EXTRA_MAT_TYPE_ID, matTypeId);
        intent.putExtra(EXTRA_BRAND_ID, brandId);
        intent.putExtra(EXTRA_KEYWORD, keyword);
        intent.putExtra(EXTRA_IS_SJYX, isSjyx);
        intent.putExtra(EXTRA_IS_FROM_KD, isFormKD);
        context.startActivity(intent);
    }


    public static void start(Context context, String title, String matTypeId, String brandId
            , String keyword, boolean isSjyx, boolean isFormKD,Map<String,String> paramsMap) {
        Intent intent = new Intent(context, GoodsListActivity.class);
        intent.putExtra("EXTRA_TITLE", title);
        intent.putExtra(EXTRA_MAT_TYPE_ID, matTypeId);
        intent.putExtra(EXTRA_BRAND_ID, brandId);
        intent.putExtra(EXTRA_KEYWORD, keyword);
        intent.putExtra(EXTRA_IS_SJYX, isSjyx);
        intent.putExtra(EXTRA_IS_FROM_KD, isFormKD);
        // A null or empty map is skipped. Each entry is put after the fixed extras, so a matching
        // key overrides them; for example, an entry keyed "EXTRA_KEYWORD" replaces the keyword
        // argument.
        if(null !=paramsMap && paramsMap.size()>0){
            for (Map.Entry<String, String> entry : paramsMap.entrySet()) {
                intent.putExtra(entry.getKey(),entry.getValue());
            }
        }
        context.startActivity(intent);
    }

    private void setupViewPager(List<MatTagModel> matTagModelList) {
        FragmentPagerItems.Creator fpiBuilder = FragmentPagerItems.with(this);
        for (MatTagModel lableModel : matTagModelList) {
            // A new Bundle is made for each tag, so each page gets its own tag id while sharing
            // the same filter values.
            Bundle bundle = new Bundle();
            bundle.putString(EXTRA_MAT_TYPE_ID, matTypeId);
            bundle.putString(EXTRA_BRAND_ID, brandId);
            bundle.putString(EXTRA_KEYWORD, keyword);
            bundle.putString(EXTRA_MAT_TAG_ID, lableModel.getFMatTagID());
            bundle.putBoolean(NEED_HEADER_VIEW, false);
            bundle.putString(EXTRA_MEANSURE_LOW, measureLow);
            bundle.putString(EXTRA_MEANSURE_MAX, measureMax);
            bundle.putString(EXTRA_MEANSURE, measure);
            fpiBuilder.add(lableModel.getFMatTagName(), GoodsListFragment.class, bundle);

        }
        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), fpiBuilder.create());

        NoScrollViewPager viewPager = (NoScrollViewPager) findViewById(R.id.viewpager);
        viewPager.setPagingEnabled(false);
        // The offscreen limit equals the tab count, so every page stays retained instead of being
        // recreated when the user switches tabs.
        viewPager.setOffscreenPageLimit(matTagModelList.size());
        viewPager.setAdapter(adapter);
        // The tab strip is bound only after the adapter is set, because SmartTabLayout builds its
        // tabs from the pager's adapter.
        tabLayout.setViewPager(viewPager);
        // Opens at index 1, the second tag in the list, rather than the first.
        viewPager.setCurrentItem(1);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_list;
    }

    @Override
    public void init(@Nullable Bundle savedInstanceState) {
        // Registers this instance in ActivityStack under a fixed name.
        ActivityStack.addActivity(this,"GoodsListActivity");
        initToolbar();
        // All extras are read before setupViewPager runs, because the Bundles take copies of these
        // fields when they are built.
        String title = getIntent().getStringExtra("EXTRA_TITLE");
        matTypeId = getIntent().getStringExtra(EXTRA_MAT_TYPE_ID);
        brandId = getIntent().getStringExtra(EXTRA_BRAND_ID);
        keyword = getIntent().getStringExtra(EXTRA_KEYWORD);
        isSjyx = getIntent().getBooleanExtra(EXTRA_IS_SJYX, false);
        isFromKd = getIntent().getBooleanExtra(EXTRA_IS_FROM_KD,false);
        allGoods = getIntent().getIntExtra(EXTRA_IS_ALL_GOODS,0);
        measureLow = getIntent().getStringExtra(EXTRA_MEANSURE_LOW);
        measureMax = getIntent().getStringExtra(EXTRA_MEANSURE_MAX);
        measure = getIntent().getStringExtra(EXTRA_MEANSURE);
        setTitle(title);
        // tabLayout must be assigned before setupViewPager, which calls tabLayout.setViewPager.
        tabLayout = findViewById(R.id.viewpagertab);
        List<MatTagModel> tabList = new ArrayList<>();
        // When isFromKd is true, there is a single tag "6" and the strip is hidden, so that page
        // is the only content.
        if(isFromKd){
            tabLayout.setVisibility(View.GONE);
            tabList.add(new MatTagModel("6", "开单"));
            setupViewPager(tabList);
        }else{
            // Otherwise tags "1" to "3" are always added and "4" is added only when isSjyx is
            // true; with isSjyx true there are four tabs and the offscreen limit is 4.
            tabLayout.setVisibility(View.VISIBLE);
            tabList.add(new MatTagModel("1", "爆款"));
            tabList.add(new MatTagModel("2", "新品"));
            tabList.add(new MatTagModel("3", "特价"));
            if(isSjyx)
                tabList.add(new MatTagModel("4", "高佣"));
            setupViewPager(tabList);
        }

    }
}
