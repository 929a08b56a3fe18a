/*
 * Handles taps on the controls of one size row. Plus and minus change the quantity by one, send it
 * to the server without reloading and recompute totals, while tapping the number opens the
 * fragment's quantity popup. Minus stops at 1: at 1 no request is sent, though the list and totals
 * are still refreshed. A position with no item is ignored.
 */
package com.teldalio.kid.market.app.activity.reserve;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.teldalio.kid.market.app.R;
import com.teldalio.kid.market.app.entity.CartModel;

public class SizeChildClickListener implements BaseQuickAdapter.OnItemChildClickListener {

    private final ChildGoodsAdapter childAdapter;
    private final BaseQuickAdapter sizeAdapter;

    public SizeChildClickListener(ChildGoodsAdapter childAdapter, BaseQuickAdapter adapter) {
        this.childAdapter = childAdapter;
        this.sizeAdapter = adapter;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        CartModel.CartsBean.DetailListBean bean = (CartModel.CartsBean.DetailListBean)adapter.getItem(position);
        if(bean == null) {
            return;
        }
        switch (view.getId()){
            case R.id.iv_add:
                int n = bean.getFNum() + 1;
                bean.setFNum(n);
                // The bean is updated before the request, so the screen shows the new value right
                // away.
                childAdapter.versionAdapter.fragment.shoppingcartModify(bean.getFShoppingCartDetailID(), n, false);

                sizeAdapter.notifyDataSetChanged();
                childAdapter.versionAdapter.fragment.updateTotals();
                break;
            case R.id.tv_num:
                childAdapter.versionAdapter.fragment.showModifyPopup(bean, sizeAdapter);
                break;
            case R.id.iv_jian:
                if(bean.getFNum() > 1){
                    int n1 = bean.getFNum() -1;
                    bean.setFNum(n1);
                    childAdapter.versionAdapter.fragment.shoppingcartModify(bean.getFShoppingCartDetailID(), n1, false);
                }
                sizeAdapter.notifyDataSetChanged();
                childAdapter.versionAdapter.fragment.updateTotals();
                break;
            default:
                break;
        }
    }

}
