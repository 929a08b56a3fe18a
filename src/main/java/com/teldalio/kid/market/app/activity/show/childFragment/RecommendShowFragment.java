/*
 * Shows a staggered two-column list of shows fetched from getShow six at a time, where an item
 * appears only after its thumbnail has loaded and its height is known. refresh resets page to 1
 * and, on success, clears pending preloads and the adapter before preloading the new records.
 * loadmore raises page first and lowers it again if the request fails. Each record is mapped by
 * the static transformer, queued in thumbnails and preloaded with Glide, and ImagePreloadListener
 * sizes the item to a column's width and settles it in the queue that feeds the adapter. Taps open
 * a picture or video screen, and ShowBean events from EventBus update a row and then reload the
 * list.
 */
package com.teldalio.kid.market.app.activity.show.childFragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.teldalio.kid.market.app.R;
import com.teldalio.kid.market.app.activity.show.PictureShowDetailActivity;
import com.teldalio.kid.market.app.activity.show.VideoShowVericalPageActivity;
import com.teldalio.kid.market.app.api.ApiResult;
import com.teldalio.kid.market.app.entity.ShowBean;
import com.teldalio.kid.market.app.entity.ShowBeanR;
import com.teldalio.kid.market.app.entity.ShowViewModel;

import app.remote.ApiClient;
import app.show.ShowAdapter;
import app.show.ShowListTransformer;
import app.show.ThumbnailQueue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import com.blankj.utilcode.util.ScreenUtils;

import com.bumptech.glide.request.RequestListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;

import com.teldalio.kid.market.app.base.BaseFragment;
import com.teldalio.kid.market.app.api.PageData;

import app.cart.decoration.GridSpacingDecoration;

import com.chad.library.adapter.base.BaseQuickAdapter;

import retrofit2.Call;

import com.orhanobut.logger.Logger;

import app.util.ApiRequestDialog;
import app.util.DpUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class RecommendShowFragment extends BaseFragment {

    @BindView(R.id.rc_show_list)
    public RecyclerView rcShowList;
    @BindView(R.id.srl_show_refresh_layout)
    public SmartRefreshLayout srlShowRefreshLayout;


    public int showState;

    /**
     * Holds the page most recently requested: loadmore raises it before the call and lowers it on
     * failure, for example 2 to 3 and back to 2 if page 3 fails.
     */
    public int page = 1;

    /** Items whose thumbnails are still preloading, added to the adapter in server order. */
    private final ThumbnailQueue thumbnails = new ThumbnailQueue();
    /**
     * Maps server records to ShowBean (NearbyShowFragment uses it too). The media url field may
     * hold several urls separated by ';', and it becomes a list.
     */
    public static ShowListTransformer<ShowBeanR> transformer = new ShowListTransformer<ShowBeanR>() {
        @Override
        public List<ShowBean> transFormData(List<ShowBeanR> records) {
            List<ShowBean> list = new ArrayList<>();
            // Output keeps the input order and size, one ShowBean per record.
            for (int i = 0; i < records.size(); i++) {
                ShowBeanR record = records.get(i);
                ShowBean showBean = new ShowBean();
                showBean.setShowId(record.getId());
                showBean.setAddress(record.getAddress());
                showBean.setThumbUrl(record.getCoverPic());
                showBean.setType(record.getType());
                showBean.setLikeCount(record.getSupportNum());
                showBean.setCreateTime(record.getCreateTime());
                showBean.setOwnerName(record.getCreateName());
                showBean.setOwnerId(record.getCreateBy());
                showBean.setIsLiked(record.getIsSupport());
                showBean.setShowTitle(record.getShowTitle());
                showBean.setIsMat(record.getIsMat());
                showBean.setMatId(record.getMatId());
                showBean.setBrandUrl(record.getCreateUrl());
                showBean.setCoverPic(record.getCoverPic());
                // Several media urls are joined with ';'
                boolean isMultiple = !TextUtils.isEmpty(record.getUrl()) && record.getUrl().contains(";");
                // When url is null or empty, setUrls is never called, so urls keeps whatever value
                // ShowBean starts with.
                if (!TextUtils.isEmpty(record.getUrl())) {
                    if (isMultiple) {
                        // split drops trailing empty strings, so "a;b;" gives two urls, and
                        // Arrays.asList returns a fixed-size list backed by that array.
                        List<String> multiUrl = Arrays.asList(record.getUrl().split(";"));
                        showBean.setUrls(multiUrl);
                    } else {
                        List<String> singleUrl = new ArrayList<>();
                        singleUrl.add(record.getUrl());
                        showBean.setUrls(singleUrl);
                    }
                }
                list.add(showBean);
            }
            return list;
        }
    };

    private void loadmore() {
        // Raised before the request because createCall reads page when the call is built, so it
        // asks for the next page.
        page++;
        new ApiRequestDialog<ApiResult<PageData<ShowBeanR>>>(getActivity(),
                new ApiRequestDialog.ApiCallback<PageData<ShowBeanR>>() {
                    @Override
                    public void onFailure(Call<ApiResult<PageData<ShowBeanR>>> call, Throwable t) {
                        srlShowRefreshLayout.finishLoadMore();
                        // Restores page so the next load-more asks for the same page again instead
                        // of skipping it.
                        page--;
                        super.onFailure(call, t);
                    }

                    @Override
                    public void success(ApiResult<PageData<ShowBeanR>> result) {
                        srlShowRefreshLayout.finishLoadMore();
                        List<ShowBean> list = transformer.transFormData(result.result.records);
                        // Nothing is added to the adapter here; items reach it only through the
                        // preload listeners.
                        preloadImages(list);
                    }
                }) {
            @Override
            public Call<ApiResult<PageData<ShowBeanR>>> createCall() {
                return ApiClient.get().appNetService()
                        .getShow(0, page, 6);
            }
        }.show();
    }

    // Items are added to the adapter only once their thumbnail has loaded and the height is known
    private void preloadImages(List<ShowBean> list) {
        // A null or empty page adds nothing and starts no image loads.
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                ShowBean showBean = list.get(i);
                ShowViewModel model = new ShowViewModel();
                model.setShowBean(showBean);
                // Position is the index within this page only, so it starts again at 0 for every
                // page.
                model.setPosition(i);
                // Loads run in parallel; items are appended in server order once the images
                // before them have finished. An item whose image fails is never shown.
                thumbnails.add(model);
                // preload fetches the bitmap without any view, and the listener receives it so the
                // item's height can be worked out from the image's proportions.
                Glide.with(getActivity())
                        .asBitmap()
                        .load(showBean.getThumbUrl())
                        .listener(new ImagePreloadListener(model,adapter))
                        .preload();
            }
        }
    }

    private void refresh() {
        // Set before the request so createCall asks for page 1, and a later load-more then moves
        // on to page 2.
        page = 1;
        new ApiRequestDialog<ApiResult<PageData<ShowBeanR>>>(getActivity(), new ApiRequestDialog.ApiCallback<PageData<ShowBeanR>>() {
            @Override
            public void onFailure(Call<ApiResult<PageData<ShowBeanR>>> call, Throwable t) {
                // The list is cleared only on success, so after a failure the old items stay and
                // only the spinner stops.
                srlShowRefreshLayout.finishRefresh();
                super.onFailure(call, t);
            }

            @Override
            public void success(ApiResult<PageData<ShowBeanR>> result) {
                srlShowRefreshLayout.finishRefresh();
                List<ShowBean> list = transformer.transFormData(result.result.records);
                // Old items and pending preloads are cleared before preloading so the reloaded
                // page replaces them instead of appending to them.
                thumbnails.clear();
                adapter.setNewData(new ArrayList<>());
                preloadImages(list);
            }
        }) {
            @Override
            public Call<ApiResult<PageData<ShowBeanR>>> createCall() {
                return ApiClient.get().appNetService()
                        .getShow(0, page, 6);
            }
        }.show();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_recommend_show;
    }

    /**
     * Created in initView and used by refresh, by every ImagePreloadListener and by onLikeEvent.
     */
    public ShowAdapter adapter;

    @Override
    public void initView(View rootView, @Nullable Bundle savedInstanceState) {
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

        adapter = new ShowAdapter();
        // Staggered rows let each item keep its own height, which comes from its thumbnail's
        // aspect ratio.
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        rcShowList.setLayoutManager(manager);
        // The same 5dp gap is used in onResourceReady, which subtracts three gaps across the two
        // columns.
        GridSpacingDecoration decor = new GridSpacingDecoration(2, DpUtils.dipToPixel(getActivity(), 5));
        rcShowList.addItemDecoration(decor);
        View emptyView = initEmptyView(rcShowList, R.mipmap.empty_show, "没有视频秀", "", true);
        adapter.setEmptyView(emptyView);
        rcShowList.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Type 1 opens the picture detail screen; every other type opens the vertical
                // video pager starting at 0.
                ShowBean showBean = ((ShowViewModel) adapter.getItem(position)).getShowBean();
                if (showBean.getType() == 1) {
                    PictureShowDetailActivity.start(getActivity(), showBean);
                } else {
                    VideoShowVericalPageActivity.start(getActivity(), 0, showBean);
                }
            }
        });

        // Paired with unregister in onDestroyView; EventBus rejects registering the same
        // subscriber twice, so the two calls must stay balanced when the view is recreated.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        refresh();
    }


    /**
     * A ShowBean posted elsewhere (liked, edited or deleted there): its like state is copied onto
     * the matching item, matched by showId, and that one row is redrawn; then the list reloads so
     * edits and deletions show too.
     */
    @Subscribe
    public void onLikeEvent(ShowBean showBean) {
        // Only the first item with a matching showId is updated, because the loop breaks after it.
        List<ShowViewModel> data = adapter.getData();
        for (int i = 0; i < data.size(); i++) {
            ShowBean sb = data.get(i).getShowBean();
            if (sb.getShowId().equals(showBean.getShowId())) {
                Logger.i(showBean.toString());
                sb.setIsLiked(showBean.getIsLiked());
                sb.setLikeCount(showBean.getLikeCount());
                adapter.notifyItemChanged(i);
                break;
            }
        }
        // Runs for every event, even when no item matched, so the list is cleared and all
        // thumbnails are preloaded again.
        refresh();
    }

    /**
     * An inner class, so it uses the enclosing fragment's getActivity and thumbnails queue.
     */
    public class ImagePreloadListener implements RequestListener<Bitmap> {
        public final ShowViewModel model;
        public final ShowAdapter adapter;

        public ImagePreloadListener(ShowViewModel model, ShowAdapter adapter) {
            this.model = model;
            this.adapter = adapter;
        }

        @Override
        public boolean onResourceReady(Bitmap resource, Object o , Target<Bitmap> target, DataSource dataSource, boolean b) {

            // Scale the image to the width of one of the two columns
            float spacing = DpUtils.dipToPixel(getActivity(), 5);
            float totalSpacing = spacing * 3;
            // Example: on a 1080-pixel-wide screen with a 15-pixel gap, the column is (1080 - 45)
            // / 2 = 517.5 pixels, so a 600 by 800 bitmap gets a ratio of 0.8625 and a height of
            // 690.
            float scaleRatio = (ScreenUtils.getScreenWidth() - totalSpacing) / 2f / resource.getWidth();
            float height = resource.getHeight() * scaleRatio;
            // The cast truncates the height, for example 690.9 becomes 690.
            model.setHeight((int) height);
            thumbnails.settle(model, true, adapter);
            // Returning false leaves Glide to finish the request in its usual way.
            return false;
        }

        @Override
        public boolean onLoadFailed(@Nullable GlideException e, Object o, Target<Bitmap> target, boolean b) {
            // A failed load still counts as finished, so the queue's ordering moves past this
            // item.
            thumbnails.settle(model, false, adapter);
            return false;
        }
    }
}
