/* Stand-in for Firebase Remote Config (the SDK is not served): fetches a flat JSON object of string values from the configured server. */
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Remote config values from a server answering {"key": "value", ...}. a() fetches and activates
 * them; b(key) reads an activated value.
 */
public class FirebaseRemoteConfig {
    public final String url;
    /** The activated values, replaced whole by each successful fetch. */
    public volatile Map<String, String> activated = Collections.emptyMap();

    public FirebaseRemoteConfig(String url) {
        this.url = url;
    }

    /**
     * Fetches on a background thread and activates what arrives. The task gives true when the
     * activated values changed, and fails on an I/O error, a non-200 answer or bad JSON.
     * Listeners added without an executor run on the main thread.
     */
    public Task<Boolean> a() {
        final TaskCompletionSource<Boolean> source = new TaskCompletionSource<>();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Map<String, String> fetched = fetch();
                    boolean changed = !fetched.equals(activated);
                    activated = fetched;
                    source.setResult(changed);
                } catch (IOException | JSONException e) {
                    source.setException(e);
                }
            }
        }, "remote-config-fetch").start();
        return source.getTask();
    }

    /**
     * The activated value of key, or "" when there is none.
     */
    public String b(String key) {
        String value = this.activated.get(key);
        return value == null ? "" : value;
    }

    private Map<String, String> fetch() throws IOException, JSONException {
        if (this.url == null) {
            throw new IOException("No " + RemoteConfigRegistrar.URL_META_DATA + " meta-data");
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(this.url).openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        try {
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + code + " from " + this.url);
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    body.write(buffer, 0, n);
                }
            }
            JSONObject json = new JSONObject(new String(body.toByteArray(), StandardCharsets.UTF_8));
            Map<String, String> values = new HashMap<>();
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                values.put(key, json.getString(key));
            }
            return values;
        } finally {
            connection.disconnect();
        }
    }
}
