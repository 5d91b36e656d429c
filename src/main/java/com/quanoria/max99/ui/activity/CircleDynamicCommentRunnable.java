/*
 * Passes a typed comment to the page in CircleDynamicDetailActivity's WebView by calling its
 * input_text_succ JavaScript function with the comment URL-encoded.
 */
package com.quanoria.max99.ui.activity;

import com.quanoria.max99.util.LogUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

class CircleDynamicCommentRunnable implements Runnable {
    final CircleDynamicDetailActivity activity;
    final String comment;

    CircleDynamicCommentRunnable(CircleDynamicDetailActivity activity, String comment) {
        this.activity = activity;
        this.comment = comment;
    }

    @Override
    public void run() {
        try {
            // URLEncoder turns spaces into '+', the page expects %20
            String encodeStr = URLEncoder.encode(comment, "UTF-8");
            // Literal plus signs are already encoded as %2B, so only former spaces change: "a+b c"
            // becomes "a%2Bb+c" and then "a%2Bb%20c". Encoding also turns single quotes into %27,
            // so they cannot end the JavaScript string.
            encodeStr = encodeStr.replaceAll("\\+", "%20");

            LogUtil.debug(">>> encode comment : " + encodeStr);
            activity.webView.loadUrl("javascript:input_text_succ('" + encodeStr + "')");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }
}
