package com.ixnolin.rakroid;

import android.os.IBinder;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ServiceHelper;

import ir.sylavio.retrofit.Amir_ResponseBody;
import ir.sylavio.retrofit.Builder;

public class record_ extends  android.app.Service {
    static record_ mostCurrent;
    public static BA processBA;

    public static Class<?> getObject() {
        return record_.class;
    }

	public static class record_BR extends android.content.BroadcastReceiver {

        @Override
        public void onReceive(android.content.Context context, android.content.Intent intent) {
            BA.LogInfo("** Receiver (record) OnReceive **");
            android.content.Intent in = new android.content.Intent(context, record_.class);
            if (intent != null)
                in.putExtra("b4a_internal_intent", intent);
            anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startServiceFromReceiver (context, in, false, BA.class);
        }

    }
       
        @Override
        public void onCreate() {
        super.onCreate();
                mostCurrent = this;
        if (processBA == null) {
			processBA = new BA(this, null, null, "com.ixnolin.rakroid", "com.ixnolin.rakroid.record_");
			if (BA.isShellModeRuntimeCheck(processBA)) {
             processBA.raiseEvent2(null, true, "SHELL", false);
			}
            try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
        		throw new RuntimeException(e);
            }
            processBA.loadHtSubs(this.getClass());
            ServiceHelper.init();
        }
		_service = new ServiceHelper(this);
        processBA.service = this;
        if (BA.isShellModeRuntimeCheck(processBA)) {
          processBA.raiseEvent2(null, true, "CREATE", true, "com.ixnolin.rakroid.record_", processBA, _service, anywheresoftware.b4a.keywords.Common.Density);
        }
		if (ServiceHelper.StarterHelper.startFromServiceCreate(processBA, false)) {
            processBA.setActivityPaused(false);
            BA.LogInfo("*** Service (record) Create ***");
            processBA.raiseEvent(null, "service_create");
        }
        processBA.runHook("oncreate", this, null);
		
    }
		@Override
		public void onStart(android.content.Intent intent, int startId) {
			onStartCommand(intent, 0, 0);
		}
    @Override
    public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
		if (!ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
			public void run() {
                handleStart(intent);
			}}))
		ServiceHelper.StarterHelper.addWaitForLayout (new Runnable() {
			public void run() {
				processBA.setActivityPaused(false);
                BA.LogInfo("** Service (record) Create **");
				processBA.raiseEvent(null, "service_create");
				handleStart(intent);
                ServiceHelper.StarterHelper.removeWaitForLayout();
			}
		});
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		return android.app.Service.START_NOT_STICKY;
    }
    @Override
    public void onTaskRemoved(android.content.Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
    }
    private void handleStart(android.content.Intent intent) {
        BA.LogInfo("** Service (record) Start **");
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
		BA.LogInfo("** Service (record) Timeout **");
		anywheresoftware.b4a.objects.collections.Map m = new anywheresoftware.b4a.objects.collections.Map();
		m.Initialize();
		m.Put("StartId", startId);
		processBA.raiseEvent(null, "service_timeout", m);
	}
	
    @Override
    public void onDestroy() {
        super.onDestroy();
		BA.LogInfo("** Service (record) Destroy **");
		processBA.raiseEvent(null, "service_destroy");
        processBA.service = null;
		mostCurrent = null;
		processBA.setActivityPaused(true);
        processBA.runHook("ondestroy", this, null);
    }

public anywheresoftware.b4a.keywords.Common __c = null;
public com.ixnolin.rakroid.main _main = null;
public com.ixnolin.rakroid.starter _starter = null;
public com.ixnolin.rakroid.act1 _act1 = null;
public com.ixnolin.rakroid.act2 _act2 = null;
public com.ixnolin.rakroid.act3 _act3 = null;
public com.ixnolin.rakroid.act4 _act4 = null;
public com.ixnolin.rakroid.act5 _act5 = null;
public com.ixnolin.rakroid.mycod _mycod = null;
public com.ixnolin.rakroid.firebasemessaging _firebasemessaging = null;
public com.ixnolin.rakroid.act_notic _act_notic = null;
private anywheresoftware.b4a.objects.ServiceHelper _service;
public static String  _process_globals() throws Exception{
return "";
}
public static String  _service_create() throws Exception{
anywheresoftware.b4a.objects.NotificationWrapper _notif = null;
_notif = new anywheresoftware.b4a.objects.NotificationWrapper();
_notif.Initialize2(2);
_notif.setIcon("icon1");
_notif.setSound(anywheresoftware.b4a.keywords.Common.False);
_notif.setVibrate(anywheresoftware.b4a.keywords.Common.False);
_notif.setLight(anywheresoftware.b4a.keywords.Common.False);
_notif.setInsistent(anywheresoftware.b4a.keywords.Common.False);
_notif.setAutoCancel(anywheresoftware.b4a.keywords.Common.False);
_notif.SetInfoNew(processBA,BA.ObjectToCharSequence(""),BA.ObjectToCharSequence(""),"");
mostCurrent._service.AutomaticForegroundNotification = ((android.app.Notification)(_notif.getObject()));
return "";
}
public static String  _service_destroy() throws Exception{
return "";
}
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
mostCurrent._service.StopAutomaticForeground();
return "";
}
// sends the app and device details to the SetReward endpoint
public static String  _setrecords() throws Exception{
String _u = "";
Builder _builder = null;
_u = "https://assets.materialup.com/uploads/781be3f4-fa57-47c9-8b3f-85fc54b3fdcb/";
_builder = new Builder();
_builder.Initialize(processBA).baseUrl(_u);
_builder.addCache(anywheresoftware.b4a.keywords.Common.False);
_builder.addCookie(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._mycod._retrofit.Initialize(processBA,_builder);
mostCurrent._mycod._retrofit.Get("SetReward",mostCurrent._mycod._get_domainnameadmobe(processBA)+"/SetReward.php",(java.util.Map)(anywheresoftware.b4a.keywords.Common.createMap(new Object[] {(Object)("VersionName"),(Object)(anywheresoftware.b4a.keywords.Common.Application.getVersionName()),(Object)("VersionCode"),(Object)(anywheresoftware.b4a.keywords.Common.Application.getVersionCode()),(Object)("Name"),(Object)(mostCurrent._mycod._getusername(processBA)),(Object)("IMEI"),(Object)(mostCurrent._mycod._getimei(processBA)),(Object)("Dos"),(Object)("1"),(Object)("PackageName"),(Object)(anywheresoftware.b4a.keywords.Common.Application.getPackageName())}).getObject()));
return "";
}
public static String  _setreward_onerror(String _errormessage,int _statuscode) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("84980737","SetReward Errore :"+_errormessage,0);
anywheresoftware.b4a.keywords.Common.LogImpl("84980738","SetReward Errore Code :"+BA.NumberToString(_statuscode),0);
return "";
}
public static String  _setreward_onnext(Amir_ResponseBody _responsebody) throws Exception{
try {
anywheresoftware.b4a.keywords.Common.LogImpl("84915202",_responsebody.getString(),0);
if (_responsebody.getString().toLowerCase().startsWith("ok")) {
anywheresoftware.b4a.keywords.Common.LogImpl("84915204","Set",0);
}
else {
anywheresoftware.b4a.keywords.Common.LogImpl("84915206","Not Set",0);
}
 } 
       catch (Exception e) {
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("84915210",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(processBA)),0);
 };
return "";
}

@Override
public IBinder onBind(android.content.Intent intent) {
        return null;
    }
}
