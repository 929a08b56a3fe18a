/*
 * Shows the user's withdrawal records as a paged list that grows as the user scrolls to the
 * bottom. init builds the adapter over the shared records list, wires the load-more listener and
 * requests page 1. getAllWithDrewList fetches a page of 6 rows with Retrofit, and on success
 * refreshRecords appends it, or replaces everything for page 1, and updates pageSize. pageCall
 * holds the one pending request: onLoadMore does nothing while it is set, and each callback clears
 * it only when the reply belongs to it. pageNum is bumped before a request and rolled back on a
 * failed or bodiless reply, so the same page is retried.
 */
package com.teldalio.kid.market.app.activity.mine.wallet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.teldalio.kid.market.app.R;
import com.teldalio.kid.market.app.api.ApiResult;
import com.teldalio.kid.market.app.base.BaseActivity;
import com.teldalio.kid.market.app.entity.MyWalletModel;
import com.teldalio.kid.market.app.entity.MyWalletPageModel;

import java.util.ArrayList;
import java.util.List;

import app.remote.ApiClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.util.ActivityStack;
import app.util.MoneyFormat;

public class TXListActivity extends BaseActivity {


    @BindView(R.id.refresh_layout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view)
    public RecyclerView mRecyclerView;
    public BaseQuickAdapter<MyWalletModel, BaseViewHolder> adapter;
    /**
     * Backing list handed to the adapter in setupAdapter; it is changed in place and followed by
     * notifyDataSetChanged, never reassigned.
     */
    public List<MyWalletModel> records = new ArrayList<>();
    public Call<ApiResult<MyWalletPageModel>> pageCall;
    /**
     * Grows as pageNum * 6 with each appended page, so it equals the item count only when every
     * loaded page was full.
     */
    public int pageSize = 6; //已加载条目达到此数量才请求下一页
    public int pageNum = 1;  //当前页
    public int totalPages = 1;
    public int itemCount = 0;  //当前List长度

    /**
     * Page 1 replaces the list; later pages append and end the adapter's load-more state. Example:
     * page 1 brings 6 items, so pageSize is 6. Page 2 brings 4, so pageSize becomes 12 while the
     * list holds 10. The next onLoadMore sees 10 < 12 and reports no more data.
     */
    private void refreshRecords(List<MyWalletModel> newData) {
        if (pageNum == 1) {
            pageSize = 6;
            records.clear();
            records.addAll(newData);
        } else {
            pageSize = pageNum * 6;
            records.addAll(newData);
            adapter.loadMoreComplete();
        }
        adapter.notifyDataSetChanged();
        itemCount = adapter.getItemCount();
    }

    private void setupAdapter() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);
        adapter = new BaseQuickAdapter<MyWalletModel, BaseViewHolder>(R.layout.item_wallet_tx_list, records) {
            @Override
            public void convert(BaseViewHolder helper, MyWalletModel item) {
                String fOrderNo = item.getFSerialCode();
                helper.setText(R.id.tv_name, item.getFCreateTime());
                helper.setText(R.id.tv_lsh, fOrderNo);
                String fIsCheck = item.getFIsCheck();
                // Only "1" shows the success text; "0", null and any other value all show the
                // under-review text.
                if ("1".equals(fIsCheck)) {
                    helper.setText(R.id.tv_status, "提现成功");
                } else if ("0".equals(fIsCheck)) {
                    helper.setText(R.id.tv_status, "审核中");
                } else {
                    helper.setText(R.id.tv_status, "审核中");
                }
                Double fAmount = item.getFAmount();
                helper.setText(R.id.tv_price, getString(R.string.app_money_mark) + MoneyFormat.doubleProcess(fAmount));
            }
        };
        // The adapter shows this view in place of rows while records is empty, e.g. after page 1
        // comes back with no rows.
        View emptyView = initEmptyView(mRecyclerView, R.drawable.bg_empty_withdrawal, "暂无提现记录", "", true);
        adapter.setEmptyView(emptyView);
        mRecyclerView.setAdapter(adapter);
    }

    public static void start(Context context) {
        Intent starter = new Intent(context, TXListActivity.class);
        context.startActivity(starter);
    }

    @Override
    public void init(@Nullable Bundle savedInstanceState) {
        ActivityStack.addActivity(this, "TXListActivity");
        initToolbar();
        setTitle("提现记录");
        setupAdapter();
        // Pull-to-refresh is switched off, so the list only grows through load-more; onRefresh
        // below would reset to page 1.
        refreshLayout.setEnableRefresh(false);//禁用刷新
        refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // A page request is still pending; its reply decides what comes next.
                if (pageCall != null) {
                    refreshLayout.finishLoadMore();
                    return;
                }
                // A further page is requested only when the list has reached the size of all full
                // pages so far; a short last page means the server had nothing more.
                if (adapter.getData().size() >= pageSize) {
                    // pageNum is advanced before the call; the callbacks decrement it again if the
                    // request fails, so the next scroll retries that page.
                    pageNum++;
                    // Closes the footer after 1000 ms whatever the reply is; the request itself
                    // keeps running.
                    refreshLayout.finishLoadMore(1000);
                    getAllWithDrewList(pageNum);
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                    adapter.loadMoreEnd();
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshLayout.finishRefresh(1500);
                pageNum = 1;
                getAllWithDrewList(pageNum);
            }
        });
        pageNum = 1;
        getAllWithDrewList(pageNum);
        return;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_wallet_detail_list;
    }


    /**
     * 提现记录
     *
     * @param page 页码
     */
    public void getAllWithDrewList(int page) {
        // Only one page request is in flight. A cancelled Retrofit call reports through onFailure,
        // which ignores calls other than pageCall, so an older reply cannot append out of order.
        if (pageCall != null && !pageCall.isCanceled()) {
            pageCall.cancel();
        }
        // Always asks for 6 rows, matching the multiplier used for pageSize in refreshRecords.
        pageCall = ApiClient.get().appNetService().getAllWithDrewList(page, 6);
        pageCall.enqueue(new Callback<ApiResult<MyWalletPageModel>>() {
            @Override
            public void onResponse(Call<ApiResult<MyWalletPageModel>> call, Response<ApiResult<MyWalletPageModel>> response) {
                // Clears the pending marker only for the current request, so onLoadMore can ask
                // again.
                if (call == pageCall) {
                    pageCall = null;
                }
                ApiResult<MyWalletPageModel> body = response.body();
                // A reply with no body, e.g. an HTTP error, rolls pageNum back so the same page is
                // requested next time.
                if (body == null && pageNum > 1) {
                    pageNum--;
                }
                if (body != null) {
                    if (body.success) {
                        MyWalletPageModel data1 = body.result;
                        // A null result returns with the list unchanged and pageNum still
                        // advanced.
                        if (data1 == null) {
                            return;
                        }
                        totalPages = data1.pages;
                        List<MyWalletModel> dataRecords = data1.records;
                        if (dataRecords != null && dataRecords.size() > 0) {
                            refreshRecords(dataRecords);
                        } else if (pageNum == 1) {
                            records.clear();
                            adapter.notifyDataSetChanged();
                        } else {
                            adapter.loadMoreEnd();
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    } else {
                        // An unsuccessful result stops further load-more; on page 1 the list is
                        // also emptied.
                        if (adapter != null) {
                            adapter.loadMoreEnd();
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                        if (pageNum == 1) {
                            if (records != null) {
                                records.clear();
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ApiResult<MyWalletPageModel>> call, Throwable throwable) {
                if (call == pageCall) {
                    pageCall = null;
                    // Rolls back the page number so a later scroll repeats the failed page; calls
                    // that have been replaced skip this.
                    if (pageNum > 1) {
                        pageNum--;
                    }
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        // Cancelling makes Retrofit report the pending call through onFailure, where it only
        // clears pageCall and the page counter.
        if (pageCall != null && !pageCall.isCanceled()) {
            pageCall.cancel();
        }
        super.onDestroy();
    }


}
