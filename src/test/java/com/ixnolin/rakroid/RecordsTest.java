package com.ixnolin.rakroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.ViewGroup;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowLog;

/** Sharing, with a user name stored, makes record_.SetRecords report to the records host (ads-host.example, this machine through stubs/hosts). */
@RunWith(RobolectricTestRunner.class)
public class RecordsTest {
    static List<String> logs() {
        return ShadowLog.getLogsForTag("B4A").stream().map(l -> l.msg).collect(Collectors.toList());
    }

    @Test
    public void sharingWithAStoredUserNameReportsToTheRecordsHost() throws Exception {
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setBody("ok"));
        server.start(81);
        try {
            act5 a = AppHost.launch().get();
            mycod._setusername(null, "Reza");
            ConnectivityManager cm = (ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE);
            shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                    ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
            ViewGroup toolbar = (ViewGroup) a._pantoolbar.getObject();
            toolbar.getChildAt(2).performClick(); // "اشتراک عکس"
            for (int i = 0; i < 300 && !logs().contains("Set"); i++) {
                AppHost.settle();
                Thread.sleep(10);
            }
            RecordedRequest q = server.takeRequest(1, TimeUnit.SECONDS);
            assertEquals("ads-host.example:81", q.getHeader("Host"));
            HttpUrl url = HttpUrl.get("http://ads-host.example:81" + q.getPath());
            assertEquals("/adcode/SetReward.php", url.encodedPath());
            assertEquals("[VersionName, VersionCode, Name, IMEI, Dos, PackageName]", url.queryParameterNames().toString());
            assertEquals("Reza", url.queryParameter("Name"));
            assertEquals("1", url.queryParameter("Dos"));
            assertEquals("com.ixnolin.rakroid", url.queryParameter("PackageName"));
            assertTrue(url.queryParameter("IMEI").length() >= 6);
            assertTrue(logs().toString(), logs().contains("ok") && logs().contains("Set"));
        } finally {
            server.shutdown();
        }
    }
}
