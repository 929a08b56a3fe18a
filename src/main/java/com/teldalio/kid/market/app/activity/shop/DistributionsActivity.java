/*
 * Shows distribution orders for one year-month in a list that can be pulled to refresh or scrolled
 * to load more. init wires the toolbar, the month label and both pull gestures, attaches the
 * adapter with an empty view, sets the month to the current one and loads page 1. refresh and
 * loadMore both ask for pages of six orders filtered by yearMonth. refresh resets page to 1 and
 * replaces the rows, while loadMore appends the next page. Picking a month in the popup rewrites
 * yearMonth and reloads from page 1, so page and yearMonth together decide which slice is shown.
 */
package com.teldalio.kid.market.app.activity.shop;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.DistributionOrderAdapter;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.teldalio.kid.market.app.R;
import com.teldalio.kid.market.app.api.ApiResult;
import com.teldalio.kid.market.app.base.BaseActivity;
import com.teldalio.kid.market.app.entity.IDistributionOrder;
import com.teldalio.kid.market.app.entity.imp.DistributionOrder;

import app.cart.decoration.LeftRightBottomSpaceDecoration;

import java.util.ArrayList;
import java.util.List;

import com.orhanobut.logger.Logger;

import com.teldalio.kid.market.app.api.PageData;

import app.remote.ApiClient;

import retrofit2.Call;

import app.util.ApiRequestDialog;
import app.util.DatePickerUtils;
import app.util.DateUtils;
import app.util.DpUtils;

public class DistributionsActivity extends BaseActivity {
    /**
     * The last page loaded into the adapter. refresh sets it back to 1, and loadMore raises it
     * only after a non-null page comes back.
     */
    public int page = 1;
    /**
     * Set once in init to the current year and month, and used only as the picker's starting
     * position.
     */
    public int year;
    public int month;
    /**
     * The month filter sent with every list request, written as a four-digit year followed by a
     * two-digit month.
     */
    public String yearMonth;
    public DistributionOrderAdapter adapter;
    @BindView(R.id.srl_refresh_distribution_orders)
    public SmartRefreshLayout refreshLayout;

    @Override
    public int getLayoutId() {
        return R.layout.activity_distributions;
    }

    @BindView(R.id.rv_distribution_order_list)
    public RecyclerView recyclerView;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;

    @BindView(R.id.tv_choose_distribution_order_time)
    public TextView chooseMonth;


    public static void startIntent(Context context) {

        Intent intent = new Intent(context, DistributionsActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void init(@Nullable Bundle savedInstanceState) {
        toolbar.setNavigationOnClickListener(view -> finish());
        chooseMonth.setOnClickListener(view -> {
            showMonthChoosePopup();
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // finishRefresh(2000) closes the pull indicator after 2000 ms, whether or not the
                // request has finished.
                refreshLayout.finishRefresh(2000);
                refresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The load-more footer closes on the same fixed 2000 ms delay.
                refreshLayout.finishLoadMore(2000);
                loadMore();
            }
        });


        adapter = new DistributionOrderAdapter();
        // The empty view is attached to the adapter, so it appears when no orders are loaded, for
        // example after a refresh that returns no records.
        View emptyView = initEmptyView(recyclerView, R.drawable.bg_empty_collect, "暂无订单，快去分享店铺商品吧", "", true);
        adapter.setEmptyView(emptyView);


        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The 10 dp gap is converted to pixels for this screen's density.
        recyclerView.addItemDecoration(new LeftRightBottomSpaceDecoration(DpUtils.dipToPixel(this, 10)));
        recyclerView.setAdapter(adapter);
        year = DateUtils.getCurrentYear();
        month = DateUtils.getCurrentMonthInt();
        // %02d pads the month to two digits, so month 3 becomes "03". This matches the undashed
        // form that the picker produces.
        yearMonth = String.format("%d%02d", year, month);
        chooseMonth.setText(yearMonth);
        // The first load runs only after yearMonth is set, because the request reads it.
        refresh();
    }

    /**
     * Appends the next page of six orders for the current yearMonth. When the page comes back
     * null, page stays unchanged, so the next attempt asks for the same page again.
     */
    private void loadMore() {
        // The next page is sent with the request, and page is only advanced once that page arrives.
        final int nextPage = page + 1;
        new ApiRequestDialog<ApiResult<PageData<DistributionOrder>>>(this, new ApiRequestDialog.ApiCallback<PageData<DistributionOrder>>() {
            @Override
            public void success(ApiResult<PageData<DistributionOrder>> result) {

                PageData<DistributionOrder> pageData = result.result;
                if (pageData != null) {

                    page = nextPage;
                    List<DistributionOrder> orders = pageData.records;
                    // addData appends after the rows already shown instead of replacing them.
                    adapter.addData(orders);
                }
            }
        }) {
            @Override
            public Call<ApiResult<PageData<DistributionOrder>>> createCall() {
                return ApiClient.get().appNetService().getDistributionOrderList(nextPage, 6, yearMonth);
            }
        }.show();

    }

    /**
     * Reloads from page 1 and swaps the whole list. It runs at start, on pull-to-refresh and after
     * a month is picked.
     */
    private void refresh() {
        page = 1;
        new ApiRequestDialog<ApiResult<PageData<DistributionOrder>>>(this, new ApiRequestDialog.ApiCallback<PageData<DistributionOrder>>() {
            @Override
            public void success(ApiResult<PageData<DistributionOrder>> result) {

                PageData<DistributionOrder> pageData = result.result;
                if (pageData != null) {

                    List<DistributionOrder> orders = pageData.records;
                    // The records are copied into a list typed by IDistributionOrder, which is the
                    // element type this code passes to setNewData.
                    List<IDistributionOrder> temp = new ArrayList<>();
                    temp.addAll(orders);
                    adapter.setNewData(temp);
                }
            }
        }) {
            @Override
            public Call<ApiResult<PageData<DistributionOrder>>> createCall() {
                // page is 1 at this point, because refresh set it just before building the call.
                return ApiClient.get().appNetService().getDistributionOrderList(page, 6, yearMonth);
            }
        }.show();
    }

    /**
     * Opens the picker at the stored year and month. Only the full-date callback acts on a pick;
     * the year-only and month-only callbacks do nothing.
     */
    public void showMonthChoosePopup() {
        DatePickerUtils.onYearMonthDayPicker(this, year, month, new DatePickerUtils.DatePickerListener() {
            @Override
            public void datePickerYMD(String data) {
                Logger.i(data);
                DateUtils.getPreMonth(data);
                // Every dash is removed so the picked value takes the same undashed form as the
                // initial yearMonth. The year and month fields are not changed here, so the picker
                // always reopens at the month set in init.
                yearMonth = data.replaceAll("-", "");//年月
                chooseMonth.setText(yearMonth);
                // Reloading from page 1 keeps rows from the old month from mixing with pages of
                // the new one.
                refresh();
            }

            @Override
            public void datePickerY(String year) {

            }

            @Override
            public void datePickerM(String monthStr) {

            }
        });
    }
}
