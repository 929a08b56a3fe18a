/*
 * Lists brands a page at a time in a pull-to-refresh list and opens the category step for the
 * tapped brand, while two header rows open the review-status and history screens. init wires the
 * views and listeners and loads page 1. A refresh reloads page 1, and load-more asks for
 * pageNumber + 1. loadBrands keeps one request in flight in brandCall by cancelling the earlier
 * one, and its callback alone changes brands, pageNumber and whether load-more stays enabled.
 * onDestroy cancels the pending request.
 */
package com.teldalio.kid.market.app.activity.mine.releaseGoods;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.teldalio.kid.market.app.R;
import com.teldalio.kid.market.app.api.ApiResult;
import com.teldalio.kid.market.app.base.BaseActivity;
import com.teldalio.kid.market.app.entity.BrandModel;
import com.teldalio.kid.market.app.entity.BrandPageModel;

import java.util.ArrayList;
import java.util.List;

import app.remote.ApiClient;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 发布商品 entry: pick the brand to release goods under (then its category, then the goods form),
 * or look at the review status or the history of released goods.
 */
public class ReleaseGoodsActivity extends BaseActivity {

    /**
     * Page size sent with every brand request. The server's page count, not this size, decides
     * when load-more stops.
     */
    public static final int PAGE_SIZE = 20;

    public RecyclerView rvBrandList;
    public SmartRefreshLayout srlBrandList;
    public BaseQuickAdapter<BrandModel, BaseViewHolder> adapter;
    /**
     * Backing list shared with the adapter. Only loadBrands changes it, and it notifies the
     * adapter afterwards.
     */
    public final List<BrandModel> brands = new ArrayList<>();
    /**
     * Last page that loaded successfully. It starts at 1 and is set only after a successful
     * response, so a failed load-more asks for the same next page again.
     */
    public int pageNumber = 1;
    /**
     * The latest brand request, kept so that a new load or onDestroy can cancel it.
     */
    public Call<ApiResult<BrandPageModel>> brandCall;

    public static void start(Context context) {
        context.startActivity(new Intent(context, ReleaseGoodsActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_release_goods;
    }

    @Override
    public void init(@Nullable Bundle savedInstanceState) {
        initToolbar("发布商品", true);
        findViewById(R.id.ll_release_status).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ReleaseGoodsStatusActivity.start(ReleaseGoodsActivity.this);
            }
        });
        findViewById(R.id.ll_release_history).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ReleaseHistoryActivity.start(ReleaseGoodsActivity.this);
            }
        });

        rvBrandList = findViewById(R.id.rv_brand_list);
        srlBrandList = findViewById(R.id.srl_brand_list);
        rvBrandList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<BrandModel, BaseViewHolder>(R.layout.item_search_brand, brands) {
            @Override
            protected void convert(BaseViewHolder helper, BrandModel item) {
                helper.setText(R.id.tv_brand_name, item.getfBrandName());
                // A missing description is written as empty text.
                helper.setText(R.id.tv_brand_desc, item.getfBrandDesc() == null ? "" : item.getfBrandDesc());
                ImageView logo = helper.getView(R.id.iv_brand_logo);
                // The default list image shows both while the logo loads and when it fails to
                // load.
                Glide.with(mContext).load(item.getfUrl())
                        .apply(new RequestOptions().placeholder(R.drawable.img_default_list).error(R.drawable.img_default_list))
                        .into(logo);
            }
        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The item is checked for null before its id and name are read.
                BrandModel brand = (BrandModel) adapter.getItem(position);
                if (brand != null) {
                    // Passes the brand's id and name on to the screen where the category is
                    // picked.
                    ReleaseGoodsClassifyActivity.start(ReleaseGoodsActivity.this, brand.getfMatBrandID(), brand.getfBrandName());
                }
            }
        });
        // Shown while brands is empty, both before the first page arrives and when the server
        // returns no records.
        adapter.setEmptyView(initEmptyView(rvBrandList, R.mipmap.empty_order, "暂无品牌", "", true));
        rvBrandList.setAdapter(adapter);
        srlBrandList.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh always restarts from page 1. The old items stay on screen until
                // the response clears them.
                loadBrands(1);
            }
        });
        srlBrandList.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Asks for the page after the last one loaded. pageNumber moves only when that
                // page arrives.
                loadBrands(pageNumber + 1);
            }
        });
        loadBrands(1);
    }

    /**
     * Fetches one page of PAGE_SIZE brands, with the third argument left empty, and updates the
     * list and the load-more state from the reply.
     */
    private void loadBrands(final int page) {
        // If a refresh starts during a load-more, the refresh wins. The cancelled call ends in
        // onFailure, which shows no toast for cancelled calls.
        if (brandCall != null && !brandCall.isCanceled()) {
            brandCall.cancel();
        }
        brandCall = ApiClient.get().appNetService().getBrandList(String.valueOf(page), String.valueOf(PAGE_SIZE), "");
        brandCall.enqueue(new Callback<ApiResult<BrandPageModel>>() {
            @Override
            public void onResponse(Call<ApiResult<BrandPageModel>> call, Response<ApiResult<BrandPageModel>> response) {
                // Both spinners are stopped whichever gesture started the request, because only
                // one call is ever live.
                srlBrandList.finishRefresh();
                srlBrandList.finishLoadMore();
                ApiResult<BrandPageModel> result = response.body();
                // A reply without a body leaves the list as it was.
                if (result == null) {
                    return;
                }
                if (!result.success) {
                    ToastUtils.showShort(result.message);
                    return;
                }
                BrandPageModel pageModel = result.result;
                // The page is recorded only here, so it always matches what brands holds.
                pageNumber = page;
                // Page 1 replaces the list, and later pages are appended to it.
                if (page == 1) {
                    brands.clear();
                }
                if (pageModel != null && pageModel.records != null) {
                    brands.addAll(pageModel.records);
                }
                adapter.notifyDataSetChanged();
                // Load-more stays on while pages remain. With pages = 3, page 2 keeps it on and
                // page 3 turns it off. A missing page model turns it off.
                srlBrandList.setEnableLoadMore(pageModel != null && page < pageModel.pages);
            }

            @Override
            public void onFailure(Call<ApiResult<BrandPageModel>> call, Throwable t) {
                srlBrandList.finishRefresh();
                srlBrandList.finishLoadMore();
                // A cancelled call was either replaced by a newer one or stopped by onDestroy, so
                // no error toast is shown.
                if (!call.isCanceled()) {
                    ToastUtils.showShort(R.string.toast_system_error);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        // Stops a pending request before the screen is destroyed.
        if (brandCall != null && !brandCall.isCanceled()) {
            brandCall.cancel();
        }
        super.onDestroy();
    }
}
