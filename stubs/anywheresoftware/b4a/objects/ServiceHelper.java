// Replacement of the B4A runtime for this project: service support (starts wait for the starter service, start
// intents, CallSubDelayed delivery to services).
package anywheresoftware.b4a.objects;

import android.app.Activity;
import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.Intent;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Iterator;

import anywheresoftware.b4a.BA;

public class ServiceHelper {
	private final Service service;
	/** Kept for the service; this runtime never moves a service to the foreground by itself. */
	public Notification AutomaticForegroundNotification;
	/** CallSubDelayed calls waiting for their component: {Class, lowercase sub}. */
	private static final ArrayList<Object[]> pendingCalls = new ArrayList<Object[]>();

	public ServiceHelper(Service service) {
		this.service = service;
	}

	/** Nothing to prepare: uncaught errors take the default path (the starter's Application_Error returns False). */
	public static void init() {
	}

	public void StopAutomaticForeground() {
		service.stopForeground(Service.STOP_FOREGROUND_REMOVE);
	}

	/** Raises sub in component c now if it runs, else once it does; a stopped service is started. */
	public static void callSubWhenReady(Class<?> c, String sub) {
		BA ba = readyBA(c);
		if (ba != null) {
			ba.raiseEvent(null, sub);
			return;
		}
		pendingCalls.add(new Object[] {c, sub});
		if (Service.class.isAssignableFrom(c))
			BA.applicationContext.startService(new Intent(BA.applicationContext, c));
	}

	/** The processBA of component c when its instance (mostCurrent) exists and it is not paused, else null. */
	private static BA readyBA(Class<?> c) {
		try {
			Field mc = c.getDeclaredField("mostCurrent");
			mc.setAccessible(true);
			BA ba = (BA) c.getField("processBA").get(null);
			return mc.get(null) != null && ba != null && !ba.isActivityPaused() ? ba : null;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	private static void deliverPending() {
		for (Iterator<Object[]> it = pendingCalls.iterator(); it.hasNext();) {
			Object[] p = it.next();
			final BA ba = readyBA((Class<?>) p[0]);
			final String sub = (String) p[1];
			if (ba != null) {
				it.remove();
				BA.handler.post(() -> ba.raiseEvent(null, sub));
			}
		}
	}

	/**
	 * Every component waits until the starter service has been created: starts that come earlier are queued and run
	 * by runWaitForLayouts, which the starter calls at the end of its creation.
	 */
	public static class StarterHelper {
		private static boolean starterCreated, starterRequested;
		private static final ArrayList<Runnable> waitForLayouts = new ArrayList<Runnable>();

		private static void startStarter(Context context) {
			starterRequested = true;
			try {
				context.startService(new Intent(context, Class.forName(context.getPackageName() + ".starter")));
			} catch (ClassNotFoundException e) {
				throw new RuntimeException(e);
			}
		}

		public static void startServiceFromReceiver(Context context, Intent intent, boolean isStarter, Class<?> baClass) {
			if (isStarter)
				starterRequested = true;
			else if (!starterCreated)
				startStarter(context);
			context.startService(intent);
		}

		/** True when the activity can go on now; otherwise the starter is started and waitForLayout runs after it. */
		public static boolean startFromActivity(Activity activity, BA ba, Runnable waitForLayout, boolean noStarter) {
			if (noStarter || starterCreated)
				return true;
			waitForLayouts.add(waitForLayout);
			startStarter(activity);
			return false;
		}

		/** As startFromActivity: a service created before the starter starts it; its queued start runs after it. */
		public static boolean startFromServiceCreate(BA ba, boolean noStarter) {
			if (noStarter || starterCreated)
				return true;
			if (!starterRequested)
				startStarter(ba.context);
			return false;
		}

		/** Runs the start now (and then the calls waiting for this service) when the starter exists. */
		public static boolean onStartCommand(BA ba, Runnable handleStart) {
			if (!starterCreated)
				return false;
			handleStart.run();
			deliverPending();
			return true;
		}

		public static void addWaitForLayout(Runnable r) {
			waitForLayouts.add(r);
		}

		/** Nothing left to remove: runWaitForLayouts empties the queue before running it. */
		public static void removeWaitForLayout() {
		}

		/** Called by the starter once created. False means nobody asked for it (a spontaneous creation). */
		public static boolean runWaitForLayouts() {
			starterCreated = true;
			boolean wanted = starterRequested || !waitForLayouts.isEmpty();
			ArrayList<Runnable> l = new ArrayList<Runnable>(waitForLayouts);
			waitForLayouts.clear();
			for (Runnable r : l)
				r.run();
			deliverPending();
			return wanted;
		}

		/** The start intent, or the broadcast a receiver forwarded under "b4a_internal_intent". */
		public static IntentWrapper handleStartIntent(Intent intent, ServiceHelper sh, BA ba) {
			IntentWrapper iw = new IntentWrapper();
			if (intent.hasExtra("b4a_internal_intent"))
				intent = intent.getParcelableExtra("b4a_internal_intent");
			iw.setObject(intent);
			return iw;
		}
	}
}
