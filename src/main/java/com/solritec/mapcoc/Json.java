package com.solritec.mapcoc;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * HTTP(S) GET helper for the backend's JSON. Blocks, so callers run it off the main thread.
 */
public class Json {

    /**
     * Returns the response body as UTF-8 text; a non-2xx status or an IO error throws.
     */
    public String getData(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod("GET");
            // 15 seconds each for connecting and reading, so a stalled server throws
            // SocketTimeoutException instead of blocking the task indefinitely.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);

            int code = connection.getResponseCode();
            // Every status outside 2xx throws, so callers never parse an error body as JSON.
            if (code < 200 || code > 299) {
                throw new IOException("HTTP " + code + " for " + url);
            }

            InputStream in = connection.getInputStream();
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
                // The bytes are gathered first and decoded once, so a multi-byte character split
                // across two reads stays intact.
                return out.toString("UTF-8");
            } finally {
                in.close();
            }
        } finally {
            connection.disconnect();
        }
    }
}
