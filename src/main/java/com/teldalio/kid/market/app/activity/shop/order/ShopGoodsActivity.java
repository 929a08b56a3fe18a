/*
 * Lets the user pick goods for one customer's sales order and hands the picks on to
 * SureKDOrderActivity. The activity owns the search box, the select-all box and the bottom bar,
 * and ShopGoodsFragment owns the list. The two talk both ways: the activity posts
 * RefreshShopGoodsEvent and CheckBoxEvent over EventBus, and the list calls setBottomViewData with
 * its running totals and its current goods list. submit works only on the last list handed over,
 * so the chosen goods are current only if the list reports after every change.
 */
package com.teldalio.kid.market.app.activity.shop.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.teldalio.kid.market.app.R;
import com.teldalio.kid.market.app.base.BaseActivity;
import com.teldalio.kid.market.app.entity.BillingModel;
import com.teldalio.kid.market.app.entity.GoodsColorModel;
import com.teldalio.kid.market.app.entity.GoodsModel;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import app.event.CheckBoxEvent;
import app.event.RefreshShopGoodsEvent;

/**
 * 选择商品 for a sales order of one customer: the goods list (ShopGoodsFragment, prices with the
 * customer's discount) with a search box, a select-all box and a bottom bar with the chosen
 * pieces and amount that goes on to confirm the order.
 */
public class ShopGoodsActivity extends BaseActivity {

    /**
     * Intent keys that init reads back; start is the only writer shown.
     */
    public static final String EXTRA_MODEL = "EXTRA_MODEL";
    public static final String EXTRA_DISCOUNT = "EXTRA_DISCOUNT";
    /**
     * Goods tag of the list shown.
     */
    public static final String MAT_TAG_ID = "1";

    public EditText etSearchKey;
    public CheckBox cbCartAll;
    public TextView tvTotalPrice;
    public TextView tvTotalNum;

    /**
     * Customer and order context from the intent, passed through unchanged to SureKDOrderActivity.
     */
    public BillingModel billingModel;
    public double discount;
    /**
     * Starts empty, so a submit before the list has reported finds nothing chosen and shows the
     * toast.
     */
    public List<GoodsModel> goodsList = new ArrayList<>();
    public String matTagId = MAT_TAG_ID;

    /**
     * discount counts in tenths (8.5 is 85% of the book price); 0 keeps book prices.
     */
    public static void start(Context context, BillingModel billingModel, double discount) {
        Intent intent = new Intent(context, ShopGoodsActivity.class);
        intent.putExtra(EXTRA_MODEL, billingModel);
        intent.putExtra(EXTRA_DISCOUNT, discount);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_shop_goods;
    }

    @Override
    public void init(@Nullable Bundle savedInstanceState) {
        initToolbar("选择商品", true);
        billingModel = (BillingModel) getIntent().getSerializableExtra(EXTRA_MODEL);
        // A missing extra gives 0, which by start's rule keeps book prices.
        discount = getIntent().getDoubleExtra(EXTRA_DISCOUNT, 0d);
        etSearchKey = findViewById(R.id.et_search_key);
        cbCartAll = findViewById(R.id.cb_cart_all);
        tvTotalPrice = findViewById(R.id.tv_total_price);
        tvTotalNum = findViewById(R.id.tv_total_num);

        etSearchKey.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a search; returning false for other
                // actions leaves them to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });
        findViewById(R.id.tv_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
        // The list follows the box: it reads getCbCartAll() when told.
        cbCartAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new CheckBoxEvent(false));
            }
        });
        findViewById(R.id.tv_submit_kd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        // Fills the bottom bar with zero totals before the list reports its first figures.
        setBottomViewData("0.00", 0, goodsList, matTagId);

        // After a restore the fragment manager recreates the list fragment itself, and replacing
        // it again would drop its restored state.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fl_shop_goods_container, ShopGoodsFragment.newInstance("", MAT_TAG_ID, discount))
                    .commit();
        }
    }

    public CheckBox getCbCartAll() {
        return cbCartAll;
    }

    /**
     * Called by the list whenever the chosen goods change.
     */
    public void setBottomViewData(String totalPriceText, int totalNum, List<GoodsModel> goodsList, String matTagId) {
        // Keeps the list reference, not a copy, so submit sees the selection changes the list
        // later makes on those same objects.
        this.goodsList = goodsList;
        this.matTagId = matTagId;
        tvTotalPrice.setText(getString(R.string.app_money_mark_plus, totalPriceText));
        tvTotalNum.setText("共" + totalNum + "件");
    }

    private void search() {
        KeyboardUtils.hideSoftInput(this);
        // Trimmed, so a key of only spaces is sent as an empty string.
        EventBus.getDefault().post(new RefreshShopGoodsEvent(etSearchKey.getText().toString().trim()));
    }

    /**
     * Goes on with the goods that are ticked and have at least one piece chosen.
     */
    private void submit() {
        ArrayList<GoodsModel> chosen = new ArrayList<>();
        for (GoodsModel goods : goodsList) {
            // Both tests must pass. For example, a ticked goods with colours of 2 and 0 pieces
            // sums to 2 and goes on, while a ticked one with 0 and 0 is skipped, and so is an
            // unticked one with pieces.
            if (goods.isSelected() && chosenPieces(goods) > 0) {
                chosen.add(goods);
            }
        }
        // When nothing qualifies, the user gets a toast and does not move on.
        if (chosen.isEmpty()) {
            ToastUtils.showShort(R.string.toast_cart_js);
            return;
        }
        SureKDOrderActivity.start(this, billingModel, chosen, discount);
    }

    /**
     * Sums the chosen pieces over all colours; a goods with null colours counts as 0, so it is
     * never submitted.
     */
    private static int chosenPieces(GoodsModel goods) {
        int num = 0;
        if (goods.getColors() != null) {
            for (GoodsColorModel color : goods.getColors()) {
                num += color.getfNumSelect();
            }
        }
        return num;
    }
}
