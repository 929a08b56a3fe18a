/*
 * Binds FutureItem entries to icon tiles: a lock overlay reflects whether the feature is enabled,
 * the icon drawable and title come from the item, and the icon view is resized to the item's own
 * width and height. Every item given to this adapter must actually be a SizedFutureItem, because
 * convert casts to that type to read the size.
 */
package app.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.teldalio.kid.market.app.R;

import app.item.FutureItem;
import app.item.SizedFutureItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class FutureItemAdapter extends BaseQuickAdapter<FutureItem,BaseViewHolder> {

    public FutureItemAdapter(){
        super(R.layout.adapter_future_item_layout);
    }
    @Override
    public void convert(BaseViewHolder helper, FutureItem futureItem) {
        ImageView ivFutureIcon=helper.getView(R.id.iv_future_icon);
        TextView tvFutureTitle=helper.getView(R.id.tv_future_title);
        ImageView ivFutureLock=helper.getView(R.id.iv_future_lock);
        // Both branches set the lock's visibility, so a recycled tile never keeps the previous
        // item's lock state.
        if (futureItem.isFuntureEnable()){
            ivFutureLock.setVisibility(View.GONE);
        }else {
            ivFutureLock.setVisibility(View.VISIBLE);
        }
        Drawable drawable=mContext.getResources().getDrawable(futureItem.getFutureIcon());
        ivFutureIcon.setBackgroundDrawable(drawable);
        tvFutureTitle.setText(futureItem.getFutureName());

        SizedFutureItem sizedFutureItem=(SizedFutureItem)futureItem;
        // Width and height go straight into LayoutParams, which take pixels or the
        // MATCH_PARENT/WRAP_CONTENT constants. setLayoutParams is called again so the view is laid
        // out with the new size.
        ViewGroup.LayoutParams layoutParams = ivFutureIcon.getLayoutParams();
        layoutParams.width=sizedFutureItem.getWidth();
        layoutParams.height=sizedFutureItem.getHeight();
        ivFutureIcon.setLayoutParams(layoutParams);
    }
}
