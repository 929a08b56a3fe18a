/*
 * Stand-in for the app's server: show posts. A post is listed as soon as it is
 * published; a like counts once per user (a second support takes it back); only the author edits
 * or deletes a post, and a deleted post is gone.
 */
package backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Shows {

    /** show/list showType: 0 recommended (all posts), 1 the asker's own, 2 nearby (posts with a place). */
    private static final int RECOMMENDED = 0;
    private static final int MINE = 1;
    private static final int NEARBY = 2;

    private Shows() {
    }

    /** The posts, newest last. */
    static final class State {
        final List<Post> posts = new ArrayList<>();
        int nextId = 1;
    }

    static final class Post {
        String id;
        String createBy;
        long created;
        String showTitle;
        String coverPic;
        String url;
        int type;
        int isMat;
        String matId;
        String matCode;
        String matTitle;
        String matBrandId;
        String matBrandName;
        String address;
        /** "longitude,latitude" as the app sends it, or null. */
        String position;
        final Set<String> supporters = new HashSet<>();

        /** As the app's ShowBeanR reads it, for the asking account. */
        Map<String, Object> toJson(Store store, Account asker) {
            Account author = null;
            for (Account a : store.accounts) if (a.fUserID.equals(createBy)) author = a;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", id);
            m.put("showTitle", showTitle);
            m.put("coverPic", coverPic);
            m.put("url", url);
            m.put("type", type);
            m.put("isMat", isMat);
            m.put("matId", matId);
            m.put("matCode", matCode);
            m.put("matTitle", matTitle);
            m.put("matBrandId", matBrandId);
            m.put("matBrandName", matBrandName);
            m.put("address", address);
            m.put("createBy", createBy);
            m.put("createName", author == null ? null : author.nickName);
            m.put("createUrl", author == null ? null : author.avatar);
            m.put("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(created)));
            m.put("supportNum", supporters.size());
            m.put("isSupport", supporters.contains(asker.fUserID) ? 1 : 0);
            return m;
        }
    }

    static void routes(BackendServer s) {
        s.on("POST show/list", BackendServer.USER, Shows::list);
        s.on("POST show/add", BackendServer.USER, r -> {
            State state = state(r);
            Post p = new Post();
            p.createBy = r.user.fUserID;
            fill(r, p);
            p.id = String.valueOf(state.nextId++);
            p.created = System.currentTimeMillis();
            state.posts.add(p);
            return Api.ok(p.id);
        });
        s.on("POST show/update", BackendServer.USER, r -> {
            fill(r, own(r));
            return Api.ok("修改成功");
        });
        s.on("POST show/delete", BackendServer.USER, r -> {
            state(r).posts.remove(own(r));
            return Api.ok("删除成功");
        });
        s.on("POST show/support", BackendServer.USER, r -> {
            Post p = find(r);
            if (!p.supporters.remove(r.user.fUserID)) p.supporters.add(r.user.fUserID);
            return Api.ok(p.supporters.size());
        });
    }

    private static State state(Req r) {
        return r.store.group(State.class, State::new);
    }

    /**
     * Newest first; nearby: the posts with a place, nearest first to the place of the asker's
     * newest placed post (newest first when the asker has placed none).
     */
    private static Object list(Req r) {
        int showType = r.num("showType", RECOMMENDED);
        List<Post> found = new ArrayList<>();
        double[] here = null;
        for (Post p : state(r).posts) {
            if (showType == MINE && !p.createBy.equals(r.user.fUserID)) continue;
            if (showType == NEARBY && p.position == null) continue;
            if (showType == NEARBY && p.createBy.equals(r.user.fUserID)) here = lngLat(p.position);
            found.add(0, p);
        }
        if (showType == NEARBY && here != null) {
            double[] from = here;
            found.sort(Comparator.comparingDouble(p -> distance(lngLat(p.position), from)));
        }
        List<Map<String, Object>> records = new ArrayList<>();
        for (Post p : found) records.add(p.toJson(r.store, r.user));
        return Api.ok(Api.page(records, r.num("pageNumber", 1), r.num("pageSize", 10)));
    }

    /** Takes the post's fields from an add or update: title and media required, goods checked. */
    private static void fill(Req r, Post p) {
        String title = r.need("showTitle");
        String cover = r.need("coverPic");
        String url = r.need("url");
        int type = r.num("type", -1);
        if (type != 0 && type != 1) throw new Api.Fail(Api.FAILURE, "秀的类型不正确");
        int isMat = r.num("isMat", 0);
        if (isMat == 1 && r.store.goodsById(r.need("matId")) == null) {
            throw new Api.Fail(Api.FAILURE, "关联的商品不存在");
        }
        String position = r.str("position");
        if (position != null && lngLat(position) == null) throw new Api.Fail(Api.FAILURE, "位置格式不正确");
        p.showTitle = title;
        p.coverPic = cover;
        p.url = url;
        p.type = type;
        p.isMat = isMat;
        p.matId = isMat == 1 ? r.str("matId") : null;
        p.matCode = isMat == 1 ? r.str("matCode") : null;
        p.matTitle = isMat == 1 ? r.str("matTitle") : null;
        p.matBrandId = isMat == 1 ? r.str("matBrandId") : null;
        p.matBrandName = isMat == 1 ? r.str("matBrandName") : null;
        // a place left out of an update stays as it was
        if (position != null) {
            p.position = position;
            p.address = r.str("address");
        }
    }

    private static Post find(Req r) {
        String id = r.need("showId");
        for (Post p : state(r).posts) if (p.id.equals(id)) return p;
        throw new Api.Fail(Api.FAILURE, "秀不存在或已删除");
    }

    private static Post own(Req r) {
        Post p = find(r);
        if (!p.createBy.equals(r.user.fUserID)) throw new Api.Fail(Api.FAILURE, "只能修改自己发布的秀");
        return p;
    }

    /** {longitude, latitude} of "lng,lat", or null when it is not two numbers. */
    private static double[] lngLat(String position) {
        String[] parts = position.split(",");
        if (parts.length != 2) return null;
        try {
            return new double[]{Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim())};
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Squared degrees, enough to order places by distance within a city. */
    private static double distance(double[] a, double[] b) {
        double dLng = (a[0] - b[0]) * Math.cos(Math.toRadians(b[1]));
        double dLat = a[1] - b[1];
        return dLng * dLng + dLat * dLat;
    }
}
