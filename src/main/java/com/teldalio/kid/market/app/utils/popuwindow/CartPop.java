/*
 * Bottom popup for choosing quantities of one goods item per color. setupViews runs from onCreate:
 * it fills the header from the GoodsModel, appends one PopCartModel2 per color to the shared items
 * list and hands that list to CartItemAdapter. Plus/minus clicks handled here, and typed
 * quantities handled by QuantityWatcher, both change a row's count and selection and then call
 * updateTotalText, which recomputes the selected piece count and price. The mode, stock and
 * presale flag decide which bottom buttons show and whether buy forwards to the caller's listener.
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

import com.lxj.xpopup.core.BottomPopupView;
import com.teldalio.kid.market.app.R;
import com.teldalio.kid.market.app.entity.GoodsColorModel;
import com.teldalio.kid.market.app.entity.GoodsMeasuresModel;
import com.teldalio.kid.market.app.entity.GoodsModel;
import com.teldalio.kid.market.app.entity.PopCartModel2;

import java.util.List;

import com.blankj.utilcode.util.ToastUtils;

import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.Glide;

import com.chad.library.adapter.base.BaseQuickAdapter;

import app.util.SpannableUtils;
import app.util.MoneyFormat;

public class CartPop extends BottomPopupView {

    public Context context;
    /**
     * The same list object the adapter displays. Rows are appended to it, so any entries the
     * caller passed in stay as extra rows.
     */
    public final List<PopCartModel2> items;
    public View.OnClickListener clickListener;
    public GoodsModel goods;
    /**
     * Starting count for each new row, and the value a cleared or non-positive typed quantity
     * falls back to; nothing shown changes it from 0.
     */
    public int defaultNum = 0;
    /**
     * Holds one of the MODE_ constants. Any value other than MODE_SETTLE or MODE_CONFIRM,
     * including MODE_ADD_CART, gets the default button layout.
     */
    public int mode;

    public static final int MODE_SETTLE = 1;
    public static final int MODE_ADD_CART = 2;
    public static final int MODE_CONFIRM = 3;

    public CartPop(Context context, View.OnClickListener listener, GoodsModel goodsModel, List<PopCartModel2> items, int m) {
        super(context);
        this.context = context;
        this.goods = goodsModel;
        this.clickListener = listener;
        this.mode = m;
        this.items = items;
    }

    // Accessors used by the list adapter and its listeners
    public static GoodsModel getGoods(CartPop pop) {
        return pop.goods;
    }

    public static int getDefaultNum(CartPop pop) {
        return pop.defaultNum;
    }

    public static void refreshTotal(CartPop pop, TextView total) {
        pop.updateTotalText(total);
    }

    public static Context getPopContext(CartPop pop) {
        return pop.context;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // The views exist only after super.onCreate has inflated the layout, so setup must come
        // after it.
        setupViews(clickListener);
    }


    @Override
    public int getImplLayoutId() {
        return R.layout.pop_cart;
    }




    private void setupViews(View.OnClickListener listener) {
        final RecyclerView recyclerView = findViewById(R.id.recycler_view);
        final ImageView goodsImage = findViewById(R.id.iv_goods_img);
        // Resets the stored selection count before the first total is computed.
        goods.setSelectedTotalNum("0");


        // The header prefers the home picture URL, then the first entry of the picture list, then
        // an empty path.
        String url = goods.getfHomePicUrl();
        if (TextUtils.isEmpty(url)) {
            String path = "";
            List<String> pics = goods.getPics();
            if (pics != null && pics.size() > 0) {
                path = pics.get(0);
            }
            Glide.with(context).load(path).apply(new RequestOptions().placeholder(R.drawable.img_default_list).error(R.drawable.img_default_list)).into(goodsImage);
        } else {
            Glide.with(getContext()).load(url).apply(new RequestOptions().placeholder(R.drawable.img_default_list).error(R.drawable.img_default_list)).into(goodsImage);
        }

        TextView goodsName = findViewById(R.id.tv_goods_name);
        goodsName.setText(goods.getFMatName());

        TextView tv_xinghao = findViewById(R.id.tv_xinghao);
        tv_xinghao.setText(goods.getFMatCode());

        TextView tv_rest_product_count = findViewById(R.id.tv_rest_product_count);
        tv_rest_product_count.setText("库存" + goods.getfStock()  + goods.getfUnit());

        TextView tv_price = findViewById(R.id.tv_price);
        tv_price.setText(SpannableUtils.getSpannable(context, context.getString(R.string.app_money_mark_plus, MoneyFormat.doubleProcess(goods.getFPrice())),12));

        final TextView total = findViewById(R.id.tv_total_num);
        // Every row is still unselected here, so the first total reads 0 pieces and a zero price.
        updateTotalText(total);

        List<GoodsColorModel> colors = goods.getColors();
        List<GoodsMeasuresModel> measures = goods.getMeasures();

        // One row per color, and each row covers the whole measure list rather than a single size.
        if (colors != null && colors.size() > 0) {
            for (GoodsColorModel technologyModel : colors) {
                PopCartModel2 cartModel = new PopCartModel2();
                cartModel.setfColorTypeValue(technologyModel.getFColorTypeValue());
                cartModel.setfMatColorID(technologyModel.getFMatColorID());
                cartModel.setfUrl(technologyModel.getfUrl());
                cartModel.setSelected(false);
                cartModel.setfSeq(technologyModel.getFSeq());

                // The size label joins the first and last measure with a dash, and fMeasureSize
                // records how many sizes one unit of the row holds. For example, sizes 90, 100 and
                // 110 give "90-110" and 3. Without measures, neither value is set here.
                if (measures != null && measures.size() > 0) {
                    GoodsMeasuresModel fristMeasure = measures.get(0);
                    GoodsMeasuresModel lastMeasure = measures.get(measures.size()-1);
                    cartModel.setfMeasureName(fristMeasure.getFMeasureTypeValue() + "-" + lastMeasure.getFMeasureTypeValue());
                    cartModel.setfMeasureSize(measures.size());
                }

                cartModel.setTotalNum(defaultNum);
                items.add(cartModel);
            }
        }

         recyclerView.setLayoutManager(new LinearLayoutManager(context));
        final CartItemAdapter adapter = new CartItemAdapter(this, R.layout.pop_cart_item, items, goodsImage, total);

        // Only reached for rows whose buttons got listeners in CartItemAdapter.convert. convert
        // skips them when stock is 0 or less and the goods are not on presale.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (Integer.parseInt(goods.getfStock()) > 0 || goods.getfIsPreSale()==1) {
                    PopCartModel2 entity = (PopCartModel2) adapter.getItem(position);
                    if (entity != null) {
                        if (view.getId() == R.id.iv_add) {

                            entity.setTotalNum(entity.getTotalNum() + 1);

                        } else if (view.getId() == R.id.iv_jian) {
                            // Minus clamps at 0: a count of 0 becomes -1 and is reset to 0. A row
                            // is selected exactly when its count is above zero.
                            entity.setTotalNum(entity.getTotalNum() - 1);
                            if (entity.getTotalNum() < 0) {
                                entity.setTotalNum(0);
                            }
                        }
                        if (entity.getTotalNum() == 0) {
                            entity.setSelected(false);
                        } else {
                            entity.setSelected(true);
                        }
                        // Rebinding every row rewrites each quantity field from the model, and the
                        // adapter removes the old watchers first.
                        adapter.notifyDataSetChanged();
                        refreshTotal(CartPop.this, total);

                        // The header image switches to the clicked color's picture.
                        Glide.with(getPopContext(CartPop.this)).load(entity.getfUrl()).apply(new RequestOptions().placeholder(R.drawable.img_default_list).error(R.drawable.img_default_list)).into(goodsImage);
                    }
                }

            }
        });
        recyclerView.setAdapter(adapter);
        final LinearLayout ll_add_order = findViewById(R.id.ll_add_order);//加入购物车
        final TextView buy = findViewById(R.id.tv_buy);

        buy.setFocusable(true);
        buy.requestFocus();
        // The add-to-cart row forwards clicks to the caller without the stock check that the buy
        // button does.
        ll_add_order.setOnClickListener(listener);
        buy.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Buy forwards only when stock is above 0 or the goods are on presale. Stock
                    // that fails to parse shows the same sold-out toast as zero stock.
                    if (Integer.parseInt(goods.getfStock()) > 0|| goods.getfIsPreSale()==1) {
                        listener.onClick(view);
                    }else {
                        ToastUtils.showLong("该商品已售罄");
                    }
                }catch (Exception e){
                    ToastUtils.showLong("该商品已售罄");
                }
            }
        });
        // Settle and confirm hide add-to-cart and relabel buy; other modes show both buttons.
        if(mode==MODE_SETTLE){
            ll_add_order.setVisibility(View.GONE);
            buy.setVisibility(View.VISIBLE);
            buy.setText("结算");
            buy.setBackgroundResource(R.drawable.btn_bg_common_22);
        }else if(mode==MODE_CONFIRM){
            ll_add_order.setVisibility(View.GONE);
            buy.setVisibility(View.VISIBLE);
            buy.setText("确定");
            buy.setBackgroundResource(R.drawable.btn_bg_common_22);
        }else{
            ll_add_order.setVisibility(View.VISIBLE);
            buy.setVisibility(View.VISIBLE);
            buy.setBackgroundResource(R.drawable.btn_bg_common_22);
        }

        // Stock and presale override the mode layout. Presale is checked last, so presale goods
        // with stock 0 show the presale label on the normal background. If stock fails to parse,
        // neither override runs.
        try{
            if (Integer.parseInt(goods.getfStock()) <= 0 ) {
                ll_add_order.setVisibility(View.GONE);
                buy.setText("售罄");
                buy.setBackgroundResource(R.drawable.btn_bg_common_22_gray);
            }
            if  (goods.getfIsPreSale()==1 ) {
                ll_add_order.setVisibility(View.GONE);
                buy.setText("预售");
                buy.setBackgroundResource(R.drawable.btn_bg_common_22);
            }
        }catch (Exception e){}
    }

    /**
     * 刷新总数
     */
    private void updateTotalText(final TextView total) {
        // Counts pieces over selected rows only, each row adding its count times its sizes per
        // unit. For example, selected rows of 2×3 and 1×4 give 10, and at a price of 5.0 the price
        // shown is 50 as formatted by MoneyFormat.
        int num = 0;
        for (PopCartModel2 cartModel : items) {
            if (cartModel.isSelected()) {
                num += cartModel.getTotalNum() * cartModel.getfMeasureSize();
            }
            cartModel.getTotalNum();
            cartModel.getfMeasureSize();
        }
        // The sum is stored on the goods as text, and the label is built from that stored value.
        goods.setSelectedTotalNum(num+"");
        total.setText(
                goods.getSelectedTotalNum()
                        + " 件"
                        + "   "
                        + "¥ " + MoneyFormat.doubleProcessStr(String.valueOf(num * goods.getFPrice()))+"元");
    }

}
