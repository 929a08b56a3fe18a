/* Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app; the served SDK is not used): billing
 * goes through Alipay's app and server, which cannot be had here, so payV2 answers as when the
 * user cancels (resultStatus "6001"). Only a test's own call to answerForTests may make it give
 * another status, e.g. "9000" (paid). */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static final String USER_CANCELLED = "6001";

    private static volatile String testResultStatus;

    public PayTask(Activity activity) {
    }

    /** For tests only: the resultStatus payV2 gives from now on; null restores "6001". */
    public static void answerForTests(String resultStatus) {
        testResultStatus = resultStatus;
    }

    /** Blocks like the SDK (call it off the main thread) and returns resultStatus, result, memo. */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        String status = testResultStatus;
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", status == null ? USER_CANCELLED : status);
        result.put("result", "");
        result.put("memo", status == null ? "用户取消" : "");
        return result;
    }
}
