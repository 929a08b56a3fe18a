/*
 * Binds each PoiItem to an adapter_poi_address_item row. The snippet is the short address, and the
 * full address joins province, city, adName and snippet with no separator between them.
 */
package app.show;

import com.amap.api.services.core.PoiItem;
import com.teldalio.kid.market.app.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class PoiAddressAdapter extends BaseQuickAdapter<PoiItem, BaseViewHolder> {


    public PoiAddressAdapter() {
        super(R.layout.adapter_poi_address_item);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, PoiItem poiItem) {
        baseViewHolder.setText(R.id.tv_poi_address, poiItem.getSnippet());
        baseViewHolder.setText(R.id.tv_poi_address_detail,poiItem.getProvinceName()+
                poiItem.getCityName()+poiItem.getAdName()+poiItem.getSnippet());
    }






}
