/*
 * The backend stand-in's routing: by m/c/a (case folded), else by host and path; uploaded pictures are served
 * from their addresses, other image paths get a placeholder image.
 */
package com.quanoria.stub.backend;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

public class Routes {

    public interface Handler {
        Reply handle(BackendRequest req, Store store);
    }

    private final Map<String, Handler> byAction = new HashMap<String, Handler>();
    private final Map<String, Handler> byPath = new LinkedHashMap<String, Handler>();

    /** Registers a handler for "m/c/a" (any case). */
    public Routes on(String mca, Handler h) {
        byAction.put(mca.toLowerCase(Locale.ROOT), h);
        return this;
    }

    /** Registers a handler for a host and a path prefix, e.g. ("site.example", "/news/"). */
    public Routes path(String host, String prefix, Handler h) {
        byPath.put(host.toLowerCase(Locale.ROOT) + prefix, h);
        return this;
    }

    Reply handle(BackendRequest req, Store store) {
        if (!req.get("a").isEmpty()) {
            Handler h = byAction.get(req.action());
            if (h != null) {
                synchronized (store) {
                    return h.handle(req, store);
                }
            }
        }
        String key = req.host + req.path;
        Handler best = null;
        int bestLen = -1;
        for (Map.Entry<String, Handler> e : byPath.entrySet()) {
            if (key.startsWith(e.getKey()) && e.getKey().length() > bestLen) {
                best = e.getValue();
                bestLen = e.getKey().length();
            }
        }
        if (best != null) {
            synchronized (store) {
                return best.handle(req, store);
            }
        }
        byte[] uploaded = store.upload(req.host + req.path);
        if (uploaded != null) {
            // Any upload is answered with the fixed type image/jpeg, whatever bytes were kept for
            // that address.
            return Reply.bytes("image/jpeg", uploaded);
        }
        String p = req.path.toLowerCase(Locale.ROOT);
        if (req.host.startsWith("img") || p.matches(".*\\.(png|jpe?g|gif|webp|bmp)$")) {
            return Reply.bytes("image/png", placeholderPng(req.path.hashCode()));
        }
        return null;
    }

    /** A small solid placeholder image whose colour follows the path, so different images tell apart. */
    static byte[] placeholderPng(int seed) {
        int w = 64, h = 64;
        int r = 80 + (seed & 0x7f), g = 80 + ((seed >> 8) & 0x7f), b = 80 + ((seed >> 16) & 0x7f);
        byte[] raw = new byte[h * (w * 3 + 1)];
        for (int y = 0, i = 0; y < h; y++) {
            raw[i++] = 0;
            for (int x = 0; x < w; x++) {
                raw[i++] = (byte) r;
                raw[i++] = (byte) g;
                raw[i++] = (byte) b;
            }
        }
        Deflater d = new Deflater();
        d.setInput(raw);
        d.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        while (!d.finished()) {
            z.write(buf, 0, d.deflate(buf));
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'}, 0, 8);
        byte[] ihdr = {0, 0, 0, (byte) w, 0, 0, 0, (byte) h, 8, 2, 0, 0, 0};
        chunk(out, "IHDR", ihdr);
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        int n = data.length;
        out.write(new byte[]{(byte) (n >>> 24), (byte) (n >>> 16), (byte) (n >>> 8), (byte) n}, 0, 4);
        byte[] t = type.getBytes();
        out.write(t, 0, 4);
        out.write(data, 0, n);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        long c = crc.getValue();
        out.write(new byte[]{(byte) (c >>> 24), (byte) (c >>> 16), (byte) (c >>> 8), (byte) c}, 0, 4);
    }
}
