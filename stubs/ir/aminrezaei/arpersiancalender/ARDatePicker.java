// Replacement of the AR Persian calendar library for this project: a Jalali date picker dialog built by a chain of calls.
package ir.aminrezaei.arpersiancalender;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import anywheresoftware.b4a.BA;

public class ARDatePicker {
    static final String[] MONTHS = {"فروردین", "اردیبهشت", "خرداد", "تیر", "مرداد", "شهریور", "مهر", "آبان", "آذر", "دی", "بهمن", "اسفند"};
    private BA ba;
    private String event, theme;
    private int id, minYear, maxYear, day, month, year;
    private boolean future;

    /** Every setting (date2 for the date, build for the BA) follows in the chain. */
    public ARDatePicker Initialize(BA ba) {
        return this;
    }

    public ARDatePicker id(int id) {
        this.id = id;
        return this;
    }

    public ARDatePicker minYear(int year) {
        minYear = year;
        return this;
    }

    public ARDatePicker maxYear(int year) {
        maxYear = year;
        return this;
    }

    /** The date shown first. */
    public ARDatePicker date2(int day, int month, int year) {
        this.day = day;
        this.month = month;
        this.year = year;
        return this;
    }

    /** A style of the app, by name. */
    public ARDatePicker theme(String styleName) {
        theme = styleName;
        return this;
    }

    /** false: no year after this one. */
    public ARDatePicker future(boolean allowed) {
        future = allowed;
        return this;
    }

    /** OK raises eventName_ondateset(id, ARCalender, day, month, year). */
    public ARDatePicker build(BA ba, String eventName) {
        this.ba = ba;
        event = eventName.toLowerCase(BA.cul) + "_ondateset";
        return this;
    }

    public void show(BA ba, String tag) {
        Context ctx = ba.context;
        int style = ctx.getResources().getIdentifier(theme, "style", ctx.getPackageName());
        final Dialog d = new Dialog(ctx, style);
        final NumberPicker py = picker(ctx, minYear, future ? maxYear : Math.min(maxYear, new ARDate().getYear()), year);
        final NumberPicker pm = picker(ctx, 1, 12, month);
        pm.setDisplayedValues(MONTHS);
        final NumberPicker pd = picker(ctx, 1, ARCalender.monthLength(py.getValue(), pm.getValue()), day);
        NumberPicker.OnValueChangeListener days = (p, o, n) -> pd.setMaxValue(ARCalender.monthLength(py.getValue(), pm.getValue()));
        py.setOnValueChangedListener(days);
        pm.setOnValueChangedListener(days);
        LinearLayout row = new LinearLayout(ctx);
        row.addView(py);
        row.addView(pm);
        row.addView(pd);
        Button ok = new Button(ctx);
        ok.setText("تایید");
        ok.setOnClickListener(v -> {
            d.dismiss();
            int y = py.getValue(), m = pm.getValue(), dd = pd.getValue();
            this.ba.raiseEvent(this, event, id, new ARCalender(y, m, dd), dd, m, y);
        });
        LinearLayout box = new LinearLayout(ctx);
        box.setOrientation(LinearLayout.VERTICAL);
        box.addView(row);
        box.addView(ok);
        d.setContentView(box);
        d.show();
    }

    private static NumberPicker picker(Context ctx, int min, int max, int value) {
        NumberPicker p = new NumberPicker(ctx);
        p.setMinValue(min);
        p.setMaxValue(max);
        p.setValue(Math.max(min, Math.min(max, value)));
        return p;
    }
}
