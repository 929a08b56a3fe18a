/*
 * Shows one order's details filtered to one of three views, chosen by an int type passed in the
 * intent: discount, refund or waiting-to-ship. init reads the type and order id, sets the title,
 * attaches an OrderDetailAdapter and fetches the order through ApiRequestDialog. On success it
 * stores orderDetail in a field and calls the show method that matches the type. Each show method
 * inflates a footer with a total, filters the products for its mode, groups them by brand into
 * OrderGroup items and hands those to the adapter with setNewData. The row adapters read type and
 * orderDetail back from this activity while binding, so both act as shared state for the screen.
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

import com.teldalio.kid.market.app.R;
import com.teldalio.kid.market.app.api.ApiResult;
import com.teldalio.kid.market.app.base.BaseActivity;
import com.teldalio.kid.market.app.entity.OrderDetailModelNewVersion;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.remote.ApiClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.util.ApiRequestDialog;

import com.blankj.utilcode.util.ToastUtils;

public class OrderStatusDetailDataActivity extends BaseActivity {

    //优惠信息  0     退款明细   1    待发货   2
    public static  final int TYPE_DISCOUNT=0;
    public static  final int TYPE_REFUND=1;
    public static  final int TYPE_WAIT_SHIPPING=2;

    /**
     * Intent extra keys read back in init; startIntent is the only place shown that writes
     * them.
     */
    public static final String EXTRA_TYPE = "TYPE_NAME_KEY";
    public static final String EXTRA_ORDER_ID = "ORDERID";

    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.tv_toolbar_title)
    public TextView tvToolbarTitle;

    @BindView(R.id.rv_detail_list)
    public RecyclerView rvDetailList;

    /**
     * Mode read from the intent; GoodsItemAdapter branches on it per row, so it must match the
     * show method that filled the list.
     */
    public int type;
    /**
     * Passed to the detail request in createCall.
     */
    public String orderId;
    /**
     * Created in init before the request starts; each show method adds its footer to it and
     * replaces its data.
     */
    public BaseQuickAdapter<OrderGroup, BaseViewHolder> detailAdapter;

    /**
     * Null until a successful response; the brand cards and the copy button read the serial from
     * it.
     */
    public OrderDetailModelNewVersion orderDetail;




    /**
     * Refund view: fills the footer from the first after-service entry and from the order. It then
     * keeps products that have any refunded pieces and totals the refund value as refunded pieces
     * × (unit price − color discount). E.g. price 50 with one color of thCount 2 and discount 5
     * and another of thCount 0 gives count 2 and adds 90; a product whose colors all have thCount
     * 0 is dropped.
     */
    private void  showRefundBottom(OrderDetailModelNewVersion orderDetail){
        View view= LayoutInflater.from(this).inflate(R.layout.order_status_detail_tuikuan_bottom_layout,null,false);
        TextView tvTotalMoney=view.findViewById(R.id.order_special_status_total_money);
        TextView tvTkMoneyId=view.findViewById(R.id.tv_tk_money_order_id);

        TextView tvOrderNo1=view.findViewById(R.id.tv_order_no1);
        TextView tvTuikuanTime=view.findViewById(R.id.tv_tk_time);
        TextView tvOrderNo=view.findViewById(R.id.tv_order_no);
        TextView tvOrderTime=view.findViewById(R.id.tv_order_time);
        TextView tvTkRemark=view.findViewById(R.id.tv_tk_mark);
        // Null when the after-service list is empty; the fields fed from it are then left blank.
        OrderDetailModelNewVersion.AfterService afterService = orderDetail.getAfterServices().size()>0 ? orderDetail.getAfterServices().get(0) : null;

        tvTkMoneyId.setText(afterService != null ? afterService.getRefunSerialCode() : null);
        tvOrderNo.setText(orderDetail.getOrderSerial());

        tvTuikuanTime.setText(afterService != null ? afterService.getAfterTime() : null);
        // Repeats the empty check so the after-code line is hidden, not shown blank, when there is
        // no after-service entry.
        if (orderDetail.getAfterServices().size()>0) {
            tvOrderNo1.setVisibility(View.VISIBLE);
            tvOrderNo1.setText(orderDetail.getAfterServices().get(0).getAfterCode());
        }else{
            tvOrderNo1.setVisibility(View.GONE);
        }

        tvOrderTime.setText(orderDetail.getOrderCreateTime());
        tvTkRemark.setText(afterService != null ? afterService.getRemark() : null);


        // The footer is added before the data arrives through setNewData; each call adds another
        // footer.
        detailAdapter.addFooterView(view);

        List<OrderDetailModelNewVersion.ProductListBean> productList = orderDetail.getProductList();
        List<OrderDetailModelNewVersion.ProductListBean> orderBeens=new ArrayList<>();
        double totalPrice=0;
        for (int i = 0; i < productList.size(); i++) {
            OrderDetailModelNewVersion.ProductListBean carGroup = productList.get(i);
            List<OrderDetailModelNewVersion.ProductListBean.ColorsBean> colors = carGroup.getColors();
            int textCount=0;
            for (int j = 0; j < colors.size(); j++) {
                OrderDetailModelNewVersion.ProductListBean.ColorsBean colorsBean = colors.get(j);

                double youhuiPrice = colors.get(j).getYouhuiPrice();

                textCount+=colorsBean.getThCount();

                // Colors with thCount 0 add nothing, so dropped products never change the total.
                totalPrice+= colorsBean.getThCount() * (carGroup.getPrice() - youhuiPrice);

            }
            // The whole product is kept with all its colors; GoodsItemAdapter filters the colors
            // again by thCount when binding.
            if (textCount>0){
                orderBeens.add(carGroup);
            }

        }
        // Groups the kept products by brand name. HashMap iteration order is unspecified, so the
        // cards need not follow product order, and a null brand name forms its own group.
        Map<String, List<OrderDetailModelNewVersion.ProductListBean>> brandList=new HashMap<>();
        for (int i = 0; i < orderBeens.size(); i++) {
            OrderDetailModelNewVersion.ProductListBean productListBean = orderBeens.get(i);
            if (brandList.containsKey(productListBean.getBrandName())){
                List<OrderDetailModelNewVersion.ProductListBean> productListBeans = brandList.get(productListBean.getBrandName());
                productListBeans.add(productListBean);
            }else {
                List<OrderDetailModelNewVersion.ProductListBean> productListBeans=new ArrayList<>();
                productListBeans.add(productListBean);
                brandList.put(productListBean.getBrandName(),productListBeans);
            }

        }

        List<OrderGroup> groups=new ArrayList<>();

        for (Map.Entry<String, List<OrderDetailModelNewVersion.ProductListBean>> listEntry : brandList.entrySet()) {
            OrderGroup group=new OrderGroup();
            group.brand = listEntry.getKey();
            group.products = listEntry.getValue();
            groups.add(group);
        }

        // Formatted with the default locale to two decimals, e.g. 90 shows as "￥ 90.00".
        tvTotalMoney.setText(String.format("￥ %.2f",totalPrice));

        // Replaces the list contents; an order with nothing refunded yields no cards, only the
        // footer.
        detailAdapter.setNewData(groups);
    }


    /**
     * Waiting-to-ship view: keeps products with pieces still to ship and totals their value at the
     * unit price less the color discount.
     */
    private void  showUnshippedBottom(OrderDetailModelNewVersion orderDetail){
        View view= LayoutInflater.from(this).inflate(R.layout.order_status_detail_daifa_bottom_layout,null,false);
        TextView tvTotalMoney=view.findViewById(R.id.order_special_status_total_money);
        detailAdapter.addFooterView(view);

        List<OrderDetailModelNewVersion.ProductListBean> productList = orderDetail.getProductList();
        List<OrderDetailModelNewVersion.ProductListBean> orderBeens=new ArrayList<>();
        double totalPrice=0;
        for (int i = 0; i < productList.size(); i++) {
            OrderDetailModelNewVersion.ProductListBean carGroup = productList.get(i);
            List<OrderDetailModelNewVersion.ProductListBean.ColorsBean> colors = carGroup.getColors();
            int textCount=0;
            for (int j = 0; j < colors.size(); j++) {
                OrderDetailModelNewVersion.ProductListBean.ColorsBean colorsBean = colors.get(j);
                // Only colors with unsent pieces count; the remainder then also subtracts refunded
                // pieces, so it can be zero or negative and a negative value is counted as zero.
                if (colorsBean.getCount()>colorsBean.getSendCount()){
                    double youhuiPrice = colors.get(j).getYouhuiPrice();

                    int left = Math.max(0, colorsBean.getCount()-colorsBean.getSendCount()-colorsBean.getThCount());
                    textCount+=left;
                    // E.g. count 10, sent 4 and refunded 2 leave 4; at price 30 and discount 3
                    // that adds 4 × 27 = 108. Count 5, sent 3 and refunded 4 pass the check but
                    // leave max(0, −2) = 0.
                    totalPrice+= left * (carGroup.getPrice() - youhuiPrice);
                }

            }
            // A product whose colors all leave zero is dropped, even if some color passed the
            // unsent check.
            if (textCount>0){
                orderBeens.add(carGroup);
            }

        }
        Map<String, List<OrderDetailModelNewVersion.ProductListBean>> brandList=new HashMap<>();
        for (int i = 0; i < orderBeens.size(); i++) {
            OrderDetailModelNewVersion.ProductListBean productListBean = orderBeens.get(i);
            if (brandList.containsKey(productListBean.getBrandName())){
                List<OrderDetailModelNewVersion.ProductListBean> productListBeans = brandList.get(productListBean.getBrandName());
                productListBeans.add(productListBean);
            }else {
                List<OrderDetailModelNewVersion.ProductListBean> productListBeans=new ArrayList<>();
                productListBeans.add(productListBean);
                brandList.put(productListBean.getBrandName(),productListBeans);
            }

        }

        List<OrderGroup> groups=new ArrayList<>();

        for (Map.Entry<String, List<OrderDetailModelNewVersion.ProductListBean>> listEntry : brandList.entrySet()) {
            OrderGroup group=new OrderGroup();
            group.brand = listEntry.getKey();
            group.products = listEntry.getValue();
            groups.add(group);
        }

        // The footer total covers only the products kept, since dropped ones added zero.
        tvTotalMoney.setText(String.format("￥ %.2f",totalPrice));

        detailAdapter.setNewData(groups);
    }

    /**
     * Discount view: the footer shows the order's total discount as sent by the server rather than
     * a sum computed here. Products are kept if any color has a positive discount.
     */
    private void showDiscountBottom(OrderDetailModelNewVersion orderDetail){
        View view= LayoutInflater.from(this).inflate(R.layout.order_status_detail_youhui_bottom_layout,null,false);
        TextView tvTotalMoney=view.findViewById(R.id.order_special_status_total_money);
        tvTotalMoney.setText(String.format("￥ %.2f",orderDetail.getTotalYouhui()));
        detailAdapter.addFooterView(view);

        List<OrderDetailModelNewVersion.ProductListBean> productList = orderDetail.getProductList();
        List<OrderDetailModelNewVersion.ProductListBean> orderBeens=new ArrayList<>();
        for (int i = 0; i < productList.size(); i++) {
            OrderDetailModelNewVersion.ProductListBean carGroup = productList.get(i);
            List<OrderDetailModelNewVersion.ProductListBean.ColorsBean> colors = carGroup.getColors();
            for (int j = 0; j < colors.size(); j++) {
                double youhuiPrice = colors.get(j).getYouhuiPrice();
                if (youhuiPrice > 0.00) {
                    orderBeens.add(carGroup);
                    // Stops at the first discounted color so a product is added only once.
                    break;
                }
            }

        }
        Map<String, List<OrderDetailModelNewVersion.ProductListBean>> brandList=new HashMap<>();
        for (int i = 0; i < orderBeens.size(); i++) {
            OrderDetailModelNewVersion.ProductListBean productListBean = orderBeens.get(i);
            if (brandList.containsKey(productListBean.getBrandName())){
                List<OrderDetailModelNewVersion.ProductListBean> productListBeans = brandList.get(productListBean.getBrandName());
                productListBeans.add(productListBean);
            }else {
                List<OrderDetailModelNewVersion.ProductListBean> productListBeans=new ArrayList<>();
                productListBeans.add(productListBean);
                brandList.put(productListBean.getBrandName(),productListBeans);
            }

        }

        List<OrderGroup> groups=new ArrayList<>();

        for (Map.Entry<String, List<OrderDetailModelNewVersion.ProductListBean>> listEntry : brandList.entrySet()) {
            OrderGroup group=new OrderGroup();
            group.brand = listEntry.getKey();
            group.products = listEntry.getValue();
            groups.add(group);
        }

        // The cards then bind through GoodsItemAdapter's discount branch, which lists only the
        // discounted colors.
        detailAdapter.setNewData(groups);

    }


    // Products of one brand, shown as one list item
    public class OrderGroup{
        public String brand;

        /**
         * The list built while grouping, handed directly to GoodsItemAdapter as its data.
         */
        public List<OrderDetailModelNewVersion.ProductListBean> products;
    }



    /**
     * The type should be one of the three TYPE constants; init's switches have no default case, so
     * any other value leaves the title unset and shows nothing from the fetched order.
     */
    public static void startIntent(Context context, String orderId, int type) {
        Intent intent = new Intent(context, OrderStatusDetailDataActivity.class);
        intent.putExtra(EXTRA_TYPE, type);
        intent.putExtra(EXTRA_ORDER_ID, orderId);
        context.startActivity(intent);
    }

    @Override
    public void init(@Nullable Bundle savedInstanceState) {

        // The toolbar's back arrow closes the screen.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Bundle.getInt returns 0 for a missing key, which equals TYPE_DISCOUNT.
        this.type = getIntent().getExtras().getInt(EXTRA_TYPE);
        this.orderId = getIntent().getExtras().getString(EXTRA_ORDER_ID);
        switch (type){
            case TYPE_REFUND:
                tvToolbarTitle.setText(getString(R.string.order_refund_detail_title));
                break;
            case TYPE_WAIT_SHIPPING:
                tvToolbarTitle.setText(getString(R.string.order_wait_shipping_detail_title));
                break;
            case TYPE_DISCOUNT:
                tvToolbarTitle.setText(getString(R.string.order_discount_detail_title));
                break;
        }
        // The adapter must exist before the response arrives, since the show methods add footers
        // to it.
        detailAdapter=new OrderDetailAdapter(this,R.layout.item_order_detail);
        rvDetailList.setLayoutManager(new LinearLayoutManager(this));
        rvDetailList.setAdapter(detailAdapter);
        // ApiRequestDialog gets its request from the createCall override below, and this callback
        // receives the result.
        new ApiRequestDialog<ApiResult<OrderDetailModelNewVersion>>(this, new Callback<ApiResult<OrderDetailModelNewVersion>>() {
            @Override
            public void onFailure(Call<ApiResult<OrderDetailModelNewVersion>> call, Throwable t) {
                // A failed request only toasts the error message; the list stays empty.
                ToastUtils.showLong(t.getMessage());
            }

            @Override
            public void onResponse(Call<ApiResult<OrderDetailModelNewVersion>> call, Response<ApiResult<OrderDetailModelNewVersion>> response) {
                ApiResult<OrderDetailModelNewVersion> body = response.body();
                // The body may be null on an HTTP error; only success results are shown, otherwise
                // the server message is toasted.
                if (body != null && body.success){
                    OrderDetailModelNewVersion orderDetail = body.result;
                    // Stored before the show method runs because the brand cards and the copy
                    // button read this field while binding.
                    OrderStatusDetailDataActivity.this.orderDetail=orderDetail;
                    switch (type){
                        case TYPE_REFUND:
                            showRefundBottom(orderDetail);
                            break;
                        case TYPE_WAIT_SHIPPING:
                            showUnshippedBottom(orderDetail);
                            break;
                        case TYPE_DISCOUNT:
                            showDiscountBottom(orderDetail);

                            break;
                    }

                }else{
                    ToastUtils.showLong(body != null ? body.message : response.message());
                }
            }
        }){

            @Override
            public Call<ApiResult<OrderDetailModelNewVersion>> createCall() {
                // Requests the order detail for the id read from the intent in init.
                return ApiClient.get().appNetService().detailOrderNewVersion(orderId);
            }
        }.show();

    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_order_status_detail_data_layout;
    }
}
