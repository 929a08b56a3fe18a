/*
 * Handles taps in a cart popup for one GoodsModel. It turns the popup's PopCartModel2 rows into
 * either an order draft for the confirm-order screen or a cart submission, counting only rows that
 * are selected, carry a color ID and have a positive total. Buy-now passes the GoodsCartPopups
 * stock check, builds a CartModel and an AddOrderModelNewVersion, opens SureOrderActivity and
 * closes the shared cart popup. The cart path builds an AddCartModel, expands it per size into an
 * AddCartModelNewVersion and hands it to a loading popup whose CartPopupCallback sends the request
 * once shown.
 */
package home.goods;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.teldalio.kid.market.app.R;
import com.teldalio.kid.market.app.activity.goods.SureOrderActivity;
import com.teldalio.kid.market.app.activity.order.popupwindow.LoadingPopupView;
import com.teldalio.kid.market.app.api.ApiResult;
import com.teldalio.kid.market.app.entity.AddCartModel;
import com.teldalio.kid.market.app.entity.AddCartModelNewVersion;
import com.teldalio.kid.market.app.entity.AddOrderModelNewVersion;
import com.teldalio.kid.market.app.entity.CartModel;
import com.teldalio.kid.market.app.entity.GoodsMeasuresModel;
import com.teldalio.kid.market.app.entity.GoodsModel;
import com.teldalio.kid.market.app.entity.PopCartModel2;

import app.remote.ApiClient;
import app.util.MoneyFormat;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.lxj.xpopup.XPopup;

import java.util.ArrayList;
import java.util.List;

import com.blankj.utilcode.util.ToastUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import com.google.gson.Gson;

import app.event.CartRefreshEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 购物车弹窗点击事件监听
 */
public class CartPopClickListener implements View.OnClickListener {

    /**
     * Latest request sent by addCart, kept so that the next addCart call can cancel it first; only
     * addCart writes it.
     */
    public Call<ApiResult<String>> addCartCall;
    /**
     * Popup mode: for tv_buy, 3 means a cart submission and every other value, including 1 and the
     * 2 passed by PreOrderClickListener, means buy-now after a stock check.
     */
    public final int type;
    public final GoodsModel goods;
    /**
     * Raw list that is also handed to the popup; both paths cast its elements to PopCartModel2, so
     * any other element type fails with ClassCastException.
     */
    public final List popItems;
    public final Context context;
    /**
     * Scratch list rebuilt by each buyNow call; afterwards it holds exactly one CartModel, and the
     * order details are read back from index 0.
     */
    public ArrayList<CartModel> cartModels;

    public CartPopClickListener(int type, GoodsModel goods, List popItems, Context context) {
        this.type = type;
        this.goods = goods;
        this.popItems = popItems;
        this.context = context;
        cartModels = new ArrayList<>();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // ll_add_order always goes to the cart path, whatever the type; only the zero-quantity
            // test in submitCartCovered guards it, not the stock check.
            case R.id.ll_add_order:
                submitCartCovered();
                break;

            case R.id.tv_buy:
                // On buy-now the stock check shows its own toast when it fails; returning early
                // leaves the popup open so the quantities can be corrected.
                switch (type) {
                    case 1://立即购买
                        if (GoodsCartPopups.isStockInvalid(goods)) {
                            return;
                        }
                        buyNow();
                        break;
                    case 3://加入购物车
                        submitCartCovered();
                        break;
                    default:
                        if (GoodsCartPopups.isStockInvalid(goods)) {
                            return;
                        }
                        buyNow();
                        break;
                }
                break;
        }
    }

    /**
     * 立即购买
     */
    private void buyNow() {
        // Cleared first so repeated taps don't stack CartModels; later code reads
        // cartModels.get(0).
        cartModels.clear();

        CartModel cartModel = new CartModel();
        cartModel.setSelected(true);
        ArrayList<CartModel.CartsBean> carts = new ArrayList<>();
        CartModel.CartsBean cartsBean = new CartModel.CartsBean();
        // 颜色列表设置
        ArrayList<CartModel.CartsBean.DetailListBean> detailList = new ArrayList<>();
        for (PopCartModel2 popItem : (List<PopCartModel2>) popItems) {
            // Rows that are unselected, have an empty or null color ID, or have a total of 0 or
            // less are skipped, so they never reach the order.
            if (popItem.isSelected()
                    && !TextUtils.isEmpty(popItem.getfMatColorID())
                    && popItem.getTotalNum() > 0) {
                CartModel.CartsBean.DetailListBean detailListBean = new CartModel.CartsBean.DetailListBean();
                detailListBean.setFMatColorID(popItem.getfMatColorID());
                detailListBean.setFColorTypeName(popItem.getfColorTypeValue());
                detailListBean.setfUrl(popItem.getfUrl());
                detailListBean.setFNum(popItem.getTotalNum());
                detailListBean.setfSeq(popItem.getfSeq());
                detailList.add(detailListBean);
            }
        }
        cartsBean.setDetailList(detailList);
        cartsBean.setFBrandName(goods.getFBrandName());
        cartsBean.setFCreateTime(goods.getFCreateTime());
        cartsBean.setFMatBrandID(goods.getFMatBrandID());
        cartsBean.setFMatCode(goods.getFMatCode());
        cartsBean.setFMatID(goods.getFMatID());
        cartsBean.setfMatName(goods.getFMatName());
        // 尺码列表设置
        List<GoodsMeasuresModel> measures = goods.getMeasures();
        if (measures != null && measures.size() > 0) {
            // The size label joins the first and last size values in list order; for sizes 80, 90,
            // 100 it is "80-100", with a size count of 3. An empty or null size list sets neither
            // value.
            cartsBean.setFMeasureName(measures.get(0).getFMeasureTypeValue() + "-"
                    + measures.get(measures.size() - 1).getFMeasureTypeValue());
            cartsBean.setfMeasureSize(measures.size());
        }
        cartsBean.setFPrice(goods.getFPrice());
        // The image falls back to the first entry of pics when fMainUrl is null or empty; with
        // neither source present, no URL is set.
        String fMainUrl = goods.getfMainUrl();
        if (!TextUtils.isEmpty(fMainUrl)) {
            cartsBean.setfUrl(fMainUrl);
        } else {
            // 用 pics 列表第一项
            List<String> pics = goods.getPics();
            if (pics != null && pics.size() > 0) {
                cartsBean.setfUrl(pics.get(0));
            }
        }
        cartsBean.setSelected(true);

        // 计算总金额 和 总件数
        double sum = 0;
        int totalNum = 0;
        // selectedTotalNum is text. A null or non-numeric value throws, is swallowed, and leaves
        // both totalNum and sum at 0. Otherwise "12" at price 25.5 gives totalNum 12 and sum
        // 306.0.
        try {
            totalNum = Integer.parseInt(goods.getSelectedTotalNum());
            sum = totalNum * goods.getFPrice();
        } catch (Exception e) {
        }

        cartsBean.setFNum(totalNum);
        carts.add(cartsBean);
        cartModel.setCarts(carts);
        cartModel.setFMatBrandID(goods.getFMatBrandID());
        cartModel.setFBrandName(goods.getFBrandName());
        cartModels.add(cartModel);

        // The money text comes from the goods' whole selected total times the unit price, not from
        // the per-color rows built above.
        String totalMoneyText = MoneyFormat.doubleProcess(sum);

        AddOrderModelNewVersion addOrderModel = new AddOrderModelNewVersion();
        addOrderModel.setfBrandID(goods.getFMatBrandID());
        addOrderModel.setFMatID(goods.getFMatID());
        addOrderModel.setfBrandName(goods.getfMatBrandName());
        addOrderModel.setfPrice(goods.getFPrice());
        addOrderModel.setTitle(goods.getFMatName());
        addOrderModel.setMatCode(goods.getFMatCode());

        List<AddOrderModelNewVersion.DetailsBean> details = new ArrayList<>();
        AddOrderModelNewVersion.DetailsBean detailsBean;
        // Reads back the detail list built above through the CartModel just added, so it holds the
        // same filtered colors in popItems order.
        List<CartModel.CartsBean.DetailListBean> detailBeans = cartModels.get(0).getCarts().get(0).getDetailList();
        AddOrderModelNewVersion.MeasureCountDetailBean measureCountDetailBean;
        List<AddOrderModelNewVersion.MeasureCountDetailBean> detailBeanBeanList;
        // One order detail per kept color; with no kept colors the draft gets an empty details
        // list but still carries the totals computed above.
        for (int i = 0; i< detailBeans.size(); i++) {
            detailsBean = new AddOrderModelNewVersion.DetailsBean();
            CartModel.CartsBean.DetailListBean detailListBeanTemp = detailBeans.get(i);

            detailsBean.setFMatColorID(detailListBeanTemp.getFMatColorID());
            detailsBean.setColor(detailListBeanTemp.getFColorTypeName());
            detailsBean.setfUrl(detailListBeanTemp.getfUrl());

            detailBeanBeanList = new ArrayList<>();
            // A null measures list, which the range label above allows, adds no sizes here.
            // Every size gets the color's whole total as its count.
            for (int j = 0; measures != null && j<measures.size(); j++) {
                measureCountDetailBean = new AddOrderModelNewVersion.MeasureCountDetailBean();
                GoodsMeasuresModel goodsMeasuresModel = measures.get(j);
                measureCountDetailBean.setfMeasureDetailID(goodsMeasuresModel.getFMeasureDetailID());
                measureCountDetailBean.setfMeasureID(goodsMeasuresModel.getFMeasureID());
                measureCountDetailBean.setfMeasureTypeID(goodsMeasuresModel.getFMeasureTypeID());
                measureCountDetailBean.setfMeasureTypeValue(goodsMeasuresModel.getFMeasureTypeValue());
                measureCountDetailBean.setfNum(detailListBeanTemp.getFNum());
                measureCountDetailBean.setfSeq(measures.get(j).getFSeq());

                detailBeanBeanList.add(measureCountDetailBean);

            }
            detailsBean.setDetailBeans(detailBeanBeanList);
            details.add(detailsBean);
        }
        addOrderModel.setDetails(details);

        // The confirm-order screen is started before the shared cart popup is dismissed; the popup
        // taken from GoodsCartPopups is the one most recently opened.
        SureOrderActivity.startPrePay(context, totalMoneyText, addOrderModel, goods);
        GoodsCartPopups.getCartPopup().dismiss();
    }

    /**
     * 构建新版购物车数据
     */
    private AddCartModelNewVersion buildCartVersion(AddCartModel model, GoodsModel goods) {
        AddCartModelNewVersion modelAddCart = new AddCartModelNewVersion();
        modelAddCart.setFMatID(model.getFMatID());
        modelAddCart.setFUserID(model.getFUserID());

        List<AddCartModelNewVersion.DetailsBean> details = new ArrayList<>();
        List<GoodsMeasuresModel> measures = goods.getMeasures();

        List<AddCartModel.DetailsBean> detailsBeanList = model.getDetails();
        if (detailsBeanList != null && detailsBeanList.size() > 0) {
            for (int i = 0; i < detailsBeanList.size(); i++) {
                AddCartModel.DetailsBean bean = detailsBeanList.get(i);
                String matColorID = bean.getFMatColorID();
                int totalNum = bean.getFNum();
                AddCartModelNewVersion.DetailsBean n = new AddCartModelNewVersion.DetailsBean();
                n.setFMatColorID(matColorID);
                List<AddCartModelNewVersion.MeasureCountDetailBean> detailBeans = new ArrayList<>();
                AddCartModelNewVersion.MeasureCountDetailBean detailBean;
                // Goods without a size list add no sizes here.
                for (int j = 0; measures != null && j< measures.size(); j++) {
                    detailBean = new AddCartModelNewVersion.MeasureCountDetailBean();
                    GoodsMeasuresModel goodsMeasuresModel = measures.get(j);
                    detailBean.setfNum(totalNum);
                    detailBean.setfSeq(goodsMeasuresModel.getFSeq());
                    detailBean.setfMeasureTypeValue(goodsMeasuresModel.getFMeasureTypeValue());
                    detailBean.setfMeasureTypeID(goodsMeasuresModel.getFMeasureTypeID());
                    detailBean.setfMeasureID(goodsMeasuresModel.getFMeasureID());
                    detailBean.setfMeasureDetailID(goodsMeasuresModel.getFMeasureDetailID());

                    detailBeans.add(detailBean);
                }
                n.setDetailBeans(detailBeans);
                details.add(n);
            }
        }

        modelAddCart.setDetails(details);

        return modelAddCart;
    }

    /**
     * 批发
     */
    private void submitCartCovered() {
        // Only the exact text "0" is blocked here; no stock check is made on this path.
        if ("0".equals(goods.getSelectedTotalNum())) {
            ToastUtils.showShort(R.string.toast_goods_num_empty);
            return;
        }
        AddCartModel model = new AddCartModel();
        model.setFMatID(goods.getFMatID());
        List<AddCartModel.DetailsBean> details = new ArrayList<>();
        // Unchecked assignment from the raw list; rows are filtered by the same three conditions
        // as in buyNow.
        List<PopCartModel2> cartModels = popItems;
        for (PopCartModel2 cartModel : cartModels) {
            if (cartModel.isSelected()
                    && !TextUtils.isEmpty(cartModel.getfMatColorID())
                    && cartModel.getTotalNum() > 0) {
                AddCartModel.DetailsBean detailsBean = new AddCartModel.DetailsBean();
                detailsBean.setFMatColorID(cartModel.getfMatColorID());
                detailsBean.setFNum(cartModel.getTotalNum());
                details.add(detailsBean);
            }
        }
        model.setDetails(details);
        // Nothing is sent yet: the request starts in CartPopupCallback.onShow once the loading
        // popup appears.
        addCartCovered(buildCartVersion(model, goods));
    }

    /**
     * 普通加入购物车
     */
    public void addCart(AddCartModel model) {
        // Cancels the previous call unless it was already cancelled, so at most one request from
        // this listener is acted on.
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
                        // On success the shared cart popup closes before the refresh event and the
                        // toast; on a failed result it stays open and shows the server's message.
                        GoodsCartPopups.getCartPopup().dismiss();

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

    /**
     * 显示加载弹窗并提交新版批发数据
     */
    public void addCartCovered(AddCartModelNewVersion model) {
        // An outside tap can't close the loading popup. AddCartCallback dismisses it when the
        // request ends, and CartPopupCallback.onDismiss then closes the cart popup as well.
        XPopup popupView = XPopup.get(context).asCustom(new LoadingPopupView(context, ""));
        popupView.dismissOnTouchOutside(false).setPopupCallback(new CartPopupCallback(this, popupView, model)).show();
    }
}
