/*
 * Binds each PoiItem in the list to one row of the adapter_address_item layout, showing only the
 * item's snippet text as the address name.
 */
package app.show;

import com.amap.api.services.core.PoiItem;
import com.teldalio.kid.market.app.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class AddressAdapter extends BaseQuickAdapter<PoiItem, BaseViewHolder> {


    public AddressAdapter() {
        super(R.layout.adapter_address_item);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, PoiItem poiItem) {
        baseViewHolder.setText(R.id.tv_address_name, poiItem.getSnippet());
    }






}
