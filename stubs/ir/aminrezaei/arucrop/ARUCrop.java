// Replacement of the AR uCrop library for this project: crops the image centred to the aspect ratio, no crop screen.
package ir.aminrezaei.arucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.IntentWrapper;

public class ARUCrop {
    private String src, dst;
    private int maxWidth, maxHeight;
    private float ratioX, ratioY;
    private Bundle options;

    /** Source and output: file paths or content/file Uri strings (the same for an in-place crop). */
    public void Initialize2(String srcPath, String dstPath) {
        src = srcPath;
        dst = dstPath;
    }

    public ARUCrop withMaxResultSize(int width, int height) {
        maxWidth = width;
        maxHeight = height;
        return this;
    }

    public ARUCrop withAspectRatio(float x, float y) {
        ratioX = x;
        ratioY = y;
        return this;
    }

    /** Takes ARCropOptions.getObject(). */
    public ARUCrop withOptions(Object bundle) {
        options = (Bundle) bundle;
        return this;
    }

    /** Crops now; eventName_ucropresult(requestCode, resultCode, data) follows, data holding the output Uri. */
    public void start(BA ba, int requestCode, String eventName) {
        IntentWrapper data = new IntentWrapper();
        data.setObject(new Intent());
        int result = Activity.RESULT_OK;
        try {
            crop();
            data.getObject().setData(uri(dst));
        } catch (Exception e) {
            android.util.Log.w("B4A", "ARUCrop", e);
            result = Activity.RESULT_CANCELED;
        }
        ba.raiseEventFromDifferentThread(this, null, 0, eventName.toLowerCase(BA.cul) + "_ucropresult", false,
                new Object[] {requestCode, result, data});
    }

    private void crop() throws IOException {
        Bitmap b;
        try (InputStream in = open(src)) {
            b = BitmapFactory.decodeStream(in);
        }
        if (b == null) throw new IOException("not an image: " + src);
        int w = b.getWidth(), h = b.getHeight(), cw = w, ch = h;
        if (w * ratioY > h * ratioX) cw = Math.round(h * ratioX / ratioY);
        else ch = Math.round(w * ratioY / ratioX);
        float scale = Math.min(1, Math.min(maxWidth / (float) cw, maxHeight / (float) ch));
        Matrix m = new Matrix();
        m.setScale(scale, scale);
        Bitmap out = Bitmap.createBitmap(b, (w - cw) / 2, (h - ch) / 2, cw, ch, m, true);
        try (OutputStream os = create(dst)) {
            out.compress(Bitmap.CompressFormat.valueOf(options.getString("format")), 90, os);
        }
    }

    /** The output Uri of a result's data intent. */
    public Object getOutput(Object intent) {
        return ((Intent) intent).getData();
    }

    static Uri uri(String s) {
        return s.contains(":") ? Uri.parse(s) : Uri.fromFile(new File(s));
    }

    static InputStream open(String s) throws IOException {
        Uri u = uri(s);
        return "file".equals(u.getScheme()) ? new FileInputStream(u.getPath()) : BA.applicationContext.getContentResolver().openInputStream(u);
    }

    static OutputStream create(String s) throws IOException {
        Uri u = uri(s);
        return "file".equals(u.getScheme()) ? new FileOutputStream(u.getPath()) : BA.applicationContext.getContentResolver().openOutputStream(u);
    }
}
