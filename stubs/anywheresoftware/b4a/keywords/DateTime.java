// Replacement of the B4A runtime for this project: the DateTime keyword.
package anywheresoftware.b4a.keywords;

public class DateTime {
	public static long getNow() {
		return System.currentTimeMillis();
	}
}
