/*
 * Builds a bottom popup for choosing quantities per color and per size of one goods item before
 * buying or adding it to an order. bindView turns the goods' colors and sizes into a list of
 * PopCartModel rows and hands that list to CartAdapter. Row 0 of the list is a header that shows
 * the size labels and acts as the select-all toggle. CartAdapter, its nested adapters and its
 * listeners all read and change the same PopCartModel and GoodsMeasuresModel objects, and each
 * change ends with updateTotal writing the sum of the selected rows to the goods and the total
 * label. The caller's click listener receives both action buttons and reads the results through
 * the static accessors.
 */
package com.teldalio.kid.market.app.utils.popuwindow;

import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.flyco.roundview.RoundTextView;
import com.lxj.xpopup.core.BottomPopupView;
import com.teldalio.kid.market.app.R;
import com.teldalio.kid.market.app.entity.GoodsColorModel;
import com.teldalio.kid.market.app.entity.GoodsMeasuresModel;
import com.teldalio.kid.market.app.entity.GoodsModel;
import com.teldalio.kid.market.app.entity.PopCartModel;

import java.util.ArrayList;
import java.util.List;

import com.blankj.utilcode.util.ToastUtils;

import app.util.MoneyFormat;

/**
 * Rows are appended to the caller's list, so row 0 is the header only when that list starts out
 * empty.
 */
@Deprecated
public class CartWindow extends BottomPopupView {
    /**
     * Either TYPE_SINGLE or TYPE_MULTI; it decides which action buttons bindView shows.
     */
    public int type;
    public final static int TYPE_SINGLE = 1;
    public final static int TYPE_MULTI = 2;

    public Context context;
    public GoodsModel goods;
    public View.OnClickListener listener;
    /**
     * The caller owns this list and onCreate fills it. Index 0 must be the header row, because
     * toggleSelect and EditNumListener read and write get(0) as the select-all flag.
     */
    public final List<PopCartModel> cartModels;
    /**
     * Starting and fallback quantity for every size cell. With 0, every row total starts at 0 and
     * invalid input resets the cells to 0.
     */
    public int defaultNum = 0;

    public CartWindow(Context context, View.OnClickListener listener, GoodsModel goods, List<PopCartModel> cartModels, int type) {
        super(context);
        this.context = context;
        this.goods = goods;
        this.listener = listener;
        this.type = type;
        this.cartModels = cartModels;
    }

    /**
     * Static accessors used by the inner adapter and listeners, and by callers reading the
     * selections after a buy or add click.
     */
    public static List<PopCartModel> getCartModels(CartWindow window) {
        return window.cartModels;
    }

    public static GoodsModel getGoods(CartWindow window) {
        return window.goods;
    }

    public static int getDefaultNum(CartWindow window) {
        return window.defaultNum;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_goods_buy;
    }

    /**
     * Views exist only after super.onCreate, so all binding waits until this point.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        bindView(listener);
    }

    /**
     * Resets the goods' selected total to "0", fills in the header, builds the rows, then wires
     * the adapter and the buttons.
     */
    private void bindView(View.OnClickListener listener) {
        // 默认设置次数
        goods.setSelectedTotalNum("0");

        // 图片
        ImageView ivImg = findViewById(R.id.iv_goods_img);
        // 主图
        String fMainUrl = goods.getfMainUrl();
        // Falls back to the first picture, or to an empty string when the list is null or empty.
        // Both paths use the same placeholder and error image.
        if (TextUtils.isEmpty(fMainUrl)) {
            // 取图片列表第一张
            List<String> protoMatRImgs = goods.getPics();
            String img = protoMatRImgs != null && protoMatRImgs.size() > 0 ? protoMatRImgs.get(0) : "";
            Glide.with(context).load(img).apply(new RequestOptions().placeholder(R.drawable.img_default_list).error(R.drawable.img_default_list)).into(ivImg);
        } else {
            Glide.with(getContext()).load(fMainUrl).apply(new RequestOptions().placeholder(R.drawable.img_default_list).error(R.drawable.img_default_list)).into(ivImg);
        }

        ((TextView) findViewById(R.id.tv_goods_name)).setText(goods.getFMatName());
        ((TextView) findViewById(R.id.tv_xinghao)).setText(goods.getFMatCode());
        ((TextView) findViewById(R.id.tv_price)).setText(context.getString(R.string.app_money_mark_plus, MoneyFormat.doubleProcess(goods.getFPrice())));

        // 合计
        TextView tvTotal = findViewById(R.id.tv_total_num);
        tvTotal.setText("合计 " + goods.getSelectedTotalNum() + " 件");

        // 所有选项合集
        PopCartModel favModel = new PopCartModel();
        favModel.setSelected(false);
        favModel.setfColorTypeValue("");
        favModel.setType(1);
        List<GoodsMeasuresModel> measures = goods.getMeasures();
        favModel.setGoodsMeasuresModels(measures);
        cartModels.add(favModel);

        // 颜色尺码
        List<GoodsColorModel> colors = goods.getColors();
        // Without colors only the header row is added, so no quantity can be entered.
        if (colors != null && colors.size() > 0) {
            for (GoodsColorModel color : colors) {
                PopCartModel popCartModel = new PopCartModel();
                popCartModel.setfColorTypeValue(color.getFColorTypeValue());
                popCartModel.setfMatColorID(color.getFMatColorID());
                popCartModel.setSelected(false);
                // 处理尺码
                List<GoodsMeasuresModel> tempMeasures = new ArrayList<>();
                // Because measures stays null here, this branch runs for each color. Each pass
                // builds five sizes labelled 80, 90, 100, 110 and 120. The goods and the header
                // end up with the list from the last pass, whose objects are also the last color
                // row's cells.
                if (measures == null || measures.size() <= 0) {
                    // 没有尺码时生成默认尺码
                    List<GoodsMeasuresModel> measuresTemp = new ArrayList<>();
                    for (int i = 0; i < 5; i++) {
                        GoodsMeasuresModel measure = new GoodsMeasuresModel();
                        measure.setFMeasureTypeValue((80 + i * 10) + "");
                        measure.setEditNum(defaultNum);
                        tempMeasures.add(measure);
                        measuresTemp.add(measure);
                    }
                    goods.setMeasures(measuresTemp);
                    favModel.setGoodsMeasuresModels(measuresTemp);
                } else {
                    // Builds one fresh cell per existing size, carrying only the count. Labels
                    // come from the header row, and position i in this list lines up with column i
                    // of the header grid.
                    for (GoodsMeasuresModel measure : measures) {
                        GoodsMeasuresModel tempMeasure = new GoodsMeasuresModel();
                        tempMeasure.setEditNum(defaultNum);
                        tempMeasures.add(tempMeasure);
                    }
                }
                // The row total is the count times the number of sizes, e.g. defaultNum 0 with 5
                // sizes gives 0.
                popCartModel.setGoodsMeasuresModels(tempMeasures);
                // 合计
                popCartModel.setTotalNum(defaultNum * tempMeasures.size());
                // 添加颜色选项
                cartModels.add(popCartModel);
            }
        }

        // RecyclerView设置
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        CartAdapter cartAdapter = new CartAdapter(this, R.layout.item_pop_cart_child, cartModels, tvTotal);
        // Row taps do nothing; selection goes through the checkbox listener set in convert.
        cartAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        recyclerView.setAdapter(cartAdapter);

        RoundTextView llAddOrder = findViewById(R.id.ll_add_order);
        TextView tvBuy = findViewById(R.id.tv_buy);

        // Both buttons report to the same caller listener, which tells them apart by the clicked
        // view.
        llAddOrder.setOnClickListener(listener);
        tvBuy.setOnClickListener(listener);


        // Single mode hides the add-to-order button and leaves only the buy button.
        if (type == TYPE_SINGLE) {
            llAddOrder.setVisibility(GONE);
            tvBuy.setVisibility(VISIBLE);
            tvBuy.setBackgroundResource(R.drawable.btn_login);
        } else {
            llAddOrder.setVisibility(VISIBLE);
            llAddOrder.setBackgroundResource(R.drawable.btn_goods_bg);

            tvBuy.setVisibility(VISIBLE);
            tvBuy.setBackgroundResource(R.drawable.btn_goods_bg);
        }
    }

    /**
     * Binds the rows, while its nested adapters bind each row's size grid. Every edit or selection
     * change rebinds the whole list.
     */
    public class CartAdapter extends BaseQuickAdapter<PopCartModel, BaseViewHolder> {
        private final TextView totalView;
        private final CartWindow window;

        public CartAdapter(CartWindow window, int layoutResId, List<PopCartModel> data, TextView totalView) {
            super(layoutResId, data);
            this.window = window;
            this.totalView = totalView;
        }

        /**
         * Rebuilds the row's nested grid adapter on every bind, with one column per size.
         */
        @Override
        public void convert(BaseViewHolder helper, PopCartModel item) {
            helper.setText(R.id.tv_name, item.getfColorTypeValue());
            helper.setChecked(R.id.cb_select, item.isSelected());

            helper.setOnClickListener(R.id.cb_select, new SelectClickListener(helper, item));

            // Position 0 is treated as the header: it shows a "数量" label and read-only size names
            // instead of a total and editable counts.
            if (helper.getAdapterPosition() == 0) {
                helper.setText(R.id.tv_total, "数量");
                RecyclerView recyclerView = helper.getView(R.id.recycler_view);
                List<GoodsMeasuresModel> goodsMeasuresModels = item.getGoodsMeasuresModels();
                if (goodsMeasuresModels != null && goodsMeasuresModels.size() > 0) {
                    recyclerView.setLayoutManager(new GridLayoutManager(mContext, goodsMeasuresModels.size()));
                    SizeAdapter sizeAdapter = new SizeAdapter(R.layout.item_pop_cart, goodsMeasuresModels);
                    recyclerView.setAdapter(sizeAdapter);
                }
            } else {
                // Color rows show their current total and one editable cell per size.
                helper.setText(R.id.tv_total, String.valueOf(item.getTotalNum()));
                RecyclerView recyclerView = helper.getView(R.id.recycler_view);
                // 尺码选择
                List<GoodsMeasuresModel> goodsMeasuresModels = item.getGoodsMeasuresModels();
                if (goodsMeasuresModels != null && goodsMeasuresModels.size() > 0) {
                    recyclerView.setLayoutManager(new GridLayoutManager(mContext, goodsMeasuresModels.size()));
                    // The row's holder is passed in so the cell listener updates this row's total
                    // text rather than the cell's.
                    EditSizeAdapter editSizeAdapter = new EditSizeAdapter(R.layout.item_pop_cart, goodsMeasuresModels, helper, item, goodsMeasuresModels);
                    recyclerView.setAdapter(editSizeAdapter);
                }
            }
        }

        /**
         * Toggles selection and keeps row 0 as the select-all flag. Tapping row 0 sets every row
         * to the opposite of row 0's current state. Tapping any other row flips that row, then row
         * 0 becomes true only when rows 1 to n are all selected.
         */
        private void toggleSelect(BaseViewHolder helper, PopCartModel item) {
            int adapterPosition = helper.getAdapterPosition();
            if (adapterPosition == 0) {
                if (item.isSelected()) {
                    for (PopCartModel cartModel : getCartModels(window)) {
                        cartModel.setSelected(false);
                    }
                } else {
                    for (PopCartModel cartModel : getCartModels(window)) {
                        cartModel.setSelected(true);
                    }
                }
            } else {
                // 取反
                item.setSelected(!item.isSelected());
                // 当前位置的点击事件  保持和第0位一致的状态
                if (item.isSelected()) {
                    // Example with rows 1 and 2, where row 1 is already selected: selecting row 2
                    // sets row 0 to true, and deselecting either row sets it to false.
                    boolean selectedAll = true;
                    for (int i = 1; i < getCartModels(window).size(); i++) {
                        if (!getCartModels(window).get(i).isSelected()) {
                            selectedAll = false;
                        }
                    }
                    getCartModels(window).get(0).setSelected(selectedAll);
                } else {
                    getCartModels(window).get(0).setSelected(false);
                }
            }
            // 合计
            updateTotal();

            // Full rebind so that every checkbox shows the changed flags.
            notifyDataSetChanged();
        }

        /**
         * Sums getTotalNum of every selected row, the header included, stores the sum on the goods
         * as a string and shows it. For example, selected rows with totals 15 and 10 give "合计 25
         * 件".
         */
        private void updateTotal() {
            int totalNum = 0;
            for (PopCartModel itemCart : getCartModels(window)) {
                if (itemCart.isSelected()) {
                    totalNum += itemCart.getTotalNum();
                }
                itemCart.getTotalNum();
            }
            getGoods(window).setSelectedTotalNum(String.valueOf(totalNum));
            totalView.setText("合计 " + getGoods(window).getSelectedTotalNum() + " 件");
        }

        /**
         * Shows the cell's count with the cursor after its last digit, e.g. count 12 gives "12"
         * with the selection at 2. Every cell of a row gets a listener that covers the whole row's
         * size list.
         */
        private void bindEditNum(BaseViewHolder helper, GoodsMeasuresModel item, EditText etNum, PopCartModel cartModel, List<GoodsMeasuresModel> listSize) {
            etNum.setOnEditorActionListener(new EditNumListener(etNum, listSize, cartModel, helper));
            etNum.setText(String.valueOf(item.getEditNum()));
            etNum.setSelection(String.valueOf(item.getEditNum()).length());
        }

        /**
         * Routes a checkbox tap to toggleSelect with the holder whose position decides header or
         * color behaviour.
         */
        public class SelectClickListener implements View.OnClickListener {

            private final BaseViewHolder helper;
            private final PopCartModel item;

            public SelectClickListener(BaseViewHolder helper, PopCartModel item) {
                this.helper = helper;
                this.item = item;
            }

            @Override
            public void onClick(View v) {
                toggleSelect(helper, item);
            }
        }

        /**
         * Applies a typed quantity to every size of one color row, not just to the edited cell.
         */
        public class EditNumListener implements TextView.OnEditorActionListener {
            private final EditText etNum;
            private final List<GoodsMeasuresModel> listSize;
            private final PopCartModel cartModel;
            private final BaseViewHolder helper;

            public EditNumListener(EditText etNum, List<GoodsMeasuresModel> listSize, PopCartModel cartModel, BaseViewHolder helper) {
                this.etNum = etNum;
                this.listSize = listSize;
                this.cartModel = cartModel;
                this.helper = helper;
            }

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Acts on the search or done IME action, or on an Enter key-down. Anything else
                // returns false and is left to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                        actionId == EditorInfo.IME_ACTION_DONE ||
                        (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode()
                                && KeyEvent.ACTION_DOWN == event.getAction())) {
                    KeyboardUtils.hideSoftInput(v);

                    // Valid input is a positive int. For example, "3" in a row of 5 sizes sets
                    // each cell to 3 and the row total to 15.
                    String str = etNum.getText().toString().trim();
                    if (str.length() > 0) {
                        try {
                            int i = Integer.parseInt(str);
                            // Zero or negative input resets the row to defaultNum.
                            if (i > 0) {
                                // Writes the trimmed text back. notifyDataSetChanged later rebinds
                                // the cells from editNum, so "007" ends up shown as "7".
                                etNum.setText(String.valueOf(str));
                                for (GoodsMeasuresModel measuresModel : listSize) {
                                    measuresModel.setEditNum(Integer.parseInt(str));
                                }
                                // 合计
                                cartModel.setTotalNum(Integer.parseInt(str) * listSize.size());
                            } else {
                                etNum.setText(String.valueOf(getDefaultNum(window)));
                                for (GoodsMeasuresModel measuresModel : listSize) {
                                    measuresModel.setEditNum(getDefaultNum(window));
                                }
                                cartModel.setTotalNum(getDefaultNum(window) * listSize.size());
                            }

                        } catch (Exception e) {
                            // Any parse failure, such as a number beyond int range or non-digit
                            // text, shows a toast and resets the row to defaultNum.
                            ToastUtils.showShort("超过最大库存");
                            etNum.setText(String.valueOf(getDefaultNum(window)));
                            for (GoodsMeasuresModel measuresModel : listSize) {
                                measuresModel.setEditNum(getDefaultNum(window));
                            }
                            cartModel.setTotalNum(getDefaultNum(window) * listSize.size());
                        }
                    } else {
                        // Empty input also resets the row to defaultNum.
                        etNum.setText(String.valueOf(getDefaultNum(window)));
                        for (GoodsMeasuresModel measuresModel : listSize) {
                            measuresModel.setEditNum(getDefaultNum(window));
                        }
                        cartModel.setTotalNum(getDefaultNum(window) * listSize.size());
                    }
                    // Editing a row selects it, so its quantity counts toward the total straight
                    // away.
                    helper.setText(R.id.tv_total, String.valueOf(cartModel.getTotalNum()));
                    cartModel.setSelected(true);

                    // 和全选同步
                    boolean selectedAll = true;
                    // Same all-rows check as in toggleSelect, which keeps row 0 in step.
                    for (int i = 1; i < getCartModels(window).size(); i++) {
                        if (!getCartModels(window).get(i).isSelected()) {
                            selectedAll = false;
                        }
                    }
                    // 和全选同步
                    getCartModels(window).get(0).setSelected(selectedAll);

                    // 合计
                    updateTotal();
                    notifyDataSetChanged();
                    // Consumes the action so it is not handled again.
                    return true;
                }
                return false;
            }


        }

        /**
         * Header grid: shows each size label and hides the count field.
         */
        public class SizeAdapter extends BaseQuickAdapter<GoodsMeasuresModel, BaseViewHolder> {

            public SizeAdapter(int layoutResId, List<GoodsMeasuresModel> data) {
                super(layoutResId, data);
            }

            @Override
            public void convert(BaseViewHolder helper, GoodsMeasuresModel item) {
                helper.setText(R.id.tv_size_name, item.getFMeasureTypeValue());
                helper.setGone(R.id.tv_size_name, true);
                helper.setGone(R.id.et_num, false);
            }

        }

        /**
         * Color row grid: hides the label and shows an editable count per size. Here data and
         * listSize are the same list.
         */
        public class EditSizeAdapter extends BaseQuickAdapter<GoodsMeasuresModel, BaseViewHolder> {
            private final BaseViewHolder helper;
            private final PopCartModel cartModel;
            private final List<GoodsMeasuresModel> listSize;

            public EditSizeAdapter(int layoutResId, List<GoodsMeasuresModel> data, BaseViewHolder helper, PopCartModel item, List<GoodsMeasuresModel> listSize) {
                super(layoutResId, data);
                this.helper = helper;
                this.cartModel = item;
                this.listSize = listSize;
            }

            @Override
            public void convert(BaseViewHolder helper, GoodsMeasuresModel item) {
                helper.setGone(R.id.tv_size_name, false);
                helper.setGone(R.id.et_num, true);

                EditText etNum = helper.getView(R.id.et_num);

                // Passes the outer row holder, not this cell's holder.
                bindEditNum(this.helper, item, etNum, cartModel, listSize);
            }

        }
    }

}
