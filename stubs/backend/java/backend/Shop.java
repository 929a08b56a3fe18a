/*
 * Stand-in for the app's server: the shop and agent tools: shop, members, distribution orders, commissions, ranking, invites.
 * A shop application waits for the back office (test hooks approveShop / refuseShop); paying the
 * agent fee makes an account an agent once Alipay's notice arrives (hook agentFeePaid); a sale
 * through a seller (hook sale, as another user's purchase would come in) makes a distribution
 * order in the seller's open shop and a member of the buyer, and books the seller's commission in
 * the seller's purse (Wallet). The seller's sales give today's figures, the income entries of a
 * period, the customers' order counts and the income ranking.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Shop {

    /** Shop status as MyShopDetailInfo.status: under review, open, refused. */
    static final int REVIEWING = 0;
    static final int OPEN = 1;
    static final int REFUSED = 2;
    /** AccountModel.ischeck of an agent. */
    static final int AGENT = 2;
    /** Agent fees by vipPayType (0, 1, 2). */
    private static final int[] AGENT_FEES = {169, 298, 1980};
    private static final int MIN_SHOP_PICTURES = 3;
    /** DistributionOrder.orderStatus of a paid order waiting to be shipped. */
    private static final int PAID = 2;

    private Shop() {
    }

    static final class State {
        /** By owner fUserID. */
        final Map<String, ShopRec> shops = new LinkedHashMap<>();
        final List<Sale> sales = new ArrayList<>();
        final List<AgentFee> fees = new ArrayList<>();
        /** Call-back requests of "contact us": fUserID -> phone to call. */
        final Map<String, String> advisories = new LinkedHashMap<>();
        int nextShopId = 1;
        int nextOrderId = 1;
        int nextFeeId = 1;
    }

    static final class ShopRec {
        Account owner;
        String shopId;
        String shopName;
        String weixinCode;
        String shopAddressProvince;
        String shopAddressCity;
        String shopAddressArea;
        String shopAddress;
        String shopPosition;
        String shopUrl;
        int status;
        String checkReason;
        /** Members in the order they joined, with the time they joined. */
        final Map<Account, Long> members = new LinkedHashMap<>();

        Map<String, Object> toJson() {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("shopId", shopId);
            m.put("shopName", shopName);
            m.put("weixinCode", weixinCode);
            m.put("shopAddressProvince", shopAddressProvince);
            m.put("shopAddressCity", shopAddressCity);
            m.put("shopAddressArea", shopAddressArea);
            m.put("shopAddress", shopAddress);
            m.put("shopPosition", shopPosition);
            m.put("shopUrl", shopUrl);
            m.put("status", status);
            m.put("checkReason", checkReason);
            m.put("visitorNum", members.size());
            return m;
        }
    }

    /** A purchase through a seller: its distribution order (when the seller has an open shop) and the seller's commission. */
    static final class Sale {
        int orderId;
        String orderCode;
        Account seller;
        /** The seller's shop when it was open, else null. */
        ShopRec shop;
        Account buyer;
        Goods goods;
        int num;
        double price;
        double commission;
        String address;
        long created;

        double amount() {
            return price * num;
        }

        Map<String, Object> toOrderJson() {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("orderId", orderId);
            m.put("orderCode", orderCode);
            m.put("orderStatus", PAID);
            m.put("orderPrice", amount());
            m.put("actualPrice", amount());
            m.put("commission", commission);
            m.put("createTime", time(created));
            m.put("userNickName", buyer.nickName);
            m.put("userAvatar", buyer.avatar);
            List<String> pics = new ArrayList<>();
            for (JsonElement p : goods.json.getAsJsonArray("pics")) pics.add(p.getAsString());
            for (int i = 0; i < 3; i++) m.put("matImageUrl" + (i + 1), i < pics.size() ? pics.get(i) : null);
            return m;
        }

        /** As DistributionOrderDetailInfo reads it. */
        Map<String, Object> toDetailJson() {
            Map<String, Object> m = toOrderJson();
            m.put("orderNum", num);
            m.put("orderType", 1);
            m.put("freight", 0.0);
            m.put("memberDiscount", 0);
            m.put("totalMemberRemissionPrice", 0.0);
            m.put("totalShareDiscountPrice", 0.0);
            m.put("backPrice", 0);
            m.put("backStatus", 0);
            m.put("payTime", time(created));
            m.put("deliveryMode", "");
            m.put("deliveryTime", "");
            m.put("recipient", buyer.nickName);
            m.put("recipientPhone", buyer.mobile);
            m.put("proviceName", "");
            m.put("recipientAddress", address);
            m.put("shopId", shop.shopId);
            m.put("shopName", shop.shopName);
            m.put("relShopId", shop.shopId);
            m.put("relShopName", shop.shopName);
            m.put("relUserId", seller.fUserID);
            m.put("relUserNickName", seller.nickName);
            m.put("relUserAvatar", seller.avatar);
            m.put("relUserPhone", seller.mobile);
            m.put("userId", buyer.fUserID);
            m.put("userPhone", buyer.mobile);
            m.put("shopUserId", seller.fUserID);
            return m;
        }
    }

    /** An agent fee order handed to Alipay; paid once Alipay's notice came. */
    static final class AgentFee {
        String outTradeNo;
        Account account;
        int amount;
        boolean paid;
    }

    static void routes(BackendServer s) {
        s.on("GET usershop", BackendServer.USER, r -> {
            ShopRec shop = state(r.store).shops.get(r.user.fUserID);
            return Api.ok(shop == null ? null : shop.toJson());
        });
        s.on("POST usershop", BackendServer.USER, Shop::openShop);
        s.on("GET usershop/myMembers", BackendServer.USER, Shop::members);
        s.on("POST order/payment/vip/alipay", BackendServer.USER, Shop::payAgentFee);
        s.on("POST sd/min/order/list", BackendServer.USER, Shop::orders);
        s.on("GET sd/min/order/detail", BackendServer.USER, Shop::orderDetail);
        s.on("POST my/mat/distributionList", BackendServer.USER, r -> goodsList(r, false));
        s.on("POST my/mat/myDistributionList", BackendServer.USER, r -> goodsList(r, true));
        s.on("POST user/commission/getTodayUCR", BackendServer.USER, Shop::today);
        s.on("POST user/commission/getOrderAmount", BackendServer.USER, r -> {
            double amount = 0;
            for (Sale sale : salesOf(r.store, r.user)) amount += sale.amount();
            return Api.ok(amount);
        });
        s.on("POST user/commission/getWithdrawAmount", BackendServer.USER, r -> {
            double amount = 0;
            for (Sale sale : salesBetween(r)) amount += sale.commission;
            return Api.ok(amount);
        });
        s.on("GET user/commission/getWithdrawRecords", BackendServer.USER, Shop::withdrawRecords);
        s.on("GET user/commission/getUserCustomerList", BackendServer.USER, Shop::customers);
        s.on("GET user/commission/getUCRankRecords", BackendServer.USER, Shop::ranking);
        s.on("POST user/getRecommendUsers", BackendServer.USER, Shop::invited);
        s.on("POST user/getRecommendPics", BackendServer.USER, r -> Api.ok(r.store.recommendPics));
        s.on("POST user/advisory/saveOrUpdate", BackendServer.USER, r -> {
            JsonElement mobile = r.jsonObject().get("fMobile");
            String phone = mobile == null || mobile.isJsonNull() ? "" : mobile.getAsString().trim();
            if (phone.isEmpty()) throw new Api.Fail(Api.FAILURE, "请输入手机号");
            if (!phone.matches("1\\d{10}")) throw new Api.Fail(Api.FAILURE, "手机号格式不正确");
            state(r.store).advisories.put(r.user.fUserID, phone);
            return Api.ok("提交成功");
        });
    }

    static State state(Store store) {
        return store.group(State.class, State::new);
    }

    // ---- shop ----------------------------------------------------------------------------------

    /**
     * usershop (JSON ApplyOpenShopRequestInfo): a new application, or with shopId the caller's
     * earlier one sent again; either waits for review.
     */
    private static Object openShop(Req r) {
        JsonObject o = r.jsonObject();
        State state = state(r.store);
        ShopRec shop = state.shops.get(r.user.fUserID);
        String shopId = text(o, "shopId");
        if (shopId.isEmpty()) {
            if (shop != null) throw new Api.Fail(Api.FAILURE, "已提交过开店申请");
            shop = new ShopRec();
            shop.owner = r.user;
            shop.shopId = String.valueOf(state.nextShopId++);
        } else {
            if (shop == null || !shop.shopId.equals(shopId)) throw new Api.Fail(Api.FAILURE, "店铺不存在");
            if (shop.status == OPEN) throw new Api.Fail(Api.FAILURE, "店铺已开通");
        }
        String name = required(o, "shopName", "请输入店铺名称");
        String wx = required(o, "weixinCode", "请输入店铺微信号");
        String province = required(o, "shopAddressProvince", "请选择区域地址");
        String city = required(o, "shopAddressCity", "请选择区域地址");
        String area = required(o, "shopAddressArea", "请选择区域地址");
        String address = required(o, "shopAddress", "请输入店铺详细的地址门牌号");
        String urls = text(o, "shopUrl");
        int pictures = 0;
        for (String u : urls.split(";")) if (!u.trim().isEmpty()) pictures++;
        if (pictures < MIN_SHOP_PICTURES) throw new Api.Fail(Api.FAILURE, "请上传至少3张店铺的图片");
        shop.shopName = name;
        shop.weixinCode = wx;
        shop.shopAddressProvince = province;
        shop.shopAddressCity = city;
        shop.shopAddressArea = area;
        shop.shopAddress = address;
        String position = text(o, "shopPosition");
        if (!position.isEmpty()) shop.shopPosition = position;
        shop.shopUrl = urls;
        shop.status = REVIEWING;
        shop.checkReason = null;
        state.shops.put(r.user.fUserID, shop);
        return Api.ok(true);
    }

    private static ShopRec openShopOf(Req r) {
        ShopRec shop = state(r.store).shops.get(r.user.fUserID);
        if (shop == null || shop.status != OPEN) throw new Api.Fail(Api.FAILURE, "还未开通店铺");
        return shop;
    }

    /** usershop/myMembers: the shop's members, newest first, as ShopVipCustomerInfo. */
    private static Object members(Req r) {
        ShopRec shop = openShopOf(r);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map.Entry<Account, Long> e : shop.members.entrySet()) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("userName", e.getKey().mobile);
            m.put("nickName", e.getKey().nickName);
            m.put("avatar", e.getKey().avatar);
            m.put("memberLevel", 1);
            m.put("memberLevelName", "普通会员");
            m.put("minCreateTime", time(e.getValue()));
            list.add(0, m);
        }
        return Api.ok(Api.page(list, r.num("pageNumber", 1), r.num("pageSize", 10)));
    }

    /** sd/min/order/list: the shop's orders of month (yyyyMM, all when blank), newest first. */
    private static Object orders(Req r) {
        ShopRec shop = openShopOf(r);
        String month = r.str("month");
        List<Map<String, Object>> list = new ArrayList<>();
        for (Sale sale : state(r.store).sales) {
            if (sale.shop != shop) continue;
            if (month != null && !month.isBlank() && !format("yyyyMM", sale.created).equals(month.trim())) continue;
            list.add(0, sale.toOrderJson());
        }
        return Api.ok(Api.page(list, r.num("pageNumber", 1), r.num("pageSize", 10)));
    }

    private static Object orderDetail(Req r) {
        int id = r.num("orderId", -1);
        for (Sale sale : state(r.store).sales) {
            if (sale.orderId == id && sale.shop != null && sale.seller == r.user) return Api.ok(sale.toDetailJson());
        }
        throw new Api.Fail(Api.FAILURE, "订单不存在");
    }

    /**
     * my/mat/distributionList (platform goods to distribute, of category matType) and
     * my/mat/myDistributionList (the goods of the caller's open shop: every listed goods, with
     * the shop's own sales), as ShopMatListModel: searchKey in name or code; ascType 1 sales,
     * 2 price (isAsc 1 ascending); newest first without ascType.
     */
    private static Object goodsList(Req r, boolean ownShop) {
        ShopRec shop = ownShop ? openShopOf(r) : state(r.store).shops.get(r.user.fUserID);
        String shopId = shop != null && shop.status == OPEN ? shop.shopId : null;
        String key = r.str("searchKey") == null ? "" : r.str("searchKey").trim().toLowerCase();
        String matType = ownShop || r.str("matType") == null ? "" : r.str("matType").trim();
        List<Goods> found = new ArrayList<>();
        for (Goods g : r.store.goods) {
            if (!g.listed()) continue;
            if (!key.isEmpty() && !g.name().toLowerCase().contains(key) && !g.text("fMatCode").toLowerCase().contains(key)) continue;
            JsonObject category = r.store.categoryOf(g.typeId);
            if (!matType.isEmpty() && !matType.equals(g.typeId) && (category == null || !matType.equals(category.get("fID").getAsString()))) continue;
            found.add(g);
        }
        int ascType = r.num("ascType", 0);
        boolean asc = r.num("isAsc", 0) == 1;
        Comparator<Goods> order;
        if (ascType == 1) {
            order = Comparator.comparingInt(g -> sold(r.store, g, ownShop ? shop : null));
        } else if (ascType == 2) {
            order = Comparator.comparingDouble(Goods::price);
        } else {
            order = Comparator.comparingLong((Goods g) -> g.created).reversed();
            asc = true;
        }
        found.sort(asc ? order : order.reversed());
        List<Map<String, Object>> list = new ArrayList<>();
        for (Goods g : found) {
            JsonObject category = r.store.categoryOf(g.typeId);
            List<String> colors = new ArrayList<>();
            for (JsonElement c : g.json.getAsJsonArray("colors")) colors.add(c.getAsJsonObject().get("fColorTypeValue").getAsString());
            List<Double> sizes = g.sizes();
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("fMatID", g.id());
            m.put("fMatTitle", g.name());
            m.put("fMatCode", g.text("fMatCode"));
            m.put("fSerialCode", g.text("fSerialCode"));
            m.put("fMatBrandID", g.text("fMatBrandID"));
            m.put("fMatBrandName", g.text("fMatBrandName"));
            m.put("fSexTypeID", g.text("fSexTypeID"));
            m.put("fMatTypeCode", category == null ? null : category.get("fID").getAsString());
            m.put("fUnit", g.text("fUnit"));
            m.put("fDetailDesc", g.text("fDetailDesc"));
            m.put("fHomePicUrl", g.text("fHomePicUrl"));
            m.put("fPrice", g.price());
            m.put("ygsr", g.json.get("fCommissionPrice").getAsDouble());
            m.put("colorNames", String.join(",", colors));
            m.put("fMeasure", sizes.isEmpty() ? "" : trim(sizes.stream().min(Double::compare).get())
                    + "-" + trim(sizes.stream().max(Double::compare).get()));
            m.put("fSaleNum", sold(r.store, g, ownShop ? shop : null));
            m.put("shopId", shopId);
            if (ownShop) m.put("fMyMatID", shopId + "-" + g.id());
            list.add(m);
        }
        return Api.ok(Api.page(list, r.num("pageNumber", 1), r.num("pageSize", 10)));
    }

    /** Pieces sold in {@code shop}, or on the whole platform (the catalogue's count and every sale) when null. */
    private static int sold(Store store, Goods g, ShopRec shop) {
        int n = shop == null ? Integer.parseInt(g.text("fSaleNum").isEmpty() ? "0" : g.text("fSaleNum")) : 0;
        for (Sale sale : state(store).sales) {
            if (sale.goods == g && (shop == null || sale.shop == shop)) n += sale.num;
        }
        return n;
    }

    // ---- agent fee -----------------------------------------------------------------------------

    /**
     * order/payment/vip/alipay (vipPayType 0/1/2, fAmount 169/298/1980): the Alipay order string
     * for the agent fee; the account becomes an agent when Alipay's notice of payment comes in.
     */
    private static Object payAgentFee(Req r) {
        int type = r.num("vipPayType", -1);
        if (type < 0 || type >= AGENT_FEES.length) throw new Api.Fail(Api.FAILURE, "代理类型不正确");
        Double amount = r.dec("fAmount");
        if (amount == null || Math.abs(amount - AGENT_FEES[type]) > 0.001) throw new Api.Fail(Api.FAILURE, "支付金额不正确");
        if (r.user.ischeck == AGENT) throw new Api.Fail(Api.FAILURE, "您已经是代理商");
        State state = state(r.store);
        AgentFee fee = new AgentFee();
        fee.outTradeNo = "VIP" + format("yyyyMMddHHmmss", System.currentTimeMillis()) + state.nextFeeId++;
        fee.account = r.user;
        fee.amount = AGENT_FEES[type];
        state.fees.add(fee);
        String content = "{\"out_trade_no\":\"" + fee.outTradeNo + "\",\"total_amount\":\"" + fee.amount
                + ".00\",\"subject\":\"代理商入驻费\",\"product_code\":\"QUICK_MSECURITY_PAY\"}";
        // Unlike a real Alipay app-pay order string, which the merchant's server builds with
        // app_id, timestamp, version, sign_type and an RSA sign over the parameters, this one
        // carries only method, charset and the URL-encoded biz_content, so the Alipay app SDK
        // cannot take it as a genuine payment order, and no notify_url is given for Alipay to post
        // its payment notice to.
        return Api.ok("method=alipay.trade.app.pay&charset=utf-8&biz_content="
                + URLEncoder.encode(content, StandardCharsets.UTF_8));
    }

    // ---- commissions ---------------------------------------------------------------------------

    private static List<Sale> salesOf(Store store, Account seller) {
        List<Sale> list = new ArrayList<>();
        for (Sale sale : state(store).sales) if (sale.seller == seller) list.add(sale);
        return list;
    }

    /** getTodayUCR: the caller's orders, their amount and commission of today. */
    private static Object today(Req r) {
        String today = format("yyyyMMdd", System.currentTimeMillis());
        int orders = 0;
        double amount = 0, commission = 0;
        for (Sale sale : salesOf(r.store, r.user)) {
            if (!format("yyyyMMdd", sale.created).equals(today)) continue;
            orders++;
            amount += sale.amount();
            commission += sale.commission;
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("fOrderNum", orders);
        m.put("fOrderAmount", String.format("%.2f", amount));
        m.put("fUCRAmount", String.format("%.2f", commission));
        return Api.ok(m);
    }

    /** The caller's sales from start to end (days "yyyy-MM-dd" or months "yyyy-MM", both included). */
    private static List<Sale> salesBetween(Req r) {
        long from = day(r.need("start"), false);
        long to = day(r.need("end"), true);
        List<Sale> list = new ArrayList<>();
        for (Sale sale : salesOf(r.store, r.user)) {
            if (sale.created >= from && sale.created < to) list.add(0, sale);
        }
        return list;
    }

    /** getWithdrawRecords: the income entries of the period (WithdrawRecordsModel, type 1 = income). */
    private static Object withdrawRecords(Req r) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Sale sale : salesBetween(r)) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("fUserCommissionRelID", String.valueOf(sale.orderId));
            m.put("fOrderID", String.valueOf(sale.orderId));
            m.put("fOrderCode", sale.orderCode);
            m.put("fAmount", sale.commission);
            m.put("fNum", String.valueOf(sale.num));
            m.put("fTypeCode", "1");
            m.put("fTypeID", "1");
            m.put("fUserName", sale.buyer.nickName);
            m.put("fCreateTime", time(sale.created));
            list.add(m);
        }
        return Api.ok(Api.page(list, r.num("pageNumber", 1), r.num("pageSize", 10)));
    }

    /** The accounts registered with the caller's referral code, newest first. */
    private static List<Account> referred(Req r) {
        List<Account> list = new ArrayList<>();
        for (Account a : r.store.accounts) if (r.user.fUserID.equals(a.relUserId)) list.add(0, a);
        return list;
    }

    private static int ordersOf(Store store, Account buyer) {
        int n = 0;
        for (Sale sale : state(store).sales) if (sale.buyer == buyer) n++;
        return n;
    }

    /**
     * getUserCustomerList: the caller's customers (accounts they referred) whose name or phone
     * holds fUserName; fIsOrder 1 those who have ordered, 2 those who have not, 0 all.
     */
    private static Object customers(Req r) {
        String key = r.str("fUserName") == null ? "" : r.str("fUserName").trim();
        int filter = r.num("fIsOrder", 0);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Account a : referred(r)) {
            if (!key.isEmpty() && !a.nickName.contains(key) && !a.mobile.contains(key)) continue;
            int orders = ordersOf(r.store, a);
            if (filter == 1 && orders == 0 || filter == 2 && orders > 0) continue;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("fUserName", a.nickName);
            m.put("fMobile", a.mobile);
            m.put("fCreateTime", time(a.registeredAt));
            m.put("fOrderNum", String.valueOf(orders));
            list.add(m);
        }
        return Api.ok(Api.page(list, r.num("pageNumber", 1), r.num("pageSize", 10)));
    }

    /** getRecommendUsers: the accounts that registered with the caller's code (RecommendUsersModel). */
    private static Object invited(Req r) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Account a : referred(r)) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("fUserName", a.mobile);
            m.put("fCreateTime", time(a.registeredAt));
            m.put("fIsDel", 0);
            list.add(m);
        }
        return Api.ok(list);
    }

    /** getUCRankRecords: sellers by commission earned, highest first (pieces sold break ties). */
    private static Object ranking(Req r) {
        Map<Account, double[]> totals = new LinkedHashMap<>();
        for (Sale sale : state(r.store).sales) {
            double[] t = totals.computeIfAbsent(sale.seller, a -> new double[2]);
            t[0] += sale.commission;
            t[1] += sale.num;
        }
        List<Map.Entry<Account, double[]>> entries = new ArrayList<>(totals.entrySet());
        entries.sort((a, b) -> a.getValue()[0] != b.getValue()[0]
                ? Double.compare(b.getValue()[0], a.getValue()[0])
                : Double.compare(b.getValue()[1], a.getValue()[1]));
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map.Entry<Account, double[]> e : entries) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("fUserName", e.getKey().nickName);
            m.put("fTotalAmount", String.format("%.2f", e.getValue()[0]));
            m.put("fTotalNum", String.valueOf((int) e.getValue()[1]));
            list.add(m);
        }
        return Api.ok(Api.page(list, r.num("pageNumber", 1), r.num("pageSize", 10)));
    }

    // ---- test hooks: what the back office, Alipay and other users do ----------------------------

    /** The back office approves the shop application of {@code phone}. */
    public static void approveShop(String phone) {
        review(phone, OPEN, null);
    }

    /** The back office turns the shop application of {@code phone} down for {@code reason}. */
    public static void refuseShop(String phone, String reason) {
        review(phone, REFUSED, reason);
    }

    private static void review(String phone, int status, String reason) {
        BackendServer server = BackendServer.start();
        synchronized (server) {
            Account a = account(server.store, phone);
            ShopRec shop = state(server.store).shops.get(a.fUserID);
            if (shop == null || shop.status != REVIEWING) throw new IllegalStateException("no application under review for " + phone);
            shop.status = status;
            shop.checkReason = reason;
        }
    }

    /** The status of the shop of {@code phone} (0 review, 1 open, 2 refused), or null without one. */
    public static Integer shopStatus(String phone) {
        BackendServer server = BackendServer.start();
        synchronized (server) {
            ShopRec shop = state(server.store).shops.get(account(server.store, phone).fUserID);
            return shop == null ? null : shop.status;
        }
    }

    /**
     * Alipay's notice that the newest agent fee order of {@code phone} is paid: the account
     * becomes an agent. Fails when no fee order is waiting.
     */
    public static void agentFeePaid(String phone) {
        BackendServer server = BackendServer.start();
        synchronized (server) {
            Account a = account(server.store, phone);
            List<AgentFee> fees = state(server.store).fees;
            for (int i = fees.size() - 1; i >= 0; i--) {
                AgentFee fee = fees.get(i);
                if (fee.account == a && !fee.paid) {
                    fee.paid = true;
                    a.ischeck = AGENT;
                    return;
                }
            }
            throw new IllegalStateException("no agent fee order waiting for " + phone);
        }
    }

    /**
     * Another user's purchase of {@code num} pieces of goods {@code matId} through seller
     * {@code sellerPhone} (in the seller's shop when it is open: an order there, and the buyer
     * becomes a member), delivered to {@code address}. The seller earns the goods' commission
     * per piece. Returns the order id.
     */
    public static int sale(String sellerPhone, String buyerPhone, String matId, int num, String address) {
        BackendServer server = BackendServer.start();
        synchronized (server) {
            Store store = server.store;
            State state = state(store);
            Goods goods = store.goodsById(matId);
            if (goods == null || num < 1) throw new IllegalArgumentException("no goods " + matId + " or no pieces");
            Sale sale = new Sale();
            sale.orderId = state.nextOrderId++;
            sale.created = System.currentTimeMillis();
            sale.orderCode = "SD" + format("yyyyMMddHHmmss", sale.created) + sale.orderId;
            sale.seller = account(store, sellerPhone);
            sale.buyer = account(store, buyerPhone);
            ShopRec shop = state.shops.get(sale.seller.fUserID);
            sale.shop = shop != null && shop.status == OPEN ? shop : null;
            sale.goods = goods;
            sale.num = num;
            sale.price = goods.price();
            sale.commission = goods.json.get("fCommissionPrice").getAsDouble() * num;
            sale.address = address;
            state.sales.add(sale);
            if (sale.shop != null) sale.shop.members.putIfAbsent(sale.buyer, sale.created);
            // the commission is booked in the seller's purse (orderType 3 shop, 1 wholesale)
            Wallet.credit(store, sale.seller, sale.orderCode, sale.buyer.nickName, num, sale.commission,
                    sale.shop != null ? 3 : 1);
            return sale.orderId;
        }
    }

    /** The phone {@code phone} asked to be called back on through "contact us", or null. */
    public static String advisoryPhone(String phone) {
        BackendServer server = BackendServer.start();
        synchronized (server) {
            return state(server.store).advisories.get(account(server.store, phone).fUserID);
        }
    }

    // ---- helpers -------------------------------------------------------------------------------

    private static Account account(Store store, String phone) {
        Account a = store.accountByPhone(phone);
        if (a == null) throw new IllegalArgumentException("no account " + phone);
        return a;
    }

    private static String text(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? "" : e.getAsString().trim();
    }

    private static String required(JsonObject o, String name, String message) {
        String v = text(o, name);
        if (v.isEmpty()) throw new Api.Fail(Api.FAILURE, message);
        return v;
    }

    static String time(long millis) {
        return format("yyyy-MM-dd HH:mm:ss", millis);
    }

    private static String format(String pattern, long millis) {
        return new SimpleDateFormat(pattern).format(new Date(millis));
    }

    /** Start of the day or month {@code text} names, or with {@code end} the start of the next one. */
    private static long day(String text, boolean end) {
        boolean month = text.length() <= 7;
        try {
            Date d = new SimpleDateFormat(month ? "yyyy-MM" : "yyyy-MM-dd").parse(text);
            java.util.Calendar c = java.util.Calendar.getInstance();
            c.setTime(d);
            if (end) c.add(month ? java.util.Calendar.MONTH : java.util.Calendar.DAY_OF_MONTH, 1);
            return c.getTimeInMillis();
        } catch (ParseException e) {
            throw new Api.Fail(Api.FAILURE, "日期格式不正确: " + text);
        }
    }

    private static String trim(double v) {
        return v == Math.rint(v) ? String.valueOf((long) v) : String.valueOf(v);
    }
}
