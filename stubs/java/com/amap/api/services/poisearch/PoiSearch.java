/* Stand-in for the AMap search SDK (com.amap.api.services; needs AMap's search server): asks the
 * app's backend (the base URL is the app's string resource "host") with
 *   GET <host>poi/search?keywords=..[&lat=..&lng=..&radius=..]&page=..&pageSize=..
 * (the bound's part only when a bound is set) and reads {"pois":[{"title","snippet","lat","lng",
 * "province","city","ad"}]}. searchPOIAsyn works on one worker thread, so searches are answered
 * in the order they were asked, and reports on the main thread: result code 1000 with the places found, or 1900 with an empty result when the request
 * or its answer failed. */
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class PoiSearch {
    private static final int CODE_FAILED = 1900;
    private static final int TIMEOUT_MS = 15000;

    private static final ExecutorService WORKER = new ThreadPoolExecutor(1, 1, 0, TimeUnit.SECONDS,
            new LinkedBlockingQueue<>(), runnable -> {
                Thread thread = new Thread(runnable, "PoiSearch");
                thread.setDaemon(true);
                return thread;
            });

    private final Context context;
    private final Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.context = context.getApplicationContext();
        this.query = query;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        final OnPoiSearchListener target = listener;
        final String url;
        try {
            url = requestUrl();
        } catch (RuntimeException e) {
            report(target, new ArrayList<>(), CODE_FAILED);
            return;
        }
        WORKER.execute(() -> {
            ArrayList<PoiItem> pois = new ArrayList<>();
            int code;
            try {
                pois = parse(get(url));
                code = AMapException.CODE_AMAP_SUCCESS;
            } catch (IOException | JSONException e) {
                code = CODE_FAILED;
            }
            report(target, pois, code);
        });
    }

    private String requestUrl() {
        int id = context.getResources().getIdentifier("host", "string", context.getPackageName());
        String host = context.getString(id);
        StringBuilder url = new StringBuilder(host);
        if (!host.endsWith("/")) {
            url.append('/');
        }
        url.append("poi/search?keywords=").append(encode(query.keyword));
        if (bound != null) {
            url.append("&lat=").append(bound.center.getLatitude())
                    .append("&lng=").append(bound.center.getLongitude())
                    .append("&radius=").append(bound.radius);
        }
        url.append("&page=").append(query.pageNum).append("&pageSize=").append(query.pageSize);
        return url.toString();
    }

    private static String get(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(TIMEOUT_MS);
        connection.setReadTimeout(TIMEOUT_MS);
        try {
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    body.write(buffer, 0, n);
                }
                return body.toString(StandardCharsets.UTF_8.name());
            }
        } finally {
            connection.disconnect();
        }
    }

    private static ArrayList<PoiItem> parse(String body) throws JSONException {
        JSONArray array = new JSONObject(body).optJSONArray("pois");
        ArrayList<PoiItem> pois = new ArrayList<>();
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject poi = array.getJSONObject(i);
            // Every place gets a null id, unlike AMap's results, where each item carries its POI
            // id.
            PoiItem item = new PoiItem(null,
                    new LatLonPoint(poi.getDouble("lat"), poi.getDouble("lng")),
                    poi.optString("title"), poi.optString("snippet"));
            item.setProvinceName(poi.optString("province"));
            item.setCityName(poi.optString("city"));
            item.setAdName(poi.optString("ad"));
            pois.add(item);
        }
        return pois;
    }

    private static void report(OnPoiSearchListener target, ArrayList<PoiItem> pois, int code) {
        if (target == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> target.onPoiSearched(new PoiResult(pois), code));
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value == null ? "" : value, StandardCharsets.UTF_8.name());
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    public static class Query {
        private final String keyword;
        private final String category;
        private final String city;
        private int pageSize = 20;
        private int pageNum = 1;

        /** @param category POI type; @param city city name or code (neither narrows this search) */
        public Query(String keyword, String category, String city) {
            this.keyword = keyword;
            this.category = category;
            this.city = city;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }
    }

    public static class SearchBound {
        private final LatLonPoint center;
        private final int radius;

        /** @param radius in metres */
        public SearchBound(LatLonPoint center, int radius) {
            this.center = center;
            this.radius = radius;
        }
    }

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        /**
         * Never called by this stub, which has no search by id, while AMap calls it with the
         * outcome of searchPOIIdAsyn.
         */
        void onPoiItemSearched(PoiItem item, int rCode);
    }
}
