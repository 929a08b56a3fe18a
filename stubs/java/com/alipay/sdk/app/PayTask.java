/* Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app; the served SDK is not used): billing
 * goes through Alipay's app and server, which cannot be had here, so payV2 answers as when the
 * user cancels (resultStatus "6001"). Only a test's own call to answerForTests may make it give
 * another status, e.g. "9000" (paid); then, as Alipay's server does, the trade notice goes to the
 * notify_url of the order string (when it names one) before payV2 returns. */
package com.alipay.sdk.app;

import android.app.Activity;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static final String USER_CANCELLED = "6001";

    private static volatile String testResultStatus;

    /**
     * The activity is ignored, while Alipay's PayTask uses it to open the payment screen.
     */
    public PayTask(Activity activity) {
    }

    /** For tests only: the resultStatus payV2 gives from now on; null restores "6001". */
    public static void answerForTests(String resultStatus) {
        testResultStatus = resultStatus;
    }

    /** Blocks like the SDK (call it off the main thread) and returns resultStatus, result, memo. */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        // No payment screen opens and Alipay is never reached, unlike the SDK, which hands the
        // order to the Alipay app or its web cashier and waits for the user.
        String status = testResultStatus;
        if ("9000".equals(status)) {
            notifySeller(orderInfo);
        }
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", status == null ? USER_CANCELLED : status);
        result.put("result", "");
        result.put("memo", status == null ? "用户取消" : "");
        return result;
    }

    /** Posts out_trade_no, total_amount, sign and trade_status TRADE_SUCCESS to notify_url. */
    private static void notifySeller(String orderInfo) {
        Map<String, String> order = new HashMap<>();
        for (String pair : orderInfo.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                order.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        String notifyUrl = order.get("notify_url");
        if (notifyUrl == null) {
            return;
        }
        StringBuilder notice = new StringBuilder("trade_status=TRADE_SUCCESS");
        for (String key : new String[]{"out_trade_no", "total_amount", "sign"}) {
            notice.append('&').append(key).append('=')
                    .append(URLEncoder.encode(String.valueOf(order.get(key)), StandardCharsets.UTF_8));
        }
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(notifyUrl).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(notice.toString().getBytes(StandardCharsets.UTF_8));
            }
            connection.getResponseCode();
            connection.disconnect();
        } catch (IOException e) {
            // A failed notice makes payV2 throw, whereas the SDK's payV2 reports problems only
            // through resultStatus.
            throw new IllegalStateException("trade notice not delivered to " + notifyUrl, e);
        }
    }
}
