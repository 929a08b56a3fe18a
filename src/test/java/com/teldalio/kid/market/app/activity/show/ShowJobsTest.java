package com.teldalio.kid.market.app.activity.show;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.media.MediaMetadataRetriever;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.teldalio.kid.market.app.MarketTestRunner;
import com.teldalio.kid.market.app.R;
import com.teldalio.kid.market.app.TestSession;
import com.teldalio.kid.market.app.activity.MainActivity;
import com.teldalio.kid.market.app.activity.search.SearchActivity;
import com.teldalio.kid.market.app.activity.show.childFragment.NearbyShowFragment;
import com.teldalio.kid.market.app.activity.show.childFragment.RecommendShowFragment;
import com.teldalio.kid.market.app.entity.ShowBean;
import com.teldalio.kid.market.app.entity.ShowBeanR;
import com.teldalio.kid.market.app.entity.ShowViewModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;

import app.adapter.MediaAdapter;
import app.remote.ApiClient;
import app.remote.MarketApi;
import app.upload.UploadTask;
import backend.BackendServer;

/** J49 publish a show post, J50 browse, view, like, share and save posts, J51 my posts. */
@RunWith(MarketTestRunner.class)
public class ShowJobsTest {

    private static final String PASSWORD = "show1234";
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        TestSession.freshBackend();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(30.2741);
        here.setLongitude(120.1635);
        here.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
    }

    @Test
    public void j49_publishPicturePostWithGoodsAndPlace() throws Exception {
        TestSession.registerAndLogin("13900490001", PASSWORD);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.tab_category_label));
        ShowFragment tab = find(main.getSupportFragmentManager(), ShowFragment.class);
        click(tab.getView().findViewById(R.id.iv_add_show));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_photo_album));
        ShadowActivity mainShadow = shadowOf(main);
        assertEquals(PictureSelectorActivity.class.getName(), mainShadow.getNextStartedActivity().getComponent().getClassName());
        PictureSelectionConfig.listener.onResult(Arrays.asList(picked("cover.jpg"), picked("detail.jpg")));
        ShowPublishActivity publish = Robolectric.buildActivity(ShowPublishActivity.class, mainShadow.getNextStartedActivity()).setup().get();

        click(publish.chooseGoodsBtn);
        SearchActivity search = (SearchActivity) pickFrom(publish, SearchActivity.class);
        ((EditText) search.findViewById(R.id.et_search_key)).setText("卫衣");
        RecyclerView suggestions = search.findViewById(R.id.associative_recycler_view);
        TestSession.waitFor(() -> ((BaseQuickAdapter<?, ?>) suggestions.getAdapter()).getData().size() > 0);
        clickRow(suggestions, 0);
        returnResult(publish, search);
        assertEquals("加绒连帽卫衣", publish.chooseGoodsBtn.getText().toString());

        click(publish.chosenAddress);
        PublishShowChooseAddressActivity places = (PublishShowChooseAddressActivity) pickFrom(publish, PublishShowChooseAddressActivity.class);
        TestSession.waitFor(() -> places.adapter.getData().size() > 0);
        clickRow(places.recyclerView, 0);
        returnResult(publish, places);
        assertEquals("浙江省杭州市拱墅区武林广场1号", publish.chosenAddress.getText().toString());

        publish.editText.setText("春日新款卫衣");
        click(publish.publishShowBtn);
        TestSession.waitFor(publish::isFinishing);
        assertEquals("发布成功，请等待审核", toast());

        // listed in recommended once the list is pulled down
        RecommendShowFragment recommended = find(tab.getChildFragmentManager(), RecommendShowFragment.class);
        recommended.srlShowRefreshLayout.autoRefresh();
        TestSession.waitFor(() -> recommended.adapter.getData().size() == 1);
        ShowBean post = recommended.adapter.getData().get(0).getShowBean();
        assertEquals("春日新款卫衣", post.getShowTitle());
        assertEquals(1, post.getType());
        assertEquals("M1003", post.getMatId());
        assertEquals("浙江省杭州市拱墅区浙江省杭州市拱墅区武林广场1号", post.getAddress());
        assertEquals(1, post.getUrls().size());
        assertTrue(post.getCoverPic().startsWith(BackendServer.BASE_URL + "/files/"));
    }

    @Test
    public void j49_publishVideoPostWithCoverFromItsFrames() throws Exception {
        TestSession.registerAndLogin("13900490002", PASSWORD);
        LocalMedia video = picked("clip.mp4");
        Bitmap frame = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        ShadowMediaMetadataRetriever.addMetadata(video.getRealPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "2500");
        ShadowMediaMetadataRetriever.addFrame(video.getRealPath(), 0, frame);
        ShadowMediaMetadataRetriever.addFrame(video.getRealPath(), 1_000_000, frame);
        // as ShowFragment starts it after a video is picked
        ShowPublishActivity publish = Robolectric.buildActivity(ShowPublishActivity.class, new Intent(app, ShowPublishActivity.class)
                .putExtra("type", ShowPublishActivity.TYPE_VIDEO).putExtra("medias", new ArrayList<>(Arrays.asList(video)))).setup().get();
        publish.editText.setText("新品上身视频");
        click(publish.publishShowBtn);
        assertEquals("请选择一张视频的封面图", toast());

        clickRow(publish.videoRecycleView, 0);
        GetVideoCorverImageActivity cover = (GetVideoCorverImageActivity) pickFrom(publish, GetVideoCorverImageActivity.class);
        TestSession.waitFor(() -> cover.frameAdapter.getData().size() == 2);
        clickRow(cover.rvHorizontalViewFrameList, 1);
        click(cover.findViewById(R.id.tv_comfirm_thumb));
        returnResult(publish, cover);
        click(publish.publishShowBtn);
        TestSession.waitFor(publish::isFinishing);

        ShowBeanR post = api().getShow(1, 1, 6).execute().body().result.records.get(0);
        assertEquals("新品上身视频", post.getShowTitle());
        assertEquals(0, post.getType());
        assertTrue(post.getUrl().endsWith(".mp4"));
        assertTrue(post.getCoverPic().endsWith(".jpg"));
    }

    @Test
    public void j50_browseViewLikeShareAndSavePosts() throws Exception {
        TestSession.registerAndLogin("13900490003", PASSWORD);
        String url = post("街拍一组", 1, "120.1669,30.2767");
        TestSession.registerAndLogin("13900490004", PASSWORD);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.tab_category_label));
        ShowFragment tab = find(main.getSupportFragmentManager(), ShowFragment.class);
        RecommendShowFragment recommended = find(tab.getChildFragmentManager(), RecommendShowFragment.class);
        TestSession.waitFor(() -> recommended.adapter.getData().size() == 1);

        tab.rvShowFragments.setCurrentItem(1);
        NearbyShowFragment nearby = find(tab.getChildFragmentManager(), NearbyShowFragment.class);
        TestSession.waitFor(() -> nearby.adapter.getData().size() == 1);
        assertEquals("街拍一组", nearby.adapter.getData().get(0).getShowBean().getShowTitle());

        tab.rvShowFragments.setCurrentItem(0);
        clickRow(recommended.rcShowList, 0);
        PictureShowDetailActivity detail = Robolectric.buildActivity(PictureShowDetailActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals("街拍一组", detail.tvShowTitle.getText().toString());
        // a like counts once: liking again takes it back
        click(detail.findViewById(R.id.ll_like_count));
        TestSession.waitFor(() -> "1".contentEquals(detail.ivLikeCount.getText()));
        TestSession.waitFor(() -> recommended.adapter.getData().size() == 1
                && recommended.adapter.getData().get(0).getShowBean().getIsLiked() == 1);
        click(detail.findViewById(R.id.ll_like_count));
        TestSession.waitFor(() -> "0".contentEquals(detail.ivLikeCount.getText()));

        shareOption(detail, R.id.weixinghaoyou);
        assertEquals("您还未安装微信，请先安装微信后使用该功能", toast());
        shareOption(detail, R.id.ll_save_assest_btn);
        DownloadManager downloads = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(downloads).getRequestCount());
        assertEquals(url, shadowOf(shadowOf(downloads).getRequest(0)).getUri().toString());
    }

    @Test
    public void j51_myPostsEditAndDelete() throws Exception {
        TestSession.registerAndLogin("13900490005", PASSWORD);
        post("旧标题", 1, null);
        MyShowListActivity mine = Robolectric.buildActivity(MyShowListActivity.class, new Intent(app, MyShowListActivity.class)).setup().get();
        TestSession.waitFor(() -> mine.adapter.getData().size() == 1);

        clickRow(mine.recyclerView, 0);
        PictureShowDetailActivity detail = Robolectric.buildActivity(PictureShowDetailActivity.class,
                shadowOf(mine).getNextStartedActivity()).setup().get();
        shareOption(detail, R.id.ll_edit_show);
        ShowEditeActivity edit = Robolectric.buildActivity(ShowEditeActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        TestSession.waitFor(() -> "纯棉卡通短袖T恤".contentEquals(edit.chooseGoodsBtn.getText()));
        assertEquals("旧标题", edit.editText.getText().toString());
        edit.editText.setText("新标题");
        click(edit.publishShowBtn);
        TestSession.waitFor(edit::isFinishing);
        TestSession.waitFor(() -> mine.adapter.getData().size() == 1
                && "新标题".equals(mine.adapter.getData().get(0).getShowBean().getShowTitle()));

        shareOption(detail, R.id.ll_delete_show);
        TestSession.waitFor(detail::isFinishing);
        assertEquals("秀删除成功", toast());
        TestSession.waitFor(() -> mine.adapter.getData().isEmpty());
        assertTrue(api().getShow(0, 1, 6).execute().body().result.records.isEmpty());
    }

    @Test
    public void postWithoutTitleOrWithoutDetailPictureIsRefusedBeforeAnyCall() throws Exception {
        TestSession.registerAndLogin("13900490006", PASSWORD);
        ShowPublishActivity publish = Robolectric.buildActivity(ShowPublishActivity.class, new Intent(app, ShowPublishActivity.class)
                .putExtra("type", ShowPublishActivity.TYPE_PICTURE).putExtra("medias", new ArrayList<>(Arrays.asList(picked("only.jpg"))))).setup().get();
        click(publish.publishShowBtn);
        assertEquals("请填写秀的标题", toast());
        publish.editText.setText("只有封面");
        click(publish.publishShowBtn);
        assertEquals("请选择至少一张封面图以及详情图", toast());
        idle();
        assertTrue(BackendServer.store().files.isEmpty());
        assertTrue(api().getShow(1, 1, 6).execute().body().result.records.isEmpty());
    }

    @Test
    public void pictureOrVideoDetailIsChosenByType() throws Exception {
        TestSession.registerAndLogin("13900490007", PASSWORD);
        post("图文秀", 1, null);
        post("视频秀", 0, null);
        MyShowListActivity mine = Robolectric.buildActivity(MyShowListActivity.class, new Intent(app, MyShowListActivity.class)).setup().get();
        TestSession.waitFor(() -> mine.adapter.getData().size() == 2);
        for (int i = 0; i < 2; i++) {
            clickRow(mine.recyclerView, i);
            boolean video = ((ShowViewModel) mine.adapter.getItem(i)).getShowBean().getType() == 0;
            assertEquals((video ? VideoShowVericalPageActivity.class : PictureShowDetailActivity.class).getName(),
                    shadowOf(mine).getNextStartedActivity().getComponent().getClassName());
        }
    }

    // ---- helpers ----

    private static MarketApi api() {
        return ApiClient.get().appNetService();
    }

    /** Publishes a post of the logged-in account through the app's own upload and add calls; returns its media url. */
    private String post(String title, int type, String position) throws Exception {
        String cover = upload(file("cover" + title.hashCode() + ".jpg"));
        String media = type == 1 ? upload(file("pic" + title.hashCode() + ".jpg")) : upload(file("v" + title.hashCode() + ".mp4"));
        assertTrue(api().addShow(title, cover, media, type, 1, "M1001", "", "纯棉卡通短袖T恤", "", "",
                position == null ? null : "杭州", position).execute().body().success);
        return media;
    }

    private static String upload(File file) {
        UploadTask task = new UploadTask(new CountDownLatch(1), new MediaAdapter.MediaItem(UploadTask.TYPE_FRAME_COVER, file.getAbsolutePath()));
        task.run();
        return task.getResultModel().absolutePath;
    }

    /** A file as the picker hands it over after cropping and compressing. */
    private LocalMedia picked(String name) throws Exception {
        File f = file(name);
        LocalMedia m = new LocalMedia();
        m.setPath(f.getAbsolutePath());
        m.setRealPath(f.getAbsolutePath());
        m.setMimeType(name.endsWith(".mp4") ? "video/mp4" : "image/jpeg");
        m.setSize(f.length());
        if (!name.endsWith(".mp4")) {
            m.setCut(true);
            m.setCutPath(f.getAbsolutePath());
        }
        return m;
    }

    private File file(String name) throws Exception {
        File f = new File(app.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return f;
    }

    /** Opens the share popup of the detail screen and taps one of its options. */
    private static void shareOption(PictureShowDetailActivity detail, int option) {
        click(detail.findViewById(R.id.fl_show_more_operation));
        click(ShadowDialog.getLatestDialog().findViewById(option));
    }

    /** The screen {@code from} started for a result, opened. */
    private static Activity pickFrom(Activity from, Class<? extends Activity> type) {
        Intent intent = shadowOf(from).peekNextStartedActivityForResult().intent;
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Hands the result {@code picker} finished with back to {@code to}. */
    private static void returnResult(Activity to, Activity picker) {
        ShadowActivity.IntentForResult started = shadowOf(to).getNextStartedActivityForResult();
        assertTrue(picker.isFinishing());
        shadowOf(to).receiveResult(started.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        idle();
    }

    private static void clickRow(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        click(list.findViewHolderForAdapterPosition(position).itemView);
    }

    /** The text of the last toast (ToastUtils shows it in its own view). */
    private static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString();
    }

    /** Taps the view and lets the main thread run what the tap posted. */
    private static void click(View view) {
        view.performClick();
        idle();
    }

    private static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        for (Fragment f : manager.getFragments()) if (type.isInstance(f)) return type.cast(f);
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static void idle() {
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
