/*
 * Holds the static entry points for the goods popups. One cartPopup field is replaced on each
 * opening, and the listeners close that popup through getCartPopup. cartPop opens a CartPop driven
 * by CartPopClickListener. singleMatCodeCartPop opens a SingleMatCodeTypeCartPop whose inline
 * listener builds orders and cart submissions from per-size counts on each row. checkStock is the
 * shared quantity and stock gate. GoodsBuyPopView is a centered popup with a color-by-size grid:
 * row 0 carries the size headers and the select-all box, each later row one color, and
 * PopCartAdapter with its child adapters keeps counts and totals in the shared cartList.
 */
package home.goods;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.teldalio.kid.market.app.R;
import com.teldalio.kid.market.app.activity.goods.SureOrderActivity;
import com.teldalio.kid.market.app.activity.order.popupwindow.LoadingPopupView;
import com.teldalio.kid.market.app.api.ApiResult;
import com.teldalio.kid.market.app.entity.AddCartModel;
import com.teldalio.kid.market.app.entity.AddCartModelNewVersion;
import com.teldalio.kid.market.app.entity.AddOrderModelNewVersion;
import com.teldalio.kid.market.app.entity.GoodsColorModel;
import com.teldalio.kid.market.app.entity.GoodsMeasuresModel;
import com.teldalio.kid.market.app.entity.GoodsModel;
import com.teldalio.kid.market.app.entity.PopCartModel;
import com.teldalio.kid.market.app.entity.PopCartModel2;
import com.teldalio.kid.market.app.entity.SingleMatCodeTypePopCartModel;
import com.teldalio.kid.market.app.utils.popuwindow.CartPop;
import com.teldalio.kid.market.app.utils.popuwindow.SingleMatCodeTypeCartPop;

import app.remote.ApiClient;
import app.util.ApiRequestDialog;
import app.util.MoneyFormat;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.lxj.xpopup.XPopup;

import com.lxj.xpopup.interfaces.XPopupCallback;

import java.util.ArrayList;
import java.util.List;

import com.blankj.utilcode.util.ToastUtils;

import com.bumptech.glide.request.RequestOptions;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import com.google.gson.Gson;

import app.event.CartRefreshEvent;

import com.bumptech.glide.Glide;
import org.greenrobot.eventbus.EventBus;

/**
 * 商品购物车弹窗
 */
public class GoodsCartPopups {

    /**
     * Each cartPop or singleMatCodeCartPop call overwrites this, so getCartPopup and every dismiss
     * through it act on the most recently opened popup.
     */
    public static XPopup cartPopup;

    /** 全屏播放视频 */
    public static void openFullscreen(Context context, StandardGSYVideoPlayer videoView) {
        startFullscreen(context, videoView);
    }

    /** 库存校验，不通过时返回 true */
    public static boolean isStockInvalid(GoodsModel goods) {
        // Returns true when the purchase must stop; the reason has already been shown as a toast.
        return checkStock(goods);
    }

    public static void cartPop(Context context, GoodsModel goods, List<PopCartModel2> popItems, int type) {
        // The caller's list is emptied first. The popup and its listener share this same list
        // object, so rows left over from an earlier goods don't carry over.
        popItems.clear();
        cartPopup = XPopup.get(context).asCustom(
                new CartPop(context, new CartPopClickListener(type, goods, popItems, context), goods, popItems, type));
        cartPopup.show();
    }

    public static XPopup getCartPopup() { return cartPopup; }

    /**
     * Returns true after a toast when the selected quantity is "0", when goods that are not
     * presale have stock at or below 0, or when the selected quantity exceeds the stock. Presale
     * goods (fIsPreSale 1) skip both stock tests. Example: stock 5 with 8 selected shows the
     * low-stock toast and returns true.
     */
    public static boolean checkStock(GoodsModel goods) {
        if ("0".equals(goods.getSelectedTotalNum())) {
            ToastUtils.showShort(R.string.toast_goods_num_empty);
            return true;
        }
        // Any exception while parsing, such as a null or non-numeric selected quantity, is
        // swallowed and the method returns false, letting the purchase continue.
        try {
            if (goods.getfIsPreSale() != 1) {
                if (Double.valueOf(goods.getfStock()) <= 0) {
                    ToastUtils.showShort(R.string.toast_goods_out_stock);
                    return true;
                } else if (Double.valueOf(goods.getSelectedTotalNum())
                        > Double.valueOf(goods.getfStock())) {
                    ToastUtils.showShort("商品库存不足");
                    return true;
                }
            }
        } catch (Exception ignored) {
        }
        return false;
    }

    public static void startFullscreen(Context context, StandardGSYVideoPlayer videoView) {
        videoView.startWindowFullscreen(context, false, true);
    }

    public static BaseQuickAdapter<GoodsModel, BaseViewHolder> initAdapter(
            Context context, List<GoodsModel> listData, List<PopCartModel2> popItems) {
        // popItems is passed through so each row's pre-order button can open cartPop with the same
        // shared list.
        return new HomeGoodsAdapter(R.layout.item_home, listData, context, popItems);
    }

    public static void singleMatCodeCartPop(Context context, GoodsModel goods, List<SingleMatCodeTypePopCartModel> popItems, int type) {
        // The caller's list is reused and emptied in the same way as in cartPop; the inline
        // listener below reads it when a button is tapped.
        popItems.clear();
        cartPopup = XPopup.get(context).asCustom(new SingleMatCodeTypeCartPop(context, new View.OnClickListener() {
            public Call<ApiResult<String>> addCartCall;

            @Override
            public void onClick(View v) {
                // Same routing as CartPopClickListener: ll_add_order always adds to the cart,
                // while tv_buy depends on type.
                switch (v.getId()) {

                    case R.id.ll_add_order:
                        addToCart();
                        break;

                    case R.id.tv_buy:
                        switch (type) {
                            case 1://立即购买
                                if (isStockInvalid(goods)) {
                                    return;
                                }
                                preOrder();
                                break;
                            // default is written before case 3, but a switch still matches 3
                            // exactly, so only type 3 adds to the cart and every other type goes
                            // through the stock check to preOrder.
                            default://预定
                                if (isStockInvalid(goods)) {
                                    return;
                                }
                                preOrder();
                                break;
                            case 3://加入购物车
                                addToCart();
                                break;
                        }
                        break;
                }
            }

            private void preOrder() {
                AddOrderModelNewVersion addOrderModel = new AddOrderModelNewVersion();
                addOrderModel.setfBrandID(goods.getFMatBrandID());
                addOrderModel.setFMatID(goods.getFMatID());
                addOrderModel.setfPrice(goods.getFPrice());
                addOrderModel.setfBrandName(goods.getfMatBrandName());
                addOrderModel.setTitle(goods.getFMatName());
                addOrderModel.setMatCode(goods.getFMatCode());
                double sum = 0;
                // With no rows the draft gets no details list at all, and sum stays 0, giving a
                // zero money text.
                if (popItems.size() > 0) {
                    List<AddOrderModelNewVersion.DetailsBean> details = new ArrayList<>();
                    for (int i = 0; i < popItems.size(); i++) {
                        AddOrderModelNewVersion.DetailsBean detailsBean = new AddOrderModelNewVersion.DetailsBean();
                        SingleMatCodeTypePopCartModel cartModel = popItems.get(i);
                        detailsBean.setFMatColorID(cartModel.getfMatColorID());
                        detailsBean.setColor(cartModel.getfColorTypeValue());
                        detailsBean.setfUrl(cartModel.getfUrl());
                        List<AddOrderModelNewVersion.MeasureCountDetailBean> detailBeans = new ArrayList<>();
                        List<AddCartModelNewVersion.MeasureCountDetailBean> measureCountDetails = cartModel.getDetailBeans();
                        int totalNum = 0;
                        // Per-size counts come straight from each row's detail beans. sum adds
                        // count times price for each size; counts 2 and 3 at price 10 add 50.
                        if (measureCountDetails != null && measureCountDetails.size() > 0) {
                            for (int j = 0; j < measureCountDetails.size(); j++) {
                                AddOrderModelNewVersion.MeasureCountDetailBean measureCountDetail = new AddOrderModelNewVersion.MeasureCountDetailBean();
                                AddCartModelNewVersion.MeasureCountDetailBean detailBean = measureCountDetails.get(j);
                                measureCountDetail.setfMeasureDetailID(detailBean.getfMeasureDetailID());
                                measureCountDetail.setfMeasureID(detailBean.getfMeasureID());
                                measureCountDetail.setfMeasureTypeID(detailBean.getfMeasureTypeID());
                                measureCountDetail.setfMeasureTypeValue(detailBean.getfMeasureTypeValue());
                                measureCountDetail.setfNum(detailBean.getfNum());
                                measureCountDetail.setfSeq(detailBean.getfSeq());
                                detailBeans.add(measureCountDetail);
                                // 计算 sum
                                sum += detailBean.getfNum() * addOrderModel.getfPrice();
                                totalNum += detailBean.getfNum();
                            }
                        }
                        detailsBean.setDetailBeans(detailBeans);
                        // Colors whose sizes add up to 0 are left out, but their counts of 0 have
                        // already added nothing to sum.
                        if (totalNum > 0) {
                            details.add(detailsBean);
                        }
                    }
                    addOrderModel.setDetails(details);
                }
                String totalMoneyText = MoneyFormat.doubleProcess(sum);
                SureOrderActivity.startPrePay(context, totalMoneyText, addOrderModel, goods);
                GoodsCartPopups.getCartPopup().dismiss();
            }

            // Builds the cart request from every row; each row's own detail bean list is set on
            // the request entry unchanged, and colors whose counts total 0 are dropped.
            private void addToCart() {
                AddCartModelNewVersion model = new AddCartModelNewVersion();
                model.setFMatID(goods.getFMatID());
                List<AddCartModelNewVersion.DetailsBean> details = new ArrayList<>();
                List<SingleMatCodeTypePopCartModel> detailBeans = popItems;
                for (int i = 0; i < detailBeans.size(); i++) {
                    SingleMatCodeTypePopCartModel cartModel = detailBeans.get(i);
                    AddCartModelNewVersion.DetailsBean detailsBean = new AddCartModelNewVersion.DetailsBean();
                    detailsBean.setFMatColorID(cartModel.getfMatColorID());
                    List<AddCartModelNewVersion.MeasureCountDetailBean> measureCountDetails = cartModel.getDetailBeans();
                    // 计算件数
                    int totalNum = 0;
                    // Adds the per-size counts, for example 1 + 0 + 4 gives 5, only to decide
                    // whether the color is kept.
                    for (int j = 0; j < measureCountDetails.size(); j++) {
                        totalNum = totalNum + measureCountDetails.get(j).getfNum();
                    }
                    detailsBean.setDetailBeans(measureCountDetails);
                    if (totalNum > 0) {
                        details.add(detailsBean);
                    }
                }
                model.setDetails(details);
                // Calls the inline addCart below, not the static helpers, so the request waits for
                // the loading popup.
                addCart(model);
            }

            /**
             * 批发
             */
            public void addCart(AddCartModelNewVersion model) {
                // This follows the same loading-popup pattern as
                // CartPopClickListener.addCartCovered, written inline: showing the popup sends the
                // request, and dismissing it also closes the cart popup.
                XPopup popupView = XPopup.get(context).asCustom(new LoadingPopupView(context, ""));
                popupView.dismissOnTouchOutside(false).setPopupCallback(new XPopupCallback() {
                    @Override
                    public void onDismiss() {
                        getCartPopup().dismiss();
                    }

                    @Override
                    public void onShow() {
                        // Anonymous ApiRequestDialog whose createCall posts the captured model as
                        // JSON to the new-version cart endpoint.
                        new ApiRequestDialog<ApiResult<String>>(context, new Callback<ApiResult<String>>() {
                            @Override
                            public void onResponse(Call<ApiResult<String>> call, Response<ApiResult<String>> response) {
                                ApiResult<String> origin = response.body();
                                if (origin != null) {
                                    if (origin.success) {
                                        EventBus.getDefault().post(new CartRefreshEvent());
                                        ToastUtils.showShort("批发成功，商品在批发等您~");
                                    } else {
                                        ToastUtils.showShort(origin.message);
                                    }
                                }
                                // The loading popup is dismissed after the result is handled,
                                // including for a null body, which in turn closes the cart popup.
                                popupView.dismiss();
                            }

                            @Override
                            public void onFailure(Call<ApiResult<String>> call, Throwable t) {
                                popupView.dismiss();
                                ToastUtils.showLong(t.getMessage());
                            }
                        }) {
                            @Override
                            public Call<ApiResult<String>> createCall() {
                                RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(model));
                                return ApiClient.get().appNetService().addCartNewVersion(requestBody);
                            }
                        }.show();
                    }
                }).show();
            }
        }, goods, popItems, type));
        cartPopup.show();
    }

    /**
     * Centered buy popup that edits per-color, per-size quantities held in cartList. On create,
     * goods.selectedTotalNum is reset to "0", and PopCartAdapter.calculateTotal then keeps it in
     * step after each edit or check.
     */
    public static class GoodsBuyPopView extends CenterPopupView implements View.OnClickListener {

        public GoodsModel goods;
        public final List<PopCartModel> cartList;
        /**
         * Starting count for every size cell, and the value that MeasureNumEditorListener falls
         * back to for empty, zero or unparsable input.
         */
        public int defaultNum = 0;
        /**
         * Latest request sent by addCart, cancelled before a new one is sent.
         */
        public Call<ApiResult<String>> addCartCall;

        public GoodsBuyPopView(@NonNull Context context, GoodsModel goodModel, List<PopCartModel> list) {
            super(context);
            goods = goodModel;
            cartList = list;
        }

        /**
         * Static accessors through which PopCartAdapter, PopCartCheckListener and
         * MeasureNumEditorListener reach this popup's list, goods and default count.
         */
        public static List<PopCartModel> getCartList(GoodsBuyPopView view) {
            return view.cartList;
        }

        public static GoodsModel getGoods(GoodsBuyPopView view) {
            return view.goods;
        }

        public static int getDefaultNum(GoodsBuyPopView view) {
            return view.defaultNum;
        }

        @Override
        public int getImplLayoutId() {
            return R.layout.pop_goods_buy_center;
        }

        @Override
        public void onCreate() {
            super.onCreate();
            initViews();
        }

        private void initViews() {
            // Reset so that checkStock and the adapters start from no selection until
            // calculateTotal writes a new value.
            goods.setSelectedTotalNum("0");
            // 图片
            RoundedImageView ivGoodsImg = findViewById(R.id.iv_goods_img);
            List<String> pics =goods.getPics();
            Glide.with(getContext()).load(goods.getfMainUrl())
                    .apply(new RequestOptions().placeholder(R.drawable.img_default_list).error(R.drawable.img_default_list)).into(ivGoodsImg);
            // 商品名称
            TextView tvGoodsName = findViewById(R.id.tv_goods_name);
            tvGoodsName.setText(goods.getFMatName());
            // 型号
            TextView tvXinghao = findViewById(R.id.tv_xinghao);
            tvXinghao.setText(goods.getFMatCode());
            // 价格
            TextView tvPrice = findViewById(R.id.tv_price);
            tvPrice.setText(getContext().getString(R.string.app_money_mark_plus, MoneyFormat.doubleProcess(goods.getFPrice())));
            // 总/预定件数
            TextView tvTotalNum = findViewById(R.id.tv_total_num);

            // 已选颜色尺码列表
            PopCartModel firstPopCartModel = new PopCartModel();
            firstPopCartModel.setSelected(false);
            firstPopCartModel.setfColorTypeValue("");
            firstPopCartModel.setType(1);

            // 商品尺码列表
            List<GoodsMeasuresModel> goodsMeasuresModels = goods.getMeasures();

            firstPopCartModel.setGoodsMeasuresModels(goodsMeasuresModels);
            cartList.add(firstPopCartModel);

            if (goodsMeasuresModels != null) {
                if (goods.getColors() != null) {
                    // The initial total is defaultNum × sizes × colors, for example 2 × 3 × 4 =
                    // 24; with no size list the label is not set here.
                    tvTotalNum.setText("合计 " + (defaultNum * goodsMeasuresModels.size() * goods.getColors().size()) + " 件");
                } else {
                    tvTotalNum.setText("合计 " + (defaultNum * goodsMeasuresModels.size()) + " 件");
                }
            }

            // 已选颜色尺码列表 数据源
            List<GoodsColorModel> colors = goods.getColors();
            if (colors != null && colors.size() > 0) {
                for (GoodsColorModel color : colors) {
                    PopCartModel popCartModel = new PopCartModel();
                    popCartModel.setfColorTypeValue(color.getFColorTypeValue());
                    popCartModel.setfMatColorID(color.getFMatColorID());
                    popCartModel.setSelected(false);
                    List<GoodsMeasuresModel> models = new ArrayList<>();
                    if (goodsMeasuresModels != null && goodsMeasuresModels.size() > 0) {
                        // Each color gets fresh GoodsMeasuresModel objects holding only an edit
                        // count, so editing one color leaves other colors alone; these copies
                        // carry no size value or IDs.
                        for (GoodsMeasuresModel model : goodsMeasuresModels) {
                            GoodsMeasuresModel measure = new GoodsMeasuresModel();
                            measure.setEditNum(defaultNum);
                            models.add(measure);
                        }
                    } else {
                        // 模拟尺码
                        List<GoodsMeasuresModel> simGMMs = new ArrayList<>();
                        // With no sizes, five placeholder sizes labelled 80 to 120 in steps of 10
                        // are created and written to goods and to row 0. This runs once per color,
                        // so the last color's objects end up on both, shared with that color's
                        // row.
                        for (int i = 0; i < 5; i++) {
                            GoodsMeasuresModel measure = new GoodsMeasuresModel();
                            measure.setFMeasureTypeValue((80+(i*10))+"");
                            measure.setEditNum(defaultNum);
                            models.add(measure);
                            simGMMs.add(measure);
                        }

                        goods.setMeasures(simGMMs);
                        firstPopCartModel.setGoodsMeasuresModels(simGMMs);
                    }
                    popCartModel.setGoodsMeasuresModels(models);
                    // Initial row total is defaultNum per size, e.g. 0 × 5 = 0.
                    popCartModel.setTotalNum(defaultNum * models.size());
                    cartList.add(popCartModel);
                }
            }

            // 商品 颜色尺码列表
            RecyclerView recyclerView = findViewById(R.id.recycler_view);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            // The adapter gets this popup and the total label so it can recompute totals without
            // calling back here.
            final BaseQuickAdapter<PopCartModel, BaseViewHolder> adapter = new PopCartAdapter(
                    GoodsBuyPopView.this, R.layout.item_pop_cart_child, cartList, tvTotalNum);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                }
            });
            recyclerView.setAdapter(adapter);

            findViewById(R.id.tv_cancle).setOnClickListener(this);
            findViewById(R.id.tv_btn1).setOnClickListener(this);
            findViewById(R.id.tv_btn2).setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Cancel and tv_btn1 both just close the popup.
            switch (v.getId()) {
                case R.id.tv_cancle:
                case R.id.tv_btn1:
                    dismiss();
                    break;
                case R.id.tv_btn2: // 购物车
                    AddCartModel model = new AddCartModel();
                    model.setFMatID(goods.getFMatID());
                    List<AddCartModel.DetailsBean> details = new ArrayList<>();
                    List<PopCartModel> cartModels = cartList;
                    for (PopCartModel cartModel : cartModels) {
                        // Any selected row is sent, including row 0 when select-all is on and rows
                        // whose total is 0; no stock check runs on this path.
                        if (cartModel.isSelected()) {
                            AddCartModel.DetailsBean detailsBean = new AddCartModel.DetailsBean();
                            detailsBean.setFMatColorID(cartModel.getfMatColorID());
                            // 计算件数
                            detailsBean.setFNum(cartModel.getTotalNum());
                            details.add(detailsBean);
                        }
                    }
                    model.setDetails(details);

                    addCart(model);
                    break;
            }
        }

        /**
         * 普通
         */
        public void addCart(AddCartModel model) {
            // Cancels any earlier request so that only the latest response acts; on success this
            // popup closes itself rather than the shared cartPopup.
            if (addCartCall != null && !addCartCall.isCanceled()) {
                addCartCall.cancel();
            }
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(model));
            addCartCall = ApiClient.get().appNetService().addCart(requestBody);
            addCartCall.enqueue(new Callback<ApiResult<String>>() {
                @Override
                public void onResponse(Call<ApiResult<String>> call, Response<ApiResult<String>> response) {
                    ApiResult<String> origin = response.body();
                    if (origin != null) {
                        if (origin.success) {
                            dismiss();
                            EventBus.getDefault().post(new CartRefreshEvent());
                            ToastUtils.showShort("批发成功，商品在批发等您~");
                        } else {
                            ToastUtils.showShort(origin.message);
                        }
                    }
                }

                @Override
                public void onFailure(Call<ApiResult<String>> call, Throwable t) {
                }
            });
        }
    }

}
