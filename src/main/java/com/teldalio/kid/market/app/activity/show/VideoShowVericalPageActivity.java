/*
 * Displays shows as a vertically paged, full-screen video list. The show passed in through start
 * is pinned first, and pages of the chosen show type are fetched six at a time and converted from
 * ShowBeanR to ShowBean. Callbacks from ViewPagerLayoutManager start the player in the first child
 * view and release players when the playing page leaves. Coming to rest on the last item loads the
 * next page, and pull-to-refresh reloads from page one. Each item's right action opens a share
 * popup whose listener calls back into deleteShow2 and saveAsset.
 */
package com.teldalio.kid.market.app.activity.show;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import cn.jzvd.Jzvd;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.teldalio.kid.market.app.R;
import com.teldalio.kid.market.app.activity.show.dialog.ShowSharePopupWindow;
import com.teldalio.kid.market.app.activity.show.layoutmanager.ViewPagerLayoutManager;
import com.teldalio.kid.market.app.api.ApiResult;
import com.teldalio.kid.market.app.base.BaseActivity;
import com.teldalio.kid.market.app.entity.ShowBean;
import com.teldalio.kid.market.app.entity.ShowBeanR;
import com.teldalio.kid.market.app.view.JzvdStdTikTok;
import app.remote.ApiClient;
import app.show.JzvdShowAdapter;
import app.show.ShowListTransformer;
import com.teldalio.kid.market.app.api.PageData;
import app.util.ApiRequestDialog;
import app.util.DownloadUtils;
import app.util.PermissionUtils;

import retrofit2.Call;

import com.lxj.xpopup.XPopup;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import com.shuyu.gsyvideoplayer.GSYVideoManager;

import com.tbruyelle.rxpermissions2.Permission;

import app.util.PermissionCallback;

import com.teldalio.kid.market.app.activity.show.layoutmanager.ViewPagerListener;

import com.blankj.utilcode.util.ToastUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class VideoShowVericalPageActivity extends BaseActivity {

    /**
     * This is the show the activity was started with, read from the intent in init. Every loaded
     * page drops its copy of this show, and reloadFirstPage puts it at the head of the list.
     */
    private ShowBean currentShow;
    @BindView(R.id.srf_show_video_list_refresh_layout)
    SmartRefreshLayout showVideoListRefreshLayout;
    @BindView(R.id.rv_video_show_list)
    RecyclerView videoShowList;
    private JzvdShowAdapter adapter;
    /**
     * Holds the adapter position of the selected page, starting at 0. The page callbacks compare
     * against it so that playback starts or is released only on a real page change.
     */
    private int currentPosition;
    private int showType;
    /**
     * The 1-based page number sent to getShow. reloadFirstPage resets it to 1, and loadNextPage
     * increments it.
     */
    private int pageIndex = 1;

    /**
     * Package-visible so ShareOptionClickListener can dismiss it. Each showSharePopup call
     * replaces it.
     */
    XPopup sharePopup;

    private XPopup dialog;

    /**
     * Maps each server record field by field to a ShowBean. The cover picture fills both thumbUrl
     * and coverPic, and the url string becomes a list.
     */
    private ShowListTransformer<ShowBeanR> dataTransformer = new ShowListTransformer<ShowBeanR>() {
        @Override
        public List<ShowBean> transFormData(List<ShowBeanR> coursePromotions) {
            List<ShowBean> coursePromotionDetails = new ArrayList<>();
            ShowBean coursePromotionDetail;
            for (int i = 0; i != coursePromotions.size(); i++) {
                coursePromotionDetail = new ShowBean();
                ShowBeanR coursePromotion = coursePromotions.get(i);
                coursePromotionDetail.setShowId(coursePromotion.getId());
                coursePromotionDetail.setThumbUrl(coursePromotion.getCoverPic());
                coursePromotionDetail.setType(coursePromotion.getType());
                coursePromotionDetail.setLikeCount(coursePromotion.getSupportNum());
                coursePromotionDetail.setCreateTime(coursePromotion.getCreateTime());
                coursePromotionDetail.setOwnerName(coursePromotion.getCreateName());
                coursePromotionDetail.setOwnerId(coursePromotion.getCreateBy());
                coursePromotionDetail.setIsLiked(coursePromotion.getIsSupport());
                coursePromotionDetail.setShowTitle(coursePromotion.getShowTitle());
                coursePromotionDetail.setIsMat(coursePromotion.getIsMat());
                coursePromotionDetail.setMatId(coursePromotion.getMatId());
                coursePromotionDetail.setBrandUrl(coursePromotion.getCreateUrl());
                coursePromotionDetail.setCoverPic(coursePromotion.getCoverPic());
                // When url is empty or null, urls stays unset on the bean. For example,
                // "a.mp4;b.mp4" gives [a.mp4, b.mp4] and "a.mp4" gives [a.mp4]. The split branch's
                // Arrays.asList list is fixed-size, while the single-URL list can grow.
                if (!TextUtils.isEmpty(coursePromotion.getUrl())) {
                    // 多个地址以 ";" 分隔
                    boolean split = coursePromotion.getUrl().contains(";");
                    if (split) {
                        coursePromotionDetail.setUrls(Arrays.asList(coursePromotion.getUrl().split(";")));
                    } else {
                        List<String> urls = new ArrayList<>();
                        urls.add(coursePromotion.getUrl());
                        coursePromotionDetail.setUrls(urls);
                    }
                }
                coursePromotionDetails.add(coursePromotionDetail);
            }
            return coursePromotionDetails;
        }
    };


    /**
     * Builds a fresh popup on every tap. The popup gets the owner id and a listener bound to this
     * particular show.
     */
    private void showSharePopup(ShowBean bean) {
        sharePopup = XPopup.get(this)
                .asCustom(
                        new ShowSharePopupWindow(this, bean.getOwnerId(), new ShareOptionClickListener(this, bean))
                );
        sharePopup.show();
    }

    /**
     * Callers must pass a Parcelable ShowBean. init reads it back under "show", together with the
     * int "showType" that every getShow request sends.
     */
    public static void start(Context context, int showType,ShowBean bean) {
        Intent intent = new Intent(context, VideoShowVericalPageActivity.class);
        intent.putExtra("showType", showType);
        intent.putExtra("show", bean);
        context.startActivity(intent);
    }

    /**
     * Plays only the RecyclerView's child at index 0. Each null check returns silently when the
     * list, that child or its player view is not there yet.
     */
    private void playCurrentVideo() {
        if (videoShowList == null) {
            return;
        }
        if (videoShowList.getChildAt(0) == null) {
            return;
        }
        JzvdStdTikTok jzvdStdTikTok = videoShowList.getChildAt(0).findViewById(R.id.full_screen_video_player);
        if (jzvdStdTikTok == null) {
            return;
        }
        jzvdStdTikTok.startVideoAfterPreloading();
    }

    /**
     * Passes the show's whole URL list to DownloadUtils.beginDownload.
     */
    private void downloadVideo(ShowBean bean) {
        DownloadUtils.beginDownload(bean.getUrls());
    }

    /**
     * Deletes the show on the server through ApiRequestDialog. On success it posts the deleted
     * bean on the default EventBus and closes this activity. Otherwise it toasts the server's
     * message.
     */
    void deleteShow2(ShowBean bean) {
        new ApiRequestDialog(this, new ApiRequestDialog.ApiCallback() {

            @Override
            public void success(ApiResult result) {
                if (result.success) {
                    ToastUtils.showLong("秀删除成功");
                    // the lists holding this show reload
                    EventBus.getDefault().post(bean);
                    finish();
                } else {
                    ToastUtils.showLong(result.message);
                }
            }
        }) {
            @Override
            public Call createCall() {
                return ApiClient.get().appNetService().deleteShow(bean.getShowId());
            }
        }.show();
    }


    /**
     * The page index is bumped before the request and rolled back if the request fails, so a
     * failed page is asked for again.
     */
    private void loadNextPage() {
        pageIndex++;

        new ApiRequestDialog<ApiResult<PageData<ShowBeanR>>>(this, new ApiRequestDialog.ApiCallback<PageData<ShowBeanR>>() {
            @Override
            public void onFailure(Call<ApiResult<PageData<ShowBeanR>>> call, Throwable t) {
                pageIndex--;
                super.onFailure(call, t);
            }

            @Override
            public void success(ApiResult<PageData<ShowBeanR>> result) {
                if (!result.success || result.result == null) {
                    return;
                }
                List<ShowBean> data = dataTransformer.transFormData(result.result.records);

                // Removes the pinned current show, because reloadFirstPage already puts it first,
                // and also removes every show of type 1. The explicit Iterator allows removal
                // during traversal. For example, a page with ids 5 (current), 6 (type 1) and 7
                // keeps only 7.
                Iterator iterator = data.iterator();
                while (iterator.hasNext()) {
                    ShowBean showBean = (ShowBean) iterator.next();
                    if (showBean.getShowId().equals(currentShow.getShowId())) {
                        iterator.remove();
                    } else if (showBean.getType() == 1) {
                        iterator.remove();
                    }
                }

                // Appends after the existing items. A page that filters down to nothing appends
                // nothing, and pageIndex still stays advanced.
                adapter.addData(data);
            }
        }) {
            @Override
            public Call<ApiResult<PageData<ShowBeanR>>> createCall() {
                // Asks for a page size of 6, the same size reloadFirstPage uses.
                return ApiClient.get().appNetService().getShow(showType, pageIndex, 6);
            }
        }.show();
    }

    /**
     * Loads the next page once the last adapter item is the first visible one.
     */
    private void checkLoadMore() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) videoShowList.getLayoutManager();
        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
        // For example, with 7 items, resting on position 6 triggers a load. An empty adapter gives
        // -1, which equals the RecyclerView.NO_POSITION value that findFirstVisibleItemPosition
        // returns when nothing is shown.
        if (firstVisibleItemPosition == (adapter.getItemCount() - 1)) {
            loadNextPage();
        }
    }

    private void reloadFirstPage() {
        // Resets paging before the request, so a later loadNextPage continues from page 2.
        pageIndex = 1;

        new ApiRequestDialog<ApiResult<PageData<ShowBeanR>>>(this, new ApiRequestDialog.ApiCallback<PageData<ShowBeanR>>() {
            @Override
            public void success(ApiResult<PageData<ShowBeanR>> result) {
                if (!result.success || result.result == null) {
                    return;
                }
                List<ShowBean> data = dataTransformer.transFormData(result.result.records);

                Iterator iterator = data.iterator();
                while (iterator.hasNext()) {
                    ShowBean showBean = (ShowBean) iterator.next();
                    if (showBean.getShowId().equals(currentShow.getShowId())) {
                        iterator.remove();
                    } else if (showBean.getType() == 1) {
                        iterator.remove();
                    }
                }

                // Pins the launching show at position 0 after the filter has removed its copy from
                // the page.
                data.add(0, currentShow);


                // The adapter is emptied and then given the new list. This replaces any pages that
                // loadNextPage appended earlier.
                adapter.setNewData(new ArrayList<ShowBean>());
                adapter.setNewData(data);
            }
        }) {
            @Override
            public Call<ApiResult<PageData<ShowBeanR>>> createCall() {
                return ApiClient.get().appNetService().getShow(showType, pageIndex, 6);
            }
        }.show();
    }

    /**
     * Downloads at once when write-storage permission is already held. Otherwise it requests the
     * permission and downloads only if the result reports it granted. The other two callbacks each
     * toast a string resource instead.
     */
    void saveAsset(ShowBean bean) {
        if (PermissionUtils.isPermissionDenied(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            PermissionUtils.requirePermissions(this, new PermissionCallback() {

                @Override
                public void granted(Permission permission) {
                    if (permission.granted) {
                        downloadVideo(bean);
                    }
                }

                @Override
                public void shouldShowRequestPermissionRationale(Permission permission) {
                    ToastUtils.showLong(getString(R.string.lv_wirte_permission_denied));
                }

                @Override
                public void refused(Permission permission) {
                    ToastUtils.showLong(getString(R.string.lv_wirte_permission_refused));
                }
            }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        } else {
            downloadVideo(bean);
        }
    }

    @Override
    public void init(@Nullable Bundle savedInstanceState) {
        // Keeps both the status bar and the navigation bar showing, but lays content out behind
        // them with transparent bar colors.
        setFullscreen(true, true);
        // The activity must be launched through start. Without extras, getExtras returns null and
        // this line throws.
        currentShow = getIntent().getExtras().getParcelable("show");
        showType = getIntent().getExtras().getInt("showType");

        ViewPagerLayoutManager layoutManager = new ViewPagerLayoutManager(this, OrientationHelper.VERTICAL);
        layoutManager.setOnViewPagerListener(new ViewPagerListener() {
            @Override
            public void onInitComplete() {
                // Starts the first video once the layout manager reports that its initial layout
                // is complete.
                playCurrentVideo();
            }

            @Override
            public void onPageRelease(boolean isNext, int position) {
                // Releases all players only when the page leaving is the one recorded as current.
                if (currentPosition == position) {
                    Jzvd.releaseAllVideos();
                }
            }

            @Override
            public void onPageSelected(int position, boolean bottom) {
                // Ignores a reselect of the same page. Otherwise it starts the player in the first
                // child view, and only then records the new position.
                if (currentPosition == position) return;
                playCurrentVideo();
                currentPosition = position;
            }
        });
        videoShowList.setLayoutManager(layoutManager);
        adapter = new JzvdShowAdapter();
        videoShowList.setAdapter(adapter);
        // Only the right_action child opens the share popup; clicks on other children are ignored.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ShowBean data = (ShowBean) adapter.getItem(position);
                if (view.getId() == R.id.right_action) {
                    showSharePopup(data);
                }
            }
        });


        showVideoListRefreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onHeaderFinish(RefreshHeader header, boolean success) {
                super.onHeaderFinish(header, success);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                    }
                }, 1000);
            }
        });
        showVideoListRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                reloadFirstPage();
                // Ends the refresh animation after 2000 ms, whether or not reloadFirstPage's
                // request has returned by then.
                refreshLayout.finishRefresh(2000);
            }
        });
        // The layout's own load-more is turned off, and paging goes through the scroll listener
        // below instead.
        showVideoListRefreshLayout.setEnableLoadMore(false);
        videoShowList.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Checks for more data only when scrolling has stopped and no refresh is running.
                // This keeps a pull-to-refresh from also loading a page.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && showVideoListRefreshLayout.getState() == RefreshState.None) {
                    checkLoadMore();
                }
                super.onScrollStateChanged(recyclerView, newState);
            }
        });

        // The initial load runs after the adapter is set, because its success callback writes into
        // the adapter.
        reloadFirstPage();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_show_verical_page;
    }


    @Override
    public void onBackPressedSupport() {
        // A full-window GSY player is closed first. The activity itself closes only when no such
        // window was open.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressedSupport();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops and frees every Jzvd player as the activity goes away.
        Jzvd.releaseAllVideos();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Jzvd's static pause and resume calls make playback follow the activity lifecycle.
        Jzvd.goOnPlayOnPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        Jzvd.goOnPlayOnResume();
    }

    /**
     * Builds the system UI flags. Immersive-sticky, layout-fullscreen and layout-stable are always
     * set. FULLSCREEN is added only when the status bar is hidden, and HIDE_NAVIGATION only when
     * the navigation bar is hidden. For example, init passes (true, true), so only the three base
     * flags are set.
     */
    public void setFullscreen(boolean showStatusBar, boolean showNavigationBar) {
        int flag;
        if (!showStatusBar) {
            //直接布局充满屏幕，黑条用内容填充
            flag = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_FULLSCREEN;
        } else {
            flag = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        }
        if (!showNavigationBar) {
            flag |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        }
        getWindow().getDecorView().setSystemUiVisibility(flag);

        setNavigationStatusColor(Color.TRANSPARENT);
    }

    public void setNavigationStatusColor(int color) {
        // Bar colors need API 21, so on older versions the bars keep their default colors.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setNavigationBarColor(color);
            getWindow().setStatusBarColor(color);
        }
    }
}
