// Replacement of the B4A runtime for this project: EditText (here only wrapped around an existing EditText).
package anywheresoftware.b4a.objects;

import android.widget.EditText;

public class EditTextWrapper extends TextViewWrapper<EditText> {
	public void setHintColor(int color) {
		getObject().setHintTextColor(color);
	}
}
