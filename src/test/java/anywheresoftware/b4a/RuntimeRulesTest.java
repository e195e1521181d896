package anywheresoftware.b4a;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;
import android.os.Looper;

import java.io.ByteArrayInputStream;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.streams.File;

/** The runtime rules the app's jobs rest on: dispatch, Wait For, Sleep, CallSubDelayed, CopyAsync. */
@RunWith(RobolectricTestRunner.class)
public class RuntimeRulesTest {
	static Object sender;
	static Object[] doneArgs;
	static int completes;

	public static void _btn_click() {
		sender = Common.Sender(null);
	}

	public static void _done(int v) {
		doneArgs = new Object[] {v};
	}

	public static void _complete(boolean success) {
		completes++;
	}

	static class Rs extends BA.ResumableSub {
		int resumes;
		Object[] result;

		@Override
		public void resume(BA ba, Object[] result) {
			resumes++;
			this.result = result;
		}
	}

	BA ba;

	@Before
	public void setUp() {
		sender = null;
		doneArgs = null;
		completes = 0;
		ba = new BA(RuntimeEnvironment.getApplication(), null, null, "anywheresoftware.b4a", "anywheresoftware.b4a.test");
		ba.loadHtSubs(RuntimeRulesTest.class);
		ba.setActivityPaused(false);
	}

	@Test
	public void eventsFindSubsByLowercaseNameWithSenderAndAreDroppedWhilePaused() {
		Object button = new Object();
		ba.raiseEvent(button, "Btn_Click");
		assertSame(button, sender);
		assertNull(Common.Sender(ba));
		ba.setActivityPaused(true);
		sender = null;
		ba.raiseEvent(button, "btn_click");
		assertNull(sender);
		ba.raiseEvent2(button, true, "btn_click", false);
		assertSame(button, sender);
	}

	@Test
	public void waitForGetsTheEventOfItsSenderBeforeTheSub() {
		Rs rs = new Rs();
		Object filter = new Object();
		Common.WaitFor("Done", ba, rs, filter);
		ba.raiseEvent(new Object(), "done", 1);
		assertEquals(0, rs.resumes);
		assertArrayEquals(new Object[] {1}, doneArgs);
		doneArgs = null;
		ba.raiseEvent(filter, "done", 2);
		assertEquals(1, rs.resumes);
		assertArrayEquals(new Object[] {2}, rs.result);
		assertNull(doneArgs);
		ba.raiseEvent(filter, "done", 3); // the Wait For is used up
		assertEquals(1, rs.resumes);
		assertArrayEquals(new Object[] {3}, doneArgs);
	}

	@Test
	public void sleepResumesAfterTheDelay() {
		Rs rs = new Rs();
		rs.result = new Object[0];
		Common.Sleep(ba, rs, 300);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(299));
		assertEquals(0, rs.resumes);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
		assertEquals(1, rs.resumes);
		assertNull(rs.result);
	}

	public static class Svc extends Service {
		static Svc mostCurrent;
		public static BA processBA;
		static int hellos;

		@Override
		public void onCreate() {
			mostCurrent = this;
			processBA = new BA(this, null, null, "anywheresoftware.b4a", "anywheresoftware.b4a.svc");
			processBA.loadHtSubs(Svc.class);
			processBA.setActivityPaused(false);
		}

		@Override
		public int onStartCommand(Intent intent, int flags, int startId) {
			ServiceHelper.StarterHelper.onStartCommand(processBA, () -> processBA.raiseEvent(null, "service_start"));
			return START_NOT_STICKY;
		}

		@Override
		public IBinder onBind(Intent intent) {
			return null;
		}

		public static void _hello() {
			hellos++;
		}
	}

	@Test
	public void callSubDelayedStartsTheServiceAndCallsTheSubOnceItRuns() {
		ServiceHelper.StarterHelper.runWaitForLayouts(); // the starter service exists
		Common.CallSubDelayed(ba, Svc.class, "Hello");
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService());
		shadowOf(Looper.getMainLooper()).idle();
		Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals(Svc.class.getName(), started.getComponent().getClassName());
		assertEquals(0, Svc.hellos);
		Robolectric.buildService(Svc.class, started).create().startCommand(0, 1);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, Svc.hellos);
		Common.CallSubDelayed(ba, Svc.class, "hello"); // running now: called directly
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, Svc.hellos);
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService());
	}

	@Test
	public void copyAsyncFromContentUriRaisesCompleteWithItsSender() throws Exception {
		Uri uri = Uri.parse("content://media/picked/7");
		byte[] data = "picked image".getBytes("UTF-8");
		shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(data));
		Rs rs = new Rs();
		Common.WaitFor("complete", ba, rs, File.CopyAsync(ba, "ContentDir", uri.toString(), File.getDirInternalCache(), "p.png"));
		File.CopyAsync(ba, File.getDirInternalCache(), "missing", File.getDirInternalCache(), "q.png");
		for (int i = 0; i < 200 && (rs.resumes == 0 || completes == 0); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(1, rs.resumes);
		assertArrayEquals(new Object[] {true}, rs.result);
		assertEquals(1, completes); // the other copy's event went to the sub
		assertArrayEquals(data, Files.readAllBytes(new java.io.File(File.getDirInternalCache(), "p.png").toPath()));
	}
}
