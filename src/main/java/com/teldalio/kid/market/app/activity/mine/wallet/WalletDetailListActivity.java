/*
 * Shows the wallet transaction history as a paged list. init requests the first page, and a
 * load-more listener asks for each further page only while every page so far came back full.
 * getAllBalance keeps at most one request in flight through balanceCall, which its callbacks
 * clear. Replies pass through updateList, which replaces the list on page 1 and appends on later
 * pages. dataList is the adapter's backing list, so changes to it appear after
 * notifyDataSetChanged. Pull-to-refresh is switched off, which leaves load-more as the only fetch
 * the user can trigger.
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

import app.event.CartEvent;

import java.util.ArrayList;
import java.util.List;

import app.remote.ApiClient;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.util.ActivityStack;
import app.util.MoneyFormat;

public class WalletDetailListActivity extends BaseActivity {
    @BindView(R.id.refresh_layout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view)
    public RecyclerView mRecyclerView;

    /**
     * Backing list handed to the adapter when it is built. This class only clears it and appends
     * to it, so the adapter always sees the same list object.
     */
    public List<MyWalletModel> dataList = new ArrayList<>();
    public BaseQuickAdapter<MyWalletModel, BaseViewHolder> adapter;

    /**
     * Holds the pending page request, or null once its reply or failure has arrived. onLoadMore
     * reads null as free to ask for the next page.
     */
    public Call<ApiResult<MyWalletPageModel>> balanceCall;

    /**
     * The list size must reach this threshold before another page is requested. updateList sets it
     * to page × 6, the item count that full pages up to the current one would give.
     */
    public int pageSize = 6;
    /**
     * Page most recently requested, counted from 1. onLoadMore raises it before the request, and
     * onFailure lowers it again if the request fails.
     */
    public int page = 1;
    public int totalPages = 1;
    public int itemCount = 0;

    public static void start(Context context) {
        Intent intent = new Intent(context, WalletDetailListActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void init(@Nullable Bundle savedInstanceState) {
        ActivityStack.addActivity(this, "WalletDetailListActivity");
        initToolbar();
        setTitle("钱包明细");
        initRecyclerView();
        // With pull-to-refresh off, the load-more branch of the listener below is the one the user
        // triggers.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resets to the first page, so updateList replaces the list rather than appending
                // to it.
                refreshLayout.finishRefresh(1500);
                page = 1;
                getAllBalance(page);
            }

            @Override
            public void onLoadMore(@NonNull final RefreshLayout refreshLayout) {
                // A page request is still pending; its reply decides what comes next.
                if (balanceCall != null) {
                    refreshLayout.finishLoadMore();
                    return;
                }
                // Example: page 2 arrived with 6 items, so the list holds 12 and pageSize is 12,
                // and page 3 is requested. Had page 2 brought only 4 items, 10 < 12 and loading
                // stops with no more data.
                if (adapter.getData().size() >= pageSize) {
                    page++;
                    refreshLayout.finishLoadMore(1000);
                    getAllBalance(page);
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                    adapter.loadMoreEnd();
                }
            }
        });

        // The first page loads on open. While the list is empty, the adapter shows the empty view
        // set in initRecyclerView.
        page = 1;
        getAllBalance(page);
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);

        adapter = new BaseQuickAdapter<MyWalletModel, BaseViewHolder>(R.layout.item_wallet_detail, dataList) {
            @Override
            public void convert(BaseViewHolder helper, MyWalletModel item) {
                // Types 1 to 4 choose the row label; any other value sets no label here.
                switch (item.getfType()) {
                    case 1: //店铺收入
                        helper.setText(R.id.tv_name, "店铺收入");
                        break;
                    case 2: //提现
                        helper.setText(R.id.tv_name, "提现");
                        break;
                    case 3: //充值
                        helper.setText(R.id.tv_name, "充值");
                        break;
                    case 4: //发布
                        helper.setText(R.id.tv_name, "发布");
                        break;
                }

                helper.setText(R.id.tv_date, item.getFCreateTime());
                Double tXSumaount = item.getFAmount();
                // An fIsIn of -1 marks money going out. The sign is written by hand and Math.abs
                // drops any minus stored in the amount, so -25 shows as "-" and 25 rather than two
                // minus signs. Every other fIsIn value gets "+".
                if (item.getfIsIn() == -1) {
                    helper.setText(R.id.tv_price, "-" + getString(R.string.app_money_mark) + " " + MoneyFormat.doubleProcess(Math.abs(tXSumaount)));
                } else {
                    helper.setText(R.id.tv_price, "+" + getString(R.string.app_money_mark) + " " + MoneyFormat.doubleProcess(tXSumaount));
                }
            }
        };

        // The empty-state button clears the whole activity stack and posts CartEvent(0) for any
        // subscriber.
        View emptyView = initEmptyView(mRecyclerView, R.drawable.bg_empty_collect, "暂无明细", "", "去逛逛", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityStack.removeAllActivity();
                EventBus.getDefault().post(new CartEvent(0));
            }
        });
        adapter.setEmptyView(emptyView);

        mRecyclerView.setAdapter(adapter);
    }

    /**
     * 获取余额
     */
    public void getAllBalance(int page) {
        // The old call is cancelled before balanceCall is replaced. Its late callbacks then see
        // call != balanceCall and leave the new request's slot alone.
        if (balanceCall != null && !balanceCall.isCanceled()) {
            balanceCall.cancel();
        }
        // Asks for 6 records per page, the same step updateList uses for pageSize.
        balanceCall = ApiClient.get().appNetService().getAllBalance(page, 6);
        balanceCall.enqueue(new Callback<ApiResult<MyWalletPageModel>>() {
            @Override
            public void onResponse(Call<ApiResult<MyWalletPageModel>> call, Response<ApiResult<MyWalletPageModel>> response) {
                // Clears the in-flight marker only when this is still the current request, which
                // lets onLoadMore start the next page.
                if (call == balanceCall) {
                    balanceCall = null;
                }
                ApiResult<MyWalletPageModel> result = response.body();
                if (result != null) {
                    if (result.success) {
                        MyWalletPageModel pageData = result.result;
                        // A success with no page body changes nothing on screen.
                        if (pageData == null) {
                            return;
                        }
                        totalPages = pageData.pages;
                        List<MyWalletModel> records = pageData.records;

                        if (records != null && records.size() > 0) {
                            updateList(records);
                        } else {
                            // An empty first page clears the list so the empty view appears. An
                            // empty later page means the end has been reached.
                            if (WalletDetailListActivity.this.page == 1) {
                                //没有数据了
                                dataList.clear();
                                adapter.notifyDataSetChanged();
                            } else {
                                adapter.loadMoreEnd();
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        }
                    } else {
                        // A reply marked unsuccessful stops load-more; on page 1 it also empties
                        // the list.
                        if (adapter != null) {
                            adapter.loadMoreEnd();
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                        if (WalletDetailListActivity.this.page == 1) {
                            // 清空数据集
                            if (dataList != null) {
                                dataList.clear();
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ApiResult<MyWalletPageModel>> call, Throwable t) {
                if (call == balanceCall) {
                    balanceCall = null;
                }
                // A load-more that failed without being cancelled rolls page back, so the next
                // attempt asks for the same page. A cancelled call was replaced by a newer
                // request, which already owns page.
                if (!call.isCanceled() && WalletDetailListActivity.this.page > 1) {
                    WalletDetailListActivity.this.page--;
                }
            }
        });
    }


    private void updateList(List<MyWalletModel> items) {
        // Page 1 replaces the list and resets the threshold to 6. Later pages append and raise it
        // to page × 6, for example 18 after page 3.
        if (page == 1) {
            pageSize = 6;
            //刷新
            dataList.clear();
            dataList.addAll(items);
        } else {
            pageSize = page * 6;
            //加载
            dataList.addAll(items);
            // Marks the adapter's current load-more as finished.
            adapter.loadMoreComplete();
        }
        adapter.notifyDataSetChanged();
        itemCount = adapter.getItemCount();

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_wallet_detail_list;
    }

    @Override
    public void onDestroy() {
        // A cancelled call delivers no reply to onResponse, which would otherwise touch the
        // adapter and refresh layout after the activity is gone.
        if (balanceCall != null && !balanceCall.isCanceled()) {
            balanceCall.cancel();
        }
        super.onDestroy();
    }
}
