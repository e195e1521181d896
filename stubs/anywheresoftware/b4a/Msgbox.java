// Replacement of the B4A runtime for this project: keeps the open progress dialog so that it can be closed on pause.
package anywheresoftware.b4a;

import android.app.Dialog;

public class Msgbox {
	/** True while dismiss closes dialogs; activities reset it on resume and pause. */
	public static boolean isDismissing;
	/** The dialog of Common.ProgressDialogShow, null when none is shown. */
	public static Dialog progressDialog;

	public static void dismiss(boolean includeProgressDialog) {
		isDismissing = true;
		if (includeProgressDialog && progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}
}
