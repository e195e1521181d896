package com.ixnolin.rakroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ServiceHelper;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** J17: record_.SetRecords reports to the records host (ads-host.example, this machine through stubs/hosts). */
@RunWith(RobolectricTestRunner.class)
public class RecordsTest {
    static List<String> logs() {
        return ShadowLog.getLogsForTag("B4A").stream().map(l -> l.msg).collect(Collectors.toList());
    }

    @Test
    public void setRecordsSendsTheDetailsAndLogsSet() throws Exception {
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setBody("ok"));
        server.start(81);
        try {
            ServiceHelper.StarterHelper.runWaitForLayouts(); // the starter service has run
            BA ba = new BA(RuntimeEnvironment.getApplication(), null, null, "com.ixnolin.rakroid", "com.ixnolin.rakroid.act5");
            Common.CallSubDelayed(ba, record_.getObject(), "SetRecords"); // as act5 does
            shadowOf(Looper.getMainLooper()).idle();
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            assertEquals(record_.class.getName(), started.getComponent().getClassName());
            Robolectric.buildService(record_.class, started).create().startCommand(0, 1);
            for (int i = 0; i < 1000 && !logs().contains("Set"); i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            RecordedRequest q = server.takeRequest(1, TimeUnit.SECONDS);
            assertEquals("ads-host.example:81", q.getHeader("Host"));
            HttpUrl url = HttpUrl.get("http://ads-host.example:81" + q.getPath());
            assertEquals("/adcode/SetReward.php", url.encodedPath());
            assertEquals("[VersionName, VersionCode, Name, IMEI, Dos, PackageName]", url.queryParameterNames().toString());
            assertEquals("0", url.queryParameter("Name"));
            assertEquals("1", url.queryParameter("Dos"));
            assertEquals("com.ixnolin.rakroid", url.queryParameter("PackageName"));
            assertTrue(url.queryParameter("IMEI").length() >= 6);
            assertTrue(logs().toString(), logs().contains("ok") && logs().contains("Set"));
        } finally {
            server.shutdown();
        }
    }
}
