/*
 * Stand-in for the app's server: its pictures and uploaded files. Seed pictures are plain
 * solid-colour PNGs made here ("/img/RRGGBB.png" or "/img/RRGGBB-WxH.png"), seed videos are
 * placeholder MP4 files made here ("/video/NAME.mp4": a file-type header with no tracks, which the
 * player stand-in does not decode); uploads are kept in memory and served under "/files/".
 */
package backend;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

public final class Media {

    private static final Pattern IMAGE = Pattern.compile("([0-9a-fA-F]{6})(?:-(\\d{1,4})x(\\d{1,4}))?\\.png");
    private static final Pattern VIDEO = Pattern.compile("[0-9a-zA-Z_-]{1,40}\\.mp4");
    private static final int DEFAULT_SIDE = 400;
    private static final SecureRandom RANDOM = new SecureRandom();

    private Media() {
    }

    /** An uploaded file. */
    public static final class StoredFile {
        public final String name;
        public final String originalName;
        public final String contentType;
        public final byte[] data;

        StoredFile(String name, String originalName, String contentType, byte[] data) {
            this.name = name;
            this.originalName = originalName;
            this.contentType = contentType;
            this.data = data;
        }

        public String url() {
            return BackendServer.BASE_URL + "/files/" + name;
        }

        /** As the app's UploadFileResultModel reads it. */
        public Map<String, Object> toJson() {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("absolutePath", url());
            m.put("fileName", originalName);
            m.put("relativePath", "files/" + name);
            return m;
        }
    }

    static void routes(BackendServer s) {
        s.on("GET img/{name}", BackendServer.OPEN, Media::image);
        s.on("GET video/{name}", BackendServer.OPEN, Media::video);
        s.on("GET files/{name}", BackendServer.OPEN, r -> {
            StoredFile f = r.store.files.get(r.need("name"));
            if (f == null) return new BackendServer.Raw(404, "text/plain; charset=UTF-8",
                    "no such file".getBytes(StandardCharsets.UTF_8));
            return new BackendServer.Raw(200, f.contentType, f.data);
        });
        // pictures and videos of goods, shows and applications (MarketApi.picfile)
        s.on("POST upload/picfile", BackendServer.USER, r -> Api.ok(store(r.store, r.file()).toJson()));
    }

    /** Keeps an uploaded file under a new name (its extension kept) and returns it. */
    public static StoredFile store(Store store, Req.FilePart part) {
        String ext = "";
        int dot = part.fileName.lastIndexOf('.');
        if (dot >= 0) ext = part.fileName.substring(dot).toLowerCase(Locale.ROOT).replaceAll("[^.a-z0-9]", "");
        byte[] id = new byte[8];
        RANDOM.nextBytes(id);
        StringBuilder name = new StringBuilder();
        for (byte b : id) name.append(String.format("%02x", b));
        name.append(ext);
        StoredFile f = new StoredFile(name.toString(), part.fileName, part.contentType, part.data);
        store.files.put(f.name, f);
        return f;
    }

    private static Object image(Req r) {
        Matcher m = IMAGE.matcher(r.need("name"));
        if (!m.matches()) {
            return new BackendServer.Raw(404, "text/plain; charset=UTF-8", "no such picture".getBytes(StandardCharsets.UTF_8));
        }
        int rgb = Integer.parseInt(m.group(1), 16);
        int w = m.group(2) == null ? DEFAULT_SIDE : Math.max(1, Integer.parseInt(m.group(2)));
        int h = m.group(3) == null ? DEFAULT_SIDE : Math.max(1, Integer.parseInt(m.group(3)));
        return new BackendServer.Raw(200, "image/png", solidPng(w, h, rgb));
    }

    private static Object video(Req r) {
        if (!VIDEO.matcher(r.need("name")).matches()) {
            return new BackendServer.Raw(404, "text/plain; charset=UTF-8", "no such video".getBytes(StandardCharsets.UTF_8));
        }
        // an ISO media "ftyp" box: major brand isom, minor version 0x200, compatible brands isom, mp41
        byte[] box = new byte[24];
        putInt(box, 0, box.length);
        System.arraycopy("ftypisom".getBytes(StandardCharsets.US_ASCII), 0, box, 4, 8);
        putInt(box, 12, 0x200);
        System.arraycopy("isommp41".getBytes(StandardCharsets.US_ASCII), 0, box, 16, 8);
        return new BackendServer.Raw(200, "video/mp4", box);
    }

    /** A w x h PNG (8-bit RGB) of one colour. */
    static byte[] solidPng(int w, int h, int rgb) {
        byte[] row = new byte[1 + 3 * w];
        for (int x = 0; x < w; x++) {
            row[1 + 3 * x] = (byte) (rgb >> 16);
            row[2 + 3 * x] = (byte) (rgb >> 8);
            row[3 + 3 * x] = (byte) rgb;
        }
        ByteArrayOutputStream raw = new ByteArrayOutputStream(row.length * h);
        for (int y = 0; y < h; y++) raw.write(row, 0, row.length);
        Deflater deflater = new Deflater();
        deflater.setInput(raw.toByteArray());
        deflater.finish();
        ByteArrayOutputStream packed = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        while (!deflater.finished()) packed.write(buf, 0, deflater.deflate(buf));
        deflater.end();

        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'}, 0, 8);
        byte[] header = new byte[13];
        putInt(header, 0, w);
        putInt(header, 4, h);
        header[8] = 8;   // bit depth
        header[9] = 2;   // colour type RGB
        chunk(png, "IHDR", header);
        chunk(png, "IDAT", packed.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] len = new byte[4];
        putInt(len, 0, data.length);
        out.write(len, 0, 4);
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        out.write(t, 0, 4);
        out.write(data, 0, data.length);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        byte[] c = new byte[4];
        putInt(c, 0, (int) crc.getValue());
        out.write(c, 0, 4);
    }

    private static void putInt(byte[] b, int at, int v) {
        b[at] = (byte) (v >>> 24);
        b[at + 1] = (byte) (v >>> 16);
        b[at + 2] = (byte) (v >>> 8);
        b[at + 3] = (byte) v;
    }
}
