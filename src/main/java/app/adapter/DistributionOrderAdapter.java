/*
 * Shows distribution orders as rows: the buyer's avatar and nickname, a status label picked from
 * the numeric order status, a nested list of goods pictures, and the serial, total, creation time
 * and estimated income. Each row's nested RecyclerView gets one PicAdapter the first time the row
 * is bound and keeps it, and later binds only swap its data. Tapping the detail text opens
 * DistributionDetailActivity with the order id parsed as an int.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.teldalio.kid.market.app.R;
import com.teldalio.kid.market.app.activity.shop.DistributionDetailActivity;
import com.teldalio.kid.market.app.entity.IDistributionOrder;

import app.cart.decoration.TopRightBottomSpaceDecoration;
import app.util.DpUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

// 分销订单adapter
public class DistributionOrderAdapter extends BaseQuickAdapter<IDistributionOrder, BaseViewHolder> {
    public DistributionOrderAdapter() {
        super(R.layout.adapter_distribution_layout);
    }

    @Override
    public void convert(BaseViewHolder helper, IDistributionOrder order) {
        ImageView ivUserProfile = helper.getView(R.id.iv_user_profile);
        TextView tvUserNickname = helper.getView(R.id.tv_user_nickname);
        TextView tvOrderStatus = helper.getView(R.id.tv_order_status);
        RecyclerView rvGoodsPics = helper.getView(R.id.rv_goods_pics);
        TextView tvOrderDetail = helper.getView(R.id.tv_order_detail);
        TextView tvOrderSerial = helper.getView(R.id.tv_order_serial);
        TextView tvOrderTotalAmount = helper.getView(R.id.tv_order_total_amount);
        TextView tvOrderCreateTime = helper.getView(R.id.tv_order_create_time);
        TextView tvOrderIncomeAmount = helper.getView(R.id.tv_order_income_amount);
        Glide.with(mContext)
                .load(order.getVipProfile())
                .into(ivUserProfile);
        tvUserNickname.setText(order.getVipName());
        // Statuses -1 and 1 to 5 map to fixed labels. Any other value falls into the empty
        // default, so the label keeps whatever text the recycled row showed last.
        switch (order.getOrderStatus()) {
            case -1:
                tvOrderStatus.setText("关闭订单");
                break;
            case 1:
                tvOrderStatus.setText("代付款");
                break;
            case 2:
                tvOrderStatus.setText("待发货");
                break;
            case 3:
                tvOrderStatus.setText("待收货");
                break;
            case 4:
                tvOrderStatus.setText("已收货");
                break;
            case 5:
                tvOrderStatus.setText("售后");
                break;
            default:
                break;
        }
        PicAdapter adapter;
        // The adapter and the 5dp spacing decoration are attached only the first time this row
        // view is bound. Adding the decoration on every bind would stack one more set of offsets
        // each time the view is recycled.
        if (rvGoodsPics.getAdapter() == null) {
            adapter = new PicAdapter();
            rvGoodsPics.setAdapter(adapter);
            rvGoodsPics.addItemDecoration(new TopRightBottomSpaceDecoration(DpUtils.dipToPixel(mContext, 5f)));
        } else {
            adapter = (PicAdapter) rvGoodsPics.getAdapter();
        }
        // setNewData replaces the nested list's items, so a recycled row shows this order's
        // pictures and not the previous order's.
        adapter.setNewData(order.getOrderGoodsPics());

        tvOrderDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getOrderId must hold a decimal integer string such as "1024". Any other text
                // makes parseInt throw NumberFormatException when the detail text is tapped.
                DistributionDetailActivity.start(mContext, Integer.parseInt(order.getOrderId()));
            }
        });
        tvOrderSerial.setText(String.format("订单号：%s", order.getOrderSerial()));
        // %.2f rounds to two decimals, so a total of 12.5 shows as 订单总额：￥12.50. The income line
        // below is formatted the same way.
        tvOrderTotalAmount.setText(String.format("订单总额：￥%.2f", order.getOrderTotalAmount()));
        tvOrderCreateTime.setText(String.format("创建时间：%s", order.getOrderCreateTime()));
        tvOrderIncomeAmount.setText(String.format("预估收入：￥%.2f", order.getIncomeAmount()));
    }

    /**
     * Inner, non-static class, so it uses the outer adapter's context field mContext to load images.
     */
    public class PicAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        public PicAdapter() {
            super(R.layout.adapter_pics);
        }

        @Override
        public void convert(BaseViewHolder helper, String item) {
            ImageView ivPic = helper.getView(R.id.iv_pic);
            Glide.with(mContext)
                    .load(item)
                    .into(ivPic);
        }
    }
}
