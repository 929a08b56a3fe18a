/*
 * Builds a three-column grid whose adapter renders the shared brands list, then fills the list
 * from the brand endpoint a page at a time as the user pulls up. Each reply updates pageNumber,
 * brands and whether load-more stays on; only one request is open at a time, and onDestroyView
 * cancels it. Tapping a cell opens the goods list for that brand's id.
 */
package com.teldalio.kid.market.app.activity.category;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.teldalio.kid.market.app.R;
import com.teldalio.kid.market.app.activity.search.GoodsListActivity;
import com.teldalio.kid.market.app.api.ApiResult;
import com.teldalio.kid.market.app.base.BaseFragment;
import com.teldalio.kid.market.app.entity.BrandModel;
import com.teldalio.kid.market.app.entity.BrandPageModel;

import java.util.ArrayList;
import java.util.List;

import app.remote.ApiClient;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 品牌 page of the category screen: a grid of all brands, loaded a page at a time; a brand opens
 * the goods list of that brand.
 */
public class BrandFragment extends BaseFragment {

    /**
     * Sent as the page size of every request; the server's pages count in the reply decides when
     * paging ends.
     */
    public static final int PAGE_SIZE = 30;

    public RecyclerView rvBrandList;
    public SmartRefreshLayout srlBrandRefresh;
    public BaseQuickAdapter<BrandModel, BaseViewHolder> adapter;
    /**
     * The adapter renders this list directly, so it is changed in place and followed by
     * notifyDataSetChanged.
     */
    public List<BrandModel> brands = new ArrayList<>();
    /**
     * Last page applied to the grid; it only moves on a successful reply, so a failed load-more
     * asks for the same page again.
     */
    public int pageNumber = 1;
    public Call<ApiResult<BrandPageModel>> brandCall;

    public static BrandFragment newInstance() {
        return new BrandFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_brand;
    }

    @Override
    public void initView(View view, @Nullable Bundle savedInstanceState) {
        rvBrandList = view.findViewById(R.id.rv_brand_list);
        srlBrandRefresh = view.findViewById(R.id.srl_brand_refresh);
        rvBrandList.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        adapter = new BaseQuickAdapter<BrandModel, BaseViewHolder>(R.layout.item_brand, brands) {
            @Override
            protected void convert(BaseViewHolder helper, BrandModel item) {
                helper.setText(R.id.tv_brand_name, item.getfBrandName());
                ImageView logo = helper.getView(R.id.iv_brand_logo);
                // The default image shows while loading and when the logo fails to load.
                Glide.with(mContext).load(item.getfUrl())
                        .apply(new RequestOptions().placeholder(R.drawable.img_default_list).error(R.drawable.img_default_list))
                        .into(logo);
            }
        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                BrandModel brand = (BrandModel) adapter.getItem(position);
                if (brand != null) {
                    // Passes the brand name and brand id; the other arguments are left empty or
                    // false.
                    GoodsListActivity.start(getActivity(), brand.getfBrandName(), "", brand.getfMatBrandID(), "", false);
                }
            }
        });
        // Shown by the adapter while brands is empty, including before the first page arrives.
        adapter.setEmptyView(initEmptyView(rvBrandList, R.mipmap.empty_order, "暂无品牌", "", true));
        rvBrandList.setAdapter(adapter);
        // Pull-to-refresh is off; only load-more triggers requests after the first page.
        srlBrandRefresh.setEnableRefresh(false);
        srlBrandRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadBrands(pageNumber + 1);
            }
        });
        loadBrands(1);
    }

    /**
     * Page 1 replaces the grid, later pages are appended; the last page turns load-more off.
     */
    private void loadBrands(final int page) {
        // Cancelling the previous call makes its onFailure skip the toast, while still ending the
        // load-more animation.
        if (brandCall != null && !brandCall.isCanceled()) {
            brandCall.cancel();
        }
        brandCall = ApiClient.get().appNetService().getBrandList(page, PAGE_SIZE);
        brandCall.enqueue(new Callback<ApiResult<BrandPageModel>>() {
            @Override
            public void onResponse(Call<ApiResult<BrandPageModel>> call, Response<ApiResult<BrandPageModel>> response) {
                // Ending load-more before any check stops the spinner on every outcome, including
                // a null body or a failed flag.
                srlBrandRefresh.finishLoadMore();
                ApiResult<BrandPageModel> result = response.body();
                if (result == null) {
                    return;
                }
                if (!result.success) {
                    ToastUtils.showShort(result.message);
                    return;
                }
                BrandPageModel pageModel = result.result;
                List<BrandModel> records = pageModel == null ? null : pageModel.records;
                // A successful reply with no records still advances pageNumber and, on page 1,
                // empties the grid.
                pageNumber = page;
                if (page == 1) {
                    brands.clear();
                }
                if (records != null) {
                    brands.addAll(records);
                }
                adapter.notifyDataSetChanged();
                // Example: with pages 3, page 2 leaves load-more on and page 3 turns it off; a
                // null page model also turns it off.
                srlBrandRefresh.setEnableLoadMore(pageModel != null && page < pageModel.pages);
            }

            @Override
            public void onFailure(Call<ApiResult<BrandPageModel>> call, Throwable t) {
                srlBrandRefresh.finishLoadMore();
                if (!call.isCanceled()) {
                    ToastUtils.showShort(R.string.toast_system_error);
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Cancels any open brand request when the view goes away; a cancelled call shows no toast.
        if (brandCall != null && !brandCall.isCanceled()) {
            brandCall.cancel();
        }
        super.onDestroyView();
    }
}
