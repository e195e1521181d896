package com.sylavio;

import java.io.IOException;
import java.net.URLEncoder;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Random;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okio.ByteString;

/** Signs each request with OAuth 1.0a (HMAC-SHA1, RFC 5849) in its Authorization header. */
public class Oauth1SigningInterceptor implements Interceptor {
    private final String consumerKey, consumerSecret, accessToken, accessSecret;
    private final Random random;
    private final Clock clock;

    private Oauth1SigningInterceptor(Builder b) {
        consumerKey = b.consumerKey;
        consumerSecret = b.consumerSecret;
        accessToken = b.accessToken;
        accessSecret = b.accessSecret;
        random = b.random;
        clock = b.clock;
    }

    /** The time of the oauth_timestamp. */
    public static class Clock {
        public long millis() { return System.currentTimeMillis(); }
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request q = chain.request();
        byte[] nonce = new byte[32];
        random.nextBytes(nonce);
        List<String[]> oauth = new ArrayList<>();
        oauth.add(new String[]{"oauth_consumer_key", consumerKey});
        oauth.add(new String[]{"oauth_nonce", ByteString.of(nonce).base64().replaceAll("\\W", "")});
        oauth.add(new String[]{"oauth_signature_method", "HMAC-SHA1"});
        oauth.add(new String[]{"oauth_timestamp", Long.toString(clock.millis() / 1000)});
        oauth.add(new String[]{"oauth_token", accessToken});
        oauth.add(new String[]{"oauth_version", "1.0"});
        List<String[]> all = new ArrayList<>();
        for (String[] p : oauth) all.add(new String[]{enc(p[0]), enc(p[1])});
        HttpUrl url = q.url();
        for (int i = 0; i < url.querySize(); i++)
            all.add(new String[]{enc(url.queryParameterName(i)), enc(java.util.Objects.toString(url.queryParameterValue(i), ""))});
        if (q.body() instanceof FormBody) {
            FormBody f = (FormBody) q.body();
            for (int i = 0; i < f.size(); i++) all.add(new String[]{enc(f.name(i)), enc(f.value(i))});
        }
        all.sort(Comparator.<String[], String>comparing(p -> p[0]).thenComparing(p -> p[1]));
        StringBuilder params = new StringBuilder();
        for (String[] p : all) params.append(params.length() == 0 ? "" : "&").append(p[0]).append('=').append(p[1]);
        String base = q.method() + "&" + enc(url.newBuilder().query(null).fragment(null).build().toString()) + "&" + enc(params.toString());
        String signature;
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec((enc(consumerSecret) + "&" + enc(accessSecret)).getBytes("UTF-8"), "HmacSHA1"));
            signature = ByteString.of(mac.doFinal(base.getBytes("UTF-8"))).base64();
        } catch (Exception e) {
            throw new IOException(e);
        }
        oauth.add(2, new String[]{"oauth_signature", signature});
        StringBuilder h = new StringBuilder("OAuth ");
        for (String[] p : oauth) h.append(h.length() == 6 ? "" : ", ").append(enc(p[0])).append("=\"").append(enc(p[1])).append('"');
        return chain.proceed(q.newBuilder().header("Authorization", h.toString()).build());
    }

    /** RFC 3986 percent-encoding. */
    private static String enc(String s) throws IOException {
        return URLEncoder.encode(s, "UTF-8").replace("+", "%20").replace("*", "%2A").replace("%7E", "~");
    }

    public static class Builder {
        private String consumerKey, consumerSecret, accessToken, accessSecret;
        private Random random = new SecureRandom();
        private Clock clock = new Clock();

        public Builder consumerKey(String s) { consumerKey = s; return this; }
        public Builder consumerSecret(String s) { consumerSecret = s; return this; }
        public Builder accessToken(String s) { accessToken = s; return this; }
        public Builder accessSecret(String s) { accessSecret = s; return this; }
        public Builder random(Random r) { random = r; return this; }
        public Builder clock(Clock c) { clock = c; return this; }
        public Oauth1SigningInterceptor build() { return new Oauth1SigningInterceptor(this); }
    }
}
