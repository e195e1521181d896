package com.sylavio;

import anywheresoftware.b4a.BA;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/** Rewrites the URL of each request: every part that is set (port above 0) replaces the request's. log writes old and new URL to the log. */
public class HostSelectionInterceptor implements Interceptor {
    public String host, fragment, password, username, query, scheme;
    public int port;
    public boolean log;

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request q = chain.request();
        HttpUrl.Builder u = q.url().newBuilder();
        if (scheme != null) u.scheme(scheme);
        if (host != null) u.host(host);
        if (port > 0) u.port(port);
        if (username != null) u.username(username);
        if (password != null) u.password(password);
        if (query != null) u.query(query);
        if (fragment != null) u.fragment(fragment);
        HttpUrl url = u.build();
        if (log) BA.Log(q.url() + " -> " + url);
        return chain.proceed(q.newBuilder().url(url).build());
    }
}
