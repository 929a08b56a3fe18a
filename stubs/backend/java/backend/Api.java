/*
 * Stand-in for the app's server: the reply shapes the app parses, ApiResult (code 200, success,
 * message, result) and PageData (records, total, size, current, pages).
 */
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Api {

    /** Codes of the app's RespCode for refused calls. */
    public static final int FAILURE = 1001;
    public static final int ACCOUNT_NOT_EXISTS = 40001;
    public static final int PASSWORD_WRONG = 40002;
    public static final int CAPTCHA_WRONG = 40004;

    private Api() {
    }

    /** Thrown by a handler to refuse a call; becomes an ApiResult with success false. */
    public static final class Fail extends RuntimeException {
        public final int code;

        public Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    public static Map<String, Object> ok(Object result) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("code", 200);
        r.put("success", true);
        r.put("message", "操作成功");
        r.put("result", result);
        return r;
    }

    static Map<String, Object> fail(Fail f) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("code", f.code);
        r.put("success", false);
        r.put("message", f.getMessage());
        return r;
    }

    /**
     * One page of {@code all} in the PageData shape; {@code current} counts from 1 and is
     * raised to 1, a size below 1 becomes 10.
     */
    public static Map<String, Object> page(List<?> all, int current, int size) {
        if (current < 1) current = 1;
        if (size < 1) size = 10;
        int total = all.size();
        int from = Math.min((current - 1) * size, total);
        int to = Math.min(from + size, total);
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("records", new ArrayList<>(all.subList(from, to)));
        p.put("total", total);
        p.put("size", size);
        p.put("current", current);
        p.put("pages", (total + size - 1) / size);
        p.put("searchCount", true);
        return p;
    }
}
