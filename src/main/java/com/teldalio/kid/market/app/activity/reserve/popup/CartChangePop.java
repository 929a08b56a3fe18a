/*
 * Shows a bottom sheet for editing one cart entry of a product. It has one row per color of the
 * goods, and each row's count applies to every size in the sorted size range. onCreate builds the
 * rows from the goods and fills in the cart's existing counts, matched by color name. The +/-
 * buttons, CartItemAdapter and QuantityWatcher all write into the shared cartItems list and then
 * refresh the total through updateTotalText. Submitting with a zero total asks to delete the entry
 * via delCart; otherwise it asks to send the whole edited list via submitModifiedCart. On success,
 * either request notifies the CartChangeListener and closes the sheet.
 */
package com.teldalio.kid.market.app.activity.reserve.popup;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.core.BottomPopupView;
import com.teldalio.kid.market.app.R;
import com.teldalio.kid.market.app.api.ApiResult;
import com.teldalio.kid.market.app.entity.CartModelNewVersion;
import com.teldalio.kid.market.app.entity.ChangeCartEntity;
import com.teldalio.kid.market.app.entity.GoodsColorModel;
import com.teldalio.kid.market.app.entity.GoodsMeasuresModel;
import com.teldalio.kid.market.app.entity.GoodsModel;
import com.teldalio.kid.market.app.entity.PopCartModel2;

import app.remote.ApiClient;
import app.util.ApiRequestDialog;
import app.util.MoneyFormat;
import app.util.SpannableUtils;

import retrofit2.Response;

import com.lxj.xpopup.interfaces.OnCancelListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.blankj.utilcode.util.ToastUtils;

import com.bumptech.glide.request.RequestOptions;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.google.gson.Gson;

import com.orhanobut.logger.Logger;

import com.bumptech.glide.Glide;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import retrofit2.Call;
import retrofit2.Callback;

/**
 * 修改购物车订货component
 */
public class CartChangePop extends BottomPopupView {


    public View.OnClickListener clickListener;

    public Context context;


    /**
     * Rows shown by CartItemAdapter, one per color of the goods. The adapter, the watchers and the
     * submit code all read and write these same objects, so a count changed anywhere reaches both
     * the total and the request.
     */
    public List<PopCartModel2> cartItems = new ArrayList<>();
    public GoodsModel goods;
    public CartModelNewVersion.CartModelColorsListModel colorsModel;
    /**
     * Fallback count QuantityWatcher writes when the typed text is empty, not above zero or not an
     * integer. It starts at 0 and nothing in this class changes it.
     */
    public int defaultTotalNum = 0;

    /**
     * Only stores its inputs; views are looked up later, in onCreate.
     */
    public CartChangePop(Context context, GoodsModel goods, CartModelNewVersion.CartModelColorsListModel model) {
        super(context);
        this.context = context;
        this.goods = goods;
        this.clickListener = clickListener;
        this.colorsModel = model;
    }

    /**
     * Static bridges that let CartItemAdapter and QuantityWatcher reach this popup's goods, its
     * fallback count and its total refresh.
     */
    public static GoodsModel getGoods(CartChangePop pop) {
        return pop.goods;
    }

    public static int getDefaultTotalNum(CartChangePop pop) {
        return pop.defaultTotalNum;
    }

    public static void updateTotal(CartChangePop pop, TextView totalText) {
        pop.updateTotalText(totalText);
    }


    /**
     * Builds the popup's content each time onCreate() runs; it resets the selected total to "0" before
     * rebuilding the rows.
     */
    private void setupContent(View.OnClickListener clickListener) {

        goods.setSelectedTotalNum("0");
        ImageView iv = findViewById(R.id.iv_goods_img);

        // Prefers the home picture; when that is empty it uses the first entry of the picture list
        // if there is one.
        String imgUrl = goods.getfHomePicUrl();
        if (TextUtils.isEmpty(imgUrl)) {
            List<String> pics = goods.getPics();
            String url = "";
            if (pics != null && pics.size() > 0) {
                url = pics.get(0);
            }
            Glide.with(context).load(url).apply(new RequestOptions().placeholder(R.drawable.img_default_list).error(R.drawable.img_default_list)).into(iv);
        } else {
            Glide.with(getContext()).load(imgUrl).apply(new RequestOptions().placeholder(R.drawable.img_default_list).error(R.drawable.img_default_list)).into(iv);
        }

        ((TextView) findViewById(R.id.tv_goods_name)).setText(goods.getFMatName());
        ((TextView) findViewById(R.id.tv_xinghao)).setText(goods.getFMatCode());
        ((TextView) findViewById(R.id.tv_rest_product_count)).setText("库存" + goods.getfStock() + goods.getfUnit());
        TextView tv_price = findViewById(R.id.tv_price);
        CharSequence spannable = SpannableUtils.getSpannable(context, context.getString(R.string.app_money_mark_plus, MoneyFormat.doubleProcess(goods.getFPrice())), 12);
        tv_price.setText(spannable);


        TextView viewById = findViewById(R.id.tv_total_num);
        List<CartModelNewVersion.CartsBean> beans = colorsModel.getCartsBeans();

        // Maps each existing cart count by color name. Only the first measure entry's fNum is
        // read, which matches submitModifiedCart writing one count into every size. If two beans
        // share a color name, the later one wins.
        Map<String, Integer> sizeMap = new HashMap<>();
        for (int i = 0; i < beans.size(); i++) {
            CartModelNewVersion.CartsBean cartsBean = beans.get(i);
            int goodsNum = cartsBean.getFMeasureList().get(0).getFNum();
            sizeMap.put(cartsBean.getFColorTypeName(), goodsNum);
        }


        List<GoodsColorModel> colors = goods.getColors();
        List<GoodsMeasuresModel> measures = goods.getMeasures();
        // Sorts the goods measures in place by numeric value, so the first and last give the range
        // label. For example, 110, 90, 100 become 90, 100, 110 with the label "90-110". A
        // non-numeric value makes parseInt throw here. This order is also the order of the measure
        // entries sent by submitModifiedCart.
        Collections.sort(measures, new Comparator<GoodsMeasuresModel>() {
            @Override
            public int compare(GoodsMeasuresModel o1, GoodsMeasuresModel o2) {
                return Integer.parseInt(o1.getFMeasureTypeValue()) - Integer.parseInt(o2.getFMeasureTypeValue());
            }
        });
        if (colors != null && colors.size() > 0) {
            for (GoodsColorModel color : colors) {
                PopCartModel2 popCartModel2 = new PopCartModel2();
                popCartModel2.setfColorTypeValue(color.getFColorTypeValue());
                popCartModel2.setfMatColorID(color.getFMatColorID());
                popCartModel2.setfUrl(color.getfUrl());
                popCartModel2.setSelected(false);
                popCartModel2.setfSeq(color.getFSeq());
                if (measures != null && measures.size() > 0) {
                    GoodsMeasuresModel firstMeasure = measures.get(0);
                    GoodsMeasuresModel endMeasure = measures.get(measures.size() - 1);
                    String name = firstMeasure.getFMeasureTypeValue() + "-" + endMeasure.getFMeasureTypeValue();
                    popCartModel2.setfMeasureName(name);
                    // Number of sizes one row count covers; updateTotalText multiplies by it.
                    popCartModel2.setfMeasureSize(measures.size());
                }
                // Matches the goods color value against the cart's color type name; colors not in
                // the cart start at 0. The row stays unselected here even with a positive count,
                // and selection changes only when a count is edited.
                popCartModel2.setTotalNum(sizeMap.get(color.getFColorTypeValue()) == null ? 0 : sizeMap.get(color.getFColorTypeValue()));
                cartItems.add(popCartModel2);
            }


        }


        // Shows the total for the counts loaded from the cart, before any edit.
        updateTotalText(viewById);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));


        // The adapter gets the header image and the total view so its focus listener and watchers
        // can update them.
        CartItemAdapter cartAdapter = new CartItemAdapter(this, R.layout.pop_cart_item, cartItems, iv, viewById);
        cartAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Out of stock and not on pre-sale (fIsPreSale other than 1) means +/- taps are
                // ignored; the adapter also draws disabled buttons in that case.
                if (Integer.parseInt(goods.getfStock()) <= 0 && goods.getfIsPreSale() != 1) {
                    return;
                }
                PopCartModel2 item = (PopCartModel2) adapter.getItem(position);
                if (item != null) {
                    switch (view.getId()) {
                        // Minus floors at 0, so pressing it on 0 keeps 0.
                        case R.id.iv_jian:
                            int totalNum = item.getTotalNum();
                            totalNum = totalNum - 1;
                            if (totalNum < 0) {
                                totalNum = 0;
                            }
                            item.setTotalNum(totalNum);
                            break;

                        case R.id.iv_add:
                            item.setTotalNum(item.getTotalNum() + 1);
                            break;
                    }
                    // Selection follows the count: the row is checked for any non-zero count.
                    if (item.getTotalNum() == 0) {
                        item.setSelected(false);
                    } else {
                        item.setSelected(true);
                    }
                    // Rebinding every row redraws the checkbox and count field. CartItemAdapter
                    // detaches the old watcher before writing the text, so this rebind does not
                    // feed back into the models.
                    adapter.notifyDataSetChanged();

                    updateTotalText(viewById);
                    // Shows the picture of the color just edited in the header.
                    Glide.with(context).load(item.getfUrl()).apply(new RequestOptions().placeholder(R.drawable.img_default_list).error(R.drawable.img_default_list)).into(iv);
                }
            }
        });
        recyclerView.setAdapter(cartAdapter);

        findViewById(R.id.tv_submit_change).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Plain counts are summed without the size factor, because only zero versus
                // non-zero matters here.
                int totalCount = 0;
                for (int i = 0; i < cartItems.size(); i++) {
                    PopCartModel2 popCartModel2 = cartItems.get(i);
                    totalCount = totalCount + popCartModel2.getTotalNum();
                }
                // A zero total offers to delete the whole cart entry instead of sending an update
                // with every count at 0.
                if (totalCount == 0) {
                    // 是否要删除
                    XPopup.get(context).asConfirm("提示", "是否要删除这个购物项？", new OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            // Deletes by the shopping car ID of the first cart bean, the same ID
                            // submitModifiedCart sends for an update.
                            CartModelNewVersion.CartsBean cartsBean = colorsModel.getCartsBeans().get(0);
                            delCart("", cartsBean.getfShoppingCarID());
                        }
                    }, new OnCancelListener() {
                        @Override
                        public void onCancel() {
                            // Cancelling the confirm dialog also closes this popup, so the edits
                            // are dropped.
                            dismiss();
                        }
                    }).autoDismiss(true).dismissOnBackPressed(false).dismissOnTouchOutside(false).show();
                } else {
                    XPopup.get(context).asConfirm("提示", "是否要修改这个购物项？", new OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            submitModifiedCart();
                        }
                    }, new OnCancelListener() {
                        @Override
                        public void onCancel() {
                            dismiss();
                        }
                    }).autoDismiss(true).dismissOnBackPressed(false).dismissOnTouchOutside(false).show();
                }
            }
        });
    }


    /**
     * Counts pieces as each row's count times its number of sizes, priced at the goods unit price.
     * For example, rows with counts 2 and 1 over 3 sizes give 2*3 + 1*3 = 9 pieces and 9 times the
     * price. The sum is also stored as the goods' selected total, replacing the "0" set in
     * setupContent.
     */
    private void updateTotalText(TextView totalText) {
        int sumTotal = 0;


        for (PopCartModel2 cartItem : cartItems) {
            sumTotal += cartItem.getTotalNum() * cartItem.getfMeasureSize();
            int totalNum = cartItem.getTotalNum();
            int fMeasureSize = cartItem.getfMeasureSize();



        }
        goods.setSelectedTotalNum(sumTotal + "");
        totalText.setText(goods.getSelectedTotalNum() + " 件   ¥ " + MoneyFormat.doubleProcessStr(sumTotal * goods.getFPrice() + "") + "元");


    }

    /**
     * Sends the full edited list as one modify request. Every color row becomes a detail,
     * including rows with count 0, and each detail carries one measure entry per goods size, all
     * holding the row's count. The header-level cart ID and material ID come from the first cart
     * bean, so colorsModel must hold at least one bean.
     */
    private void submitModifiedCart() {
        List<PopCartModel2> data = cartItems;

        List<CartModelNewVersion.CartsBean> beans = colorsModel.getCartsBeans();


        CartModelNewVersion.CartsBean cartsBean = beans.get(0);
        // 保存之前购物车的id
        String fShoppingCarID = cartsBean.getfShoppingCarID();
        String fMatID = cartsBean.getFMatID();

        Map<String, CartModelNewVersion.CartsBean> cartMap = new HashMap<>();


        // Keys the existing cart beans by color name so each row can find its detail ID below.
        for (int i = 0; i < beans.size(); i++) {
            CartModelNewVersion.CartsBean model = beans.get(i);
            cartMap.put(model.getFColorTypeName(), model);
        }




        ChangeCartEntity entity = new ChangeCartEntity();

        entity.setfMatName(cartsBean.getFMatTitle());
        entity.setfMatID(fMatID);
        entity.setfShoppingCarID(fShoppingCarID);
        List<ChangeCartEntity.ShoppingCarDetail> modifiedBeans = new ArrayList<>();

        for (int i = 0; i < data.size(); i++) {
            ChangeCartEntity.ShoppingCarDetail detail = new ChangeCartEntity.ShoppingCarDetail();
            PopCartModel2 model = data.get(i);
            detail.setfColorTypeID(model.getfColorTypeID());
            detail.setfColorTypeName(model.getfColorTypeValue());
            detail.setfMatColorID(model.getfMatColorID());
            detail.setfShoppingCarID(fShoppingCarID);
            detail.setfUrl(model.getfUrl());
            // 根据颜色名查询
            CartModelNewVersion.CartsBean cartModel = cartMap.get(model.getfColorTypeValue());
            // Colors already in the cart keep their existing detail ID; colors new to the cart
            // leave it unset.
            if (cartModel != null) {
                detail.setfShoppingCarDetailID(cartModel.getfShoppingCarDetailID());
            }
            List<ChangeCartEntity.ChangeCartMeasureEntity> beanList = new ArrayList<>();
            List<GoodsMeasuresModel> measures = goods.getMeasures();
            // Uses the measures as sorted in setupContent. For example, a count of 2 over sizes
            // 90, 100 and 110 yields three entries, each with fNum 2.
            for (int j = 0; j < measures.size(); j++) {
                GoodsMeasuresModel measuresModel = measures.get(j);
                ChangeCartEntity.ChangeCartMeasureEntity bean = new ChangeCartEntity.ChangeCartMeasureEntity();
                bean.setfMeasureDetailID(measuresModel.getFMeasureDetailID());
                bean.setfMeasureID(measuresModel.getFMeasureID());
                bean.setfMeasureTypeID(measuresModel.getFMeasureTypeID());
                bean.setfMeasureTypeValue(measuresModel.getFMeasureTypeValue());
                bean.setfNum(model.getTotalNum());
                bean.setfSeq(model.getfSeq());
                bean.setfMatID(model.getfMatID());
                bean.setfMatColorID(model.getfMatColorID());
                bean.setfShoppingCarID(detail.getfShoppingCarID());
                bean.setfShoppingCarDetailID(detail.getfShoppingCarDetailID());
                beanList.add(bean);
            }
            detail.setDetailBeans(beanList);
            modifiedBeans.add(detail);
        }

        entity.setColors(modifiedBeans);

        // On success the result is logged as JSON, the listener is told the cart changed, and the
        // popup closes.
        new ApiRequestDialog<ApiResult<Object>>(context, new ApiRequestDialog.ApiCallback<Object>() {
            @Override
            public void success(ApiResult<Object> result) {
                Logger.json(new Gson().toJson(result.result));
                if (listener != null) {
                    listener.onCartChange();
                }
                dismiss();
            }
        }) {
            @Override
            public Call<ApiResult<Object>> createCall() {

                // The body is the whole entity serialized by Gson as JSON.
                final RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(entity));
                return ApiClient.get().appNetService().mulModifyCartItem(requestBody);
            }
        }.show();
    }


    /**
     * Asks the server to delete using a JSON body holding ids and carIds. The call runs
     * asynchronously. A successful result notifies the listener and closes the popup, and an
     * unsuccessful one shows the server message and leaves the popup open. A missing body does
     * nothing, and a transport failure shows the error text.
     */
    public void delCart(String id, String carID) {
        Map<String, String> params = new HashMap<>();
        params.put("ids", id);
        params.put("carIds", carID);


        final RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(params));
        ApiClient.get().appNetService().deleteCartP(requestBody).enqueue(new Callback<ApiResult<String>>() {
            @Override
            public void onResponse(Call<ApiResult<String>> call, Response<ApiResult<String>> response) {
                ApiResult<String> result = response.body();

                if (result != null) {
                    if (result.success) {
                        if (listener != null) {
                            listener.onCartChange();
                        }
                        dismiss();
                    } else {
                        ToastUtils.showShort(result.message);
                    }
                }
            }

            @Override
            public void onFailure(Call<ApiResult<String>> call, Throwable t) {
                ToastUtils.showLong(t.getMessage());
            }
        });
    }

    public static final int STATE_ONE = 1;
    public static final int STATE_TWO = 2;
    public static final int STATE_THREE = 3;
    public int selectedPosition;

    /**
     * Views are looked up only from here, once the popup layout is in place.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        //父布局监听事件
        setupContent(clickListener);
    }

    /**
     * Notified after a successful modify or delete, just before the popup dismisses; it may stay
     * null.
     */
    public CartChangeListener listener;

    public void setListener(CartChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public int getImplLayoutId() {
        // Layout the popup shows; it must contain every view ID that setupContent looks up.
        return R.layout.pop_change_cart_item;
    }

    public interface CartChangeListener {

        void onCartChange();
    }
}
