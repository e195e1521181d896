// Replacement of the B4A runtime for this project: Canvas and its Bitmap wrapper.
package anywheresoftware.b4a.objects.drawable;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import java.io.OutputStream;

public class CanvasWrapper {
	/** Read by name through reflection (the screenshot draws the root view into it). */
	public Canvas canvas;

	/** Draws on a bitmap of the view's size, which starts as the view's current background and becomes its background. */
	public void Initialize(View view) {
		Bitmap b = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
		canvas = new Canvas(b);
		Drawable bg = view.getBackground();
		if (bg != null) {
			bg.setBounds(0, 0, b.getWidth(), b.getHeight());
			bg.draw(canvas);
		}
		view.setBackground(new BitmapDrawable(view.getResources(), b));
	}

	/** Draws on the given (mutable) bitmap. */
	public void Initialize2(Bitmap bitmap) {
		canvas = new Canvas(bitmap);
	}

	/** textSize is in sp, the unit of a Label's TextSize, so the result is the width the label would need. */
	public float MeasureStringWidth(String text, Typeface typeface, float textSize) {
		Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
		p.setTypeface(typeface);
		p.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize, BA.applicationContext.getResources().getDisplayMetrics()));
		return p.measureText(text);
	}

	public static class BitmapWrapper extends AbsObjectWrapper<Bitmap> {
		public void InitializeMutable(int width, int height) {
			setObject(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888));
		}

		public void WriteToStream(OutputStream out, int quality, Bitmap.CompressFormat format) {
			getObject().compress(format, quality, out);
		}
	}
}
