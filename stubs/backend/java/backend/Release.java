/*
 * Stand-in for the app's server: released goods, samples, customised goods and merchant audit.
 * Released goods, samples and audits wait for the back office (test hooks approveGoods / refuseGoods,
 * approveSample / refuseSample, approveAudit / refuseAudit); approved goods are listed in the
 * catalogue. A sample's margin deposit is paid through Alipay like an order (payDeposit, for
 * order/payment/alipay) and counts as paid once Alipay's notice arrives (hook depositPaid).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

/**
 * Keeps all of its records in memory in the store's State group. Review and payment states change
 * only through the static hooks. Each hook locks the server and acts on the newest matching record
 * of the account found by phone number. Nothing here signs an Alipay request or checks an Alipay
 * reply.
 */
public final class Release {

    /** ReleaseGoodsModel.fIsCheck: under review, approved, refused. */
    static final int GOODS_REVIEWING = 0;
    static final int GOODS_APPROVED = 1;
    static final int GOODS_REFUSED = 2;
    /** SampleListModel.fIsCheck: refused, under review, approved. */
    static final int SAMPLE_REFUSED = -1;
    static final int SAMPLE_REVIEWING = 0;
    static final int SAMPLE_APPROVED = 2;
    /** AccountModel.ischeck during and after the merchant audit. */
    static final int AUDIT_REVIEWING = 1;
    static final int AUDIT_APPROVED = 2;
    static final int AUDIT_REFUSED = 3;
    /** Sizes of children's clothes go in steps of 10 cm, as the catalogue's do. */
    private static final int SIZE_STEP = 10;

    private Release() {
    }

    /** A record of one account, as the app's entity reads it. */
    static final class Rec {
        final Account owner;
        final JsonObject json;

        Rec(Account owner, JsonObject json) {
            this.owner = owner;
            this.json = json;
        }
    }

    static final class State {
        /** ReleaseGoodsModel, SampleListModel, ExplosionListModel, MarginListModel records, oldest first. */
        final List<Rec> releases = new ArrayList<>();
        final List<Rec> samples = new ArrayList<>();
        final List<Rec> customized = new ArrayList<>();
        final List<Rec> deposits = new ArrayList<>();
        /** The shared dictionaries as BrandModel: colours and materials (id, title), sizes (fMeasureID, fMeasureName). */
        final List<JsonObject> colors = new ArrayList<>();
        final List<JsonObject> measures = new ArrayList<>();
        final List<JsonObject> materials = new ArrayList<>();
        /** Merchant audits and commission account applications by fUserID. */
        final Map<String, JsonObject> audits = new LinkedHashMap<>();
        final Map<String, JsonObject> commissionAccounts = new LinkedHashMap<>();
        int nextId = 1;

        String newId(String prefix) {
            return prefix + (nextId++);
        }
    }

    static State state(Store store) {
        return store.group(State.class, State::new);
    }

    static void routes(BackendServer s) {
        s.on("GET user/mat/list", BackendServer.USER, Release::releases);
        s.on("POST user/mat/saveOrUpdate", BackendServer.USER, Release::saveRelease);
        s.on("GET user/mat/get/{fUserMatID}", BackendServer.USER,
                r -> Api.ok(own(r, r.need("fUserMatID")).json));
        s.on("GET user/mat/delByfID/{fUserMatID}", BackendServer.USER, Release::deleteRelease);
        s.on("GET mat/color/list", BackendServer.USER, r -> page(r, state(r.store).colors));
        s.on("POST mat/color/saveOrUpdate", BackendServer.USER, Release::saveColor);
        s.on("GET mat/measure/list", BackendServer.USER, Release::measures);
        s.on("POST mat/measure/add", BackendServer.USER, Release::addMeasure);
        s.on("GET mat/material/list", BackendServer.USER, r -> page(r, state(r.store).materials));
        s.on("POST mat/material/saveOrUpdate", BackendServer.USER,
                r -> Api.ok(addNamed(state(r.store), state(r.store).materials, "MT", r.need("fName"), "该工艺材质已存在")));
        s.on("POST mat/sample/add", BackendServer.USER, Release::addSample);
        s.on("GET mat/sample/list", BackendServer.USER, r -> page(r, newestOf(r.user, state(r.store).samples)));
        s.on("GET mat/sample/log/list", BackendServer.USER, r -> page(r, newestOf(r.user, state(r.store).deposits)));
        s.on("POST mat/customized/add", BackendServer.USER, Release::addCustomized);
        s.on("GET mat/customized/list", BackendServer.USER, r -> page(r, newestOf(r.user, state(r.store).customized)));
        s.on("POST user/audit", BackendServer.USER, Release::audit);
        s.on("POST user/commission/bind", BackendServer.USER, Release::bindCommissionAccount);
    }

    // ---- released goods ------------------------------------------------------------------------

    /** user/mat/list: the caller's released goods, newest first, of one review state when fIsCheck is sent. */
    private static Object releases(Req r) {
        int check = r.num("fIsCheck", -1);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject g : newestOf(r.user, state(r.store).releases)) {
            if (check < 0 || g.get("fIsCheck").getAsInt() == check) list.add(g);
        }
        return page(r, list);
    }

    /**
     * user/mat/saveOrUpdate (MatQueModel): a new release, or a change of one of the caller's
     * (fUserMatID), which goes back to review.
     */
    private static Object saveRelease(Req r) {
        State st = state(r.store);
        JsonObject q = r.jsonObject();
        String userMatId = text(q, "fUserMatID");
        Rec rec = null;
        if (!userMatId.isEmpty()) {
            rec = own(r, userMatId);
        }
        String name = required(q, "fMatName", "请输入标题");
        String code = required(q, "fMatCode", "请输入货号");
        String typeId = required(q, "fMatTypeID", "请选择分类");
        JsonObject type = r.store.subCategory(typeId);
        if (type == null) throw new Api.Fail(Api.FAILURE, "分类不存在");
        JsonObject brand = r.store.brand(required(q, "fMatBrandID", "请选择品牌"));
        if (brand == null) throw new Api.Fail(Api.FAILURE, "品牌不存在");
        JsonObject measure = find(st.measures, "fMeasureID", required(q, "fMeasureID", "请选择尺码"), "尺码不存在");
        JsonObject material = find(st.materials, "id", required(q, "fMaterialID", "请选择工艺材质"), "工艺材质不存在");
        String homePic = required(q, "fHomePicUrl", "请选择一张16:9的商品首页图");

        JsonArray pics = new JsonArray();
        JsonElement picsSent = q.get("pics");
        if (picsSent != null && picsSent.isJsonArray()) {
            for (JsonElement p : picsSent.getAsJsonArray()) {
                String url = text(p.getAsJsonObject(), "fUrl");
                if (url.isEmpty()) continue;
                JsonObject pic = new JsonObject();
                pic.addProperty("fUrl", url);
                pic.addProperty("fIsMain", pics.size() == 0 ? 1 : 0);
                pic.addProperty("fSeq", pics.size() + 1);
                pics.add(pic);
            }
        }
        if (pics.size() == 0) throw new Api.Fail(Api.FAILURE, "至少选择一张商品效果图");

        JsonArray colors = new JsonArray();
        int mains = 0;
        JsonElement colorsSent = q.get("colors");
        if (colorsSent != null && colorsSent.isJsonArray()) {
            for (JsonElement c : colorsSent.getAsJsonArray()) {
                JsonObject sent = c.getAsJsonObject();
                JsonObject known = find(st.colors, "id", text(sent, "fColorTypeID"), "颜色不存在");
                String url = text(sent, "fUrl");
                if (url.isEmpty()) throw new Api.Fail(Api.FAILURE, "请选择颜色对应的产品图");
                JsonObject color = new JsonObject();
                color.addProperty("fColorTypeID", known.get("id").getAsString());
                color.addProperty("fColorTypeValue", known.get("title").getAsString());
                color.addProperty("fUrl", url);
                color.addProperty("fIsMain", sent.has("fIsMain") ? sent.get("fIsMain").getAsInt() : 0);
                color.addProperty("fSeq", colors.size() + 1);
                mains += color.get("fIsMain").getAsInt() == 1 ? 1 : 0;
                colors.add(color);
            }
        }
        if (colors.size() == 0) throw new Api.Fail(Api.FAILURE, "请选择颜色");
        if (mains != 1) throw new Api.Fail(Api.FAILURE, "请选择一个颜色作为主图");

        JsonObject g = rec == null ? new JsonObject() : rec.json;
        if (rec == null) {
            g.addProperty("fUserMatID", st.newId("UM"));
            g.addProperty("fUserID", r.user.fUserID);
            g.addProperty("fMatID", (String) null);
            g.addProperty("fIsStop", 0);
            g.addProperty("fIsDelete", 0);
            g.addProperty("fCreateTime", now());
        }
        g.addProperty("fMatName", name);
        g.addProperty("fMatCode", code);
        g.addProperty("fMatTypeID", typeId);
        g.addProperty("fMatTypeName", type.get("fTitle").getAsString());
        g.addProperty("fMatTypeCode", r.store.categoryOf(typeId).get("fID").getAsString());
        g.addProperty("fMatBrandID", brand.get("fMatBrandID").getAsString());
        g.addProperty("fBrandName", brand.get("fBrandName").getAsString());
        g.addProperty("fPrice", price(q, "fPrice", "请输入批发价"));
        g.addProperty("fBookPrice", price(q, "fBookPrice", "请输入零售价"));
        g.addProperty("fCostPrice", price(q, "fCostPrice", "请输入成本价"));
        g.addProperty("fCommissionPrice", price(q, "fCommissionPrice", "请输入佣金"));
        g.addProperty("fMeasureID", measure.get("fMeasureID").getAsString());
        g.addProperty("fMeasureName", measure.get("fMeasureName").getAsString());
        g.addProperty("fMaterialID", material.get("id").getAsString());
        g.addProperty("fMaterialName", material.get("title").getAsString());
        g.addProperty("fHomePicUrl", homePic);
        g.addProperty("fMainUrl", pics.get(0).getAsJsonObject().get("fUrl").getAsString());
        g.addProperty("fMainUrlType", "1");
        g.addProperty("fVideoUrl", text(q, "fVideoUrl"));
        g.addProperty("fIsDistribution", q.has("fIsDistribution") ? q.get("fIsDistribution").getAsInt() : 0);
        g.add("colors", colors);
        g.add("pics", pics);
        g.addProperty("fIsCheck", GOODS_REVIEWING);
        g.addProperty("fRemark", (String) null);
        if (rec == null) st.releases.add(new Rec(r.user, g));
        return Api.ok(g.get("fUserMatID").getAsString());
    }

    /** user/mat/delByfID: the release is gone from the caller's lists and its goods from the catalogue. */
    private static Object deleteRelease(Req r) {
        Rec rec = own(r, r.need("fUserMatID"));
        rec.json.addProperty("fIsDelete", 1);
        Goods goods = listedGoods(r.store, rec);
        if (goods != null) goods.json.addProperty("fIsDelete", 1);
        return Api.ok("删除成功");
    }

    private static Goods listedGoods(Store store, Rec rec) {
        JsonElement matId = rec.json.get("fMatID");
        return matId == null || matId.isJsonNull() ? null : store.goodsById(matId.getAsString());
    }

    /** The goods an approved release puts in the catalogue, as GoodsModel reads them. */
    private static Goods goodsOf(Store store, JsonObject rel, String matId) {
        JsonObject g = new JsonObject();
        g.addProperty("fMatID", matId);
        for (String f : new String[]{"fMatCode", "fMatName", "fMatBrandID", "fPrice", "fBookPrice", "fCommissionPrice",
                "fMeasureName", "fMainUrl", "fHomePicUrl", "fMainUrlType", "fVideoUrl"}) {
            g.add(f, rel.get(f));
        }
        g.add("fSerialCode", rel.get("fMatCode"));
        g.add("fPriceDJ", rel.get("fPrice"));
        g.add("fSpecialPrice", rel.get("fPrice"));
        g.add("fMaterial", rel.get("fMaterialName"));
        g.add("fDetailDesc", rel.get("fMatName"));
        JsonObject brand = store.brand(rel.get("fMatBrandID").getAsString());
        g.add("fMatBrandName", brand.get("fBrandName"));
        for (String f : new String[]{"fBrandName", "fBrandUrl", "fBrandDesc"}) g.add(f, brand.get(f));
        g.addProperty("fIsSpecial", 0);
        g.addProperty("fSaleNum", "0");
        g.addProperty("fUnit", "件");
        g.addProperty("fIsShowcase", 0);
        g.addProperty("fIsStop", 0);
        g.addProperty("fIsDelete", 0);
        g.addProperty("fIsCollect", "0");
        g.addProperty("fStock", "0");
        long created = System.currentTimeMillis();
        g.addProperty("fCreateTime", time(created));
        JsonArray pics = new JsonArray();
        for (JsonElement p : rel.getAsJsonArray("pics")) pics.add(p.getAsJsonObject().get("fUrl"));
        g.add("pics", pics);
        JsonArray colors = new JsonArray();
        for (JsonElement c : rel.getAsJsonArray("colors")) {
            JsonObject color = c.getAsJsonObject().deepCopy();
            color.addProperty("fMatColorID", matId + "-" + color.get("fColorTypeID").getAsString());
            color.addProperty("fMatID", matId);
            color.addProperty("fStockNum", "0");
            color.addProperty("fNum", 0);
            color.addProperty("fIsDelete", 0);
            colors.add(color);
        }
        g.add("colors", colors);
        JsonArray measures = new JsonArray();
        String[] range = rel.get("fMeasureName").getAsString().split("-");
        int low = (int) Double.parseDouble(range[0]);
        int high = (int) Double.parseDouble(range[range.length - 1]);
        for (int size = low; size <= high; size += SIZE_STEP) {
            JsonObject m = new JsonObject();
            m.addProperty("fMeasureDetailID", matId + "-" + size);
            m.addProperty("fMeasureID", rel.get("fMeasureID").getAsString());
            m.addProperty("fMeasureTypeID", "h" + size);
            m.addProperty("fMeasureTypeValue", String.valueOf(size));
            m.addProperty("fSeq", measures.size() + 1);
            measures.add(m);
        }
        g.add("measures", measures);
        return new Goods(g, rel.get("fMatTypeID").getAsString(), new LinkedHashSet<>(), created, 0);
    }

    // ---- colours, sizes, materials -------------------------------------------------------------

    /**
     * mat/color/saveOrUpdate: without fID a new colour named fName; with fID the picture (fUrl,
     * may be empty) of that colour. Answers the colour's id.
     */
    private static Object saveColor(Req r) {
        State st = state(r.store);
        String id = r.str("fID");
        if (id == null || id.trim().isEmpty()) {
            return Api.ok(addNamed(st, st.colors, "C", r.need("fName"), "该颜色已存在"));
        }
        JsonObject color = find(st.colors, "id", id.trim(), "颜色不存在");
        String url = r.str("fUrl");
        color.addProperty("fUrl", url == null ? "" : url.trim());
        return Api.ok(color.get("id").getAsString());
    }

    private static String addNamed(State st, List<JsonObject> list, String prefix, String name, String taken) {
        for (JsonObject o : list) {
            if (o.get("title").getAsString().equals(name)) throw new Api.Fail(Api.FAILURE, taken);
        }
        JsonObject o = new JsonObject();
        o.addProperty("id", st.newId(prefix));
        o.addProperty("title", name);
        list.add(o);
        return o.get("id").getAsString();
    }

    /** mat/measure/list: the size ranges whose name holds fMeasureName (all when not sent). */
    private static Object measures(Req r) {
        String words = r.str("fMeasureName");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject m : state(r.store).measures) {
            if (words == null || m.get("fMeasureName").getAsString().contains(words.trim())) list.add(m);
        }
        return page(r, list);
    }

    /** mat/measure/add: a size range "low-high" of two whole sizes, low not above high. */
    private static Object addMeasure(Req r) {
        State st = state(r.store);
        int low = size(r, "low");
        int high = size(r, "high");
        if (low > high) throw new Api.Fail(Api.FAILURE, "最小尺码不能大于最大尺码");
        String name = low + "-" + high;
        for (JsonObject m : st.measures) {
            if (m.get("fMeasureName").getAsString().equals(name)) throw new Api.Fail(Api.FAILURE, "该码段已存在");
        }
        JsonObject m = new JsonObject();
        m.addProperty("fMeasureID", st.newId("MS"));
        m.addProperty("fMeasureName", name);
        st.measures.add(m);
        return Api.ok(m.get("fMeasureID").getAsString());
    }

    private static int size(Req r, String name) {
        String v = r.need(name);
        if (!v.matches("\\d{1,3}")) throw new Api.Fail(Api.FAILURE, "尺码须为整数");
        return Integer.parseInt(v);
    }

    // ---- samples, margin deposit, customised goods ---------------------------------------------

    /** mat/sample/add (SampleQueModel): a sample request waiting for review. */
    private static Object addSample(Req r) {
        State st = state(r.store);
        JsonObject q = r.jsonObject();
        JsonObject s = new JsonObject();
        s.addProperty("fMatSampleID", st.newId("SP"));
        s.addProperty("fMatCode", required(q, "fMatCode", "请输入货号"));
        s.addProperty("fMatName", required(q, "fMatName", "请输入商品名称"));
        String type = text(q, "fType");
        String[] sizes = "1".equals(type) ? new String[]{"fClothesLength", "fChestCircle", "fSleeveLength"}
                : "2".equals(type) ? new String[]{"fOutsideLength", "fHipline", "fGearDeep"} : null;
        if (sizes == null) throw new Api.Fail(Api.FAILURE, "样衣类型不正确");
        s.addProperty("fType", type);
        for (String f : sizes) s.addProperty(f, required(q, f, "请输入尺寸"));
        s.addProperty("fColor", required(q, "fColor", "请输入颜色"));
        s.addProperty("fSize", required(q, "fSize", "请输入尺码"));
        s.addProperty("fPrice", price(q, "fPrice", "请输入单价"));
        String mobile = required(q, "mobile", "请输入电话");
        if (!mobile.matches("[0-9-]{7,13}")) throw new Api.Fail(Api.FAILURE, "电话号码不正确");
        s.addProperty("mobile", mobile);
        s.addProperty("fRemark", text(q, "fRemark"));
        JsonArray pics = picsOf(q.get("pics"));
        s.add("pics", pics);
        s.add("fUrl", pics.get(0).getAsJsonObject().get("fUrl"));
        s.addProperty("fIsCheck", SAMPLE_REVIEWING);
        s.addProperty("fIsPay", 0);
        s.addProperty("fCashDeposit", 0);
        s.addProperty("fIsPublish", 0);
        s.addProperty("fSaleNum", 0);
        s.addProperty("fReason", (String) null);
        s.addProperty("fMatID", (String) null);
        s.addProperty("fCreateTime", now());
        st.samples.add(new Rec(r.user, s));
        return Api.ok(s.get("fMatSampleID").getAsString());
    }

    /** mat/customized/add (CostomizedQueModel): a customised goods request with its pictures. */
    private static Object addCustomized(Req r) {
        State st = state(r.store);
        JsonObject q = r.jsonObject();
        JsonObject c = new JsonObject();
        c.addProperty("fMatCustomizedID", st.newId("CZ"));
        c.addProperty("fDesc", text(q, "remark"));
        JsonArray pics = picsOf(q.get("gallery"));
        c.add("pics", pics);
        c.add("fUrl", pics.get(0).getAsJsonObject().get("fUrl"));
        c.addProperty("fDateTime", now());
        st.customized.add(new Rec(r.user, c));
        return Api.ok(c.get("fMatCustomizedID").getAsString());
    }

    /** PicModel list sent by the add screens: at least one picture, the first flagged main. */
    private static JsonArray picsOf(JsonElement sent) {
        JsonArray pics = new JsonArray();
        if (sent != null && sent.isJsonArray()) {
            for (JsonElement p : sent.getAsJsonArray()) {
                if (!text(p.getAsJsonObject(), "fUrl").isEmpty()) pics.add(p);
            }
        }
        if (pics.size() == 0 || pics.get(0).getAsJsonObject().get("fIsMain").getAsInt() != 1) {
            throw new Api.Fail(Api.FAILURE, "请上传商品主图");
        }
        return pics;
    }

    /**
     * The Alipay order string for the margin deposit of one of the caller's samples, for
     * order/payment/alipay (fOrderID the sample, fOrderCode its goods code, fAmount the deposit);
     * the attempt is logged unpaid until Alipay's notice arrives. Null when fOrderID is not a
     * sample of the caller.
     */
    public static Map<String, Object> payDeposit(Req r) {
        State st = state(r.store);
        String id = r.str("fOrderID");
        Rec sample = null;
        for (Rec s : st.samples) {
            if (s.owner == r.user && s.json.get("fMatSampleID").getAsString().equals(id)) sample = s;
        }
        if (sample == null) return null;
        JsonObject s = sample.json;
        if (s.get("fIsPay").getAsInt() == 1) throw new Api.Fail(Api.FAILURE, "保证金已支付");
        double deposit = s.get("fCashDeposit").getAsDouble();
        if (s.get("fIsCheck").getAsInt() != SAMPLE_APPROVED || deposit <= 0) {
            throw new Api.Fail(Api.FAILURE, "等待管理员设置保证金后在支付");
        }
        Double amount = r.dec("fAmount");
        if (amount == null || Math.abs(amount - deposit) > 0.001) throw new Api.Fail(Api.FAILURE, "支付金额不正确");
        JsonObject log = new JsonObject();
        log.addProperty("fMatSampleLogID", st.newId("SL"));
        log.addProperty("fUserID", r.user.fUserID);
        log.add("fSeriesCode", s.get("fMatCode"));
        log.addProperty("fAmount", String.format("%.2f", deposit));
        log.addProperty("fIsPay", 0);
        log.addProperty("fIsPublish", "0");
        log.addProperty("fCreateTime", now());
        log.add("fMatSampleID", s.get("fMatSampleID"));
        st.deposits.add(new Rec(r.user, log));
        String content = "{\"out_trade_no\":\"" + log.get("fMatSampleLogID").getAsString() + "\",\"total_amount\":\""
                + log.get("fAmount").getAsString() + "\",\"subject\":\"样衣保证金\",\"product_code\":\"QUICK_MSECURITY_PAY\"}";
        // The order string carries only method, charset and biz_content. A real Alipay app-pay
        // order string also carries app_id, timestamp, version, sign_type and sign, and none of
        // them are added here.
        return Api.ok("method=alipay.trade.app.pay&charset=utf-8&biz_content="
                + URLEncoder.encode(content, StandardCharsets.UTF_8));
    }

    // ---- merchant audit, commission account ----------------------------------------------------

    /**
     * user/audit: the caller's merchant application (shop name, name, ID number and both sides of
     * the ID card; licence picture, address and WeChat number when sent) waits for review.
     */
    private static Object audit(Req r) {
        Account a = r.user;
        if (a.ischeck == AUDIT_REVIEWING) throw new Api.Fail(Api.FAILURE, "您的申请正在审核中");
        if (a.ischeck == AUDIT_APPROVED) throw new Api.Fail(Api.FAILURE, "您已通过审核");
        JsonObject audit = new JsonObject();
        audit.addProperty("shopname", r.need("shopname"));
        audit.addProperty("username", r.need("username"));
        audit.addProperty("idno", idNumber(r.need("idno")));
        audit.addProperty("idAUrl", r.need("idAUrl"));
        audit.addProperty("idBUrl", r.need("idBUrl"));
        for (String f : new String[]{"bussImage", "bussAddress", "wxNo"}) audit.addProperty(f, r.str(f));
        audit.addProperty("createTime", now());
        state(r.store).audits.put(a.fUserID, audit);
        a.ischeck = AUDIT_REVIEWING;
        a.rejectReason = null;
        return Api.ok("提交成功");
    }

    /** user/commission/bind (ApplyWithdrawalModel): the Alipay account commissions go to, with the owner's ID. */
    private static Object bindCommissionAccount(Req r) {
        JsonObject q = r.jsonObject();
        JsonObject app = new JsonObject();
        app.addProperty("userName", required(q, "userName", "请输入姓名"));
        app.addProperty("alipay", required(q, "alipay", "请输入支付宝账号"));
        app.addProperty("idno", idNumber(required(q, "idno", "请输入身份证号码")));
        app.addProperty("idAUrl", required(q, "idAUrl", "请上传身份证正面图片"));
        app.addProperty("idBUrl", required(q, "idBUrl", "请上传身份证反面图片"));
        app.addProperty("createTime", now());
        state(r.store).commissionAccounts.put(r.user.fUserID, app);
        return Api.ok("提交成功");
    }

    private static String idNumber(String idNo) {
        String id = idNo.trim().toUpperCase();
        if (!id.matches("\\d{15}") && !Accounts.validIdNumber(id)) throw new Api.Fail(Api.FAILURE, "身份证号码不正确");
        return id;
    }

    // ---- test hooks: the back office and Alipay ------------------------------------------------

    /** The back office approves the newest release of {@code phone} under review: its goods are listed. */
    public static void approveGoods(String phone) {
        BackendServer server = BackendServer.start();
        synchronized (server) {
            Store store = server.store;
            Rec rec = newest(state(store).releases, account(store, phone), GOODS_REVIEWING);
            Goods old = listedGoods(store, rec);
            String matId = old != null ? old.id() : state(store).newId("RM");
            if (old != null) store.goods.remove(old);
            store.goods.add(goodsOf(store, rec.json, matId));
            rec.json.addProperty("fMatID", matId);
            rec.json.addProperty("fIsCheck", GOODS_APPROVED);
        }
    }

    /** The back office turns the newest release of {@code phone} under review down for {@code reason}. */
    public static void refuseGoods(String phone, String reason) {
        BackendServer server = BackendServer.start();
        synchronized (server) {
            Rec rec = newest(state(server.store).releases, account(server.store, phone), GOODS_REVIEWING);
            rec.json.addProperty("fIsCheck", GOODS_REFUSED);
            rec.json.addProperty("fRemark", reason);
        }
    }

    /** The back office approves the newest sample of {@code phone} under review and sets its deposit. */
    public static void approveSample(String phone, double deposit) {
        BackendServer server = BackendServer.start();
        synchronized (server) {
            Rec rec = newest(state(server.store).samples, account(server.store, phone), SAMPLE_REVIEWING);
            rec.json.addProperty("fIsCheck", SAMPLE_APPROVED);
            rec.json.addProperty("fCashDeposit", deposit);
        }
    }

    /** The back office turns the newest sample of {@code phone} under review down for {@code reason}. */
    public static void refuseSample(String phone, String reason) {
        BackendServer server = BackendServer.start();
        synchronized (server) {
            Rec rec = newest(state(server.store).samples, account(server.store, phone), SAMPLE_REVIEWING);
            rec.json.addProperty("fIsCheck", SAMPLE_REFUSED);
            rec.json.addProperty("fReason", reason);
        }
    }

    /** Alipay's notice that the newest unpaid deposit of {@code phone} is paid. */
    public static void depositPaid(String phone) {
        BackendServer server = BackendServer.start();
        synchronized (server) {
            State st = state(server.store);
            Rec log = newest(st.deposits, account(server.store, phone), 0);
            log.json.addProperty("fIsPay", 1);
            for (Rec s : st.samples) {
                if (s.json.get("fMatSampleID").equals(log.json.get("fMatSampleID"))) s.json.addProperty("fIsPay", 1);
            }
        }
    }

    /** The back office approves the merchant audit of {@code phone}: the account becomes an agent, its name verified. */
    public static void approveAudit(String phone) {
        BackendServer server = BackendServer.start();
        synchronized (server) {
            Account a = account(server.store, phone);
            JsonObject audit = state(server.store).audits.get(a.fUserID);
            if (audit == null || a.ischeck != AUDIT_REVIEWING) throw new IllegalStateException("no audit under review for " + phone);
            a.ischeck = AUDIT_APPROVED;
            a.username = audit.get("username").getAsString();
            a.idno = audit.get("idno").getAsString();
            a.fIsRealNameAuth = "1";
        }
    }

    /** The back office turns the merchant audit of {@code phone} down for {@code reason}. */
    public static void refuseAudit(String phone, String reason) {
        BackendServer server = BackendServer.start();
        synchronized (server) {
            Account a = account(server.store, phone);
            if (a.ischeck != AUDIT_REVIEWING) throw new IllegalStateException("no audit under review for " + phone);
            a.ischeck = AUDIT_REFUSED;
            a.rejectReason = reason;
        }
    }

    /** The Alipay account {@code phone} applied to have commissions paid to, or null. */
    public static String commissionAccount(String phone) {
        BackendServer server = BackendServer.start();
        synchronized (server) {
            JsonObject app = state(server.store).commissionAccounts.get(account(server.store, phone).fUserID);
            return app == null ? null : app.get("alipay").getAsString();
        }
    }

    // ---- helpers -------------------------------------------------------------------------------

    private static Account account(Store store, String phone) {
        Account a = store.accountByPhone(phone);
        if (a == null) throw new IllegalArgumentException("no account " + phone);
        return a;
    }

    /** The newest record of {@code owner} whose state (fIsCheck, or fIsPay for deposits) is {@code check}. */
    private static Rec newest(List<Rec> list, Account owner, int check) {
        for (int i = list.size() - 1; i >= 0; i--) {
            Rec rec = list.get(i);
            JsonElement state = rec.json.has("fIsCheck") ? rec.json.get("fIsCheck") : rec.json.get("fIsPay");
            if (rec.owner == owner && state.getAsInt() == check && !deleted(rec)) return rec;
        }
        throw new IllegalStateException("nothing waiting for " + owner.mobile);
    }

    /** The caller's release {@code wanted} (fUserMatID). */
    private static Rec own(Req r, String wanted) {
        for (Rec rec : state(r.store).releases) {
            if (rec.owner == r.user && !deleted(rec) && rec.json.get("fUserMatID").getAsString().equals(wanted)) return rec;
        }
        throw new Api.Fail(Api.FAILURE, "记录不存在");
    }

    private static boolean deleted(Rec rec) {
        return rec.json.has("fIsDelete") && rec.json.get("fIsDelete").getAsInt() == 1;
    }

    private static List<JsonObject> newestOf(Account owner, List<Rec> list) {
        List<JsonObject> mine = new ArrayList<>();
        for (Rec rec : list) if (rec.owner == owner && !deleted(rec)) mine.add(rec.json);
        Collections.reverse(mine);
        return mine;
    }

    private static Object page(Req r, List<JsonObject> list) {
        return Api.ok(Api.page(list, r.num("pageNumber", 1), r.num("pageSize", 10)));
    }

    private static JsonObject find(List<JsonObject> list, String idField, String id, String missing) {
        for (JsonObject o : list) if (o.get(idField).getAsString().equals(id)) return o;
        throw new Api.Fail(Api.FAILURE, missing);
    }

    private static String text(JsonObject o, String field) {
        JsonElement e = o.get(field);
        return e == null || e.isJsonNull() ? "" : e.getAsString().trim();
    }

    private static String required(JsonObject o, String field, String missing) {
        String v = text(o, field);
        if (v.isEmpty()) throw new Api.Fail(Api.FAILURE, missing);
        return v;
    }

    private static double price(JsonObject o, String field, String missing) {
        String v = required(o, field, missing);
        try {
            double d = Double.parseDouble(v);
            if (d >= 0) return d;
        } catch (NumberFormatException ignored) {
            // refused below
        }
        throw new Api.Fail(Api.FAILURE, "价格不正确: " + v);
    }

    private static String now() {
        return time(System.currentTimeMillis());
    }

    private static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }
}
