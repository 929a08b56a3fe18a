/*
 * Generic list-adapter base that fixes every row to the item_pf_income layout. Its convert binds
 * nothing, so subclasses such as CommissionRecordAdapter must override it to fill rows.
 */
package app.adapter2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.teldalio.kid.market.app.R;

public class IncomeRecordAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {


    public IncomeRecordAdapter() {
        super(R.layout.item_pf_income);
    }

    @Override
    public void convert(BaseViewHolder holder, T item) {

    }


}
