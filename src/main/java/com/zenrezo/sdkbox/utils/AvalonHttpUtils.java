/*
 * Sends one blocking form POST and reads the reply as text, and turns every failure into a null
 * result instead of an exception. The call can wait up to both timeouts, and Android rejects
 * network calls made on the main thread.
 */
package com.zenrezo.sdkbox.utils;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class AvalonHttpUtils {
    private static final String TAG = "AvalonHttpUtils";

    /**
     * Posts the params form-encoded in UTF-8. Returns the reply body, or null when the request
     * fails or the server answers with an error status.
     */
    public static String httpPost(String url, HashMap<String, String> params) {
        HttpURLConnection conn = null;
        try {
            StringBuilder form = new StringBuilder();
            // Builds a=1&b=x+y from {a=1, b=x y}, since URLEncoder writes a space as +. HashMap
            // order decides the field order, and a null key or value throws, which the catch turns
            // into null.
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (form.length() > 0) {
                    form.append('&');
                }
                form.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(entry.getValue(), "UTF-8"));
            }
            byte[] body = form.toString().getBytes(StandardCharsets.UTF_8);
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setRequestMethod("POST");
            // Each wait is capped at 10 seconds; a timeout throws and ends in the catch.
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            // Needed before getOutputStream, which is what sends the request body.
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            try (OutputStream out = conn.getOutputStream()) {
                out.write(body);
            }
            // Any status other than 200, including 201 or 204, is treated as a failure.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                Log.e(TAG, "httpPost status " + conn.getResponseCode());
                return null;
            }
            try (InputStream in = conn.getInputStream()) {
                ByteArrayOutputStream reply = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                // Reads in 4096-byte chunks until read returns -1 at the end of the stream.
                for (int n; (n = in.read(buffer)) != -1; ) {
                    reply.write(buffer, 0, n);
                }
                // Decoded as UTF-8 whatever charset the server declares.
                return reply.toString("UTF-8");
            }
        } catch (Exception e) {
            Log.e(TAG, "httpPost failed", e);
            return null;
        } finally {
            if (conn != null) {
                // Runs on every path, including the early null returns.
                conn.disconnect();
            }
        }
    }
}
