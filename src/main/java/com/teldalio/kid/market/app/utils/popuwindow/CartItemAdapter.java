/*
 * Binds each color row of the cart popup. Name, size range and checkbox come from the row model,
 * and the plus/minus buttons are wired or greyed by the goods' stock. The quantity field gets
 * fresh focus, text and editor listeners on every bind. The fields hand these listeners the owning
 * popup, the header image and the total label, so a typed number updates the model and the popup
 * total without rebinding.
 */
package com.teldalio.kid.market.app.utils.popuwindow;

import android.content.Context;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.teldalio.kid.market.app.R;
import com.teldalio.kid.market.app.entity.PopCartModel2;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class CartItemAdapter extends BaseQuickAdapter<PopCartModel2, BaseViewHolder> {
    public final CartPop cartPop;
    public final ImageView goodsImage;
    public final TextView totalText;

    public CartItemAdapter(CartPop cartPop, int layoutResId, List<PopCartModel2> data, ImageView goodsImage, TextView totalText) {
        super(layoutResId, data);
        this.cartPop = cartPop;
        this.goodsImage = goodsImage;
        this.totalText = totalText;
    }

    /**
     * Exposes the adapter's protected context so ItemFocusListener can load images with it.
     */
    public static Context getAdapterContext(CartItemAdapter adapter) {
        return adapter.mContext;
    }

    @Override
    public void convert(BaseViewHolder helper, final PopCartModel2 item) {
        helper.setText(R.id.tv_name, item.getfColorTypeValue());
        helper.setText(R.id.tv_size, item.getfMeasureName());
        helper.setChecked(R.id.cb_select, item.isSelected());


        // If stock fails to parse, the exception skips both branches, so the buttons get neither
        // the disabled art nor a click listener.
        try {
            if (Integer.parseInt(CartPop.getGoods(cartPop).getfStock()) <= 0 && CartPop.getGoods(cartPop).getfIsPreSale()!=1) {
                helper.setBackgroundRes(R.id.iv_add, R.mipmap.iv_jia_unable);
                helper.setBackgroundRes(R.id.iv_jian, R.mipmap.iv_jian_unable);
            } else {
                helper.addOnClickListener(R.id.iv_add);
                helper.addOnClickListener(R.id.iv_jian);
            }
        } catch (Exception e) {

        }

        // Rows are recycled, and the tag holds the watcher from the previous bind. Removing it
        // before setText keeps the new text from being written into the row's former item.
        EditText tv_total = helper.getView(R.id.tv_total);
        if(tv_total.getTag() instanceof TextWatcher){
            tv_total.removeTextChangedListener((TextWatcher) tv_total.getTag());
        }

        tv_total.setOnFocusChangeListener(new ItemFocusListener(this, item));
        // The new watcher is attached only after this setText, so filling the field does not fire
        // it. The cursor is then placed at the end, e.g. index 2 for "12".
        tv_total.setText(String.valueOf(item.getTotalNum()));
        tv_total.setSelection(String.valueOf(item.getTotalNum()).length());
        QuantityWatcher quantityWatcher=new QuantityWatcher(this,item);
        tv_total.addTextChangedListener(quantityWatcher);
        tv_total.setTag(quantityWatcher);
        tv_total.setOnEditorActionListener(new EditorActionListener(this));
    }

}
