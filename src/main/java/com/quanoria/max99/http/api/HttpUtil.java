/*
 * Blocking HttpURLConnection calls. Parameters become a URL-encoded query for GET or a form body
 * for POST, and request sends it with ten-second connect and read timeouts and returns the body as
 * UTF-8 text. A non-200 status or any exception returns an empty string, so "" stands for both an
 * empty reply and a failure.
 */
package com.quanoria.max99.http.api;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.quanoria.max99.util.LogUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 * HTTP 请求：参数为 GET 的查询串或 POST 的表单，返回响应内容
 */
public class HttpUtil {

	private static final int TIMEOUT = 10000;

	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm == null) {
			return false;
		}
		NetworkInfo info = cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	public static String getHttp(List<BasicNameValuePair> params, String url) {
		String query = encode(params);
		if (query.length() > 0) {
			// Joins with & if the URL already has a query: "a?x=1" plus "k=v" gives "a?x=1&k=v".
			// An empty query leaves the URL as it is.
			url = url + (url.contains("?") ? "&" : "?") + query;
		}
		return request(url, "GET", null);
	}

	public static String getPostHttpClient(List<BasicNameValuePair> params, String url) {
		return request(url, "POST", encode(params));
	}

	private static String encode(List<BasicNameValuePair> params) {
		StringBuilder sb = new StringBuilder();
		if (params != null) {
			for (BasicNameValuePair p : params) {
				if (sb.length() > 0) {
					sb.append('&');
				}
				// A null value becomes an empty one, giving "k="; the one-argument encode uses the
				// platform default charset.
				sb.append(URLEncoder.encode(p.getName())).append('=')
						.append(URLEncoder.encode(p.getValue() == null ? "" : p.getValue()));
			}
		}
		return sb.toString();
	}

	private static String request(String url, String method, String body) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(TIMEOUT);
			conn.setReadTimeout(TIMEOUT);
			conn.setRequestMethod(method);
			if (body != null) {
				conn.setDoOutput(true);
				conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
				OutputStream out = conn.getOutputStream();
				out.write(body.getBytes("UTF-8"));
				out.close();
			}
			// Any other status code returns "" without reading the body.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return "";
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			int n;
			while ((n = in.read(buf)) != -1) {
				bos.write(buf, 0, n);
			}
			in.close();
			return bos.toString("UTF-8");
		} catch (Exception e) {
			LogUtils.debug("HttpUtil", url + " : " + e);
			return "";
		} finally {
			// Disconnect runs on every path: after success, after an error status, and after an
			// exception.
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
