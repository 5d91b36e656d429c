/*
 * Reports a share to the page in the activity's WebView by calling share_succ with the given
 * string, inserted as is between single quotes.
 */
package com.quanoria.max99.ui.activity;

class EncryptedUidTask implements Runnable {
    final String encryptedUid;
    final SingleWebViewActivity activity;

    EncryptedUidTask(SingleWebViewActivity activity, String encryptedUid) {
        this.activity = activity;
        this.encryptedUid = encryptedUid;
    }

    @Override
    public void run() {
        String javascript = "javascript:share_succ(\'" + this.encryptedUid + "\')";
        this.activity.webView.loadUrl(javascript);
    }
}
