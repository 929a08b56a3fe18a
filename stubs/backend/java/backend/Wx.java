/*
 * Stand-in for the WeChat-side API (R.string.wx_host = the stand-in's /wx/): the mini-program
 * hand-over after a login, the caller's WeChat-side profile, anchor registration and live rooms.
 * Answers WXApiResult (code, success, msg, data). Live rooms are made in the mini-program (test
 * hook addLiveRoom, as the mini-program would).
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Wx {

    private static final SecureRandom RANDOM = new SecureRandom();

    private Wx() {
    }

    static void routes(BackendServer s) {
        s.on("POST wx/auth/token", BackendServer.OPEN, Wx::authToken);
        s.on("GET wx/user/info", BackendServer.USER, Wx::userInfo);
        s.on("GET wx/live/list", BackendServer.USER, r -> {
            anchorOf(r);
            long now = System.currentTimeMillis() / 1000;
            List<Map<String, Object>> rooms = new ArrayList<>();
            for (Map<String, Object> room : state(r.store).rooms.getOrDefault(r.user.fUserID, new ArrayList<>())) {
                int start = (int) room.get("startTime"), end = (int) room.get("endTime");
                // WeChat's live status: 101 live, 102 not started, 103 over
                room.put("liveStatus", now < start ? 102 : now < end ? 101 : 103);
                rooms.add(0, room);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("roomInfoVOS", rooms);
            data.put("total", rooms.size());
            return result(200, "ok", data);
        });
        s.on("POST wx/live/create", BackendServer.USER, Wx::createAnchor);
    }

    /** Anchors (anchorName, anchorWechat) and their live rooms (RoomInfoVOSBean, oldest first), by fUserID. */
    static final class State {
        final Map<String, Map<String, Object>> anchors = new LinkedHashMap<>();
        final Map<String, List<Map<String, Object>>> rooms = new LinkedHashMap<>();
        int nextRoomId = 1;
    }

    private static State state(Store store) {
        return store.group(State.class, State::new);
    }

    private static Map<String, Object> anchorOf(Req r) {
        Map<String, Object> anchor = state(r.store).anchors.get(r.user.fUserID);
        if (anchor == null) throw new Api.Fail(403, "还未开通直播");
        return anchor;
    }

    /** wx/user/info: WXUserInfo of the caller; isAnchor 1 once registered as an anchor. */
    private static Object userInfo(Req r) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("nickName", r.user.nickName);
        data.put("avatarUrl", r.user.avatar);
        data.put("phone", r.user.mobile);
        data.put("referralCode", r.user.referralCode);
        data.put("type", r.user.type);
        data.put("memberLevel", 0);
        data.put("memberLevelName", "普通用户");
        data.put("isAnchor", state(r.store).anchors.containsKey(r.user.fUserID) ? 1 : 0);
        return result(200, "ok", data);
    }

    /** wx/live/create (JSON anchorName, anchorWechat): registers (or updates) the caller as an anchor. */
    private static Object createAnchor(Req r) {
        JsonObject o = r.jsonObject();
        String name = text(o, "anchorName");
        String wechat = text(o, "anchorWechat");
        if (name.isEmpty()) return result(400, "请输入主播姓名", null);
        if (wechat.isEmpty()) return result(400, "请输入主播微信号", null);
        for (Map.Entry<String, Map<String, Object>> e : state(r.store).anchors.entrySet()) {
            if (!e.getKey().equals(r.user.fUserID) && wechat.equals(e.getValue().get("anchorWechat"))) {
                return result(400, "该微信号已是其他主播", null);
            }
        }
        Map<String, Object> anchor = new LinkedHashMap<>();
        anchor.put("anchorName", name);
        anchor.put("anchorWechat", wechat);
        state(r.store).anchors.put(r.user.fUserID, anchor);
        return result(200, "已创建主播", null);
    }

    private static String text(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? "" : e.getAsString().trim();
    }

    /**
     * The anchor {@code phone} creates live room {@code name} in the mini-program, starting in
     * {@code startInSeconds} and lasting {@code hours}; returns its room id.
     */
    public static int addLiveRoom(String phone, String name, long startInSeconds, int hours) {
        BackendServer server = BackendServer.start();
        synchronized (server) {
            Account a = server.store.accountByPhone(phone);
            Map<String, Object> anchor = a == null ? null : state(server.store).anchors.get(a.fUserID);
            if (anchor == null) throw new IllegalStateException(phone + " is no anchor");
            long start = System.currentTimeMillis() / 1000 + startInSeconds;
            Map<String, Object> room = new LinkedHashMap<>();
            int id = state(server.store).nextRoomId++;
            room.put("roomId", id);
            room.put("name", name);
            room.put("anchorName", anchor.get("anchorName"));
            room.put("anchorWechat", anchor.get("anchorWechat"));
            room.put("anchorImg", a.avatar);
            room.put("coverImg", BackendServer.BASE_URL + "/img/ffcc00-750x420.png");
            room.put("shareImg", BackendServer.BASE_URL + "/img/ffcc00-500x400.png");
            room.put("feedsImg", BackendServer.BASE_URL + "/img/ffcc00-400x400.png");
            room.put("startTime", (int) start);
            room.put("endTime", (int) (start + hours * 3600L));
            room.put("type", 0);
            room.put("screenType", 0);
            room.put("closeLike", 0);
            room.put("closeGoods", 0);
            room.put("closeComment", 0);
            room.put("isFeedsPublic", 1);
            room.put("goodsVOS", new ArrayList<>());
            state(server.store).rooms.computeIfAbsent(a.fUserID, k -> new ArrayList<>()).add(room);
            return id;
        }
    }

    /**
     * wx/auth/token (form: token, phone): the shop token must be a live session of the account
     * with that phone; answers WXAuthData with a mini-program token for it.
     */
    private static Object authToken(Req r) {
        Account a = r.store.accountByToken(r.str("token"));
        if (a == null) return result(401, "登录令牌无效，请重新登录", null);
        if (!a.mobile.equals(r.str("phone"))) return result(403, "手机号与登录账号不符", null);
        byte[] b = new byte[16];
        RANDOM.nextBytes(b);
        StringBuilder wxToken = new StringBuilder();
        for (byte x : b) wxToken.append(String.format("%02x", x));
        r.store.wxTokens.put(wxToken.toString(), a);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("token", wxToken.toString());
        data.put("relcode", a.referralCode);
        data.put("avatar", a.avatar);
        data.put("pname", a.nickName);
        data.put("status", 1);
        return result(200, "授权成功", data);
    }

    /** A WXApiResult. */
    static Map<String, Object> result(int code, String msg, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("success", code == 200);
        m.put("msg", msg);
        m.put("data", data);
        return m;
    }
}
