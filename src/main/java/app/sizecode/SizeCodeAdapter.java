/*
 * Binds each SizeGroupModel to a code-segment row and shows only its ftitle as the segment name.
 * The adapter attaches no click listeners of its own to the rows.
 */
package app.sizecode;

import android.widget.TextView;

import com.teldalio.kid.market.app.R;
import com.teldalio.kid.market.app.entity.SizeGroupModel;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class SizeCodeAdapter extends BaseQuickAdapter<SizeGroupModel, BaseViewHolder> {

    public SizeCodeAdapter() {
        super(R.layout.adapter_category_code_segment_layout);
    }


    @Override
    public void convert(BaseViewHolder baseViewHolder, SizeGroupModel sizeGroupModel) {
        TextView tvCodeSegmentName
                = baseViewHolder.getView(R.id.tv_code_segment_name);
        tvCodeSegmentName.setText(sizeGroupModel.getFtitle());
    }
}
