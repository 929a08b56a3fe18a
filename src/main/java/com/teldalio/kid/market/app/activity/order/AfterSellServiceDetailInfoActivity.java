/*
 * Shows one after-sale order. init reads the order id from the launching intent, fetches the
 * after-sale detail and groups its products by brand into productAdapter. For statuses 1 to 3,
 * initDetailFooter inflates a footer that the response then fills with reason, photos, count and
 * refund total. For statuses 4 and 5, a second request loads the parent order and appends a footer
 * for its latest after-sale record. The footer fields are created by initDetailFooter, so it must
 * run before they are filled.
 */
package com.teldalio.kid.market.app.activity.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.teldalio.kid.market.app.R;
import com.teldalio.kid.market.app.activity.shop.PhotoViewActivity;
import com.teldalio.kid.market.app.api.ApiResult;
import com.teldalio.kid.market.app.base.BaseActivity;
import com.teldalio.kid.market.app.entity.AfterSellServiceOrderDetailModel;
import com.teldalio.kid.market.app.entity.OrderDetailModelNewVersion;

import app.cart.decoration.BottomRightSpaceDecoration;
import app.order.adapter.ImagePickAdapter;
import app.order.adapter.SureOrderDetailAdapter;
import app.remote.ApiClient;
import app.util.ApiRequestDialog;
import app.util.DpUtils;
import app.util.MoneyFormat;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.blankj.utilcode.util.ToastUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * 售后服务详情界面
 */

public class AfterSellServiceDetailInfoActivity extends BaseActivity {

    /**
     * Intent extra key for the after-sale order id; startIntent and init must use the same key.
     */
    public static final String EXTRA_AFTER_SERVICE_ID = "AFTERSERVERID";

    /**
     * Holds one row per brand group from productAdapter, with any footers appended below them.
     */
    @BindView(R.id.rv_after_sell_product_list)
    public RecyclerView rvAfterSellProductList;

    @BindView(R.id.toolbar)
    public Toolbar toolbar;

    /**
     * These footer fields stay null until initDetailFooter runs; statuses 4, 5 and unknown values
     * never call it.
     */
    public TextView tvReason;
    public RecyclerView rvPicList;
    public TextView tvReturnNum;
    public TextView tvRefundPrice;

    public ImagePickAdapter picAdapter;

    public SureOrderDetailAdapter productAdapter;

    public TextView tvPostExpressInfo;

    /**
     * Set from the intent in init, then read by the detail request and by the shipping-info click.
     */
    public String afterServiceId;

    public static void startIntent(Context context, String afserServiceId) {
        Intent intent = new Intent(context, AfterSellServiceDetailInfoActivity.class);
        intent.putExtra(EXTRA_AFTER_SERVICE_ID, afserServiceId);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_after_sell_service_detail_info;
    }

    @Override
    public void init(@Nullable Bundle savedInstanceState) {
        // getExtras() is null for an intent without extras, so this screen must be started with
        // the id extra, as startIntent does.
        afterServiceId = getIntent().getExtras().getString(EXTRA_AFTER_SERVICE_ID);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // The adapter exists before the request so the response can add both the brand rows and
        // the footers to it.
        productAdapter = new SureOrderDetailAdapter();
        rvAfterSellProductList.setLayoutManager(new LinearLayoutManager(this));
        rvAfterSellProductList.setAdapter(productAdapter);

        //请求售后单详情数据
        new ApiRequestDialog<ApiResult<AfterSellServiceOrderDetailModel>>(this, new Callback<ApiResult<AfterSellServiceOrderDetailModel>>() {
            @Override
            public void onResponse(Call<ApiResult<AfterSellServiceOrderDetailModel>> call, Response<ApiResult<AfterSellServiceOrderDetailModel>> response) {
                ApiResult<AfterSellServiceOrderDetailModel> resp = response.body();
                // An HTTP error with no body shows the status message before success is checked.
                if (resp == null) {
                    ToastUtils.showLong(response.message());
                    return;
                }
                if (resp.success) {
                    AfterSellServiceOrderDetailModel dataModel = resp.result;
                    List<AfterSellServiceOrderDetailModel.ProListBean> proList = dataModel.getProList();
                    // Grouping runs on every successful response, whatever the status.
                    groupProductsByBrand(proList);

                    int orderStatus = dataModel.getOrderStatus();
                    // Statuses 1 to 3 show the request details from this response, 4 and 5 need
                    // the parent order, and any other value leaves only the product list.
                    switch (orderStatus) {
                        case 1:
                            // Must come first, because it creates tvReason, picAdapter and the
                            // other views set below.
                            initDetailFooter();
                            // Only status 1 makes the shipping-info link visible; a click passes
                            // the id, return address, phone and name to SendExpressCodeActivity.
                            tvPostExpressInfo.setVisibility(View.VISIBLE);
                            tvPostExpressInfo.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    //发货信息
                                    SendExpressCodeActivity.startIntent(AfterSellServiceDetailInfoActivity.this,
                                            afterServiceId, dataModel.getBackAddress(), dataModel.getPhone(), dataModel.getName(), false);
                                }
                            });
                            tvReason.setText(dataModel.getReason());
                            picAdapter.setNewData(dataModel.getPics());
                            // Example: a count of 2 and a total of 15.5 show "2 件" and "￥ 15.50".
                            tvReturnNum.setText(String.format("%d 件", dataModel.getAfterCount()));
                            tvRefundPrice.setText(String.format("￥ %.2f", dataModel.getAfterTotalPrice()));
                            break;

                        // Cases 2 and 3 fill the same footer as case 1 but do not touch the
                        // shipping-info link.
                        case 2:
                            initDetailFooter();
                            tvReason.setText(dataModel.getReason());
                            picAdapter.setNewData(dataModel.getPics());
                            tvReturnNum.setText(String.format("%d 件", dataModel.getAfterCount()));
                            tvRefundPrice.setText(String.format("￥ %.2f", dataModel.getAfterTotalPrice()));
                            break;

                        case 3:
                            initDetailFooter();
                            tvReason.setText(dataModel.getReason());
                            picAdapter.setNewData(dataModel.getPics());
                            tvReturnNum.setText(String.format("%d 件", dataModel.getAfterCount()));
                            tvRefundPrice.setText(String.format("￥ %.2f", dataModel.getAfterTotalPrice()));
                            break;

                        case 4:
                        case 5:
                            //已完成,底部显示售后单信息
                            fetchOrderDetail(dataModel);
                            break;

                        default:

                            break;
                    }
                } else {
                    // When success is false, the server message is shown and no footer is added.
                    ToastUtils.showLong(resp.message);
                }
            }

            @Override
            public void onFailure(Call<ApiResult<AfterSellServiceOrderDetailModel>> call, Throwable t) {
                // Network or parsing failures show the throwable's message.
                ToastUtils.showLong(t.getMessage());
            }
        }) {
            @Override
            public Call<ApiResult<AfterSellServiceOrderDetailModel>> createCall() {
                // afterServiceId is read here, so init assigns it before building this request.
                return ApiClient.get().appNetService().getAfterSellServiceOrderDetail(afterServiceId);
            }
        }.show();


    }


    /**
     * Inflates the request-details footer, points the footer fields at its views, sets up the
     * photo grid and appends the footer; each call adds one more footer.
     */
    private void initDetailFooter() {
        // Inflated with a null parent, so the layout_ attributes of its root are ignored.
        View detailFooterView = LayoutInflater.from(this).inflate(R.layout.apply_sell_service_detail_info_bottom_layout, null, false);
        tvReason = detailFooterView.findViewById(R.id.et_after_sell_server_reason);
        rvPicList = detailFooterView.findViewById(R.id.rv_product_detail_pic_list);
        tvReturnNum = detailFooterView.findViewById(R.id.tv_return_product_num);
        tvRefundPrice = detailFooterView.findViewById(R.id.tv_total_refund_price);
        tvPostExpressInfo = detailFooterView.findViewById(R.id.tv_post_express_info);
        // Placeholders until the response arrives: "0 件" and "￥ 0.00".
        tvReturnNum.setText(String.format("%d 件", 0));
        tvRefundPrice.setText(String.format("￥ %.2f", 0.00f));

        // Photos run left to right, wrap to new rows, and start at the left edge.
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(this);
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
        rvPicList.setLayoutManager(flexboxLayoutManager);

        rvPicList.addItemDecoration(new BottomRightSpaceDecoration(DpUtils.dipToPixel(this, 10.0f)));
        picAdapter = new ImagePickAdapter(R.layout.after_sell_service_item_explosion_pic);
        picAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap passes the full picture list to PhotoViewActivity, and each item is cast
                // to String, so the picture data must be strings.
                ArrayList<String> picIds = new ArrayList<>();
                for (int i = 0; i < adapter.getData().size(); i++) {
                    picIds.add((String) adapter.getData().get(i));
                }
                PhotoViewActivity.start(AfterSellServiceDetailInfoActivity.this, picIds);
            }
        });
        rvPicList.setAdapter(picAdapter);

        productAdapter.addFooterView(detailFooterView);//售后申请信息
    }

    /**
     * Puts products into a HashMap keyed by brand name, then makes one OrderDetailBrandItem per
     * key. Products keep their input order within a brand, but brand order follows HashMap
     * iteration. Example: A(x), B(y), C(x) give brand x with [A, C] and brand y with [B]. An empty
     * list gives no rows.
     */
    private void groupProductsByBrand(List<AfterSellServiceOrderDetailModel.ProListBean> proList) {
        //按照品牌分组
        Map<String, List<AfterSellServiceOrderDetailModel.ProListBean>> objectObjectHashMap = new HashMap<>();
        for (int i = 0; i < proList.size(); i++) {
            AfterSellServiceOrderDetailModel.ProListBean productsDTO = proList.get(i);
            if (objectObjectHashMap.containsKey(productsDTO.getBrandName())) {
                objectObjectHashMap.get(productsDTO.getBrandName()).add(productsDTO);
            } else {
                List<AfterSellServiceOrderDetailModel.ProListBean> productsDTOS = new ArrayList<>();
                productsDTOS.add(productsDTO);
                objectObjectHashMap.put(productsDTO.getBrandName(), productsDTOS);
            }
        }

        List<SureOrderDetailAdapter.OrderDetailBrandItem> modelList = new ArrayList<>();
        for (Map.Entry<String, List<AfterSellServiceOrderDetailModel.ProListBean>> stringListEntry : objectObjectHashMap.entrySet()) {
            SureOrderDetailAdapter.OrderDetailBrandItem model = new SureOrderDetailAdapter.OrderDetailBrandItem();
            model.brandName = stringListEntry.getKey();
            model.proList = stringListEntry.getValue();
            modelList.add(model);
        }
        // setNewData replaces any rows shown before.
        productAdapter.setNewData(modelList);
    }

    /**
     * Used for statuses 4 and 5: loads the parent order named by the after-sale record's order id
     * and, on success, appends the refund footer.
     */
    private void fetchOrderDetail(AfterSellServiceOrderDetailModel afterSellServiceOrderDetailModel) {
        //请求订单详情
        new ApiRequestDialog<ApiResult<OrderDetailModelNewVersion>>(this, "请求订单id：" + afterSellServiceOrderDetailModel.getOrderId(), new Callback<ApiResult<OrderDetailModelNewVersion>>() {
            @Override
            public void onResponse(Call<ApiResult<OrderDetailModelNewVersion>> call, Response<ApiResult<OrderDetailModelNewVersion>> response) {
                // As in init, a missing body shows the HTTP message and stops before success is
                // read.
                ApiResult<OrderDetailModelNewVersion> result = response.body();
                if (result == null) {
                    ToastUtils.showLong(response.message());
                    return;
                }
                if (result.success) {
                    OrderDetailModelNewVersion orderDetailModel = result.result;
                    //添加售后与订单信息
                    addAfterServiceFooter(orderDetailModel);
                } else {
                    ToastUtils.showLong(result.message);
                }
            }

            @Override
            public void onFailure(Call<ApiResult<OrderDetailModelNewVersion>> call, Throwable t) {
                ToastUtils.showLong(t.getMessage());
            }
        }) {
            @Override
            public Call<ApiResult<OrderDetailModelNewVersion>> createCall() {
                return ApiClient.get().appNetService().detailOrderNewVersion(afterSellServiceOrderDetailModel.getOrderId());
            }
        }.show();
    }

    /**
     * Only the last entry of getAfterServices is shown; a null or empty list adds nothing.
     */
    private void addAfterServiceFooter(OrderDetailModelNewVersion orderDetailModel) {
        if (orderDetailModel.getAfterServices() != null && orderDetailModel.getAfterServices().size() > 0) {
            OrderDetailModelNewVersion.AfterService afterService = orderDetailModel.getAfterServices().get(orderDetailModel.getAfterServices().size() - 1);
            View afterServerOrderLayout = LayoutInflater.from(this).inflate(R.layout.apply_sell_service_finished_info_bottom_layout, null, false);
            TextView tvThCode = afterServerOrderLayout.findViewById(R.id.tv_th_no);
            TextView tvThNum = afterServerOrderLayout.findViewById(R.id.tv_th_num);
            TextView tvThAmount = afterServerOrderLayout.findViewById(R.id.tv_th_amount);
            TextView tvTkTime = afterServerOrderLayout.findViewById(R.id.tv_tk_time);
            TextView tvTkSerial = afterServerOrderLayout.findViewById(R.id.tv_tk_serial);

            tvThCode.setText(afterService.getAfterCode());
            // Reads like "3件", with no space, unlike "3 件" in the request footer.
            tvThNum.setText(String.format("%d件", afterService.getAfterCount()));
            // The total goes through MoneyFormat.doubleProcess and then into the
            // app_money_mark_plus string as its format argument.
            tvThAmount.setText(getString(R.string.app_money_mark_plus, MoneyFormat.doubleProcess(afterService.getAfterTotalPrice())));
            tvTkTime.setText(afterService.getAfterTime());
            tvTkSerial.setText(afterService.getRefunSerialCode());

            productAdapter.addFooterView(afterServerOrderLayout);

        }

    }

}
