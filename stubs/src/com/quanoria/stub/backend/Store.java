/*
 * The backend stand-in's data: one JSON tree in memory, seeded from stubs/backend-data.json (each part of
 * the app has its own top-level key), changed by the app's writes.
 */
package com.quanoria.stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public class Store {

    /** The data file; a test or the start command may point it elsewhere with -Dbackend.data=PATH. */
    public static String dataFile() {
        return System.getProperty("backend.data", "stubs/backend-data.json");
    }

    private JsonObject root;
    private int lastId;
    /** Uploaded pictures by the address they are served from (host and path). */
    private final java.util.Map<String, byte[]> uploads = new java.util.HashMap<String, byte[]>();

    private Store() {
    }

    static Store load() throws IOException {
        Store s = new Store();
        s.reset();
        return s;
    }

    synchronized void reset() throws IOException {
        root = new JsonParser().parse(new String(Files.readAllBytes(Paths.get(dataFile())), StandardCharsets.UTF_8)).getAsJsonObject();
        lastId = 100000;
        uploads.clear();
    }

    /** The object under a part's key ("news", "circles", ...), made when missing. */
    public synchronized JsonObject part(String part) {
        if (!root.has(part)) {
            root.add(part, new JsonObject());
        }
        return root.getAsJsonObject(part);
    }

    /** The array part.name, made when missing. */
    public synchronized JsonArray list(String part, String name) {
        JsonObject p = part(part);
        if (!p.has(name)) {
            p.add(name, new JsonArray());
        }
        return p.getAsJsonArray(name);
    }

    /** The top-level array "users" shared by all parts. */
    public synchronized JsonArray users() {
        return root.getAsJsonArray("users");
    }

    /** The first object of the array whose field equals value (as text), or null. */
    public static JsonObject find(JsonArray array, String field, String value) {
        for (JsonElement e : array) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(field) && !o.get(field).isJsonNull() && o.get(field).getAsString().equals(value)) {
                return o;
            }
        }
        return null;
    }

    /** The objects of the array whose field equals value (as text). */
    public static JsonArray filter(JsonArray array, String field, String value) {
        JsonArray out = new JsonArray();
        for (JsonElement e : array) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(field) && !o.get(field).isJsonNull() && o.get(field).getAsString().equals(value)) {
                out.add(o);
            }
        }
        return out;
    }

    /** Page `page` (from 1) of `size` items. */
    public static JsonArray page(JsonArray array, int page, int size) {
        JsonArray out = new JsonArray();
        int from = Math.max(0, (page - 1) * size);
        for (int i = from; i < array.size() && i < from + size; i++) {
            out.add(array.get(i));
        }
        return out;
    }

    /** A new id, unique in this store. */
    public synchronized String nextId() {
        return String.valueOf(++lastId);
    }

    /** Keeps an uploaded picture; answers the address that serves it back. */
    public synchronized String keep(String name, byte[] picture) {
        String address = "img-cdn.example/upload/" + name + nextId() + ".jpg";
        uploads.put(address, picture);
        return "http://" + address;
    }

    /** The uploaded picture at host + path, or null. */
    synchronized byte[] upload(String hostAndPath) {
        return uploads.get(hostAndPath);
    }

    /** The URL of a placeholder image that this stand-in serves. */
    public static String image(String name) {
        return "http://img-cdn.example/" + name + ".png";
    }
}
