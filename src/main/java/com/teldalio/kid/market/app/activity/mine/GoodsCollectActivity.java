/*
 * Shows the signed-in user's saved goods as a paged list and lets them remove several of them at
 * once. Pages of six come from the server through getListByPage and pass to renderGoodsList. That
 * method either replaces or extends goodsList, the list the adapter displays. The toolbar action
 * turns a manage mode on and off, which shows checkboxes and the bottom bar. Ticked items are sent
 * to requestRemoveCollect, which reloads from page 1 on success. A goods-update event also reloads
 * from page 1.
 */
package com.teldalio.kid.market.app.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.teldalio.kid.market.app.R;
import com.teldalio.kid.market.app.activity.goods.GoodsDetailActivity;
import com.teldalio.kid.market.app.api.ApiResult;
import com.teldalio.kid.market.app.base.BaseActivity;
import com.teldalio.kid.market.app.entity.GoodsModel;
import com.teldalio.kid.market.app.entity.GoodsPageModel;
import com.teldalio.kid.market.app.entity.PopCartModel2;
import com.teldalio.kid.market.app.entity.SingleMatCodeTypePopCartModel;
import com.teldalio.kid.market.app.utils.popuwindow.CenterTwoBtnPop;

import app.adapter.GoodsAdapter;
import app.event.CartEvent;
import app.event.GoodsUpdateEvent;
import app.remote.ApiClient;
import app.util.ActivityStack;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * @des:我的收藏
 */

public class GoodsCollectActivity extends BaseActivity {

    public static final String EXTRA_SEARCH_KEY = "extra_search_key";

    /**
     * Load-more threshold: renderGoodsList sets it to six on page 1 and to page times six on later
     * pages. After page 2 loads it is 12, so load-more only asks for page 3 while the adapter
     * holds at least 12 items.
     */
    public int pageSize = 6;

    /**
     * One-based number of the last page requested; failed load-more requests roll it back.
     */
    public int page = 1;

    public int totalPages = 1;

    /**
     * Adapter item count after the last render; it caps the position shown in the page indicator.
     */
    public int itemCount = 0;

    public int firstVisiblePosition = 0;

    public int visibleCount = 0;

    public List<GoodsModel> goodsList = new ArrayList<>();

    public List<PopCartModel2> popCartModels = new ArrayList<>();

    public BaseQuickAdapter<GoodsModel, BaseViewHolder> adapter;

    @BindView(R.id.recycler_view)
    public RecyclerView mRecyclerView;

    @BindView(R.id.tv_current_page)
    public TextView tvCurrentPage;
    @BindView(R.id.tv_total_page)
    public TextView tvTotalPage;
    @BindView(R.id.right_action)
    public TextView rightAction;
    @BindView(R.id.ll_page)
    public LinearLayout llPage;
    @BindView(R.id.rl_bottom)
    public RelativeLayout rlBottom;
    @BindView(R.id.tv_num)
    public TextView tvNum;

    /**
     * True while checkboxes and the bottom delete bar are shown; the toolbar action flips it.
     */
    public boolean manageMode = false;  // 是否是编辑模式
    @BindView(R.id.refresh_layout)
    public SmartRefreshLayout refreshLayout;
    public List<SingleMatCodeTypePopCartModel> matCodePopCartModels = new ArrayList<>();
    public XPopup dialog;
    public GoodsModel selectedGoods;//当前操作的商品信息
    /**
     * Collect ids of ticked items joined with commas, built by btnClick and trimmed of its
     * trailing comma before sending.
     */
    public String selectedCollectIds = "";// 选中的要取消收藏的ids
    /**
     * The in-flight page request, kept so a newer request or onDestroy can cancel it.
     */
    public Call<ApiResult<GoodsPageModel>> pageCall;
    public Call<ApiResult<String>> removeCall;

    /**
     * Opens the screen with no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, GoodsCollectActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_collect;
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        adapter = new GoodsAdapter(R.layout.item_home, goodsList, popCartModels,matCodePopCartModels);
        // The empty view's button clears every activity held by ActivityStack, then posts a
        // CartEvent with 0.
        View emptyView = initEmptyView(mRecyclerView, R.drawable.bg_empty_collect, "暂无收藏",
                "还没有收藏也，快去逛逛吧~", "去逛逛", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityStack.removeAllActivity();
                // 发送去逛逛事件
                EventBus.getDefault().post(new CartEvent(0));
            }
        });
        adapter.setEmptyView(emptyView);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                GoodsModel goodsModel = (GoodsModel) adapter.getItem(position);
                if (goodsModel!=null)
                goodsModel.setCancel(!goodsModel.isCancel());

                int selectedNum = 0; // 当前选中的数量
                for (GoodsModel g : goodsList) {
                    if (g.isCancel()) {
                        selectedNum++;
                    }
                }
                tvNum.setText("已选 " + selectedNum + " 个收藏");
                adapter.notifyDataSetChanged();
            }
        });
        /**
         * 跳转到GoodsDetailActity
         */
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GoodsModel goodsModel = (GoodsModel) adapter.getItem(position);
                // Opens the detail screen using the tapped item's material id and name.
                GoodsDetailActivity.start(GoodsCollectActivity.this, goodsModel.getFMatID(), goodsModel.getFMatName());
            }
        });
        mRecyclerView.setAdapter(adapter);

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The indicator is only updated once scrolling stops. It shows the one-based index
                // of the last visible row, capped at itemCount. For example, with rows 0 to 5
                // visible and 8 items, it shows 6.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
                    int position = layoutManager.findLastVisibleItemPosition() + 1;
                    visibleCount = position - firstVisiblePosition;
                    if (position > itemCount) {
                        position = itemCount;
                    }
                    tvCurrentPage.setText(String.valueOf(position));
                }
            }
        });
    }

    /**
     * 请求后台移除收藏
     */
    private void requestRemoveCollect(String collectIds) {
        // Any earlier removal still in flight is cancelled, so only the latest selection's
        // response reloads the list.
        if (removeCall != null && !removeCall.isCanceled()) {
            removeCall.cancel();
        }
        removeCall = ApiClient.get().appNetService().removeMatCollect(collectIds);
        removeCall.enqueue(new Callback<ApiResult<String>>() {
            @Override
            public void onFailure(Call<ApiResult<String>> call, Throwable t) {
                ToastUtils.showShort(R.string.toast_system_error);
            }

            @Override
            public void onResponse(Call<ApiResult<String>> call, Response<ApiResult<String>> response) {
                ApiResult<String> result = response.body();
                // A null body, such as from a non-2xx response, is ignored without a message.
                if (result != null) {
                    if (result.success) {
                        // After removal the list is reloaded from the first page, so the removed
                        // items and their ticks disappear.
                        page = 1;
                        getListByPage(page);
                    } else {
                        ToastUtils.showShort(result.message);
                    }
                }
            }
        });
    }

    @Override
    public void init(@Nullable Bundle savedInstanceState) {
        // Registration must pair with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        ActivityStack.addActivity(this, "GoodsCollectActivity");
        initToolbar();
        setTitle("我的收藏");
        rightAction.setText("管理");
        rightAction.setVisibility(View.VISIBLE);

        // The adapter must exist before the manage toggle and the first load below use it.
        initRecyclerView();
        rightAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Entering manage mode shows checkboxes on every loaded item, and leaving it hides
                // them. Pages loaded later in manage mode only get checkboxes on a page-1 render.
                if (!manageMode) {
                    manageMode = true;
                    rlBottom.setVisibility(View.VISIBLE);
                    // 在列表项中侧边显示复选框
                    if (goodsList.size() > 0) {
                        for (GoodsModel goodsModel : goodsList) {
                            goodsModel.setShowCheckBox(true);
                        }
                    }
                    adapter.notifyDataSetChanged();

                } else {
                    manageMode = false;
                    rlBottom.setVisibility(View.GONE);

                    // 在列表项中侧边隐藏复选框
                    if (goodsList.size() > 0) {
                        for (GoodsModel goodsModel : goodsList) {
                            goodsModel.setShowCheckBox(false);
                        }
                    }
                    adapter.notifyDataSetChanged();
                }

            }
        });

        // Pull-to-refresh is off, so the listener mainly serves load-more at the bottom.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // If the adapter holds fewer items than the threshold, the last page was short, so
                // no further page is requested.
                if (adapter.getData().size() >= pageSize) {
                    page++;
                    refreshLayout.finishLoadMore(1000);
                    getListByPage(page);
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                    adapter.loadMoreEnd();
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshLayout.finishRefresh(1500);
                page = 1;
                getListByPage(page);
            }
        });
        // 获取收藏商品列表
        page = 1;
        getListByPage(page);
    }

    @OnClick(R.id.tv_cancel)
    public void btnClick(View view) {
        // Collects the ids of ticked items. Because each id is followed by a comma, a non-empty
        // string means at least one item is ticked.
        if (goodsList.size() > 0) {
            // 删除选中的商品
            selectedCollectIds = "";
            for (GoodsModel goodsModel : goodsList) {
                if (goodsModel.isCancel()) {
                    selectedCollectIds += goodsModel.getfMatCollectID() + ",";
                }
            }
            if (TextUtils.isEmpty(selectedCollectIds) || !selectedCollectIds.contains(",")) {
                ToastUtils.showLong("请先选择要取消收藏的商品");
                return;
            }
            // 弹出确定要删除吗？对话框
            dialog = XPopup.get(this).asCustom(new CenterTwoBtnPop(this, "确定要将这些商品取消收藏吗？", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // 去掉末尾的逗号，多个商品用逗号隔开
                    selectedCollectIds = selectedCollectIds.substring(0,selectedCollectIds.length()-1);
                    requestRemoveCollect(selectedCollectIds);
                }
            }));
            dialog.show();
        }
    }

    /**
     * 获取商品列表
     */
    public void getListByPage(int pageNumber) {
        // Cancelling the previous page request keeps a stale response from overwriting a newer
        // one.
        if (pageCall != null && !pageCall.isCanceled()) {
            pageCall.cancel();
        }
        // The page size sent is fixed at six, matching the steps by which pageSize grows.
        pageCall = ApiClient.get().appNetService().getListByPage(String.valueOf(pageNumber), String.valueOf(6));
        pageCall.enqueue(new Callback<ApiResult<GoodsPageModel>>() {
            @Override
            public void onFailure(Call<ApiResult<GoodsPageModel>> call, Throwable t) {
                // The counter is rolled back only if the failure was not a cancel, was a
                // load-more, and no newer page request has changed page. If page 3 fails, page
                // returns to 2 and the next load-more asks for 3 again.
                if (!call.isCanceled() && pageNumber > 1 && page == pageNumber) {
                    page--;
                }
                ToastUtils.showShort(R.string.toast_system_error);
            }

            @Override
            public void onResponse(Call<ApiResult<GoodsPageModel>> call, Response<ApiResult<GoodsPageModel>> response) {
                ApiResult<GoodsPageModel> apiResult = response.body();
                if (apiResult != null) {
                    if (apiResult.success) {
                        GoodsPageModel goodsPageData = apiResult.result;
                        if (goodsPageData == null) return;
                        tvTotalPage.setText(String.valueOf(goodsPageData.total));
                        totalPages = goodsPageData.pages;
                        List<GoodsModel> records = goodsPageData.records;
                        if (records != null && records.size() > 0) {
                            renderGoodsList(records);
                        } else if (page == 1) {
                            goodsList.clear();
                            llPage.setVisibility(View.GONE);
                            adapter.notifyDataSetChanged();
                        } else {
                            adapter.loadMoreEnd();
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    } else {
                        // A server-side failure ends load-more. On the first page it also clears
                        // the list so the empty view appears.
                        if (adapter != null) {
                            adapter.loadMoreEnd();
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                        if (page == 1 && goodsList != null) {
                            goodsList.clear();
                            llPage.setVisibility(View.GONE);
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        });
    }

    /**
     * 刷新收藏商品列表
     */
    private void renderGoodsList(List<GoodsModel> records) {
        if (page == 1) {
            // A first page replaces the list; later pages are appended and the load-more state is
            // marked complete.
            pageSize = 6;
            goodsList.clear();
            goodsList.addAll(records);
            if (manageMode) {
                for (GoodsModel g : goodsList) {
                    g.setShowCheckBox(true);
                    // A fresh first page starts with nothing counted as selected, so the label is
                    // reset to zero.
                    tvNum.setText("已选 " + 0 + " 个收藏");
                }
            }
        } else {
            pageSize = page * 6;
            goodsList.addAll(records);
            adapter.loadMoreComplete();
        }
        adapter.notifyDataSetChanged();
        llPage.setVisibility(View.VISIBLE);
        // Read after notifying, so it reflects the adapter's count for the rendered list.
        itemCount = adapter.getItemCount();
    }

    @Override
    public void onDestroy() {
        // Pending requests are cancelled so their callbacks do not touch views after the activity
        // is destroyed.
        if (pageCall != null && !pageCall.isCanceled()) {
            pageCall.cancel();
        }
        if (removeCall != null && !removeCall.isCanceled()) {
            removeCall.cancel();
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 收到商品更新事件时刷新商品列表
     */
    @Subscribe
    public void onRefreshGoodsEvent(GoodsUpdateEvent event) {
        // Any goods update reloads the first page, which replaces the whole list.
        page = 1;
        getListByPage(page);
    }
}
