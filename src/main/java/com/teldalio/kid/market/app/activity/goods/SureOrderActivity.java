/*
 * Confirms an order before it is submitted. init reads the intent extras and, depending on which
 * list is present, builds one of three nested RecyclerView adapters. Each adapter gets the same
 * header (receiver address) and footer (order number, delivery method, remark, prices). Adding the
 * footer starts an asynchronous chain: findDefaultAddress fills the address, applyAddress shows a
 * loading popup whose onShow runs loadFreight, and the freight response calls getDeliveryList,
 * which filters the delivery methods, sorts them and preselects the first. onClick handles
 * choosing an address, the delivery popup and the pay button, which validates its input and sends
 * an OrderPostModelNewVersion through submitCartOrder or submitPrePayOrder to submitOrder. Fields
 * such as cartList, orderList, address, freight, delivery and deliveryId carry state between these
 * callbacks.
 */
package com.teldalio.kid.market.app.activity.goods;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.XPopupCallback;
import com.makeramen.roundedimageview.RoundedImageView;
import com.teldalio.kid.market.app.R;
import com.teldalio.kid.market.app.activity.mine.receiveAddress.AddReceiveAddressActivity;
import com.teldalio.kid.market.app.activity.mine.receiveAddress.ReceiveAddressActivity;
import com.teldalio.kid.market.app.activity.order.OrderDetailActivity;
import com.teldalio.kid.market.app.activity.order.popupwindow.LoadingPopupView;
import com.teldalio.kid.market.app.api.ApiResult;
import com.teldalio.kid.market.app.base.BaseActivity;
import com.teldalio.kid.market.app.entity.AddOrderModel;
import com.teldalio.kid.market.app.entity.AddOrderModelNewVersion;
import com.teldalio.kid.market.app.entity.BrandRequestInfo;
import com.teldalio.kid.market.app.entity.CartModel;
import com.teldalio.kid.market.app.entity.CartModelNewVersion;
import com.teldalio.kid.market.app.entity.DeliveryModel;
import com.teldalio.kid.market.app.entity.FreightModel;
import com.teldalio.kid.market.app.entity.GoodsModel;
import com.teldalio.kid.market.app.entity.OrderPostModel;
import com.teldalio.kid.market.app.entity.OrderPostModelNewVersion;
import com.teldalio.kid.market.app.entity.ReceiveAddressModel;
import com.teldalio.kid.market.app.utils.popuwindow.DeliveryPopupWindow;
import com.teldalio.kid.market.app.utils.popuwindow.PopPay;

import app.cart.decoration.LeftRightBottomSpaceDecoration;
import app.cart.decoration.RightSpaceDecoration;

import app.event.CartRefreshEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import com.blankj.utilcode.util.ToastUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

import app.remote.ApiClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.orhanobut.logger.Logger;

import app.util.ActivityStack;
import app.util.ApiRequestDialog;
import app.util.ClickUtils;
import app.util.DpUtils;
import app.util.NumberUtils;
import app.util.MoneyFormat;

/**
 * Order confirmation screen with three entry modes: legacy CartModel list (EXTRA_ORDER),
 * new-version cart (CART_INFO) and single-item pre-pay order (ORDER_INFO). init picks the branch
 * from which of these extras is present, so exactly one list-building method runs and installs the
 * RecyclerView adapter that header and footer attach to.
 */
public class SureOrderActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Extra keys read in init. start, startFromCart and startPrePay write the same keys as literal
     * strings, so a key and its literal must be changed together.
     */
    public static final String GOODS_INFO_KEY = "GOODS_INFO";
    public static final String ORDER_INFO_KEY = "ORDER_INFO";
    public static final String CART_INFO_KEY = "CART_INFO";
    /**
     * Receiver address shown in the header. It stays null until findDefaultAddress succeeds or
     * ReceiveAddressActivity returns one, and the pay button refuses to submit while it is null.
     */
    public ReceiveAddressModel address;
    /**
     * Header views assigned in addHeader. applyAddress writes into them, and submission reads
     * recipient, mobile and address back from their text.
     */
    public TextView consigneeText;
    public TextView mobileText;
    public TextView addressText;
    public LinearLayout addAddressLayout;

    /**
     * Footer views assigned in addFooter. They stay null until one of the list-building methods
     * has run, and the freight and delivery callbacks write into them.
     */
    public TextView orderNoText;
    public TextView deliveryText;
    public EditText remarkEdit;

    /**
     * Legacy entry list. init overwrites this initial empty list with the EXTRA_ORDER extra, which
     * comes back null when the screen is opened by startFromCart or startPrePay.
     */
    public ArrayList<CartModel> cartModels = new ArrayList<>();
    public BaseQuickAdapter<CartModel, BaseViewHolder> brandAdapter;
    /**
     * Goods total passed as text by every start method. loadFreight and the pay button parse it
     * with Double.parseDouble, so it must be a plain decimal string such as "89.5".
     */
    public String totalPrice;

    /**
     * Id of the chosen delivery method. It is always written together with delivery, and an empty
     * or null value makes the pay button stop with a toast.
     */
    public String deliveryId;
    public GoodsModel goodsModel;

    /**
     * Non-null only for startFromCart. After init it holds only the selected items, regrouped by
     * changeDataAdapter. At submission its presence decides between a cart order and a pre-pay
     * order.
     */
    public ArrayList<CartModelNewVersion> cartList;
    /**
     * Non-null only for startPrePay, which always wraps a single order in this list.
     */
    public List<AddOrderModelNewVersion> orderList;

    public BaseQuickAdapter<CartModelNewVersion, BaseViewHolder> cartAdapter;
    public BaseQuickAdapter<AddOrderModelNewVersion, BaseViewHolder> orderAdapter;


    /**
     * Delivery popup instance. Its own sure-button listener refers to it so that it can dismiss
     * itself.
     */
    public XPopup popupView;
    public TextView priceText;
    public TextView freightView;
    public Call<ApiResult<String>> freightCall;
    public DeliveryPopupWindow deliveryPopup;
    /**
     * Delivery methods after filtering by freight and sorting. The popup receives this same list
     * and marks entries through setChecked, so the choice is read back from these objects.
     */
    public List<DeliveryModel> deliveryList = new ArrayList<>();
    public DeliveryModel delivery;
    public Call<ApiResult<AddOrderModel>> addOrderCall;
    /**
     * Set to true by a successful order response in submitOrder or addOrder.
     */
    public boolean orderSubmitted = false;
    public AddOrderModel orderResult;
    /**
     * Blocking popup shown while freight loads. applyAddress creates a new one on each call, and
     * the freight callbacks dismiss it.
     */
    public XPopup loadingPopup;
    /**
     * Freight result set by loadFreight. getDeliveryList reads getFreight from it, so that method
     * must only run after this has been assigned.
     */
    public FreightModel freight;

    /**
     * Read from EXTRA_TYPE. It is true only through startPrePay or start with true; when it is
     * false, a successful order posts CartRefreshEvent.
     */
    public boolean isPrePayFlag = false;

    /**
     * Created during construction and used only to post the delayed focus change in
     * showRemarkKeyboard.
     */
    public Handler handler = new Handler();

    /**
     * Legacy entry point. Because neither CART_INFO nor ORDER_INFO is set, init takes the
     * loadCartList branch, and the pay button sends this mode down the pre-pay path with no goods
     * list.
     */
    public static void start(Context context, ArrayList<CartModel> cartModels, String totalPrice, boolean isPrePayFlag) {
        Intent intent = new Intent(context, SureOrderActivity.class);
        intent.putExtra("EXTRA_ORDER", cartModels);
        intent.putExtra("EXTRA_TOTAL_PRICE", totalPrice);
        intent.putExtra("EXTRA_TYPE", isPrePayFlag);
        context.startActivity(intent);
    }

    /**
     * Cart entry point. EXTRA_TYPE false makes a successful order post CartRefreshEvent, and the
     * non-null cartList routes submission through submitCartOrder.
     */
    public static void startFromCart(Context context, String totalPrice, ArrayList<CartModelNewVersion> cartList) {
        Intent intent = new Intent(context, SureOrderActivity.class);
        intent.putParcelableArrayListExtra("CART_INFO", cartList);
        intent.putExtra("EXTRA_TYPE", false);
        intent.putExtra("EXTRA_TOTAL_PRICE", totalPrice);
        context.startActivity(intent);
    }

    /**
     * Pre-pay entry point. The order is wrapped in a one-element list so that init, the adapters
     * and submitPrePayOrder can treat it like a list. EXTRA_TYPE true suppresses CartRefreshEvent.
     */
    public static void startPrePay(Context context, String totalPrice, AddOrderModelNewVersion order, GoodsModel goodsModel) {
        Intent intent = new Intent(context, SureOrderActivity.class);
        intent.putExtra("GOODS_INFO", goodsModel);
        ArrayList<AddOrderModelNewVersion> orderLists = new ArrayList<>();
        orderLists.add(order);
        intent.putParcelableArrayListExtra("ORDER_INFO", orderLists);
        intent.putExtra("EXTRA_TYPE", true);
        intent.putExtra("EXTRA_TOTAL_PRICE", totalPrice);
        context.startActivity(intent);
    }

    @Override
    public void init(@Nullable Bundle savedInstanceState) {
        ActivityStack.addActivity(this, "SureOrderActivity");
        initToolbar();
        setTitle("订单确认");
        // Every extra is read whatever the mode. Extras that are absent come back null, or false
        // for EXTRA_TYPE, and the null checks below pick the branch.
        Intent intent = getIntent();
        if (intent != null) {
            cartModels = intent.getParcelableArrayListExtra("EXTRA_ORDER");
            totalPrice = intent.getStringExtra("EXTRA_TOTAL_PRICE");
            isPrePayFlag = intent.getBooleanExtra("EXTRA_TYPE", false);
            goodsModel = intent.getParcelableExtra(GOODS_INFO_KEY);
            cartList = intent.getParcelableArrayListExtra(CART_INFO_KEY);
            orderList = intent.getParcelableArrayListExtra(ORDER_INFO_KEY);
        }
        // Neither new-version list is present, so this is the legacy entry. loadCartList renders
        // cartModels as it came from EXTRA_ORDER.
        if (cartList == null && orderList == null) {
            loadCartList();
        } else if (cartList != null) {
            // An empty cartList installs no adapter. No header or footer is added, so no address,
            // freight or delivery request starts.
            if (cartList.size() > 0) {
                // Removes each unselected bean, then removes any brand left with no beans.
                // Iterator.remove is used because the lists are changed while they are walked. For
                // example, a brand with bean A selected and bean B unselected keeps only A, and a
                // brand whose beans are all unselected disappears.
                Iterator<CartModelNewVersion> iIterator = cartList.iterator();
                while (iIterator.hasNext()) {
                    CartModelNewVersion model = iIterator.next();
                    List<CartModelNewVersion.CartsBean> list = model.getCarts();
                    Iterator<CartModelNewVersion.CartsBean> iCartIterator = list.iterator();
                    while (iCartIterator.hasNext()) {
                        CartModelNewVersion.CartsBean bean = iCartIterator.next();
                        if (!bean.isSelected()) {
                            iCartIterator.remove();
                        }
                    }
                    if (model.getCarts().size() == 0) {
                        iIterator.remove();
                    }
                }
                // cartList is replaced by the grouped copy, so later code walking it sees the
                // grouping and the merged brands too.
                cartList = new ArrayList<>(changeDataAdapter(cartList));
                showCartList(cartList);
            }
        } else {
            // Pre-pay branch. As with the cart branch, an empty orderList installs no adapter.
            if (orderList.size() > 0) {
                showPrePayList();
            }
        }
    }

    /**
     * Groups each brand's beans by FMatID into CartModelColorsListModel entries, one per material
     * holding all of its color beans, and stores them on the model with setListModels. It then
     * merges models that share an FMatBrandID into the first one seen. The output follows HashMap
     * iteration order, not input order. For example, brand X with beans m1/red, m1/blue and m2/red
     * gives two entries: m1 with two beans and m2 with one. A later model of brand X appends its
     * entries to the first X model's list.
     */
    public List<CartModelNewVersion> changeDataAdapter(List<CartModelNewVersion> list) {
        List<CartModelNewVersion> newVersions = new ArrayList<>();
        Map<String, CartModelNewVersion> newVersionMap = new HashMap<>();
        for (int i = 0; i < list.size(); i++) {
            CartModelNewVersion model = list.get(i);
            List<CartModelNewVersion.CartsBean> cartBeans = model.getCarts();
            // A fresh map for each model, so the same FMatID under two different brand models
            // forms two separate groups.
            Map<String, List<CartModelNewVersion.CartsBean>> map = new HashMap<>();
            for (int j = 0; j < cartBeans.size(); j++) {
                CartModelNewVersion.CartsBean bean = cartBeans.get(j);
                if (map.containsKey(bean.getFMatID())) {
                    List<CartModelNewVersion.CartsBean> beans = map.get(bean.getFMatID());
                    beans.add(bean);
                } else {
                    List<CartModelNewVersion.CartsBean> beans = new ArrayList<>();
                    beans.add(bean);
                    map.put(bean.getFMatID(), beans);
                }
            }
            List<CartModelNewVersion.CartModelColorsListModel> newListModels = new ArrayList<>();
            if (map.size() > 0) {
                for (Map.Entry<String, List<CartModelNewVersion.CartsBean>> entry : map.entrySet()) {
                    // Cart id, title, code and price come only from the group's first bean. Values
                    // on the other beans of the same material are not used.
                    CartModelNewVersion.CartModelColorsListModel modelColorsListModel = new CartModelNewVersion.CartModelColorsListModel();
                    modelColorsListModel.setfShoppingCarID(entry.getValue().get(0).getfShoppingCarID());
                    modelColorsListModel.setCartsBeans(entry.getValue());
                    modelColorsListModel.setTitle(entry.getValue().get(0).getFMatTitle());
                    modelColorsListModel.setMatCode(entry.getValue().get(0).getFMatCode());
                    modelColorsListModel.setPrice(entry.getValue().get(0).getFPrice());
                    newListModels.add(modelColorsListModel);
                }
            }
            // Mutates the input model. loadFreight, showCartList and submitCartOrder all read
            // getListModels afterwards.
            model.setListModels(newListModels);

            // For a brand seen before, only the groups are carried over. The later model's other
            // fields, such as its brand name, are dropped.
            if (newVersionMap.containsKey(model.getFMatBrandID())) {
                CartModelNewVersion modelAep = newVersionMap.get(model.getFMatBrandID());
                List<CartModelNewVersion.CartModelColorsListModel> modelColorsListModelsAep = modelAep.getListModels();
                modelColorsListModelsAep.addAll(model.getListModels());
            } else {
                newVersionMap.put(model.getFMatBrandID(), model);
            }
        }
        if (newVersionMap.size() > 0) {
            for (Map.Entry<String, CartModelNewVersion> entry : newVersionMap.entrySet()) {
                newVersions.add(entry.getValue());
            }
        }
        return newVersions;
    }

    /**
     * Legacy layout: one row per brand, each with a nested list of CartModel.CartsBean rows. The
     * header and footer are added after setAdapter because addHeader and addFooter read the
     * adapter back from the RecyclerView.
     */
    private void loadCartList() {
        RecyclerView recyclerView = findViewById(R.id.listView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        brandAdapter = new BaseQuickAdapter<CartModel, BaseViewHolder>(R.layout.item_sure_order, cartModels) {
            @Override
            public void convert(BaseViewHolder helper, CartModel item) {
                helper.setText(R.id.tv_brand, item.getFBrandName());
                RecyclerView listGoods = helper.getView(R.id.recycler_view);
                List<CartModel.CartsBean> cartsBeans = item.getCarts();
                listGoods.setLayoutManager(new LinearLayoutManager(SureOrderActivity.this));
                // The inner adapter is rebuilt on every bind of a brand row, so it always reflects
                // that row's carts list.
                listGoods.setAdapter(new BaseQuickAdapter<CartModel.CartsBean, BaseViewHolder>(R.layout.item_all_order_goods, cartsBeans) {
                    @Override
                    public void convert(BaseViewHolder helper, CartModel.CartsBean item) {
                        helper.setText(R.id.tv_name, item.getFMatCode() + "\t" + item.getfMatName());
                        helper.setText(R.id.tv_price, getString(R.string.app_money_mark_plus, MoneyFormat.doubleProcess(item.getFPrice())));

                        List<CartModel.CartsBean.DetailListBean> detailListBeans = item.getDetailList();
                        String color = "";
                        int count = 0;
                        // The quantity shown sums FNum times the item's fMeasureSize over all
                        // details, and colors are joined with trailing spaces. For example,
                        // details with FNum 2 and 3 and fMeasureSize 5 show x25. With no details,
                        // the row shows x0 and an empty color.
                        if (detailListBeans != null && detailListBeans.size() > 0) {
                            for (CartModel.CartsBean.DetailListBean model : detailListBeans) {
                                color += model.getFColorTypeName() + " ";
                                count += model.getFNum() * item.getfMeasureSize();
                            }
                        }
                        helper.setText(R.id.tv_size, "颜色:" + color + "   尺码:" + item.getFMeasureName());
                        helper.setText(R.id.tv_num, "x" + String.valueOf(count));
                        RoundedImageView imageView = helper.getView(R.id.iv_goods_img);
                        // No Glide request is made when the url is empty.
                        if (!TextUtils.isEmpty(item.getfUrl())) {
                            Glide.with(SureOrderActivity.this)
                                    .load(item.getfUrl())
                                    .apply(new RequestOptions()
                                            .placeholder(R.drawable.img_default_list)
                                            .error(R.drawable.img_default_list))
                                    .into(imageView);
                        }

                    }
                });
            }
        };
        recyclerView.setAdapter(brandAdapter);
        addHeader(recyclerView);
        addFooter(recyclerView);
    }

    /**
     * Three nesting levels: brand rows, then one row per material group built by
     * changeDataAdapter, then a flexbox strip of color chips for each group.
     */
    private void showCartList(List<CartModelNewVersion> cartList) {
        RecyclerView recyclerView = findViewById(R.id.listView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        cartAdapter = new BaseQuickAdapter<CartModelNewVersion, BaseViewHolder>(R.layout.item_sure_order, cartList) {
            @Override
            public void convert(BaseViewHolder helper, CartModelNewVersion item) {
                helper.setText(R.id.tv_brand, item.getFBrandName());
                RecyclerView listGoods = helper.getView(R.id.recycler_view);
                List<CartModelNewVersion.CartModelColorsListModel> cartsBeans = item.getListModels();
                BaseQuickAdapter brandAdapter = new BaseQuickAdapter<CartModelNewVersion.CartModelColorsListModel, BaseViewHolder>(R.layout.item_all_order_goods_new_version2, cartsBeans) {
                    @Override
                    public void convert(BaseViewHolder helper, CartModelNewVersion.CartModelColorsListModel item) {
                        helper.setText(R.id.tv_name, item.getTitle());
                        helper.setText(R.id.cb_item_checkbox, item.getMatCode());
                        // The displayed unit price is the first bean's FPrice. The row total below
                        // uses the group price, which changeDataAdapter also copied from that
                        // first bean.
                        helper.setText(R.id.tv_color_price, String.format("%.2f", item.getCartsBeans().get(0).getFPrice()));
                        ImageView imageView = helper.getView(R.id.iv_goods_img);
                        if (!TextUtils.isEmpty(item.getCartsBeans().get(0).getFUrl())) {
                            Glide.with(SureOrderActivity.this)
                                    .load(item.getCartsBeans().get(0).getFUrl())
                                    .apply(new RequestOptions()
                                            .placeholder(R.drawable.img_default_list)
                                            .error(R.drawable.img_default_list))
                                    .into(imageView);
                        }

                        // The piece count sums FNum over every size of every color bean in the
                        // group, and the row price is the group price times that count. For
                        // example, price 12.5 with colors totalling 3 and 1 gives 4件 and 50.
                        int count = 0;
                        List<CartModelNewVersion.CartsBean> cartsBeans = item.getCartsBeans();
                        for (int i = 0; i < cartsBeans.size(); i++) {
                            List<CartModelNewVersion.CartsBean.FMeasureListBean> listBeans = cartsBeans.get(i).getFMeasureList();
                            for (int j = 0; j < listBeans.size(); j++) {
                                count += listBeans.get(j).getFNum();
                            }
                        }
                        helper.setText(R.id.tv_cart_num, String.format("%d件", count));
                        helper.setText(R.id.tv_item_price, getString(R.string.app_money_mark_plus, MoneyFormat.doubleProcess(item.getPrice() * count)));

                        //刷新尺码
                        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(mContext);
                        layoutManager.setFlexDirection(FlexDirection.ROW);
                        //存放的方式
                        layoutManager.setJustifyContent(JustifyContent.FLEX_START);
                        RecyclerView recyclerViewSize = helper.getView(R.id.recycler_view_size);
                        recyclerViewSize.setLayoutManager(layoutManager);
                        List<CartModelNewVersion.CartsBean> sizeList = item.getCartsBeans();
                        List<CartModelNewVersion.CartsBean> newsizeList = new ArrayList<>();
                        // Only colors whose sizes add up to more than zero get a chip, so a color
                        // with all counts at 0 is hidden.
                        for (int i = 0; i < sizeList.size(); i++) {
                            int colorCount = 0;
                            List<CartModelNewVersion.CartsBean.FMeasureListBean> listFMeasureListBeans = sizeList.get(i).getFMeasureList();
                            for (int j = 0; j < listFMeasureListBeans.size(); j++) {
                                colorCount = colorCount + listFMeasureListBeans.get(j).getFNum();
                            }
                            if (colorCount > 0) {
                                newsizeList.add(sizeList.get(i));
                            }
                        }
                        BaseQuickAdapter baseQuickAdapter = new BaseQuickAdapter<CartModelNewVersion.CartsBean, BaseViewHolder>(R.layout.item_shopping_cart_child_colors_count, newsizeList) {
                            @Override
                            public void convert(BaseViewHolder helper, CartModelNewVersion.CartsBean item) {
                                int count = 0;
                                List<CartModelNewVersion.CartsBean.FMeasureListBean> listBeans = item.getFMeasureList();
                                for (int j = 0; j < listBeans.size(); j++) {
                                    count += listBeans.get(j).getFNum();
                                }
                                helper.setText(R.id.tv_color_count, item.getFColorTypeName() + "X" + count);
                            }
                        };
                        // Checked because a recycled view keeps its decorations between binds.
                        // Without the check, each rebind would add another 5dp spacing.
                        if (recyclerViewSize.getItemDecorationCount() == 0) {
                            recyclerViewSize.addItemDecoration(new RightSpaceDecoration(DpUtils.dipToPixel(mContext, 5f)));
                        }
                        recyclerViewSize.setAdapter(baseQuickAdapter);
                    }
                };
                listGoods.setLayoutManager(new LinearLayoutManager(mContext));
                listGoods.addItemDecoration(new LeftRightBottomSpaceDecoration(DpUtils.dipToPixel(mContext, 5f)));
                listGoods.setAdapter(brandAdapter);
            }
        };
        recyclerView.setAdapter(cartAdapter);
        addHeader(recyclerView);
        addFooter(recyclerView);
    }

    /**
     * Renders orderList with every row's name, code and price taken from goodsModel, so it needs
     * the GOODS_INFO extra. No shown code calls this method; init uses showPrePayList for pre-pay
     * orders.
     */
    private void showOrderList() {
        RecyclerView recyclerView = findViewById(R.id.listView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        orderAdapter = new BaseQuickAdapter<AddOrderModelNewVersion, BaseViewHolder>(R.layout.item_sure_order, orderList) {
            @Override
            public void convert(BaseViewHolder helper, AddOrderModelNewVersion item) {
                helper.setText(R.id.tv_brand, item.getfBrandName());
                RecyclerView listGoods = helper.getView(R.id.recycler_view);
                List<AddOrderModelNewVersion.DetailsBean> cartsBeans = item.getDetails();
                BaseQuickAdapter brandAdapter = new BaseQuickAdapter<AddOrderModelNewVersion.DetailsBean, BaseViewHolder>(R.layout.item_all_order_goods_new_version, cartsBeans) {
                    @Override
                    public void convert(BaseViewHolder helper, AddOrderModelNewVersion.DetailsBean item) {
                        helper.setText(R.id.tv_name, goodsModel.getFMatName());
                        helper.setText(R.id.cb_item_checkbox, goodsModel.getFMatCode());
                        helper.setText(R.id.tv_item_price, getString(R.string.app_money_mark_plus, MoneyFormat.doubleProcess(goodsModel.getFPrice())));
                        ImageView imageView = helper.getView(R.id.iv_goods_img);
                        helper.setText(R.id.tv_goods_color, item.getColor());
                        if (!TextUtils.isEmpty(item.getfUrl())) {
                            Glide.with(SureOrderActivity.this)
                                    .load(item.getfUrl())
                                    .apply(new RequestOptions()
                                            .placeholder(R.drawable.img_default_list)
                                            .error(R.drawable.img_default_list))
                                    .into(imageView);
                        }
                        // The count sums fNum across this color's sizes. Each size also gets its
                        // own cell, with SPACE_BETWEEN spreading the cells across the row.
                        List<AddOrderModelNewVersion.MeasureCountDetailBean> newList = item.getDetailBeans();
                        int count = 0;
                        for (int i = 0; i < newList.size(); i++) {
                            count = count + newList.get(i).getfNum();
                        }
                        helper.setText(R.id.tv_cart_num, String.format("%d件", count));
                        //刷新尺码
                        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(mContext);
                        layoutManager.setFlexDirection(FlexDirection.ROW);
                        layoutManager.setJustifyContent(JustifyContent.SPACE_BETWEEN);
                        RecyclerView recyclerViewSize = helper.getView(R.id.recycler_view_size);
                        recyclerViewSize.setLayoutManager(layoutManager);
                        BaseQuickAdapter baseQuickAdapter = new BaseQuickAdapter<AddOrderModelNewVersion.MeasureCountDetailBean, BaseViewHolder>(R.layout.item_shopping_cart_child_size_vertical_new_version, newList) {
                            @Override
                            public void convert(BaseViewHolder helper, AddOrderModelNewVersion.MeasureCountDetailBean item) {
                                helper.setText(R.id.tv_size_title, item.getfMeasureTypeValue());
                                helper.setText(R.id.tv_size_count, String.valueOf(item.getfNum()));
                            }
                        };
                        recyclerViewSize.setAdapter(baseQuickAdapter);
                    }
                };
                listGoods.setLayoutManager(new LinearLayoutManager(mContext));
                listGoods.addItemDecoration(new LeftRightBottomSpaceDecoration(DpUtils.dipToPixel(mContext, 5f)));
                listGoods.setAdapter(brandAdapter);
            }
        };
        recyclerView.setAdapter(orderAdapter);
        addHeader(recyclerView);
        addFooter(recyclerView);
    }

    /**
     * Each order becomes a brand row holding exactly one synthetic OrderModelInner that wraps all
     * of the order's details. The middle list therefore always shows a single material row per
     * order.
     */
    private void showPrePayList() {
        RecyclerView recyclerView = findViewById(R.id.listView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        List<AddOrderModelNewVersion> newList = this.orderList;
        // Logs the whole order list as JSON through Logger before it is rendered.
        Logger.i(new Gson().toJson(newList));
        orderAdapter = new BaseQuickAdapter<AddOrderModelNewVersion, BaseViewHolder>(R.layout.item_sure_order, newList) {
            @Override
            public void convert(BaseViewHolder helper, AddOrderModelNewVersion order) {
                helper.setText(R.id.tv_brand, order.getfBrandName());
                RecyclerView listGoods = helper.getView(R.id.recycler_view);
                List<AddOrderModelNewVersion.DetailsBean> cartsBeans = order.getDetails();
                AddOrderModelNewVersion.OrderModelInner innerModel = new AddOrderModelNewVersion.OrderModelInner();
                innerModel.setDetails(cartsBeans);
                List<AddOrderModelNewVersion.OrderModelInner> newData = new ArrayList<>();
                newData.add(innerModel);
                BaseQuickAdapter brandAdapter = new BaseQuickAdapter<AddOrderModelNewVersion.OrderModelInner, BaseViewHolder>(R.layout.item_all_order_goods_new_version2, newData) {
                    @Override
                    public void convert(BaseViewHolder helper, AddOrderModelNewVersion.OrderModelInner item) {
                        // Name, code and price come from the outer order captured by the closure,
                        // not from the inner item, which carries only details.
                        helper.setText(R.id.tv_name, order.getTitle());
                        helper.setText(R.id.cb_item_checkbox, order.getMatCode());
                        helper.setText(R.id.tv_color_price, String.format("%.2f", order.getfPrice()));
                        ImageView imageView = helper.getView(R.id.iv_goods_img);
                        // Reads the first detail's url, so each order's details must contain at
                        // least one entry.
                        if (!TextUtils.isEmpty(item.getDetails().get(0).getfUrl())) {
                            Glide.with(SureOrderActivity.this)
                                    .load(item.getDetails().get(0).getfUrl())
                                    .apply(new RequestOptions()
                                            .placeholder(R.drawable.img_default_list)
                                            .error(R.drawable.img_default_list))
                                    .into(imageView);
                        }
                        // Count sums fNum over every size of every color. For example, colors with
                        // sizes 2+1 and 3 give 6件, and the total shown is fPrice times 6.
                        int count = 0;
                        List<AddOrderModelNewVersion.DetailsBean> cartsBeans = item.getDetails();
                        for (int i = 0; i < cartsBeans.size(); i++) {
                            List<AddOrderModelNewVersion.MeasureCountDetailBean> listBeans = cartsBeans.get(i).getDetailBeans();
                            for (int j = 0; j < listBeans.size(); j++) {
                                count += listBeans.get(j).getfNum();
                            }
                        }
                        helper.setText(R.id.tv_cart_num, String.format("%d件", count));
                        Logger.i("数量：" + count);
                        helper.setText(R.id.tv_item_price, getString(R.string.app_money_mark_plus, MoneyFormat.doubleProcess(order.getfPrice() * count)));
                        //刷新尺码
                        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(mContext);
                        layoutManager.setFlexDirection(FlexDirection.ROW);
                        //存放的方式
                        layoutManager.setJustifyContent(JustifyContent.FLEX_START);
                        RecyclerView recyclerViewSize = helper.getView(R.id.recycler_view_size);
                        recyclerViewSize.setLayoutManager(layoutManager);
                        List<AddOrderModelNewVersion.DetailsBean> sizeList = item.getDetails();
                        // One chip per color, built directly from the details. Unlike
                        // showCartList, colors totalling zero are not filtered out here.
                        BaseQuickAdapter baseQuickAdapter = new BaseQuickAdapter<AddOrderModelNewVersion.DetailsBean, BaseViewHolder>(R.layout.item_shopping_cart_child_colors_count, sizeList) {
                            @Override
                            public void convert(BaseViewHolder helper, AddOrderModelNewVersion.DetailsBean item) {
                                int count = 0;
                                List<AddOrderModelNewVersion.MeasureCountDetailBean> listBeans = item.getDetailBeans();
                                for (int j = 0; j < listBeans.size(); j++) {
                                    count += listBeans.get(j).getfNum();
                                }
                                helper.setText(R.id.tv_color_count, item.getColor() + "X" + count);
                            }
                        };
                        recyclerViewSize.setAdapter(baseQuickAdapter);
                    }
                };
                listGoods.setLayoutManager(new LinearLayoutManager(mContext));
                listGoods.addItemDecoration(new LeftRightBottomSpaceDecoration(DpUtils.dipToPixel(mContext, 5f)));
                listGoods.setAdapter(brandAdapter);
            }
        };
        recyclerView.setAdapter(orderAdapter);
        addHeader(recyclerView);
        addFooter(recyclerView);
    }

    private void addHeader(RecyclerView rv) {
        // Inflated against the RecyclerView's parent for layout params but not attached, because
        // the adapter owns the header. The fields set here are the ones applyAddress writes into.
        View headerView = getLayoutInflater().inflate(R.layout.sureorder_hv, (ViewGroup) rv.getParent(), false);
        consigneeText = headerView.findViewById(R.id.tv_consignee);
        mobileText = headerView.findViewById(R.id.tv_mobile);
        addressText = headerView.findViewById(R.id.tv_address);
        addAddressLayout = headerView.findViewById(R.id.ll_add_address);
        // Both the address row and the add-address layout route to onClick, which opens the picker
        // (request 30) or the add screen (request 21).
        headerView.findViewById(R.id.rl_address).setOnClickListener(this);
        headerView.findViewById(R.id.ll_add_address).setOnClickListener(this);
        ((BaseQuickAdapter) Objects.requireNonNull(rv.getAdapter())).addHeaderView(headerView);
    }

    private void addFooter(RecyclerView rv) {
        // Binds the footer fields before findDefaultAddress runs, so its response and the later
        // freight and delivery callbacks find priceText, freightView and deliveryText already
        // assigned.
        View footerView = getLayoutInflater().inflate(R.layout.sureorder_fv, (ViewGroup) rv.getParent(), false);
        orderNoText = footerView.findViewById(R.id.tv_order_no);
        deliveryText = footerView.findViewById(R.id.fDelivery);
        remarkEdit = footerView.findViewById(R.id.fRemark);
        priceText = footerView.findViewById(R.id.tv_price);
        freightView = footerView.findViewById(R.id.tv_deliver_freight);
        deliveryText.setOnClickListener(this);
        footerView.findViewById(R.id.goto_pay).setOnClickListener(this);
        ((BaseQuickAdapter) Objects.requireNonNull(rv.getAdapter())).addFooterView(footerView);
        // Starts the address, freight and delivery chain. It runs once per list-building call, and
        // only after both header and footer exist.
        findDefaultAddress();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies KeyboardUtils' soft-keyboard layout workaround after the base class has set up
        // the activity.
        KeyboardUtils.fixAndroidBug5497(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sure_order;
    }

    /**
     * On success, stores the address, applies it (which starts the freight load) and refreshes the
     * outer adapter. A successful result with a null address makes applyAddress show the
     * add-address layout. A failed call or an unsuccessful result shows nothing and leaves address
     * as it was.
     */
    public void findDefaultAddress() {
        ApiClient.get().appNetService().findDefaultAddress()
                .enqueue(new Callback<ApiResult<ReceiveAddressModel>>() {
                    @Override
                    public void onResponse(Call<ApiResult<ReceiveAddressModel>> call, Response<ApiResult<ReceiveAddressModel>> response) {
                        ApiResult<ReceiveAddressModel> result = response.body();
                        if (result != null && result.success) {
                            address = result.result;
                            applyAddress();
                            RecyclerView listView = findViewById(R.id.listView);
                            Objects.requireNonNull(listView.getAdapter()).notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResult<ReceiveAddressModel>> call, Throwable t) {
                    }
                });
    }

    /**
     * 获取配送方式列表
     */
    public void getDeliveryList() {
        // In the shown code this is called only from the freight response, after freight has been
        // assigned.
        ApiClient.get().appNetService().getDeliveryList()
                .enqueue(new Callback<ApiResult<List<DeliveryModel>>>() {
                    @Override
                    public void onResponse(Call<ApiResult<List<DeliveryModel>>> call, Response<ApiResult<List<DeliveryModel>>> response) {
                        ApiResult<List<DeliveryModel>> result = response.body();
                        if (result != null && result.success) {
                            List<DeliveryModel> list = result.result;
                            if (list != null && list.size() > 0) {
                                // The old list is cleared only when a non-empty list arrives. An
                                // empty, failed or unsuccessful response keeps the previous
                                // methods.
                                deliveryList.clear();
                                //运费大于0时只保留isField10()为false的配送方式，否则只保留为true的
                                boolean isChargeMode = freight.getFreight() > 0;
                                if (isChargeMode) {
                                    for (int i = 0; i < list.size(); i++) {
                                        DeliveryModel model = list.get(i);
                                        if (!model.isField10()) {
                                            deliveryList.add(model);
                                        }
                                    }
                                } else {
                                    for (int i = 0; i < list.size(); i++) {
                                        DeliveryModel model = list.get(i);
                                        if (model.isField10()) {
                                            deliveryList.add(model);
                                        }
                                    }
                                }
                                // Sorts by fSeq in descending order using subtraction, so fSeq 3
                                // comes before fSeq 1 and the highest sequence becomes the default
                                // choice below.
                                Collections.sort(deliveryList, new Comparator<DeliveryModel>() {
                                    @Override
                                    public int compare(DeliveryModel o1, DeliveryModel o2) {
                                        return o2.getfSeq() - o1.getfSeq();
                                    }
                                });
                                // Runs only when at least one method survives the filter;
                                // otherwise no default method is selected.
                                if (deliveryList.size() > 0) {
                                    // delivery and deliveryId are written together, which the pay
                                    // button's checks rely on. The footer text shows the chosen
                                    // title.
                                    delivery = deliveryList.get(0);
                                    deliveryId = deliveryList.get(0).getId();
                                    String title = deliveryList.get(0).getTitle();
                                    deliveryText.setText(title);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResult<List<DeliveryModel>>> call, Throwable t) {
                    }
                });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 30) {
                if (data != null) {
                    ReceiveAddressModel model = data.getParcelableExtra("SURE_ORDER_ADDRESS");
                    if (model != null) {
                        // applyAddress reloads freight, and through it the delivery methods, for
                        // the new region.
                        address = model;
                        applyAddress();
                    }
                }
            } else if (requestCode == 21) {
                findDefaultAddress();
            }
        }
    }

    /**
     * 显示地址
     */
    private void applyAddress() {
        // The address text is province, city, district and detail concatenated with no separators.
        // A new loading popup that cannot be dismissed by touch or back is created on each call.
        // loadFreight starts from its onShow, so the request only begins once the popup is
        // visible.
        if (address != null) {
            consigneeText.setText(address.getFReceiverName());
            mobileText.setText(address.getFMobile());
            String addressTxt = address.getFProviceName()
                    + address.getFCityName()
                    + address.getFDistrictName()
                    + address.getFDetailsAddress();
            addressText.setText(addressTxt);
            addAddressLayout.setVisibility(View.GONE);
            loadingPopup = XPopup.get(this)
                    .asCustom(new LoadingPopupView(SureOrderActivity.this, ""));
            loadingPopup.dismissOnTouchOutside(false);
            loadingPopup.dismissOnBackPressed(false);
            loadingPopup.setPopupCallback(new XPopupCallback() {
                @Override
                public void onShow() {
                    loadFreight();
                }

                @Override
                public void onDismiss() {

                }
            });
            loadingPopup.show();
        } else {
            // No address, so the add-address prompt is shown and no freight request is made.
            addAddressLayout.setVisibility(View.VISIBLE);
        }
    }

    private void loadFreight() {
        // Builds a JSON body of province, city, area, isDefault 0 and totalNum for
        // getShippingFreight. It requires address to be non-null, which applyAddress guarantees
        // before showing the popup.
        ArrayList<BrandRequestInfo> brandRequestInfos = new ArrayList<>();
        Map<String, Object> map = new HashMap<>();
        map.put("province", address.getFProviceName());
        map.put("city", address.getFCityName());
        map.put("area", address.getFDistrictName());
        map.put("isDefault", 0);
        // totalNum sums every size count across all brands. For example, two brands with 3 and 4
        // pieces give 7. In the legacy mode both lists are null, so it stays 0.
        int totalNum = 0;
        // The cart branch needs setListModels to have run, which the regrouping in init does. The
        // orderList branch is skipped when orderList is null.
        if (cartList != null) {
            for (int i = 0; i < cartList.size(); i++) {
                int fMatNum = 0;
                CartModelNewVersion cartModel = cartList.get(i);
                String fMartBandName = cartModel.getFBrandName();
                String fMartBandID = cartModel.getFMatBrandID();
                List<CartModelNewVersion.CartModelColorsListModel> listModels = cartModel.getListModels();
                for (int k = 0; k < listModels.size(); k++) {
                    CartModelNewVersion.CartModelColorsListModel colorsListModel = listModels.get(k);
                    List<CartModelNewVersion.CartsBean> cartsBeans = colorsListModel.getCartsBeans();
                    for (int j = 0; j < cartsBeans.size(); j++) {
                        List<CartModelNewVersion.CartsBean.FMeasureListBean> beans = cartsBeans.get(j).getFMeasureList();
                        for (int m = 0; m < beans.size(); m++) {
                            fMatNum += beans.get(m).getFNum();
                            totalNum += beans.get(m).getFNum();
                        }
                    }
                }
                BrandRequestInfo requestInfo = new BrandRequestInfo();
                requestInfo.setfMatBrandID(fMartBandID);
                requestInfo.setfMatBrandName(fMartBandName);
                requestInfo.setfMatNum(fMatNum);
                brandRequestInfos.add(requestInfo);
            }
        } else if (orderList != null) {
            for (int i = 0; i < orderList.size(); i++) {
                int fMatNum = 0;
                AddOrderModelNewVersion orderModelNewVersion = orderList.get(i);
                String fMartBandName = orderModelNewVersion.getfBrandName();
                String fMartBandID = orderModelNewVersion.getfBrandID();
                List<AddOrderModelNewVersion.DetailsBean> listModels = orderModelNewVersion.getDetails();
                for (int j = 0; j < listModels.size(); j++) {
                    AddOrderModelNewVersion.DetailsBean detailsBean = listModels.get(j);
                    List<AddOrderModelNewVersion.MeasureCountDetailBean> mBeanList = detailsBean.getDetailBeans();
                    for (int k = 0; k < mBeanList.size(); k++) {
                        fMatNum += mBeanList.get(k).getfNum();
                        totalNum += mBeanList.get(k).getfNum();
                    }
                }
                BrandRequestInfo requestInfo = new BrandRequestInfo();
                requestInfo.setfMatBrandID(fMartBandID);
                requestInfo.setfMatBrandName(fMartBandName);
                requestInfo.setfMatNum(fMatNum);
                brandRequestInfos.add(requestInfo);
            }
        }
        map.put("totalNum", totalNum);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(map));
        ApiClient.get().appNetService().getShippingFreight(requestBody)
                .enqueue(new Callback<ApiResult<FreightModel>>() {
                    @Override
                    public void onResponse(Call<ApiResult<FreightModel>> call,
                                           Response<ApiResult<FreightModel>> response) {
                        // The popup is dismissed first in both callbacks, so the blocking loader
                        // never stays open, whatever the result.
                        loadingPopup.dismiss();
                        ApiResult<FreightModel> result = response.body();
                        // When freight is present, the delivery list is loaded, the freight is
                        // shown and the price shows freight plus goods total via
                        // NumberUtils.addDouble. For example, freight 10 and totalPrice "89.5"
                        // give 99.5, formatted by MoneyFormat.
                        if (result != null && result.success) {
                            freight = result.result;
                            TextView freightView = SureOrderActivity.this.freightView;
                            if (freight != null) {
                                getDeliveryList();
                                freightView.setVisibility(View.VISIBLE);
                                double deliveryMoney = freight.getFreight();
                                freightView.setText(getString(R.string.app_money_mark_plus, MoneyFormat.doubleProcess(deliveryMoney)));
                                TextView priceText = SureOrderActivity.this.priceText;
                                priceText.setText(getString(R.string.app_money_mark_plus, MoneyFormat.doubleProcess(NumberUtils.addDouble(deliveryMoney, Double.parseDouble(totalPrice)))));
                            } else {
                                // A null freight hides the view and loads no delivery methods, so
                                // deliveryId stays unset and the pay button refuses to submit.
                                freightView.setVisibility(View.GONE);
                            }
                        } else if (result != null) {
                            // A body with success false shows the server message. A null body
                            // shows nothing.
                            ToastUtils.showShort(result.message);
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResult<FreightModel>> call, Throwable t) {
                        loadingPopup.dismiss();
                        ToastUtils.showShort(t.getMessage());
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_address:
                //收货地址
                Intent intent = new Intent(SureOrderActivity.this, ReceiveAddressActivity.class);
                // The request code is sent both as an extra and to startActivityForResult.
                // onActivityResult matches 30 to read SURE_ORDER_ADDRESS.
                intent.putExtra("requestCode", 30);
                startActivityForResult(intent, 30);
                break;
            case R.id.ll_add_address:
                // Request code 21 matches the branch in onActivityResult that fetches the default
                // address again.
                AddReceiveAddressActivity.actionStart(this, "add", null, 21);
                break;
            case R.id.fDelivery:
                // No methods survived the freight filter, or none have loaded yet, so only a toast
                // is shown.
                if (deliveryList.size() == 0) {
                    ToastUtils.showShort("暂无合作物流");
                    return;
                }
                // Prepares the flags before showing the list. The method titled 其他 is marked as
                // needing a message. checked marks the current choice by matching title, or the
                // first entry when nothing has been chosen yet.
                for (int i = 0; i < deliveryList.size(); i++) {
                    DeliveryModel model = deliveryList.get(i);
                    if ("其他".equals(model.getTitle())) {
                        model.setNeedMsg(true);
                    }
                    if (delivery != null) {
                        if (model.getTitle().equals(delivery.getTitle())) {
                            model.setChecked(true);
                        } else {
                            model.setChecked(false);
                        }
                    } else {
                        if (i == 0) {
                            model.setChecked(true);
                        }
                    }
                }

                // The sure button dismisses the popup and takes the checked entry as the delivery.
                // If several are checked, the last one in list order wins. It then offers the
                // remark keyboard when a message is required.
                deliveryPopup = new DeliveryPopupWindow(this, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (v.getId() == R.id.tv_sure) {
                            popupView.dismiss();
                            for (DeliveryModel deliveryModel : deliveryList) {
                                if (deliveryModel.isChecked()) {
                                    delivery = deliveryModel;
                                    deliveryId = deliveryModel.getId();
                                    deliveryText.setText(deliveryModel.getTitle());
                                }
                            }
                            showRemarkKeyboard();
                        }
                    }
                }, deliveryList);
                // Back and outside touches are disabled, so the popup closes only through its own
                // views.
                popupView = XPopup.get(this).asCustom(deliveryPopup);
                popupView.dismissOnBackPressed(false);
                popupView.dismissOnTouchOutside(false);
                popupView.show();
                break;
            case R.id.goto_pay:
                // Proceeds only when ClickUtils.noDoubleClick returns true. The checks below then
                // run in order: address, then the combined-parcel remark, then the popup's message
                // requirement, then the delivery choice.
                if (ClickUtils.noDoubleClick()) {
                    if (address == null) {
                        ToastUtils.showShort("请先设置收货地址");
                        return;
                    }
                    String message = remarkEdit.getText().toString();
                    // A null delivery (no freight or delivery list loaded yet) is left to the
                    // deliveryId check below.
                    if (delivery != null && delivery.isField9() && TextUtils.isEmpty(message)) {
                        ToastUtils.showShort("拼包配送方式，需要您填写完整的留言信息");
                        return;
                    }
                    // isNeedMsg is read from the popup, so this rule applies only once the popup
                    // has been opened at least once.
                    if (deliveryPopup != null && deliveryPopup.isNeedMsg()) {
                        if (TextUtils.isEmpty(remarkEdit.getText().toString().trim())) {
                            ToastUtils.showShort("请留言快递方式");
                            return;
                        }
                    }
                    // deliveryId is set only together with delivery, so an empty deliveryId also
                    // means no delivery has been chosen.
                    if (TextUtils.isEmpty(deliveryId)) {
                        ToastUtils.showShort("请选择快递方式");
                        return;
                    }
                    // Recipient, address and mobile are read from the header views, so they carry
                    // exactly what applyAddress wrote, including the address with no separators.
                    OrderPostModelNewVersion orderModel = new OrderPostModelNewVersion();
                    orderModel.setFDeliveryID(deliveryId);
                    // Only the goods total is sent as amount; the freight is not added.
                    orderModel.setFAmount(String.format("%.2f", Double.parseDouble(totalPrice)));
                    orderModel.setFRemark(remarkEdit.getText().toString().trim());
                    orderModel.setFRecipient(consigneeText.getText().toString().trim());
                    orderModel.setFAddress(addressText.getText().toString().trim());
                    orderModel.setFMobile(mobileText.getText().toString().trim());
                    // A non-null cartList means a cart order. Otherwise the pre-pay path is used,
                    // which also covers the legacy entry; there orderList is null and no goods
                    // list is attached.
                    if (cartList != null) {
                        submitCartOrder(orderModel);
                    } else {
                        submitPrePayOrder(orderModel);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Does nothing unless the chosen method needs a message. Otherwise it waits 500 ms after the
     * popup's dismiss call, then focuses remarkEdit and shows the soft keyboard.
     */
    private void showRemarkKeyboard() {
        if (deliveryPopup != null && deliveryPopup.isNeedMsg()) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    remarkEdit.setFocusable(true);
                    remarkEdit.setFocusableInTouchMode(true);
                    remarkEdit.requestFocus();
                    KeyboardUtils.showSoftInput(SureOrderActivity.this);
                }
            }, 500);
        }
    }

    /**
     * 提交购物车订单
     */

    private void submitCartOrder(OrderPostModelNewVersion orderModel) {
        // Order type 1 marks a cart order, where pre-pay uses 0. The items are identified only by
        // their shopping-cart ids, not by goods details.
        orderModel.setOrderType(1);
        String ids = "";
        String carIds = "";
        OrderPostModelNewVersion.ShoppingCarListBean shoppingCarListBean = new OrderPostModelNewVersion.ShoppingCarListBean();
        for (int i = 0; i < cartList.size(); i++) {
            CartModelNewVersion model = cartList.get(i);
            List<CartModelNewVersion.CartModelColorsListModel> newList = model.getListModels();
            for (int j = 0; j < newList.size(); j++) {
                // Joins each material group's fShoppingCarID with a trailing comma.
                // changeDataAdapter gave each group its first bean's id. For example, groups with
                // ids 11 and 12 build "11,12,".
                carIds = carIds + newList.get(j).getfShoppingCarID() + ",";
            }
        }
        if (TextUtils.isEmpty(ids)) {
            ids = "";
        } else if (ids.contains(",")) {
            ids = ids.substring(0, ids.length() - 1);
        }
        // The last comma is stripped, so "11,12," becomes "11,12". With no groups the value stays
        // "".
        if (TextUtils.isEmpty(carIds)) {
            carIds = "";
        } else if (carIds.contains(",")) {
            carIds = carIds.substring(0, carIds.length() - 1);
        }
        shoppingCarListBean.setIds("");
        shoppingCarListBean.setCarIds(carIds);
        orderModel.setShoppingCarList(shoppingCarListBean);
        submitOrder(orderModel);
    }

    /**
     * 提交预定订单
     */
    private void submitPrePayOrder(OrderPostModelNewVersion orderModel) {
        // Copies each order into a GoodsListBean: the material id, then for each color its id and
        // name, then for each size its detail, measure and type ids, value, count and sequence.
        // With a null orderList, as in the legacy entry, no goods list is set.
        orderModel.setOrderType(0);
        if (orderList != null) {
            List<OrderPostModelNewVersion.GoodsListBean> goodsListBeans = new ArrayList<>();
            for (int k = 0; k < orderList.size(); k++) {
                OrderPostModelNewVersion.GoodsListBean goodsListBean = new OrderPostModelNewVersion.GoodsListBean();
                AddOrderModelNewVersion addOrderModelNewVersion = orderList.get(k);
                goodsListBean.setfMatID(addOrderModelNewVersion.getFMatID());
                List<OrderPostModelNewVersion.GoodsListBean.DetailsBean> detailsBeanList = new ArrayList<>();
                List<AddOrderModelNewVersion.DetailsBean> detailsBeans = addOrderModelNewVersion.getDetails();
                for (int i = 0; i < detailsBeans.size(); i++) {
                    AddOrderModelNewVersion.DetailsBean detailsBean = detailsBeans.get(i);
                    OrderPostModelNewVersion.GoodsListBean.DetailsBean detailsBean1 = new OrderPostModelNewVersion.GoodsListBean.DetailsBean();
                    detailsBean1.setFMatColorID(detailsBean.getFMatColorID());
                    detailsBean1.setfMatColorName(detailsBean.getColor());
                    List<OrderPostModelNewVersion.GoodsListBean.DetailsBean.DetailBeansBean> detailBeans = new ArrayList<>();
                    List<AddOrderModelNewVersion.MeasureCountDetailBean> measureCountDetailBeans = detailsBean.getDetailBeans();
                    for (int j = 0; j < measureCountDetailBeans.size(); j++) {
                        OrderPostModelNewVersion.GoodsListBean.DetailsBean.DetailBeansBean detailBeansBean = new OrderPostModelNewVersion.GoodsListBean.DetailsBean.DetailBeansBean();
                        AddOrderModelNewVersion.MeasureCountDetailBean newBean = measureCountDetailBeans.get(j);
                        detailBeansBean.setFMeasureDetailID(newBean.getfMeasureDetailID());
                        detailBeansBean.setFMeasureID(newBean.getfMeasureID());
                        detailBeansBean.setFMeasureTypeID(newBean.getfMeasureTypeID());
                        detailBeansBean.setFMeasureTypeValue(newBean.getfMeasureTypeValue());
                        detailBeansBean.setFNum(newBean.getfNum());
                        detailBeansBean.setFSeq(newBean.getfSeq());
                        detailBeans.add(detailBeansBean);
                    }
                    detailsBean1.setDetailBeans(detailBeans);
                    detailsBeanList.add(detailsBean1);
                }
                goodsListBean.setDetails(detailsBeanList);
                goodsListBeans.add(goodsListBean);
            }
            orderModel.setGoodsList(goodsListBeans);
        }
        submitOrder(orderModel);
    }

    /**
     * Posts through the dialog-wrapped request. An error response with no body shows the HTTP
     * status message. On success a cart checkout (not pre-pay) posts
     * CartRefreshEvent so cart screens can refresh. The payment popup then shows the server's
     * actual price and leads to order details.
     */
    private void submitOrder(OrderPostModelNewVersion orderModel) {
        new AddOrderRequest(this, orderModel, new Callback<ApiResult<AddOrderModel>>() {
            @Override
            public void onResponse(Call<ApiResult<AddOrderModel>> call, Response<ApiResult<AddOrderModel>> response) {
                ApiResult<AddOrderModel> result = response.body();
                // A null body here means an error response, so response.message carries the HTTP
                // status text.
                if (result == null) {
                    ToastUtils.showShort(response.message());
                } else if (result.success) {
                    orderSubmitted = true;
                    orderResult = result.result;
                    if (!isPrePayFlag) {
                        EventBus.getDefault().post(new CartRefreshEvent());
                    }
                    if (orderResult != null) {
                        XPopup.get(SureOrderActivity.this)
                                .dismissOnTouchOutside(false)
                                .dismissOnBackPressed(false)
                                .asCustom(new PopPay(SureOrderActivity.this, orderResult.getFOrderID(),
                                        orderResult.getFOrderCode(), String.valueOf(orderResult.getActualPrice()),
                                        2, v -> {
                                    Log.i("SureOrderActivity", "onClick");
                                    OrderDetailActivity.actionStart(SureOrderActivity.this, orderResult.getFOrderID(), "1");
                                    finish();
                                })).show();
                    }
                } else {
                    ToastUtils.showShort(result.message);
                }
            }

            @Override
            public void onFailure(Call<ApiResult<AddOrderModel>> call, Throwable t) {
                // Network or conversion failures show the throwable's message.
                ToastUtils.showShort(t.getMessage());
            }
        }).show();
    }

    /**
     * Submission path that uses OrderPostModel and the orderAdd endpoint. It cancels a previous
     * call that is still pending before enqueueing a new one, keeps the new call in addOrderCall,
     * and passes the intent's totalPrice to the payment popup instead of the server's actual
     * price. A null body or a failed call shows nothing.
     */
    public void addOrder(OrderPostModel orderModel) {
        Call<ApiResult<AddOrderModel>> orderCall = addOrderCall;
        // Only a call that exists and has not already been cancelled is cancelled, so each tap
        // leaves at most one live request.
        if (orderCall != null && !orderCall.isCanceled()) {
            addOrderCall.cancel();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(orderModel));
        addOrderCall = ApiClient.get().appNetService().orderAdd(requestBody);
        addOrderCall.enqueue(new Callback<ApiResult<AddOrderModel>>() {
            @Override
            public void onResponse(Call<ApiResult<AddOrderModel>> call, Response<ApiResult<AddOrderModel>> response) {
                ApiResult<AddOrderModel> result = response.body();
                if (result != null) {
                    if (result.success) {
                        orderSubmitted = true;
                        orderResult = result.result;
                        if (!isPrePayFlag) {
                            EventBus.getDefault().post(new CartRefreshEvent());
                        }
                        if (orderResult != null) {
                            XPopup.get(SureOrderActivity.this)
                                    .dismissOnTouchOutside(false)
                                    .dismissOnBackPressed(false)
                                    .asCustom(new PopPay
                                            (SureOrderActivity.this, orderResult.getFOrderID(), orderResult.getFOrderCode(), totalPrice, 2, v -> {
                                                Log.i("SureOrderActivity", "onClick");
                                                OrderDetailActivity.actionStart(SureOrderActivity.this, orderResult.getFOrderID(), "1");
                                                finish();
                                            })).show();
                        }
                    } else {
                        ToastUtils.showShort(result.message);
                    }
                }

            }

            @Override
            public void onFailure(Call<ApiResult<AddOrderModel>> call, Throwable t) {
            }
        });
    }

    /**
     * Inner request type tied to this activity. It hands ApiRequestDialog a pretty-printed JSON of
     * the order along with the callback, and keeps the order in a final field so createCall can
     * serialize it as compact JSON for the orderAddNewVersion endpoint each time a call is built.
     */
    public class AddOrderRequest extends ApiRequestDialog<ApiResult<AddOrderModel>> {
        public final OrderPostModelNewVersion orderModel;

        public AddOrderRequest(Context context, OrderPostModelNewVersion orderModel, Callback<ApiResult<AddOrderModel>> callback) {
            super(context, new GsonBuilder().setPrettyPrinting().create().toJson(orderModel), callback);
            this.orderModel = orderModel;
        }

        @Override
        public Call<ApiResult<AddOrderModel>> createCall() {
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(this.orderModel));
            return ApiClient.get().appNetService().orderAddNewVersion(requestBody);
        }
    }
}
