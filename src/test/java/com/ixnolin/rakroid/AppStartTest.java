package com.ixnolin.rakroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import anywheresoftware.b4a.objects.FirebaseNotificationsService;

/**
 * The app's start. Also the README's start command: it prints the app's log and writes a
 * screenshot of the window to -Dscreenshot (default target/act5.png).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStartTest {
    @Test
    public void launcherOpensTheComposer() throws Exception {
        ShadowLog.stream = System.out;
        act5 a = AppHost.launch().get();

        assertEquals("کامران نیکو", a._name.getText());
        assertEquals("تولد :۱۳۹۸/۱۰/۰۱", a._timedatat.getText());
        assertTrue(a._sher.getText().startsWith(a._cu.GetString("sh1")));
        assertEquals(8, ((ViewGroup) a._sc.getPanel().getObject()).getChildCount());
        assertEquals(3, ((ViewGroup) a._pantoolbar.getObject()).getChildCount());
        assertTrue(FirebaseNotificationsService.topics.contains("general"));

        View root = a.getWindow().getDecorView();
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        java.io.File path = new java.io.File(System.getProperty("screenshot", "target/act5.png")).getAbsoluteFile();
        path.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(path)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + path);
        // the card's background image is drawn: a pixel inside the panel is not the activity's white
        int[] at = new int[2];
        ((View) a._panel.getObject()).getLocationInWindow(at);
        assertTrue(shot.getPixel(at[0] + 5, at[1] + 5) != 0xffffffff);
    }
}
