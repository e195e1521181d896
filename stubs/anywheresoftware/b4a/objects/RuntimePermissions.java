// Replacement of the B4A runtime for this project: the RuntimePermissions library (safe external folder).
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;

public class RuntimePermissions {
	/** The app's own external files folder (no permission needed) joined with subFolder, created if missing. */
	public String GetSafeDirDefaultExternal(String subFolder) {
		java.io.File f = new java.io.File(BA.applicationContext.getExternalFilesDir(null), subFolder);
		f.mkdirs();
		return f.toString();
	}
}
