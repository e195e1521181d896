// Replacement of the AR uCrop library for this project: decodes an image Uri and raises the loaded or failure event.
package ir.aminrezaei.arucrop;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4AException;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

public class ARBitmapLoader {
    /** Raises eventName_onbitmaploaded(id, bitmap, exif, path) or eventName_onfailure(exception). */
    public void LoadUriBitmap(BA ba, String eventName, Object uri, int id) {
        String event = eventName.toLowerCase(BA.cul);
        try {
            if (uri == null) throw new IOException("no image");
            String s = uri.toString();
            Bitmap b;
            try (InputStream in = ARUCrop.open(s)) {
                b = BitmapFactory.decodeStream(in);
            }
            if (b == null) throw new IOException("not an image: " + s);
            CanvasWrapper.BitmapWrapper bw = new CanvasWrapper.BitmapWrapper();
            bw.setObject(b);
            Uri u = ARUCrop.uri(s);
            ba.raiseEventFromDifferentThread(this, null, 0, event + "_onbitmaploaded", false,
                    new Object[] {id, bw, new ARExifInfo(), "file".equals(u.getScheme()) ? u.getPath() : s});
        } catch (Exception e) {
            B4AException ex = new B4AException();
            ex.setObject(e);
            ba.raiseEventFromDifferentThread(this, null, 0, event + "_onfailure", false, new Object[] {ex});
        }
    }
}
