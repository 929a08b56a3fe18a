/*
 * Stand-in for the app's server: sales orders for customers. An account keeps its
 * own customers; a sales (KD) order for one of them is priced here from the goods (book price
 * times the discount in tenths, or the running special price) and counted in pieces; the address
 * parser (R.string.address_parser) splits a pasted text into name, phone and address. An agent
 * sees the orders and after-sale requests of the accounts it referred (its sub-agents), as kept
 * by Orders.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Sales {

    /** Order states as the confirm dialog sends them: 1 unpaid, 2 paid, 3 partly paid. */
    private static final int PARTLY_PAID = 3;
    private static final Pattern PHONE = Pattern.compile("1[3-9]\\d{9}");
    /** Province (or municipality), city, district, rest. */
    private static final Pattern ADDRESS = Pattern.compile(
            "(.+?(?:省|自治区|特别行政区)|北京市|上海市|天津市|重庆市)?(.+?(?:自治州|地区|盟|市))?(.+?(?:区|县|旗|市))?(.*)");

    private Sales() {
    }

    static final class State {
        /** Customers, newest last. */
        final List<Customer> customers = new ArrayList<>();
        /** Sales orders, newest last. */
        final List<KdOrder> orders = new ArrayList<>();
        int nextId = 1;
    }

    /** A customer as BillingModel reads it; owner is the account that keeps it. */
    static final class Customer {
        transient String owner;
        String fUserBillingID;
        String fCustomerName;
        String fMobile;
        String fRegionName;
        String fDetailAddr;
        String fUrl;
        String fCreateTime;
    }

    /** A sales order as KDOrderModel reads it. */
    static final class KdOrder {
        String fKOrderID;
        String fKOrderCode;
        String fUserID;
        String fUserBillingID;
        String fCreateTime;
        String fOrderStatus;
        int fIsBluetooth;
        int fMatNum;
        double fTotalAmount;
        double fPayAmount;
        double fDiscountRate;
        String fRemark;
        final List<Detail> orderDetails = new ArrayList<>();
    }

    static final class Detail {
        String fKOrderDetailID;
        String fKOrderID;
        String fMatID;
        String fMatCode;
        String fMatName;
        String fMeasureName;
        String fMainUrl;
        String fMainUrlType;
        double fPrice;
        final List<DetailColor> colors = new ArrayList<>();
    }

    static final class DetailColor {
        String fKOrderDetailColorID;
        String fKOrderDetailID;
        String fColorName;
        int fNum;
    }

    static void routes(BackendServer s) {
        s.on("GET user/billing/list", BackendServer.USER, Sales::customers);
        s.on("POST user/billing/saveOrUpdate", BackendServer.USER, Sales::saveCustomer);
        s.on("POST mat/kd/getMatList", BackendServer.USER, Sales::goods);
        s.on("POST kd/order/add", BackendServer.USER, Sales::addOrder);
        s.on("GET kd/order/list", BackendServer.USER, Sales::orders);
        s.on("GET address-parser/index.php", BackendServer.OPEN, Sales::parseAddress);
        s.on("POST order/subList", BackendServer.USER, Sales::subOrders);
        s.on("GET order/getSubAfterServiceList", BackendServer.USER, Sales::subAfterSales);
    }

    private static State state(Req r) {
        return r.store.group(State.class, State::new);
    }

    /** The asker's customers whose name or phone holds fUserName, newest first, paged. */
    private static Object customers(Req r) {
        String key = r.str("fUserName") == null ? "" : r.str("fUserName").trim();
        List<Customer> list = new ArrayList<>();
        for (Customer c : state(r).customers) {
            if (c.owner.equals(r.user.fUserID) && (c.fCustomerName.contains(key) || c.fMobile.contains(key))) {
                list.add(0, c);
            }
        }
        return Api.ok(Api.page(list, r.num("pageNumber", 1), r.num("pageSize", 10)));
    }

    /** Adds a customer, or changes the asker's customer fUserBillingID; answers its id. */
    private static Object saveCustomer(Req r) {
        State st = state(r);
        String id = r.str("fUserBillingID");
        String name = r.need("fCustomerName");
        String mobile = r.need("fMobile");
        String region = r.need("fRegionName");
        String detail = r.need("fDetailAddr");
        if (!PHONE.matcher(mobile).matches()) throw new Api.Fail(Api.FAILURE, "手机号码格式不正确");
        Customer c;
        if (id == null || id.trim().isEmpty()) {
            c = new Customer();
            c.owner = r.user.fUserID;
            c.fUserBillingID = "B" + st.nextId++;
            c.fCreateTime = now();
            st.customers.add(c);
        } else {
            c = customer(r, id.trim());
        }
        c.fCustomerName = name;
        c.fMobile = mobile;
        c.fRegionName = region;
        c.fDetailAddr = detail;
        c.fUrl = r.str("fUrl");
        return Api.ok(c.fUserBillingID);
    }

    private static Customer customer(Req r, String id) {
        for (Customer c : state(r).customers) {
            if (c.fUserBillingID.equals(id) && c.owner.equals(r.user.fUserID)) return c;
        }
        throw new Api.Fail(Api.FAILURE, "客户不存在");
    }

    /** Listed goods to sell, by name or code (fMatName) and list tag (fMatTag), paged. */
    private static Object goods(Req r) {
        String key = r.str("fMatName") == null ? "" : r.str("fMatName").trim().toLowerCase(Locale.ROOT);
        String tag = r.str("fMatTag");
        List<JsonObject> list = new ArrayList<>();
        for (Goods g : r.store.goods) {
            if (!g.listed() || (tag != null && !tag.trim().isEmpty() && !g.tags.contains(tag.trim()))) continue;
            if (g.name().toLowerCase(Locale.ROOT).contains(key) || g.text("fMatCode").toLowerCase(Locale.ROOT).contains(key)) {
                list.add(g.json);
            }
        }
        return Api.ok(Api.page(list, r.num("pageNumber", 1), r.num("pageSize", 10)));
    }

    /**
     * kd/order/add (KDOrderQueModel): an order for one of the asker's customers. Each colour's
     * fNum is pieces; colours of no pieces are left out. The unit price is the special price while
     * the goods' offer runs, else the book price times fDiscountRate / 10 (0 = book price); the
     * pay amount is the total, or for a partly paid order the amount sent.
     */
    private static Object addOrder(Req r) {
        State st = state(r);
        JsonObject q = r.jsonObject();
        Customer customer = customer(r, text(q, "fUserBillingID"));
        double rate = q.has("fDiscountRate") ? q.get("fDiscountRate").getAsDouble() : 0;
        if (rate != 0 && (rate < 0.1 || rate > 9.9)) throw new Api.Fail(Api.FAILURE, "折扣只能输入0-9.9");
        int status = q.has("fOrderStatus") ? q.get("fOrderStatus").getAsInt() : 1;
        if (status < 1 || status > PARTLY_PAID) throw new Api.Fail(Api.FAILURE, "订单状态不正确");

        KdOrder o = new KdOrder();
        o.fKOrderID = "K" + st.nextId++;
        for (JsonElement e : q.has("orderDetails") ? q.getAsJsonArray("orderDetails") : new JsonArray()) {
            JsonObject line = e.getAsJsonObject();
            Goods g = r.store.goodsById(text(line, "fMatID"));
            if (g == null || !g.listed()) throw new Api.Fail(Api.FAILURE, "商品不存在或已下架");
            Detail d = new Detail();
            d.fKOrderDetailID = o.fKOrderID + "-" + (o.orderDetails.size() + 1);
            d.fKOrderID = o.fKOrderID;
            d.fMatID = g.id();
            d.fMatCode = g.text("fMatCode");
            d.fMatName = g.name();
            d.fMeasureName = text(line, "fMeasureName");
            d.fMainUrl = g.text("fMainUrl");
            d.fMainUrlType = g.text("fMainUrlType");
            boolean special = g.flag("fIsSpecial") == 1 && g.specialUntil > System.currentTimeMillis();
            double book = g.json.get("fBookPrice").getAsDouble();
            d.fPrice = round(special ? g.price() : rate > 0 ? book * rate / 10 : book);
            for (JsonElement c : line.has("colors") ? line.getAsJsonArray("colors") : new JsonArray()) {
                JsonObject color = c.getAsJsonObject();
                int num = color.has("fNum") ? color.get("fNum").getAsInt() : 0;
                if (num < 0) throw new Api.Fail(Api.FAILURE, "数量不正确");
                if (num == 0) continue;
                DetailColor dc = new DetailColor();
                dc.fKOrderDetailColorID = d.fKOrderDetailID + "-" + (d.colors.size() + 1);
                dc.fKOrderDetailID = d.fKOrderDetailID;
                dc.fColorName = colorName(g, text(color, "fMatColorID"));
                dc.fNum = num;
                d.colors.add(dc);
                o.fMatNum += num;
                o.fTotalAmount += d.fPrice * num;
            }
            if (!d.colors.isEmpty()) o.orderDetails.add(d);
        }
        if (o.orderDetails.isEmpty()) throw new Api.Fail(Api.FAILURE, "请选择商品及数量");
        o.fTotalAmount = round(o.fTotalAmount);
        o.fPayAmount = o.fTotalAmount;
        if (status == PARTLY_PAID) {
            double paid = q.has("fPayAmount") ? q.get("fPayAmount").getAsDouble() : 0;
            if (paid <= 0 || paid > o.fTotalAmount) throw new Api.Fail(Api.FAILURE, "付款金额须大于0且不超过订单金额");
            o.fPayAmount = round(paid);
        }
        o.fUserID = r.user.fUserID;
        o.fUserBillingID = customer.fUserBillingID;
        o.fCreateTime = now();
        o.fKOrderCode = "KD" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format("%04d", st.orders.size() + 1);
        o.fOrderStatus = String.valueOf(status);
        o.fIsBluetooth = q.has("fIsBluetooth") ? q.get("fIsBluetooth").getAsInt() : 0;
        o.fDiscountRate = rate;
        o.fRemark = text(q, "fRemark");
        st.orders.add(o);
        return Api.ok(o);
    }

    /** The asker's orders, of one customer when fUserBillingID is sent, holding goods code fMatCode; newest first. */
    private static Object orders(Req r) {
        String customer = r.str("fUserBillingID");
        String code = r.str("fMatCode") == null ? "" : r.str("fMatCode").trim().toLowerCase(Locale.ROOT);
        List<KdOrder> list = new ArrayList<>();
        for (KdOrder o : state(r).orders) {
            if (!o.fUserID.equals(r.user.fUserID)) continue;
            if (customer != null && !customer.trim().isEmpty() && !customer.trim().equals(o.fUserBillingID)) continue;
            boolean found = code.isEmpty();
            for (Detail d : o.orderDetails) found |= d.fMatCode.toLowerCase(Locale.ROOT).contains(code);
            if (found) list.add(0, o);
        }
        return Api.ok(Api.page(list, r.num("pageNumber", 1), r.num("pageSize", 10)));
    }

    /** Whether the order was placed by an account the asker referred (its sub-agent). */
    private static boolean bySub(Req r, Orders.Order o) {
        return !o.deleted && r.user.fUserID.equals(o.owner.relUserId);
    }

    /** order/subList (orderStatus, all when blank): the sub-agents' orders, newest first, as the order rows read them. */
    private static Object subOrders(Req r) {
        String status = r.str("orderStatus");
        List<Map<String, Object>> list = new ArrayList<>();
        for (Orders.Order o : Orders.state(r.store).orders) {
            if (!bySub(r, o) || (status != null && !status.trim().isEmpty() && !status.trim().equals(String.valueOf(o.status)))) continue;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("fOrderID", o.id);
            m.put("fOrderCode", o.code);
            m.put("fOrderStatus", o.status);
            m.put("fCreateTime", o.created);
            m.put("fRecipient", o.recipient);
            m.put("totalCount", o.count());
            m.put("fMatNum", o.count());
            m.put("actualPrice", o.actualPrice());
            putGoods(m, o.lines);
            list.add(0, m);
        }
        return Api.ok(Api.page(list, r.num("pageNumber", 1), r.num("pageSize", 10)));
    }

    /** order/getSubAfterServiceList (afterStatus, all when blank): the sub-agents' after-sale requests, newest first. */
    private static Object subAfterSales(Req r) {
        String status = r.str("afterStatus");
        List<Map<String, Object>> list = new ArrayList<>();
        for (Orders.AfterSale as : Orders.state(r.store).afterSales) {
            if (!bySub(r, as.order) || !Orders.answersAfterStatus(status, as)) continue;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("afterServiceId", as.id);
            m.put("fBackOrderCode", as.code);
            m.put("fBackOrderStatus", as.status);
            m.put("orderCode", as.order.code);
            m.put("createTime", as.created);
            m.put("deliverydCode", as.waybill);
            m.put("totalAmount", as.amount);
            m.put("totalNum", as.count());
            m.put("fMatNum", as.count());
            putGoods(m, as.pieces.keySet());
            list.add(0, m);
        }
        return Api.ok(Api.page(list, r.num("pageNumber", 1), r.num("pageSize", 10)));
    }

    /** The brand count and the colour pictures of an order's lines. */
    private static void putGoods(Map<String, Object> m, Collection<Orders.Line> lines) {
        Set<String> brands = new LinkedHashSet<>();
        Set<String> urls = new LinkedHashSet<>();
        for (Orders.Line l : lines) {
            brands.add(l.brandName);
            urls.add(l.colorUrl);
        }
        m.put("fBrandNum", brands.size());
        m.put("productUrls", new ArrayList<>(urls));
    }

    /**
     * The address parser (str = a pasted text such as "张三，13800138000，广东省深圳市南山区科技园1号"):
     * answers {"rs": {"name", "phone", "addr": {"province", "city", "area", "detail"}}}; a
     * municipality is its own province and city.
     */
    private static Object parseAddress(Req r) {
        String text = r.need("str");
        JsonObject rs = new JsonObject();
        Matcher phone = PHONE.matcher(text);
        String rest = text;
        if (phone.find()) {
            rs.addProperty("phone", phone.group());
            rest = text.substring(0, phone.start()) + " " + text.substring(phone.end());
        }
        for (String part : rest.split("[\\s,，;；:：]+")) {
            if (part.isEmpty()) continue;
            if (part.matches(".*(省|市|区|县|路|街|号).*") && !rs.has("addr")) {
                Matcher m = ADDRESS.matcher(part);
                m.matches();
                JsonObject addr = new JsonObject();
                String province = m.group(1) == null ? "" : m.group(1);
                String city = m.group(2) == null ? (province.endsWith("市") ? province : "") : m.group(2);
                addr.addProperty("province", province);
                addr.addProperty("city", city);
                addr.addProperty("area", m.group(3) == null ? "" : m.group(3));
                addr.addProperty("detail", m.group(4));
                rs.add("addr", addr);
            } else if (!rs.has("name")) {
                rs.addProperty("name", part);
            }
        }
        JsonObject reply = new JsonObject();
        reply.add("rs", rs);
        return reply;
    }

    private static String colorName(Goods g, String colorId) {
        for (JsonElement c : g.json.getAsJsonArray("colors")) {
            JsonObject color = c.getAsJsonObject();
            if (color.get("fMatColorID").getAsString().equals(colorId)) return color.get("fColorTypeValue").getAsString();
        }
        throw new Api.Fail(Api.FAILURE, "商品颜色不存在");
    }

    private static String text(JsonObject o, String field) {
        JsonElement e = o.get(field);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
