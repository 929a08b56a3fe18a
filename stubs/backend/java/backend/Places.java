/*
 * Stand-in for the map server's POI search (asked by the AMap stand-in): finds the seeded places
 * by keyword and distance. Answers {"pois":[{title, snippet, lat, lng, province, city, ad}]}.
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

/**
 * Keeps every seeded place in memory and filters it by a lowercased substring match and a
 * spherical-earth distance, then sorts the matches by distance and returns one page of them.
 */
final class Places {

    private static final double EARTH_RADIUS_M = 6_371_000;

    private Places() {
    }

    static void routes(BackendServer s) {
        s.on("GET poi/search", BackendServer.OPEN, Places::search);
    }

    /**
     * Places whose title, snippet, province, city or district holds the keywords (all when
     * none), within radius metres of lat/lng when those are sent (nearest first), paged from 1.
     */
    private static Object search(Req r) {
        String words = r.str("keywords");
        words = words == null || words.trim().isEmpty() ? null : words.trim().toLowerCase(Locale.ROOT);
        Double lat = r.dec("lat");
        Double lng = r.dec("lng");
        Double radius = r.dec("radius");
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : r.store.places) {
            JsonObject p = e.getAsJsonObject();
            if (words != null && !matches(p, words)) continue;
            if (lat != null && lng != null && radius != null && radius > 0 && distance(p, lat, lng) > radius) continue;
            found.add(p);
        }
        if (lat != null && lng != null) found.sort(Comparator.comparingDouble(p -> distance(p, lat, lng)));
        int page = Math.max(1, r.num("page", 1));
        int size = Math.max(1, r.num("pageSize", 20));
        int from = Math.min((page - 1) * size, found.size());
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("pois", new ArrayList<>(found.subList(from, Math.min(from + size, found.size()))));
        return reply;
    }

    private static boolean matches(JsonObject p, String words) {
        for (String f : new String[]{"title", "snippet", "province", "city", "ad"}) {
            if (p.has(f) && p.get(f).getAsString().toLowerCase(Locale.ROOT).contains(words)) return true;
        }
        return false;
    }

    /** Great-circle distance in metres. */
    private static double distance(JsonObject p, double lat, double lng) {
        double lat1 = Math.toRadians(lat), lat2 = Math.toRadians(p.get("lat").getAsDouble());
        double dLat = lat2 - lat1, dLng = Math.toRadians(p.get("lng").getAsDouble() - lng);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * EARTH_RADIUS_M * Math.asin(Math.min(1, Math.sqrt(a)));
    }
}
