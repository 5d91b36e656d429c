/*
 * Fetches one URL over HTTP on whatever thread runs it, decodes the body into a GifDrawable and
 * hands it to the Handler as Message.obj, so the result arrives on that Handler's thread. A decode
 * error still sends a message, with a null obj. A bad URL or a connection failure sends no message
 * at all.
 */
package com.quanoria.max99.util;

import android.os.Handler;
import android.os.Message;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import pl.droidsonroids.gif.GifDrawable;

final class GifFetchRunnable implements Runnable {
    final String url;
    final Handler handler;
    GifFetchRunnable(String url, Handler handler) {
        this.url = url;
        this.handler = handler;
    }
    @Override
    public void run() {
        URL neturl = null;
        try {
            neturl = new URL(url);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        // Nothing to fetch when the address could not be parsed
        if (neturl == null) {
            return;
        }
        try {
            HttpURLConnection conn = (HttpURLConnection) neturl
                    .openConnection();
            conn.setDoInput(true);
            conn.connect();
            InputStream is = conn.getInputStream();
            Message message=new Message();
            try {
                GifDrawable drawable=new GifDrawable(FileSizeUtils.input2byte(is));
                message.obj=drawable;
            } catch (IOException e) {
                message.obj=null;
                e.printStackTrace();
            }
            handler.sendMessage(message);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
