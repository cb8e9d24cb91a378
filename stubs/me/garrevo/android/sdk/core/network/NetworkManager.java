// Stand-in for the Garrevo SDK's NetworkManager, written for this project from its callers: posts
// JSON to the server named by the SDK's setting serverUrl (OkHttp). A failure throws, so that the
// job that called it runs again.
package me.garrevo.android.sdk.core.network;

import java.io.IOException;

import me.garrevo.android.sdk.core.Garrevo;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class NetworkManager {
    private static final NetworkManager instance = new NetworkManager();
    private final OkHttpClient client = new OkHttpClient();

    public static NetworkManager getInstance() {
        return instance;
    }

    public void sendLog(String category, String event, String meta) {
        post("log", "category", category, "event", event, "meta", meta);
    }

    /** Posts the name/value pairs as a JSON object to serverUrl + path; returns the JSON reply. */
    public JSONObject post(String path, String... namesAndValues) {
        String server = Garrevo.preferences().getString("serverUrl", null);
        if (server == null)
            throw new IllegalStateException("No Garrevo server is set");
        try {
            JSONObject body = new JSONObject();
            for (int i = 0; i < namesAndValues.length; i += 2)
                body.put(namesAndValues[i], namesAndValues[i + 1]);
            Request request = new Request.Builder().url(server + path)
                    .post(RequestBody.create(body.toString(), MediaType.get("application/json"))).build();
            try (Response response = client.newCall(request).execute()) {
                if (!response.isSuccessful())
                    throw new IOException("HTTP " + response.code() + " from " + path);
                String reply = response.body().string();
                return new JSONObject(reply.isEmpty() ? "{}" : reply);
            }
        } catch (IOException | JSONException e) {
            throw new RuntimeException(e);
        }
    }
}
