/*
 * Drives an agent's sales-order screens end to end against a test backend, tapping views and
 * waiting on asynchronous loads rather than calling screen logic directly. The static helpers
 * build shared starting states: addCustomer and customerWithOrder go through the API, while
 * customerList and askDiscount go through the screens. Each test chains screens by reading the
 * intent the previous screen started and opening it explicitly, because Robolectric records
 * started activities and services instead of running them. The static
 * BluetoothInfo.connectedAddress is the state that decides whether printing opens the device list
 * or starts BtService, so every test begins with it cleared.
 */
package com.teldalio.kid.market.app.activity.shop.order;

import static com.teldalio.kid.market.app.Screens.all;
import static com.teldalio.kid.market.app.Screens.fragment;
import static com.teldalio.kid.market.app.Screens.layOut;
import static com.teldalio.kid.market.app.Screens.next;
import static com.teldalio.kid.market.app.Screens.open;
import static com.teldalio.kid.market.app.Screens.pickDistrict;
import static com.teldalio.kid.market.app.Screens.picture;
import static com.teldalio.kid.market.app.Screens.row;
import static com.teldalio.kid.market.app.Screens.started;
import static com.teldalio.kid.market.app.Screens.text;
import static com.teldalio.kid.market.app.Screens.toast;
import static com.teldalio.kid.market.app.TestSession.alipayPays;
import static com.teldalio.kid.market.app.TestSession.api;
import static com.teldalio.kid.market.app.TestSession.json;
import static com.teldalio.kid.market.app.TestSession.upload;
import static com.teldalio.kid.market.app.TestSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.teldalio.kid.market.app.MarketTestRunner;
import com.teldalio.kid.market.app.R;
import com.teldalio.kid.market.app.TestSession;
import com.teldalio.kid.market.app.activity.order.OrderDetailActivity;
import com.teldalio.kid.market.app.activity.print.BtService;
import com.teldalio.kid.market.app.activity.print.SearchBluetoothActivity;
import com.teldalio.kid.market.app.entity.AddOrderModel;
import com.teldalio.kid.market.app.entity.BillingModel;
import com.teldalio.kid.market.app.entity.KDOrderModel;
import com.teldalio.kid.market.app.entity.KDOrderQueModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.util.Collections;
import java.util.List;

import app.print.BluetoothInfo;
import app.remote.MarketApi;
import app.util.MoneyFormat;
import app.util.UserManager;
import backend.Orders;

/** An agent's customers and their sales orders, made and printed. */
@RunWith(MarketTestRunner.class)
public class SalesOrderJobsTest {

    /**
     * Runs before every test, so each one starts from freshBackend with a newly registered login.
     * It also clears the static connectedAddress, which would otherwise carry a chosen printer
     * from one test into the next. The first print tap in two tests relies on it being null to
     * open the device list.
     */
    @Before
    public void login() throws Exception {
        TestSession.freshBackend();
        TestSession.registerAndLogin("13700004201", "secret42");
        BluetoothInfo.connectedAddress = null;
    }

    /** Adds the customer 李四 as the add screen sends it; the customer as the list shows it. */
    static BillingModel addCustomer() throws Exception {
        // Saves the customer through the same call the add screen makes, then reads back the first
        // record of page 1 with a page size of 6. In the first test a customer already exists, and
        // that test's row-0 assertion expects this newest customer to come first.
        api().saveOrUpdate(null, "李四", "13912345678", "北京市北京市东城区", "长安街1号", "").execute();
        return api().billingList(1, 6, "").execute().body().result.records.get(0);
    }

    /** The customer list, with the customer 李四 added. */
    static ShopOrderActivity customerList() throws Exception {
        addCustomer();
        ShopOrderActivity list = open(ShopOrderActivity.class);
        // The list loads asynchronously after opening, so the helper returns only once the single
        // customer's row is backed by data.
        waitFor(() -> list.billingItems.size() == 1);
        return list;
    }

    /** The discount popup the first customer's row opens, {@code discount} typed in and confirmed. */
    static Dialog askDiscount(ShopOrderActivity list, String discount) {
        // Tapping a customer row opens the discount popup, and ShadowDialog.getLatestDialog picks
        // it up.
        row(list.findViewById(R.id.listView), 0).performClick();
        Dialog popup = ShadowDialog.getLatestDialog();
        ((EditText) popup.findViewById(R.id.et_zhe)).setText(discount);
        // tv_btn2 confirms the popup. The popup is returned so callers can check whether a refused
        // discount leaves it showing.
        popup.findViewById(R.id.tv_btn2).performClick();
        return popup;
    }

    /** A customer added and one order of 5 pieces of LL1001 made for it, as the app's calls do. */
    static BillingModel customerWithOrder() throws Exception {
        BillingModel customer = addCustomer();
        KDOrderQueModel q = new KDOrderQueModel();
        q.fUserBillingID = customer.fUserBillingID;
        // The order is built as a KDOrderQueModel and posted as its Gson JSON, mirroring what the
        // app sends. The status 2 set here matches the "2" that the screen-made order reports in
        // the second test.
        q.fOrderStatus = 2;
        KDOrderQueModel.OrderDetailBean line = new KDOrderQueModel.OrderDetailBean();
        line.fMatID = "M1001";
        line.fMeasureName = "90-130";
        KDOrderQueModel.ColorBean color = new KDOrderQueModel.ColorBean();
        color.fMatColorID = "M1001-white";
        color.fNum = 5;
        line.colors = Collections.singletonList(color);
        q.orderDetails = Collections.singletonList(line);
        KDOrderModel order = api().kdOrderAdd(json(new Gson().toJson(q))).execute().body().result;
        // 5 pieces at 59 each gives 295.0, with no discount applied on this path. The detail
        // screen's "合计 ¥ 295.00" and the printed "￥ 295.00" both depend on this figure.
        assertEquals(295.0, order.fTotalAmount, 0.001);
        return customer;
    }

    /**
     * Covers adding a customer from a pasted line of name, phone and address, correcting the
     * region with the picker, and opening the order list of another customer.
     */
    @Test
    public void addCustomerWithParsedAddressAndPickedRegion_thenSeeTheirOrders() throws Exception {
        ShopOrderActivity list = open(ShopOrderActivity.class);
        list.findViewById(R.id.tv_add_btn).performClick();
        // The add screen is started for a result, so its intent is kept and handed back through
        // receiveResult once the screen finishes.
        Intent addIntent = shadowOf(list).getNextStartedActivityForResult().intent;
        AddCustomerActivity add = open(AddCustomerActivity.class, addIntent);
        ((EditText) add.findViewById(R.id.et_address)).setText("王小明 13800138000 广东省深圳市南山区科技园南路88号");
        // Pressing tv_addr_sure splits the pasted text into name, phone, region and detail
        // address. The phone field is the one waited on before the others are checked.
        add.findViewById(R.id.tv_addr_sure).performClick();
        waitFor(() -> text(add, R.id.addRAdrEtPhone).equals("13800138000"));
        assertEquals("王小明", text(add, R.id.addRAdrEtName));
        assertEquals("广东省深圳市南山区", text(add, R.id.addRAdrTvArea));
        assertEquals("科技园南路88号", text(add, R.id.addRAdrEtDetailAd));

        // the region corrected with the picker: 北京市 / 北京市 / 朝阳区
        add.findViewById(R.id.addRAdrLlArea).performClick();
        // The picker's choice replaces the parsed region, and the saved customer must carry the
        // picked region rather than the parsed one.
        pickDistrict(2);
        waitFor(() -> text(add, R.id.addRAdrTvArea).equals("北京市北京市朝阳区"));

        add.findViewById(R.id.tv_sure).performClick();
        waitFor(add::isFinishing);
        // Robolectric does not deliver results between activities by itself, so the add screen's
        // result code is fed back to the list by hand, with no data, and that triggers the reload.
        shadowOf(list).receiveResult(addIntent, shadowOf(add).getResultCode(), null);
        RecyclerView rows = list.findViewById(R.id.listView);
        waitFor(() -> list.billingItems.size() == 1);
        BillingModel saved = list.billingItems.get(0);
        assertEquals("北京市北京市朝阳区", saved.fRegionName);
        assertEquals("科技园南路88号", saved.fDetailAddr);

        // a customer's orders
        BillingModel other = customerWithOrder();
        // The search button reloads the list so that the customer added through the API appears as
        // a second row.
        list.findViewById(R.id.tv_search).performClick();
        waitFor(() -> list.billingItems.size() == 2);
        // Rows exist only after layout, so layOut has to run before all() can find the row
        // buttons.
        layOut(rows);
        all(rows, R.id.tv_detail).get(0).performClick();
        Intent detailIntent = shadowOf(list).getNextStartedActivity();
        // The detail button passes the whole customer as the serializable extra EXTRA_MODEL. Row 0
        // is expected to be the newer customer, the one with the order.
        assertEquals(other.fUserBillingID, ((BillingModel) detailIntent.getSerializableExtra("EXTRA_MODEL")).fUserBillingID);
        ShopOrderDetailActivity detail = open(ShopOrderDetailActivity.class, detailIntent);
        waitFor(() -> detail.orderList.size() == 1);
        RecyclerView orders = detail.findViewById(R.id.listView);
        layOut(orders);
        // The order row sums one style and 5 pieces to 295.00, matching the amount asserted when
        // the order was made.
        assertEquals("共1款,5件,合计 ¥ 295.00", ((TextView) all(orders, R.id.tv_order_amount).get(0)).getText().toString());
        assertTrue(((TextView) all(orders, R.id.tv_color).get(0)).getText().toString().contains("白色 5"));
    }

    /**
     * Runs a discounted order from the goods screen through delivery choice and the add popup,
     * ending with printing once a printer address is set.
     */
    @Test
    public void salesOrderWithDiscountGoodsDeliveryAndPrintedWhenMade() throws Exception {
        ShopOrderActivity list = customerList();
        // A discount of 8 is accepted, so the goods screen opens next.
        askDiscount(list, "8");

        ShopGoodsActivity goods = next(ShopGoodsActivity.class);
        ShopGoodsFragment fragment = (ShopGoodsFragment) goods.getSupportFragmentManager().findFragmentById(R.id.fl_shop_goods_container);
        waitFor(() -> !fragment.goodsList.isEmpty());
        layOut(fragment.mRecyclerView);
        // one white LL1001 in each of its 5 sizes, at 8 tenths of 59
        all(fragment.mRecyclerView, R.id.iv_add).get(0).performClick();
        // Each piece is 59 × 0.8 = 47.20, so the five pieces come to 5 × 47.20 = 236.00.
        assertEquals("¥236.00", text(goods, R.id.tv_total_price));
        assertEquals("共5件", text(goods, R.id.tv_total_num));
        goods.findViewById(R.id.tv_submit_kd).performClick();

        SureKDOrderActivity confirm = next(SureKDOrderActivity.class);
        RecyclerView lines = confirm.findViewById(R.id.listView);
        waitFor(() -> {
            layOut(lines);
            return !all(lines, R.id.tv_num).isEmpty();
        });
        List<View> prices = all(lines, R.id.tv_price);
        assertEquals("x5", ((TextView) all(lines, R.id.tv_num).get(0)).getText().toString());
        // The unit price shown is already discounted (59 × 0.8 = 47.20), and the line amount is 5
        // × 47.20 = 236.00.
        assertEquals("¥47.20", ((TextView) prices.get(0)).getText().toString());
        assertEquals("¥236.00", ((TextView) prices.get(1)).getText().toString());
        // the delivery list loads with the screen; until it has come, a tap only says there is none
        Dialog before = ShadowDialog.getLatestDialog();
        // The tap is repeated until a new dialog appears, because taps made before the delivery
        // list arrives only show a message and open no choice.
        waitFor(() -> {
            confirm.findViewById(R.id.fDelivery).performClick();
            return ShadowDialog.getLatestDialog() != before;
        });
        Dialog delivery = ShadowDialog.getLatestDialog();
        // The delivery options fill in asynchronously inside the dialog, so the first check box is
        // looked up only once it exists.
        waitFor(() -> !all(delivery.getWindow().getDecorView(), R.id.iv_check_box).isEmpty());
        all(delivery.getWindow().getDecorView(), R.id.iv_check_box).get(0).performClick();
        delivery.findViewById(R.id.tv_sure).performClick();
        assertEquals("快递配送", text(confirm, R.id.fDelivery));

        confirm.findViewById(R.id.goto_pay).performClick();
        Dialog add = ShadowDialog.getLatestDialog();
        ((RadioButton) add.findViewById(R.id.rb_yfk)).setChecked(true);
        ((CompoundButton) add.findViewById(R.id.switch_lydy)).setChecked(true);
        // printing asked for, no printer chosen yet: the device list opens, nothing is sent
        add.findViewById(R.id.tv_btn2).performClick();
        // Printing is switched on but connectedAddress is still null, so the first confirm only
        // starts the device list and makes no order.
        assertEquals(SearchBluetoothActivity.class.getName(), started());
        BluetoothInfo.connectedAddress = "00:11:22:33:44:55";
        // With an address now set, the same confirm makes the order, and the toast marks the call
        // as completed.
        add.findViewById(R.id.tv_btn2).performClick();
        waitFor(() -> "开单成功".equals(toast()));

        // The order list is paged with string arguments, page "1" of size "6", for the customer
        // the list shows.
        List<KDOrderModel> orders = api().getKDOrderList(list.billingItems.get(0).fUserBillingID, "1", "6", "")
                .execute().body().result.records;
        assertEquals(1, orders.size());
        KDOrderModel made = orders.get(0);
        assertEquals(236.0, made.fTotalAmount, 0.001);
        assertEquals(5, made.fMatNum);
        assertEquals("2", made.fOrderStatus);
        // The confirm screen hands printing to BtService. Only the start intent is checked here,
        // so the service never runs in this test.
        Intent print = shadowOf(confirm).getNextStartedService();
        assertEquals(BtService.ACTION_PRINT_KD, print.getAction());
        assertEquals(made.fKOrderCode, ((KDOrderModel) print.getSerializableExtra(BtService.EXTRA_MODEL)).fKOrderCode);
        assertEquals("李四", print.getStringExtra(BtService.EXTRA_CUSTOMER_NAME));
    }

    /**
     * Checks that a colour reduced to zero drops out of the count while the other colour's pieces
     * stay in both totals.
     */
    @Test
    public void aColourTakenBackToNoneLeavesTheOtherColoursInTheTotal() throws Exception {
        askDiscount(customerList(), "8");
        ShopGoodsActivity goods = next(ShopGoodsActivity.class);
        ShopGoodsFragment fragment = (ShopGoodsFragment) goods.getSupportFragmentManager().findFragmentById(R.id.fl_shop_goods_container);
        waitFor(() -> !fragment.goodsList.isEmpty());
        // white and sky blue LL1001, then white taken back to none: the sky blue run still counts
        layOut(fragment.mRecyclerView);
        all(fragment.mRecyclerView, R.id.iv_add).get(0).performClick();
        // Each tap rebinds the rows, so layout is repeated before every lookup so that all() sees
        // current views.
        layOut(fragment.mRecyclerView);
        all(fragment.mRecyclerView, R.id.iv_add).get(1).performClick();
        assertEquals("共10件", text(goods, R.id.tv_total_num));
        layOut(fragment.mRecyclerView);
        all(fragment.mRecyclerView, R.id.iv_jian).get(0).performClick();
        assertEquals("共5件", text(goods, R.id.tv_total_num));
        // After white is removed, only the five sky-blue pieces remain, at 47.20 each, so the
        // price stays at 236.00.
        assertEquals("¥236.00", text(goods, R.id.tv_total_price));
    }

    /**
     * Prints an existing order through a bonded printer chosen on the device list, then reads the
     * bytes that BtService wrote.
     */
    @Test
    public void printOrderOnPrinterChosenFromPairedDevices() throws Exception {
        BillingModel customer = customerWithOrder();
        // The Bluetooth scan and connect permissions are granted so the device list can read the
        // bonded devices.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice printer = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55");
        shadowOf(printer).setName("58mm Printer");
        shadowOf(printer).setBondState(BluetoothDevice.BOND_BONDED);
        // The shadow adapter offers exactly one bonded printer, at the address the socket is later
        // opened for.
        shadowOf(adapter).setBondedDevices(Collections.singleton(printer));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopOrderDetailActivity.class).putExtra("EXTRA_MODEL", customer);
        ShopOrderDetailActivity detail = open(ShopOrderDetailActivity.class, intent);
        RecyclerView orders = detail.findViewById(R.id.listView);
        waitFor(() -> detail.orderList.size() == 1);
        layOut(orders);
        // no printer chosen: the print button opens the device list
        all(orders, R.id.btn_left).get(0).performClick();
        Intent search = shadowOf(detail).getNextStartedActivity();
        assertEquals(SearchBluetoothActivity.class.getName(), search.getComponent().getClassName());
        SearchBluetoothActivity devices = open(SearchBluetoothActivity.class, search);
        RecyclerView found = devices.findViewById(R.id.rv_bluetooth_devices);
        assertEquals("58mm Printer", text(row(found, 0), R.id.tv_device_name));
        // Choosing the printer finishes the device list, and the second tap on the print button
        // then starts BtService.
        row(found, 0).performClick();
        assertTrue(devices.isFinishing());

        all(orders, R.id.btn_left).get(0).performClick();
        // The service is built from the started intent and run with startCommand(0, 1). The test
        // then waits until pendingJobs reaches zero.
        BtService service = Robolectric.buildService(BtService.class, shadowOf(detail).getNextStartedService())
                .create().startCommand(0, 1).get();
        waitFor(() -> service.pendingJobs == 0);
        assertEquals("打印完成", toast());
        // what the printer received over its serial port
        BluetoothSocket socket = adapter.getRemoteDevice("00:11:22:33:44:55").createRfcommSocketToServiceRecord(BtService.SPP_UUID);
        InputStream sink = shadowOf(socket).getOutputStreamSink();
        byte[] bytes = new byte[sink.available()];
        sink.read(bytes);
        // The receipt is decoded as GBK before its Chinese text is compared.
        String receipt = new String(bytes, "GBK");
        assertTrue(receipt.startsWith("\u001b@"));
        assertTrue(receipt.contains("销售单"));
        assertTrue(receipt, receipt.contains("客户：李四 单号：" + detail.orderList.get(0).fKOrderCode));
        assertTrue(receipt.contains("￥ 295.00"));
    }

    @Test
    public void subAgentsOrdersAndAfterSales() throws Exception {
        // a sub-agent registers with the agent's referral code, buys, receives and asks for a return
        MarketApi api = api();
        // The agent's token is saved so the session can switch to the sub-agent for the purchase
        // and switch back before opening the screens.
        String agentToken = UserManager.getToken();
        UserManager.setToken(TestSession.register("13700004211", "secret42", UserManager.getAccountModel().getReferralCode()).getToken());
        // The sub-agent buys 2 pieces of the white M1001 in size 90 for delivery to 赵六.
        AddOrderModel bought = api.orderAddNewVersion(json("{\"orderType\":2,\"fRecipient\":\"赵六\",\"fMobile\":\"13911112222\","
                + "\"fAddress\":\"北京市北京市东城区长安街1号\",\"fDeliveryID\":\"1\",\"goodsList\":[{\"fMatID\":\"M1001\",\"details\":"
                + "[{\"fMatColorID\":\"M1001-white\",\"detailBeans\":[{\"fMeasureDetailID\":\"M1001-90\",\"fNum\":2}]}]}]}")).execute().body().result;
        // The order's actual price passes through MoneyFormat.doubleProcess before it is submitted
        // for Alipay, and alipayPays completes the payment.
        alipayPays(api.submitPayAli(bought.fOrderID, bought.fOrderCode, MoneyFormat.doubleProcess(bought.actualPrice)).execute().body().result);
        // Shipping is done directly on the backend, ahead of the sub-agent's confirmation of
        // receipt.
        Orders.shipOrder(bought.fOrderID, "shunfeng", "SF4500001");
        api.confirmOrder(bought.fOrderID, null, 1).execute();
        // The uploaded picture's reference is placed in pics for the after-sales request, which
        // returns 1 of the 2 pieces.
        String pic = upload(picture("a.jpg"));
        api.applyAfterSellService(json("{\"orderId\":\"" + bought.fOrderID + "\",\"reason\":\"尺码不合适\",\"pics\":[\"" + pic
                + "\"],\"proList\":[{\"matId\":\"M1001\",\"colorID\":\"M1001-white\",\"measureList\":[{\"fMeasureTypeValue\":\"90\",\"fNum\":1}]}]}"))
                .execute();
        // The agent's token is restored so the screens below load the sub-agent's data as the
        // agent sees it.
        UserManager.setToken(agentToken);

        CheckSubordinateAgentOrderActivity screen = open(CheckSubordinateAgentOrderActivity.class);
        RecyclerView orders = fragment(screen.getSupportFragmentManager(), CheckSubOrdinateAgentOrderFragment.class).recyclerView;
        waitFor(() -> ((BaseQuickAdapter<?, ?>) orders.getAdapter()).getData().size() == 1);
        assertEquals("赵六", text(row(orders, 0), R.id.tv_order_status));
        row(orders, 0).performClick();
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(bought.fOrderID, detail.getStringExtra("key_order_id"));
        // The detail intent is marked as not the owner's order. The assertion defaults to true, so
        // the extra must actually be present and false.
        assertFalse(detail.getBooleanExtra(OrderDetailActivity.EXTRA_IS_OWNER, true));

        ((ViewPager) screen.findViewById(R.id.viewpager)).setCurrentItem(1);
        RecyclerView afterSales = fragment(screen.getSupportFragmentManager(), SubAfterSellSerivceOrderFragment.class).recyclerView;
        waitFor(() -> ((BaseQuickAdapter<?, ?>) afterSales.getAdapter()).getData().size() == 1);
        layOut(afterSales);
        // The after-sales total covers only the 1 piece being returned, 1 × 59.00, not the 2 that
        // were bought.
        assertTrue(((TextView) all(afterSales, R.id.tv_order_amount).get(0)).getText().toString().contains("1件商品，合计 ¥59.00"));
    }
}
