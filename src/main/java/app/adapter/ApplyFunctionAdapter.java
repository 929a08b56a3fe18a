/*
 * Binds each ApplyFunctionItem to one row: its icon, title and subtitle, plus an apply label that
 * is shown or removed according to the item. A tap on the icon area goes back to the item through
 * applyBtnClick, so the adapter holds no click logic of its own.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.teldalio.kid.market.app.R;

import app.item.ApplyFunctionItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class ApplyFunctionAdapter extends BaseQuickAdapter<ApplyFunctionItem,BaseViewHolder> {

    public ApplyFunctionAdapter(){
        super(R.layout.adapter_apply_function_item_layout);
    }
    @Override
    public void convert(BaseViewHolder helper, final ApplyFunctionItem item) {
        View llIconLayout=helper.getView(R.id.ll_icon_layout);
        ImageView ivFunctionIcon=helper.getView(R.id.iv_function_icon);
        TextView tvFuntionApply=helper.getView(R.id.tv_apply_open_func);
        TextView tvFuntionTitle=helper.getView(R.id.tv_title);
        TextView tvFuntionSubTitle=helper.getView(R.id.tv_sub_title);
        ivFunctionIcon.setBackgroundResource(item.getItemIcon());
        // GONE rather than INVISIBLE, so a hidden apply label takes up no space in the row.
        tvFuntionApply.setVisibility(item.applyBtnShow()?View.VISIBLE:View.GONE);
        tvFuntionTitle.setText(item.getTitle());
        tvFuntionSubTitle.setText(item.getSubTitle());
        // The listener sits on the icon container, not on the apply label. It is replaced on every
        // bind, so a recycled row calls the item it now shows.
        llIconLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item.applyBtnClick();
            }
        });
    }
}
