/*
 * Shows the shipment-tracking entries for one order in a pull-to-refresh list and opens a detail
 * screen for a tapped entry. startIntent packs the order id and code into the intent. init reads
 * both back, builds the adapter with the code, hooks the refresh gesture and item taps, then makes
 * the first request. requestExpressList fetches entries for the order id through ApiRequestDialog
 * and either replaces the adapter's rows or reports an empty list, a server message or a failure
 * as a long toast.
 */
package com.teldalio.kid.market.app.activity.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.remote.ApiClient;
import app.util.ApiRequestDialog;
import app.util.DpUtils;
import app.cart.decoration.LeftRightBottomSpaceDecoration;
import app.order.adapter.ExpressListAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.teldalio.kid.market.app.R;
import com.teldalio.kid.market.app.api.ApiResult;
import com.teldalio.kid.market.app.base.BaseActivity;
import com.teldalio.kid.market.app.entity.ExpressListModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import com.blankj.utilcode.util.ToastUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * 物流跟踪列表
 */
public class OrderExpressListAcvivity extends BaseActivity {

    /**
     * Extra keys are shared by startIntent() and init(); both must use the same strings or the
     * values read back are null.
     */
    public static final String EXTRA_ORDER_ID = "ORDERID";
    public static final String EXTRA_ORDER_CODE = "ORDER_CODE";
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.rv_express_history)
    public RecyclerView rvExpressHistory;
    @BindView(R.id.srl_express_history_list_refreshlayout)
    public SmartRefreshLayout srlExpressHistoryListRefreshlayout;
    /**
     * Created once in init; the request callback replaces its whole list on each non-empty
     * success.
     */
    public ExpressListAdapter adapter;
    public String orderCode;

    /**
     * The initial load and every pull-to-refresh both land here with the same order id, and each
     * call builds a new request.
     */
    private void requestExpressList(String orderId) {
        new ApiRequestDialog<ApiResult<List<ExpressListModel>>>(this, new Callback<ApiResult<List<ExpressListModel>>>() {
            @Override
            public void onResponse(Call<ApiResult<List<ExpressListModel>>> call, Response<ApiResult<List<ExpressListModel>>> response) {
                // The spinner stops on every server response, success or error, and on failure.
                srlExpressHistoryListRefreshlayout.finishRefresh();
                ApiResult<List<ExpressListModel>> apiResult = response.body();
                // A response with no body leaves the current rows as they are.
                if (apiResult == null) {
                    return;
                }
                if (apiResult.success) {
                    final List<ExpressListModel> modelList = apiResult.result;
                    // An empty result keeps whatever rows the adapter already shows, so a refresh
                    // that returns nothing leaves the previous entries visible.
                    if (modelList.size() == 0) {
                        ToastUtils.showLong("没有快递信息");
                        return;
                    }
                    // setNewData replaces the rows rather than appending, so repeated refreshes do
                    // not duplicate entries.
                    adapter.setNewData(modelList);
                } else {
                    // The server's message is shown as is, and the list stays unchanged.
                    ToastUtils.showLong(apiResult.message);
                }
            }

            @Override
            public void onFailure(Call<ApiResult<List<ExpressListModel>>> call, Throwable t) {
                srlExpressHistoryListRefreshlayout.finishRefresh();
                // A transport failure reports the throwable's message and keeps the current rows.
                ToastUtils.showLong(t.getMessage());
            }
        }) {
            @Override
            public Call<ApiResult<List<ExpressListModel>>> createCall() {
                return ApiClient.get().appNetService().getOrderSendDeliverydList(orderId);
            }
        }.show();
    }

    /**
     * Open this screen only through here so both extras are set; init() reads the extras bundle
     * directly and fails without them.
     */
    public static void startIntent(Context context, String orderId, String orderCode) {
        Intent intent = new Intent(context, OrderExpressListAcvivity.class);
        intent.putExtra(EXTRA_ORDER_ID, orderId);
        intent.putExtra(EXTRA_ORDER_CODE, orderCode);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_express_list_layout;
    }

    @Override
    public void init(@Nullable Bundle savedInstanceState) {

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // orderId is final so the refresh listener can capture it, and every refresh reuses this
        // value.
        final String orderId = getIntent().getExtras().getString(EXTRA_ORDER_ID);
        orderCode = getIntent().getExtras().getString(EXTRA_ORDER_CODE);

        // Load-more is off because each successful response replaces the whole list through
        // setNewData.
        srlExpressHistoryListRefreshlayout.setEnableLoadMore(false);
        srlExpressHistoryListRefreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                requestExpressList(orderId);
            }
        });
        // The adapter takes orderCode at construction, so orderCode has to be read from the intent
        // before this line.
        adapter = new ExpressListAdapter(orderCode);

        rvExpressHistory.setAdapter(adapter);
        rvExpressHistory.setLayoutManager(new LinearLayoutManager(this));
        LeftRightBottomSpaceDecoration itemDecoration = new LeftRightBottomSpaceDecoration(DpUtils.
                dipToPixel(this, 10.0F));
        rvExpressHistory.addItemDecoration(itemDecoration);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The cast holds because rows only ever come from setNewData with ExpressListModel
                // lists.
                ExpressListModel contentItem = (ExpressListModel) adapter.getItem(position);
                // The detail screen gets the tapped entry's own delivery id and order id from the
                // model, not the orderId from the intent.
                DeliveredOrderDetailActivity.startIntent(OrderExpressListAcvivity.this, contentItem.getDeliverydId(), contentItem.getOrderId());
            }
        });
        // The first load runs last, after the adapter and refresh listener exist, because the
        // response callback writes into the adapter and stops the refresh layout.
        requestExpressList(orderId);
    }
}
