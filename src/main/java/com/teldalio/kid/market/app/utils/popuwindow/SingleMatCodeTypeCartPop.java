/*
 * Shows one goods item in a bottom sheet and lets the buyer set a count per colour and size. On
 * creation it resets the goods' selected total, appends fresh zero-count colour rows to the shared
 * items list and hands that same list to ColorAdapter. Each colour row builds its own SizeAdapter
 * over its size list, so plus and minus write straight into the rows the caller holds. Every
 * change rewrites the total line and the goods' selected total. The mode picks the button labels,
 * and stock or pre-sale state then overrides them.
 */
package com.teldalio.kid.market.app.utils.popuwindow;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lxj.xpopup.core.BottomPopupView;
import com.teldalio.kid.market.app.R;
import com.teldalio.kid.market.app.entity.AddCartModelNewVersion;
import com.teldalio.kid.market.app.entity.GoodsColorModel;
import com.teldalio.kid.market.app.entity.GoodsMeasuresModel;
import com.teldalio.kid.market.app.entity.GoodsModel;
import com.teldalio.kid.market.app.entity.SingleMatCodeTypePopCartModel;

import java.util.ArrayList;
import java.util.List;

import app.util.MoneyFormat;
import app.util.SpannableUtils;

/**
 * Bottom sheet for single-code goods: unlike CartPop, whose rows count whole size runs, every
 * colour row here counts each size on its own. The rows are appended to the caller's list, which
 * its click listener reads to build the cart or order request.
 */
public class SingleMatCodeTypeCartPop extends BottomPopupView {

    /**
     * Values for the constructor's mode argument; any value other than MODE_SETTLE or MODE_CONFIRM
     * behaves like MODE_ADD_CART.
     */
    public static final int MODE_SETTLE = 1;
    public static final int MODE_ADD_CART = 2;
    public static final int MODE_CONFIRM = 3;

    public Context context;
    /**
     * A final reference to the caller's list: the popup never replaces it, it only adds rows and
     * edits their counts.
     */
    public final List<SingleMatCodeTypePopCartModel> items;
    public View.OnClickListener clickListener;
    public GoodsModel goods;
    public int mode;

    public SingleMatCodeTypeCartPop(Context context, View.OnClickListener listener, GoodsModel goodsModel, List<SingleMatCodeTypePopCartModel> items, int mode) {
        super(context);
        this.context = context;
        this.clickListener = listener;
        this.goods = goodsModel;
        this.items = items;
        this.mode = mode;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_cart;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // setupViews runs here because its findViewById calls need the layout, which is in place
        // after super.onCreate().
        setupViews(clickListener);
    }

    private void setupViews(View.OnClickListener listener) {
        // The goods' selected total starts at 0 each time the popup is created, and
        // updateTotalText keeps it in step afterwards.
        goods.setSelectedTotalNum("0");
        final ImageView goodsImage = findViewById(R.id.iv_goods_img);
        loadImage(context, goods.getfHomePicUrl(), goodsImage);
        ((TextView) findViewById(R.id.tv_goods_name)).setText(goods.getFMatName());
        ((TextView) findViewById(R.id.tv_xinghao)).setText(goods.getFMatCode());
        ((TextView) findViewById(R.id.tv_rest_product_count)).setText("库存" + goods.getfStock() + goods.getfUnit());
        ((TextView) findViewById(R.id.tv_price)).setText(SpannableUtils.getSpannable(context,
                context.getString(R.string.app_money_mark_plus, MoneyFormat.doubleProcess(goods.getFPrice())), 12));
        final TextView total = findViewById(R.id.tv_total_num);

        // Rows are appended, not set: rows already in the caller's list stay, the new zero rows
        // follow them, and all of them count towards the total.
        items.addAll(buildColorRows(goods));
        updateTotalText(total);

        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // isOrderable is read once here; a later change of stock does not change whether the rows
        // can be edited.
        ColorAdapter adapter = new ColorAdapter(items, isOrderable(goods), new OnCountChangeListener() {
            @Override
            public void onCountChange(SingleMatCodeTypePopCartModel row) {
                updateTotalText(total);
                // The header picture follows the colour changed last.
                loadImage(context, row.getfUrl(), goodsImage);
            }
        });
        recyclerView.setAdapter(adapter);

        final LinearLayout llAddOrder = findViewById(R.id.ll_add_order);
        final TextView buy = findViewById(R.id.tv_buy);
        // The add-to-cart area calls the caller's listener directly, without the buy button's
        // stock check; it is hidden whenever the goods cannot be ordered.
        llAddOrder.setOnClickListener(listener);
        buy.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isOrderable(goods)) {
                    listener.onClick(view);
                } else {
                    ToastUtils.showLong("该商品已售罄");
                }
            }
        });
        // Settle and confirm modes keep only the buy button, relabelled; add-cart mode shows both
        // and keeps the layout's buy label.
        if (mode == MODE_SETTLE) {
            llAddOrder.setVisibility(View.GONE);
            buy.setText("结算");
        } else if (mode == MODE_CONFIRM) {
            llAddOrder.setVisibility(View.GONE);
            buy.setText("确定");
        } else {
            llAddOrder.setVisibility(View.VISIBLE);
        }
        // Visibility and background are reset before the stock check so that the gray sold-out
        // background is applied last.
        buy.setVisibility(View.VISIBLE);
        buy.setBackgroundResource(R.drawable.btn_bg_common_22);
        // Stock state overrides the mode label; pre-sale goods can be ordered without stock.
        if (goods.getfIsPreSale() == 1) {
            llAddOrder.setVisibility(View.GONE);
            buy.setText("预售");
        } else if (!isOrderable(goods)) {
            llAddOrder.setVisibility(View.GONE);
            buy.setText("售罄");
            buy.setBackgroundResource(R.drawable.btn_bg_common_22_gray);
        }
    }

    /**
     * Pieces and amount over all sizes of all colours, e.g. 2 of size 90 and 3 of size 100 at 25.0
     * give "5 件   ¥ 125.00元".
     */
    private void updateTotalText(TextView total) {
        // Summed afresh over every row on each change rather than adjusted by the step, so it
        // cannot drift from the rows.
        int num = 0;
        for (SingleMatCodeTypePopCartModel row : items) {
            num += totalOf(row);
        }
        goods.setSelectedTotalNum(String.valueOf(num));
        // The amount is the count times the goods' single price; colour and size do not change the
        // price here.
        total.setText(num + " 件   ¥ " + MoneyFormat.doubleProcess(num * goods.getFPrice()) + "元");
    }

    /**
     * One row per colour of the goods, each listing every size with a count of 0.
     */
    public static List<SingleMatCodeTypePopCartModel> buildColorRows(GoodsModel goods) {
        List<SingleMatCodeTypePopCartModel> rows = new ArrayList<>();
        // Rows are colours by sizes: 2 colours and 3 sizes give 2 rows of 3 counts each.
        List<GoodsColorModel> colors = goods.getColors();
        List<GoodsMeasuresModel> measures = goods.getMeasures();
        // No colours gives no rows; no sizes gives colour rows with empty size lists, which total
        // 0 and offer nothing to tap.
        if (colors == null) {
            return rows;
        }
        for (GoodsColorModel color : colors) {
            SingleMatCodeTypePopCartModel row = new SingleMatCodeTypePopCartModel();
            row.setfMatID(goods.getFMatID());
            row.setfMatColorID(color.getFMatColorID());
            row.setfColorTypeID(color.getFColorTypeID());
            row.setfColorTypeValue(color.getFColorTypeValue());
            row.setfUrl(color.getfUrl());
            row.setSelected(false);
            // Each row gets its own new size objects, so a count set on one colour never shows on
            // another.
            List<AddCartModelNewVersion.MeasureCountDetailBean> sizes = new ArrayList<>();
            if (measures != null) {
                for (GoodsMeasuresModel measure : measures) {
                    AddCartModelNewVersion.MeasureCountDetailBean size = new AddCartModelNewVersion.MeasureCountDetailBean();
                    size.setfMeasureDetailID(measure.getFMeasureDetailID());
                    size.setfMeasureID(measure.getFMeasureID());
                    size.setfMeasureTypeID(measure.getFMeasureTypeID());
                    size.setfMeasureTypeValue(measure.getFMeasureTypeValue());
                    size.setfSeq(measure.getFSeq());
                    size.setfNum(0);
                    sizes.add(size);
                }
            }
            row.setDetailBeans(sizes);
            rows.add(row);
        }
        return rows;
    }

    /**
     * A null size list counts as 0.
     */
    public static int totalOf(SingleMatCodeTypePopCartModel row) {
        int num = 0;
        if (row.getDetailBeans() != null) {
            for (AddCartModelNewVersion.MeasureCountDetailBean size : row.getDetailBeans()) {
                num += size.getfNum();
            }
        }
        return num;
    }

    /**
     * Counts can be changed only for goods in stock or on pre-sale; a stock that is not a number
     * counts as none.
     */
    public static boolean isOrderable(GoodsModel goods) {
        if (goods.getfIsPreSale() == 1) {
            return true;
        }
        try {
            // parseInt throws on null, blank or decimal text such as "3.0", and all of these count
            // as out of stock.
            return Integer.parseInt(goods.getfStock()) > 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public static void loadImage(Context context, String url, ImageView view) {
        // Empty and null urls both become "", so they are handled the same way.
        Glide.with(context).load(TextUtils.isEmpty(url) ? "" : url)
                .apply(new RequestOptions().placeholder(R.drawable.img_default_list).error(R.drawable.img_default_list))
                .into(view);
    }

    public interface OnCountChangeListener {
        /**
         * Called after every plus or minus on an editable row, with the colour row that changed.
         */
        void onCountChange(SingleMatCodeTypePopCartModel row);
    }

    /**
     * One row per colour with its own list of sizes; plus and minus change one size of that colour.
     */
    public static class ColorAdapter extends BaseQuickAdapter<SingleMatCodeTypePopCartModel, BaseViewHolder> {

        /**
         * When false, taps on plus and minus are ignored; the buttons still show.
         */
        public final boolean editable;
        public final OnCountChangeListener countChangeListener;

        public ColorAdapter(List<SingleMatCodeTypePopCartModel> data, boolean editable, OnCountChangeListener listener) {
            super(R.layout.item_single_code_color, data);
            this.editable = editable;
            this.countChangeListener = listener;
        }

        @Override
        protected void convert(BaseViewHolder helper, final SingleMatCodeTypePopCartModel row) {
            helper.setText(R.id.tv_color_name, row.getfColorTypeValue());
            // Shows the colour's own sum over its sizes, e.g. 2 + 0 + 3 gives "5 件".
            helper.setText(R.id.tv_color_total, totalOf(row) + " 件");
            loadImage(mContext, row.getfUrl(), helper.getView(R.id.iv_color_img));
            RecyclerView sizeList = helper.getView(R.id.rv_color_sizes);
            // A fresh layout manager and size adapter are made at each bind, since a row view may
            // be reused for a different colour.
            sizeList.setLayoutManager(new LinearLayoutManager(mContext));
            sizeList.setNestedScrollingEnabled(false);
            // The row position is taken at bind time and used to refresh this colour's total after
            // a size changes.
            final int rowPosition = helper.getAdapterPosition();
            SizeAdapter sizeAdapter = new SizeAdapter(row.getDetailBeans());
            sizeAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    if (!editable) {
                        return;
                    }
                    // getItem returns null for a position outside the list, which the next check
                    // skips.
                    AddCartModelNewVersion.MeasureCountDetailBean size = (AddCartModelNewVersion.MeasureCountDetailBean) adapter.getItem(position);
                    if (size == null) {
                        return;
                    }
                    if (view.getId() == R.id.iv_add) {
                        size.setfNum(size.getfNum() + 1);
                    } else if (view.getId() == R.id.iv_jian) {
                        // Minus stops at zero.
                        size.setfNum(Math.max(size.getfNum() - 1, 0));
                    }
                    // A colour is selected while any of its sizes has a count.
                    row.setSelected(totalOf(row) > 0);
                    // The size cell shows the new count, and the colour row shows its new sum.
                    adapter.notifyItemChanged(position);
                    notifyItemChanged(rowPosition);
                    if (countChangeListener != null) {
                        // The popup's listener then rebuilds the total line and the header image.
                        countChangeListener.onCountChange(row);
                    }
                }
            });
            sizeList.setAdapter(sizeAdapter);
        }
    }

    public static class SizeAdapter extends BaseQuickAdapter<AddCartModelNewVersion.MeasureCountDetailBean, BaseViewHolder> {

        public SizeAdapter(List<AddCartModelNewVersion.MeasureCountDetailBean> data) {
            super(R.layout.item_single_code_size, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, AddCartModelNewVersion.MeasureCountDetailBean size) {
            helper.setText(R.id.tv_size_name, size.getfMeasureTypeValue());
            helper.setText(R.id.tv_size_num, String.valueOf(size.getfNum()));
            // Registering both buttons routes their taps to the item-child click listener set in
            // ColorAdapter.
            helper.addOnClickListener(R.id.iv_add, R.id.iv_jian);
        }
    }
}
