// Replacement of the Novate client's TLS helpers (com.tamic.novate.NovateHttpsFactroy), on javax.net.ssl.
package com.tamic.novate;

import android.content.Context;

import java.io.InputStream;
import java.security.KeyStore;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.Map;
import java.util.WeakHashMap;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class NovateHttpsFactroy {
    /** The trust manager of each factory made here, which OkHttp needs next to the factory. */
    static final Map<SSLSocketFactory, X509TrustManager> trustManagers = new WeakHashMap<>();

    /** Trusts only the certificate in the asset named cert. */
    public static SSLSocketFactory creatSSLSocketFactory(Context context, String cert) {
        try (InputStream in = context.getAssets().open(cert)) {
            KeyStore ks = KeyStore.getInstance(KeyStore.getDefaultType());
            ks.load(null, null);
            ks.setCertificateEntry("cert", CertificateFactory.getInstance("X.509").generateCertificate(in));
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init(ks);
            return factory((X509TrustManager) tmf.getTrustManagers()[0]);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** Trusts every certificate. */
    public static SSLSocketFactory getSSLSocketFactory() {
        return factory(new X509TrustManager() {
            public void checkClientTrusted(X509Certificate[] chain, String authType) {}
            public void checkServerTrusted(X509Certificate[] chain, String authType) {}
            public X509Certificate[] getAcceptedIssuers() { return new X509Certificate[0]; }
        });
    }

    private static SSLSocketFactory factory(X509TrustManager tm) {
        try {
            SSLContext c = SSLContext.getInstance("TLS");
            c.init(null, new TrustManager[]{tm}, null);
            SSLSocketFactory f = c.getSocketFactory();
            synchronized (trustManagers) { trustManagers.put(f, tm); }
            return f;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** Accepts every host name. */
    public static HostnameVerifier creatSkipHostnameVerifier() {
        return (hostname, session) -> true;
    }

    /** Accepts only the given host names. */
    public static HostnameVerifier getHostnameVerifier(String[] hosts) {
        return (hostname, session) -> Arrays.asList(hosts).contains(hostname);
    }
}
