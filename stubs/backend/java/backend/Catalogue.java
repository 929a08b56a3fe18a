/*
 * Stand-in for the app's server: the catalogue the start and browsing read (splash, home tabs,
 * banners, categories, size groups, hot words, filter keys, goods lists and detail, hot sellers,
 * brands, rolling messages), the users' favourites and the update check under R.string.update.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class Catalogue {

    private Catalogue() {
    }

    static void routes(BackendServer s) {
        s.on("POST splash/list", BackendServer.OPEN, r -> Api.ok(r.store.splash));
        s.on("POST mat/home/mattype", BackendServer.OPEN, r -> Api.ok(r.store.homeTabs));
        s.on("POST common/banner/list", BackendServer.OPEN, Catalogue::banners);
        s.on("POST mat/mattype", BackendServer.OPEN, r -> Api.ok(r.store.categories));
        s.on("POST mat/mattype/recommend", BackendServer.OPEN, Catalogue::recommended);
        s.on("POST mat/getSizeGroupe", BackendServer.OPEN, r -> Api.ok(r.store.sizeGroups));
        s.on("POST hotwords/list", BackendServer.OPEN, r -> Api.ok(r.store.hotWords));
        s.on("POST mat/morefilter", BackendServer.OPEN, r -> Api.ok(r.store.filters));
        s.on("POST mat/getMainMatList", BackendServer.OPEN, Catalogue::showcase);
        s.on("POST mat/getMatList", BackendServer.OPEN, Catalogue::goodsList);
        s.on("POST mat/searchList", BackendServer.OPEN, Catalogue::search);
        s.on("POST mat/1/getMatByID", BackendServer.OPEN, r -> Api.ok(detail(r, goods(r.store.goodsById(r.need("fMatID"))))));
        s.on("POST mat/getMatByCode", BackendServer.OPEN, Catalogue::goodsByCode);
        s.on("POST mat/getHotMatList", BackendServer.OPEN, Catalogue::hotSelling);
        s.on("GET mat/brandlist", BackendServer.OPEN, Catalogue::brands);
        s.on("POST mat/brand/list", BackendServer.OPEN, Catalogue::brands);
        s.on("POST mat/collect/addMatCollect", BackendServer.USER, Catalogue::addCollect);
        s.on("DELETE mat/collect/delete/{fMatCollectID}", BackendServer.USER, Catalogue::removeCollects);
        s.on("POST mat/collect/list", BackendServer.USER, Catalogue::collects);
        s.on("GET barrage/list", BackendServer.OPEN, r -> Api.ok(r.store.barrage));
        s.on("GET update/v1/appupdate/checkeAppVersion", BackendServer.OPEN, Catalogue::checkVersion);
    }

    /** Banners not stopped, in fSeq order. */
    private static Object banners(Req r) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement b : r.store.banners) {
            if (b.getAsJsonObject().get("fIsStop").getAsInt() == 0) list.add(b.getAsJsonObject());
        }
        list.sort(Comparator.comparingInt(b -> b.get("fSeq").getAsInt()));
        return Api.ok(list);
    }

    private static Object recommended(Req r) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement id : r.store.recommend) {
            JsonObject sub = r.store.subCategory(id.getAsString());
            if (sub != null) list.add(sub);
        }
        return Api.ok(list);
    }

    /**
     * The home showcase: listed goods marked fIsShowcase, newest first, paged. indexSelectType
     * (0 on the first request after a refresh, then 1) does not change the list.
     */
    private static Object showcase(Req r) {
        List<JsonObject> list = new ArrayList<>();
        for (Goods g : newestFirst(r.store)) {
            if (g.flag("fIsShowcase") == 1) list.add(g.json);
        }
        return Api.ok(Api.page(list, r.num("pageNumber", 1), r.num("pageSize", 10)));
    }

    /** mat/getMatList: listed goods passing every filter the app sent, newest first, paged. */
    private static Object goodsList(Req r) {
        String name = lower(r.str("fMatName"));
        Double lowPrice = r.dec("lowPrice");
        Double highPrice = r.dec("highPrice");
        String sex = blankToNull(r.str("sex"));
        Double lowSize = r.dec("lowMeasure");
        Double highSize = r.dec("hightMeasure");
        int days = r.num("publishTime", -1);
        String tag = blankToNull(r.str("fMatTag"));
        String typeId = blankToNull(r.str("fMatTypeID"));
        String brandId = blankToNull(r.str("fMatBrandID"));
        String typeCode = blankToNull(r.str("fMatTypeCode"));
        double[] sizeGroup = sizeRange(blankToNull(r.str("measure")));
        long now = System.currentTimeMillis();

        List<JsonObject> list = new ArrayList<>();
        for (Goods g : newestFirst(r.store)) {
            if (name != null && !matchesName(g, name)) continue;
            if (lowPrice != null && g.price() < lowPrice) continue;
            if (highPrice != null && g.price() > highPrice) continue;
            if (sex != null && !sex.equals(g.text("fSexTypeID"))) continue;
            if ((lowSize != null || highSize != null) && !hasSizeIn(g, lowSize, highSize)) continue;
            if (sizeGroup != null && !hasSizeIn(g, sizeGroup[0], sizeGroup[1])) continue;
            if (days >= 0 && g.created < now - days * 24L * 3600L * 1000L) continue;
            if (tag != null && !g.tags.contains(tag)) continue;
            if (typeId != null && !typeId.equals(g.typeId) && !typeId.equals(parentId(r.store, g))) continue;
            if (brandId != null && !brandId.equals(g.text("fMatBrandID"))) continue;
            if (typeCode != null && !typeCode.equals(parentId(r.store, g))) continue;
            list.add(g.json);
        }
        return Api.ok(Api.page(list, r.num("pageNumber", 1), r.num("pageSize", 10)));
    }

    /** mat/searchList: every listed goods whose name or brand holds the words, as one page. */
    private static Object search(Req r) {
        String words = lower(r.str("searchParm"));
        List<JsonObject> list = new ArrayList<>();
        for (Goods g : newestFirst(r.store)) {
            if (words == null || matchesName(g, words)) list.add(g.json);
        }
        return Api.ok(Api.page(list, 1, Math.max(list.size(), 1)));
    }

    /** mat/getMatByCode: the goods whose series code (or goods code) is fSerialCode. */
    private static Object goodsByCode(Req r) {
        String code = r.need("fSerialCode");
        for (Goods g : r.store.goods) {
            if (g.flag("fIsDelete") == 0 && (code.equals(g.text("fSerialCode")) || code.equals(g.text("fMatCode")))) {
                return Api.ok(detail(r, g));
            }
        }
        throw new Api.Fail(Api.FAILURE, "商品不存在");
    }

    /**
     * mat/getHotMatList (JSON pageNumber, pageSize): listed goods, best sold first, as
     * HotSellGoodsInfo with the size range they come in and the price paid now.
     */
    private static Object hotSelling(Req r) {
        JsonObject q = r.jsonObject();
        List<Goods> sold = newestFirst(r.store);
        sold.sort(Comparator.comparingInt((Goods g) -> Integer.parseInt(g.text("fSaleNum"))).reversed());
        List<Map<String, Object>> list = new ArrayList<>();
        for (Goods g : sold) {
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("fMatID", g.id());
            info.put("fMainUrl", g.text("fMainUrl"));
            info.put("fMatCode", g.text("fMatCode"));
            info.put("fMatName", g.name());
            List<Double> sizes = g.sizes();
            info.put("fMeasure", sizes.isEmpty() ? "" : size(Collections.min(sizes)) + "-" + size(Collections.max(sizes)));
            info.put("fPrice", g.price());
            list.add(info);
        }
        return Api.ok(Api.page(list, intOf(q, "pageNumber", 1), intOf(q, "pageSize", 10)));
    }

    /** mat/brandlist and mat/brand/list: the brands (BrandModel) whose name holds fBrandName, paged. */
    private static Object brands(Req r) {
        String name = lower(r.str("fBrandName"));
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonElement e : r.store.brands) {
            JsonObject b = e.getAsJsonObject();
            if (name != null && !b.get("fBrandName").getAsString().toLowerCase(Locale.ROOT).contains(name)) continue;
            Map<String, Object> brand = new LinkedHashMap<>();
            brand.put("fMatBrandID", b.get("fMatBrandID").getAsString());
            brand.put("fBrandName", b.get("fBrandName").getAsString());
            brand.put("fBrandDesc", b.has("fBrandDesc") ? b.get("fBrandDesc").getAsString() : "");
            brand.put("fUrl", b.has("fBrandUrl") ? b.get("fBrandUrl").getAsString() : "");
            list.add(brand);
        }
        return Api.ok(Api.page(list, r.num("pageNumber", 1), r.num("pageSize", 10)));
    }

    // ---- favourites ----

    /** One goods a user keeps in the collection. */
    static final class Collect {
        final String id;
        final String userId;
        final String goodsId;

        Collect(String id, String userId, String goodsId) {
            this.id = id;
            this.userId = userId;
            this.goodsId = goodsId;
        }
    }

    /** The collections of all users, oldest first. */
    static final class Collects {
        final List<Collect> all = new ArrayList<>();
        int nextId = 1;

        Collect find(Account user, String goodsId) {
            for (Collect c : all) if (c.userId.equals(user.fUserID) && c.goodsId.equals(goodsId)) return c;
            return null;
        }
    }

    private static Collects collectState(Store store) {
        return store.group(Collects.class, Collects::new);
    }

    /** Keeps fMatID in the user's collection (once); answers the collection id. */
    private static Object addCollect(Req r) {
        Goods g = goods(r.store.goodsById(r.need("fMatID")));
        Collects state = collectState(r.store);
        Collect c = state.find(r.user, g.id());
        if (c == null) {
            c = new Collect("C" + state.nextId++, r.user.fUserID, g.id());
            state.all.add(c);
            r.user.collectNum++;
        }
        return Api.ok(c.id);
    }

    /**
     * Removes the user's collections named in the comma-separated path value: collection ids (as
     * the collection list sends them) or goods ids (as the goods detail sends them).
     */
    private static Object removeCollects(Req r) {
        List<String> ids = List.of(r.need("fMatCollectID").split("\\s*,\\s*"));
        int removed = 0;
        for (Iterator<Collect> it = collectState(r.store).all.iterator(); it.hasNext(); ) {
            Collect c = it.next();
            if (c.userId.equals(r.user.fUserID) && (ids.contains(c.id) || ids.contains(c.goodsId))) {
                it.remove();
                removed++;
            }
        }
        if (removed == 0) throw new Api.Fail(Api.FAILURE, "收藏不存在");
        r.user.collectNum -= removed;
        return Api.ok("已取消收藏");
    }

    /** mat/collect/list: the user's collected goods, last collected first, with their collection ids. */
    private static Object collects(Req r) {
        List<JsonObject> list = new ArrayList<>();
        List<Collect> all = collectState(r.store).all;
        for (int i = all.size() - 1; i >= 0; i--) {
            Collect c = all.get(i);
            Goods g = r.store.goodsById(c.goodsId);
            if (c.userId.equals(r.user.fUserID) && g != null) list.add(detail(r, g));
        }
        return Api.ok(Api.page(list, r.num("pageNumber", 1), r.num("pageSize", 10)));
    }

    /** The goods as the caller sees it: fIsCollect and fMatCollectID say whether they keep it. */
    private static JsonObject detail(Req r, Goods g) {
        JsonObject o = g.json.deepCopy();
        Collect c = r.user == null ? null : collectState(r.store).find(r.user, g.id());
        o.addProperty("fIsCollect", c == null ? "0" : "1");
        if (c != null) o.addProperty("fMatCollectID", c.id);
        return o;
    }

    /**
     * The update check (CheckUpdateAppModel: code, msg, data): the newest version published for
     * appType; data without versionId when there is none.
     */
    private static Object checkVersion(Req r) {
        int appType = r.num("appType", 0);
        JsonObject newest = null;
        for (JsonElement e : r.store.appVersions) {
            JsonObject v = e.getAsJsonObject();
            if (v.get("appType").getAsInt() != appType) continue;
            if (newest == null || v.get("versionId").getAsInt() > newest.get("versionId").getAsInt()) newest = v;
        }
        JsonObject data = new JsonObject();
        if (newest != null) {
            for (String f : new String[]{"apkUrl", "type", "upgradePoint", "versionCode", "versionId"}) {
                data.add(f, newest.get(f));
            }
        }
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("code", 200);
        reply.put("msg", "ok");
        reply.put("data", data);
        return reply;
    }

    /**
     * Test hook: publishes a new version of the app for appType 0 (type 2 a forced update, else
     * optional) whose package {@code apk} is served under /files/ at the apkUrl the check announces.
     */
    public static void publishAppVersion(int versionId, String versionCode, int type, String upgradePoint, byte[] apk) {
        BackendServer server = BackendServer.start();
        synchronized (server) {
            Media.StoredFile f = Media.store(server.store, new Req.FilePart("apk", "market-" + versionCode + ".apk",
                    "application/vnd.android.package-archive", apk));
            JsonObject v = new JsonObject();
            v.addProperty("appType", 0);
            v.addProperty("versionId", versionId);
            v.addProperty("versionCode", versionCode);
            v.addProperty("type", type);
            v.addProperty("upgradePoint", upgradePoint);
            v.addProperty("apkUrl", f.url());
            server.store.appVersions.add(v);
        }
    }

    /** Test look-up: the rolling messages barrage/list answers, in order. */
    public static List<String> barrage() {
        List<String> list = new ArrayList<>();
        for (JsonElement e : BackendServer.store().barrage) list.add(e.getAsString());
        return list;
    }

    // ---- helpers ----

    private static Goods goods(Goods g) {
        if (g == null) throw new Api.Fail(Api.FAILURE, "商品不存在");
        return g;
    }

    private static int intOf(JsonObject o, String field, int def) {
        JsonElement e = o.get(field);
        return e == null || e.isJsonNull() ? def : e.getAsInt();
    }

    /** A size as the app shows it: "90", not "90.0". */
    private static String size(double value) {
        return value == Math.rint(value) ? String.valueOf((long) value) : String.valueOf(value);
    }

    private static List<Goods> newestFirst(Store store) {
        List<Goods> list = new ArrayList<>();
        for (Goods g : store.goods) if (g.listed()) list.add(g);
        list.sort(Comparator.comparingLong((Goods g) -> g.created).reversed());
        return list;
    }

    private static boolean matchesName(Goods g, String words) {
        return g.name().toLowerCase(Locale.ROOT).contains(words)
                || g.text("fMatBrandName").toLowerCase(Locale.ROOT).contains(words);
    }

    private static boolean hasSizeIn(Goods g, Double low, Double high) {
        for (double size : g.sizes()) {
            if ((low == null || size >= low) && (high == null || size <= high)) return true;
        }
        return false;
    }

    private static String parentId(Store store, Goods g) {
        JsonObject c = store.categoryOf(g.typeId);
        return c == null ? null : c.get("fID").getAsString();
    }

    /**
     * The size range "measure" names: a size group title such as "90-110", or a single size
     * (low = high). Null when not sent.
     */
    private static double[] sizeRange(String measure) {
        if (measure == null) return null;
        String[] parts = measure.trim().split("\\s*-\\s*");
        try {
            double low = Double.parseDouble(parts[0]);
            double high = parts.length > 1 ? Double.parseDouble(parts[1]) : low;
            return new double[]{low, high};
        } catch (NumberFormatException e) {
            throw new Api.Fail(Api.FAILURE, "尺码范围不正确: " + measure);
        }
    }

    private static String lower(String s) {
        return s == null || s.trim().isEmpty() ? null : s.trim().toLowerCase(Locale.ROOT);
    }

    private static String blankToNull(String s) {
        return s == null || s.trim().isEmpty() ? null : s.trim();
    }
}
