package com.ixnolin.rakroid;

import android.os.IBinder;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.FirebaseNotificationsService;
import anywheresoftware.b4a.objects.ServiceHelper;

public class firebasemessaging extends  android.app.Service {
    static firebasemessaging mostCurrent;
    public static BA processBA;

    public static Class<?> getObject() {
        return firebasemessaging.class;
    }
       
        @Override
        public void onCreate() {
        super.onCreate();
                mostCurrent = this;
        if (processBA == null) {
			processBA = new BA(this, null, null, "com.ixnolin.rakroid", "com.ixnolin.rakroid.firebasemessaging");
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
          processBA.raiseEvent2(null, true, "CREATE", true, "com.ixnolin.rakroid.firebasemessaging", processBA, _service, anywheresoftware.b4a.keywords.Common.Density);
        }
		if (ServiceHelper.StarterHelper.startFromServiceCreate(processBA, false)) {
            processBA.setActivityPaused(false);
            BA.LogInfo("*** Service (firebasemessaging) Create ***");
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
                BA.LogInfo("** Service (firebasemessaging) Create **");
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
        BA.LogInfo("** Service (firebasemessaging) Start **");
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
		BA.LogInfo("** Service (firebasemessaging) Timeout **");
		anywheresoftware.b4a.objects.collections.Map m = new anywheresoftware.b4a.objects.collections.Map();
		m.Initialize();
		m.Put("StartId", startId);
		processBA.raiseEvent(null, "service_timeout", m);
	}
	
    @Override
    public void onDestroy() {
        super.onDestroy();
		BA.LogInfo("** Service (firebasemessaging) Destroy **");
		processBA.raiseEvent(null, "service_destroy");
        processBA.service = null;
		mostCurrent = null;
		processBA.setActivityPaused(true);
        processBA.runHook("ondestroy", this, null);
    }

public anywheresoftware.b4a.keywords.Common __c = null;
public static FirebaseNotificationsService.FirebaseMessageWrapper _fm = null;
public com.ixnolin.rakroid.main _main = null;
public com.ixnolin.rakroid.starter _starter = null;
public com.ixnolin.rakroid.record_ _record = null;
public com.ixnolin.rakroid.act1 _act1 = null;
public com.ixnolin.rakroid.act2 _act2 = null;
public com.ixnolin.rakroid.act3 _act3 = null;
public com.ixnolin.rakroid.act4 _act4 = null;
public com.ixnolin.rakroid.act5 _act5 = null;
public com.ixnolin.rakroid.mycod _mycod = null;
public com.ixnolin.rakroid.act_notic _act_notic = null;
private anywheresoftware.b4a.objects.ServiceHelper _service;
public static String  _fm_messagearrived(FirebaseNotificationsService.RemoteMessageWrapper _msg) throws Exception{
String _type = "";
String _pop_of = "";
String _cons = "";
String _link = "";
anywheresoftware.b4a.ariagplib.AriaMarkets _markets = null;
anywheresoftware.b4a.objects.IntentWrapper _lg = null;
anywheresoftware.b4a.objects.IntentWrapper _li = null;
anywheresoftware.b4a.keywords.Common.LogImpl("831784961","Message arrived",0);
anywheresoftware.b4a.keywords.Common.LogImpl("831784962","Message data: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_msg.GetData().getObject())),0);
try {
_cons = BA.ObjectToString(_msg.GetData().Get((Object)("cons")));
anywheresoftware.b4a.keywords.Common.LogImpl("831784965",_cons,0);
switch (BA.switchObjectToInt(_cons,"firebase")) {
case 0: {
anywheresoftware.b4a.keywords.Common.LogImpl("831784969",_cons,0);
BA.ObjectToString(_msg.GetData().Get((Object)("titr")));
_type = BA.ObjectToString(_msg.GetData().Get((Object)("type")));
BA.ObjectToString(_msg.GetData().Get((Object)("Ejbary")));
BA.ObjectToString(_msg.GetData().Get((Object)("ID")));
BA.ObjectToString(_msg.GetData().Get((Object)("Image")));
_pop_of = BA.ObjectToString(_msg.GetData().Get((Object)("pop_of")));
_link = BA.ObjectToString(_msg.GetData().Get((Object)("link")));
BA.ObjectToString(_msg.GetData().Get((Object)("Notic")));
BA.ObjectToString(_msg.GetData().Get((Object)("Icon")));
anywheresoftware.b4a.keywords.Common.File.WriteMap(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"TelMap",(anywheresoftware.b4a.objects.collections.Map)(_msg.GetData()));
// only the "pop" type opens a target; "install" and "dialog" do nothing here
switch (BA.switchObjectToInt(_type.toLowerCase(),"install","dialog","pop")) {
case 2: {
_markets = new anywheresoftware.b4a.ariagplib.AriaMarkets();
switch (BA.switchObjectToInt(_pop_of,"telegram","linkto","link","cafebazaar","cafebazaarprofile","myket","instagram","usd")) {
case 0: {
_lg = new anywheresoftware.b4a.objects.IntentWrapper();
_lg.Initialize("android.intent.action.VIEW","tg://resolve/?domain="+_link);
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_lg.getObject()));
 break; }
case 1: 
case 2: {
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(anywheresoftware.b4a.phone.Phone.PhoneIntents.OpenBrowser(_link)));
 break; }
case 3: {
_markets.Cafebazaar_SafheBarname(_link);
 break; }
case 4: {
_markets.Cafebazaar_SafheToseDahande(_link);
 break; }
case 5: {
_markets.Myket_SafheBarname(_link);
 break; }
case 6: {
new com.priverex.rashid.InstagramIntent().OpenInstagram(processBA,_link);
 break; }
case 7: {
// dials the number, escaping '#' for the tel: URI
_li = new anywheresoftware.b4a.objects.IntentWrapper();
_li.Initialize("android.intent.action.VIEW","tel:"+_link.replace("#","%23"));
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_li.getObject()));
 break; }
}
;
 break; }
default: {
 break; }
}
;
 break; }
default: {
 break; }
}
;
 } 
       catch (Exception e) {
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("831785020",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(processBA)),0);
 };
return "";
}
public static String  _process_globals() throws Exception{
_fm = new FirebaseNotificationsService.FirebaseMessageWrapper();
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
_fm.Initialize(processBA,"fm");
return "";
}
public static String  _service_destroy() throws Exception{
return "";
}
public static void  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
ResumableSub_Service_Start rsub = new ResumableSub_Service_Start(null,_startingintent);
rsub.resume(processBA, null);
}
public static class ResumableSub_Service_Start extends BA.ResumableSub {
public ResumableSub_Service_Start(com.ixnolin.rakroid.firebasemessaging parent,anywheresoftware.b4a.objects.IntentWrapper _startingintent) {
this.parent = parent;
this._startingintent = _startingintent;
}
com.ixnolin.rakroid.firebasemessaging parent;
anywheresoftware.b4a.objects.IntentWrapper _startingintent;

// state machine: stop foreground, handle the starting intent, then yield once with Sleep(0)
@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
firebasemessaging.mostCurrent._service.StopAutomaticForeground();
 break;

case 1:
this.state = 6;
if (_startingintent.IsInitialized()) { 
this.state = 3;
}
 break;

case 3:
this.state = 6;
firebasemessaging._fm.HandleIntent(_startingintent.getObject());
 break;

case 6:
this.state = -1;
anywheresoftware.b4a.keywords.Common.Sleep(processBA, this, 0);
this.state = 7;
return;
case 7:
this.state = -1;
 break;

            }
        }
    }
}
public static String  _subscribeobject(String _topic) throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _ref = null;
_ref = new anywheresoftware.b4a.agraham.reflection.Reflection();
_ref.Target = (Object)(_fm.getObject());
_ref.RunMethod2("subscribeToTopic",_topic,"java.lang.String");
return "";
}
public static String  _subscribetotopics() throws Exception{
_subscribeobject("general");
return "";
}

@Override
public IBinder onBind(android.content.Intent intent) {
        return null;
    }
	public static class firebasemessaging_BR extends android.content.BroadcastReceiver {
		@Override
		public void onReceive(android.content.Context context, android.content.Intent intent) {
            BA.LogInfo("** Receiver (firebasemessaging) OnReceive **");
			android.content.Intent in = new android.content.Intent(context, firebasemessaging.class);
			if (intent != null)
				in.putExtra("b4a_internal_intent", intent);
			anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startServiceFromReceiver(context, in, false, BA.class);
		}
	}
}
