// Stand-in for the B4A ARIA market links: starts the VIEW intent of the Cafebazaar or Myket page.
package anywheresoftware.b4a.ariagplib;

import android.content.Intent;
import android.net.Uri;

import anywheresoftware.b4a.BA;

public class AriaMarkets {
    /** The Cafebazaar page of an app, by package name. */
    public void Cafebazaar_SafheBarname(String packageName) {
        start("bazaar://details?id=" + packageName, "com.farsitel.bazaar");
    }

    /** The Cafebazaar page of a developer, by developer id. */
    public void Cafebazaar_SafheToseDahande(String developerId) {
        start("bazaar://collection?slug=by_author&aid=" + developerId, "com.farsitel.bazaar");
    }

    /** The Myket page of an app, by package name. */
    public void Myket_SafheBarname(String packageName) {
        start("myket://details?id=" + packageName, null);
    }

    private static void start(String uri, String pkg) {
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(uri)).setPackage(pkg);
        BA.applicationContext.startActivity(i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
