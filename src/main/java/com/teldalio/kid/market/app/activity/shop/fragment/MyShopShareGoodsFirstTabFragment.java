/*
 * Loads one category's platform goods, page by page, into a one-column list whose rows use the
 * distribution share mode. The category is read from the arguments once in initView. The first
 * request is sent in onLazyInitView, and setSearchKeyword lets the host screen run the search
 * again from page 1. Refresh, load-more, the first load and keyword changes all go through
 * loadGoods, which keeps one call in goodsCall, cancels the previous one, and on success updates
 * pageNumber, goodsList and load-more.
 */
package com.teldalio.kid.market.app.activity.shop.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.teldalio.kid.market.app.R;
import com.teldalio.kid.market.app.api.ApiResult;
import com.teldalio.kid.market.app.api.PageData;
import com.teldalio.kid.market.app.base.BaseFragment;
import com.teldalio.kid.market.app.entity.IWXShopMatModel;
import com.teldalio.kid.market.app.entity.ShopMatListModel;

import java.util.ArrayList;
import java.util.List;

import app.adapter.ShopMatLinearAdapter;
import app.remote.ApiClient;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One tab of the one-click-sell screen: the platform goods an agent can distribute, of the
 * category in the EXTRA_ARG1 argument (all categories when absent), filtered by the search
 * keyword the host screen sets.
 */
public class MyShopShareGoodsFirstTabFragment extends BaseFragment {

    public static final int PAGE_SIZE = 10;
    /**
     * Share mode of the rows: platform goods are shared for distribution.
     */
    public static final int SHARE_MODE_DISTRIBUTE = 1;

    public RecyclerView rvShareGoods;
    public SmartRefreshLayout srlShareGoods;
    public ShopMatLinearAdapter adapter;
    public final List<IWXShopMatModel> goodsList = new ArrayList<>();
    /**
     * Category sent with every request; it stays at its initial value when EXTRA_ARG1 is absent or
     * null.
     */
    public String matType = "";
    /**
     * Set only through setSearchKeyword, already trimmed; later pages keep using it.
     */
    public String searchKeyword = "";
    public int pageNumber = 1;
    public Call<ApiResult<PageData<ShopMatListModel>>> goodsCall;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_share_goods_tab;
    }

    @Override
    public void initView(View view, @Nullable Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        // A null argument keeps the initial value instead of storing null.
        if (arguments != null && arguments.getString("EXTRA_ARG1") != null) {
            matType = arguments.getString("EXTRA_ARG1");
        }
        rvShareGoods = view.findViewById(R.id.rv_share_goods);
        srlShareGoods = view.findViewById(R.id.srl_share_goods);
        rvShareGoods.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new ShopMatLinearAdapter(SHARE_MODE_DISTRIBUTE, goodsList);
        adapter.setEmptyView(initEmptyView(rvShareGoods, R.mipmap.empty_order, "暂无商品", "", true));
        rvShareGoods.setAdapter(adapter);
        srlShareGoods.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadGoods(1);
            }
        });
        srlShareGoods.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadGoods(pageNumber + 1);
            }
        });
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // The first page is requested here rather than in initView.
        loadGoods(1);
    }

    /**
     * Searches this tab again from page 1 for the keyword; an empty keyword lists everything.
     */
    public void setSearchKeyword(String keyword) {
        // null becomes an empty keyword and spaces are trimmed; for example, " milk " is sent as
        // "milk".
        searchKeyword = keyword == null ? "" : keyword.trim();
        // Before initView has built the adapter and views, the keyword is only stored, and the
        // next load picks it up.
        if (adapter != null) {
            loadGoods(1);
        }
    }

    private void loadGoods(final int page) {
        // Cancelling the older call keeps a stale page from landing after a keyword change; its
        // onFailure stays silent.
        if (goodsCall != null && !goodsCall.isCanceled()) {
            goodsCall.cancel();
        }
        goodsCall = ApiClient.get().appNetService().getPlatformMatListSortByTime(page, PAGE_SIZE, searchKeyword, matType);
        goodsCall.enqueue(new Callback<ApiResult<PageData<ShopMatListModel>>>() {
            @Override
            public void onResponse(Call<ApiResult<PageData<ShopMatListModel>>> call, Response<ApiResult<PageData<ShopMatListModel>>> response) {
                // Both indicators are finished because the request may have come from a refresh or
                // from a load-more.
                srlShareGoods.finishRefresh();
                srlShareGoods.finishLoadMore();
                ApiResult<PageData<ShopMatListModel>> result = response.body();
                if (result == null) {
                    return;
                }
                if (!result.success) {
                    ToastUtils.showShort(result.message);
                    return;
                }
                PageData<ShopMatListModel> pageData = result.result;
                // Set only on success, so a failed load-more asks for the same page again.
                pageNumber = page;
                if (page == 1) {
                    goodsList.clear();
                }
                if (pageData != null && pageData.records != null) {
                    goodsList.addAll(pageData.records);
                }
                adapter.notifyDataSetChanged();
                // Example: with pages = 2, load-more is on after page 1 and off after page 2; a
                // null page turns it off.
                srlShareGoods.setEnableLoadMore(pageData != null && page < pageData.pages);
            }

            @Override
            public void onFailure(Call<ApiResult<PageData<ShopMatListModel>>> call, Throwable t) {
                srlShareGoods.finishRefresh();
                srlShareGoods.finishLoadMore();
                // Cancelled calls stay silent; other failures show the Throwable's own message
                // rather than a fixed text.
                if (!call.isCanceled()) {
                    ToastUtils.showShort(t.getMessage());
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Cancelled in onDestroyView because the callback uses srlShareGoods and the adapter,
        // which belong to this view.
        if (goodsCall != null && !goodsCall.isCanceled()) {
            goodsCall.cancel();
        }
        super.onDestroyView();
    }
}
