// Replacement of the B4A runtime for this project: Notification (built with androidx NotificationCompat on a channel).
package anywheresoftware.b4a.objects;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import androidx.core.app.NotificationChannelCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class NotificationWrapper extends AbsObjectWrapper<Notification> {
	private int importance, icon;
	private boolean sound, vibrate, light, insistent, autoCancel;

	/** importance is a NotificationManager.IMPORTANCE_* value (2 = low); it names the channel. */
	public void Initialize2(int importance) {
		this.importance = importance;
	}

	/** The name of a drawable resource of the app. */
	public void setIcon(String name) {
		Context c = BA.applicationContext;
		icon = c.getResources().getIdentifier(name, "drawable", c.getPackageName());
	}

	public void setSound(boolean b) {
		sound = b;
	}

	public void setVibrate(boolean b) {
		vibrate = b;
	}

	public void setLight(boolean b) {
		light = b;
	}

	public void setInsistent(boolean b) {
		insistent = b;
	}

	public void setAutoCancel(boolean b) {
		autoCancel = b;
	}

	/**
	 * Builds the notification. A tap starts the target module; the callers pass "", which means the module
	 * of ba (found by its class name), a service here.
	 */
	public void SetInfoNew(BA ba, CharSequence title, CharSequence body, Object activity) throws ClassNotFoundException {
		Context c = ba.context;
		PendingIntent pi = PendingIntent.getService(c, 0, new Intent(c, Class.forName(ba.className)),
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		String channel = "channel_" + importance;
		NotificationManagerCompat.from(c).createNotificationChannel(new NotificationChannelCompat.Builder(channel, importance)
				.setName(c.getApplicationInfo().loadLabel(c.getPackageManager())).setSound(sound ? Settings.System.DEFAULT_NOTIFICATION_URI : null, null)
				.setVibrationEnabled(vibrate).setLightsEnabled(light).build());
		Notification n = new NotificationCompat.Builder(c, channel).setSmallIcon(icon).setContentTitle(title).setContentText(body)
				.setContentIntent(pi).setAutoCancel(autoCancel)
				.setDefaults((sound ? Notification.DEFAULT_SOUND : 0) | (vibrate ? Notification.DEFAULT_VIBRATE : 0) | (light ? Notification.DEFAULT_LIGHTS : 0)).build();
		if (insistent)
			n.flags |= Notification.FLAG_INSISTENT;
		setObject(n);
	}
}
