// Stand-in for the sylavio Retrofit library's Retrofit, written for this project from its callers
// (retrofit_string, cglide): GET and form POST requests over OkHttp, run on OkHttp's threads; each
// raises `<tag>_ondone(success, message, body)`, posted on the main thread.
package sylavio.retrofit;

import anywheresoftware.b4a.BA;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.NoRouteToHostException;
import java.net.UnknownHostException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class Retrofit {
    private BA ba;
    private OkHttpClient client;

    public void Initialize(BA ba, Builder builder) {
        this.ba = ba;
        client = builder.client.build();
    }

    /** GET url with params as the query. */
    public void Get(String tag, String url, Map<?, ?> params) {
        HttpUrl.Builder q = HttpUrl.parse(url).newBuilder();
        for (Map.Entry<?, ?> e : params.entrySet())
            q.addQueryParameter(String.valueOf(e.getKey()), String.valueOf(e.getValue()));
        send(tag, q.build(), null);
    }

    /** POST url with params as a form body. */
    public void Post(String tag, String url, Map<?, ?> params) {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<?, ?> e : params.entrySet())
            form.add(String.valueOf(e.getKey()), String.valueOf(e.getValue()));
        send(tag, HttpUrl.parse(url), form.build());
    }

    private void send(final String tag, HttpUrl url, FormBody post) {
        Request.Builder rb = new Request.Builder().url(url);
        if (post != null)
            rb.post(post);
        client.newCall(rb.build()).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                try (Response r = response) {
                    String text = r.body() == null ? "" : r.body().string();
                    done(tag, r.isSuccessful(), r.isSuccessful() ? "" : statusName(r.code()), text);
                } catch (IOException e) {
                    onFailure(call, e);
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                done(tag, false, failureName(e), "");
            }
        });
    }

    private static String statusName(int code) {
        switch (code) {
            case 401: return "UNAUTHORIZED";
            case 404: return "NOT_FOUND";
            case 408: return "TIMEOUT_ERROR";
            default: return "HTTP_" + code;
        }
    }

    private static String failureName(IOException e) {
        if (e instanceof UnknownHostException || e instanceof ConnectException || e instanceof NoRouteToHostException)
            return "NOT_FOUND";
        // SocketTimeoutException, and OkHttp's call timeout, are interrupted I/O
        if (e instanceof InterruptedIOException)
            return "TIMEOUT_ERROR";
        return "NETWORK_ERROR";
    }

    private void done(final String tag, final boolean success, final String message, String text) {
        final Amir_ResponseBody body = new Amir_ResponseBody(text);
        BA.post(() -> ba.raiseEvent2(this, false, tag + "_ondone", false, success, message, body), 0);
    }
}
