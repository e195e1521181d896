// Replacement of the B4A runtime for this project: wrapper of any view (a ConvertToWrapper target).
package anywheresoftware.b4a.objects;

import android.view.View;

public class ConcreteViewWrapper extends ViewWrapper<View> {
}
