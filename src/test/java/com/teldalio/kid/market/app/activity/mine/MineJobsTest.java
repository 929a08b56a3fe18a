/*
 * Robolectric tests of the message list, the mine tab, settings and profile editing, each run on a
 * fresh backend with PHONE registered and logged in by login(). Tests open a screen, click through
 * the Screens helpers and check the class name of the activity started, a toast, or the account
 * fields in the backend store. Because started() reports class names, entries are compared as the
 * app package plus a relative class path.
 */
package com.teldalio.kid.market.app.activity.mine;

import static com.teldalio.kid.market.app.Screens.click;
import static com.teldalio.kid.market.app.Screens.next;
import static com.teldalio.kid.market.app.Screens.open;
import static com.teldalio.kid.market.app.Screens.pickFromAlbum;
import static com.teldalio.kid.market.app.Screens.picked;
import static com.teldalio.kid.market.app.Screens.row;
import static com.teldalio.kid.market.app.Screens.started;
import static com.teldalio.kid.market.app.Screens.tab;
import static com.teldalio.kid.market.app.Screens.tapInPopup;
import static com.teldalio.kid.market.app.Screens.text;
import static com.teldalio.kid.market.app.Screens.toast;
import static com.teldalio.kid.market.app.TestSession.settle;
import static com.teldalio.kid.market.app.TestSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.blankj.utilcode.util.CacheDiskUtils;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.teldalio.kid.market.app.MarketTestRunner;
import com.teldalio.kid.market.app.R;
import com.teldalio.kid.market.app.TestSession;
import com.teldalio.kid.market.app.activity.MainActivity;
import com.teldalio.kid.market.app.activity.message.MessageListActivity;
import com.teldalio.kid.market.app.activity.mine.settings.SettingsActivity;
import com.teldalio.kid.market.app.entity.AccountModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import app.util.UserManager;
import backend.BackendServer;
import backend.Mine;

/** Messages, the mine tab, settings and profile. */
@RunWith(MarketTestRunner.class)
public class MineJobsTest {

    /**
     * The store looks up the account by this number, and the message-read checks use it too.
     */
    private static final String PHONE = "13905270001";
    /**
     * This prefix is joined to the relative class names that started() is compared against.
     */
    private static final String APP = "com.teldalio.kid.market.app";
    private AccountModel account;

    @Before
    public void login() throws Exception {
        TestSession.freshBackend();
        // The registered account is kept for its referral code, which the mine tab shows and
        // copies.
        account = TestSession.registerAndLogin(PHONE, "secret88");
    }

    @Test
    public void readAMessage() {
        MessageListActivity list = open(MessageListActivity.class);
        waitFor(() -> list.messages.size() == 3);
        assertEquals("发货说明", text(row(list.findViewById(R.id.recycler_view), 0), R.id.tv_name));
        // Opening row 0, the message with ID "3", marks only that message read; message "1" stays
        // unread.
        click(row(list.findViewById(R.id.recycler_view), 0));
        Activity detail = next();
        assertEquals("发货说明", text(detail, R.id.tv_name));
        waitFor(() -> Mine.messageRead(PHONE, "3"));
        assertFalse(Mine.messageRead(PHONE, "1"));
    }

    @Test
    public void theMineTabLeadsToEveryEntry() throws Exception {
        MainActivity main = open(MainActivity.class);
        MyFragment mine = tab(main, R.id.tab_me_label, MyFragment.class);
        waitFor(() -> mine.accountModel != null);
        // The mine tab shows the referral code where its field name suggests a mobile number.
        assertEquals("推荐码：" + account.getReferralCode(), mine.tvMobile.getText().toString());
        assertEquals("商家", mine.tvUserType.getText().toString());
        assertEquals(View.GONE, mine.llNoLogin.getVisibility());

        // Tapping the icon copies the bare referral code to the clipboard.
        click(mine.getView().findViewById(R.id.tv_icon_click));
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(account.getReferralCode(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        click(mine.getView().findViewById(R.id.tv_online_service));
        tapInPopup(R.id.view_call);
        Intent dial = shadowOf(app).getNextStartedActivity();
        // This entry dials with ACTION_DIAL, unlike the ACTION_CALL used on the goods detail
        // screen.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800000000", dial.getDataString());

        // LinkedHashMap keeps the click order, and each click is checked against the next activity
        // started.
        Map<Integer, String> entries = new LinkedHashMap<>();
        entries.put(R.id.rl_my_order, ".activity.order.OrderActivity");
        entries.put(R.id.wait_for_pay, ".activity.order.OrderActivity");
        entries.put(R.id.tv_collect, ".activity.mine.GoodsCollectActivity");
        entries.put(R.id.tv_my_kc, ".activity.mine.MyStockActivityNewVersion");
        entries.put(R.id.tv_my_thjl, ".activity.mine.ReturnRecordNewActivity");
        entries.put(R.id.tv_my_show, ".activity.show.MyShowListActivity");
        entries.put(R.id.tv_my_th, ".activity.order.AfterSellServiceListActivity");
        entries.put(R.id.tv_wallet, ".activity.mine.wallet.WalletActivity");
        entries.put(R.id.tv_settings, ".activity.mine.settings.SettingsActivity");
        entries.put(R.id.tv_address, ".activity.mine.receiveAddress.ReceiveAddressActivity");
        entries.put(R.id.ll_my_code, ".activity.shop.MyShopCodeActivity");
        entries.put(R.id.ll_notice, ".activity.message.MessageListActivity");
        entries.put(R.id.tv_about, ".activity.mine.AboutUsActivity");
        for (Map.Entry<Integer, String> e : entries.entrySet()) {
            click(mine.getView().findViewById(e.getKey()));
            assertEquals(APP + e.getValue(), started());
        }

        // the avatar is picked in the picture selector and uploaded
        click(mine.ivJiantou);
        assertEquals("com.luck.picture.lib.PictureSelectorActivity", started());
        PictureSelectionConfig.listener.onResult(Collections.singletonList(picked("picked.png")));
        // The first wait is for the upload to reach the store; the second is for the fragment to
        // reload the account and show the same avatar URL.
        waitFor(() -> BackendServer.store().accountByPhone(PHONE).avatar != null);
        waitFor(() -> BackendServer.store().accountByPhone(PHONE).avatar.equals(mine.accountModel.getAvatar()));
    }

    @Test
    public void loggedOutTheMineTabAsksForALogin() {
        // Logout comes before the screen opens, so the tab is built in its logged-out state.
        UserManager.logout();
        MainActivity main = open(MainActivity.class);
        MyFragment mine = tab(main, R.id.tab_me_label, MyFragment.class);
        assertEquals(View.VISIBLE, mine.llNoLogin.getVisibility());
        // None of these entries starts an activity while logged out; only the no-login bar leads
        // to LoginActivity.
        for (int id : new int[]{R.id.rl_my_order, R.id.wait_for_delivery, R.id.has_take_over, R.id.tv_collect,
                R.id.tv_my_th, R.id.tv_settings, R.id.ll_setting, R.id.tv_address, R.id.iv_jiantou, R.id.tv_icon_click}) {
            click(mine.getView().findViewById(id));
            assertNull(started());
        }
        click(mine.llNoLogin);
        assertEquals(APP + ".activity.account.LoginActivity", started());
    }

    @Test
    public void anAvatarThatFailedToUploadIsSaid() {
        EditInfoActivity info = open(EditInfoActivity.class);
        // The server is stopped after the screen opens, so only the upload fails, and the generic
        // system-error toast is shown.
        BackendServer.stop();
        click(info.userIcon);
        pickFromAlbum(info, "picked.png");
        settle();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.toast_system_error), toast());
    }

    @Test
    public void editTheProfileAndUseTheSettings() throws Exception {
        SettingsActivity settings = open(SettingsActivity.class);
        click(settings.findViewById(R.id.tv_edit_info));
        EditInfoActivity info = next();
        // the avatar: a picture picked from the gallery, cropped, uploaded and shown in settings
        click(info.userIcon);
        pickFromAlbum(info, "picked.png");
        // The settings screen raises infoChanged once the new avatar is saved; the stored avatar
        // is then a file URL on the backend.
        waitFor(() -> settings.infoChanged);
        assertTrue(BackendServer.store().accountByPhone(PHONE).avatar.startsWith(BackendServer.BASE_URL + "/files/"));

        click(info.tvEditNick);
        EditNickActivity nick = next();
        nick.etNick.setText("小星星");
        click(nick.btnSave);
        // The new nickname shows on the profile screen, on the settings screen and in the store.
        waitFor(() -> "小星星".equals(info.tvEditNick.getText().toString()));
        assertEquals("小星星", settings.userName.getText().toString());
        assertEquals("小星星", BackendServer.store().accountByPhone(PHONE).nickName);

        EditNameActivity name = open(EditNameActivity.class);
        name.etNick.setText("王小明");
        name.etIdCard.setText("110105199003071239");
        click(name.btnSave);
        waitFor(name::isFinishing);
        // A successful real-name save finishes the screen and sets the account's flag to "1".
        assertEquals("1", BackendServer.store().accountByPhone(PHONE).fIsRealNameAuth);

        // A cache entry is written first, so that clearing the cache has something to remove.
        CacheDiskUtils.getInstance().put("goods", "cached");
        click(settings.findViewById(R.id.ll_clear_cache));
        assertNull(CacheDiskUtils.getInstance().getString("goods"));
        assertEquals("清除缓存成功", toast());

        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        click(settings.findViewById(R.id.ll_customer_service));
        tapInPopup(R.id.view_call);
        assertEquals("tel:12345678900", shadowOf(app).getNextStartedActivity().getDataString());

        // WeChat answers through the sign-in stand-in: not installed, so nothing is bound
        click(settings.bindWx);
        assertNull(started());
        // The bind-account entry stays visible because nothing was bound.
        assertEquals(View.VISIBLE, settings.bindWx.getVisibility());

        click(settings.bindAli);
        // The other binding and account security each open their own settings screen.
        assertEquals(APP + ".activity.mine.wallet.AddAlipayActivity", started());
        click(settings.findViewById(R.id.ll_account_security));
        assertEquals(APP + ".activity.mine.settings.AccountSecurityActivity", started());
    }
}
