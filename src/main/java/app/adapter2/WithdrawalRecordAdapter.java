/*
 * List adapter over untyped items that inflates item_withdrawal_record rows. Its convert binds no
 * data, so each row shows only what the layout itself contains.
 */
package app.adapter2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.teldalio.kid.market.app.R;

public class WithdrawalRecordAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {


    public WithdrawalRecordAdapter() {
        super(R.layout.item_withdrawal_record);
    }

    @Override
    public void convert(BaseViewHolder holder, Object item) {

    }
}
