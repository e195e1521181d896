// Replacement of the B4A runtime for this project: the marker type of a B4A activity.
package anywheresoftware.b4a;

public interface B4AActivity {
}
