// Replacement of the B4A runtime for this project: the Gravity keyword (android.view.Gravity values).
package anywheresoftware.b4a.keywords.constants;

public class Gravity {
	public static final int CENTER = android.view.Gravity.CENTER, CENTER_HORIZONTAL = android.view.Gravity.CENTER_HORIZONTAL,
			CENTER_VERTICAL = android.view.Gravity.CENTER_VERTICAL, FILL = android.view.Gravity.FILL,
			FILL_HORIZONTAL = android.view.Gravity.FILL_HORIZONTAL, FILL_VERTICAL = android.view.Gravity.FILL_VERTICAL,
			LEFT = android.view.Gravity.LEFT, RIGHT = android.view.Gravity.RIGHT;
}
