// Replacement of the B4A runtime for this project: Accessibility (the user's font scale).
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;

public class Accessibility {
	public float GetUserFontScale() {
		return BA.applicationContext.getResources().getConfiguration().fontScale;
	}

	public static class Accessibility2 extends Accessibility {
	}
}
