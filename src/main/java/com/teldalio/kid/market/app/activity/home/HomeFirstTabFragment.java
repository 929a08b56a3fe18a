/*
 * Shows the home tab's first page: a banner carousel as the list header and a paged list of goods
 * inside a pull-to-refresh layout. onLazyInitView starts the banner request and the first goods
 * request. Pull-to-refresh restarts at page 1 and load-more asks for the next page, both through
 * getMainMatList, whose reply sets pageNo and totalPages and appends the records. pageNo and
 * indexSelectType are shared state read when the request is built, so each caller sets them first.
 * A GoodsUpdateEvent from EventBus swaps an updated goods item into its row, and the banner's
 * auto-play follows onStart and onStop.
 */
package com.teldalio.kid.market.app.activity.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.GoodsAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.teldalio.kid.market.app.base.BaseFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.teldalio.kid.market.app.R;
import com.teldalio.kid.market.app.activity.goods.GoodsDetailActivity;
import com.teldalio.kid.market.app.activity.search.GoodsListActivity;
import com.teldalio.kid.market.app.api.ApiResult;
import com.teldalio.kid.market.app.base.GlideImageLoader;
import com.teldalio.kid.market.app.entity.GoodsModel;
import com.teldalio.kid.market.app.entity.GoodsPageModel;
import com.teldalio.kid.market.app.entity.HomeBannerModel;
import com.teldalio.kid.market.app.entity.PopCartModel2;
import com.teldalio.kid.market.app.entity.SingleMatCodeTypePopCartModel;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import app.event.GoodsUpdateEvent;
import app.event.HomeRefreshEvent;

import com.google.gson.GsonBuilder;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.orhanobut.logger.Logger;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import app.remote.ApiClient;

import app.util.ApiRequestDialog;

import com.blankj.utilcode.util.ToastUtils;

import com.teldalio.kid.market.app.activity.account.AgreeWebActivity;

public class HomeFirstTabFragment extends BaseFragment {

    @BindView(R.id.tv_current_page)
    public TextView tvCurrentPage;
    @BindView(R.id.tv_total_page)
    public TextView tvTotalPage;

    @BindView(R.id.ll_page)
    public LinearLayout llPage;

    @BindView(R.id.recycler_view)
    public RecyclerView mRecyclerView;
    /**
     * Built over goodsList, popCartList and singleMatCodeTypeList in initRecyclerView; its data
     * size drives the load-more check and its item count sets lastItemIndex.
     */
    public BaseQuickAdapter<GoodsModel, BaseViewHolder> goodsAdapter;

    public Banner bannerView;

    public static boolean isFirstLoad = true;

    /**
     * Page the next request asks for: set by each caller before getMainMatList, overwritten by the
     * server's current page on success, and stepped back by one on failure.
     */
    public int pageNo = 1;

    /**
     * Page count from the last successful reply; load-more stops once pageNo reaches it.
     */
    public int totalPages = 1;

    /**
     * Compared with the adapter's data size in onLoadMore, while getMainMatList sends the literal
     * 6 as page size, so the two must agree for a full first page to allow load-more.
     */
    public int pageSize = 6;

    /**
     * Filled in the same order as bannerList, so a clicked carousel position indexes both lists
     * alike.
     */
    public List<String> bannerImageUrls = new ArrayList<>();

    public int firstVisiblePosition = 0;
    public int visibleItemCount = 0;

    public List<GoodsModel> goodsList = new ArrayList<>();
    public List<HomeBannerModel> bannerList = new ArrayList<>();

    @BindView(R.id.refresh_layout)
    public SmartRefreshLayout refreshLayout;
    /**
     * Adapter position of the last row, used by the idle scroll listener as the upper bound for
     * the position it shows.
     */
    public int lastItemIndex = 0;

    public List<PopCartModel2> popCartList = new ArrayList<>();
    public List<SingleMatCodeTypePopCartModel> singleMatCodeTypeList = new ArrayList<>();

    public static HomeFirstTabFragment newInstance() {
        Bundle args = new Bundle();
        HomeFirstTabFragment fragment = new HomeFirstTabFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_first_tab;
    }

    /**
     * Sent with each goods request: 0 on the first request after creation or a pull-to-refresh,
     * then 1 once any reply has arrived.
     */
    public int indexSelectType;

    @Override
    public void initView(View view, @Nullable Bundle savedInstanceState) {

        // EventBus throws when an already registered subscriber registers again; the empty catch
        // swallows that so view setup goes on.
        try {
            // 注册事件
            EventBus.getDefault().register(this);
        } catch (Exception e) {
        }

        initRecyclerView();

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout layout) {
                // Starting over at page 1 needs the old rows gone first, since appendGoodsList
                // only adds to goodsList.
                pageNo = 1;
                goodsList.clear();
                goodsAdapter.notifyDataSetChanged();
                // Reset so the refreshed first request sends 0 again, as on the very first load.
                indexSelectType = 0;
                getMainMatList(pageNo);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout layout) {
                // A first load shorter than pageSize (6), or the last page reached, means there is
                // no next page, so load-more ends at once without a request.
                if (goodsAdapter.getData().size() >= pageSize && pageNo < totalPages) {
                    // The page after the one the server last reported as current.
                    pageNo++;
                    getMainMatList(pageNo);
                } else {
                    layout.finishLoadMoreWithNoMoreData();
                    goodsAdapter.loadMoreEnd();
                }
            }
        });
    }

    /**
     * Inflates the banner header, routes clicks by the clicked model, and adds the header to the
     * adapter, so goodsAdapter must already exist.
     */
    private void initBanner() {
        // banner
        View bannerHeader = getLayoutInflater().inflate(R.layout.home_banner, (ViewGroup) mRecyclerView.getParent(), false);
        bannerView = bannerHeader.findViewById(R.id.banner);
        bannerView.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // position indexes bannerList, which getBannerList fills in the same order as the
                // image list the carousel shows.
                HomeBannerModel bannerModel = bannerList.get(position);
                if (bannerModel != null) {
                    String htmlUrl = bannerModel.getFH5Url();
                    // 是否不为空, 如果不为空, 加载H5页面
                    if (!TextUtils.isEmpty(htmlUrl)) {

                        AgreeWebActivity.start(getContext(), bannerModel.getFTitle(), htmlUrl);
                    } else {
                        // With no H5 address, the model's Android class flag picks the target: the
                        // goods detail page for its remark, or the all-goods list; any other flag
                        // does nothing.
                        String androidClass = bannerModel.getFAndroidClass();
                        if ("flag_goods_detail".equals(androidClass)) {
                            GoodsDetailActivity.start(getContext(), bannerModel.getFRemark(), "flag_goods_detail");
                        } else if ("flag_all_goods_list".equals(androidClass)) {
                            // 加载所有商品列表
                            GoodsListActivity.start(getContext(), "所有商品", "", "", "", false);
                        }
                    }
                }
            }
        });

        //设置banner动画效果
        bannerView.setBannerAnimation(Transformer.Default);
        goodsAdapter.addHeaderView(bannerHeader);
    }

    /**
     * Adds a fetched page after the rows already shown, redraws, hides the page indicator and
     * records the new last adapter position.
     */
    private void appendGoodsList(List<GoodsModel> list) {
        goodsList.addAll(list);
        goodsAdapter.notifyDataSetChanged();

        if (llPage != null) {
            llPage.setVisibility(View.GONE);
        }

        // The adapter's count includes its header row (the banner), so this is an adapter
        // position, matching the positions the scroll listener reads.
        lastItemIndex = goodsAdapter.getItemCount() - 1;

    }

    private void initRecyclerView() {

        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(layoutManager);
        // goodsList is passed in here, and each later edit to it is followed by
        // notifyDataSetChanged to redraw.
        goodsAdapter = new GoodsAdapter(R.layout.item_home, goodsList, popCartList, singleMatCodeTypeList);
        View emptyView = initEmptyView(mRecyclerView, R.drawable.bg_home_not_net,
                "点击下方按钮帮你叫醒它！", "咦？网络开小差了", "重新加载", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Retries what the first load does: the banner, goods page 1, and a
                        // HomeRefreshEvent for other subscribers.
                        getBannerList();
                        pageNo = 1;
                        getMainMatList(pageNo);
                        EventBus.getDefault().post(new HomeRefreshEvent());
                    }
                });
        goodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Object object = adapter.getItem(position);
                if (object != null) {
                    GoodsModel goodsModel = (GoodsModel) object;
                    GoodsDetailActivity.start(getContext(), goodsModel.getFMatID(), goodsModel.getFMatName());
                }
            }
        });
        goodsAdapter.setEmptyView(emptyView);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setAdapter(goodsAdapter);

        // Must come after goodsAdapter is created, since initBanner adds its header to that
        // adapter.
        initBanner();

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //获取第一个可见view的位置
                    firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
                    //获取最后一个可见view的位置
                    int endVisiblePosition = layoutManager.findLastVisibleItemPosition();
                    //获得recyclerView一屏显示的条目数量
                    visibleItemCount = endVisiblePosition - firstVisiblePosition;

                    // Clamped so the number shown never passes the last row; e.g. with
                    // lastItemIndex 6 and last visible position 8, 6 is shown.
                    int mm = endVisiblePosition;
                    if (mm > lastItemIndex) {
                        mm = lastItemIndex;
                    }

                    tvCurrentPage.setText(String.valueOf(mm));
                }
            }
        });

    }

    /**
     * Starts the first banner and goods requests; pageNo is reset so the request asks for page 1.
     */
    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);

        getBannerList();
        pageNo = 1;
        Logger.d("主页面懒加载");
        getMainMatList(pageNo);

    }

    /**
     * Replaces bannerList and the image list only when the reply succeeds with at least one
     * banner; a failure or empty result keeps the banner already shown.
     */
    public void getBannerList() {

        ApiClient.get().appNetService().getBannerList().enqueue(new Callback<ApiResult<List<HomeBannerModel>>>() {
            @Override
            public void onResponse(Call<ApiResult<List<HomeBannerModel>>> call,
                                   Response<ApiResult<List<HomeBannerModel>>> response) {

                ApiResult<List<HomeBannerModel>> apiResult = response.body();
                if (apiResult != null && apiResult.success) {
                    List<HomeBannerModel> result = apiResult.result;
                    if (result != null && result.size() > 0) {
                        bannerList.clear();
                        // 轮播图地址
                        bannerImageUrls.clear();
                        bannerList.addAll(result);
                        for (HomeBannerModel bannerModel : bannerList) {
                            bannerImageUrls.add(bannerModel.getFUrl());
                        }
                        bannerView.setIndicatorGravity(6)
                                .setImages(bannerImageUrls)
                                .setImageLoader(new GlideImageLoader()).start();
                    }
                }
            }

            @Override
            public void onFailure(Call<ApiResult<List<HomeBannerModel>>> call, Throwable t) {
            }
        });


    }

    /**
     * Builds a paged goods request shown through ApiRequestDialog; the call made in createCall
     * reads the field this.pageNo and the current indexSelectType, not the pageNo parameter, so
     * callers set the field before calling.
     */
    public void getMainMatList(int pageNo) {

        Logger.i("调用获取橱窗商品");
        Map<String, Object> map = new HashMap<>();
        map.put("page", this.pageNo);
        map.put("pageSize", 6);
        map.put("indexSelectType", indexSelectType);
        // The map is serialized to JSON and handed to the dialog along with the callback.
        new ApiRequestDialog<ApiResult<GoodsPageModel>>(getActivity(), new GsonBuilder().setPrettyPrinting().create().toJson(map), new Callback<ApiResult<GoodsPageModel>>() {
            @Override
            public void onResponse(Call<ApiResult<GoodsPageModel>> call, Response<ApiResult<GoodsPageModel>> response) {
                // Runs on every reply, success or not, so the first request sends 0 and all later
                // ones send 1 until a pull-to-refresh resets it.
                if (indexSelectType == 0) {
                    indexSelectType++;
                }

                ApiResult<GoodsPageModel> apiResult = response.body();
                if (apiResult != null) {
                    if (apiResult.success) {
                        GoodsPageModel pageData = apiResult.result;
                        if (pageData == null) return;

                        // The server's current page; load-more asks for the one after it.
                        HomeFirstTabFragment.this.pageNo = pageData.current;

                        if (tvTotalPage != null) {
                            tvTotalPage.setText(String.valueOf(pageData.total));
                        }
                        totalPages = pageData.pages;
                        List<GoodsModel> goodsList = pageData.records;

                        // 是否有数据
                        if (goodsList != null && goodsList.size() > 0) {

                            // Both indicators are finished because either a refresh or a load-more
                            // may have started this request.
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                            appendGoodsList(goodsList);

                        }
                    } else {
                        // A reply that is not a success ends load-more and marks that no more data
                        // is coming.
                        if (goodsAdapter != null) {
                            goodsAdapter.loadMoreEnd();
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }

                        // 假如是第一页, 没数据没能显示空 要把 goodsList 清空
                        if (HomeFirstTabFragment.this.pageNo == 1) {
                            if (goodsList != null) {
                                goodsList.clear();
                                llPage.setVisibility(View.GONE);
                                goodsAdapter.notifyDataSetChanged();
                            }
                        }

                    }

                }
            }

            @Override
            public void onFailure(Call<ApiResult<GoodsPageModel>> call, Throwable t) {
                // Undoes the increment from onLoadMore so the same page is asked again; e.g. a
                // failed request for page 3 leaves pageNo at 2, and the next load-more asks for 3
                // again. Page 1 is never stepped below.
                if (HomeFirstTabFragment.this.pageNo > 1) {
                    HomeFirstTabFragment.this.pageNo--;
                }
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                ToastUtils.showLong(t.getMessage());
            }
        }) {
            @Override
            public Call<ApiResult<GoodsPageModel>> createCall() {
                return ApiClient.get().appNetService().getMainMatList(
                        HomeFirstTabFragment.this.pageNo, 6, indexSelectType);
            }
        }.show();
    }

    @Override
    public void onDestroy() {
        // Pairs with the register call in initView.
        try {
            // 销毁事件
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
        }
        super.onDestroy();
    }

    /**
     * Finds the updated goods by FMatID and replaces that row in place; when several rows share
     * the ID the last one found is replaced, and an ID not in the list changes nothing.
     */
    @Subscribe
    public void onRefreshHomeEvent(GoodsUpdateEvent event) {
        GoodsModel goodsModel = event.getGoodsModel();
        if (goodsModel != null) {

            int index = 0;
            boolean hasGoods = false;
            //根据ID，匹配出商品
            String mainUrl = "";
            for (int i = 0; i < goodsList.size(); i++) {

                if (goodsList.get(i).getFMatID().equals(goodsModel.getFMatID())) {
                    index = i;
                    hasGoods = true;
                    mainUrl = goodsList.get(i).getfMainUrl();
                }
            }
            // 假如存在, 就删除旧的对象, 加入新的
            if (hasGoods) {
                // The new model takes over the old row's main image address, so the picture shown
                // stays the same.
                goodsModel.setfMainUrl(mainUrl);
                goodsList.remove(index);
                goodsList.add(index, goodsModel);
                goodsAdapter.notifyDataSetChanged();
            }

        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        // bannerView is created by initBanner during initView; auto-play runs only while the
        // fragment is started.
        bannerView.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        bannerView.stopAutoPlay();
    }
}
