// Stand-in for Firebase Cloud Messaging (B4A FirebaseNotifications): a message is an intent whose extras are its data map.
package anywheresoftware.b4a.objects;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import java.util.ArrayList;
import java.util.List;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.Map;

public class FirebaseNotificationsService extends Service {
    /** The action of a message intent. */
    public static final String MESSAGE = "com.google.firebase.MESSAGING_EVENT";
    /** Topics subscribed to, in order. */
    public static final List<String> topics = new ArrayList<>();

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /** Hands each message to the app's service <package>.firebasemessaging. */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        startService(new Intent(intent).setAction(MESSAGE).setClassName(this, getPackageName() + ".firebasemessaging"));
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    /** What getObject() gives; firebasemessaging calls subscribeToTopic by reflection. */
    public static class Messaging {
        public void subscribeToTopic(String topic) {
            if (!topics.contains(topic)) topics.add(topic);
        }
    }

    public static class FirebaseMessageWrapper extends AbsObjectWrapper<Messaging> {
        private BA ba;
        private String event;

        public void Initialize(BA ba, String eventName) {
            this.ba = ba;
            event = eventName.toLowerCase(BA.cul) + "_messagearrived";
            setObject(new Messaging());
        }

        /** Raises eventName_messagearrived(RemoteMessageWrapper) for a message intent; false for any other intent. */
        public boolean HandleIntent(Intent intent) {
            if (!MESSAGE.equals(intent.getAction())) return false;
            RemoteMessageWrapper m = new RemoteMessageWrapper();
            m.setObject(intent.getExtras() == null ? new Bundle() : intent.getExtras());
            ba.raiseEventFromUI(this, event, m);
            return true;
        }
    }

    public static class RemoteMessageWrapper extends AbsObjectWrapper<Bundle> {
        /** A new Map of the message's data. */
        public Map GetData() {
            Map m = new Map();
            m.Initialize();
            for (String k : getObject().keySet()) m.Put(k, getObject().get(k));
            return m;
        }
    }
}
