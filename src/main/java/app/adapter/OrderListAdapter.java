/*
 * Binds an order summary row with these parts: the order number with a prefix derived from the
 * order code, the recipient in the status slot, a brand, item and price summary, the creation
 * time, and a three-column grid of at most three product images. Each bind builds a new
 * GridLayoutManager and a new anonymous image adapter for the nested RecyclerView, so nothing from
 * the recycled row's previous order carries over.
 */
package app.adapter;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.teldalio.kid.market.app.R;
import com.teldalio.kid.market.app.entity.OrderListModelNewVersion;

import java.util.List;

import app.util.MoneyFormat;
import app.util.OrderNumberUtils;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Binds one order row. The base class BaseQuickAdapter takes the row layout and calls convert once per bound item.
 */
public class OrderListAdapter extends BaseQuickAdapter<OrderListModelNewVersion,BaseViewHolder> {
    public OrderListAdapter() {
        super(R.layout.adapter_sub_ordinate_item);
    }

    @Override
    public void convert(BaseViewHolder holder, OrderListModelNewVersion orderListModelNewVersion) {
        // OrderNumberUtils chooses the prefix from the order code itself, and the code is then
        // inserted after it through %s.
        holder.setText(R.id.tv_order_no,String.format(OrderNumberUtils.getOrderIdPrefix(orderListModelNewVersion.getFOrderCode())+"%s",orderListModelNewVersion.getFOrderCode()));
        holder.setText(R.id.tv_order_status,orderListModelNewVersion.getFRecipient());
        // For example, 2 brands and 5 items give 共2个品牌，5件商品，合计 ¥ followed by the price as
        // formatted by MoneyFormat.doubleProcess.
        holder.setText(R.id.tv_order_amount,"共"+orderListModelNewVersion.getFBrandNum()+"个品牌，"+orderListModelNewVersion.getTotalCount()+"件商品，合计 ¥" + MoneyFormat.doubleProcess(orderListModelNewVersion.getActualPrice()));
        holder.setText(R.id.tv_order_create_time,orderListModelNewVersion.getfCreateTime());
        List<String> productUrls = orderListModelNewVersion.getProductUrls();
        // More than three URLs are cut to the first three. subList returns a view backed by the
        // original list, not a copy. A null list skips the cut and is passed to the image adapter
        // as it is.
        if (productUrls != null && productUrls.size() > 3) {
            productUrls = productUrls.subList(0, 3);
        }

        RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.recycler_view_img);
        // Three columns match the cap above, so the images fill at most one row.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext,3));
        recyclerView.setAdapter(new BaseQuickAdapter<String,BaseViewHolder>(R.layout.item_order_list_img,productUrls) {
            @Override
            public void convert(BaseViewHolder holder, String s) {
                RoundedImageView ivGoodsImg = (RoundedImageView) holder.getView(R.id.iv_goods_img);
                Glide.with(mContext)
                        .load(s)
                        .apply(new RequestOptions().placeholder(R.drawable.img_default_list).error(R.drawable.img_default_list))
                        .into(ivGoodsImg);
            }
        });
    }

}
