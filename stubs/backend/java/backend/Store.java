/*
 * Stand-in for the app's server: its state in memory, seeded from one data file (the classpath
 * resource backend/seed.json if there is one, else stubs/backend/seed.json from the working
 * directory). Picture paths "/img/...", "/files/..." and video paths "/video/..." in the seed
 * become URLs on the stand-in.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class Store {

    static final String SEED_RESOURCE = "backend/seed.json";
    static final String SEED_FILE = "stubs/backend/seed.json";
    private static final long DAY_MS = 24L * 3600L * 1000L;

    // ---- catalogue, from the seed (shapes as the app's entities read them) ----
    public final JsonArray splash;
    public final JsonArray homeTabs;
    public final JsonArray banners;
    /** MaterialMallModel list; each has its ChildrenBean children. */
    public final JsonArray categories;
    /** fIDs of recommended sub-categories. */
    public final JsonArray recommend;
    public final JsonArray sizeGroups;
    public final JsonArray hotWords;
    /** FilterKeyModel: genders, measures, prices, publishtimes. */
    public final JsonObject filters;
    public final JsonArray deliveries;
    public final JsonArray brands;
    public final List<Goods> goods = new ArrayList<>();
    public final JsonArray messages;
    public final JsonArray barrage;
    /** Published app versions (appType, versionId, versionCode, type, upgradePoint, apkUrl). */
    public final JsonArray appVersions;
    /** Places the POI search finds (title, snippet, lat, lng, province, city, ad). */
    public final JsonArray places;
    /** Pictures of the referral posters (RecommendPicModel: fID, fUrl, fSeq), in fSeq order. */
    public final JsonArray recommendPics;
    /** Freight rules by province, the return address of after-sales, the express companies. */
    public final JsonObject orderSettings;

    /** State of the endpoint groups that keep their own (orders, wallet, shop, ...): one object
     *  per group class, made on first use; dropped with the store on reset. */
    private final Map<Class<?>, Object> groups = new HashMap<>();

    public <T> T group(Class<T> type, java.util.function.Supplier<T> make) {
        return type.cast(groups.computeIfAbsent(type, k -> make.get()));
    }

    // ---- accounts and sessions ----
    public final List<Account> accounts = new ArrayList<>();
    /** Session token -> account. */
    public final Map<String, Account> tokens = new HashMap<>();
    /** Codes sent and not yet used, by {@link #smsKey}. */
    public final Map<String, SmsCode> smsCodes = new HashMap<>();
    /** Mini-program authorisations handed out by wx/auth/token: WX token -> account. */
    public final Map<String, Account> wxTokens = new HashMap<>();
    /** Uploaded files by name (served under /files/). */
    public final Map<String, Media.StoredFile> files = new LinkedHashMap<>();
    int nextUserId = 10001;

    public static final class SmsCode {
        public final String code;
        public final long expiresAt;
        /** Wrong codes tried against it so far. */
        public int failures;

        SmsCode(String code, long expiresAt) {
            this.code = code;
            this.expiresAt = expiresAt;
        }
    }

    static String smsKey(String phone, String type) {
        return phone + "#" + type;
    }

    private Store(JsonObject seed) {
        absolutize(seed);
        splash = seed.getAsJsonArray("splash");
        homeTabs = seed.getAsJsonArray("homeTabs");
        banners = seed.getAsJsonArray("banners");
        categories = seed.getAsJsonArray("categories");
        recommend = seed.getAsJsonArray("recommend");
        sizeGroups = seed.getAsJsonArray("sizeGroups");
        hotWords = seed.getAsJsonArray("hotWords");
        filters = seed.getAsJsonObject("filters");
        deliveries = seed.getAsJsonArray("deliveries");
        brands = seed.getAsJsonArray("brands");
        messages = seed.getAsJsonArray("messages");
        barrage = seed.getAsJsonArray("barrage");
        appVersions = seed.getAsJsonArray("appVersions");
        places = seed.getAsJsonArray("places");
        recommendPics = seed.getAsJsonArray("recommendPics");
        orderSettings = seed.getAsJsonObject("orderSettings");
        long now = System.currentTimeMillis();
        for (JsonElement e : seed.getAsJsonArray("goods")) {
            goods.add(goodsFromSeed(e.getAsJsonObject(), now));
        }
    }

    static Store load() {
        try {
            String text;
            InputStream in = Store.class.getClassLoader().getResourceAsStream(SEED_RESOURCE);
            if (in != null) {
                try (InputStream s = in) {
                    text = new String(s.readAllBytes(), StandardCharsets.UTF_8);
                }
            } else {
                Path file = Paths.get(SEED_FILE);
                if (!Files.exists(file)) {
                    throw new IllegalStateException("backend seed not found: no classpath resource " + SEED_RESOURCE
                            + " and no " + file.toAbsolutePath());
                }
                text = new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
            }
            return new Store(JsonParser.parseString(text).getAsJsonObject());
        } catch (IOException e) {
            throw new IllegalStateException("backend seed unreadable", e);
        }
    }

    /**
     * The seed names its category ("fMatTypeID"), list tags ("tags"), age ("daysOld") and the
     * days its special offer still runs ("specialDays") beside the GoodsModel fields; the brand
     * fields come from its brand, fStock is the sum of the colours' stock, fCreateTime and
     * fSpecialFinishDateTime are counted from now.
     */
    private Goods goodsFromSeed(JsonObject g, long now) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String typeId = g.remove("fMatTypeID").getAsString();
        Set<String> tags = new LinkedHashSet<>();
        JsonElement t = g.remove("tags");
        if (t != null) for (JsonElement e : t.getAsJsonArray()) tags.add(e.getAsString());
        JsonElement age = g.remove("daysOld");
        long created = now - (age == null ? 0 : age.getAsLong()) * DAY_MS;
        g.addProperty("fCreateTime", format.format(new Date(created)));
        JsonElement specialDays = g.remove("specialDays");
        long specialUntil = 0;
        if (specialDays != null) {
            specialUntil = now + specialDays.getAsLong() * DAY_MS;
            g.addProperty("fSpecialFinishDateTime", format.format(new Date(specialUntil)));
            g.addProperty("fSpecialFinishTimeStamp", String.valueOf(specialUntil));
        }
        JsonObject brand = brand(g.get("fMatBrandID").getAsString());
        if (brand != null) {
            g.add("fMatBrandName", brand.get("fBrandName"));
            for (String f : new String[]{"fBrandName", "fBrandUrl", "fBrandDesc"}) g.add(f, brand.get(f));
        }
        int stock = 0;
        for (JsonElement c : g.getAsJsonArray("colors")) {
            JsonObject color = c.getAsJsonObject();
            color.addProperty("fMatID", g.get("fMatID").getAsString());
            stock += Integer.parseInt(color.get("fStockNum").getAsString());
        }
        g.addProperty("fStock", String.valueOf(stock));
        return new Goods(g, typeId, tags, created, specialUntil);
    }

    private static void absolutize(JsonElement e) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
                JsonElement v = en.getValue();
                if (isLocalPath(v)) en.setValue(new JsonPrimitive(BackendServer.BASE_URL + v.getAsString()));
                else absolutize(v);
            }
        } else if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) {
                if (isLocalPath(a.get(i))) a.set(i, new JsonPrimitive(BackendServer.BASE_URL + a.get(i).getAsString()));
                else absolutize(a.get(i));
            }
        }
    }

    private static boolean isLocalPath(JsonElement v) {
        if (!v.isJsonPrimitive() || !v.getAsJsonPrimitive().isString()) return false;
        String s = v.getAsString();
        return s.startsWith("/img/") || s.startsWith("/files/") || s.startsWith("/video/");
    }

    // ---- look-ups ----

    public Account accountByPhone(String phone) {
        for (Account a : accounts) if (a.mobile.equals(phone)) return a;
        return null;
    }

    public Account accountByReferralCode(String code) {
        for (Account a : accounts) if (a.referralCode.equalsIgnoreCase(code)) return a;
        return null;
    }

    public Account accountByToken(String token) {
        return token == null ? null : tokens.get(token);
    }

    public Goods goodsById(String id) {
        for (Goods g : goods) if (g.id().equals(id) && g.flag("fIsDelete") == 0) return g;
        return null;
    }

    public JsonObject brand(String brandId) {
        for (JsonElement b : brands) {
            if (b.getAsJsonObject().get("fMatBrandID").getAsString().equals(brandId)) return b.getAsJsonObject();
        }
        return null;
    }

    /** The top category (MaterialMallModel) holding sub-category {@code typeId}, or null. */
    public JsonObject categoryOf(String typeId) {
        for (JsonElement c : categories) {
            for (JsonElement child : c.getAsJsonObject().getAsJsonArray("children")) {
                if (child.getAsJsonObject().get("fID").getAsString().equals(typeId)) return c.getAsJsonObject();
            }
        }
        return null;
    }

    /** The sub-category (ChildrenBean) {@code typeId}, or null. */
    public JsonObject subCategory(String typeId) {
        JsonObject c = categoryOf(typeId);
        if (c == null) return null;
        for (JsonElement child : c.getAsJsonArray("children")) {
            if (child.getAsJsonObject().get("fID").getAsString().equals(typeId)) return child.getAsJsonObject();
        }
        return null;
    }
}
