/*
 * Stand-in for the app's server: messages, the mine tab, settings, stock and return records.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Messages are the seeded notices, newest first; reading one (message/get) marks it read for the
 * reader. Stock, return records and the sale list are read from the orders as the Orders group
 * keeps them: the stock is what the user's shipments brought in, less the pieces sent back on an
 * after-sale; the return records are the user's after-sales; the sale list is the shipped and
 * received orders of the customers who registered with the user's referral code.
 */
public final class Mine {

    private Mine() {
    }

    static final class MineState {
        /** fUserID -> fMsgIDs read. */
        final Map<String, Set<String>> read = new HashMap<>();
    }

    static void routes(BackendServer s) {
        s.on("GET message/list", BackendServer.USER, r -> {
            List<JsonObject> all = new ArrayList<>();
            for (JsonElement e : r.store.messages) all.add(e.getAsJsonObject());
            all.sort((a, b) -> b.get("fDatetime").getAsString().compareTo(a.get("fDatetime").getAsString()));
            return Api.ok(Api.page(all, r.num("pageNumber", 1), r.num("pageSize", 10)));
        });
        s.on("POST message/get", BackendServer.USER, r -> {
            String id = r.need("fMsgID");
            for (JsonElement e : r.store.messages) {
                if (e.getAsJsonObject().get("fMsgID").getAsString().equals(id)) {
                    state(r.store).read.computeIfAbsent(r.user.fUserID, k -> new HashSet<>()).add(id);
                    return Api.ok(e);
                }
            }
            throw new Api.Fail(Api.FAILURE, "消息不存在");
        });
        s.on("POST user/getReferralCode", BackendServer.USER, r -> Api.ok(r.user.referralCode));
        s.on("POST my/mat/list", BackendServer.USER, Mine::stock);
        s.on("POST order/return/list", BackendServer.USER, Mine::returns);
        s.on("GET user/commission/getUserSaleList", BackendServer.USER, Mine::sales);
    }

    /** StockGoods per goods (newest bought first), with its colours and sizes still in stock. */
    private static Object stock(Req r) {
        Orders.State st = Orders.state(r.store);
        Map<Orders.Line, Integer> kept = new LinkedHashMap<>();
        for (int i = st.orders.size() - 1; i >= 0; i--) {
            Orders.Order o = st.orders.get(i);
            if (o.owner != r.user) continue;
            for (Orders.Shipment sh : o.shipments) {
                if (sh.received) for (Map.Entry<Orders.Line, Integer> p : sh.pieces.entrySet()) kept.merge(p.getKey(), p.getValue(), Integer::sum);
            }
        }
        for (Orders.AfterSale as : st.afterSales) {
            if (as.order.owner != r.user || as.status == Orders.AS_APPLIED) continue;
            for (Map.Entry<Orders.Line, Integer> p : as.pieces.entrySet()) kept.merge(p.getKey(), -p.getValue(), Integer::sum);
        }
        // goods -> colour -> size -> pieces
        Map<Goods, Map<String, Map<String, Integer>>> pieces = new LinkedHashMap<>();
        Map<String, Orders.Line> sample = new HashMap<>();
        for (Map.Entry<Orders.Line, Integer> k : kept.entrySet()) {
            Orders.Line l = k.getKey();
            if (k.getValue() <= 0) continue;
            pieces.computeIfAbsent(l.goods, g -> new LinkedHashMap<>()).computeIfAbsent(l.colorId, c -> new LinkedHashMap<>())
                    .merge(l.measureTypeId, k.getValue(), Integer::sum);
            sample.put(l.colorId + "#" + l.measureTypeId, l);
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map.Entry<Goods, Map<String, Map<String, Integer>>> e : pieces.entrySet()) {
            Goods g = e.getKey();
            Map<String, Object> m = new LinkedHashMap<>();
            for (String f : new String[]{"fMatID", "fMatCode", "fMatBrandID", "fMatBrandName", "fHomePicUrl", "fSerialCode",
                    "fUnit", "fDetailDesc", "fSexTypeID"}) {
                m.put(f, g.text(f));
            }
            m.put("fMatTitle", g.name());
            m.put("fPrice", g.price());
            m.put("fMyMatID", g.id());
            List<Map<String, Object>> colours = new ArrayList<>();
            for (Map.Entry<String, Map<String, Integer>> c : e.getValue().entrySet()) {
                List<Map<String, Object>> sizes = new ArrayList<>();
                Orders.Line any = null;
                int total = 0;
                for (Map.Entry<String, Integer> size : c.getValue().entrySet()) {
                    Orders.Line l = sample.get(c.getKey() + "#" + size.getKey());
                    any = l;
                    Map<String, Object> sm = new LinkedHashMap<>();
                    sm.put("fMeasureTypeID", l.measureTypeId);
                    sm.put("fMeasureTypeValue", l.measureValue);
                    sm.put("fNum", size.getValue());
                    sm.put("fSeq", l.seq);
                    sizes.add(sm);
                    total += size.getValue();
                }
                sizes.sort((a, b) -> Integer.compare((int) a.get("fSeq"), (int) b.get("fSeq")));
                Map<String, Object> cm = new LinkedHashMap<>();
                cm.put("fMatColorID", c.getKey());
                cm.put("fMyMatColorID", c.getKey());
                cm.put("fMatColorValue", any.colorName);
                cm.put("fMatColorUrl", any.colorUrl);
                cm.put("fNum", total);
                cm.put("fMatID", g.id());
                cm.put("fMyMatID", g.id());
                cm.put("stocks", sizes);
                colours.add(cm);
            }
            m.put("myMatColors", colours);
            list.add(m);
        }
        return Api.ok(Api.page(list, r.num("pageNumber", 1), r.num("pageSize", 10)));
    }

    /** ReturnRecordNewModel per size of each of the user's after-sales, newest first; fMatCode filters by code or name. */
    private static Object returns(Req r) {
        String key = r.str("fMatCode") == null ? "" : r.str("fMatCode").trim();
        List<Orders.AfterSale> all = Orders.state(r.store).afterSales;
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = all.size() - 1; i >= 0; i--) {
            Orders.AfterSale as = all.get(i);
            if (as.order.owner != r.user) continue;
            for (Map.Entry<Orders.Line, Integer> p : as.pieces.entrySet()) {
                Orders.Line l = p.getKey();
                if (!l.goods.text("fMatCode").contains(key) && !l.goods.name().contains(key)) continue;
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("fOrderReturnID", as.id);
                m.put("fOrderReturnCode", as.code);
                m.put("fCreateTime", as.created);
                m.put("fUserID", r.user.fUserID);
                m.put("fMatID", l.goods.id());
                m.put("fMatCode", l.goods.text("fMatCode"));
                m.put("fMatName", l.goods.name());
                m.put("fMatColorID", l.colorId);
                m.put("fMatColorName", l.colorName);
                m.put("fMainUrl", l.colorUrl);
                m.put("fMeasureName", l.measureValue);
                m.put("fPrice", l.unitPrice);
                m.put("fNum", p.getValue());
                m.put("fAmount", Wallet.round(l.unitPrice * p.getValue()));
                m.put("fIsCheck", as.status == Orders.AS_REFUNDED ? 1 : 0);
                m.put("fRemark", as.reason);
                list.add(m);
            }
        }
        return Api.ok(Api.page(list, r.num("pageNumber", 1), r.num("pageSize", 10)));
    }

    /** UserSaleModel per shipped or received order of the user's customers, newest first. */
    private static Object sales(Req r) {
        List<Orders.Order> all = Orders.state(r.store).orders;
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = all.size() - 1; i >= 0; i--) {
            Orders.Order o = all.get(i);
            if (!r.user.fUserID.equals(o.owner.relUserId) || (o.status != Orders.SHIPPED && o.status != Orders.RECEIVED)) continue;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("fUserName", o.owner.nickName);
            m.put("fCreateTime", o.created);
            m.put("fOrderCode", o.code);
            m.put("fOrderNum", String.valueOf(o.count()));
            m.put("fOrderStatus", o.status);
            list.add(m);
        }
        return Api.ok(Api.page(list, r.num("pageNumber", 1), r.num("pageSize", 10)));
    }

    // ---- test hooks ----

    /** Whether the account with {@code phone} has read message {@code msgId}. */
    public static boolean messageRead(String phone, String msgId) {
        BackendServer server = BackendServer.start();
        synchronized (server) {
            Account a = server.store.accountByPhone(phone);
            Set<String> read = a == null ? null : state(server.store).read.get(a.fUserID);
            return read != null && read.contains(msgId);
        }
    }

    static MineState state(Store store) {
        return store.group(MineState.class, MineState::new);
    }
}
