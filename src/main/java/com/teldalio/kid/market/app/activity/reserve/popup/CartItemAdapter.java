/*
 * Binds each PopCartModel2 to a row of the cart-edit popup: color name, size range, checkbox and
 * an editable count. The +/- taps reach the item-child listener set in CartChangePop. On every
 * bind, the count field gets a fresh QuantityWatcher, ItemFocusListener and
 * QuantityEditorActionListener.
 */
package com.teldalio.kid.market.app.activity.reserve.popup;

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


    public final CartChangePop pop;
    public final ImageView imageView;
    public final TextView totalText;

    public CartItemAdapter(CartChangePop cartChangePop, int pop_cart_item, List list, ImageView iv, TextView tv_total_num) {
        super(pop_cart_item, list);
        pop = cartChangePop;
        imageView = iv;
        totalText = tv_total_num;
    }

    /**
     * Exposes the adapter's protected context to ItemFocusListener.
     */
    public static Context getAdapterContext(CartItemAdapter adapter) {
        return adapter.mContext;
    }

    @Override
    public void convert(BaseViewHolder holder, PopCartModel2 item) {
        holder.setText(R.id.tv_name, item.getfColorTypeValue());
        holder.setText(R.id.tv_size, item.getfMeasureName());
        holder.setChecked(R.id.cb_select, item.isSelected());
        try {
            // Out of stock without pre-sale shows disabled buttons and registers no clicks. If the
            // stock text is not an integer, the exception is swallowed and the row gets neither.
            if (Integer.parseInt(CartChangePop.getGoods(pop).getfStock()) <= 0 && CartChangePop.getGoods(pop).getfIsPreSale() != 1) {
                holder.setBackgroundRes(R.id.iv_add, R.mipmap.iv_jia_unable);
                holder.setBackgroundRes(R.id.iv_jian, R.mipmap.iv_jian_unable);
            } else {
                holder.addOnClickListener(R.id.iv_add);
                holder.addOnClickListener(R.id.iv_jian);
            }
        } catch (Exception e) {

        }
        EditText editText = holder.getView(R.id.tv_total);
        Object tag = editText.getTag();
        // A recycled view keeps the watcher of the item it showed before. That watcher is removed
        // first so the setText below does not write this count into the other item.
        if (tag instanceof TextWatcher) {
            editText.removeTextChangedListener(((TextWatcher) tag));
        }


        editText.setOnFocusChangeListener(new ItemFocusListener(this, item));
        editText.setText(String.valueOf(item.getTotalNum()));
        // Puts the cursor after the last digit.
        editText.setSelection(String.valueOf(item.getTotalNum()).length());
        QuantityWatcher watcher = new QuantityWatcher(this, item);
        editText.addTextChangedListener(watcher);
        // The tag keeps this watcher so the next bind can remove it.
        editText.setTag(watcher);

        editText.setOnEditorActionListener(new QuantityEditorActionListener(this));

    }



}
