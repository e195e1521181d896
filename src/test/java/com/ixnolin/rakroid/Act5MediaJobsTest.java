package com.ixnolin.rakroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.admobwrapper.AdViewWrapper;
import anywheresoftware.b4a.objects.streams.File;

/** Profile photo, save, share, ads and act5's public subs, from the app's start. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Act5MediaJobsTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @After
    public void noFailures() {
        AdViewWrapper.failLoads = 0;
        AdViewWrapper.InterstitialAdWrapper.failLoads = 0;
    }

    private static void until(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            AppHost.settle();
        }
        assertTrue(done.getAsBoolean());
    }

    private static void tap(ViewGroup g, String text) throws Exception {
        for (int i = g.getChildCount() - 1; i >= 0; i--)
            if (g.getChildAt(i) instanceof TextView && text.equals(((TextView) g.getChildAt(i)).getText().toString())) {
                g.getChildAt(i).performClick();
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the screenshot's Sleep(300)
                AppHost.settle();
                return;
            }
        throw new AssertionError("no " + text);
    }

    private static List<String> logs() {
        return ShadowLog.getLogsForTag("B4A").stream().map(l -> l.msg).collect(Collectors.toList());
    }

    /** A real w x h PNG (red with a blue left third) in the app's shared folder, as a FileProvider content Uri. */
    private Uri image(String name, int w, int h) throws Exception {
        java.io.File f = new java.io.File(app.getExternalFilesDir(null), "shared/" + name);
        write(f, w, h);
        return FileProvider.getUriForFile(app, "com.ixnolin.rakroid.provider", f);
    }

    private static void write(java.io.File f, int w, int h) throws Exception {
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.RED);
        int[] blue = new int[w / 3 * h];
        java.util.Arrays.fill(blue, Color.BLUE);
        b.setPixels(blue, 0, w / 3, 0, 0, w / 3, h);
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static Bitmap profile(act5 a) {
        return ((BitmapDrawable) ((ImageView) a._imgprofile.getObject()).getDrawable()).getBitmap();
    }

    private static java.io.File[] saved() {
        java.io.File[] l = new java.io.File(File.getDirRootExternal(), "Pictures/rakroid/tarhim").listFiles();
        return l == null ? new java.io.File[0] : l;
    }

    private void network(boolean on) {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(on ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    @Test
    public void profilePhotoIsPickedCopiedCroppedAndShown() throws Exception {
        act5 a = AppHost.launch().get();
        ViewGroup bar = (ViewGroup) a._sc.getPanel().getObject();
        View old = (View) a._imgprofile.getObject();
        java.io.File cropped = new java.io.File(File.getDirInternal(), "pictake1.png");

        // cancelled: nothing changes
        tap(bar, "عکس متوفی");
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        shadowOf(a).receiveResult(pick, Activity.RESULT_CANCELED, null);
        AppHost.settle();
        assertSame(old, a._imgprofile.getObject());
        assertFalse(cropped.exists());

        tap(bar, "عکس متوفی");
        pick = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_PICK_IMAGES, pick.getAction());
        assertEquals("image/*", pick.getType());
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(image("photo.png", 1200, 800)));
        until(() -> a._imgprofile.getObject() != old);

        // copied under its display name, then cropped centred to a square of at most 600 x 600
        assertTrue(logs().contains("Success: true"));
        assertTrue(new java.io.File(File.getDirInternalCache(), "photo.png").exists());
        assertEquals(600, BitmapFactory.decodeFile(cropped.getPath()).getWidth());
        assertEquals(600, BitmapFactory.decodeFile(cropped.getPath()).getHeight());
        Bitmap b = profile(a);
        assertEquals(600, b.getWidth());
        assertEquals(600, b.getHeight());
        assertEquals(Color.BLUE, b.getPixel(50, 300)); // the crop starts 200 px into the 400 px blue band
        assertEquals(Color.RED, b.getPixel(550, 300));
        // the new view took the old one's place in the card
        assertNull(old.getParent());
        View now = (View) a._imgprofile.getObject();
        assertSame(a._panel.getObject(), now.getParent());
        assertEquals(old.getLayoutParams().width, now.getLayoutParams().width);
        now.performClick(); // the new view picks again (BtCamera)
        assertEquals(MediaStore.ACTION_PICK_IMAGES, shadowOf(a).getNextStartedActivityForResult().intent.getAction());
    }

    @Test
    public void saveWritesTheCardAsPngAndShowsTheInterstitial() throws Exception {
        act5 a = AppHost.launch().get();
        int top = a._panel.getTop(), left = a._panel.getLeft();
        tap((ViewGroup) a._pantoolbar.getObject(), "ذخیره عکس");

        java.io.File[] files = saved();
        assertEquals(1, files.length);
        assertTrue(files[0].getName(), files[0].getName().matches("tarhim_\\d{13}\\.png"));
        Bitmap png = BitmapFactory.decodeFile(files[0].getPath());
        assertEquals(a._panel.getWidth(), png.getWidth());
        assertEquals(a._panel.getHeight(), png.getHeight());
        int px = png.getPixel(5, 5);
        assertTrue(Integer.toHexString(px), px != 0 && px != Color.WHITE);
        assertTrue(ShadowToast.getTextOfLatestToast().toString().contains(files[0].getName()));
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(files[0].getAbsolutePath()));
        // layout restored
        assertEquals(top, a._panel.getTop());
        assertEquals(left, a._panel.getLeft());
        assertTrue(a._pantoolbar.getVisible() && a._sc.getVisible() && a._bannerad.getVisible());
        assertFalse(a._pn_ads.getVisible()); // the fallback strip only after two failures
        assertTrue(main._istabligh);
        assertTrue(logs().contains("iad_AdOpened"));
        assertFalse(act5._share);

        // a permission result saves only when storage is granted, once
        int toasts = ShadowToast.shownToastCount();
        String storage = android.Manifest.permission.WRITE_EXTERNAL_STORAGE, notify = android.Manifest.permission.POST_NOTIFICATIONS;
        a.onRequestPermissionsResult(1, new String[]{storage, notify}, new int[]{-1, 0});
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(toasts, ShadowToast.shownToastCount());
        a.onRequestPermissionsResult(1, new String[]{storage, notify}, new int[]{0, 0});
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
    }

    @Test
    public void shareSendsTheCopyThroughTheFileProvider() throws Exception {
        act5 a = AppHost.launch().get();
        network(true);
        File.WriteString(File.getDirInternal(), "UserName", "sara");
        java.io.File stale = new java.io.File(starter._shared, "old.png");
        write(stale, 10, 10);
        tap((ViewGroup) a._pantoolbar.getObject(), "اشتراک عکس");

        String name = saved()[0].getName();
        assertEquals(name, String.join(",", new java.io.File(starter._shared).list()));
        Intent send = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content://com.ixnolin.rakroid.provider/shared/" + name, uri.toString());
        try (java.io.InputStream in = app.getContentResolver().openInputStream(uri)) {
            assertEquals(a._panel.getWidth(), BitmapFactory.decodeStream(in).getWidth());
        }
        assertFalse(act5._share);
        assertTrue(act5._isrecord); // a stored user name: the share is reported through record_
    }

    @Test
    public void shareWithoutNetworkOnlySaves() throws Exception {
        act5 a = AppHost.launch().get();
        network(false);
        tap((ViewGroup) a._pantoolbar.getObject(), "اشتراک عکس");
        assertEquals(1, saved().length);
        assertEquals("دسترسی به اینترنت مقدور نیست", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
        assertTrue(a._pantoolbar.getVisible());
    }

    @Test
    public void bannerFallsBackToAdiveryAfterTwoFailuresAndInterstitialReloads() throws Exception {
        act5 a = AppHost.launch().get();
        assertTrue(a._bannerad.getVisible());
        assertFalse(a._pn_ads.getVisible());
        assertTrue(logs().contains("received"));

        AdViewWrapper.failLoads = 2;
        AdViewWrapper.InterstitialAdWrapper.failLoads = 1;
        a = AppHost.launch().get();
        assertFalse(a._bannerad.getVisible());
        assertTrue(a._pn_ads.getVisible());
        ViewGroup strip = (ViewGroup) a._pn_ads.getObject();
        assertEquals("adivery", main._addmods);
        assertSame(a._adiverybanner.getObject(), strip.getChildAt(0));
        assertEquals(2, strip.getChildCount()); // the banner and its badge
        List<String> l = logs();
        assertTrue(l.toString(), l.indexOf("failed iad_: 3") >= 0 && l.lastIndexOf("received IAd") > l.indexOf("failed iad_: 3"));
    }

    @Test
    public void publicSubsAsOtherModulesCallThem() throws Exception {
        act5 a = AppHost.launch().get();
        assertSame(act5.processBA, act5._getba());
        assertEquals("", a.getApplicationPublicSourceDir("no.such.app"));

        // wall background popup, then its second entry
        act5._divar_click();
        ViewGroup pop = (ViewGroup) ((ViewGroup) a._pnmsgbox.getObject()).getChildAt(0);
        assertEquals(5, pop.getChildCount());
        tap(pop, "دیوار بلوکی");
        assertFalse(a._pnmsgbox.getVisible());
        assertTrue(((View) a._activity.getObject()).getBackground() instanceof BitmapDrawable);

        // camera: the result file is cropped in place and shown
        View old = (View) a._imgprofile.getObject();
        act5._takepicture();
        Intent cam = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, cam.getAction());
        Uri out = cam.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("content://com.ixnolin.rakroid.provider/shared/tempimage.jpg", out.toString());
        java.io.File temp = new java.io.File(act5._imagefolder, act5._tempimagefile);
        write(temp, 800, 500);
        shadowOf(a).receiveResult(cam, Activity.RESULT_OK, new Intent());
        until(() -> a._imgprofile.getObject() != old);
        Bitmap t = BitmapFactory.decodeFile(temp.getPath());
        assertEquals(500, t.getWidth());
        assertEquals(500, t.getHeight());
        assertEquals(500, profile(a).getWidth());

        // multi picker: newpicker_multi_result(true, list of file maps), caught by a Wait For
        Object[][] got = new Object[1][];
        act5.processBA.waitFor("newpicker_multi_result", new BA.ResumableSub() {
            public void resume(BA ba, Object[] result) {
                got[0] = result;
            }
        }, null);
        a.open_android_13_multi(a, "image/*", 3);
        Intent multi = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_PICK_IMAGES, multi.getAction());
        Intent res = new Intent();
        res.setClipData(ClipData.newRawUri("", image("m1.png", 20, 20)));
        res.getClipData().addItem(new ClipData.Item(image("m2.png", 20, 20)));
        shadowOf(a).receiveResult(multi, Activity.RESULT_OK, res);
        until(() -> got[0] != null);
        assertEquals(true, got[0][0]);
        List<?> maps = (List<?>) ((anywheresoftware.b4a.objects.collections.List) got[0][1]).getObject();
        assertEquals(2, maps.size());
        java.util.Map<?, ?> m2 = (java.util.Map<?, ?>) maps.get(1);
        assertEquals("ContentDir", m2.get("Dir"));
        assertEquals("m2.png", m2.get("fileName"));

        // document picker: newpicker_result(true, map)
        got[0] = null;
        act5.processBA.waitFor("newpicker_result", new BA.ResumableSub() {
            public void resume(BA ba, Object[] result) {
                got[0] = result;
            }
        }, null);
        a.open_android_13_document(a, new String[] {"application/pdf"});
        Intent doc = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, doc.getAction());
        shadowOf(a).receiveResult(doc, Activity.RESULT_OK, new Intent().setData(image("d.png", 4, 4)));
        until(() -> got[0] != null);
        assertEquals("d.png", ((anywheresoftware.b4a.objects.collections.Map) got[0][1]).Get("fileName"));
        assertNotSame(old, a._imgprofile.getObject());
    }
}
