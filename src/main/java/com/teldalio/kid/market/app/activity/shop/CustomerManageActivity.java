/*
 * Shows a paged list of the user's customers, filtered by a search keyword and by one of three
 * filter tabs. Keyboard search, the search button and the tabs all go through resetAndSearch,
 * which restarts at page 1, while load-more steps pageNum forward; each path ends in
 * getUserCustomerList. That method cancels any pending request, asks the server for page pageNum
 * with six items, and hands non-empty records to updateCustomerList, which replaces or extends
 * customerList, the list the adapter displays. pageNum, pageSize, searchKeyword and selectedFilter
 * are the state these paths share.
 */
package com.teldalio.kid.market.app.activity.shop;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.teldalio.kid.market.app.R;
import com.teldalio.kid.market.app.api.ApiResult;
import com.teldalio.kid.market.app.base.BaseActivity;
import com.teldalio.kid.market.app.entity.UserCustomerModel;
import com.teldalio.kid.market.app.entity.UserCustomerPageModel;

import java.util.ArrayList;
import java.util.List;

import com.blankj.utilcode.util.ToastUtils;

import app.remote.ApiClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 客户管理
 */
public class CustomerManageActivity extends BaseActivity {
    @BindView(R.id.tv_people_num)
    public TextView tvPeopleNum;
    @BindView(R.id.et_search_key)
    public EditText etSearchKey;
    @BindView(R.id.tv_btn_all)
    public TextView tvBtnAll;
    @BindView(R.id.tv_btn_sj)
    public TextView tvBtnSj;
    @BindView(R.id.tv_btn_ptsj)
    public TextView tvBtnPtsj;
    @BindView(R.id.ll_btn_all)
    public LinearLayout llBtnAll;
    @BindView(R.id.ll_btn_sj)
    public LinearLayout llBtnSj;
    @BindView(R.id.ll_btn_ptsj)
    public LinearLayout llBtnPtsj;
    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    public SmartRefreshLayout refreshLayout;

    /**
     * Load-more threshold. updateCustomerList sets it to pageNum × 6, the count a run of full
     * pages would hold; the request itself always asks for 6.
     */
    public int pageSize = 6;
    /**
     * 1-based page sent to the server; reset to 1 by every new search, raised by load-more, and
     * lowered again if that request fails.
     */
    public int pageNum = 1;
    public int totalPages = 1; // 总页数
    public int itemCount = 0;  // 当前条目数量
    /**
     * Handed to the adapter, which displays it; updateCustomerList edits it in place and then
     * notifies the adapter.
     */
    public List<UserCustomerModel> customerList = new ArrayList<>();
    public BaseQuickAdapter<UserCustomerModel, BaseViewHolder> customerAdapter;
    public String searchKeyword = "";

    /**
     * 0 selects the tv_btn_all/ll_btn_all tab, 1 the sj pair and 2 the ptsj pair; sent with every
     * request as the filter argument.
     */
    public int selectedFilter = 0; // 筛选条件
    /**
     * Latest request, kept so a newer request or onDestroy can cancel it.
     */
    public Call<ApiResult<UserCustomerPageModel>> userCustomerCall;

    public static void start(Context context) {
        Intent intent = new Intent(context, CustomerManageActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_customer_manage;
    }

    @Override
    public void init(@Nullable Bundle savedInstanceState) {
        // 设置搜索键监听器
        etSearchKey.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Hides the keyboard and restarts the search from page 1 with the current text.
                KeyboardUtils.hideSoftInput(v);
                pageNum = 1;
                // 执行搜索
                resetAndSearch();
                return true;
            }
            return false;
        });

        setupRecyclerView();

        // Pull-to-refresh is off, so onRefresh below does not fire while this stays false; loading
        // is driven by load-more alone.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Asks for the next page only when the list holds at least pageSize items: page 1
                // brings 6 (6 ≥ 6), so page 2 is requested; if that brings 4, pageSize becomes 12
                // and 10 < 12 ends loading.
                if (customerAdapter.getData().size() >= pageSize) {
                    pageNum += 1;
                    // Closes the footer after 1000 ms, whether or not the reply has arrived.
                    refreshLayout.finishLoadMore(1000);
                    getUserCustomerList();
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                    customerAdapter.loadMoreEnd();
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshLayout.finishRefresh(1500);
                pageNum = 1;
                getUserCustomerList();
            }
        });

        // First load: filter 0, empty keyword, page 1.
        pageNum = 1;
        getUserCustomerList();
    }

    private void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(CustomerManageActivity.this);
        recyclerView.setLayoutManager(layoutManager);
        customerAdapter = new BaseQuickAdapter<UserCustomerModel, BaseViewHolder>(R.layout.item_customer_manage, customerList) {
            @Override
            public void convert(BaseViewHolder helper, UserCustomerModel customerModel) {
                helper.setText(R.id.tv_id, "ID:" + customerModel.getFMobile());
                helper.setText(R.id.tv_name, customerModel.getFUserName());
                helper.setText(R.id.tv_date, customerModel.getFCreateTime());
                helper.setText(R.id.tv_num, customerModel.getFOrderNum());
            }
        };
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(customerAdapter);
        // The adapter shows this view while customerList is empty, e.g. after a search with no
        // matches clears it.
        View recyclerEmptyView = initEmptyView(recyclerView, R.mipmap.empty_order, "没有客户资料", "快去添加客户吧！", true);
        customerAdapter.setEmptyView(recyclerEmptyView);
    }

    /**
     * The text and the layout of each tab share a case. The chosen tab shows its LinearLayout and
     * hides its TextView, the others the reverse; e.g. tapping tv_btn_sj on filter 0 sets filter
     * 1, hides tvBtnSj, shows llBtnSj and reloads page 1.
     */
    @OnClick({R.id.tv_btn_all, R.id.tv_btn_sj, R.id.ll_btn_ptsj, R.id.tv_btn_ptsj, R.id.ll_btn_sj, R.id.ll_btn_all, R.id.iv_back, R.id.tv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_btn_all:
            case R.id.tv_btn_all:
                // Tapping the tab that is already chosen returns early, so no duplicate request is
                // sent.
                if (selectedFilter == 0) return;
                selectedFilter = 0;
                tvBtnAll.setVisibility(View.GONE);
                tvBtnSj.setVisibility(View.VISIBLE);
                tvBtnPtsj.setVisibility(View.VISIBLE);
                llBtnAll.setVisibility(View.VISIBLE);
                llBtnSj.setVisibility(View.GONE);
                llBtnPtsj.setVisibility(View.GONE);
                resetAndSearch();
                break;
            case R.id.ll_btn_sj:
            case R.id.tv_btn_sj:
                if (selectedFilter == 1) return; // 避免重复选择同一筛选条件
                selectedFilter = 1;
                tvBtnAll.setVisibility(View.VISIBLE);
                tvBtnSj.setVisibility(View.GONE);
                tvBtnPtsj.setVisibility(View.VISIBLE);
                llBtnAll.setVisibility(View.GONE);
                llBtnSj.setVisibility(View.VISIBLE);
                llBtnPtsj.setVisibility(View.GONE);
                resetAndSearch();
                break;
            case R.id.ll_btn_ptsj:
            case R.id.tv_btn_ptsj:
                if (selectedFilter == 2) return; // 避免重复选择同一筛选条件
                selectedFilter = 2;
                tvBtnAll.setVisibility(View.VISIBLE);
                tvBtnSj.setVisibility(View.VISIBLE);
                tvBtnPtsj.setVisibility(View.GONE);
                llBtnAll.setVisibility(View.GONE);
                llBtnSj.setVisibility(View.GONE);
                llBtnPtsj.setVisibility(View.VISIBLE);
                resetAndSearch();
                break;
            case R.id.iv_back:
                finish();
                break;
            // The search button reloads with the current filter and the trimmed text.
            case R.id.tv_search:
                resetAndSearch();
                break;
        }
    }

    /**
     * 重置并执行搜索
     */
    private void resetAndSearch() {
        pageNum = 1;
        // Clears the no-more-data state left by an earlier search, so load-more works again for
        // the new results.
        refreshLayout.setNoMoreData(false);
        // The keyword is read only here, so text typed but not searched is not used by later
        // load-more pages.
        searchKeyword = etSearchKey.getText().toString().trim();
        KeyboardUtils.hideSoftInput(this);
        getUserCustomerList();
    }

    /**
     * Page 1 replaces the list and resets the threshold to 6. Later pages append, raise the
     * threshold to pageNum × 6 (e.g. 18 on page 3) and mark load-more as complete.
     */
    private void updateCustomerList(List<UserCustomerModel> newItems) {
        // 处理第一页和后续分页的差异
        if (pageNum == 1) {
            pageSize = 6;
            customerList.clear();
            customerList.addAll(newItems);
        } else {
            pageSize = pageNum * 6;
            customerList.addAll(newItems);
            // 只在非第一页时调用 loadMoreComplete
            customerAdapter.loadMoreComplete();
        }
        customerAdapter.notifyDataSetChanged();
        itemCount = customerAdapter.getItemCount();  // 获取当前适配器的总条目数量
    }


    public void getUserCustomerList() {
        // Cancels a pending request so that a late reply for an older page, keyword or filter
        // cannot be merged into the current list.
        if (userCustomerCall != null && !userCustomerCall.isCanceled()) userCustomerCall.cancel();
        userCustomerCall = ApiClient.get().appNetService().getUserCustomerList(searchKeyword, selectedFilter, pageNum, 6);
        userCustomerCall.enqueue(new Callback<ApiResult<UserCustomerPageModel>>() {
            @Override
            public void onResponse(Call<ApiResult<UserCustomerPageModel>> call, Response<ApiResult<UserCustomerPageModel>> response) {
                ApiResult<UserCustomerPageModel> body = response.body();
                // A null body, as Retrofit gives for a non-2xx response, changes nothing.
                if (body != null) {
                    // On a server-side failure, load-more is ended; on page 1 the old list is also
                    // cleared so it does not stand for the new query.
                    if (!body.success) {
                        if (customerAdapter != null) {
                            customerAdapter.loadMoreEnd();
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                        if (pageNum == 1 && customerList != null) {
                            customerList.clear();
                            customerAdapter.notifyDataSetChanged();
                        }
                        return;
                    }

                    UserCustomerPageModel orders = body.result;
                    // A missing result leaves both the list and the count untouched.
                    if (orders == null) {
                        return;
                    }
                    // Total number of customers, shown with the 人 suffix.
                    tvPeopleNum.setText(orders.getTotal() + "人");

                    totalPages = orders.pages;
                    List<UserCustomerModel> records = orders.records;
                    if (records != null && records.size() > 0) {
                        updateCustomerList(records);
                    } else {
                        // An empty page 1 empties the list, which shows the empty view; an empty
                        // later page means there is no more data.
                        if (pageNum == 1) {
                            customerList.clear();
                            customerAdapter.notifyDataSetChanged();
                        } else {
                            customerAdapter.loadMoreEnd();
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ApiResult<UserCustomerPageModel>> call, Throwable t) {
                // Errors show a toast; pageNum, already advanced by load-more, is stepped back so
                // the failed page is requested again on the next load.
                if (!call.isCanceled() && pageNum > 1) pageNum -= 1;
                ToastUtils.showShort(R.string.toast_system_error);
            }
        });
    }


    @Override
    public void onDestroy() {
        // Cancels a pending request so its callback does not update the views of a destroyed
        // activity.
        if (userCustomerCall != null && !userCustomerCall.isCanceled()) {
            userCustomerCall.cancel();
        }
        super.onDestroy();
    }
}
