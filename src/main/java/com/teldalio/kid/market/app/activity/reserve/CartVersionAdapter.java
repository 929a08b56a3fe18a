/*
 * Binds one brand group per row: its check box, brand name and a nested swipe-enabled list of its
 * goods items. The nested ChildGoodsAdapter and the listeners receive the group's own carts list,
 * so toggles and quantity edits in nested rows change the same objects the fragment totals. Group
 * check clicks go to VersionCheckClickListener, item check clicks to ChildItemClickListener, and
 * swipe menu taps to SwipeMenuClickHandler.
 */
package com.teldalio.kid.market.app.activity.reserve;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.teldalio.kid.market.app.R;
import com.teldalio.kid.market.app.entity.CartModelNewVersion;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import app.cart.decoration.LeftRightBottomSpaceDecoration;

import java.util.List;

import app.util.DpUtils;

public class CartVersionAdapter extends BaseQuickAdapter<CartModelNewVersion, BaseViewHolder> {

    final CartFragment fragment;

    public CartVersionAdapter(CartFragment fragment, int layoutResId, List<CartModelNewVersion> data) {
        super(layoutResId, data);
        this.fragment = fragment;
    }

    @Override
    public void convert(BaseViewHolder helper, CartModelNewVersion item) {

        final List<CartModelNewVersion.CartsBean> carts = item.getCarts();
        helper.setChecked(R.id.cb_all, item.isSelected());
        helper.setText(R.id.tv_shop_name, item.getFBrandName());

        helper.setOnClickListener(R.id.cb_all, new VersionCheckClickListener(this, item, carts));

        final SwipeMenuRecyclerView mRecyclerView = helper.getView(R.id.recycler_view);
        // The swipe menu creator is set only on a fresh row; the click handler is set on every
        // bind so it uses this group's carts, and the view takes it only while it has no adapter.
        if (mRecyclerView.getAdapter() == null) {
            mRecyclerView.setSwipeMenuCreator(new CartSwipeMenuCreator(this));
        } else {
            mRecyclerView.setAdapter(null);
        }
        mRecyclerView.setSwipeMenuItemClickListener(new SwipeMenuClickHandler(this, carts));
        // The layout manager and spacing decoration are added only once per row view, so rebinding
        // a recycled row does not stack decorations.
        if (mRecyclerView.getLayoutManager() == null) {
            mRecyclerView.setLayoutManager(new LinearLayoutManager(fragment.getContext()));
        }
        if (mRecyclerView.getItemDecorationCount() <= 0) {
            mRecyclerView.addItemDecoration(new LeftRightBottomSpaceDecoration(DpUtils.dipToPixel(mContext, 15F)));
        }

        // A new child adapter is made on every bind over this group's list.
        BaseQuickAdapter<CartModelNewVersion.CartsBean, BaseViewHolder> adapter = new ChildGoodsAdapter(this, R.layout.item_shopping_cart_child_new_version, carts);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new ChildItemClickListener(this, carts, item));
    }

}
