/*
 * One request to the backend stand-in: its host, path, and values (query, form or multipart body),
 * each DES-encoded value already decoded.
 */
package com.quanoria.stub.backend;

import com.sun.net.httpserver.HttpExchange;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

public class BackendRequest {

    public final String host;
    public final String path;
    public final String method;
    /** Values by name, decoded; for a name given twice the last one stands. */
    public final Map<String, String> params = new LinkedHashMap<String, String>();
    /** Uploaded files by field name. */
    public final Map<String, byte[]> files = new HashMap<String, byte[]>();

    public BackendRequest(String host, String path, String method) {
        this.host = host;
        this.path = path;
        this.method = method;
    }

    static BackendRequest parse(HttpExchange ex, byte[] body) {
        URI uri = ex.getRequestURI();
        String host = uri.getHost();
        if (host == null) {
            host = ex.getRequestHeaders().getFirst("Host");
        }
        if (host != null && host.indexOf(':') > 0) {
            host = host.substring(0, host.indexOf(':'));
        }
        BackendRequest req = new BackendRequest(host == null ? "" : host.toLowerCase(Locale.ROOT), uri.getPath(), ex.getRequestMethod());
        req.addQuery(uri.getRawQuery());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (body.length > 0 && type != null && type.startsWith("multipart/")) {
            req.addMultipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
        } else if (body.length > 0) {
            req.addQuery(new String(body, StandardCharsets.UTF_8));
        }
        return req;
    }

    void addQuery(String raw) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            put(urlDecode(name), urlDecode(value));
        }
    }

    private void addMultipart(byte[] body, String boundary) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String headers = part.substring(0, split);
            String content = part.substring(split + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            if (!name.find()) {
                continue;
            }
            if (headers.contains("filename=")) {
                files.put(name.group(1), content.getBytes(StandardCharsets.ISO_8859_1));
            } else {
                put(name.group(1), new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    private void put(String name, String value) {
        String plain = Des.decryptOrNull(value);
        params.put(name, plain != null ? plain : value);
    }

    private static String urlDecode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }

    /** The value, or "" when it was not sent. */
    public String get(String name) {
        String v = params.get(name);
        return v == null ? "" : v;
    }

    /** The value as a number, or def when it was not sent or is not a number. */
    public int getInt(String name, int def) {
        try {
            return Integer.parseInt(get(name).trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** "m/c/a" in lower case, the key routes are registered under. */
    public String action() {
        return (get("m") + "/" + get("c") + "/" + get("a")).toLowerCase(Locale.ROOT);
    }

    public String describe() {
        return method + " " + host + path + " " + params;
    }
}
