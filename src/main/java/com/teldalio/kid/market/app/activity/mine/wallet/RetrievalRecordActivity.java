/*
 * Lists the user's monthly reward extraction records and lets the user extract a month that has
 * not been extracted yet. The list is fetched in one request by getUserReserveList, copied into
 * the shared records list that backs the adapter, and each row is drawn from its fReseveFlag state
 * (0, 1 or 2). An extract tap calls getReserveExtact, and a successful extraction reloads the
 * first page. Pull-to-refresh and a successful extraction both post WithdrawSuccessEvent so that
 * subscribers, such as RewardManageActivity's balance screen, reload too. initRecordList must run
 * before any load, because the response handlers use the adapter.
 */
package com.teldalio.kid.market.app.activity.mine.wallet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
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

import app.event.WithdrawSuccessEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import app.remote.ApiClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.util.ActivityStack;
import app.util.DateUtils;
import app.util.MoneyFormat;

public class RetrievalRecordActivity extends BaseActivity {
    @BindView(R.id.refresh_layout)
    public SmartRefreshLayout refreshLayout;
    /**
     * The adapter is given this exact list instance, so loads must change it in place
     * (clear/addAll) and then notify; assigning a new list here would leave the adapter showing
     * the old one.
     */
    public List<MyWalletModel> records = new ArrayList<>();
    public BaseQuickAdapter<MyWalletModel, BaseViewHolder> adapter;

    /**
     * Read by getUserReserveList to tell a first-page empty result, which clears the list, from a
     * later-page empty result, which ends load-more.
     */
    public int pageIndex = 1;
    public int pageSize = 6;
    public int totalPages;

    /**
     * Builds the RecyclerView, the row binder and the empty view; init calls this before
     * loadFirstPage so the adapter is not null when the first response arrives.
     */
    private void initRecordList() {
        RecyclerView mRecyclerView = findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        (adapter = new BaseQuickAdapter<MyWalletModel, BaseViewHolder>(R.layout.item_retrieval_record, records) {
            @Override
            public void convert(BaseViewHolder helper, final MyWalletModel item) {

                // The record time is parsed by position. In a yyyy-MM... string, characters 0–3
                // are the year and 5–6 are the month. Requiring a length over 7 keeps substring(5,
                // 7) in range.
                String month = item.getfRecordTime();
                if (!TextUtils.isEmpty(month) && month.length() > 7) {
                    String monthStr = month.substring(5, 7);
                    // Drops a leading zero so that "04" is shown as "4"; "10" does not start with
                    // 0 and is kept as it is.
                    if (monthStr.startsWith("0")) {
                        monthStr = monthStr.replace("0", "");
                    }
                    helper.setText(R.id.tv_name, month.substring(0, 4) + "年" + monthStr + "月");
                    helper.setText(R.id.tv_wtq_date, DateUtils.getMonthLastDay(month));
                }
                helper.setText(R.id.tv_wtq_price, "金额(元)：" + MoneyFormat.doubleProcess(item.getFAmount()));
                // Flag 0 shows the pending block with an active extract button, flag 1 shows the
                // pending block with the extraction code, and flag 2 shows the completed block.
                // Rows are recycled, so each case sets the visibility of both blocks again.
                switch (item.getfReseveFlag()) {
                    case 0:
                        helper.setGone(R.id.rl_wtq, true);
                        helper.setGone(R.id.tv_ytq_tqh_1, false);
                        helper.setGone(R.id.rl_ytq, false);
                        helper.setText(R.id.tv_wtq_tq, "提取");
                        helper.setText(R.id.tv_wtq_date, DateUtils.getMonthLastDay(month));
                        helper.setOnClickListener(R.id.tv_wtq_tq, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getReserveExtact(item.getfReserveID());
                            }
                        });
                        break;
                    case 1:
                        helper.setText(R.id.tv_wtq_tq, "提取中");
                        // Clears the listener a recycled flag-0 row may have left, so an
                        // in-progress row cannot start a second extraction.
                        helper.setOnClickListener(R.id.tv_wtq_tq, (View.OnClickListener) null);
                        helper.setGone(R.id.rl_wtq, true);
                        helper.setGone(R.id.tv_ytq_tqh_1, true);
                        helper.setGone(R.id.rl_ytq, false);
                        helper.setText(R.id.tv_ytq_tqh_1, "提取号：" + item.getfExtractCode());
                        helper.setText(R.id.tv_wtq_date, item.getFCreateTime());
                        break;
                    case 2:

                        // The net amount is the gross amount minus tax; for example, an amount of
                        // 100 with a tax of 20 shows 80 as the amount actually received.
                        String money = MoneyFormat.doubleProcess(item.getFAmount() - item.getfTaxAmount());
                        helper.setGone(R.id.rl_wtq, false);
                        helper.setGone(R.id.rl_ytq, true);
                        helper.setText(R.id.tv_ytq_date, "打款号：" + item.getfRemitCode());
                        helper.setText(R.id.tv_ytq_content, "本月累计申请提取" + MoneyFormat.doubleProcess(item.getFAmount()) + "元，" + "缴纳个税" + MoneyFormat.doubleProcess(item.getfTaxAmount()) + "元，" + "实际到账" + money + "元。");
                        helper.setText(R.id.tv_ytq_tqh, "提取号：" + item.getfExtractCode());
                        helper.setText(R.id.tv_ytq_tqh_date, item.getFCreateTime());
                        helper.setText(R.id.tv_ytq_price, "金额(元)：" + MoneyFormat.doubleProcess(item.getFAmount()));
                        break;
                }


            }
        }).setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });

        mRecyclerView.setNestedScrollingEnabled(false);

        // Shown by the adapter whenever records is empty, including after a load that clears the
        // list.
        View emptyView = initEmptyView(mRecyclerView, R.drawable.bg_empty_withdrawal, "暂无提取记录", "", true);
        adapter.setEmptyView(emptyView);

        mRecyclerView.setAdapter(adapter);

    }


    /**
     * Resetting pageIndex to 1 makes an empty or unsuccessful response clear the list instead of
     * only ending load-more.
     */
    private void loadFirstPage() {
        pageIndex = 1;
        getUserReserveList(1);


    }

    public static void start(Context context) {
        Intent intent = new Intent(context, RetrievalRecordActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void init(@Nullable Bundle savedInstanceState) {
        ActivityStack.addActivity(this, "RetrievalRecordActivity");
        initToolbar();
        setTitle("提取记录");

        // Load-more is off because getUserReserveList asks for up to 5000 records in one request,
        // so all records arrive in a single page.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The header closes after 1500 ms whether or not the reload has finished.
                refreshLayout.finishRefresh(1500);
                loadFirstPage();
                // Lets subscribers reload their balances along with this list.
                EventBus.getDefault().post(new WithdrawSuccessEvent(""));
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            }
        });
        // Must come before loadFirstPage: the response handler calls
        // adapter.notifyDataSetChanged().
        initRecordList();
        loadFirstPage();

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_retrieval_record_list;
    }

    /**
     * Asks the server to extract the record with this id. On success the list is reloaded to show
     * the new state and WithdrawSuccessEvent is posted. A server refusal is shown as a toast. A
     * null body or a network failure changes nothing.
     */
    public void getReserveExtact(String id) {

        ApiClient.get().appNetService().getReserveExtact(id).enqueue(new Callback<ApiResult<String>>() {
            @Override
            public void onResponse(Call<ApiResult<String>> call, Response<ApiResult<String>> response) {
                ApiResult<String> m = response.body();
                if (m != null) {
                    if (m.success) {
                        loadFirstPage();
                        EventBus.getDefault().post(new WithdrawSuccessEvent(""));
                    } else {
                        ToastUtils.showShort(m.message);
                    }
                }
            }

            @Override
            public void onFailure(Call<ApiResult<String>> call, Throwable t) {

            }
        });
    }

    /**
     * Fetches the given page with a fixed size of 5000, not pageSize. A non-empty result replaces
     * records completely rather than appending to them.
     */
    public void getUserReserveList(final int page) {
        ApiClient.get().appNetService().getReserveList(String.valueOf(page), String.valueOf(5000)).enqueue(new Callback<ApiResult<MyWalletPageModel>>() {
            @Override
            public void onResponse(Call<ApiResult<MyWalletPageModel>> call, Response<ApiResult<MyWalletPageModel>> response) {
                ApiResult<MyWalletPageModel> m = response.body();
                if (m != null) {
                    if (m.success) {
                        MyWalletPageModel d = m.result;
                        if (d != null) {

                            List<MyWalletModel> list = d.records;
                            if (list != null && list.size() > 0) {
                                records.clear();
                                records.addAll(list);
                                adapter.notifyDataSetChanged();
                            } else {
                                if (pageIndex == 1) {
                                    records.clear();
                                    adapter.notifyDataSetChanged();

                                } else {
                                    adapter.loadMoreEnd();
                                }
                            }
                        }
                    } else {
                        // An unsuccessful response on the first page also empties the list, so
                        // stale rows are not left on screen.
                        if (adapter != null) {
                            adapter.loadMoreEnd();
                        }
                        if (pageIndex == 1 && records != null) {
                            records.clear();
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ApiResult<MyWalletPageModel>> call, Throwable t) {

            }
        });
    }


}
