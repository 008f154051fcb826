// Stand-in for com.qiniu.android's storage.UploadManager (not served by any registry; Qiniu's cloud
// cannot be reached from here): put() sends the file on a background thread with HttpURLConnection
// as the raw body of POST <upload address>?token=<token>&key=<key or empty>, where the upload
// address is the system property qiniu.upload (default http://localhost:8080/upload). It reports
// progress per 64 KiB chunk and then calls the UpCompletionHandler on the main thread with the key
// from the server's JSON answer ({"key": ..., "hash": ...}).
package com.qiniu.android.storage;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.utils.AsyncRun;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.zip.CRC32;

/**
 * Sends the whole file as a single raw POST body to a configurable address, with the token and key
 * in the query string. This is unlike the Qiniu SDK, which uploads to Qiniu's own upload hosts,
 * either by form upload or in resumable blocks.
 */
public final class UploadManager {
    private static final int CHUNK = 64 * 1024;

    public UploadManager() {
    }

    /**
     * This stub starts the upload without checking its arguments, and a null token is sent as an
     * empty token parameter. The Qiniu SDK instead answers a null file or an empty token through
     * the completion handler with an invalid-argument ResponseInfo, and sends nothing.
     */
    public void put(final File file, final String key, final String token,
                    final UpCompletionHandler completionHandler, UploadOptions options) {
        final UploadOptions opts = options != null
                ? options : new UploadOptions(null, null, false, null, null);
        Thread sender = new Thread(() -> send(file, key, token, completionHandler, opts), "qiniu-upload");
        sender.setDaemon(true);
        sender.start();
    }

    private void send(File file, String key, String token, final UpCompletionHandler completionHandler,
                      UploadOptions opts) {
        String address = System.getProperty("qiniu.upload", "http://localhost:8080/upload");
        ResponseInfo info;
        JSONObject answer = null;
        String answerKey = key;
        HttpURLConnection conn = null;
        try (InputStream in = new FileInputStream(file)) {
            StringBuilder url = new StringBuilder(address)
                    .append(address.contains("?") ? '&' : '?')
                    .append("token=").append(encode(token))
                    .append("&key=").append(encode(key));
            for (Map.Entry<String, String> param : opts.params.entrySet()) {
                url.append('&').append(encode(param.getKey())).append('=').append(encode(param.getValue()));
            }
            if (opts.checkCrc) {
                url.append("&crc32=").append(crc32(file));
            }
            long length = file.length();
            conn = (HttpURLConnection) new URL(url.toString()).openConnection();
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", opts.mimeType);
            conn.setFixedLengthStreamingMode(length);
            try (OutputStream out = conn.getOutputStream()) {
                byte[] buffer = new byte[CHUNK];
                long sent = 0;
                int n;
                while ((n = in.read(buffer)) != -1) {
                    if (opts.cancellationSignal != null && opts.cancellationSignal.isCancelled()) {
                        conn.disconnect();
                        finish(completionHandler, key, new ResponseInfo(-2, "cancelled by user", address), null);
                        return;
                    }
                    out.write(buffer, 0, n);
                    sent += n;
                    progress(opts, key, (double) sent / length);
                }
            }
            if (length == 0) {
                progress(opts, key, 1.0);
            }
            int status = conn.getResponseCode();
            String text = read(status >= 400 ? conn.getErrorStream() : conn.getInputStream());
            String error = null;
            try {
                answer = new JSONObject(text);
            } catch (JSONException e) {
                error = "answer is not a JSON object: " + text;
            }
            if (status != 200) {
                error = answer != null && answer.has("error")
                        ? answer.optString("error") : "HTTP " + status + ": " + text;
            }
            if (answer != null && answer.has("key") && !answer.isNull("key")) {
                answerKey = answer.optString("key");
            }
            info = new ResponseInfo(status, error, address);
        } catch (IOException e) {
            info = new ResponseInfo(-1, e.toString(), address);
            answer = null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        finish(completionHandler, answerKey, info, answer);
    }

    private static void finish(final UpCompletionHandler handler, final String key,
                               final ResponseInfo info, final JSONObject answer) {
        if (handler != null) {
            AsyncRun.runInMain(() -> handler.complete(key, info, answer));
        }
    }

    private static void progress(UploadOptions opts, final String key, final double percent) {
        final UpProgressHandler handler = opts.progressHandler;
        if (handler != null) {
            AsyncRun.runInMain(() -> handler.progress(key, percent));
        }
    }

    private static String encode(String value) throws IOException {
        return value == null ? "" : URLEncoder.encode(value, "UTF-8");
    }

    private static long crc32(File file) throws IOException {
        CRC32 crc = new CRC32();
        try (InputStream in = new FileInputStream(file)) {
            byte[] buffer = new byte[CHUNK];
            int n;
            while ((n = in.read(buffer)) != -1) {
                crc.update(buffer, 0, n);
            }
        }
        return crc.getValue();
    }

    private static String read(InputStream in) throws IOException {
        if (in == null) {
            return "";
        }
        try (InputStream body = in) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = body.read(buffer)) != -1) {
                bytes.write(buffer, 0, n);
            }
            return bytes.toString("UTF-8");
        }
    }
}
