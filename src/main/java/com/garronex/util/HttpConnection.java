/*
 * Sends one URL-encoded form POST per exec and reports the status code and body text to a single
 * listener. create stores the url, params and listener. exec runs post either inline or on a fresh
 * thread. post builds the body, sends it, reads the answer and calls the listener once at the end,
 * whether the request worked or not.
 */
package com.garronex.util;

import android.util.Log;

import cz.msebera.android.httpclient.NameValuePair;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

/**
 * A form POST whose HTTP status and body reach the listener, on the calling thread or, with
 * exec(true), on a worker thread. A request that fails to connect answers -1 and "".
 */
public class HttpConnection {
    public interface CallbackListener {
        void callBack(int code, String response);
    }

    private final String url;
    private final List<NameValuePair> params;
    private final CallbackListener listener;

    private HttpConnection(String url, List<NameValuePair> params, CallbackListener listener) {
        this.url = url;
        this.params = params;
        this.listener = listener;
    }

    public static HttpConnection create(String url, List<NameValuePair> params, CallbackListener listener) {
        return new HttpConnection(url, params, listener);
    }

    /**
     * With async true, each call starts its own thread and the listener runs on that thread, not
     * on the main one. With false, the caller waits until post has finished.
     */
    public void exec(boolean async) {
        Runnable request = new Runnable() {
            @Override
            public void run() {
                post();
            }
        };
        if (async) {
            new Thread(request).start();
        } else {
            request.run();
        }
    }

    private void post() {
        // These stay -1 and "" when anything before getResponseCode fails. A failure while reading
        // the body keeps the real code but still reports "".
        int code = -1;
        String body = "";
        try {
            StringBuilder form = new StringBuilder();
            for (NameValuePair pair : params) {
                if (form.length() > 0) {
                    form.append('&');
                }
                // URLEncoder uses form encoding, so pairs ("a","1") and ("b","x y") become
                // "a=1&b=x+y". A null name or value throws here and ends in -1.
                form.append(URLEncoder.encode(pair.getName(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(pair.getValue(), "UTF-8"));
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(15000);
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            OutputStream out = connection.getOutputStream();
            out.write(form.toString().getBytes("UTF-8"));
            out.close();
            code = connection.getResponseCode();
            // A status of 400 or above carries its body on the error stream, which can be null,
            // hence the null check in the read loop.
            InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] chunk = new byte[4096];
            for (int n; in != null && (n = in.read(chunk)) != -1; ) {
                buffer.write(chunk, 0, n);
            }
            body = buffer.toString("UTF-8");
            connection.disconnect();
        } catch (Exception e) {
            Log.e("HttpConnection", "post " + url + " failed: " + e);
        }
        listener.callBack(code, body);
    }
}
