/*
 * Sends JSON POSTs and GETs over HttpURLConnection with automatic redirects turned off and
 * followed by hand, up to ten hops. A %%CACHEBUSTER%% token in GET URLs and in each Location
 * target is replaced with the current time in milliseconds. postJson reports the response body or
 * error through a ResponseCallback; getWithRedirects and postWithRetry report only whether a 200
 * was finally reached. The retry delay is instance state that grows across failing calls and is
 * reset only by a successful postWithRetry, so callers sharing one instance share that backoff.
 */
package com.elderix.sdk.net;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

public class HttpRequester {

    /**
     * Applied to every connection; the connect timeout is fixed separately at 5000 ms in
     * openConnection2.
     */
    private int          readTimeout    = 10000;  // 10s
    private boolean      debugEnabled   = false;
    /**
     * Sleep before the next postWithRetry attempt; it grows by 5000 ms per failure, up to 180000
     * ms.
     */
    private long     retryDelay     = 5000L;

    private String replaceCacheBuster(String url) {
        if (url == null) {
            return null;
        }

        // replaceAll reads the first argument as a regex, but the token has no special characters,
        // so it matches literally; every occurrence gets the same timestamp.
        return url.replaceAll("%%CACHEBUSTER%%", String.valueOf(System.currentTimeMillis()));
    }

    /**
     * Decodes as UTF-8 and joins lines without separators, because readLine strips line endings; a
     * multi-line body comes back as one line.
     */
    private String readResponse(HttpURLConnection conn, BufferedReader reader) throws IOException {
        StringBuilder responseBuilder = new StringBuilder();
        reader = new BufferedReader(new InputStreamReader(conn.getInputStream(), "utf-8"));
        String line;
        while ((line = reader.readLine()) != null) {
            responseBuilder.append(line);
        }
        reader.close();
        return responseBuilder.toString();
    }

    private HttpURLConnection openConnection2(String url, String method) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) (new URL(url)).openConnection();
        conn.setConnectTimeout(5000);
        conn.setReadTimeout(readTimeout);
        conn.setRequestMethod(method);
        // Redirects are disabled so the callers can resolve Location themselves, count hops and
        // send the POST body again.
        conn.setInstanceFollowRedirects(false);
        return conn;
    }

    private void notifySuccess(ResponseCallback callback, int code, String resp) {
        if (callback != null) {
            callback.onSuccess(code, resp);
        }
    }

    private void notifyFailure(ResponseCallback callback, int code, String msg, Exception e) {
        if (callback != null) {
            callback.onFailure(code, msg, e);
        }
    }

    private void closeQuietly(BufferedReader reader, HttpURLConnection conn) {
        if (reader != null) {
            try {
                reader.close();
            } catch (IOException e) {}
        }
        disconnect(conn);
    }

    private void enableInputOutput(HttpURLConnection conn) {
        conn.setDoOutput(true);
        conn.setDoInput(true);
    }

    private void writeBody(HttpURLConnection conn, OutputStream os, JSONObject jsonBody) throws IOException {
        os = conn.getOutputStream();
        // The body is serialized on each call and sent as UTF-8 bytes; the Content-Type header is
        // set separately by setJsonHeaders.
        os.write(jsonBody.toString().getBytes("UTF-8"));
        os.flush();
        os.close();
    }

    /**
     * Sends the same body again to each redirect target and returns true only on a final 200; any
     * exception, other status or redirect without Location gives false. redirectCount starts at 0
     * and the call that receives 10 returns false, so at most ten redirects are followed.
     */
    private boolean postWithRedirects(String url, JSONObject jsonBody, int redirectCount) {
        boolean ret = false;
        HttpURLConnection conn = null;
        BufferedReader reader = null;

        try {
            if(debugEnabled){ Logger.warn("URL[%s]redirectCount[%d]", url, redirectCount); }

            if (redirectCount >= 10) {
                return ret;
            }

            conn = openConnection2(url, "POST");
            enableInputOutput(conn);
            setJsonHeaders(conn);
            writeBody(conn, null, jsonBody);
            final int code = conn.getResponseCode();
            if (isRedirectCode(code)) {
                String redirect = replaceCacheBuster(conn.getHeaderField("Location"));
                if (redirect != null) {
                    // A relative Location value is resolved against the URL of the connection that
                    // answered.
                    ret = postWithRedirects(new URL(conn.getURL(), redirect).toString(), jsonBody, redirectCount + 1);
                }
            } else if (code == HttpURLConnection.HTTP_OK) {
                ret = true;
            }

        } catch (Exception e) {
        } finally {
            closeQuietly(reader, conn);
        }

        return ret;
    }
    
    private HttpURLConnection openAndConnect(final String url, String method) throws IOException {
        HttpURLConnection conn = openConnection2(url, method);
        conn.connect();
        return conn;
    }

    private void setJsonHeaders(HttpURLConnection conn) {
        conn.setRequestProperty("Content-Type", "application/json");
        conn.setRequestProperty("Accept", "application/json");
    }

    /**
     * True only for 302, 301 and 303; other 3xx codes such as 307 are treated as a plain non-OK
     * result.
     */
    private boolean isRedirectCode(final int code) {
        return code != HttpURLConnection.HTTP_OK && (code == HttpURLConnection.HTTP_MOVED_TEMP
                | code == HttpURLConnection.HTTP_MOVED_PERM
                | code == HttpURLConnection.HTTP_SEE_OTHER);
    }

    private void disconnect(HttpURLConnection conn) {
        if (conn != null) {
            conn.disconnect();
        }
    }

    public interface ResponseCallback {
        void onSuccess(int code, String body);
        void onFailure(int code, String message, Exception e);
    }

    public HttpRequester(boolean debugEnabled) {
        this.debugEnabled = debugEnabled;
    }

    public HttpRequester(boolean debugEnabled, int readTimeoutMs) {
        this.debugEnabled   = debugEnabled;
        setReadTimeout(readTimeoutMs);
    }

    /**
     * @param readTimeoutMs default:10000
     */
    public void setReadTimeout(int readTimeoutMs) { this.readTimeout = readTimeoutMs; }

    /**
     * Unlike postWithRedirects, this method also replaces the cache-buster token in the first URL,
     * not just in redirect targets.
     */
    public boolean getWithRedirects(final String url, int redirectCount) {
        boolean ret = false;
        HttpURLConnection conn = null;
        BufferedReader reader = null;
        String gotoUrl = replaceCacheBuster(url);
        // The URL is joined into the format string, so its percent signs are doubled to keep
        // String.format from reading them as specifiers.
        if(debugEnabled){ Logger.warn("url=[" + gotoUrl.replaceAll("\\%", "%%") + "] redirectCount[%d]", redirectCount); }

        if (redirectCount >= 10) {
            return ret;
        }

        try {
            conn = openAndConnect(gotoUrl, "GET");
            final int code = conn.getResponseCode();
            if(debugEnabled){ Logger.warn("code=[" + code + "]"); }
            if (isRedirectCode(code)) {
                String redirect = replaceCacheBuster(conn.getHeaderField("Location"));
                ret = getWithRedirects(new URL(conn.getURL(), redirect).toString(), redirectCount + 1);
            } else if (code == HttpURLConnection.HTTP_OK) {
                ret = true;
            }

        } catch (Exception e) {
        } finally {
            closeQuietly(reader, conn);
        }

        return ret;
    }

    public boolean postJson(String url, JSONObject jsonBody, ResponseCallback callback) {
        HttpURLConnection conn = null;
        BufferedReader reader = null;
        String response;
        // Stays 0 when the exception happens before a status is read, so onFailure receives 0 in
        // that case.
        int code = 0;

        try {
            if(debugEnabled){ Logger.warn("URL[%s]", url); }
            conn = openConnection2(url, "POST");
            enableInputOutput(conn);
            setJsonHeaders(conn);
            writeBody(conn, null, jsonBody);

            code = conn.getResponseCode();
            if (code == HttpURLConnection.HTTP_OK) {
                // The body is read only on 200; for any other code the callback receives the
                // status message instead.
                response = readResponse(conn, reader);
                notifySuccess(callback, code, response);
                return true;
            } else {
                final String errMsg = conn.getResponseMessage();
                notifyFailure(callback, code, errMsg, null);
                return false;
            }
        } catch (Exception e) {
            notifyFailure(callback, code, e.getMessage(), e);
            return false;
        } finally {
            closeQuietly(reader, conn);
        }
    }

    /**
     * Makes nretry + 1 attempts. For nretry 1 with two failures on a fresh instance, it sleeps 5
     * s, then 10 s, and leaves retryDelay at 15000; the last failed attempt is also followed by a
     * sleep. On success the callback receives 200 with "{}" rather than the server body, and on
     * failure it receives -1.
     */
    public boolean postWithRetry(String url, JSONObject jsonBody, ResponseCallback callback, int nretry) {
        boolean ret = false;

        while(nretry >= 0) {
            ret = postWithRedirects(url, jsonBody, 0);
            if (ret == true) {
                break;
            }

            // Now retry
            -- nretry;
            try {
                Thread.sleep(retryDelay);
            } catch (Exception ex) {
            }
            retryDelay += 5000L;

            if (retryDelay > 180000L) {
                retryDelay = 180000L;
            }
        }

        if (ret == true) {
            retryDelay = 5000L;
        }

        if (callback != null) {
            if (ret == true) {
                callback.onSuccess(HttpURLConnection.HTTP_OK, "{}");
            } else {
                callback.onFailure(-1, "", null);
            }
        }

        return ret;
    }
}
