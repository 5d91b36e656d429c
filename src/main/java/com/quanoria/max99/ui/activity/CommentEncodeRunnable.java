/*
 * Percent-encodes a comment as UTF-8 and passes it to input_text_succ in the page of the
 * activity's WebView.
 */
package com.quanoria.max99.ui.activity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import com.quanoria.max99.util.LogUtil;

class CommentEncodeRunnable implements Runnable
{
    final VideoPlayActivity activity;
    final String comment;
    CommentEncodeRunnable(VideoPlayActivity activity, String comment)
    {
        this.activity = activity;
        this.comment = comment;
    }
    @Override
    public void run()
    {
        try {
            // URLEncoder writes spaces as '+', which are swapped here for %20, e.g. "hi there"
            // becomes "hi%20there"; an apostrophe becomes %27, so it cannot close the quoted
            // JavaScript argument.
            final String encodedText = URLEncoder.encode(comment, "UTF-8").replaceAll("\\+", "%20");
            LogUtil.debug(">>> encode comment : " + encodedText);
            activity.webView.loadUrl("javascript:input_text_succ('" + encodedText + "')");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }
}
