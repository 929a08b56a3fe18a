/*
 * Shows the cart as one row per brand, each holding color groups with size quantities, and drives
 * selection, totals, freight, delete, collect, edit and checkout. getShoppingCartList loads the
 * records, groupCarts merges them in place into one entry per brand, and the carts list is
 * refilled before the adapter is rebuilt. Selection changes made by the row listeners post to
 * handler, which re-derives brand and select-all state, while every adapter notifyDataSetChanged
 * reaches dataObserver and requests freight. refreshTotal stores the goods subtotal in totalPrice,
 * which the freight callback and checkout both read. Static wrappers give the package's adapter
 * and listener classes access to private members.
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.teldalio.kid.market.app.base.BaseFragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.teldalio.kid.market.app.R;
import com.teldalio.kid.market.app.activity.goods.SureOrderActivity;
import com.teldalio.kid.market.app.activity.reserve.popup.CartChangePop;
import com.teldalio.kid.market.app.activity.reserve.popup.SingleMatCodeTypeChangeCartPop;
import com.teldalio.kid.market.app.api.ApiResult;
import com.teldalio.kid.market.app.entity.BrandRequestInfo;
import com.teldalio.kid.market.app.entity.CartModel;
import com.teldalio.kid.market.app.entity.CartModelNewVersion;
import com.teldalio.kid.market.app.entity.FreightModel;
import com.teldalio.kid.market.app.entity.GoodsModel;
import com.teldalio.kid.market.app.entity.ReceiveAddressModel;
import com.teldalio.kid.market.app.utils.popuwindow.CenterTwoBtnPop;
import com.teldalio.kid.market.app.utils.popuwindow.PopCartModify;

import app.cart.decoration.LeftRightBottomSpaceDecoration;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.event.CartEvent;
import app.event.CartRefreshEvent;

import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.blankj.utilcode.util.ToastUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import com.google.gson.Gson;

import app.remote.ApiClient;

import com.orhanobut.logger.Logger;

import app.util.UserManager;

import app.util.ApiRequestDialog;
import app.util.DpUtils;
import app.util.MoneyFormat;

import com.lxj.xpopup.XPopup;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CartFragmentNewVersion extends BaseFragment {
    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.toolbar_title)
    public TextView toolbarTitle;
    @BindView(R.id.right_action)
    public TextView rightAction;
    @BindView(R.id.refresh_layout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view)
    public RecyclerView mRecyclerView;
    @BindView(R.id.ll_bottom)
    public LinearLayout llBottom;
    @BindView(R.id.cb_cart_all)
    public CheckBox cbCartAll;
    @BindView(R.id.tv_cart_num)
    public TextView tvCartNum;
    /**
     * Set only by the freight callback, as subtotal plus freight; refreshTotal updates only
     * tvCartNum.
     */
    @BindView(R.id.tv_cart_price)
    public TextView tvCartPrice;
    /**
     * noticeFreight holds the hint about how many more pieces reach free shipping and cartFreight
     * the freight or free label; their text is written only in the freight callback.
     */
    @BindView(R.id.tv_notice_freight)
    public TextView noticeFreight;
    @BindView(R.id.tv_cart_freight)
    public TextView cartFreight;
    /**
     * Rebuilt by every initAdapter call, and dataObserver is registered on each new instance.
     */
    public BaseQuickAdapter<CartModelNewVersion, BaseViewHolder> adapter;
    public LinearLayoutManager layoutManager;

    //当前适配器包含的所有数据
    public ArrayList<CartModelNewVersion> carts = new ArrayList<>();
    /**
     * Rebuilt on each checkout tap as one copy per brand, holding only the beans of selected color
     * groups, then handed to the order screen.
     */
    public ArrayList<CartModelNewVersion> selectedCarts = new ArrayList<>();

    /**
     * sheetDialog holds the change popup from showChangePop, confirmDialog the delete confirmation
     * from the toolbar or a swipe menu, and modifyDialog the quantity editor.
     */
    public XPopup sheetDialog, modifyDialog, confirmDialog;
    /**
     * Kept so that a new collect or modify request can cancel one that is still pending.
     */
    public Call<ApiResult<String>> collectCall, modifyCall;
    public Call<ApiResult<List<CartModelNewVersion>>> cartListCall;
    /**
     * Goods subtotal as formatted by MoneyFormat, without freight; it starts as "0" and is
     * replaced by each refreshTotal.
     */
    public String totalPrice = "0";
    public PopCartModify modifyPop = null;
    /**
     * 通过handler发送消息 在handler中 刷新购物车总选中状态
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        // Runs on the main looper after the posting click handler has returned, so the listener's
        // own redraw and refreshTotal finish first; the message's what value is not read.
        @Override
        public void handleMessage(Message msg) {
            //刷新购物车整个选择状态
            updateCartAllCheckStatic(CartFragmentNewVersion.this);
        }
    };

    /**
     * 一次刷新适配器可能执行多步操作
     * 最终完成刷新 运费、总价
     * 使用此方法直接监听adapter的数据变化，进行统一处理
     * 另外在notifyDatasetChanged的时候如果数据源items为空也会回调该监听
     */
    public RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            super.onChanged();
            // Fires for every notifyDataSetChanged on the current adapter, including those from
            // selectAll and updateCartAllCheck, so one brand tap can start more than one freight
            // request.
            CartFragmentNewVersion.onAdapterChangedStatic(CartFragmentNewVersion.this);
        }
    };

    /**
     * The fragment takes no arguments; the bundle is attached empty.
     */
    public static CartFragmentNewVersion newInstance() {
        CartFragmentNewVersion fragment = new CartFragmentNewVersion();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_shopping_cart;
    }

    @Override
    public void initView(View view, @Nullable final Bundle savedInstanceState) {
        // Paired with the unregister in onDestroyView; onCartEvent receives nothing until this
        // runs.
        EventBus.getDefault().register(this);
        super.onLazyInitView(savedInstanceState);
        ivBack.setVisibility(View.GONE);
        toolbarTitle.setText(R.string.title_pifa);
        // The right toolbar action is the batch delete of everything selected.
        rightAction.setText("删除");
        rightAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //检查是否有选择的商品
                if (hasSelectedStatic(CartFragmentNewVersion.this)) {
                    // The dialog is kept in confirmDialog so that its own confirm click can
                    // dismiss it.
                    confirmDialog = XPopup.get(getContext())
                            .asCustom(new CenterTwoBtnPop(getContext(), "确认删除改商品吗？", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    //进行删除操作
                                    //获取所有选中的 shopping cart id,拼接起来请求删除
                                    String carIds = "";
                                    // When a brand is selected, every color group under it is sent
                                    // whatever its own flag; otherwise only the flagged groups
                                    // are. Each group carries the shopping car ID of the record it
                                    // was grouped from, so groups of one record repeat that ID:
                                    // record 12 with two colors under a selected brand gives
                                    // "12,12,".
                                    for (CartModelNewVersion model : getCarts(CartFragmentNewVersion.this)) {
                                        List<CartModelNewVersion.CartModelColorsListModel> models = model.getListModels();
                                        //如果brand 是选中状态 就删除该brand 下所有的商品
                                        if (model.isSelected()) {
                                            //brand 被选中  所有相关商品都要被删除
                                            if (models != null && models.size() > 0) {
                                                for (CartModelNewVersion.CartModelColorsListModel m : models) {
                                                    carIds += m.getfShoppingCarID() + ",";
                                                }
                                            }
                                        } else {
                                            //单独选中的商品  进行单独删除
                                            if (models != null && models.size() > 0) {
                                                for (CartModelNewVersion.CartModelColorsListModel m : models) {
                                                    if (m.isSelected()) {
                                                        carIds += m.getfShoppingCarID() + ",";
                                                    }
                                                }
                                            }
                                        }
                                    }

                                    TextUtils.isEmpty("");
                                    // Each appended ID ends with a comma, so dropping the last
                                    // character turns "12,12," into "12,12"; when no group
                                    // qualified, the empty string is sent as it is.
                                    if (!TextUtils.isEmpty(carIds) && carIds.contains(",")) {
                                        carIds = carIds.substring(0, carIds.length() - 1);
                                    }

                                    Logger.i("删除购物车项：" + carIds);
                                    // Only carIds carries IDs, and ids is sent empty; a successful
                                    // reply reloads the list.
                                    delCart("", carIds);
                                    confirmDialog.dismiss();
                                }
                            }));
                    confirmDialog.show();
                } else {
                    ToastUtils.showShort("请先选择要删除的商品");
                }

            }
        });
        refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The refresh header closes after 1500 ms without waiting for the request, and
                // when logged out nothing reloads.
                refreshLayout.finishRefresh(1500);
                if (UserManager.isLogined())
                    getShoppingCartList();
            }
        });
        cbCartAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Logger.i("check box click");
                // A CheckBox has already toggled when its click listener runs, so isChecked is the
                // new state, which selectAll copies to every color group.
                boolean isChecked = cbCartAll.isChecked();
                selectAllStatic(CartFragmentNewVersion.this, isChecked);
            }
        });
        // Only pull-to-refresh is used; the list has no paging.
        refreshLayout.setEnableLoadMore(false);
        // When logged out, the bottom bar and the delete action are hidden and an adapter is built
        // over the emptied list so the empty view appears.
        if (!UserManager.isLogined()) {
            llBottom.setVisibility(View.GONE);
            rightAction.setVisibility(View.GONE);
            carts.clear();
            initAdapterStatic(CartFragmentNewVersion.this);
        }
    }

    /**
     * 点击结算或者其余按钮
     *
     * @param v
     */
    @OnClick({R.id.btn_cart_pay})
    public void btnClick(View v) {
        // Only the pay button is bound to this handler.
        if (v.getId() == R.id.btn_cart_pay) {
            //结算
            selectedCarts.clear();
            boolean isSelected = false;//是否有选中的商品
            //可能品牌被选中，可能品牌下的颜色被选中，可能颜色下的尺码被选中
            for (CartModelNewVersion v2 : carts) {
                // Each brand gets a fresh copy rather than the shown model, so beans of unselected
                // color groups do not reach the order; brands with nothing selected are still
                // added, with an empty bean list.
                CartModelNewVersion cart = new CartModelNewVersion();
                cart.setfShoppingCarID(v2.getfShoppingCarID());
                cart.setFBrandName(v2.getFBrandName());
                cart.setFMatBrandID(v2.getFMatBrandID());
                cart.setSelected(v2.isSelected());
                List<CartModelNewVersion.CartModelColorsListModel> models = v2.getListModels();
                List<CartModelNewVersion.CartsBean> dd = new ArrayList<>();
                //将选中的 尺码封装到一个新的cart对象中
                if (models != null && models.size() > 0) {
                    for (CartModelNewVersion.CartModelColorsListModel m : models) {
                        if (m.isSelected()) {
                            // Any one selected color group in any brand is enough to allow
                            // checkout.
                            isSelected = true;
                            List<CartModelNewVersion.CartsBean> list = m.getCartsBeans();
                            for (int i = 0; i < list.size(); i++) {
                                CartModelNewVersion.CartsBean bb = list.get(i);
                                bb.setSelected(true);
                                dd.add(bb);
                            }
                        }
                    }
                }
                cart.setCarts(dd);
                selectedCarts.add(cart);
            }
            if (isSelected) {
                // totalPrice is the last subtotal from refreshTotal and excludes freight.
                SureOrderActivity.startFromCart(getContext(), totalPrice, selectedCarts);
            } else {
                ToastUtils.showShort(R.string.toast_cart_js);
            }
        }
    }

    public void getShoppingCartList() {
        // CartListRequest wraps the call in ApiRequestDialog, with the hosting activity as
        // context.
        CartListRequest request = new CartListRequest(getActivity(), new Callback<ApiResult<List<CartModelNewVersion>>>() {
            @Override
            public void onFailure(Call<ApiResult<List<CartModelNewVersion>>> call, Throwable t) {
                // On failure the adapter is rebuilt over the carts already held, so the old list
                // stays on screen.
                initAdapterStatic(CartFragmentNewVersion.this);
            }

            @Override
            public void onResponse(Call<ApiResult<List<CartModelNewVersion>>> call, Response<ApiResult<List<CartModelNewVersion>>> response) {
                // This local name hides the carts field, so the field is reached through getCarts
                // below.
                final ApiResult<List<CartModelNewVersion>> carts = response.body();
                // A null body or an unsuccessful result leaves the list and the views as they
                // were.
                if (carts != null && carts.success) {
                    List<CartModelNewVersion> cartNews = carts.result;
                    // A null result skips grouping and reaches the empty branch below.
                    if (cartNews != null)
                        groupCartsStatic(CartFragmentNewVersion.this, cartNews);
                    // groupCarts has rewritten cartNews in place, so it now holds one entry per
                    // brand.
                    if (cartNews != null && cartNews.size() > 0) {
                        // The carts field is what initAdapter hands to the adapter, so it is
                        // cleared and refilled rather than reassigned.
                        getCarts(CartFragmentNewVersion.this).clear();
                        getCarts(CartFragmentNewVersion.this).addAll(cartNews);
                        llBottom.setVisibility(View.VISIBLE);
                        rightAction.setVisibility(View.VISIBLE);
                        initAdapterStatic(CartFragmentNewVersion.this);
                    } else {
                        /**
                         * 购物车清空
                         */
                        llBottom.setVisibility(View.GONE);
                        rightAction.setVisibility(View.GONE);
                        getCarts(CartFragmentNewVersion.this).clear();
                        initAdapterStatic(CartFragmentNewVersion.this);
                    }
                    // Totals are computed once here, then again inside selectAll when the cart is
                    // not empty.
                    refreshTotalStatic(CartFragmentNewVersion.this);
                    // cartNews may still be null here when the server sent no list.
                    if (cartNews != null && cartNews.size() > 0) {
                        // A fresh load starts with every color group selected, and the redraw this
                        // causes also requests freight.
                        selectAllStatic(CartFragmentNewVersion.this, true);
                    }
                    // Brings brand flags and the select-all box in line with the groups; on an
                    // empty cart this is the call whose redraw makes refreshFreight hide the
                    // freight label.
                    updateCartAllCheckStatic(CartFragmentNewVersion.this);
                }
            }
        });
        request.show();
    }

    /**
     * 刷新购物车brand,颜色,尺码选择状态
     */
    private void updateCartAllCheck() {
        // A brand counts as selected only when every one of its color groups is, and a brand with
        // no groups passes because 0 equals 0. The select-all box is checked only if the list is
        // non-empty and every brand passes: a brand with 3 groups of which 2 are selected leaves
        // both that brand and the box unchecked.
        boolean isSelected = false;//是否全部选中
        //可能品牌被选中
        int size = carts.size();
        if (size > 0) {
            boolean isSelectedModel = true;
            for (CartModelNewVersion v : carts) {
                List<CartModelNewVersion.CartModelColorsListModel> models = v.getListModels();
                int allModels = 0;
                for (int i = 0; i < models.size(); i++) {
                    if (models.get(i).isSelected()) {
                        allModels++;
                    }
                }
                if (allModels == models.size()) {
                    v.setSelected(true);
                } else {
                    v.setSelected(false);
                }
                //品牌是否全部选中
                if (!v.isSelected()) {
                    isSelectedModel = false;
                }
            }
            isSelected = isSelectedModel;
        }

        cbCartAll.setChecked(isSelected);

        // Redraws the brand rows and, through dataObserver, requests freight again.
        adapter.notifyDataSetChanged();
    }

    /**
     * Every call builds a new adapter over the carts field, so callers change carts first and then
     * call this.
     */
    private void initAdapter() {
        if (adapter != null) {
            adapter = null;
        }
        layoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(layoutManager);
        // The layout manager is replaced on each call, but the 10 dp spacing decoration is added
        // only when none exists, so rebuilds do not stack it.
        if (mRecyclerView.getItemDecorationCount() == 0) {
            mRecyclerView.addItemDecoration(new LeftRightBottomSpaceDecoration(DpUtils.dipToPixel(getActivity(), 10)));
        }
        adapter = new CartShopAdapter(this, R.layout.item_shopping_cart_new_version, carts);
        View vv = initEmptyView(mRecyclerView, R.mipmap.empty_order, "快去挑选喜欢的商品吧〜", "可以去看看哪些想买的", "去看看",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The empty view's button posts a CartEvent carrying 0 on the default
                        // EventBus.
                        EventBus.getDefault().post(new CartEvent(0));
                    }
                });
        adapter.setEmptyView(vv);
        mRecyclerView.setAdapter(adapter);
        // From here on, every notifyDataSetChanged on this adapter triggers refreshFreight.
        adapter.registerAdapterDataObserver(dataObserver);
    }

    /**
     * Returns true as soon as any brand or any color group is flagged, and false for an empty
     * cart.
     */
    private boolean hasSelected() {
        boolean isSelected = false;
        int size = carts.size();
        if (size > 0) {
            for (CartModelNewVersion v : carts) {
                if (v.isSelected()) {
                    isSelected = true;
                }
                List<CartModelNewVersion.CartModelColorsListModel> models = v.getListModels();
                if (models != null && models.size() > 0) {
                    for (CartModelNewVersion.CartModelColorsListModel m : models) {
                        if (m.isSelected()) {
                            isSelected = true;
                        }
                    }
                }
            }
        }
        return isSelected;
    }

    /**
     * Works in place on the list it is given. Each record's beans are grouped by FMatCode into
     * color groups, which take title, code and price from their first bean and the shopping car ID
     * from the record. Records with the same brand ID then share the first such record's entry,
     * whose group list grows. Example: records A and B of brand 7, A with codes X, X, Y and B with
     * X, give one entry holding groups X with two beans, Y, and X with one bean; codes are matched
     * only within a record.
     */
    private void groupCarts(List<CartModelNewVersion> carts) {
        //将相同的商品颜色 请求的都合并在一起
        Map<String, CartModelNewVersion> allBrandMap = new HashMap<>();
        for (int i = 0; i < carts.size(); i++) {
            CartModelNewVersion brandInfo = carts.get(i);
            List<CartModelNewVersion.CartsBean> models = brandInfo.getCarts();
            Map<String, List<CartModelNewVersion.CartsBean>> map = new HashMap<>();
            //第一次以颜色作为key去比较
            for (int j = 0; j < models.size(); j++) {
                CartModelNewVersion.CartsBean bean = models.get(j);
                String color = bean.getFMatCode();
                if (map.containsKey(color)) {
                    //包含指定颜色的时候
                    map.get(color).add(bean);
                } else {
                    //新建集合
                    List<CartModelNewVersion.CartsBean> newBeans = new ArrayList<>();
                    newBeans.add(bean);
                    map.put(color, newBeans);
                }
            }
            List<CartModelNewVersion.CartModelColorsListModel> listModels = new ArrayList<>();
            //颜色一样的号码对应插入颜色下
            if (map.size() > 0) {
                // HashMap iteration has no fixed order, so color groups, and the brands below, can
                // come out in any order.
                for (Map.Entry<String, List<CartModelNewVersion.CartsBean>> m : map.entrySet()) {
                    CartModelNewVersion.CartModelColorsListModel listModel = new CartModelNewVersion.CartModelColorsListModel();
                    listModel.setfShoppingCarID(brandInfo.getfShoppingCarID());
                    listModel.setCartsBeans(m.getValue());
                    listModel.setTitle(m.getValue().get(0).getFMatTitle());
                    listModel.setMatCode(m.getValue().get(0).getFMatCode());
                    listModel.setPrice(m.getValue().get(0).getFPrice());
                    listModels.add(listModel);
                }
            }
            //品牌下的颜色添加到品牌model
            brandInfo.setListModels(listModels);
            //需要将相同的品牌 合并
            if (allBrandMap.containsKey(brandInfo.getFMatBrandID())) {
                // The later record's groups are appended to the first record's entry, and the
                // later record object itself is dropped.
                allBrandMap.get(brandInfo.getFMatBrandID()).getListModels().addAll(brandInfo.getListModels());
            } else {
                allBrandMap.put(brandInfo.getFMatBrandID(), brandInfo);
            }
        }

        // With no records the list is left untouched.
        if (allBrandMap.size() > 0) {
            carts.clear(); //每个品牌只保留一个
            for (Map.Entry<String, CartModelNewVersion> m : allBrandMap.entrySet()) {
                carts.add(m.getValue());
            }
        }
    }

    /**
     * Sets every color group to s and recomputes each brand flag, then redraws, which requests
     * freight, and recomputes the subtotal. Only color groups are marked, not their beans.
     */
    private void selectAll(boolean s) {
        //选中所有 品牌选中，商品选中
        if (carts.size() > 0) {
            for (CartModelNewVersion v : carts) {
                List<CartModelNewVersion.CartModelColorsListModel> models = v.getListModels();
                int selected = 0;
                if (models != null && models.size() > 0) {
                    for (CartModelNewVersion.CartModelColorsListModel m : models) {
                        m.setSelected(s);
                        if (m.isSelected()) {
                            selected++;
                        }
                    }
                }
                // A brand counts as selected when all its groups are, so selectAll(false) clears
                // every brand that has groups.
                if (selected == models.size()) {
                    v.setSelected(true);
                } else {
                    v.setSelected(false);
                }
            }
        }
        //刷新一下brand
        adapter.notifyDataSetChanged();
        // The subtotal is recomputed after the redraw, and the freight reply, which arrives later,
        // reads it.
        refreshTotal();
    }

    //刷新购物车 合计数量与价格
    private void refreshTotal() {
        // Sums only selected color groups: for each bean and each size measure, the count grows by
        // FNum and the total by FNum times the bean's price. Example: one selected group with a
        // bean priced 20.0 and measures of 2 and 3 gives count 5 and total 100.0. The local total
        // hides the String field, hence this.totalPrice below.
        double totalPrice = 0;
        int totalCount = 0;
        for (CartModelNewVersion version : carts) {
            List<CartModelNewVersion.CartModelColorsListModel> listModel = version.getListModels();
            for (CartModelNewVersion.CartModelColorsListModel m : listModel) {
                if (m.isSelected()) {
                    List<CartModelNewVersion.CartsBean> cartsBeans = m.getCartsBeans();
                    for (int i = 0; i < cartsBeans.size(); i++) {
                        CartModelNewVersion.CartsBean cartsBean = cartsBeans.get(i);
                        List<CartModelNewVersion.CartsBean.FMeasureListBean> measures = cartsBean.getFMeasureList();
                        if (measures != null && measures.size() > 0) {
                            for (int j = 0; j < measures.size(); j++) {
                                //计算合计数量
                                totalCount += measures.get(j).getFNum();
                                //计算合计价格
                                totalPrice += measures.get(j).getFNum() * cartsBean.getFPrice();
                            }
                        }
                    }

                }
            }
        }

        Logger.i("合计：" + totalPrice);
        // Stored as formatted text; the freight reply parses it back to add freight, and checkout
        // passes it on.
        this.totalPrice = MoneyFormat.doubleProcess(totalPrice);
        // Only the count label is set here, and tvCartPrice waits for the freight reply.
        tvCartNum.setText(totalCount + "件");
    }

    //计算运费 调用计算运费接口
    private void refreshFreight() {
        // The request parameters use isDefault 1 and fixed province, city and area literals.
        Map<String, Object> params = new HashMap<>();
        params.put("isDefault", 1);
        params.put("province", "福建省");
        params.put("city", "福州市");
        params.put("area", "鼓楼区");

        List<BrandRequestInfo> infos = new ArrayList<>();
        Map<String, BrandRequestInfo> infoMap = new HashMap<>();
        // total is the quantity across every selected color group in all brands.
        int total = 0;
        //计算运费
        if (carts.size() > 0) {
            for (CartModelNewVersion version : carts) {
                List<CartModelNewVersion.CartModelColorsListModel> models = version.getListModels();
                for (int i = 0; i < models.size(); i++) {
                    CartModelNewVersion.CartModelColorsListModel model = models.get(i);
                    if (model.isSelected()) {
                        int curColorTotal = 0;
                        // The quantities of a brand's selected groups are summed into one
                        // BrandRequestInfo, and the first group seen creates the entry with that
                        // brand's ID and name. Example: brand 7 with selected groups of 4 and 6
                        // pieces ends with fMatNum 10.
                        if (infoMap.containsKey(version.getFMatBrandID())) {
                            BrandRequestInfo info = infoMap.get(version.getFMatBrandID());
                            //计算单个颜色的总数量
                            List<CartModelNewVersion.CartsBean> models2 = model.getCartsBeans();
                            for (int j = 0; j < models2.size(); j++) {
                                List<CartModelNewVersion.CartsBean.FMeasureListBean> test = models2.get(j).getFMeasureList();
                                for (int k = 0; k < test.size(); k++) {
                                    curColorTotal += test.get(k).getFNum();
                                }
                            }
                            info.setfMatNum(info.getfMatNum() + curColorTotal);
                            infoMap.put(version.getFMatBrandID(), info);
                        } else {
                            BrandRequestInfo info = new BrandRequestInfo();
                            info.setfMatBrandID(version.getFMatBrandID());
                            info.setfMatBrandName(version.getFBrandName());

                            //计算单个颜色的总数量
                            List<CartModelNewVersion.CartsBean> models2 = model.getCartsBeans();
                            for (int j = 0; j < models2.size(); j++) {
                                List<CartModelNewVersion.CartsBean.FMeasureListBean> test = models2.get(j).getFMeasureList();
                                for (int k = 0; k < test.size(); k++) {
                                    curColorTotal += test.get(k).getFNum();
                                }
                            }
                            info.setfMatNum(curColorTotal);
                            infoMap.put(version.getFMatBrandID(), info);
                        }
                        total += curColorTotal;
                    }
                }
            }

        }
        if (infoMap.size() > 0) {
            for (Map.Entry<String, BrandRequestInfo> m : infoMap.entrySet()) {
                infos.add(m.getValue());
            }
        }

        // The request carries the summed quantity as totalNum.
        params.put("totalNum", total);

        // With nothing selected the freight label is hidden, yet the request below is still sent.
        if (total > 0) {
            cartFreight.setVisibility(View.VISIBLE);
        } else {
            cartFreight.setVisibility(View.GONE);
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(params));
        // Copied into a final local for the callback, which compares it with the free-shipping
        // threshold.
        final int totalCount = total;
        ApiClient.get().appNetService().getShippingFreight(body).enqueue(new Callback<ApiResult<FreightModel>>() {
            @Override
            public void onFailure(Call<ApiResult<FreightModel>> call, Throwable t) {
                ToastUtils.showShort(t.getMessage());
            }

            @Override
            public void onResponse(Call<ApiResult<FreightModel>> call, Response<ApiResult<FreightModel>> response) {
                ApiResult<FreightModel> apiResult = response.body();
                if (apiResult != null && apiResult.success) {
                    FreightModel model = apiResult.result;
                    if (model != null) {
                        double freight = model.getFreight();
                        // When isInclPostageByIf is 1, the hint shows how many more pieces reach
                        // Manypie: a threshold of 10 with 7 selected shows 3. At or above the
                        // threshold, or with nothing selected, the hint is hidden, and other
                        // values leave the hint as it was.
                        if (model.getIsInclPostageByIf() == 1) {
                            //有提示
                            int intervalCount = model.getManypie() - totalCount;
                            if (intervalCount > 0 && totalCount > 0) {
                                noticeFreight.setVisibility(View.VISIBLE);
                                noticeFreight.setText(String.format("温馨提示：再选%d件可以包邮", intervalCount));
                            } else {
                                noticeFreight.setVisibility(View.GONE);
                            }
                        }

                        // A freight of zero or less shows the free-shipping text.
                        if (freight > 0) {
                            cartFreight.setText(String.format("邮费：%.2f", model.getFreight()));
                        } else {
                            cartFreight.setText("免邮费");
                        }
                        // The grand total is the stored subtotal plus freight, so totalPrice must
                        // hold text that Double.parseDouble accepts: "100.00" with freight 8.0
                        // shows 108.00.
                        double total = Double.parseDouble(totalPrice);
                        total += freight;
                        tvCartPrice.setText(String.format("合计：￥%.2f", total));
                    } else {
                        // A missing freight model hides the freight label but leaves the price and
                        // the hint untouched.
                        cartFreight.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    //获取默认收货地址，有地址时刷新运费
    private void getDefaultAddress() {
        ApiClient.get().appNetService().findDefaultAddress().enqueue(new Callback<ApiResult<ReceiveAddressModel>>() {
            @Override
            public void onFailure(Call<ApiResult<ReceiveAddressModel>> call, Throwable t) {
                ToastUtils.showShort(t.getMessage());
            }

            @Override
            public void onResponse(Call<ApiResult<ReceiveAddressModel>> call, Response<ApiResult<ReceiveAddressModel>> response) {
                ApiResult<ReceiveAddressModel> apiResult = response.body();
                if (apiResult != null && apiResult.success && apiResult.result != null) {
                    refreshFreightStatic(CartFragmentNewVersion.this);
                }
            }
        });
    }


    /**
     * 适配器中的数据发生变化时调用
     */
    private void onAdapterChanged() {
        //购物车数据变化时 刷新运费
        refreshFreight();
    }

    //网络请求收藏指定商品 id
    //商品加入收藏夹
    private void addToCollect(String matID) {
        // A pending collect request is cancelled, so at most one is in flight.
        if (collectCall != null && !collectCall.isCanceled())
            collectCall.cancel();
        collectCall = ApiClient.get().appNetService().addMatCollect(matID);
        collectCall.enqueue(new Callback<ApiResult<String>>() {
            @Override
            public void onFailure(Call<ApiResult<String>> call, Throwable t) {
                ToastUtils.showLong(t.getMessage());
            }

            @Override
            public void onResponse(Call<ApiResult<String>> call, Response<ApiResult<String>> response) {
                ApiResult<String> apiResult = response.body();
                // A null body shows nothing, and a refusal shows the server's message.
                if (apiResult != null) {
                    if (apiResult.success) {
                        ToastUtils.showLong("商品加入收藏夹成功");
                    } else {
                        ToastUtils.showShort(apiResult.message);
                    }
                }
            }
        });
    }

    //删除购物车指定商品 id
    public void delCart(String ids, String carIds) {
        // The body is JSON with the keys ids and carIds. A success reloads the whole cart, which
        // regroups it and selects everything again.
        Map<String, String> params = new HashMap<>();
        params.put("ids", ids);
        params.put("carIds", carIds);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(params));
        ApiClient.get().appNetService().deleteCartP(requestBody).enqueue(new Callback<ApiResult<String>>() {
            @Override
            public void onFailure(Call<ApiResult<String>> call, Throwable t) {
                ToastUtils.showLong(t.getMessage());
            }

            @Override
            public void onResponse(Call<ApiResult<String>> call, Response<ApiResult<String>> response) {
                ApiResult<String> response1 = response.body();
                if (response1 != null) {
                    if (response1.success) {
                        getShoppingCartList();
                    } else {
                        ToastUtils.showShort(response1.message);
                    }
                }
            }
        });
    }


    /**
     * With isUpdate true a successful reply reloads the cart, and with false nothing is refreshed
     * on success. A failure rebuilds the adapter over the current carts.
     */
    public void shoppingcartModify(String cartId, int count, boolean isUpdate) {
        // Cancelling the previous modify call keeps at most one in flight.
        if (modifyCall != null && !modifyCall.isCanceled())
            modifyCall.cancel();
        modifyCall = ApiClient.get().appNetService().shoppingcartModify(cartId, count);
        modifyCall.enqueue(new Callback<ApiResult<String>>() {
            @Override
            public void onFailure(Call<ApiResult<String>> call, Throwable t) {
                initAdapterStatic(CartFragmentNewVersion.this);
            }

            @Override
            public void onResponse(Call<ApiResult<String>> call, Response<ApiResult<String>> response) {
                ApiResult<String> response1 = response.body();
                if (response1 != null) {
                    if (response1.success) {
                        if (isUpdate)
                            getShoppingCartList();
                    }
                }

            }
        });
    }

    /**
     * Any CartRefreshEvent posted on the default EventBus reloads the cart, whichever screen
     * posted it.
     */
    @Subscribe
    public void onCartEvent(CartRefreshEvent xEvent) {
        getShoppingCartList();
    }

    @Override
    public void onDestroyView() {
        // Detaches the observer from the current adapter before the views go.
        if (adapter != null)
            adapter.unregisterAdapterDataObserver(dataObserver);
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        // Fetches the cart when the lazy-init callback arrives.
        super.onLazyInitView(savedInstanceState);
        getShoppingCartList();
    }

    /**
     * Binds the cart list endpoint to ApiRequestDialog, with createCall supplying a new Call each
     * time it is asked.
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

    private void showPopBySmartAsPrefixStyle() {
    }

    private void showDetailHint(CartModelNewVersion cart) {
        Logger.i("显示一个弹窗，加载商品详情信息，显示全部的颜色，以及颜色下的数量，然后进行修改，修改后将购物车id传出去");
    }

    private void showCartModifyPop(final CartModel.CartsBean.DetailListBean detail, final BaseQuickAdapter<CartModel.CartsBean.DetailListBean, BaseViewHolder> adapter) {
        modifyPop = new PopCartModify(getContext(), detail, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                modifyDialog.dismiss();
                int id = view.getId();
                if (id == R.id.tv_btn2) {
                    EditText et = modifyPop.getEtTotal();
                    if (et != null) {
                        try {
                            Integer c = Integer.valueOf(et.getText().toString().trim());
                            shoppingcartModify(detail.getFShoppingCartDetailID(), c, false);
                            detail.setFNum(c);
                        } catch (Exception e) {
                            shoppingcartModify(detail.getFShoppingCartDetailID(), 1, false);
                            detail.setFNum(1);
                        }
                        adapter.notifyDataSetChanged();
                        refreshTotalStatic(CartFragmentNewVersion.this);
                    }
                }
            }
        });
        modifyDialog = XPopup.get(getContext()).asCustom(modifyPop);
        modifyDialog.dismissOnBackPressed(false);
        modifyDialog.dismissOnTouchOutside(false);
        modifyDialog.show();
    }

    /**
     * Fetches the goods of the group's first bean, then opens the single-code change popup when
     * getfIsSingleCode is 1 and the general one otherwise; either popup reloads the cart after a
     * change. The group must hold at least one bean.
     */
    private void showChangePop(final CartModelNewVersion.CartModelColorsListModel model) {
        new ApiRequestDialog<ApiResult<GoodsModel>>(this.getActivity(), new ApiRequestDialog.ApiCallback<GoodsModel>() {
            @Override
            public void success(ApiResult<GoodsModel> results) {
                GoodsModel data = results.result;
                if (data.getfIsSingleCode() == 1) {
                    SingleMatCodeTypeChangeCartPop cartPop = new SingleMatCodeTypeChangeCartPop(getActivity(), data, model);
                    //购物车修改后重新加载列表
                    cartPop.setListener(new SingleMatCodeTypeChangeCartPop.OnCartChangeListener() {
                        @Override
                        public void onCartChange() {
                            getShoppingCartList();
                        }
                    });
                    sheetDialog = XPopup.get(getActivity()).asCustom(cartPop);
                } else {
                    CartChangePop cartPop = new CartChangePop(getActivity(), data, model);
                    cartPop.setListener(new CartChangePop.CartChangeListener() {
                        @Override
                        public void onCartChange() {
                            getShoppingCartList();
                        }
                    });
                    sheetDialog = XPopup.get(getActivity()).asCustom(cartPop);
                }

                // The popup is kept in sheetDialog.
                sheetDialog.show();

            }
        }) {
            @Override
            public Call<ApiResult<GoodsModel>> createCall() {
                return ApiClient.get().appNetService().getMatByIDNewVersion(model.getCartsBeans().get(0).getFMatID());
            }
        }.show();
    }

    /**
     * Each static method below forwards unchanged to the matching private method or field, so the
     * package's adapters and listeners can reach them.
     */
    public static void updateCartAllCheckStatic(CartFragmentNewVersion fragment) {
        fragment.updateCartAllCheck();
    }

    public static boolean hasSelectedStatic(CartFragmentNewVersion fragment) {
        return fragment.hasSelected();
    }

    public static PopCartModify getModifyPop(CartFragmentNewVersion fragment) {
        return fragment.modifyPop;
    }

    public static void initAdapterStatic(CartFragmentNewVersion fragment) {
        fragment.initAdapter();
    }

    public static void groupCartsStatic(CartFragmentNewVersion fragment, List<CartModelNewVersion> list) {
        fragment.groupCarts(list);
    }

    public static XPopup getSheetDialog(CartFragmentNewVersion fragment) {
        return fragment.sheetDialog;
    }

    public static XPopup setSheetDialog(CartFragmentNewVersion fragment, XPopup dialog) {
        fragment.sheetDialog = dialog;
        return dialog;
    }

    public static void refreshFreightStatic(CartFragmentNewVersion fragment) {
        fragment.refreshFreight();
    }

    public static String getTotalPrice(CartFragmentNewVersion fragment) {
        return fragment.totalPrice;
    }

    public static XPopup getConfirmDialog(CartFragmentNewVersion fragment) {
        return fragment.confirmDialog;
    }

    public static XPopup setConfirmDialog(CartFragmentNewVersion fragment, XPopup dialog) {
        fragment.confirmDialog = dialog;
        return dialog;
    }

    public static ArrayList<CartModelNewVersion> getCarts(CartFragmentNewVersion fragment) {
        return fragment.carts;
    }

    public static void selectAllStatic(CartFragmentNewVersion instance, boolean b) {
        instance.selectAll(b);
    }

    public static void refreshTotalStatic(CartFragmentNewVersion fragment) {
        fragment.refreshTotal();
    }

    public static void addToCollectStatic(CartFragmentNewVersion fragment, String matID) {
        fragment.addToCollect(matID);
    }

    public static void showChangePopStatic(CartFragmentNewVersion fragment, CartModelNewVersion.CartModelColorsListModel model) {
        fragment.showChangePop(model);
    }

    public static void onAdapterChangedStatic(CartFragmentNewVersion fragment) {
        fragment.onAdapterChanged();
    }

    public static XPopup getModifyDialog(CartFragmentNewVersion fragment) {
        return fragment.modifyDialog;
    }
}
