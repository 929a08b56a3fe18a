/*
 * Shows the user's customization records in a pull-to-refresh list and reloads them whenever a
 * CustomizedAddEvent arrives. customizedList sends an asynchronous request and, on success, writes
 * the returned records into models. That is the same list the adapter was built on, so
 * notifyDataSetChanged alone redraws the rows. The page field decides whether a response replaces
 * the list (page 1) or is appended, while pageSize tracks how many items a full run of pages would
 * hold. initView must run first: it builds the adapter, wires the refresh listener and registers
 * with EventBus, which onDestroyView undoes.
 */
package com.teldalio.kid.market.app.activity.shop.release;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.teldalio.kid.market.app.R;
import com.teldalio.kid.market.app.api.ApiResult;
import com.teldalio.kid.market.app.entity.ExplosionListModel;
import com.teldalio.kid.market.app.entity.ExplosionListPageModel;

import app.remote.ApiClient;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.lxj.xpopup.XPopup;

import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import java.util.ArrayList;
import java.util.List;

import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.Glide;

import com.teldalio.kid.market.app.base.BaseFragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.event.CustomizedAddEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 定制
 */
public class ExplosionFragment extends BaseFragment {

    /**
     * Filled by the generated view binding before initView runs.
     */
    @BindView(R.id.recycler_view)
    public RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    public SmartRefreshLayout refreshLayout;

    public XPopup presenter;
    public BaseQuickAdapter<ExplosionListModel, BaseViewHolder> adapter;
    public int unusedCount;
    /**
     * Backing list handed to the adapter; it is changed in place and never reassigned, so the
     * adapter keeps seeing its contents.
     */
    public List<ExplosionListModel> models = new ArrayList<>();
    /**
     * One-based page of the latest request; onRefresh, initView and the add event all reset it to
     * 1.
     */
    public int page = 1;
    /**
     * Item count expected after the current page at six per page, e.g. page 3 gives 18; onLoadMore
     * compares the adapter's size against it.
     */
    public int pageSize = 6;

    public ExplosionFragment() {
    }

    public static ExplosionFragment newInstance() {
        ExplosionFragment fragment = new ExplosionFragment();
        return fragment;
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(layoutManager2);
        // convert runs for each bound row and fills date, description and image from that row's
        // model.
        adapter = new BaseQuickAdapter<ExplosionListModel, BaseViewHolder>(R.layout.item_explosion_layout, models) {

            @Override
            public void convert(BaseViewHolder helper, ExplosionListModel item) {
                helper.setText(R.id.tv_date, item.getFDateTime());
                helper.setText(R.id.tv_remark, item.getFDesc());

                RoundedImageView imageView = helper.getView(R.id.main_img);

                // The default list image shows while loading and also replaces any image that
                // fails to load.
                Glide.with(ExplosionFragment.this.getContext())
                        .load(item.getFUrl())
                        .apply(new RequestOptions()
                                .placeholder(R.drawable.img_default_list)
                                .error(R.drawable.img_default_list))
                        .into(imageView);

            }
        };

        // The adapter shows this view in place of rows whenever models is empty.
        View view = initEmptyView(mRecyclerView, R.drawable.bg_empty_collect, "没有定制记录", "", true, R.color.background_color);
        adapter.setEmptyView(view);

        mRecyclerView.setAdapter(adapter);

    }

    @OnClick(R.id.rrl_add)
    public void btnClick(View view) {
        if (view.getId() == R.id.rrl_add) {
            ExplosionAddActivity.start(getContext());
        }
    }

    /**
     * The argument is sent as the page number with a page size of 5000; whether results replace or
     * extend the list is read from the page field, so every caller here sets that field before
     * calling.
     */
    public void customizedList(int page) {
        ApiClient.get()
                .appNetService()
                .customizedList(page, 5000)
                .enqueue(new Callback<ApiResult<ExplosionListPageModel>>() {
                    @Override
                    public void onResponse(Call<ApiResult<ExplosionListPageModel>> call, Response<ApiResult<ExplosionListPageModel>> response) {
                        ApiResult<ExplosionListPageModel> result = response.body();
                        // A null body, as after an error status, leaves the list as it was.
                        if (result != null) {
                            if (result.success) {
                                List<ExplosionListModel> records = result.result.records;

                                // An empty first page clears the list so the empty view appears;
                                // an empty later page only marks that no more data follows.
                                if (records == null || records.size() <= 0) {
                                    if (ExplosionFragment.this.page == 1) {
                                        models.clear();
                                        adapter.notifyDataSetChanged();
                                    } else {
                                        adapter.loadMoreEnd();
                                    }
                                } else {
                                    // Page 1 replaces the list and resets pageSize to 6; a later
                                    // page appends, e.g. page 2 sets pageSize to 12.
                                    if (ExplosionFragment.this.page == 1) {
                                        pageSize = 6;
                                        models.clear();
                                    } else {
                                        pageSize = ExplosionFragment.this.page * 6;
                                    }
                                    models.addAll(records);
                                    adapter.notifyDataSetChanged();
                                }

                            } else {
                                // On an unsuccessful result further loading is ended, and on page
                                // 1 the old rows are also removed so earlier data is not left on
                                // screen.
                                if (adapter != null) {
                                    adapter.loadMoreEnd();
                                }
                                if (ExplosionFragment.this.page == 1) {
                                    pageSize = 6;
                                    if (models != null) {
                                        models.clear();
                                        adapter.notifyDataSetChanged();
                                    }
                                }

                            }
                        }

                    }

                    @Override
                    public void onFailure(Call<ApiResult<ExplosionListPageModel>> call, Throwable t) {

                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_explosion;
    }

    @Override
    public void initView(View view, @Nullable Bundle savedInstanceState) {

        // Matched by the unregister in onDestroyView; EventBus throws if the same subscriber
        // registers twice, so the two calls must stay paired.
        EventBus.getDefault().register(this);

        initRecyclerView();

        // With load more switched off, onLoadMore below is reached only if loading more is turned
        // on again.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The refresh spinner closes after 1.5 seconds whatever the request's outcome.
                refreshLayout.finishRefresh(1500);
                page = 1;
                customizedList(page);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Asks for the next page only when the list already holds a full run of pages,
                // e.g. 12 items with pageSize 12; otherwise loading is marked finished.
                if (adapter.getData().size() >= pageSize) {
                    ++page;
                    refreshLayout.finishLoadMore(1000);
                    customizedList(page);
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                    adapter.loadMoreEnd();
                }

            }
        });

        // Initial load of the first page once the adapter and listener exist.
        page = 1;
        customizedList(page);
    }

    @Override
    public void onDestroyView() {
        // Unregistering before the view is torn down stops events from reaching a fragment whose
        // views are gone.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }


    /**
     * 刷新通知
     */
    @Subscribe
    public void onRefreshExplosionEvent(CustomizedAddEvent event) {
        // Fired after a new record is added; restarting at page 1 replaces the list with fresh
        // data.
        page = 1;
        customizedList(page);

    }
}
