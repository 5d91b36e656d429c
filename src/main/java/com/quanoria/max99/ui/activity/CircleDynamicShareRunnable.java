/*
 * Calls the page's share_succ JavaScript function with the stored string placed unchanged inside
 * single quotes, so that string must not contain a single quote.
 */
package com.quanoria.max99.ui.activity;

class CircleDynamicShareRunnable implements Runnable {
    final CircleDynamicDetailActivity activity;
    final String script;

    CircleDynamicShareRunnable(CircleDynamicDetailActivity activity, String script) {
        this.activity = activity;
        this.script = script;
    }

    @Override
    public void run() {
        activity.webView.loadUrl("javascript:share_succ('" + script + "')");
    }

}
