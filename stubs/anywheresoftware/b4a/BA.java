// Replacement of the B4A runtime for this project: the per-component runtime object (subs, events, pause state,
// WaitFor, activity results) and the conversions the generated code calls.
package anywheresoftware.b4a;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Locale;

import anywheresoftware.b4a.keywords.Common;

/**
 * A process BA (processBA == null) belongs to one component and holds its subs and state. An activity BA
 * (processBA != null) shares them and hands every event to its process BA.
 */
public class BA {
	public static Context applicationContext;
	public static final Handler handler = new Handler(Looper.getMainLooper());
	public static final Locale cul = Locale.US;
	/** Sender of the event being handled, read by Common.Sender. */
	public static final ThreadLocal<Object> senderHolder = new ThreadLocal<Object>();

	public Context context;
	public Activity activity;
	public BA processBA;
	public SharedProcessBA sharedProcessBA;
	public BALayout vg;
	public Service service;
	public String className;
	/** Subs by lowercase name without the leading underscore. */
	public HashMap<String, Method> htSubs;
	/** True when the component is a service: its queued work is dropped, not kept, while it is paused. */
	private final boolean isService;

	public BA(Context context, BALayout vg, BA processBA, String notUsed, String className) {
		isService = context instanceof Service;
		if (className.endsWith(".starter"))
			context = context.getApplicationContext();
		applicationContext = context.getApplicationContext();
		this.context = context;
		this.vg = vg;
		this.processBA = processBA;
		this.className = className;
		activity = context instanceof Activity ? (Activity) context : null;
		sharedProcessBA = processBA == null ? new SharedProcessBA() : processBA.sharedProcessBA;
		htSubs = processBA == null ? new HashMap<String, Method>() : processBA.htSubs;
		Common.Density = context.getResources().getDisplayMetrics().density;
	}

	/** State shared by a process BA and its activity BAs. */
	public static class SharedProcessBA {
		public WeakReference<BA> activityBA;
		boolean isActivityPaused = true;
		final ArrayList<Runnable> messagesDuringPause = new ArrayList<Runnable>();
		final HashMap<String, LinkedList<Object[]>> waitForEvents = new HashMap<String, LinkedList<Object[]>>();
		final HashMap<Integer, WeakReference<IOnActivityResult>> onActivityResult = new HashMap<Integer, WeakReference<IOnActivityResult>>();
		int requestCode;
		Exception lastException;
	}

	/** The generated state machine of a sub that waits (Sleep, Wait For). */
	public abstract static class ResumableSub {
		public int state;

		public abstract void resume(BA ba, Object[] result) throws Exception;
	}

	public interface IterableList {
		int getSize();

		Object Get(int index);
	}

	@Retention(RetentionPolicy.RUNTIME)
	@Target(ElementType.TYPE)
	public @interface ShortName {
		String value();
	}

	@Retention(RetentionPolicy.RUNTIME)
	@Target(ElementType.TYPE)
	public @interface Version {
		float value();
	}

	@Retention(RetentionPolicy.RUNTIME)
	@Target(ElementType.TYPE)
	public @interface Author {
		String value();
	}

	public void loadHtSubs(Class<?> cls) {
		for (Method m : cls.getDeclaredMethods()) {
			if (m.getName().startsWith("_")) {
				m.setAccessible(true);
				htSubs.put(m.getName().substring(1).toLowerCase(cul), m);
			}
		}
	}

	public boolean subExists(String sub) {
		return htSubs.containsKey(sub.toLowerCase(cul));
	}

	public Object raiseEvent(Object sender, String event, Object... params) {
		return raiseEvent2(sender, false, event, false, params);
	}

	/**
	 * Runs the sub of the event: a pending Wait For on it (with a matching sender, when it has a filter) is resumed
	 * instead of the sub. While paused, events without allowDuringPause are dropped.
	 */
	public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissingSub, Object... params) {
		if (processBA != null)
			return processBA.raiseEvent2(sender, allowDuringPause, event, throwErrorIfMissingSub, params);
		event = event.toLowerCase(cul);
		if (sharedProcessBA.isActivityPaused && !allowDuringPause) {
			LogInfo("ignoring event: " + event);
			return null;
		}
		Object prev = senderHolder.get();
		senderHolder.set(sender);
		try {
			LinkedList<Object[]> waiting = sharedProcessBA.waitForEvents.get(event);
			if (waiting != null) {
				for (Iterator<Object[]> it = waiting.iterator(); it.hasNext();) {
					Object[] w = it.next(); // {ResumableSub, BA, WeakReference of the sender filter or null}
					if (w[2] == null || ((WeakReference<?>) w[2]).get() == sender) {
						it.remove();
						((ResumableSub) w[0]).resume((BA) w[1], params);
						return null;
					}
				}
			}
			Method m = htSubs.get(event);
			if (m == null) {
				if (throwErrorIfMissingSub)
					throw new RuntimeException("Sub " + event + " was not found.");
				return null;
			}
			return m.invoke(null, params);
		} catch (Throwable e) {
			return handleError(event, e instanceof InvocationTargetException ? e.getCause() : e);
		} finally {
			senderHolder.set(prev);
		}
	}

	/** Resumes rs with result; an error in it is handled as one in a sub. */
	public void resumeSub(ResumableSub rs, Object[] result) {
		try {
			rs.resume(this, result);
		} catch (Exception e) {
			(processBA == null ? this : processBA).handleError("resumable sub", e);
		}
	}

	/** An error in a service's sub is logged and ends only that sub; elsewhere it is rethrown. */
	private Object handleError(String event, Throwable t) {
		if (t instanceof Error)
			throw (Error) t;
		setLastException((Exception) t);
		if (isService) {
			Log.e("B4A", "Error in sub " + event + " (" + className + ")", t);
			return null;
		}
		throw t instanceof RuntimeException ? (RuntimeException) t : new RuntimeException(t);
	}

	public void raiseEventFromUI(final Object sender, final String event, final Object... params) {
		postQueued(new Runnable() {
			public void run() {
				raiseEvent2(sender, false, event, false, params);
			}
		}, 0);
	}

	public void raiseEventFromDifferentThread(final Object sender, Object container, int taskId, final String event,
			final boolean throwErrorIfMissingSub, final Object[] params) {
		postQueued(new Runnable() {
			public void run() {
				raiseEvent2(sender, false, event, throwErrorIfMissingSub, params);
			}
		}, 0);
	}

	/**
	 * Runs r on the main thread after delayMs. It is skipped when this is the BA of an activity instance that is no
	 * longer current. While the component is paused it waits for the resume (activities) or is dropped (services).
	 */
	public void postQueued(final Runnable r, long delayMs) {
		handler.postDelayed(new Runnable() {
			public void run() {
				WeakReference<BA> current = sharedProcessBA.activityBA;
				if (activity != null && (current == null || current.get() != BA.this))
					return;
				if (!sharedProcessBA.isActivityPaused)
					r.run();
				else if (!(processBA == null ? isService : processBA.isService))
					sharedProcessBA.messagesDuringPause.add(this);
			}
		}, delayMs);
	}

	/** Registers rs to be resumed by the next event of that name (and that sender, when senderFilter is set). */
	public void waitFor(String event, ResumableSub rs, Object senderFilter) {
		event = event.toLowerCase(cul);
		LinkedList<Object[]> l = sharedProcessBA.waitForEvents.get(event);
		if (l == null)
			sharedProcessBA.waitForEvents.put(event, l = new LinkedList<Object[]>());
		l.add(new Object[] {rs, this, senderFilter == null ? null : new WeakReference<Object>(senderFilter)});
	}

	public boolean isActivityPaused() {
		return sharedProcessBA.isActivityPaused;
	}

	public void setActivityPaused(boolean paused) {
		sharedProcessBA.isActivityPaused = paused;
		if (!paused && !sharedProcessBA.messagesDuringPause.isEmpty()) {
			ArrayList<Runnable> l = new ArrayList<Runnable>(sharedProcessBA.messagesDuringPause);
			sharedProcessBA.messagesDuringPause.clear();
			for (Runnable r : l)
				handler.post(r);
		}
	}

	/** Hooks are subs named after the hook (e.g. "oncreate"); none ran when it returns false. */
	public boolean runHook(String hook, Object target, Object[] args) {
		Method m = htSubs.get(hook);
		if (m == null)
			return false;
		try {
			return Boolean.TRUE.equals(m.invoke(target, args));
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/** Starts intent from the current activity; the result goes to ior (held weakly) once the activity is resumed. */
	public void startActivityForResult(IOnActivityResult ior, Intent intent) {
		int code = sharedProcessBA.requestCode = sharedProcessBA.requestCode % 0xfff0 + 1;
		sharedProcessBA.onActivityResult.put(code, new WeakReference<IOnActivityResult>(ior));
		getActivityBA().activity.startActivityForResult(intent, code);
	}

	/** This BA when it belongs to an activity, else the BA of the component's current activity (or null). */
	public BA getActivityBA() {
		return activity != null ? this : sharedProcessBA.activityBA == null ? null : sharedProcessBA.activityBA.get();
	}

	public void onActivityResult(int requestCode, final int resultCode, final Intent data) {
		WeakReference<IOnActivityResult> w = sharedProcessBA.onActivityResult.remove(requestCode);
		final IOnActivityResult ior = w == null ? null : w.get();
		if (ior == null) {
			LogInfo("onActivityResult: no receiver for request " + requestCode);
			return;
		}
		Runnable r = new Runnable() {
			public void run() {
				ior.ResultArrived(resultCode, data);
			}
		};
		if (sharedProcessBA.isActivityPaused)
			sharedProcessBA.messagesDuringPause.add(r);
		else
			handler.post(r);
	}

	public void setLastException(Exception e) {
		sharedProcessBA.lastException = e;
	}

	public Exception getLastException() {
		return sharedProcessBA.lastException;
	}

	public static boolean isShellModeRuntimeCheck(BA ba) {
		return false;
	}

	public static void Log(String msg) {
		Log.i("B4A", String.valueOf(msg));
	}

	public static void LogInfo(String msg) {
		Log.i("B4A", String.valueOf(msg));
	}

	public static String ObjectToString(Object o) {
		return String.valueOf(o);
	}

	public static CharSequence ObjectToCharSequence(Object o) {
		return o instanceof CharSequence ? (CharSequence) o : String.valueOf(o);
	}

	public static double ObjectToNumber(Object o) {
		return ((Number) o).doubleValue();
	}

	public static String NumberToString(int n) {
		return Integer.toString(n);
	}

	public static String NumberToString(long n) {
		return Long.toString(n);
	}

	/** Index of the first value equal to test (numbers by value), or -1. */
	public static int switchObjectToInt(Object test, Object... values) {
		for (int i = 0; i < values.length; i++) {
			if (test instanceof Number && values[i] instanceof Number
					? ((Number) test).doubleValue() == ((Number) values[i]).doubleValue()
					: test == null ? values[i] == null : test.equals(values[i]))
				return i;
		}
		return -1;
	}

	public static <T extends Enum<T>> T getEnumFromString(Class<T> cls, String name) {
		return Enum.valueOf(cls, name);
	}
}
