/*
 * Passes a typed comment to the page in the activity's WebView by URL-encoding it and calling
 * input_text_succ through a javascript: URL.
 */
package com.quanoria.max99.ui.activity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import com.quanoria.max99.util.LogUtil;

class CommentPostTask implements Runnable {
    final String content;
    final SingleWebViewActivity activity;

    CommentPostTask(SingleWebViewActivity activity, String content) {
        this.activity = activity;
        this.content = content;
    }

    @Override
    public void run() {
        try {
            // URLEncoder writes a space as '+', so "a b" becomes a%20b after this replace. A
            // literal '+' or quote is already encoded as %2B or %27, so neither can break the
            // single-quoted argument.
            String encodedText = URLEncoder.encode(this.content, "UTF-8").replaceAll("\\+", "%20");
            LogUtil.debug(">>> encode comment : " + encodedText);
            String javascript = "javascript:input_text_succ(\'" + encodedText + "\')";
            this.activity.webView.loadUrl(javascript);
        } catch (UnsupportedEncodingException exception) {
            exception.printStackTrace();
        }

    }
}
