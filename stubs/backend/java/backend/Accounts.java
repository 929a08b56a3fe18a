/*
 * Stand-in for the app's server: accounts. SMS codes are made here, kept, and printed on the
 * console as the gateway would deliver them; registering stores the account with its password
 * hash; logging in checks password or code and opens a session whose token later calls carry.
 */
package backend;

import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

final class Accounts {

    /** SMS code types as the app sends them. */
    static final String SMS_RESET_PASSWORD = "1";
    static final String SMS_LOGIN = "3";
    static final String SMS_REGISTER = "4";
    static final String SMS_BIND_ALIPAY = "5";
    private static final Set<String> SMS_TYPES = new HashSet<>(Arrays.asList(
            SMS_RESET_PASSWORD, SMS_LOGIN, SMS_REGISTER, SMS_BIND_ALIPAY));
    private static final long CODE_LIFETIME_MS = 10 * 60 * 1000;
    private static final int MAX_CODE_FAILURES = 5;
    private static final SecureRandom RANDOM = new SecureRandom();

    private Accounts() {
    }

    static void routes(BackendServer s) {
        s.on("POST user/sendsms", BackendServer.OPEN, Accounts::sendSms);
        s.on("POST user/is/register", BackendServer.OPEN,
                r -> Api.ok(r.store.accountByPhone(phone(r)) != null ? "2" : "1"));
        s.on("POST user/register", BackendServer.OPEN, r -> {
            Account a = newAccount(r);
            return Api.ok(a.toJson(openSession(r.store, a)));
        });
        s.on("POST user/login", BackendServer.OPEN, Accounts::login);
        s.on("POST user/codelogin", BackendServer.OPEN, Accounts::codeLogin);
        s.on("POST user/resetPwd", BackendServer.OPEN, Accounts::resetPassword);
        s.on("POST user/changePwd", BackendServer.USER, Accounts::changePassword);
        s.on("POST user/logout", BackendServer.USER, r -> {
            r.store.tokens.remove(r.token());
            return Api.ok("已退出登录");
        });
        s.on("POST user/getUserInfo", BackendServer.USER, r -> Api.ok(r.user.toJson(r.token())));
        s.on("POST user/updateNickName", BackendServer.USER, Accounts::updateNickName);
        s.on("POST user/realNameAuth", BackendServer.USER, Accounts::realNameAuth);
        s.on("POST user/wx/getUserInfo", BackendServer.OPEN, Accounts::wxLogin);
        s.on("POST user/wx/bind", BackendServer.OPEN, Accounts::wxBind);
        s.on("POST user/wx/unbind", BackendServer.USER, r -> {
            r.user.wxOpenId = null;
            r.user.unionid = null;
            return Api.ok(r.user.toJson(r.token()));
        });
        s.on("POST user/upload", BackendServer.USER, r -> {
            Media.StoredFile f = Media.store(r.store, r.file());
            r.user.avatar = f.url();
            return Api.ok(f.toJson());
        });
    }

    private static Object sendSms(Req r) {
        String phone = phone(r);
        String type = r.need("type");
        if (!SMS_TYPES.contains(type)) throw new Api.Fail(Api.FAILURE, "验证码类型不正确");
        boolean registered = r.store.accountByPhone(phone) != null;
        if (type.equals(SMS_REGISTER) && registered) throw new Api.Fail(Api.FAILURE, "该手机号已注册");
        if ((type.equals(SMS_RESET_PASSWORD) || type.equals(SMS_LOGIN)) && !registered) {
            throw new Api.Fail(Api.ACCOUNT_NOT_EXISTS, "该手机号未注册");
        }
        String code = String.format("%06d", RANDOM.nextInt(1_000_000));
        r.store.smsCodes.put(Store.smsKey(phone, type),
                new Store.SmsCode(code, System.currentTimeMillis() + CODE_LIFETIME_MS));
        System.out.println("[backend] SMS to " + phone + " (type " + type + "): verification code " + code);
        return Api.ok("验证码已发送");
    }

    /** Registers the phone as user/register sends it (code, password, referral code or VIP). */
    private static Account newAccount(Req r) {
        String phone = phone(r);
        if (r.store.accountByPhone(phone) != null) throw new Api.Fail(Api.FAILURE, "该手机号已注册");
        String password = r.need("password");
        boolean vip = r.bool("isVip", false);
        String referral = r.str("referralCode");
        Account referrer = null;
        if (referral != null && !referral.trim().isEmpty()) {
            referrer = r.store.accountByReferralCode(referral.trim());
            if (referrer == null) throw new Api.Fail(Api.FAILURE, "推荐码不存在");
        } else if (!vip) {
            throw new Api.Fail(Api.FAILURE, "推荐码不能为空");
        }
        useCode(r, phone, SMS_REGISTER);

        Account a = new Account();
        a.fUserID = String.valueOf(r.store.nextUserId++);
        a.mobile = phone;
        a.nickName = "用户" + phone.substring(phone.length() - 4);
        a.referralCode = newReferralCode(r.store);
        a.setPassword(password);
        if (referrer != null) {
            a.relUserId = referrer.fUserID;
            a.relUserName = referrer.nickName;
            a.relUserMobile = referrer.mobile;
            a.relUserNameAvatar = referrer.avatar;
        }
        r.store.accounts.add(a);
        return a;
    }

    /** WeChat sign-in: the account bound to the WeChat openid logs in; none bound is refused. */
    private static Object wxLogin(Req r) {
        Account a = accountByWx(r.store, r.need("openid"));
        if (a == null) throw new Api.Fail(Api.ACCOUNT_NOT_EXISTS, "该微信未绑定账号");
        JsonObject o = a.toJson(openSession(r.store, a));
        o.addProperty("type", 2); // the app reads type 2 as a WeChat account bound to a phone
        return Api.ok(o);
    }

    /** Registers the phone as user/register does and binds the WeChat ids to the new account. */
    private static Object wxBind(Req r) {
        String openId = r.need("openid");
        if (accountByWx(r.store, openId) != null) throw new Api.Fail(Api.FAILURE, "该微信已绑定其他账号");
        Account a = newAccount(r);
        a.wxOpenId = openId;
        a.unionid = r.str("unionid");
        return Api.ok(a.toJson(openSession(r.store, a)));
    }

    private static Object login(Req r) {
        Account a = existing(r, phone(r));
        if (!a.checkPassword(r.need("password"))) throw new Api.Fail(Api.PASSWORD_WRONG, "密码错误");
        return Api.ok(a.toJson(openSession(r.store, a)));
    }

    private static Object codeLogin(Req r) {
        String phone = phone(r);
        Account a = existing(r, phone);
        useCode(r, phone, SMS_LOGIN);
        return Api.ok(a.toJson(openSession(r.store, a)));
    }

    /** A reset ends every session of the account; the caller logs in again. */
    private static Object resetPassword(Req r) {
        String phone = phone(r);
        Account a = existing(r, phone);
        String password = r.need("newPwd");
        useCode(r, phone, SMS_RESET_PASSWORD);
        a.setPassword(password);
        r.store.tokens.values().removeIf(x -> x == a);
        return Api.ok(a.toJson(null));
    }

    private static Object changePassword(Req r) {
        if (!r.user.mobile.equals(r.need("phone"))) throw new Api.Fail(Api.FAILURE, "手机号与当前账号不符");
        if (!r.user.checkPassword(r.need("oldPwd"))) throw new Api.Fail(Api.PASSWORD_WRONG, "原密码错误");
        r.user.setPassword(r.need("newPwd"));
        return Api.ok(r.user.toJson(r.token()));
    }

    private static Object updateNickName(Req r) {
        String nick = r.need("nickname");
        if (nick.length() > 20) throw new Api.Fail(Api.FAILURE, "昵称不能超过20个字");
        r.user.nickName = nick;
        return Api.ok(nick);
    }

    private static Object realNameAuth(Req r) {
        String name = r.need("username");
        String idNo = r.need("idno").toUpperCase();
        if (!validIdNumber(idNo)) throw new Api.Fail(Api.FAILURE, "身份证号码不正确");
        r.user.username = name;
        r.user.idno = idNo;
        r.user.fIsRealNameAuth = "1";
        return Api.ok("实名认证成功");
    }

    // ---- helpers ----

    private static String phone(Req r) {
        String phone = r.need("phone");
        if (!phone.matches("1\\d{10}")) throw new Api.Fail(Api.FAILURE, "手机号格式不正确");
        return phone;
    }

    private static Account accountByWx(Store store, String openId) {
        for (Account a : store.accounts) if (openId.equals(a.wxOpenId)) return a;
        return null;
    }

    private static Account existing(Req r, String phone) {
        Account a = r.store.accountByPhone(phone);
        if (a == null) throw new Api.Fail(Api.ACCOUNT_NOT_EXISTS, "账号不存在");
        return a;
    }

    /** Checks the code last sent to {@code phone} for {@code type}; a right code is used up. */
    private static void useCode(Req r, String phone, String type) {
        String code = r.need("code");
        String key = Store.smsKey(phone, type);
        Store.SmsCode sent = r.store.smsCodes.get(key);
        if (sent == null || sent.expiresAt < System.currentTimeMillis()) {
            r.store.smsCodes.remove(key);
            throw new Api.Fail(Api.CAPTCHA_WRONG, "验证码已失效，请重新获取");
        }
        if (!sent.code.equals(code)) {
            // A few wrong tries use the code up, so it cannot be guessed.
            if (++sent.failures >= MAX_CODE_FAILURES) r.store.smsCodes.remove(key);
            throw new Api.Fail(Api.CAPTCHA_WRONG, "验证码错误");
        }
        r.store.smsCodes.remove(key);
    }

    static String openSession(Store store, Account a) {
        byte[] b = new byte[24];
        RANDOM.nextBytes(b);
        StringBuilder token = new StringBuilder();
        for (byte x : b) token.append(String.format("%02x", x));
        store.tokens.put(token.toString(), a);
        return token.toString();
    }

    private static String newReferralCode(Store store) {
        String alphabet = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        while (true) {
            StringBuilder c = new StringBuilder();
            for (int i = 0; i < 6; i++) c.append(alphabet.charAt(RANDOM.nextInt(alphabet.length())));
            if (store.accountByReferralCode(c.toString()) == null) return c.toString();
        }
    }

    /** 18-character resident ID: 17 digits and a check character (ISO 7064 MOD 11-2). */
    static boolean validIdNumber(String id) {
        if (!id.matches("\\d{17}[0-9X]")) return false;
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (id.charAt(i) - '0') * weights[i];
        return "10X98765432".charAt(sum % 11) == id.charAt(17);
    }
}
