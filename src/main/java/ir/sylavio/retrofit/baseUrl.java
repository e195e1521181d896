package ir.sylavio.retrofit;

import okhttp3.HttpUrl;

/** The base URL of the shared client. */
public class baseUrl {
    public final HttpUrl url;

    public baseUrl(HttpUrl url) {
        this.url = url;
    }
}
