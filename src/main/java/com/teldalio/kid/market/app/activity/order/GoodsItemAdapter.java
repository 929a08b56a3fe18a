/*
 * Binds one product row inside a brand card, showing a per-color summary, piece count and price
 * that depend on the activity's type. For each mode it walks the product's colors and keeps only
 * those that matter to that mode. For each kept color it appends "colorXcount " to the size text
 * and adds to the piece count and price, then writes the three results to the row. The mode and
 * the Glide load context both come from the activity held by the parent OrderDetailAdapter, so the
 * activity's type must be set before rows bind.
 */
package com.teldalio.kid.market.app.activity.order;

import com.makeramen.roundedimageview.RoundedImageView;
import com.teldalio.kid.market.app.R;
import com.teldalio.kid.market.app.entity.OrderDetailModelNewVersion;

import java.util.List;

import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.Glide;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.util.MoneyFormat;

public class GoodsItemAdapter extends BaseQuickAdapter<OrderDetailModelNewVersion.ProductListBean,BaseViewHolder> {

    /**
     * Parent adapter; only its activity is used, for the mode, string formatting and the Glide
     * context.
     */
    public final OrderDetailAdapter adapter;

    public GoodsItemAdapter(OrderDetailAdapter adapter,int layoutResId, List<OrderDetailModelNewVersion.ProductListBean> data) {
        super(layoutResId, data);
        this.adapter=adapter;
    }

    @Override
    public void convert(BaseViewHolder helper, OrderDetailModelNewVersion.ProductListBean item) {
        // In this library setGone with true makes the view visible, so the status tag shows by
        // default; the waiting-to-ship branch passes false to hide it.
        helper.setGone(R.id.tv_special_status,true);

        helper.setText(R.id.tv_name,item.getTitle());
        helper.setText(R.id.tv_size_code,item.getSizeGroup());
        helper.setText(R.id.tv_mat_code,item.getMatCode());
        List<OrderDetailModelNewVersion.ProductListBean.ColorsBean> colors = item.getColors();

        // Discount mode: only colors with a positive per-piece discount count, and the price
        // column is the summed discount, not the sale price. E.g. red with count 3 and discount
        // 2.5 plus blue with count 2 and discount 0 give size "redX3 ", num "x3" and a price built
        // from 7.5.
        if (adapter.activity.type== OrderStatusDetailDataActivity.TYPE_DISCOUNT){
            helper.setText(R.id.tv_special_status,"优惠");

            StringBuilder sb=new StringBuilder();
            int textCount=0;
            double totalPrice=0;
            for (int i = 0; i < colors.size(); i++) {
                OrderDetailModelNewVersion.ProductListBean.ColorsBean colorsBean = colors.get(i);
                double youhuiPrice = colors.get(i).getYouhuiPrice();
                if (youhuiPrice > 0.00) {
                  // Each entry ends with a space, so the size text keeps a trailing space.
                  sb.append(String.format("%sX%d",colorsBean.getColor(),colorsBean.getCount())+" ");
                  textCount+=colorsBean.getCount();
                  totalPrice+= colorsBean.getCount() * youhuiPrice;
                }

            }
            // The summed double is passed through MoneyFormat.doubleProcess and then into the
            // app_money_mark_plus string resource.
            helper.setText(R.id.tv_price,adapter.activity.getString(R.string.app_money_mark_plus,MoneyFormat.doubleProcess(totalPrice)));
            helper.setText(R.id.tv_size,sb.toString());
            helper.setText(R.id.tv_num,"x"+String.valueOf(textCount));
        }else if (adapter.activity.type== OrderStatusDetailDataActivity.TYPE_REFUND){
            helper.setText(R.id.tv_special_status,"退款");
            StringBuilder sb=new StringBuilder();
            int textCount=0;
            double totalPrice=0;
            for (int i = 0; i < colors.size(); i++) {
                OrderDetailModelNewVersion.ProductListBean.ColorsBean colorsBean = colors.get(i);
                int thCount = colorsBean.getThCount();
                if (thCount > 0) {
                    sb.append(String.format("%sX%d",colorsBean.getColor(),colorsBean.getThCount())+" ");
                    textCount+=colorsBean.getThCount();
                    totalPrice+= thCount * (item.getPrice() - colorsBean.getYouhuiPrice());
                }

            }
            helper.setText(R.id.tv_price,adapter.activity.getString(R.string.app_money_mark_plus,MoneyFormat.doubleProcess(totalPrice)));
            helper.setText(R.id.tv_size,sb.toString());
            helper.setText(R.id.tv_num,"x"+String.valueOf(textCount));


        }else if (adapter.activity.type== OrderStatusDetailDataActivity.TYPE_WAIT_SHIPPING){
            // Waiting-to-ship mode hides the status tag.
            helper.setGone(R.id.tv_special_status,false);
            StringBuilder sb=new StringBuilder();
            int textCount=0;
            double totalPrice=0;
            for (int i = 0; i < colors.size(); i++) {
                OrderDetailModelNewVersion.ProductListBean.ColorsBean colorsBean = colors.get(i);
                // Pieces left to ship = ordered − sent − refunded; only positive remainders are
                // shown, and the footer total also counts only positive ones.
                int sendCount = colorsBean.getCount()-colorsBean.getSendCount()-colorsBean.getThCount();
                if (sendCount > 0) {
                    sb.append(String.format("%sX%d",colorsBean.getColor(),sendCount)+" ");
                    textCount+=sendCount;
                    totalPrice+= sendCount * (item.getPrice() - colorsBean.getYouhuiPrice());
                }

            }
            helper.setText(R.id.tv_price,adapter.activity.getString(R.string.app_money_mark_plus,MoneyFormat.doubleProcess(totalPrice)));
            helper.setText(R.id.tv_size,sb.toString());
            helper.setText(R.id.tv_num,"x"+String.valueOf(textCount));



        }

        // The same drawable serves as placeholder while loading and as the image when the load
        // fails.
        RoundedImageView roundedImageView = helper.getView(R.id.iv_goods_img);
        Glide.with(adapter.activity).load(item.getUrl()).apply(new RequestOptions().placeholder(R.drawable.img_default_list)
                .error(R.drawable.img_default_list)).into(roundedImageView);
    }
}
