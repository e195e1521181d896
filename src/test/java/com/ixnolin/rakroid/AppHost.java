package com.ixnolin.rakroid;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

/**
 * What Android does for the app under Robolectric: a new process per test (the modules' static state
 * cleared), act5 started from the launcher intent, the services it asks for created and started,
 * and the main looper run until the app settles.
 */
final class AppHost {
    private static final HashMap<String, ServiceController<? extends Service>> services = new HashMap<>();
    private static int startId;

    static ActivityController<act5> launch() throws Exception {
        newProcess();
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (!act5.class.getName().equals(launcher.getComponent().getClassName()))
            throw new AssertionError("launcher is " + launcher.getComponent());
        ActivityController<act5> c = Robolectric.buildActivity(act5.class, launcher).setup();
        settle();
        return c;
    }

    /** Runs the main looper (with its delayed posts) and every service started meanwhile, until both are idle. */
    static void settle() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        for (int round = 0; round < 20; round++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Intent in = shadowOf(app).getNextStartedService();
            if (in == null && round > 2)
                return;
            for (; in != null; in = shadowOf(app).getNextStartedService())
                start(in);
        }
    }

    @SuppressWarnings("unchecked")
    private static void start(Intent in) throws Exception {
        String name = in.getComponent().getClassName();
        ServiceController<? extends Service> c = services.get(name);
        if (c == null) {
            c = Robolectric.buildService((Class<? extends Service>) Class.forName(name), in).create();
            services.put(name, c);
        }
        c.withIntent(in).startCommand(0, ++startId);
    }

    static void newProcess() throws Exception {
        services.clear();
        for (Class<?> m : new Class<?>[] {act5.class, starter.class, record_.class, firebasemessaging.class}) {
            set(m, "processBA", null);
            set(m, "mostCurrent", null);
        }
        set(act5.class, "isFirst", true);
        set(act5.class, "afterFirstLayout", false);
        set(act5.class, "previousOne", null);
        set(main.class, "processGlobalsRun", false);
        Class<?> starterHelper = anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.class;
        set(starterHelper, "starterCreated", false);
        set(starterHelper, "starterRequested", false);
        ((List<?>) get(starterHelper, "waitForLayouts")).clear();
        ((List<?>) get(anywheresoftware.b4a.objects.ServiceHelper.class, "pendingCalls")).clear();
        anywheresoftware.b4a.objects.FirebaseNotificationsService.topics.clear();
        // FileProvider keeps its roots per process; Robolectric gives each test new data folders
        ((java.util.Map<?, ?>) get(androidx.core.content.FileProvider.class, "sCache")).clear();
    }

    private static Field field(Class<?> c, String name) throws Exception {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    private static Object get(Class<?> c, String name) throws Exception {
        return field(c, name).get(null);
    }

    private static void set(Class<?> c, String name, Object value) throws Exception {
        field(c, name).set(null, value);
    }
}
