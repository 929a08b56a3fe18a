/*
 * Stand-in for the app's server: wallet, withdrawals, Alipay accounts, income and reserve funds.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Each account has a purse: the wallet balance, the withdrawal password, the Alipay / bank
 * accounts it withdraws to, the balance movements (income moved in, withdrawals out), the
 * commission records of its customers' orders and the monthly reserves those commissions collect
 * in. Commission is credited by {@link #creditCommission} (orders are another group's); a month's
 * reserve is moved into the wallet by user/reserve/extract (one month) or user/reserve/withdraw
 * (all), and the wallet is withdrawn to an account with the withdrawal password. The commission
 * and reserve routes serve the shop's commission screen too.
 */
public final class Wallet {

    static final double MIN_WITHDRAWAL = 50;
    static final double MAX_WITHDRAWAL = 50000;
    private static final int MAX_CODE_FAILURES = 5;
    private static final SecureRandom RANDOM = new SecureRandom();

    /** Movement types as the balance detail shows them (1 shop income, 2 withdrawal). */
    static final int INCOME = 1;
    static final int WITHDRAWAL = 2;
    /** Reserve flags: 0 kept, 2 moved into the wallet. */
    static final int RESERVE_KEPT = 0;
    static final int RESERVE_PAID = 2;

    private Wallet() {
    }

    static final class WalletState {
        final Map<String, Purse> purses = new HashMap<>();
        int nextId = 1;
    }

    static final class Purse {
        double balance;
        String pwdSalt;
        String pwdHash;
        /** AlipayListModel rows. */
        final List<Map<String, Object>> cards = new ArrayList<>();
        /** MyWalletModel rows, newest first. */
        final List<Map<String, Object>> movements = new ArrayList<>();
        /** CommissionRecordModelNewVersion records with their "month" (yyyyMM), newest first. */
        final List<Map<String, Object>> commissions = new ArrayList<>();
        /** MyWalletModel reserve rows (fReserveID, fRecordTime, fAmount, fReseveFlag), newest first. */
        final List<Map<String, Object>> reserves = new ArrayList<>();
    }

    static void routes(BackendServer s) {
        s.on("POST user/balance/getBalanceAmount", BackendServer.USER, r -> {
            Purse p = purse(r.store, r.user);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("keti", round(p.balance));
            m.put("yugu", round(sum(p.movements, x -> "0".equals(x.get("fIsCheck")))));
            return Api.ok(m);
        });
        s.on("POST user/bindcardpwd", BackendServer.USER, Wallet::bindCardPwd);
        s.on("POST user/balance/withdrew", BackendServer.USER, Wallet::withdrew);
        s.on("GET user/balance/getAllWithDrewList", BackendServer.USER, r -> Api.ok(Api.page(
                select(purse(r.store, r.user).movements, x -> x.get("fType").equals(WITHDRAWAL)),
                r.num("pageNumber", 1), r.num("pageSize", 10))));
        s.on("GET user/balance/getAllBalance", BackendServer.USER, r -> Api.ok(Api.page(
                purse(r.store, r.user).movements, r.num("pageNumber", 1), r.num("pageSize", 10))));
        s.on("GET user/card/list", BackendServer.USER, r -> Api.ok(Api.page(
                purse(r.store, r.user).cards, r.num("pageNumber", 1), r.num("pageSize", 10)).get("records")));
        s.on("POST user/card/saveOrUpdate", BackendServer.USER, Wallet::saveCard);
        s.on("DELETE user/card/delete/{fCardID}", BackendServer.USER, r -> {
            String id = r.need("fCardID");
            Purse p = purse(r.store, r.user);
            if (!p.cards.removeIf(c -> c.get("fCardID").equals(id))) throw new Api.Fail(Api.FAILURE, "账号不存在");
            r.user.alipay = null;
            for (Map<String, Object> c : p.cards) if (c.get("alipay") != null) r.user.alipay = (String) c.get("alipay");
            return Api.ok("删除成功");
        });
        s.on("GET user/commission/getOrderCommissions", BackendServer.USER, Wallet::commissions);
        s.on("POST user/commission/getAwardAmount", BackendServer.USER, r -> {
            Purse p = purse(r.store, r.user);
            double kept = sum(p.reserves, x -> x.get("fReseveFlag").equals(RESERVE_KEPT));
            double all = sum(p.reserves, x -> true);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("allAmount", round(all));
            m.put("usableAmount", round(kept));
            m.put("extractAward", round(sum(p.reserves, x -> x.get("fReseveFlag").equals(RESERVE_PAID))));
            m.put("retrievableAward", round(kept));
            m.put("shopAward", round(all));
            return Api.ok(m);
        });
        s.on("GET user/reserve/list", BackendServer.USER, r -> Api.ok(Api.page(
                purse(r.store, r.user).reserves, r.num("pageNumber", 1), r.num("pageSize", 10))));
        s.on("POST user/reserve/extract", BackendServer.USER, r -> {
            String id = r.need("fReserveID");
            for (Map<String, Object> reserve : purse(r.store, r.user).reserves) {
                if (reserve.get("fReserveID").equals(id)) {
                    if (!reserve.get("fReseveFlag").equals(RESERVE_KEPT) || (double) reserve.get("fAmount") <= 0) {
                        throw new Api.Fail(Api.FAILURE, "该笔预留金不可提取");
                    }
                    payOut(r.store, r.user, reserve);
                    return Api.ok("提取成功");
                }
            }
            throw new Api.Fail(Api.FAILURE, "预留金不存在");
        });
        s.on("POST user/reserve/withdraw", BackendServer.USER, r -> {
            int moved = 0;
            for (Map<String, Object> reserve : purse(r.store, r.user).reserves) {
                if (reserve.get("fReseveFlag").equals(RESERVE_KEPT) && (double) reserve.get("fAmount") > 0) {
                    payOut(r.store, r.user, reserve);
                    moved++;
                }
            }
            if (moved == 0) throw new Api.Fail(Api.FAILURE, "暂无可提取金额");
            return Api.ok("已提取到钱包");
        });
    }

    // ---- test hook ----

    /**
     * Records the commission {@code commission} (a refund when negative) that the account with
     * {@code phone} earns on order {@code orderCode} of its customer {@code buyerNickName}
     * ({@code num} pieces; orderType 1 wholesale, 2 member, 3 shop), now; it collects in this
     * month's reserve.
     */
    public static void creditCommission(String phone, String orderCode, String buyerNickName, int num,
                                        double commission, int orderType) {
        BackendServer server = BackendServer.start();
        synchronized (server) {
            Account a = server.store.accountByPhone(phone);
            if (a == null) throw new IllegalArgumentException("no account " + phone);
            credit(server.store, a, orderCode, buyerNickName, num, commission, orderType);
        }
    }

    static void credit(Store store, Account to, String orderCode, String buyerNickName, int num,
                       double commission, int orderType) {
        Purse p = purse(store, to);
        Date now = new Date();
        String month = new SimpleDateFormat("yyyyMM").format(now);
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("fOrderCode", orderCode);
        c.put("fCreateTime", time(now));
        c.put("fNum", num);
        c.put("totalCommission", round(Math.max(commission, 0)));
        c.put("outCommission", round(Math.max(-commission, 0)));
        c.put("fUserNickName", buyerNickName);
        c.put("orderType", orderType);
        c.put("month", month);
        p.commissions.add(0, c);
        Map<String, Object> reserve = null;
        for (Map<String, Object> x : p.reserves) {
            if (x.get("fReseveFlag").equals(RESERVE_KEPT) && month.equals(x.get("month"))) reserve = x;
        }
        if (reserve == null) {
            reserve = new LinkedHashMap<>();
            reserve.put("fReserveID", String.valueOf(state(store).nextId++));
            reserve.put("fRecordTime", new SimpleDateFormat("yyyy-MM-01 00:00:00").format(now));
            reserve.put("fAmount", 0.0);
            reserve.put("fTaxAmount", 0.0);
            reserve.put("fReseveFlag", RESERVE_KEPT);
            reserve.put("month", month);
            p.reserves.add(0, reserve);
        }
        reserve.put("fAmount", round((double) reserve.get("fAmount") + commission));
    }

    // ---- handlers ----

    private static Object bindCardPwd(Req r) {
        String pwd = r.need("cardpwd");
        if (!pwd.matches("\\d{6}")) throw new Api.Fail(Api.FAILURE, "提现密码须为6位数字");
        Purse p = purse(r.store, r.user);
        if (p.pwdHash != null) throw new Api.Fail(Api.FAILURE, "提现密码已设置");
        byte[] salt = new byte[16];
        RANDOM.nextBytes(salt);
        p.pwdSalt = HexFormat.of().formatHex(salt);
        p.pwdHash = hash(p.pwdSalt, pwd);
        r.user.isbindCardPwd = 1;
        return Api.ok("设置成功");
    }

    private static Object withdrew(Req r) {
        Purse p = purse(r.store, r.user);
        if (p.pwdHash == null) throw new Api.Fail(Api.FAILURE, "请先设置提现密码");
        if (!p.pwdHash.equals(hash(p.pwdSalt, r.need("cardpwd")))) throw new Api.Fail(Api.FAILURE, "提现密码错误");
        String cardId = r.need("fCardID");
        if (select(p.cards, c -> c.get("fCardID").equals(cardId)).isEmpty()) {
            throw new Api.Fail(Api.FAILURE, "请选择绑定的账号");
        }
        Double amount = r.dec("amount");
        if (amount == null || amount < MIN_WITHDRAWAL) throw new Api.Fail(Api.FAILURE, "每笔提现金额只能大于等于50元");
        if (amount > MAX_WITHDRAWAL) throw new Api.Fail(Api.FAILURE, "每笔提现金额不能大于5万元");
        amount = round(amount);
        if (amount > round(p.balance)) throw new Api.Fail(Api.FAILURE, "提现金额不能大于余额");
        p.balance = round(p.balance - amount);
        Map<String, Object> m = movement(r.store, WITHDRAWAL, -1, amount);
        m.put("fIsCheck", "0");
        m.put("fCardID", cardId);
        p.movements.add(0, m);
        return Api.ok("提现申请已提交");
    }

    /** Adds an account (JSON AlipayQueModel) after checking the SMS code sent to the user's phone. */
    private static Object saveCard(Req r) {
        JsonObject q = r.jsonObject();
        int type = q.has("fType") ? q.get("fType").getAsInt() : 2;
        String name = text(q, "userName");
        String alipay = text(q, "alipay");
        String bankName = text(q, "bankName");
        String bankNo = text(q, "bankno");
        if (name == null) throw new Api.Fail(Api.FAILURE, "真实姓名不能为空");
        if (type == 1 ? bankName == null || bankNo == null : alipay == null) {
            throw new Api.Fail(Api.FAILURE, type == 1 ? "银行卡信息不完整" : "支付宝账号不能为空");
        }
        Purse p = purse(r.store, r.user);
        for (Map<String, Object> c : p.cards) {
            if (type == 1 ? bankNo.equals(c.get("bankno")) : alipay.equals(c.get("alipay"))) {
                throw new Api.Fail(Api.FAILURE, "该账号已绑定");
            }
        }
        useBindCode(r, text(q, "code"));
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("fCardID", String.valueOf(state(r.store).nextId++));
        c.put("fType", type);
        c.put("fUserID", r.user.fUserID);
        c.put("userName", name);
        c.put("alipay", alipay);
        c.put("bankName", bankName);
        c.put("bankno", bankNo);
        p.cards.add(c);
        if (type == 2) r.user.alipay = alipay;
        return Api.ok("保存成功");
    }

    /** Commission records of one month ("yyyyMM", all when absent) and order type (all when absent). */
    private static Object commissions(Req r) {
        String month = r.str("datetime");
        Integer type = r.str("orderType") == null ? null : r.num("orderType", 0);
        if (month != null && month.matches("\\d{5,6}")) {
            month = month.substring(0, 4) + (month.length() == 5 ? "0" : "") + month.substring(4);
        } else if (month != null && !month.isEmpty()) {
            throw new Api.Fail(Api.FAILURE, "月份格式不正确");
        }
        String m = month == null || month.isEmpty() ? null : month;
        List<Map<String, Object>> found = select(purse(r.store, r.user).commissions,
                c -> (m == null || m.equals(c.get("month"))) && (type == null || type.equals(c.get("orderType"))));
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("totalInCome", round(sum(found, x -> true, "totalCommission")));
        reply.put("details", Api.page(found, r.num("pageNumber", 1), r.num("pageSize", 10)));
        return Api.ok(reply);
    }

    // ---- helpers ----

    static WalletState state(Store store) {
        return store.group(WalletState.class, WalletState::new);
    }

    static Purse purse(Store store, Account a) {
        return state(store).purses.computeIfAbsent(a.fUserID, k -> new Purse());
    }

    /** Moves a kept reserve into the wallet balance. */
    private static void payOut(Store store, Account a, Map<String, Object> reserve) {
        Purse p = purse(store, a);
        double amount = (double) reserve.get("fAmount");
        String code = serial("TQ") + reserve.get("fReserveID");
        reserve.put("fReseveFlag", RESERVE_PAID);
        reserve.put("fExtractCode", code);
        reserve.put("fRemitCode", code);
        reserve.put("fCreateTime", time(new Date()));
        p.balance = round(p.balance + amount);
        Map<String, Object> m = movement(store, INCOME, 1, amount);
        m.put("fReserveID", reserve.get("fReserveID"));
        p.movements.add(0, m);
    }

    private static Map<String, Object> movement(Store store, int type, int in, double amount) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("fType", type);
        m.put("fIsIn", in);
        m.put("fAmount", amount);
        m.put("fCreateTime", time(new Date()));
        m.put("fSerialCode", serial(type == WITHDRAWAL ? "TX" : "SR") + state(store).nextId++);
        return m;
    }

    /** Uses up the bind-Alipay code last sent to the user's phone; a few wrong tries use it up. */
    private static void useBindCode(Req r, String code) {
        if (code == null) throw new Api.Fail(Api.CAPTCHA_WRONG, "验证码不能为空");
        String key = Store.smsKey(r.user.mobile, Accounts.SMS_BIND_ALIPAY);
        Store.SmsCode sent = r.store.smsCodes.get(key);
        if (sent == null || sent.expiresAt < System.currentTimeMillis()) {
            r.store.smsCodes.remove(key);
            throw new Api.Fail(Api.CAPTCHA_WRONG, "验证码已失效，请重新获取");
        }
        if (!sent.code.equals(code)) {
            if (++sent.failures >= MAX_CODE_FAILURES) r.store.smsCodes.remove(key);
            throw new Api.Fail(Api.CAPTCHA_WRONG, "验证码错误");
        }
        r.store.smsCodes.remove(key);
    }

    private static String text(JsonObject o, String name) {
        JsonElement e = o.get(name);
        if (e == null || e.isJsonNull() || e.getAsString().trim().isEmpty()) return null;
        return e.getAsString().trim();
    }

    private static List<Map<String, Object>> select(List<Map<String, Object>> rows,
                                                    java.util.function.Predicate<Map<String, Object>> keep) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> x : rows) if (keep.test(x)) out.add(x);
        return out;
    }

    private static double sum(List<Map<String, Object>> rows, java.util.function.Predicate<Map<String, Object>> keep) {
        return sum(rows, keep, "fAmount");
    }

    private static double sum(List<Map<String, Object>> rows, java.util.function.Predicate<Map<String, Object>> keep,
                              String field) {
        double total = 0;
        for (Map<String, Object> x : rows) if (keep.test(x)) total += ((Number) x.get(field)).doubleValue();
        return total;
    }

    static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    private static String time(Date d) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(d);
    }

    private static String serial(String prefix) {
        return prefix + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
    }

    private static String hash(String salt, String pwd) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            return HexFormat.of().formatHex(md.digest((salt + ":" + pwd).getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
