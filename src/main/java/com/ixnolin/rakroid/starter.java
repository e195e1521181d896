package com.ixnolin.rakroid;

import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.NotificationWrapper;
import anywheresoftware.b4a.objects.RuntimePermissions;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.collections.Map;

/**
 * Starter service. It builds the process-wide BA on its first creation, then turns Android
 * lifecycle callbacks into the service_create, service_start, service_timeout and
 * service_taskremoved events.
 */
public class starter  extends Service{

	public Common __c = null;

	/**
	 * Set in onCreate. The static subs reach _service through it, so they depend on onCreate
	 * having run first.
	 */
	static starter mostCurrent;
	/**
	 * Created once per process. Later onCreate calls reuse it instead of rebuilding it.
	 */
	public static BA processBA;
   
    //service variables
	//-------------------------------------------------------------------------------------------
    private ServiceHelper _service;
    public static Class<?> getObject() {
		return starter.class;
	}
	@Override
	public IBinder onBind(Intent intent) {
		// The service is only ever started, never bound.
		return null;
	}
	
	//end of service variables
	//-------------------------------------------------------------------------------------------

	public static class starter_BR extends android.content.BroadcastReceiver {
        
		@Override
		public void onReceive(Context context, Intent intent) {
            BA.LogInfo("** Receiver (starter) OnReceive **");
			// The broadcast is not handled here. It is forwarded to the service under
			// "b4a_internal_intent" so the start handling can read it.
			android.content.Intent in = new android.content.Intent(context, starter.class);
			if (intent != null)
				in.putExtra("b4a_internal_intent", intent);
			ServiceHelper.StarterHelper.startServiceFromReceiver (context, in, true, BA.class);
        }

	}
    @Override
	public void onCreate() {
        super.onCreate();
        mostCurrent = this;
		// Only the first creation in a process loads process globals and registers subs.
		if (processBA == null) {
			processBA = new BA(this, null, null, "com.ixnolin.rakroid", "com.ixnolin.rakroid.starter");
			if (BA.isShellModeRuntimeCheck(processBA)) {
				processBA.raiseEvent2(null, true, "SHELL", false);
			}
			try {
                // Process globals are set up by reflection through "<package>.main". Any failure
                // here aborts service creation.
                Class<?> jo = Class.forName(BA.applicationContext.getPackageName() + ".main");
				jo.getMethod("initializeProcessGlobals").invoke(null);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
			// Registers this class's subs. raiseEvent and the htSubs lookup in handleStart depend
			// on this, so it must run before any event below.
			processBA.loadHtSubs(this.getClass());
			ServiceHelper.init();
		}
        _service = new ServiceHelper(this);
		// Reassigned on every creation so the shared BA always points at the live instance.
		processBA.service = this;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "CREATE", true, "com.ixnolin.rakroid.starter", processBA, _service, Common.Density);
        }
   
		processBA.setActivityPaused(false);
        BA.LogInfo("*** Service (starter) Create ***");
		processBA.raiseEvent(null, "service_create");
        processBA.runHook("oncreate", this, null);
		// When this returns false, the freshly created service stops itself straight away.
		if (!ServiceHelper.StarterHelper.runWaitForLayouts()) {
            BA.LogInfo("stopping spontaneous created service");
			stopSelf();
        }
}

		@Override
		public void onStart(android.content.Intent intent, int startId) {
			// Legacy start path. It is routed through onStartCommand with flags and startId set to
			// 0.
			onStartCommand(intent, 0, 0);
		}
   @Override
	public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
		// Start is handled now when possible. Otherwise it is queued until layouts are ready, and
		// the queued run raises service_create again before handling the start.
		if (ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
			public void run() {
				handleStart(intent);
			}}))
			;
		else {
			ServiceHelper.StarterHelper.addWaitForLayout (new Runnable() {
				public void run() {
					processBA.setActivityPaused(false);
                    BA.LogInfo("** Service (starter) Create **");
					processBA.raiseEvent(null, "service_create");
					handleStart(intent);
					ServiceHelper.StarterHelper.removeWaitForLayout();
				}
			});
		}
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		// After the process is killed, the service does not come back until it is started
		// explicitly again.
		return android.app.Service.START_NOT_STICKY;
	}
    @Override
    public void onTaskRemoved(android.content.Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        processBA.raiseEvent(null, "service_taskremoved");
        
    }
    private void handleStart(android.content.Intent intent) {
    	BA.LogInfo("** Service (starter) Start **");
    	// service_start fires only if a sub with that name was registered. The sub's parameter
    	// count decides whether it receives the intent wrapper.
    	java.lang.reflect.Method startEvent = processBA.htSubs.get("service_start");
    	if (startEvent != null) {
    		if (startEvent.getParameterTypes().length > 0) {
    			anywheresoftware.b4a.objects.IntentWrapper iw = ServiceHelper.StarterHelper.handleStartIntent(intent, _service, processBA);
    			processBA.raiseEvent(null, "service_start", iw);
    		}
    		else {
    			processBA.raiseEvent(null, "service_start");
    		}
    	}
    }
    
	@Override
	public void onTimeout(int startId) {
		BA.LogInfo("** Service (starter) Timeout **");
		// StartId is wrapped in a Map so the sub takes a single argument.
		Map m = new Map();
		m.Initialize();
		m.Put("StartId", startId);
        processBA.raiseEvent(null, "service_timeout", m);
    }
	
	@Override
	public void onDestroy() {
        // No service_destroy event is raised from here.
        super.onDestroy();
        BA.LogInfo("** Service (starter) Destroy (ignored)**");
    }
	
public static RuntimePermissions _rp = null;
/**
 * Empty until Service_Create fills it with the external "shared" directory.
 */
public static String _shared = "";
public main _main = null;
public record_ _record = null;
public act1 _act1 = null;
public act2 _act2 = null;
public act3 _act3 = null;
public act4 _act4 = null;
public act5 _act5 = null;
public mycod _mycod = null;
public firebasemessaging _firebasemessaging = null;
public act_notic _act_notic = null;
public static String  _process_globals() throws Exception{
 //BA.debugLineNum = 15;BA.debugLine="Sub Process_Globals";
 //BA.debugLineNum = 16;BA.debugLine="Private rp As RuntimePermissions";
_rp = new RuntimePermissions();
 //BA.debugLineNum = 17;BA.debugLine="Dim shared As String";
_shared = "";
 //BA.debugLineNum = 18;BA.debugLine="End Sub";
return "";
}
/**
 * Builds the silent notification used whenever the service has to run in the foreground
 * automatically.
 */
public static String  _service_create() throws Exception{
 //BA.debugLineNum = 21;BA.debugLine="Sub Service_Create";
 //BA.debugLineNum = 22;BA.debugLine="shared=rp.GetSafeDirDefaultExternal(\"shared\")";
_shared = _rp.GetSafeDirDefaultExternal("shared");
 //BA.debugLineNum = 24;BA.debugLine="Dim p As Notification";
NotificationWrapper _p = new NotificationWrapper();
_p.Initialize2(2);
 //BA.debugLineNum = 26;BA.debugLine="p.Icon = \"icon\"";
_p.setIcon("icon");
 //BA.debugLineNum = 27;BA.debugLine="p.Sound = False";
_p.setSound(anywheresoftware.b4a.keywords.Common.False);
 //BA.debugLineNum = 28;BA.debugLine="p.Vibrate = False";
_p.setVibrate(anywheresoftware.b4a.keywords.Common.False);
 //BA.debugLineNum = 29;BA.debugLine="p.Light = False";
_p.setLight(anywheresoftware.b4a.keywords.Common.False);
 //BA.debugLineNum = 30;BA.debugLine="p.Insistent = False";
_p.setInsistent(anywheresoftware.b4a.keywords.Common.False);
 //BA.debugLineNum = 31;BA.debugLine="p.AutoCancel = False";
_p.setAutoCancel(anywheresoftware.b4a.keywords.Common.False);
 //BA.debugLineNum = 32;BA.debugLine="p.SetInfoNew(Application,\"\",\"\",\"\")";
_p.SetInfoNew(processBA,BA.ObjectToCharSequence(""),BA.ObjectToCharSequence(""),"");
 //BA.debugLineNum = 33;BA.debugLine="Service.AutomaticForegroundNotification = p";
mostCurrent._service.AutomaticForegroundNotification = (Notification)(_p.getObject());
 //BA.debugLineNum = 35;BA.debugLine="End Sub";
return "";
}
public static String  _service_destroy() throws Exception{
 //BA.debugLineNum = 37;BA.debugLine="Sub Service_Destroy";
 //BA.debugLineNum = 39;BA.debugLine="End Sub";
return "";
}
/**
 * Leaves automatic foreground mode on every start. SubscribeToTopics is queued through
 * CallSubDelayed rather than called inline.
 */
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
 //BA.debugLineNum = 41;BA.debugLine="Sub Service_Start (StartingIntent As Intent)";
 //BA.debugLineNum = 42;BA.debugLine="Service.StopAutomaticForeground 'Call this when t";
mostCurrent._service.StopAutomaticForeground();
 //BA.debugLineNum = 43;BA.debugLine="CallSubDelayed(firebasemessaging, \"SubscribeToTo";
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,(Object)(firebasemessaging.getObject()),"SubscribeToTopics");
 //BA.debugLineNum = 44;BA.debugLine="End Sub";
return "";
}
public static String  _service_taskremoved() throws Exception{
 //BA.debugLineNum = 46;BA.debugLine="Sub Service_TaskRemoved";
 //BA.debugLineNum = 48;BA.debugLine="End Sub";
return "";
}
public static boolean  _application_error(anywheresoftware.b4a.objects.B4AException _error,String _stacktrace) throws Exception{
 //BA.debugLineNum = 50;BA.debugLine="Sub Application_Error (Error As Exception, StackTr";
 //BA.debugLineNum = 54;BA.debugLine="End Sub";
return false;
}
}
