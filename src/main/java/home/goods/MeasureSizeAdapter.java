/*
 * Fills row 0 of GoodsBuyPopView's grid with one label per size showing its type value. On the
 * shared cell layout it shows the label and hides the count editor, the reverse of
 * MeasureNumAdapter.
 */
package home.goods;

import com.teldalio.kid.market.app.entity.GoodsMeasuresModel;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import com.teldalio.kid.market.app.R;

/**
 * 商品颜色选择框 列表中的 尺码亚列表
 */
public class MeasureSizeAdapter extends BaseQuickAdapter<GoodsMeasuresModel, BaseViewHolder> {

    public final PopCartAdapter parentAdapter;

    public MeasureSizeAdapter(PopCartAdapter parentAdapter, int layoutResId, List data) {
        super(layoutResId, data);
        this.parentAdapter = parentAdapter;
    }

    @Override
    public void convert(BaseViewHolder holder, GoodsMeasuresModel m) {
        holder.setText(R.id.tv_size_name, m.getFMeasureTypeValue());

        holder.setGone(R.id.tv_size_name, true);
        holder.setGone(R.id.et_num, false);
    }
}
