/*
 * Binds each SellerAgentFutureViewModel to a single text button whose visibility, enabled state
 * and click action all come from the model.
 */
package app.adapter;

import android.view.View;
import android.widget.TextView;

import com.teldalio.kid.market.app.R;
import com.teldalio.kid.market.app.entity.SellerAgentFutureViewModel;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class SellerAgentFutureAdapter extends BaseQuickAdapter<SellerAgentFutureViewModel,BaseViewHolder> {

    public SellerAgentFutureAdapter(){
        super(R.layout.item_seller_agent_future_layout);
    }
    @Override
    public void convert(BaseViewHolder helper, SellerAgentFutureViewModel item) {

        TextView tvFutureName=helper.getView(R.id.tv_future_name);
        // INVISIBLE instead of GONE keeps the cell's space, so a hidden entry leaves a gap rather
        // than shifting the others. Only a value of exactly 1 shows it.
        tvFutureName.setVisibility(item.getVisitable()==1?View.VISIBLE:View.INVISIBLE);
        // A disabled TextView does not deliver clicks, so the listener below fires only when
        // getEnable() is 1.
        tvFutureName.setEnabled(item.getEnable()==1);
        tvFutureName.setText(item.getFutureName());
        tvFutureName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback is read at click time and may be null; in that case the tap does
                // nothing.
                SellerAgentFutureViewModel.OnFutureExecute execute= item.getExecute();
                if (execute!=null){
                    execute.execute(item);
                }
            }
        });
    }
}
