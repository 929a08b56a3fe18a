/*
 * Shows a two-column grid of shows fetched from getShow six at a time, passing the show state
 * taken from the fragment's arguments. A pull-to-refresh or the first lazy load calls refresh,
 * which resets page to 1 and, when the reply arrives, empties the adapter and appends the records.
 * A load-more asks for page + 1 and bumps page only on success. Both replies go through showPage,
 * which maps records with the transformer shared from RecommendShowFragment and gives every tile
 * the same fixed height.
 */
package com.teldalio.kid.market.app.activity.show.childFragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.teldalio.kid.market.app.R;
import com.teldalio.kid.market.app.api.ApiResult;

import app.remote.ApiClient;
import app.show.ShowAdapter;

import retrofit2.Call;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import com.blankj.utilcode.util.ScreenUtils;
import com.teldalio.kid.market.app.api.PageData;
import com.teldalio.kid.market.app.base.BaseFragment;
import com.teldalio.kid.market.app.entity.ShowBean;
import com.teldalio.kid.market.app.entity.ShowBeanR;
import com.teldalio.kid.market.app.entity.ShowViewModel;

import app.util.ApiRequestDialog;

public class NearbyShowFragment extends BaseFragment {

    /**
     * Set from the inflated layout by NearbyShowFragment_ViewBinding and set back to null by its
     * unbind.
     */
    @BindView(R.id.rc_show_list)
    public RecyclerView rcShowList;
    @BindView(R.id.srl_show_refresh_layout)
    public SmartRefreshLayout srlShowRefreshLayout;


    /**
     * Read from the arguments in initView and sent as the first argument of every getShow request
     * in this class.
     */
    public int showState;

    /**
     * Page index for getShow, counted from 1 as the server does; load-more bumps it once the next
     * page has arrived.
     */
    public int page;

    /**
     * Created in initView; refresh empties it and showPage appends to it, so both depend on
     * initView having run.
     */
    public ShowAdapter adapter;

    private void loadmore() {
        // Incremented only once the page arrives; createCall, which reads the field lazily, asks
        // for the next page, for example 2 while the field is still 1.
        new ApiRequestDialog<ApiResult<PageData<ShowBeanR>>>(getActivity(),
                new ApiRequestDialog.ApiCallback<PageData<ShowBeanR>>() {
                    @Override
                    public void success(ApiResult<PageData<ShowBeanR>> result) {
                        // A failed request never reaches this callback, so page stays put and the
                        // next load-more asks for the same page again.
                        page++;
                        srlShowRefreshLayout.finishLoadMore();
                        showPage(result.result.records);
                    }
                }) {
            @Override
            public Call createCall() {
                return ApiClient.get().appNetService()
                        .getShow(showState, page + 1, 6);
            }
        }.show();
    }


    private void refresh() {
        // Resets paging so the next load-more asks for page 2.
        page = 1;
        new ApiRequestDialog<ApiResult<PageData<ShowBeanR>>>(getActivity(),
                new ApiRequestDialog.ApiCallback<PageData<ShowBeanR>>() {
                    @Override
                    public void success(ApiResult<PageData<ShowBeanR>> result) {
                        srlShowRefreshLayout.finishRefresh();
                        // Emptied only once the reply is in, so the old tiles stay visible while
                        // the request runs and the first page then replaces them instead of being
                        // appended.
                        adapter.setNewData(new ArrayList<>());
                        showPage(result.result.records);
                    }
                }) {
            @Override
            public Call createCall() {
                return ApiClient.get().appNetService()
                        .getShow(showState, page, 6);
            }
        }.show();
    }

    /**
     * Appends a page of shows as square tiles, one column wide.
     */
    private void showPage(List<ShowBeanR> records) {
        // Records keep their server order, so tiles appear in the order the page returned them.
        for (ShowBean showBean : RecommendShowFragment.transformer.transFormData(records)) {
            ShowViewModel model = new ShowViewModel();
            model.setShowBean(showBean);
            // Half the screen width matches one of the two grid columns, for example 540 pixels on
            // a screen 1080 pixels wide.
            model.setHeight(ScreenUtils.getScreenWidth() / 2);
            adapter.addData(model);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_nearby_show;
    }

    @Override
    public void initView(View rootView, @Nullable Bundle savedInstanceState) {
        // The fragment must be created with an arguments Bundle; if the key is absent, getInt
        // returns 0.
        showState = getArguments().getInt("ARG_SHOW_STATE");
        srlShowRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refresh();
            }
        });

        srlShowRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadmore();
            }
        });

        // The refresh and load-more callbacks both write to adapter, so it has to exist before
        // either listener can fire.
        adapter = new ShowAdapter();
        rcShowList.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        // Shown by the adapter whenever it holds no items, such as after a refresh that returned
        // no records.
        View emptyView = initEmptyView(rcShowList, R.mipmap.empty_show, "没有视频秀", "", true);
        adapter.setEmptyView(emptyView);
        rcShowList.setAdapter(adapter);
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // The first page is requested here rather than in initView, so nothing is fetched until
        // the lazy-init callback runs.
        refresh();
    }


}
