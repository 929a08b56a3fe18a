/*
 * Binds one goods item row: selection, code, color name, title, price, total piece count and
 * image, plus a nested flexbox grid of its sizes sorted by numeric title. Image taps open the
 * goods detail, the check view toggles selection through ChildCheckClickListener, and size-row
 * controls go to SizeChildClickListener. The size list is sorted in place, so the item's own data
 * keeps that order afterwards.
 */
package com.teldalio.kid.market.app.activity.reserve;

import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.makeramen.roundedimageview.RoundedImageView;
import com.teldalio.kid.market.app.R;
import com.teldalio.kid.market.app.entity.CartModelNewVersion;

import app.cart.decoration.TopRightBottomSpaceDecoration;

import java.util.Collections;
import java.util.List;

import app.util.DpUtils;
import app.util.MoneyFormat;

public class ChildGoodsAdapter extends BaseQuickAdapter<CartModelNewVersion.CartsBean, BaseViewHolder> {

    final CartVersionAdapter versionAdapter;

    public ChildGoodsAdapter(CartVersionAdapter versionAdapter, int layoutResId, List<CartModelNewVersion.CartsBean> data) {
        super(layoutResId, data);
        this.versionAdapter = versionAdapter;
    }

    @Override
    public void convert(BaseViewHolder helper, CartModelNewVersion.CartsBean item) {

        helper.setChecked(R.id.tv_name, item.isSelected());
        helper.setText(R.id.cb_item_checkbox, item.getFMatCode());
        helper.setText(R.id.tv_goods_color, item.getFColorTypeName());

        helper.getView(R.id.tv_name).setOnClickListener(new ChildCheckClickListener(this, item));

        helper.setText(R.id.tv_name, item.getFMatTitle());
        // The price string resource takes the formatted amount as its argument.
        helper.setText(R.id.tv_item_price, versionAdapter.fragment.getString(R.string.app_money_mark_plus, MoneyFormat.doubleProcess(item.getFPrice())));

        List<CartModelNewVersion.CartsBean.FMeasureListBean> sizes = item.getFMeasureList();
        // Sum of quantities over all sizes; sizes of 2, 1 and 4 show 7 pieces, and a null or empty
        // list shows 0.
        int totalSize = 0;
        if (sizes != null && sizes.size() > 0) {
            for (int i = 0; i < sizes.size(); i++) {
                totalSize += sizes.get(i).getFNum();
            }
        }

        helper.setText(R.id.tv_cart_num, String.format("%d件", totalSize));

        RecyclerView mRecyclerView = helper.getView(R.id.recycler_view_size);
        // The decoration and layout manager are set only once per row view, so recycled rows do
        // not collect extra spacing.
        if (mRecyclerView.getItemDecorationCount() <= 0) {
            mRecyclerView.addItemDecoration(new TopRightBottomSpaceDecoration(DpUtils.dipToPixel(mContext, 3F)));
        }
        if (mRecyclerView.getLayoutManager() == null) {
            FlexboxLayoutManager manager = new FlexboxLayoutManager(mContext);
            //方向 水平方向，从左到右
            manager.setFlexDirection(FlexDirection.ROW);
            // Lays the sizes out left to right with the free space spread between them.
            manager.setJustifyContent(JustifyContent.SPACE_BETWEEN);
            mRecyclerView.setLayoutManager(manager);
        }

        if (sizes != null) {
            // Sorting needs every size title to parse as an integer.
            Collections.sort(sizes, new SizeComparator(this));
        }
        BaseQuickAdapter<CartModelNewVersion.CartsBean.FMeasureListBean, BaseViewHolder> adapter =
                new SizeAdapter(this, R.layout.item_shopping_cart_child_size_vertical_new_version, sizes);
        adapter.setOnItemChildClickListener(new SizeChildClickListener(this, adapter));
        mRecyclerView.setAdapter(adapter);

        helper.getView(R.id.iv_goods_img).setOnClickListener(new GoodsImageClickListener(this, item));

        final RoundedImageView img = helper.getView(R.id.iv_goods_img);
        // An empty URL skips loading; the default list image serves as both placeholder and error
        // image.
        if (!TextUtils.isEmpty(item.getFUrl())) {
            Glide.with(versionAdapter.fragment.getContext()).load(item.getFUrl()).apply(new RequestOptions().placeholder(R.drawable.img_default_list).error(R.drawable.img_default_list)).into(img);
        }
    }

}
