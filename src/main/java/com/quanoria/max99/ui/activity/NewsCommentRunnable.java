/*
 * Passes comment text into the news WebView by URL-encoding it and calling the page's
 * input_text_succ JavaScript function with the result.
 */
package com.quanoria.max99.ui.activity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import com.quanoria.max99.util.LogUtil;

class NewsCommentRunnable implements Runnable {
  final NewsInfoActivity activity;
  final String text;

  NewsCommentRunnable(NewsInfoActivity activity, String text) {
  this.activity = activity;
  this.text = text;
  }

  @Override public void run() {
  try {
      String sendtext = URLEncoder.encode(text, "UTF-8");
      // URLEncoder turns spaces into '+', so they are swapped for %20. For example, "a b" becomes
      // a%20b.
      sendtext = sendtext.replaceAll("\\+", "%20");
      LogUtil.debug(">>> encode comment : " + sendtext);
      activity.webView.loadUrl("javascript:input_text_succ('" + sendtext + "')");
  } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
  }
  }
}
