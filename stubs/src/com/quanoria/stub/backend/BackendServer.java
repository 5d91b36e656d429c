/*
 * Backend stand-in: one small HTTP server on 127.0.0.1 that answers every server name the app uses
 * (api.example, app.example, app2.*.example, site.example, img-cdn.example, ...). The app reaches it
 * through the JVM's standard proxy settings (http.proxyHost / http.proxyPort), so no address in the
 * app changes. Requests are routed by their m/c/a values (or by host and path); values the app sends
 * DES-encoded with its own scheme are decoded, and replies are DES-encoded the way the app's clients
 * decode them. Data lives in memory (Store), seeded from stubs/backend-data.json.
 * The real servers are not rebuilt.
 */
package com.quanoria.stub.backend;

import com.quanoria.stub.backend.routes.AllRoutes;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BackendServer {

    private static BackendServer running;

    private final HttpServer server;
    public final Store store;
    public final Routes routes = new Routes();
    /** Every request served, newest last: "host path?query". */
    public final List<String> log = Collections.synchronizedList(new ArrayList<String>());

    private BackendServer(Store store) throws IOException {
        this.store = store;
        AllRoutes.register(routes);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::serve);
        server.start();
    }

    /** Starts the stand-in once per JVM (seeded from the data file) and points the JVM's HTTP proxy at it. */
    public static synchronized BackendServer startWithProxy() throws IOException {
        if (running == null) {
            running = new BackendServer(Store.load());
        }
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(running.port()));
        System.setProperty("http.nonProxyHosts", "");
        return running;
    }

    /** Puts the store back to the data file's state. */
    public synchronized void reset() throws IOException {
        store.reset();
        log.clear();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** Requests being answered now. */
    public final java.util.concurrent.atomic.AtomicInteger inFlight = new java.util.concurrent.atomic.AtomicInteger();

    private void serve(HttpExchange ex) throws IOException {
        inFlight.incrementAndGet();
        try {
            answer(ex);
        } finally {
            inFlight.decrementAndGet();
        }
    }

    private void answer(HttpExchange ex) throws IOException {
        byte[] body;
        String type;
        int code = 200;
        try {
            BackendRequest req = BackendRequest.parse(ex, readAll(ex.getRequestBody()));
            log.add(req.host + " " + ex.getRequestURI());
            Reply reply = routes.handle(req, store);
            if (reply == null) {
                code = 404;
                reply = Reply.plain("no route: " + req.describe());
                System.err.println("backend stand-in: no route for " + req.describe());
            }
            body = reply.bytes();
            type = reply.contentType;
        } catch (RuntimeException e) {
            e.printStackTrace();
            code = 500;
            body = String.valueOf(e).getBytes("UTF-8");
            type = "text/plain; charset=utf-8";
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        OutputStream out = ex.getResponseBody();
        out.write(body);
        out.close();
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
