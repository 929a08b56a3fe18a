/*
 * Loads the app under Robolectric and checks that a string resource and a layout resolve. It also
 * checks that the order-number prefix is chosen by a code's first two letters.
 */
package com.teldalio.kid.market.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.util.OrderNumberUtils;

/** The build's manifest and resource apk load under Robolectric, and the app's code runs. */
@RunWith(RobolectricTestRunner.class)
public class BuildTest {

    @Test
    public void resourcesOfTheAppResolve() {
        Application app = RuntimeEnvironment.getApplication();
        // The host resource must equal this loopback address exactly, trailing slash included.
        assertEquals("http://127.0.0.1:18090/", app.getString(R.string.host));
        // Inflating with no parent only needs the layout and its view classes to load.
        View view = LayoutInflater.from(app).inflate(R.layout.activity_parse_deeplink, null);
        assertNotNull(view);
    }

    @Test
    public void orderNumberPrefixFollowsTheCodeType() {
        // FD, FT and TH codes each get a prefix of their own; any other code, such as PD, gets the
        // plain order prefix.
        assertEquals("分销订单号：", OrderNumberUtils.getOrderIdPrefix("FD2024"));
        assertEquals("分销退货单号：", OrderNumberUtils.getOrderIdPrefix("FT2024"));
        assertEquals("退货单号：", OrderNumberUtils.getOrderIdPrefix("TH2024"));
        assertEquals("订单号：", OrderNumberUtils.getOrderIdPrefix("PD2024"));
        // An empty code gets no prefix at all, only null.
        assertNull(OrderNumberUtils.getOrderIdPrefix(""));
    }
}
