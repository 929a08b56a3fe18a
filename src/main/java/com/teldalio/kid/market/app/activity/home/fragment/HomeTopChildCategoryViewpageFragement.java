/*
 * Shows one page of child categories as a five-column grid, and a tap on a cell opens the goods
 * list for that category. The list comes in through newInstance before the fragment is attached.
 * initView then builds the grid and its adapter, and onLazyInitView hands the list to the adapter.
 * The adapter therefore has to exist before the data step runs. A null list is replaced by an
 * empty one, so the grid shows nothing instead of failing.
 */
package com.teldalio.kid.market.app.activity.home.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.teldalio.kid.market.app.R;
import com.teldalio.kid.market.app.activity.search.GoodsListActivity;
import com.teldalio.kid.market.app.entity.ChildrenBean;

import java.util.ArrayList;
import java.util.List;

import app.util.DpUtils;

import com.teldalio.kid.market.app.base.BaseFragment;

import app.adapter.HomeChildCategoryAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * 首页的子分类
 */
public class HomeTopChildCategoryViewpageFragement extends BaseFragment {
    public static final String TAG = "HomeTopChildCategoryViewpageFragement";
    @BindView(R.id.rc_home_top_child_category_gridview)
    public RecyclerView rcHomeTopChildCategoryGridview;
    public HomeChildCategoryAdapter adapter;
    public List<ChildrenBean> children;

    /**
     * Factory used by the top category page view. The list is held only in a field, never in the
     * fragment's arguments Bundle.
     */
    public static HomeTopChildCategoryViewpageFragement newInstance(List<ChildrenBean> children) {
        HomeTopChildCategoryViewpageFragement fragement = new HomeTopChildCategoryViewpageFragement();
        fragement.setData(children);
        return fragement;
    }

    private void setData(List<ChildrenBean> children) {
        if (children == null) {
            children = new ArrayList<>();
        }
        this.children = children;
    }

    @Override
    public void initView(View rootView, @Nullable Bundle parmas) {
        // Five spans per row, so a page of ten items, as the page view slices them, fills at most
        // two rows.
        rcHomeTopChildCategoryGridview.setLayoutManager(new GridLayoutManager(getActivity(), 5));
        // Each cell gets 5dp above and 5dp below, so rows end up 10dp apart. Horizontal spacing is
        // left alone.
        rcHomeTopChildCategoryGridview.addItemDecoration(new ItemSpaceDecoration(DpUtils.dipToPixel(getActivity(), 5.0F)));
        adapter = new HomeChildCategoryAdapter();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int pos) {
                // The null guard skips a position that yields no item, so no goods list is opened
                // for it.
                ChildrenBean bean = (ChildrenBean) baseQuickAdapter.getItem(pos);
                if (bean != null) {
                    // Opens the goods list for this category's title and ID.
                    GoodsListActivity.start(getActivity(), bean.getFTitle(), bean.getFID(), "", "", false);
                }
            }
        });
        rcHomeTopChildCategoryGridview.setAdapter(adapter);
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // Runs after initView, which created the adapter; a recreated fragment has no list, so
        // setData turns the missing list into an empty one.
        if (children == null) {
            setData(null);
        }
        Log.i(TAG, "显示的分类的数量为：" + children.size());
        adapter.setNewData(children);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_top_child_category_list_layout;
    }

    /**
     * Adds vertical space only. As a non-static inner class it keeps a reference to the enclosing
     * fragment.
     */
    public class ItemSpaceDecoration extends RecyclerView.ItemDecoration {
        public final int space;

        public ItemSpaceDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.top = space;
            outRect.bottom = space;
        }
    }
}
