// Replacement of the B4A runtime for this project: the keywords (Common) the generated code calls.
package anywheresoftware.b4a.keywords;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.B4AException;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper;
import anywheresoftware.b4a.objects.streams.File;

public class Common {
	public static final boolean True = true, False = false;
	public static final Object Null = null;
	public static final String CRLF = "\n";
	/** Display density of the device; set by every new BA. */
	public static float Density = 1;
	// Reached only for their static members.
	public static final File File = null;
	public static final Colors Colors = null;
	public static final Gravity Gravity = null;
	public static final Bit Bit = null;
	public static final KeyCodes KeyCodes = null;
	public static final DateTime DateTime = null;
	public static final TypefaceWrapper Typeface = null;
	public static final B4AApplication Application = null;
	private static final Random random = new Random();

	/** Percent of the activity's width; ba must be an activity BA. */
	public static int PerXToCurrent(float percent, BA ba) {
		return (int) (ba.vg.getWidth() * percent / 100);
	}

	public static int PerYToCurrent(float percent, BA ba) {
		return (int) (ba.vg.getHeight() * percent / 100);
	}

	public static int DipToCurrent(int length) {
		return (int) (Density * length);
	}

	public static LayoutValues GetDeviceLayoutValues(BA ba) {
		DisplayMetrics dm = ba.context.getResources().getDisplayMetrics();
		LayoutValues lv = new LayoutValues();
		lv.Width = dm.widthPixels;
		lv.Height = dm.heightPixels;
		lv.Scale = dm.density;
		return lv;
	}

	public static void LogImpl(String id, String msg, int color) {
		BA.Log(msg);
	}

	public static B4AException LastException(BA ba) {
		B4AException e = new B4AException();
		e.setObject(ba.getLastException());
		return e;
	}

	public static BitmapWrapper LoadBitmap(String dir, String fileName) throws IOException {
		return wrap(decode(dir, fileName, new BitmapFactory.Options()));
	}

	/** Loads the image subsampled by a power of 2 while it stays at least maxWidth x maxHeight. */
	public static BitmapWrapper LoadBitmapSample(String dir, String fileName, int maxWidth, int maxHeight) throws IOException {
		BitmapFactory.Options o = new BitmapFactory.Options();
		o.inJustDecodeBounds = true;
		decode(dir, fileName, o);
		int sample = 1;
		while (maxWidth > 0 && maxHeight > 0 && o.outWidth / (sample * 2) >= maxWidth && o.outHeight / (sample * 2) >= maxHeight)
			sample *= 2;
		o = new BitmapFactory.Options();
		o.inSampleSize = sample;
		return wrap(decode(dir, fileName, o));
	}

	private static Bitmap decode(String dir, String fileName, BitmapFactory.Options o) throws IOException {
		InputStream in = anywheresoftware.b4a.objects.streams.File.OpenInput(dir, fileName).getObject();
		try {
			return BitmapFactory.decodeStream(in, null, o);
		} finally {
			in.close();
		}
	}

	private static BitmapWrapper wrap(Bitmap b) {
		BitmapWrapper bw = new BitmapWrapper();
		bw.setObject(b);
		return bw;
	}

	public static double Ceil(double d) {
		return Math.ceil(d);
	}

	/** A random integer from min to max - 1. */
	public static int Rnd(int min, int max) {
		return min + random.nextInt(max - min);
	}

	/** Resumes rs with ba after ms milliseconds, through the main thread's queue. */
	public static void Sleep(final BA ba, final BA.ResumableSub rs, int ms) {
		ba.postQueued(new Runnable() {
			public void run() {
				ba.resumeSub(rs, null);
			}
		}, ms);
	}

	/** Resumes rs with the parameters of the next event of that name, instead of the event's sub. */
	public static void WaitFor(String event, BA ba, BA.ResumableSub rs, Object senderFilter) {
		ba.waitFor(event, rs, senderFilter);
	}

	/** Calls the sub of the component (a Class) after the current code; a stopped service is started first. */
	public static void CallSubDelayed(BA ba, final Object component, final String sub) {
		BA.handler.post(new Runnable() {
			public void run() {
				ServiceHelper.callSubWhenReady((Class<?>) component, sub.toLowerCase(BA.cul));
			}
		});
	}

	/** Starts the Intent, from the component's current activity if there is one. */
	public static void StartActivity(BA ba, Object intentOrClass) {
		Intent i = (Intent) intentOrClass;
		BA a = ba.getActivityBA();
		if (a != null) {
			a.activity.startActivity(i);
		} else {
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			ba.context.startActivity(i);
		}
	}

	public static void ToastMessageShow(CharSequence text, boolean longDuration) {
		Toast.makeText(BA.applicationContext, text, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
	}

	public static void ProgressDialogShow(BA ba, CharSequence text) {
		ProgressDialogHide();
		ProgressDialog pd = new ProgressDialog(ba.getActivityBA().activity);
		pd.setMessage(text);
		pd.show();
		Msgbox.progressDialog = pd;
	}

	public static void ProgressDialogHide() {
		if (Msgbox.progressDialog != null)
			Msgbox.progressDialog.dismiss();
		Msgbox.progressDialog = null;
	}

	/** The object that raised the event being handled. */
	public static Object Sender(BA ba) {
		return BA.senderHolder.get();
	}

	public static Map createMap(Object[] keyValues) {
		Map m = new Map();
		m.Initialize();
		for (int i = 0; i < keyValues.length; i += 2)
			m.Put(keyValues[i], keyValues[i + 1]);
		return m;
	}

	/** The empty format (the only one used here) writes the value (a Map here) as ObjectToString does. */
	public static String SmartStringFormatter(String format, Object value) {
		return BA.ObjectToString(value);
	}
}
