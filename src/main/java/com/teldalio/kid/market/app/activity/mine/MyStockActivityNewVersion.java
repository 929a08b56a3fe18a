/*
 * Shows the user's stock as a pull-to-refresh list whose rows are grouped by brand, with a local
 * keyword filter and a scan button that fills the search box. refreshData and loadData each fetch
 * one page of six records through ApiRequestDialog. Each response replaces goodsList, and
 * groupByBrand turns those records into one row per color before handing them to the adapter.
 * Refresh replaces the rows and load-more appends them. filterByKeyword reuses goodsList and
 * groupByBrand without a network call. init wires every listener and then starts the first
 * refresh.
 */
package com.teldalio.kid.market.app.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.bugly.crashreport.CrashReport;
import com.teldalio.kid.market.app.R;
import com.teldalio.kid.market.app.activity.home.ScanActivity;
import com.teldalio.kid.market.app.api.ApiResult;
import com.teldalio.kid.market.app.base.BaseActivity;
import com.teldalio.kid.market.app.entity.StockGoods;
import com.teldalio.kid.market.app.entity.StockGoodsModel;
import com.teldalio.kid.market.app.entity.StockGoodsPageModel;

import app.adapter.StockAdapter;
import app.event.CartEvent;
import app.remote.ApiClient;
import app.util.ActivityStack;
import app.util.ApiRequestDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyStockActivityNewVersion extends BaseActivity {
    @BindView(R.id.tv_toolbar_title)
    public TextView tvToolbarTitle;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.rv_my_stock_list)
    public RecyclerView rvMyStockList;
    @BindView(R.id.srl_my_stock_refresh_layout)
    public SmartRefreshLayout srlMyStockRefreshLayout;
    @BindView(R.id.btn_scan)
    public RelativeLayout btnScan;
    @BindView(R.id.et_search_key)
    public EditText etSearchKey;
    @BindView(R.id.rl_search)
    public RelativeLayout rlSearch;
    @BindView(R.id.tv_search)
    public TextView tvSearch;
    public StockAdapter adapter;
    /**
     * Page number sent with the next request; refreshData resets it to 1 and loadData increments
     * it before asking, so the first load-more requests page 2.
     */
    public int page = 1;
    /**
     * Holds only the records of the most recent response, not every page shown; filterByKeyword
     * searches this list, so after a load-more it sees just the last page.
     */
    public List<StockGoods> goodsList;

    /**
     * Fetches the next page and appends its brand groups to the adapter; a server-side failure is
     * shown as a toast with the returned message.
     */
    private void loadData() {
        // Incremented before the request is built, because createCall reads page when the dialog
        // creates the call.
        page++;
        new ApiRequestDialog<ApiResult<StockGoodsPageModel>>(this, new Callback<ApiResult<StockGoodsPageModel>>() {

            @Override
            public void onResponse(Call<ApiResult<StockGoodsPageModel>> call, Response<ApiResult<StockGoodsPageModel>> response) {
                // Ends the refresh animation on every response, whether or not a body is present.
                srlMyStockRefreshLayout.finishRefresh();
                ApiResult res = response.body();
                if (res != null) {
                    if (res.success) {
                        goodsList = ((StockGoodsPageModel) res.result).records;

                        List<StockAdapter.BrandGroup> brandGroups = groupByBrand(goodsList);

                        adapter.addData(brandGroups);
                    } else {
                        ToastUtils.showLong(res.message);
                    }
                } else {
                    // A missing body means the response could not be read as ApiResult; it is sent
                    // to the crash reporter with the response description and nothing is shown to
                    // the user.
                    CrashReport.postCatchedException(new IllegalArgumentException("我的仓库接口数据访问错误：" + response.toString()));
                }
            }

            @Override
            public void onFailure(Call<ApiResult<StockGoodsPageModel>> call, Throwable t) {
                ToastUtils.showLong(t.getMessage());
            }

        }) {
            @Override
            public Call<ApiResult<StockGoodsPageModel>> createCall() {
                // Page size is fixed at 6 records per request.
                return ApiClient.get().appNetService().getStockGoods(page, 6);
            }
        }.show();
    }

    /**
     * Reloads from page 1 and replaces the adapter's data; used both for pull-to-refresh and for
     * the first load in init.
     */
    private void refreshData() {
        page = 1;
        new ApiRequestDialog<ApiResult<StockGoodsPageModel>>(this, new Callback<ApiResult<StockGoodsPageModel>>() {

            @Override
            public void onResponse(Call<ApiResult<StockGoodsPageModel>> call, Response<ApiResult<StockGoodsPageModel>> response) {
                srlMyStockRefreshLayout.finishRefresh();
                ApiResult res = response.body();
                if (res != null) {
                    if (res.success) {
                        goodsList = ((StockGoodsPageModel) res.result).records;

                        List<StockAdapter.BrandGroup> brandGroups = groupByBrand(goodsList);

                        // setNewData drops rows from earlier pages, unlike addData in loadData.
                        adapter.setNewData(brandGroups);
                    } else {
                        ToastUtils.showLong(res.message);
                    }
                } else {
                    CrashReport.postCatchedException(new IllegalArgumentException("我的仓库接口数据访问错误：" + response.toString()));
                }
            }

            @Override
            public void onFailure(Call<ApiResult<StockGoodsPageModel>> call, Throwable t) {
                srlMyStockRefreshLayout.finishRefresh();
                ToastUtils.showLong(t.getMessage());
            }

        }) {
            @Override
            public Call<ApiResult<StockGoodsPageModel>> createCall() {
                return ApiClient.get().appNetService().getStockGoods(page, 6);
            }
        }.show();
    }

    /**
     * Builds one StockGoodsModel per color and buckets them by brand name. For example goods A
     * (brand X, two colors), B (brand Y, one color) and C (brand X, one color) give group X with
     * the three models A-c1, A-c2, C-c1 and group Y with one model. An empty input returns an
     * empty list.
     */
    private List<StockAdapter.BrandGroup> groupByBrand(List<StockGoods> goodsList) {

        List<StockAdapter.BrandGroup> brandGroups = new ArrayList<>();

        Map<String, List<StockGoodsModel>> listMap = new HashMap<>();

        for (int i = 0; i < goodsList.size(); i++) {
            StockGoods goods = goodsList.get(i);
            List<StockGoods.MyMatColorsBean> myMatColors = goods.getMyMatColors();
            for (int j = 0; j < myMatColors.size(); j++) {
                StockGoods.MyMatColorsBean bean = myMatColors.get(j);
                // Each model copies the goods-level fields (brand, code, id, title, price) plus
                // this color's id, value, count and image URL.
                StockGoodsModel model = new StockGoodsModel();
                model.setBrandName(goods.getFMatBrandName());
                model.setColorID(bean.getFMatColorID());
                model.setColorName(bean.getFMatColorValue());
                model.setColorNum(bean.getFNum());
                model.setMatCode(goods.getFMatCode());
                model.setMatId(goods.getFMatID());
                model.setMatName(goods.getFMatTitle());
                model.setPrice(goods.getFPrice());
                model.setUrl(bean.getFMatColorUrl());

                List<StockGoods.MyMatColorsBean.StocksBean> stocks = bean.getStocks();
                // Each stock entry of the color becomes a measure row holding its type id, type
                // value, count and sequence, in the order received.
                List<StockGoodsModel.MeasureListBean> mList = new ArrayList<>();
                for (int k = 0; k < stocks.size(); k++) {
                    StockGoods.MyMatColorsBean.StocksBean stocksBean = stocks.get(k);
                    StockGoodsModel.MeasureListBean measureBean = new StockGoodsModel.MeasureListBean();
                    measureBean.setFMeasureTypeID(stocksBean.getFMeasureTypeID());
                    measureBean.setFMeasureTypeValue(stocksBean.getFMeasureTypeValue());
                    measureBean.setFNum(stocksBean.getFNum());
                    measureBean.setFSeq(stocksBean.getFSeq());
                    mList.add(measureBean);
                }
                model.setMeasureList(mList);
                // Models for the same brand are appended in input order, so rows inside a group
                // keep the server's order.
                if (listMap.containsKey(goods.getFMatBrandName())) {
                    listMap.get(goods.getFMatBrandName()).add(model);
                } else {
                    List<StockGoodsModel> modelList = new ArrayList<>();
                    modelList.add(model);
                    listMap.put(goods.getFMatBrandName(), modelList);
                }
            }
        }

        // Groups come out in HashMap iteration order, not in the order brands first appear in the
        // records.
        for (Map.Entry<String, List<StockGoodsModel>> entry : listMap.entrySet()) {
            StockAdapter.BrandGroup brandGroup = new StockAdapter.BrandGroup();
            brandGroup.brandName = entry.getKey();
            brandGroup.goodsList = entry.getValue();
            brandGroups.add(brandGroup);
        }

        return brandGroups;
    }

    /**
     * Filters the current page locally and shows the result; no request is made.
     */
    private void filterByKeyword(String keyword) {

        List<StockGoods> list = new ArrayList<>();

        // Before the first successful response there is nothing to filter, and the shown rows are
        // left unchanged.
        if (goodsList == null) {
            return;
        }

        for (int i = 0; i < goodsList.size(); i++) {
            StockGoods goods = goodsList.get(i);
            String fMatBrandName = goods.getFMatBrandName();
            String fMatCode = goods.getFMatCode();
            String fMatTitle = goods.getFMatTitle();
            // A record matches when the keyword occurs, case-sensitively, in its brand name, code
            // or title; for example keyword "12" matches code "A123".
            if (fMatBrandName.contains(keyword) || fMatCode.contains(keyword) || fMatTitle.contains(keyword)) {
                list.add(goods);
            }
        }

        List<StockAdapter.BrandGroup> brandGroups = groupByBrand(list);

        // Replaces the shown rows with the filtered groups; a pull-to-refresh fetches page 1 again
        // and shows it unfiltered.
        adapter.setNewData(brandGroups);
    }

    /**
     * Launches this screen from any context with no extras.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, MyStockActivityNewVersion.class);
        context.startActivity(starter);
    }

    /**
     * Sets up navigation, search, scan and refresh handlers, then the list and adapter, and
     * triggers the first load last.
     */
    @Override
    public void init(@Nullable Bundle savedInstanceState) {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        etSearchKey.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Resets page so a later load-more starts after page 1 again; the search
                    // itself only filters goodsList.
                    page = 1;
                    filterByKeyword(etSearchKey.getText().toString().trim());
                    return true;
                }
                return false;
            }
        });
        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                filterByKeyword(etSearchKey.getText().toString().trim());
            }
        });
        //扫描
        btnScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any result from the started screen is handled in onActivityResult.
                ScanActivity.startForResult(MyStockActivityNewVersion.this);
            }
        });
        //刷新
        srlMyStockRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshData();
            }
        });
        //不开启加载更多
        srlMyStockRefreshLayout.setEnableLoadMore(false);
        // Load-more is switched off just before this, so the layout does not fire this listener
        // while that setting stays off.
        srlMyStockRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadData();
            }
        });

        rvMyStockList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new StockAdapter();
        // The empty view's button clears the activity stack through ActivityStack and posts
        // CartEvent(0) on the default EventBus.
        View emptyView = initEmptyView(rvMyStockList, R.mipmap.empty_order, "您还没有批发商品入库", "可以去看看哪些想买的", "去看看", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityStack.removeAllActivity();
                EventBus.getDefault().post(new CartEvent(0));
            }
        });

        adapter.setEmptyView(emptyView);

        rvMyStockList.setAdapter(adapter);
        // The initial load runs after the adapter is created and attached, because the response
        // callback writes to it.
        refreshData();
    }

    /**
     * On an OK result for request code 256, the "extra_result" string is put into the search
     * field; no filter runs, so the user still has to press search.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 256) {
                String keyword = data.getStringExtra("extra_result");
                etSearchKey.setText(keyword);
            }
        }
    }

    /**
     * Layout resource handed to BaseActivity for this screen.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_my_stock_new_version;
    }
}
