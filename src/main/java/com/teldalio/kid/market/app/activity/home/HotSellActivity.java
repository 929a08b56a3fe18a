/*
 * Shows a paged list of best-selling goods with pull-to-refresh and load-more. init builds the
 * adapter over goodsList and asks for page 1. A refresh asks for page 1 again, and load-more asks
 * for pageNumber + 1. Every load goes through loadHotSell, which keeps at most one request in
 * hotSellCall. Its callback is the only place goodsList, pageNumber and the load-more switch
 * change, so all three stay in step. onDestroy cancels any request still running.
 */
package com.teldalio.kid.market.app.activity.home;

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
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.teldalio.kid.market.app.R;
import com.teldalio.kid.market.app.activity.goods.GoodsDetailActivity;
import com.teldalio.kid.market.app.api.ApiResult;
import com.teldalio.kid.market.app.base.BaseActivity;
import com.teldalio.kid.market.app.entity.BaseHotSellListResult;
import com.teldalio.kid.market.app.entity.HotSellGoodsInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.remote.ApiClient;
import app.util.MoneyFormat;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 热销: the best-selling goods, a page at a time; a row opens the goods.
 */
public class HotSellActivity extends BaseActivity {

    /**
     * Sent as pageSize with every request; the page count the server returns in getPages decides
     * when load-more stops.
     */
    public static final int PAGE_SIZE = 10;

    public RecyclerView rvHotSell;
    public SmartRefreshLayout srlHotSell;
    public BaseQuickAdapter<HotSellGoodsInfo, BaseViewHolder> adapter;
    /**
     * Backing list shared with the adapter; only the request callback changes it, and
     * notifyDataSetChanged always follows.
     */
    public final List<HotSellGoodsInfo> goodsList = new ArrayList<>();
    /**
     * Last page loaded successfully. It stays the same when a load fails, so after page 1 a failed
     * load-more asks for page 2 again.
     */
    public int pageNumber = 1;
    /**
     * The request in flight, kept so that a newer load or onDestroy can cancel it.
     */
    public Call<ApiResult<BaseHotSellListResult>> hotSellCall;

    public static void start(Context context) {
        context.startActivity(new Intent(context, HotSellActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_hot_sell;
    }

    @Override
    public void init(@Nullable Bundle savedInstanceState) {
        initToolbar("热销榜", true);
        rvHotSell = findViewById(R.id.rv_hot_sell);
        srlHotSell = findViewById(R.id.srl_hot_sell);
        rvHotSell.setLayoutManager(new LinearLayoutManager(this));
        // The adapter holds goodsList itself, so changes to that list appear after a notify.
        adapter = new BaseQuickAdapter<HotSellGoodsInfo, BaseViewHolder>(R.layout.item_hot_sell, goodsList) {
            @Override
            protected void convert(BaseViewHolder helper, HotSellGoodsInfo item) {
                // Rank of the goods in the whole list, counted from 1.
                helper.setText(R.id.tv_hot_rank, String.valueOf(helper.getAdapterPosition() + 1));
                helper.setText(R.id.tv_goods_name, item.getFMatName());
                helper.setText(R.id.tv_goods_code, item.getFMatCode());
                helper.setText(R.id.tv_goods_measure, item.getFMeasure());
                // The price is formatted by MoneyFormat and placed into the app_money_mark_plus
                // string.
                helper.setText(R.id.tv_price, getString(R.string.app_money_mark_plus, MoneyFormat.doubleProcess(item.getFPrice())));
                ImageView image = helper.getView(R.id.iv_goods_img);
                // The default image shows while the picture loads and also when the URL fails.
                Glide.with(mContext).load(item.getFMainUrl())
                        .apply(new RequestOptions().placeholder(R.drawable.img_default_list).error(R.drawable.img_default_list))
                        .into(image);
            }
        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The null check skips a position that has no item behind it.
                HotSellGoodsInfo item = (HotSellGoodsInfo) adapter.getItem(position);
                if (item != null) {
                    GoodsDetailActivity.start(HotSellActivity.this, item.getfMatID(), item.getFMatName());
                }
            }
        });
        // Shown while goodsList is empty, for example before page 1 arrives or when the server
        // returns no records.
        adapter.setEmptyView(initEmptyView(rvHotSell, R.mipmap.empty_order, "暂无热销商品", "", true));
        rvHotSell.setAdapter(adapter);
        srlHotSell.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh always restarts at page 1, which clears the list once the reply
                // succeeds.
                loadHotSell(1);
            }
        });
        srlHotSell.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // For example, with pageNumber 2 this asks for page 3.
                loadHotSell(pageNumber + 1);
            }
        });
        loadHotSell(1);
    }

    /**
     * The page is asked for in a JSON body; page 1 replaces the list, later pages are appended.
     */
    private void loadHotSell(final int page) {
        // Cancelling the older call keeps a stale page from landing after a newer request; its
        // onFailure then sees isCanceled and shows no toast.
        if (hotSellCall != null && !hotSellCall.isCanceled()) {
            hotSellCall.cancel();
        }
        Map<String, Integer> params = new HashMap<>();
        params.put("pageNumber", page);
        params.put("pageSize", PAGE_SIZE);
        // The body is a JSON object such as {"pageNumber":2,"pageSize":10}.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(params));
        hotSellCall = ApiClient.get().appNetService().getHotSellList(body);
        hotSellCall.enqueue(new Callback<ApiResult<BaseHotSellListResult>>() {
            @Override
            public void onResponse(Call<ApiResult<BaseHotSellListResult>> call, Response<ApiResult<BaseHotSellListResult>> response) {
                // Both indicators stop on every reply, whichever gesture started the load.
                srlHotSell.finishRefresh();
                srlHotSell.finishLoadMore();
                ApiResult<BaseHotSellListResult> result = response.body();
                // An empty body, as Retrofit gives for a non-2xx status, ends the load with the
                // list unchanged and no message.
                if (result == null) {
                    return;
                }
                // When the server refuses, its message is shown and the list and pageNumber keep
                // their values.
                if (!result.success) {
                    ToastUtils.showShort(result.message);
                    return;
                }
                BaseHotSellListResult pageData = result.result;
                // pageNumber moves only here, after a successful reply.
                pageNumber = page;
                if (page == 1) {
                    goodsList.clear();
                }
                // A null page or null record list adds nothing, but the page still counts as
                // loaded.
                if (pageData != null && pageData.getRecords() != null) {
                    goodsList.addAll(pageData.getRecords());
                }
                adapter.notifyDataSetChanged();
                // More pages exist only while page < getPages(). With 3 pages, load-more turns off
                // after page 3, and a null page turns it off too.
                srlHotSell.setEnableLoadMore(pageData != null && page < pageData.getPages());
            }

            @Override
            public void onFailure(Call<ApiResult<BaseHotSellListResult>> call, Throwable t) {
                srlHotSell.finishRefresh();
                srlHotSell.finishLoadMore();
                // Cancelled calls end here silently; only other failures show the toast.
                if (!call.isCanceled()) {
                    ToastUtils.showShort(R.string.toast_system_error);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        // Cancelling here means the last reply arrives as a cancelled failure and adds nothing to
        // the list.
        if (hotSellCall != null && !hotSellCall.isCanceled()) {
            hotSellCall.cancel();
        }
        super.onDestroy();
    }
}
