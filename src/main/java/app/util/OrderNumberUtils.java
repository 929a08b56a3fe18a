/*
 * Maps the leading letters of an order code to a Chinese label that callers put in front of the
 * code.
 */
package app.util;

import android.text.TextUtils;

public class OrderNumberUtils {

    /**
     * 返回订单号前缀文字
     */
    public static String getOrderIdPrefix(String code) {
        // A null or empty code returns null rather than a default label.
        if (TextUtils.isEmpty(code)) {
            return null;
        }

        String prefix = "订单号：";
        // Checks run in this order. "FD" gets the distribution-order label and "FT" the
        // distribution-return label. "PT" or "TH" gets the return label. "PD" or any other start
        // gets the plain order label.
        if (code.startsWith("FD")) {
            prefix = "分销订单号：";
        } else if (code.startsWith("FT")) {
            prefix = "分销退货单号：";
        } else if (code.startsWith("PD") ) {
            prefix = "订单号：";
        } else if (code.startsWith("PT") || code.startsWith("TH")) {
            prefix = "退货单号：";
        } else {
            prefix = "订单号：";
        }
        return prefix;

    }

}
