package com.teldalio.kid.market.app.activity.shop.order;

import static com.teldalio.kid.market.app.TestSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alipay.sdk.app.PayTask;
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
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.print.BluetoothInfo;
import app.remote.ApiClient;
import app.remote.MarketApi;
import app.util.ClickUtils;
import app.util.MoneyFormat;
import app.util.UserManager;
import backend.BackendServer;
import backend.Orders;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/** J42-J45: an agent's customers and their sales orders, made and printed. */
@RunWith(MarketTestRunner.class)
public class SalesOrderJobsTest {

    @Before
    public void login() throws Exception {
        TestSession.freshBackend();
        TestSession.registerAndLogin("13700004201", "secret42");
        ClickUtils.lastClickTime = 0;
        BluetoothInfo.connectedAddress = null;
    }

    /** The views with this id inside a screen, in layout order. */
    static List<View> all(View root, int id) {
        List<View> found = new ArrayList<>();
        if (root.getId() == id) found.add(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) found.addAll(all(((ViewGroup) root).getChildAt(i), id));
        }
        return found;
    }

    /** Lays a list out tall enough for all its rows. */
    static void layOut(View list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
    }

    /** The text of the latest toast (utilcode's toasts carry it in their view). */
    static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null || ShadowToast.getTextOfLatestToast() != null) return ShadowToast.getTextOfLatestToast();
        List<View> texts = all(toast.getView(), android.R.id.message);
        return texts.isEmpty() ? null : ((TextView) texts.get(0)).getText().toString();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static <T> T fragment(FragmentActivity screen, Class<T> type) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        throw new AssertionError("no " + type.getSimpleName());
    }

    static RequestBody json(String body) {
        return RequestBody.create(MediaType.parse("application/json"), body);
    }

    /** A customer added and one order of 5 pieces of LL1001 made for it, as the app's calls do. */
    static BillingModel customerWithOrder() throws Exception {
        MarketApi api = ApiClient.get().appNetService();
        api.saveOrUpdate(null, "李四", "13912345678", "北京市北京市东城区", "长安街1号", "").execute();
        BillingModel customer = api.billingList(1, 6, "").execute().body().result.records.get(0);
        KDOrderQueModel q = new KDOrderQueModel();
        q.fUserBillingID = customer.fUserBillingID;
        q.fOrderStatus = 2;
        KDOrderQueModel.OrderDetailBean line = new KDOrderQueModel.OrderDetailBean();
        line.fMatID = "M1001";
        line.fMeasureName = "90-130";
        KDOrderQueModel.ColorBean color = new KDOrderQueModel.ColorBean();
        color.fMatColorID = "M1001-white";
        color.fNum = 5;
        line.colors = Collections.singletonList(color);
        q.orderDetails = Collections.singletonList(line);
        KDOrderModel order = api.kdOrderAdd(json(new Gson().toJson(q))).execute().body().result;
        assertEquals(295.0, order.fTotalAmount, 0.001);
        return customer;
    }

    @Test
    public void j42_addCustomerWithParsedAddressAndPickedRegion_thenSeeTheirOrders() throws Exception {
        ShopOrderActivity list = Robolectric.buildActivity(ShopOrderActivity.class).setup().get();
        list.findViewById(R.id.tv_add_btn).performClick();
        Intent addIntent = shadowOf(list).getNextStartedActivityForResult().intent;
        AddCustomerActivity add = Robolectric.buildActivity(AddCustomerActivity.class, addIntent).setup().get();
        ((EditText) add.findViewById(R.id.et_address)).setText("王小明 13800138000 广东省深圳市南山区科技园南路88号");
        add.findViewById(R.id.tv_addr_sure).performClick();
        waitFor(() -> text(add, R.id.addRAdrEtPhone).equals("13800138000"));
        assertEquals("王小明", text(add, R.id.addRAdrEtName));
        assertEquals("广东省深圳市南山区", text(add, R.id.addRAdrTvArea));
        assertEquals("科技园南路88号", text(add, R.id.addRAdrEtDetailAd));

        // the region corrected with the picker: 北京市 / 北京市 / 朝阳区
        add.findViewById(R.id.addRAdrLlArea).performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        List<NumberPicker> wheels = new ArrayList<>();
        for (View v : all(picker.getWindow().getDecorView(), View.NO_ID)) if (v instanceof NumberPicker) wheels.add((NumberPicker) v);
        wheels.get(2).setValue(2);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> text(add, R.id.addRAdrTvArea).equals("北京市北京市朝阳区"));

        add.findViewById(R.id.tv_sure).performClick();
        waitFor(add::isFinishing);
        shadowOf(list).receiveResult(addIntent, shadowOf(add).getResultCode(), null);
        RecyclerView rows = list.findViewById(R.id.listView);
        waitFor(() -> list.billingItems.size() == 1);
        BillingModel saved = list.billingItems.get(0);
        assertEquals("北京市北京市朝阳区", saved.fRegionName);
        assertEquals("科技园南路88号", saved.fDetailAddr);

        // a customer's orders
        BillingModel other = customerWithOrder();
        list.findViewById(R.id.tv_search).performClick();
        waitFor(() -> list.billingItems.size() == 2);
        layOut(rows);
        all(rows, R.id.tv_detail).get(0).performClick();
        Intent detailIntent = shadowOf(list).getNextStartedActivity();
        assertEquals(other.fUserBillingID, ((BillingModel) detailIntent.getSerializableExtra("EXTRA_MODEL")).fUserBillingID);
        ShopOrderDetailActivity detail = Robolectric.buildActivity(ShopOrderDetailActivity.class, detailIntent).setup().get();
        waitFor(() -> detail.orderList.size() == 1);
        RecyclerView orders = detail.findViewById(R.id.listView);
        layOut(orders);
        assertEquals("共1款,5件,合计 ¥ 295.00", ((TextView) all(orders, R.id.tv_order_amount).get(0)).getText().toString());
        assertTrue(((TextView) all(orders, R.id.tv_color).get(0)).getText().toString().contains("白色 5"));
    }

    @Test
    public void j43_salesOrderWithDiscountGoodsDeliveryAndPrintedWhenMade() throws Exception {
        ApiClient.get().appNetService().saveOrUpdate(null, "李四", "13912345678", "北京市北京市东城区", "长安街1号", "").execute();
        ShopOrderActivity list = Robolectric.buildActivity(ShopOrderActivity.class).setup().get();
        waitFor(() -> list.billingItems.size() == 1);
        RecyclerView rows = list.findViewById(R.id.listView);
        layOut(rows);
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        Dialog discount = ShadowDialog.getLatestDialog();
        ((EditText) discount.findViewById(R.id.et_zhe)).setText("8");
        discount.findViewById(R.id.tv_btn2).performClick();

        ShopGoodsActivity goods = Robolectric.buildActivity(ShopGoodsActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        ShopGoodsFragment fragment = (ShopGoodsFragment) goods.getSupportFragmentManager().findFragmentById(R.id.fl_shop_goods_container);
        waitFor(() -> !fragment.goodsList.isEmpty());
        layOut(fragment.mRecyclerView);
        // one white LL1001 in each of its 5 sizes, at 8 tenths of 59
        all(fragment.mRecyclerView, R.id.iv_add).get(0).performClick();
        assertEquals("¥236.00", text(goods, R.id.tv_total_price));
        assertEquals("共5件", text(goods, R.id.tv_total_num));
        goods.findViewById(R.id.tv_submit_kd).performClick();

        SureKDOrderActivity confirm = Robolectric.buildActivity(SureKDOrderActivity.class, shadowOf(goods).getNextStartedActivity()).setup().get();
        RecyclerView lines = confirm.findViewById(R.id.listView);
        waitFor(() -> {
            layOut(lines);
            return !all(lines, R.id.tv_num).isEmpty();
        });
        List<View> prices = all(lines, R.id.tv_price);
        assertEquals("x5", ((TextView) all(lines, R.id.tv_num).get(0)).getText().toString());
        assertEquals("¥47.20", ((TextView) prices.get(0)).getText().toString());
        assertEquals("¥236.00", ((TextView) prices.get(1)).getText().toString());
        confirm.findViewById(R.id.fDelivery).performClick();
        Dialog delivery = ShadowDialog.getLatestDialog();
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
        assertEquals(SearchBluetoothActivity.class.getName(), shadowOf(confirm).getNextStartedActivity().getComponent().getClassName());
        BluetoothInfo.connectedAddress = "00:11:22:33:44:55";
        add.findViewById(R.id.tv_btn2).performClick();
        waitFor(() -> "开单成功".equals(toast()));

        List<KDOrderModel> orders = ApiClient.get().appNetService().getKDOrderList(list.billingItems.get(0).fUserBillingID, "1", "6", "")
                .execute().body().result.records;
        assertEquals(1, orders.size());
        KDOrderModel made = orders.get(0);
        assertEquals(236.0, made.fTotalAmount, 0.001);
        assertEquals(5, made.fMatNum);
        assertEquals("2", made.fOrderStatus);
        Intent print = shadowOf(confirm).getNextStartedService();
        assertEquals(BtService.ACTION_PRINT_KD, print.getAction());
        assertEquals(made.fKOrderCode, ((KDOrderModel) print.getSerializableExtra(BtService.EXTRA_MODEL)).fKOrderCode);
        assertEquals("李四", print.getStringExtra(BtService.EXTRA_CUSTOMER_NAME));
    }

    @Test
    public void j44_printOrderOnPrinterChosenFromPairedDevices() throws Exception {
        BillingModel customer = customerWithOrder();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice printer = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55");
        shadowOf(printer).setName("58mm Printer");
        shadowOf(printer).setBondState(BluetoothDevice.BOND_BONDED);
        shadowOf(adapter).setBondedDevices(Collections.singleton(printer));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopOrderDetailActivity.class).putExtra("EXTRA_MODEL", customer);
        ShopOrderDetailActivity detail = Robolectric.buildActivity(ShopOrderDetailActivity.class, intent).setup().get();
        RecyclerView orders = detail.findViewById(R.id.listView);
        waitFor(() -> detail.orderList.size() == 1);
        layOut(orders);
        // no printer chosen: the print button opens the device list
        all(orders, R.id.btn_left).get(0).performClick();
        Intent search = shadowOf(detail).getNextStartedActivity();
        assertEquals(SearchBluetoothActivity.class.getName(), search.getComponent().getClassName());
        SearchBluetoothActivity devices = Robolectric.buildActivity(SearchBluetoothActivity.class, search).setup().get();
        RecyclerView found = devices.findViewById(R.id.rv_bluetooth_devices);
        layOut(found);
        assertEquals("58mm Printer", ((TextView) all(found, R.id.tv_device_name).get(0)).getText().toString());
        found.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(devices.isFinishing());

        all(orders, R.id.btn_left).get(0).performClick();
        BtService service = Robolectric.buildService(BtService.class, shadowOf(detail).getNextStartedService())
                .create().startCommand(0, 1).get();
        waitFor(() -> service.pendingJobs == 0);
        assertEquals("打印完成", toast());
        // what the printer received over its serial port
        BluetoothSocket socket = adapter.getRemoteDevice("00:11:22:33:44:55").createRfcommSocketToServiceRecord(BtService.SPP_UUID);
        InputStream sink = shadowOf(socket).getOutputStreamSink();
        byte[] bytes = new byte[sink.available()];
        sink.read(bytes);
        String receipt = new String(bytes, "GBK");
        assertTrue(receipt.startsWith("\u001b@"));
        assertTrue(receipt.contains("销售单"));
        assertTrue(receipt.contains("单号：" + detail.orderList.get(0).fKOrderCode));
        assertTrue(receipt.contains("￥ 295.00"));
    }

    @Test
    public void j45_subAgentsOrdersAndAfterSales() throws Exception {
        // a sub-agent registers with the agent's referral code, buys, receives and asks for a return
        MarketApi api = ApiClient.get().appNetService();
        String agentToken = UserManager.getToken();
        String sub = "13700004211";
        api.sendAuthCode(sub, 4).execute();
        UserManager.setToken(api.register(sub, BackendServer.lastSmsCode(sub, "4"),
                UserManager.getAccountModel().getReferralCode(), "secret42", false).execute().body().result.getToken());
        AddOrderModel bought = api.orderAddNewVersion(json("{\"orderType\":2,\"fRecipient\":\"赵六\",\"fMobile\":\"13911112222\","
                + "\"fAddress\":\"北京市北京市东城区长安街1号\",\"fDeliveryID\":\"1\",\"goodsList\":[{\"fMatID\":\"M1001\",\"details\":"
                + "[{\"fMatColorID\":\"M1001-white\",\"detailBeans\":[{\"fMeasureDetailID\":\"M1001-90\",\"fNum\":2}]}]}]}")).execute().body().result;
        String payInfo = api.submitPayAli(bought.fOrderID, bought.fOrderCode, MoneyFormat.doubleProcess(bought.actualPrice)).execute().body().result;
        PayTask.answerForTests("9000");
        new PayTask(null).payV2(payInfo, true);
        PayTask.answerForTests(null);
        Orders.shipOrder(bought.fOrderID, "shunfeng", "SF4500001");
        api.confirmOrder(bought.fOrderID, null, 1).execute();
        MultipartBody.Builder photo = new MultipartBody.Builder();
        photo.addFormDataPart("file", "a.jpg", RequestBody.create(MediaType.parse("image/jpeg"), new byte[]{1, 2, 3}));
        String pic = api.picfile(photo.build()).execute().body().result.absolutePath;
        api.applyAfterSellService(json("{\"orderId\":\"" + bought.fOrderID + "\",\"reason\":\"尺码不合适\",\"pics\":[\"" + pic
                + "\"],\"proList\":[{\"matId\":\"M1001\",\"colorID\":\"M1001-white\",\"measureList\":[{\"fMeasureTypeValue\":\"90\",\"fNum\":1}]}]}"))
                .execute();
        UserManager.setToken(agentToken);

        CheckSubordinateAgentOrderActivity screen = Robolectric.buildActivity(CheckSubordinateAgentOrderActivity.class).setup().get();
        RecyclerView orders = fragment(screen, CheckSubOrdinateAgentOrderFragment.class).recyclerView;
        waitFor(() -> ((BaseQuickAdapter<?, ?>) orders.getAdapter()).getData().size() == 1);
        layOut(orders);
        assertEquals("赵六", ((TextView) all(orders, R.id.tv_order_status).get(0)).getText().toString());
        orders.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(bought.fOrderID, detail.getStringExtra("key_order_id"));
        assertFalse(detail.getBooleanExtra(OrderDetailActivity.EXTRA_IS_OWNER, true));

        ((ViewPager) screen.findViewById(R.id.viewpager)).setCurrentItem(1);
        RecyclerView afterSales = fragment(screen, SubAfterSellSerivceOrderFragment.class).recyclerView;
        waitFor(() -> ((BaseQuickAdapter<?, ?>) afterSales.getAdapter()).getData().size() == 1);
        layOut(afterSales);
        assertTrue(((TextView) all(afterSales, R.id.tv_order_amount).get(0)).getText().toString().contains("1件商品，合计 ¥59.00"));
    }
}
