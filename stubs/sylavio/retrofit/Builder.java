// Stand-in for the sylavio Retrofit library's Builder, written for this project from its callers
// (retrofit_string, cglide): collects the base URL, timeouts (seconds) and cookie choice for an
// OkHttp client.
package sylavio.retrofit;

import anywheresoftware.b4a.BA;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

public class Builder {
    // One shared client: every builder's client reuses its connection pool and threads.
    static final OkHttpClient SHARED = new OkHttpClient();
    OkHttpClient.Builder client;
    String baseUrl = "";

    public Builder Initialize(BA ba) {
        client = SHARED.newBuilder();
        return this;
    }

    public Builder baseUrl(String url) {
        baseUrl = url;
        return this;
    }

    /** True keeps the cookies that responses set and sends them back to matching URLs. */
    public Builder addCookie(boolean keep) {
        client.cookieJar(keep ? new MemoryCookies() : CookieJar.NO_COOKIES);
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

    private static final class MemoryCookies implements CookieJar {
        private final List<Cookie> cookies = new ArrayList<>();

        @Override
        public synchronized void saveFromResponse(HttpUrl url, List<Cookie> received) {
            for (Cookie c : received) {
                for (Iterator<Cookie> it = cookies.iterator(); it.hasNext();) {
                    Cookie old = it.next();
                    if (old.name().equals(c.name()) && old.domain().equals(c.domain()) && old.path().equals(c.path()))
                        it.remove();
                }
                cookies.add(c);
            }
        }

        @Override
        public synchronized List<Cookie> loadForRequest(HttpUrl url) {
            List<Cookie> out = new ArrayList<>();
            long now = System.currentTimeMillis();
            for (Iterator<Cookie> it = cookies.iterator(); it.hasNext();) {
                Cookie c = it.next();
                if (c.expiresAt() < now)
                    it.remove();
                else if (c.matches(url))
                    out.add(c);
            }
            return out;
        }
    }
}
