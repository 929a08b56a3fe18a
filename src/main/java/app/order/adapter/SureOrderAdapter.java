/*
 * Builds the after-sale confirmation list in three nested levels. A brand row holds a swipeable
 * list of goods, and each goods row holds a flexbox grid of sizes with their counts. Swiping a
 * goods row reveals a delete item that removes it from that brand's goods adapter. Tapping a size
 * opens a popup to change its count, capped at the size's order total. An accepted count is
 * written into the size object, and the whole outer adapter is then refreshed, which rebuilds the
 * goods and size adapters and recomputes every total.
 */
package app.order.adapter;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.teldalio.kid.market.app.R;
import com.teldalio.kid.market.app.activity.order.popupwindow.AfterSellServiceChangeNumberCenterPop;
import com.teldalio.kid.market.app.entity.RequstAfterSellServiceInfo;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.List;

import app.cart.decoration.LeftRightBottomSpaceDecoration;
import app.util.DpUtils;
import app.util.MoneyFormat;
import com.lxj.xpopup.XPopup;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.request.RequestOptions;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class SureOrderAdapter extends BaseQuickAdapter<SureOrderAdapter.SureOrderBrandItem, BaseViewHolder> {


    public SureOrderAdapter() {
        super(R.layout.item_sure_order);
    }

    /**
     * One brand row: the brand name and the goods listed under it.
     */
    public static class SureOrderBrandItem {
        public String brandName;
        public List<RequstAfterSellServiceInfo.ProListBean> proList;
    }

    @Override
    public void setNewData(@NonNull List<SureOrderBrandItem> data) {
        super.setNewData(data);
    }

    @Override
    public void convert(BaseViewHolder helper, SureOrderBrandItem item) {
        helper.setText(R.id.tv_brand, item.brandName);
        // Declared final because the swipe click listener captures it.
        final SwipeMenuRecyclerView mRecyclerView = helper.getView(R.id.recycler_view);
        final List<RequstAfterSellServiceInfo.ProListBean> model = item.proList;
        // A new goods adapter is built on every bind. It gets this outer adapter so a size change
        // can refresh from the top level.
        final SureOrderGoodsAdapter mAdapter = new SureOrderGoodsAdapter(this, R.layout.item_all_order_goods_new_version, model);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Checking the decoration count stops a recycled view from stacking one more 5dp spacing
        // on each bind.
        if (mRecyclerView.getItemDecorationCount() == 0) {
            mRecyclerView.addItemDecoration(new LeftRightBottomSpaceDecoration(DpUtils.dipToPixel(mContext, 5.0F)));
        }
        // The view has no adapter only before its first bind, because setAdapter follows below. So
        // the swipe creator and click listener are installed once per view and reused by later
        // binds.
        if (mRecyclerView.getAdapter() == null) {
            mRecyclerView.setSwipeMenuCreator(new SwipeMenuCreator() {
                @Override
                public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
                    // The menu width reuses the item_height dimension.
                    int width = mContext.getResources().getDimensionPixelSize(R.dimen.item_height);
                    // 1. MATCH_PARENT 自适应宽高，高度和Item保持一致。
                    // 2. 指定具体的高，比如80;
                    // 3. WRAP_CONTENT，自身高度，不推荐;
                    SwipeMenuItem deleteItem = new SwipeMenuItem(mContext)
                            .setBackground(R.drawable.selector_gray)
                            .setText("删除")
                            .setTextColor(Color.WHITE)
                            .setTextSize(14)
                            .setTextColor(mContext.getResources().getColor(com.just.agentweb.R.color.white))
                            .setWidth(width).setHeight(MATCH_PARENT);
                    rightMenu.addMenuItem(deleteItem);// 在Item右侧添加一个菜单。
                }
            });

            mRecyclerView.setSwipeMenuItemClickListener(new SwipeMenuItemClickListener() {
                @Override
                public void onItemClick(SwipeMenuBridge menuBridge, int position) {
                    // The menu is closed before the row is removed.
                    menuBridge.closeMenu();
                    // The listener was captured on the first bind, so it looks up the goods adapter
                    // stored on the view by the latest bind rather than the one from that bind.
                    ((SureOrderGoodsAdapter) mRecyclerView.getTag(R.id.recycler_view)).remove(position);
                }
            });
        }

        // The tag is written after setAdapter, so the delete listener always finds the goods
        // adapter from the latest bind.
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setTag(R.id.recycler_view, mAdapter);

    }


    /**
     * Binds one goods item of a brand. It keeps the outer adapter so a size change can trigger a
     * full refresh.
     */
    class SureOrderGoodsAdapter extends BaseQuickAdapter<RequstAfterSellServiceInfo.ProListBean, BaseViewHolder> {
        private SureOrderAdapter adapter;


        public SureOrderGoodsAdapter(SureOrderAdapter adapter, int layoutResId, List<RequstAfterSellServiceInfo.ProListBean> data) {
            super(layoutResId, data);
            this.adapter = adapter;
        }


        @Override
        public void convert(BaseViewHolder helper, RequstAfterSellServiceInfo.ProListBean item) {
            helper.setText(R.id.tv_name, item.getMatName());
            helper.setText(R.id.cb_item_checkbox, item.getMatCode());
            // The price shown is the unit price minus the discount. For example, 120.0 and 20.0
            // give 100.0 before MoneyFormat and the money-mark string.
            helper.setText(R.id.tv_item_price, mContext.getString(R.string.app_money_mark_plus,
                    MoneyFormat.doubleProcess(item.getPrice() - item.getYouhuiPrice())));
            ImageView iv_goods = helper.getView(R.id.iv_goods_img);
            helper.setText(R.id.tv_goods_color, item.getColorName());
            // When the URL is empty, no image load is started.
            if (!TextUtils.isEmpty(item.getUrl())) {
                RequestOptions options = new RequestOptions();
                options.placeholder(R.drawable.img_default_list)
                        .error(R.drawable.img_default_list);
                Glide.with(mContext)
                        .load(item.getUrl())
                        .apply(options)
                        .into(iv_goods);
            }

            final List<RequstAfterSellServiceInfo.ProListBean.MeasureListBean> measureList = item.getMeasureList();

            // The total is the sum of all size counts. For example, sizes with 2, 3 and 1 show 6
            // followed by the unit text.
            int totalCount = 0;
            for (int i = 0; i < measureList.size(); i++) {
                totalCount += measureList.get(i).getFNum();
            }
            String totalCountStr = String.format("%d件", totalCount);
            helper.setText(R.id.tv_cart_num, totalCountStr);

            // Lays sizes out in rows, with SPACE_BETWEEN spreading each line's cells across the
            // width.
            FlexboxLayoutManager manager = new FlexboxLayoutManager(mContext);
            manager.setFlexDirection(FlexDirection.ROW);
            manager.setJustifyContent(JustifyContent.SPACE_BETWEEN);
            RecyclerView recyclerViewSize = helper.getView(R.id.recycler_view_size);
            recyclerViewSize.setLayoutManager(manager);

            GoodsSizeAdapter mAdapterSize = new GoodsSizeAdapter(this, R.layout.item_shopping_cart_child_size_vertical_new_version, measureList);
            // The listener keeps this goods adapter so it can reach the outer adapter and the
            // context.
            mAdapterSize.setOnItemClickListener(new SizeItemClickListener(this));
            recyclerViewSize.setAdapter(mAdapterSize);

        }


        /**
         * Opens the count popup for a tapped size and applies the chosen number.
         */
        class SizeItemClickListener implements OnItemClickListener {
            private SureOrderGoodsAdapter goodsAdapter;

            public SizeItemClickListener(SureOrderGoodsAdapter goodsAdapter) {
                this.goodsAdapter = goodsAdapter;
            }


            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // The adapter passed in is a GoodsSizeAdapter, so the item is a size entry.
                final RequstAfterSellServiceInfo.ProListBean.MeasureListBean item = (RequstAfterSellServiceInfo.ProListBean.MeasureListBean) adapter.getItem(position);

                XPopup.get(goodsAdapter.mContext).asCustom(new AfterSellServiceChangeNumberCenterPop(goodsAdapter.mContext, item, currentNumber -> {
                    // Counts up to and including the order total are accepted. For example, with a
                    // total of 5, choosing 5 stores it, while 6 shows a toast and leaves the count
                    // unchanged.
                    if(currentNumber<=item.getOrderTotal()) {
                        item.setFNum(currentNumber);
                        // Refreshing the outer adapter rebinds every brand row, so the goods total
                        // and the size cells show the new count.
                        goodsAdapter.adapter.notifyDataSetChanged();
                    } else {
                        ToastUtils.showLong("订单中该尺码下的数量仅为"+item.getOrderTotal()+"件");
                    }

                })).show();
            }
        }

        /**
         * Shows each size's type value and its current count.
         */
        class GoodsSizeAdapter extends BaseQuickAdapter<RequstAfterSellServiceInfo.ProListBean.MeasureListBean, BaseViewHolder> {

            private SureOrderGoodsAdapter goodsAdapter;

            public GoodsSizeAdapter(SureOrderGoodsAdapter goodsAdapter, int layoutResId, List<RequstAfterSellServiceInfo.ProListBean.MeasureListBean> data) {
                super(layoutResId, data);
                this.goodsAdapter = goodsAdapter;
            }


            @Override
            public void convert(BaseViewHolder helper, RequstAfterSellServiceInfo.ProListBean.MeasureListBean item) {
                helper.setText(R.id.tv_size_title, item.getFMeasureTypeValue());
                helper.setText(R.id.tv_size_count, String.valueOf(item.getFNum()));
            }
        }
    }


}
