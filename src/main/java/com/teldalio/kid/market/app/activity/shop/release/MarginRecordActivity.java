/*
 * Lists deposit records on a single page: init builds the list and requests page 1, and
 * sampleLogList writes a successful response into records, the list the adapter was built on. Each
 * non-empty success replaces the whole list rather than appending to it. An empty or failed first
 * page clears it so the empty view shows. The activity is opened through start, which takes only a
 * Context.
 */
package com.teldalio.kid.market.app.activity.shop.release;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.teldalio.kid.market.app.R;
import com.teldalio.kid.market.app.api.ApiResult;
import com.teldalio.kid.market.app.base.BaseActivity;
import com.teldalio.kid.market.app.entity.MarginListModel;
import com.teldalio.kid.market.app.entity.MarginListPageModel;

import app.remote.ApiClient;

import app.util.MoneyFormat;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 保证金记录
 */
public class MarginRecordActivity extends BaseActivity {

    @BindView(R.id.recycler_view)
    public RecyclerView mRecyclerView;

    public BaseQuickAdapter<MarginListModel, BaseViewHolder> adapter;
    public int unusedCount;
    /**
     * Backing list for the adapter, changed in place and never reassigned; the response handler's
     * local variable of the same name shadows it, hence the qualified access there.
     */
    public List<MarginListModel> records = new ArrayList<>();
    /**
     * Read by the response handler to tell the first page from later ones; only init sets it here.
     */
    public int page = 1;
    public int pageSize = 6;

    private void initRecyclerView() {
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager2);
        adapter = new BaseQuickAdapter<MarginListModel, BaseViewHolder>(R.layout.item_margin_record, records) {

            @Override
            public void convert(BaseViewHolder helper, MarginListModel item) {
                // Each row shows date, series code, formatted amount and payment state.
                helper.setText(R.id.tv_date, item.getfCreateTime());
                helper.setText(R.id.tv_series_code, item.getfSeriesCode());
                // The amount is formatted by MoneyFormat and prefixed with a plus sign and the
                // yuan symbol.
                helper.setText(R.id.tv_price, "+¥ " + MoneyFormat.doubleProcessStr(item.getfAmount()));
                // A pay flag of 0 shows the failure label; any other value, not just 1, shows the
                // success label.
                helper.setText(R.id.tv_status, item.getfIsPay() == 0 ? "提交失败" : "提交成功");

            }
        };
        adapter.setOnItemClickListener((baseQuickAdapter, itemView, position) -> {

        });
        // Shown by the adapter instead of rows while records is empty.
        View view = initEmptyView(mRecyclerView, R.drawable.bg_empty_collect, "暂无保证金记录明细", "", true, R.color.background_color);
        adapter.setEmptyView(view);

        mRecyclerView.setAdapter(adapter);
    }

    /**
     * 前往保证金记录页面
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, MarginRecordActivity.class);
        context.startActivity(starter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_margin_record;
    }

    @Override
    public void init(@Nullable Bundle savedInstanceState) {
        initToolbar();
        setTitle("保证金记录");
        // The adapter must exist before the request, since the callback calls notifyDataSetChanged
        // on it.
        initRecyclerView();

        page = 1;
        sampleLogList(page);
    }

    /**
     * Requests the given page with page size 500; Retrofit on Android delivers the callback on the
     * main thread, so the list and adapter can be touched directly.
     */
    public void sampleLogList(int page) {
        ApiClient.get()
                .appNetService()
                .sampleLogList(page, 500)
                .enqueue(new Callback<ApiResult<MarginListPageModel>>() {
                    @Override
                    public void onResponse(Call<ApiResult<MarginListPageModel>> call, Response<ApiResult<MarginListPageModel>> response) {
                        ApiResult<MarginListPageModel> result = response.body();
                        // A null body, as after an error status, leaves the shown rows unchanged.
                        if (result != null) {
                            if (result.success) {
                                List<MarginListModel> records = result.result.records;

                                // An empty first page clears the rows to reveal the empty view; an
                                // empty later page only ends loading.
                                if (records == null || records.size() <= 0) {
                                    if (MarginRecordActivity.this.page == 1) {
                                        MarginRecordActivity.this.records.clear();
                                        adapter.notifyDataSetChanged();
                                    } else {
                                        adapter.loadMoreEnd();
                                    }
                                } else {
                                    // Clearing before adding makes each response replace the list,
                                    // so requesting page 1 again never duplicates rows.
                                    MarginRecordActivity.this.records.clear();
                                    MarginRecordActivity.this.records.addAll(records);
                                    adapter.notifyDataSetChanged();
                                }

                            } else {
                                // On an unsuccessful result loading is ended, and on page 1
                                // existing rows are dropped too.
                                if (adapter != null) {
                                    adapter.loadMoreEnd();
                                }
                                if (MarginRecordActivity.this.page == 1) {
                                    if (MarginRecordActivity.this.records != null) {
                                        MarginRecordActivity.this.records.clear();
                                        adapter.notifyDataSetChanged();
                                    }
                                }

                            }
                        }

                    }

                    @Override
                    public void onFailure(Call<ApiResult<MarginListPageModel>> call, Throwable t) {

                    }
                });
    }

}
