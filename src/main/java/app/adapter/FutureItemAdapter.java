package app.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.teldalio.kid.market.app.R;

import app.item.FutureItem;
import app.item.SizedFutureItem;
import r7.c_2;
import r7.f_2;

public class FutureItemAdapter extends c_2<FutureItem,f_2> {

    public FutureItemAdapter(){
        super(R.layout.adapter_future_item_layout);
    }
    @Override
    public void m(f_2 helper, FutureItem futureItem) {
        ImageView ivFutureIcon=helper.getView(R.id.iv_future_icon);
        TextView tvFutureTitle=helper.getView(R.id.tv_future_title);
        ImageView ivFutureLock=helper.getView(R.id.iv_future_lock);
        // The lock icon shows only for features that are not enabled.
        if (futureItem.isFuntureEnable()){
            ivFutureLock.setVisibility(View.GONE);
        }else {
            ivFutureLock.setVisibility(View.VISIBLE);
        }
        Drawable drawable=x.getResources().getDrawable(futureItem.getFutureIcon());
        ivFutureIcon.setBackgroundDrawable(drawable);
        tvFutureTitle.setText(futureItem.getFutureName());

        // Every item bound here must be a SizedFutureItem. Any other FutureItem throws
        // ClassCastException.
        SizedFutureItem sizedFutureItem=(SizedFutureItem)futureItem;
        // The icon size is set per item, overriding the layout's size.
        ViewGroup.LayoutParams layoutParams = ivFutureIcon.getLayoutParams();
        layoutParams.width=sizedFutureItem.getWidth();
        layoutParams.height=sizedFutureItem.getHeight();
        ivFutureIcon.setLayoutParams(layoutParams);
    }
}
