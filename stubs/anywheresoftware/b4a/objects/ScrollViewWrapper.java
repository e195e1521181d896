// Replacement of the B4A runtime for this project: vertical ScrollView holding one inner Panel.
package anywheresoftware.b4a.objects;

import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class ScrollViewWrapper extends ViewWrapper<ScrollView> {
	public void Initialize(BA ba, int innerHeight) {
		setObject(new ScrollView(ba.context));
		getObject().addView(new BALayout(ba.context), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, innerHeight));
		innerInitialize(ba, "", true);
	}

	public PanelWrapper getPanel() {
		return panelOf(ba, getObject());
	}

	static PanelWrapper panelOf(BA ba, ViewGroup scrollView) {
		PanelWrapper p = new PanelWrapper();
		p.setObject((ViewGroup) scrollView.getChildAt(0));
		p.ba = ba;
		return p;
	}
}
