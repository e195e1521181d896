package com.ixnolin.rakroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.ClassParameter.from;

import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import anywheresoftware.b4a.keywords.Common;

/** The bar's popups on act5 (poem, name, father's name, dates, shadow, effect) and the back key, tapped as a user would. */
@RunWith(RobolectricTestRunner.class)
public class Act5PopupJobsTest {
    /** Every view of the given class under v, in layout order (a NumberPicker's own children are not entered). */
    private static <T extends View> List<T> find(View v, Class<T> type, List<T> out) {
        if (type.isInstance(v))
            out.add(type.cast(v));
        else if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                find(((ViewGroup) v).getChildAt(i), type, out);
        return out;
    }

    private static TextView label(View root, String text) {
        for (TextView t : find(root, TextView.class, new ArrayList<>()))
            if (text.contentEquals(t.getText()))
                return t;
        throw new AssertionError("no label " + text);
    }

    /** Taps the bar's label with that text and lets the app settle. */
    private static void bar(act5 a, String text) throws Exception {
        assertTrue(label((View) a._sc.getPanel().getObject(), text).performClick());
        AppHost.settle();
    }

    private static void tap(View v) throws Exception {
        assertTrue(v.performClick());
        AppHost.settle();
    }

    private static View popup(act5 a) {
        return (View) a._pnmsgbox.getObject();
    }

    @Test
    public void poemPopupListsEveryRowAndShowsTheChosenOne() throws Exception {
        act5 a = AppHost.launch().get();
        List<String[]> rows = new ArrayList<>();
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(Common.File.getDirInternal() + "/share.db", null, SQLiteDatabase.OPEN_READONLY);
                Cursor c = db.rawQuery("SELECT sh, sh1, sh2, sh3, sh4 FROM share", null)) {
            while (c.moveToNext())
                rows.add(new String[] {c.getString(0), c.getString(1), c.getString(2), c.getString(3), c.getString(4)});
        }
        assertTrue(rows.size() > 2);
        bar(a, "انتخاب شعر");
        assertTrue(a._pnmsgbox.getVisible());
        List<TextView> listed = find(popup(a), TextView.class, new ArrayList<>());
        assertEquals(rows.size(), listed.size());
        for (int i = 0; i < rows.size(); i++)
            assertEquals(rows.get(i)[0], listed.get(i).getText().toString());
        tap(listed.get(2));
        String[] r = rows.get(2);
        assertEquals(r[1] + "\n\n" + r[2] + "\n\n" + r[3] + "\n\n" + r[4], a._sher.getText());
        assertFalse(a._pnmsgbox.getVisible());
    }

    @Test
    public void nameAndFathersNamePopupsSetTheCardAndIgnoreShortText() throws Exception {
        act5 a = AppHost.launch().get();
        String[][] cases = {{"نام متوفی", "نام را وارد کنید"}, {"نام پدر", "نام پدر را وارد کنید"}};
        TextView[] shown = {(TextView) a._name.getObject(), (TextView) a._namedad.getObject()};
        for (int i = 0; i < 2; i++) {
            String[] c = cases[i];
            CharSequence before = shown[i].getText();
            bar(a, c[0]);
            EditText ed = find(popup(a), EditText.class, new ArrayList<>()).get(0);
            assertEquals(c[1], ed.getHint().toString());
            ed.setText("  ab ");
            tap(label(popup(a), "ثبت"));
            assertFalse(a._pnmsgbox.getVisible());
            assertEquals(before, shown[i].getText()); // 2 characters after trim: ignored
            bar(a, c[0]);
            find(popup(a), EditText.class, new ArrayList<>()).get(0).setText("مریم احمدی");
            tap(label(popup(a), "ثبت"));
            assertFalse(a._pnmsgbox.getVisible());
        }
        assertEquals("مریم احمدی", a._name.getText());
        assertEquals("فرزند: مریم احمدی", a._namedad.getText());
    }

    @Test
    public void datePickersSetBirthAndDeathWithPersianDigits() throws Exception {
        act5 a = AppHost.launch().get();
        int[][] picks = {{1340, 5, 12}, {1399, 12, 30}};
        String[] bars = {"تاریخ تولد", "تاریخ وفات"};
        for (int i = 0; i < 2; i++) {
            bar(a, bars[i]);
            Dialog d = ShadowDialog.getLatestDialog();
            assertTrue(d.isShowing());
            View box = d.getWindow().getDecorView();
            List<NumberPicker> p = find(box, NumberPicker.class, new ArrayList<>());
            for (int k = 0; k < 3; k++) // year, month, day, each set as a turn of its wheel does (listener told)
                ReflectionHelpers.callInstanceMethod(p.get(k), "setValueInternal", from(int.class, picks[i][k]), from(boolean.class, true));
            assertEquals(picks[i][2], p.get(2).getValue());
            tap(find(box, Button.class, new ArrayList<>()).get(0));
            assertFalse(d.isShowing());
        }
        assertEquals("تولد :۱۳۴۰/۵/۱۲", a._timedatat.getText());
        assertEquals("وفات :۱۳۹۹/۱۲/۳۰", a._timedatatend.getText());
    }

    @Test
    public void shadowTogglesAndEffectPopupShowsEachOverlayOrNone() throws Exception {
        act5 a = AppHost.launch().get();
        View shadow = (View) a._panelshadow.getObject();
        assertTrue(shadow.getVisibility() != View.VISIBLE);
        bar(a, "سایه");
        assertEquals(View.VISIBLE, shadow.getVisibility());
        bar(a, "سایه");
        assertTrue(shadow.getVisibility() != View.VISIBLE);

        String[] names = {"باران", "برف", "دود", "خاک", "برگ"};
        String[] files = {"efbaran.png", "efbarf.png", "efdood.png", "efkhak.png", "barg1.png"};
        View effect = (View) a._paneleffect.getObject();
        for (int i = 0; i < names.length; i++) {
            bar(a, "افکت");
            assertEquals(6, find(popup(a), TextView.class, new ArrayList<>()).size());
            tap(label(popup(a), names[i]));
            assertFalse(a._pnmsgbox.getVisible());
            assertEquals(View.VISIBLE, effect.getVisibility());
            Bitmap want = Common.LoadBitmapSample(Common.File.getDirAssets(), files[i], effect.getWidth(), effect.getHeight()).getObject();
            assertTrue(files[i], want.sameAs(((BitmapDrawable) effect.getBackground()).getBitmap()));
        }
        bar(a, "افکت");
        tap(label(popup(a), "بدون افکت"));
        assertFalse(a._pnmsgbox.getVisible());
        assertTrue(effect.getVisibility() != View.VISIBLE);
    }

    @Test
    public void backClosesAnOpenPopupAndKeyboardElseFinishes() throws Exception {
        act5 a = AppHost.launch().get();
        bar(a, "نام متوفی");
        EditText ed = find(popup(a), EditText.class, new ArrayList<>()).get(0);
        ed.requestFocus();
        InputMethodManager imm = (InputMethodManager) a.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(ed, 0);
        assertTrue(shadowOf(imm).isSoftInputVisible());
        back(a);
        assertFalse(a._pnmsgbox.getVisible());
        assertFalse(shadowOf(imm).isSoftInputVisible());
        assertFalse(a.isFinishing());
        back(a);
        assertTrue(a.isFinishing());
    }

    private static void back(act5 a) throws Exception {
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        AppHost.settle();
    }
}
