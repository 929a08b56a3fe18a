/*
 * Shows a shop's VIP members in a pull-to-refresh list that loads six records per request. init
 * wires the back button, the refresh and load-more gestures, and an adapter with an empty-state
 * view, then loads the first page. refreshData resets the page field to 1 and replaces the list.
 * loadNextPage asks for the page after it and appends the records. Both send their request through
 * ApiRequestDialog, whose success callback closes both refresh indicators before it looks at the
 * result.
 */
package com.teldalio.kid.market.app.activity.shop;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.VipListAdapter;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.teldalio.kid.market.app.R;
import com.teldalio.kid.market.app.api.ApiResult;
import com.teldalio.kid.market.app.base.BaseActivity;
import com.teldalio.kid.market.app.entity.ShopVipCustomerInfo;

import java.util.List;

import com.teldalio.kid.market.app.api.PageData;

import app.remote.ApiClient;

import app.util.ApiRequestDialog;

import retrofit2.Call;

public class MyShopVipListActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.rv_vip_list)
    public RecyclerView rvVipList;
    @BindView(R.id.srl_vip_list_refresh)
    public SmartRefreshLayout srlVipListRefresh;

    /**
     * Holds the rows on screen: refreshData replaces its data with setNewData and loadNextPage
     * appends with addData.
     */
    public VipListAdapter adapter;
    /**
     * One-based page index; refreshData resets it to 1 and loadNextPage increments it once the
     * next page arrives.
     */
    public int page = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_shop_vip_list;
    }

    /**
     * Reads the bound view fields, so it relies on the views being bound before it is called.
     */
    @Override
    public void init(@Nullable Bundle savedInstanceState) {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        srlVipListRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                refreshData();
            }
        });
        srlVipListRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                loadNextPage();
            }
        });

        adapter = new VipListAdapter();
        rvVipList.setLayoutManager(new LinearLayoutManager(this));
        rvVipList.setAdapter(adapter);
        // The adapter shows this view in place of rows whenever it holds no records.
        View emptyView = initEmptyView(rvVipList, R.drawable.bg_empty_collect, "暂无会员", "还没有会员，快去店铺分享吧~", true);
        adapter.setEmptyView(emptyView);

        //加载会员数据
        refreshData();
    }

    private void refreshData() {
        // Reset before the request is built, because createCall reads page when the call is made;
        // for example, after loads up to page 3 a pull to refresh asks for page 1, and the next
        // load-more asks for page 2.
        page = 1;
        new ApiRequestDialog<ApiResult<PageData<ShopVipCustomerInfo>>>(this, new ApiRequestDialog.ApiCallback<PageData<ShopVipCustomerInfo>>() {
            @Override
            public void success(ApiResult<PageData<ShopVipCustomerInfo>> result) {
                // Both indicators are closed whatever the result, so neither gesture stays
                // spinning once an answer comes back.
                srlVipListRefresh.finishRefresh();
                srlVipListRefresh.finishLoadMore();
                // On success the first page replaces the whole list; otherwise the server's
                // message is shown and the current rows stay.
                if (result.success) {
                    List<ShopVipCustomerInfo> list = result.result.records;
                    adapter.setNewData(list);
                } else {
                    ToastUtils.showLong(result.message);
                }
            }
        }) {
            @Override
            public Call<ApiResult<PageData<ShopVipCustomerInfo>>> createCall() {
                // Page size is fixed at six, matching the request in loadNextPage.
                Call<ApiResult<PageData<ShopVipCustomerInfo>>> call = ApiClient.get().appNetService().getVipMemberList(page, 6);
                return call;
            }
        }.show();
    }

    private void loadNextPage() {
        // page is advanced only when the next page arrives, so a failed load more asks for the
        // same page again.
        new ApiRequestDialog<ApiResult<PageData<ShopVipCustomerInfo>>>(this, new ApiRequestDialog.ApiCallback<PageData<ShopVipCustomerInfo>>() {
            @Override
            public void success(ApiResult<PageData<ShopVipCustomerInfo>> result) {
                srlVipListRefresh.finishRefresh();
                srlVipListRefresh.finishLoadMore();
                if (result.success) {
                    // For example, with page 1 shown the request asks for page 2, and only this
                    // success sets page to 2, so the next load-more asks for 3.
                    page++;
                    List<ShopVipCustomerInfo> list = result.result.records;
                    adapter.addData(list);
                } else {
                    ToastUtils.showLong(result.message);
                }
            }

            // A transport failure skips success, so the load-more indicator is closed here after
            // the base handling runs.
            @Override
            public void onFailure(Call<ApiResult<PageData<ShopVipCustomerInfo>>> call, Throwable t) {
                super.onFailure(call, t);
                srlVipListRefresh.finishLoadMore();
            }
        }) {
            @Override
            public Call<ApiResult<PageData<ShopVipCustomerInfo>>> createCall() {
                // Asks for the following page without changing page, which moves only in the
                // success callback.
                Call<ApiResult<PageData<ShopVipCustomerInfo>>> call = ApiClient.get().appNetService().getVipMemberList(page + 1, 6);
                return call;
            }
        }.show();
    }

    /**
     * Opens the screen with no extras, so it always starts from page 1 in init.
     */
    public static void startIntent(Context context) {
        Intent intent = new Intent(context, MyShopVipListActivity.class);
        context.startActivity(intent);
    }

}
