// Replacement of the B4A runtime for this project: the interface of every object wrapper.
package anywheresoftware.b4a;

public interface ObjectWrapper<T> {
	void setObject(T o);
}
