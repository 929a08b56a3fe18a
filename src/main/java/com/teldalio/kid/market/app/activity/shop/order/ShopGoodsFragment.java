/*
 * Shows a searchable, paged list of goods for one tag, lets the user set a quantity per colour,
 * and reports the selected piece count and price to the host ShopGoodsActivity. Setup runs in
 * onLazyInitView: it registers with EventBus, builds the adapter, reads the arguments and requests
 * page one. searchList fetches pages of six through ApiClient, and handleGoodsPage applies the
 * discount and replaces or extends goodsList, which is the list the adapter shows. Every selection
 * or quantity change ends in refreshSummary, which recomputes totals from goodsList and pushes
 * them to the activity. EventBus events clear or sync selections, or restart the search with new
 * keywords.
 */
package com.teldalio.kid.market.app.activity.shop.order;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teldalio.kid.market.app.base.BaseFragment;

import butterknife.BindView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lxj.xpopup.XPopup;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.teldalio.kid.market.app.R;
import com.teldalio.kid.market.app.api.ApiResult;
import com.teldalio.kid.market.app.entity.GoodsColorModel;
import com.teldalio.kid.market.app.entity.GoodsMeasuresModel;
import com.teldalio.kid.market.app.entity.GoodsModel;
import com.teldalio.kid.market.app.entity.GoodsPageModel;
import com.teldalio.kid.market.app.entity.PopCartModel2;
import com.teldalio.kid.market.app.utils.popuwindow.PopCartModify2;

import app.event.CheckBoxEvent;
import app.event.RefreshShopGoodsEvent;

import java.util.ArrayList;
import java.util.List;

import app.remote.ApiClient;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.util.MoneyFormat;

public class ShopGoodsFragment extends BaseFragment {

    @BindView(R.id.recycler_view)
    public RecyclerView mRecyclerView;

    @BindView(R.id.refresh_layout)
    public SmartRefreshLayout mRefreshLayout;

    /**
     * Backing list shared with the adapter, which is built on this same list, so clearing or
     * adding here followed by notifyDataSetChanged updates the screen.
     */
    public List<GoodsModel> goodsList = new ArrayList<>();
    public int pageIndex = 1;
    /**
     * Number of rows expected so far, not the request size: 6 after page one and pageIndex * 6
     * after later pages. onLoadMore compares the loaded row count against it to decide whether
     * another page may exist.
     */
    public int pageSize = 6;
    public int totalPages = 1;

    public BaseQuickAdapter<GoodsModel, BaseViewHolder> adapter;
    public List<PopCartModel2> cartItems = new ArrayList<>();
    public String keyWords;

    public XPopup popupDialog;
    /**
     * Latest request still in flight, or null once it has answered; load-more is skipped while it
     * is non-null.
     */
    public Call<ApiResult<GoodsPageModel>> searchCall;
    public String matTagId = "1";
    public String totalPrice = "0.00";
    /**
     * Tenths-based discount factor from the arguments: 8 turns a book price of 100 into 80, and
     * zero or less leaves the book price unchanged.
     */
    public double discount;

    public ShopGoodsFragment() {
        // Required empty public constructor
    }

    /**
     * argument1 must be non-null, because putDouble takes a primitive and unboxing null throws.
     * The values are read back only in onLazyInitView, not at construction.
     */
    public static ShopGoodsFragment newInstance(String keyWords, String matTagId, Double argument1) {
        ShopGoodsFragment fragment = new ShopGoodsFragment();
        Bundle args = new Bundle();
        args.putString("EXTRA_KEYWORD", keyWords);
        args.putString("EXTRA_MAT_TAG_ID", matTagId);
        args.putDouble("EXTRA_ARG1", argument1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView(View view, @Nullable Bundle savedInstanceState) {
    }

    @Override
    public void onDestroyView() {
        // Pairs with the registration in onLazyInitView, so events stop reaching a fragment whose
        // views are gone.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // Registered before the first search so keyword and checkbox events sent during loading
        // are not missed.
        EventBus.getDefault().register(this);
        initAdapter();

        Bundle bundle = getArguments();
        if (bundle != null) {
            keyWords = bundle.getString("EXTRA_KEYWORD");
            matTagId = bundle.getString("EXTRA_MAT_TAG_ID");
            discount = bundle.getDouble("EXTRA_ARG1");
        }
        resetAndSearch();

        mRefreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {//上拉加载
                // Example: after page two pageSize is 12. If 12 rows are loaded, page three is
                // requested; if only 10 arrived, the list is marked as having no more data.
                if (adapter.getData().size() >= pageSize) {//数据满一页，继续滑动加载
                    // Closes the load-more indicator after one second whether or not the request
                    // has answered.
                    refreshLayout.finishLoadMore(1000);
                    // Skips the page bump while a request is still running, so pageIndex is not
                    // advanced twice for the same page.
                    if (searchCall != null) return;
                    pageIndex += 1;
                    searchList();

                } else {//小于一页表示没有更多数据了
                    refreshLayout.finishLoadMoreWithNoMoreData();
                    adapter.loadMoreEnd();
                }

            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {//下拉刷新
                // Closes the refresh indicator after 1.5 seconds whatever the request does;
                // resetAndSearch cancels any page still loading.
                refreshLayout.finishRefresh(1500);
                resetAndSearch();
            }
        });
    }

    private void resetAndSearch() {
        // Back to page one so handleGoodsPage replaces the list instead of appending to it.
        pageIndex = 1;
        searchList();
    }

    public void searchList() {
        // Closes the keyboard left open by a keyword search before new results appear.
        KeyboardUtils.hideSoftInput(getActivity());

        // Only one search runs at a time. A newer query cancels the one still in flight, so an
        // older response cannot overwrite newer results; load-more waits until it has ended.
        if (searchCall != null && !searchCall.isCanceled()) {
            searchCall.cancel();

        }
        // The page size sent is fixed at six, which matches the 6 used for pageSize in
        // handleGoodsPage.
        searchCall = ApiClient.get().appNetService().getKDMatList(keyWords, String.valueOf(pageIndex), String.valueOf(6), matTagId);
        searchCall.enqueue(new Callback<ApiResult<GoodsPageModel>>() {
            @Override
            public void onResponse(Call<ApiResult<GoodsPageModel>> call, Response<ApiResult<GoodsPageModel>> response) {
                // Only the latest call clears the field; an older cancelled call answering late
                // must not wipe the reference to a newer one.
                if (call == searchCall) searchCall = null;
                ApiResult<GoodsPageModel> apiResult = response.body();
                if (apiResult != null) {
                    if (apiResult.success) {
                        GoodsPageModel pageData = apiResult.result;//真正的翻页数据
                        // A successful answer without page data leaves the list and paging state
                        // unchanged.
                        if (pageData == null) return;
                        totalPages = pageData.pages;
                        // This local shadows the field, which is why the empty-page branch below
                        // names the field explicitly.
                        List<GoodsModel> goodsList = pageData.records;

                        if (goodsList != null && goodsList.size() > 0) {
                            handleGoodsPage(goodsList);
                        } else {
                            // An empty first page means the search matched nothing, so old rows
                            // are cleared and the empty view shows; an empty later page only ends
                            // load-more.
                            if (pageIndex == 1) {
                                ShopGoodsFragment.this.goodsList.clear();
                                adapter.notifyDataSetChanged();
                            } else {
                                adapter.loadMoreEnd();
                                mRefreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        }

                    } else {
                        //如果请求翻页时数据为空(没有请求到翻页的数据)的情况下 loadMoreEnd();
                        if (adapter != null) {
                            adapter.loadMoreEnd();
                            mRefreshLayout.finishLoadMoreWithNoMoreData();
                        }
                        //如果数据为空,而且这一页也是第一页，则清空
                        if (pageIndex == 1) {
                            // Here goodsList is the field, since the local of the same name exists
                            // only in the success branch.
                            if (goodsList != null) {
                                goodsList.clear();
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                }

            }

            @Override
            public void onFailure(Call<ApiResult<GoodsPageModel>> call, Throwable t) {
                // Same guard as in onResponse, so a superseded call does not clear the current
                // one.
                if (call == searchCall) searchCall = null;
                // Cancelled calls come from newer searches or onDestroy, so they produce no toast
                // and no page change.
                if (call.isCanceled()) return;
                if (pageIndex > 1) {
                    // Undoes the bump made by onLoadMore, so the next pull asks for the same page
                    // again; page one stays at one.
                    pageIndex -= 1;
                }
                ToastUtils.showShort(R.string.toast_system_error);
            }
        });

    }

    /**
     * Sets the shown price on each incoming goods item, then either replaces the list (page one)
     * or appends to it (later pages), and adjusts load-more.
     */
    private void handleGoodsPage(List<GoodsModel> goodsList) {
        //设置价格 处理，打过几折
        for (GoodsModel model : goodsList) {
            if (this.discount > 0) {
                model.setFPrice(model.getfBookPrice() * this.discount / 10d);
            } else {
                model.setFPrice(model.getfBookPrice());
            }
        }
        //判断是否是第一页
        if (pageIndex == 1) {
            pageSize = 6;
            this.goodsList.clear();
            this.goodsList.addAll(goodsList);

            //判断是否 允许上拉加载
            if (adapter.getData().size() >= pageSize) {//数据满一页，继续滑动加载
                mRefreshLayout.setEnableLoadMore(true);
            } else {//小于一页表示没有更多数据了
                mRefreshLayout.setEnableLoadMore(false);
            }
        } else {
            // Example: after page three, pageSize becomes 18, the row count onLoadMore expects if
            // every page was full.
            pageSize = pageIndex * 6;
            this.goodsList.addAll(goodsList);
            adapter.loadMoreComplete();
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * 全选/全不选 物料
     */
    private void syncSelectAll() {

        // Assumes the host is ShopGoodsActivity. Its select-all checkbox decides whether every
        // loaded goods item is selected or unselected.
        boolean allChecked = ((ShopGoodsActivity) getActivity()).getCbCartAll().isChecked();
        if (allChecked) {
            if (goodsList.size() > 0) {
                for (GoodsModel goodsModel : goodsList) {
                    goodsModel.setSelected(true);
                }
            }
        } else {
            if (goodsList.size() > 0) {
                for (GoodsModel goodsModel : goodsList) {
                    goodsModel.setSelected(false);
                }
            }
        }
        // Rebuilds the adapter so every row redraws its checkbox from the new flags.
        initAdapter();
        refreshSummary();//全不全选的数目合计
    }

    /**
     * Sums pieces and price over selected goods only, then refreshes the list and sends the
     * formatted total, the count, the list and the tag to the activity.
     */
    private void refreshSummary() {
        int totalNum = 0;
        double totalPrice = 0.0;
        for (GoodsModel goodsModel : goodsList) {
            if (goodsModel.isSelected()) {
                List<GoodsColorModel> colorList = goodsModel.getColors();
                if (colorList != null && colorList.size() > 0) {
                    for (GoodsColorModel colorModel : colorList) {
                        int num = colorModel.getfNumSelect();

                        // Each colour count is multiplied by the number of sizes, so one count
                        // buys one piece of every size. Example: a count of 2 with 3 sizes adds 6
                        // pieces and 6 times fPrice.
                        totalNum = totalNum + num * goodsModel.getMeasures().size();
                        // Resyncs each colour's checked flag with its count, so a colour with a
                        // count of zero is shown unchecked.
                        if (num > 0) {
                            goodsModel.setSelected(true);
                            colorModel.setChecked(true);
                        } else {
                            colorModel.setChecked(false);
                        }
                        totalPrice += goodsModel.getFPrice() * (num * goodsModel.getMeasures().size());
                    }
                }
            }
        }
        adapter.notifyDataSetChanged();
        this.totalPrice = MoneyFormat.doubleProcess(totalPrice);
        ((ShopGoodsActivity) getActivity()).setBottomViewData(this.totalPrice, totalNum, goodsList, matTagId);

    }

    /**
     * Creates a new adapter and layout manager on each call and replaces the previous ones. It is
     * used for the first build and again when selections change.
     */
    private void initAdapter() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        (adapter = new BaseQuickAdapter<GoodsModel, BaseViewHolder>(R.layout.item_kd_goods, goodsList) {

            @Override
            public void convert(BaseViewHolder helper, GoodsModel item) {

                // Clicks on the checkbox and on its wrapping layout go to the parent child-click
                // listener below, which toggles selection.
                helper.setChecked(R.id.check_box, item.isSelected());
                helper.setText(R.id.tv_name, item.getFMatCode() + "\n" + item.getFMatName());
                helper.setText(R.id.tv_price, getString(R.string.app_money_mark_plus, MoneyFormat.doubleProcess(item.getFPrice())));
                helper.setText(R.id.tv_kc_num, "仓库：" + item.getfStock());
                List<GoodsColorModel> colors = item.getColors();

                helper.addOnClickListener(R.id.check_box);
                helper.addOnClickListener(R.id.ll_check_box);

                List<GoodsMeasuresModel> measures = item.getMeasures();
                if (measures != null && measures.size() > 0) {
                    // Stores the size range as first value, dash, last value (sizes S to XL give
                    // "S-XL"). The colour rows read it when the child list binds, which happens
                    // after this line.
                    item.setFMeasureName(measures.get(0).getFMeasureTypeValue() + "-" + measures.get(measures.size() - 1).getFMeasureTypeValue());
                }
                //尺码
                RecyclerView rvSizeList = (RecyclerView) helper.getView(R.id.recycler_view_size);
                rvSizeList.setLayoutManager(new LinearLayoutManager(getContext()));
                // A new colour adapter is built for each bind, wrapping the item's own colour
                // list, so count changes are written straight into the goods model.
                BaseQuickAdapter<GoodsColorModel, BaseViewHolder> adapterSize = new BaseQuickAdapter<GoodsColorModel, BaseViewHolder>(R.layout.item_shopping_cart_child_size, colors) {

                    @Override
                    public void convert(BaseViewHolder helper, GoodsColorModel colorModel) {
                        helper.setText(R.id.tv_size, colorModel.getFColorTypeValue() + " " + item.getFMeasureName());
                        helper.setText(R.id.tv_num, String.valueOf(colorModel.getfNumSelect()));
                        helper.addOnClickListener(R.id.iv_add);
                        helper.addOnClickListener(R.id.iv_jian);
                        helper.addOnClickListener(R.id.tv_num);


                    }
                };
                adapterSize.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        GoodsColorModel colorModel = (GoodsColorModel) adapter.getItem(position);
                        if (colorModel == null) return;
                        switch (view.getId()) {
                            case R.id.iv_add://点击增加按钮
                                colorModel.setfNumSelect(colorModel.getfNumSelect() + 1);
                                colorModel.setChecked(true);
                                item.setSelected(true);
                                adapter.notifyDataSetChanged();
                                refreshSummary();

                                break;
                            case R.id.iv_jian://点击减少按钮
                                // The guard keeps a colour count from going below zero; at zero, a
                                // tap only redraws.
                                if (colorModel.getfNumSelect() >= 1) {
                                    // The new count is worked out here, and the checked flags are
                                    // set before it is written back below.
                                    int num = colorModel.getfNumSelect() - 1;//这里直接给出num值，在点击数量控件那里不用写加减了
                                    if (num == 0) {
                                        colorModel.setChecked(false);
                                        // Reaching zero on one colour unselects the whole goods
                                        // item only if no other colour still has a count.
                                        boolean anyLeft = false;
                                        for (GoodsColorModel other : item.getColors()) {
                                            if (other != colorModel && other.getfNumSelect() > 0) anyLeft = true;
                                        }
                                        item.setSelected(anyLeft);

                                    } else {
                                        colorModel.setChecked(true);
                                        item.setSelected(true);
                                    }
                                    colorModel.setfNumSelect(num);
                                }
                                adapter.notifyDataSetChanged();
                                refreshSummary();
                                break;
                            case R.id.tv_num://点击数字控件
                                // Typing an exact count happens in a popup; the change is applied
                                // only when its confirm button is pressed.
                                showModifyPopup(item, colorModel, adapter);
                                break;
                        }
                    }
                });
                rvSizeList.setAdapter(adapterSize);


                RoundedImageView ivGoodsImg = (RoundedImageView) helper.getView(R.id.iv_goods_img);
                // Rows without an image URL skip loading entirely; the placeholder is used only
                // while a load runs or after it fails.
                if (!TextUtils.isEmpty(item.getfMainUrl())) {
                    Glide.with(getContext()).load(item.getfMainUrl()).apply(new RequestOptions()
                            .placeholder(R.drawable.img_default_list).error(R.drawable.img_default_list)).into(ivGoodsImg);
                }

            }
        }).setOnItemClickListener((quickAdapter, view, position) -> {
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                GoodsModel item = (GoodsModel) adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.check_box:
                    case R.id.ll_check_box:// 点击整行
                        // Toggling selection alone does not change counts; an item with all counts
                        // at zero adds nothing to the totals.
                        item.setSelected(!item.isSelected());
                        refreshSummary();
                        break;
                }
            }
        });


        // Shown when goodsList is empty, including after a first page that came back empty.
        View emptyView = initEmptyView(mRecyclerView, R.mipmap.empty_order, "没有相关商品！", "",true);
        adapter.setEmptyView(emptyView);//设置空白页

        mRecyclerView.setAdapter(adapter);

    }

    /**
     * Kept in a field so the click listener can read the popup's edit text at click time.
     */
    public PopCartModify2 cartModifyPopup;

    private void showModifyPopup(GoodsModel item, GoodsColorModel colorModel, BaseQuickAdapter<GoodsColorModel, BaseViewHolder> adapter) {
        cartModifyPopup = new PopCartModify2(getContext(), colorModel,
                new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(android.view.View view) {
                        // Every button closes the dialog first; only tv_btn2 applies the typed
                        // value.
                        popupDialog.dismiss();

                        switch (view.getId()) {
                            case R.id.tv_btn2:
                                EditText etTotal = cartModifyPopup.getEtTotal();
                                if (etTotal == null) return;
                                try {
                                    // Empty or non-numeric text makes valueOf throw, so the colour
                                    // count is set to zero and the goods item is unselected.
                                    Integer num = Integer.valueOf(etTotal.getText().toString().trim());
                                    colorModel.setfNumSelect(num);
                                    colorModel.setChecked(true);
                                    item.setSelected(true);
                                } catch (Exception e) {
                                    // 设置为0，
                                    colorModel.setfNumSelect(0);
                                    colorModel.setChecked(false);
                                    item.setSelected(false);
                                }
                                //跟新adapter，
                                adapter.notifyDataSetChanged();
                                //更新 合计，传给 ShopGoodsActivity
                                refreshSummary();
                                break;


                        }
                    }
                });
        popupDialog = XPopup.get(getContext())
                .asCustom(cartModifyPopup);

        // Back presses and outside touches are ignored, so the dialog closes only through its
        // buttons.
        popupDialog.dismissOnBackPressed(false);
        popupDialog.dismissOnTouchOutside(false);



        popupDialog.show();

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_shop_goods;
    }


    @Subscribe
    public void onCheckBoxEvent(CheckBoxEvent event) {
        // A KD success flag clears every selection, and the totals are recomputed to zero;
        // otherwise selections follow the activity's select-all checkbox.
        if (event.isKDSuccess()) {
            if (goodsList.size() > 0) {
                for (GoodsModel goodsModel : goodsList) {
                    goodsModel.setSelected(false);
                }
            }
            initAdapter();
            refreshSummary();
        } else {
            syncSelectAll();
        }
    }

    @Subscribe
    public void onRefreshShopGoodsEvent(RefreshShopGoodsEvent event) {
        // A new keyword from elsewhere restarts at page one with this fragment's tag unchanged.
        keyWords = event.getKeyWords();
        resetAndSearch();
    }

    @Override
    public void onDestroy() {
        // Stops a pending request; the cancelled call then ends in onFailure, which ignores it.
        if (searchCall != null && !searchCall.isCanceled()) {
            searchCall.cancel();
        }
        super.onDestroy();
    }
}
