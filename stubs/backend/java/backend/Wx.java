/*
 * Stand-in for the WeChat-side API (R.string.wx_host = the stand-in's /wx/): the mini-program
 * hand-over after a login. Answers WXApiResult (code, success, msg, data).
 */
package backend;

import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.Map;

final class Wx {

    private static final SecureRandom RANDOM = new SecureRandom();

    private Wx() {
    }

    static void routes(BackendServer s) {
        s.on("POST wx/auth/token", BackendServer.OPEN, Wx::authToken);
    }

    /**
     * wx/auth/token (form: token, phone): the shop token must be a live session of the account
     * with that phone; answers WXAuthData with a mini-program token for it.
     */
    private static Object authToken(Req r) {
        Account a = r.store.accountByToken(r.str("token"));
        if (a == null) return result(401, "登录令牌无效，请重新登录", null);
        if (!a.mobile.equals(r.str("phone"))) return result(403, "手机号与登录账号不符", null);
        byte[] b = new byte[16];
        RANDOM.nextBytes(b);
        StringBuilder wxToken = new StringBuilder();
        for (byte x : b) wxToken.append(String.format("%02x", x));
        r.store.wxTokens.put(wxToken.toString(), a);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("token", wxToken.toString());
        data.put("relcode", a.referralCode);
        data.put("avatar", a.avatar);
        data.put("pname", a.nickName);
        data.put("status", 1);
        return result(200, "授权成功", data);
    }

    /** A WXApiResult. */
    static Map<String, Object> result(int code, String msg, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("success", code == 200);
        m.put("msg", msg);
        m.put("data", data);
        return m;
    }
}
