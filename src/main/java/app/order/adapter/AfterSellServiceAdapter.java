/*
 * Binds each after-sale order to a list row. For every row it sets the visibility flag of the
 * button that opens the express-code screen, and shows a status label, the creation time, a
 * prefixed order number and a brand, item and amount summary. It also fills a nested three-column
 * grid with up to three product images loaded through Glide. Each bind builds a fresh image
 * adapter and click listener, so the only state shared across recycled rows is what convert sets
 * again.
 */
package app.order.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.teldalio.kid.market.app.R;
import com.teldalio.kid.market.app.activity.order.SendExpressCodeActivity;
import com.teldalio.kid.market.app.entity.AfterSellServiceOrderModel;

import java.util.List;

import app.util.MoneyFormat;
import app.util.OrderNumberUtils;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class AfterSellServiceAdapter extends BaseQuickAdapter<AfterSellServiceOrderModel, BaseViewHolder> {

    public AfterSellServiceAdapter() {
        super(R.layout.item_after_sell_service_layout);
    }

    @Override
    public void convert(BaseViewHolder helper, final AfterSellServiceOrderModel model) {
        // The first branch runs only when no delivery code is set and the status is below 3. For
        // example, status 2 with an empty code takes it, while status 3, or any status with a
        // code, takes the else. Setting the flag in both branches keeps a recycled row from
        // carrying over the previous order's state.
        if(TextUtils.isEmpty(model.getDeliverydCode())&&model.getFBackOrderStatus()<3) {
            helper.setGone(R.id.btn_pay_order,true);
        }else{
            helper.setGone(R.id.btn_pay_order,false);
        }

        // Statuses other than 1, 2 and 4 clear the status text, so a recycled row does not
        // keep the previous order's text.
        switch (model.getFBackOrderStatus()) {
            case 1:
                helper.setText(R.id.tv_order_status, "待处理");
                break;
            case 2:
                helper.setText(R.id.tv_order_status, "待退款");
                break;
            case 4:
                helper.setText(R.id.tv_order_status, "已完成");
                break;
            default:
                helper.setText(R.id.tv_order_status, "");
                break;
        }


        helper.setText(R.id.tv_order_create_time, model.getCreateTime());
        // The displayed number is the prefix from OrderNumberUtils followed by the raw back-order
        // code.
        helper.setText(R.id.tv_order_no, OrderNumberUtils.getOrderIdPrefix(model.getFBackOrderCode()) + model.getFBackOrderCode());
        // The total is formatted through MoneyFormat.doubleProcess before it is joined with the
        // brand and item counts.
        helper.setText(R.id.tv_order_amount, "共" + model.getFBrandNum() + "个品牌，" + model.getFMatNum() + "件商品，合计 ¥" + MoneyFormat.doubleProcess(model.getTotalAmount()));

        // Show at most the first three product images
        List<String> urlsRes = model.getProductUrls();
        // A list of five URLs is cut to its first three by subList, which is a view on the model's
        // list. A null list stays null and is handed to the inner adapter as is.
        if (urlsRes != null && urlsRes.size() > 3) {
            urlsRes = urlsRes.subList(0, 3);
        }
        final List<String> urls = urlsRes;
        RecyclerView recyclerView = helper.getView(R.id.recycler_view_img);
        // A new three-column grid is set on each bind, matching the cap of three images so they
        // fit one row.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));

        // Each image cell loads its URL with Glide and shows the default list drawable both while
        // loading and on error.
        BaseQuickAdapter<String, BaseViewHolder> adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_order_list_img, urls) {
            @Override
            public void convert(BaseViewHolder helper1, String item) {
                RoundedImageView iv_goods = helper1.getView(R.id.iv_goods_img);
                RequestOptions options = new RequestOptions();
                options.placeholder(R.drawable.img_default_list)
                        .error(R.drawable.img_default_list);
                Glide.with(mContext)
                        .load(item)
                        .apply(options)
                        .into(iv_goods);
            }
        };
        // The listener captures this row's model, so it is replaced on every bind. It passes the
        // order code, address, phone and name, plus false for the last flag.
        helper.getView(R.id.btn_pay_order).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SendExpressCodeActivity.startIntent(AfterSellServiceAdapter.this.mContext, model.getFBackOrderCode(),model.getFAddress(),model.getPhone(),model.getName(),false);
            }
        });


        recyclerView.setAdapter(adapter);

    }


}
