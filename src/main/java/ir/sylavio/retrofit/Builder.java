/*
 * Wraps a Novate.Builder in a fluent API for B4A. Initialize creates the wrapped builder from the
 * BA context, and most other methods pass one setting to it and return this so calls can chain.
 * Many methods add OkHttp interceptors to either the application chain or the network chain:
 * logging, caching, eviction, retry, host rewriting, OAuth 1 signing, and gzip or deflate request
 * bodies. The inner helper builders share the enclosing novate field and register their
 * interceptor only when one of their terminal methods runs. Build passes the whole builder to a
 * new Retrofit wrapper.
 */
package ir.sylavio.retrofit;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4h.okhttp.OkHttpClientWrapper;

import com.sylavio.ContentType;
import com.sylavio.EvictInterceptor;
import com.sylavio.GzipRequestInterceptor;
import com.sylavio.HostSelectionInterceptor;
import com.sylavio.MultipartBodyInterceptor;
import com.sylavio.Oauth1SigningInterceptor;
import com.sylavio.OfflineResponseCacheInterceptor;
import com.sylavio.ResponseCacheInterceptor;
import com.sylavio.Retry;
import com.sylavio.UrlInterceptor;
import com.sylavio.myLogger;
import com.google.gson.Gson;
import com.tamic.novate.Novate;
import com.tamic.novate.NovateHttpsFactroy;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.TimeUnit;
import java.util.zip.Deflater;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

import okhttp3.Authenticator;
import okhttp3.Cache;
import okhttp3.ConnectionPool;
import okhttp3.Credentials;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

@BA.ShortName("Amir_RetrofitBuilder")
public class Builder {

    /**
     * Created by Initialize. Most methods dereference it, so calling them before Initialize throws
     * NullPointerException.
     */
    Novate.Builder novate;
    /**
     * Set to true only by WithManager, and nothing in this class resets it.
     */
    boolean isDispatcher = false;

    /**
     * Each call replaces the wrapped builder with a fresh one, which discards every setting made
     * before.
     */
    public Builder Initialize(BA ba) {
        novate = new Novate.Builder(ba.context);
        return this;
    }

    public Builder CookieLanguage(String language) {
        novate.CL = language;
        return this;
    }

    public Builder addCache(boolean iscache) {
        novate.addCache(iscache);
        return this;
    }

    /**
     * 1 selects an HTTP proxy and 3 a SOCKS proxy at name:port. 2 forces a direct connection and
     * ignores name and port. Any other value leaves the proxy unchanged. InetSocketAddress tries
     * to resolve name at construction and throws IllegalArgumentException for a port outside 0 to
     * 65535.
     */
    public Builder Proxy(int what, String name , int port){
        if(what == 1){
            novate.proxy(new Proxy(Proxy.Type.HTTP, new InetSocketAddress(name, port)));
        }else if(what == 2){
            novate.proxy(Proxy.NO_PROXY); // a direct connection has no proxy address
        }else if(what == 3){
            novate.proxy(new Proxy(Proxy.Type.SOCKS, new InetSocketAddress(name, port)));
        }
        return this;
    }

    public Builder ProxyAuthenticator(final String username , final String password){
        // OkHttp calls this after a proxy answers 407. It resends a copy of the failed request
        // with a Basic Proxy-Authorization header built from the captured username and password.
        novate.proxyAuthenticator(new Authenticator() {
            @Override
            public Request authenticate(Route route, Response response) throws IOException {
                String credential = Credentials.basic(username , password);
                return response.request().newBuilder()
                        .header("Proxy-Authorization",credential)
                        .build();
            }
        });
        return this;
    }

    /**
     * Reads KEY_CACHE2 and cacheMaxSize at call time, so KeyCache and CacheMaxSize must run first
     * for their values to shape this cache directory and size.
     */
    public Builder CacheTimeOut(BA ba ,int Cachetimeout) {
        novate.addCache(new Cache(new File(ba.context.getCacheDir(), novate.KEY_CACHE2), novate.cacheMaxSize),
                Cachetimeout);
        return this;
    }

    public Builder addSSLSocketFactory(String cert) {
        novate.addSSLSocketFactory(NovateHttpsFactroy.creatSSLSocketFactory(BA.applicationContext, cert));
        return this;
    }

    public Builder addCallAdapterFactory(retrofit2.CallAdapter.Factory factory) {
        novate.addCallAdapterFactory(factory);
        return this;
    }

    public List<retrofit2.CallAdapter.Factory> getCallAdapterFactories() {
        return novate.callAdapterFactories();
    }

    public List<retrofit2.Converter.Factory> getConverterFactories() {
        return novate.converterFactories();
    }

    public Builder addScalarsConverterFactory() {
        novate.addConverterFactory(ScalarsConverterFactory.create());
        return this;
    }

    public Builder addSSLSocketFactory2() {
        novate.addSSLSocketFactory(NovateHttpsFactroy.getSSLSocketFactory());
        return this;
    }

    public Builder SkipHostnameVerifier() {
        novate.addHostnameVerifier(NovateHttpsFactroy.creatSkipHostnameVerifier());
        return this;
    }

    public Builder HostnameVerifier(final BA ba, String EventName) {
        // Builds the handler name from the lower-cased event name plus "_verify"; for example,
        // EventName "Api" raises "api_verify".
        final String EV = EventName.toLowerCase(BA.cul) + "_verify".toLowerCase(BA.cul);
        novate.addHostnameVerifier(new HostnameVerifier() {
            @Override
            public boolean verify(String hostname, SSLSession session) {
                // Without a matching sub, every host is rejected. With one, the sub's Boolean
                // result decides the TLS handshake, receiving the hostname and SSL session.
                if (ba.subExists(EV))
                    return (Boolean) ba.raiseEvent(null, EV, hostname, session);
                else return false;
            }
        });
        return this;
    }

    public Builder HostnameVerifier2(String Hosts[]) {
        novate.addHostnameVerifier(NovateHttpsFactroy.getHostnameVerifier(Hosts));
        return this;
    }

    public Builder CacheMaxSize(int cacheMaxSize) {
        novate.addCacheMaxSize(cacheMaxSize);
        return this;
    }

    public Builder addCookie(boolean addcookie) {
        novate.addCookie(addcookie);
        return this;
    }

    public Builder addHeader(Map<String, Object> header) {
        // Always uses the "ADD" mode; Header below lets the caller pass another mode string to the
        // same method.
        novate.addHeader(header, "ADD");
        return this;
    }

    public Builder Header(Map<String, Object> header, String What) {
        novate.addHeader(header, What);
        return this;
    }

    /**
     * Set together only by HeaderRuntime; no method in this class reads them.
     */
    public boolean addHeaderRuntime = false;
    public String type;

    public Builder HeaderRuntime(String type) {
        addHeaderRuntime = true;
        this.type = type;
        return this;
    }

    /**
     * What and body pass unchanged to novate, which decides how the parameters are applied.
     */
    public Builder addParameters(Map<String, Object> params, String What, boolean body) {
        novate.addParameters(params, What, body);
        return this;
    }

    public Builder addSSL(String[] hosts, int[] ports) {
        novate.addSSL(hosts, ports);
        return this;
    }

    public Builder baseUrl(String url) {
        novate.baseUrl(url);
        return this;
    }

    public Builder readTimeout(int readTimeOut) {
        novate.readTimeout(readTimeOut);
        return this;
    }

    public Builder skipSSLSocketFactory(boolean is) {
        novate.skipSSLSocketFactory(is);
        return this;
    }

    public Builder connectTimeout(int connectTimeout) {
        novate.connectTimeout(connectTimeout);
        return this;
    }

    public Builder writeTimeout(int writeTimeout) {
        novate.writeTimeout(writeTimeout);
        return this;
    }

    public Builder Client(OkHttpClient client) {
        novate.client(client);
        return this;
    }

    public Builder Client2(OkHttpClientWrapper client) {
        // Uses the OkHttpClient held inside the B4A wrapper.
        novate.client(client.client);
        return this;
    }

    public Builder ConnectionPool(int maxIdleConnections, long keepAliveSeconds) {
        // keepAliveSeconds is read in seconds; ConnectionPool(5, 300) keeps up to five idle
        // connections for five minutes each.
        novate.connectionPool(new ConnectionPool(maxIdleConnections, keepAliveSeconds, TimeUnit.SECONDS));
        return this;
    }

    /**
     * Returns the wrapper instead of this, which ends a call chain. The returned Amir_Gson holds
     * the same Gson instance the converter uses.
     */
    public Amir_Gson addGsonConverterFactory() {
        Gson gson = new Gson();
        novate.addConverterFactory(GsonConverterFactory.create(gson));
        Amir_Gson amir_gson = new Amir_Gson();
        amir_gson.GSON = gson;
        return amir_gson;
    }

    /**
     * Reuses the Gson held by a wrapper, such as one returned by addGsonConverterFactory.
     */
    public Builder addGsonConverterFactory2(Amir_Gson gson) {
        novate.addConverterFactory(GsonConverterFactory.create(gson.GSON));
        return this;
    }

    public Builder addConverterFactory(retrofit2.Converter.Factory factory) {
        novate.addConverterFactory(factory);
        return this;
    }

    // Invokes the first public method of the OkHttp builder with the given name.
    public Object RunOkHttpBuilderMethod(String methodName, Object... parameters)
            throws IllegalAccessException, IllegalArgumentException, InvocationTargetException {
        Method method = null;
        // Matches by name only. Class.getMethods returns methods in no fixed order, so among
        // overloads the one picked is not predictable. If the argument count or types do not fit
        // it, invoke throws IllegalArgumentException.
        for (Method item : novate.getOHB().getClass().getMethods()) {
            if (item.getName().equals(methodName)) {
                method = item;
                break;
            }
        }
        // Null comes back both when no method has that name and when the invoked method returns
        // void.
        if (method != null) {
            return method.invoke(novate.getOHB(), parameters);
        } else
            return null;
    }

    public Builder HttpLoggingInterceptor(int Level, String InterceptorMode) {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor(new myLogger());

        // Levels 1 to 4 map to BODY, BASIC, HEADERS and NONE. Any other number keeps the
        // interceptor's own default level, which is NONE in OkHttp's logging interceptor.
        if(Level == 1)logging.setLevel(HttpLoggingInterceptor.Level.BODY);
        else if(Level == 2)logging.setLevel(HttpLoggingInterceptor.Level.BASIC);
        else if(Level == 3)logging.setLevel(HttpLoggingInterceptor.Level.HEADERS);
        else if(Level == 4)logging.setLevel(HttpLoggingInterceptor.Level.NONE);

        // The exact, case-sensitive string "Interceptor" selects the application chain. Any other
        // value, null included, selects the network chain, which logs each network request
        // including redirects and retries.
        if("Interceptor".equals(InterceptorMode))novate.addInterceptor(logging);
        else novate.addNetworkInterceptor(logging);

        return this;
    }

    public Builder HttpLoggingInterceptor2(int Level, String InterceptorMode, BA ba, String EventName) {
        // Same mapping as HttpLoggingInterceptor. The logger is given the BA and event name so the
        // log lines can be passed to that event.
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor(new myLogger(ba, EventName));

        if(Level == 1)logging.setLevel(HttpLoggingInterceptor.Level.BODY);
        else if(Level == 2)logging.setLevel(HttpLoggingInterceptor.Level.BASIC);
        else if(Level == 3)logging.setLevel(HttpLoggingInterceptor.Level.HEADERS);
        else if(Level == 4)logging.setLevel(HttpLoggingInterceptor.Level.NONE);

        if("Interceptor".equals(InterceptorMode))novate.addInterceptor(logging);
        else novate.addNetworkInterceptor(logging);

        return this;
    }

    public Builder addInterceptor(Interceptor interceptor) {
        novate.addInterceptor(interceptor);
        return this;
    }

    public Builder addNetworkInterceptor(Interceptor interceptor) {
        novate.addNetworkInterceptor(interceptor);
        return this;
    }

    public Builder ValidateEagerly(boolean tlsConfiguration) {
        novate.validateEagerly(tlsConfiguration);
        return this;
    }

    public Builder UnsafeMode(boolean is) {
        novate.SetUnsafeMode(is);
        return this;
    }

    public Builder RetryOnConnectionFailure(boolean retry) {
        novate.RetryOnConnectionFailure(retry);
        return this;
    }

    public Builder FollowSslRedirects(boolean FollowSslRedirects) {
        novate.followSslRedirects(FollowSslRedirects);
        return this;
    }

    public Builder FollowRedirects(boolean FollowRedirects) {
        novate.followRedirects(FollowRedirects);
        return this;
    }

    /**
     * Each Event_ method only stores an event name and an on/off flag on novate. Nothing is raised
     * here.
     */
    public Builder Event_Error(boolean is, String EventName) {
        novate.ErrE2 = EventName;
        novate.ErrEb2 = is;
        return this;
    }

    public Builder Event_Success(boolean is, String EventName) {
        novate.SucE2 = EventName;
        novate.SucEb2 = is;
        return this;
    }

    public Builder Event_DownloadSuccess(boolean is, String EventName) {
        novate.SucDE2 = EventName;
        novate.SucDEb2 = is;
        return this;
    }

    public Builder Event_Complete(boolean is, String EventName) {
        novate.ComE2 = EventName;
        novate.ComEb2 = is;
        return this;
    }

    /**
     * Stores the flag on novate only.
     */
    public Builder SingleEventCallAdapterFactory(boolean exe) {
        novate.SingleEvent = exe;
        return this;
    }

    /**
     * A null parent leaves the current CallAdapter in place and sets only the flag. A non-null
     * parent must be a B4A class instance, or the cast throws ClassCastException.
     */
    public Builder addCallAdapterFactory2(Object parent, boolean b) {
        novate.CallAdapterE = b;
        if (parent != null) {
            novate.CallAdapter = new CallAdapter(((B4AClass.ImplB4AClass) parent).getBA());
        }
        return this;
    }

    /**
     * This method and the two info-interceptor methods below fill three separate sets of fields
     * (ba, ba2, ba3 and their names and senders). Enabling one does not configure the others.
     */
    public Builder addResponseProgress(boolean IsAddResponseProgress, BA ba, String EventName, Object Sender) {
        novate.IsAddResponseProgress = IsAddResponseProgress;
        novate.ba = ba;
        novate.EventName = EventName;
        novate.Sender = Sender;
        return this;
    }

    public Builder addInfoInterceptor(boolean IsAddInfoInterceptor, BA ba, String EventName, Object Sender) {
        novate.IsAddInfoInterceptor = IsAddInfoInterceptor;
        novate.ba2 = ba;
        novate.EventName2 = EventName;
        novate.Sender2 = Sender;
        return this;
    }

    public Builder addInfoNetworkInterceptor(boolean IsAddNetworkInfoInterceptor, BA ba, String EventName, Object Sender) {
        novate.IsAddNetworkInfoInterceptor = IsAddNetworkInfoInterceptor;
        novate.ba3 = ba;
        novate.EventName3 = EventName;
        novate.Sender3 = Sender;
        return this;
    }

    /**
     * Must precede CacheTimeOut and addResponseCache, which read the key when they build the cache
     * directory.
     */
    public Builder KeyCache(String key) {
        novate.KEY_CACHE2 = key;
        return this;
    }

    /**
     * The cache directory comes from the current KEY_CACHE2 and cacheMaxSize. The network
     * interceptor receives time and the application interceptor receives CacheMaxStale, so the two
     * values act at different points of the chain. isCache2 is set only after both are added.
     */
    public Builder addResponseCache(BA ba, int time, int CacheMaxStale) {
        novate.cache2 = new Cache(new File(ba.context.getCacheDir(), novate.KEY_CACHE2), novate.cacheMaxSize);
        Interceptor cache = new ResponseCacheInterceptor(time);
        novate.addNetworkInterceptor(cache);
        Interceptor offlineCache = new OfflineResponseCacheInterceptor(ba.context, CacheMaxStale);
        novate.addInterceptor(offlineCache);
        novate.isCache2 = true;
        return this;
    }

    public Builder AutoEvict(BA ba) {
        // Two separate instances are added, one to each chain. Both receive the novate builder
        // itself.
        novate.addInterceptor(new EvictInterceptor(ba.context, novate));
        novate.addNetworkInterceptor(new EvictInterceptor(ba.context, novate));
        return this;
    }

    public Builder AutoASCIIEncoder() {
        novate.addInterceptor(new UrlInterceptor());
        return this;
    }

    public CacheControlBuilder getCacheControlBuilder() {
        return new CacheControlBuilder(this);
    }

    /**
     * Registers nothing by itself. An interceptor is added only when a method of the returned
     * RetryClass, or of a RetryTypeClass from it, runs.
     */
    public RetryClass Retry(int Max, BA ba, String EventName) {
        return new RetryClass(EventName, ba, Max);
    }

    public HttpUrlBuilder HttpUrl() {
        // Each call starts from a new, empty HostSelectionInterceptor.
        return new HttpUrlBuilder(new HostSelectionInterceptor());
    }

    public OAuthBuilder OAuth() {
        return new OAuthBuilder();
    }

    public Builder ContentType(String contentType) {
        // Replaces any content type set earlier.
        novate.ContentType = new ContentType(contentType);
        return this;
    }

    public Builder MultipartBody(RequestBodyCreate.MultipartBodyBuilder builder) {
        novate.addInterceptor(new MultipartBodyInterceptor(builder));
        return this;
    }

    /**
     * Passes this builder, not a snapshot. Settings changed on it after Build are seen only if
     * Retrofit reads them later.
     */
    public Retrofit Build(BA ba) {
        Retrofit R = new Retrofit();
        R.Initialize(ba, this);
        return R;
    }

    public Builder GzipRequest() {
        novate.addInterceptor(new GzipRequestInterceptor());
        return this;
    }

    /**
     * Registers nothing by itself. Each method called on the returned object adds one more deflate
     * interceptor, so two calls compress through two interceptors.
     */
    public DeflaterBuilder DeflateRequest(boolean userawdeflate) {
        return new DeflaterBuilder(userawdeflate);
    }

    public Builder WithManager() {
        isDispatcher = true;
        return this;
    }

    public class DeflaterBuilder {
        boolean nowrap;

        /**
         * When true, the Deflater writes raw deflate data with no zlib header or checksum.
         */
        DeflaterBuilder(boolean userawdeflate) {
            nowrap = userawdeflate;
        }

        // A strategy is not a level: the default level, with that strategy. Each body is deflated
        // and finished in one call, so the flush modes below give the same stream at the default level.
        private Deflater strategy(int s) {
            Deflater d = new Deflater(Deflater.DEFAULT_COMPRESSION, nowrap);
            d.setStrategy(s);
            return d;
        }

        public void BEST_COMPRESSION() {
            novate.addInterceptor(new com.sylavio.DeflateRequestInterceptor(new java.util.zip.Deflater(Deflater.BEST_COMPRESSION, nowrap)));
        }

        public void BEST_SPEED() {
            novate.addInterceptor(new com.sylavio.DeflateRequestInterceptor(new java.util.zip.Deflater(Deflater.BEST_SPEED, nowrap)));
        }

        public void DEFAULT_COMPRESSION() {
            novate.addInterceptor(new com.sylavio.DeflateRequestInterceptor(new java.util.zip.Deflater(Deflater.DEFAULT_COMPRESSION, nowrap)));
        }

        public void DEFAULT_STRATEGY() {
            novate.addInterceptor(new com.sylavio.DeflateRequestInterceptor(strategy(Deflater.DEFAULT_STRATEGY)));
        }

        /**
         * Passes the DEFLATED constant in the level position of the Deflater constructor.
         */
        public void DEFLATED() {
            novate.addInterceptor(new com.sylavio.DeflateRequestInterceptor(new java.util.zip.Deflater(Deflater.DEFLATED, nowrap)));
        }

        public void FILTERED() {
            novate.addInterceptor(new com.sylavio.DeflateRequestInterceptor(strategy(Deflater.FILTERED)));
        }

        public void HUFFMAN_ONLY() {
            novate.addInterceptor(new com.sylavio.DeflateRequestInterceptor(strategy(Deflater.HUFFMAN_ONLY)));
        }

        public void NO_COMPRESSION() {
            novate.addInterceptor(new com.sylavio.DeflateRequestInterceptor(new java.util.zip.Deflater(Deflater.NO_COMPRESSION, nowrap)));
        }

        public void NO_FLUSH() {
            novate.addInterceptor(new com.sylavio.DeflateRequestInterceptor(new java.util.zip.Deflater(Deflater.DEFAULT_COMPRESSION, nowrap)));
        }

        public void SYNC_FLUSH() {
            novate.addInterceptor(new com.sylavio.DeflateRequestInterceptor(new java.util.zip.Deflater(Deflater.DEFAULT_COMPRESSION, nowrap)));
        }

        public void FULL_FLUSH() {
            novate.addInterceptor(new com.sylavio.DeflateRequestInterceptor(new java.util.zip.Deflater(Deflater.DEFAULT_COMPRESSION, nowrap)));
        }
    }

    /**
     * Setters only change fields on the shared interceptor. The interceptor joins the chain only
     * when Build runs.
     */
    public class HttpUrlBuilder {
        private HostSelectionInterceptor interceptor;

        public HttpUrlBuilder(HostSelectionInterceptor interceptor) {
            this.interceptor = interceptor;
        }

        public HttpUrlBuilder Host(String Url) {
            interceptor.host = Url;
            return this;
        }

        public HttpUrlBuilder Fragment(String Fragment) {
            interceptor.fragment = Fragment;
            return this;
        }

        public HttpUrlBuilder Password(String Password) {
            interceptor.password = Password;
            return this;
        }

        public HttpUrlBuilder Username(String Username) {
            interceptor.username = Username;
            return this;
        }

        public HttpUrlBuilder Port(int Port) {
            interceptor.port = Port;
            return this;
        }

        public HttpUrlBuilder Query(String Query) {
            interceptor.query = Query;
            return this;
        }

        public HttpUrlBuilder Scheme(String Scheme) {
            interceptor.scheme = Scheme;
            return this;
        }

        /**
         * Stores the flag on the interceptor, which reads it when requests pass through.
         */
        public HttpUrlBuilder Log(boolean Logging) {
            interceptor.log = Logging;
            return this;
        }

        /**
         * Each call adds the same interceptor instance again, so call it once after all setters.
         */
        public void Build() {
            novate.addInterceptor(interceptor);
        }
    }

    /**
     * Holds the event name, BA and Max for the retry interceptors it creates. The four response
     * methods choose a prefix, and the last two add an interceptor directly.
     */
    public class RetryClass {
        public RetryClass(String EventName, BA ba, int Max) {
            ev = EventName;
            this.Max = Max;
            this.ba = ba;
        }

        String ev;
        int Max;
        BA ba;

        public RetryTypeClass Response() {
            // An empty prefix targets the response itself. NR, PR and CR target the network, prior
            // and cache responses in the type strings built by RetryTypeClass.
            return new RetryTypeClass("", ev, ba, Max);
        }

        public RetryTypeClass NetworkResponse() {
            return new RetryTypeClass("NR", ev, ba, Max);
        }

        public RetryTypeClass PriorResponse() {
            return new RetryTypeClass("PR", ev, ba, Max);
        }

        public RetryTypeClass CacheResponse() {
            return new RetryTypeClass("CR", ev, ba, Max);
        }

        /**
         * Adds the interceptor with the type string "NetworkAvailable" and the same Max, BA and
         * event name.
         */
        public void NetworkAvailable() {
            novate.addInterceptor(new Retry(Max, ba, ev, "NetworkAvailable"));
        }

        /**
         * The caller's string goes to Retry as the type unchanged.
         */
        public void CustomType(String type) {
            novate.addInterceptor(new Retry(Max, ba, ev, type));
        }

    }

    /**
     * Turns one chosen prefix and one condition into a type string for a new Retry interceptor.
     * Every call adds another interceptor, even for a condition already added.
     */
    public class RetryTypeClass {
        String mtype;
        String ev;
        int Max;
        BA ba;

        public RetryTypeClass(String Type, String EventName, BA ba, int Max) {
            mtype = Type;
            ev = EventName;
            this.Max = Max;
            this.ba = ba;
        }

        /**
         * Prefixes the condition. For example, NR gives "NRIsNotSuccessful" and an empty prefix
         * gives "IsNotSuccessful".
         */
        public void IsNotSuccessful() {
            if (mtype == "NR")
                add("NRIsNotSuccessful");
            else if (mtype == "CR")
                add("CRIsNotSuccessful");
            else if (mtype == "PR")
                add("PRIsNotSuccessful");
            else
                add("IsNotSuccessful");
        }

        /**
         * The prefix goes inside the name here: NR gives "IsNRBodyNull", CR "IsCRBodyNull", and an
         * empty prefix "IsBodyNull".
         */
        public void IsBodyNull() {
            if (mtype == "NR")
                add("IsNRBodyNull");
            else if (mtype == "CR")
                add("IsCRBodyNull");
            else if (mtype == "PR")
                add("IsPRBodyNull");
            else
                add("IsBodyNull");
        }

        /**
         * Same inner placement: PR gives "IsPRNull".
         */
        public void IsNull() {
            if (mtype == "NR")
                add("IsNRNull");
            else if (mtype == "CR")
                add("IsCRNull");
            else if (mtype == "PR")
                add("IsPRNull");
            else
                add("IsNull");
        }

        /**
         * Concatenates without a branch. For example, NR with 503 gives "NRCode#503", and an empty
         * prefix with 404 gives "Code#404".
         */
        public void Code(int code) {
            add(mtype + "Code#" + code);
        }

        /**
         * Uses the five-argument Retry form, passing message alongside a type such as "NRMessage"
         * or plain "Message".
         */
        public void Message(String message) {
            if (mtype == "NR")
                novate.addInterceptor(new Retry(Max, ba, ev, "NRMessage", message));
            else if (mtype == "CR")
                novate.addInterceptor(new Retry(Max, ba, ev, "CRMessage", message));
            else if (mtype == "PR")
                novate.addInterceptor(new Retry(Max, ba, ev, "PRMessage", message));
            else
                novate.addInterceptor(new Retry(Max, ba, ev, "Message", message));
        }

        /**
         * Shared by the condition methods so each condition adds its interceptor with the same
         * Max, BA and event name.
         */
        private void add(String type) {
            novate.addInterceptor(new Retry(Max, ba, ev, type));
        }
    }


    /**
     * Collects OAuth 1 signing settings on one Oauth1SigningInterceptor.Builder. Nothing joins the
     * chain until Build.
     */
    public class OAuthBuilder {

        Oauth1SigningInterceptor.Builder oauth = new Oauth1SigningInterceptor.Builder();

        public OAuthBuilder AccessSecret(String s) {
            oauth.accessSecret(s);
            return this;
        }

        public OAuthBuilder AccessToken(String s) {
            oauth.accessToken(s);
            return this;
        }

        public OAuthBuilder ConsumerKey(String s) {
            oauth.consumerKey(s);
            return this;
        }

        public OAuthBuilder ConsumerSecret(String s) {
            oauth.consumerSecret(s);
            return this;
        }

        /**
         * Passes the Random on to the signing builder.
         */
        public OAuthBuilder Random(Random r) {
            oauth.random(r);
            return this;
        }

        /**
         * Passes the Clock on to the signing builder.
         */
        public OAuthBuilder Clock(Oauth1SigningInterceptor.Clock c) {
            oauth.clock(c);
            return this;
        }

        /**
         * Builds a new interceptor on every call, so repeated calls add several signers. The exact
         * string "Interceptor" selects the application chain, and any other value, null included,
         * selects the network chain.
         */
        public void Build(String MODE) {
            if ("Interceptor".equals(MODE))
                novate.addInterceptor(oauth.build());
            else
                novate.addNetworkInterceptor(oauth.build());
        }
    }


}
