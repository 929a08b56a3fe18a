/*
 * Shows AMap POI search results as rows, each with the place title above its snippet text.
 */
package app.adapter;

import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.teldalio.kid.market.app.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class PoiAddressAdapter extends BaseQuickAdapter<PoiItem,BaseViewHolder> {

    public PoiAddressAdapter(){
        super(R.layout.poi_address_item);
    }
    @Override
    public void convert(BaseViewHolder helper, PoiItem item) {

        TextView textViewTitle = helper.getView(R.id.tv_address_title);
        TextView textViewDetail = helper.getView(R.id.tv_address_detail);
        // Both strings come straight from PoiItem with no fallback, so a missing snippet leaves
        // the detail line blank.
        textViewTitle.setText(item.getTitle());
        textViewDetail.setText(item.getSnippet());
    }
}
