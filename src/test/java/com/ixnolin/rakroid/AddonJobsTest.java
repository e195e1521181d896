package com.ixnolin.rakroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.icu.util.Calendar;
import android.icu.util.ULocale;
import android.net.Uri;

import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.Properties;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import anywheresoftware.b4a.objects.FirebaseNotificationsService;
import anywheresoftware.b4a.objects.streams.File;
import ir.aminrezaei.arpersiancalender.ARCalender;

/** Push messages through the app's own services, and the Jalali dates the birth and death date pickers rest on. */
@RunWith(RobolectricTestRunner.class)
public class AddonJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** Hands a "pop" message to the Firebase service, runs the services it starts, returns the activity it opened. */
    private Intent push(String popOf, String link) throws Exception {
        app.startService(new Intent(FirebaseNotificationsService.MESSAGE).setClass(app, FirebaseNotificationsService.class)
                .putExtra("cons", "firebase").putExtra("type", "pop").putExtra("titr", "Title").putExtra("pop_of", popOf).putExtra("link", link));
        AppHost.settle();
        Intent opened;
        while ((opened = shadowOf(app).getNextStartedActivity()) != null && opened.getComponent() != null) {
            // activities of the app itself, not the message's target
        }
        return opened;
    }

    private static Properties telMap() throws Exception {
        Properties p = new Properties();
        try (InputStreamReader r = new InputStreamReader(new FileInputStream(new java.io.File(File.getDirInternal(), "TelMap")), StandardCharsets.UTF_8)) {
            p.load(r);
        }
        return p;
    }

    @Test
    public void pushMessagesToAStoppedAppAreSavedToTelMapAndOpenTheirTarget() throws Exception {
        AppHost.newProcess(); // nothing started yet
        Intent tg = push("telegram", "rakroid_channel");
        assertEquals(Intent.ACTION_VIEW, tg.getAction());
        assertEquals("tg://resolve/?domain=rakroid_channel", tg.getDataString());
        Properties p = telMap();
        assertEquals("telegram", p.getProperty("pop_of"));
        assertEquals("rakroid_channel", p.getProperty("link"));
        assertEquals("Title", p.getProperty("titr"));
        // starter's Service_Start asked firebasemessaging to subscribe to "general"
        assertTrue(FirebaseNotificationsService.topics.contains("general"));

        shadowOf(app).checkActivities(true);
        Intent ig = new Intent(Intent.ACTION_VIEW, Uri.parse("http://instagram.com/_u/rakroid")).setPackage("com.instagram.android");
        ResolveInfo ri = new ResolveInfo();
        ri.activityInfo = new ActivityInfo();
        ri.activityInfo.packageName = "com.instagram.android";
        ri.activityInfo.name = "Profile";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(ig, ri);
        Intent opened = push("instagram", "rakroid");
        assertEquals("com.instagram.android", opened.getPackage());
        assertEquals(ig.getDataString(), opened.getDataString());
        assertEquals("instagram", telMap().getProperty("pop_of"));
    }

    @Test
    public void gregorianDaysBecomeJalaliDates() {
        // every day from 1950 to 2080 agrees with ICU's Persian calendar
        Calendar icu = Calendar.getInstance(new ULocale("fa_IR@calendar=persian"));
        icu.setTimeZone(android.icu.util.TimeZone.GMT_ZONE);
        for (long day = LocalDate.of(1950, 1, 1).toEpochDay(); day < LocalDate.of(2080, 1, 1).toEpochDay(); day++) {
            icu.setTimeInMillis(day * 86400000L);
            ARCalender c = ARCalender.fromEpochDay(day);
            assertEquals(LocalDate.ofEpochDay(day) + "", icu.get(Calendar.YEAR) * 10000 + (icu.get(Calendar.MONTH) + 1) * 100 + icu.get(Calendar.DAY_OF_MONTH),
                    c.year * 10000 + c.month * 100 + c.day);
        }
    }
}
