/*
 * Shows a read-only after-sale order detail grouped by brand. Each brand row holds a vertical list
 * of goods. Each goods row shows name, code, color, discounted price, image, total count and a
 * flexbox grid of sizes. Every bind builds new goods and size adapters from the brand item's
 * lists. The only change made to data is that each goods bind sorts that goods' size list in
 * place.
 */
package app.order.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.teldalio.kid.market.app.R;
import com.teldalio.kid.market.app.entity.AfterSellServiceOrderDetailModel;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import app.cart.decoration.LeftRightBottomSpaceDecoration;
import app.util.DpUtils;
import app.util.MoneyFormat;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class SureOrderDetailAdapter extends BaseQuickAdapter<SureOrderDetailAdapter.OrderDetailBrandItem, BaseViewHolder> {

    public SureOrderDetailAdapter() {
        super(R.layout.item_sure_order_detail_info);
    }

    /**
     * One brand row: the brand name and the goods listed under it.
     */
    public static class OrderDetailBrandItem {
        public String brandName;
        public List<AfterSellServiceOrderDetailModel.ProListBean> proList;
    }

    @Override
    public void convert(BaseViewHolder helper, OrderDetailBrandItem item) {
        helper.setText(R.id.tv_brand, item.brandName);

        RecyclerView mRecyclerView = helper.getView(R.id.recycler_view);
        final List<AfterSellServiceOrderDetailModel.ProListBean> model = item.proList;
        // The goods adapter is rebuilt on every brand bind over that brand's proList.
        BaseQuickAdapter<AfterSellServiceOrderDetailModel.ProListBean, BaseViewHolder> mAdapter = new BaseQuickAdapter<AfterSellServiceOrderDetailModel.ProListBean, BaseViewHolder>(R.layout.item_all_order_goods_new_version, model) {
            @Override
            public void convert(BaseViewHolder goodsHelper, AfterSellServiceOrderDetailModel.ProListBean goodsItem) {
                goodsHelper.setText(R.id.tv_name, goodsItem.getMatName());
                goodsHelper.setText(R.id.cb_item_checkbox, goodsItem.getMatCode());
                // The price shown is the unit price minus the discount. For example, 80.0 and 10.0
                // give 70.0 before formatting.
                goodsHelper.setText(R.id.tv_item_price, mContext.getString(R.string.app_money_mark_plus,
                        MoneyFormat.doubleProcess(goodsItem.getPrice() - goodsItem.getYouhuiPrice())));
                ImageView iv_goods = goodsHelper.getView(R.id.iv_goods_img);
                goodsHelper.setText(R.id.tv_goods_color, goodsItem.getColorName());
                // When the URL is empty, no image load is started.
                if (!TextUtils.isEmpty(goodsItem.getUrl())) {
                    RequestOptions options = new RequestOptions();
                    options.placeholder(R.drawable.img_default_list)
                            .error(R.drawable.img_default_list);
                    Glide.with(mContext)
                            .load(goodsItem.getUrl())
                            .apply(options)
                            .into(iv_goods);
                }

                final List<AfterSellServiceOrderDetailModel.ProListBean.MeasureListBean> measureList = goodsItem.getMeasureList();

                // Sorts sizes in ascending order of their type value parsed as an int. For
                // example, values 130, 110 and 120 become 110, 120 and 130. The sort changes the
                // model's own list, so the order stays after binding. A value that is not an
                // integer makes parseInt throw NumberFormatException.
                Collections.sort(measureList, new Comparator<AfterSellServiceOrderDetailModel.ProListBean.MeasureListBean>() {
                    @Override
                    public int compare(AfterSellServiceOrderDetailModel.ProListBean.MeasureListBean o1,
                                       AfterSellServiceOrderDetailModel.ProListBean.MeasureListBean o2) {
                        String type1 = o1.getFmeasuretypevalue();
                        String type2 = o2.getFmeasuretypevalue();
                        return Integer.parseInt(type1) - Integer.parseInt(type2);
                    }
                });

                // The total is the sum of all size counts. For example, counts of 4 and 2 show 6
                // followed by the unit text.
                int totalCount = 0;
                for (int i = 0; i < measureList.size(); i++) {
                    totalCount += measureList.get(i).getFnum();
                }
                String totalCountStr = String.format("%d件", totalCount);
                goodsHelper.setText(R.id.tv_cart_num, totalCountStr);
                // Lays sizes out in rows, with SPACE_BETWEEN spreading each line's cells across
                // the width.
                FlexboxLayoutManager manager = new FlexboxLayoutManager(mContext);
                manager.setFlexDirection(FlexDirection.ROW);
                manager.setJustifyContent(JustifyContent.SPACE_BETWEEN);

                // The size adapter below wraps the list just sorted, so its cells follow ascending
                // size order.
                RecyclerView recyclerViewSize = goodsHelper.getView(R.id.recycler_view_size);
                recyclerViewSize.setLayoutManager(manager);
                //获得适配器
                BaseQuickAdapter<AfterSellServiceOrderDetailModel.ProListBean.MeasureListBean, BaseViewHolder> mAdapterSize = new
                        BaseQuickAdapter<AfterSellServiceOrderDetailModel.ProListBean.MeasureListBean, BaseViewHolder>(R.layout.item_shopping_cart_child_size_vertical_new_version, measureList) {
                            @Override
                            public void convert(BaseViewHolder helper, AfterSellServiceOrderDetailModel.ProListBean.MeasureListBean measureItem) {
                                helper.setText(R.id.tv_size_title, measureItem.getFmeasuretypevalue());
                                helper.setText(R.id.tv_size_count, String.valueOf(measureItem.getFnum()));
                            }
                        };
                //设置适配器

                recyclerViewSize.setAdapter(mAdapterSize);

            }
        };
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Checking the decoration count stops a recycled view from stacking one more 5dp spacing
        // on each bind.
        if (mRecyclerView.getItemDecorationCount() == 0) {
            mRecyclerView.addItemDecoration(new LeftRightBottomSpaceDecoration(DpUtils.dipToPixel(mContext, 5.0F)));
        }

        // The adapter is attached after the layout manager and decoration are in place.
        mRecyclerView.setAdapter(mAdapter);

    }


}
