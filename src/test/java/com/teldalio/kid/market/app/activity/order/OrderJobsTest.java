/*
 * Drives the order, shipment-tracking, after-sale and receive-address screens under Robolectric,
 * each test starting on a reset backend with a logged-in buyer. Orders are placed with
 * Buyer.placeOrder and moved through payment, shipping, confirmation and refund by the Orders
 * backend helpers or direct API calls. The test then taps tabs and rows and checks on-screen text
 * against API results fetched with call(api()...). The helpers select tab fragments, build a
 * received order and an after-sale request, and fill the address form. That form's result is
 * handed back to the address list by hand.
 */
package com.teldalio.kid.market.app.activity.order;

import static com.teldalio.kid.market.app.Screens.awaitNext;
import static com.teldalio.kid.market.app.Screens.click;
import static com.teldalio.kid.market.app.Screens.inPopup;
import static com.teldalio.kid.market.app.Screens.installAlipay;
import static com.teldalio.kid.market.app.Screens.layOut;
import static com.teldalio.kid.market.app.Screens.open;
import static com.teldalio.kid.market.app.Screens.pickDistrict;
import static com.teldalio.kid.market.app.Screens.picked;
import static com.teldalio.kid.market.app.Screens.picture;
import static com.teldalio.kid.market.app.Screens.row;
import static com.teldalio.kid.market.app.Screens.started;
import static com.teldalio.kid.market.app.Screens.tap;
import static com.teldalio.kid.market.app.Screens.tapInPopup;
import static com.teldalio.kid.market.app.Screens.text;
import static com.teldalio.kid.market.app.Screens.toast;
import static com.teldalio.kid.market.app.TestSession.api;
import static com.teldalio.kid.market.app.TestSession.call;
import static com.teldalio.kid.market.app.TestSession.json;
import static com.teldalio.kid.market.app.TestSession.settle;
import static com.teldalio.kid.market.app.TestSession.upload;
import static com.teldalio.kid.market.app.TestSession.waitFor;
import static com.teldalio.kid.market.app.activity.order.Buyer.footer;
import static com.teldalio.kid.market.app.activity.order.Buyer.placeOrder;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.teldalio.kid.market.app.MarketTestRunner;
import com.teldalio.kid.market.app.R;
import com.teldalio.kid.market.app.Screens;
import com.teldalio.kid.market.app.TestSession;
import com.teldalio.kid.market.app.activity.goods.PaySucceedActivity;
import com.teldalio.kid.market.app.activity.mine.receiveAddress.AddReceiveAddressActivity;
import com.teldalio.kid.market.app.activity.mine.receiveAddress.ReceiveAddressActivity;
import com.teldalio.kid.market.app.api.ApiResult;
import com.teldalio.kid.market.app.entity.AfterSellServiceOrderModel;
import com.teldalio.kid.market.app.entity.ApplySellServiceModel;
import com.teldalio.kid.market.app.entity.OrderListModelNewVersion;
import com.teldalio.kid.market.app.entity.ReceiveAddressModel;
import com.teldalio.kid.market.app.entity.RequstAfterSellServiceInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.util.UserManager;
import backend.BackendServer;
import backend.Orders;

/** My orders, logistics, after-sale, after-sale list and detail, receive addresses. */
@RunWith(MarketTestRunner.class)
public class OrderJobsTest {

    @Before
    public void setUp() throws Exception {
        TestSession.freshBackend();
        TestSession.registerAndLogin("13700000212", "secret212");
    }

    @Test
    public void myOrdersDetailDeleteConfirmReceiptAndPay() throws Exception {
        // The pay path below needs the Alipay client present.
        installAlipay();
        // The order named cancelled is placed unpaid too and only cancelled later in the test.
        String unpaid = placeOrder("M1002", 1, "M1002-bluestripe");
        String cancelled = placeOrder("M1001", 1, "M1001-white");
        String shipped = placeOrder("M1003", 1, "M1003-grey");
        Orders.orderPaid(shipped);
        Orders.shipOrder(shipped, "shunfeng", "SF2101");

        // The viewId extra selects the mine tab's entry; tab 2 lists orders waiting to be
        // received.
        OrderActivity orders = myOrders(R.id.wait_for_take_over);
        OrderFragment toReceive = tab(orders, 2);
        waitFor(() -> ids(toReceive.orders).equals(Arrays.asList(shipped)));
        click(row(toReceive.mRecyclerView, 0).findViewById(R.id.btn_comfirm_receive));
        tapInPopup(R.id.tv_btn2);
        waitFor(() -> toReceive.orders.isEmpty());
        // After confirming receipt the order leaves tab 2 and is listed under state "4".
        assertEquals(Arrays.asList(shipped), ids(call(api().getOrderListNewVersion("4", 1, 6)).records));

        OrderFragment toPay = tab(orders, 0);
        // Newer orders come first, so the later-placed order is row 0 and the unpaid one row 1.
        waitFor(() -> ids(toPay.orders).equals(Arrays.asList(cancelled, unpaid)));
        assertEquals("共1个品牌，5件商品，合计 ¥353.00",
                text(row(toPay.mRecyclerView, 1), R.id.tv_order_amount));
        click(row(toPay.mRecyclerView, 1));
        OrderDetailActivity detail = awaitNext();
        waitFor(() -> detail.orderDetail != null);
        assertEquals("¥353.00", detail.tvTotalPrice.getText().toString());
        // Goods price 445 is 5 pieces at 89, the list price the next test's comment gives for this
        // offer.
        assertEquals("¥445.00", detail.tvGoodsPrice.getText().toString());

        // Cancelling row 0 leaves only the unpaid order on the to-pay tab.
        click(row(toPay.mRecyclerView, 0).findViewById(R.id.cancel_order));
        tapInPopup(R.id.tv_btn2);
        waitFor(() -> ids(toPay.orders).equals(Arrays.asList(unpaid)));

        // The canned success answer is cleared in finally so a failed assertion cannot leave it
        // set for other tests.
        PayTask.answerForTests("9000");
        try {
            click(row(toPay.mRecyclerView, 0).findViewById(R.id.wait_pay));
            tapInPopup(R.id.tv_btn2);
            tapInPopup(R.id.tv_sure);
            PaySucceedActivity paid = awaitNext();
            assertEquals("实付 ¥353.00", paid.mPriceView.getText().toString());
        } finally {
            PayTask.answerForTests(null);
        }
        // Of three orders one was cancelled, so the unfiltered list holds 2, and the paid one is
        // now listed under state "2".
        assertEquals(Arrays.asList(unpaid), ids(call(api().getOrderListNewVersion("2", 1, 6)).records));
        assertEquals(2, call(api().getOrderListNewVersion("", 1, 6)).records.size());
    }

    @Test
    public void eachStateTabListsItsOrdersWithTheDiscountAndUndeliveredViews() throws Exception {
        String unpaid = placeOrder("M1002", 1, "M1002-bluestripe");
        String paid = placeOrder("M1003", 1, "M1003-grey");
        Orders.orderPaid(paid);
        // Two colours where only the white one ships, leaving the order partly shipped.
        String partlyShipped = placeOrder("M1001", 1, "M1001-white", "M1001-sky");
        Orders.orderPaid(partlyShipped);
        Orders.shipOrder(partlyShipped, "zhongtong", "ZT2102", "M1001-white");
        String received = placeOrder("M1006", 1, "M1006-navy");
        Orders.orderPaid(received);
        String shipment = Orders.shipOrder(received, "yuantong", "YT2103");
        // Confirming the single shipment with flag 0 moves the order to the received state.
        call(api().confirmOrder(received, shipment, 0));

        OrderActivity orders = myOrders(R.id.rl_my_order);
        List<String> expected = Arrays.asList(unpaid, paid, partlyShipped, received);
        // Tabs 0 to 3 each list exactly the one order placed for their state; list and one are
        // fresh locals so the lambda can capture them.
        for (int i = 0; i < 4; i++) {
            OrderFragment list = tab(orders, i);
            List<String> one = Arrays.asList(expected.get(i));
            waitFor(() -> ids(list.orders).equals(one));
        }

        // the unpaid special offer shows its discount: 5 pieces at 89 sold at 69
        click(row(tab(orders, 0).mRecyclerView, 0).findViewById(R.id.btn_status));
        OrderStatusDetailDataActivity discount = awaitNext();
        waitFor(() -> discount.orderDetail != null);
        // The footer shows the discount: 5 × (89 − 69) = 100.
        assertEquals("￥ 100.00", footerTotal(discount));

        // the partly shipped order shows what is still to ship: 5 sky blue at 59
        TextView state = row(tab(orders, 2).mRecyclerView, 0).findViewById(R.id.tv_order_status);
        assertEquals("部分待发", state.getText().toString());
        click(state);
        OrderStatusDetailDataActivity undelivered = awaitNext();
        waitFor(() -> undelivered.orderDetail != null);
        // 5 sky-blue pieces at 59 still to ship: 5 × 59 = 295.
        assertEquals("￥ 295.00", footerTotal(undelivered));
    }

    @Test
    public void trackOneOrSeveralShipmentsAndConfirmEach() throws Exception {
        String two = placeOrder("M1001", 1, "M1001-white", "M1001-sky");
        Orders.orderPaid(two);
        // Each colour ships separately, giving this order two shipments.
        Orders.shipOrder(two, "shunfeng", "SF2201", "M1001-white");
        Orders.shipOrder(two, "zhongtong", "ZT2202", "M1001-sky");
        String one = placeOrder("M1003", 1, "M1003-grey");
        Orders.orderPaid(one);
        Orders.shipOrder(one, "shunfeng", "SF2203");
        OrderActivity orders = myOrders(R.id.wait_for_take_over);
        OrderFragment list = tab(orders, 2);
        // The single-shipment order was placed later, so it is row 0.
        waitFor(() -> ids(list.orders).equals(Arrays.asList(one, two)));

        // one shipment: its tracking, the company found by the waybill number
        click(row(list.mRecyclerView, 0).findViewById(R.id.btn_open_express_progress_or_list));
        ExpressShowActivity tracking = awaitNext();
        waitFor(() -> tracking.expressList.size() == 1);
        assertEquals("快递公司：顺丰速运", tracking.tvKdgs.getText().toString());
        assertEquals("揽收", tracking.expressList.get(0).getStatus());
        // a waybill number no company knows: nothing to track, and the screen stays
        ExpressShowActivity unknown = open(ExpressShowActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                ExpressShowActivity.class).putExtra("key_order_id", one).putExtra(ExpressShowActivity.EXTRA_EXPRESS_CODE, "XX9999"));
        settle();
        assertTrue(unknown.expressList.isEmpty());
        assertFalse(unknown.isFinishing());

        // several shipments: the list, each tracked, its contents, each received
        click(row(list.mRecyclerView, 1).findViewById(R.id.btn_open_express_progress_or_list));
        OrderExpressListAcvivity shipments = awaitNext();
        // The order with two shipments opens the shipment list instead of tracking.
        waitFor(() -> shipments.adapter.getData().size() == 2);
        click(row(shipments.rvExpressHistory, 1).findViewById(R.id.btn_check_express_progress));
        ExpressShowActivity second = awaitNext();
        waitFor(() -> second.expressList.size() == 1);
        assertEquals("快递公司：中通快递", second.tvKdgs.getText().toString());
        assertEquals("共5件", second.tvNum.getText().toString());
        click(row(shipments.rvExpressHistory, 0));
        DeliveredOrderDetailActivity contents = awaitNext();
        waitFor(() -> contents.deliveryInfo != null);
        // Row 1 of the delivery details carries the 295 total of the 5 pieces at 59.
        assertEquals("￥ 295.00", text(row(contents.rvDiliverListInfo, 1)
                , R.id.order_special_status_total_money));

        click(row(shipments.rvExpressHistory, 0).findViewById(R.id.btn_comfirm_receive));
        tapInPopup(R.id.tv_btn2);
        // Confirming one shipment sets its devleryStatus to 1 while the order stays in state "3".
        waitFor(() -> call(api().getOrderSendDeliverydList(two)).get(0).getDevleryStatus() == 1);
        assertEquals(Arrays.asList(one, two), ids(call(api().getOrderListNewVersion("3", 1, 6)).records));
        click(row(shipments.rvExpressHistory, 1).findViewById(R.id.btn_comfirm_receive));
        tapInPopup(R.id.tv_btn2);
        // Confirming the second shipment moves the order into state "4".
        waitFor(() -> call(api().getOrderListNewVersion("4", 1, 6)).records.size() == 1);
    }

    @Test
    public void applyForAfterSaleWithPhotosAndSendTheReturnWaybill() throws Exception {
        String order = receivedOrder("M1001", 2, "M1001-white");
        OrderActivity orders = myOrders(R.id.has_take_over);
        AfterSellServiceActivity apply = afterSale(orders, "LL1001");
        // Two pieces of size row 0 are returned: 2 × 59 gives the 118 refund shown.
        returnPieces(apply, 0, 2);
        View footer = footer(apply.rvAsProductList);
        assertEquals("2 件", text(footer, R.id.tv_return_product_num));
        assertEquals("￥ 118.00", text(footer, R.id.tv_total_refund_price));
        ((EditText) footer.findViewById(R.id.et_after_sell_server_reason)).setText("尺码偏小");
        RecyclerView pics = footer.findViewById(R.id.rv_product_detail_pic_list);
        click(row(pics, 0));
        assertEquals("com.luck.picture.lib.PictureSelectorActivity", started());
        // Feeds one picture to the picker's static listener as if chosen.
        PictureSelectionConfig.listener.onResult(Collections.singletonList(picked("tag.jpg")));
        // two more reach the limit of three: the add slot goes
        click(row(pics, 1));
        PictureSelectionConfig.listener.onResult(Arrays.asList(picked("sole.jpg"), picked("seam.jpg")));
        // Forces a layout so the rows added by the second pick are bound before they are
        // inspected.
        layOut(pics);
        List<Integer> shown = new ArrayList<>(); // the delete buttons of the rows bound to a picture or slot
        for (int i = 0; i < pics.getChildCount(); i++) {
            View child = pics.getChildAt(i);
            if (pics.getChildAdapterPosition(child) != RecyclerView.NO_POSITION) shown.add(child.findViewById(R.id.delete).getVisibility());
        }
        // Exactly three bound rows, each with its delete button visible, means the three pictures
        // fill the list and no add slot remains.
        assertEquals(Arrays.asList(View.VISIBLE, View.VISIBLE, View.VISIBLE), shown);
        click(footer.findViewById(R.id.tv_submit_refund_apply));

        SendExpressCodeActivity waybill = awaitNext();
        assertEquals("福建省福州市鼓楼区五四路88号童装城售后部", waybill.tvReturnAddress.getText().toString());
        waybill.etInputExpressCode.setText("SF2301");
        click(waybill.tvComfirmSellServiceExpressInfo);
        // Waits for the next start without consuming it, so started() can read it afterwards.
        waitFor(() -> shadowOf(waybill).peekNextStartedActivity() != null);
        assertEquals(OrderActivity.class.getName(), started());
        AfterSellServiceOrderModel sent = call(api().getAfterSellServerOrderListByType("", 1, 10)).records.get(0);
        assertEquals("SF2301", sent.getDeliverydCode());
        // Sending the waybill sets the after-sale status to 2 and the order's status to 5.
        assertEquals(2, sent.getFBackOrderStatus());
        assertEquals(5, call(api().detailOrderNewVersion(order)).getOrderStatus());
    }

    @Test
    public void anAfterSaleLeftWhileItsPicturesUploadIsNotSent() throws Exception {
        receivedOrder("M1001", 2, "M1001-white");
        AfterSellServiceActivity apply = afterSale(myOrders(R.id.has_take_over), "LL1001");
        returnPieces(apply, 0, 2);
        click(row(footer(apply.rvAsProductList).findViewById(R.id.rv_product_detail_pic_list), 0));
        PictureSelectionConfig.listener.onResult(Collections.singletonList(picked("tag.jpg")));
        synchronized (BackendServer.start()) { // the stand-in takes the picture once the screen is left
            click(footer(apply.rvAsProductList).findViewById(R.id.tv_submit_refund_apply));
            Screens.closeAll();
        }
        settle();
        // The after-sale is never created when its screen is left before the picture upload
        // answers.
        assertTrue(call(api().getAfterSellServerOrderListByType("", 1, 10)).records.isEmpty());
    }

    @Test
    public void anOrderTheAfterSaleCannotReadIsSaid() {
        // With an unusable token the order cannot be read, and the screen reports the system-error
        // string.
        UserManager.setToken("expired");
        open(AfterSellServiceActivity.class, new Intent(RuntimeEnvironment.getApplication(), AfterSellServiceActivity.class)
                .putExtra(AfterSellServiceActivity.ORDER_ID, "O1"));
        settle();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.toast_system_error), toast());
    }

    @Test
    public void afterSaleCountAboveTheBoughtCountIsRefused() throws Exception {
        String order = receivedOrder("M1001", 1, "M1001-white");
        AfterSellServiceActivity apply = afterSale(myOrders(R.id.has_take_over), "LL1001");
        returnPieces(apply, 0, 2);
        // Only 1 piece was bought, so the popup refuses the second and the count stays at 0.
        assertEquals("订单中该尺码下的数量仅为1件", toast());
        assertEquals("0 件", text(footer(apply.rvAsProductList), R.id.tv_return_product_num));

        // the stand-in refuses it too, counting what earlier requests claimed
        assertTrue(applyFor(order, 1).success);
        ApiResult<ApplySellServiceModel> again = applyFor(order, 1);
        // The first API request claimed the single piece, so a second claim of 1 exceeds it: 1 + 1
        // > 1.
        assertFalse(again.success);
        assertTrue(again.message, again.message.startsWith("售后数量超过购买数量"));
    }

    @Test
    public void afterSaleListAndDetailUntilRefunded() throws Exception {
        String order = receivedOrder("M1001", 2, "M1001-white");
        assertTrue(applyFor(order, 2).success);
        AfterSellServiceListActivity list = open(AfterSellServiceListActivity.class);
        AfterSellServiceOrderListFragment all = afterSaleTab(list, 0);
        waitFor(() -> all.adapter.getData().size() == 1);
        View applied = row(all.rvAfterSellServiceOrderList, 0);
        assertEquals("待处理", text(applied, R.id.tv_order_status));
        // Two pieces at 59 give the 118 total.
        assertEquals("共1个品牌，2件商品，合计 ¥118.00", text(applied, R.id.tv_order_amount));

        // the return waybill, sent from the list
        click(applied.findViewById(R.id.btn_pay_order));
        SendExpressCodeActivity waybill = awaitNext();
        waybill.etInputExpressCode.setText("YT2401");
        click(waybill.tvComfirmSellServiceExpressInfo);
        waitFor(waybill::isFinishing);

        click(row(all.rvAfterSellServiceOrderList, 0));
        AfterSellServiceDetailInfoActivity detail = awaitNext();
        // tvReturnNum is bound only when the detail loads, and the one picture comes from
        // applyFor.
        waitFor(() -> detail.tvReturnNum != null && detail.picAdapter.getData().size() == 1);
        assertEquals("2 件", detail.tvReturnNum.getText().toString());
        assertEquals("￥ 118.00", detail.tvRefundPrice.getText().toString());

        // The request in state "2" has its waybill sent; refunding it moves it to the finished
        // tab.
        Orders.refundAfterSale(call(api().getAfterSellServerOrderListByType("2", 1, 10)).records.get(0).getAfterServiceId());
        AfterSellServiceOrderListFragment finished = afterSaleTab(list, 3);
        waitFor(() -> finished.adapter.getData().size() == 1);
        assertEquals("已完成", text(row(finished.rvAfterSellServiceOrderList, 0), R.id.tv_order_status));
        // Nothing is left in state "1" once the refund completes.
        assertEquals(0, call(api().getAfterSellServerOrderListByType("1", 1, 10)).records.size());

        // the refund shows on the order, with its breakdown
        OrderDetailActivity.actionStart(list, order, "4");
        OrderDetailActivity orderDetail = awaitNext();
        waitFor(() -> orderDetail.orderDetail != null);
        assertEquals("¥118.00", orderDetail.reFundPrice.getText().toString());
        click(orderDetail.reFundPrice);
        OrderStatusDetailDataActivity refund = awaitNext();
        waitFor(() -> refund.orderDetail != null);
        // The refund breakdown's footer matches the 118 refunded.
        assertEquals("￥ 118.00", footerTotal(refund));
    }

    @Test
    public void receiveAddressesAddEditDeleteAndTheDefaultMoving() throws Exception {
        ReceiveAddressActivity addresses = open(ReceiveAddressActivity.class);
        // The add button exists only once the list screen has laid out.
        waitFor(() -> addresses.findViewById(R.id.tv_btn) != null);
        click(addresses.findViewById(R.id.tv_btn));
        fillAddress(addresses, "王五", 0, false);
        // The first address becomes default even though its switch was left off.
        waitFor(() -> addresses.addressList.size() == 1 && addresses.addressList.get(0).getFIsDefault() == 1);
        assertEquals("北京市北京市东城区解放路2号", addressText(addresses, 0));

        RecyclerView list = addresses.findViewById(R.id.listView);
        // The add action sits in the row after the single address.
        click(row(list, 1).findViewById(R.id.receiveAddressTvAdd));
        fillAddress(addresses, "赵六", 1, true);
        waitFor(() -> addresses.addressList.size() == 2);
        // Saving a new address as default moves the flag to it: [0, 1].
        assertEquals(Arrays.asList(0, 1), defaults(addresses));

        click(row(list, 0).findViewById(R.id.receiveAddressTvSetNormal));
        // Setting row 0 as default moves the flag back: [1, 0].
        waitFor(() -> defaults(addresses).equals(Arrays.asList(1, 0)));

        click(row(list, 1).findViewById(R.id.receiveAddressLlEdit));
        fillAddress(addresses, "赵小六", 2, false);
        waitFor(() -> "赵小六".equals(addresses.addressList.get(1).getFReceiverName()));
        assertEquals("北京市北京市朝阳区解放路2号", addressText(addresses, 1));
        // saved again with the region picker opened and closed unpicked: the region stays whole
        String district = addresses.addressList.get(1).getFDistrictCode();
        click(row(list, 1).findViewById(R.id.receiveAddressLlEdit));
        fillAddress(addresses, "赵小七", -1, false);
        waitFor(() -> "赵小七".equals(addresses.addressList.get(1).getFReceiverName()));
        assertEquals(district, addresses.addressList.get(1).getFDistrictCode());

        click(row(list, 0).findViewById(R.id.receiveAddressLlDelete));
        waitFor(() -> addresses.addressList.size() == 1);
        assertEquals(Arrays.asList(1), defaults(addresses));
        // Deleting the default row passes the flag to the remaining address, which the API also
        // reports as default.
        assertEquals("赵小七", call(api().findDefaultAddress()).getFReceiverName());
    }

    /** My orders as the mine tab's entry {@code entryId} opens them. */
    private static OrderActivity myOrders(int entryId) {
        // viewId names the entry that opened the screen, which selects the starting tab.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderActivity.class);
        intent.putExtra("viewId", entryId);
        return open(OrderActivity.class, intent);
    }

    /** The order list of tab {@code index}, after tapping the tab. */
    private static OrderFragment tab(OrderActivity orders, int index) {
        // Taps the tab, then takes the page from the pager adapter; waiting for its adapter and
        // settling lets the first load finish.
        click(((SmartTabLayout) orders.findViewById(R.id.viewpagertab)).getTabAt(index));
        ViewPager pager = orders.findViewById(R.id.viewpager);
        OrderFragment list = (OrderFragment) ((FragmentPagerItemAdapter) pager.getAdapter()).getPage(index);
        waitFor(() -> list.adapter != null);
        settle();
        return list;
    }

    /**
     * Order ids in list order, for comparing lists by identity and position.
     */
    private static List<String> ids(List<OrderListModelNewVersion> orders) {
        List<String> ids = new ArrayList<>();
        for (OrderListModelNewVersion o : orders) ids.add(o.getFOrderID());
        return ids;
    }

    /**
     * The detail list's last row is the footer that holds the total.
     */
    private static String footerTotal(OrderStatusDetailDataActivity screen) {
        return text(row(screen.rvDetailList, screen.detailAdapter.getItemCount() - 1)
                , R.id.order_special_status_total_money);
    }

    /** An order of {@code perSize} pieces of every size of the colour, paid, shipped and received. */
    private static String receivedOrder(String matId, int perSize, String colorId) {
        String order = placeOrder(matId, perSize, colorId);
        Orders.orderPaid(order);
        // Confirms receipt of the shipment id that shipOrder returns, with flag 1, leaving the
        // order on the received tab.
        call(api().confirmOrder(order, Orders.shipOrder(order, "shunfeng", "SF" + order), 1));
        return order;
    }

    /** The after-sale screen of the received order on the received tab, with its goods found by code. */
    private static AfterSellServiceActivity afterSale(OrderActivity orders, String matCode) {
        // Tab 3 lists received orders; the order built by receivedOrder is its only row.
        OrderFragment received = tab(orders, 3);
        waitFor(() -> received.orders.size() == 1);
        click(row(received.mRecyclerView, 0).findViewById(R.id.btn_after_sell_service));
        AfterSellServiceActivity apply = awaitNext();
        // Sets the search key again on every poll until the list holds more than one item, so the
        // search has run and found the goods.
        waitFor(() -> {
            apply.etSearchKey.setText(matCode);
            return apply.rvAsProductList.getAdapter().getItemCount() > 1;
        });
        return apply;
    }

    /** Sets how many pieces of size {@code size} of the first goods go back, in the number popup. */
    private static void returnPieces(AfterSellServiceActivity apply, int size, int pieces) {
        // Row 0 of the goods list holds a nested list whose first row has the size list.
        RecyclerView goods = row(apply.rvAsProductList, 0).findViewById(R.id.recycler_view);
        click(row(row(goods, 0).<RecyclerView>findViewById(R.id.recycler_view_size), size));
        // Each iv_add tap raises the count by one; the popup's second button confirms it.
        for (int i = 0; i < pieces; i++) click(inPopup(R.id.iv_add));
        tapInPopup(R.id.tv_btn2);
    }

    /** Applies (as the after-sale screen sends it) for pieces of size 90 of the white T-shirt. */
    private static ApiResult<ApplySellServiceModel> applyFor(String order, int pieces) throws Exception {
        // Uploads a picture first so the request carries a backend URL, as the screen sends it.
        String pic = upload(picture("back.jpg"));
        RequstAfterSellServiceInfo.ProListBean.MeasureListBean size = new RequstAfterSellServiceInfo.ProListBean.MeasureListBean();
        size.setFMeasureTypeID("h90");
        size.setFMeasureTypeValue("90");
        size.setFNum(pieces);
        RequstAfterSellServiceInfo.ProListBean goods = new RequstAfterSellServiceInfo.ProListBean();
        goods.setMatId("M1001");
        goods.setColorID("M1001-white");
        goods.setMeasureList(Collections.singletonList(size));
        RequstAfterSellServiceInfo request = new RequstAfterSellServiceInfo();
        request.setOrderId(order);
        request.setPics(Collections.singletonList(pic));
        request.setProList(Collections.singletonList(goods));
        // Serialised with Gson into the JSON body the API takes.
        return api().applyAfterSellService(json(new Gson().toJson(request))).execute().body();
    }

    private static AfterSellServiceOrderListFragment afterSaleTab(AfterSellServiceListActivity list, int index) {
        click(((SmartTabLayout) list.findViewById(R.id.viewpagertab)).getTabAt(index));
        ViewPager pager = list.findViewById(R.id.viewpager);
        // Unlike tab, only settles before reading the page, without waiting for its adapter.
        settle();
        return (AfterSellServiceOrderListFragment) ((FragmentPagerItemAdapter) pager.getAdapter()).getPage(index);
    }

    /**
     * Fills the address form the list opened: receiver, phone, district {@code district} of Beijing
     * picked in the region picker (at -1 the picker is opened and closed unpicked), street, default
     * switch; saves and hands the result back.
     */
    private static void fillAddress(ReceiveAddressActivity addresses, String name, int district, boolean asDefault) {
        // Consumes the intent the list started so the form opens with it and its result can be
        // matched back to it.
        Intent started = shadowOf(addresses).getNextStartedActivity();
        AddReceiveAddressActivity form = open(AddReceiveAddressActivity.class, started);
        form.etName.setText(name);
        form.etPhone.setText("13800001111");
        form.etDetail.setText("解放路2号");
        // performClick toggles the default switch on the form.
        if (asDefault) form.switchDefault.performClick();
        click(form.areaLayout);
        if (district >= 0) {
            pickDistrict(district);
        } else {
            // At -1 the region dialog is dismissed with its negative button, leaving the picked
            // region unchanged.
            waitFor(() -> ShadowAlertDialog.getLatestAlertDialog().isShowing());
            click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE));
        }
        tap(form.findViewById(R.id.tv_sure));
        waitFor(form::isFinishing);
        // The separately opened form does not report back by itself, so its result code is handed
        // to the list with no data.
        shadowOf(addresses).receiveResult(started, shadowOf(form).getResultCode(), null);
    }

    /**
     * Default flags in list order, for checking where the default sits.
     */
    private static List<Integer> defaults(ReceiveAddressActivity addresses) {
        List<Integer> flags = new ArrayList<>();
        for (ReceiveAddressModel a : addresses.addressList) flags.add(a.getFIsDefault());
        return flags;
    }

    private static String addressText(ReceiveAddressActivity addresses, int position) {
        // The row's full address text: province, city, district, then street.
        return text(row(addresses.findViewById(R.id.listView), position), R.id.receiveAddressTvAdress);
    }
}
