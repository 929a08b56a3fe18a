/*
 * Shows the user's released goods in a paged list with each item's review status, and lets a tap
 * on an item's button open the goods editor in one of two modes. init registers for EventBus,
 * builds the adapter over goodsList and wires pull-to-refresh and load-more; both paths set page
 * and call getListByPage, whose callback passes records to applyRecords or clears the list. The
 * listeners and the callback share page, pageSize, goodsList and pageCall, and each new request
 * cancels the one before it. A GoodsUpdateEvent reloads from the first page, and onDestroy cancels
 * the request and unregisters.
 */
package com.teldalio.kid.market.app.activity.mine.releaseGoods;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.teldalio.kid.market.app.R;
import com.teldalio.kid.market.app.api.ApiResult;
import com.teldalio.kid.market.app.base.BaseActivity;
import com.teldalio.kid.market.app.entity.GoodsColorModel;
import com.teldalio.kid.market.app.entity.ReleaseGoodsModel;
import com.teldalio.kid.market.app.entity.ReleaseGoodsPageModel;

import app.remote.ApiClient;
import app.util.MoneyFormat;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.Glide;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.event.GoodsUpdateEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * 发布状态
 */
public class ReleaseGoodsStatusActivity extends BaseActivity {

    @BindView(R.id.recycler_view) public RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout) public SmartRefreshLayout mRefreshLayout;

    /**
     * Built in initAdapter over goodsList; the code changes goodsList directly and then notifies
     * the adapter.
     */
    public BaseQuickAdapter<ReleaseGoodsModel, BaseViewHolder> adapter;
    public List<ReleaseGoodsModel> goodsList = new ArrayList<>();
    /**
     * 1-based number of the page last requested; a failed later page sets it back by one.
     */
    public int page = 1;
    /**
     * Not the request size, which is always 6, but the item count expected if every page loaded so
     * far was full: 6 after page 1, page * 6 after a later page.
     */
    public int pageSize = 6;
    /**
     * Total page count from the last successful response; it is only stored.
     */
    public int pages = 1;
    public String query = "";

    /**
     * The latest request, kept so a new load or onDestroy can cancel it.
     */
    public Call<ApiResult<ReleaseGoodsPageModel>> pageCall;

    public static void start(Context context) {
        Intent intent = new Intent(context, ReleaseGoodsStatusActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_release_goods_status;
    }

    @Override
    public void init(@Nullable Bundle savedInstanceState) {
        // Paired with the unregister in onDestroy; without it GoodsUpdateEvent would not reach
        // onRefreshGoodsEvent.
        EventBus.getDefault().register(this);
        initToolbar();
        setTitle("发布状态");
        initAdapter();
        mRefreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Asks for another page only when every page so far came back full. Example: after
                // page 2 pageSize is 12; 12 shown items load page 3, while 9 mean a short page, so
                // loading stops.
                if(adapter.getData().size()>=pageSize){
                    // The footer closes after one second whatever the request returns.
                    refreshlayout.finishLoadMore(1000);
                    page = page + 1 ;
                    getListByPage();
                }else {
                    refreshlayout.finishLoadMoreWithNoMoreData();
                    adapter.loadMoreEnd();
                }
            }

            @Override public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // The header closes after 1.5 seconds on its own timer, not when the reload
                // finishes.
                refreshlayout.finishRefresh(1500);
                reloadFirstPage();
            }
        });
        reloadFirstPage();
    }

    private void reloadFirstPage() {
        page = 1 ;
        getListByPage();
    }

    /**
     * 处理数据
     */
    private void applyRecords(List<ReleaseGoodsModel> records) {
        // A first page replaces the list; a later page is appended to it.
        if (page == 1) {
            pageSize = 6 ;
            goodsList.clear();
            goodsList.addAll(records);
            // The count is taken after the records are added, so a first page of 4 items turns
            // load-more off and a full page of 6 keeps it on.
            if(adapter.getData().size()>=pageSize) {
                mRefreshLayout.setEnableLoadMore(true);
            }else {
                mRefreshLayout.setEnableLoadMore(false);
            }
        } else {
            // Example: loading page 3 sets pageSize to 18, the count the list holds if pages 1 to
            // 3 were all full.
            pageSize = page * 6 ;
            goodsList.addAll(records);
            adapter.loadMoreComplete();
        }
        adapter.notifyDataSetChanged();
    }

    private void initAdapter() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<ReleaseGoodsModel, BaseViewHolder>(R.layout.item_release_goods_status, goodsList){
            @Override public void convert(BaseViewHolder helper, ReleaseGoodsModel item) {
                // 按钮状态设置
                int fIsCheck = item.getFIsCheck();
                // Status text and button label come from fIsCheck, with fIsStop splitting case 1:
                // 0 is under review with 查看, 1 and stopped is taken down with 修改, 1 otherwise is
                // approved with 查看, 2 is rejected with 修改.
                switch (fIsCheck) {
                    case 0:
                        helper.setText(R.id.tv_status, "审核中");
                        helper.setText(R.id.tv_btn, "查看");
                        break;
                    case 1:
                        int fIsStop = item.getFIsStop();
                        if (fIsStop == 1) {
                            helper.setText(R.id.tv_btn, "修改");
                            helper.setText(R.id.tv_status, "已下架");
                        } else {
                            helper.setText(R.id.tv_status, "审核成功");
                            helper.setText(R.id.tv_btn, "查看");
                        }
                        break;
                    case 2:
                        helper.setText(R.id.tv_btn, "修改");
                        helper.setText(R.id.tv_status, "审核失败");
                        break;
                }

                helper.setOnClickListener(R.id.tv_btn, new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        // Re-reads the status from this row's item at click time; the mode passed
                        // is 2 where the button reads 查看 and 3 where it reads 修改, each time with
                        // the item's FUserMatID.
                        int fIsCheck = item.getFIsCheck();
                        switch (fIsCheck){
                            case 0:
                                ReleaseGoodsAddActivity.start(ReleaseGoodsStatusActivity.this,"","",2,item.getFUserMatID());
                                break ;
                            case 1:
                                int fIsStop = item.getFIsStop();
                                if(fIsStop == 1) {
                                    ReleaseGoodsAddActivity.start(ReleaseGoodsStatusActivity.this,"","",3,item.getFUserMatID());
                                }else {
                                    ReleaseGoodsAddActivity.start(ReleaseGoodsStatusActivity.this,"","",2,item.getFUserMatID());
                                }break ;
                            case 2:
                                ReleaseGoodsAddActivity.start(ReleaseGoodsStatusActivity.this,"","",3,item.getFUserMatID());
                                break ;
                        }
                    }
                });
                // Example: code A1 and name Coat give 【A1】 Coat.
                helper.setText(R.id.tv_name, "【" + item.getFMatCode() + "】 " + item.getFMatName());
                RoundedImageView imageView = helper.getView(R.id.iv_goods_img);
                helper.setText(R.id.tv_money,  getString(R.string.app_money_mark_plus, MoneyFormat.doubleProcess(item.getFPrice())));
                helper.setText(R.id.tv_commission_price,  "佣金" + MoneyFormat.doubleProcess(item.getFCommissionPrice()));
                // 颜色数据处理
                List<GoodsColorModel> colors = item.getColors();
                String colorList = "";
                // Each color value is followed by a space, so red and blue give red blue with a
                // trailing space; null or empty colors leave the text empty.
                if (colors != null && colors.size() > 0) {
                    for (GoodsColorModel colorModel : colors) {
                        colorList = colorList + colorModel.getFColorTypeValue() + " ";
                    }
                }
                helper.setText(R.id.tv_color_name, colorList);
                helper.setText(R.id.tv_size, item.getFMeasureName());
                // The same drawable shows while the image loads and when it fails.
                Glide.with(ReleaseGoodsStatusActivity.this).load(item.getFMainUrl())
                        .apply(new RequestOptions().placeholder(R.drawable.img_default_list_big).error(R.drawable.img_default_list_big)).into(imageView);
            }
        };
        // Shown when the list has no items, including after an empty or unsuccessful first page
        // clears it.
        View emptyView = initEmptyView(mRecyclerView, R.mipmap.empty_order, "没有相关发布状态！", "", true);
        adapter.setEmptyView(emptyView);
        mRecyclerView.setAdapter(adapter);
    }

    public void getListByPage() {
        // Cancels any request still running so an older page cannot arrive after a newer one and
        // change the list.
        if (pageCall != null && !pageCall.isCanceled())
            pageCall.cancel();
        // Always asks for 6 items, independent of pageSize, with a null third argument.
        pageCall = ApiClient.get().appNetService().getMatlList(String.valueOf(page), String.valueOf(6), null);
        pageCall.enqueue(new Callback<ApiResult<ReleaseGoodsPageModel>>() {
            @Override public void onResponse(Call<ApiResult<ReleaseGoodsPageModel>> call, Response<ApiResult<ReleaseGoodsPageModel>> response) {
                ApiResult<ReleaseGoodsPageModel> body = response.body();
                // A null body changes nothing, leaving the list and footer as they are.
                if (body != null) {
                    if (body.success) {
                        ReleaseGoodsPageModel resultData = body.result;
                        // A null result returns before pages is updated.
                        if (resultData == null) return;
                        pages = resultData.pages;
                        List<ReleaseGoodsModel> records = resultData.records;
                        if (records != null && records.size() > 0) {
                            applyRecords(records);
                        } else {
                            // An empty first page clears the list so the empty view shows; an
                            // empty later page only marks the end of loading.
                            if (page == 1) {
                                goodsList.clear();
                                adapter.notifyDataSetChanged();
                            } else {
                                adapter.loadMoreEnd();
                            }
                        }
                    } else {
                        // An unsuccessful result ends loading and, on the first page, empties the
                        // list.
                        if (adapter != null) {
                            adapter.loadMoreEnd();
                        }
                        if(page == 1){
                            if(goodsList != null){
                                goodsList.clear();
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
            }

            // On a network error the list stays as it was, a later page is stepped back so the
            // next load-more asks for it again, and the refresh header closes on its own timer.
            @Override public void onFailure(Call<ApiResult<ReleaseGoodsPageModel>> call, Throwable t) {
                // A canceled call was replaced by a newer request or stopped in onDestroy, so it
                // must not move page.
                if (!call.isCanceled() && page > 1) {
                    page = page - 1;
                }
            }
        });
    }

    @Override public void onDestroy() {
        // Canceling first keeps the callback from changing the list after the screen is gone.
        if (pageCall != null && !pageCall.isCanceled()) {
            pageCall.cancel();
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Any GoodsUpdateEvent reloads from page 1, which replaces the pages already shown.
     */
    @Subscribe public void onRefreshGoodsEvent(GoodsUpdateEvent event) {
        reloadFirstPage();
    }

}
