// Replacement of the B4A runtime for this project: what the runtime asks of a B4A activity.
package anywheresoftware.b4a;

public interface B4AActivity {
	void addMenuItem(B4AMenuItem item);
}
