/*
 * Binds one color group under a brand row: its selection box, mat code, title, unit price, line
 * total and first image, plus a nested flex list of the sizes that have a quantity. A tap on the
 * name toggles selection through ColorNameClickListener, a tap on a size opens the group's change
 * popup, and a tap on the image goes to ColorImageClickListener. Each bind builds a new size
 * adapter, so the nested list always shows the bound group.
 */
package com.teldalio.kid.market.app.activity.reserve;

import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.makeramen.roundedimageview.RoundedImageView;
import com.teldalio.kid.market.app.R;
import com.teldalio.kid.market.app.entity.CartModelNewVersion;

import app.cart.decoration.RightSpaceDecoration;

import java.util.ArrayList;
import java.util.List;

import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.Glide;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.util.DpUtils;
import app.util.MoneyFormat;

public class ColorSpecAdapter extends BaseQuickAdapter<CartModelNewVersion.CartModelColorsListModel, BaseViewHolder> {
    public final CartShopAdapter shop;

    public ColorSpecAdapter(CartShopAdapter cartShopAdapter, int resId, List<CartModelNewVersion.CartModelColorsListModel> models) {
        super(resId, models);
        this.shop = cartShopAdapter;
    }

    @Override
    public void convert(BaseViewHolder holder, final CartModelNewVersion.CartModelColorsListModel item) {
        //商品颜色名字
        holder.setChecked(R.id.tv_name, item.isSelected());
        holder.setText(R.id.cb_item_checkbox, item.getMatCode());
        holder.getView(R.id.tv_name).setOnClickListener(new ColorNameClickListener(this, item));
        //价格
        List<CartModelNewVersion.CartsBean> spec = item.getCartsBeans();
        // The line total covers every bean and measure of the group, whether or not it is
        // selected: a bean at 15.0 with measures 1 and 2 plus a bean at 10.0 with measure 4 gives
        // 45.0 + 40.0 = 85.0.
        double price = 0;
        for (int i = 0; i < spec.size(); i++) {
            CartModelNewVersion.CartsBean cart = spec.get(i);
            double priceSingle = cart.getFPrice();
            List<CartModelNewVersion.CartsBean.FMeasureListBean> measures = cart.getFMeasureList();
            for (int j = 0; j < measures.size(); j++) {
                price += measures.get(j).getFNum() * priceSingle;
            }
        }
        holder.setText(R.id.tv_goods_title, item.getTitle());
        // The unit price is the group's price, which groupCarts took from the group's first bean.
        holder.setText(R.id.tv_color_price, MoneyFormat.doubleProcess(item.getPrice()));
        holder.setText(R.id.tv_item_price, shop.fragment.getString(R.string.app_money_mark_plus, MoneyFormat.doubleProcess(price)));
        RecyclerView rv = holder.getView(R.id.recycler_view_size);
        if (rv.getItemDecorationCount() <= 0) {
            // mContext is the base adapter's context field. The decoration and layout manager are added
            // only once, so recycled rows do not stack them.
            rv.addItemDecoration(new RightSpaceDecoration(DpUtils.dipToPixel(mContext, 3)));
        }
        // Set once per recycled row, like the decoration; size entries run left to right from the
        // start edge.
        if (rv.getLayoutManager() == null) {
            FlexboxLayoutManager manager = new FlexboxLayoutManager(mContext);
            manager.setFlexDirection(FlexDirection.ROW);
            manager.setJustifyContent(JustifyContent.FLEX_START);
            rv.setLayoutManager(manager);
        }

        //尺码 列表
        List<CartModelNewVersion.CartsBean> sizes = item.getCartsBeans();
        // Beans whose measures sum to zero are left out, so a bean with measures 0 and 0 gets no
        // size entry.
        List<CartModelNewVersion.CartsBean> sizesSelected = new ArrayList<>();
        //筛选出 有尺码的 商品信息
        for (int i = 0; i < sizes.size(); i++) {
            List<CartModelNewVersion.CartsBean.FMeasureListBean> al = sizes.get(i).getFMeasureList();
            int count = 0;
            for (int j = 0; j < al.size(); j++) {
                count += al.get(j).getFNum();
            }
            if (count > 0) {
                sizesSelected.add(sizes.get(i));
            }
        }

        // The click listener captures the whole group, so any size entry opens the same change
        // popup.
        BaseQuickAdapter adapter = new SizeCountAdapter(this, R.layout.item_shopping_cart_child_colors_count, sizesSelected);
        adapter.setOnItemClickListener(new SizeItemClickListener(this, item));
        rv.setAdapter(adapter);

        //图片点击  跳转到到商品详情,商品id
        holder.getView(R.id.iv_goods_img).setOnClickListener(new ColorImageClickListener(this, item));
        RoundedImageView rivGoodsImg = holder.getView(R.id.iv_goods_img);
        // The image comes from the first bean's URL, with the default list image as placeholder
        // and on error; the group must hold at least one bean.
        if (!TextUtils.isEmpty(item.getCartsBeans().get(0).getFUrl())) {
            Glide.with(shop.fragment.getContext())
                    .load(item.getCartsBeans().get(0).getFUrl())
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.img_default_list)
                            .error(R.drawable.img_default_list))
                    .into(rivGoodsImg);
        }
    }
}
