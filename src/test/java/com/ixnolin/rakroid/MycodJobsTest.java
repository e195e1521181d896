package com.ixnolin.rakroid;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.admobwrapper.AdViewWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import com.priverex.rashid.InstagramIntent;

/** mycod's helpers, called with act5's BA as another module would, and InstagramIntent. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class MycodJobsTest {
    private act5 a;
    private BA ba;

    private void launch() throws Exception {
        a = AppHost.launch().get();
        ba = a.activityBA;
    }

    private PanelWrapper page() {
        PanelWrapper p = new PanelWrapper();
        p.Initialize(ba, "");
        a._activity.AddView(p.getObject(), 0, 0, 360, 640);
        return p;
    }

    /** Left, top, width and height as the B4A layout holds them. */
    private static java.util.List<Integer> at(View v) {
        BALayout.LayoutParams l = (BALayout.LayoutParams) v.getLayoutParams();
        return Arrays.asList(l.left, l.top, l.width, l.height);
    }

    private static String text(ViewGroup g, int i) {
        return ((TextView) g.getChildAt(i)).getText().toString();
    }

    private static void idle(int ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void toolbarsAndExitBoxAddTheirViews() throws Exception {
        launch();
        PanelWrapper p = page(), tb = new PanelWrapper();
        mycod._createtoolbar(ba, tb, true, p, "Title");
        ViewGroup g = tb.getObject();
        assertSame(g, p.getObject().getChildAt(0));
        // 360 px: the toolbar is 54 px tall, icons 18 px at top 18; home, search, menu, title
        assertEquals(54, tb.getHeight());
        assertEquals(4, g.getChildCount());
        assertNotNull(g.getChildAt(0).getBackground());
        View search = g.getChildAt(1), menu = g.getChildAt(2);
        assertEquals(Arrays.asList(14, 18, 18, 18), at(search));
        assertEquals(360 - 14 - 18, (int) at(menu).get(0));
        assertNotNull(menu.getBackground());
        assertEquals("Title", text(g, 3));
        assertEquals(360 - 14 - 18 - 14, g.getChildAt(3).getLayoutParams().width);

        PanelWrapper tb2 = new PanelWrapper();
        mycod._createtoolbarwitouticon(ba, tb2, false, p, "Other");
        g = tb2.getObject();
        assertEquals(3, g.getChildCount()); // home, back (20 x 18), title
        assertEquals(20, g.getChildAt(1).getLayoutParams().width);
        assertNotNull(g.getChildAt(1).getBackground());
        assertEquals("Other", text(g, 2));
        assertEquals(360 - 14, g.getChildAt(2).getLayoutParams().width);

        PanelWrapper myt = page();
        AdViewWrapper mad = new AdViewWrapper();
        mycod._createmsgboxback(ba, "Exit?", myt, 0, mad);
        ViewGroup box = (ViewGroup) myt.getObject().getChildAt(0);
        assertFalse(myt.getVisible());
        assertEquals(300, box.getLayoutParams().width);
        assertEquals("Exit?", text(box, 0));
        assertSame(mad.getObject(), box.getChildAt(1));
        assertEquals(Arrays.asList("نه", "نظر دادن", "بله"), Arrays.asList(text(box, 2), text(box, 3), text(box, 4)));
        assertNotEquals(View.VISIBLE, box.getChildAt(3).getVisibility());
        for (int i = 2; i < 5; i++) {
            assertEquals(18 + (i - 2) * 94, (int) at(box.getChildAt(i)).get(0));
            assertEquals(76, box.getChildAt(i).getLayoutParams().width);
        }
        View yes = box.getChildAt(4);
        int h = at(yes).get(1) + at(yes).get(3) + 7;
        assertEquals(h, box.getLayoutParams().height);
        assertEquals((int) (ba.vg.getHeight() / 2 - h / 2.0), (int) at(box).get(1)); // centred on the page
    }

    private float measure(String s) throws Exception {
        return new CanvasWrapper().MeasureStringWidth(s, mycod._tfontbold(ba).getObject(), mycod._getsize(ba));
    }

    @Test
    public void animatedToastShowsRisesAndGoes() throws Exception {
        ShadowChoreographer.setPaused(true); // frames only as the clock goes, else the rise runs its 1000 ms at once
        launch();
        ViewGroup vg = ba.vg;
        int n = vg.getChildCount();
        mycod._showtoast(ba, "Hi", a._activity, 100);
        TextView lb = (TextView) vg.getChildAt(n);
        assertEquals("Hi", lb.getText().toString());
        int w = lb.getLayoutParams().width;
        assertEquals((int) (measure("Hi") * 3), w); // short texts get three times their measured width
        assertEquals(100, (int) at(lb).get(1));
        assertEquals(180 - w / 2, at(lb).get(0), 1);
        assertNull(lb.getAnimation());
        idle(350);
        assertNotNull(lb.getAnimation());
        idle(800);
        assertSame(vg, lb.getParent());
        idle(100); // gone after 300 + 900 ms
        assertNull(lb.getParent());
        assertEquals(n, vg.getChildCount());

        mycod._showtoast(ba, "A longer message", a._activity, 0);
        assertEquals((int) (measure("A longer message") * 1.2), vg.getChildAt(n).getLayoutParams().width);
    }

    @Test
    public void storedSettingsKeepWhatIsSet() throws Exception {
        launch();
        for (int i = 0; i < 2; i++) // the first call writes the placeholder that the second reads
            assertEquals("ADMOB_BANNER_UNIT_ID", mycod._getadmobbaner(ba));
        assertEquals("ADMOB_APP_OPEN_UNIT_ID", mycod._getadmobopenadd(ba));
        assertEquals("ADMOB_NATIVE_UNIT_ID", mycod._getadmobnative(ba)); // act5 asked for it at the start
        mycod._setadmobbaner(ba, "b1");
        mycod._setadmobbanerfull(ba, "f1");
        mycod._setadmobnative(ba, "n1");
        mycod._setadmobopenadd(ba, "o1");
        assertEquals(Arrays.asList("b1", "f1", "n1", "o1"), Arrays.asList(mycod._getadmobbaner(ba), mycod._getadmobbanerfull(ba),
                mycod._getadmobnative(ba), mycod._getadmobopenadd(ba)));

        for (int i = 0; i < 2; i++) {
            assertEquals("0", mycod._getuserid(ba));
            assertEquals("0", mycod._getusername(ba));
            assertEquals("0", mycod._getfcmtoken(ba));
        }
        mycod._setuserid(ba, " 42 \n");
        mycod._setusername(ba, "Ali ");
        mycod._setfcmtoken(ba, "tok:1");
        assertEquals("42", mycod._getuserid(ba));
        assertEquals("Ali ", mycod._getusername(ba));
        assertEquals("tok:1", mycod._getfcmtoken(ba));
    }

    @Test
    public void digitsShuffleDeviceIdAndSizes() throws Exception {
        launch();
        assertEquals("تولد :۱۴۰۲/۰۵/۳۱ x", mycod._getpersiandigit(ba, "تولد :1402/05/31 x"));
        assertEquals("0123456789-ok", mycod._getenglishdigit(ba, mycod._getpersiandigit(ba, "0123456789-ok")));

        int[] x = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9};
        boolean moved = false;
        for (int k = 0; k < 5 && !moved; k++) {
            mycod._shufflearray(ba, x);
            int[] s = x.clone();
            Arrays.sort(s);
            assertArrayEquals(new int[] {0, 1, 2, 3, 4, 5, 6, 7, 8, 9}, s);
            for (int i = 0; i < x.length; i++) moved |= x[i] != i;
        }
        assertTrue(moved);
        mycod._shufflearray(ba, new int[0]);

        Settings.Secure.putString(a.getContentResolver(), Settings.Secure.ANDROID_ID, "");
        assertTrue(mycod._getimei(ba).matches("\\d{17}"));
        Settings.Secure.putString(a.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        assertEquals("9774d56d682e549c", mycod._getimei(ba));

        assertFalse(mycod._istablet(ba));
        assertEquals(12f, mycod._getsize(ba), 0.001);
        RuntimeEnvironment.setFontScale(1.3f);
        assertEquals(12 / 1.3f, mycod._getsize(ba), 0.001);
        RuntimeEnvironment.setQualifiers("+w600dp-h1000dp");
        assertTrue(mycod._istablet(ba));
        assertEquals(20 / 1.3f, mycod._getsize(ba), 0.001);
        double d = Math.hypot(a._activity.getWidth(), a._activity.getHeight()) / 160;
        assertEquals(d, mycod._activitysize(ba, a._activity), 0.001);
    }

    private void handler(String uri, String pkg) {
        ResolveInfo ri = new ResolveInfo();
        ri.activityInfo = new ActivityInfo();
        ri.activityInfo.packageName = pkg;
        ri.activityInfo.name = pkg + ".Main";
        shadowOf(a.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)).setPackage(pkg), ri);
    }

    @Test
    public void openInstagramUsesTheAppElseTheBrowser() throws Exception {
        launch();
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true); // an intent no app takes throws
        handler("http://instagram.com/rakroid", null);
        new InstagramIntent().OpenInstagram(ba, "rakroid");
        Intent in = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, in.getAction());
        assertEquals("http://instagram.com/rakroid", in.getDataString());
        assertNull(in.getPackage());

        handler("http://instagram.com/_u/rakroid", "com.instagram.android");
        new InstagramIntent().OpenInstagram(ba, "rakroid");
        in = shadowOf(a).getNextStartedActivity();
        assertEquals("http://instagram.com/_u/rakroid", in.getDataString());
        assertEquals("com.instagram.android", in.getPackage());
        assertNull(shadowOf(a).getNextStartedActivity());
    }
}
