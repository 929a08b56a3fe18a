/*
 * Shows the user's release records as a paged list with pull-to-refresh, load-more and
 * swipe-to-delete. init registers with EventBus, wires the refresh listener, builds the list and
 * loads page 1. getListByPage requests the page in pageIndex, and setListData either replaces the
 * rows (page 1) or appends them. pageIndex, pageSize and dataList are shared by the refresh
 * listener, the request callbacks and the adapter, so a request that fails rolls pageIndex back.
 * Deleting a row asks for confirmation, calls the delete endpoint and reloads from page 1.
 */
package com.teldalio.kid.market.app.activity.mine.releaseGoods;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.teldalio.kid.market.app.R;
import com.teldalio.kid.market.app.activity.goods.GoodsDetailActivity;
import com.teldalio.kid.market.app.api.ApiResult;
import com.teldalio.kid.market.app.base.BaseActivity;
import com.teldalio.kid.market.app.entity.GoodsColorModel;
import com.teldalio.kid.market.app.entity.ReleaseGoodsModel;
import com.teldalio.kid.market.app.entity.ReleaseGoodsPageModel;
import com.teldalio.kid.market.app.utils.popuwindow.CenterTwoBtnPop;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.event.CartEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import com.bumptech.glide.Glide;

import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import com.lxj.xpopup.XPopup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import app.remote.ApiClient;

import com.bumptech.glide.request.RequestOptions;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;

import com.blankj.utilcode.util.ToastUtils;

import app.util.ApiRequestDialog;
import app.util.MoneyFormat;

public class ReleaseHistoryActivity extends BaseActivity {

    @BindView(R.id.recycler_view)
    public SwipeMenuRecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    public SmartRefreshLayout mRefreshLayout;

    /**
     * Built over dataList, so edits to dataList show on screen once a notify call follows them.
     */
    public BaseQuickAdapter<ReleaseGoodsModel, BaseViewHolder> adapter;
    public List<ReleaseGoodsModel> dataList = new ArrayList<>();
    public Call<ApiResult<ReleaseGoodsPageModel>> call;
    public int pageIndex = 1;
    /**
     * Number of rows expected up to the current page, at 6 per page; onLoadMore asks for another
     * page only while the list holds at least this many.
     */
    public int pageSize = 6;
    public int totalPages = 1;
    public String keyword = "";
    public XPopup deleteDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_release_history;
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, ReleaseHistoryActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void init(@Nullable Bundle savedInstanceState) {
        // Paired with the unregister in onDestroy, so the activity is not kept as a subscriber
        // after it is destroyed.
        EventBus.getDefault().register(this);
        initToolbar();
        setTitle("发布记录");
        mRefreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onRefresh(@NonNull final RefreshLayout refreshLayout) {
                // Stops the refresh indicator after 1500 ms on a timer, whether or not the reload
                // below has returned.
                refreshLayout.finishRefresh(1500);
                reloadFirstPage();
            }

            @Override
            public void onLoadMore(@NonNull final RefreshLayout refreshLayout) {
                // A full set of pages means more may exist: 6 rows against pageSize 6 asks for
                // page 2, while 4 rows against 6 ends loading.
                if (adapter.getData().size() >= pageSize) {
                    refreshLayout.finishLoadMore(1000);
                    pageIndex++;
                    getListByPage();

                } else {
                    // The last page came back short, so the list is marked as having no more
                    // pages.
                    refreshLayout.finishLoadMoreWithNoMoreData();
                    adapter.loadMoreEnd();
                }
            }
        });

        initRecyclerView();
        reloadFirstPage();

    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Drops a pending request so its callback does not run against a destroyed activity.
        if (call != null && !call.isCanceled()) {
            call.cancel();
        }
        super.onDestroy();
    }

    private void initRecyclerView() {
        final int resId = R.drawable.selector_red;
        // Used as the width of the swipe button.
        final int iconSize = getResources().getDimensionPixelSize(R.dimen.item_height);
        // 设置菜单创建器。
        mRecyclerView.setSwipeMenuCreator(new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
                int width = iconSize;
                // Full row height, so the delete button covers the whole swiped row.
                int height = ViewGroup.LayoutParams.MATCH_PARENT;
                // 添加右侧的，如果不添加，则右侧不会出现菜单。
                {
                    SwipeMenuItem deleteItem = new SwipeMenuItem(ReleaseHistoryActivity.this).
                            setBackground(resId)
                            .setText("删除")
                            .setTextColor(Color.WHITE)
                            .setTextSize(14)
                            .setTextColor(getResources().getColor(R.color.white))
                            .setWidth(width)
                            .setHeight(height);

                    rightMenu.addMenuItem(deleteItem);
                }
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        // 菜单点击监听。
        mRecyclerView.setSwipeMenuItemClickListener(new SwipeMenuItemClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge, int position) {

                // Closes the menu first, so the row slides back before the confirm dialog opens.
                menuBridge.closeMenu();

                int direction = menuBridge.getDirection();// 左侧还是右侧菜单。
                int menuPosition = menuBridge.getPosition();// 菜单在RecyclerView的item中的position。
                // Read from getPosition just like menuPosition, so this is the menu item's index;
                // the only right menu item, delete, has index 0, and the row index comes from
                // position.
                int adapterPosition = menuBridge.getPosition();

                // -1 是右侧菜单
                if (direction == -1 && adapterPosition == 0) {
                    deleteDialog = XPopup.get(ReleaseHistoryActivity.this).asCustom(new CenterTwoBtnPop(ReleaseHistoryActivity.this, "确认删除该发布记录吗？", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // position is the tapped row's index in dataList; the record is
                            // removed by its FUserMatID, and the list changes only after the
                            // server reports success.
                            delByfID(dataList.get(position).getFUserMatID());
                            deleteDialog.dismiss();
                        }
                    }));
                    deleteDialog.show();
                }
            }
        });

        adapter = new BaseQuickAdapter<ReleaseGoodsModel, BaseViewHolder>(R.layout.item_release_history_child, dataList) {
            @Override
            public void convert(BaseViewHolder helper, ReleaseGoodsModel item) {
                // Called for each row as it is bound; it fills the text fields and starts the
                // image load.
                helper.setText(R.id.tv_id, "ID：" + item.getFUserMatID());
                helper.setText(R.id.tv_name, item.getFMatCode() + " " + item.getFMatName());
                helper.setText(R.id.tv_price, getString(R.string.app_money_mark_plus, MoneyFormat.doubleProcess(item.getFPrice())));

                // Joins every colour value with a trailing space, so colours "Red" and "Blue" with
                // measure "M" give "Red Blue  M"; with no colours the size text starts with a
                // space.
                String color = "";
                List<GoodsColorModel> itemColors = item.getColors();
                if (itemColors != null && itemColors.size() > 0) {
                    for (GoodsColorModel colorModel : itemColors) {
                        color += colorModel.getFColorTypeValue() + " ";
                    }
                }
                helper.setText(R.id.tv_size, color + " " + item.getFMeasureName());
                helper.setText(R.id.tv_date, item.getFCreateTime());
                RoundedImageView ivGoods = (RoundedImageView) helper.getView(R.id.iv_goods_img);

                // Shows the default picture while loading and also when the load fails.
                Glide.with(ReleaseHistoryActivity.this)
                        .load(item.getFMainUrl())
                        .apply(new RequestOptions()
                                .placeholder(R.drawable.img_default_list)
                                .error(R.drawable.img_default_list))
                        .into(ivGoods);
            }
        };

        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A missing item makes the tap do nothing.
                ReleaseGoodsModel item = (ReleaseGoodsModel) adapter.getItem(position);
                if (null != item) {
                    String fMatID = item.getFMatID();
                    // An empty FMatID means the goods no longer exist, so a toast is shown instead
                    // of opening the detail page.
                    if (!TextUtils.isEmpty(fMatID)) {
                        GoodsDetailActivity.start(ReleaseHistoryActivity.this, fMatID, item.getFMatName());
                    } else {
                        ToastUtils.showShort("已无该款商品");
                    }
                }
            }
        });
        // Shown by the adapter whenever dataList has no rows.
        View emptyView = initEmptyView(mRecyclerView, R.mipmap.empty_order, "没有相关发布记录！", "", true);
        adapter.setEmptyView(emptyView);
        mRecyclerView.setAdapter(adapter);
    }

    private void reloadFirstPage() {
        // Resetting to 1 makes setListData replace the rows instead of appending them.
        pageIndex = 1;
        getListByPage();

    }

    public void delByfID(String fUserMatID) {
        // Failures and empty bodies are ignored; on success the list reloads from page 1, so the
        // removed row disappears.
        ApiClient.get().appNetService().delByfID(fUserMatID).enqueue(new Callback<ApiResult<String>>() {
            @Override
            public void onFailure(Call<ApiResult<String>> call, Throwable t) {

            }

            @Override
            public void onResponse(Call<ApiResult<String>> call, Response<ApiResult<String>> response) {
                // Retrofit gives a null body for non-2xx responses, which leaves the list
                // unchanged.
                ApiResult<String> body = response.body();
                if (null != body) {
                    if (body.success) {
                        reloadFirstPage();
                    } else {
                        ToastUtils.showShort(body.message);
                    }
                }
            }
        });
    }

    public void getListByPage() {
        // Kept so the callbacks can tell whether pageIndex still refers to this request before
        // rolling it back.
        final int requestedPage = pageIndex;

        new ApiRequestDialog<ApiResult<ReleaseGoodsPageModel>>(this, new Callback<ApiResult<ReleaseGoodsPageModel>>() {
            @Override
            public void onFailure(Call<ApiResult<ReleaseGoodsPageModel>> call, Throwable t) {
                ToastUtils.showLong(t.getMessage());
                // Only a load-more page is undone, and only if no later request has moved
                // pageIndex, so the next load-more asks for the same page again.
                if (requestedPage > 1 && pageIndex == requestedPage) {
                    pageIndex--;
                }
            }

            @Override
            public void onResponse(Call<ApiResult<ReleaseGoodsPageModel>> call, Response<ApiResult<ReleaseGoodsPageModel>> response) {

                ApiResult<ReleaseGoodsPageModel> body = response.body();
                if (null != body) {
                    if (body.success) {

                        ReleaseGoodsPageModel pageModel = body.result;
                        // A null result leaves the list and pageIndex as they are.
                        if (pageModel == null) return;
                        totalPages = pageModel.pages;
                        List<ReleaseGoodsModel> resultList = pageModel.records;

                        if (resultList != null && resultList.size() > 0) {
                            //set list
                            setListData(resultList);
                        } else {//空数据
                            // An empty first page clears the list so the empty view appears; an
                            // empty later page just ends loading.
                            if (pageIndex == 1) {
                                //第一页数据为空
                                dataList.clear();
                                adapter.notifyDataSetChanged();
                            } else {
                                //后面几页数据为空
                                adapter.loadMoreEnd();
                            }
                        }
                    } else {
                        // failure
                        if (adapter != null) {
                            // A refused request stops further load-more attempts.
                            adapter.loadMoreEnd();
                        }

                        if (pageIndex == 1) {//第一页数据为空，相当于列表中没有元素
                            if (dataList != null) {
                                dataList.clear();
                                adapter.notifyDataSetChanged();
                            }
                        } else if (pageIndex == requestedPage) {
                            // The refused page is undone as in onFailure; pageIndex stays at least
                            // 1 because this branch runs only when it is above 1.
                            pageIndex--;
                        }
                    }
                }
            }
        }) {
            @Override
            public Call<ApiResult<ReleaseGoodsPageModel>> createCall() {
                // pageIndex is read when the call is made; the fixed 6 per page matches the step
                // used for pageSize.
                return ApiClient.get().appNetService().getMatlList(String.valueOf(pageIndex), String.valueOf(6), 1);
            }
        }.show();
    }

    private void setListData(List<ReleaseGoodsModel> resultList) {
        // pageSize 记录到当前页为止应有的条数
        if (pageIndex == 1) {
            // Page 1 resets the expected count, and load-more stays enabled only for a full first
            // page: 6 rows enable it, 5 disable it.
            pageSize = 6;
            dataList.clear();
            dataList.addAll(resultList);
            if (adapter.getData().size() >= pageSize) {
                mRefreshLayout.setEnableLoadMore(true);
            } else {
                mRefreshLayout.setEnableLoadMore(false);
            }
        } else {
            // After page N the list should hold N*6 rows, so page 2 sets 12 and a 4-row page 2
            // leaves 10 rows, which ends loading on the next attempt.
            pageSize = pageIndex * 6;
            dataList.addAll(resultList);
            adapter.loadMoreComplete();
        }
        adapter.notifyDataSetChanged();
    }

    @Subscribe
    public void onCartEvent(CartEvent event) {
    }
}
