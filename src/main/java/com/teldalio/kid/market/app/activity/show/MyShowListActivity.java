/*
 * Shows the current user's published shows in a two-column staggered grid with pull-to-refresh and
 * load-more. Each page is requested through ApiRequestDialog and converted by dataConverter from
 * server records to ShowBean. Each item is then wrapped in a ShowViewModel and queued in
 * thumbnails while Glide preloads its thumbnail. ThumbnailReadyListener works out each item's
 * display height from the bitmap and hands the result, with the adapter, to thumbnails.settle.
 * pageIndex is the shared paging state: refresh resets it to 1 and clears the queue and adapter,
 * while load-more advances it. ShowBean events from EventBus patch the like state of a listed show
 * and then reload the first page.
 */
package com.teldalio.kid.market.app.activity.show;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.teldalio.kid.market.app.R;
import com.teldalio.kid.market.app.api.ApiResult;
import com.teldalio.kid.market.app.base.BaseActivity;
import com.teldalio.kid.market.app.entity.ShowBean;
import com.teldalio.kid.market.app.entity.ShowBeanR;
import com.teldalio.kid.market.app.entity.ShowViewModel;

import app.show.ShowAdapter;
import app.show.ThumbnailQueue;
import app.show.ShowListTransformer;

import app.util.ApiRequestDialog;
import app.util.DpUtils;

import retrofit2.Call;

import app.remote.ApiClient;

import com.teldalio.kid.market.app.api.PageData;

import app.cart.decoration.GridSpacingDecoration;

import com.orhanobut.logger.Logger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MyShowListActivity extends BaseActivity {

    @BindView(R.id.toolbar)                         public Toolbar                         toolbar;
    @BindView(R.id.srl_my_published_show_refresh_layout)     public SmartRefreshLayout              smartRefreshLayout;
    @BindView(R.id.rv_self_published_show_list)      public RecyclerView                    recyclerView;

    public ShowAdapter                              adapter;
    /**
     * 1-based page last requested; fetchNextPage raises it before the call and lowers it again on
     * failure.
     */
    public int                                      pageIndex;

    /** Items whose thumbnails are still preloading, added to the adapter in server order. */
    private final ThumbnailQueue                    thumbnails = new ThumbnailQueue();

    public static void start(Context context)  {
        context.startActivity(new Intent(context,MyShowListActivity.class));
    }

    /**
     * Copies record fields across one for one, with thumbUrl and coverPic both taking the cover
     * picture. The url field may hold several addresses separated by ";", which become urls; a
     * null or empty url leaves urls unset.
     */
    public ShowListTransformer<ShowBeanR>           dataConverter = new ShowListTransformer<ShowBeanR>() {
        @Override
        public List<ShowBean> transFormData(List<ShowBeanR> data) {
            List<ShowBean> ret = new ArrayList<>();
            for (int i = 0; i < data.size(); i++) {
                ShowBean shopshow = new ShowBean();
                ShowBeanR r = data.get(i);
                shopshow.setAddress(r.getAddress());
                shopshow.setShowId(r.getId());
                shopshow.setOwnerId(r.getCreateBy());
                shopshow.setThumbUrl(r.getCoverPic());
                shopshow.setCoverPic(r.getCoverPic());
                shopshow.setType(r.getType());
                shopshow.setLikeCount(r.getSupportNum());
                shopshow.setCreateTime(r.getCreateTime());
                shopshow.setOwnerName(r.getCreateName());
                shopshow.setIsLiked(r.getIsSupport());
                shopshow.setShowTitle(r.getShowTitle());
                shopshow.setIsMat(r.getIsMat());
                shopshow.setMatId(r.getMatId());
                shopshow.setBrandUrl(r.getCreateUrl());
                // String.split drops trailing empty pieces, so "a.jpg;b.jpg;" yields two urls,
                // while "a.jpg" skips the split and becomes a one-item list.
                boolean isMultiple = r.getUrl() != null && r.getUrl().contains(";");
                if (!TextUtils.isEmpty(r.getUrl())) {
                    if (isMultiple) {
                        // Arrays.asList gives a fixed-size list backed by the split array.
                        List<String> urls = Arrays.asList(r.getUrl().split(";"));
                        shopshow.setUrls(urls);
                    } else {
                        List<String> urls = new ArrayList<>();
                        urls.add(r.getUrl());
                        shopshow.setUrls(urls);
                    }
                }
                ret.add(shopshow);
            }
            return ret;
        }
    };



    /**
     * 预加载缩略图，以提前确定每张图片显示的高度
     */
    private void preloadThumbnails(List<ShowBean> showBeans) {
        // A null or empty page queues nothing.
        if (showBeans != null && showBeans.size() > 0) {
            for (int i = 0; i < showBeans.size(); i++) {
                ShowBean showBean           = showBeans.get(i);
                ShowViewModel showViewModel = new ShowViewModel();
                showViewModel.setShowBean(showBean);
                // Position is the index within this page and restarts at 0 for every page.
                showViewModel.setPosition(i);
                // Each model is queued before its load starts, so it is already in the queue when
                // its listener settles it.
                thumbnails.add(showViewModel);
                // preload fetches the bitmap into Glide's cache with no view attached; the
                // listener reads its size once it arrives.
                Glide.with(MyShowListActivity.this)
                        .asBitmap()
                        .load(showBean.getThumbUrl())
                        .listener(new ThumbnailReadyListener(showViewModel,adapter))
                        .preload();
            }
        }
    }

    /**
     * <p>获取下一页</p>
     */
    private void fetchNextPage() {
        // Raised before the request so createCall reads the new page; onFailure lowers it so the
        // next load-more asks for the same page again.
        pageIndex++;
        ApiRequestDialog<ApiResult<PageData<ShowBeanR>>> request  = new ApiRequestDialog<ApiResult<PageData<ShowBeanR>>>(MyShowListActivity.this, new ApiRequestDialog.ApiCallback<PageData<ShowBeanR>>() {
            @Override
            public void onFailure(Call<ApiResult<PageData<ShowBeanR>>> call, Throwable t) {
                pageIndex--;
                // After the rollback, the failure still gets ApiCallback's own handling.
                super.onFailure(call, t);
            }

            @Override
            public void success(ApiResult<PageData<ShowBeanR>> data) {
                // Nothing is cleared here, so the new page's items follow those already listed.
                List<ShowBean> beans    = dataConverter.transFormData(data.result.records);
                preloadThumbnails(beans);
            }
        }) {
            @Override
            public Call<ApiResult<PageData<ShowBeanR>>> createCall() {
                //查自己发布的
                return ApiClient.get().appNetService().getShow(1,pageIndex,6);
            }
        };
        request.show();
    }

    /**
     * <p>返回第一页的数据</p>
     */
    private void fetchFirstPage() {
        // There is no onFailure override here, so pageIndex stays 1 even if this request fails.
        pageIndex               = 1;
        ApiRequestDialog<ApiResult<PageData<ShowBeanR>>> request  = new ApiRequestDialog<ApiResult<PageData<ShowBeanR>>>(MyShowListActivity.this, new ApiRequestDialog.ApiCallback<PageData<ShowBeanR>>() {
            @Override
            public void success(ApiResult<PageData<ShowBeanR>> data) {
                List<ShowBean> beans    = dataConverter.transFormData(data.result.records);
                // Queue and adapter are cleared only after a successful response, so a failed
                // refresh leaves the old list in place.
                thumbnails.clear();
                adapter.setNewData(new ArrayList<ShowViewModel>());
                preloadThumbnails(beans);
            }
        }) {
            @Override
            public Call<ApiResult<PageData<ShowBeanR>>> createCall() {
                return ApiClient.get().appNetService().getShow(1,pageIndex,6);
            }
        };
        request.show();
    }


    @Override
    public void init(@Nullable Bundle savedInstanceState) {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The refresh header closes after 1000 ms whatever the request's outcome; the
                // dialog request runs on its own.
                refreshLayout.finishRefresh(1000);
                fetchFirstPage();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The same applies to load-more: the footer closes on a fixed delay, not when the
                // page arrives.
                refreshLayout.finishLoadMore(1000);
                fetchNextPage();
            }
        });
        adapter                             = new ShowAdapter();
        StaggeredGridLayoutManager manager  = new StaggeredGridLayoutManager(2,StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        // Item gaps are 5 dp; ThumbnailReadyListener subtracts three of them from the screen width
        // when sizing items.
        GridSpacingDecoration decoration = new GridSpacingDecoration(2, DpUtils.dipToPixel(this,5));
        recyclerView.addItemDecoration(decoration);
        // Shown with the "no shows published" text while the adapter holds no items.
        View empty          = initEmptyView(recyclerView, R.mipmap.empty_show, "没有发布过秀","", true);
        adapter.setEmptyView(empty);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter _adapter, View view, int position) {
                ShowBean showBean   = ((ShowViewModel)_adapter.getItem(position)).getShowBean();
                // Type 1 opens the picture detail page; every other type opens the vertical video
                // pager.
                if(showBean.getType() == 1){//图文
                    PictureShowDetailActivity.start(MyShowListActivity.this,showBean);
                } else {
                    VideoShowVericalPageActivity.start(MyShowListActivity.this,1,showBean);
                }
            }
        });
        // autoRefresh fires onRefresh, so the first page loads as soon as the screen opens.
        smartRefreshLayout.autoRefresh();
        // Registered last, after the adapter exists, since onLikeEvent reads it; onDestroy
        // unregisters.
        EventBus.getDefault().register(this);//注册eventbus
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * A ShowBean posted elsewhere (liked, edited or deleted there): updates the like state of the
     * matching show in place, stopping at the first match, then reloads the first page so edits
     * and deletions show too.
     */
    @Subscribe
    public void onLikeEvent(ShowBean showBean){
        List<ShowViewModel> datas   = adapter.getData();
        // Only the first item with a matching showId is updated.
        for(int i = 0;i<datas.size();i++){
            ShowBean showBeanR  = datas.get(i).getShowBean();
            if(showBeanR.getShowId().equals(showBean.getShowId())){
                Logger.i(showBean.toString());
                showBeanR.setIsLiked(showBean.getIsLiked());
                showBeanR.setLikeCount(showBean.getLikeCount());
                adapter.notifyItemChanged(i);
                break;
            }
        }
        fetchFirstPage();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_show_list;
    }


    /**
     * Glide listener for one item's thumbnail preload. On success it sets the item's height from
     * the bitmap's aspect ratio, and in either case it reports the outcome to thumbnails.
     */
    public class ThumbnailReadyListener implements RequestListener<Bitmap> {

        public final ShowViewModel viewModel;
        public final ShowAdapter   adapter;

        public ThumbnailReadyListener(ShowViewModel viewModel,ShowAdapter adapter){
            this.viewModel  = viewModel;
            this.adapter    = adapter;
        }


        @Override
        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource data, boolean isFirstResource) {
            // Worked example: if 5 dp is 15 px on a 1080 px screen, the column width is (1080 -
            // 45) / 2 = 517.5 px, and a 600 x 800 bitmap scales by 0.8625 to a height of 690 px.
            float horizontalSpace   = DpUtils.dipToPixel(MyShowListActivity.this,5) * 3;
            float itemWith          = (ScreenUtils.getScreenWidth() - horizontalSpace) / 2;
            float width             = (itemWith / resource.getWidth());
            float height            = resource.getHeight() * width;
            // The cast truncates toward zero.
            viewModel.setHeight((int)height);
            thumbnails.settle(viewModel, true, adapter);
            // Returning false leaves Glide's normal handling of the result in place.
            return false;
        }

        @Override
        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {

            // A failed load is reported too, flagged false and with no height set.
            thumbnails.settle(viewModel, false, adapter);
            return false;
        }
    }


}
