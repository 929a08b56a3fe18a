/*
 * Shows a goods list in a two-column grid with pull-to-refresh and paged load-more. On lazy init
 * it copies the filters from its arguments into searchQueue, registers for EventBus and calls
 * reload, which resets to page 1 and fetches either the plain paged list when the tag id is "6" or
 * search results; refresh, load-more and both events come back to these two fetchers. Successful
 * replies with items go to updateGoodsList, which replaces or appends to goods, the list the
 * adapter was built over. page, pageSize and totalPages are the shared state that decides when
 * load-more stops.
 */
package com.teldalio.kid.market.app.activity.search;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.teldalio.kid.market.app.base.BaseFragment;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.blankj.utilcode.util.KeyboardUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.teldalio.kid.market.app.R;
import com.teldalio.kid.market.app.activity.goods.GoodsDetailActivity;
import com.teldalio.kid.market.app.activity.home.view.HomeTopCategoryPageView;
import com.teldalio.kid.market.app.api.ApiResult;
import com.teldalio.kid.market.app.entity.BaseGoodsModelListResult;
import com.teldalio.kid.market.app.entity.ChildrenBean;
import com.teldalio.kid.market.app.entity.GoodsModel;
import com.teldalio.kid.market.app.entity.GoodsPageModel;
import com.teldalio.kid.market.app.entity.MaterialMallModel;
import com.teldalio.kid.market.app.entity.PopCartModel2;
import com.teldalio.kid.market.app.entity.SearchQueueModel;
import com.teldalio.kid.market.app.entity.SingleMatCodeTypePopCartModel;

import app.cart.decoration.GridSpacingSkipFirstDecoration;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.event.GoodsUpdateEvent;
import app.event.OrderStateChangeEvent;

import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.blankj.utilcode.util.ToastUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.remote.ApiClient;

import app.util.ApiRequestDialog;
import app.util.DpUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 搜索组件中商品列表
 */
public class GoodsListFragment extends BaseFragment {

    private static final String TAG="GoodsListFragment";
    /**
     * Tag id that selects getListByPage instead of searchList in reload and load-more.
     */
    private static final String TYPE_BY_PAGE="6";

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;

    private List<GoodsModel> goods = new ArrayList<>();
    /**
     * Only the latest paged request is kept here so a newer request or view teardown can cancel
     * it; the keyword search made through ApiRequestDialog is not stored.
     */
    private Call<ApiResult<GoodsPageModel>> call;
    private BaseQuickAdapter<GoodsModel, BaseViewHolder> goodsAdapter;
    /**
     * 1-based page last requested; reload sets it to 1 and load-more increments it before
     * fetching.
     */
    private int page = 1;
    private String defaultPage = "1";
    /**
     * Item count expected if every page so far came back full, page times 6; load-more compares
     * the shown count with it.
     */
    private int pageSize = 6;
    /**
     * Page count from the last successful reply; load-more stops once page reaches it.
     */
    private int totalPages = 1;
    private String matTypeId;
    private String matTypeTitle;
    private String brandId;
    private String keyword;
    private String matTagId;
    private String matTypeCode;
    private String measureLow;
    private String measureMax;
    private String measure;

    /**
     * Filters sent with the paged search; onLazyInitView fills it from the arguments before the
     * first fetch.
     */
    SearchQueueModel searchQueue = new SearchQueueModel();
    private boolean needHeaderView;
    /**
     * Package-private cart lists that AddToCartCallback passes to the cart popups.
     */
    List<PopCartModel2> cartModels = new ArrayList<>();
    List<SingleMatCodeTypePopCartModel> singleCodeCartModels=new ArrayList<>();
    private HomeTopCategoryPageView topCategoryView;


    public static GoodsListFragment newInstance(String mTable) {
        Bundle args = new Bundle();
        GoodsListFragment fragment = new GoodsListFragment();
        args.putString("order_type", mTable);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_search_goods;
    }

    @Override
    public void initView(View view, @Nullable Bundle savedInstanceState) {
        // A missing bundle leaves every filter null and needHeaderView false.
        Bundle args = getArguments();
        if (args != null) {
            matTypeId = args.getString("EXTRA_MAT_TYPE_ID");
            matTypeTitle=args.getString("EXTRA_MAT_TYPE_TITLE");
            brandId = args.getString("EXTRA_BRAND_ID");
            keyword = args.getString("EXTRA_KEYWORD");
            matTagId = args.getString("EXTRA_MAT_TAG_ID");
            matTypeCode = args.getString("EXTRA_MAT_TYPE_CODE");
            needHeaderView=args.getBoolean("NEED_HEADER_VIEW");
            measureLow=args.getString("EXTRA_MEANSURE_LOW");
            measureMax=args.getString("EXTRA_MEANSURE_MAX");
            measure=args.getString("EXTRA_MEANSURE");
        }
        // The adapter must exist before the header is attached, and createHeaderView must run
        // before getMatType because the reply writes to topCategoryView, which createHeaderView
        // sets.
        setupRecyclerView();
        if(needHeaderView){
            goodsAdapter.setHeaderView(createHeaderView());
            getMatType();
        }
    }

    /**
     * 查询产品类别
     */
    private void getMatType() {
        Call<ApiResult<List<MaterialMallModel>>> matType = ApiClient.get().appNetService().getMatType();
        matType.enqueue(new Callback<ApiResult<List<MaterialMallModel>>>() {
            @Override
            public void onFailure(Call<ApiResult<List<MaterialMallModel>>> call, Throwable t) {
                ToastUtils.showShort(R.string.toast_system_error);
            }

            @Override
            public void onResponse(Call<ApiResult<List<MaterialMallModel>>> call, Response<ApiResult<List<MaterialMallModel>>> response) {
                ApiResult<List<MaterialMallModel>> result = response.body();
                if (result == null) return;
                if (result.success) {

                    // Maps each category title to its children; a repeated title keeps its last
                    // entry, and a matTypeTitle absent from the reply passes null to the header
                    // view.
                    Map<String, List<ChildrenBean>> categorys=new HashMap<>();
                    List<MaterialMallModel> result1=result.result;
                    for (int i = 0; i < result1.size(); i++) {
                        categorys.put(result1.get(i).getFTitle(),result1.get(i).getChildren());

                    }
                    topCategoryView.setData(GoodsListFragment.this,categorys.get(matTypeTitle));

                } else {
                    ToastUtils.showShort(result.message);
                }
            }
        });

    }

    /**
     * An empty or null query runs the paged, filtered search with a page size of 6; any other text
     * runs searchGoods with that text alone through a dialog request, ignoring the page argument
     * and searchQueue.
     */
    public void searchList(int page, String query, SearchQueueModel searchQueue) {

        KeyboardUtils.hideSoftInput(getActivity());
        if (TextUtils.isEmpty(query)) {

            // Cancelling the previous paged request keeps an older, slower reply from landing
            // after a newer one.
            if (call != null && !call.isCanceled()) {
                call.cancel();
            }
            call = ApiClient.get().appNetService()
                    .searchList(query, String.valueOf(page), String.valueOf(6), searchQueue.getLowPrice(),
                            searchQueue.getHighPrice(), searchQueue.getSex(), searchQueue.getLowMeasure(), searchQueue.getHightMeasure(),
                            searchQueue.getPublishTime(), searchQueue.getfMatTagID(), searchQueue.getfMatTypeID(), searchQueue.getfBrandID(),
                            searchQueue.getfMatTypeCode(), searchQueue.getMeasure());
            Log.i(TAG,searchQueue.toString());
            call.enqueue(new Callback<ApiResult<GoodsPageModel>>() {

                @Override
                public void onFailure(Call<ApiResult<GoodsPageModel>> call, Throwable t) {
                    ToastUtils.showLong(t.getMessage());
                }

                @Override
                public void onResponse(Call<ApiResult<GoodsPageModel>> call, Response<ApiResult<GoodsPageModel>> response) {
                    ApiResult<GoodsPageModel> result = response.body();
                    if (result == null) return;
                    if (result.success) {
                        GoodsPageModel pageModel = result.result;
                        if (pageModel == null) return;
                        totalPages = pageModel.pages;
                        List<GoodsModel> data = pageModel.records;
                        if (data != null && data.size() > 0) {
                            updateGoodsList(data);
                        } else {
                            // GoodsListFragment.this.page is the field, not the parameter; an
                            // empty first page clears the list so the empty view shows, while an
                            // empty later page marks the end.
                            if (GoodsListFragment.this.page == 1) {
                                goods.clear();
                                goodsAdapter.notifyDataSetChanged();
                            } else {
                                goodsAdapter.loadMoreEnd();
                                mRefreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        }
                    } else {
                        // On an unsuccessful reply load-more is closed, and on page 1 the old
                        // items are dropped as well.
                        if (goodsAdapter != null) {
                            goodsAdapter.loadMoreEnd();
                            mRefreshLayout.finishLoadMoreWithNoMoreData();
                        }
                        if (GoodsListFragment.this.page == 1) {
                            if (goods != null) {
                                goods.clear();
                                goodsAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
            });
        } else {
            new ApiRequestDialog<ApiResult<BaseGoodsModelListResult>>(getActivity(), new ApiRequestDialog.ApiCallback<BaseGoodsModelListResult>() {

                @Override
                public void success(ApiResult<BaseGoodsModelListResult> result) {
                    if (result == null) return;
                    if (result.success) {
                        BaseGoodsModelListResult pageModel = result.result;
                        if (pageModel == null) return;
                        // Same handling as the paged branch, reading pages and records through
                        // this result type's getters.
                        totalPages = pageModel.getPages();
                        List<GoodsModel> data = pageModel.getRecords();
                        if (data != null && data.size() > 0) {
                            updateGoodsList(data);
                        } else {
                            if (GoodsListFragment.this.page == 1) {
                                goods.clear();
                                goodsAdapter.notifyDataSetChanged();
                            } else {
                                goodsAdapter.loadMoreEnd();
                                mRefreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        }
                    } else {
                        if (goodsAdapter != null) {
                            goodsAdapter.loadMoreEnd();
                            mRefreshLayout.finishLoadMoreWithNoMoreData();
                        }
                        if (GoodsListFragment.this.page == 1) {
                            if (goods != null) {
                                goods.clear();
                                goodsAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
            }) {

                @Override
                public Call<ApiResult<BaseGoodsModelListResult>> createCall() {
                    return ApiClient.get().appNetService().searchGoods(query);
                }
            }.show();
        }
    }

    /**
     * Unfiltered paged list used for tag "6"; unlike searchList it ends load-more only on the
     * adapter and does not mark the refresh layout as having no more data.
     */
    public void getListByPage() {
        if (call != null && !call.isCanceled()) {
            call.cancel();
        }
        call = ApiClient.get().appNetService().getListByPage(String.valueOf(page),String.valueOf(6));
        call.enqueue(new Callback<ApiResult<GoodsPageModel>>() {

            @Override
            public void onFailure(Call<ApiResult<GoodsPageModel>> call, Throwable t) {
                ToastUtils.showShort(R.string.toast_system_error);
            }

            @Override
            public void onResponse(Call<ApiResult<GoodsPageModel>> call, Response<ApiResult<GoodsPageModel>> response) {
                ApiResult<GoodsPageModel> result = response.body();
                if (result == null) return;
                if (result.success) {
                    GoodsPageModel pageModel = result.result;
                    if (pageModel == null) return;
                    totalPages = pageModel.pages;
                    List<GoodsModel> data = pageModel.records;
                    if (data != null && data.size() > 0) {
                        updateGoodsList(data);
                    } else {
                        if (page == 1) {
                            goods.clear();
                            goodsAdapter.notifyDataSetChanged();
                        } else {
                            goodsAdapter.loadMoreEnd();
                        }
                    }
                } else {
                    if (goodsAdapter != null) {
                        goodsAdapter.loadMoreEnd();
                    }
                    if (page == 1) {
                        if (goods != null) {
                            goods.clear();
                            goodsAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        });
    }

    private View createHeaderView() {
        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.home_thir_level_category_top_layout, null);
        topCategoryView = (HomeTopCategoryPageView) headerView.findViewById(R.id.tv_top_category_view);

        return headerView;
    }

    /**
     * Page 1 replaces the list and enables load-more only if at least 6 items came back, so 6
     * items enable it and 4 disable it. Later pages append and raise pageSize to page times 6:
     * page 2 gives 12, and if it returned 4 items the 10 shown fall short, so the next load-more
     * stops.
     */
    private void updateGoodsList(List<GoodsModel> data) {
        if (page == 1) {
            pageSize = 6;
            goods.clear();
            goods.addAll(data);
            if (goodsAdapter.getData().size() >= pageSize) {
                mRefreshLayout.setEnableLoadMore(true);
            } else {
                mRefreshLayout.setEnableLoadMore(false);
            }
        } else {
            pageSize = page * 6;
            goods.addAll(data);
            goodsAdapter.loadMoreComplete();
        }
        // One full notify covers both the replace and the append.
        goodsAdapter.notifyDataSetChanged();

    }

    private void setupRecyclerView() {
        // Two columns, with 10dp spacing converted to pixels for this screen.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        GridSpacingSkipFirstDecoration gridSpacingItemDecoration = new GridSpacingSkipFirstDecoration(2, DpUtils.dp2px(getContext(), 10));
        mRecyclerView.addItemDecoration(gridSpacingItemDecoration);
        // Built over the goods field itself, so clearing or adding to goods changes what the
        // adapter shows once notified.
        goodsAdapter = new GoodsAdapter(this, R.layout.item_goods_list, goods);
        // Tapping anywhere on a cell opens the same detail screen as the cell's detail button.
        goodsAdapter.setOnItemClickListener((adapter, view, position) -> {
            GoodsModel item = (GoodsModel) adapter.getItem(position);
            if (item != null) {
                GoodsDetailActivity.start(getContext(), item.getFMatID(),item.getFMatName());
            }
        });
        View emptyView = initEmptyView(mRecyclerView, R.mipmap.empty_order, "没有相关商品！", "换个关键词、品牌或类型吧！", true);
        // Shown by the adapter while goods is empty.
        goodsAdapter.setEmptyView(emptyView);
        mRecyclerView.setAdapter(goodsAdapter);
    }

    /**
     * Resets to page 1 before fetching so updateGoodsList replaces the list instead of appending.
     */
    private void reload() {
        page = 1;
        if(TYPE_BY_PAGE.equals(matTagId)){
            getListByPage();
        }else {
            searchList(page, keyword, searchQueue);
        }
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // Registered here and unregistered in onDestroyView, so the two events reload only while
        // the view exists.
        EventBus.getDefault().register(this);
        // The filters are copied before reload so the first request already carries them.
        searchQueue.setfBrandID(brandId);
        searchQueue.setfMatTagID(matTagId);
        searchQueue.setfMatTypeID(matTypeId);
        searchQueue.setfMatTypeCode(matTypeCode);
        searchQueue.setLowMeasure(measureLow);
        searchQueue.setHightMeasure(measureMax);
        searchQueue.setMeasure(measure);
        reload();
        mRefreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

                // More pages are requested only when the shown count has reached pageSize, meaning
                // every page so far came back full, and the server has pages left; the keyword
                // search sends no page and answers with one page.
                if (goodsAdapter.getData().size() >= pageSize && page < totalPages) {
                    // Closes the load-more indicator after a fixed second, whenever the reply
                    // arrives; page is raised before the fetch so both the request and
                    // updateGoodsList see the new page.
                    refreshLayout.finishLoadMore(1000);
                    page++;
                    if(TYPE_BY_PAGE.equals(matTagId)){
                        getListByPage();
                    }else{
                        searchList(page, keyword, searchQueue);
                    }
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                    goodsAdapter.loadMoreEnd();
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Closes the refresh indicator after 1.5 seconds regardless of the reply, then
                // starts again from page 1.
                refreshLayout.finishRefresh(1500);
                reload();
            }
        });

    }

    /**
     * Either event refetches from page 1.
     */
    @Subscribe
    public void onOrderStateChangeEvent(OrderStateChangeEvent event) {
        reload();
    }

    @Subscribe
    public void onRefreshGoodsEvent(GoodsUpdateEvent event) {
        reload();
    }

    @Override
    public void onDestroyView() {
        // Cancelling stops a pending reply from touching views that are being destroyed.
        if (call != null && !call.isCanceled()) {
            call.cancel();
        }
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Repeats the cancel for any paged request still pending when the fragment itself is
        // destroyed.
        if (call != null && !call.isCanceled()) {
            call.cancel();
        }
        super.onDestroy();
    }


    /**
     * Inner class, so callers build it from a fragment instance as adapter.fragment.new
     * GoodsIdRequest; it hands the dialog base a label built from the id and fetches the goods by
     * that id.
     */
    public class GoodsIdRequest extends ApiRequestDialog<ApiResult<GoodsModel>> {

        private final String goodsId;

        public GoodsIdRequest(Context context, String goodsId, Callback<ApiResult<GoodsModel>> callback) {
            super(context, "商品ID：" + goodsId, callback);
            this.goodsId = goodsId;
        }

        @Override
        public Call<ApiResult<GoodsModel>> createCall() {
            return ApiClient.get().appNetService().getMatByIDNewVersion(goodsId);
        }
    }

    /**
     * Read by GoodsAdapter, where tag "4" shows income instead of sales.
     */
    String getMatTagId() {
        return matTagId;
    }
}
