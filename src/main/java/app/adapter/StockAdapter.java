/*
 * Binds BrandGroup rows, each holding a nested RecyclerView whose GoodsLineAdapter lists that
 * brand's StockGoodsModel lines. Every outer bind builds a fresh layout manager and inner adapter
 * over group.goodsList, so the inner list always matches the group bound to that row. Taps on an
 * inner line are handled by the listener set here, which opens GoodsDetailActivity with that
 * line's goods id and name.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.teldalio.kid.market.app.R;
import com.teldalio.kid.market.app.activity.goods.GoodsDetailActivity;
import com.teldalio.kid.market.app.entity.StockGoodsModel;

import java.util.List;

import app.util.MoneyFormat;

/**
 * The user's stock grouped by brand: one row per brand, listing a line per goods colour with its
 * stock of each size. Tapping a line opens that goods item.
 */
public class StockAdapter extends BaseQuickAdapter<StockAdapter.BrandGroup, BaseViewHolder> {

    public StockAdapter() {
        super(R.layout.item_stock_brand);
    }

    @Override
    protected void convert(BaseViewHolder holder, BrandGroup group) {
        holder.setText(R.id.tv_brand_name, group.brandName == null ? "" : group.brandName);
        RecyclerView goodsList = holder.getView(R.id.rv_brand_goods);
        // A new layout manager and adapter are set on every bind because the holder may be
        // recycled from another brand, and the old adapter would still show that brand's goods.
        goodsList.setLayoutManager(new LinearLayoutManager(mContext));
        // Nested scrolling is turned off so that scroll gestures move the outer list.
        goodsList.setNestedScrollingEnabled(false);
        GoodsLineAdapter adapter = new GoodsLineAdapter(group.goodsList);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // This adapter parameter shadows the outer one and is the inner GoodsLineAdapter,
                // whose items are StockGoodsModel, so the cast holds.
                StockGoodsModel model = (StockGoodsModel) adapter.getItem(position);
                if (model != null) {
                    GoodsDetailActivity.start(mContext, model.getMatId(), model.getMatName());
                }
            }
        });
        goodsList.setAdapter(adapter);
    }

    /**
     * The goods of one brand, one model per colour.
     */
    public static class BrandGroup {
        /**
         * Shown as the brand title; null shows as empty text.
         */
        public String brandName;
        /**
         * Handed unchanged to a new GoodsLineAdapter on every bind.
         */
        public List<StockGoodsModel> goodsList;
    }

    public static class GoodsLineAdapter extends BaseQuickAdapter<StockGoodsModel, BaseViewHolder> {

        public GoodsLineAdapter(List<StockGoodsModel> data) {
            super(R.layout.item_stock_goods, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, StockGoodsModel model) {
            holder.setText(R.id.tv_goods_name, model.getMatName());
            holder.setText(R.id.tv_goods_code, model.getMatCode());
            // Colour name, two spaces, then the count for that colour: Red with 5 gives "Red  5
            // 件".
            holder.setText(R.id.tv_goods_color, model.getColorName() + "  " + model.getColorNum() + " 件");
            holder.setText(R.id.tv_goods_price, mContext.getString(R.string.app_money_mark_plus, MoneyFormat.doubleProcess(model.getPrice())));
            // Each size with its stock, e.g. "90: 2   100: 3".
            StringBuilder sizes = new StringBuilder();
            // A null size list leaves the sizes text empty.
            if (model.getMeasureList() != null) {
                for (StockGoodsModel.MeasureListBean measure : model.getMeasureList()) {
                    // The separator goes before every entry but the first, so the text has no
                    // trailing gap.
                    if (sizes.length() > 0) {
                        sizes.append("   ");
                    }
                    sizes.append(measure.getFMeasureTypeValue()).append(": ").append(measure.getFNum());
                }
            }
            holder.setText(R.id.tv_goods_sizes, sizes.toString());
            ImageView image = holder.getView(R.id.iv_goods_img);
            // The default list drawable serves both while loading and when the url fails.
            Glide.with(mContext).load(model.getUrl())
                    .apply(new RequestOptions().placeholder(R.drawable.img_default_list).error(R.drawable.img_default_list))
                    .into(image);
        }
    }
}
