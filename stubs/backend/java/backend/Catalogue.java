/*
 * Stand-in for the app's server: the catalogue the start and browsing read (splash, home tabs,
 * banners, categories, size groups, hot words, filter keys, goods lists and detail, rolling
 * messages) and the update check under R.string.update.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class Catalogue {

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
        s.on("POST mat/1/getMatByID", BackendServer.OPEN, r -> Api.ok(goods(r.store.goodsById(r.need("fMatID")))));
        s.on("POST mat/getMatByCode", BackendServer.OPEN, Catalogue::goodsByCode);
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
                return Api.ok(g.json);
            }
        }
        throw new Api.Fail(Api.FAILURE, "商品不存在");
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

    // ---- helpers ----

    private static JsonObject goods(Goods g) {
        if (g == null) throw new Api.Fail(Api.FAILURE, "商品不存在");
        return g.json;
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
