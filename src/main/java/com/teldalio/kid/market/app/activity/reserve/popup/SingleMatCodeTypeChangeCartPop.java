/*
 * onCreate fills the header from the goods and builds one row per colour through
 * SingleMatCodeTypeCartPop.buildColorRows. It then copies the edited entry's counts into those
 * rows and shows them in a ColorAdapter whose count changes redraw the total. cartItems is the
 * shared state: the adapter is built over it, and updateTotalText and submit both sum it.
 * submitModifiedCart turns it into a ChangeCartEntity. Submit asks for confirmation, then either
 * posts the change or calls delCart, and only a successful reply notifies the listener and closes
 * the popup.
 */
package com.teldalio.kid.market.app.activity.reserve.popup;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.teldalio.kid.market.app.R;
import com.teldalio.kid.market.app.api.ApiResult;
import com.teldalio.kid.market.app.entity.AddCartModelNewVersion;
import com.teldalio.kid.market.app.entity.CartModelNewVersion;
import com.teldalio.kid.market.app.entity.ChangeCartEntity;
import com.teldalio.kid.market.app.entity.GoodsModel;
import com.teldalio.kid.market.app.entity.SingleMatCodeTypePopCartModel;
import com.teldalio.kid.market.app.utils.popuwindow.SingleMatCodeTypeCartPop;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.remote.ApiClient;
import app.util.ApiRequestDialog;
import app.util.MoneyFormat;
import app.util.SpannableUtils;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 修改购物车订货 for single-code goods: each colour lists every size with the count now in the
 * cart. Submitting saves the new counts, or deletes the cart entry when every count is zero; the
 * listener hears of either change.
 */
public class SingleMatCodeTypeChangeCartPop extends BottomPopupView {

    /**
     * Used for image loading, string resources, the confirm popup and the request dialog.
     */
    public Context context;
    /**
     * Also written to: updateTotalText stores the running total in it with setSelectedTotalNum.
     */
    public GoodsModel goods;
    /**
     * The cart entry being edited. Its first bean supplies the cart id and material, and each bean
     * supplies its colour's detail id.
     */
    public CartModelNewVersion.CartModelColorsListModel colorsModel;
    /**
     * Rebuilt in setupContent; the adapter is given this list, and totals and submit are computed
     * from it.
     */
    public List<SingleMatCodeTypePopCartModel> cartItems = new ArrayList<>();
    /**
     * Optional; null is checked before every call.
     */
    public OnCartChangeListener listener;

    public SingleMatCodeTypeChangeCartPop(Context context, GoodsModel goods, CartModelNewVersion.CartModelColorsListModel model) {
        super(context);
        this.context = context;
        this.goods = goods;
        this.colorsModel = model;
    }

    /**
     * Read only inside the success callbacks, so it may be set any time before a request
     * completes.
     */
    public void setListener(OnCartChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_change_cart_item;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        setupContent();
    }

    private void setupContent() {
        // Reset to 0 first; updateTotalText below writes the real total from the cart counts.
        goods.setSelectedTotalNum("0");
        final ImageView goodsImage = findViewById(R.id.iv_goods_img);
        // Starts with the goods' home picture; a count change later swaps in that colour's image.
        SingleMatCodeTypeCartPop.loadImage(context, goods.getfHomePicUrl(), goodsImage);
        ((TextView) findViewById(R.id.tv_goods_name)).setText(goods.getFMatName());
        ((TextView) findViewById(R.id.tv_xinghao)).setText(goods.getFMatCode());
        ((TextView) findViewById(R.id.tv_rest_product_count)).setText("库存" + goods.getfStock() + goods.getfUnit());
        ((TextView) findViewById(R.id.tv_price)).setText(SpannableUtils.getSpannable(context,
                context.getString(R.string.app_money_mark_plus, MoneyFormat.doubleProcess(goods.getFPrice())), 12));
        final TextView total = findViewById(R.id.tv_total_num);

        // Cleared so the rows come only from this build.
        cartItems.clear();
        cartItems.addAll(SingleMatCodeTypeCartPop.buildColorRows(goods));
        // Counts are filled before the first total and before the adapter gets the rows, so both
        // start from the numbers already in the cart.
        fillCartCounts();
        updateTotalText(total);

        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(new SingleMatCodeTypeCartPop.ColorAdapter(cartItems,
                SingleMatCodeTypeCartPop.isOrderable(goods), new SingleMatCodeTypeCartPop.OnCountChangeListener() {
            @Override
            public void onCountChange(SingleMatCodeTypePopCartModel row) {
                // Every count change sums all rows again and shows the image of the colour just
                // edited.
                updateTotalText(total);
                SingleMatCodeTypeCartPop.loadImage(context, row.getfUrl(), goodsImage);
            }
        }));

        findViewById(R.id.tv_submit_change).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Summed fresh at submit time from the rows the adapter edited.
                int totalCount = 0;
                for (SingleMatCodeTypePopCartModel row : cartItems) {
                    totalCount += SingleMatCodeTypeCartPop.totalOf(row);
                }
                // Nothing left in any size means the cart entry is to be deleted.
                final boolean delete = totalCount == 0;
                // One confirm popup serves both cases; only the message differs. Cancel also
                // closes this popup, while confirm leaves it open until the request succeeds. For
                // example, counts 2 and 0 total 2 and modify the entry, while all zeros total 0
                // and delete it.
                XPopup.get(context).asConfirm("提示", delete ? "是否要删除这个购物项？" : "是否要修改这个购物项？", new OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        if (delete) {
                            // Deletes by the first bean's cart id, so the whole entry goes, not
                            // single colours.
                            delCart(colorsModel.getCartsBeans().get(0).getfShoppingCarID());
                        } else {
                            submitModifiedCart();
                        }
                    }
                }, new OnCancelListener() {
                    @Override
                    public void onCancel() {
                        dismiss();
                    }
                }).autoDismiss(true).dismissOnBackPressed(false).dismissOnTouchOutside(false).show();
            }
        });
    }

    /**
     * Copies the counts already in the cart into the rows, matched by colour name and size title;
     * sizes not in the cart stay at 0.
     */
    private void fillCartCounts() {
        // Each row finds its cart bean by colour name, then every cart size sets the count of the
        // row size with the same title. For example, a cart bean for colour A with size M at 3
        // sets that row's M to 3.
        Map<String, CartModelNewVersion.CartsBean> cartByColor = cartByColor();
        for (SingleMatCodeTypePopCartModel row : cartItems) {
            CartModelNewVersion.CartsBean cartsBean = cartByColor.get(row.getfColorTypeValue());
            if (cartsBean == null || cartsBean.getFMeasureList() == null) {
                continue;
            }
            for (CartModelNewVersion.CartsBean.FMeasureListBean cartSize : cartsBean.getFMeasureList()) {
                for (AddCartModelNewVersion.MeasureCountDetailBean size : row.getDetailBeans()) {
                    if (TextUtils.equals(size.getfMeasureTypeValue(), cartSize.getFMeasureSizeTitle())) {
                        size.setfNum(cartSize.getFNum());
                    }
                }
            }
            // Selected only when the row's sizes add up to more than 0. Rows whose colour is not
            // in the cart leave through the continue above and keep the selection they were built
            // with.
            row.setSelected(SingleMatCodeTypeCartPop.totalOf(row) > 0);
        }
    }

    /**
     * Keyed by colour name; if two beans share a name, the later one replaces the earlier.
     */
    private Map<String, CartModelNewVersion.CartsBean> cartByColor() {
        Map<String, CartModelNewVersion.CartsBean> map = new HashMap<>();
        for (CartModelNewVersion.CartsBean cartsBean : colorsModel.getCartsBeans()) {
            map.put(cartsBean.getFColorTypeName(), cartsBean);
        }
        return map;
    }

    /**
     * Example: 3 pieces at price 12.5 gives 37.5, which goes through MoneyFormat.doubleProcess;
     * the count also goes back to goods as the string "3".
     */
    private void updateTotalText(TextView totalText) {
        int sumTotal = 0;
        for (SingleMatCodeTypePopCartModel row : cartItems) {
            sumTotal += SingleMatCodeTypeCartPop.totalOf(row);
        }
        goods.setSelectedTotalNum(String.valueOf(sumTotal));
        totalText.setText(sumTotal + " 件   ¥ " + MoneyFormat.doubleProcess(sumTotal * goods.getFPrice()) + "元");
    }

    /**
     * Sends every colour with the count of each of its sizes, zeros included, under the cart id of
     * the entry being edited.
     */
    private void submitModifiedCart() {
        // get(0) requires the edited entry to hold at least one bean.
        CartModelNewVersion.CartsBean first = colorsModel.getCartsBeans().get(0);
        final String shoppingCarID = first.getfShoppingCarID();
        // Used to find the existing detail id of each colour.
        Map<String, CartModelNewVersion.CartsBean> cartByColor = cartByColor();

        ChangeCartEntity entity = new ChangeCartEntity();
        entity.setfMatName(first.getFMatTitle());
        entity.setfMatID(first.getFMatID());
        entity.setfShoppingCarID(shoppingCarID);
        List<ChangeCartEntity.ShoppingCarDetail> details = new ArrayList<>();
        for (SingleMatCodeTypePopCartModel row : cartItems) {
            ChangeCartEntity.ShoppingCarDetail detail = new ChangeCartEntity.ShoppingCarDetail();
            detail.setfColorTypeID(row.getfColorTypeID());
            detail.setfColorTypeName(row.getfColorTypeValue());
            detail.setfMatColorID(row.getfMatColorID());
            detail.setfShoppingCarID(shoppingCarID);
            detail.setfUrl(row.getfUrl());
            CartModelNewVersion.CartsBean cartsBean = cartByColor.get(row.getfColorTypeValue());
            if (cartsBean != null) {
                // A colour not yet in the cart gets no detail id here but is still sent with its
                // sizes.
                detail.setfShoppingCarDetailID(cartsBean.getfShoppingCarDetailID());
            }
            List<ChangeCartEntity.ChangeCartMeasureEntity> sizes = new ArrayList<>();
            for (AddCartModelNewVersion.MeasureCountDetailBean size : row.getDetailBeans()) {
                ChangeCartEntity.ChangeCartMeasureEntity bean = new ChangeCartEntity.ChangeCartMeasureEntity();
                bean.setfMeasureDetailID(size.getfMeasureDetailID());
                bean.setfMeasureID(size.getfMeasureID());
                bean.setfMeasureTypeID(size.getfMeasureTypeID());
                bean.setfMeasureTypeValue(size.getfMeasureTypeValue());
                bean.setfNum(size.getfNum());
                bean.setfSeq(size.getfSeq());
                bean.setfMatID(row.getfMatID());
                bean.setfMatColorID(row.getfMatColorID());
                bean.setfShoppingCarID(shoppingCarID);
                // Copies the detail id set on this colour, so every size carries the same id as
                // its colour.
                bean.setfShoppingCarDetailID(detail.getfShoppingCarDetailID());
                sizes.add(bean);
            }
            detail.setDetailBeans(sizes);
            details.add(detail);
        }
        entity.setColors(details);

        // Only a success callback is given; on success the listener is told before this popup
        // closes.
        new ApiRequestDialog<ApiResult<Object>>(context, new ApiRequestDialog.ApiCallback<Object>() {
            @Override
            public void success(ApiResult<Object> result) {
                if (listener != null) {
                    listener.onCartChange();
                }
                dismiss();
            }
        }) {
            @Override
            public Call<ApiResult<Object>> createCall() {
                // The entity is turned into JSON when the call is created, from the rows as they
                // stand at confirm time.
                RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(entity));
                return ApiClient.get().appNetService().mulModifyCartItem(requestBody);
            }
        }.show();
    }

    /**
     * Deletes the cart entry by its cart id; the popup closes only when the server confirms.
     */
    public void delCart(String carID) {
        Map<String, String> params = new HashMap<>();
        // ids is sent empty and carIds holds the single cart id, both in one JSON object.
        params.put("ids", "");
        params.put("carIds", carID);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(params));
        ApiClient.get().appNetService().deleteCartP(requestBody).enqueue(new Callback<ApiResult<String>>() {
            @Override
            public void onResponse(Call<ApiResult<String>> call, Response<ApiResult<String>> response) {
                ApiResult<String> result = response.body();
                // A response without a body, as Retrofit gives for an HTTP error, returns
                // silently: no toast, and the popup stays open.
                if (result == null) {
                    return;
                }
                if (result.success) {
                    if (listener != null) {
                        listener.onCartChange();
                    }
                    dismiss();
                } else {
                    // The server's message is shown and the popup stays open for another try.
                    ToastUtils.showShort(result.message);
                }
            }

            @Override
            public void onFailure(Call<ApiResult<String>> call, Throwable t) {
                // Network or parsing failures show the throwable's message; the popup stays open.
                ToastUtils.showLong(t.getMessage());
            }
        });
    }

    /**
     * Carries no data; after a modify or delete the caller has to fetch the new cart state itself.
     */
    public interface OnCartChangeListener {
        void onCartChange();
    }
}
