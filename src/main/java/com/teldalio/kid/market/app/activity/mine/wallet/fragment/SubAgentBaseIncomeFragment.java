/*
 * Shows the income records of the type given by incomeType in a pull-to-refresh list with
 * load-more. initView reads the type and wires the views but loads nothing. The first page is
 * fetched in onLazyInitView, and later refresh or load-more gestures also go through loadRecords.
 * loadRecords keeps one request in recordsCall by cancelling the previous one, and only its
 * callback moves pageNumber and fills the adapter. onDestroyView cancels the pending request.
 */
package com.teldalio.kid.market.app.activity.mine.wallet.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.teldalio.kid.market.app.R;
import com.teldalio.kid.market.app.api.ApiResult;
import com.teldalio.kid.market.app.base.BaseFragment;
import com.teldalio.kid.market.app.entity.CommissionRecordModelNewVersion;

import java.util.List;

import app.adapter2.CommissionRecordAdapter;
import app.remote.ApiClient;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Income records of a sub-agent of one kind, read from the INCOME_TYPE argument (1 sales income,
 * 2 shipping income), newest first and a page at a time.
 */
public class SubAgentBaseIncomeFragment extends BaseFragment {

    /**
     * Argument key for the income type. When the key is absent, or there are no arguments at all,
     * type 1 is used.
     */
    public static final String INCOME_TYPE = "INCOME_TYPE";
    public static final int PAGE_SIZE = 20;

    /**
     * Both views are looked up in initView and used by every later load.
     */
    public RecyclerView rvIncomeList;
    public SmartRefreshLayout srlIncomeRefresh;
    public CommissionRecordAdapter adapter;
    /**
     * Sent as the last parameter of every records request.
     */
    public int incomeType = 1;
    /**
     * Last page that loaded successfully. Load-more asks for pageNumber + 1, and a failed request
     * leaves this value unchanged.
     */
    public int pageNumber = 1;
    public Call<ApiResult<CommissionRecordModelNewVersion>> recordsCall;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_sub_agent_income;
    }

    @Override
    public void initView(View view, @Nullable Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        if (arguments != null) {
            incomeType = arguments.getInt(INCOME_TYPE, 1);
        }
        rvIncomeList = view.findViewById(R.id.rv_income_list);
        srlIncomeRefresh = view.findViewById(R.id.srl_income_refresh);
        rvIncomeList.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new CommissionRecordAdapter();
        adapter.setEmptyView(initEmptyView(rvIncomeList, R.mipmap.empty_order, "暂无收入记录", "", true));
        rvIncomeList.setAdapter(adapter);
        srlIncomeRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadRecords(1);
            }
        });
        srlIncomeRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadRecords(pageNumber + 1);
            }
        });
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // The first page is requested here, through BaseFragment's lazy-init hook, rather than in
        // initView.
        loadRecords(1);
    }

    /**
     * No month is sent, so every record of the type comes back. Page 1 replaces the list, later
     * pages are appended; a short page ends loading more.
     */
    private void loadRecords(final int page) {
        // A refresh started during a load-more cancels it. The cancelled call ends in onFailure,
        // which shows nothing for cancelled calls.
        if (recordsCall != null && !recordsCall.isCanceled()) {
            recordsCall.cancel();
        }
        recordsCall = ApiClient.get().appNetService().getOrderRecordsNewVersionWithOrderType(page, PAGE_SIZE, null, incomeType);
        recordsCall.enqueue(new Callback<ApiResult<CommissionRecordModelNewVersion>>() {
            @Override
            public void onResponse(Call<ApiResult<CommissionRecordModelNewVersion>> call, Response<ApiResult<CommissionRecordModelNewVersion>> response) {
                // The spinners stop on every reply, before the body is checked, so they do not
                // keep spinning when a reply has no body.
                srlIncomeRefresh.finishRefresh();
                srlIncomeRefresh.finishLoadMore();
                ApiResult<CommissionRecordModelNewVersion> result = response.body();
                if (result == null) {
                    return;
                }
                if (!result.success) {
                    ToastUtils.showShort(result.message);
                    return;
                }
                // records stays null when the result or its details are missing.
                List<CommissionRecordModelNewVersion.DetailsDTO.RecordsDTO> records = null;
                if (result.result != null && result.result.getDetails() != null) {
                    records = result.result.getDetails().getRecords();
                }
                pageNumber = page;
                if (page == 1) {
                    // Page 1 replaces the list. If records is null, the list is emptied and the
                    // empty view appears.
                    adapter.setNewData(records);
                } else if (records != null) {
                    // A later page with no records leaves the list as it was.
                    adapter.addData(records);
                }
                // With PAGE_SIZE 20, a page of 20 records keeps load-more on and a page of 7 turns
                // it off. If the last page is exactly full, load-more stays on, the next load
                // returns nothing, and that turns it off.
                srlIncomeRefresh.setEnableLoadMore(records != null && records.size() >= PAGE_SIZE);
            }

            @Override
            public void onFailure(Call<ApiResult<CommissionRecordModelNewVersion>> call, Throwable t) {
                srlIncomeRefresh.finishRefresh();
                srlIncomeRefresh.finishLoadMore();
                if (!call.isCanceled()) {
                    // Shows the throwable's own message rather than a fixed text.
                    ToastUtils.showShort(t.getMessage());
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Stops the pending request together with the view.
        if (recordsCall != null && !recordsCall.isCanceled()) {
            recordsCall.cancel();
        }
        super.onDestroyView();
    }
}
