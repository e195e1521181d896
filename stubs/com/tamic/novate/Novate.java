// Replacement of the Novate HTTP client (com.tamic.novate.Novate): hands each request to retrofit2 + okhttp3 + rxjava 1.
package com.tamic.novate;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import anywheresoftware.b4a.BA;

import com.google.gson.Gson;
import com.sylavio.OfflineResponseCacheInterceptor;
import com.sylavio.ResponseCacheInterceptor;
import com.tamic.novate.download.DownLoadCallBack;
import com.tamic.novate.util.FileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;

import okhttp3.Authenticator;
import okhttp3.Cache;
import okhttp3.ConnectionPool;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.ForwardingSource;
import okio.Okio;
import retrofit2.Converter;
import retrofit2.HttpException;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HEAD;
import retrofit2.http.HTTP;
import retrofit2.http.Multipart;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;
import rx.Observable;
import rx.Observer;
import rx.Scheduler;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * A built client. Each request method sends through the retrofit service {@link Api} on an io thread
 * and calls the subscriber on the main thread, with failures turned into novate Throwables. It
 * returns the Subscription, which cancels the request.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class Novate {
    static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    static final MediaType TEXT = MediaType.parse("text/plain; charset=utf-8");
    /** Runs actions on the main (B4A) thread. */
    static final Scheduler MAIN = Schedulers.from(r -> new Handler(Looper.getMainLooper()).post(r));

    public retrofit2.Retrofit retrofit;
    public OkHttpClient okHttpClient;
    /** The built-in service (an {@link Api}); its methods can be called by name. */
    public Object apiManager;
    public Cache mcache;
    public CookieManager mcookieManager;
    public Interceptor REWRITE_CACHE_CONTROL_INTERCEPTOR1, REWRITE_CACHE_CONTROL_INTERCEPTOR_OFFLINE1;
    private Api api;
    private Context context;
    private MediaType contentType;

    /** Work on an io thread, results on the main thread. */
    public Observable.Transformer schedulersTransformer =
            o -> ((Observable) o).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(MAIN);
    /** Results on the main thread, work where it is subscribed. */
    public Observable.Transformer onDdoTransformer = o -> ((Observable) o).observeOn(MAIN);
    /** Work and results on io threads (file writing of downloads). */
    public Observable.Transformer schedulersTransformerDown =
            o -> ((Observable) o).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(Schedulers.io());

    Novate() {}

    /** Turns every failure into a com.tamic.novate.Throwable with a code. */
    public Observable.Transformer handleErrTransformer() {
        return o -> ((Observable) o).onErrorResumeNext(
                (Func1<java.lang.Throwable, Observable>) t -> Observable.error(Throwable.from(t)));
    }

    /** The service behind apiManager: one method per kind of request. */
    public interface Api {
        @GET Observable<ResponseBody> get(@Url String url, @QueryMap Map<String, Object> map);
        @HEAD Observable<retrofit2.Response<Void>> head(@Url String url, @QueryMap Map<String, Object> map);
        @HTTP(method = "OPTIONS") Observable<ResponseBody> options(@Url String url, @QueryMap Map<String, Object> map);
        @DELETE Observable<ResponseBody> delete(@Url String url, @QueryMap Map<String, Object> map);
        @FormUrlEncoded @POST Observable<ResponseBody> post(@Url String url, @FieldMap Map<String, Object> map);
        @FormUrlEncoded @PUT Observable<ResponseBody> put(@Url String url, @FieldMap Map<String, Object> map);
        @FormUrlEncoded @PATCH Observable<ResponseBody> patch(@Url String url, @FieldMap Map<String, Object> map);
        @POST Observable<ResponseBody> body(@Url String url, @Body RequestBody body);
        @PUT Observable<ResponseBody> putBody(@Url String url, @Body RequestBody body);
        @PATCH Observable<ResponseBody> patchBody(@Url String url, @Body RequestBody body);
        @Multipart @POST Observable<ResponseBody> multipart(@Url String url, @PartMap Map<String, RequestBody> parts, @Part List<MultipartBody.Part> files);
        @Streaming @GET Observable<ResponseBody> stream(@Url String url);
        @GET Observable<ResponseBody> fetch(@Url String url);
    }

    private Subscription go(Observable<ResponseBody> o, Subscriber<ResponseBody> s) {
        return o.compose(schedulersTransformer).compose(handleErrTransformer()).subscribe(s);
    }

    private static Map<String, Object> map(Object params) {
        return params == null ? new HashMap<>() : (Map<String, Object>) params;
    }

    /** A RequestBody as it is; a String as its text; anything else as Gson JSON. The type is ContentType or JSON. */
    private RequestBody toBody(Object body) {
        if (body instanceof RequestBody) return (RequestBody) body;
        return RequestBody.create(body instanceof String ? (String) body : new Gson().toJson(body), contentType != null ? contentType : JSON);
    }

    /** method is lower case. A Map is sent as query (get, head, options, delete) or form fields, anything else as the body. */
    public Subscription Start(String url, String method, Object params, Subscriber<ResponseBody> s) {
        boolean isMap = params == null || params instanceof Map;
        switch (method) {
            case "get": return get(url, map(params), s);
            case "head": return head(url, map(params), s);
            case "options": return Options(url, map(params), s);
            case "delete": return delete(url, map(params), s);
            case "post": return isMap ? post(url, map(params), s) : body(url, params, s);
            case "put": return isMap ? put(url, map(params), s) : go(api.putBody(url, toBody(params)), s);
            case "patch": return isMap ? PATCH(url, map(params), s) : go(api.patchBody(url, toBody(params)), s);
            default: throw new IllegalArgumentException("Unknown method: " + method);
        }
    }

    public Subscription get(String url, Map<String, Object> m, Subscriber<ResponseBody> s) { return go(api.get(url, m), s); }

    /** The response of a HEAD has no body: the subscriber gets an empty one. */
    public Subscription head(String url, Map<String, Object> m, Subscriber<ResponseBody> s) {
        return go(api.head(url, m).flatMap(r -> r.isSuccessful()
                ? Observable.just(ResponseBody.create("", null)) : Observable.<ResponseBody>error(new HttpException(r))), s);
    }

    public Subscription Options(String url, Map<String, Object> m, Subscriber<ResponseBody> s) { return go(api.options(url, m), s); }
    public Subscription delete(String url, Map<String, Object> m, Subscriber<ResponseBody> s) { return go(api.delete(url, m), s); }
    public Subscription post(String url, Map<String, Object> m, Subscriber<ResponseBody> s) { return go(api.post(url, m), s); }
    public Subscription put(String url, Map<String, Object> m, Subscriber<ResponseBody> s) { return go(api.put(url, m), s); }
    public Subscription PATCH(String url, Map<String, Object> m, Subscriber<ResponseBody> s) { return go(api.patch(url, m), s); }
    /** POST of the map as application/x-www-form-urlencoded fields. */
    public Subscription form(String url, Map<String, Object> m, Subscriber<ResponseBody> s) { return post(url, m, s); }

    /** POST of the map as multipart/form-data text parts. */
    public Subscription form2(String url, Map<String, Object> m, Subscriber<ResponseBody> s) {
        Map<String, RequestBody> parts = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : m.entrySet()) parts.put(e.getKey(), RequestBody.create(String.valueOf(e.getValue()), TEXT));
        return go(api.multipart(url, parts, Collections.emptyList()), s);
    }

    public Subscription json(String url, String json, Subscriber<ResponseBody> s) { return body(url, json, s); }
    public Subscription body(String url, Object body, Subscriber<ResponseBody> s) { return go(api.body(url, toBody(body)), s); }
    public Subscription upload(String url, RequestBody body, Subscriber<ResponseBody> s) { return go(api.body(url, body), s); }

    /** Multipart POST with the body as the part "file". */
    public Subscription uploadFlie(String url, RequestBody body, Subscriber<ResponseBody> s) {
        return uploadFileWithPartMap(url, Collections.emptyMap(), MultipartBody.Part.createFormData("file", null, body), s);
    }

    /** Multipart POST of the part "description" and the file part. */
    public Subscription uploadFlie(String url, RequestBody description, MultipartBody.Part file, Subscriber<ResponseBody> s) {
        return uploadFileWithPartMap(url, Collections.singletonMap("description", description), file, s);
    }

    public Subscription uploadFileWithPartMap(String url, Map<String, RequestBody> parts, MultipartBody.Part file, Subscriber<ResponseBody> s) {
        return go(api.multipart(url, parts, Collections.singletonList(file)), s);
    }

    /** Multipart POST, one part per map entry. */
    public Subscription uploadFlies(String url, Map<String, RequestBody> parts, Subscriber<ResponseBody> s) {
        return go(api.multipart(url, parts, Collections.emptyList()), s);
    }

    /** Multipart POST of the file as the part "image". */
    public Subscription uploadImage(String url, File file, Subscriber<ResponseBody> s) {
        return uploadFileWithPartMap(url, Collections.emptyMap(),
                MultipartBody.Part.createFormData("image", file.getName(), RequestBody.create(file, MediaType.parse("image/*"))), s);
    }

    /** Streams the file into the app's files folder "download", named after the URL. */
    public Subscription download(String url, DownLoadCallBack cb) {
        return download(null, url, new File(context.getFilesDir(), "download").getPath(), FileUtil.getFileNameWithURL(url), cb);
    }

    /** Streams the response into dest/name (key is not used). */
    public Subscription download(String key, String url, String dest, String name, DownLoadCallBack cb) {
        return save(api.stream(url), url, dest, name, cb);
    }

    /** Like download, but the response is read whole before it is written. */
    public Subscription downloadMin(String key, String url, String dest, String name, DownLoadCallBack cb) {
        return save(api.fetch(url), url, dest, name, cb);
    }

    private Subscription save(Observable<ResponseBody> o, String url, String dest, String name, DownLoadCallBack cb) {
        final boolean[] ended = {false};
        cb.onStart(url);
        Observable<Object> written = o.compose(schedulersTransformerDown).flatMap(body -> Observable.create(s -> {
            try {
                s.onNext(write((ResponseBody) body, new File(dest, name), s));
                s.onCompleted();
            } catch (IOException e) {
                s.onError(e);
            }
        }));
        return written.onBackpressureBuffer().observeOn(MAIN).compose(handleErrTransformer())
                .doOnUnsubscribe(() -> { if (!ended[0]) new Handler(Looper.getMainLooper()).post(cb::onCancel); })
                .subscribe(new Subscriber<Object>() {
                    @Override public void onNext(Object x) {
                        if (x instanceof long[]) cb.onProgress(url, (int) ((long[]) x)[0], ((long[]) x)[1], ((long[]) x)[2]);
                        else cb.onSucess("OK", dest, name, ((File) x).length());
                    }
                    @Override public void onCompleted() { ended[0] = true; cb.onCompleted(); }
                    @Override public void onError(java.lang.Throwable e) { ended[0] = true; cb.onError(Throwable.from(e)); }
                });
    }

    /** Writes the body to file, handing {percent, bytes, total} to progress each time the percentage changes. */
    private static File write(ResponseBody body, File file, Observer<Object> progress) throws IOException {
        file.getParentFile().mkdirs();
        final long total = body.contentLength();
        long done = 0;
        int last = -1;
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) != -1; ) {
                out.write(buf, 0, n);
                done += n;
                int p = total > 0 ? (int) (done * 100 / total) : 0;
                if (p != last) {
                    last = p;
                    progress.onNext(new long[] {p, done, total});
                }
            }
        }
        return file;
    }

    /** Keeps cookies in memory, replacing one with the same name, domain and path. */
    public static class CookieManager implements CookieJar {
        private final List<Cookie> store = new ArrayList<>();

        @Override
        public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
            for (Cookie c : cookies) {
                store.removeIf(o -> o.name().equals(c.name()) && o.domain().equals(c.domain()) && o.path().equals(c.path()));
                if (c.expiresAt() > System.currentTimeMillis()) store.add(c);
            }
        }

        @Override
        public synchronized List<Cookie> loadForRequest(HttpUrl url) {
            store.removeIf(c -> c.expiresAt() <= System.currentTimeMillis());
            List<Cookie> l = new ArrayList<>();
            for (Cookie c : store) if (c.matches(url)) l.add(c);
            return l;
        }

        public synchronized List<Cookie> LoadAll() { return new ArrayList<>(store); }
        public synchronized void clear() { store.clear(); }
        /** Drops the cookies that have no expiry (session cookies). */
        public synchronized void clearSession() { store.removeIf(c -> !c.persistent()); }
    }

    /** Collects the options; build() makes the OkHttpClient and the retrofit client. Timeouts are in seconds. */
    public static class Builder {
        private final Context context;
        private OkHttpClient.Builder ohb = new OkHttpClient.Builder();
        private final List<Converter.Factory> converters = new ArrayList<>();
        private final List<retrofit2.CallAdapter.Factory> adapters = new ArrayList<>();
        private String baseUrl;
        private boolean isCache, isCookie, validateEagerly, unsafe, skipSSL;
        private int cacheTimeout = 24 * 60 * 60;
        private SSLSocketFactory ssl;

        /** The cache of the built client (addCache or addResponseCache), null without one. */
        public Cache cache;
        /** Sent as Accept-Language with each request when set. */
        public String CL;
        public String KEY_CACHE2 = "novate_cache";
        public long cacheMaxSize = 10 * 1024 * 1024;
        public Cache cache2;
        public boolean isCache2;
        public String ErrE2, SucE2, SucDE2, ComE2;
        public boolean ErrEb2, SucEb2, SucDEb2, ComEb2, SingleEvent, CallAdapterE;
        public ir.sylavio.retrofit.CallAdapter CallAdapter;
        /** Progress of reading each response: EventName_onresponseprogress(bytesRead, contentLength, done). */
        public boolean IsAddResponseProgress;
        /** Each request: EventName2_oninfo / EventName3_oninfo(method, url, code, milliseconds). */
        public boolean IsAddInfoInterceptor, IsAddNetworkInfoInterceptor;
        public BA ba, ba2, ba3;
        public String EventName, EventName2, EventName3;
        public Object Sender, Sender2, Sender3;
        /** Media type of String and object bodies (JSON when unset). */
        public com.sylavio.ContentType ContentType;

        public Builder(Context context) { this.context = context; }

        public Builder addCache(boolean isCache) { this.isCache = isCache; return this; }
        /** Caches in the given cache, responses kept for timeout seconds. */
        public Builder addCache(Cache cache, int timeout) { this.cache = cache; cacheTimeout = timeout; isCache = true; return this; }
        public Builder addCacheMaxSize(int size) { cacheMaxSize = size; return this; }
        public Builder addCookie(boolean isCookie) { this.isCookie = isCookie; return this; }
        public Builder proxy(Proxy proxy) { ohb.proxy(proxy); return this; }
        public Builder proxyAuthenticator(Authenticator a) { ohb.proxyAuthenticator(a); return this; }
        public Builder addSSLSocketFactory(SSLSocketFactory f) { ssl = f; return this; }
        public Builder skipSSLSocketFactory(boolean skip) { skipSSL = skip; return this; }
        /** Trusts every certificate and host name. */
        public Builder SetUnsafeMode(boolean unsafe) { this.unsafe = unsafe; return this; }
        public Builder addHostnameVerifier(HostnameVerifier v) { ohb.hostnameVerifier(v); return this; }
        public Builder addCallAdapterFactory(retrofit2.CallAdapter.Factory f) { adapters.add(f); return this; }
        public List<retrofit2.CallAdapter.Factory> callAdapterFactories() { return adapters; }
        public Builder addConverterFactory(Converter.Factory f) { converters.add(f); return this; }
        public List<Converter.Factory> converterFactories() { return converters; }
        public Builder baseUrl(String url) { baseUrl = url; return this; }
        public Builder readTimeout(int s) { ohb.readTimeout(s, TimeUnit.SECONDS); return this; }
        public Builder connectTimeout(int s) { ohb.connectTimeout(s, TimeUnit.SECONDS); return this; }
        public Builder writeTimeout(int s) { ohb.writeTimeout(s, TimeUnit.SECONDS); return this; }
        /** Starts from that client's settings. */
        public Builder client(OkHttpClient client) { ohb = client.newBuilder(); return this; }
        public Builder connectionPool(ConnectionPool pool) { ohb.connectionPool(pool); return this; }
        public OkHttpClient.Builder getOHB() { return ohb; }
        public Builder addInterceptor(Interceptor i) { ohb.addInterceptor(i); return this; }
        public Builder addNetworkInterceptor(Interceptor i) { ohb.addNetworkInterceptor(i); return this; }
        public Builder validateEagerly(boolean v) { validateEagerly = v; return this; }
        public Builder RetryOnConnectionFailure(boolean r) { ohb.retryOnConnectionFailure(r); return this; }
        public Builder followSslRedirects(boolean f) { ohb.followSslRedirects(f); return this; }
        public Builder followRedirects(boolean f) { ohb.followRedirects(f); return this; }

        /** what is ADD, UPDATE or REMOVE (anything else is ADD). */
        public Builder addHeader(Map<String, Object> headers, String what) {
            AbsRequestInterceptor.Type t = AbsRequestInterceptor.type(what);
            ohb.addInterceptor(c -> c.proceed(AbsRequestInterceptor.headers(c.request(), headers, t)));
            return this;
        }

        /** Adds, updates or removes (what) query parameters, or with body the fields of form bodies. */
        public Builder addParameters(Map<String, Object> params, String what, boolean body) {
            AbsRequestInterceptor.Type t = AbsRequestInterceptor.type(what);
            ohb.addInterceptor(c -> {
                Request q = c.request();
                if (!body) {
                    HttpUrl.Builder u = q.url().newBuilder();
                    for (Map.Entry<String, Object> e : params.entrySet()) {
                        if (t == AbsRequestInterceptor.Type.REMOVE) u.removeAllQueryParameters(e.getKey());
                        else if (t == AbsRequestInterceptor.Type.UPDATE) u.setQueryParameter(e.getKey(), String.valueOf(e.getValue()));
                        else u.addQueryParameter(e.getKey(), String.valueOf(e.getValue()));
                    }
                    return c.proceed(q.newBuilder().url(u.build()).build());
                }
                if (!(q.body() instanceof FormBody)) return c.proceed(q);
                FormBody old = (FormBody) q.body();
                FormBody.Builder f = new FormBody.Builder();
                for (int i = 0; i < old.size(); i++)
                    if (t == AbsRequestInterceptor.Type.ADD || !params.containsKey(old.name(i))) f.addEncoded(old.encodedName(i), old.encodedValue(i));
                if (t != AbsRequestInterceptor.Type.REMOVE)
                    for (Map.Entry<String, Object> e : params.entrySet()) f.add(e.getKey(), String.valueOf(e.getValue()));
                return c.proceed(q.newBuilder().method(q.method(), f.build()).build());
            });
            return this;
        }

        /** Requests to hosts[i] go over https to port ports[i]. */
        public Builder addSSL(String[] hosts, int[] ports) {
            ohb.addInterceptor(c -> {
                Request q = c.request();
                int i = Arrays.asList(hosts).indexOf(q.url().host());
                return c.proceed(i < 0 ? q : q.newBuilder().url(q.url().newBuilder().scheme("https").port(ports[i]).build()).build());
            });
            return this;
        }

        public Novate build() {
            Novate n = new Novate();
            n.context = context;
            n.contentType = ContentType != null ? ContentType.type : null;
            OkHttpClient.Builder b = ohb.build().newBuilder();
            if (isCache2) cache = cache2;
            else if (isCache && cache == null) cache = new Cache(new File(context.getCacheDir(), KEY_CACHE2), cacheMaxSize);
            n.mcache = cache;
            n.REWRITE_CACHE_CONTROL_INTERCEPTOR1 = new ResponseCacheInterceptor(cacheTimeout);
            n.REWRITE_CACHE_CONTROL_INTERCEPTOR_OFFLINE1 = new OfflineResponseCacheInterceptor(context, Integer.MAX_VALUE);
            if (cache != null) b.cache(cache);
            if (isCache) b.addNetworkInterceptor(n.REWRITE_CACHE_CONTROL_INTERCEPTOR1).addInterceptor(n.REWRITE_CACHE_CONTROL_INTERCEPTOR_OFFLINE1);
            n.mcookieManager = new CookieManager();
            if (isCookie) b.cookieJar(n.mcookieManager);
            if (CL != null) b.addInterceptor(c -> c.proceed(c.request().newBuilder().header("Accept-Language", CL).build()));
            if (IsAddResponseProgress) b.addNetworkInterceptor(progress(ba, EventName, Sender));
            if (IsAddInfoInterceptor) b.addInterceptor(info(ba2, EventName2, Sender2));
            if (IsAddNetworkInfoInterceptor) b.addNetworkInterceptor(info(ba3, EventName3, Sender3));
            if (unsafe) {
                SSLSocketFactory f = NovateHttpsFactroy.getSSLSocketFactory();
                b.sslSocketFactory(f, NovateHttpsFactroy.trustManagers.get(f)).hostnameVerifier(NovateHttpsFactroy.creatSkipHostnameVerifier());
            } else if (ssl != null && !skipSSL) b.sslSocketFactory(ssl, NovateHttpsFactroy.trustManagers.get(ssl));
            n.okHttpClient = b.build();
            retrofit2.Retrofit.Builder rb = new retrofit2.Retrofit.Builder().baseUrl(baseUrl).client(n.okHttpClient).validateEagerly(validateEagerly);
            for (Converter.Factory f : converters) rb.addConverterFactory(f);
            for (retrofit2.CallAdapter.Factory f : adapters) rb.addCallAdapterFactory(f);
            n.retrofit = rb.addConverterFactory(GsonConverterFactory.create()).addCallAdapterFactory(RxJavaCallAdapterFactory.create()).build();
            n.apiManager = n.api = n.retrofit.create(Api.class);
            return n;
        }

        private static Interceptor progress(BA ba, String ev, Object sender) {
            String sub = ev.toLowerCase(BA.cul) + "_onresponseprogress";
            return c -> {
                okhttp3.Response r = c.proceed(c.request());
                ResponseBody body = r.body();
                if (body == null || !ba.subExists(sub)) return r;
                long total = body.contentLength();
                ForwardingSource counted = new ForwardingSource(body.source()) {
                    long read;
                    @Override public long read(Buffer sink, long n) throws IOException {
                        long k = super.read(sink, n);
                        read += Math.max(k, 0);
                        ba.raiseEventFromDifferentThread(sender, null, 0, sub, true, new Object[]{read, total, k == -1});
                        return k;
                    }
                };
                return r.newBuilder().body(ResponseBody.create(Okio.buffer(counted), body.contentType(), total)).build();
            };
        }

        private static Interceptor info(BA ba, String ev, Object sender) {
            String sub = ev.toLowerCase(BA.cul) + "_oninfo";
            return c -> {
                long t = System.currentTimeMillis();
                okhttp3.Response r = c.proceed(c.request());
                if (ba.subExists(sub))
                    ba.raiseEventFromDifferentThread(sender, null, 0, sub, true,
                            new Object[]{r.request().method(), r.request().url().toString(), r.code(), System.currentTimeMillis() - t});
                return r;
            };
        }
    }
}
