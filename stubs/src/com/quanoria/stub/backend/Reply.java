/*
 * A reply of the backend stand-in: JSON text that goes out DES-encoded (as the app's clients decode it),
 * or plain text, HTML or image bytes.
 */
package com.quanoria.stub.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;

public class Reply {

    final String contentType;
    private final byte[] bytes;

    private Reply(String contentType, byte[] bytes) {
        this.contentType = contentType;
        this.bytes = bytes;
    }

    /** JSON, DES-encoded on the wire. */
    public static Reply json(JsonElement json) {
        return new Reply("text/html; charset=utf-8", Des.encrypt(json.toString()).getBytes(StandardCharsets.UTF_8));
    }

    /** JSON as it is, for clients that read it undecoded. */
    public static Reply plainJson(JsonElement json) {
        return new Reply("application/json; charset=utf-8", json.toString().getBytes(StandardCharsets.UTF_8));
    }

    public static Reply plain(String text) {
        return new Reply("text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    public static Reply html(String html) {
        return new Reply("text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    public static Reply bytes(String contentType, byte[] bytes) {
        return new Reply(contentType, bytes);
    }

    /** {"status":1,"res":res} (DES-encoded), the shape BaseRequest and most parsers read. */
    public static Reply res(JsonElement res) {
        JsonObject o = new JsonObject();
        o.addProperty("status", 1);
        o.add("res", res);
        return json(o);
    }

    /** {"status":1,"data":data} (DES-encoded), the shape the retrofit clients read. */
    public static Reply data(JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("status", 1);
        o.add("data", data);
        return json(o);
    }

    /** {"status":0,"error":message,"res":message,"data":message} (DES-encoded): a refusal, readable by each parser. */
    public static Reply error(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", 0);
        o.addProperty("error", message);
        o.addProperty("res", message);
        o.addProperty("data", message);
        return json(o);
    }

    byte[] bytes() {
        return bytes;
    }
}
