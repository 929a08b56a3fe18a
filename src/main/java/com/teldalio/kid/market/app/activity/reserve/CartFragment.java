/*
 * Shows the shopping cart as a list of brand groups, each holding goods items with per-size
 * quantities, and lets the user select, delete, favorite, change quantities and check out. The
 * list is fetched from the server into cartVersions. The outer adapter reads that list directly,
 * and the item listeners in this package change its entries in place. Selection and quantity
 * changes call updateTotals, and selection changes also post to handler so that
 * updateSelectAllState re-derives the group and select-all check marks. Each successful non-empty
 * load replaces the list and marks every item selected. A successful delete reloads the list.
 */
package com.teldalio.kid.market.app.activity.reserve;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teldalio.kid.market.app.base.BaseFragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.teldalio.kid.market.app.R;
import com.teldalio.kid.market.app.activity.goods.SureOrderActivity;
import com.teldalio.kid.market.app.activity.order.popupwindow.LoadingPopupView;
import com.teldalio.kid.market.app.api.ApiResult;
import com.teldalio.kid.market.app.entity.CartModel;
import com.teldalio.kid.market.app.entity.CartModelNewVersion;
import com.teldalio.kid.market.app.utils.popuwindow.CenterTwoBtnPop;
import com.teldalio.kid.market.app.utils.popuwindow.PopCartModify;

import app.event.CartEvent;
import app.event.CartRefreshEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import com.blankj.utilcode.util.ToastUtils;

import app.remote.ApiClient;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.orhanobut.logger.Logger;

import app.util.ApiRequestDialog;
import app.util.MoneyFormat;

import app.util.UserManager;

/**
 * 购物车
 */
public class CartFragment extends BaseFragment {

    /**
     * Select-all check box; its click pushes its new state onto every item through selectAll, and
     * updateSelectAllState sets it back from the group flags.
     */
    @BindView(R.id.cb_cart_all)
    public CheckBox cbCartAll;
    @BindView(R.id.tv_cart_num)
    public TextView tvCartNum;
    @BindView(R.id.tv_cart_price)
    public TextView tvCartPrice;
    @BindView(R.id.recycler_view)
    public RecyclerView mRecyclerView;
    @BindView(R.id.ll_bottom)
    public LinearLayout llBottom;
    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.toolbar_title)
    public TextView toolbarTitle;
    @BindView(R.id.right_action)
    public TextView rightAction;
    @BindView(R.id.refresh_layout)
    public SmartRefreshLayout refreshLayout;

    public LinearLayoutManager layoutManager;
    public BaseQuickAdapter<CartModelNewVersion, BaseViewHolder> adapter;

    /**
     * Backing list for the outer adapter; it is cleared and refilled in place rather than
     * replaced, so the adapter made by initAdapter and the listeners holding group objects all
     * work on the same entries.
     */
    public ArrayList<CartModelNewVersion> cartVersions = new ArrayList<>();
    /**
     * Rebuilt on each checkout tap and handed to SureOrderActivity.
     */
    public ArrayList<CartModelNewVersion> selectedVersions = new ArrayList<>();

    public Call<ApiResult<List<CartModelNewVersion>>> cartListCall;
    public boolean editMode;

    // Re-evaluates the shop and select-all check states after a selection change
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message message) {
            // The message code is ignored; because listeners post here instead of calling
            // directly, the recomputation runs on the main thread after the posting click handler
            // has returned.
            updateSelectAllState();
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.fragment_shopping_cart;
    }


    /**
     * No arguments are put into the bundle.
     */
    public static CartFragment newInstance() {
        CartFragment fragment = new CartFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Last formatted total written by updateTotals and passed to checkout; it holds 0 until the
     * first calculation.
     */
    public String totalPrice = "0";

    @Override
    public void initView(View view, @Nullable Bundle savedInstanceState) {
        // Paired with the unregister in onDestroyView; onCartEvent receives refresh events only
        // while registered.
        EventBus.getDefault().register(this);
        super.onLazyInitView(savedInstanceState);

        ivBack.setVisibility(View.GONE);
        toolbarTitle.setText(R.string.title_pifa);
        rightAction.setText("删除");
        rightAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean checked = hasSelectedItems();
                if (checked) {
                    // Stored in a field shared with the swipe-menu delete path, which also keeps
                    // its popup here; the confirm handler dismisses whatever this field holds.
                    pendingDialog = XPopup.get(getContext())
                            .asCustom(new CenterTwoBtnPop(getContext(), "确认删除改商品吗？", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // A selected group is deleted by its cart id alone and its
                                    // items are skipped; from the other groups only the selected
                                    // items' detail ids are collected. For example, selected group
                                    // 7 plus items 11 and 12 of a partly selected group give
                                    // carIds 7 and detailIds 11,12.
                                    String detailIds = "";
                                    String carIds = "";
                                    for (CartModelNewVersion v : cartVersions) {
                                        if (v.isSelected()) {
                                            carIds += v.getfShoppingCarID() + ",";
                                            continue;
                                        }
                                        List<CartModelNewVersion.CartsBean> cs = v.getCarts();
                                        if (cs != null && cs.size() > 0) {
                                            for (CartModelNewVersion.CartsBean b : cs) {
                                                if (b.isSelected()) {
                                                    detailIds += b.getfShoppingCarDetailID() + ",";
                                                }
                                            }
                                        }
                                    }
                                    // Drops the trailing comma left by the loop; an empty string
                                    // stays empty and is still sent.
                                    if (!TextUtils.isEmpty(detailIds) && detailIds.contains(",")) {
                                        detailIds = detailIds.substring(0, detailIds.length() - 1);
                                    }
                                    if (!TextUtils.isEmpty(carIds) && carIds.contains(",")) {
                                        carIds = carIds.substring(0, carIds.length() - 1);
                                    }
                                    // Sends both id lists in one request; a successful response
                                    // reloads the whole list.
                                    delCart(detailIds, carIds);

                                    pendingDialog.dismiss();
                                }
                            }));
                    pendingDialog.show();
                } else {
                    ToastUtils.showShort("请先选择要删除的商品");
                }
            }
        });

        refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Ends the pull-down animation after 1500 ms by itself, independent of when or
                // whether the request finishes; signed-out users only see the animation.
                refreshLayout.finishRefresh(1500);
                if (UserManager.isLogined()) {
                    getShoppingCartList();
                }
            }
        });

        cbCartAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger.i("check box click");
                // The box has already toggled when the click arrives, so isChecked gives the new
                // state.
                boolean checked = cbCartAll.isChecked();
                selectAll(checked);
            }
        });

        refreshLayout.setEnableLoadMore(false);
        // Signed out: hide the bottom bar and delete action and bind an empty list so the empty
        // view is shown; the list itself is loaded through onSupportVisible.
        if (!UserManager.isLogined()) {
            llBottom.setVisibility(View.GONE);
            rightAction.setVisibility(View.GONE);
            cartVersions.clear();

            initAdapter();
        }
    }

    /**
     * True if any group or any item is selected; gates the delete confirmation.
     */
    private boolean hasSelectedItems() {
        boolean result = false;

        if (cartVersions.size() > 0) {
            for (CartModelNewVersion v : cartVersions) {
                if (v.isSelected()) {
                    result = true;
                }
                List<CartModelNewVersion.CartsBean> carts = v.getCarts();
                if (carts != null && carts.size() > 0) {
                    for (CartModelNewVersion.CartsBean b : carts) {
                        if (b.isSelected()) {
                            result = true;
                        }
                    }
                }
            }
        }

        return result;
    }

    public Call<ApiResult<String>> modifyCall;


    /**
     * Supplies the cart-list call to ApiRequestDialog, which receives the callback at
     * construction.
     */
    public class CartListRequest extends ApiRequestDialog<ApiResult<List<CartModelNewVersion>>> {
        public CartListRequest(Context context, Callback<ApiResult<List<CartModelNewVersion>>> callback) {
            super(context, callback);
        }

        @Override
        public Call<ApiResult<List<CartModelNewVersion>>> createCall() {
            return ApiClient.get().appNetService().getCartListNewVersion();
        }
    }

    public void getShoppingCartList() {
        new CartListRequest(getActivity(), new Callback<ApiResult<List<CartModelNewVersion>>>() {
            @Override
            public void onFailure(Call<ApiResult<List<CartModelNewVersion>>> call, Throwable t) {
                // On network failure the adapter is rebuilt over whatever cartVersions already
                // holds.
                initAdapter();
            }

            @Override
            public void onResponse(Call<ApiResult<List<CartModelNewVersion>>> call, Response<ApiResult<List<CartModelNewVersion>>>
                    response) {
                ApiResult result = response.body();
                // A null body or an unsuccessful result leaves the list and views unchanged.
                if (result != null && result.success) {
                    // ApiResult is used raw here, so its result has to be cast to the list type.
                    List<CartModelNewVersion> cs = (List<CartModelNewVersion>) result.result;
                    if (cs != null && cs.size() > 0) {
                        cartVersions.clear();
                        cartVersions.addAll(cs);
                        llBottom.setVisibility(View.VISIBLE);
                        rightAction.setVisibility(View.VISIBLE);

                        // A new adapter is built over the refilled list rather than notifying the
                        // old one.
                        initAdapter();
                    } else {
                        llBottom.setVisibility(View.GONE);
                        rightAction.setVisibility(View.GONE);
                        cartVersions.clear();
                        initAdapter();
                    }
                    // Runs before selectAll, which recomputes the totals again after marking every
                    // item.
                    updateTotals();

                    // Every load resets the selection to all items, so selections made before a
                    // reload, including the one on each visibility change, are not kept.
                    if (cs != null && cs.size() > 0)
                        selectAll(true);
                    updateSelectAllState();
                }
            }
        }).show();
    }

    private void onReset() {
    }

    /**
     * 更新 合计金额和数量
     */
    void updateTotals() {
        // Adds up the quantity of every size entry of each selected item, and that quantity times
        // the item's unit price. Example: a selected item priced 25.5 with sizes of 2 and 3 pieces
        // adds 5 to the count and 127.5 to the total; unselected items add nothing.
        int count = 0;
        double totalPriceDouble = 0;

        Iterator<CartModelNewVersion> iterator = cartVersions.iterator();
        while (iterator.hasNext()) {
            CartModelNewVersion cart = iterator.next();
            List<CartModelNewVersion.CartsBean> carts = cart.getCarts();
            for (CartModelNewVersion.CartsBean c : carts) {
                if (c.isSelected()) {
                    List<CartModelNewVersion.CartsBean.FMeasureListBean> sizes = c.getFMeasureList();
                    if (sizes != null && sizes.size() > 0) {
                        for (int i = 0; i < sizes.size(); i++) {
                            count += sizes.get(i).getFNum();
                            totalPriceDouble += sizes.get(i).getFNum() * c.getFPrice();
                        }
                    }
                }
            }
        }
        Logger.i("合计：" + totalPriceDouble);
        // The formatted string is also kept in totalPrice for checkout.
        totalPrice = MoneyFormat.doubleProcess(totalPriceDouble);
        tvCartPrice.setText("合计：" + "￥" + totalPrice);
        tvCartNum.setText(count + "件");
    }

    private void initAdapter() {
        // A new layout manager and adapter are made on every call; each adapter wraps the same
        // cartVersions list.
        adapter = null;
        layoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(layoutManager);
        adapter = new CartVersionAdapter(this, R.layout.item_shopping_cart, cartVersions);
        View emptyView = initEmptyView(mRecyclerView, R.mipmap.empty_order, "快去挑选喜欢的商品吧〜", "可以去看看哪些想买的", "去看看", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts CartEvent(0) on the default EventBus; this fragment subscribes only to
                // CartRefreshEvent.
                EventBus.getDefault().post(new CartEvent(0));
            }
        });
        adapter.setEmptyView(emptyView);
        mRecyclerView.setAdapter(adapter);
    }

    @OnClick(R.id.btn_cart_pay)
    public void btnClick(View v){
        if(v.getId() == R.id.btn_cart_pay){

            // Fully selected groups are passed as they are, with all their items. Any other group
            // is copied into a new object holding its brand name, brand id and flag plus only its
            // selected items. Groups with no selected item are still added, with an empty item
            // list.
            boolean hasSelect = false;
            selectedVersions.clear();
            for (CartModelNewVersion v1 : cartVersions) {
                if (v1.isSelected()) {
                    hasSelect = true;
                    selectedVersions.add(v1);
                } else {
                    CartModelNewVersion version = new CartModelNewVersion();
                    version.setFBrandName(v1.getFBrandName());
                    version.setFMatBrandID(v1.getFMatBrandID());
                    version.setSelected(v1.isSelected());

                    List<CartModelNewVersion.CartsBean> cs = v1.getCarts();
                    List<CartModelNewVersion.CartsBean> cc = new ArrayList<>();
                    if (cs != null && cs.size() > 0) {
                        for (CartModelNewVersion.CartsBean b : cs) {
                            if (b.isSelected()) {
                                hasSelect = true;
                                cc.add(b);
                            }
                        }
                    }
                    version.setCarts(cc);
                    selectedVersions.add(version);
                }
            }

            // hasSelect is true if any group or item was selected; totalPrice is the value from
            // the last updateTotals call.
            if (hasSelect) {
                SureOrderActivity.startFromCart(getContext(), totalPrice, selectedVersions);
            } else {
                ToastUtils.showShort(R.string.toast_cart_js);
            }
        }
    }



    /**
     * Sends both keys every time as a JSON body, and either may be empty: ids carries
     * comma-separated item detail ids, carIds whole cart ids. A successful response reloads the
     * list, an unsuccessful one shows the server message, and a null body does nothing.
     */
    public void delCart(String subId, String cartId) {
        Map<String, String> map = new HashMap<>();
        map.put("ids", subId);
        map.put("carIds", cartId);

        RequestBody body = RequestBody.create(MediaType.parse("application/json"),
                new Gson().toJson(map));

        ApiClient.get().appNetService().deleteCartP(body).enqueue(new Callback<ApiResult<String>>() {
            @Override
            public void onFailure(Call<ApiResult<String>> call, Throwable t) {
                ToastUtils.showLong(t.getMessage());
            }
            @Override
            public void onResponse(Call<ApiResult<String>> call, Response<ApiResult<String>> response) {
                ApiResult result = response.body();
                if (result != null) {
                    if (result.success) {
                        getShoppingCartList();
                    } else {
                        ToastUtils.showShort(result.message);
                    }
                }
            }
        });
    }

    /**
     * Delete confirmation popup currently shown, set both here and by SwipeMenuClickHandler and
     * dismissed by the confirm handlers.
     */
    public XPopup pendingDialog;
    /**
     * Quantity-edit popup created in showModifyPopup.
     */
    public XPopup dialog;

    /**
     * Sets every item to check, then marks a group selected when all its items are selected. With
     * check false a group with items becomes unselected, but a group whose item list is empty
     * counts 0 of 0 and is marked selected. It notifies adapter, so adapter must already be built,
     * and ends by recomputing totals.
     */
    private void selectAll(boolean check) {
        //update bottom bar
        if (cartVersions.size() > 0) {
            for (CartModelNewVersion v : cartVersions) {
                List<CartModelNewVersion.CartsBean> cs = v.getCarts();
                int count = 0;
                if (cs != null && cs.size() > 0) {
                    for (CartModelNewVersion.CartsBean b : cs) {
                        b.setSelected(check);
                        if (b.isSelected()) {
                            count++;
                        }
                    }
                }

                if (count == cs.size()) {
                    v.setSelected(true);
                } else {
                    v.setSelected(false);
                }
            }
        }
        adapter.notifyDataSetChanged();
        updateTotals();
    }

    /**
     * Derives each group's flag from its items, then checks the select-all box only when the list
     * is non-empty and every group is selected; an empty cart leaves it unchecked.
     */
    private void updateSelectAllState() {
        // update bottom check state
        boolean all = false;
        if (cartVersions.size() > 0) {
            all = true;
            for (CartModelNewVersion v : cartVersions) {
                int selected = 0;
                List<CartModelNewVersion.CartsBean> cs = v.getCarts();
                for (int i = 0; i < cs.size(); i++) {
                    if (cs.get(i).isSelected()) {
                        selected++;
                    }
                }

                if (selected == cs.size()) {
                    v.setSelected(true);
                } else {
                    v.setSelected(false);
                }

                if (!v.isSelected()) {
                    all = false;
                }
            }
        }
        cbCartAll.setChecked(all);
        adapter.notifyDataSetChanged();
    }

    /**
     * Shows a loading popup and logs the title of the first color group.
     */
    private void showLoadingAndLog(CartModelNewVersion v) {
        XPopup.get(getActivity())
                .asCustom(new LoadingPopupView(getActivity(), ""))
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .show();

        Logger.i(v.getListModels().get(0).getTitle());
    }

    /**
     * 添加到收藏夹
     */
    public Call<ApiResult<String>> favoriteCall;
    /**
     * Cancels the previously stored favorites call if it is not already canceled, then issues a
     * new one for this goods id.
     */
    void addToFavorites(String matId) {

        if (favoriteCall != null && !favoriteCall.isCanceled()) {
            favoriteCall.cancel();
        }

        favoriteCall = ApiClient.get().appNetService().addMatCollect(matId);
        favoriteCall.enqueue(new Callback<ApiResult<String>>() {
            @Override
            public void onFailure(Call<ApiResult<String>> call, Throwable t) {
                ToastUtils.showLong(t.getMessage());
            }

            @Override
            public void onResponse(Call<ApiResult<String>> call, Response<ApiResult<String>> response) {
                ApiResult result = response.body();
                if (result != null) {
                    if (result.success) {
                        ToastUtils.showLong("商品加入收藏夹成功");
                    } else {
                        ToastUtils.showShort(result.message);
                    }
                }
            }
        });
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Reloads on every visibility change, which also re-selects all items.
        getShoppingCartList();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    public PopCartModify modifyPopup = null;
    /**
     * Works on the CartModel detail bean and the adapter that displays it. Every button closes the
     * popup first; only tv_btn2 applies the entered number.
     */
    void showModifyPopup(CartModel.CartsBean.DetailListBean bean, BaseQuickAdapter<CartModel.CartsBean.DetailListBean,
            BaseViewHolder> adapter) {

        modifyPopup = new PopCartModify(getContext(), bean, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (v.getId() == R.id.tv_btn2) {
                    EditText txt = modifyPopup.getEtTotal();
                    if (txt != null) {
                        try {
                            // The trimmed text is parsed; any failure, such as empty or
                            // non-numeric input, falls back to 1. Example: 12 followed by spaces
                            // becomes 12.
                            Integer total = Integer.valueOf(txt.getText().toString().trim());
                            // Sent without refresh, so the list is not reloaded; the bean is
                            // updated locally and the totals are recomputed below.
                            shoppingcartModify(bean.getFShoppingCartDetailID(), total, false);
                            bean.setFNum(total);
                        } catch (Exception e) {
                            shoppingcartModify(bean.getFShoppingCartDetailID(), 1, false);
                            bean.setFNum(1);
                        }

                        adapter.notifyDataSetChanged();
                        updateTotals();
                    }
                }
            }
        });
        // dialog is assigned before show, so the click listener above can dismiss it.
        dialog = XPopup.get(getContext()).asCustom(modifyPopup);
        dialog.dismissOnBackPressed(false);
        dialog.dismissOnTouchOutside(false);
        dialog.show();
    }

    /**
     * 商品数量改变请求
     */
    public void shoppingcartModify(String id, int num, boolean refresh) {

        // A previously stored quantity call is canceled before the new one starts.
        if (modifyCall != null && !modifyCall.isCanceled()) {
            modifyCall.cancel();
        }

        modifyCall = ApiClient.get().appNetService().shoppingcartModify(id, num);
        modifyCall.enqueue(new Callback<ApiResult<String>>() {
            @Override
            public void onFailure(Call<ApiResult<String>> call, Throwable t) {
                // On failure the adapter is rebuilt from the local list.
                initAdapter();
            }
            @Override
            public void onResponse(Call<ApiResult<String>> call, Response<ApiResult<String>> response) {
                ApiResult result = response.body();
                if (result != null) {
                    if (result.success) {
                        // Reloads only when the caller asks for it; the callers shown here pass
                        // false.
                        if (refresh) {
                            getShoppingCartList();
                        }
                    }
                }
            }
        });
    }

    @Subscribe
    public void onCartEvent(CartRefreshEvent event) {
        getShoppingCartList();
    }

}
