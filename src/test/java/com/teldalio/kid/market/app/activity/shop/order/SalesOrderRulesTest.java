package com.teldalio.kid.market.app.activity.shop.order;

import static com.teldalio.kid.market.app.Screens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;

import com.teldalio.kid.market.app.MarketTestRunner;
import com.teldalio.kid.market.app.TestSession;
import com.teldalio.kid.market.app.entity.KDOrderModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.Charset;
import java.util.ArrayList;

import app.print.SalesOrderPrinter;
import app.print.ThermalPrinter;

/** The rules sales orders rest on: the discount's range and the receipt's order rows. */
@RunWith(MarketTestRunner.class)
public class SalesOrderRulesTest {

    @Test
    public void discountOutsideZeroToNinePointNineIsRefused() throws Exception {
        TestSession.freshBackend();
        TestSession.registerAndLogin("13700004202", "secret42");
        ShopOrderActivity list = SalesOrderJobsTest.customerList();
        Dialog discount = SalesOrderJobsTest.askDiscount(list, "10");
        assertEquals("折扣只能输入0-9.9", toast());
        assertNull(shadowOf(list).getNextStartedActivity());
        assertTrue(discount.isShowing());
        // a lone decimal point, which the number keyboard lets through, is refused the same way
        discount = SalesOrderJobsTest.askDiscount(list, ".");
        assertEquals("折扣只能输入0-9.9", toast());
        assertNull(shadowOf(list).getNextStartedActivity());
        assertTrue(discount.isShowing());
    }

    @Test
    public void eachOrderedColourIsOneRowOfCodeColourSizeQuantityPriceAndAmount() {
        KDOrderModel order = new KDOrderModel();
        order.fKOrderCode = "KD202401010001";
        order.fCreateTime = "2024-01-01 10:00:00";
        order.fPayAmount = 295;
        KDOrderModel.OrderDetailsBean line = new KDOrderModel.OrderDetailsBean();
        line.fMatCode = "LL1001";
        line.fMeasureName = "110";
        line.fPrice = 59;
        line.colors = new ArrayList<>();
        for (Object[] c : new Object[][]{{"白色", 5}, {"天蓝", 0}}) {
            KDOrderModel.OrderDetailsBean.ColorsBean color = new KDOrderModel.OrderDetailsBean.ColorsBean();
            color.fColorName = (String) c[0];
            color.fNum = (Integer) c[1];
            line.colors.add(color);
        }
        order.orderDetails = new ArrayList<>();
        order.orderDetails.add(line);
        SalesOrderPrinter printer = new SalesOrderPrinter(RuntimeEnvironment.getApplication(), "00:11:22:33:44:55",
                order, "李四", ThermalPrinter.PAPER_WIDTH_80, 0);
        StringBuilder receipt = new StringBuilder();
        for (byte[] chunk : printer.getPrintData(ThermalPrinter.PAPER_WIDTH_80)) receipt.append(new String(chunk, Charset.forName("GBK")));
        // 48 columns: 10 code, 6 colour, 4 size, 4 quantity, 9 price, 10 amount, a space between
        assertTrue(receipt.toString(), receipt.toString().contains("\u001ba\u0000LL1001     白色   110     5   ￥59.00   ￥295.00\n"));
        assertFalse(receipt.toString().contains("天蓝"));
        assertTrue(receipt.toString().contains("客户：李四 单号：KD202401010001"));
    }
}
