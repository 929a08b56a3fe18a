package app.adapter;

import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.teldalio.kid.market.app.R;

import r7.c_2;
import r7.f_2;

/**
 * Shows one point of interest per row, with its title above its snippet.
 */
public class PoiAddressAdapter extends c_2<PoiItem,f_2> {

    public PoiAddressAdapter(){
        super(R.layout.poi_address_item);
    }
    @Override
    public void m(f_2 helper, PoiItem item) {

        TextView textViewTitle = helper.getView(R.id.tv_address_title);
        TextView textViewDetail = helper.getView(R.id.tv_address_detail);
        textViewTitle.setText(item.getTitle());
        textViewDetail.setText(item.getSnippet());
    }
}
