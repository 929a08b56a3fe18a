/*
 * Exercises the shop tab and the screens it leads to, under a Robolectric runner against a backend
 * that is reset before each test. Each test first seeds accounts, shops, sales or live rooms
 * through the TestSession and backend helpers. It then opens the main screen's shop tab or one of
 * its grid tiles, drives the views with the Screens helpers, and checks both what the screens show
 * and what the backend stored. The private helpers at the end build the common starting states: an
 * approved shop, an agent, or a buyer with one purchase.
 */
package com.teldalio.kid.market.app.activity.shop;

import static com.teldalio.kid.market.app.Screens.click;
import static com.teldalio.kid.market.app.Screens.clickRow;
import static com.teldalio.kid.market.app.Screens.fragment;
import static com.teldalio.kid.market.app.Screens.locatedAt;
import static com.teldalio.kid.market.app.Screens.next;
import static com.teldalio.kid.market.app.Screens.open;
import static com.teldalio.kid.market.app.Screens.picked;
import static com.teldalio.kid.market.app.Screens.row;
import static com.teldalio.kid.market.app.Screens.started;
import static com.teldalio.kid.market.app.Screens.tab;
import static com.teldalio.kid.market.app.Screens.tapInPopup;
import static com.teldalio.kid.market.app.Screens.text;
import static com.teldalio.kid.market.app.Screens.toast;
import static com.teldalio.kid.market.app.TestSession.api;
import static com.teldalio.kid.market.app.TestSession.json;
import static com.teldalio.kid.market.app.TestSession.settle;
import static com.teldalio.kid.market.app.TestSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.teldalio.kid.market.app.MarketTestRunner;
import com.teldalio.kid.market.app.R;
import com.teldalio.kid.market.app.Screens;
import com.teldalio.kid.market.app.TestSession;
import com.teldalio.kid.market.app.activity.MainActivity;
import com.teldalio.kid.market.app.activity.mine.wallet.WalletActivity;
import com.teldalio.kid.market.app.activity.shop.contact.ContactActivity;
import com.teldalio.kid.market.app.activity.shop.fragment.MyShopShareGoodsFirstTabFragment;
import com.teldalio.kid.market.app.activity.shop.fragment.MyShowShareGoodsHomeFragment;
import com.teldalio.kid.market.app.activity.shop.liveRoom.CreateLiveRoomActivity;
import com.teldalio.kid.market.app.activity.shop.liveRoom.MyLiveRoomListActivity;
import com.teldalio.kid.market.app.activity.shop.withdrawal.CommissionRecordActivity;
import com.teldalio.kid.market.app.entity.AccountModel;
import com.teldalio.kid.market.app.entity.ApplyOpenShopRequestInfo;
import com.teldalio.kid.market.app.entity.MyShopDetailInfo;
import com.teldalio.kid.market.app.entity.ShopMatListModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.item.FutureItem;
import backend.Account;
import backend.BackendServer;
import backend.Shop;
import backend.Wx;

/** The shop tab, the shop owner's and the agent's tools. */
@RunWith(MarketTestRunner.class)
public class ShopJobsTest {

    /**
     * One password serves every account the tests register, so later logins only need the phone
     * number.
     */
    private static final String PASSWORD = "shop1234";
    /**
     * Phone number of the main user in most tests; the buyer and shop helpers tie sales to this
     * account's shop.
     */
    private static final String OWNER = "13900600001";
    /**
     * Used to read the system clipboard and to resolve the string resources that toasts are
     * compared against.
     */
    private final Application context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Each test starts from an empty backend, so no account, shop or sale leaks between tests.
        // The fixed device location is what the map search in the shop application test works
        // from.
        TestSession.freshBackend();
        locatedAt(30.2741, 120.1635);
    }

    @Test
    public void openShopWithPhotosAndAPlaceFromTheMap() throws Exception {
        TestSession.registerAndLogin(OWNER, PASSWORD);
        // Each shopTab call opens a new main screen, so the tab loads fresh data from the backend.
        ShopFragmentV2 tab = shopTab();
        // A user without a shop sees three application tiles, the first being the shop
        // application. After a shop exists there are only two, as the live-room test shows.
        waitFor(() -> tab.applyAgentAdapter.getData().size() == 3);
        assertEquals("开通店铺", tab.applyAgentAdapter.getData().get(0).getTitle());
        click(row(tab.applyAgentFuture_list, 0).findViewById(R.id.ll_icon_layout));
        ApplyOpenShopActivity apply = next(ApplyOpenShopActivity.class);

        // Row 0 of the photo list opens the picture picker. The picker's result listener is then
        // called directly with three files, which fill the photo adapter.
        clickRow(apply.rvUploadShopPhotoList, 0);
        assertEquals(PictureSelectorActivity.class.getName(), started());
        PictureSelectionConfig.listener.onResult(Arrays.asList(picked("front.jpg"), picked("inside.jpg"), picked("shelf.jpg")));
        assertEquals(3, apply.photoAdapter.getItemCount());
        apply.etShopName.setText("童装小铺");
        apply.etShopWx.setText("tz_shop");

        click(apply.llChooseArea);
        // peek leaves the start-for-result request queued; it is taken off later, when the map's
        // result is handed back.
        ChooseAMapLocationFromGeoMapActivity map = open(ChooseAMapLocationFromGeoMapActivity.class,
                shadowOf(apply).peekNextStartedActivityForResult().intent);
        // around where the phone is: tap a place found, then pick from the places near it
        waitFor(() -> map.searchResultAdapter.getData().size() > 1);
        // Lets the search results be laid out as rows before row 1 is clicked.
        settle();
        clickRow(map.rcSearchedLocationResultList, 1);
        waitFor(() -> map.nearbyAddressAdapter.getData().size() > 0);
        assertEquals("西湖文化广场", map.nearbyAddressAdapter.getData().get(0).getTitle());
        clickRow(map.rcLocationAddressList, 0);
        // Consuming the queued request and feeding its intent, the map's result code and result
        // intent back to the form stands in for the platform returning from the map.
        shadowOf(apply).receiveResult(shadowOf(apply).getNextStartedActivityForResult().intent,
                shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
        // The chosen place fills province, city and district joined by single spaces, and fills
        // the street into the detail field.
        assertEquals("浙江省 杭州市 拱墅区", apply.tvChosenArea.getText().toString());
        assertEquals("中山北路", apply.etInputAddressDetail.getText().toString());

        click(apply.tvSubmitApply);
        waitFor(apply::isFinishing);
        // Submitting only files the application, so the backend shop status reads 0. Approval is a
        // separate back-office step, as openShop shows.
        assertEquals(Integer.valueOf(0), Shop.shopStatus(OWNER));
        MyShopDetailInfo shop = api().getMyshopInfo().execute().body().result;
        assertEquals("童装小铺", shop.getShopName());
        // The three picked photos are stored as one string with ";" between them, so splitting
        // gives three parts.
        assertEquals(3, shop.getShopUrl().split(";").length);
        // The stored position puts longitude before latitude.
        assertTrue(shop.getShopPosition().startsWith("120.1669,30.2767"));
    }

    @Test
    public void payToBecomeAnAgentThenSetNameAndAvatar() throws Exception {
        TestSession.registerAndLogin(OWNER, PASSWORD);
        ShopFragmentV2 tab = shopTab();
        // Waits for the tab title to show the plain merchant state before the agent button is
        // used.
        waitFor(() -> "商家".contentEquals(tab.toolbarTitle.getText()));
        click(tab.applyAgentBtn);
        ApplyAgentNewVersion apply = next(ApplyAgentNewVersion.class);
        apply.radioGroup.check(R.id.rb_298);
        click(apply.findViewById(R.id.tv_pay_agent));
        // With no answer set for the payment SDK, the first attempt ends with the
        // cancelled-payment toast.
        waitFor(() -> "取消支付".equals(toast()));
        // Setting this answer makes the next payment attempt succeed and finish the screen.
        PayTask.answerForTests("9000");
        try {
            click(apply.findViewById(R.id.tv_pay_agent));
            waitFor(apply::isFinishing);
        } finally {
            // Resets the payment answer even if the wait fails, so later tests start from the
            // cancelled case again.
            PayTask.answerForTests(null);
        }
        assertEquals("支付成功", toast());
        // Alipay tells the server; the next visit of the tab shows the agent
        Shop.agentFeePaid(OWNER);
        ShopFragmentV2 again = shopTab();
        waitFor(() -> "代理商".contentEquals(again.toolbarTitle.getText()));
        assertEquals(View.GONE, again.applyAgentBtn.getVisibility());

        // The avatar and nickname controls are still reached through the apply screen, although it
        // is already finishing.
        click(apply.findViewById(R.id.iv_change_user_profile));
        PictureSelectionConfig.listener.onResult(Arrays.asList(picked("me.jpg")));
        waitFor(() -> account(OWNER).avatar != null);
        // An uploaded avatar is stored as a URL under the backend's files path.
        assertTrue(account(OWNER).avatar.startsWith(BackendServer.BASE_URL + "/files/"));
        apply.nickName.setText("王小二");
        click(apply.findViewById(R.id.tv_submit_change));
        waitFor(() -> "用户名更新成功".equals(toast()));
        assertEquals("王小二", account(OWNER).nickName);
    }

    @Test
    public void shopTabShowsStatusTodaysFiguresAndGrids() throws Exception {
        openShop(OWNER);
        TestSession.registerAndLogin("13900600002", PASSWORD);
        // Sale of two M1003 items to a second user. Logging back in as OWNER is needed because
        // registering the buyer switched the session.
        Shop.sale(OWNER, "13900600002", "M1003", 2, "杭州市西湖区文三路1号");
        TestSession.login(OWNER, PASSWORD);
        ShopFragmentV2 tab = shopTab();
        // Both grids always have seven tiles; waiting for both avoids reading a half-loaded tab.
        waitFor(() -> tab.shopAdapter.getData().size() == 7 && tab.agentAdapter.getData().size() == 7);
        assertEquals(View.GONE, tab.openShowAD.getVisibility());
        assertEquals("商家", tab.toolbarTitle.getText().toString());
        waitFor(() -> tab.llTodayData.getVisibility() == View.VISIBLE);
        // Today's figures come from the single sale above: one order, 258.00 in sales and 50.00 of
        // income.
        assertEquals("1", tab.tvTodayOrder.getText().toString());
        assertEquals("258.00", tab.tvTodaySallIncome.getText().toString());
        assertEquals("50.00", tab.tvTodayIncome.getText().toString());

        clickRow(tab.shopFuture_list, 0);
        MyWXShopDetailActivity shop = next(MyWXShopDetailActivity.class);
        assertEquals("童装小铺", shop.toolbarTitle.getText().toString());
        // The shop detail first lists ten goods. The sell-count sort then puts M1003, the only
        // item sold, first.
        waitFor(() -> shop.goodsList.size() == 10);
        click(shop.findViewById(R.id.ll_sell_count_btn));
        waitFor(() -> "M1003".equals(((ShopMatListModel) shop.goodsList.get(0)).fMatID));
    }

    @Test
    public void gridTilesFollowAgentAndShopStatus() throws Exception {
        TestSession.registerAndLogin("13900600003", PASSWORD);
        ShopFragmentV2 plain = shopTab();
        waitFor(() -> plain.shopAdapter.getData().size() == 7 && plain.agentAdapter.getData().size() == 7);
        // enabled returns the bracketed list of enabled names. Two empty lists concatenate to
        // "[][]", meaning a user with neither shop nor agent status has every tile disabled.
        assertEquals("[][]", enabled(plain.shopAdapter.getData()) + enabled(plain.agentAdapter.getData()));
        // Tapping a disabled shop tile shows a toast pointing to the shop application instead of
        // opening a screen.
        clickRow(plain.shopFuture_list, 3);
        assertEquals("还未申请开店，去开通店铺解锁功能", toast());

        openShop(OWNER);
        ShopFragmentV2 owner = shopTab();
        waitFor(() -> owner.shopAdapter.getData().size() == 7 && owner.agentAdapter.getData().size() == 7);
        // An approved shop enables tiles 0, 3, 4 and 5. Tile 2 stays disabled until live streaming
        // is set up, as the next toast shows.
        assertEquals("[我的店铺, 我的会员, 一键销售, 订单查看]", enabled(owner.shopAdapter.getData()));
        assertEquals("[]", enabled(owner.agentAdapter.getData()));
        clickRow(owner.shopFuture_list, 2);
        assertEquals("还未开通直播，去开通直播解锁功能", toast());

        // A separate user becomes the agent. That user has no shop, so only the agent grid is
        // enabled, with all seven of its tiles.
        agent("13900600004");
        ShopFragmentV2 agent = shopTab();
        waitFor(() -> agent.shopAdapter.getData().size() == 7 && agent.agentAdapter.getData().size() == 7);
        assertEquals("[]", enabled(agent.shopAdapter.getData()));
        assertEquals("[接单, 发布, 收入, 邀请商家, 商家优选, 客户管理, 联系我们]", enabled(agent.agentAdapter.getData()));
    }

    @Test
    public void shopMembers() throws Exception {
        openShop(OWNER);
        buyer("13900600011", "M1001");
        buyer("13900600012", "M1002");
        Shop.sale(OWNER, "13900600011", "M1005", 1, "杭州市西湖区文三路1号");
        TestSession.login(OWNER, PASSWORD);
        // Tile 3 of the shop grid opens the member list.
        MyShopVipListActivity members = (MyShopVipListActivity) fromShopGrid(3);
        waitFor(() -> members.adapter.getData().size() == 2);
        // Two members are listed despite three sales, one per distinct buyer, with 0012 first and
        // 0011 second.
        assertEquals("13900600012", members.adapter.getData().get(0).getUserName());
        assertEquals("13900600011", members.adapter.getData().get(1).getUserName());
    }

    @Test
    public void distributionOrdersAndDetail() throws Exception {
        openShop(OWNER);
        buyer("13900600011", "M1007");
        TestSession.login(OWNER, PASSWORD);
        // Tile 5 of the shop grid opens the distribution orders.
        DistributionsActivity orders = (DistributionsActivity) fromShopGrid(5);
        waitFor(() -> orders.adapter.getData().size() == 1);
        click(row(orders.recyclerView, 0).findViewById(R.id.tv_order_detail));
        DistributionDetailActivity detail = next(DistributionDetailActivity.class);
        // The serial is read only after the list has loaded, and the detail screen is awaited
        // until it shows the same serial.
        String code = orders.adapter.getData().get(0).getOrderSerial();
        waitFor(() -> code.contentEquals(detail.orderNo.getText()));
        assertEquals("待发货", detail.orderStatus.getText().toString());
        assertEquals("x1", detail.goodsCount.getText().toString());
        click(detail.findViewById(R.id.btn_copy));
        // The copy button puts the order serial on the system clipboard.
        assertEquals(code, ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText());
    }

    @Test
    public void oneClickSellOfPlatformGoods() throws Exception {
        openShop(OWNER);
        TestSession.login(OWNER, PASSWORD);
        // Tile 4 of the shop grid opens the one-click sell screen, whose goods sit in pager pages
        // inside a home fragment.
        ShareShopGoodsActivity sell = (ShareShopGoodsActivity) fromShopGrid(4);
        MyShowShareGoodsHomeFragment home = fragment(sell.getSupportFragmentManager(), MyShowShareGoodsHomeFragment.class);
        waitFor(() -> home.pagerAdapter != null);
        assertEquals(5, home.pagerAdapter.getCount());
        MyShopShareGoodsFirstTabFragment all = (MyShopShareGoodsFirstTabFragment) home.pagerAdapter.getPage(0);
        // Page 0 first shows ten goods; the search then narrows the same list to the one matching
        // title.
        waitFor(() -> all.goodsList.size() == 10);
        ((TextView) sell.findViewById(R.id.et_search_key)).setText("卫衣");
        click(sell.findViewById(R.id.tv_mat_code_search));
        waitFor(() -> all.goodsList.size() == 1);
        assertEquals("加绒连帽卫衣", all.goodsList.get(0).getTitle());
        click(row(all.rvShareGoods, 0).findViewById(R.id.tv_share_shop_mat));
        // Sharing the found item ends in the share-error toast.
        assertEquals("分享发生错误", toast());

        // Page 2 is read from the pager adapter after switching to it, and it lists three goods.
        home.viewPager.setCurrentItem(2);
        MyShopShareGoodsFirstTabFragment trousers = (MyShopShareGoodsFirstTabFragment) home.pagerAdapter.getPage(2);
        waitFor(() -> trousers.goodsList.size() == 3);
    }

    @Test
    public void theSellScreenWithoutItsTabsTakesNoSearchAndCanBeLeftBeforeThem() {
        // With the backend stopped, the tab list never arrives. The search button and the keyboard
        // search action are then both used while the pager does not yet exist.
        BackendServer.stop(); // the tabs cannot load
        ShareShopGoodsActivity sell = open(ShareShopGoodsActivity.class);
        settle();
        TextView key = sell.findViewById(R.id.et_search_key);
        key.setText("卫衣");
        click(sell.findViewById(R.id.tv_mat_code_search));
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        MyShowShareGoodsHomeFragment left;
        // Inside this block a second sell screen is opened and every screen is closed. The tab
        // list therefore arrives only for a fragment already gone, and the late reply must not
        // build its pager.
        synchronized (BackendServer.start()) { // the stand-in answers once the screen is left
            left = fragment(open(ShareShopGoodsActivity.class).getSupportFragmentManager(), MyShowShareGoodsHomeFragment.class);
            Screens.closeAll();
        }
        settle();
        // The fragment from the closed screen keeps a null pager adapter after the reply is
        // processed.
        assertNull(left.pagerAdapter);
    }

    @Test
    public void liveRoomsThroughTheWeChatSide() throws Exception {
        openShop(OWNER);
        ShopFragmentV2 tab = shopTab();
        // With a shop open, two application tiles remain, and tile 1 starts live-room creation.
        waitFor(() -> tab.applyAgentAdapter.getData().size() == 2);
        assertEquals("开通直播", tab.applyAgentAdapter.getData().get(1).getTitle());
        click(row(tab.applyAgentFuture_list, 1).findViewById(R.id.ll_icon_layout));
        CreateLiveRoomActivity create = next(CreateLiveRoomActivity.class);
        create.actorName.setText("王小二");
        click(create.findViewById(R.id.btn_create_live_room));
        // An anchor name alone is refused; the WeChat id is required.
        assertEquals("请输入真实的主播微信号，否则无法开通直播", toast());
        create.actorWXID.setText("wx_xiaoer");
        click(create.findViewById(R.id.btn_create_live_room));
        waitFor(create::isFinishing);
        assertEquals("已创建主播，快去创建直播间吧！", toast());

        // Adds a live room for OWNER on the backend's WeChat side, after which shop tile 2 becomes
        // enabled.
        Wx.addLiveRoom(OWNER, "春装上新直播", -60, 2);
        ShopFragmentV2 anchor = shopTab();
        waitFor(() -> anchor.shopAdapter.getData().size() == 7 && anchor.shopAdapter.getData().get(2).isFuntureEnable());
        assertEquals(View.GONE, anchor.futureListLayout.getVisibility());
        // Tiles 1 and the room row both need WeChat, which is not installed here, so they end in
        // its uninstalled toast. Tile 2 opens the room list inside the app.
        clickRow(anchor.shopFuture_list, 1);
        assertEquals(context.getString(R.string.toast_uninstall_wx), toast());
        clickRow(anchor.shopFuture_list, 2);
        MyLiveRoomListActivity rooms = next(MyLiveRoomListActivity.class);
        waitFor(() -> rooms.roomAdapter.getData().size() == 1);
        assertEquals("春装上新直播", rooms.roomAdapter.getData().get(0).getName());
        assertEquals(Integer.valueOf(101), rooms.roomAdapter.getData().get(0).getLiveStatus());
        clickRow(rooms.roomList, 0);
        assertEquals(context.getString(R.string.toast_uninstall_wx), toast());
    }

    @Test
    public void agentIncomeWithdrawalRecordsAndWithdraw() throws Exception {
        // The agent's referral code makes the next registration a customer of this agent. That
        // customer's purchase of two M1009 items yields 120.00 of commission.
        AccountModel me = agent(OWNER);
        TestSession.register("13900600021", PASSWORD, me.getReferralCode());
        Shop.sale(OWNER, "13900600021", "M1009", 2, "杭州市滨江区滨盛路1号");
        TestSession.login(OWNER, PASSWORD);
        // Tile 2 of the agent grid opens the income screen, which first shows the commission total
        // and one record.
        CommissionRecordActivity income = (CommissionRecordActivity) fromAgentGrid(2);
        RecyclerView list = income.findViewById(R.id.recycler_view);
        waitFor(() -> "120.00".contentEquals(((TextView) income.findViewById(R.id.tv_price_tx)).getText()));
        assertEquals(1, list.getAdapter().getItemCount());

        // Switches the same list to withdrawal records, so the wait also checks the row view type
        // and does not accept a stale commission row.
        click(income.findViewById(R.id.ll_txjl));
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1
                && list.getAdapter().getItemViewType(0) == 0);
        clickRow(list, 0);
        assertEquals("¥ 120.00", text(row(list, 0), R.id.fAmount));

        // Withdrawing to the wallet finishes the income screen and starts the wallet. The backend
        // balance then shows the full 120.00 as withdrawable.
        click(income.findViewById(R.id.tv_tx_to_wallet));
        waitFor(income::isFinishing);
        assertEquals(WalletActivity.class.getName(), started());
        assertEquals(120.0, api().getBalanceAmount().execute().body().result.getKeti(), 0.001);
    }

    @Test
    public void inviteMerchantsAndManageCustomers() throws Exception {
        AccountModel me = agent(OWNER);
        // Both users register with the agent's referral code, but only 0031 buys anything.
        TestSession.register("13900600031", PASSWORD, me.getReferralCode());
        TestSession.register("13900600032", PASSWORD, me.getReferralCode());
        Shop.sale(OWNER, "13900600031", "M1001", 1, "杭州市西湖区文三路1号");
        TestSession.login(OWNER, PASSWORD);
        InviteMerchantActivity invited = (InviteMerchantActivity) fromAgentGrid(3);
        // Tile 3 of the agent grid lists both referred users, 0032 first. The mobile number is
        // shown with its middle four digits masked.
        waitFor(() -> invited.merchants.size() == 2);
        clickRow(invited.recyclerView, 0);
        assertEquals("139****0032", text(row(invited.recyclerView, 0), R.id.tv_mobile));

        // Tile 5 opens customer management with both users counted. The first filter button leaves
        // only 0031 with one order, and the second leaves only 0032.
        CustomerManageActivity customers = (CustomerManageActivity) fromAgentGrid(5);
        waitFor(() -> customers.customerList.size() == 2);
        assertEquals("2人", customers.tvPeopleNum.getText().toString());
        click(customers.tvBtnSj);
        waitFor(() -> customers.customerList.size() == 1);
        assertEquals("13900600031", customers.customerList.get(0).getFMobile());
        assertEquals("1", customers.customerList.get(0).getFOrderNum());
        click(customers.tvBtnPtsj);
        waitFor(() -> customers.customerList.size() == 1 && "13900600032".equals(customers.customerList.get(0).getFMobile()));
    }

    @Test
    public void contactUsRefusesAnEmptyForm() throws Exception {
        agent(OWNER);
        TestSession.login(OWNER, PASSWORD);
        // Tile 6 of the agent grid opens the contact form.
        ContactActivity contact = (ContactActivity) fromAgentGrid(6);
        click(contact.btnSave);
        assertEquals(context.getString(R.string.toast_mobile_empty), toast());
        contact.etPhone.setText("12345");
        click(contact.btnSave);
        assertEquals(context.getString(R.string.toast_mobile_error), toast());
        // Neither refused attempt stores a phone number on the backend.
        assertEquals(null, Shop.advisoryPhone(OWNER));

        contact.etPhone.setText("13800001111");
        click(contact.btnSave);
        waitFor(() -> contact.popupDialog != null);
        // A valid number is stored before the popup appears, and the popup's second button then
        // closes the form.
        assertEquals("13800001111", Shop.advisoryPhone(OWNER));
        tapInPopup(R.id.tv_btn2);
        assertTrue(contact.isFinishing());
    }

    @Test
    public void rankingOrdersSellersByIncome() throws Exception {
        // Each registerAndLogin switches the session, so the ranking is viewed as the last seller,
        // 13900600043.
        for (String seller : new String[]{"13900600041", "13900600042", "13900600043"}) TestSession.registerAndLogin(seller, PASSWORD);
        Shop.sale("13900600041", "13900600043", "M1006", 3, "杭州");
        Shop.sale("13900600042", "13900600043", "M1009", 1, "杭州");
        Shop.sale("13900600043", "13900600041", "M1001", 2, "杭州");
        Shop.sale("13900600043", "13900600041", "M1001", 1, "杭州");
        // Incomes worked from the sales: 0042 sells one M1009 for 60.00; 0043 sells two plus one
        // M1001 for 24.00; 0041 sells three M1006 for 15.00. The ranking orders them 0042, 0043,
        // 0041, and 0043's count is 2 + 1 = 3 items.
        ShopFragmentV2 tab = shopTab();
        click(tab.getView().findViewById(R.id.rl_check_range_btn));
        RankingListActivity ranking = next(RankingListActivity.class);
        waitFor(() -> ranking.rankingList.size() == 3);
        // Seller names are shown as a fixed prefix followed by the last four digits of the phone
        // number.
        assertEquals("用户0042 用户0043 用户0041", ranking.tvName1.getText() + " " + ranking.tvName2.getText() + " " + ranking.tvName3.getText());
        assertEquals("60.00 24.00 15.00", ranking.tvPrice1.getText() + " " + ranking.tvPrice2.getText() + " " + ranking.tvPrice3.getText());
        assertEquals("3件", ranking.tvNum2.getText().toString());
    }

    @Test
    public void myQrCodeAndReferralPosterShareAndSave() throws Exception {
        AccountModel me = TestSession.registerAndLogin(OWNER, PASSWORD);
        MainActivity main = open(MainActivity.class);
        // The code screen is reached from the main screen's "me" tab rather than from the shop
        // tab.
        click(main.findViewById(R.id.tab_me_label));
        click(main.findViewById(R.id.ll_my_code));
        MyShopCodeActivity code = next(MyShopCodeActivity.class);
        assertEquals(me.getReferralCode(), code.tvCode.getText().toString());
        click(code.findViewById(R.id.btn_copy_code));
        // Copying puts a download link ending in the user's referral code on the clipboard.
        assertEquals("http://download.shop.example/?userid=" + me.getReferralCode(),
                ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText());
        click(code.findViewById(R.id.btn_share_code));
        tapInPopup(R.id.weixinghaoyou);
        assertEquals(context.getString(R.string.toast_uninstall_wx), toast());

        click(code.findViewById(R.id.tv_zhuanshu_haibao));
        // The poster popup holds three views once loaded. Saving reports success, while the WeChat
        // moments share ends in the uninstalled toast.
        waitFor(() -> code.posterPopup.getViews() != null);
        assertEquals(3, code.posterPopup.getViews().size());
        tapInPopup(R.id.ll_bctp);
        assertEquals("成功保存到相册", toast());
        tapInPopup(R.id.ll_pyq);
        assertEquals(context.getString(R.string.toast_uninstall_wx), toast());
    }

    // ---- helpers ----

    /** The names of the enabled tiles. */
    private static String enabled(List<FutureItem> tiles) {
        // Keeps the grid order of the enabled tiles. List's toString gives "[]" when none are
        // enabled and "[a, b]" otherwise, which the tests compare as plain strings.
        List<String> names = new ArrayList<>();
        for (FutureItem tile : tiles) if (tile.isFuntureEnable()) names.add(tile.getFutureName());
        return names.toString();
    }

    /** The screen tile {@code position} of the shop grid opens. */
    private Activity fromShopGrid(int position) {
        // Waits until tile 0 is enabled as well as until all seven tiles exist. Clicking while the
        // status is still loading would hit a disabled tile and only toast, and next() would then
        // find no new screen.
        ShopFragmentV2 tab = shopTab();
        waitFor(() -> tab.shopAdapter.getData().size() == 7 && tab.shopAdapter.getData().get(0).isFuntureEnable());
        clickRow(tab.shopFuture_list, position);
        return next();
    }

    /** The screen tile {@code position} of the agent grid opens. */
    private Activity fromAgentGrid(int position) {
        // Same wait as fromShopGrid, applied to the agent grid, whose tiles are all enabled for an
        // agent.
        ShopFragmentV2 tab = shopTab();
        waitFor(() -> tab.agentAdapter.getData().size() == 7 && tab.agentAdapter.getData().get(0).isFuntureEnable());
        clickRow(tab.agentFuture_list, position);
        return next();
    }

    /** Registers {@code phone} and pays the agent fee; Alipay's notice makes it an agent. */
    private static AccountModel agent(String phone) throws Exception {
        // Pays the fee through the app's API call, then has the backend record the payment; the
        // call alone does not make the account an agent.
        TestSession.registerAndLogin(phone, PASSWORD);
        assertTrue(api().payAgent(0, "169.0").execute().body().success);
        Shop.agentFeePaid(phone);
        // Logs in again so the returned account carries the agent state and referral code.
        return TestSession.login(phone, PASSWORD);
    }

    /** Registers {@code phone}, who buys goods {@code matId} in the shop of OWNER. */
    private static void buyer(String phone, String matId) throws Exception {
        // Registers without a referral code and without switching the session. The sale is
        // recorded directly on the backend as one item bought from OWNER's shop.
        TestSession.register(phone, PASSWORD, "");
        Shop.sale(OWNER, phone, matId, 1, "杭州市西湖区文三路1号");
    }

    /** Registers {@code phone}, applies for a shop through the app's call and has the back office approve it. */
    private void openShop(String phone) throws Exception {
        // Leaves the session logged in as phone. Tests that seed other users afterwards log back
        // in as OWNER.
        TestSession.registerAndLogin(phone, PASSWORD);
        ApplyOpenShopRequestInfo info = new ApplyOpenShopRequestInfo();
        info.shopName = "童装小铺";
        info.weixinCode = "tz_shop";
        info.shopAddressProvince = "浙江省";
        info.shopAddressCity = "杭州市";
        info.shopAddressArea = "拱墅区";
        info.shopAddress = "武林广场1号";
        info.shopUrl = "a.png;b.png;c.png";
        // Posts the form as JSON through the same API call the apply screen uses. approveShop then
        // lets the shop tiles enable.
        assertTrue(api().openShop(json(new Gson().toJson(info))).execute().body().success);
        Shop.approveShop(phone);
    }

    private static ShopFragmentV2 shopTab() {
        // Opens a new main screen and switches to the shop tab, returning that tab's fragment.
        return tab(open(MainActivity.class), R.id.tab_shop_label, ShopFragmentV2.class);
    }

    private static Account account(String phone) {
        // Reads the account straight from the backend store, bypassing the app's API, so tests can
        // check stored avatar and nickname.
        return BackendServer.store().accountByPhone(phone);
    }
}
