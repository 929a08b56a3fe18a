/*
 * Stand-in for the app's server: cart, orders, payment, logistics, after-sale and receive addresses.
 * Carts keep their lines per goods, colour and size; an order is priced from the goods' current
 * prices and the freight rule of its province (seed "orderSettings"), takes the pieces from stock
 * and is paid when Alipay's notice comes to the notify_url of the order string it was given (test
 * hook orderPaid stands for that notice). Shipping, refunds and selling by single sizes are the
 * back office's work: test hooks shipOrder, refundAfterSale, sellBySingleSizes. The express company
 * lookup the app asks of kuaidi100 is answered under kuaidi100/ from the shipments made here.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class Orders {

    /** Order states as the app's order lists name them. */
    static final int UNPAID = 1;
    static final int PAID = 2;
    static final int SHIPPED = 3;
    static final int RECEIVED = 4;
    static final int AFTER_SALE = 5;
    /** After-sale states: waiting for the goods to be sent back, waiting for the refund, refunded. */
    static final int AS_APPLIED = 1;
    static final int AS_RETURNING = 2;
    static final int AS_REFUNDED = 4;
    private static final int MAX_AFTER_SALE_PICS = 3;
    private static final SecureRandom RANDOM = new SecureRandom();

    private Orders() {
    }

    static final class State {
        final List<Cart> carts = new ArrayList<>();
        final List<Order> orders = new ArrayList<>();
        final List<AfterSale> afterSales = new ArrayList<>();
        final List<Address> addresses = new ArrayList<>();
        /** Key the order strings are signed with; Alipay's notice must carry the signature. */
        final byte[] payKey = new byte[32];
        int nextId = 1;

        State() {
            RANDOM.nextBytes(payKey);
        }

        String newId() {
            return String.valueOf(nextId++);
        }
    }

    static State state(Store store) {
        return store.group(State.class, State::new);
    }

    /** One goods in a user's cart, with a line per colour. */
    static final class Cart {
        String id;
        Account owner;
        Goods goods;
        String created;
        final List<CartLine> lines = new ArrayList<>();
    }

    static final class CartLine {
        String id;
        String colorId;
        /** Pieces by fMeasureDetailID. */
        final Map<String, Integer> nums = new LinkedHashMap<>();

        int total() {
            int n = 0;
            for (int v : nums.values()) n += v;
            return n;
        }
    }

    static final class Order {
        String id;
        String code;
        Account owner;
        int status = UNPAID;
        boolean deleted;
        String recipient;
        String mobile;
        String address;
        String remark;
        JsonObject delivery;
        double freight;
        String created;
        String paidAt;
        String shippedAt;
        String receivedAt;
        final List<Line> lines = new ArrayList<>();
        final List<Shipment> shipments = new ArrayList<>();

        double goodsSum() {
            double sum = 0;
            for (Line l : lines) sum += l.num * l.unitPrice;
            return money(sum);
        }

        double listSum() {
            double sum = 0;
            for (Line l : lines) sum += l.num * l.listPrice;
            return money(sum);
        }

        double actualPrice() {
            return money(goodsSum() + freight);
        }

        int count() {
            int n = 0;
            for (Line l : lines) n += l.num;
            return n;
        }

        int unsent() {
            int n = 0;
            for (Line l : lines) n += l.num - l.sent;
            return n;
        }
    }

    /** Pieces of one size of one colour of one goods in an order. */
    static final class Line {
        Goods goods;
        String brandName;
        String colorId;
        String colorName;
        String colorUrl;
        String measureDetailId;
        String measureId;
        String measureTypeId;
        String measureValue;
        int seq;
        double listPrice;
        double unitPrice;
        int num;
        int sent;
        /** Pieces under an after-sale request (open or refunded). */
        int claimed;
        /** Pieces refunded. */
        int refunded;
    }

    static final class Shipment {
        String id;
        Order order;
        String company;
        String number;
        String time;
        boolean received;
        final Map<Line, Integer> pieces = new LinkedHashMap<>();
        /** Tracking events, oldest first: ftime, status, context. */
        final List<Map<String, Object>> events = new ArrayList<>();

        int count() {
            int n = 0;
            for (int v : pieces.values()) n += v;
            return n;
        }
    }

    static final class AfterSale {
        String id;
        String code;
        Order order;
        int status = AS_APPLIED;
        String reason;
        List<String> pics;
        final Map<Line, Integer> pieces = new LinkedHashMap<>();
        double amount;
        String created;
        String waybill;
        String refundedAt;
        String refundSerial;

        int count() {
            int n = 0;
            for (int v : pieces.values()) n += v;
            return n;
        }
    }

    static final class Address {
        String id;
        Account owner;
        String name;
        String mobile;
        String provinceName;
        String provinceCode;
        String cityName;
        String cityCode;
        String districtName;
        String districtCode;
        String detail;
        boolean isDefault;

        Map<String, Object> toJson() {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("fReceiveAddressID", id);
            m.put("fUserID", owner.fUserID);
            m.put("fReceiverName", name);
            m.put("fMobile", mobile);
            m.put("fProviceName", provinceName);
            m.put("fProviceCode", provinceCode);
            m.put("fCityName", cityName);
            m.put("fCityCode", cityCode);
            m.put("fDistrictName", districtName);
            m.put("fDistrictCode", districtCode);
            m.put("fDetailsAddress", detail);
            m.put("fIsDefault", isDefault ? 1 : 0);
            return m;
        }
    }

    static void routes(BackendServer s) {
        s.on("POST order/shoppingcar/add", BackendServer.USER, Orders::addToCart);
        s.on("POST order/shoppingcar/list", BackendServer.USER, Orders::cartList);
        s.on("POST order/shoppingcar/mulModify", BackendServer.USER, Orders::modifyCart);
        s.on("POST order/shoppingcar/delete", BackendServer.USER, Orders::deleteFromCart);
        s.on("POST faretemp/v1/computeOrderFreight", BackendServer.USER, Orders::computeFreight);
        s.on("POST mat/delivery", BackendServer.OPEN, r -> Api.ok(r.store.deliveries));
        s.on("POST order/3/add", BackendServer.USER, Orders::addOrder);
        s.on("POST order/payment/alipay", BackendServer.USER, Orders::alipayOrderString);
        s.on("POST order/payment/alipay/notify", BackendServer.OPEN, Orders::alipayNotice);
        s.on("POST order/list", BackendServer.USER, Orders::orderList);
        s.on("POST order/redSpot", BackendServer.USER, Orders::redSpot);
        s.on("POST order/detail", BackendServer.USER, r -> Api.ok(detail(r.store, visibleOrder(r, r.need("fOrderID")))));
        s.on("POST order/delete/{fOrderID}", BackendServer.USER, Orders::deleteOrder);
        s.on("POST order/confirm", BackendServer.USER, Orders::confirmReceipt);
        s.on("GET order/getOrderSendDeliverydList", BackendServer.USER, Orders::shipmentList);
        s.on("GET order/orderSendDeliverydDetail", BackendServer.USER, Orders::shipmentDetail);
        s.on("POST order/express/search", BackendServer.USER, Orders::expressSearch);
        s.on("GET kuaidi100/autonumber/auto", BackendServer.OPEN, Orders::expressCompany);
        s.on("POST order/detail/afterService", BackendServer.USER, Orders::afterSaleOrder);
        s.on("POST order/addAfterService", BackendServer.USER, Orders::applyAfterSale);
        s.on("POST order/addAfterServiceLogistics", BackendServer.USER, Orders::returnWaybill);
        s.on("GET order/getAfterServiceList", BackendServer.USER, Orders::afterSaleList);
        s.on("GET order/getAfterServiceDetail", BackendServer.USER, Orders::afterSaleDetail);
        s.on("POST address/findAllAddress", BackendServer.USER, Orders::addressList);
        s.on("POST address/saveOrUpdate", BackendServer.USER, Orders::saveAddress);
        s.on("DELETE address/delete/{fReceiveAddressID}", BackendServer.USER, Orders::deleteAddress);
        s.on("POST address/findDefaultAddress", BackendServer.USER, r -> {
            Address a = defaultAddress(r.store, r.user);
            return Api.ok(a == null ? null : a.toJson());
        });
        s.on("POST address/enableDefault", BackendServer.USER, r -> {
            makeDefault(r.store, ownAddress(r, r.need("fReceiveAddressID")));
            return Api.ok("设置默认地址成功");
        });
    }

    // ---- cart ----------------------------------------------------------------------------------

    /** order/shoppingcar/add {fMatID, details[{fMatColorID, detailBeans[{fMeasureDetailID, fNum}]}]}. */
    private static Object addToCart(Req r) {
        JsonObject body = r.jsonObject();
        Goods g = listedGoods(r.store, text(body, "fMatID"));
        Map<String, Map<String, Integer>> wanted = colourCounts(g, body.getAsJsonArray("details"), "detailBeans");
        if (wanted.isEmpty()) throw new Api.Fail(Api.FAILURE, "请选择商品数量");
        State st = state(r.store);
        Cart cart = cartOf(st, r.user, g);
        if (cart == null) {
            cart = new Cart();
            cart.id = st.newId();
            cart.owner = r.user;
            cart.goods = g;
            cart.created = now();
            st.carts.add(cart);
        }
        for (Map.Entry<String, Map<String, Integer>> colour : wanted.entrySet()) {
            CartLine line = lineOf(cart, colour.getKey());
            if (line == null) {
                line = new CartLine();
                line.id = st.newId();
                line.colorId = colour.getKey();
                cart.lines.add(line);
            }
            for (Map.Entry<String, Integer> size : colour.getValue().entrySet()) {
                line.nums.merge(size.getKey(), size.getValue(), Integer::sum);
            }
        }
        return Api.ok("加入成功");
    }

    /** The caller's cart: one CartModelNewVersion per goods, one CartsBean per colour line. */
    private static Object cartList(Req r) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Cart cart : state(r.store).carts) {
            if (cart.owner != r.user) continue;
            Goods g = cart.goods;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("fShoppingCarID", cart.id);
            m.put("fMatBrandID", g.text("fMatBrandID"));
            m.put("fBrandName", g.text("fBrandName"));
            List<Map<String, Object>> beans = new ArrayList<>();
            for (CartLine line : cart.lines) {
                JsonObject colour = colour(g, line.colorId);
                Map<String, Object> b = new LinkedHashMap<>();
                b.put("fShoppingCarID", cart.id);
                b.put("fShoppingCarDetailID", line.id);
                b.put("fUserID", r.user.fUserID);
                b.put("fMatID", g.id());
                b.put("fMatCode", g.text("fMatCode"));
                b.put("fMatTitle", g.name());
                b.put("fMatBrandID", g.text("fMatBrandID"));
                b.put("fPrice", g.price());
                b.put("fSpecialPrice", g.json.get("fSpecialPrice").getAsDouble());
                b.put("fIsSpecial", g.flag("fIsSpecial"));
                b.put("fColorTypeName", text(colour, "fColorTypeValue"));
                b.put("fUrl", text(colour, "fUrl"));
                b.put("fCreateTime", cart.created);
                List<Map<String, Object>> sizes = new ArrayList<>();
                for (JsonElement e : g.json.getAsJsonArray("measures")) {
                    JsonObject size = e.getAsJsonObject();
                    Map<String, Object> s = new LinkedHashMap<>();
                    s.put("fMeasureSizeTitle", text(size, "fMeasureTypeValue"));
                    s.put("fNum", line.nums.getOrDefault(text(size, "fMeasureDetailID"), 0));
                    sizes.add(s);
                }
                b.put("fMeasureList", sizes);
                beans.add(b);
            }
            m.put("carts", beans);
            list.add(m);
        }
        return Api.ok(list);
    }

    /**
     * order/shoppingcar/mulModify (ChangeCartEntity): the counts of every colour of one cart
     * entry; a colour left with no pieces leaves the cart, and so does the entry with its last one.
     */
    private static Object modifyCart(Req r) {
        JsonObject body = r.jsonObject();
        State st = state(r.store);
        Cart cart = ownCart(st, r.user, text(body, "fShoppingCarID"));
        Map<String, Map<String, Integer>> counts = colourCounts(cart.goods, body.getAsJsonArray("colors"), "detailBeans");
        cart.lines.removeIf(line -> !counts.containsKey(line.colorId));
        for (Map.Entry<String, Map<String, Integer>> colour : counts.entrySet()) {
            CartLine line = lineOf(cart, colour.getKey());
            if (line == null) {
                line = new CartLine();
                line.id = st.newId();
                line.colorId = colour.getKey();
                cart.lines.add(line);
            }
            line.nums.clear();
            line.nums.putAll(colour.getValue());
        }
        if (cart.lines.isEmpty()) st.carts.remove(cart);
        return Api.ok("修改成功");
    }

    /** order/shoppingcar/delete {ids: colour line ids, carIds: cart entry ids}, comma-separated. */
    private static Object deleteFromCart(Req r) {
        JsonObject body = r.jsonObject();
        Set<String> lineIds = idSet(text(body, "ids"));
        Set<String> cartIds = idSet(text(body, "carIds"));
        State st = state(r.store);
        int removed = 0;
        for (Cart cart : new ArrayList<>(st.carts)) {
            if (cart.owner != r.user) continue;
            if (cartIds.contains(cart.id)) {
                st.carts.remove(cart);
                removed++;
                continue;
            }
            int before = cart.lines.size();
            cart.lines.removeIf(line -> lineIds.contains(line.id));
            removed += before - cart.lines.size();
            if (cart.lines.isEmpty()) st.carts.remove(cart);
        }
        if (removed == 0) throw new Api.Fail(Api.FAILURE, "请选择要删除的商品");
        return Api.ok("删除成功");
    }

    // ---- freight and delivery ------------------------------------------------------------------

    /**
     * faretemp/v1/computeOrderFreight {province, city, area, isDefault, totalNum}: the freight of
     * totalNum pieces to the province; with isDefault 1 to the caller's default address, when
     * there is one.
     */
    private static Object computeFreight(Req r) {
        JsonObject body = r.jsonObject();
        String province = text(body, "province");
        if (integer(body, "isDefault") == 1) {
            Address a = defaultAddress(r.store, r.user);
            if (a != null) province = a.provinceName;
        }
        if (province == null) throw new Api.Fail(Api.FAILURE, "请选择收货地址");
        int pieces = integer(body, "totalNum");
        if (pieces < 0) throw new Api.Fail(Api.FAILURE, "件数不正确");
        JsonObject template = freightTemplate(r.store, province);
        Map<String, Object> m = new LinkedHashMap<>();
        int firstPiece = integer(template, "firstPiece");
        int secondPiece = integer(template, "secondPiece");
        int manypie = integer(template, "manypie");
        m.put("firstPiece", firstPiece);
        m.put("firstAmount", template.get("firstAmount").getAsDouble());
        m.put("secondPiece", secondPiece);
        m.put("secondAmount", template.get("secondAmount").getAsDouble());
        m.put("manypie", manypie);
        m.put("isInclPostageByIf", manypie > 0 ? 1 : 0);
        double freight = freight(template, pieces);
        m.put("isInclPostage", freight == 0 ? 1 : 0);
        m.put("freight", freight);
        return Api.ok(m);
    }

    /**
     * First piece count for the first amount, each further step of secondPiece (or part of
     * one) for the second amount; nothing for no pieces or from manypie pieces on (when set).
     */
    static double freight(JsonObject template, int pieces) {
        int manypie = integer(template, "manypie");
        if (pieces == 0 || manypie > 0 && pieces >= manypie) return 0;
        int firstPiece = integer(template, "firstPiece");
        int secondPiece = Math.max(1, integer(template, "secondPiece"));
        int steps = pieces <= firstPiece ? 0 : (pieces - firstPiece + secondPiece - 1) / secondPiece;
        return money(template.get("firstAmount").getAsDouble() + steps * template.get("secondAmount").getAsDouble());
    }

    /** The freight rule naming the province, else the rule naming none. */
    private static JsonObject freightTemplate(Store store, String province) {
        JsonObject fallback = null;
        for (JsonElement e : settings(store).getAsJsonArray("freight")) {
            JsonObject t = e.getAsJsonObject();
            JsonArray provinces = t.getAsJsonArray("provinces");
            if (provinces.size() == 0) fallback = t;
            for (JsonElement p : provinces) {
                if (province != null && province.startsWith(p.getAsString())) return t;
            }
        }
        return fallback;
    }

    private static JsonObject settings(Store store) {
        return store.orderSettings;
    }

    // ---- orders --------------------------------------------------------------------------------

    /**
     * order/3/add (OrderPostModelNewVersion): orderType 1 orders the cart entries carIds (and
     * takes them out of the cart), 0 the goodsList; priced from the goods, freight from the
     * address's province; the pieces leave stock.
     */
    private static Object addOrder(Req r) {
        JsonObject body = r.jsonObject();
        State st = state(r.store);
        Order o = new Order();
        o.owner = r.user;
        o.recipient = required(body, "fRecipient", "请填写收货人");
        o.mobile = required(body, "fMobile", "请填写联系电话");
        o.address = required(body, "fAddress", "请填写收货地址");
        o.remark = text(body, "fRemark") == null ? "" : text(body, "fRemark");
        o.delivery = delivery(r.store, text(body, "fDeliveryID"));
        if (o.delivery == null) throw new Api.Fail(Api.FAILURE, "请选择快递方式");
        if (o.delivery.get("field9").getAsBoolean() && o.remark.isEmpty()) {
            throw new Api.Fail(Api.FAILURE, "拼包配送方式，需要您填写完整的留言信息");
        }
        List<Cart> ordered = new ArrayList<>();
        if (integer(body, "orderType") == 1) {
            JsonObject carList = body.getAsJsonObject("shoppingCarList");
            for (String id : idSet(carList == null ? null : text(carList, "carIds"))) {
                Cart cart = ownCart(st, r.user, id);
                ordered.add(cart);
                for (CartLine line : cart.lines) {
                    for (Map.Entry<String, Integer> n : line.nums.entrySet()) {
                        addLine(o, cart.goods, line.colorId, n.getKey(), n.getValue());
                    }
                }
            }
        } else {
            JsonArray goodsList = body.getAsJsonArray("goodsList");
            for (JsonElement e : goodsList == null ? new JsonArray() : goodsList) {
                JsonObject item = e.getAsJsonObject();
                Goods g = listedGoods(r.store, text(item, "fMatID"));
                for (Map.Entry<String, Map<String, Integer>> colour
                        : colourCounts(g, item.getAsJsonArray("details"), "detailBeans").entrySet()) {
                    for (Map.Entry<String, Integer> n : colour.getValue().entrySet()) {
                        addLine(o, g, colour.getKey(), n.getKey(), n.getValue());
                    }
                }
            }
        }
        if (o.count() == 0) throw new Api.Fail(Api.FAILURE, "请选择要购买的商品");
        Map<JsonObject, Integer> byColour = new LinkedHashMap<>();
        for (Line l : o.lines) {
            if (l.goods.flag("fIsPreSale") == 1) continue;
            byColour.merge(colour(l.goods, l.colorId), l.num, Integer::sum);
        }
        for (Map.Entry<JsonObject, Integer> c : byColour.entrySet()) {
            if (c.getValue() > stock(c.getKey())) {
                throw new Api.Fail(Api.FAILURE, "商品库存不足：" + text(c.getKey(), "fColorTypeValue"));
            }
        }
        JsonObject template = freightTemplate(r.store, o.address);
        o.freight = freight(template, o.count());
        if (o.freight > 0 && o.delivery.get("field10").getAsBoolean()) {
            throw new Api.Fail(Api.FAILURE, "该配送方式只适用于包邮订单");
        }
        for (Map.Entry<JsonObject, Integer> c : byColour.entrySet()) takeStock(r.store, c.getKey(), c.getValue());
        st.carts.removeAll(ordered);
        o.id = st.newId();
        o.created = now();
        o.code = "PD" + format("yyyyMMddHHmmss", System.currentTimeMillis()) + o.id;
        st.orders.add(o);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("fOrderID", o.id);
        m.put("fOrderCode", o.code);
        m.put("fOrderStatus", o.status);
        m.put("fAmount", o.goodsSum());
        m.put("freight", o.freight);
        m.put("actualPrice", o.actualPrice());
        m.put("fMatNum", o.count());
        m.put("fCreateTime", o.created);
        m.put("fRecipient", o.recipient);
        m.put("fMobile", o.mobile);
        m.put("fAddress", o.address);
        m.put("fRemark", o.remark);
        m.put("fDeliveryID", o.delivery.get("id").getAsString());
        m.put("fDeliveryName", o.delivery.get("title").getAsString());
        m.put("fUserID", r.user.fUserID);
        return Api.ok(m);
    }

    private static void addLine(Order o, Goods g, String colorId, String measureDetailId, int num) {
        if (num <= 0) return;
        if (!g.listed()) throw new Api.Fail(Api.FAILURE, "商品已下架：" + g.name());
        JsonObject colour = colour(g, colorId);
        JsonObject size = measure(g, measureDetailId);
        for (Line l : o.lines) {
            if (l.goods == g && l.colorId.equals(colorId) && l.measureDetailId.equals(measureDetailId)) {
                l.num += num;
                return;
            }
        }
        Line l = new Line();
        l.goods = g;
        l.brandName = g.text("fBrandName");
        l.colorId = colorId;
        l.colorName = text(colour, "fColorTypeValue");
        l.colorUrl = text(colour, "fUrl");
        l.measureDetailId = measureDetailId;
        l.measureId = text(size, "fMeasureID");
        l.measureTypeId = text(size, "fMeasureTypeID");
        l.measureValue = text(size, "fMeasureTypeValue");
        l.seq = integer(size, "fSeq");
        l.listPrice = g.json.get("fPrice").getAsDouble();
        l.unitPrice = g.price();
        l.num = num;
        o.lines.add(l);
    }

    private static int stock(JsonObject colour) {
        return Integer.parseInt(colour.get("fStockNum").getAsString());
    }

    /** Takes pieces of a colour from stock (a negative count puts them back). */
    private static void takeStock(Store store, JsonObject colour, int pieces) {
        colour.addProperty("fStockNum", String.valueOf(stock(colour) - pieces));
        Goods g = store.goodsById(colour.get("fMatID").getAsString());
        if (g != null) g.json.addProperty("fStock", String.valueOf(Integer.parseInt(g.text("fStock")) - pieces));
    }

    /**
     * order/payment/alipay (fOrderID, fOrderCode, fAmount): the signed Alipay order string for an
     * unpaid order of the caller, whose amount must be the order's; a sample deposit is left to
     * Release.
     */
    private static Object alipayOrderString(Req r) {
        Map<String, Object> deposit = Release.payDeposit(r);
        if (deposit != null) return deposit;
        Order o = ownOrder(r, r.need("fOrderID"));
        if (o.status != UNPAID) throw new Api.Fail(Api.FAILURE, "订单已支付");
        Double amount = r.dec("fAmount");
        if (amount == null || Math.abs(amount - o.actualPrice()) > 0.005) throw new Api.Fail(Api.FAILURE, "支付金额不正确");
        String total = String.format("%.2f", o.actualPrice());
        String content = "{\"out_trade_no\":\"" + o.code + "\",\"total_amount\":\"" + total
                + "\",\"subject\":\"订单" + o.code + "\",\"product_code\":\"QUICK_MSECURITY_PAY\"}";
        // Unlike a real Alipay app-payment order string, which also needs app_id, sign_type,
        // timestamp and version, this stub's string holds only method, charset, biz_content,
        // notify_url and sign. It also repeats out_trade_no and total_amount outside biz_content.
        return Api.ok("method=alipay.trade.app.pay&charset=utf-8&biz_content="
                + URLEncoder.encode(content, StandardCharsets.UTF_8)
                + "&notify_url=" + URLEncoder.encode(BackendServer.BASE_URL + "/order/payment/alipay/notify", StandardCharsets.UTF_8)
                + "&out_trade_no=" + o.code + "&total_amount=" + total
                + "&sign=" + sign(state(r.store), o.code, total));
    }

    /**
     * Alipay's notice of a payment (out_trade_no, total_amount, trade_status, sign as in the
     * order string): the order becomes paid. Answers "success" as Alipay expects.
     */
    private static Object alipayNotice(Req r) {
        State st = state(r.store);
        String code = r.need("out_trade_no");
        String total = r.need("total_amount");
        if (!sign(st, code, total).equals(r.str("sign"))) throw new Api.Fail(Api.FAILURE, "签名不正确");
        if (!"TRADE_SUCCESS".equals(r.str("trade_status"))) throw new Api.Fail(Api.FAILURE, "交易未成功");
        for (Order o : st.orders) {
            if (o.code.equals(code) && o.status == UNPAID && !o.deleted) markPaid(o);
        }
        return new BackendServer.Raw(200, "text/plain; charset=UTF-8", "success".getBytes(StandardCharsets.UTF_8));
    }

    private static void markPaid(Order o) {
        o.status = PAID;
        o.paidAt = now();
    }

    /**
     * This stub signs only the code and total, joined by "|", with HMAC-SHA256 under a key drawn
     * at random when State is made, and alipayNotice checks the same value. Alipay instead signs
     * order strings with the merchant's RSA key (sign_type RSA2) over all parameters, and signs
     * its notices with its own key.
     */
    private static String sign(State st, String code, String total) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(st.payKey, "HmacSHA256"));
            return HexFormat.of().formatHex(mac.doFinal((code + "|" + total).getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException | InvalidKeyException e) {
            throw new IllegalStateException(e);
        }
    }

    /** order/list (orderStatus, pageNumber, pageSize): the caller's orders in that state (all when blank), newest first. */
    private static Object orderList(Req r) {
        String status = r.str("orderStatus");
        List<Map<String, Object>> list = new ArrayList<>();
        List<Order> orders = state(r.store).orders;
        for (int i = orders.size() - 1; i >= 0; i--) {
            Order o = orders.get(i);
            if (o.owner != r.user || o.deleted) continue;
            if (status != null && !status.trim().isEmpty() && !status.trim().equals(String.valueOf(o.status))) continue;
            list.add(listItem(r.store, o));
        }
        return Api.ok(Api.page(list, r.num("pageNumber", 1), r.num("pageSize", 10)));
    }

    private static Object redSpot(Req r) {
        int[] counts = new int[AFTER_SALE + 1];
        for (Order o : state(r.store).orders) {
            if (o.owner == r.user && !o.deleted) counts[o.status]++;
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("unpaidNum", counts[UNPAID]);
        m.put("undeliveryNum", counts[PAID]);
        m.put("unreceiveNum", counts[SHIPPED]);
        return Api.ok(m);
    }

    /** OrderListModelNewVersion. */
    private static Map<String, Object> listItem(Store store, Order o) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("fOrderID", o.id);
        m.put("fOrderCode", o.code);
        m.put("fOrderStatus", o.status);
        m.put("fCreateTime", o.created);
        m.put("fRecipient", o.recipient);
        m.put("fMobile", o.mobile);
        m.put("fAddress", o.address);
        m.put("fRemark", o.remark);
        m.put("fDeliveryID", o.delivery.get("id").getAsString());
        m.put("fDeliveryName", o.delivery.get("title").getAsString());
        m.put("fPayType", 1);
        m.put("fAmount", o.goodsSum());
        m.put("freight", o.freight);
        m.put("actualPrice", o.actualPrice());
        m.put("totalYouhui", money(o.listSum() - o.goodsSum()));
        m.put("refundPrice", refunded(store, o));
        Set<String> brands = new LinkedHashSet<>();
        Set<String> urls = new LinkedHashSet<>();
        for (Line l : o.lines) {
            brands.add(l.brandName);
            urls.add(l.colorUrl);
        }
        m.put("fBrandNum", brands.size());
        m.put("fMatNum", o.count());
        m.put("totalCount", o.count());
        m.put("productUrls", new ArrayList<>(urls));
        m.put("hasNotDeliver", o.status >= PAID && o.unsent() > 0 && !o.shipments.isEmpty() ? 1 : 0);
        m.put("twoOrderStatus", o.shipments.size() == 1 ? 1 : 2);
        m.put("fLogisticsCode", o.shipments.isEmpty() ? null : o.shipments.get(0).number);
        m.put("fIsAfterService", o.status == RECEIVED && claimable(o) > 0 ? 1 : 0);
        m.put("afterServices", afterServices(store, o));
        return m;
    }

    /** OrderDetailModelNewVersion. */
    private static Map<String, Object> detail(Store store, Order o) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("orderId", o.id);
        m.put("orderSerial", o.code);
        m.put("orderStatus", o.status);
        m.put("orderCreateTime", o.created);
        m.put("fPayTime", o.paidAt);
        m.put("fDeliveryTime", o.shippedAt);
        m.put("fReceiveTime", o.receivedAt);
        m.put("totalAmount", o.listSum());
        m.put("totalYouhui", money(o.listSum() - o.goodsSum()));
        m.put("hasDiscount", o.listSum() > o.goodsSum() ? 1 : 0);
        m.put("actualPrice", o.actualPrice());
        m.put("totalCount", o.count());
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("name", o.recipient);
        user.put("tel", o.mobile);
        user.put("address", o.address);
        m.put("receiveUser", user);
        Map<String, Object> shipping = new LinkedHashMap<>();
        Shipment last = o.shipments.isEmpty() ? null : o.shipments.get(o.shipments.size() - 1);
        shipping.put("deliveryType", o.delivery.get("title").getAsString());
        shipping.put("freight", (int) Math.round(o.freight));
        shipping.put("isMainDevlery", 1);
        shipping.put("orderUserName", o.owner.nickName);
        if (last != null) {
            shipping.put("deliverydId", last.id);
            shipping.put("deliverydCode", last.number);
            shipping.put("shipType", companyName(store, last.company));
            shipping.put("deliverydCount", last.count());
            shipping.put("devleryStatus", last.received ? 1 : 0);
        }
        m.put("shippingInfo", shipping);
        List<Map<String, Object>> products = new ArrayList<>();
        Map<Goods, Map<String, List<Line>>> byGoods = grouped(o.lines);
        for (Map.Entry<Goods, Map<String, List<Line>>> goods : byGoods.entrySet()) {
            Goods g = goods.getKey();
            Line first = goods.getValue().values().iterator().next().get(0);
            Map<String, Object> p = new LinkedHashMap<>();
            p.put("matId", g.id());
            p.put("matCode", g.text("fMatCode"));
            p.put("title", g.name());
            p.put("brandName", first.brandName);
            p.put("url", g.text("fMainUrl"));
            p.put("price", first.listPrice);
            p.put("sizeGroup", sizeGroup(goods.getValue()));
            List<Map<String, Object>> colours = new ArrayList<>();
            int refund = 0;
            for (List<Line> lines : goods.getValue().values()) {
                Line l0 = lines.get(0);
                Map<String, Object> c = new LinkedHashMap<>();
                c.put("colorId", l0.colorId);
                c.put("color", l0.colorName);
                c.put("url", l0.colorUrl);
                c.put("youhuiPrice", money(l0.listPrice - l0.unitPrice));
                int count = 0, sent = 0, returned = 0;
                List<Map<String, Object>> measures = new ArrayList<>();
                for (Line l : lines) {
                    count += l.num;
                    sent += l.sent;
                    returned += l.refunded;
                    Map<String, Object> ms = new LinkedHashMap<>();
                    ms.put("matMeasureID", l.measureTypeId);
                    ms.put("matMeasureName", l.measureValue);
                    ms.put("num", l.num);
                    ms.put("seq", l.seq);
                    measures.add(ms);
                }
                c.put("count", count);
                c.put("sendCount", sent);
                c.put("thCount", returned);
                c.put("measures", measures);
                refund += returned;
                colours.add(c);
            }
            p.put("discount", first.listPrice > first.unitPrice ? 1 : 0);
            p.put("refund", refund > 0 ? 1 : 0);
            p.put("colors", colours);
            products.add(p);
        }
        m.put("productList", products);
        double refund = refunded(store, o);
        m.put("refundPrice", refund);
        m.put("hasRefund", refund > 0 ? 1 : 0);
        m.put("afterServices", afterServices(store, o));
        return m;
    }

    /** Lines of an order by goods, then by colour, in the order they came. */
    private static Map<Goods, Map<String, List<Line>>> grouped(List<Line> lines) {
        Map<Goods, Map<String, List<Line>>> byGoods = new LinkedHashMap<>();
        for (Line l : lines) {
            byGoods.computeIfAbsent(l.goods, k -> new LinkedHashMap<>())
                    .computeIfAbsent(l.colorId, k -> new ArrayList<>()).add(l);
        }
        return byGoods;
    }

    /** The goods' sizes in the order, first to last, e.g. "90-130". */
    private static String sizeGroup(Map<String, List<Line>> colours) {
        int low = Integer.MAX_VALUE, high = Integer.MIN_VALUE;
        String first = "", last = "";
        for (List<Line> lines : colours.values()) {
            for (Line l : lines) {
                if (l.seq < low) {
                    low = l.seq;
                    first = l.measureValue;
                }
                if (l.seq > high) {
                    high = l.seq;
                    last = l.measureValue;
                }
            }
        }
        return first.equals(last) ? first : first + "-" + last;
    }

    /** order/delete/{fOrderID}: cancels an unpaid order of the caller; its pieces go back to stock. */
    private static Object deleteOrder(Req r) {
        Order o = ownOrder(r, r.need("fOrderID"));
        if (o.status != UNPAID) throw new Api.Fail(Api.FAILURE, "只能取消未付款的订单");
        for (Line l : o.lines) {
            if (l.goods.flag("fIsPreSale") != 1) takeStock(r.store, colour(l.goods, l.colorId), -l.num);
        }
        o.deleted = true;
        return Api.ok("订单已取消");
    }

    /**
     * order/confirm (fOrderID, sendDeliverydID, isMainDevlery): receipt of the whole order
     * (isMainDevlery 1) or of one shipment; the order is received once every piece was shipped
     * and every shipment received.
     */
    private static Object confirmReceipt(Req r) {
        Order o = ownOrder(r, r.need("fOrderID"));
        if (o.status != SHIPPED) throw new Api.Fail(Api.FAILURE, "订单不是待收货状态");
        boolean whole = r.num("isMainDevlery", 0) == 1;
        String shipmentId = r.str("sendDeliverydID");
        boolean found = false;
        for (Shipment sh : o.shipments) {
            if (whole || sh.id.equals(shipmentId)) {
                found = true;
                if (!sh.received) {
                    sh.received = true;
                    sh.events.add(event("签收", "已签收，签收人：" + o.recipient));
                }
            }
        }
        if (!found) throw new Api.Fail(Api.FAILURE, "没有这个发货单");
        boolean all = o.unsent() == 0;
        for (Shipment sh : o.shipments) all &= sh.received;
        if (all) {
            o.status = RECEIVED;
            o.receivedAt = now();
        }
        return Api.ok("确认收货成功");
    }

    // ---- logistics -----------------------------------------------------------------------------

    /** order/getOrderSendDeliverydList?orderId: the shipments of one of the caller's orders (ExpressListModel). */
    private static Object shipmentList(Req r) {
        Order o = ownOrder(r, r.need("orderId"));
        List<Map<String, Object>> list = new ArrayList<>();
        for (Shipment sh : o.shipments) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("deliverydId", sh.id);
            m.put("orderId", o.id);
            m.put("deliverydCode", sh.number);
            m.put("deliverydCompany", sh.company);
            m.put("shipType", companyName(r.store, sh.company));
            m.put("deliveryType", o.delivery.get("title").getAsString());
            m.put("deliveryTime", sh.time);
            m.put("deliverydCount", sh.count());
            m.put("devleryStatus", sh.received ? 1 : 0);
            m.put("isMainDevlery", 0);
            m.put("freight", (int) Math.round(o.freight));
            m.put("orderUserName", o.owner.nickName);
            list.add(m);
        }
        return Api.ok(list);
    }

    /** order/orderSendDeliverydDetail?sendDeliverydId&orderId: what one shipment holds (DeliveryDetailInfo). */
    private static Object shipmentDetail(Req r) {
        Order o = ownOrder(r, r.need("orderId"));
        Shipment shipment = null;
        for (Shipment sh : o.shipments) if (sh.id.equals(r.str("sendDeliverydId"))) shipment = sh;
        if (shipment == null) throw new Api.Fail(Api.FAILURE, "没有这个发货单");
        Map<String, Map<Goods, List<Line>>> byBrand = new LinkedHashMap<>();
        for (Line l : shipment.pieces.keySet()) {
            byBrand.computeIfAbsent(l.brandName, k -> new LinkedHashMap<>())
                    .computeIfAbsent(l.goods, k -> new ArrayList<>()).add(l);
        }
        List<Map<String, Object>> brands = new ArrayList<>();
        for (Map.Entry<String, Map<Goods, List<Line>>> brand : byBrand.entrySet()) {
            List<Map<String, Object>> mats = new ArrayList<>();
            for (Map.Entry<Goods, List<Line>> goods : brand.getValue().entrySet()) {
                Goods g = goods.getKey();
                Map<String, Integer> byColour = new LinkedHashMap<>();
                Map<String, Double> discount = new LinkedHashMap<>();
                int total = 0;
                for (Line l : goods.getValue()) {
                    int n = shipment.pieces.get(l);
                    byColour.merge(l.colorName, n, Integer::sum);
                    discount.put(l.colorName, money(l.listPrice - l.unitPrice));
                    total += n;
                }
                List<Map<String, Object>> colours = new ArrayList<>();
                for (Map.Entry<String, Integer> c : byColour.entrySet()) {
                    Map<String, Object> cm = new LinkedHashMap<>();
                    cm.put("matColorName", c.getKey());
                    cm.put("colorNum", c.getValue());
                    cm.put("youhuiPrice", discount.get(c.getKey()));
                    colours.add(cm);
                }
                Map<String, Object> mat = new LinkedHashMap<>();
                mat.put("matCode", g.text("fMatCode"));
                mat.put("matName", g.name());
                mat.put("matUrl", g.text("fMainUrl"));
                mat.put("matNum", total);
                mat.put("measureName", g.text("fMeasureName"));
                mat.put("price", goods.getValue().get(0).listPrice);
                mat.put("colors", colours);
                mats.add(mat);
            }
            Map<String, Object> b = new LinkedHashMap<>();
            b.put("brandName", brand.getKey());
            b.put("mats", mats);
            brands.add(b);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("orderCode", o.code);
        m.put("brands", brands);
        return Api.ok(m);
    }

    /**
     * order/express/search (com, num, phone): the tracking events of a waybill, newest first;
     * the phone must be the receiver's.
     */
    private static Object expressSearch(Req r) {
        Shipment sh = shipmentByNumber(r.store, r.need("num"));
        if (sh == null || !sh.company.equals(r.str("com"))) throw new Api.Fail(Api.FAILURE, "查询不到该运单的物流信息");
        String phone = r.str("phone");
        if (phone != null && !phone.isEmpty() && !phone.equals(sh.order.mobile)) {
            throw new Api.Fail(Api.FAILURE, "收件人手机号不正确");
        }
        List<Map<String, Object>> events = new ArrayList<>(sh.events);
        Collections.reverse(events);
        return Api.ok(events);
    }

    /**
     * The express company lookup of kuaidi100 (autonumber/auto?num&key): the companies a waybill
     * number may belong to, here the one that issued it ([] for unknown numbers).
     */
    private static Object expressCompany(Req r) {
        String number = r.need("num");
        Shipment sh = shipmentByNumber(r.store, number);
        List<Map<String, Object>> list = new ArrayList<>();
        if (sh != null) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("comCode", sh.company);
            m.put("name", companyName(r.store, sh.company));
            m.put("lengthPre", number.length());
            m.put("noCount", 1);
            list.add(m);
        }
        return list;
    }

    private static Shipment shipmentByNumber(Store store, String number) {
        for (Order o : state(store).orders) {
            for (Shipment sh : o.shipments) if (sh.number.equals(number)) return sh;
        }
        return null;
    }

    private static String companyName(Store store, String code) {
        for (JsonElement e : settings(store).getAsJsonArray("expressCompanies")) {
            if (e.getAsJsonObject().get("comCode").getAsString().equals(code)) {
                return e.getAsJsonObject().get("name").getAsString();
            }
        }
        return null;
    }

    private static Map<String, Object> event(String status, String context) {
        Map<String, Object> e = new LinkedHashMap<>();
        e.put("ftime", now());
        e.put("status", status);
        e.put("context", context);
        return e;
    }

    // ---- after-sale ----------------------------------------------------------------------------

    /** order/detail/afterService (fOrderID): a received order of the caller, to pick what goes back. */
    private static Object afterSaleOrder(Req r) {
        Order o = ownOrder(r, r.need("fOrderID"));
        if (o.status != RECEIVED && o.status != AFTER_SALE) throw new Api.Fail(Api.FAILURE, "订单确认收货后才能申请售后");
        return Api.ok(detail(r.store, o));
    }

    /**
     * order/addAfterService (RequstAfterSellServiceInfo): return of pieces of a received order,
     * each size at most what was bought and not yet claimed, with 1 to 3 uploaded pictures; the
     * refund is priced as the pieces were bought. The order is under after-sale until refunded.
     */
    private static Object applyAfterSale(Req r) {
        JsonObject body = r.jsonObject();
        Order o = ownOrder(r, text(body, "orderId"));
        if (o.status != RECEIVED && o.status != AFTER_SALE) throw new Api.Fail(Api.FAILURE, "订单确认收货后才能申请售后");
        List<String> pics = new ArrayList<>();
        JsonArray picArray = body.getAsJsonArray("pics");
        for (JsonElement e : picArray == null ? new JsonArray() : picArray) {
            String url = e.getAsString();
            String prefix = BackendServer.BASE_URL + "/files/";
            if (!url.startsWith(prefix) || !r.store.files.containsKey(url.substring(prefix.length()))) {
                throw new Api.Fail(Api.FAILURE, "图片凭证未上传");
            }
            pics.add(url);
        }
        if (pics.isEmpty() || pics.size() > MAX_AFTER_SALE_PICS) throw new Api.Fail(Api.FAILURE, "请上传1到3张商品细节图片凭证");
        AfterSale as = new AfterSale();
        JsonArray proList = body.getAsJsonArray("proList");
        for (JsonElement e : proList == null ? new JsonArray() : proList) {
            JsonObject pro = e.getAsJsonObject();
            for (JsonElement m : pro.getAsJsonArray("measureList")) {
                JsonObject size = m.getAsJsonObject();
                int n = integer(size, "fNum");
                if (n < 0) throw new Api.Fail(Api.FAILURE, "数量不正确");
                if (n == 0) continue;
                Line line = null;
                for (Line l : o.lines) {
                    if (l.goods.id().equals(text(pro, "matId")) && l.colorId.equals(text(pro, "colorID"))
                            && (l.measureTypeId.equals(text(size, "fMeasureTypeID"))
                            || l.measureValue.equals(text(size, "fMeasureTypeValue")))) {
                        line = l;
                    }
                }
                if (line == null) throw new Api.Fail(Api.FAILURE, "订单中没有该商品");
                int claimed = line.claimed + as.pieces.getOrDefault(line, 0) + n;
                if (claimed > line.num) {
                    throw new Api.Fail(Api.FAILURE, "售后数量超过购买数量：" + line.goods.name() + " " + line.colorName
                            + " " + line.measureValue + " 可申请" + (line.num - line.claimed) + "件");
                }
                as.pieces.merge(line, n, Integer::sum);
            }
        }
        if (as.count() == 0) throw new Api.Fail(Api.FAILURE, "请选择售后商品数量");
        State st = state(r.store);
        double amount = 0;
        for (Map.Entry<Line, Integer> p : as.pieces.entrySet()) {
            p.getKey().claimed += p.getValue();
            amount += p.getKey().unitPrice * p.getValue();
        }
        as.amount = money(amount);
        as.id = st.newId();
        as.code = "TH" + format("yyyyMMddHHmmss", System.currentTimeMillis()) + as.id;
        as.order = o;
        as.reason = text(body, "reason") == null ? "" : text(body, "reason");
        as.pics = pics;
        as.created = now();
        st.afterSales.add(as);
        o.status = AFTER_SALE;
        JsonObject back = settings(r.store).getAsJsonObject("returnAddress");
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("thCode", as.code);
        m.put("backAddress", text(back, "address"));
        m.put("name", text(back, "name"));
        m.put("phone", text(back, "phone"));
        return Api.ok(m);
    }

    /** order/addAfterServiceLogistics {thCode, expressCode, ...}: the waybill of the goods sent back. */
    private static Object returnWaybill(Req r) {
        JsonObject body = r.jsonObject();
        AfterSale as = ownAfterSale(r, text(body, "thCode"));
        String waybill = required(body, "expressCode", "请输入运单号");
        if (as.status != AS_APPLIED || as.waybill != null) throw new Api.Fail(Api.FAILURE, "该售后单已填写退货运单");
        as.waybill = waybill;
        as.status = AS_RETURNING;
        return Api.ok("提交成功");
    }

    /** Whether {@code as} answers an after-sale list's afterStatus (blank for all); the finished tab asks with "3", a finished after-sale reads 4. */
    static boolean answersAfterStatus(String afterStatus, AfterSale as) {
        if (afterStatus == null || afterStatus.trim().isEmpty()) return true;
        String wanted = afterStatus.trim().equals("3") ? String.valueOf(AS_REFUNDED) : afterStatus.trim();
        return wanted.equals(String.valueOf(as.status));
    }

    /** order/getAfterServiceList?afterStatus&pageNumber&pageSize: the caller's after-sales, newest first. */
    private static Object afterSaleList(Req r) {
        String status = r.str("afterStatus");
        List<Map<String, Object>> list = new ArrayList<>();
        JsonObject back = settings(r.store).getAsJsonObject("returnAddress");
        List<AfterSale> all = state(r.store).afterSales;
        for (int i = all.size() - 1; i >= 0; i--) {
            AfterSale as = all.get(i);
            if (as.order.owner != r.user) continue;
            if (!answersAfterStatus(status, as)) continue;
            Set<String> brands = new LinkedHashSet<>();
            Set<String> urls = new LinkedHashSet<>();
            for (Line l : as.pieces.keySet()) {
                brands.add(l.brandName);
                urls.add(l.colorUrl);
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("afterServiceId", as.id);
            m.put("fBackOrderCode", as.code);
            m.put("fBackOrderStatus", as.status);
            m.put("orderCode", as.order.code);
            m.put("createTime", as.created);
            m.put("deliverydCode", as.waybill);
            m.put("fAddress", text(back, "address"));
            m.put("name", text(back, "name"));
            m.put("phone", text(back, "phone"));
            m.put("totalAmount", as.amount);
            m.put("totalNum", as.count());
            m.put("fMatNum", as.count());
            m.put("fBrandNum", brands.size());
            m.put("productUrls", new ArrayList<>(urls));
            list.add(m);
        }
        return Api.ok(Api.page(list, r.num("pageNumber", 1), r.num("pageSize", 10)));
    }

    /** order/getAfterServiceDetail?afterServiceId (its id or code): AfterSellServiceOrderDetailModel. */
    private static Object afterSaleDetail(Req r) {
        AfterSale as = ownAfterSale(r, r.need("afterServiceId"));
        JsonObject back = settings(r.store).getAsJsonObject("returnAddress");
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("afterServiceId", Integer.parseInt(as.id));
        m.put("afterCode", as.code);
        m.put("orderStatus", as.status);
        m.put("orderId", as.order.id);
        m.put("orderCode", as.order.code);
        m.put("reason", as.reason);
        m.put("afterCount", as.count());
        m.put("afterTotalPrice", as.amount);
        m.put("backAddress", text(back, "address"));
        m.put("name", text(back, "name"));
        m.put("phone", text(back, "phone"));
        m.put("pics", as.pics);
        for (int i = 0; i < as.pics.size(); i++) m.put("afterServiceUrl" + (i + 1), as.pics.get(i));
        Map<Goods, Map<String, List<Line>>> byGoods = grouped(new ArrayList<>(as.pieces.keySet()));
        List<Map<String, Object>> products = new ArrayList<>();
        for (Map<String, List<Line>> colours : byGoods.values()) {
            for (List<Line> lines : colours.values()) {
                Line l0 = lines.get(0);
                Map<String, Object> p = new LinkedHashMap<>();
                p.put("brandName", l0.brandName);
                p.put("matId", l0.goods.id());
                p.put("matCode", l0.goods.text("fMatCode"));
                p.put("matName", l0.goods.name());
                p.put("colorID", l0.colorId);
                p.put("colorName", l0.colorName);
                p.put("url", l0.colorUrl);
                p.put("price", l0.listPrice);
                p.put("youhuiPrice", money(l0.listPrice - l0.unitPrice));
                int total = 0;
                List<Map<String, Object>> sizes = new ArrayList<>();
                for (Line l : lines) {
                    Map<String, Object> s = new LinkedHashMap<>();
                    s.put("fseq", l.seq);
                    s.put("fnum", as.pieces.get(l));
                    s.put("fmeasuretypevalue", l.measureValue);
                    sizes.add(s);
                    total += as.pieces.get(l);
                }
                p.put("fNum", total);
                p.put("measureList", sizes);
                products.add(p);
            }
        }
        m.put("proList", products);
        return Api.ok(m);
    }

    /** OrderDetailModelNewVersion.AfterService of an order's after-sales, oldest first. */
    private static List<Map<String, Object>> afterServices(Store store, Order o) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (AfterSale as : state(store).afterSales) {
            if (as.order != o) continue;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("afterCode", as.code);
            m.put("afterCount", as.count());
            m.put("afterTotalPrice", as.amount);
            m.put("afterTime", as.refundedAt == null ? as.created : as.refundedAt);
            m.put("remark", as.reason);
            m.put("refunSerialCode", as.refundSerial);
            list.add(m);
        }
        return list;
    }

    private static double refunded(Store store, Order o) {
        double sum = 0;
        for (AfterSale as : state(store).afterSales) {
            if (as.order == o && as.status == AS_REFUNDED) sum += as.amount;
        }
        return money(sum);
    }

    /** Pieces of an order that no after-sale claims yet. */
    private static int claimable(Order o) {
        int n = 0;
        for (Line l : o.lines) n += l.num - l.claimed;
        return n;
    }

    // ---- receive addresses ---------------------------------------------------------------------

    private static Object addressList(Req r) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Address a : state(r.store).addresses) {
            if (a.owner == r.user) list.add(a.toJson());
        }
        return Api.ok(list);
    }

    /**
     * address/saveOrUpdate: a new address (fReceiveAddressID blank) or a change of one; the first
     * address and one saved with fIsDefault 1 become the default.
     */
    private static Object saveAddress(Req r) {
        State st = state(r.store);
        String id = r.str("fReceiveAddressID");
        Address a;
        if (id == null || id.trim().isEmpty()) {
            a = new Address();
            a.owner = r.user;
        } else {
            a = ownAddress(r, id.trim());
        }
        String mobile = r.need("fMobile");
        if (!mobile.matches("1\\d{10}")) throw new Api.Fail(Api.FAILURE, "手机号格式不正确");
        a.name = r.need("fReceiverName");
        a.mobile = mobile;
        a.provinceName = r.need("fProviceName");
        a.provinceCode = r.str("fProviceCode");
        a.cityName = r.need("fCityName");
        a.cityCode = r.str("fCityCode");
        a.districtName = r.need("fDistrictName");
        a.districtCode = r.str("fDistrictCode");
        a.detail = r.need("fDetailsAddress");
        if (a.id == null) {
            a.id = st.newId();
            st.addresses.add(a);
        }
        if ("1".equals(r.str("fIsDefault")) || defaultAddress(r.store, r.user) == null) {
            makeDefault(r.store, a);
        } else if (a.isDefault) {
            a.isDefault = false;
        }
        return Api.ok(a.toJson());
    }

    /** address/delete/{id}: when it was the default, the caller's first other address becomes it. */
    private static Object deleteAddress(Req r) {
        Address a = ownAddress(r, r.need("fReceiveAddressID"));
        List<Address> all = state(r.store).addresses;
        all.remove(a);
        if (a.isDefault) {
            for (Address other : all) {
                if (other.owner == r.user) {
                    other.isDefault = true;
                    break;
                }
            }
        }
        return Api.ok("删除成功");
    }

    private static Address defaultAddress(Store store, Account user) {
        for (Address a : state(store).addresses) {
            if (a.owner == user && a.isDefault) return a;
        }
        return null;
    }

    private static void makeDefault(Store store, Address chosen) {
        for (Address a : state(store).addresses) {
            if (a.owner == chosen.owner) a.isDefault = a == chosen;
        }
    }

    // ---- the back office (test hooks) ----------------------------------------------------------

    /** The back office sells goods by single sizes (each size counted on its own, fIsSingleCode 1). */
    public static void sellBySingleSizes(String matId) {
        BackendServer server = BackendServer.start();
        synchronized (server) {
            server.store.goodsById(matId).json.addProperty("fIsSingleCode", 1);
        }
    }

    /** Alipay's notice that an unpaid order was paid (as order/payment/alipay/notify takes it). */
    public static void orderPaid(String orderId) {
        BackendServer server = BackendServer.start();
        synchronized (server) {
            for (Order o : state(server.store).orders) {
                if (o.id.equals(orderId) && o.status == UNPAID && !o.deleted) {
                    markPaid(o);
                    return;
                }
            }
            throw new IllegalStateException("no unpaid order " + orderId);
        }
    }

    /**
     * The back office ships the unsent pieces of a paid order (only those of the colours given,
     * when some are) with the express company {@code companyCode} (e.g. "shunfeng") under waybill
     * {@code number}; the courier's pick-up is the shipment's first tracking event. Returns the
     * shipment id.
     */
    public static String shipOrder(String orderId, String companyCode, String number, String... colorIds) {
        BackendServer server = BackendServer.start();
        synchronized (server) {
            State st = state(server.store);
            Order o = null;
            for (Order x : st.orders) if (x.id.equals(orderId) && !x.deleted) o = x;
            if (o == null || (o.status != PAID && o.status != SHIPPED)) throw new IllegalStateException("no paid order " + orderId);
            if (companyName(server.store, companyCode) == null) throw new IllegalArgumentException("unknown express company " + companyCode);
            if (shipmentByNumber(server.store, number) != null) throw new IllegalArgumentException("waybill used " + number);
            List<String> colours = Arrays.asList(colorIds);
            Shipment sh = new Shipment();
            for (Line l : o.lines) {
                if (l.num > l.sent && (colours.isEmpty() || colours.contains(l.colorId))) {
                    sh.pieces.put(l, l.num - l.sent);
                    l.sent = l.num;
                }
            }
            if (sh.pieces.isEmpty()) throw new IllegalStateException("nothing left to ship in " + orderId);
            sh.id = st.newId();
            sh.order = o;
            sh.company = companyCode;
            sh.number = number;
            sh.time = now();
            sh.events.add(event("揽收", companyName(server.store, companyCode) + "已揽收，运单号 " + number));
            o.shipments.add(sh);
            o.status = SHIPPED;
            if (o.shippedAt == null) o.shippedAt = sh.time;
            return sh.id;
        }
    }

    /**
     * The back office refunds an after-sale whose goods were sent back: the pieces count as
     * refunded, and the order leaves after-sale when none of its after-sales is still open.
     */
    public static void refundAfterSale(String afterServiceId) {
        BackendServer server = BackendServer.start();
        synchronized (server) {
            State st = state(server.store);
            AfterSale as = null;
            for (AfterSale x : st.afterSales) if (x.id.equals(afterServiceId) || x.code.equals(afterServiceId)) as = x;
            if (as == null || as.status != AS_RETURNING) throw new IllegalStateException("no returned after-sale " + afterServiceId);
            as.status = AS_REFUNDED;
            as.refundedAt = now();
            as.refundSerial = "TK" + format("yyyyMMddHHmmss", System.currentTimeMillis()) + as.id;
            for (Map.Entry<Line, Integer> p : as.pieces.entrySet()) p.getKey().refunded += p.getValue();
            boolean open = false;
            for (AfterSale x : st.afterSales) open |= x.order == as.order && x.status != AS_REFUNDED;
            if (!open) as.order.status = RECEIVED;
        }
    }

    // ---- helpers -------------------------------------------------------------------------------

    private static Order ownOrder(Req r, String id) {
        for (Order o : state(r.store).orders) {
            if (o.id.equals(id) && o.owner == r.user && !o.deleted) return o;
        }
        throw new Api.Fail(Api.FAILURE, "订单不存在");
    }

    /** An order of the caller, or of an account the caller referred (its referrer may look at it). */
    private static Order visibleOrder(Req r, String id) {
        for (Order o : state(r.store).orders) {
            if (o.id.equals(id) && !o.deleted && (o.owner == r.user || r.user.fUserID.equals(o.owner.relUserId))) return o;
        }
        throw new Api.Fail(Api.FAILURE, "订单不存在");
    }

    private static AfterSale ownAfterSale(Req r, String idOrCode) {
        for (AfterSale as : state(r.store).afterSales) {
            if ((as.id.equals(idOrCode) || as.code.equals(idOrCode)) && as.order.owner == r.user) return as;
        }
        throw new Api.Fail(Api.FAILURE, "售后单不存在");
    }

    private static Address ownAddress(Req r, String id) {
        for (Address a : state(r.store).addresses) {
            if (a.id.equals(id) && a.owner == r.user) return a;
        }
        throw new Api.Fail(Api.FAILURE, "地址不存在");
    }

    private static Cart cartOf(State st, Account owner, Goods g) {
        for (Cart c : st.carts) if (c.owner == owner && c.goods == g) return c;
        return null;
    }

    private static Cart ownCart(State st, Account owner, String id) {
        for (Cart c : st.carts) if (c.owner == owner && c.id.equals(id)) return c;
        throw new Api.Fail(Api.FAILURE, "购物车已变化，请刷新后重试");
    }

    private static CartLine lineOf(Cart cart, String colorId) {
        for (CartLine l : cart.lines) if (l.colorId.equals(colorId)) return l;
        return null;
    }

    private static Goods listedGoods(Store store, String id) {
        Goods g = id == null ? null : store.goodsById(id);
        if (g == null || !g.listed()) throw new Api.Fail(Api.FAILURE, "商品已下架");
        return g;
    }

    /**
     * Pieces by colour and size (fMeasureDetailID) from [{fMatColorID, <sizesKey>[{fMeasureDetailID,
     * fNum}]}], each colour and size checked against the goods; colours without pieces left out.
     */
    private static Map<String, Map<String, Integer>> colourCounts(Goods g, JsonArray details, String sizesKey) {
        Map<String, Map<String, Integer>> counts = new LinkedHashMap<>();
        for (JsonElement e : details == null ? new JsonArray() : details) {
            JsonObject d = e.getAsJsonObject();
            String colorId = text(d, "fMatColorID");
            colour(g, colorId);
            JsonArray sizes = d.getAsJsonArray(sizesKey);
            for (JsonElement s : sizes == null ? new JsonArray() : sizes) {
                JsonObject size = s.getAsJsonObject();
                int n = integer(size, "fNum");
                if (n < 0) throw new Api.Fail(Api.FAILURE, "数量不正确");
                if (n == 0) continue;
                String detailId = text(measure(g, text(size, "fMeasureDetailID")), "fMeasureDetailID");
                counts.computeIfAbsent(colorId, k -> new LinkedHashMap<>()).merge(detailId, n, Integer::sum);
            }
        }
        return counts;
    }

    private static JsonObject colour(Goods g, String colorId) {
        for (JsonElement e : g.json.getAsJsonArray("colors")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("fMatColorID").getAsString().equals(colorId)) return c;
        }
        throw new Api.Fail(Api.FAILURE, "商品没有这个颜色");
    }

    private static JsonObject measure(Goods g, String measureDetailId) {
        for (JsonElement e : g.json.getAsJsonArray("measures")) {
            JsonObject m = e.getAsJsonObject();
            if (m.get("fMeasureDetailID").getAsString().equals(measureDetailId)) return m;
        }
        throw new Api.Fail(Api.FAILURE, "商品没有这个尺码");
    }

    private static JsonObject delivery(Store store, String id) {
        for (JsonElement e : store.deliveries) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    private static Set<String> idSet(String ids) {
        Set<String> set = new LinkedHashSet<>();
        if (ids != null) {
            for (String id : ids.split(",")) if (!id.trim().isEmpty()) set.add(id.trim());
        }
        return set;
    }

    private static String text(JsonObject o, String field) {
        JsonElement e = o == null ? null : o.get(field);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static int integer(JsonObject o, String field) {
        JsonElement e = o == null ? null : o.get(field);
        if (e == null || e.isJsonNull()) return 0;
        try {
            return e.getAsInt();
        } catch (NumberFormatException ex) {
            throw new Api.Fail(Api.FAILURE, "参数 " + field + " 不是整数");
        }
    }

    private static String required(JsonObject o, String field, String message) {
        String v = text(o, field);
        if (v == null || v.trim().isEmpty()) throw new Api.Fail(Api.FAILURE, message);
        return v.trim();
    }

    private static double money(double v) {
        return Math.round(v * 100) / 100.0;
    }

    private static String now() {
        return format("yyyy-MM-dd HH:mm:ss", System.currentTimeMillis());
    }

    private static String format(String pattern, long millis) {
        return new SimpleDateFormat(pattern).format(new Date(millis));
    }
}
