/*
 * Keeps the check states of GoodsBuyPopView's rows consistent. Clicking position 0 checks or
 * clears every row at once. Any other row flips itself and then sets row 0 to whether all color
 * rows are now checked. Totals are recomputed and the grid redrawn after every click.
 */
package home.goods;

import android.view.View;

import com.teldalio.kid.market.app.entity.PopCartModel;

import java.util.List;

import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 商品颜色选择框中的每列选择（下标 0 表示 全选）
 */
public class PopCartCheckListener implements View.OnClickListener {

    public final PopCartAdapter adapter;
    public final BaseViewHolder holder;
    public final PopCartModel cartModel;

    public PopCartCheckListener(PopCartAdapter adapter, BaseViewHolder holder, PopCartModel cartModel) {
        this.adapter = adapter;
        this.holder = holder;
        this.cartModel = cartModel;
    }

    @Override
    public void onClick(View v) {
        PopCartCheckListener listener = this;
        // Position is read when clicked, so the decision uses the row's current place in the list.
        if (listener.holder.getAdapterPosition() == 0) {
            // A checked header clears every row including itself; an unchecked one checks every
            // row, row 0 too.
            if (listener.cartModel.isSelected()) {
                List<PopCartModel> popCartModels = GoodsCartPopups.GoodsBuyPopView.getCartList(listener.adapter.popView);
                for (PopCartModel cartModel : popCartModels) {
                    cartModel.setSelected(false);
                }
            } else {
                List<PopCartModel> popCartModels = GoodsCartPopups.GoodsBuyPopView.getCartList(listener.adapter.popView);
                for (PopCartModel cartModel : popCartModels) {
                    cartModel.setSelected(true);
                }
            }
        } else {
            listener.cartModel.setSelected(!listener.cartModel.isSelected());
            // Unchecking any color always clears select-all.
            if (!listener.cartModel.isSelected()) {
                PopCartModel popCartModel = GoodsCartPopups.GoodsBuyPopView.getCartList(listener.adapter.popView).get(0);
                popCartModel.setSelected(false);
            } else {
                boolean allSelected = true;
                List<PopCartModel> popCartModels = GoodsCartPopups.GoodsBuyPopView.getCartList(listener.adapter.popView);
                // Starts at 1 to skip the header; three colors with the second unchecked leave
                // select-all off.
                for (int i = 1; i < popCartModels.size(); i++) {
                    if (!popCartModels.get(i).isSelected()) {
                        allSelected = false;
                    }
                }
                PopCartModel popCartModel = GoodsCartPopups.GoodsBuyPopView.getCartList(listener.adapter.popView).get(0);
                popCartModel.setSelected(allSelected);
            }
        }
        // notify list
        PopCartCheckListener listener2 = this;
        // Totals are updated before the redraw so the label and selectedTotalNum match the new
        // check states.
        PopCartAdapter.updateTotals(listener2.adapter);
        listener2.adapter.notifyDataSetChanged();
    }
}
