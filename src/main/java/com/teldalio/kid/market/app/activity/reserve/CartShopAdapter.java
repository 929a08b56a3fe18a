package com.teldalio.kid.market.app.activity.reserve;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.teldalio.kid.market.app.R;
import com.teldalio.kid.market.app.entity.CartModelNewVersion;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Adapter with one row per brand. Each row holds a nested list of that brand's colors.
 */
public class CartShopAdapter extends BaseQuickAdapter<CartModelNewVersion, BaseViewHolder> {

    public final CartFragmentNewVersion fragment;

    public CartShopAdapter(CartFragmentNewVersion cartFragment, int resId, List data) {
        super(resId, data);
        this.fragment = cartFragment;
    }

    @Override
    public void convert(BaseViewHolder holder, final CartModelNewVersion item) {
        List<CartModelNewVersion.CartsBean> cartsBeans = item.getCarts();
        final List<CartModelNewVersion.CartModelColorsListModel> models = item.getListModels();
        //品牌是否全选
        holder.setChecked(R.id.cb_all, item.isSelected());
        //品牌名
        holder.setText(R.id.tv_shop_name, item.getFBrandName());

        /**
         * 选择品牌事件，点击，如果已经选中，取消选中状态
         */
        holder.setOnClickListener(R.id.cb_all, new SelectShopListener(this, item, models, cartsBeans));
        SwipeMenuRecyclerView rvColors = holder.getView(R.id.recycler_view);
        // Swipe menu is installed only once per recycled view. The click handler is installed on
        // every bind so it always uses the models list of the brand currently bound to that view;
        // the view takes a new handler only while it has no adapter.
        if (rvColors.getAdapter() == null) {
            //初始化品牌下的 商品颜色列表
            SwipeMenuFactory creator = new SwipeMenuFactory(this);
            rvColors.setSwipeMenuCreator(creator);
        } else {
            rvColors.setAdapter(null);
        }
        rvColors.setSwipeMenuItemClickListener(new SwipeItemClickHandler(this, models));

        if (rvColors.getLayoutManager() == null) {
            //初始化layout manager，如果已经初始化，就不需要做任何动作
            rvColors.setLayoutManager(new LinearLayoutManager(fragment.getContext()));
        }
        /**
         * 品牌下的商品颜色列表
         */
        BaseQuickAdapter adapterColor = new ColorSpecAdapter(this, R.layout.item_shopping_cart_child_new_version2, models);
        adapterColor.setOnItemClickListener(new ColorItemClickListener(this));
        rvColors.setAdapter(adapterColor);
    }
}
