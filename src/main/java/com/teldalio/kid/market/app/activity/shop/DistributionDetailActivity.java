/*
 * Shows one distribution order's details. start passes the order id as an extra, and init reads it
 * back and asks ApiRequestDialog to fetch the detail. A successful reply goes to bindDetail, which
 * fills the text fields, masks the recipient's phone, formats the four amounts, loads the shop
 * avatar, and lists up to three material images through PicAdapter. Meanwhile a scroll listener
 * switches the toolbar between an opaque white style and a transparent one. The copy button copies
 * whatever order number is currently displayed.
 */
package com.teldalio.kid.market.app.activity.shop;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.teldalio.kid.market.app.R;
import com.teldalio.kid.market.app.api.ApiResult;
import com.teldalio.kid.market.app.base.BaseActivity;
import com.teldalio.kid.market.app.entity.DistributionOrderDetailInfo;

import app.remote.ApiClient;
import app.util.ApiRequestDialog;
import app.util.DatePickerUtils;
import app.util.DpUtils;
import app.util.MoneyFormat;

import retrofit2.Call;

import java.util.ArrayList;
import java.util.List;

import com.blankj.utilcode.util.ToastUtils;

import com.bumptech.glide.Glide;

/**
 * 分销订单 订单详情页
 */
public class DistributionDetailActivity extends BaseActivity {

    @BindView(R.id.tv_state)
    public TextView orderStatus;
    @BindView(R.id.tv_order_tips)
    public TextView tvOrderTips;
    @BindView(R.id.tv_logistics_name)
    public TextView tvLogisticsName;
    @BindView(R.id.tv_consignee)
    public TextView receiverName;
    @BindView(R.id.tv_address)
    public TextView address;
    @BindView(R.id.tv_goods_price)
    public TextView goodsPrice;
    @BindView(R.id.tv_price)
    public TextView discountPrice;
    @BindView(R.id.tv_refund_price)
    public TextView refountPrice;
    @BindView(R.id.tv_total_price)
    public TextView totalPrice;
    @BindView(R.id.tv_order_no)
    public TextView orderNo;
    @BindView(R.id.tv_time)
    public TextView createTime;
    @BindView(R.id.tv_order_pay_time)
    public TextView payTime;
    @BindView(R.id.tv_shipping_time)
    public TextView diliveryTime;
    @BindView(R.id.iv_shop_profile)
    public ImageView shopProfile;
    @BindView(R.id.tv_shop_name)
    public TextView shopName;
    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;
    @BindView(R.id.tv_goods_count)
    public TextView goodsCount;
    @BindView(R.id.scrollView)
    public NestedScrollView scrollView;
    @BindView(R.id.rl_toolbar_title)
    public RelativeLayout mRlBg;
    @BindView(R.id.toolbar_title)
    public TextView mToolbarTitle;
    @BindView(R.id.iv_back)
    public ImageView mBack;
    @BindView(R.id.view_statusbar)
    public View viewStatusbar;

    /**
     * Replaced with a new instance each time bindDetail runs.
     */
    public PicAdapter adapter;

    /**
     * The order id travels as the int extra "id". init reads it back under the same key, so both
     * sides must change together.
     */
    public static void start(Context context, int id) {
        Intent intent = new Intent(context, DistributionDetailActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    public void init(@Nullable Bundle savedInstanceState) {
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // getInt yields 0 when the "id" key is absent, and that 0 is still passed to
        // requestDetail.
        int id = bundle.getInt("id");
        requestDetail(id);
        mToolbarTitle.setText("订单详情");
        //scrollview滚动时改变toolbar背景及icon颜色
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                //滑动高度大于60dp时，设置toolbar背景为不透明
                if (scrollY > DpUtils.dp2px(DistributionDetailActivity.this, 60.0F)) {
                    // Past the threshold, the toolbar and status bar turn white, so the title
                    // switches to dark text and the dark back icon.
                    mRlBg.setBackgroundResource(R.color.white);
                    viewStatusbar.setBackgroundResource(R.color.white);
                    mToolbarTitle.setTextColor(ContextCompat.getColor(DistributionDetailActivity.this.getApplicationContext(),
                            R.color.gray_000));
                    mBack.setImageResource(R.drawable.btn_back);
                } else {
                    // Near the top, the header shows through the transparent bars, so the title
                    // and back icon switch to white.
                    mRlBg.setBackgroundResource(android.R.color.transparent);
                    viewStatusbar.setBackgroundResource(android.R.color.transparent);
                    mToolbarTitle.setTextColor(ContextCompat.getColor(DistributionDetailActivity.this.getApplicationContext(),
                            R.color.white));
                    mBack.setImageResource(R.drawable.ic_white_back);
                }
            }
        });
    }

    @OnClick({R.id.btn_copy, R.id.iv_back})
    public void viewClick(View v) {
        // One handler serves both ids, distinguishing them by the clicked view's id.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_copy:
                // Copies the text currently in orderNo, so before the detail arrives it copies
                // whatever the layout shows. The toast then appears whatever the copy outcome.
                DatePickerUtils.copy(orderNo.getText().toString(), this);
                ToastUtils.showShort("成功复制订单编号");
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_distribution_detail;
    }

    private void requestDetail(int orderID) {
        // Only the success callback is supplied. createCall below builds the request, and show()
        // starts it.
        new ApiRequestDialog<ApiResult<DistributionOrderDetailInfo>>(this, new ApiRequestDialog.ApiCallback<DistributionOrderDetailInfo>() {
            @Override
            public void success(ApiResult<DistributionOrderDetailInfo> result) {
                // result.success separates a reply the server marks as successful from one
                // carrying an error message. In the error case the message is toasted and no view
                // is touched.
                if (result.success) {
                    bindDetail(result.result);
                } else {
                    ToastUtils.showLong(result.message);
                }
            }
        }) {
            @Override
            public Call createCall() {
                // orderID is captured from requestDetail's parameter, the value init read from the
                // intent.
                return ApiClient.get().appNetService().getDistributionOrderDetial(orderID);
            }
        }.show();
    }

    private void bindOrderStatus(DistributionOrderDetailInfo bean) {
        int orderType = bean.getOrderStatus();
        // Maps status codes -1 and 1 through 5 to a status label and a tip. Any other code leaves
        // both views showing their previous text.
        switch (orderType) {
            case -1:
                orderStatus.setText("关闭订单");
                tvOrderTips.setText("期待您的下次光临");
                break;
            case 1:
                orderStatus.setText("代付款");
                tvOrderTips.setText("可以直接付款");
                break;
            case 2:
                orderStatus.setText("待发货");
                tvOrderTips.setText("收货信息已提交，请耐心等待");
                break;
            case 3:
                orderStatus.setText("待收货");
                tvOrderTips.setText("请等待收货");
                break;
            case 4:
                orderStatus.setText("已收货");
                tvOrderTips.setText("期待您的下次光临");
                break;
            case 5:
                orderStatus.setText("售后");
                tvOrderTips.setText("售后流程正在执行，请耐心等待");
                break;
        }
    }

    private void bindDetail(DistributionOrderDetailInfo bean) {
        bindOrderStatus(bean);
        tvLogisticsName.setText("卖家发货物流   " + bean.getDeliveryMode());
        // Keeps the first three characters and everything from index 7 on, putting four asterisks
        // in place of indexes 3 to 6. For example, "13812345678" becomes "138****5678". The phone
        // string must have at least 7 characters for the substrings.
        receiverName.setText(bean.getRecipient() + " " + bean.getRecipientPhone().substring(0, 3) + "****"
                + bean.getRecipientPhone().substring(7, bean.getRecipientPhone().length()));
        // Province name and street address are joined with no separator.
        address.setText(bean.getProviceName() + bean.getRecipientAddress());
        // Each of the four amounts is converted to double, formatted by MoneyFormat.doubleProcess,
        // and inserted into the app_money_mark_plus string resource.
        goodsPrice.setText(getString(R.string.app_money_mark_plus,
                MoneyFormat.doubleProcess(bean.getOrderPrice().doubleValue())));
        discountPrice.setText(getString(R.string.app_money_mark_plus,
                MoneyFormat.doubleProcess(bean.getTotalMemberRemissionPrice().doubleValue())));
        refountPrice.setText(getString(R.string.app_money_mark_plus,
                MoneyFormat.doubleProcess(bean.getBackPrice().doubleValue())));
        totalPrice.setText(getString(R.string.app_money_mark_plus,
                MoneyFormat.doubleProcess(bean.getActualPrice().doubleValue())));
        orderNo.setText(bean.getOrderCode());
        createTime.setText(bean.getCreateTime());
        payTime.setText(bean.getPayTime());
        diliveryTime.setText(bean.getDeliveryTime());
        // %d needs an integral order count, so 2 becomes "x2". The default locale's digits are
        // used.
        goodsCount.setText(String.format("x%d", bean.getOrderNum()));
        // Glide.with(this) ties the avatar request to this activity's lifecycle.
        Glide.with(this).load(bean.getRelUserAvatar())
                .into(shopProfile);
        shopName.setText(bean.getRelShopName());
        adapter = new PicAdapter();
        List<String> list = new ArrayList<>();
        // Null or empty URLs are skipped, so the list holds zero to three images in the order 1,
        // 2, 3.
        if (!TextUtils.isEmpty(bean.getMatImageUrl1())) {
            list.add(bean.getMatImageUrl1());
        }
        if (!TextUtils.isEmpty(bean.getMatImageUrl2())) {
            list.add(bean.getMatImageUrl2());
        }
        if (!TextUtils.isEmpty(bean.getMatImageUrl3())) {
            list.add(bean.getMatImageUrl3());
        }
        adapter.setNewData(list);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Inner, non-static adapter. Each item is an image URL, shown in the iv_pic view of the
     * adapter_pics row layout.
     */
    public class PicAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public PicAdapter() {
            super(R.layout.adapter_pics);
        }

        @Override
        public void convert(BaseViewHolder helper, String item) {
            ImageView imageView = helper.getView(R.id.iv_pic);
            // mContext is the context BaseQuickAdapter holds for loading rows.
            Glide.with(mContext).load(item)
                    .into(imageView);
        }
    }
}
