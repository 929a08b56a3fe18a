/*
 * Shows one editable count cell per size for a color row of GoodsBuyPopView's grid. Each cell
 * starts at its size's editNum, and the keyboard's done action runs MeasureNumEditorListener,
 * which applies the number to every size of the row. PopCartAdapter passes the same list as data
 * and measures, and holder is the parent row's holder, so the listener can update that row's total
 * label.
 */
package home.goods;

import android.widget.EditText;

import com.teldalio.kid.market.app.R;
import com.teldalio.kid.market.app.entity.GoodsMeasuresModel;
import com.teldalio.kid.market.app.entity.PopCartModel;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 商品颜色选择框 列表中的 数字编辑框
 */
public class MeasureNumAdapter extends BaseQuickAdapter<GoodsMeasuresModel, BaseViewHolder> {

    public final PopCartAdapter parentAdapter;
    public final List measures;
    public final PopCartModel cartModel;
    public final BaseViewHolder holder;

    public MeasureNumAdapter(PopCartAdapter parentAdapter, int layoutResId, List data, List measures, PopCartModel model, BaseViewHolder holder) {
        super(layoutResId, data);
        this.parentAdapter = parentAdapter;
        this.measures = measures;
        cartModel = model;
        this.holder = holder;
    }

    /**
     * 编辑框 初始化事件
     */
    private void bindEditText(GoodsMeasuresModel m, EditText et) {
        // A new listener per bind, tied to this cell's EditText and to this adapter's row state.
        et.setOnEditorActionListener(new MeasureNumEditorListener(this, et));
        et.setText(String.valueOf(m.getEditNum()));
        // Places the cursor after the text, e.g. "12" puts it at index 2.
        et.setSelection(String.valueOf(m.getEditNum()).length());
    }

    @Override
    public void convert(BaseViewHolder holder, GoodsMeasuresModel m) {
        // Hides the size label and shows the editor; MeasureSizeAdapter does the reverse on the
        // same cell layout.
        holder.setGone(R.id.tv_size_name, false);
        holder.setGone(R.id.et_num, true);
        EditText et = holder.getView(R.id.et_num);
        bindEditText(m, et);
    }

}
