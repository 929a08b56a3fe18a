package com.teldalio.kid.market.app.activity.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.teldalio.kid.market.app.MarketTestRunner;
import com.teldalio.kid.market.app.R;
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
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import app.item.FutureItem;
import app.remote.ApiClient;
import app.util.UserManager;
import backend.Account;
import backend.BackendServer;
import backend.Shop;
import backend.Wx;

/** J29-J41: the shop tab, the shop owner's and the agent's tools. */
@RunWith(MarketTestRunner.class)
public class ShopJobsTest {

    private static final String PASSWORD = "shop1234";
    private static final String OWNER = "13900600001";
    private final Application context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        TestSession.freshBackend();
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(30.2741);
        here.setLongitude(120.1635);
        here.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
    }

    @Test
    public void openShopWithPhotosAndAPlaceFromTheMap() throws Exception {
        TestSession.registerAndLogin(OWNER, PASSWORD);
        ShopFragmentV2 tab = shopTab();
        TestSession.waitFor(() -> tab.applyAgentAdapter.getData().size() == 3);
        assertEquals("开通店铺", tab.applyAgentAdapter.getData().get(0).getTitle());
        clickRow(tab.applyAgentFuture_list, 0, R.id.ll_icon_layout);
        ApplyOpenShopActivity apply = Robolectric.buildActivity(ApplyOpenShopActivity.class,
                shadowOf(tab.getActivity()).getNextStartedActivity()).setup().get();

        clickRow(apply.rvUploadShopPhotoList, 0);
        assertEquals(PictureSelectorActivity.class.getName(), shadowOf(apply).getNextStartedActivity().getComponent().getClassName());
        PictureSelectionConfig.listener.onResult(Arrays.asList(picked("front.jpg"), picked("inside.jpg"), picked("shelf.jpg")));
        assertEquals(3, apply.photoAdapter.getItemCount());
        apply.etShopName.setText("童装小铺");
        apply.etShopWx.setText("tz_shop");

        click(apply.llChooseArea);
        ChooseAMapLocationFromGeoMapActivity map = Robolectric.buildActivity(ChooseAMapLocationFromGeoMapActivity.class,
                shadowOf(apply).peekNextStartedActivityForResult().intent).setup().get();
        // around where the phone is: tap a place found, then pick from the places near it
        TestSession.waitFor(() -> map.searchResultAdapter.getData().size() > 1);
        settle();
        clickRow(map.rcSearchedLocationResultList, 1);
        TestSession.waitFor(() -> map.nearbyAddressAdapter.getData().size() > 0);
        assertEquals("西湖文化广场", map.nearbyAddressAdapter.getData().get(0).getTitle());
        clickRow(map.rcLocationAddressList, 0);
        shadowOf(apply).receiveResult(shadowOf(apply).getNextStartedActivityForResult().intent,
                shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
        assertEquals("浙江省 杭州市 拱墅区", apply.tvChosenArea.getText().toString());
        assertEquals("浙江省杭州市拱墅区中山北路", apply.etInputAddressDetail.getText().toString());

        click(apply.tvSubmitApply);
        TestSession.waitFor(apply::isFinishing);
        assertEquals(Integer.valueOf(0), Shop.shopStatus(OWNER));
        MyShopDetailInfo shop = ApiClient.get().appNetService().getMyshopInfo().execute().body().result;
        assertEquals("童装小铺", shop.getShopName());
        assertEquals(3, shop.getShopUrl().split(";").length);
        assertTrue(shop.getShopPosition().startsWith("120.1669,30.2767"));
    }

    @Test
    public void payToBecomeAnAgentThenSetNameAndAvatar() throws Exception {
        TestSession.registerAndLogin(OWNER, PASSWORD);
        ShopFragmentV2 tab = shopTab();
        TestSession.waitFor(() -> "商家".contentEquals(tab.toolbarTitle.getText()));
        click(tab.applyAgentBtn);
        ApplyAgentNewVersion apply = Robolectric.buildActivity(ApplyAgentNewVersion.class,
                shadowOf(tab.getActivity()).getNextStartedActivity()).setup().get();
        apply.radioGroup.check(R.id.rb_298);
        click(apply.findViewById(R.id.tv_pay_agent));
        TestSession.waitFor(() -> "取消支付".equals(toast()));
        PayTask.answerForTests("9000");
        try {
            click(apply.findViewById(R.id.tv_pay_agent));
            TestSession.waitFor(apply::isFinishing);
        } finally {
            PayTask.answerForTests(null);
        }
        assertEquals("支付成功", toast());
        // Alipay tells the server; the next visit of the tab shows the agent
        Shop.agentFeePaid(OWNER);
        ShopFragmentV2 again = shopTab();
        TestSession.waitFor(() -> "代理商".contentEquals(again.toolbarTitle.getText()));
        assertEquals(View.GONE, again.applyAgentBtn.getVisibility());

        click(apply.findViewById(R.id.iv_change_user_profile));
        PictureSelectionConfig.listener.onResult(Arrays.asList(picked("me.jpg")));
        TestSession.waitFor(() -> account(OWNER).avatar != null);
        assertTrue(account(OWNER).avatar.startsWith(BackendServer.BASE_URL + "/files/"));
        apply.nickName.setText("王小二");
        click(apply.findViewById(R.id.tv_submit_change));
        TestSession.waitFor(() -> "用户名更新成功".equals(toast()));
        assertEquals("王小二", account(OWNER).nickName);
    }

    @Test
    public void shopTabShowsStatusTodaysFiguresAndGrids() throws Exception {
        openShop(OWNER);
        TestSession.registerAndLogin("13900600002", PASSWORD);
        Shop.sale(OWNER, "13900600002", "M1003", 2, "杭州市西湖区文三路1号");
        login(OWNER);
        ShopFragmentV2 tab = shopTab();
        TestSession.waitFor(() -> tab.shopAdapter.getData().size() == 7 && tab.agentAdapter.getData().size() == 7);
        assertEquals(View.GONE, tab.openShowAD.getVisibility());
        assertEquals("商家", tab.toolbarTitle.getText().toString());
        TestSession.waitFor(() -> tab.llTodayData.getVisibility() == View.VISIBLE);
        assertEquals("1", tab.tvTodayOrder.getText().toString());
        assertEquals("258.00", tab.tvTodaySallIncome.getText().toString());
        assertEquals("50.00", tab.tvTodayIncome.getText().toString());

        clickRow(tab.shopFuture_list, 0);
        MyWXShopDetailActivity shop = Robolectric.buildActivity(MyWXShopDetailActivity.class,
                shadowOf(tab.getActivity()).getNextStartedActivity()).setup().get();
        assertEquals("童装小铺", shop.toolbarTitle.getText().toString());
        TestSession.waitFor(() -> shop.goodsList.size() == 10);
        click(shop.findViewById(R.id.ll_sell_count_btn));
        TestSession.waitFor(() -> "M1003".equals(((ShopMatListModel) shop.goodsList.get(0)).fMatID));
    }

    @Test
    public void gridTilesFollowAgentAndShopStatus() throws Exception {
        TestSession.registerAndLogin("13900600003", PASSWORD);
        ShopFragmentV2 plain = shopTab();
        TestSession.waitFor(() -> plain.shopAdapter.getData().size() == 7 && plain.agentAdapter.getData().size() == 7);
        assertEquals("[][]", enabled(plain.shopAdapter.getData()) + enabled(plain.agentAdapter.getData()));
        clickRow(plain.shopFuture_list, 3);
        assertEquals("还未申请开店，去开通店铺解锁功能", toast());

        openShop(OWNER);
        ShopFragmentV2 owner = shopTab();
        TestSession.waitFor(() -> owner.shopAdapter.getData().size() == 7 && owner.agentAdapter.getData().size() == 7);
        assertEquals("[我的店铺, 我的会员, 一键销售, 订单查看]", enabled(owner.shopAdapter.getData()));
        assertEquals("[]", enabled(owner.agentAdapter.getData()));
        clickRow(owner.shopFuture_list, 2);
        assertEquals("还未开通直播，去开通直播解锁功能", toast());

        agent("13900600004");
        ShopFragmentV2 agent = shopTab();
        TestSession.waitFor(() -> agent.shopAdapter.getData().size() == 7 && agent.agentAdapter.getData().size() == 7);
        assertEquals("[]", enabled(agent.shopAdapter.getData()));
        assertEquals("[接单, 发布, 收入, 邀请商家, 商家优选, 客户管理, 联系我们]", enabled(agent.agentAdapter.getData()));
    }

    @Test
    public void shopMembers() throws Exception {
        openShop(OWNER);
        buyer("13900600011", "M1001");
        buyer("13900600012", "M1002");
        Shop.sale(OWNER, "13900600011", "M1005", 1, "杭州市西湖区文三路1号");
        login(OWNER);
        MyShopVipListActivity members = (MyShopVipListActivity) fromShopGrid(3);
        TestSession.waitFor(() -> members.adapter.getData().size() == 2);
        assertEquals("13900600012", members.adapter.getData().get(0).getUserName());
        assertEquals("13900600011", members.adapter.getData().get(1).getUserName());
    }

    @Test
    public void distributionOrdersAndDetail() throws Exception {
        openShop(OWNER);
        buyer("13900600011", "M1007");
        login(OWNER);
        DistributionsActivity orders = (DistributionsActivity) fromShopGrid(5);
        TestSession.waitFor(() -> orders.adapter.getData().size() == 1);
        clickRow(orders.recyclerView, 0, R.id.tv_order_detail);
        DistributionDetailActivity detail = Robolectric.buildActivity(DistributionDetailActivity.class,
                shadowOf(orders).getNextStartedActivity()).setup().get();
        String code = orders.adapter.getData().get(0).getOrderSerial();
        TestSession.waitFor(() -> code.contentEquals(detail.orderNo.getText()));
        assertEquals("待发货", detail.orderStatus.getText().toString());
        assertEquals("x1", detail.goodsCount.getText().toString());
        click(detail.findViewById(R.id.btn_copy));
        assertEquals(code, ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText());
    }

    @Test
    public void oneClickSellOfPlatformGoods() throws Exception {
        openShop(OWNER);
        login(OWNER);
        ShareShopGoodsActivity sell = (ShareShopGoodsActivity) fromShopGrid(4);
        MyShowShareGoodsHomeFragment home = find(sell.getSupportFragmentManager(), MyShowShareGoodsHomeFragment.class);
        TestSession.waitFor(() -> home.pagerAdapter != null);
        assertEquals(5, home.pagerAdapter.getCount());
        MyShopShareGoodsFirstTabFragment all = (MyShopShareGoodsFirstTabFragment) home.pagerAdapter.getPage(0);
        TestSession.waitFor(() -> all.goodsList.size() == 10);
        ((TextView) sell.findViewById(R.id.et_search_key)).setText("卫衣");
        click(sell.findViewById(R.id.tv_mat_code_search));
        TestSession.waitFor(() -> all.goodsList.size() == 1);
        assertEquals("加绒连帽卫衣", all.goodsList.get(0).getTitle());
        clickRow(all.rvShareGoods, 0, R.id.tv_share_shop_mat);
        assertEquals("分享发生错误", toast());

        home.viewPager.setCurrentItem(2);
        MyShopShareGoodsFirstTabFragment trousers = (MyShopShareGoodsFirstTabFragment) home.pagerAdapter.getPage(2);
        TestSession.waitFor(() -> trousers.goodsList.size() == 3);
    }

    @Test
    public void liveRoomsThroughTheWeChatSide() throws Exception {
        openShop(OWNER);
        ShopFragmentV2 tab = shopTab();
        TestSession.waitFor(() -> tab.applyAgentAdapter.getData().size() == 2);
        assertEquals("开通直播", tab.applyAgentAdapter.getData().get(1).getTitle());
        clickRow(tab.applyAgentFuture_list, 1, R.id.ll_icon_layout);
        CreateLiveRoomActivity create = Robolectric.buildActivity(CreateLiveRoomActivity.class,
                shadowOf(tab.getActivity()).getNextStartedActivity()).setup().get();
        create.actorName.setText("王小二");
        click(create.findViewById(R.id.btn_create_live_room));
        assertEquals("请输入真实的主播微信号，否则无法开通直播", toast());
        create.actorWXID.setText("wx_xiaoer");
        click(create.findViewById(R.id.btn_create_live_room));
        TestSession.waitFor(create::isFinishing);
        assertEquals("已创建主播，快去创建直播间吧！", toast());

        Wx.addLiveRoom(OWNER, "春装上新直播", -60, 2);
        ShopFragmentV2 anchor = shopTab();
        TestSession.waitFor(() -> anchor.shopAdapter.getData().size() == 7 && anchor.shopAdapter.getData().get(2).isFuntureEnable());
        assertEquals(View.GONE, anchor.futureListLayout.getVisibility());
        clickRow(anchor.shopFuture_list, 1);
        assertEquals(context.getString(R.string.toast_uninstall_wx), toast());
        clickRow(anchor.shopFuture_list, 2);
        MyLiveRoomListActivity rooms = Robolectric.buildActivity(MyLiveRoomListActivity.class,
                shadowOf(anchor.getActivity()).getNextStartedActivity()).setup().get();
        TestSession.waitFor(() -> rooms.roomAdapter.getData().size() == 1);
        assertEquals("春装上新直播", rooms.roomAdapter.getData().get(0).getName());
        assertEquals(Integer.valueOf(101), rooms.roomAdapter.getData().get(0).getLiveStatus());
        clickRow(rooms.roomList, 0);
        assertEquals(context.getString(R.string.toast_uninstall_wx), toast());
    }

    @Test
    public void agentIncomeWithdrawalRecordsAndWithdraw() throws Exception {
        AccountModel me = agent(OWNER);
        customer("13900600021", me.getReferralCode());
        Shop.sale(OWNER, "13900600021", "M1009", 2, "杭州市滨江区滨盛路1号");
        login(OWNER);
        CommissionRecordActivity income = (CommissionRecordActivity) fromAgentGrid(2);
        RecyclerView list = income.findViewById(R.id.recycler_view);
        TestSession.waitFor(() -> "120.00".contentEquals(((TextView) income.findViewById(R.id.tv_price_tx)).getText()));
        assertEquals(1, list.getAdapter().getItemCount());

        click(income.findViewById(R.id.ll_txjl));
        TestSession.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1
                && list.getAdapter().getItemViewType(0) == 0);
        clickRow(list, 0);
        assertEquals("¥ 120.00", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.fAmount)).getText().toString());

        click(income.findViewById(R.id.tv_tx_to_wallet));
        TestSession.waitFor(income::isFinishing);
        assertEquals(WalletActivity.class.getName(), shadowOf(income).getNextStartedActivity().getComponent().getClassName());
        assertEquals(120.0, ApiClient.get().appNetService().getBalanceAmount().execute().body().result.getKeti(), 0.001);
    }

    @Test
    public void inviteMerchantsAndManageCustomers() throws Exception {
        AccountModel me = agent(OWNER);
        customer("13900600031", me.getReferralCode());
        customer("13900600032", me.getReferralCode());
        Shop.sale(OWNER, "13900600031", "M1001", 1, "杭州市西湖区文三路1号");
        login(OWNER);
        InviteMerchantActivity invited = (InviteMerchantActivity) fromAgentGrid(3);
        TestSession.waitFor(() -> invited.merchants.size() == 2);
        clickRow(invited.recyclerView, 0);
        assertEquals("139****0032", ((TextView) invited.recyclerView.findViewHolderForAdapterPosition(0)
                .itemView.findViewById(R.id.tv_mobile)).getText().toString());

        CustomerManageActivity customers = (CustomerManageActivity) fromAgentGrid(5);
        TestSession.waitFor(() -> customers.customerList.size() == 2);
        assertEquals("2人", customers.tvPeopleNum.getText().toString());
        click(customers.tvBtnSj);
        TestSession.waitFor(() -> customers.customerList.size() == 1);
        assertEquals("13900600031", customers.customerList.get(0).getFMobile());
        assertEquals("1", customers.customerList.get(0).getFOrderNum());
        click(customers.tvBtnPtsj);
        TestSession.waitFor(() -> customers.customerList.size() == 1 && "13900600032".equals(customers.customerList.get(0).getFMobile()));
    }

    @Test
    public void contactUsRefusesAnEmptyForm() throws Exception {
        agent(OWNER);
        login(OWNER);
        ContactActivity contact = (ContactActivity) fromAgentGrid(6);
        click(contact.btnSave);
        assertEquals(context.getString(R.string.toast_mobile_empty), toast());
        contact.etPhone.setText("12345");
        click(contact.btnSave);
        assertEquals(context.getString(R.string.toast_mobile_error), toast());
        assertEquals(null, Shop.advisoryPhone(OWNER));

        contact.etPhone.setText("13800001111");
        click(contact.btnSave);
        TestSession.waitFor(() -> contact.popupDialog != null);
        assertEquals("13800001111", Shop.advisoryPhone(OWNER));
        idle();
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_btn2));
        assertTrue(contact.isFinishing());
    }

    @Test
    public void rankingOrdersSellersByIncome() throws Exception {
        for (String seller : new String[]{"13900600041", "13900600042", "13900600043"}) TestSession.registerAndLogin(seller, PASSWORD);
        Shop.sale("13900600041", "13900600043", "M1006", 3, "杭州");
        Shop.sale("13900600042", "13900600043", "M1009", 1, "杭州");
        Shop.sale("13900600043", "13900600041", "M1001", 2, "杭州");
        Shop.sale("13900600043", "13900600041", "M1001", 1, "杭州");
        ShopFragmentV2 tab = shopTab();
        click(tab.getView().findViewById(R.id.rl_check_range_btn));
        RankingListActivity ranking = Robolectric.buildActivity(RankingListActivity.class,
                shadowOf(tab.getActivity()).getNextStartedActivity()).setup().get();
        TestSession.waitFor(() -> ranking.rankingList.size() == 3);
        assertEquals("用户0042 用户0043 用户0041", ranking.tvName1.getText() + " " + ranking.tvName2.getText() + " " + ranking.tvName3.getText());
        assertEquals("60.00 24.00 15.00", ranking.tvPrice1.getText() + " " + ranking.tvPrice2.getText() + " " + ranking.tvPrice3.getText());
        assertEquals("3件", ranking.tvNum2.getText().toString());
    }

    @Test
    public void myQrCodeAndReferralPosterShareAndSave() throws Exception {
        AccountModel me = TestSession.registerAndLogin(OWNER, PASSWORD);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.tab_me_label));
        click(main.findViewById(R.id.ll_my_code));
        MyShopCodeActivity code = Robolectric.buildActivity(MyShopCodeActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals(me.getReferralCode(), code.tvCode.getText().toString());
        click(code.findViewById(R.id.btn_copy_code));
        assertEquals("http://download.shop.example/?userid=" + me.getReferralCode(),
                ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText());
        click(code.findViewById(R.id.btn_share_code));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.weixinghaoyou));
        assertEquals(context.getString(R.string.toast_uninstall_wx), toast());

        click(code.findViewById(R.id.tv_zhuanshu_haibao));
        TestSession.waitFor(() -> code.posterPopup.getViews() != null);
        assertEquals(3, code.posterPopup.getViews().size());
        click(ShadowDialog.getLatestDialog().findViewById(R.id.ll_bctp));
        assertEquals("成功保存到相册", toast());
        click(ShadowDialog.getLatestDialog().findViewById(R.id.ll_pyq));
        assertEquals(context.getString(R.string.toast_uninstall_wx), toast());
    }

    // ---- helpers ----

    /** The names of the enabled tiles. */
    private static String enabled(List<FutureItem> tiles) {
        List<String> names = new ArrayList<>();
        for (FutureItem tile : tiles) if (tile.isFuntureEnable()) names.add(tile.getFutureName());
        return names.toString();
    }

    /** The screen tile {@code position} of the shop grid opens. */
    private Activity fromShopGrid(int position) {
        ShopFragmentV2 tab = shopTab();
        TestSession.waitFor(() -> tab.shopAdapter.getData().size() == 7 && tab.shopAdapter.getData().get(0).isFuntureEnable());
        clickRow(tab.shopFuture_list, position);
        return started(tab.getActivity());
    }

    /** The screen tile {@code position} of the agent grid opens. */
    private Activity fromAgentGrid(int position) {
        ShopFragmentV2 tab = shopTab();
        TestSession.waitFor(() -> tab.agentAdapter.getData().size() == 7 && tab.agentAdapter.getData().get(0).isFuntureEnable());
        clickRow(tab.agentFuture_list, position);
        return started(tab.getActivity());
    }

    private static Activity started(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Registers {@code phone} and pays the agent fee; Alipay's notice makes it an agent. */
    private static AccountModel agent(String phone) throws Exception {
        TestSession.registerAndLogin(phone, PASSWORD);
        assertTrue(ApiClient.get().appNetService().payAgent(0, "169.0").execute().body().success);
        Shop.agentFeePaid(phone);
        return login(phone);
    }

    /** Registers {@code phone} with the referral code {@code code}, as the register screen does. */
    private static void customer(String phone, String code) throws Exception {
        ApiClient.get().appNetService().sendAuthCode(phone, 4).execute();
        assertTrue(ApiClient.get().appNetService().register(phone, BackendServer.lastSmsCode(phone, "4"), code, PASSWORD, code.isEmpty())
                .execute().body().success);
    }

    /** Registers {@code phone}, who buys goods {@code matId} in the shop of OWNER. */
    private static void buyer(String phone, String matId) throws Exception {
        customer(phone, "");
        Shop.sale(OWNER, phone, matId, 1, "杭州市西湖区文三路1号");
    }

    /** Registers {@code phone}, applies for a shop through the app's call and has the back office approve it. */
    private void openShop(String phone) throws Exception {
        TestSession.registerAndLogin(phone, PASSWORD);
        ApplyOpenShopRequestInfo info = new ApplyOpenShopRequestInfo();
        info.shopName = "童装小铺";
        info.weixinCode = "tz_shop";
        info.shopAddressProvince = "浙江省";
        info.shopAddressCity = "杭州市";
        info.shopAddressArea = "拱墅区";
        info.shopAddress = "武林广场1号";
        info.shopUrl = "a.png;b.png;c.png";
        assertTrue(ApiClient.get().appNetService().openShop(RequestBody.create(
                MediaType.parse("application/json"), new Gson().toJson(info))).execute().body().success);
        Shop.approveShop(phone);
    }

    private static AccountModel login(String phone) throws Exception {
        AccountModel account = ApiClient.get().appNetService()
                .login(phone, PASSWORD, "test-device").execute().body().result;
        UserManager.setLogined(true);
        UserManager.setToken(account.getToken());
        UserManager.setShopStatus(account.getIscheck());
        UserManager.setAccountModel(account);
        return account;
    }

    private ShopFragmentV2 shopTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.tab_shop_label));
        return find(main.getSupportFragmentManager(), ShopFragmentV2.class);
    }

    private static Account account(String phone) {
        return BackendServer.store().accountByPhone(phone);
    }

    /** A picture as the picker hands it over after cropping. */
    private LocalMedia picked(String name) throws Exception {
        File f = new File(context.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        LocalMedia m = new LocalMedia();
        m.setPath(f.getAbsolutePath());
        m.setRealPath(f.getAbsolutePath());
        m.setMimeType("image/jpeg");
        m.setSize(f.length());
        m.setCut(true);
        m.setCutPath(f.getAbsolutePath());
        return m;
    }

    /** The text of the latest toast (utilcode's toasts carry it in their own view). */
    private static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null || toast.getView() == null) return ShadowToast.getTextOfLatestToast();
        TextView text = toast.getView().findViewById(android.R.id.message);
        return text == null ? ShadowToast.getTextOfLatestToast() : text.getText().toString();
    }

    /** Lets the stand-in answer what the screen still waits for. */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 25; i++) {
            idle();
            Thread.sleep(20);
        }
    }

    private static void click(View view) {
        view.performClick();
        idle();
    }

    private static void clickRow(RecyclerView list, int position) {
        clickRow(list, position, View.NO_ID);
    }

    /** Taps row {@code position} of {@code list}, or the view {@code child} in it. */
    private static void clickRow(RecyclerView list, int position, int child) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        click(child == View.NO_ID ? row : row.findViewById(child));
    }

    private static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        for (Fragment f : manager.getFragments()) if (type.isInstance(f)) return type.cast(f);
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static void idle() {
        ShadowLooper.idleMainLooper();
    }
}
