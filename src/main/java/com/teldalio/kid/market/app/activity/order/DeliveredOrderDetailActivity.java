/*
 * Shows the goods of one shipment of an order grouped by brand, with a footer holding the
 * shipment's total amount. init reads the waybill and order ids from the extras that startIntent
 * writes, sends the detail request and builds a two-level list: each brand row hosts a nested list
 * of that brand's materials with their per-color quantities. On a successful response,
 * renderDeliveryInfo adds the footer, sums the total, stores the info in deliveryInfo and hands
 * the brands to the adapter. Brand rows read the order code from deliveryInfo, so it is set before
 * the data reaches the adapter.
 */
package com.teldalio.kid.market.app.activity.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.teldalio.kid.market.app.R;
import com.teldalio.kid.market.app.api.ApiResult;
import com.teldalio.kid.market.app.base.BaseActivity;
import com.teldalio.kid.market.app.entity.DeliveryDetailInfo;

import app.cart.decoration.LeftRightBottomSpaceDecoration;

import java.util.List;

import app.remote.ApiClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.util.ApiRequestDialog;
import app.util.DpUtils;
import app.util.MoneyFormat;

/**
 * 发货单
 */
public class DeliveredOrderDetailActivity extends BaseActivity {

    /**
     * Extra keys written by startIntent and read back in init.
     */
    public static final String EXTRA_EXPRESS_ID = "EXPRESS_ID";
    public static final String EXTRA_ORDER_ID = "ORDER_ID";

    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.rv_diliver_list_info)
    public RecyclerView rvDiliverListInfo;
    /**
     * Outer list of brands, created in init; each bound row builds its own nested material
     * adapter.
     */
    public BaseQuickAdapter<DeliveryDetailInfo.BrandsBean, BaseViewHolder> adapter;

    /**
     * Set by renderDeliveryInfo just before setNewData; brand rows read the order code from it, so
     * no row binds before a successful response.
     */
    public DeliveryDetailInfo deliveryInfo;

    private void renderDeliveryInfo(DeliveryDetailInfo info) {
        // Inflated without a parent and attached as the adapter footer; it holds the total amount
        // text.
        View rootView = LayoutInflater.from(this).inflate(R.layout.order_status_detail_fahuo_bottom_layout, null, false);
        TextView orderSpecialStatusTotalMoney = (TextView) rootView.findViewById(R.id.order_special_status_total_money);
        adapter.addFooterView(rootView);

        List<DeliveryDetailInfo.BrandsBean> brands = info.getBrands();
        // Total is the sum over every brand, material and color of (material price minus color
        // discount) times color quantity; for price 50 with colors (discount 5, qty 2) and
        // (discount 0, qty 1): 45*2 + 50*1 = 140.
        double totalMoney = 0;
        for (int i = 0; i < brands.size(); i++) {
            DeliveryDetailInfo.BrandsBean brand = brands.get(i);
            List<DeliveryDetailInfo.BrandsBean.MatsBean> mats = brand.getMats();
            for (int j = 0; j < mats.size(); j++) {
                DeliveryDetailInfo.BrandsBean.MatsBean mat = mats.get(j);

                // The material's price serves as the unit price for each of its colors, and each
                // color's discount is subtracted from it separately.
                double trueUnitPrice = mat.getPrice();

                List<DeliveryDetailInfo.BrandsBean.MatsBean.ColorsBean> colorList = mat.getColors();
                for (int k = 0; k < colorList.size(); k++) {
                    DeliveryDetailInfo.BrandsBean.MatsBean.ColorsBean colors = colorList.get(k);
                    double mPrice1 = trueUnitPrice - colors.getYouhuiPrice();
                    totalMoney += (mPrice1 * colors.getColorNum());
                }
            }
        }

        // Two decimals after the currency mark, e.g. 140 becomes "￥ 140.00".
        orderSpecialStatusTotalMoney.setText(String.format("￥ %.2f", totalMoney));

        deliveryInfo = info;

        // Comes after deliveryInfo is assigned, because binding the rows reads the order code from
        // it.
        adapter.setNewData(brands);
    }

    private void loadDeliveryDetail(String expressId, String orderId) {
        // Tip text shows the order id and waybill number.
        new ApiRequestDialog<ApiResult<DeliveryDetailInfo>>(this, "订单ID：" + orderId + " 运单号：" + expressId, new Callback<ApiResult<DeliveryDetailInfo>>() {
            @Override
            public void onFailure(Call<ApiResult<DeliveryDetailInfo>> call, Throwable t) {
                ToastUtils.showLong(t.getMessage());
            }

            @Override
            public void onResponse(Call<ApiResult<DeliveryDetailInfo>> call, Response<ApiResult<DeliveryDetailInfo>> response) {
                // body() is null for non-2xx responses
                ApiResult<DeliveryDetailInfo> apiResult = response.body();
                if (apiResult == null) {
                    // A missing body is reported through onFailure, which shows the HTTP message
                    // as a toast.
                    onFailure(call, new Exception(response.message()));
                    return;
                }
                if (apiResult.success) {
                    DeliveryDetailInfo info = apiResult.result;
                    renderDeliveryInfo(info);
                } else {
                    ToastUtils.showLong(apiResult.message);
                }
            }
        }) {
            @Override
            public Call<ApiResult<DeliveryDetailInfo>> createCall() {
                // Sends the waybill id first and the order id second, in the order init passed
                // them.
                return ApiClient.get().appNetService().getDelivedOrderGoodsDetail(expressId, orderId);
            }
        }.show();
    }

    /**
     * Entry point: the two extras put here are the only inputs init reads.
     */
    public static void startIntent(Context context, String expressId, String orderId) {
        Intent intent = new Intent(context, DeliveredOrderDetailActivity.class);
        intent.putExtra(EXTRA_EXPRESS_ID, expressId);
        intent.putExtra(EXTRA_ORDER_ID, orderId);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_deliverd_order_detail;
    }

    @Override
    public void init(@Nullable Bundle savedInstanceState) {
        String expressId = getIntent().getStringExtra(EXTRA_EXPRESS_ID);
        String orderId = getIntent().getStringExtra(EXTRA_ORDER_ID);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The request starts before the adapter exists. renderDeliveryInfo needs adapter, so this
        // works only if the response arrives after init assigns it below.
        loadDeliveryDetail(expressId, orderId);

        adapter = new BaseQuickAdapter<DeliveryDetailInfo.BrandsBean, BaseViewHolder>(R.layout.item_order_detail) {
            @Override
            public void convert(BaseViewHolder helper, DeliveryDetailInfo.BrandsBean item) {
                // With BaseQuickAdapter's setGone, true keeps the order-info block visible; the
                // false used below for tv_special_status hides that view.
                helper.setGone(R.id.ll_order_info, true);
                helper.setText(R.id.tv_brand, item.getBrandName());
                helper.setText(R.id.tv_order_id, deliveryInfo.getOrderCode());
                RecyclerView goodsList = helper.getView(R.id.recycler_view);
                List<DeliveryDetailInfo.BrandsBean.MatsBean> mats = item.getMats();
                // The layout manager and decoration are added only once per row view, so recycled
                // rows don't stack spacing decorations when they are bound again.
                if (goodsList.getLayoutManager() == null) {
                    goodsList.setLayoutManager(new LinearLayoutManager(DeliveredOrderDetailActivity.this));
                }

                if (goodsList.getItemDecorationCount() == 0) {
                    goodsList.addItemDecoration(new LeftRightBottomSpaceDecoration(DpUtils.dipToPixel(mContext, 10)));
                }
                // A fresh nested adapter is set on each bind, filled with this brand's materials.
                goodsList.setAdapter(new BaseQuickAdapter<DeliveryDetailInfo.BrandsBean.MatsBean, BaseViewHolder>(R.layout.item_order_detail_goods_new_version, mats) {
                    @Override
                    public void convert(BaseViewHolder helper, DeliveryDetailInfo.BrandsBean.MatsBean item) {
                        helper.setGone(R.id.tv_special_status, false);
                        helper.setText(R.id.tv_name, item.getMatName());
                        helper.setText(R.id.tv_size_code, item.getMeasureName());
                        helper.setText(R.id.tv_mat_code, item.getMatCode());
                        List<DeliveryDetailInfo.BrandsBean.MatsBean.ColorsBean> colorsBeanList = item.getColors();
                        StringBuilder builder = new StringBuilder();
                        // Builds one "nameXqty " entry per color, e.g. colors Red 2 and Blue 1
                        // give "RedX2 BlueX1 " with a trailing space.
                        for (int i = 0; i < colorsBeanList.size(); i++) {
                            DeliveryDetailInfo.BrandsBean.MatsBean.ColorsBean colorsBean = colorsBeanList.get(i);
                            int colorNum = colorsBean.getColorNum();
                            builder.append(String.format("%sX%d", colorsBean.getMatColorName(), colorNum) + " ");
                        }
                        RoundedImageView roundedImageView = helper.getView(R.id.iv_goods_img);
                        Glide.with(DeliveredOrderDetailActivity.this)
                                .load(item.getMatUrl())
                                .apply(new RequestOptions()
                                        .placeholder(R.drawable.img_default_list).error(R.drawable.img_default_list))
                                .into(roundedImageView);

                        // The price is formatted by MoneyFormat.doubleProcess and passed into the
                        // app_money_mark_plus string resource.
                        helper.setText(R.id.tv_price, getString(R.string.app_money_mark_plus, MoneyFormat.doubleProcess(item.getPrice())));
                        helper.setText(R.id.tv_size, builder.toString());
                        // Material quantity shown with an "x" prefix, e.g. "x3".
                        helper.setText(R.id.tv_num, "x" + String.valueOf(item.getMatNum()));
                    }
                });
            }
        };
        rvDiliverListInfo.setLayoutManager(new LinearLayoutManager(this));
        rvDiliverListInfo.setAdapter(adapter);
    }
}
