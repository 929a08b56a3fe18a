/*
 * Shows a paged list of after-sale orders filtered by a status string taken from the fragment
 * arguments, with pull-to-refresh and load-more. Both refresh and loadMore build the same request
 * from the shared page and orderStatus fields. refresh replaces the adapter's rows with the first
 * page, while loadMore appends the next page. The listeners change page before each request, and
 * loadMore rolls it back when its request fails. A refresh starts automatically on lazy init and
 * whenever the fragment becomes visible, and tapping a row opens the detail screen for that row's
 * after-service id.
 */
package com.teldalio.kid.market.app.activity.order;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.order.adapter.AfterSellServiceAdapter;

import com.teldalio.kid.market.app.base.BaseFragment;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.teldalio.kid.market.app.R;
import com.teldalio.kid.market.app.api.ApiResult;
import com.teldalio.kid.market.app.entity.AfterSellServiceOrderListPageModel;
import com.teldalio.kid.market.app.entity.AfterSellServiceOrderModel;

import app.cart.decoration.LeftRightBottomSpaceDecoration;

import app.event.CartEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import app.remote.ApiClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.util.ActivityStack;
import app.util.ApiRequestDialog;
import app.util.DpUtils;

/**
 * 售后单
 */
public class AfterSellServiceOrderListFragment extends BaseFragment {

    /**
     * Argument key read in initView; getArguments() is dereferenced directly, so the fragment must
     * be created with an arguments bundle.
     */
    public static final String ORDER_STATUS_ARG = "AFTER_SELL_ORDER_STATUS";
    /**
     * Rows per request, sent as pageSize by both refresh and loadMore.
     */
    public static final int PAGE_SIZE = 10;
    public AfterSellServiceAdapter adapter;
    /**
     * 1-based page number shared by both requests; the tip string and createCall each read it, so
     * callers set it before calling refresh or loadMore.
     */
    public int page = 1;
    /**
     * Status filter sent as afterStatus; null if the argument is absent, and then the tip shows
     * "null".
     */
    public String orderStatus;
    @BindView(R.id.rv_after_sell_service_order_list)
    public RecyclerView rvAfterSellServiceOrderList;
    @BindView(R.id.srl_refresh_layout)
    public SmartRefreshLayout srlRefreshLayout;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_after_sell_service_order_list;
    }

    @Override
    public void initView(View view, @Nullable Bundle savedInstanceState) {
        orderStatus = getArguments().getString(ORDER_STATUS_ARG);

        srlRefreshLayout.setEnableLoadMore(true);
        srlRefreshLayout.setEnableRefresh(true);

        srlRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // A refresh always restarts from the first page, so the next load-more asks for
                // page 2.
                page = 1;
                refresh();
            }
        });

        srlRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Raised before loadMore() builds its request. It is rolled back when the request
                // fails, so the next load-more asks for the same page again.
                page++;
                loadMore();
            }
        });

        adapter = new AfterSellServiceAdapter();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Rows are AfterSellServiceOrderModel, so the cast matches the data given to the
                // adapter by refresh and loadMore.
                AfterSellServiceOrderModel model = (AfterSellServiceOrderModel) adapter.getItem(position);
                AfterSellServiceDetailInfoActivity.startIntent(getActivity(), model.getAfterServiceId());
            }
        });
        rvAfterSellServiceOrderList.setAdapter(adapter);
        rvAfterSellServiceOrderList.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvAfterSellServiceOrderList.addItemDecoration(new LeftRightBottomSpaceDecoration(DpUtils.dipToPixel(getActivity(), 5)));

        // Shown by the adapter when it holds no rows; its button clears the activity stack and
        // posts CartEvent(0) on the default EventBus.
        View emptyView = initEmptyView(rvAfterSellServiceOrderList,
                R.mipmap.empty_order, "您还没有相关的售后订单",
                "可以去看看哪些想买的", "去看看", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActivityStack.removeAllActivity();
                        EventBus.getDefault().post(new CartEvent(0));
                    }
                });

        adapter.setEmptyView(emptyView);
    }

    public void loadMore() {
        // Tip text handed to ApiRequestDialog; for status "1" on page 3 it is
        // "?afterStatus=1&pageNumber=3&pageSize=10".
        String utilTip = "?afterStatus=" + orderStatus + "&pageNumber=" + page + "&pageSize=" + PAGE_SIZE;
        new ApiRequestDialog<ApiResult<AfterSellServiceOrderListPageModel>>(getActivity(), utilTip, new Callback<ApiResult<AfterSellServiceOrderListPageModel>>() {
            @Override
            public void onFailure(Call<ApiResult<AfterSellServiceOrderListPageModel>> call, Throwable t) {
                // Stops the load-more indicator and rolls page back so the failed page is retried.
                srlRefreshLayout.finishLoadMore();
                page--;
                ToastUtils.showLong(t.getMessage());
            }

            @Override
            public void onResponse(Call<ApiResult<AfterSellServiceOrderListPageModel>> call, Response<ApiResult<AfterSellServiceOrderListPageModel>> response) {
                srlRefreshLayout.finishLoadMore();
                // body() is null for non-2xx responses; those are handled as failures.
                ApiResult<AfterSellServiceOrderListPageModel> apiResult = response.body();
                if (apiResult == null) {
                    // A missing body goes through onFailure, which also rolls page back and shows
                    // the HTTP message; finishLoadMore then runs a second time.
                    onFailure(call, new Exception(response.message()));
                    return;
                }
                if (apiResult.success) {
                    // On success the records are appended after the existing rows; if the record
                    // list is null nothing is added, but page keeps its raised value.
                    List<AfterSellServiceOrderModel> datas = apiResult.result.getRecords();
                    if (datas != null) {
                        adapter.addData(datas);
                    }
                } else {
                    // A server-side failure rolls page back just like a transport failure, so the
                    // same page is requested again.
                    page--;
                    ToastUtils.showLong(apiResult.message);
                }
            }
        }) {
            @Override
            public Call<ApiResult<AfterSellServiceOrderListPageModel>> createCall() {
                // Reads page and orderStatus when the call is created, so it uses the same values
                // as the tip.
                return ApiClient.get().appNetService().getAfterSellServerOrderListByType(orderStatus, page, PAGE_SIZE);
            }
        }.show();
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // autoRefresh fires the OnRefreshListener set in initView, which resets page to 1 and
        // calls refresh.
        srlRefreshLayout.autoRefresh();
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Runs each time the fragment becomes visible again, so the list reloads from page 1 and
        // earlier appended pages are replaced.
        srlRefreshLayout.autoRefresh();
    }

    public void refresh() {
        // page is 1 here because the refresh listener resets it before calling.
        String utilTip = "?afterStatus=" + orderStatus + "&pageNumber=" + page + "&pageSize=" + PAGE_SIZE;
        new ApiRequestDialog<ApiResult<AfterSellServiceOrderListPageModel>>(getActivity(), utilTip, new Callback<ApiResult<AfterSellServiceOrderListPageModel>>() {
            @Override
            public void onFailure(Call<ApiResult<AfterSellServiceOrderListPageModel>> call, Throwable t) {
                // page is left as is: refresh only runs with page 1, so there is nothing to roll
                // back.
                srlRefreshLayout.finishRefresh();
                ToastUtils.showLong(t.getMessage());
            }

            @Override
            public void onResponse(Call<ApiResult<AfterSellServiceOrderListPageModel>> call, Response<ApiResult<AfterSellServiceOrderListPageModel>> response) {
                // Stops the refresh indicator on any HTTP response, including errors. On network
                // failure onFailure stops it and shows a toast.
                srlRefreshLayout.finishRefresh();
                ApiResult<AfterSellServiceOrderListPageModel> apiResult = response.body();
                // body() is null for non-2xx responses
                if (apiResult == null) {
                    onFailure(call, new Exception(response.message()));
                    return;
                }
                if (apiResult.success) {
                    List<AfterSellServiceOrderModel> datas = apiResult.result.getRecords();
                    if (datas != null) {
                        // setNewData replaces every row, dropping pages added by loadMore; a null
                        // record list leaves the old rows in place.
                        adapter.setNewData(datas);
                    }
                } else {
                    ToastUtils.showLong(apiResult.message);
                }
            }
        }) {
            @Override
            public Call<ApiResult<AfterSellServiceOrderListPageModel>> createCall() {
                return ApiClient.get().appNetService().getAfterSellServerOrderListByType(orderStatus, page, PAGE_SIZE);
            }
        }.show();
    }
}
