/*
 * Robolectric tests drive the browsing screens against the in-process backend that TestSession
 * starts fresh before each test. Each test follows the same order: open an activity, wait for its
 * fragment and for an adapter or field to fill, then click a row or button and check the intent
 * started or the next activity. The counts and goods IDs asserted (six goods a page, seven
 * showcase goods, ten goods in all) come from that backend's data, so a change to it changes these
 * numbers. The private helpers at the end find the lists inside tabbed goods-list screens, read
 * goods IDs from adapters, scroll lists to their end and build a camera frame that holds a QR
 * code.
 */
package com.teldalio.kid.market.app.activity.home;

import static com.teldalio.kid.market.app.Screens.awaitNext;
import static com.teldalio.kid.market.app.Screens.awaitStarted;
import static com.teldalio.kid.market.app.Screens.clickRow;
import static com.teldalio.kid.market.app.Screens.inPopup;
import static com.teldalio.kid.market.app.Screens.open;
import static com.teldalio.kid.market.app.Screens.row;
import static com.teldalio.kid.market.app.Screens.tap;
import static com.teldalio.kid.market.app.Screens.tapInPopup;
import static com.teldalio.kid.market.app.Screens.text;
import static com.teldalio.kid.market.app.Screens.toast;
import static com.teldalio.kid.market.app.Screens.waitForFragment;
import static com.teldalio.kid.market.app.TestSession.settle;
import static com.teldalio.kid.market.app.TestSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.DownloadManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.teldalio.kid.market.app.MarketTestRunner;
import com.teldalio.kid.market.app.R;
import com.teldalio.kid.market.app.TestSession;
import com.teldalio.kid.market.app.activity.MainActivity;
import com.teldalio.kid.market.app.activity.category.CategoryActivity;
import com.teldalio.kid.market.app.activity.category.CategoryFragment;
import com.teldalio.kid.market.app.activity.goods.GoodsDetailActivity;
import com.teldalio.kid.market.app.activity.goods.GoodsDetailVideoActivity;
import com.teldalio.kid.market.app.activity.mine.GoodsCollectActivity;
import com.teldalio.kid.market.app.activity.search.GoodsListActivity;
import com.teldalio.kid.market.app.activity.search.SearchActivity;
import com.teldalio.kid.market.app.activity.search.SearchBrandActivity;
import com.teldalio.kid.market.app.activity.shop.PhotoViewActivity;
import com.teldalio.kid.market.app.entity.GoodsModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.BackendServer;
import backend.Goods;

/** Home, categories, search and tagged lists, scan, goods detail, favourites. */
@RunWith(MarketTestRunner.class)
public class BrowseJobsTest {

    /**
     * One Robolectric application serves every shadow used below: permissions, the package
     * manager, the clipboard and the download manager.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Runs before the grants and before any screen opens, so each test starts on the same
        // backend data that the exact counts below rely on.
        TestSession.freshBackend();
        // These runtime permissions are granted up front so that scanning, the customer-service
        // call and saving media never stop at a permission request.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.CALL_PHONE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void homeShowsTabsBannersShowcaseSubCategoriesAndPages() {
        MainActivity main = open(MainActivity.class);
        HomeFragment home = waitForFragment(main.getSupportFragmentManager(), HomeFragment.class);
        HomeFirstTabFragment first = waitForFragment(main.getSupportFragmentManager(), HomeFirstTabFragment.class);
        // The first page of goods and the banners arrive by separate requests, so the test waits
        // for both: six goods, which is one page, and three banners.
        waitFor(() -> first.goodsAdapter.getData().size() == 6 && first.bannerList.size() == 3);
        // Five pages in all; page 1 is the first tab from the server, and its title is trimmed
        // before comparison.
        assertEquals(5, home.viewPager.getAdapter().getCount());
        assertEquals("童装上衣", home.viewPager.getAdapter().getPageTitle(1).toString().trim());

        // scrolling to the end loads page 2 (7 showcase goods, 6 a page); at the last page it stops
        RecyclerView list = first.mRecyclerView;
        scrollToEnd(list);
        waitFor(() -> first.goodsAdapter.getData().size() == 7);
        assertEquals("M1004", first.goodsAdapter.getData().get(6).getFMatID());
        // The second scroll asks past the last page; waiting for RefreshState.None means that
        // load-more has finished, and the list must still hold exactly seven goods.
        scrollToEnd(list);
        waitFor(() -> first.refreshLayout.getState() == RefreshState.None);
        assertEquals(7, first.goodsAdapter.getData().size());

        // Row 1 is the showcase's second goods, M1006; awaitStarted returns the intent that the
        // click started.
        clickRow(list, 1);
        assertEquals("M1006", awaitStarted().getStringExtra(GoodsDetailActivity.EXTRA_GOODS_ID));
        ((ViewGroup) first.bannerView.getChildAt(0)).getChildAt(0).performClick();
        assertEquals("所有商品", awaitStarted().getStringExtra("EXTRA_TITLE"));

        // a server tab lists its category's goods under its sub-categories
        home.tabLayout.getTabAt(1).performClick();
        // The tab click comes first so that the pager adapter has created page 1 before getPage
        // reads it.
        Fragment tab = ((FragmentPagerItemAdapter) home.viewPager.getAdapter()).getPage(1);
        RecyclerView tabList = tab.getView().findViewById(R.id.recycler_view);
        waitFor(() -> adapter(tabList).getData().size() == 3);
        // The sub-category grid is inflated after the tab's data loads, so the test polls for the
        // view before using it.
        RecyclerView subCategories = waitForView(tab, R.id.rc_home_top_child_category_gridview);
        waitFor(() -> subCategories.getAdapter().getItemCount() == 3);
        // Row 2 is the third sub-category; its title and mat type ID s13 travel as extras to the
        // goods list.
        clickRow(subCategories, 2);
        Intent sub = awaitStarted();
        assertEquals("卫衣", sub.getStringExtra("EXTRA_TITLE"));
        assertEquals("s13", sub.getStringExtra(GoodsListActivity.EXTRA_MAT_TYPE_ID));

        home.getView().findViewById(R.id.fl_hot_sell_btn).performClick();
        HotSellActivity hot = awaitNext();
        // The hot-sell screen fills goodsList asynchronously; ten is every goods in the store.
        waitFor(() -> hot.goodsList.size() == 10);
        assertEquals("蓬蓬纱公主裙", hot.goodsList.get(0).getFMatName());
        assertEquals("90-130", hot.goodsList.get(0).getFMeasure());
    }

    @Test
    public void categoriesSizeSegmentsAndBrandsOpenGoodsLists() {
        MainActivity main = open(MainActivity.class);
        HomeFragment home = waitForFragment(main.getSupportFragmentManager(), HomeFragment.class);
        home.getView().findViewById(R.id.btn_category).performClick();
        CategoryActivity category = awaitNext();
        CategoryFragment fragment = waitForFragment(category.getSupportFragmentManager(), CategoryFragment.class);
        // Seven left-hand categories plus five common items for the category selected by default.
        waitFor(() -> fragment.leftModels.size() == 7 && fragment.commonItems.size() == 5);

        // Picking the fourth left category replaces the common items with its three children, in
        // order.
        clickRow(fragment.recyclerView, 3);
        assertEquals(Arrays.asList("牛仔裤", "休闲裤", "短裤"), titles(fragment));
        clickRow(fragment.recyclerViewCommon, 0);
        GoodsListActivity jeans = awaitNext();
        // Tab 0 of the jeans list holds a single goods, M1004.
        RecyclerView hot = pageList(jeans, 0);
        waitFor(() -> adapter(hot).getData().size() == 1);
        assertEquals("M1004", ((GoodsModel) adapter(hot).getItem(0)).getFMatID());

        // Left row 1 switches the right side to the brand fragment, which loads three brands.
        clickRow(fragment.recyclerView, 1);
        waitFor(() -> fragment.brandFragment.brands.size() == 3);
        clickRow(fragment.brandFragment.rvBrandList, 1);
        assertEquals("b2", awaitStarted().getStringExtra(GoodsListActivity.EXTRA_BRAND_ID));

        // Left row 6, the last one, shows the size-segment grid instead, with four segments.
        clickRow(fragment.recyclerView, 6);
        RecyclerView sizes = waitForView(fragment, R.id.rc_code_segment_list);
        waitFor(() -> sizes.getAdapter().getItemCount() == 4);
        clickRow(sizes, 0);
        GoodsListActivity small = awaitNext();
        // The first segment's range reaches the goods list as its measure field.
        assertEquals("73-90", small.measure);
        RecyclerView smallNew = pageList(small, 1);
        waitFor(() -> adapter(smallNew).getData().size() == 3);

        // The search box of the category screen opens the brand search, which filters brands by
        // the typed text.
        fragment.getView().findViewById(R.id.et_search_key).performClick();
        SearchBrandActivity brands = awaitNext();
        brands.etSearchKey.setText("熊");
        brands.findViewById(R.id.tv_search).performClick();
        waitFor(() -> brands.brands.size() == 1);
        assertEquals("森林熊", brands.brands.get(0).getfBrandName());
    }

    @Test
    public void searchSuggestsFiltersAndOpensTaggedLists() {
        MainActivity main = open(MainActivity.class);
        waitForFragment(main.getSupportFragmentManager(), HomeFragment.class).getView().findViewById(R.id.et_search_key).performClick();
        SearchActivity search = awaitNext();
        EditText key = search.findViewById(R.id.et_search_key);
        RecyclerView suggestions = search.findViewById(R.id.associative_recycler_view);
        // Polling continues until the suggestion adapter exists and the flow layout is visible,
        // which means the screen has finished setting up.
        waitFor(() -> adapter(suggestions) != null && search.findViewById(R.id.id_flowlayout).getVisibility() == View.VISIBLE);
        key.setText("卫衣");
        // Typing alone, with no submit, narrows the suggestions to the single goods whose name
        // matches.
        waitFor(() -> adapter(suggestions).getData().size() == 1);
        assertEquals("M1003", ((GoodsModel) adapter(suggestions).getItem(0)).getFMatID());

        // price 50-100 and sizes 110-130 reach the query: the goods list holds only those goods
        key.setText("");
        // the filter opens on the options the screen loaded at start
        waitFor(() -> filterOptionsLoaded(search));
        search.findViewById(R.id.tv_filter).performClick();
        // inPopup waits until the filter dialog holding the price list is up; the latest dialog's
        // decor view is then where its rows are found.
        inPopup(R.id.recycler_view_price);
        View filter = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Price row 1 and size row 2 select the 50-100 range and the 110-130 sizes; each click
        // re-queries, and the results list updates while the dialog is still open.
        clickRow(filter.findViewById(R.id.recycler_view_price), 1);
        clickRow(filter.findViewById(R.id.recycler_view_measures), 2);
        RecyclerView results = search.findViewById(R.id.recycler_view);
        waitFor(() -> adapter(results).getData().size() == 4);
        // The order of the IDs is part of the check, not only the set.
        assertEquals(Arrays.asList("M1001", "M1005", "M1002", "M1004"), ids(adapter(results).getData()));
        assertEquals(View.VISIBLE, results.getVisibility());
        filter.findViewById(R.id.tv_sure).performClick();
        // Confirming closes the dialog, and the test waits for it to stop showing.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());

        // the keyboard's search opens the goods list of the words; words nothing matches show it empty
        key.setText("公主裙");
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView found = pageList(awaitNext(), 1);
        waitFor(() -> adapter(found).getData().size() == 1);
        key.setText("没有这种商品");
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        GoodsListActivity nothing = awaitNext();
        RecyclerView none = pageList(nothing, 1);
        // An empty result shows a single child, the empty view, whose text is then checked.
        waitFor(() -> none.getChildCount() == 1 && none.findViewById(R.id.tv_empty_name) != null);
        assertEquals("没有相关商品！", text(none, R.id.tv_empty_name));

        // as the agent's "商家优选" opens it: hot, new, sale and high-commission tabs
        Intent picks = new Intent(app, GoodsListActivity.class).putExtra("EXTRA_TITLE", "商家优选")
                .putExtra(GoodsListActivity.EXTRA_IS_SJYX, true);
        GoodsListActivity tagged = open(picks);
        List<List<String>> tabs = new ArrayList<>();
        // Each of the four tabs is picked in turn, its list is awaited until it is non-empty, and
        // its goods IDs are recorded in display order.
        for (int i = 0; i < 4; i++) {
            RecyclerView page = pageList(tagged, i);
            waitFor(() -> !adapter(page).getData().isEmpty());
            tabs.add(ids(adapter(page).getData()));
        }
        assertEquals(Arrays.asList("M1001", "M1007", "M1003", "M1004"), tabs.get(0));
        assertEquals(Arrays.asList("M1001", "M1007", "M1005", "M1010"), tabs.get(1));
        assertEquals(Arrays.asList("M1006", "M1002"), tabs.get(2));
        assertEquals(Arrays.asList("M1007", "M1003", "M1009"), tabs.get(3));
    }

    @Test
    public void aKeywordSearchListsEachGoodsOnce() throws Exception {
        // every goods is renamed "童装..." (the stand-in's JSON is of another class loader)
        for (Goods goods : BackendServer.store().goods) {
            // Reflection reaches the json field and its addProperty method by name, so the calls
            // work whatever class that object belongs to.
            Object json = Goods.class.getField("json").get(goods);
            // Prefixing every name with the keyword makes all ten goods match one search.
            json.getClass().getMethod("addProperty", String.class, String.class).invoke(json, "fMatName", "童装" + goods.name());
        }
        SearchActivity search = open(SearchActivity.class);
        EditText key = search.findViewById(R.id.et_search_key);
        key.setText("童装");
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView found = pageList(awaitNext(), 1);
        // All ten arrive; the test then scrolls to the end and lets pending work finish, and the
        // count must stay ten, with no goods appended twice.
        waitFor(() -> adapter(found).getData().size() == 10);
        scrollToEnd(found);
        settle();
        assertEquals(10, adapter(found).getData().size());
    }

    @Test
    public void theFilterOptionsThatFailedToLoadAreAskedForAgainByTheFilter() {
        BackendServer.stop(); // no connection as the screen opens
        SearchActivity search = open(SearchActivity.class);
        // The screen's first request for filter options fails while the server is down.
        settle();
        BackendServer.start();
        // With the server back, this first tap only re-requests the options; once they load, the
        // second tap opens the popup.
        search.findViewById(R.id.tv_filter).performClick();
        waitFor(() -> filterOptionsLoaded(search));
        search.findViewById(R.id.tv_filter).performClick();
        inPopup(R.id.recycler_view_price);
    }

    @Test
    public void scanningACodeOpensItsGoods() throws Exception {
        MainActivity main = open(MainActivity.class);
        HomeFragment home = waitForFragment(main.getSupportFragmentManager(), HomeFragment.class);
        home.getView().findViewById(R.id.btn_scan).performClick();
        ScanActivity scan = awaitNext();
        // the preview surface appears, the camera starts and its first frame shows a QR code
        SurfaceHolder holder = scan.surfaceView.getHolder();
        // Robolectric does not create the surface, so each registered callback is told directly
        // that it exists; that is what opens the camera.
        for (SurfaceHolder.Callback callback : shadowOf(scan.surfaceView).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        assertNotNull(scan.camera);
        // The frame is built at the camera's own preview size so that its byte layout matches what
        // the preview callback expects.
        Camera.Size size = scan.camera.getParameters().getPreviewSize();
        // The scanned text S1007 leads to goods M1007, and the scan screen closes itself before
        // the detail opens.
        shadowOf(scan.camera).invokePreviewCallback(qrFrame("S1007", size.width, size.height));
        waitFor(scan::isFinishing);
        GoodsDetailActivity detail = awaitNext();
        waitFor(() -> detail.goodsModel != null);
        assertEquals("M1007", detail.goodsModel.getFMatID());

        // The search screen and the category screen each have their own scan button, and both
        // start ScanActivity.
        SearchActivity search = open(new Intent(app, SearchActivity.class));
        search.findViewById(R.id.btn_scan).performClick();
        assertEquals(ScanActivity.class.getName(), awaitStarted().getComponent().getClassName());
        CategoryActivity category = open(new Intent(app, CategoryActivity.class));
        waitForFragment(category.getSupportFragmentManager(), CategoryFragment.class).getView().findViewById(R.id.btn_scan).performClick();
        assertEquals(ScanActivity.class.getName(), awaitStarted().getComponent().getClassName());
    }

    @Test
    public void goodsDetailShowsPicturesSizesAndCallsSharesSavesAndCopies() throws Exception {
        // The referral code is kept because the copied share link must end with it.
        String referral = TestSession.registerAndLogin("13900150001", "browse123").getReferralCode();
        MainActivity main = open(MainActivity.class);
        HomeFirstTabFragment first = waitForFragment(main.getSupportFragmentManager(), HomeFirstTabFragment.class);
        waitFor(() -> first.goodsAdapter.getData().size() == 6);
        clickRow(first.mRecyclerView, 3);
        GoodsDetailActivity detail = awaitNext();
        waitFor(() -> detail.goodsModel != null);
        assertEquals("M1007", detail.goodsModel.getFMatID());
        // Sizes are joined with one space each, trailing space included.
        assertEquals("90 100 110 120 130 ", detail.tvSizeInfo.getText().toString());
        assertEquals("库存100件", detail.tvKcNum.getText().toString());
        // Three pictures feed the banner; together with the video they are the four downloads
        // expected below.
        assertEquals(3, detail.bannerPics.size());
        // goods with a video open on the video; the pictures tab shows the banner
        assertTrue(detail.findViewById(R.id.fl_video).isShown());
        assertTrue(detail.gsyVideoPlayer.isShown());
        tap(detail.findViewById(R.id.fl_pic));
        assertTrue(detail.banner.isShown());
        assertFalse(detail.gsyVideoPlayer.isShown());
        ((ViewGroup) detail.banner.getChildAt(0)).getChildAt(0).performClick();
        Intent photos = awaitStarted();
        assertEquals(PhotoViewActivity.class.getName(), photos.getComponent().getClassName());
        // The photo viewer receives exactly the goods' picture list under "urls".
        assertEquals(detail.goodsModel.getPics(), photos.getStringArrayListExtra("urls"));
        detail.findViewById(R.id.tv_into_brand).performClick();
        assertTrue(awaitStarted().getBooleanExtra(SearchBrandActivity.EXTRA_SHOW_BRANDS, false));
        tap(detail.findViewById(R.id.fl_video));
        assertTrue(detail.gsyVideoPlayer.isShown());
        tap(detail.gsyVideoPlayer);
        GoodsDetailVideoActivity video = awaitNext();
        // The video screen gets the video's full URL on the backend and the goods name as its
        // title.
        assertEquals(BackendServer.BASE_URL + "/video/f48fb1.mp4", video.url);
        assertEquals("蓬蓬纱公主裙", video.tvVideoTitle.getText().toString());

        detail.findViewById(R.id.goto_kefu).performClick();
        tapInPopup(R.id.view_call);
        // The call intent starts only after the popup's tap is handled, so the test polls for it
        // before taking it.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent call = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:12300000000", call.getDataString());

        // WeChat is not on the phone: sharing stops at the share stand-in's answer
        detail.findViewById(R.id.ll_share).performClick();
        tapInPopup(R.id.tv_btn2);
        tapInPopup(R.id.weixinghaoyou);
        assertEquals("您还未安装微信，请先安装微信后使用该功能", toast());

        // Registering a package under that name makes the app find it installed, so the next share
        // goes past the install check.
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(app.getPackageManager()).installPackage(weChat);
        detail.findViewById(R.id.ll_share).performClick();
        tapInPopup(R.id.ll_copy_product_link_address_btn);
        assertEquals("复制成功", toast());
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // The link has the form host + "/share?fMatID=" + goods ID + "_" + referral code, with the
        // host read from the app's resources.
        assertEquals(app.getString(R.string.host) + "/share?fMatID=M1007_" + referral,
                clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        detail.findViewById(R.id.ll_share).performClick();
        tapInPopup(R.id.ll_save_assest_btn);
        DownloadManager downloads = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        // Four requests: the video and the three pictures.
        waitFor(() -> shadowOf(downloads).getRequestCount() == 4);
        List<String> saved = new ArrayList<>();
        // Download IDs 0 through 4 are probed and missing ones skipped; the order of the IDs must
        // match the video first, then the pictures in order.
        for (long id = 0; id <= 4; id++) {
            DownloadManager.Request request = shadowOf(downloads).getRequest(id);
            if (request != null) saved.add(shadowOf(request).getUri().toString());
        }
        List<String> media = new ArrayList<>(detail.goodsModel.getPics());
        media.add(0, video.url);
        assertEquals(media, saved);
    }

    @Test
    public void favouritesAreAddedListedAndRemoved() throws Exception {
        // without an account the heart asks for a login
        MainActivity main = open(MainActivity.class);
        HomeFirstTabFragment first = waitForFragment(main.getSupportFragmentManager(), HomeFirstTabFragment.class);
        waitFor(() -> first.goodsAdapter.getData().size() == 6);
        clickRow(first.mRecyclerView, 5);
        GoodsDetailActivity detail = awaitNext();
        waitFor(() -> detail.goodsModel != null);
        detail.findViewById(R.id.ll_collect).performClick();
        // Logged out, the heart starts an activity whose EXTRA_ID is 117 instead of collecting.
        assertEquals(117, awaitStarted().getIntExtra("EXTRA_ID", 0));
        // nor copy a share link, which carries the account's referral code
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(app.getPackageManager()).installPackage(weChat);
        detail.findViewById(R.id.ll_share).performClick();
        tapInPopup(R.id.tv_btn2);
        tapInPopup(R.id.ll_copy_product_link_address_btn);
        // Copying the link starts the same EXTRA_ID 117 activity while logged out.
        assertEquals(117, awaitStarted().getIntExtra("EXTRA_ID", 0));

        // The login happens while the detail screen is already open; the same heart then collects.
        TestSession.registerAndLogin("13900150002", "browse123");
        detail.findViewById(R.id.ll_collect).performClick();
        // Collection is confirmed through the goods model's flag turning "1", which is set from
        // the server's answer.
        waitFor(() -> "1".equals(detail.goodsModel.getfIsCollect()));
        assertEquals("已收藏", toast());
        clickRow(first.mRecyclerView, 6);
        GoodsDetailActivity other = awaitNext();
        waitFor(() -> other.goodsModel != null);
        other.findViewById(R.id.ll_collect).performClick();
        waitFor(() -> "1".equals(other.goodsModel.getfIsCollect()));
        // a second tap takes it back out
        other.findViewById(R.id.ll_collect).performClick();
        // The second tap on the same screen clears the flag to "0".
        waitFor(() -> "0".equals(other.goodsModel.getfIsCollect()));
        assertEquals("取消收藏", toast());

        main.findViewById(R.id.tab_me_label).performClick();
        waitForFragment(main.getSupportFragmentManager(), com.teldalio.kid.market.app.activity.mine.MyFragment.class)
                .getView().findViewById(R.id.tv_collect).performClick();
        GoodsCollectActivity collection = awaitNext();
        waitFor(() -> collection.goodsList.size() == 1);
        assertEquals("M1003", collection.goodsList.get(0).getFMatID());
        // Only M1003 stays collected, because the other goods was removed again, so the account's
        // collect count is 1.
        assertEquals(1, BackendServer.store().accountByPhone("13900150002").collectNum);

        // The right action switches the list to edit mode, where each row has a check box.
        collection.rightAction.performClick();
        RecyclerView rows = collection.mRecyclerView;
        row(rows, 0).findViewById(R.id.iv_check_box).performClick();
        assertEquals("已选 1 个收藏", collection.tvNum.getText().toString());
        collection.findViewById(R.id.tv_cancel).performClick();
        // The removal goes ahead only after the popup's button is confirmed; the list then empties
        // and the server count drops to 0.
        inPopup(R.id.tv_btn2).performClick();
        waitFor(() -> collection.goodsList.isEmpty());
        assertEquals(0, BackendServer.store().accountByPhone("13900150002").collectNum);
    }

    // ---- helpers ----

    /** A camera preview frame (NV21) of a white picture with a QR code of {@code text} in its middle. */
    private static byte[] qrFrame(String text, int width, int height) throws Exception {
        // The code's side is three quarters of the shorter edge; for a 640×480 preview that is
        // 360.
        int side = Math.min(width, height) * 3 / 4;
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side);
        // An NV21 frame is a width×height luminance plane followed by half as many interleaved
        // chroma bytes; 640×480 needs 460800 bytes.
        byte[] frame = new byte[width * height * 3 / 2];
        // Every byte starts at 0xff, so the luminance plane reads as white.
        Arrays.fill(frame, (byte) 0xff);
        int left = (width - side) / 2;
        int top = (height - side) / 2;
        for (int y = 0; y < side; y++) {
            for (int x = 0; x < side; x++) {
                // Only the luminance plane is written: each dark module becomes 0, offset so that
                // the code sits centred.
                if (code.get(x, y)) frame[(top + y) * width + left + x] = 0;
            }
        }
        return frame;
    }

    private static BaseQuickAdapter<?, ?> adapter(RecyclerView list) {
        // The cast assumes the list uses a BaseQuickAdapter; the result is null if no adapter is
        // set.
        return (BaseQuickAdapter<?, ?>) list.getAdapter();
    }

    private static List<String> ids(List<?> goods) {
        List<String> ids = new ArrayList<>();
        // Each item must be a GoodsModel, otherwise the cast throws and the test fails.
        for (Object g : goods) ids.add(((GoodsModel) g).getFMatID());
        return ids;
    }

    private static List<String> titles(CategoryFragment fragment) {
        List<String> titles = new ArrayList<>();
        for (com.teldalio.kid.market.app.entity.ChildrenBean c : fragment.commonItems) titles.add(c.getFTitle());
        return titles;
    }

    /** The goods list of tab {@code index} of a goods list screen, once the tab is picked. */
    private static RecyclerView pageList(GoodsListActivity screen, int index) {
        // The tab is clicked first so that the pager creates and shows that page before its view
        // is looked up.
        screen.tabLayout.getTabAt(index).performClick();
        com.teldalio.kid.market.app.view.NoScrollViewPager pager = screen.findViewById(R.id.viewpager);
        Fragment page = ((FragmentPagerItemAdapter) pager.getAdapter()).getPage(index);
        waitFor(() -> page.getView() != null);
        return page.getView().findViewById(R.id.recycler_view);
    }

    /** Scrolls the list to its end as a finger would, and lets it settle. */
    private static void scrollToEnd(RecyclerView list) {
        // Jumping to the last item and then dragging far past it is meant to reach the list's
        // load-more trigger; each step is followed by a waitFor whose condition is already true.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        waitFor(() -> true);
        list.scrollBy(0, 10_000);
        waitFor(() -> true);
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T waitForView(Fragment fragment, int id) {
        // The fragment's view must already exist; only the child view is polled for.
        waitFor(() -> fragment.getView().findViewById(id) != null);
        return (T) fragment.getView().findViewById(id);
    }

    private static boolean filterOptionsLoaded(SearchActivity search) {
        try {
            // filterModel is private, so it is read through reflection; non-null means the filter
            // options have loaded.
            Field options = SearchActivity.class.getDeclaredField("filterModel");
            options.setAccessible(true);
            return options.get(search) != null;
        } catch (ReflectiveOperationException e) {
            // A renamed or missing field fails the test instead of returning false.
            throw new AssertionError(e);
        }
    }
}
