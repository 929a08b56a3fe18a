/*
 * Lists after-sale service orders for the state given in the ARG_ORDER_STATE argument, six per
 * page, with pull-to-refresh and pull-up loading. refresh fetches pageNum and replaces the
 * adapter's rows, while loadMore fetches the next page and appends it. Both go through
 * ApiRequestDialog, whose createCall builds the request from orderState and pageNum. Becoming
 * visible and pulling down both reset pageNum to 1 before refresh; pulling up increments it before
 * loadMore, and a failed load puts it back. Tapping an order opens its detail screen by
 * after-service ID.
 */
package com.teldalio.kid.market.app.activity.shop.order;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.order.adapter.AfterSellServiceAdapter;

import com.teldalio.kid.market.app.base.BaseFragment;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.teldalio.kid.market.app.R;
import com.teldalio.kid.market.app.activity.order.AfterSellServiceDetailInfoActivity;
import com.teldalio.kid.market.app.api.ApiResult;
import com.teldalio.kid.market.app.entity.AfterSellServiceOrderListPageModel;
import com.teldalio.kid.market.app.entity.AfterSellServiceOrderModel;

import java.util.List;

import app.remote.ApiClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.blankj.utilcode.util.ToastUtils;

import app.util.ApiRequestDialog;

public class SubAfterSellSerivceOrderFragment extends BaseFragment {
    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    public SmartRefreshLayout srlRefreshLayout;
    public AfterSellServiceAdapter adapter;
    /**
     * Order state filter, sent unchanged with every page request.
     */
    public String orderState;
    /**
     * Starts at 1, and a pull-to-refresh resets it to 1; the same value is sent to the server on
     * the next request.
     */
    public int pageNum = 1;

    public SubAfterSellSerivceOrderFragment() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_check_subordinate_agent_order;
    }

    @Override
    public void initView(View rootView, @Nullable Bundle savedInstanceState) {
        // getArguments() must not be null here, so the fragment has to be created with an
        // arguments bundle; a missing key leaves orderState null.
        orderState = getArguments().getString("ARG_ORDER_STATE");
        srlRefreshLayout.setEnableLoadMore(true);//是否启用上拉加载功能
        srlRefreshLayout.setEnableRefresh(true);//是否启用下拉刷新功能
        srlRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resets to the first page, so refresh requests the same page as the initial load.
                pageNum = 1;
                refresh();
            }
        });
        srlRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Incremented before loadMore so that createCall asks for the next page; loadMore
                // takes the increment back if that request fails.
                pageNum++;
                loadMore();
            }
        });
        adapter = new AfterSellServiceAdapter();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked row's model supplies the after-service ID that the detail screen is
                // opened with.
                AfterSellServiceOrderModel order = (AfterSellServiceOrderModel) adapter.getItem(position);
                AfterSellServiceDetailInfoActivity.startIntent(getActivity(), order.getAfterServiceId());
            }
        });
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Shown while the adapter holds no rows, for example after a refresh that returns no
        // records.
        View emptyView = initEmptyView(recyclerView, R.mipmap.empty_order, "您还没有相关的售后订单", "", true);
        adapter.setEmptyView(emptyView);
    }


    /**
     * Replaces the list with the page in pageNum. The refresh spinner is finished first in the
     * success, server-error and network-failure paths.
     */
    private void refresh() {
        new ApiRequestDialog<ApiResult<AfterSellServiceOrderListPageModel>>(getActivity(), new Callback<ApiResult<AfterSellServiceOrderListPageModel>>() {
            @Override
            public void onResponse(Call<ApiResult<AfterSellServiceOrderListPageModel>> call, Response<ApiResult<AfterSellServiceOrderListPageModel>> response) {
                srlRefreshLayout.finishRefresh();
                ApiResult<AfterSellServiceOrderListPageModel> result = response.body();
                // response.body() is null on an HTTP error, so that case is handled first.
                if (result == null) {
                    ToastUtils.showLong(response.message());
                    return;
                }
                if (result.success) {
                    List<AfterSellServiceOrderModel> list = result.result.records;
                    // setNewData discards earlier pages, so after a refresh the list holds only
                    // this page.
                    adapter.setNewData(list);
                }else {
                    // A server-side failure shows the server message and keeps the current rows.
                    ToastUtils.showLong(result.message);
                }
            }

            @Override
            public void onFailure(Call<ApiResult<AfterSellServiceOrderListPageModel>> call, Throwable t) {
                srlRefreshLayout.finishRefresh();
                ToastUtils.showLong(t.getMessage());
            }
        }) {
            @Override
            public Call<ApiResult<AfterSellServiceOrderListPageModel>> createCall() {
                // Asks for 6 rows of pageNum with the state filter, the same request loadMore
                // builds; the two differ only in how they apply the result.
                return ApiClient.get().appNetService().getSubAfterSellServerOrderListByType(orderState, pageNum, 6);
            }
        }.show();
    }

    private void loadMore() {
        // Remembers which page this request is for, so a failure rolls pageNum back only if
        // nothing changed it meanwhile. Pulling up from page 2 makes it 3, a failure returns it to
        // 2, and the next pull asks for 3 again; if a refresh reset it to 1 first, it stays 1.
        final int requestedPage = pageNum;
        new ApiRequestDialog<ApiResult<AfterSellServiceOrderListPageModel>>(getActivity(), new Callback<ApiResult<AfterSellServiceOrderListPageModel>>() {
            @Override
            public void onResponse(Call<ApiResult<AfterSellServiceOrderListPageModel>> call, Response<ApiResult<AfterSellServiceOrderListPageModel>> response) {
                srlRefreshLayout.finishLoadMore();
                ApiResult<AfterSellServiceOrderListPageModel> result = response.body();
                if (result == null) {
                    // On an HTTP error the body is null, and the page counter is rolled back just
                    // as it is on a network failure.
                    if (pageNum == requestedPage) pageNum--;
                    ToastUtils.showLong(response.message());
                    return;
                }
                if (result.success) {
                    List<AfterSellServiceOrderModel> list = result.result.records;
                    // addData appends after the rows already shown, keeping earlier pages.
                    adapter.addData(list);
                } else {
                    ToastUtils.showLong(result.message);
                }
            }

            @Override
            public void onFailure(Call<ApiResult<AfterSellServiceOrderListPageModel>> call, Throwable t) {
                srlRefreshLayout.finishLoadMore();
                if (pageNum == requestedPage) pageNum--;
                ToastUtils.showLong(t.getMessage());
            }
        }) {
            @Override
            public Call<ApiResult<AfterSellServiceOrderListPageModel>> createCall() {
                return ApiClient.get().appNetService().getSubAfterSellServerOrderListByType(orderState, pageNum, 6);
            }
        }.show();
    }

    @Override
    public void onSupportVisible() {
        // Reloading here means that returning to the fragment discards any pages loaded by pulling
        // up.
        super.onSupportVisible();
        // Reloads from the first page every time the fragment becomes visible.
        pageNum = 1;
        refresh();
    }
}
