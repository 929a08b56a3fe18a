/*
 * Stand-in for the app's server: one request as the app's Retrofit calls send it (path, query,
 * form-urlencoded, JSON and multipart bodies, the "token" header).
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Parameters are looked up by name in the path, the form (urlencoded or multipart fields) and
 * the query, in that order. Multipart parts whose own type is multipart are read too, because
 * the app nests its file part inside a form part named "file".
 */
public final class Req {

    public final String method;
    public final String path;
    public final Map<String, String> pathParams = new LinkedHashMap<>();
    public final Map<String, String> query = new LinkedHashMap<>();
    public final Map<String, String> form = new LinkedHashMap<>();
    public final List<FilePart> files = new ArrayList<>();
    private final HttpExchange exchange;
    private final byte[] body;
    private final String contentType;
    private JsonElement json;

    /** Set by the server before the handler runs. */
    public Store store;
    /** The account whose token the request carries, or null. */
    public Account user;

    /** An uploaded file. */
    public static final class FilePart {
        public final String name;
        public final String fileName;
        public final String contentType;
        public final byte[] data;

        FilePart(String name, String fileName, String contentType, byte[] data) {
            this.name = name;
            this.fileName = fileName;
            this.contentType = contentType;
            this.data = data;
        }
    }

    Req(HttpExchange exchange, String path) throws IOException {
        this.exchange = exchange;
        this.method = exchange.getRequestMethod();
        this.path = path;
        this.body = exchange.getRequestBody().readAllBytes();
        String ct = exchange.getRequestHeaders().getFirst("Content-Type");
        this.contentType = ct == null ? "" : ct;
        parseUrlEncoded(exchange.getRequestURI().getRawQuery(), query);
        String type = contentType.toLowerCase(Locale.ROOT);
        if (type.startsWith("application/x-www-form-urlencoded")) {
            parseUrlEncoded(new String(body, StandardCharsets.UTF_8), form);
        } else if (type.startsWith("multipart/")) {
            parseMultipart(body, contentType, form, files);
        }
    }

    public String header(String name) {
        return exchange.getRequestHeaders().getFirst(name);
    }

    /** The token the app sends in header "token". */
    public String token() {
        return header("token");
    }

    /** A parameter (path, form, query), or null when absent. */
    public String str(String name) {
        String v = pathParams.get(name);
        if (v == null) v = form.get(name);
        if (v == null) v = query.get(name);
        return v;
    }

    /** A parameter that must be present and not blank. */
    public String need(String name) {
        String v = str(name);
        if (v == null || v.trim().isEmpty()) throw new Api.Fail(Api.FAILURE, "缺少参数 " + name);
        return v.trim();
    }

    /** A whole-number parameter, {@code def} when absent or blank. */
    public int num(String name, int def) {
        String v = str(name);
        if (v == null || v.trim().isEmpty()) return def;
        try {
            return Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            throw new Api.Fail(Api.FAILURE, "参数 " + name + " 不是整数: " + v);
        }
    }

    /** A decimal parameter, null when absent or blank. */
    public Double dec(String name) {
        String v = str(name);
        if (v == null || v.trim().isEmpty()) return null;
        try {
            return Double.valueOf(v.trim());
        } catch (NumberFormatException e) {
            throw new Api.Fail(Api.FAILURE, "参数 " + name + " 不是数字: " + v);
        }
    }

    /** A true/false parameter, {@code def} when absent. */
    public boolean bool(String name, boolean def) {
        String v = str(name);
        return v == null || v.trim().isEmpty() ? def : Boolean.parseBoolean(v.trim());
    }

    /** The JSON body (an {@code @Body RequestBody} of the app). */
    public JsonElement json() {
        if (json == null) {
            try {
                json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            } catch (RuntimeException e) {
                throw new Api.Fail(Api.FAILURE, "请求体不是 JSON");
            }
            if (json.isJsonNull()) throw new Api.Fail(Api.FAILURE, "请求体为空");
        }
        return json;
    }

    /** The JSON body as an object. */
    public JsonObject jsonObject() {
        JsonElement e = json();
        if (!e.isJsonObject()) throw new Api.Fail(Api.FAILURE, "请求体不是 JSON 对象");
        return e.getAsJsonObject();
    }

    /** The first uploaded file, or a failure when the request has none. */
    public FilePart file() {
        if (files.isEmpty()) throw new Api.Fail(Api.FAILURE, "没有上传文件");
        return files.get(0);
    }

    // ---- parsing ------------------------------------------------------------------------------

    static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    private static void parseUrlEncoded(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(decode(k), decode(v));
        }
    }

    /** Value of a header parameter such as boundary="x" or name="file". */
    private static String headerParam(String header, String name) {
        for (String piece : header.split(";")) {
            String p = piece.trim();
            int eq = p.indexOf('=');
            if (eq > 0 && p.substring(0, eq).trim().equalsIgnoreCase(name)) {
                String v = p.substring(eq + 1).trim();
                if (v.length() >= 2 && v.startsWith("\"") && v.endsWith("\"")) v = v.substring(1, v.length() - 1);
                return v;
            }
        }
        return null;
    }

    private static void parseMultipart(byte[] data, String contentType, Map<String, String> fields,
                                       List<FilePart> files) {
        String boundary = headerParam(contentType, "boundary");
        if (boundary == null) throw new Api.Fail(Api.FAILURE, "multipart 请求缺少 boundary");
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] next = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(data, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < data.length && data[start] == '-' && data[start + 1] == '-') break;
            if (start + 1 < data.length && data[start] == '\r' && data[start + 1] == '\n') start += 2;
            int end = indexOf(data, next, start);
            if (end < 0) break;
            readPart(Arrays.copyOfRange(data, start, end), fields, files);
            pos = end + 2;
        }
    }

    private static void readPart(byte[] part, Map<String, String> fields, List<FilePart> files) {
        int split = indexOf(part, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), 0);
        String head;
        byte[] content;
        if (split < 0) {
            // No headers at all: the part starts with the blank line.
            boolean blank = part.length >= 2 && part[0] == '\r' && part[1] == '\n';
            head = "";
            content = blank ? Arrays.copyOfRange(part, 2, part.length) : part;
        } else {
            head = new String(part, 0, split, StandardCharsets.UTF_8);
            content = Arrays.copyOfRange(part, split + 4, part.length);
        }
        String disposition = "";
        String type = "";
        for (String line : head.split("\r\n")) {
            int colon = line.indexOf(':');
            if (colon < 0) continue;
            String name = line.substring(0, colon).trim().toLowerCase(Locale.ROOT);
            String value = line.substring(colon + 1).trim();
            if (name.equals("content-disposition")) disposition = value;
            if (name.equals("content-type")) type = value;
        }
        if (type.toLowerCase(Locale.ROOT).startsWith("multipart/")) {
            parseMultipart(content, type, fields, files);
            return;
        }
        String name = headerParam(disposition, "name");
        String fileName = headerParam(disposition, "filename");
        if (fileName != null) {
            files.add(new FilePart(name, fileName, type.isEmpty() ? "application/octet-stream" : type, content));
        } else if (name != null) {
            fields.put(name, new String(content, StandardCharsets.UTF_8));
        }
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }
}
