// Replacement of the B4A OkHttp wrapper for this project: holds the okhttp3 client that Builder.Client2 hands on.
package anywheresoftware.b4h.okhttp;

import okhttp3.OkHttpClient;

public class OkHttpClientWrapper {
    public OkHttpClient client;
}
