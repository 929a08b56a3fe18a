/*
 * Shows pages of orders from subordinate agents for a single order state, with pull-to-refresh and
 * load-more. onLazyInitView reads the state from the "ARG_ORDER_STATE" argument and starts the
 * first refresh; refresh sets pageNo to 1 and replaces the list, while loadmore moves to the next
 * page and appends to it. Both send the request through ApiRequestDialog, whose createCall builds
 * getSubOrderList from the shared orderState and pageNo with a page size of 6. Tapping an order
 * opens OrderDetailActivity with that order's id and status.
 */
package com.teldalio.kid.market.app.activity.shop.order;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.OrderListAdapter;

import com.teldalio.kid.market.app.base.BaseFragment;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.teldalio.kid.market.app.R;
import com.teldalio.kid.market.app.activity.order.OrderDetailActivity;
import com.teldalio.kid.market.app.api.ApiResult;
import com.teldalio.kid.market.app.entity.OrderListModelNewVersion;
import com.teldalio.kid.market.app.entity.OrderListPageModelNewVersion;

import app.remote.ApiClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.util.ApiRequestDialog;

/**
 * 查看下级代理商订单
 */
public class CheckSubOrdinateAgentOrderFragment extends BaseFragment {

    /**
     * Set by CheckSubOrdinateAgentOrderFragment_ViewBinding from the inflated layout and cleared
     * again on unbind.
     */
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    private OrderListAdapter adapter;
    /**
     * Sent as the filter in every list request; it is an empty string when the fragment has no
     * arguments.
     */
    private String orderState;
    /**
     * One-based page number shared by refresh and loadmore; createCall reads it when the request
     * is built.
     */
    private int pageNo;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_check_subordinate_agent_order;
    }

    @Override
    public void initView(View view, @Nullable Bundle savedInstanceState) {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refresh();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadmore();
            }
        });

        adapter = new OrderListAdapter();
        // The empty view appears whenever the adapter holds no rows, for example after a refresh
        // that returns no records.
        View emptyView = initEmptyView(recyclerView, R.mipmap.empty_order, "您还没有相关的下家订单", "", true);
        adapter.setEmptyView(emptyView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                OrderListModelNewVersion data = (OrderListModelNewVersion) adapter.getItem(position);

                // The status number is passed as a string, together with the order id, to the
                // detail screen.
                OrderDetailActivity.actionStart(getActivity(), data.getFOrderID(), String.valueOf(data.getFOrderStatus()), false);
            }
        });
    }

    /**
     * pageNo is increased before the request so createCall asks for the next page. On a network
     * failure it is lowered again, so the next attempt asks for the same page: for example page 2
     * fails, pageNo returns to 1, and the next load asks for 2 again. A reply with success false
     * keeps the increased value.
     */
    public void loadmore() {
        pageNo++;

        new ApiRequestDialog<ApiResult<OrderListPageModelNewVersion>>(getActivity(), new Callback<ApiResult<OrderListPageModelNewVersion>>() {
            @Override
            public void onFailure(Call<ApiResult<OrderListPageModelNewVersion>> call, Throwable t) {
                refreshLayout.finishLoadMore();
                pageNo--;

                ToastUtils.showLong(t.getMessage());
            }

            @Override
            public void onResponse(Call<ApiResult<OrderListPageModelNewVersion>> call, Response<ApiResult<OrderListPageModelNewVersion>> response) {
                refreshLayout.finishLoadMore();

                ApiResult<OrderListPageModelNewVersion> apiResult = response.body();
                if (null != apiResult) {
                    if (apiResult.success) {
                        // New records are added after the rows already shown.
                        adapter.addData(apiResult.result.records);
                    } else {
                        ToastUtils.showLong(apiResult.message);
                    }
                }
            }
        }) {
            @Override
            public Call<ApiResult<OrderListPageModelNewVersion>> createCall() {
                // Page size is 6, and the page number is read here at request time rather than
                // captured earlier.
                return ApiClient.get()
                        .appNetService()
                        .getSubOrderList(orderState, pageNo, 6);
            }
        }.show();
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);

        // Without arguments the state is an empty string, and the request still runs with it.
        Bundle bundle = getArguments();
        if (null != bundle) {
            orderState = bundle.getString("ARG_ORDER_STATE");
        } else {
            orderState = "";
        }

        // The first load happens here, when the fragment is lazily initialised, not in initView.
        refresh();
    }

    public void refresh() {
        // The page is reset before the request; on failure it stays at 1 and the rows already
        // shown are kept.
        pageNo = 1;
        new ApiRequestDialog<ApiResult<OrderListPageModelNewVersion>>(getActivity(), new Callback<ApiResult<OrderListPageModelNewVersion>>() {
            @Override
            public void onFailure(Call<ApiResult<OrderListPageModelNewVersion>> call, Throwable t) {
                refreshLayout.finishRefresh();

                ToastUtils.showLong(t.getMessage());
            }

            @Override
            public void onResponse(Call<ApiResult<OrderListPageModelNewVersion>> call, Response<ApiResult<OrderListPageModelNewVersion>> response) {
                refreshLayout.finishRefresh();

                ApiResult<OrderListPageModelNewVersion> apiResult = response.body();
                if (null != apiResult) {
                    if (apiResult.success) {
                        // A successful refresh replaces every row, which also drops pages added
                        // earlier by loadmore.
                        adapter.setNewData(apiResult.result.records);
                    } else {
                        ToastUtils.showLong(apiResult.message);
                    }
                }
            }
        }) {
            @Override
            public Call<ApiResult<OrderListPageModelNewVersion>> createCall() {
                return ApiClient.get()
                        .appNetService()
                        .getSubOrderList(orderState, pageNo, 6);
            }
        }.show();
    }
}
