/*
 * Robolectric tests that walk a logged-in buyer through ordering against a fresh local backend:
 * picking colours and sizes in the goods popup, working the cart, confirming an order and paying.
 * Each test sets up its data straight through the API helpers (putInCart, saveAddress,
 * Orders.sellBySingleSizes), then drives screens by clicks. It checks both what the views show and
 * what the backend reports through call(api()...). Asynchronous work is awaited with waitFor on a
 * visible result, and each new screen is picked up with awaitNext after the tap that starts it.
 */
package com.teldalio.kid.market.app.activity.goods;

import static com.teldalio.kid.market.app.Screens.awaitNext;
import static com.teldalio.kid.market.app.Screens.click;
import static com.teldalio.kid.market.app.Screens.inPopup;
import static com.teldalio.kid.market.app.Screens.installAlipay;
import static com.teldalio.kid.market.app.Screens.open;
import static com.teldalio.kid.market.app.Screens.row;
import static com.teldalio.kid.market.app.Screens.tapInPopup;
import static com.teldalio.kid.market.app.Screens.toast;
import static com.teldalio.kid.market.app.Screens.waitForFragment;
import static com.teldalio.kid.market.app.TestSession.api;
import static com.teldalio.kid.market.app.TestSession.call;
import static com.teldalio.kid.market.app.TestSession.json;
import static com.teldalio.kid.market.app.TestSession.later;
import static com.teldalio.kid.market.app.TestSession.settle;
import static com.teldalio.kid.market.app.TestSession.waitFor;
import static com.teldalio.kid.market.app.activity.order.Buyer.footer;
import static com.teldalio.kid.market.app.activity.order.Buyer.popupShows;
import static com.teldalio.kid.market.app.activity.order.Buyer.swipeAndTap;
import static com.teldalio.kid.market.app.activity.order.Buyer.tapText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.teldalio.kid.market.app.MarketTestRunner;
import com.teldalio.kid.market.app.R;
import com.teldalio.kid.market.app.TestSession;
import com.teldalio.kid.market.app.activity.MainActivity;
import com.teldalio.kid.market.app.activity.mine.receiveAddress.ReceiveAddressActivity;
import com.teldalio.kid.market.app.activity.order.OrderDetailActivity;
import com.teldalio.kid.market.app.activity.reserve.CartFragmentNewVersion;
import com.teldalio.kid.market.app.entity.AddCartModelNewVersion;
import com.teldalio.kid.market.app.entity.CartModelNewVersion;
import com.teldalio.kid.market.app.entity.GoodsMeasuresModel;
import com.teldalio.kid.market.app.entity.GoodsModel;
import com.teldalio.kid.market.app.entity.OrderListModelNewVersion;
import com.teldalio.kid.market.app.entity.OrderListPageModelNewVersion;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import backend.Orders;

/** Add to cart / buy now, the cart, confirm order, pay. */
@RunWith(MarketTestRunner.class)
public class BuyJobsTest {

    @Before
    public void setUp() throws Exception {
        // Every test starts from an empty backend and a newly registered, logged-in account, so
        // carts, addresses and orders never carry over between tests.
        TestSession.freshBackend();
        TestSession.registerAndLogin("13700000171", "secret171");
    }

    @Test
    public void addToCartAndBuyNowFromTheColourSizePopup() throws Exception {
        // The cart tab is opened first so its count label can be watched while the popup adds
        // goods.
        CartFragmentNewVersion cart = cartTab(open(MainActivity.class));
        GoodsDetailActivity screen = detail("M1001");
        click(screen.findViewById(R.id.btn_yuding));
        RecyclerView colours = inPopup(R.id.recycler_view);
        // Each plus adds one run of a colour, one piece of each of its five sizes: two runs of the
        // first colour and one of the second make 15 pieces.
        click(row(colours, 0).findViewById(R.id.iv_add));
        click(row(colours, 0).findViewById(R.id.iv_add));
        click(row(colours, 1).findViewById(R.id.iv_add));
        // the keyboard's "next" on a quantity hands over no key event
        ((EditText) row(colours, 0).findViewById(R.id.tv_total)).onEditorAction(EditorInfo.IME_ACTION_NEXT);
        // 15 pieces at 59 each give 885.00.
        assertEquals("15 件   ¥ 885.00元", ((TextView) inPopup(R.id.tv_total_num)).getText().toString());
        tapInPopup(R.id.ll_add_order);
        waitFor(() -> "批发成功，商品在批发等您~".equals(toast()));
        waitFor(() -> "15件".equals(cart.tvCartNum.getText().toString()));
        List<CartModelNewVersion> lines = call(api().getCartListNewVersion());
        assertEquals(1, lines.size());
        assertEquals(2, lines.get(0).getCarts().size());
        // The first colour's fifth size holds 2, one piece for each run added to it.
        assertEquals(2, lines.get(0).getCarts().get(0).getFMeasureList().get(4).getFNum());

        // Buy now reuses the same detail screen; one run of the second colour is 5 pieces, so the
        // confirm screen shows 5 × 59 = 295.00 and one detail per size.
        click(screen.findViewById(R.id.btn_xiadan));
        click(row(inPopup(R.id.recycler_view), 1).findViewById(R.id.iv_add));
        tapInPopup(R.id.tv_buy);
        SureOrderActivity confirm = awaitNext();
        assertEquals("295.00", confirm.totalPrice);
        assertEquals(5, confirm.orderList.get(0).getDetails().get(0).getDetailBeans().size());

        // goods sold by single sizes take their count per size
        Orders.sellBySingleSizes("M1005");
        GoodsDetailActivity trousers = detail("M1005");
        click(trousers.findViewById(R.id.btn_yuding));
        // In the single-size popup each plus adds one piece of one size: colour 0 size 1 twice,
        // then colour 1 size 0 once.
        tapSize(0, 1, R.id.iv_add);
        tapSize(0, 1, R.id.iv_add);
        tapSize(1, 0, R.id.iv_add);
        tapInPopup(R.id.tv_buy);
        // The popup closing marks the request as done before the cart is read.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        // Index 1 is the trousers' cart line, after the T-shirt line added above; its first colour
        // is khaki.
        CartModelNewVersion.CartsBean khaki = call(api().getCartListNewVersion()).get(1).getCarts().get(0);
        assertEquals("卡其", khaki.getFColorTypeName());
        // Only the tapped size holds pieces, and the counts follow the order of the size list.
        assertEquals(Arrays.asList(0, 2, 0, 0), sizeCounts(khaki));
    }

    @Test
    public void cartSelectsChangesDeletesCollectsEstimatesFreightAndChecksOut() throws Exception {
        // The Fujian address is saved as the default ("1"), which the cart's freight estimate
        // uses.
        saveAddress("张三", "福建省", "福州市", "鼓楼区", "1");
        // White at 2 per size and sky at 1 per size of the five-size T-shirt give 15 pieces; the
        // jeans add 6 more.
        putInCart("M1001", "M1001-white", 2);
        putInCart("M1001", "M1001-sky", 1);
        putInCart("M1004", "M1004-lightblue", 1);
        MainActivity main = open(MainActivity.class);
        CartFragmentNewVersion cart = cartTab(main);
        waitFor(() -> cart.carts.size() == 2 && "邮费：16.00".equals(cart.cartFreight.getText().toString()));
        // 15 x 59 + 6 x 99, freight to the default address in Fujian: 8 for 10 pieces, 4 per 10 more
        assertEquals("21件", cart.tvCartNum.getText().toString());
        // The total includes freight: 885 + 594 = 1479, plus 8 + 4 + 4 = 16 for 21 pieces, gives
        // 1495.00.
        waitFor(() -> "合计：￥1495.00".equals(cart.tvCartPrice.getText().toString()));
        // 21 + 29 = 50 pieces is where free shipping starts.
        assertEquals("温馨提示：再选29件可以包邮", cart.noticeFreight.getText().toString());

        // Select-all was on, so this tap clears every selection; tapping a colour name of 小星星 then
        // brings back its 15 pieces.
        click(cart.cbCartAll);
        assertEquals("0件", cart.tvCartNum.getText().toString());
        click(row(brandColours(cart, "小星星"), 0).findViewById(R.id.tv_name));
        assertEquals("15件", cart.tvCartNum.getText().toString());

        // change: one more run of sky blue
        click(row(brandColours(cart, "小星星"), 0));
        click(row(inPopup(R.id.recycler_view), 1).findViewById(R.id.iv_add));
        // The change is submitted and then confirmed in the dialog; once the cart reloads it holds
        // 21 + 5 = 26 pieces.
        tapInPopup(R.id.tv_submit_change);
        tapText("确定");
        waitFor(() -> cart.carts.size() == 2 && "26件".equals(cart.tvCartNum.getText().toString()));

        // delete the jeans and collect the T-shirt with the swipe menu
        int menuWidth = main.getResources().getDimensionPixelSize(R.dimen.item_height);
        swipeAndTap(brandColours(cart, "橙子家"), 0, 1, menuWidth);
        tapInPopup(R.id.tv_btn2);
        waitFor(() -> cart.carts.size() == 1);
        swipeAndTap(brandColours(cart, "小星星"), 0, 0, menuWidth);
        waitFor(() -> "商品加入收藏夹成功".equals(toast()));

        // Only the T-shirt remains: 20 pieces × 59 = 1180.00, split over its two colours.
        click(main.findViewById(R.id.btn_cart_pay));
        SureOrderActivity confirm = awaitNext();
        assertEquals("1180.00", confirm.totalPrice);
        assertEquals(2, confirm.cartList.get(0).getCarts().size());
        waitFor(() -> "快递配送".equals(confirm.deliveryText.getText().toString()));
        later(5000);
        click(footer(confirm.findViewById(R.id.listView)).findViewById(R.id.goto_pay));
        // the ordered goods leave the cart, and the cart tab shows it
        waitFor(() -> cart.carts.isEmpty());
        // The placed order adds freight for 20 pieces, 8 + 4 = 12; list "1" holds the account's
        // unpaid orders, as the Alipay test shows.
        assertEquals(1180.0 + 12, call(api().getOrderListNewVersion("1", 1, 6)).records.get(0).getActualPrice(), 0.001);
    }

    @Test
    public void confirmOrderWithAddressDeliveryFreightAndRemark() throws Exception {
        // Two addresses: the Fujian one as default, the Beijing one not.
        saveAddress("张三", "福建省", "福州市", "鼓楼区", "1");
        saveAddress("李四", "北京市", "北京市", "东城区", "0");
        SureOrderActivity confirm = buyNow();
        // freight to the default address in Fujian: 8 for 10 pieces; only paid delivery is offered
        waitFor(() -> "快递配送".equals(confirm.deliveryText.getText().toString()));
        assertEquals("¥8.00", confirm.freightView.getText().toString());
        // 590 for the goods plus 8 freight.
        assertEquals("¥598.00", confirm.priceText.getText().toString());

        // Picking an address starts the address list for a result; the test opens that intent
        // itself, taps the Beijing row and hands the list's result back to the confirm screen.
        click(confirm.findViewById(R.id.rl_address));
        Intent pick = shadowOf(confirm).getNextStartedActivity();
        ReceiveAddressActivity addresses = open(ReceiveAddressActivity.class, pick);
        RecyclerView list = addresses.findViewById(R.id.listView);
        waitFor(() -> addresses.addressList.size() == 2);
        click(row(list, 1));
        shadowOf(confirm).receiveResult(pick, shadowOf(addresses).getResultCode(), shadowOf(addresses).getResultIntent());
        // Beijing freight is 15, so the total becomes 590 + 15 = 605.
        waitFor(() -> "¥15.00".equals(confirm.freightView.getText().toString()));
        assertEquals("李四", confirm.consigneeText.getText().toString());
        assertEquals("¥605.00", confirm.priceText.getText().toString());

        // The delivery popup's first row is chosen and confirmed before the remark is typed.
        click(confirm.deliveryText);
        click(row(inPopup(R.id.recycler_view), 0));
        tapInPopup(R.id.tv_sure);
        confirm.remarkEdit.setText("请周末送");
        later(5000);
        click(footer(confirm.findViewById(R.id.listView)).findViewById(R.id.goto_pay));
        // The pay-way popup showing means the order was placed; the backend is then checked
        // without paying.
        inPopup(R.id.paywayRlAliPay);
        OrderListPageModelNewVersion orders = call(api().getOrderListNewVersion("1", 1, 6));
        assertEquals(1, orders.records.size());
        assertEquals(605.0, orders.records.get(0).getActualPrice(), 0.001);
        assertEquals(15.0, orders.records.get(0).freight, 0.001);
        assertEquals("请周末送", orders.records.get(0).fRemark);
        assertEquals("北京市北京市东城区人民路1号", orders.records.get(0).fAddress);
    }

    @Test
    public void payWithAlipayUnpaidUntilAlipayAnswersPaid() throws Exception {
        // With Alipay installed but no PayTask answer set, confirming payment ends in the 取消支付
        // toast, and the order stays in list "1".
        installAlipay();
        saveAddress("张三", "福建省", "福州市", "鼓楼区", "1");
        SureOrderActivity confirm = buyNow();
        waitFor(() -> "快递配送".equals(confirm.deliveryText.getText().toString()));
        later(5000);
        click(footer(confirm.findViewById(R.id.listView)).findViewById(R.id.goto_pay));
        tapInPopup(R.id.tv_sure);
        waitFor(() -> "取消支付".equals(toast()));
        List<OrderListModelNewVersion> unpaid = call(api().getOrderListNewVersion("1", 1, 6)).records;
        assertEquals(1, unpaid.size());

        // the order stays unpaid; the person pays it from its detail (as the order list opens it)
        OrderDetailActivity.actionStart(confirm, unpaid.get(0).getFOrderID(), "1");
        OrderDetailActivity order = awaitNext();
        waitFor(() -> order.orderDetail != null);
        // The answer is set only around the pay steps and cleared in finally, so later payments in
        // other tests do not get it.
        PayTask.answerForTests("9000");
        try {
            click(order.btnFirst);
            tapInPopup(R.id.tv_sure);
            PaySucceedActivity paid = awaitNext();
            // 598.00 is the 590 of goods plus 8 Fujian freight.
            assertEquals("实付 ¥598.00", paid.mPriceView.getText().toString());
            waitFor(() -> paid.goodsList.size() == 6);
        } finally {
            PayTask.answerForTests(null);
        }
        // After paying, the order moves from list "1" to list "2".
        assertEquals(0, call(api().getOrderListNewVersion("1", 1, 6)).records.size());
        assertEquals(1, call(api().getOrderListNewVersion("2", 1, 6)).records.size());
    }

    @Test
    public void cartFreightFollowsTheDefaultAddressAndCheckoutNeedsASelection() throws Exception {
        // The only address is in Beijing and is the default.
        saveAddress("李四", "北京市", "北京市", "东城区", "1");
        putInCart("M1001", "M1001-white", 2);
        MainActivity main = open(MainActivity.class);
        CartFragmentNewVersion cart = cartTab(main);
        // the estimate goes to the default address in Beijing: 15 for 10 pieces, no free shipping
        waitFor(() -> "邮费：15.00".equals(cart.cartFreight.getText().toString()));
        // Select-all was on, so this tap clears the selection; checkout then shows toast_cart_js
        // and starts no screen.
        click(cart.cbCartAll);
        click(main.findViewById(R.id.btn_cart_pay));
        assertEquals(main.getString(R.string.toast_cart_js), toast());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void removingTheLastSizeOfAColourDropsItAndTheLastColourTheEntry() throws Exception {
        // Khaki and black, one piece per size of four sizes, make 8 pieces.
        Orders.sellBySingleSizes("M1005");
        putInCart("M1005", "M1005-khaki", 1);
        putInCart("M1005", "M1005-black", 1);
        MainActivity main = open(MainActivity.class);
        CartFragmentNewVersion cart = cartTab(main);
        waitFor(() -> "8件".equals(cart.tvCartNum.getText().toString()));
        click(row(brandColours(cart, "森林熊"), 0));
        // Minus on each size of colour 1 empties it; once the change is confirmed that colour
        // leaves the line, and khaki's 4 remain.
        for (int size = 0; size < 4; size++) tapSize(1, size, R.id.iv_jian);
        tapInPopup(R.id.tv_submit_change);
        tapText("确定");
        waitFor(() -> "4件".equals(cart.tvCartNum.getText().toString()));
        assertEquals(1, call(api().getCartListNewVersion()).get(0).getCarts().size());

        click(row(brandColours(cart, "森林熊"), 0));
        // Emptying the last colour asks to delete the whole cart entry; confirming leaves both the
        // cart tab and the backend cart empty.
        for (int size = 0; size < 4; size++) tapSize(0, size, R.id.iv_jian);
        tapInPopup(R.id.tv_submit_change);
        assertTrue(popupShows("是否要删除这个购物项？"));
        tapText("确定");
        waitFor(() -> cart.carts.isEmpty());
        assertTrue(call(api().getCartListNewVersion()).isEmpty());
    }

    /**
     * Opens the goods detail for goodsId and returns once its goods model has loaded, so the
     * buttons act on loaded data.
     */
    private static GoodsDetailActivity detail(String goodsId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailActivity.class);
        intent.putExtra(GoodsDetailActivity.EXTRA_GOODS_ID, goodsId);
        GoodsDetailActivity screen = open(GoodsDetailActivity.class, intent);
        waitFor(() -> screen.goodsModel != null);
        return screen;
    }

    /** Buy now: two runs of the white T-shirt (10 pieces at 59) from the goods detail. */
    private static SureOrderActivity buyNow() {
        GoodsDetailActivity screen = detail("M1001");
        click(screen.findViewById(R.id.btn_xiadan));
        click(row(inPopup(R.id.recycler_view), 0).findViewById(R.id.iv_add));
        click(row(inPopup(R.id.recycler_view), 0).findViewById(R.id.iv_add));
        tapInPopup(R.id.tv_buy);
        return awaitNext();
    }

    /** Puts {@code perSize} pieces of every size of one colour into the cart, as the popup does. */
    private static void putInCart(String matId, String colorId, int perSize) {
        // The goods' own size list supplies the measure ids, so every size gets the same count;
        // the model is sent as JSON, like the popup's request.
        GoodsModel goods = call(api().getMatByIDNewVersion(matId));
        List<AddCartModelNewVersion.MeasureCountDetailBean> sizes = new ArrayList<>();
        for (GoodsMeasuresModel m : goods.getMeasures()) {
            AddCartModelNewVersion.MeasureCountDetailBean size = new AddCartModelNewVersion.MeasureCountDetailBean();
            size.setfMeasureDetailID(m.getFMeasureDetailID());
            size.setfNum(perSize);
            sizes.add(size);
        }
        AddCartModelNewVersion.DetailsBean colour = new AddCartModelNewVersion.DetailsBean();
        colour.setFMatColorID(colorId);
        colour.setDetailBeans(sizes);
        AddCartModelNewVersion model = new AddCartModelNewVersion();
        model.setFMatID(matId);
        model.setDetails(Collections.singletonList(colour));
        call(api().addCartNewVersion(json(new Gson().toJson(model))));
    }

    /** Saves a receive address as the address form does. */
    private static String saveAddress(String name, String province, String city, String district, String isDefault) {
        // isDefault is "1" or "0"; the phone and street are fixed, and the new address's id is
        // returned.
        return call(api().addReceiveAddress("", name, "13912345678", province, "", city, "", district, "",
                "人民路1号", isDefault)).getFReceiveAddressID();
    }

    /**
     * Switches to the cart tab, waits for the fragment and its adapter, then calls settle so the
     * cart list is loaded before tests read it.
     */
    private static CartFragmentNewVersion cartTab(MainActivity main) {
        click(main.findViewById(R.id.tab_reserve_label));
        CartFragmentNewVersion cart = waitForFragment(main.getSupportFragmentManager(), CartFragmentNewVersion.class);
        waitFor(() -> cart.adapter != null);
        settle();
        return cart;
    }

    /** The colour list of the cart's brand {@code brand}. */
    private static RecyclerView brandColours(CartFragmentNewVersion cart, String brand) {
        // Rows of the cart list follow cart.carts, so the matching index is the brand's row; an
        // unknown brand fails the test.
        for (int i = 0; i < cart.carts.size(); i++) {
            if (brand.equals(cart.carts.get(i).getFBrandName())) return row(cart.mRecyclerView, i).findViewById(R.id.recycler_view);
        }
        throw new AssertionError("no brand " + brand);
    }

    /** Taps plus or minus of one size of one colour in the single-size popup. */
    private static void tapSize(int colour, int size, int button) {
        RecyclerView sizes = row(inPopup(R.id.recycler_view), colour).findViewById(R.id.rv_color_sizes);
        click(row(sizes, size).findViewById(button));
    }

    /**
     * Returns each size's count in list order, for comparing with an expected list.
     */
    private static List<Integer> sizeCounts(CartModelNewVersion.CartsBean line) {
        List<Integer> counts = new ArrayList<>();
        for (CartModelNewVersion.CartsBean.FMeasureListBean size : line.getFMeasureList()) counts.add(size.getFNum());
        return counts;
    }
}
