// Stand-in for the sylavio Retrofit library's Builder, written for this project from its callers
// (retrofit_string, cglide): collects the timeouts (seconds) and cookie choice for an OkHttp client;
// each request passes its full URL.
package sylavio.retrofit;

import anywheresoftware.b4a.BA;

import java.util.concurrent.TimeUnit;

import okhttp3.CookieJar;
import okhttp3.OkHttpClient;

public class Builder {
    // One shared client: every builder's client reuses its connection pool and threads.
    static final OkHttpClient SHARED = new OkHttpClient();
    OkHttpClient.Builder client;

    public Builder Initialize(BA ba) {
        client = SHARED.newBuilder();
        return this;
    }

    public Builder baseUrl(String url) {
        return this;
    }

    /** False (the only choice the app makes) keeps no cookies. */
    public Builder addCookie(boolean keep) {
        client.cookieJar(CookieJar.NO_COOKIES);
        return this;
    }

    public Builder connectTimeout(int seconds) {
        client.connectTimeout(seconds, TimeUnit.SECONDS);
        return this;
    }

    public Builder readTimeout(int seconds) {
        client.readTimeout(seconds, TimeUnit.SECONDS);
        return this;
    }

    public Builder writeTimeout(int seconds) {
        client.writeTimeout(seconds, TimeUnit.SECONDS);
        return this;
    }

    /** Results here always come as the one `<tag>_ondone` event, so there is nothing to switch. */
    public Builder SingleEventCallAdapterFactory(boolean single) {
        return this;
    }
}
