/*
 * Commits a count typed into one size cell of a color row. On done, search or an Enter key-down it
 * hides the keyboard, sets every size in the row to that count and sets the row total to count ×
 * sizes. It then refreshes the row label and the popup totals and redraws the cells. Empty input,
 * zero, negatives and text that won't parse, such as digits beyond int range, all fall back to the
 * popup's defaultNum. Example: 4 typed into a row with 5 sizes gives each size 4 and a total of
 * 20.
 */
package home.goods;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.teldalio.kid.market.app.R;
import com.teldalio.kid.market.app.entity.GoodsMeasuresModel;

import java.util.List;

import com.blankj.utilcode.util.ToastUtils;

/**
 * 颜色尺码数字编辑框 输入完成监听
 */
public class MeasureNumEditorListener implements TextView.OnEditorActionListener {

    public final MeasureNumAdapter adapter;
    public final EditText text;

    public MeasureNumEditorListener(MeasureNumAdapter adapter, EditText text) {
        this.adapter = adapter;
        this.text = text;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Any other action returns false below, so the editor's default handling runs.
        if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_SEARCH
                || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN)) {
            // 关闭键盘
            KeyboardUtils.hideSoftInput(v);
            String nums = text.getText().toString().trim();
            if (nums.length() > 0) {
                try {
                // parseInt throws on non-digits or values out of int range; the catch below shows
                // the over-stock toast and resets the row to defaultNum.
                if (Integer.parseInt(nums) > 0) {
                    text.setText(String.valueOf(nums));

                    for (GoodsMeasuresModel goodsMeasuresModel : (List<GoodsMeasuresModel>) adapter.measures) {
                        goodsMeasuresModel.setEditNum(Integer.parseInt(nums));
                    }

                    // 总数
                    adapter.cartModel.setTotalNum(Integer.parseInt(nums) * adapter.measures.size());
                } else {
                    text.setText(String.valueOf(GoodsCartPopups.GoodsBuyPopView.getDefaultNum(adapter.parentAdapter.popView)));

                    for (GoodsMeasuresModel goodsMeasuresModel : (List<GoodsMeasuresModel>) adapter.measures) {
                        goodsMeasuresModel.setEditNum(GoodsCartPopups.GoodsBuyPopView.getDefaultNum(adapter.parentAdapter.popView));
                    }

                    // 总数
                    adapter.cartModel.setTotalNum(GoodsCartPopups.GoodsBuyPopView.getDefaultNum(adapter.parentAdapter.popView) * adapter.measures.size());
                }
                } catch (Exception e) {
                    ToastUtils.showShort("超过最大库存");

                    text.setText(String.valueOf(GoodsCartPopups.GoodsBuyPopView.getDefaultNum(adapter.parentAdapter.popView)));

                    for (GoodsMeasuresModel goodsMeasuresModel : (List<GoodsMeasuresModel>) adapter.measures) {
                        goodsMeasuresModel.setEditNum(GoodsCartPopups.GoodsBuyPopView.getDefaultNum(adapter.parentAdapter.popView));
                    }

                    // 总数
                    adapter.cartModel.setTotalNum(GoodsCartPopups.GoodsBuyPopView.getDefaultNum(adapter.parentAdapter.popView) * adapter.measures.size());
                }
            } else {
                text.setText(String.valueOf(GoodsCartPopups.GoodsBuyPopView.getDefaultNum(adapter.parentAdapter.popView)));

                for (GoodsMeasuresModel goodsMeasuresModel : (List<GoodsMeasuresModel>) adapter.measures) {
                    goodsMeasuresModel.setEditNum(GoodsCartPopups.GoodsBuyPopView.getDefaultNum(adapter.parentAdapter.popView));
                }

                // 总数
                adapter.cartModel.setTotalNum(GoodsCartPopups.GoodsBuyPopView.getDefaultNum(adapter.parentAdapter.popView) * adapter.measures.size());
            }
            // Updates tv_total in the parent row through the holder passed to the adapter, not
            // this cell's holder.
            adapter.holder.setText(R.id.tv_total, String.valueOf(adapter.cartModel.getTotalNum()));

            // Recomputes the grid total and goods.selectedTotalNum before redrawing, so checkStock
            // sees the new count.
            PopCartAdapter.updateTotals(adapter.parentAdapter);

            // Redraws the cells so every size shows the count just applied.
            adapter.notifyDataSetChanged();

            // Returning true consumes the action.
            return true;
        }
        return false;
    }
}
