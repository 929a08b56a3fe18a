/*
 * Drives the show (post) screens end to end under Robolectric against the in-process backend, one
 * scenario per test: publishing picture and video posts, browsing the recommended and nearby
 * lists, liking, sharing and saving, and editing and deleting one's own posts. Each test starts
 * from a fresh backend and a fixed phone location. It logs an account in, then either taps through
 * the real activities or creates posts directly through api(). It checks both what the screens
 * show and what the server returns. Robolectric only records activities started for a result, so
 * pickFrom opens the queued intent and returnResult hands the picker's result back; for each
 * picker, pickFrom must come before returnResult.
 */
package com.teldalio.kid.market.app.activity.show;

import static com.teldalio.kid.market.app.Screens.click;
import static com.teldalio.kid.market.app.Screens.clickRow;
import static com.teldalio.kid.market.app.Screens.fragment;
import static com.teldalio.kid.market.app.Screens.locatedAt;
import static com.teldalio.kid.market.app.Screens.next;
import static com.teldalio.kid.market.app.Screens.open;
import static com.teldalio.kid.market.app.Screens.picked;
import static com.teldalio.kid.market.app.Screens.picture;
import static com.teldalio.kid.market.app.Screens.started;
import static com.teldalio.kid.market.app.Screens.tab;
import static com.teldalio.kid.market.app.Screens.tapInPopup;
import static com.teldalio.kid.market.app.Screens.toast;
import static com.teldalio.kid.market.app.TestSession.api;
import static com.teldalio.kid.market.app.TestSession.idle;
import static com.teldalio.kid.market.app.TestSession.upload;
import static com.teldalio.kid.market.app.TestSession.waitFor;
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
import android.media.MediaMetadataRetriever;
import android.widget.EditText;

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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.BackendServer;

/** Publish a show post; browse, view, like, share and save posts; my posts. */
@RunWith(MarketTestRunner.class)
public class ShowJobsTest {

    /**
     * Every test registers its own phone number with this one password, so the phone is all that
     * tells the accounts apart.
     */
    private static final String PASSWORD = "show1234";
    /** The address a post placed at the first place found near the phone is stored with. */
    private static final String HANGZHOU_PLAZA = "浙江省杭州市拱墅区武林广场1号";
    /**
     * The Robolectric application; its shadow grants permissions, and its DownloadManager is
     * inspected in the save test.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Runs before every test, so list sizes can be asserted exactly: no post from an earlier test
     * is left on the backend.
     */
    @Before
    public void setUp() {
        TestSession.freshBackend();
        // Granted up front, so screens that check for external storage write access find it
        // already granted.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Set before any screen opens. The place lists, and so the address later stored with a
        // post, come from places found near this point.
        locatedAt(30.2741, 120.1635);
    }

    @Test
    public void publishPicturePostWithGoodsAndPlace() throws Exception {
        TestSession.registerAndLogin("13900490001", PASSWORD);
        MainActivity main = open(MainActivity.class);
        // The show tab of the main screen; its child fragments hold the recommended and nearby
        // lists used below.
        ShowFragment tab = tab(main, R.id.tab_category_label, ShowFragment.class);
        click(tab.getView().findViewById(R.id.iv_add_show));
        tapInPopup(R.id.tv_photo_album);
        assertEquals(PictureSelectorActivity.class.getName(), started());
        // The selector never really runs. Its static result listener is called with two picked
        // files, as the library would deliver a selection, and that makes the app start the
        // publish screen.
        PictureSelectionConfig.listener.onResult(Arrays.asList(picked("cover.jpg"), picked("detail.jpg")));
        ShowPublishActivity publish = next(ShowPublishActivity.class);

        click(publish.chooseGoodsBtn);
        SearchActivity search = pickFrom(publish, SearchActivity.class);
        ((EditText) search.findViewById(R.id.et_search_key)).setText("卫衣");
        RecyclerView suggestions = search.findViewById(R.id.associative_recycler_view);
        // Typing fills the suggestion list only later, so the test waits for at least one row
        // before tapping the first.
        waitFor(() -> ((BaseQuickAdapter<?, ?>) suggestions.getAdapter()).getData().size() > 0);
        clickRow(suggestions, 0);
        returnResult(publish, search);
        // After the result comes back, the button shows the chosen goods' name instead of its
        // label.
        assertEquals("加绒连帽卫衣", publish.chooseGoodsBtn.getText().toString());

        choosePlace(publish);
        assertEquals("武林广场1号", publish.chosenAddress.getText().toString());

        publish.editText.setText("春日新款卫衣");
        click(publish.publishShowBtn);
        // Publishing closes the screen once the server has answered, so the toast is read only
        // after it has finished.
        waitFor(publish::isFinishing);
        assertEquals("发布成功，请等待审核", toast());

        // listed in recommended once the list is pulled down
        RecommendShowFragment recommended = fragment(tab.getChildFragmentManager(), RecommendShowFragment.class);
        // The list does not pick up a new post by itself; autoRefresh makes it reload. Because the
        // backend started empty, exactly one row is expected.
        recommended.srlShowRefreshLayout.autoRefresh();
        waitFor(() -> recommended.adapter.getData().size() == 1);
        ShowBean post = recommended.adapter.getData().get(0).getShowBean();
        assertEquals("春日新款卫衣", post.getShowTitle());
        // Type 1 marks a picture post; the video test expects 0.
        assertEquals(1, post.getType());
        // The goods id comes from the first search suggestion tapped above.
        assertEquals("M1003", post.getMatId());
        assertEquals(HANGZHOU_PLAZA, post.getAddress());
        // Of the two pictures picked, only one ends up in urls. The cover is kept apart in
        // coverPic, which points at a file uploaded to the backend.
        assertEquals(1, post.getUrls().size());
        assertTrue(post.getCoverPic().startsWith(BackendServer.BASE_URL + "/files/"));
    }

    @Test
    public void publishVideoPostWithCoverFromItsFrames() throws Exception {
        TestSession.registerAndLogin("13900490002", PASSWORD);
        LocalMedia video = picked("clip.mp4");
        Bitmap frame = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        ShadowMediaMetadataRetriever.addMetadata(video.getRealPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "2500");
        ShadowMediaMetadataRetriever.addFrame(video.getRealPath(), 0, frame);
        ShadowMediaMetadataRetriever.addFrame(video.getRealPath(), 1_000_000, frame);
        // as ShowFragment starts it after a video is picked
        ShowPublishActivity publish = open(ShowPublishActivity.class, new Intent(app, ShowPublishActivity.class)
                .putExtra("type", ShowPublishActivity.TYPE_VIDEO).putExtra("medias", new ArrayList<>(Arrays.asList(video))));
        publish.editText.setText("新品上身视频");
        click(publish.publishShowBtn);
        // A video post with a title but no chosen cover is refused with this toast.
        assertEquals("请选择一张视频的封面图", toast());

        // Tapping the video row starts the cover picker for a result.
        clickRow(publish.videoRecycleView, 0);
        GetVideoCorverImageActivity cover = pickFrom(publish, GetVideoCorverImageActivity.class);
        waitFor(() -> cover.frameAdapter.getData().size() == 2);
        // The second frame (index 1) is chosen, then confirmed, which finishes the picker so
        // returnResult can pass its result back.
        clickRow(cover.rvHorizontalViewFrameList, 1);
        click(cover.findViewById(R.id.tv_comfirm_thumb));
        returnResult(publish, cover);
        // Only a place is chosen, with no goods, so the publish call must succeed without goods
        // fields.
        choosePlace(publish); // a place without goods
        click(publish.publishShowBtn);
        waitFor(publish::isFinishing);

        // listed nearby with its place
        List<ShowBeanR> nearby = api().getShow(2, 1, 6).execute().body().result.records;
        assertEquals(1, nearby.size());
        ShowBeanR post = nearby.get(0);
        assertEquals(HANGZHOU_PLAZA, post.getAddress());
        assertEquals("新品上身视频", post.getShowTitle());
        // 0 is the video type; pictureOrVideoDetailIsChosenByType also treats type 0 as video.
        assertEquals(0, post.getType());
        // The stored url is the uploaded video itself, and the cover is the chosen frame saved as
        // a picture.
        assertTrue(post.getUrl().endsWith(".mp4"));
        assertTrue(post.getCoverPic().endsWith(".jpg"));
    }

    @Test
    public void browseViewLikeShareAndSavePosts() throws Exception {
        TestSession.registerAndLogin("13900490003", PASSWORD);
        // The first account publishes. The position string puts longitude first, the reverse of
        // locatedAt's order, and lies close to the location set in setUp, so the post shows up in
        // the nearby list.
        String url = post("街拍一组", 1, "120.1669,30.2767");
        // A second account views the post, so the liking and saving below are done by someone
        // other than the author.
        TestSession.registerAndLogin("13900490004", PASSWORD);
        MainActivity main = open(MainActivity.class);
        ShowFragment tab = tab(main, R.id.tab_category_label, ShowFragment.class);
        RecommendShowFragment recommended = fragment(tab.getChildFragmentManager(), RecommendShowFragment.class);
        // When the tab opens, the recommended list loads by itself; no refresh is needed here.
        waitFor(() -> recommended.adapter.getData().size() == 1);

        // Page 1 of the pager holds the nearby list. Its fragment is fetched only after switching
        // to it.
        tab.rvShowFragments.setCurrentItem(1);
        NearbyShowFragment nearby = fragment(tab.getChildFragmentManager(), NearbyShowFragment.class);
        waitFor(() -> nearby.adapter.getData().size() == 1);
        assertEquals("街拍一组", nearby.adapter.getData().get(0).getShowBean().getShowTitle());

        // The test switches back to page 0 so the recommended list's first row can be tapped.
        tab.rvShowFragments.setCurrentItem(0);
        clickRow(recommended.rcShowList, 0);
        PictureShowDetailActivity detail = next(PictureShowDetailActivity.class);
        assertEquals("街拍一组", detail.tvShowTitle.getText().toString());
        // a like counts once: liking again takes it back
        click(detail.findViewById(R.id.ll_like_count));
        waitFor(() -> "1".contentEquals(detail.ivLikeCount.getText()));
        waitFor(() -> recommended.adapter.getData().size() == 1
                && recommended.adapter.getData().get(0).getShowBean().getIsLiked() == 1);
        // A second tap on the same button takes the like back, so the count returns to 0.
        click(detail.findViewById(R.id.ll_like_count));
        waitFor(() -> "0".contentEquals(detail.ivLikeCount.getText()));

        // No such chat app is installed under Robolectric, so this share option can only answer
        // with the install prompt.
        shareOption(detail, R.id.weixinghaoyou);
        assertEquals("您还未安装微信，请先安装微信后使用该功能", toast());
        // Saving queues exactly one download, and its uri is the media url that post() returned
        // for this post.
        shareOption(detail, R.id.ll_save_assest_btn);
        DownloadManager downloads = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(downloads).getRequestCount());
        assertEquals(url, shadowOf(shadowOf(downloads).getRequest(0)).getUri().toString());
    }

    @Test
    public void myPostsEditAndDelete() throws Exception {
        TestSession.registerAndLogin("13900490005", PASSWORD);
        // With a null position, the post is published with no place and no city.
        post("旧标题", 1, null);
        MyShowListActivity mine = open(MyShowListActivity.class);
        waitFor(() -> mine.adapter.getData().size() == 1);

        clickRow(mine.recyclerView, 0);
        PictureShowDetailActivity detail = next(PictureShowDetailActivity.class);
        // The edit option sits in the same more-operations popup as sharing.
        shareOption(detail, R.id.ll_edit_show);
        ShowEditeActivity edit = next(ShowEditeActivity.class);
        // The edit screen loads the post's goods name only later; it is the name post() sends.
        waitFor(() -> "纯棉卡通短袖T恤".contentEquals(edit.chooseGoodsBtn.getText()));
        assertEquals("旧标题", edit.editText.getText().toString());
        edit.editText.setText("新标题");
        click(edit.publishShowBtn);
        waitFor(edit::isFinishing);
        // The list screen stays open behind the detail screen and must show the new title once it
        // has reloaded.
        waitFor(() -> mine.adapter.getData().size() == 1
                && "新标题".equals(mine.adapter.getData().get(0).getShowBean().getShowTitle()));

        // The detail screen is still open after editing, so the delete option is taken from its
        // popup.
        shareOption(detail, R.id.ll_delete_show);
        waitFor(detail::isFinishing);
        assertEquals("秀删除成功", toast());
        waitFor(() -> mine.adapter.getData().isEmpty());
        // Through the API as well, the listing called with 0, 1, 6 holds no post after the delete.
        assertTrue(api().getShow(0, 1, 6).execute().body().result.records.isEmpty());
    }

    @Test
    public void aPostWithoutGoodsEditedKeepsThePlaceChosen() throws Exception {
        TestSession.registerAndLogin("13900490008", PASSWORD);
        // Unlike post(), the goods fields, city and position are all null here, so the post starts
        // with no goods and no place.
        assertTrue(api().addShow("无商品", upload(picture("c.jpg")), upload(picture("p.jpg")), 1, 0, null, null, null,
                null, null, null, null).execute().body().success);
        MyShowListActivity mine = open(MyShowListActivity.class);
        waitFor(() -> mine.adapter.getData().size() == 1);
        clickRow(mine.recyclerView, 0);
        shareOption(next(PictureShowDetailActivity.class), R.id.ll_edit_show);
        ShowEditeActivity edit = next(ShowEditeActivity.class);
        // the places found near the phone: the first one tapped
        waitFor(() -> edit.addressAdapter.getData().size() > 0);
        clickRow(edit.addressList, 0);
        click(edit.publishShowBtn);
        waitFor(edit::isFinishing);

        List<ShowBeanR> nearby = api().getShow(2, 1, 6).execute().body().result.records;
        assertEquals(1, nearby.size());
        // After editing, the post has a place and shows up nearby with the same full address as
        // the publish flows store.
        assertEquals(HANGZHOU_PLAZA, nearby.get(0).getAddress());
    }

    @Test
    public void postWithoutTitleOrWithoutDetailPictureIsRefusedBeforeAnyCall() throws Exception {
        TestSession.registerAndLogin("13900490006", PASSWORD);
        // Only one picture is given, which is not enough for both a cover and a detail picture.
        ShowPublishActivity publish = open(ShowPublishActivity.class, new Intent(app, ShowPublishActivity.class)
                .putExtra("type", ShowPublishActivity.TYPE_PICTURE).putExtra("medias", new ArrayList<>(Arrays.asList(picked("only.jpg")))));
        click(publish.publishShowBtn);
        // With both faults present, the missing title is reported first; the picture count is
        // checked only after a title is entered.
        assertEquals("请填写秀的标题", toast());
        publish.editText.setText("只有封面");
        click(publish.publishShowBtn);
        assertEquals("请选择至少一张封面图以及详情图", toast());
        // Once all pending work has run, no file has reached the backend and no post is listed.
        // Both checks are refused before any upload.
        idle();
        assertTrue(BackendServer.store().files.isEmpty());
        assertTrue(api().getShow(1, 1, 6).execute().body().result.records.isEmpty());
    }

    @Test
    public void pictureOrVideoDetailIsChosenByType() throws Exception {
        TestSession.registerAndLogin("13900490007", PASSWORD);
        // One picture post (type 1) and one video post (type 0) are published, so each detail
        // screen is opened once.
        post("图文秀", 1, null);
        post("视频秀", 0, null);
        MyShowListActivity mine = open(MyShowListActivity.class);
        waitFor(() -> mine.adapter.getData().size() == 2);
        for (int i = 0; i < 2; i++) {
            clickRow(mine.recyclerView, i);
            // The type is read from the adapter item at the same index, since the order of the two
            // rows is not asserted.
            boolean video = ((ShowViewModel) mine.adapter.getItem(i)).getShowBean().getType() == 0;
            assertEquals((video ? VideoShowVericalPageActivity.class : PictureShowDetailActivity.class).getName(), started());
        }
    }

    // ---- helpers ----

    /** Publishes a post of the logged-in account through the app's own upload and add calls; returns its media url. */
    private String post(String title, int type, String position) throws Exception {
        // The title's hash code keeps the file names of different posts apart. Both uploads come
        // from picture(); for type 1 the media name ends in .jpg, otherwise in .mp4.
        String cover = upload(picture("cover" + title.hashCode() + ".jpg"));
        String media = upload(picture(type == 1 ? "pic" + title.hashCode() + ".jpg" : "v" + title.hashCode() + ".mp4"));
        // Every helper post carries the same goods id and name, which the edit test later expects
        // to see. A city is sent only together with a position.
        assertTrue(api().addShow(title, cover, media, type, 1, "M1001", "", "纯棉卡通短袖T恤", "", "",
                position == null ? null : "杭州", position).execute().body().success);
        // This is the uploaded media url, which the save test compares with the download request.
        return media;
    }

    /** Taps the place button of {@code publish} and the first place the list finds near the phone. */
    private static void choosePlace(ShowPublishActivity publish) {
        click(publish.chosenAddress);
        // The place list is started for a result from the place button and is handled like the
        // other pickers.
        PublishShowChooseAddressActivity places = pickFrom(publish, PublishShowChooseAddressActivity.class);
        // Places arrive only later, so the test waits for at least one before tapping the first.
        waitFor(() -> places.adapter.getData().size() > 0);
        clickRow(places.recyclerView, 0);
        returnResult(publish, places);
    }

    /** Opens the share popup of the detail screen and taps one of its options. */
    private static void shareOption(PictureShowDetailActivity detail, int option) {
        // The more-operations button opens the popup whose options carry share, save, edit and
        // delete.
        click(detail.findViewById(R.id.fl_show_more_operation));
        tapInPopup(option);
    }

    /** The screen {@code from} started for a result, opened. */
    private static <T extends Activity> T pickFrom(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).peekNextStartedActivityForResult().intent;
        // Fails if the caller started a different screen from the one the test expects.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return open(type, intent);
    }

    /** Hands the result {@code picker} finished with back to {@code to}. */
    private static void returnResult(Activity to, Activity picker) {
        // Takes the request peeked by pickFrom. Its intent is the one the result is matched
        // against.
        ShadowActivity.IntentForResult started = shadowOf(to).getNextStartedActivityForResult();
        // The picker must have finished by now; only then has it set the result code and intent
        // passed on below.
        assertTrue(picker.isFinishing());
        shadowOf(to).receiveResult(started.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // Lets the work started by the returned result run before the test reads the updated
        // views.
        idle();
    }
}
