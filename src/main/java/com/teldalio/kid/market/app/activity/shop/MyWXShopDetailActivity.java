/*
 * Shows the signed-in user's shop header from UserManager.getShopInfo() and pages through the
 * shop's goods. Search text, a scanned code, the sort buttons and pull-to-refresh all end in
 * loadGoods(1), while load-more asks for pageNumber + 1. loadGoods reads the shared searchKey,
 * sortType and sortAsc, so a later page always follows the current filter and order. goodsCall
 * holds the one request in flight and is cancelled before each new request and in onDestroy. The
 * layout toggle swaps the layout manager and adapter through setupList but keeps goodsList, so
 * switching needs no reload.
 */
package com.teldalio.kid.market.app.activity.shop;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tbruyelle.rxpermissions2.Permission;
import com.teldalio.kid.market.app.R;
import com.teldalio.kid.market.app.activity.category.CategoryActivity;
import com.teldalio.kid.market.app.activity.home.ScanActivity;
import com.teldalio.kid.market.app.api.ApiResult;
import com.teldalio.kid.market.app.api.PageData;
import com.teldalio.kid.market.app.base.BaseActivity;
import com.teldalio.kid.market.app.base.GlideImageLoader;
import com.teldalio.kid.market.app.entity.IWXShopMatModel;
import com.teldalio.kid.market.app.entity.MyShopDetailInfo;
import com.teldalio.kid.market.app.entity.ShopMatListModel;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.adapter.ShopMatLinearAdapter;
import app.adapter.ShopMatStaggerAdapter;
import app.remote.ApiClient;
import app.util.PermissionCallback;
import app.util.UserManager;
import butterknife.BindView;
import butterknife.OnClick;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 我的微店: the user's own shop as customers see it (pictures, address, visitors) with the goods on
 * sale, searchable by name or code and sortable by sales or price, shown as a list or a two-column
 * grid.
 */
public class MyWXShopDetailActivity extends BaseActivity {

    /**
     * Goods per page, used by both the time-ordered request and the sorted request.
     */
    public static final int PAGE_SIZE = 10;
    /**
     * Sort keys sent as ascType; with no sort chosen the goods come newest first.
     */
    public static final int SORT_NONE = 0;
    public static final int SORT_SELL_COUNT = 1;
    public static final int SORT_PRICE = 2;
    /**
     * Share mode of the rows: the shop's own goods are shared as the shop's.
     */
    public static final int SHARE_MODE_SHOP = 0;

    @BindView(R.id.view_top_statusbar)
    public View viewTopStatusbar;
    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.toolbar_title)
    public TextView toolbarTitle;
    @BindView(R.id.ll_top_layout)
    public LinearLayout llTopLayout;
    /**
     * Banner carousel filled with the shop's pictures in showShopInfo.
     */
    @BindView(R.id.banner)
    public Banner ivShopPic;
    @BindView(R.id.tv_shop_address)
    public TextView tvShopAddress;
    @BindView(R.id.btn_scan)
    public RelativeLayout btnScan;
    @BindView(R.id.btn_category)
    public RelativeLayout btnCategory;
    @BindView(R.id.et_search_key)
    public EditText etSearchKey;
    @BindView(R.id.rl_search)
    public RelativeLayout rlSearch;
    @BindView(R.id.tv_mat_code_search)
    public TextView tvMatCodeSearch;
    @BindView(R.id.tv_sell_count)
    public TextView tvSellCount;
    @BindView(R.id.iv_sell_count_sort_type)
    public ImageView ivSellCountSortType;
    @BindView(R.id.v_sell_count_sort_selected)
    public View vSellCountSortSelected;
    @BindView(R.id.ll_sell_count_btn)
    public RelativeLayout llSellCountBtn;
    @BindView(R.id.tv_price)
    public TextView tvPrice;
    @BindView(R.id.iv_price_sort_type)
    public ImageView ivPriceSortType;
    @BindView(R.id.v_price_sort_selected)
    public View vPriceSortSelected;
    @BindView(R.id.ll_price_btn)
    public RelativeLayout llPriceBtn;
    @BindView(R.id.rv_shop_goods_list)
    public RecyclerView rvShopGoodsList;
    @BindView(R.id.stl_refresh_list)
    public SmartRefreshLayout stlRefreshList;
    /**
     * Its selected state marks grid mode; setupList keeps it in step with gridLayout.
     */
    @BindView(R.id.iv_layout_manager_icon)
    public ImageView mLayoutManagerIcon;
    @BindView(R.id.tv_shop_visitor_visit_count)
    public TextView tvShopVisitor;

    /**
     * Rows shared by both adapters, so switching layout keeps the loaded goods; only the response
     * handler in loadGoods changes them.
     */
    public final List<IWXShopMatModel> goodsList = new ArrayList<>();
    /**
     * Replaced on every layout switch; the load callback always notifies whichever adapter is
     * current, since it reads this field when the response arrives.
     */
    public BaseQuickAdapter<IWXShopMatModel, BaseViewHolder> adapter;
    /**
     * Starts false, so the screen first shows the one-column list.
     */
    public boolean gridLayout;
    public int sortType = SORT_NONE;
    /**
     * Sent as 1 for ascending and 0 for descending; it is not sent while sortType is SORT_NONE.
     */
    public boolean sortAsc;
    /**
     * Trimmed text of the last search; later pages keep using it until the next search.
     */
    public String searchKey = "";
    /**
     * Last page that loaded successfully; it moves only when a response succeeds.
     */
    public int pageNumber = 1;
    public Call<ApiResult<PageData<ShopMatListModel>>> goodsCall;

    public static void startIntent(Context context) {
        context.startActivity(new Intent(context, MyWXShopDetailActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_wx_shop_detail;
    }

    @Override
    public void init(@Nullable Bundle savedInstanceState) {
        // The header comes from the locally stored shop info, not from a request; if that info is
        // null the header stays as laid out.
        showShopInfo(UserManager.getShopInfo());

        btnScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The scanner opens only once CAMERA permission is granted.
                requirePermissions(new PermissionCallback() {
                    @Override
                    public void granted(Permission permission) {
                        ScanActivity.startForResult(MyWXShopDetailActivity.this);
                    }

                    @Override
                    public void shouldShowRequestPermissionRationale(Permission permission) {
                    }

                    @Override
                    public void refused(Permission permission) {
                    }
                }, Manifest.permission.CAMERA);
            }
        });
        btnCategory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CategoryActivity.start(MyWXShopDetailActivity.this);
            }
        });
        tvMatCodeSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
        etSearchKey.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });

        stlRefreshList.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadGoods(1);
            }
        });
        stlRefreshList.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadGoods(pageNumber + 1);
            }
        });
        // setupList must run first, because it creates the adapter that the load callback
        // notifies; showSortState then draws the unsorted header.
        setupList();
        showSortState();
        loadGoods(1);
    }

    private void showShopInfo(MyShopDetailInfo shopInfo) {
        if (shopInfo == null) {
            return;
        }
        toolbarTitle.setText(shopInfo.getShopName());
        // Joins province, city, area and street with no separator and skips empty parts; for
        // example, "A", null, "B" and "C" give "ABC".
        StringBuilder address = new StringBuilder();
        for (String part : new String[]{shopInfo.getShopAddressProvince(), shopInfo.getShopAddressCity(),
                shopInfo.getShopAddressArea(), shopInfo.getShopAddress()}) {
            if (!TextUtils.isEmpty(part)) {
                address.append(part);
            }
        }
        tvShopAddress.setText(address.toString());
        Integer visitors = shopInfo.getVisitorNum();
        // A null visitor count is shown as 0.
        tvShopVisitor.setText("访客 " + (visitors == null ? 0 : visitors));
        // The shop keeps its pictures as one text, separated by ";".
        List<String> pictures = new ArrayList<>();
        if (!TextUtils.isEmpty(shopInfo.getShopUrl())) {
            // Splitting "a.jpg;;b.jpg" gives an empty middle entry, which is skipped, so two
            // pictures remain.
            for (String url : Arrays.asList(shopInfo.getShopUrl().split(";"))) {
                if (!TextUtils.isEmpty(url)) {
                    pictures.add(url);
                }
            }
        }
        ivShopPic.setImageLoader(new GlideImageLoader());
        ivShopPic.setImages(pictures);
        // Pictures change every 3000 ms, but autoplay runs only when there are at least two.
        ivShopPic.setDelayTime(3000);
        ivShopPic.isAutoPlay(pictures.size() > 1);
        ivShopPic.start();
    }

    /**
     * (Re)builds the goods list as a one-column list or a two-column grid; the rows stay.
     */
    private void setupList() {
        // Staggered grid lets cells of different heights pack into two columns.
        if (gridLayout) {
            rvShopGoodsList.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
            adapter = new ShopMatStaggerAdapter(SHARE_MODE_SHOP, goodsList);
        } else {
            rvShopGoodsList.setLayoutManager(new LinearLayoutManager(this));
            adapter = new ShopMatLinearAdapter(SHARE_MODE_SHOP, goodsList);
        }
        mLayoutManagerIcon.setSelected(gridLayout);
        // Each new adapter needs its own empty view, because the previous one was set on the old
        // adapter.
        adapter.setEmptyView(initEmptyView(rvShopGoodsList, R.mipmap.empty_order, "店铺还没有商品", "", true));
        rvShopGoodsList.setAdapter(adapter);
    }

    @OnClick({R.id.iv_back, R.id.ll_sell_count_btn, R.id.ll_price_btn, R.id.ll_change_layout_manager})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_sell_count_btn:
                changeSort(SORT_SELL_COUNT);
                break;
            case R.id.ll_price_btn:
                changeSort(SORT_PRICE);
                break;
            case R.id.ll_change_layout_manager:
                // Only the layout changes; no request is made because goodsList already holds the
                // rows.
                gridLayout = !gridLayout;
                setupList();
                break;
            default:
                break;
        }
    }

    /**
     * Choosing the sort in use turns its direction round; choosing another starts it descending.
     */
    private void changeSort(int type) {
        // Example: with price sorted descending, tapping price gives ascending; tapping sales then
        // gives sales descending.
        if (sortType == type) {
            sortAsc = !sortAsc;
        } else {
            sortType = type;
            sortAsc = false;
        }
        showSortState();
        loadGoods(1);
    }

    private void showSortState() {
        // INVISIBLE keeps the space of the hidden marker, whereas GONE would collapse it.
        vSellCountSortSelected.setVisibility(sortType == SORT_SELL_COUNT ? View.VISIBLE : View.INVISIBLE);
        vPriceSortSelected.setVisibility(sortType == SORT_PRICE ? View.VISIBLE : View.INVISIBLE);
        tvSellCount.setSelected(sortType == SORT_SELL_COUNT);
        tvPrice.setSelected(sortType == SORT_PRICE);
        // The arrow points up for ascending and down for descending.
        ivSellCountSortType.setRotation(sortType == SORT_SELL_COUNT && sortAsc ? 180 : 0);
        ivPriceSortType.setRotation(sortType == SORT_PRICE && sortAsc ? 180 : 0);
    }

    private void search() {
        KeyboardUtils.hideSoftInput(this);
        // The trimmed box text becomes the filter for this page and every later page.
        searchKey = etSearchKey.getText().toString().trim();
        loadGoods(1);
    }

    private void loadGoods(final int page) {
        // Cancelling the older call keeps a stale response from mixing into the new list; its
        // onFailure stays silent.
        if (goodsCall != null && !goodsCall.isCanceled()) {
            goodsCall.cancel();
        }
        // With no sort chosen, the time-ordered endpoint is used; otherwise sortType and the
        // direction flag go to getMyShopMatList.
        if (sortType == SORT_NONE) {
            goodsCall = ApiClient.get().appNetService().getMyShopMatListSortByTime(page, PAGE_SIZE, searchKey);
        } else {
            goodsCall = ApiClient.get().appNetService().getMyShopMatList(page, PAGE_SIZE, searchKey, sortType, sortAsc ? 1 : 0);
        }
        goodsCall.enqueue(new Callback<ApiResult<PageData<ShopMatListModel>>>() {
            @Override
            public void onResponse(Call<ApiResult<PageData<ShopMatListModel>>> call, Response<ApiResult<PageData<ShopMatListModel>>> response) {
                // Both indicators are finished because the request may have come from a refresh or
                // from a load-more.
                stlRefreshList.finishRefresh();
                stlRefreshList.finishLoadMore();
                ApiResult<PageData<ShopMatListModel>> result = response.body();
                // A response with no body is dropped without a message and the current rows stay.
                if (result == null) {
                    return;
                }
                if (!result.success) {
                    ToastUtils.showShort(result.message);
                    return;
                }
                PageData<ShopMatListModel> pageData = result.result;
                // Set only on success, so a failed load-more asks for the same page again.
                pageNumber = page;
                if (page == 1) {
                    goodsList.clear();
                }
                if (pageData != null && pageData.records != null) {
                    goodsList.addAll(pageData.records);
                }
                adapter.notifyDataSetChanged();
                // Example: with pages = 4, load-more stays on after pages 1 to 3 and goes off
                // after page 4; a null page turns it off.
                stlRefreshList.setEnableLoadMore(pageData != null && page < pageData.pages);
            }

            @Override
            public void onFailure(Call<ApiResult<PageData<ShopMatListModel>>> call, Throwable t) {
                stlRefreshList.finishRefresh();
                stlRefreshList.finishLoadMore();
                // Calls cancelled by a newer request or by onDestroy end here too; only other
                // failures show the toast.
                if (!call.isCanceled()) {
                    ToastUtils.showShort(R.string.toast_system_error);
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A scanned code is searched for among the shop's goods.
        if (requestCode == ScanActivity.REQUEST_CODE_SCAN && resultCode == RESULT_OK && data != null) {
            String code = data.getStringExtra(ScanActivity.EXTRA_RESULT);
            if (!TextUtils.isEmpty(code)) {
                // The code goes into the box first, because search() reads the box; the box then
                // also shows what was searched.
                etSearchKey.setText(code);
                search();
            }
        }
    }

    @Override
    public void onDestroy() {
        // Cancels the outstanding request so that no response fills the list after the screen is
        // destroyed.
        if (goodsCall != null && !goodsCall.isCanceled()) {
            goodsCall.cancel();
        }
        super.onDestroy();
    }
}
