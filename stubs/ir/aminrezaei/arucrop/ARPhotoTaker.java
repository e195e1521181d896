// Replacement of the AR uCrop library for this project: writes a camera result to a file.
package ir.aminrezaei.arucrop;

import android.content.Intent;
import android.graphics.Bitmap;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ARPhotoTaker {
    /** Copies the photo the result's Uri names, or else writes its "data" thumbnail as PNG. */
    public void writeToPath(Object intent, String path) throws IOException {
        Intent i = (Intent) intent;
        try (OutputStream out = ARUCrop.create(path)) {
            if (i.getData() == null) {
                ((Bitmap) i.getExtras().get("data")).compress(Bitmap.CompressFormat.PNG, 100, out);
                return;
            }
            try (InputStream in = ARUCrop.open(i.getData().toString())) {
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            }
        }
    }
}
