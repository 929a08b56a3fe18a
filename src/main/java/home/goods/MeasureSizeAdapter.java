package home.goods;

import com.teldalio.kid.market.app.entity.GoodsMeasuresModel;

import java.util.List;

import r7.c_2;
import r7.f_2;

import com.teldalio.kid.market.app.R;

/**
 * 商品颜色选择框 列表中的 尺码亚列表
 */
public class MeasureSizeAdapter extends c_2<GoodsMeasuresModel, f_2> {

    /**
     * Kept only so the header row's size list can refer back to its parent.
     */
    public final PopCartAdapter parentAdapter;

    public MeasureSizeAdapter(PopCartAdapter parentAdapter, int layoutResId, List data) {
        super(layoutResId, data);
        this.parentAdapter = parentAdapter;
    }

    @Override
    public void m(f_2 holder, GoodsMeasuresModel m) {
        holder.setText(R.id.tv_size_name, m.getFMeasureTypeValue());

        // The header row shows size names only, so the number editor is hidden.
        holder.setGone(R.id.tv_size_name, true);
        holder.setGone(R.id.et_num, false);
    }
}
