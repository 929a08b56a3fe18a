/*
 * Drives the app's start-up under Robolectric against a BackendServer that is reset before every
 * test. The launcher chooses between the three-page guide and the fetched splash, and a deep link
 * is passed along through the launcher and the main tabs to the goods detail. The main tabs show
 * the agreement popup, the update popup and the rolling server messages. Screens.next() and
 * started() read the activities the app has started, in order. TestSession.later, waitFor and
 * settle move the clock on and wait for answers from the backend, so every check comes after the
 * step that produces it.
 */
package com.teldalio.kid.market.app.activity;

import static com.teldalio.kid.market.app.Screens.closeAll;
import static com.teldalio.kid.market.app.Screens.coverAndUncover;
import static com.teldalio.kid.market.app.Screens.inPopup;
import static com.teldalio.kid.market.app.Screens.next;
import static com.teldalio.kid.market.app.Screens.open;
import static com.teldalio.kid.market.app.Screens.started;
import static com.teldalio.kid.market.app.Screens.tap;
import static com.teldalio.kid.market.app.Screens.text;
import static com.teldalio.kid.market.app.TestSession.later;
import static com.teldalio.kid.market.app.TestSession.settle;
import static com.teldalio.kid.market.app.TestSession.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.liulishuo.okdownload.OkDownloadProvider;
import com.teldalio.kid.market.app.MarketTestRunner;
import com.teldalio.kid.market.app.R;
import com.teldalio.kid.market.app.TestSession;
import com.teldalio.kid.market.app.activity.account.LocalWebActivity;
import com.teldalio.kid.market.app.activity.account.LoginActivity;
import com.teldalio.kid.market.app.activity.goods.GoodsDetailActivity;
import com.teldalio.kid.market.app.activity.mine.settings.SettingsActivity;
import com.umeng.commonsdk.UMConfigure;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowStatFs;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;

import app.util.SpUtils;
import backend.BackendServer;
import backend.Catalogue;
import backend.Store;

/** The start (splash, guide, deep link), the agreement, the update, the rolling messages. */
@RunWith(MarketTestRunner.class)
public class StartJobsTest {

    /**
     * The one account these tests log in with; it has to be registered again in every test because
     * the backend is reset first.
     */
    private static final String PHONE = "13906140001";
    /**
     * The shadow of this application records started activities and granted permissions, and the
     * SpUtils flags the launcher and main tabs read are stored against it.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Accounts, messages and published versions left by an earlier test are dropped, so each
        // test starts from the backend's seed.
        TestSession.freshBackend();
    }

    @After
    public void tearDown() {
        // Closes every screen and popup, so a later test's next() or inPopup cannot pick up one
        // left open here.
        closeAll();
    }

    @Test
    public void theFirstRunShowsTheGuideThenTheLogin() {
        // With no "isFirstIn_V2" flag stored, the launcher treats this as a first run and moves
        // straight on to the guide.
        LauncherActivity first = open(LauncherActivity.class);
        LauncherActivityV2 guide = next();
        assertTrue(first.isFinishing()); // Back from the guide or the login leaves the app
        ViewPager pager = guide.findViewById(R.id.fl_begin_fragment_layout);
        // The button that goes on is looked up only after moving to the last page (index 2) and
        // waiting, because the pager's later pages are not built until they are reached.
        assertEquals(3, pager.getAdapter().getCount());
        pager.setCurrentItem(2);
        waitFor(() -> guide.findViewById(R.id.tv_btn_2_main) != null);
        tap(guide.findViewById(R.id.tv_btn_2_main));
        assertTrue(guide.isFinishing());
        // Leaving the guide opens the login choice in its TYPE_MAIN mode.
        assertEquals(LoginActivity.TYPE_MAIN, ((LoginActivity) next()).loginType);

        // the next start has no guide: the splash is fetched, and after its delay the login opens
        LauncherActivity launcher = open(LauncherActivity.class);
        // splashLoaded turns true once the splash request has been answered; the title checked
        // next is the one the reset backend serves.
        waitFor(() -> launcher.splashLoaded);
        assertEquals("童装 春季上新", launcher.splashModel.getFTitle());
        // Nothing has been started yet, so the login that follows can only come from the splash
        // timer.
        assertNull(shadowOf(app).getNextStartedActivity());
        later(LauncherActivity.SPLASH_DELAY);
        assertTrue(launcher.isFinishing());
        assertTrue(next() instanceof LoginActivity);
    }

    @Test
    public void skippingTheSplashOpensTheLoginOnce() {
        // Marks the guide as already seen, so the launcher takes the splash route, as on the
        // second start above.
        SpUtils.setBoolean(app, "isFirstIn_V2", false);
        LauncherActivity launcher = open(LauncherActivity.class);
        // tv_djs skips the splash and opens the login at once.
        tap(launcher.findViewById(R.id.tv_djs));
        assertTrue(launcher.isFinishing());
        assertTrue(next() instanceof LoginActivity);
        // The delayed start must not open a second login after the skip, so started() stays null
        // once the delay has passed.
        later(LauncherActivity.SPLASH_DELAY);
        assertNull(started());
    }

    @Test
    public void aGoodsLinkOpensTheGoodsDetail() throws Exception {
        // With the user logged in, the link leads on to the main tabs and not to the login.
        TestSession.registerAndLogin(PHONE, "secret88");
        SpUtils.setBoolean(app, "isFirstIn_V2", false);
        // The intent filter for this scheme must resolve to ParseDeepLinkActivity, which the next
        // assertion checks through the package manager.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("kidmarket://goods_detail?id=M1002"));
        assertEquals(ParseDeepLinkActivity.class.getName(),
                app.getPackageManager().resolveActivity(link, 0).activityInfo.name);
        // The parse screen finishes at once. The same Uri is then carried in the intents of the
        // launcher and MainActivity, and the main tabs open the goods detail for id M1002.
        assertTrue(open(ParseDeepLinkActivity.class, link).isFinishing());
        assertEquals(link.getData(), ((LauncherActivity) next()).getIntent().getData());
        later(LauncherActivity.SPLASH_DELAY);
        assertEquals(link.getData(), ((MainActivity) next()).getIntent().getData());
        GoodsDetailActivity detail = next();
        // The name comes from the detail request for M1002, so the test waits for it to arrive.
        waitFor(() -> "条纹长袖衬衫".contentEquals(detail.tvNameInfo.getText()));
    }

    @Test
    public void agreeingStartsTheSdksAndTheUpdateCheckAndThePoliciesCanBeRead() throws Exception {
        // The user is logged in but the agreement key is unset, so the main tabs open with the
        // agreement popup.
        TestSession.registerAndLogin(PHONE, "secret88");
        open(MainActivity.class);
        TextView text = (TextView) inPopup(R.id.tv_content);
        // The first two clickable spans in the popup's text are taken to be the user agreement and
        // the privacy policy, in the same order as pages.
        ClickableSpan[] links = ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class);
        String[][] pages = {{"用户协议", "user_protocle_v0_0_2.html"}, {"隐私政策", "user_security_protocle_v_0_0_2.html"}};
        for (int i = 0; i < 2; i++) {
            links[i].onClick(text);
            LocalWebActivity page = next();
            assertEquals(pages[i][0], text(page, R.id.tv_title));
            // The shadowed WebView only records the URL it was given, so the asset is also opened
            // and checked for HTML.
            assertEquals("file:android_asset/" + pages[i][1],
                    shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
            try (InputStream in = page.getAssets().open(pages[i][1])) {
                assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("<html"));
            }
            // tv_layout_sure closes the policy page; the agreement popup is still open for the
            // next link.
            tap(page.findViewById(R.id.tv_layout_sure));
            assertTrue(page.isFinishing());
        }

        // Granted before agreeing, so no runtime permission request is left pending once the SDKs
        // start.
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.CALL_PHONE, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_WIFI_STATE);
        // tv_btn2 is the agree button: it closes the popup and stores
        // user_agreement_permission_key.
        tap(inPopup(R.id.tv_btn2));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(SpUtils.getBoolean(app, "user_agreement_permission_key", false));
        // Moves the clock past the short wait before the update check; updatePopup uses the same
        // 500.
        later(500);
        // the SDKs start with the update check, which the stand-in answers: nothing newer
        waitFor(() -> SpUtils.getLong(app, "LASTTIME_UPDATE_CHECK_TIMESTAMP") > 0);
        waitFor(UMConfigure::getInitStatus);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aForcedUpdateIsDownloadedAndInstalled() throws Exception {
        // Android creates the providers the manifest declares as the app starts; Robolectric does not
        Robolectric.setupContentProvider(OkDownloadProvider.class, app.getPackageName() + ".com.liulishuo.okdownload");
        // The three counts are total, free and available blocks for the downloads directory.
        ShadowStatFs.registerStats(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                1024, 1024, 1024); // the phone has room for it
        byte[] apk = "the package of version 1.1".getBytes(StandardCharsets.UTF_8);
        // Publishes version code 2, named "1.1", with update kind 2, which these tests use for a
        // forced update: the cancel button is hidden and back is ignored. The notes are split on
        // "|" and shown one per line, so "修复已知问题|新增分享" appears as "修复已知问题\n新增分享".
        Catalogue.publishAppVersion(2, "1.1", 2, "修复已知问题|新增分享", apk);
        Dialog update = updatePopup();
        assertEquals(View.GONE, inPopup(R.id.btn_cancel).getVisibility());
        assertEquals("修复已知问题\n新增分享", text(update, R.id.tv_update_app_fix_content));
        update.onBackPressed();
        assertTrue(update.isShowing());

        // The write permission is granted, so tapping update goes straight to the download.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(inPopup(R.id.btn_update));
        assertFalse(update.isShowing());
        // The download runs in the background, and the install intent is only started when it
        // finishes.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The install Uri must open through the content resolver and give back exactly the
        // published bytes.
        try (InputStream in = app.getContentResolver().openInputStream(install.getData())) {
            assertArrayEquals(apk, in.readAllBytes());
        }
    }

    @Test
    public void anOptionalUpdateCanWaitADay() throws Exception {
        // Update kind 1 is optional, so its popup keeps the cancel button.
        Catalogue.publishAppVersion(2, "1.1", 1, "新增分享", new byte[]{1});
        Dialog update = updatePopup();
        tap(inPopup(R.id.btn_cancel));
        assertFalse(update.isShowing());
        assertNull(shadowOf(app).getNextStartedActivity());
        // started again the same day, the app does not ask again
        open(MainActivity.class);
        later(500);
        // Lets any pending answers run once before the dialog is compared.
        waitFor(() -> true);
        assertSame(update, ShadowDialog.getLatestDialog());
    }

    @Test
    public void theHomeTabRollsTheServerMessages() throws Exception {
        TestSession.registerAndLogin(PHONE, "secret88");
        // The first seeded message is read before the server's list is emptied, so it can be
        // compared once the seed comes back.
        String first = Catalogue.barrage().get(0);
        // The first round of the home tab must find nothing to show.
        serverHasNoMessages();
        MainActivity main = open(MainActivity.class);
        settle(); // the first round: the server has no messages
        // the next round finds the server down (the app logs the failed request)
        BackendServer.stop();
        waitFor(() -> ShadowLog.getLogsForTag(MainActivity.TAG).stream()
                .anyMatch(log -> String.valueOf(log.msg).contains("Failed to connect")));
        // the server back from its seed, messages and all (the account registered again): a later round shows them
        BackendServer.start();
        TestSession.registerAndLogin(PHONE, "secret88");
        waitFor(() -> main.rllToast.getVisibility() == View.VISIBLE);
        assertEquals(first, main.tvToastName.getText().toString());
        // The message row hides itself 2000 ms after it appears.
        later(2000);
        assertEquals(View.GONE, main.rllToast.getVisibility());

        // the mine tab, left for the settings and come back to: no message over it
        tap(main.findViewById(R.id.tab_me_label));
        tap(main.findViewById(R.id.tv_settings));
        assertEquals(SettingsActivity.class.getName(), started());
        // Pauses and resumes the main tabs, as returning from the settings does; the mine tab must
        // stay free of the message row.
        coverAndUncover(main);
        settle();
        assertEquals(View.GONE, main.rllToast.getVisibility());
    }

    /** The stand-in answers barrage/list with no messages (its JSON array, loaded outside the sandbox, reached as a plain Iterable). */
    private static void serverHasNoMessages() throws ReflectiveOperationException {
        // The list is emptied while holding the monitor of the object start() returns, so no work
        // that locks the same object sees the list half emptied.
        synchronized (BackendServer.start()) {
            Iterator<?> messages = ((Iterable<?>) Store.class.getField("barrage").get(BackendServer.store())).iterator();
            while (messages.hasNext()) {
                messages.next();
                // Removes through the iterator, which changes the server's own list in place
                // rather than a copy.
                messages.remove();
            }
        }
    }

    /** Logged in, the agreement accepted before: the main tabs check for an update and show it. */
    private Dialog updatePopup() throws Exception {
        // The agreement is stored as accepted, so its popup does not cover the update popup.
        TestSession.registerAndLogin(PHONE, "secret88");
        SpUtils.setBoolean(app, "user_agreement_permission_key", true);
        open(MainActivity.class);
        later(500);
        // Looks up the update button before the dialog is returned, so the dialog handed back is
        // the update popup.
        inPopup(R.id.btn_update);
        return ShadowDialog.getLatestDialog();
    }
}
