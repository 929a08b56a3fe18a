/*
 * Shows the user's sales orders as a list that grows page by page as the user scrolls. init builds
 * the adapter over the saleList field, wires the load-more listener and requests page 1.
 * getUserSaleList keeps one request in flight and hands each non-empty page to refreshList.
 * pageIndex is shared by the listener and both callbacks: it is advanced before a request and
 * rolled back if that request fails.
 */
package com.teldalio.kid.market.app.activity.shop;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import app.remote.ApiClient;

import com.flyco.roundview.RoundTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.teldalio.kid.market.app.R;
import com.teldalio.kid.market.app.api.ApiResult;
import com.teldalio.kid.market.app.base.BaseActivity;
import com.teldalio.kid.market.app.entity.UserSaleModel;
import com.teldalio.kid.market.app.entity.UserSalePageModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import java.util.ArrayList;
import java.util.List;

import com.blankj.utilcode.util.ToastUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import app.util.ColorUtils;

/**
 * description: 销售订单
 */
public class SalesOrderActivity extends BaseActivity {

    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    public SmartRefreshLayout refreshLayout;

    //分页参数
    public int pageSize = 6;
    /**
     * pageIndex is the last requested page, counted from 1. pageSize above is not the request size
     * but the row count a run of full pages would reach (pageIndex times 6), and onLoadMore
     * compares it with the rows loaded.
     */
    public int pageIndex = 1;
    public int totalPages = 1;
    public int itemCount = 0;


    public BaseQuickAdapter<UserSaleModel, BaseViewHolder> adapter;


    /**
     * Kept so that a newer request or onDestroy can cancel the one in flight.
     */
    public Call<ApiResult<UserSalePageModel>> userSaleCall;


    //列表
    public List<UserSaleModel> saleList = new ArrayList<>();


    /**
     * Page 1 replaces the contents and resets the threshold to 6. Later pages append and raise it,
     * for example to 18 after page 3.
     */
    private void refreshList(List<UserSaleModel> list) {

        if (pageIndex == 1) {
            pageSize = 6;
            saleList.clear();
            saleList.addAll(list);
        } else {
            pageSize = pageIndex * 6;
            saleList.addAll(list);
            adapter.loadMoreComplete();
        }
        adapter.notifyDataSetChanged();
        itemCount = adapter.getItemCount();
    }


    private void initAdapter() {

        //1、列表初始化
        LinearLayoutManager tabLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(tabLayoutManager);
        // The adapter is given the saleList field itself, which is cleared and appended in place
        // rather than reassigned, so notifyDataSetChanged and getData() see the same rows.
        adapter = new BaseQuickAdapter<UserSaleModel, BaseViewHolder>(R.layout.item_sales_order, saleList) {


            @Override
            public void convert(BaseViewHolder helper, UserSaleModel goodShowModel) {

                helper.setText(R.id.tv_name, goodShowModel.getFUserName());
                helper.setText(R.id.tv_date_id_num, goodShowModel.getFCreateTime() + "   单号：" + goodShowModel.getFOrderCode() + "   " + goodShowModel.getFOrderNum() + "件");

                //状态（3：出货 4：签收）
                switch (goodShowModel.getFOrderStatus()) {

                    // Status 4 shows as received; 3 and any other value show as shipped.
                    case 3:
                        helper.setText(R.id.tv_status, "已发");
                        break;

                    case 4:
                        helper.setText(R.id.tv_status, "已收");
                        break;

                    default:
                        helper.setText(R.id.tv_status, "已发");
                        break;
                }

                RoundTextView itemTextView = helper.getView(R.id.tv_status);

                // The colour follows the label just set: received rows are grey, all others
                // yellow. Recycled rows are recoloured on both branches.
                if ("已收".equals(itemTextView.getText().toString().trim())) {
                    itemTextView.getDelegate().setBackgroundColor(ColorUtils.getColor(SalesOrderActivity.this, R.color.color_DDDDDD));
                } else {
                    itemTextView.getDelegate().setBackgroundColor(ColorUtils.getColor(SalesOrderActivity.this, R.color.color_FFCF07));
                }
            }
        };

        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);


    }


    public static void start(Context context) {

        Intent starter = new Intent(context, SalesOrderActivity.class);
        context.startActivity(starter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sales_order;
    }

    @Override
    public void init(@Nullable Bundle savedInstanceState) {

        //1、Toolbar
        initToolbar();
        setTitle("销售订单");
        //初始化适配器
        initAdapter();

        // Pull-down refresh is off. If a refresh does fire, onRefresh restarts from page 1, which
        // replaces the list.
        refreshLayout.setEnableRefresh(false);

        refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {


            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // The animation ends on a fixed timer, not when the response arrives.
                refreshlayout.finishRefresh(1500);
                pageIndex = 1;
                getUserSaleList(pageIndex);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

                // Another page is requested only while every page so far came back full. With 6
                // rows after page 1 the threshold of 6 is met and page 2 is fetched. If page 2
                // brings 4 rows, 10 is below 12 and paging ends.
                if (adapter.getData().size() >= pageSize) {
                    pageIndex++;
                    refreshLayout.finishLoadMore(1000);
                    getUserSaleList(pageIndex);
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                    adapter.loadMoreEnd();
                }
            }

        });


        pageIndex = 1;
        getUserSaleList(pageIndex);

    }


    /**
     * 获取销售订单列表
     */
    public void getUserSaleList(int pageNumber) {

        // Only the latest request updates the list. Retrofit still reports a cancelled call to
        // onFailure, where isCanceled stops it from touching the counter.
        if (userSaleCall != null && !userSaleCall.isCanceled()) {
            userSaleCall.cancel();
        }
        // The server is always asked for 6 rows, the same step used for pageSize.
        userSaleCall = ApiClient.get().appNetService().getUserSaleList(pageNumber, 6);
        userSaleCall.enqueue(new Callback<ApiResult<UserSalePageModel>>() {
            @Override
            public void onFailure(Call<ApiResult<UserSalePageModel>> call, Throwable t) {
                // Undoes the increment from onLoadMore so the next load-more retries the same
                // page. Page 1 is never decremented, and the counter is left alone if it has
                // already moved on.
                if (!call.isCanceled() && pageNumber > 1 && pageIndex == pageNumber) {
                    pageIndex--;
                }
                ToastUtils.showShort(R.string.toast_system_error);
            }

            @Override
            public void onResponse(Call<ApiResult<UserSalePageModel>> call, Response<ApiResult<UserSalePageModel>> response) {
                // A null body leaves the list and the counters unchanged.
                ApiResult<UserSalePageModel> apiResult = response.body();
                if (apiResult != null) {
                    if (apiResult.success) {
                        UserSalePageModel pageModel = apiResult.result;
                        if (pageModel == null) {
                            return;
                        }

                        totalPages = pageModel.pages;

                        //列表设置
                        List<UserSaleModel> saleList = pageModel.records;
                        // This local saleList shadows the field, which is why the empty branch
                        // names SalesOrderActivity.this.saleList.
                        if (saleList != null && saleList.size() > 0) {
                            refreshList(saleList);
                        } else {

                            // An empty page 1 empties the list, while an empty later page ends
                            // paging.
                            if (pageIndex == 1) {
                                SalesOrderActivity.this.saleList.clear();
                                adapter.notifyDataSetChanged();
                            } else {
                                adapter.loadMoreEnd();
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            }

                        }
                    } else {

                        // A server-side failure ends paging, and on page 1 it also empties the
                        // list. Here saleList is the field.
                        if (adapter != null) {
                            adapter.loadMoreEnd();
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }

                        if (pageIndex == 1) {

                            if (saleList != null) {

                                saleList.clear();
                                adapter.notifyDataSetChanged();
                            }

                        }

                    }
                }
            }
        });
    }


    @Override
    public void onDestroy() {

        // Stops a pending response from updating the list after teardown.
        if (userSaleCall != null && !userSaleCall.isCanceled()) {
            userSaleCall.cancel();
        }

        super.onDestroy();
    }
}
