// Replacement of the B4A runtime for this project: the StringUtils library (text measuring).
package anywheresoftware.b4a.objects;

import android.text.Layout;
import android.text.StaticLayout;
import android.widget.TextView;

public class StringUtils {
	/** Height of text wrapped to the width that the TextView's layout params give it (less its padding), laid out as the TextView lays it out. */
	public int MeasureMultilineTextHeight(TextView tv, CharSequence text) {
		int w = tv.getLayoutParams() != null ? tv.getLayoutParams().width : tv.getWidth();
		w = Math.max(0, w - tv.getPaddingLeft() - tv.getPaddingRight());
		return StaticLayout.Builder.obtain(text, 0, text.length(), tv.getPaint(), w).setAlignment(Layout.Alignment.ALIGN_NORMAL)
				.setLineSpacing(tv.getLineSpacingExtra(), tv.getLineSpacingMultiplier()).setIncludePad(tv.getIncludeFontPadding()).build().getHeight();
	}
}
