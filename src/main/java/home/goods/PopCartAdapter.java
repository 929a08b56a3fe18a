/*
 * Draws GoodsBuyPopView's grid from its cartList: position 0 as the size header with a
 * MeasureSizeAdapter, and every other position as a color row with a MeasureNumAdapter of editable
 * counts and its own total. Each row's check box gets a PopCartCheckListener. calculateTotal,
 * reached through updateTotals after edits and checks, refreshes the total label and
 * goods.selectedTotalNum.
 */
package home.goods;

import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teldalio.kid.market.app.R;
import com.teldalio.kid.market.app.entity.GoodsMeasuresModel;
import com.teldalio.kid.market.app.entity.PopCartModel;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class PopCartAdapter extends BaseQuickAdapter<PopCartModel, BaseViewHolder> {

    public final GoodsCartPopups.GoodsBuyPopView popView;
    public final TextView totalView;

    public PopCartAdapter(GoodsCartPopups.GoodsBuyPopView popView, int layoutResId, List data, TextView totalView) {
        super(layoutResId, data);
        this.popView = popView;
        this.totalView = totalView;
    }

    public static void updateTotals(PopCartAdapter adapter) {
        adapter.calculateTotal();
    }

    /**
     * 计算 商品 合计选择件数
     */
    private void calculateTotal() {
        // total adds every row and selectedTotal only checked ones. With rows of 10 (checked) and
        // 6 (unchecked), the label shows 16 and "10" is stored. Row 0 is included in both sums
        // with whatever total it holds.
        int total = 0;
        int selectedTotal = 0;
        for (PopCartModel cartModel : GoodsCartPopups.GoodsBuyPopView.getCartList(popView)) {
            if (cartModel.isSelected()) {
                selectedTotal += cartModel.getTotalNum();
            }
            total += cartModel.getTotalNum();
        }
        GoodsCartPopups.GoodsBuyPopView.getGoods(popView).setSelectedTotalNum(String.valueOf(selectedTotal));
        totalView.setText("合计 " + total + " 件");
    }

    @Override
    public void convert(BaseViewHolder holder, PopCartModel item) {
        // tv_total is visible on every row; the header shows a fixed label in it instead of a
        // number.
        holder.setGone(R.id.tv_total, true);
        holder.setText(R.id.tv_name, item.getfColorTypeValue());
        holder.setChecked(R.id.cb_select, item.isSelected());
        // A new listener per bind keeps this position's holder and item.
        holder.setOnClickListener(R.id.cb_select, new PopCartCheckListener(this, holder, item));

        // Position is read at bind time; only the first adapter position becomes the size header.
        if (holder.getAdapterPosition() == 0) {
            holder.setText(R.id.tv_total, "数量");
            RecyclerView recyclerView = holder.getView(R.id.recycler_view);
            List<GoodsMeasuresModel> goodsMeasuresModels = item.getGoodsMeasuresModels();
            if (goodsMeasuresModels != null && goodsMeasuresModels.size() > 0) {
                // The grid has as many columns as sizes, so all sizes sit on one line; with no
                // sizes no child adapter is set.
                recyclerView.setLayoutManager(new GridLayoutManager(mContext, goodsMeasuresModels.size()));
                recyclerView.setAdapter(new MeasureSizeAdapter(PopCartAdapter.this, R.layout.item_pop_cart, goodsMeasuresModels));
            }
        } else {
            holder.setText(R.id.tv_total, String.valueOf(item.getTotalNum()));
            RecyclerView recyclerView = holder.getView(R.id.recycler_view);
            List<GoodsMeasuresModel> goodsMeasuresModels = item.getGoodsMeasuresModels();
            if (goodsMeasuresModels != null && goodsMeasuresModels.size() > 0) {
                recyclerView.setLayoutManager(new GridLayoutManager(mContext, goodsMeasuresModels.size()));
                // The same list is passed as data and as measures, together with this row's holder
                // so that edits can update its tv_total.
                recyclerView.setAdapter(new MeasureNumAdapter(PopCartAdapter.this, R.layout.item_pop_cart, goodsMeasuresModels, goodsMeasuresModels, item, holder));
            }
        }
    }
}
