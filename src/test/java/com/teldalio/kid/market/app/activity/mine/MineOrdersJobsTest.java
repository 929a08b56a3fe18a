/*
 * Builds orders, payments, shipments, after-sale returns and commissions through the app's API and
 * backend helpers, then opens the mine-area screens and checks the counts and rows they show. The
 * private helpers form a chain. order places an order and packs "id,code,price" into one string;
 * paid splits that string, pays, and returns the bare id; received ships and confirms a paid
 * order; afterSale files a return against it. All orders use material M1001 in white, sizes 90 and
 * 100. The last test swaps UserManager's token around its order calls, so the customer, not this
 * user, is the buyer.
 */
package com.teldalio.kid.market.app.activity.mine;

import static com.teldalio.kid.market.app.Screens.click;
import static com.teldalio.kid.market.app.Screens.open;
import static com.teldalio.kid.market.app.Screens.picture;
import static com.teldalio.kid.market.app.Screens.row;
import static com.teldalio.kid.market.app.Screens.tab;
import static com.teldalio.kid.market.app.Screens.tapInPopup;
import static com.teldalio.kid.market.app.Screens.text;
import static com.teldalio.kid.market.app.Screens.toast;
import static com.teldalio.kid.market.app.TestSession.alipayPays;
import static com.teldalio.kid.market.app.TestSession.json;
import static com.teldalio.kid.market.app.TestSession.upload;
import static com.teldalio.kid.market.app.TestSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.teldalio.kid.market.app.MarketTestRunner;
import com.teldalio.kid.market.app.R;
import com.teldalio.kid.market.app.TestSession;
import com.teldalio.kid.market.app.activity.MainActivity;
import com.teldalio.kid.market.app.activity.mine.wallet.SubSellerAgentIncomeActivity;
import com.teldalio.kid.market.app.activity.mine.wallet.fragment.SubAgentBaseIncomeFragment;
import com.teldalio.kid.market.app.activity.shop.AboutShopActivity;
import com.teldalio.kid.market.app.activity.shop.SalesOrderActivity;
import com.teldalio.kid.market.app.activity.shop.ShareShopActivity;
import com.teldalio.kid.market.app.activity.shop.ShopEmptyActivity;
import com.teldalio.kid.market.app.activity.shop.ShopWRZFragment;
import com.teldalio.kid.market.app.entity.AccountModel;
import com.teldalio.kid.market.app.entity.AddOrderModel;
import com.teldalio.kid.market.app.entity.StockGoods;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import app.remote.MarketApi;
import app.util.UserManager;
import backend.Orders;
import backend.Wallet;

/** Order badges, my stock, return records, the screens nothing starts: from the user's orders. */
@RunWith(MarketTestRunner.class)
public class MineOrdersJobsTest {

    /**
     * PHONE is the seller whose screens are checked; CUSTOMER registers later with PHONE's
     * referral code and buys from the seller.
     */
    private static final String PHONE = "13905280001";
    private static final String CUSTOMER = "13905280002";
    private AccountModel account;
    /**
     * Taken in login and used by every order helper and direct API call.
     */
    private MarketApi api;

    @Before
    public void login() throws Exception {
        TestSession.freshBackend();
        account = TestSession.registerAndLogin(PHONE, "secret88");
        api = TestSession.api();
    }

    @Test
    public void theOrderBadgesCountTheOrdersByState() throws Exception {
        // Three orders are placed: one left unpaid, one paid, and one paid and shipped. Each of
        // the three badges should therefore read exactly 1.
        order(1, 0);
        paid(order(1, 0));
        Orders.shipOrder(paid(order(0, 1)), "shunfeng", "SF5001");
        MyFragment mine = tab(open(MainActivity.class), R.id.tab_me_label, MyFragment.class);
        // The counts arrive after the tab shows, so the first badge is polled; the others are read
        // once it has been set.
        waitFor(() -> "1".equals(mine.waitForPayCount.getText().toString()));
        assertEquals("1", mine.waitForDeliveryCount.getText().toString());
        assertEquals("1", mine.waitForTakeOverCount.getText().toString());
        assertEquals(View.VISIBLE, mine.waitForTakeOverCount.getVisibility());
    }

    @Test
    public void myStockIsWhatArrivedLessWhatWentBack() throws Exception {
        // Three pieces of size 90 and two of size 100 are received, then one size-90 piece goes
        // back with its logistics filed. That gives a white total of 3 + 2 - 1 = 4 and size 90 at
        // 3 - 1 = 2.
        String id = received(3, 2);
        String back = afterSale(id, 1);
        api.addAfterSellServiceLogistics(json("{\"thCode\":\"" + back + "\",\"expressCode\":\"YT9001\"}")).execute();
        MyStockActivityNewVersion stock = open(MyStockActivityNewVersion.class);
        waitFor(() -> stock.goodsList != null);
        StockGoods.MyMatColorsBean white = stock.goodsList.get(0).getMyMatColors().get(0);
        assertEquals(4, white.getFNum());
        assertEquals("90", white.getStocks().get(0).getFMeasureTypeValue());
        assertEquals(2, white.getStocks().get(0).getFNum());
        // A search key that matches nothing is expected to empty the adapter, and it is checked
        // immediately after the click.
        assertEquals(1, stock.adapter.getData().size());
        stock.etSearchKey.setText("不存在");
        click(stock.tvSearch);
        assertEquals(0, stock.adapter.getData().size());
    }

    @Test
    public void returnRecordsListTheAfterSales() throws Exception {
        // Both size-90 pieces of a two-piece order are returned; the summary's 118.00 for 2 pieces
        // works out to 59.00 per piece.
        afterSale(received(2, 0), 2);
        ReturnRecordNewActivity returns = open(ReturnRecordNewActivity.class);
        waitFor(() -> returns.returnRecords.size() == 1);
        View record = row(returns.findViewById(R.id.listView), 0);
        assertEquals("共退2件,合计 ¥ 118.00", text(record, R.id.tv_order_amount));
        assertEquals("90", text(record, R.id.tv_size));
        // This search reloads the record list, so emptiness is polled rather than checked at once.
        returns.etSearchKey.setText("XX9");
        click(returns.findViewById(R.id.tv_search));
        waitFor(() -> returns.returnRecords.isEmpty());
    }

    @Test
    public void theScreensNothingStartsWorkByTheirOwnStart() throws Exception {
        // a customer who registered with this user's referral code buys, and the order is shipped
        String myToken = UserManager.getToken();
        AccountModel customer = TestSession.register(CUSTOMER, "secret88", account.getReferralCode());
        UserManager.setToken(customer.getToken());
        // The customer's order of two size-90 pieces is paid and shipped. The seller's sales list
        // should then show the customer's nick, the shipped status and a row ending in the 2-piece
        // count.
        Orders.shipOrder(paid(order(2, 0)), "zhongtong", "ZT7001");
        // Restored before SalesOrderActivity opens, so the list is loaded as the seller.
        UserManager.setToken(myToken);
        SalesOrderActivity salesOrders = open(SalesOrderActivity.class);
        waitFor(() -> salesOrders.saleList.size() == 1);
        View sale = row(salesOrders.findViewById(R.id.recycler_view), 0);
        assertEquals(customer.getNickName(), text(sale, R.id.tv_name));
        assertEquals("已发", text(sale, R.id.tv_status));
        assertTrue(text(sale, R.id.tv_date_id_num).endsWith("2件"));

        // Two commissions differ in their last argument; only the income fragment whose incomeType
        // is 1 is expected to list exactly one, PF4001.
        Wallet.creditCommission(PHONE, "PF4001", "小吴", 2, 12, 1);
        Wallet.creditCommission(PHONE, "HY4002", "小郑", 1, 8, 2);
        SubSellerAgentIncomeActivity income = open(SubSellerAgentIncomeActivity.class);
        SubAgentBaseIncomeFragment sales = null;
        // The activity holds several income fragments, so the one with incomeType 1 is found by
        // scanning the fragment manager; the last match wins.
        for (androidx.fragment.app.Fragment f : income.getSupportFragmentManager().getFragments()) {
            if (f instanceof SubAgentBaseIncomeFragment && ((SubAgentBaseIncomeFragment) f).incomeType == 1) {
                sales = (SubAgentBaseIncomeFragment) f;
            }
        }
        // Copied into an effectively final local so the lambda can read it; if no fragment
        // matched, the wait fails with a NullPointerException.
        SubAgentBaseIncomeFragment salesIncome = sales;
        waitFor(() -> salesIncome.adapter.getData().size() == 1);
        assertEquals("PF4001", salesIncome.adapter.getData().get(0).getFOrderCode());

        // The clipboard is taken once here and reused for the share screen and fragment checks
        // below.
        ClipboardManager clipboard = (ClipboardManager) income.getSystemService(Context.CLIPBOARD_SERVICE);
        ShareShopActivity share = open(ShareShopActivity.class);
        assertEquals("邀请码：" + account.getReferralCode(), text(share, R.id.tv_code));
        click(share.findViewById(R.id.tv_copy_code));
        assertEquals(account.getReferralCode(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // Sharing to moments while WeChat is not installed ends in the not-installed toast rather
        // than a share.
        click(share.findViewById(R.id.tv_share_shop));
        tapInPopup(R.id.pengyouquan);
        assertEquals(share.getString(R.string.toast_uninstall_wx), toast());

        // These two screens are only checked to close themselves when their button is tapped.
        ShopEmptyActivity empty = open(ShopEmptyActivity.class);
        click(empty.findViewById(R.id.btn_empty));
        assertTrue(empty.isFinishing());
        AboutShopActivity about = open(AboutShopActivity.class);
        click(about.findViewById(R.id.btn_qwsj));
        assertTrue(about.isFinishing());

        // the fragment runs only inside the main screen
        MainActivity main = open(MainActivity.class);
        // Added to android.R.id.content with commitNow so its view exists immediately; the
        // referral code text still loads asynchronously.
        ShopWRZFragment wrz = ShopWRZFragment.newInstance();
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, wrz).commitNow();
        waitFor(() -> account.getReferralCode().equals(wrz.tvTjm.getText().toString()));
        // The clip is emptied first so the copy check cannot pass on the code copied earlier from
        // ShareShopActivity.
        clipboard.setPrimaryClip(android.content.ClipData.newPlainText("text", ""));
        click(wrz.getView().findViewById(R.id.copy_tjm));
        assertEquals(account.getReferralCode(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    // ---- orders, as the buying screens and the back office make them ----

    /** An order of M1001 in white, n90 pieces of size 90 and n100 of size 100; its id. */
    private String order(int n90, int n100) throws Exception {
        // Both size lines are always sent, even when one count is 0.
        String sizes = "{\"fMeasureDetailID\":\"M1001-90\",\"fNum\":" + n90 + "},{\"fMeasureDetailID\":\"M1001-100\",\"fNum\":" + n100 + "}";
        AddOrderModel o = api.orderAddNewVersion(json("{\"fRecipient\":\"王\",\"fMobile\":\"" + PHONE
                + "\",\"fAddress\":\"福建省福州市鼓楼区五四路1号\",\"fDeliveryID\":\"1\",\"orderType\":2,\"goodsList\":[{\"fMatID\":\"M1001\","
                + "\"details\":[{\"fMatColorID\":\"M1001-white\",\"detailBeans\":[" + sizes + "]}]}]}")).execute().body().result;
        // The three fields are joined with commas and paid splits on commas, so none of them may
        // contain one.
        return o.getFOrderID() + "," + o.getFOrderCode() + "," + o.getActualPrice();
    }

    /** Pays the order through the payment stand-in, as when the buyer pays; its id. */
    private String paid(String order) throws Exception {
        String[] o = order.split(",");
        // The result of submitPayAli is handed to alipayPays, which completes the payment as a
        // buyer paying in Alipay would.
        alipayPays(api.submitPayAli(o[0], o[1], o[2]).execute().body().result);
        return o[0];
    }

    private String received(int n90, int n100) throws Exception {
        String id = paid(order(n90, n100));
        // The tracking code is derived from the order id, so every shipment gets a distinct one.
        Orders.shipOrder(id, "shunfeng", "SF" + id);
        // Confirming receipt moves the order to the received state that stock and returns are
        // built from.
        api.confirmOrder(id, null, 1).execute();
        return id;
    }

    /** A return of n pieces of size 90 of the order, with a photo; its code. */
    private String afterSale(String orderId, int n) throws Exception {
        // The photo is uploaded first and its URL placed in pics. The returned thCode is what
        // logistics are later filed against.
        String url = upload(picture("back.png"));
        return api.applyAfterSellService(json("{\"orderId\":\"" + orderId + "\",\"reason\":\"尺码不合适\",\"pics\":[\"" + url
                + "\"],\"proList\":[{\"matId\":\"M1001\",\"colorID\":\"M1001-white\",\"measureList\":[{\"fMeasureTypeID\":\"h90\",\"fNum\":"
                + n + "}]}]}")).execute().body().result.getThCode();
    }
}
