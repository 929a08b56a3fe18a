/*
 * Fills each R.layout.item_goods_tag cell with one string from the adapter's list, unchanged, in
 * list order.
 */
package app.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.teldalio.kid.market.app.R;

/**
 * After-sale service tags of a goods item, one label each.
 */
public class GoodsTagsAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public GoodsTagsAdapter() {
        super(R.layout.item_goods_tag);
    }

    @Override
    protected void convert(BaseViewHolder holder, String tag) {
        holder.setText(R.id.tv_tag, tag);
    }
}
