/*
 * Pulls the two keys out of the raw result map once, in the constructor. A null map leaves both
 * fields null, so callers comparing resultStatus should put the constant first.
 */
package com.teldalio.kid.market.app.entity;

import java.util.Map;

/**
 * Result of an Alipay payment, read from the map PayTask.payV2 returns. resultStatus "9000" means
 * paid, "8000" still being confirmed, "6001" cancelled by the user.
 */
public class PayResult {

    public String resultStatus;
    public String result;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        this.resultStatus = rawResult.get("resultStatus");
        this.result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
