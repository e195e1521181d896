package ir.sylavio.retrofit;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ProgressBar;
import android.widget.TextView;

import anywheresoftware.b4a.BA;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;
import rx.Observable;
import rx.Subscription;

/** The jobs of ir.sylavio.retrofit against a MockWebServer; events land in the subs below. */
@RunWith(RobolectricTestRunner.class)
public class RetrofitJobsTest {
    static final List<String> events = Collections.synchronizedList(new ArrayList<>());
    static final MediaType TEXT = MediaType.parse("text/plain");
    static final byte[] FILE = new byte[1_000_000];

    // Map requests (Get ... Patch) and downloads: onerror(message, code)
    public static void _m_onnext(Amir_ResponseBody rb) throws Exception { events.add("m next " + rb.getString()); }
    public static void _m_onerror(String msg, int code) { events.add("m error " + code + " " + msg); }
    public static void _m_oncompleted() { events.add("m completed"); }
    // Start, Body, Form, Json, uploads, NewRequest: onerror(message)
    public static void _b_onnext(Amir_ResponseBody rb) throws Exception { events.add("b next " + rb.getString()); }
    public static void _b_onerror(String msg) { events.add("b error " + msg); }
    public static void _b_oncompleted() { events.add("b completed"); }
    public static void _d_onstart(String url) { events.add("d start " + url); }
    public static void _d_onprogress(String url, int p, long done, long total) { events.add("d progress " + p + " " + done + "/" + total); }
    public static void _d_onsucess(String msg, String dir, String name, long size) { events.add("d sucess " + msg + " " + name + " " + size + " " + new File(dir, name).exists()); }
    public static void _d_oncompleted() { events.add("d completed"); }
    // global events of the builder
    public static void _net_complete(String ev) { events.add("net complete " + ev); }
    public static void _net_sucess(String ev, Amir_ResponseBody rb) { events.add("net sucess " + ev); }
    public static void _net_error(String ev, String msg) { events.add("net error " + ev + " " + msg); }
    public static void _net_downloadsucess(String ev, String msg, String dir, String name, long size) { events.add("net downloadsucess " + ev + " " + name); }

    public interface Api {
        @GET("hello") Observable<ResponseBody> hello(@Query("n") String n);
        @GET("hello") Call<ResponseBody> hellocall(@Query("n") String n);
    }

    MockWebServer server;
    final Map<String, String> bodies = new ConcurrentHashMap<>();
    final Map<String, RecordedRequest> requests = new ConcurrentHashMap<>();
    BA ba;
    Retrofit r;

    @Before
    public void setUp() throws Exception {
        events.clear();
        new Random(1).nextBytes(FILE);
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest q) {
                String body = q.getBody().readUtf8();
                bodies.put(q.getPath(), body);
                requests.put(q.getPath(), q);
                if (q.getPath().startsWith("/api/err")) return new MockResponse().setResponseCode(500);
                if (q.getPath().startsWith("/api/old")) return new MockResponse().setResponseCode(302).addHeader("Location", "/api/new");
                if (q.getPath().startsWith("/api/file.bin")) return new MockResponse().setBody(new Buffer().write(FILE));
                if (q.getMethod().equals("HEAD")) return new MockResponse();
                return new MockResponse().setBody(q.getMethod() + " " + q.getPath() + " " + body)
                        .addHeader("Set-Cookie", "s=1; Path=/");
            }
        });
        server.start();
        ba = new BA(RuntimeEnvironment.getApplication(), null, null, "ir.sylavio.retrofit", "ir.sylavio.retrofit.test");
        ba.loadHtSubs(RetrofitJobsTest.class);
        ba.setActivityPaused(false);
        r = builder().Build(ba);
    }

    Builder builder() {
        return new Builder().Initialize(ba).baseUrl(server.url("/api/").toString())
                .Event_Complete(true, "Net").Event_Error(true, "Net").Event_DownloadSuccess(true, "Net");
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("events: " + events, done.getAsBoolean());
    }

    static long count(String event) {
        synchronized (events) {
            return events.stream().filter(event::equals).count();
        }
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    @Test
    public void mapRequestsSendTheirMethodAndParametersAndRaiseTheirEvents() throws Exception {
        r = builder().Proxy(2, "localhost", 1).Event_Success(true, "Net").Build(ba); // 2: direct, no proxy
        Map<String, Object> m = map("a", 1, "b", "x");
        Amir_RetrofitRequest get = r.Get("M", "g", m);
        r.Head("M", "h", m);
        r.Options("M", "o", m);
        r.Delete("M", "d", m);
        r.Post("M", "p", m);
        r.Put("M", "u", m);
        r.Patch("M", "t", m);
        await(() -> count("m completed") == 7);
        for (String s : new String[]{"GET /api/g?a=1&b=x ", "OPTIONS /api/o?a=1&b=x ", "DELETE /api/d?a=1&b=x ",
                "POST /api/p a=1&b=x", "PUT /api/u a=1&b=x", "PATCH /api/t a=1&b=x", ""})
            assertTrue(s + " in " + events, events.contains("m next " + s));
        assertEquals("HEAD", requests.get("/api/h?a=1&b=x").getMethod());
        assertEquals(7, count("net complete M"));
        assertEquals(7, count("net sucess M"));
        assertTrue(get.IsSuccess && get.IsComplete && !get.IsRunning);
        assertEquals("GET /api/g?a=1&b=x ", get.ResponseBody.getString());
    }

    @Test
    public void startBodyFormAndJsonSendTheirBodies() throws Exception {
        r.Start("PUT", "B", "s", "raw text");
        r.Body("B", "b", map("k", "v"));
        r.Form("B", "f", map("a", 1), true);
        r.Form("B", "f2", map("a", 2), false);
        r.Json("B", "j", "{\"x\":1}");
        await(() -> count("b completed") == 5);
        assertTrue(events.contains("b next PUT /api/s raw text"));
        assertTrue(events.contains("b next POST /api/b {\"k\":\"v\"}"));
        assertTrue(events.contains("b next POST /api/f a=1"));
        assertPart("/api/f2", "name=\"a\"", "Content-Type: text/plain", "2");
        assertTrue(events.contains("b next POST /api/j {\"x\":1}"));
        assertEquals("application/json; charset=utf-8", requests.get("/api/j").getHeader("Content-Type"));
    }

    @Test
    public void downloadWritesTheFileWithProgressAndMovesIt() throws Exception {
        File dir = Files.createTempDirectory("dl").toFile();
        DownloadOptions o = r.SetDownloadOptions();
        o.IsProgress = true;
        o.p = new ProgressBar(RuntimeEnvironment.getApplication(), null, android.R.attr.progressBarStyleHorizontal);
        o.p.setMax(1000);
        o.IsProgress3 = true;
        o.p3 = new TextView(RuntimeEnvironment.getApplication());
        o.SaveFile = true;
        o.Dir = dir.getPath();
        o.Name = "copy.bin";
        o.isCut = true;
        r.Download("D", "file.bin");
        await(() -> count("d completed") == 1);
        assertEquals("d start file.bin", events.get(0));
        // one progress event per percent, more than the main thread's queue holds, in order and before success
        List<String> progress = new ArrayList<>(events.subList(1, 102));
        for (int p = 0; p <= 100; p++) assertTrue(progress.get(p), progress.get(p).startsWith("d progress " + p + " "));
        assertEquals("d progress 100 1000000/1000000", progress.get(100));
        assertTrue(events.subList(102, events.size()).contains("d sucess OK file.bin 1000000 true"));
        assertTrue(events.contains("net downloadsucess D file.bin"));
        assertFalse(new File(o.Dir2, "file.bin").exists()); // cut after the handlers
        assertArrayEquals(FILE, Files.readAllBytes(new File(dir, "copy.bin").toPath()));
        assertEquals(1000, o.p.getProgress());
        assertEquals("100%", o.p3.getText().toString());
    }

    /** The multipart body sent to path has a part with that disposition, type and content. */
    void assertPart(String path, String disposition, String type, String content) {
        String body = bodies.get(path);
        assertTrue(body, body.matches("(?s).*Content-Disposition: form-data; " + java.util.regex.Pattern.quote(disposition)
                + "\r\n(?:[^\r\n]+\r\n)*" + java.util.regex.Pattern.quote(type) + "[^\r\n]*\r\n(?:[^\r\n]+\r\n)*\r\n"
                + java.util.regex.Pattern.quote(content) + "\r\n--.*"));
    }

    @Test
    public void uploadsSendMultipartParts() throws Exception {
        File dir = Files.createTempDirectory("up").toFile();
        Files.write(new File(dir, "pic.png").toPath(), "PNGDATA".getBytes("UTF-8"));
        r.UploadImage("B", "img", dir.getPath(), "pic.png");
        r.UploadFileWithDescription("B", "desc", RequestBody.create("about", TEXT),
                MultipartBody.Part.createFormData("file", "a.txt", RequestBody.create("hello", TEXT)));
        r.UploadFiles("B", "many", Collections.singletonMap("x", RequestBody.create("one", TEXT)));
        r.Upload("B", "raw", RequestBody.create("plain", TEXT));
        await(() -> count("b completed") == 4);
        assertPart("/api/img", "name=\"image\"; filename=\"pic.png\"", "Content-Type: image/*", "PNGDATA");
        assertPart("/api/desc", "name=\"description\"", "Content-Type: text/plain", "about");
        assertPart("/api/desc", "name=\"file\"; filename=\"a.txt\"", "Content-Type: text/plain", "hello");
        assertPart("/api/many", "name=\"x\"", "Content-Type: text/plain", "one");
        assertTrue(requests.get("/api/img").getHeader("Content-Type").startsWith("multipart/form-data; boundary="));
        assertTrue(events.contains("b next POST /api/raw plain"));
    }

    @Test
    public void apiInterfaceRequestsRunThroughNewRequestAndCallbacks() throws Exception {
        Object api = Retrofit.Amir_GetApiClass.Service(Api.class);
        assertTrue(r.NewRequest(ba, "B", api, "hello", "x") instanceof Subscription);
        r.NewRequest(ba, "B", null, "get", "g2", map("q", "1")); // the built-in service
        await(() -> count("b completed") == 2);
        assertTrue(events.contains("b next GET /api/hello?n=x "));
        assertTrue(events.contains("b next GET /api/g2?q=1 "));
        myObservable o = r.NewRequest2(api, "hello", "y");
        assertEquals("GET /api/hello?n=y ", ((ResponseBody) o.Obs.toBlocking().first()).string());
        Amir_CallBack cb = r.RequestWithCallback(api, "HelloCall", "z");
        assertEquals("GET /api/hello?n=z ", ((ResponseBody) cb.Call.execute().body()).string());
    }

    @Test
    public void cookiesAreKeptAndResponsesCached() throws Exception {
        r = builder().addCookie(true).addCache(true).Build(ba);
        r.Get("M", "c", null);
        await(() -> count("m completed") == 1);
        Retrofit.CookieManager cm = r.CookieManager();
        assertEquals(1, cm.LoadAll().size());
        assertTrue(r.Cookie(cm.LoadAll().get(0)).Matches(server.url("/other").toString()));
        Retrofit.CacheManager.urls urls = r.Cache().getUrlsIterator();
        assertEquals(server.url("/api/c").toString(), urls.Next());
        assertFalse(urls.hasNext());
        r.Get("M", "c", null); // from the cache
        r.Get("M", "c2", null);
        await(() -> count("m completed") == 3);
        assertEquals(2, server.getRequestCount());
        assertEquals("s=1", requests.get("/api/c2").getHeader("Cookie"));
        assertEquals(2, count("m next GET /api/c "));
        cm.ClearSession();
        assertTrue(cm.LoadAll().isEmpty());
    }

    @Test
    public void oauthInInterceptorModeSignsTheRequestOnceAcrossRedirects() throws Exception {
        Builder b = builder();
        b.OAuth().ConsumerKey("ck").ConsumerSecret("cs").AccessToken("at").AccessSecret("as").Build("Interceptor");
        r = b.Build(ba);
        r.Get("M", "old", null);
        await(() -> count("m completed") == 1);
        assertTrue(requests.get("/api/old").getHeader("Authorization").startsWith("OAuth "));
        // a network interceptor would sign the redirected request anew, with a new nonce
        assertEquals(requests.get("/api/old").getHeader("Authorization"), requests.get("/api/new").getHeader("Authorization"));
    }

    @Test
    public void doInBackgroundStartsTheRequestOffTheMainThread() throws Exception {
        Async a = r.DoInBackground("GET", "async", "M", new Object[]{map("q", "1")});
        await(() -> count("m completed") == 1);
        assertTrue(events.contains("m next GET /api/async?q=1 "));
        assertEquals("Get", a.LastAsycnRequest.MethodName);
    }

    @Test
    public void unsubscribeCancelsAndReleaseRebuilds() throws Exception {
        r.Release(ba); // no dispatcher
        r = builder().WithManager().Build(ba);
        r.Download("D", "file.bin");
        r.Unsubscribe(null); // the last request
        r.Release(ba).Get("M", "g", null);
        assertEquals(Collections.singleton("g"), r.dispatcherMap.keySet());
        await(() -> count("m completed") == 1 && count("d completed") == 1);
        assertFalse(events.toString(), events.stream().anyMatch(e -> e.startsWith("d sucess")));
    }

    @Test
    public void errorStatusAndRefusedConnectionReachOnError() throws Exception {
        Amir_RetrofitRequest req = r.Get("M", "err", null);
        r.Json("B", "err2", "{}");
        await(() -> events.contains("m error 500 HTTP 500 Server Error") && events.contains("b error HTTP 500 Server Error"));
        assertTrue(events.contains("net error M HTTP 500 Server Error"));
        assertFalse(req.IsSuccess);
        assertEquals(4, req.Type);
        int port = server.getPort();
        server.shutdown();
        r.Get("M", "x", null);
        await(() -> events.stream().anyMatch(e -> e.startsWith("m error -1 Failed to connect") && e.endsWith(":" + port)));
    }

    @Test
    public void jsonHelpersParseAndWrap() throws Exception {
        Amir_JsonBuilder jb = new Amir_JsonBuilder();
        jb.gsonBuilder.serializeNulls();
        Amir_Gson g = new Amir_Gson();
        g.Initialize2(jb);
        assertEquals("{\"a\":null}", g.toJson(map("a", null)));
        Amir_Json j = new Amir_Json();
        j.Initialize(g.fromJson("{\"a\":1,\"b\":[1,2]}"));
        assertEquals(1.0, j.Get("a"));
        assertTrue(g.isJSONValid2("[1]"));
        assertFalse(g.isJSONValid("{"));
        assertEquals(2, g.getAsList("[1,2]").size());
        assertEquals(5, g.toJsonTree2(5, "Int"));
    }
}
