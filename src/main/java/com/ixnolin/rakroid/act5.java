/*
 * Hosts one screen on which the user lays out a memorial card inside a fixed-ratio panel, then
 * renders that panel to a PNG, saves it under the external Pictures folder and can share it. The
 * card holds a profile image, a name, a parent's name, two dates, a verse block read from a
 * bundled SQLite table, and an optional shadow and overlay effect. The Android lifecycle methods
 * at the top drive the BA runtime: onCreate sets up a process-wide BA, WaitForLayout waits for a
 * measured root view, and afterFirstLayout raises globals, activity_create and activity_resume,
 * which reach the static underscore methods below. Those static methods work on the live instance
 * only through mostCurrent, so they assume an instance has been created and is not paused. Picking
 * an image goes through the open_android_13 helpers at the end, whose callbacks raise
 * newpicker_result for the Open_Single resumable sub, and saving or sharing goes through the
 * Screenshoot resumable sub.
 */
package com.ixnolin.rakroid;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.IOnActivityResult;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * Implements B4AActivity so the BA runtime can add menu items and raise events on it. The static
 * fields keep state from one instance to the next within the process. The non-static view wrappers
 * are replaced with fresh objects by _globals on every create, so a recreated activity never
 * reuses the views of the one before it.
 */
public class act5 extends AppCompatActivity implements B4AActivity{
	/**
	 * The instance every static event method acts on. It is set in onCreate and onResume and
	 * cleared in onPause unless dontPause is set. The static methods dereference it without a null
	 * check, so they may only run while an instance is current.
	 */
	public static act5 mostCurrent;
	/**
	 * Set false by each onCreate and true once WaitForLayout sees a measured root view; this keeps
	 * afterFirstLayout from running twice for the same create.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of the process has been raised; it is passed as the
	 * FirstTime argument and also limits the SHELL event to one raise.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	/**
	 * Root view given to setContentView; WaitForLayout copies its measured size into its layout
	 * params before any child is added.
	 */
	BALayout layout;
	/**
	 * Created by the first onCreate of the process and shared by every later instance; subs are
	 * looked up and events are raised through it.
	 */
	public static BA processBA;
	/**
	 * Per-instance BA bound to the root layout. It stays null until afterFirstLayout runs, and
	 * onResume relies on that to tell a create still in progress from a real resume.
	 */
	BA activityBA;
    /**
     * Wrapper passed as the sender when key and pause events are raised; it is null before
     * afterFirstLayout, which onPause checks.
     */
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak reference to an instance that paused without finishing, so the next onCreate can finish
     * it and only one instance of this screen stays alive.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but leaves the process marked running and
     * keeps mostCurrent pointing at this instance.
     */
    public static boolean dontPause;
    /**
     * Cached result of looking up activity_keypress: null until the first key press, then reused
     * so later presses skip the lookup.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    /**
     * The picker callback most recently handed to processBA; each open_android_13* call replaces
     * it just before it starts its picker.
     */
    private IOnActivityResult ion;
	public Common __c = null;
	/**
	 * The card itself. Every part that must appear in the saved image is added as a child of this
	 * panel, and Screenshoot draws an area exactly the panel's size.
	 */
	public PanelWrapper _panel = null;
public ImageViewWrapper _imgprofile = null;
public LabelWrapper _sher = null;
public LabelWrapper _name = null;
public LabelWrapper _namedad = null;
public LabelWrapper _timedatat = null;
public LabelWrapper _timedatatend = null;
/**
 * Date strings shown on the two date labels, built in year/month/day order by the date picker
 * callbacks.
 */
public static String _date = "";
public static String _timestart = "";
public static String _timeend = "";
/**
 * Bottom-aligned shadow image inside the card, hidden at first and toggled by _shadow_click
 * together with _isshadow.
 */
public PanelWrapper _panelshadow = null;
/**
 * Full-card overlay for the chosen effect; it is drawn above the shadow because its elevation of
 * 15 is higher than the shadow's 10.
 */
public PanelWrapper _paneleffect = null;
/**
 * Mirrors whether _panelshadow is visible; _shadow_click flips both together, so they never
 * disagree.
 */
public static boolean _isshadow = false;
/**
 * Index of the last effect chosen, 0 to 5, where 5 means the overlay is hidden; set by
 * _effectselect_click.
 */
public static int _effectpos = 0;
public ir.aminrezaei.arucrop.ARUCrop _ucrop = null;
public ir.aminrezaei.arucrop.ARPhotoTaker _takep = null;
public ir.aminrezaei.arucrop.ARCropOptions _options = null;
public ir.aminrezaei.arucrop.ARImagePicker _picker = null;
public static int _gallerymods = 0;
/**
 * File name inside _imagefolder that the camera intent is told to write to; _ion_event checks
 * whether it exists to decide whether to crop.
 */
public static String _tempimagefile = "";
/**
 * Set in _activity_create from the starter module's safe external directory and combined with
 * _tempimagefile by the camera path.
 */
public static String _imagefolder = "";
/**
 * Event proxy made by _startactivityforresult, through which a camera result arrives as the
 * ion_event sub.
 */
public Object _ion = null;
public anywheresoftware.b4a.sql.SQL _sql = null;
/**
 * Cursor over all rows of the share table. Its current position decides which verse the card
 * shows; _sher_click walks it through every row and _shereselect_click moves it to the chosen one.
 */
public anywheresoftware.b4a.sql.SQL.CursorWrapper _cu = null;
/**
 * Shared dialog layer: a full-screen dark veil that each *_click dialog empties, refills and
 * shows, and that a choice or the Back key hides.
 */
public anywheresoftware.b4a.objects.PanelWrapper _pnmsgbox = null;
public anywheresoftware.b4a.objects.LabelWrapper _lday = null;
public de.amberhome.objects.appcompat.AppCompatBase _ac = null;
/**
 * File name of the last saved PNG. Screenshoot builds it from the current time and reuses it when
 * it copies the image into the shared folder.
 */
public static String _namepic = "";
/**
 * Chooses between save-only and save-then-share in Screenshoot; each toolbar click handler sets it
 * right before starting the sub.
 */
public static boolean _share = false;
public anywheresoftware.b4a.objects.PanelWrapper _pantoolbar = null;
/**
 * Horizontal strip of tool labels that sits just above the banner; Screenshoot hides it during
 * capture and shows it again afterwards.
 */
public anywheresoftware.b4a.objects.HorizontalScrollViewWrapper _sc = null;
public anywheresoftware.b4a.objects.IME _ime = null;
/**
 * Set after the first share that calls SetRecords, so later shares in the same process skip that
 * call.
 */
public static boolean _isrecord = false;
public anywheresoftware.b4a.admobwrapper.AdViewWrapper.InterstitialAdWrapper _iad = null;
public anywheresoftware.b4a.admobwrapper.AdViewWrapper _bannerad = null;
/**
 * Banner height in pixels from the adaptive ad size map; views along the bottom are placed this
 * far above the bottom edge.
 */
public static int _heights = 0;
/**
 * Alternates between 0 and 1 across banner failures: the first failure retries the banner, the
 * second switches to the fallback panel and resets the counter.
 */
public static int _countshowsmallbanner = 0;
/**
 * Fallback ad strip over the same area as the banner; it is shown only after the banner has failed
 * twice in a row.
 */
public anywheresoftware.b4a.objects.PanelWrapper _pn_ads = null;
public com.adivery.b4a.Adivery _adivery = null;
public com.adivery.b4a.AdiveryBannerAd _adiverybanner = null;
/**
 * JavaObject through which the Open_Single sub calls the instance methods open_android_13 and
 * open_android_13_document.
 */
public anywheresoftware.b4j.object.JavaObject _nt = null;
public com.ixnolin.rakroid.main _main = null;
public com.ixnolin.rakroid.starter _starter = null;
public com.ixnolin.rakroid.record_ _record = null;
public com.ixnolin.rakroid.act1 _act1 = null;
public com.ixnolin.rakroid.act2 _act2 = null;
public com.ixnolin.rakroid.act3 _act3 = null;
public com.ixnolin.rakroid.act4 _act4 = null;
public com.ixnolin.rakroid.mycod _mycod = null;
public com.ixnolin.rakroid.firebasemessaging _firebasemessaging = null;
public com.ixnolin.rakroid.act_notic _act_notic = null;
/**
 * Registered while the activity is constructed, since the activity result API requires
 * registration before the activity is started; its callback only logs the Uri that was picked.
 */
ActivityResultLauncher<PickVisualMediaRequest>
    launcher = registerForActivityResult(new ActivityResultContracts.PickVisualMedia(), new ActivityResultCallback<Uri>() {
        @Override
        public void onActivityResult(Uri result) {
            // The PickVisualMedia contract returns null when the user leaves the picker without
            // choosing anything.
            if (result == null) {
                return;
            }
            BA.Log(result.toString());
            BA.Log(result.toString());
        }
    });

    /**
     * open_document borrows this launcher's contract to build its intent; the callback itself,
     * like the one above, only logs the chosen document's Uri.
     */
    private final ActivityResultLauncher<String []>
            launcheropenDoc = registerForActivityResult(new ActivityResultContracts.OpenDocument(), new ActivityResultCallback<Uri>() {
        @Override
        public void onActivityResult(Uri result){
            if (result == null) {
                return;
            }
            BA.Log(result.toString());
            BA.Log(result.toString());
        }
    });
    /**
     * Name and size of a picked file as read by getFileDetailFromUri. A fresh instance has a null
     * name and a size of 0, and keeps them when a content query finds no row.
     */
    public static class FileDetail {
        public String fileName;
        public long fileSize;

        public String getfileName() {
            return fileName;
        }
        public long getfileSize() {
            return fileSize;
        }
    }
    /**
     * Only the first create of the process builds processBA and loads its subs; later creates
     * instead finish any earlier instance that paused without finishing. Everything that needs
     * real view sizes waits for the first layout pass, which is handed over to WaitForLayout.
     */
    @Override
	public void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
        mostCurrent = this;
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.ixnolin.rakroid", "com.ixnolin.rakroid.act5");
			processBA.loadHtSubs(this.getClass());
			// The device density is recorded once so that BALayout can convert dip values in every
			// later layout.
			float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
			BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (act5).");
				p.finish();
			}
		}
        // The activity stays marked as paused until afterFirstLayout clears the flag, so it is not
        // treated as running while it waits for layout.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // Clears the shared reference so nothing reaches an old instance's activity BA before
        // afterFirstLayout sets up the new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // startFromActivity receives the WaitForLayout runnable; when it returns true the runnable
        // is posted here after 5 ms, otherwise the helper that was given it decides when it runs.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the root layout has a non-zero width, then fixes the measured width
	 * and height into its layout params so later views are placed against stable sizes, and calls
	 * afterFirstLayout once.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			// Stops when the layout has already been handled or the instance went away during the
			// wait.
			if (afterFirstLayout || mostCurrent == null)
				return;
            // A width of 0 means no layout pass has happened yet, so the check is retried after
            // another 5 ms.
            if (mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5);
                return;
            }
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Runs the create sequence in a fixed order: new activity BA, process globals, globals,
	 * activity_create, then activity_resume. Each step relies on the one before it; for example
	 * _activity_create initializes view wrappers that _globals has just allocated.
	 */
	private void afterFirstLayout() {
        // A newer instance may have replaced this one during the layout wait; the stale instance
        // then does nothing.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.ixnolin.rakroid", "com.ixnolin.rakroid.act5");
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // View ids start again from 0 for each new activity.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // Only in the debug shell mode: raises SHELL once per process, then CREATE with the
        // objects the shell needs, and rebinds the activity wrapper.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.ixnolin.rakroid.act5", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Process globals come first so that module-level state used by the subs exists before the
        // per-instance globals and activity_create run.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (act5) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create can finish this activity or start another one; if this one is no longer
		// current, the resume step is skipped.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (act5) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is called by reflection so the menu is rebuilt from the items
        // added during activity_create; a failure is only printed.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
	}
	/**
	 * Called by the runtime while subs add menu items; the list is created on first use and keeps
	 * items in the order they were added.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	/**
	 * Builds the options menu from menuItems unless a hook has already handled it. Each item gets
	 * its icon, is placed on the action bar when addToBar is set, and raises <eventname>_click
	 * when tapped. With no items it returns false, so no menu is shown.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

        super.onCreateOptionsMenu(menu);
        try {
            // The home button is enabled only when a sub handles its click. Reflection is used so
            // the call doesn't fail where ActionBar is missing; any failure is printed.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
			if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
				return true;
		if (menuItems == null)
			return false;
		for (final B4AMenuItem mi : menuItems) {
			MenuItem mItem = menu.add(mi.title);
			if (mi.drawable != null)
				mItem.setIcon(mi.drawable);
			if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (mi.addToBar) {
				        // The value 1 passed to setShowAsAction is
				        // MenuItem.SHOW_AS_ACTION_IF_ROOM.
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mItem, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The event name is lowercased with BA.cul so the click reaches the lowercase sub name
			// the runtime looks up.
			mItem.setOnMenuItemClickListener(new B4AMenuItemsClickListener(mi.eventName.toLowerCase(BA.cul)));
		}
		
		return true;
	}
	 /**
	  * Handles only the home button, raising activity_actionbarhomeclick; other items are handled
	  * by the listeners set in onCreateOptionsMenu.
	  */
	 @Override
	 public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            processBA.raiseEvent(null, "activity_actionbarhomeclick");
            return true;
        }
        else
		    return super.onOptionsItemSelected(item); 
     }
        /**
         * Always returns true so the menu is shown; a hook may change the menu first.
         */
        @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);

	    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});

        return true;
    }
	 protected void onStart() {
		 super.onStart();
		    processBA.runHook("onstart", this, null);
		
	}
    protected void onStop() {
	    super.onStop();
        processBA.runHook("onstop", this, null);
    }
    /**
     * Raised only when activity_windowfocuschanged exists, with the new focus state as its
     * argument.
     */
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Raises <eventname>_click from the UI thread with the item's title as the sender; returning
	 * true marks the click as handled.
	 */
	private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    /**
     * Lets other modules refer to this activity's class; _getba also takes the class name from the
     * string form of this value.
     */
    public static Class<?> getObject() {
		return act5.class;
	}
    /**
     * Raises activity_keypress for one key code. A null or true result consumes the key. A false
     * result for Back finishes the activity, and false for any other key passes the key on.
     */
    private class HandleKeyDelayed implements Runnable {
    	int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true) {
                return true;
            }
            else if (keyCode == KeyEvent.KEYCODE_BACK) {
				finish();
				return true;
			}
            return false;
		}
    	
    }
	/**
	 * With no activity_keypress sub every key goes to the default handling. Back on API 18 and up
	 * is posted and always reported as consumed, so the sub's answer decides later whether to
	 * finish. Other keys run the sub at once and fall through to the default handling when it
	 * returns false.
	 */
	@Override
	 public boolean onKeyDown(int keyCode, KeyEvent event)  {
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
			return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// Because Back is only posted here, the key event returns before the sub runs, and
			// HandleKeyDelayed.run finishes the activity when the sub returns false.
			if (keyCode == KeyEvent.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				boolean res = new HandleKeyDelayed().runDirectly(keyCode);
				if (res)
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * Same pattern as onKeyDown for activity_keyup, run inline: a null or true result consumes the
	 * key, false passes it on.
	 */
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
	    if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
		    return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	/**
	 * Stores the new intent so that later calls to getIntent return it instead of the one that
	 * started the activity.
	 */
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    /**
     * Does nothing for a pause that arrives before afterFirstLayout or for an instance that has
     * been replaced. Otherwise it closes open message boxes and raises activity_pause with whether
     * the activity is finishing. Unless dontPause is set, it then marks the process paused and
     * clears mostCurrent. A non-finishing instance is stored in previousOne so the next create can
     * finish it.
     */
    @Override 
	public void onPause() {
		super.onPause();
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (act5) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (act5) Pause event (activity is not paused). **");
        // mostCurrent is still this instance here, since it is cleared only after the event has
        // been raised.
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // Only an instance that is not finishing is remembered; one that is finishing will go away
        // by itself.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}
	@Override
	public void onDestroy() {
        // Clearing previousOne keeps the next create from calling finish on an instance that is
        // already destroyed.
        super.onDestroy();
		previousOne = null;
		// Each create opens its own database and cursor.
		if (_cu != null && _cu.IsInitialized()) _cu.Close();
		if (_sql != null) _sql.Close();
        processBA.runHook("ondestroy", this, null);
	}
    /**
     * On a real resume activity_resume is posted rather than raised inline. During the first
     * create activityBA is still null and afterFirstLayout raises the resume event instead.
     */
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// Posting lets activity_resume run after the framework has finished its own resume
        	// work.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
     /**
      * Holds the instance weakly and checks, when it runs, that it is still mostCurrent, so a
      * resume queued for an instance that has since paused or been replaced is dropped.
      */
     private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (act5) Resume **");
		    if (mostCurrent != null)
                processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	/**
	 * Hands the result to processBA, which passes it to the IOnActivityResult given to
	 * startActivityForResult; the hook then receives only the two codes.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises globals so that _globals allocates the per-instance wrappers before activity_create
	 * uses them.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    /**
     * Raises activity_permissionresult once for each requested permission, reading the same index
     * i from both arrays; a grant result of 0 is PERMISSION_GRANTED and becomes true.
     */
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }

/**
 * Runs process globals through the main module, found by reflection under the application's
 * package name. Any failure is rethrown unchecked, which stops the create.
 */
public static void initializeProcessGlobals() {
		try {
		    Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[])null);
        } catch (Exception e) {
			throw new RuntimeException(e);
		}
}

/**
 * Builds the whole screen on each create, in an order later steps depend on. The database is
 * opened first because _createsher reads the cursor, the card panel is sized before its children,
 * and the banner sets _heights before the tool strip and the fallback panel are placed above it.
 * The dialog layer is added last of the full-screen views, and the interstitial is loaded at the
 * end so Screenshoot can show it.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
com.ixnolin.rakroid.adshelper _ads = null;
anywheresoftware.b4a.objects.collections.Map _size = null;
// The image folder comes from the starter module; the camera path writes its temp file there.
_imagefolder = com.ixnolin.rakroid.starter._rp.GetSafeDirDefaultExternal("shared");
// The bundled database is copied out of the assets on every create, replacing any earlier copy,
// because SQL opens a file in a real directory and assets aren't files on disk.
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"share.db",anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"share.db");
// Opened with create set to false, so a missing copy fails here instead of quietly producing an
// empty database.
mostCurrent._sql.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"share.db",anywheresoftware.b4a.keywords.Common.False);
// Reads every row of the share table into one cursor that the verse views use for as long as this
// instance lives.
mostCurrent._cu = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), mostCurrent._sql.ExecQuery("SELECT * from share"));
// Moves to the first row so _createsher shows its verse; with an empty table there is no row for
// it to read.
mostCurrent._cu.setPosition((int) (0));
mostCurrent._activity.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._panel.Initialize(mostCurrent.activityBA,"Panel");
// The width is 90%x and the height is that width times 1.3333, a 3:4 portrait ratio; on a
// 1080-pixel-wide screen that gives 972 by 1295.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._panel.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (90),mostCurrent.activityBA),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (90),mostCurrent.activityBA)*1.3333));
mostCurrent._panel.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._panel.setTop(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (10),mostCurrent.activityBA));
// Centres the panel horizontally: left is 50%x minus half the panel width, so 540 − 486 = 54 on a
// 1080-pixel screen.
mostCurrent._panel.setLeft((int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (50),mostCurrent.activityBA)-mostCurrent._panel.getWidth()/(double)2));
mostCurrent._panel.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ag2.jpg").getObject()));
mostCurrent._panel.setElevation(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)));
// Adivery is initialised with the token held in the main module, with its logging turned on.
mostCurrent._adivery.Initialize(mostCurrent.activityBA,mostCurrent._main._adivery_token);
mostCurrent._adivery.SetLoggingEnabled(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.True);
// adshelper returns a Map with width, height and native entries: native becomes the banner's size,
// height is stored in _heights and width becomes the banner's width.
_ads = new com.ixnolin.rakroid.adshelper();
_ads._initialize(processBA);
_size = _ads._getadaptiveadsize();
mostCurrent._bannerad.Initialize2(mostCurrent.activityBA,"BannerAd",mostCurrent._mycod._getadmobnative(mostCurrent.activityBA),_size.Get((Object)("native")));
_heights = (int)(BA.ObjectToNumber(_size.Get((Object)("height"))));
// The banner sits flush with the bottom edge: its top is 100%y minus _heights.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._bannerad.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-_heights),(int)(BA.ObjectToNumber(_size.Get((Object)("width")))),_heights);
mostCurrent._ac.SetElevation((android.view.View)(mostCurrent._bannerad.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
mostCurrent._bannerad.LoadAd();
mostCurrent._pn_ads.Initialize(mostCurrent.activityBA,"Pn_Ads");
// The fallback panel covers the same strip as the banner across the full width, starts hidden, and
// is raised to elevation 50 like the banner.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._pn_ads.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),(int) (mostCurrent._activity.getHeight()-_heights),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),_heights);
mostCurrent._pn_ads.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (230),(int) (255),(int) (255),(int) (255)));
mostCurrent._ac.SetElevation((android.view.View)(mostCurrent._pn_ads.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (59)));
mostCurrent._pn_ads.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._ac.SetElevation((android.view.View)(mostCurrent._pn_ads.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
// _createlist reads _heights, so it has to follow the banner setup. _createall adds the card
// labels from top to bottom, and the shadow and effect layers come after them with their own
// elevations.
_createlist();
_createall();
_createtoolbar();
_createshadow();
_createeffect();
// The dialog layer is a full-screen veil of black at alpha 120 and elevation 20, hidden until one
// of the *_click dialogs fills it.
mostCurrent._pnmsgbox.Initialize(mostCurrent.activityBA,"PnMsgbox");
mostCurrent._activity.AddView((android.view.View)(mostCurrent._pnmsgbox.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent._pnmsgbox.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (120),(int) (0),(int) (0),(int) (0)));
mostCurrent._pnmsgbox.setElevation(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)));
mostCurrent._pnmsgbox.setVisible(anywheresoftware.b4a.keywords.Common.False);
// Loads an interstitial with the unit from mycod; _iad_adopened and _iad_failedtoreceivead keep a
// new one loading after each show or failure.
mostCurrent._iad.Initialize(mostCurrent.activityBA,"iad",mostCurrent._mycod._getadmobbanerfull(mostCurrent.activityBA));
mostCurrent._iad.LoadAd(mostCurrent.activityBA);
return "";
}
/**
 * Back closes an open dialog layer together with the keyboard and is consumed. With the layer
 * hidden, or for any other key, the sub returns false, and HandleKeyDelayed then finishes the
 * activity on Back or passes the key on.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
if (mostCurrent._pnmsgbox.getVisible()) { 
mostCurrent._pnmsgbox.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._ime.HideKeyboard(mostCurrent.activityBA);
return anywheresoftware.b4a.keywords.Common.True;
 };
 };
return false;
}
/**
 * Nothing is saved on pause; _activity_create rebuilds the whole screen on the next create.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
/**
 * Runs once for every permission in the result. Only a granted storage permission starts a capture.
 */
public static String  _activity_permissionresult(String _permission,boolean _result) throws Exception{
// Returns at once for a denial and for every other permission in the same result.
if (_result==anywheresoftware.b4a.keywords.Common.False || !(_permission).equals(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) { 
return "";
 };
// The target folder is created before _screenshoot, which opens its output file there. _share
// keeps whatever value the last toolbar click gave it.
anywheresoftware.b4a.keywords.Common.File.MakeDir(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),"Pictures/rakroid/tarhim");
_screenshoot();
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
public static String  _bannerad_adscreendismissed() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("824248321","screen dismissed",0);
return "";
}
/**
 * The first failure only retries the banner. The next failure hides the banner and shows _pn_ads,
 * filled with an Adivery smart banner when main._addmods is "adivery", and otherwise by
 * _createnativetapsell, which hides the panel again. The counter goes back to 0, so the
 * retry-then-fallback pattern repeats.
 */
public static String  _bannerad_failedtoreceivead(String _error) throws Exception{
anywheresoftware.b4a.objects.ImageViewWrapper _b = null;
anywheresoftware.b4a.keywords.Common.LogImpl("824313857","BannerAd: "+_error,0);
// A counter of 0 means this is the first failure since the last reset.
if (_countshowsmallbanner==0) { 
_countshowsmallbanner = (int) (1);
mostCurrent._bannerad.LoadAd();
 }else {
_countshowsmallbanner = (int) (0);
mostCurrent._pn_ads.RemoveAllViews();
mostCurrent._pn_ads.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._bannerad.setVisible(anywheresoftware.b4a.keywords.Common.False);
// The fallback panel is emptied first so each failure rebuilds it from scratch.
if ((mostCurrent._main._addmods).equals("adivery")) { 
mostCurrent._adiverybanner.Initialize2(mostCurrent.activityBA,"MyBanner",mostCurrent._main._adivery_baner,mostCurrent._adiverybanner.SMART_BANNER);
mostCurrent._pn_ads.AddView((android.view.View)(mostCurrent._adiverybanner.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),_heights);
_b = new anywheresoftware.b4a.objects.ImageViewWrapper();
_b.Initialize(mostCurrent.activityBA,"");
// The badge image sits in the top-left corner over the ad, a square 6%x on each side.
mostCurrent._pn_ads.AddView((android.view.View)(_b.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (6),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (6),mostCurrent.activityBA));
_b.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"badge.png",_b.getWidth(),_b.getHeight()).getObject()));
_b.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
 }else {
_createnativetapsell();
 };
 };
return "";
}
/**
 * A banner that loads hides the fallback panel so only one ad shows in the strip.
 */
public static String  _bannerad_receivead() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("824182785","received",0);
mostCurrent._pn_ads.setVisible(anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Starts the single-pick flow in Open_Single; false selects the image picker branch instead of the
 * PDF document branch.
 */
public static String  _btcamera_click() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("827131905","PnlPicImage",0);
_open_single(anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Order matters: name, birth date, death date and parent's name are each placed below the bottom
 * of a view added earlier, so the profile image has to exist first.
 */
public static String  _createall() throws Exception{
_createprofile();
_createsher();
_createname();
_createtimedatatstart();
_createtimedatatend();
_createnamedad();
return "";
}
/**
 * A full-card overlay at elevation 15, above the shadow's 10. It starts transparent and hidden and
 * gets an image only when an effect is chosen.
 */
public static String  _createeffect() throws Exception{
mostCurrent._paneleffect.Initialize(mostCurrent.activityBA,"PanelEffect");
mostCurrent._panel.AddView((android.view.View)(mostCurrent._paneleffect.getObject()),(int) (0),(int) (0),mostCurrent._panel.getWidth(),mostCurrent._panel.getHeight());
mostCurrent._paneleffect.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (0),(int) (0),(int) (0),(int) (0)));
mostCurrent._paneleffect.setElevation(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15)));
mostCurrent._paneleffect.setVisible(anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Builds a content Uri for path/childpath through androidx FileProvider with the authority
 * <package>.provider, so other apps can read the file. getUriForFile throws if the manifest
 * doesn't declare that authority or the folder isn't one of its shared paths.
 */
public static Object  _createfileprovideruri(String _path,String _childpath) throws Exception{
anywheresoftware.b4j.object.JavaObject _fileprovider = null;
anywheresoftware.b4j.object.JavaObject _context = null;
anywheresoftware.b4j.object.JavaObject _file = null;
_fileprovider = new anywheresoftware.b4j.object.JavaObject();
_context = new anywheresoftware.b4j.object.JavaObject();
_context.InitializeContext(processBA);
_fileprovider.InitializeStatic("androidx.core.content.FileProvider");
_file = new anywheresoftware.b4j.object.JavaObject();
_file.InitializeNewInstance("java.io.File",new Object[]{(Object)(_path),(Object)(_childpath)});
return _fileprovider.RunMethod("getUriForFile",new Object[]{_context.getObject(),(Object)(anywheresoftware.b4a.keywords.Common.Application.getPackageName()+".provider"),_file.getObject()});
}
/**
 * Builds the horizontal strip of eight tappable labels just above the banner. Each label's event
 * name comes from _lstitem, so tapping it raises the same <name>_click as tapping the matching
 * part of the card, for example Sher_click or Shadow_click.
 */
public static String  _createlist() throws Exception{
String[] _ttexti = null;
String[] _lstitem = null;
int _startleftlabel = 0;
int _widthtextlistitem = 0;
int _lisp = 0;
anywheresoftware.b4a.objects.LabelWrapper _lb = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _dd = null;
mostCurrent._sc.Initialize(mostCurrent.activityBA,(int) (10),"sc");
// The top is the activity height minus 14%x minus _heights, so the strip rests directly on top of
// the banner.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._sc.getObject()),(int) (0),(int) (mostCurrent._activity.getHeight()-anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (14),mostCurrent.activityBA)-_heights),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (14),mostCurrent.activityBA));
mostCurrent._ac.SetElevation((android.view.View)(mostCurrent._sc.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (18)));
mostCurrent._sc.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
// Display texts and event names share an index, so the two arrays have to keep the same length and
// order; the loop walks indices 0 to 7.
_ttexti = new String[]{"انتخاب شعر","نام متوفی","عکس متوفی","تاریخ تولد","تاریخ وفات","نام پدر","سایه","افکت"};
_lstitem = new String[]{"Sher","Name","ImgProfile","TimeDatat","TimeDatatEnd","NameDad","Shadow","Effect"};
_startleftlabel = anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (3),mostCurrent.activityBA);
_widthtextlistitem = anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (25),mostCurrent.activityBA);
{
final int step6 = 1;
final int limit6 = (int) (7);
for (_lisp = (int) (0) ; (step6 > 0 && _lisp <= limit6) || (step6 < 0 && _lisp >= limit6); _lisp = ((int)(0 + _lisp + step6)) ) {
_lb = new anywheresoftware.b4a.objects.LabelWrapper();
_lb.Initialize(mostCurrent.activityBA,_lstitem[_lisp]);
mostCurrent._sc.getPanel().AddView((android.view.View)(_lb.getObject()),_startleftlabel,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (2),mostCurrent.activityBA),_widthtextlistitem,(int) (mostCurrent._sc.getHeight()-anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (4),mostCurrent.activityBA)));
mostCurrent._mycod._setlabel(mostCurrent.activityBA,_lb,anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL),mostCurrent._mycod._tfontbold(mostCurrent.activityBA),(float)(mostCurrent._mycod._getsize(mostCurrent.activityBA)*1.1),anywheresoftware.b4a.keywords.Common.Colors.White);
_lb.setText(BA.ObjectToCharSequence(_ttexti[_lisp]));
_dd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
// Each label gets a solid green background with corners rounded by 1%x.
_dd.Initialize((int)(0xff60bb21),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (1),mostCurrent.activityBA));
_lb.setBackground((android.graphics.drawable.Drawable)(_dd.getObject()));
mostCurrent._ac.SetElevation((android.view.View)(_lb.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)));
// Each label moves x on by its width plus a 2%x gap: on a 1080-pixel screen x goes 32, 323, 614
// and so on, and the final value, 2360, becomes the scroll panel's width so every label can be
// scrolled into view.
_startleftlabel = (int) (_startleftlabel+_widthtextlistitem+anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (2),mostCurrent.activityBA));
 }
};
mostCurrent._sc.getPanel().setWidth(_startleftlabel);
return "";
}
/**
 * Placed 3%x below the profile image's bottom as given by _getbotoom, so _createprofile must run
 * first; the background is fully transparent so the panel's picture shows through.
 */
public static String  _createname() throws Exception{
mostCurrent._name.Initialize(mostCurrent.activityBA,"Name");
mostCurrent._panel.AddView((android.view.View)(mostCurrent._name.getObject()),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (20),mostCurrent.activityBA)),(int) (mostCurrent._mycod._getbotoom(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._imgprofile.getObject()))))+anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (3),mostCurrent.activityBA)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (43),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (10),mostCurrent.activityBA));
mostCurrent._name.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (0),(int) (255),(int) (255),(int) (0)));
mostCurrent._mycod._setlabel(mostCurrent.activityBA,mostCurrent._name,anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL),mostCurrent._mycod._tfontbold(mostCurrent.activityBA),(float)(mostCurrent._mycod._getsize(mostCurrent.activityBA)*1.5),(int)(0xffb0b0b0));
// Starts with fixed text that _nameselect_click replaces once the user enters a name.
mostCurrent._name.setText(BA.ObjectToCharSequence("کامران نیکو"));
return "";
}
/**
 * Placed 3%x below the death-date label as given by _getbotoom, so it has to be created after
 * _createtimedatatend.
 */
public static String  _createnamedad() throws Exception{
mostCurrent._namedad.Initialize(mostCurrent.activityBA,"NameDad");
mostCurrent._panel.AddView((android.view.View)(mostCurrent._namedad.getObject()),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (20),mostCurrent.activityBA)),(int) (mostCurrent._mycod._getbotoom(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._timedatatend.getObject()))))+anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (3),mostCurrent.activityBA)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (43),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (10),mostCurrent.activityBA));
mostCurrent._namedad.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (0),(int) (255),(int) (255),(int) (0)));
mostCurrent._mycod._setlabel(mostCurrent.activityBA,mostCurrent._namedad,anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL),mostCurrent._mycod._tfontbold(mostCurrent.activityBA),(float)(mostCurrent._mycod._getsize(mostCurrent.activityBA)*1.3),(int)(0xffb0b0b0));
mostCurrent._namedad.setText(BA.ObjectToCharSequence("فرزند: رضا"));
return "";
}
/**
 * Lays out a template of four labels and three image views inside _pn_ads, all sized from the
 * panel's own height, and leaves the panel hidden. The labels and image views are created empty,
 * apart from the badge.
 */
public static String  _createnativetapsell() throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _lb1 = null;
anywheresoftware.b4a.objects.LabelWrapper _lb2 = null;
anywheresoftware.b4a.objects.LabelWrapper _lb3 = null;
anywheresoftware.b4a.objects.LabelWrapper _lb4 = null;
anywheresoftware.b4a.objects.ImageViewWrapper _b = null;
anywheresoftware.b4a.objects.ImageViewWrapper _imgr = null;
mostCurrent._pn_ads.setVisible(anywheresoftware.b4a.keywords.Common.False);
_lb1 = new anywheresoftware.b4a.objects.LabelWrapper();
_lb1.Initialize(mostCurrent.activityBA,"");
mostCurrent._mycod._setlabel(mostCurrent.activityBA,_lb1,anywheresoftware.b4a.keywords.Common.Gravity.RIGHT,mostCurrent._mycod._tfontbold(mostCurrent.activityBA),(float)(mostCurrent._mycod._getsize(mostCurrent.activityBA)/1d),anywheresoftware.b4a.keywords.Common.Colors.Black);
// The two text rows start at twice the panel height from the left and end one panel height plus
// 2%x from the right. With a 150-pixel panel on a 1080 screen each row is 1080 − 150 − 21 − 300 =
// 609 wide and 75 high.
mostCurrent._pn_ads.AddView((android.view.View)(_lb1.getObject()),(int) (mostCurrent._pn_ads.getHeight()*2),(int) (0),(int) (mostCurrent._pn_ads.getWidth()-mostCurrent._pn_ads.getHeight()-anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (2),mostCurrent.activityBA)-mostCurrent._pn_ads.getHeight()*2),(int) (mostCurrent._pn_ads.getHeight()/2d));
_lb2 = new anywheresoftware.b4a.objects.LabelWrapper();
_lb2.Initialize(mostCurrent.activityBA,"");
mostCurrent._mycod._setlabel(mostCurrent.activityBA,_lb2,anywheresoftware.b4a.keywords.Common.Gravity.RIGHT,mostCurrent._mycod._tfontbold(mostCurrent.activityBA),(float)(mostCurrent._mycod._getsize(mostCurrent.activityBA)/1.1),anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._pn_ads.AddView((android.view.View)(_lb2.getObject()),(int) (mostCurrent._pn_ads.getHeight()*2),(int) (mostCurrent._pn_ads.getHeight()/2d),(int) (mostCurrent._pn_ads.getWidth()-mostCurrent._pn_ads.getHeight()-anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (2),mostCurrent.activityBA)-mostCurrent._pn_ads.getHeight()*2),(int) (mostCurrent._pn_ads.getHeight()/2d));
_lb3 = new anywheresoftware.b4a.objects.LabelWrapper();
_lb3.Initialize(mostCurrent.activityBA,"");
mostCurrent._mycod._setlabel(mostCurrent.activityBA,_lb3,anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.LEFT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL),mostCurrent._mycod._tfontbold(mostCurrent.activityBA),(float)(mostCurrent._mycod._getsize(mostCurrent.activityBA)/1.1),anywheresoftware.b4a.keywords.Common.Colors.Red);
mostCurrent._pn_ads.AddView((android.view.View)(_lb3.getObject()),(int) (0),(int) (0),mostCurrent._pn_ads.getWidth(),mostCurrent._pn_ads.getHeight());
_lb4 = new anywheresoftware.b4a.objects.LabelWrapper();
_lb4.Initialize(mostCurrent.activityBA,"");
mostCurrent._mycod._setlabel(mostCurrent.activityBA,_lb4,anywheresoftware.b4a.keywords.Common.Gravity.RIGHT,mostCurrent._mycod._tfontbold(mostCurrent.activityBA),(float)(mostCurrent._mycod._getsize(mostCurrent.activityBA)/1.5),anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._pn_ads.AddView((android.view.View)(_lb4.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (20),mostCurrent.activityBA),(int) (mostCurrent._pn_ads.getHeight()/4d));
_imgr = new anywheresoftware.b4a.objects.ImageViewWrapper();
_imgr.Initialize(mostCurrent.activityBA,"");
mostCurrent._pn_ads.AddView((android.view.View)(_imgr.getObject()),(int) (mostCurrent._pn_ads.getWidth()-mostCurrent._pn_ads.getHeight()),(int) (0),mostCurrent._pn_ads.getHeight(),mostCurrent._pn_ads.getHeight());
_imgr = new anywheresoftware.b4a.objects.ImageViewWrapper();
_imgr.Initialize(mostCurrent.activityBA,"");
mostCurrent._pn_ads.AddView((android.view.View)(_imgr.getObject()),(int) (0),(int) (0),(int) (mostCurrent._pn_ads.getHeight()*2),mostCurrent._pn_ads.getHeight());
_b = new anywheresoftware.b4a.objects.ImageViewWrapper();
_b.Initialize(mostCurrent.activityBA,"");
mostCurrent._pn_ads.AddView((android.view.View)(_b.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (6),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (6),mostCurrent.activityBA));
_b.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"badge.png",_b.getWidth(),_b.getHeight()).getObject()));
_b.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
return "";
}
/**
 * The image sits 33%x from the panel's left and 8%x down, 19%x by 15%x in size. The asset is
 * sampled at the view's own size, which is why the view is added before the bitmap is loaded.
 */
public static String  _createprofile() throws Exception{
mostCurrent._imgprofile.Initialize(mostCurrent.activityBA,"ImgProfile");
mostCurrent._panel.AddView((android.view.View)(mostCurrent._imgprofile.getObject()),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (33),mostCurrent.activityBA)),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (8),mostCurrent.activityBA)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (19),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (15),mostCurrent.activityBA));
mostCurrent._imgprofile.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"null.png",mostCurrent._imgprofile.getWidth(),mostCurrent._imgprofile.getHeight()).getObject()));
mostCurrent._imgprofile.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.FILL_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.FILL_HORIZONTAL));
return "";
}
/**
 * The height is 40%x × 2.4644 and the shadow is aligned to the panel's bottom. On a 1080 screen
 * 432 × 2.4644 gives 1064, and the top is (int)(1295 − 1064.62) = 230.
 */
public static String  _createshadow() throws Exception{
mostCurrent._panelshadow.Initialize(mostCurrent.activityBA,"PanelShadow");
mostCurrent._panel.AddView((android.view.View)(mostCurrent._panelshadow.getObject()),(int) (0),(int) (mostCurrent._panel.getHeight()-anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (40),mostCurrent.activityBA)*2.4644),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (40),mostCurrent.activityBA),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (40),mostCurrent.activityBA)*2.4644));
mostCurrent._panelshadow.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"sayesang1.png",mostCurrent._panelshadow.getWidth(),mostCurrent._panelshadow.getHeight()).getObject()));
mostCurrent._panelshadow.setElevation(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
mostCurrent._panelshadow.setVisible(anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * A bottom-anchored block 45%x tall and 56%x wide, 15%x in from the left, with a transparent
 * background.
 */
public static String  _createsher() throws Exception{
mostCurrent._sher.Initialize(mostCurrent.activityBA,"Sher");
mostCurrent._panel.AddView((android.view.View)(mostCurrent._sher.getObject()),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (15),mostCurrent.activityBA)),(int) (mostCurrent._panel.getHeight()-anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (45),mostCurrent.activityBA)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (56),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (45),mostCurrent.activityBA));
mostCurrent._sher.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (0),(int) (255),(int) (255),(int) (255)));
mostCurrent._mycod._setlabel(mostCurrent.activityBA,mostCurrent._sher,anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL),mostCurrent._mycod._tfontbold(mostCurrent.activityBA),(float)(mostCurrent._mycod._getsize(mostCurrent.activityBA)*1.1),(int)(0xffb0b0b0));
// Shows columns sh1 to sh4 of the cursor's current row with a blank line between each pair, the
// same form _shereselect_click writes.
mostCurrent._sher.setText(BA.ObjectToCharSequence(mostCurrent._cu.GetString("sh1")+anywheresoftware.b4a.keywords.Common.CRLF+anywheresoftware.b4a.keywords.Common.CRLF+mostCurrent._cu.GetString("sh2")+anywheresoftware.b4a.keywords.Common.CRLF+anywheresoftware.b4a.keywords.Common.CRLF+mostCurrent._cu.GetString("sh3")+anywheresoftware.b4a.keywords.Common.CRLF+anywheresoftware.b4a.keywords.Common.CRLF+mostCurrent._cu.GetString("sh4")));
return "";
}
/**
 * Resets both date strings to the same fixed value before labelling. Because this runs after
 * _createtimedatatstart, both labels start from that value until a picker changes them.
 */
public static String  _createtimedatatend() throws Exception{
_timestart = "1398/10/01";
_timeend = "1398/10/01";
mostCurrent._timedatatend.Initialize(mostCurrent.activityBA,"TimeDatatEnd");
// Placed directly below the birth-date label with no gap, since the added offset is 0%x.
mostCurrent._panel.AddView((android.view.View)(mostCurrent._timedatatend.getObject()),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (20),mostCurrent.activityBA)),(int) (mostCurrent._mycod._getbotoom(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._timedatat.getObject()))))+anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (0),mostCurrent.activityBA)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (43),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (10),mostCurrent.activityBA));
mostCurrent._timedatatend.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (0),(int) (80),(int) (50),(int) (45)));
mostCurrent._mycod._setlabel(mostCurrent.activityBA,mostCurrent._timedatatend,anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL),mostCurrent._mycod._tfontbold(mostCurrent.activityBA),(float)(mostCurrent._mycod._getsize(mostCurrent.activityBA)*1.3),(int)(0xffb0b0b0));
// The label shows a prefix plus _timeend, passed through _getpersiandigit before display.
mostCurrent._timedatatend.setText(BA.ObjectToCharSequence(mostCurrent._mycod._getpersiandigit(mostCurrent.activityBA,"وفات :"+_timeend)));
return "";
}
/**
 * Placed 5%x below the name label as given by _getbotoom, so _createname must run first.
 */
public static String  _createtimedatatstart() throws Exception{
_timestart = "1398/10/01";
_timeend = "1398/10/01";
mostCurrent._timedatat.Initialize(mostCurrent.activityBA,"TimeDatat");
mostCurrent._panel.AddView((android.view.View)(mostCurrent._timedatat.getObject()),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (20),mostCurrent.activityBA)),(int) (mostCurrent._mycod._getbotoom(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._name.getObject()))))+anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (5),mostCurrent.activityBA)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (43),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (10),mostCurrent.activityBA));
mostCurrent._timedatat.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (0),(int) (80),(int) (50),(int) (45)));
mostCurrent._mycod._setlabel(mostCurrent.activityBA,mostCurrent._timedatat,anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL),mostCurrent._mycod._tfontbold(mostCurrent.activityBA),(float)(mostCurrent._mycod._getsize(mostCurrent.activityBA)*1.3),(int)(0xffb0b0b0));
mostCurrent._timedatat.setText(BA.ObjectToCharSequence(mostCurrent._mycod._getpersiandigit(mostCurrent.activityBA,"تولد :"+_timestart)));
return "";
}
/**
 * A transparent strip at the top, 12%x tall, holding three orange labels: Save on the right edge
 * and two share labels on the left. Both share labels use the event name SharePic, so either one
 * raises _sharepic_click; the second, added later at 3%x, is drawn over the first at −1%x.
 */
public static String  _createtoolbar() throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _save = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _cd = null;
anywheresoftware.b4a.objects.LabelWrapper _btshare = null;
anywheresoftware.b4a.objects.LabelWrapper _sharr = null;
mostCurrent._pantoolbar.Initialize(mostCurrent.activityBA,"PanToolbar");
mostCurrent._activity.AddView((android.view.View)(mostCurrent._pantoolbar.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (12),mostCurrent.activityBA));
mostCurrent._pantoolbar.setColor((int) (0x0));
mostCurrent._pantoolbar.setElevation(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (18)));
_save = new anywheresoftware.b4a.objects.LabelWrapper();
_save.Initialize(mostCurrent.activityBA,"Save");
// The left edge is 100%x − 25%x, so the label's right edge lines up with the screen's right edge.
mostCurrent._pantoolbar.AddView((android.view.View)(_save.getObject()),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (25),mostCurrent.activityBA)),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (0),mostCurrent.activityBA)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (25),mostCurrent.activityBA),(int) (mostCurrent._pantoolbar.getHeight()-anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (2),mostCurrent.activityBA)));
mostCurrent._mycod._setlabel(mostCurrent.activityBA,_save,anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL),mostCurrent._mycod._tfontbold(mostCurrent.activityBA),(float)(mostCurrent._mycod._getsize(mostCurrent.activityBA)*1.1),anywheresoftware.b4a.keywords.Common.Colors.Black);
_save.setText(BA.ObjectToCharSequence("ذخیره عکس"));
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_cd.Initialize((int)(0xffffa413),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (1),mostCurrent.activityBA));
_save.setBackground((android.graphics.drawable.Drawable)(_cd.getObject()));
mostCurrent._ac.SetElevation((android.view.View)(_save.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)));
_btshare = new anywheresoftware.b4a.objects.LabelWrapper();
_btshare.Initialize(mostCurrent.activityBA,"SharePic");
mostCurrent._pantoolbar.AddView((android.view.View)(_btshare.getObject()),(int) (-anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (1),mostCurrent.activityBA)),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (0),mostCurrent.activityBA)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (25),mostCurrent.activityBA),(int) (mostCurrent._pantoolbar.getHeight()-anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (2),mostCurrent.activityBA)));
mostCurrent._mycod._setlabel(mostCurrent.activityBA,_btshare,anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL),mostCurrent._mycod._tfontbold(mostCurrent.activityBA),(float)(mostCurrent._mycod._getsize(mostCurrent.activityBA)*1.1),anywheresoftware.b4a.keywords.Common.Colors.Black);
_btshare.setText(BA.ObjectToCharSequence("اشتراک عکس"));
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_cd.Initialize((int)(0xffffa413),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (1),mostCurrent.activityBA));
_btshare.setBackground((android.graphics.drawable.Drawable)(_cd.getObject()));
mostCurrent._ac.SetElevation((android.view.View)(_btshare.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)));
_sharr = new anywheresoftware.b4a.objects.LabelWrapper();
_sharr.Initialize(mostCurrent.activityBA,"SharePic");
mostCurrent._pantoolbar.AddView((android.view.View)(_sharr.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (3),mostCurrent.activityBA),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (0),mostCurrent.activityBA)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (25),mostCurrent.activityBA),(int) (mostCurrent._pantoolbar.getHeight()-anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (2),mostCurrent.activityBA)));
mostCurrent._mycod._setlabel(mostCurrent.activityBA,_sharr,anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL),mostCurrent._mycod._tfontbold(mostCurrent.activityBA),(float)(mostCurrent._mycod._getsize(mostCurrent.activityBA)*1.1),anywheresoftware.b4a.keywords.Common.Colors.Black);
_sharr.setText(BA.ObjectToCharSequence("اشتراک عکس"));
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_cd.Initialize((int)(0xffffa413),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (1),mostCurrent.activityBA));
_sharr.setBackground((android.graphics.drawable.Drawable)(_cd.getObject()));
mostCurrent._ac.SetElevation((android.view.View)(_sharr.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)));
return "";
}
/**
 * Starts the crop screen on path/name with the result written to pictake1.png in internal storage:
 * PNG output, free-style cropping, at most 600×600 pixels, starting from a 1:1 ratio. Request code
 * 10 and the UCrop prefix send the result to _ucrop_ucropresult.
 */
public static String  _crop(String _path,String _name) throws Exception{
String _out = "";
_out = anywheresoftware.b4a.keywords.Common.File.Combine(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"pictake1.png");
mostCurrent._ucrop.Initialize2(anywheresoftware.b4a.keywords.Common.File.Combine(_path,_name),_out);
mostCurrent._options.Initialize();
mostCurrent._options.setCompressionFormat(ir.aminrezaei.arucrop.ARCropOptions.PNG);
mostCurrent._options.setFreeStyleCropEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._options.setToolbarTitle("ابعاد تصویر");
mostCurrent._ucrop.withMaxResultSize((int) (600),(int) (600));
mostCurrent._ucrop.withAspectRatio((float) (600),(float) (600));
mostCurrent._ucrop.withOptions((java.lang.Object)(mostCurrent._options.getObject()));
mostCurrent._ucrop.start(mostCurrent.activityBA,(int) (10),"UCrop");
return "";
}
/**
 * The same crop setup as _crop, except the result is written back over the input file and the
 * request code is 11.
 */
public static String  _croptake(String _patht) throws Exception{
mostCurrent._ucrop.Initialize2(_patht,_patht);
mostCurrent._options.Initialize();
mostCurrent._options.setCompressionFormat(ir.aminrezaei.arucrop.ARCropOptions.PNG);
mostCurrent._options.setFreeStyleCropEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._options.setToolbarTitle("ابعاد تصویر");
mostCurrent._ucrop.withMaxResultSize((int) (600),(int) (600));
mostCurrent._ucrop.withAspectRatio((float) (600),(float) (600));
mostCurrent._ucrop.withOptions((java.lang.Object)(mostCurrent._options.getObject()));
mostCurrent._ucrop.start(mostCurrent.activityBA,(int) (11),"UCrop");
return "";
}
/**
 * Fills the dialog layer with five background choices, each tagged with its index 0 to 4 for
 * _divarselect_click. Items stack from 5%x down with the item height plus a 3%x gap; on a 1080
 * screen the tops are 54, 183, 312, 441 and 570, and the panel height becomes 699 before it is
 * centred vertically.
 */
public static String  _divar_click() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pan = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _dd = null;
String[] _ttexti = null;
int _startleftlabel = 0;
int _wp = 0;
anywheresoftware.b4a.objects.LabelWrapper _btclose = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _ds = null;
mostCurrent._pnmsgbox.RemoveAllViews();
mostCurrent._pnmsgbox.setVisible(anywheresoftware.b4a.keywords.Common.True);
_pan = new anywheresoftware.b4a.objects.PanelWrapper();
_pan.Initialize(mostCurrent.activityBA,"Pan");
// The panel starts at 10%x, 10%y with a size of 80%x by 80%y; its height is replaced once the loop
// knows how much space the items need.
mostCurrent._pnmsgbox.AddView((android.view.View)(_pan.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (10),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (10),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (20),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (80),mostCurrent.activityBA));
_dd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_dd.Initialize(anywheresoftware.b4a.keywords.Common.Colors.White,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (2),mostCurrent.activityBA));
_pan.setBackground((android.graphics.drawable.Drawable)(_dd.getObject()));
_ttexti = new String[]{"دیوار گچی","دیوار بلوکی","دیوار سیمانی","دیوار آجری","تابلو اعلانات "};
_startleftlabel = anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (5),mostCurrent.activityBA);
{
final int step7 = 1;
final int limit7 = (int) (5-1);
for (_wp = (int) (0) ; (step7 > 0 && _wp <= limit7) || (step7 < 0 && _wp >= limit7); _wp = ((int)(0 + _wp + step7)) ) {
_btclose = new anywheresoftware.b4a.objects.LabelWrapper();
_btclose.Initialize(mostCurrent.activityBA,"DivarSelect");
// The item width is the panel width minus 10%x, leaving 5%x on each side.
_pan.AddView((android.view.View)(_btclose.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (5),mostCurrent.activityBA),_startleftlabel,(int) (_pan.getWidth()-anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (10),mostCurrent.activityBA)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (9),mostCurrent.activityBA));
mostCurrent._mycod._setlabel(mostCurrent.activityBA,_btclose,anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL),mostCurrent._mycod._tfontbold(mostCurrent.activityBA),(float)(mostCurrent._mycod._getsize(mostCurrent.activityBA)*1.1),anywheresoftware.b4a.keywords.Common.Colors.White);
_btclose.setText(BA.ObjectToCharSequence(_ttexti[_wp]));
_ds = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_ds.Initialize((int)(0xff6eb827),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (1),mostCurrent.activityBA));
_btclose.setBackground((android.graphics.drawable.Drawable)(_ds.getObject()));
// The tag carries the index so the single DivarSelect handler can tell which of the five labels
// was tapped.
_btclose.setTag((Object)(_wp));
_startleftlabel = (int) (_startleftlabel+_btclose.getHeight()+anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (3),mostCurrent.activityBA));
 }
};
_pan.setHeight(_startleftlabel);
_pan.setTop((int) (mostCurrent._activity.getHeight()/(double)2-_pan.getHeight()/(double)2));
return "";
}
/**
 * Reads the index from the tapped label's tag and loads asset s<index+1>.jpg as the background of
 * the whole activity, sampled to the activity's size; any other tag leaves the background as it
 * is. The dialog layer is hidden in every case.
 */
public static String  _divarselect_click() throws Exception{
int _index = 0;
anywheresoftware.b4a.objects.LabelWrapper _b = null;
_b = new anywheresoftware.b4a.objects.LabelWrapper();
_b.setObject((android.widget.TextView)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
_index = (int)(BA.ObjectToNumber(_b.getTag()));
switch (_index) {
case 0: {
mostCurrent._activity.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"s1.jpg",mostCurrent._activity.getWidth(),mostCurrent._activity.getHeight()).getObject()));
 break; }
case 1: {
mostCurrent._activity.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"s2.jpg",mostCurrent._activity.getWidth(),mostCurrent._activity.getHeight()).getObject()));
 break; }
case 2: {
mostCurrent._activity.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"s3.jpg",mostCurrent._activity.getWidth(),mostCurrent._activity.getHeight()).getObject()));
 break; }
case 3: {
mostCurrent._activity.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"s4.jpg",mostCurrent._activity.getWidth(),mostCurrent._activity.getHeight()).getObject()));
 break; }
case 4: {
mostCurrent._activity.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"s5.jpg",mostCurrent._activity.getWidth(),mostCurrent._activity.getHeight()).getObject()));
 break; }
}
;
mostCurrent._pnmsgbox.setVisible(anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Same dialog layout as _divar_click with six choices tagged 0 to 5; the last one, index 5,
 * removes the overlay in _effectselect_click.
 */
public static String  _effect_click() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pan = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _dd = null;
String[] _ttexti = null;
int _startleftlabel = 0;
int _wp = 0;
anywheresoftware.b4a.objects.LabelWrapper _btclose = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _ds = null;
mostCurrent._pnmsgbox.RemoveAllViews();
mostCurrent._pnmsgbox.setVisible(anywheresoftware.b4a.keywords.Common.True);
_pan = new anywheresoftware.b4a.objects.PanelWrapper();
_pan.Initialize(mostCurrent.activityBA,"Pan");
mostCurrent._pnmsgbox.AddView((android.view.View)(_pan.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (10),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (10),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (20),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (80),mostCurrent.activityBA));
_dd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_dd.Initialize(anywheresoftware.b4a.keywords.Common.Colors.White,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (2),mostCurrent.activityBA));
_pan.setBackground((android.graphics.drawable.Drawable)(_dd.getObject()));
_ttexti = new String[]{"باران","برف","دود","خاک","برگ","بدون افکت"};
_startleftlabel = anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (5),mostCurrent.activityBA);
{
final int step7 = 1;
final int limit7 = (int) (6-1);
for (_wp = (int) (0) ; (step7 > 0 && _wp <= limit7) || (step7 < 0 && _wp >= limit7); _wp = ((int)(0 + _wp + step7)) ) {
_btclose = new anywheresoftware.b4a.objects.LabelWrapper();
_btclose.Initialize(mostCurrent.activityBA,"EffectSelect");
_pan.AddView((android.view.View)(_btclose.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (5),mostCurrent.activityBA),_startleftlabel,(int) (_pan.getWidth()-anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (10),mostCurrent.activityBA)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (9),mostCurrent.activityBA));
mostCurrent._mycod._setlabel(mostCurrent.activityBA,_btclose,anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL),mostCurrent._mycod._tfontbold(mostCurrent.activityBA),(float)(mostCurrent._mycod._getsize(mostCurrent.activityBA)*1.1),anywheresoftware.b4a.keywords.Common.Colors.White);
_btclose.setText(BA.ObjectToCharSequence(_ttexti[_wp]));
_ds = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_ds.Initialize((int)(0xff6eb827),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (1),mostCurrent.activityBA));
_btclose.setBackground((android.graphics.drawable.Drawable)(_ds.getObject()));
_btclose.setTag((Object)(_wp));
_startleftlabel = (int) (_startleftlabel+_btclose.getHeight()+anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (3),mostCurrent.activityBA));
 }
};
_pan.setHeight(_startleftlabel);
_pan.setTop((int) (mostCurrent._activity.getHeight()/(double)2-_pan.getHeight()/(double)2));
return "";
}
/**
 * Stores the tag in _effectpos. For 0 to 4 it loads the matching overlay PNG, sampled to the
 * panel's size, and shows the overlay; 5 sets a transparent color and hides it. The dialog closes
 * in every case.
 */
public static String  _effectselect_click() throws Exception{
int _index = 0;
anywheresoftware.b4a.objects.LabelWrapper _b = null;
_b = new anywheresoftware.b4a.objects.LabelWrapper();
_b.setObject((android.widget.TextView)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
_index = (int)(BA.ObjectToNumber(_b.getTag()));
_effectpos = _index;
switch (_index) {
case 0: {
mostCurrent._paneleffect.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"efbaran.png",mostCurrent._paneleffect.getWidth(),mostCurrent._paneleffect.getHeight()).getObject()));
mostCurrent._paneleffect.setVisible(anywheresoftware.b4a.keywords.Common.True);
 break; }
case 1: {
mostCurrent._paneleffect.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"efbarf.png",mostCurrent._paneleffect.getWidth(),mostCurrent._paneleffect.getHeight()).getObject()));
mostCurrent._paneleffect.setVisible(anywheresoftware.b4a.keywords.Common.True);
 break; }
case 2: {
mostCurrent._paneleffect.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"efdood.png",mostCurrent._paneleffect.getWidth(),mostCurrent._paneleffect.getHeight()).getObject()));
mostCurrent._paneleffect.setVisible(anywheresoftware.b4a.keywords.Common.True);
 break; }
case 3: {
mostCurrent._paneleffect.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"efkhak.png",mostCurrent._paneleffect.getWidth(),mostCurrent._paneleffect.getHeight()).getObject()));
mostCurrent._paneleffect.setVisible(anywheresoftware.b4a.keywords.Common.True);
 break; }
case 4: {
mostCurrent._paneleffect.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"barg1.png",mostCurrent._paneleffect.getWidth(),mostCurrent._paneleffect.getHeight()).getObject()));
mostCurrent._paneleffect.setVisible(anywheresoftware.b4a.keywords.Common.True);
 break; }
case 5: {
mostCurrent._paneleffect.setColor((int) (0x00000000));
mostCurrent._paneleffect.setVisible(anywheresoftware.b4a.keywords.Common.False);
 break; }
}
;
mostCurrent._pnmsgbox.setVisible(anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * The string form of getObject is "class " followed by the class name; dropping its first six
 * characters leaves the name, and the class's static processBA field is then read by reflection.
 */
public static Object  _getba() throws Exception{
anywheresoftware.b4j.object.JavaObject _r = null;
_r = new anywheresoftware.b4j.object.JavaObject();
_r.InitializeStatic(BA.ObjectToString(getObject()).substring((int)(6)));
return _r.GetField("processBA");
}
/**
 * Allocates new, uninitialized wrappers for the per-instance views and helper objects and resets
 * the static state. afterFirstLayout raises it before activity_create, so each create starts from
 * new wrappers. _tempimagefile gets its fixed name here.
 */
public static String  _globals() throws Exception{
mostCurrent._panel = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._imgprofile = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._sher = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._name = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._namedad = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._timedatat = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._timedatatend = new anywheresoftware.b4a.objects.LabelWrapper();
_date = "";
_timestart = "";
_timeend = "";
mostCurrent._panelshadow = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._paneleffect = new anywheresoftware.b4a.objects.PanelWrapper();
_isshadow = anywheresoftware.b4a.keywords.Common.False;
_effectpos = (int) (0);
mostCurrent._ucrop = new ir.aminrezaei.arucrop.ARUCrop();
mostCurrent._takep = new ir.aminrezaei.arucrop.ARPhotoTaker();
mostCurrent._options = new ir.aminrezaei.arucrop.ARCropOptions();
mostCurrent._picker = new ir.aminrezaei.arucrop.ARImagePicker();
_gallerymods = (int) (0);
_tempimagefile = "tempimage.jpg";
_imagefolder = "";
mostCurrent._ion = new Object();
mostCurrent._sql = new anywheresoftware.b4a.sql.SQL();
mostCurrent._cu = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
mostCurrent._pnmsgbox = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._lday = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._ac = new de.amberhome.objects.appcompat.AppCompatBase();
_namepic = "";
_share = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._pantoolbar = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._sc = new anywheresoftware.b4a.objects.HorizontalScrollViewWrapper();
mostCurrent._ime = new anywheresoftware.b4a.objects.IME();
_isrecord = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._iad = new anywheresoftware.b4a.admobwrapper.AdViewWrapper.InterstitialAdWrapper();
mostCurrent._bannerad = new anywheresoftware.b4a.admobwrapper.AdViewWrapper();
_heights = (int) (0);
_countshowsmallbanner = (int) (0);
mostCurrent._pn_ads = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._adivery = new com.adivery.b4a.Adivery();
mostCurrent._adiverybanner = new com.adivery.b4a.AdiveryBannerAd();
mostCurrent._nt = new anywheresoftware.b4j.object.JavaObject();
return "";
}
/**
 * As soon as one interstitial opens, the next one starts loading so another is ready for a later
 * save.
 */
public static String  _iad_adopened() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("824576001","iad_AdOpened",0);
mostCurrent._iad.LoadAd(mostCurrent.activityBA);
return "";
}
/**
 * Each failure starts a new load right away.
 */
public static String  _iad_failedtoreceivead(String _errormessage) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("824510465","failed iad_: "+_errormessage,0);
mostCurrent._iad.LoadAd(mostCurrent.activityBA);
return "";
}
public static String  _iad_receivead() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("824444929","received IAd",0);
return "";
}
/**
 * Taps on the profile image start the same picker flow as BtCamera. After a crop, the replacement
 * view carries the BtCamera event name, so its taps go straight to _btcamera_click.
 */
public static String  _imgprofile_click() throws Exception{
_btcamera_click();
return "";
}
/**
 * Receives the camera result through the ion proxy. args[0] is the result code, and only -1,
 * RESULT_OK, is acted on. Errors are stored as the last exception and logged instead of being
 * raised. The proxy method always returns Null.
 */
public static Object  _ion_event(String _methodname,Object[] _args) throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _i = null;
anywheresoftware.b4j.object.JavaObject _jo = null;
if (_args[(int) (0)].equals(-1)) { 
try { 
_i = (anywheresoftware.b4a.objects.IntentWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.IntentWrapper(), (android.content.Intent)(_args[(int) (1)]));
// The temp file exists only if the camera wrote to the output Uri, because _takepicture deletes it
// before starting; it is then cropped in place with code 11.
if (anywheresoftware.b4a.keywords.Common.File.Exists(_imagefolder,_tempimagefile)) { 
_croptake(anywheresoftware.b4a.keywords.Common.File.Combine(_imagefolder,_tempimagefile));
 }else 
if (_i.HasExtra("data")) { 
_jo = (anywheresoftware.b4j.object.JavaObject) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _i.getObject());
 } 
;
 } 
       catch (Exception e12) {
			processBA.setLastException(e12);
anywheresoftware.b4a.keywords.Common.LogImpl("827394060",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
 };
return anywheresoftware.b4a.keywords.Common.Null;
}
public static String  _myinterstitital_adclicked() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("824707073","Interstitial clicked",0);
return "";
}
public static String  _myinterstitital_adclosed() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("824903681","Interstitial closed",0);
return "";
}
public static String  _myinterstitital_adloaded() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("824641537","Interstitial loaded",0);
return "";
}
public static String  _myinterstitital_adloadfailed() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("824772609","Interstitial load failed",0);
return "";
}
public static String  _myinterstitital_adshowfailed() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("824838145","Interstitial show failed",0);
return "";
}
public static String  _myinterstitital_adshown() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("824969217","Interstitial shown",0);
return "";
}
/**
 * Fills the dialog layer with an edit text and a confirm label. The label's tag holds the EditText
 * itself, so _nameselect_click can read it without a field. The panel height is then fitted to the
 * label's bottom plus 5%x and the panel is centred vertically.
 */
public static String  _name_click() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pan = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _dd = null;
de.amberhome.objects.appcompat.ACEditTextWrapper _edname = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _dw = null;
anywheresoftware.b4a.objects.LabelWrapper _lname = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _dl = null;
mostCurrent._pnmsgbox.RemoveAllViews();
mostCurrent._pnmsgbox.setVisible(anywheresoftware.b4a.keywords.Common.True);
_pan = new anywheresoftware.b4a.objects.PanelWrapper();
_pan.Initialize(mostCurrent.activityBA,"Pan");
mostCurrent._pnmsgbox.AddView((android.view.View)(_pan.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (10),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (10),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (20),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (80),mostCurrent.activityBA));
_dd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_dd.Initialize(anywheresoftware.b4a.keywords.Common.Colors.White,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (2),mostCurrent.activityBA));
_pan.setBackground((android.graphics.drawable.Drawable)(_dd.getObject()));
_edname = new de.amberhome.objects.appcompat.ACEditTextWrapper();
_edname.Initialize(mostCurrent.activityBA,"EtText");
// The edit text is 10%x from the panel's sides and 14%x tall.
_pan.AddView((android.view.View)(_edname.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (10),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (5),mostCurrent.activityBA),(int) (_pan.getWidth()-anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (20),mostCurrent.activityBA)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (14),mostCurrent.activityBA));
mostCurrent._mycod._settext(mostCurrent.activityBA,(anywheresoftware.b4a.objects.EditTextWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.EditTextWrapper(), (android.widget.EditText)(_edname.getObject()))),anywheresoftware.b4a.keywords.Common.Gravity.CENTER,mostCurrent._mycod._tfontbold(mostCurrent.activityBA),mostCurrent._mycod._getsize(mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.Colors.Black,(int)(0xffc3c3c3));
_dw = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_dw.Initialize((int)(0xffe7e7e7),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (3),mostCurrent.activityBA));
_edname.setBackground((android.graphics.drawable.Drawable)(_dw.getObject()));
_edname.setHint("نام را وارد کنید");
_lname = new anywheresoftware.b4a.objects.LabelWrapper();
_lname.Initialize(mostCurrent.activityBA,"NameSelect");
_pan.AddView((android.view.View)(_lname.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (10),mostCurrent.activityBA),(int) (mostCurrent._mycod._getbotoom(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_edname.getObject()))))+anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (5),mostCurrent.activityBA)),_pan.getWidth()-anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (20),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (10),mostCurrent.activityBA));
mostCurrent._mycod._setlabel(mostCurrent.activityBA,_lname,anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL),mostCurrent._mycod._tfontbold(mostCurrent.activityBA),(float)(mostCurrent._mycod._getsize(mostCurrent.activityBA)*1.2),anywheresoftware.b4a.keywords.Common.Colors.White);
_lname.setText(BA.ObjectToCharSequence("ثبت"));
_dl = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_dl.Initialize((int)(0xff6eb832),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (1),mostCurrent.activityBA));
_lname.setBackground((android.graphics.drawable.Drawable)(_dl.getObject()));
// Keeping the EditText in the tag ties each confirm label to its own edit text, even though the
// dialog is rebuilt each time it opens.
_lname.setTag((Object)(_edname.getObject()));
_pan.setHeight((int) (mostCurrent._mycod._getbotoom(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_lname.getObject()))))+anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (5),mostCurrent.activityBA)));
_pan.setTop((int) (mostCurrent._activity.getHeight()/(double)2-_pan.getHeight()/(double)2));
return "";
}
/**
 * The same dialog as _name_click, with a different hint and the NameDadSelect event, for the
 * parent's name.
 */
public static String  _namedad_click() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pan = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _dd = null;
de.amberhome.objects.appcompat.ACEditTextWrapper _edname = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _dw = null;
anywheresoftware.b4a.objects.LabelWrapper _lname = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _dl = null;
mostCurrent._pnmsgbox.RemoveAllViews();
mostCurrent._pnmsgbox.setVisible(anywheresoftware.b4a.keywords.Common.True);
_pan = new anywheresoftware.b4a.objects.PanelWrapper();
_pan.Initialize(mostCurrent.activityBA,"Pan");
mostCurrent._pnmsgbox.AddView((android.view.View)(_pan.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (10),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (10),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (20),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (80),mostCurrent.activityBA));
_dd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_dd.Initialize(anywheresoftware.b4a.keywords.Common.Colors.White,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (2),mostCurrent.activityBA));
_pan.setBackground((android.graphics.drawable.Drawable)(_dd.getObject()));
_edname = new de.amberhome.objects.appcompat.ACEditTextWrapper();
_edname.Initialize(mostCurrent.activityBA,"EtText");
_pan.AddView((android.view.View)(_edname.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (10),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (5),mostCurrent.activityBA),(int) (_pan.getWidth()-anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (20),mostCurrent.activityBA)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (14),mostCurrent.activityBA));
mostCurrent._mycod._settext(mostCurrent.activityBA,(anywheresoftware.b4a.objects.EditTextWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.EditTextWrapper(), (android.widget.EditText)(_edname.getObject()))),anywheresoftware.b4a.keywords.Common.Gravity.CENTER,mostCurrent._mycod._tfontbold(mostCurrent.activityBA),mostCurrent._mycod._getsize(mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.Colors.Black,(int)(0xffc3c3c3));
_dw = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_dw.Initialize((int)(0xffe7e7e7),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (3),mostCurrent.activityBA));
_edname.setBackground((android.graphics.drawable.Drawable)(_dw.getObject()));
_edname.setHint("نام پدر را وارد کنید");
_lname = new anywheresoftware.b4a.objects.LabelWrapper();
_lname.Initialize(mostCurrent.activityBA,"NameDadSelect");
_pan.AddView((android.view.View)(_lname.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (10),mostCurrent.activityBA),(int) (mostCurrent._mycod._getbotoom(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_edname.getObject()))))+anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (5),mostCurrent.activityBA)),_pan.getWidth()-anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (20),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (10),mostCurrent.activityBA));
mostCurrent._mycod._setlabel(mostCurrent.activityBA,_lname,anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL),mostCurrent._mycod._tfontbold(mostCurrent.activityBA),(float)(mostCurrent._mycod._getsize(mostCurrent.activityBA)*1.2),anywheresoftware.b4a.keywords.Common.Colors.White);
_lname.setText(BA.ObjectToCharSequence("ثبت"));
_dl = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_dl.Initialize((int)(0xff6eb832),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (1),mostCurrent.activityBA));
_lname.setBackground((android.graphics.drawable.Drawable)(_dl.getObject()));
_lname.setTag((Object)(_edname.getObject()));
_pan.setHeight((int) (mostCurrent._mycod._getbotoom(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_lname.getObject()))))+anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (5),mostCurrent.activityBA)));
_pan.setTop((int) (mostCurrent._activity.getHeight()/(double)2-_pan.getHeight()/(double)2));
return "";
}
/**
 * Accepts the text only when its trimmed length is more than 2; shorter input leaves the label
 * unchanged, but the dialog and keyboard close either way. The untrimmed text is shown after the
 * fixed prefix.
 */
public static String  _namedadselect_click() throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _lname = null;
de.amberhome.objects.appcompat.ACEditTextWrapper _ed = null;
_lname = new anywheresoftware.b4a.objects.LabelWrapper();
_lname.setObject((android.widget.TextView)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
_ed = (de.amberhome.objects.appcompat.ACEditTextWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new de.amberhome.objects.appcompat.ACEditTextWrapper(), (android.widget.EditText)(_lname.getTag()));
if (_ed.getText().trim().length()>2) { 
mostCurrent._namedad.setText(BA.ObjectToCharSequence("فرزند: "+_ed.getText()));
 };
mostCurrent._pnmsgbox.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._ime.HideKeyboard(mostCurrent.activityBA);
return "";
}
/**
 * Same rule as _namedadselect_click: "  ab " trims to 2 characters and is ignored, while "abc"
 * replaces the name, with the text shown untrimmed.
 */
public static String  _nameselect_click() throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _lname = null;
de.amberhome.objects.appcompat.ACEditTextWrapper _ed = null;
_lname = new anywheresoftware.b4a.objects.LabelWrapper();
_lname.setObject((android.widget.TextView)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
_ed = (de.amberhome.objects.appcompat.ACEditTextWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new de.amberhome.objects.appcompat.ACEditTextWrapper(), (android.widget.EditText)(_lname.getTag()));
if (_ed.getText().trim().length()>2) { 
mostCurrent._name.setText(BA.ObjectToCharSequence(_ed.getText()));
 };
mostCurrent._pnmsgbox.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._ime.HideKeyboard(mostCurrent.activityBA);
return "";
}
/**
 * Runs a new Open_Single sub until its first wait and then returns; the rest of the sub runs when
 * the awaited events arrive.
 */
public static void  _open_single(boolean _isdocument) throws Exception{
ResumableSub_Open_Single rsub = new ResumableSub_Open_Single(null,_isdocument);
rsub.resume(processBA, null);
}
/**
 * A state machine in which returning from resume after a WaitFor is what pauses it. State 1 picks
 * a branch, 3 or 5 start a picker, 6 waits for newpicker_result, 11 reads the flag and the map, 7
 * checks success, 9 copies the file and waits for complete, 12 crops on success, and 10 ends.
 */
public static class ResumableSub_Open_Single extends BA.ResumableSub {
public ResumableSub_Open_Single(com.ixnolin.rakroid.act5 parent,boolean _isdocument) {
this.parent = parent;
this._isdocument = _isdocument;
}
com.ixnolin.rakroid.act5 parent;
boolean _isdocument;
boolean _issuccess = false;
anywheresoftware.b4a.objects.collections.Map _mapinfofile = null;
boolean _success = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
break;

case 1:
this.state = 6;
// The document branch asks for PDF files and the image branch for any image type.
if (_isdocument) { 
this.state = 3;
}else {
this.state = 5;
}break;

case 3:
this.state = 6;
// The instance method is called by reflection through _nt with a context and a one-item MIME
// array.
mostCurrent._nt.RunMethod("open_android_13_document",new Object[]{(Object)(mostCurrent._nt.InitializeContext(processBA).getObject()),(Object)(new String[]{"application/pdf"})});
break;

case 5:
this.state = 6;
mostCurrent._nt.RunMethod("open_android_13",new Object[]{(Object)(mostCurrent._nt.InitializeContext(processBA).getObject()),(Object)("image/*")});
break;

case 6:
this.state = 7;
// Waits for the next newpicker_result, which the picker callback raises with a success flag and,
// on success, a map holding Dir, File, fileName and fileSize.
anywheresoftware.b4a.keywords.Common.WaitFor("newpicker_result", processBA, this, null);
this.state = 11;
return;

case 11:
this.state = 7;
_issuccess = (Boolean) result[0];
// The map is null when the flag is false; it is read below only after the flag has been checked.
_mapinfofile = (anywheresoftware.b4a.objects.collections.Map) result[1];
anywheresoftware.b4a.keywords.Common.LogImpl("827197450",BA.ObjectToString(_issuccess),0);
anywheresoftware.b4a.keywords.Common.LogImpl("827197451",BA.ObjectToString(_mapinfofile),0);
break;

case 7:
this.state = 10;
if (_issuccess) { 
this.state = 9;
}break;

case 9:
this.state = 10;
// For content Uris Dir is ContentDir and File is the Uri string, which the File methods accept as
// a source. The copy goes into the internal cache under the picked file's display name, and the
// sub waits for complete.
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, anywheresoftware.b4a.keywords.Common.File.CopyAsync(processBA,BA.ObjectToString(_mapinfofile.Get((Object)("Dir"))),BA.ObjectToString(_mapinfofile.Get((Object)("File"))),anywheresoftware.b4a.keywords.Common.File.getDirInternalCache(),BA.ObjectToString(_mapinfofile.Get((Object)("fileName")))));
this.state = 12;
return;

case 12:
this.state = 10;
_success = (Boolean) result[0];
anywheresoftware.b4a.keywords.Common.LogImpl("827197455","Success: "+BA.ObjectToString(_success),0);
if (_success) { 
// The cropper works on the cached copy, a plain local file, instead of the picker's Uri.
_crop(anywheresoftware.b4a.keywords.Common.File.getDirInternalCache(),BA.ObjectToString(_mapinfofile.Get((Object)("fileName"))));
 };
break;

case 10:
this.state = -1;
break;

default:
break;
}
}
}
}
/**
 * Handles the birth-date picker, whose event prefix is picker. The string is built as
 * year/month/day without zero padding, so month 3 and day 5 appear as 3 and 5, not 03 and 05. The
 * label shows it through _getpersiandigit.
 */
public static String  _picker_ondateset(int _requestcode,ir.aminrezaei.arpersiancalender.ARCalender _calender,int _day,int _month,int _year) throws Exception{
String _log = "";
_log = "آیدی:"+BA.NumberToString(_requestcode)+"\n"+"روز:"+BA.NumberToString(_day)+"\n"+"ماه:"+BA.NumberToString(_month)+"\n"+"سال:"+BA.NumberToString(_year);
_timestart = BA.NumberToString(_year)+"/"+BA.NumberToString(_month)+"/"+BA.NumberToString(_day);
anywheresoftware.b4a.keywords.Common.LogImpl("826869763",_log,0);
mostCurrent._timedatat.setText(BA.ObjectToCharSequence(mostCurrent._mycod._getpersiandigit(mostCurrent.activityBA,"تولد :"+_timestart)));
return "";
}
/**
 * Result of the image picker: the parsed path goes to the cropper with pictake1.png as output and
 * request code 10, the same setup as _crop; failures are logged.
 */
public static String  _picker_pickresult(int _requestcode,int _resultcode,anywheresoftware.b4a.objects.IntentWrapper _data) throws Exception{
String _out = "";
try {
_out = anywheresoftware.b4a.keywords.Common.File.Combine(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"pictake1.png");
mostCurrent._ucrop.Initialize2(mostCurrent._picker.parsePath((java.lang.Object)(_data.getObject())),_out);
mostCurrent._options.Initialize();
mostCurrent._options.setCompressionFormat(ir.aminrezaei.arucrop.ARCropOptions.PNG);
mostCurrent._options.setFreeStyleCropEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._options.setToolbarTitle("ابعاد تصویر");
mostCurrent._ucrop.withMaxResultSize((int) (600),(int) (600));
mostCurrent._ucrop.withAspectRatio((float) (600),(float) (600));
mostCurrent._ucrop.withOptions((java.lang.Object)(mostCurrent._options.getObject()));
mostCurrent._ucrop.start(mostCurrent.activityBA,(int) (10),"UCrop");
 } 
       catch (Exception e29) {
			processBA.setLastException(e29);
anywheresoftware.b4a.keywords.Common.LogImpl("827787284",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
return "";
}
/**
 * Same as _picker_ondateset for the death-date picker, whose event prefix is picker1; it sets
 * _timeend and the second label.
 */
public static String  _picker1_ondateset(int _requestcode,ir.aminrezaei.arpersiancalender.ARCalender _calender,int _day,int _month,int _year) throws Exception{
String _log = "";
_log = "آیدی:"+BA.NumberToString(_requestcode)+"\n"+"روز:"+BA.NumberToString(_day)+"\n"+"ماه:"+BA.NumberToString(_month)+"\n"+"سال:"+BA.NumberToString(_year);
_timeend = BA.NumberToString(_year)+"/"+BA.NumberToString(_month)+"/"+BA.NumberToString(_day);
anywheresoftware.b4a.keywords.Common.LogImpl("827066371",_log,0);
mostCurrent._timedatatend.setText(BA.ObjectToCharSequence(mostCurrent._mycod._getpersiandigit(mostCurrent.activityBA,"وفات :"+_timeend)));
return "";
}
/**
 * Taps on the veil do nothing; only a choice inside the dialog or the Back key closes it.
 */
public static String  _pnmsgbox_click() throws Exception{
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
/**
 * Clears _share so Screenshoot only saves; the target folder is created first so OpenOutput has a
 * directory to write into.
 */
public static String  _save_click() throws Exception{
_share = anywheresoftware.b4a.keywords.Common.False;
anywheresoftware.b4a.keywords.Common.File.MakeDir(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),"Pictures/rakroid/tarhim");
_screenshoot();
return "";
}
/**
 * Runs a new Screenshoot sub until its 300 ms sleep and then returns; the drawing, saving and any
 * sharing happen after that.
 */
public static void  _screenshoot() throws Exception{
ResumableSub_Screenshoot rsub = new ResumableSub_Screenshoot(null);
rsub.resume(processBA, null);
}
/**
 * State 0 prepares the screen and sleeps, 25 draws and saves, 1 branches on _share, 4 checks
 * _chacknet, 7, 26, 9 and 27 empty the shared folder, 10 copies and sends, 11 and 13 call
 * SetRecords once, 16 shows the offline toast, 18 restores the screen, and 19 and 21 show the
 * interstitial.
 */
public static class ResumableSub_Screenshoot extends BA.ResumableSub {
public ResumableSub_Screenshoot(com.ixnolin.rakroid.act5 parent) {
this.parent = parent;
}
com.ixnolin.rakroid.act5 parent;
anywheresoftware.b4a.agraham.reflection.Reflection _obj1 = null;
anywheresoftware.b4a.agraham.reflection.Reflection _obj2 = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper _c = null;
Object[] _args = null;
String[] _types = null;
anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _out = null;
anywheresoftware.b4a.ariagplib.ARIAlib _aria = null;
String _f = "";
anywheresoftware.b4a.objects.IntentWrapper _inten = null;
String _tmpt = "";
boolean _bannervisible = false;
boolean _adsvisible = false;
anywheresoftware.b4a.BA.IterableList fileList;
int fileIndex;
int fileListLen;

@Override
public void resume(BA ba, Object[] result) throws Exception{


    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence("در حال ذخیره عکس..."));
// The panel moves to 0,0 and the toolbar, tool strip and ads are hidden so nothing covers it
// during capture. The ads' visibility is saved first so state 18 can restore each exactly as it
// was.
mostCurrent._panel.setTop((int) (0));
mostCurrent._panel.setLeft((int) (0));
mostCurrent._pantoolbar.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._sc.setVisible(anywheresoftware.b4a.keywords.Common.False);
_bannervisible = mostCurrent._bannerad.getVisible();
_adsvisible = mostCurrent._pn_ads.getVisible();
mostCurrent._bannerad.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pn_ads.setVisible(anywheresoftware.b4a.keywords.Common.False);
// Sleeping 300 ms lets the moved and hidden views be laid out before anything is drawn.
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,(int) (300));
this.state = 25;
return;

case 25:
this.state = 1;
_obj1 = new anywheresoftware.b4a.agraham.reflection.Reflection();
_obj2 = new anywheresoftware.b4a.agraham.reflection.Reflection();
_bmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_c = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
// Reflection gets this activity's BA and then its view group. Drawing that view group into a
// bitmap the size of the panel captures just the panel, because the panel now sits at 0,0.
_obj1.Target = _obj1.GetActivityBA(processBA);
// the activity's root ViewGroup
_obj1.Target = _obj1.GetField("vg");
_bmp.InitializeMutable(mostCurrent._panel.getWidth(),mostCurrent._panel.getHeight());
_c.Initialize2((android.graphics.Bitmap)(_bmp.getObject()));
_args = new Object[(int) (1)];
{
int d0 = _args.length;
for (int i0 = 0;i0 < d0;i0++) {
_args[i0] = new Object();
}
}
;
_types = new String[(int) (1)];
java.util.Arrays.fill(_types,"");
_obj2.Target = (Object)(_c);
// The canvas field of the CanvasWrapper is the Canvas bound to _bmp; it becomes the only argument
// to draw.
_obj2.Target = _obj2.GetField("canvas");
_args[(int) (0)] = _obj2.Target;
_types[(int) (0)] = "android.graphics.Canvas";
_obj1.RunMethod4("draw",_args,_types);
// The name is tarhim_ plus the current time in milliseconds plus .png.
_namepic = "tarhim_"+BA.NumberToString(anywheresoftware.b4a.keywords.DateTime.getNow())+".png";
_out = anywheresoftware.b4a.keywords.Common.File.OpenOutput(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal()+"/Pictures/rakroid/tarhim",_namepic,anywheresoftware.b4a.keywords.Common.False);
// The quality value 100 has no effect for PNG, which is lossless.
_bmp.WriteToStream((java.io.OutputStream)(_out.getObject()),(int) (100),(android.graphics.Bitmap.CompressFormat)(BA.getEnumFromString(android.graphics.Bitmap.CompressFormat.class,"PNG")));
_out.Close();
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("عکس در مسیر rakroid/tarhim"+anywheresoftware.b4a.keywords.Common.CRLF+"با نام "+_namepic+" ذخیره شد."),anywheresoftware.b4a.keywords.Common.False);
_aria = new anywheresoftware.b4a.ariagplib.ARIAlib();
// ARIAlib is asked to add the new file to the media gallery.
_aria.AddMediaToGallery(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal()+"/Pictures/rakroid/tarhim",_namepic);
break;

case 1:
this.state = 18;
// Without _share the sub skips straight to restoring the screen in state 18.
if (_share) { 
this.state = 3;
}break;

case 3:
this.state = 4;
break;

case 4:
this.state = 17;
// When _chacknet returns false a toast says internet access is not available; the saved file stays
// where it is.
if (mostCurrent._mycod._chacknet(mostCurrent.activityBA)) { 
this.state = 6;
}else {
this.state = 16;
}break;

case 6:
this.state = 7;
// _share is cleared before sharing, so a later _screenshoot started from
// _activity_permissionresult only saves.
_share = anywheresoftware.b4a.keywords.Common.False;
break;

case 7:
this.state = 10;
// Every file in the starter's shared folder is deleted before the copy, so only the newest image
// is kept there.
fileList = anywheresoftware.b4a.keywords.Common.File.ListFiles(com.ixnolin.rakroid.starter._shared);
fileIndex = 0;
fileListLen = fileList.getSize();
this.state = 26;
break;

case 26:
this.state = 10;
if (fileIndex < fileListLen) {
this.state = 9;
_f = BA.ObjectToString(fileList.Get(fileIndex));}
break;

case 9:
this.state = 27;
anywheresoftware.b4a.keywords.Common.File.Delete(com.ixnolin.rakroid.starter._shared,_f);
break;

case 27:
this.state = 26;
// The loop over fileList is spread across states 26, 9 and 27, moving one index on per pass until
// fileIndex reaches fileListLen.
fileIndex = fileIndex + 1 ;
break;

case 10:
this.state = 11;
// The FileProvider Uri points at this copy in the shared folder, not at the file under Pictures.
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal()+"/Pictures/rakroid/tarhim",_namepic,com.ixnolin.rakroid.starter._shared,_namepic);
_inten = new anywheresoftware.b4a.objects.IntentWrapper();
_tmpt = "";
_inten.Initialize("android.intent.action.SEND","");
_inten.SetType("image/*");
_inten.PutExtra("android.intent.extra.STREAM",_createfileprovideruri(com.ixnolin.rakroid.starter._shared,_namepic));
_inten.PutExtra("android.intent.extra.TEXT",(java.lang.Object)(_tmpt));
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_inten.getObject()));
break;

case 11:
this.state = 14;
// SetRecords is called only when _chacknet is true, _getusername isn't "0" and it hasn't run yet
// in this process. CallSubDelayed queues it instead of running it inline.
if (mostCurrent._mycod._chacknet(mostCurrent.activityBA) && !mostCurrent._mycod._getusername(mostCurrent.activityBA).equals("0") && !_isrecord) { 
this.state = 13;
}break;

case 13:
this.state = 14;
_isrecord = anywheresoftware.b4a.keywords.Common.True;
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,com.ixnolin.rakroid.record_.getObject(),"SetRecords");
break;

case 14:
this.state = 17;
break;

case 16:
this.state = 17;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("دسترسی به اینترنت مقدور نیست"),anywheresoftware.b4a.keywords.Common.True);
break;

case 17:
this.state = 18;
break;

case 18:
this.state = 19;
// Puts the panel back 10%x from the top and 5%x from the left, which matches the centred left from
// _activity_create, 50%x − 45%x.
mostCurrent._panel.setTop(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (10),mostCurrent.activityBA));
mostCurrent._panel.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (5),mostCurrent.activityBA));
mostCurrent._pantoolbar.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._sc.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._bannerad.setVisible(_bannervisible);
mostCurrent._pn_ads.setVisible(_adsvisible);
// The progress dialog shown in state 0 is hidden on both the save-only and the share paths.
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
break;

case 19:
this.state = 24;
// The interstitial is shown only when main._istabligh is set.
if (com.ixnolin.rakroid.main._istabligh) { 
this.state = 21;
}else {
this.state = 23;
}break;

case 21:
this.state = 24;
mostCurrent._iad.Show(mostCurrent.activityBA);
break;

case 23:
this.state = 24;
break;

case 24:
this.state = -1;
break;

default:
break;
}
}
}
}
/**
 * Toggles the flag and the shadow's visibility together, so the two always agree.
 */
public static String  _shadow_click() throws Exception{
if (_isshadow) { 
_isshadow = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._panelshadow.setVisible(anywheresoftware.b4a.keywords.Common.False);
 }else {
_isshadow = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._panelshadow.setVisible(anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
/**
 * Sets _share so Screenshoot saves and then shares; the target folder is created first.
 */
public static String  _sharepic_click() throws Exception{
_share = anywheresoftware.b4a.keywords.Common.True;
anywheresoftware.b4a.keywords.Common.File.MakeDir(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),"Pictures/rakroid/tarhim");
_screenshoot();
return "";
}
/**
 * Lists every row of the share table as a tappable label showing its sh column, tagged with its
 * row index. With 0 rows the limit is −1 and the list is empty. Label heights come from
 * _gethightlabel so long text gets room, and rows stack with 3%x gaps.
 */
public static String  _sher_click() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pan = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _dd = null;
anywheresoftware.b4a.objects.ScrollViewWrapper _sh = null;
int _topsher = 0;
int _lsher = 0;
anywheresoftware.b4a.objects.LabelWrapper _lbsher = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _dds = null;
mostCurrent._pnmsgbox.RemoveAllViews();
mostCurrent._pnmsgbox.setVisible(anywheresoftware.b4a.keywords.Common.True);
_pan = new anywheresoftware.b4a.objects.PanelWrapper();
_pan.Initialize(mostCurrent.activityBA,"Pan");
mostCurrent._pnmsgbox.AddView((android.view.View)(_pan.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (10),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (10),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (20),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (80),mostCurrent.activityBA));
_dd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_dd.Initialize(((int)0xffececec),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (2),mostCurrent.activityBA));
_pan.setBackground((android.graphics.drawable.Drawable)(_dd.getObject()));
_sh = new anywheresoftware.b4a.objects.ScrollViewWrapper();
_sh.Initialize(mostCurrent.activityBA,(int) (10));
_pan.AddView((android.view.View)(_sh.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (2),mostCurrent.activityBA),(int) (0),(int) (_pan.getWidth()-anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (4),mostCurrent.activityBA)),_pan.getHeight());
_topsher = anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (2),mostCurrent.activityBA);
{
final int step6 = 1;
// The loop runs from 0 to the row count minus 1 and leaves the cursor on the last row.
final int limit6 = (int) (mostCurrent._cu.getRowCount()-1);
for (_lsher = (int) (0) ; (step6 > 0 && _lsher <= limit6) || (step6 < 0 && _lsher >= limit6); _lsher = ((int)(0 + _lsher + step6)) ) {
mostCurrent._cu.setPosition((int) (_lsher));
_lbsher = new anywheresoftware.b4a.objects.LabelWrapper();
_lbsher.Initialize(mostCurrent.activityBA,"ShereSelect");
_sh.getPanel().AddView((android.view.View)(_lbsher.getObject()),(int) (0),_topsher,_sh.getWidth(),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (4),mostCurrent.activityBA));
mostCurrent._mycod._setlabel(mostCurrent.activityBA,_lbsher,anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL),mostCurrent._mycod._tfontbold(mostCurrent.activityBA),(float)(mostCurrent._mycod._getsize(mostCurrent.activityBA)*1.1),anywheresoftware.b4a.keywords.Common.Colors.Black);
_lbsher.setText(BA.ObjectToCharSequence(mostCurrent._cu.GetString("sh")));
_dds = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_dds.Initialize(anywheresoftware.b4a.keywords.Common.Colors.White,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (1),mostCurrent.activityBA));
_lbsher.setBackground((android.graphics.drawable.Drawable)(_dds.getObject()));
// The height is set before the next top is computed, so each row starts below the real height of
// the one before it.
_lbsher.setHeight(mostCurrent._mycod._gethightlabel(mostCurrent.activityBA,_lbsher));
_lbsher.setTag((Object)(_lsher));
_topsher = (int) (_topsher+_lbsher.getHeight()+anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (3),mostCurrent.activityBA));
_lbsher.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (1),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (1),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (1),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (1),mostCurrent.activityBA)});
mostCurrent._ac.SetElevation((android.view.View)(_lbsher.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)));
 }
};
// The scroll panel's height becomes the final top so every row can be scrolled to.
_sh.getPanel().setHeight(_topsher);
return "";
}
/**
 * Moves the cursor to the tagged row and shows its four verse columns on the card in the same form
 * as _createsher; the cursor stays on that row afterwards.
 */
public static String  _shereselect_click() throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _b = null;
int _lsh = 0;
_b = new anywheresoftware.b4a.objects.LabelWrapper();
_b.setObject((android.widget.TextView)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
_lsh = (int)(BA.ObjectToNumber(_b.getTag()));
mostCurrent._cu.setPosition((int) (_lsh));
mostCurrent._sher.setText(BA.ObjectToCharSequence(mostCurrent._cu.GetString("sh1")+anywheresoftware.b4a.keywords.Common.CRLF+anywheresoftware.b4a.keywords.Common.CRLF+mostCurrent._cu.GetString("sh2")+anywheresoftware.b4a.keywords.Common.CRLF+anywheresoftware.b4a.keywords.Common.CRLF+mostCurrent._cu.GetString("sh3")+anywheresoftware.b4a.keywords.Common.CRLF+anywheresoftware.b4a.keywords.Common.CRLF+mostCurrent._cu.GetString("sh4")));
mostCurrent._pnmsgbox.setVisible(anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Creates an IOnActivityResult proxy whose result is raised as ion_event, then calls
 * startActivityForResult on the processBA found through _getba.
 */
public static String  _startactivityforresult(anywheresoftware.b4a.objects.IntentWrapper _in) throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
_jo = (anywheresoftware.b4j.object.JavaObject) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _getba());
// The proxy is kept in _ion while the camera activity is open.
mostCurrent._ion = _jo.CreateEvent(processBA,"anywheresoftware.b4a.IOnActivityResult","ion",anywheresoftware.b4a.keywords.Common.Null);
_jo.RunMethod("startActivityForResult",new Object[]{mostCurrent._ion,(Object)(_in.getObject())});
return "";
}
/**
 * Builds an IMAGE_CAPTURE intent whose output goes to _tempimagefile in _imagefolder. Below API 24
 * it uses a file Uri; from 24 on it uses a FileProvider Uri, because handing a file Uri to another
 * app then throws FileUriExposedException. A failure to start shows a toast.
 */
public static String  _takepicture() throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _camera = null;
Object _furi = null;
anywheresoftware.b4a.objects.ContentResolverWrapper.UriWrapper _fuir = null;
_camera = new anywheresoftware.b4a.objects.IntentWrapper();
_camera.Initialize("android.media.action.IMAGE_CAPTURE","");
// The old temp file is deleted so that _ion_event can tell from its existence whether the camera
// wrote a new one.
anywheresoftware.b4a.keywords.Common.File.Delete(_imagefolder,_tempimagefile);
if (mostCurrent._mycod._getsdkversion(mostCurrent.activityBA)<24) { 
_fuir = new anywheresoftware.b4a.objects.ContentResolverWrapper.UriWrapper();
_fuir.Parse("file://"+anywheresoftware.b4a.keywords.Common.File.Combine(_imagefolder,_tempimagefile));
_furi = (Object)(_fuir.getObject());
 }else {
_furi = _createfileprovideruri(_imagefolder,_tempimagefile);
 };
// "output" is the value of MediaStore.EXTRA_OUTPUT, which tells the camera where to write the full
// image.
_camera.PutExtra("output",_furi);
try {
_startactivityforresult(_camera);
 } 
       catch (Exception e17) {
			processBA.setLastException(e17);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Camera is not available."),anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.LogImpl("827328530",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
return "";
}
/**
 * Writes the photo taker's result to pictake.png in internal storage, then crops it in place with
 * request code 11; failures are logged.
 */
public static String  _taker_takeresult(int _requestcode,int _resultcode,anywheresoftware.b4a.objects.IntentWrapper _data) throws Exception{
String _out = "";
try {
_out = anywheresoftware.b4a.keywords.Common.File.Combine(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"pictake.png");
mostCurrent._takep.writeToPath((java.lang.Object)(_data.getObject()),_out);
mostCurrent._ucrop.Initialize2(_out,_out);
mostCurrent._options.Initialize();
mostCurrent._options.setCompressionFormat(ir.aminrezaei.arucrop.ARCropOptions.PNG);
mostCurrent._options.setFreeStyleCropEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._options.setToolbarTitle("ابعاد تصویر");
mostCurrent._ucrop.withMaxResultSize((int) (600),(int) (600));
mostCurrent._ucrop.withAspectRatio((float) (600),(float) (600));
mostCurrent._ucrop.withOptions((java.lang.Object)(mostCurrent._options.getObject()));
mostCurrent._ucrop.start(mostCurrent.activityBA,(int) (11),"UCrop");
 } 
       catch (Exception e28) {
			processBA.setLastException(e28);
anywheresoftware.b4a.keywords.Common.LogImpl("827721744",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
return "";
}
/**
 * Opens the Persian date picker for years 1000 to 1500, starting at today's date from ARDate. The
 * result arrives as picker_OnDateSet; both date pickers use id 2, so only their event names tell
 * them apart.
 */
public static String  _timedatat_click() throws Exception{
ir.aminrezaei.arpersiancalender.ARDatePicker _picker = null;
ir.aminrezaei.arpersiancalender.ARDate _date = null;
_picker = new ir.aminrezaei.arpersiancalender.ARDatePicker();
_date = new ir.aminrezaei.arpersiancalender.ARDate();
_picker.Initialize(mostCurrent.activityBA).id((int) (2)).minYear((int) (1000)).maxYear((int) (1500)).date2(_date.getDay(),_date.getMonth(),_date.getYear()).theme("MyDialogTheme").future(anywheresoftware.b4a.keywords.Common.True).build(mostCurrent.activityBA,"picker").show(mostCurrent.activityBA,"this");
return "";
}
/**
 * The death-date picker: maximum year 1450 and event prefix picker1, so the result reaches
 * _picker1_ondateset.
 */
public static String  _timedatatend_click() throws Exception{
ir.aminrezaei.arpersiancalender.ARDatePicker _picker = null;
ir.aminrezaei.arpersiancalender.ARDate _date = null;
_picker = new ir.aminrezaei.arpersiancalender.ARDatePicker();
_date = new ir.aminrezaei.arpersiancalender.ARDate();
_picker.Initialize(mostCurrent.activityBA).id((int) (2)).minYear((int) (1000)).maxYear((int) (1450)).date2(_date.getDay(),_date.getMonth(),_date.getYear()).theme("MyDialogTheme").future(anywheresoftware.b4a.keywords.Common.True).build(mostCurrent.activityBA,"picker1").show(mostCurrent.activityBA,"this");
return "";
}
/**
 * Loads the cropped output asynchronously; the bitmap arrives at _ui_onbitmaploaded and a failure
 * at _ui_onfailure. Exceptions here are logged instead of raised.
 */
public static String  _ucrop_ucropresult(int _loader,int _resultcode,anywheresoftware.b4a.objects.IntentWrapper _data) throws Exception{
ir.aminrezaei.arucrop.ARBitmapLoader _bloader = null;
try {
anywheresoftware.b4a.keywords.Common.LogImpl("827852802","reqCode = "+BA.NumberToString(_resultcode),0);
_bloader = new ir.aminrezaei.arucrop.ARBitmapLoader();
_bloader.LoadUriBitmap(processBA,"ui",mostCurrent._ucrop.getOutput((java.lang.Object)(_data.getObject())),_resultcode);
 } 
       catch (Exception e9) {
			processBA.setLastException(e9);
anywheresoftware.b4a.keywords.Common.LogImpl("827852806",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
return "";
}
/**
 * Replaces the profile image view with a new one at the same position and size on the same parent,
 * using the BtCamera event name, and shows the cropped bitmap in it. _imgprofile then refers to
 * the new view, so later taps and reads use it.
 */
public static String  _ui_onbitmaploaded(Object _bitmaploader,anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bitmap,ir.aminrezaei.arucrop.ARExifInfo _exifinfo,String _path) throws Exception{
int _l = 0;
int _t = 0;
int _w = 0;
int _h = 0;
anywheresoftware.b4a.objects.PanelWrapper _p = null;
anywheresoftware.b4a.objects.ImageViewWrapper _img = null;
mostCurrent._imgprofile.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null));
_l = mostCurrent._imgprofile.getLeft();
_t = mostCurrent._imgprofile.getTop();
_w = mostCurrent._imgprofile.getWidth();
_h = mostCurrent._imgprofile.getHeight();
_p = new anywheresoftware.b4a.objects.PanelWrapper();
// The parent is read before the old view is removed, so the new view lands in the same panel.
_p.setObject((android.view.ViewGroup)(mostCurrent._imgprofile.getParent()));
_img = new anywheresoftware.b4a.objects.ImageViewWrapper();
_img.Initialize(mostCurrent.activityBA,"BtCamera");
_p.AddView((android.view.View)(_img.getObject()),_l,_t,_w,_h);
_img.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.FILL_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.FILL_HORIZONTAL));
_img.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._imgprofile.RemoveView();
// Reassigning the field is what makes later code see the new view; the old one is already
// detached.
mostCurrent._imgprofile = _img;
_img.setBitmap((android.graphics.Bitmap)(_bitmap.getObject()));
mostCurrent._imgprofile.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.FILL_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.FILL_HORIZONTAL));
return "";
}
/**
 * A failed load leaves the current profile image as it is.
 */
public static String  _ui_onfailure(anywheresoftware.b4a.objects.B4AException _error) throws Exception{
return "";
}

/**
 * Returns the APK path of package p, or an empty string when no such package is installed.
 */
public String getApplicationPublicSourceDir(String p) {

try {
return BA.applicationContext.getPackageManager().getApplicationInfo(p, 0).publicSourceDir;
} catch (android.content.pm.PackageManager.NameNotFoundException e) {
BA.Log("Not found");
return "";
}
}

    /**
     * Gathers the Uri from getData and then every non-null ClipData item, in that order, without
     * duplicates; for example, data A with clip items A and B gives [A, B]. With neither present
     * the result is an empty list.
     */
    public static List<Uri> getClipDataUris(Intent i) {
  LinkedHashSet<Uri> resultSet = new LinkedHashSet<Uri>();

  if (i.getData() != null) {
    resultSet.add(i.getData());
  }

  ClipData clipData = i.getClipData();
  if (clipData == null && resultSet.isEmpty()) {
    return Collections.emptyList();
  } else if (clipData != null) {
    for (int i1 = 0; i1 < clipData.getItemCount(); i1++) {
      Uri uri = clipData.getItemAt(i1).getUri();
      if (uri != null) {
        resultSet.add(uri);
      }
    }
  }
  return new ArrayList<Uri>(resultSet);
}

/**
 * Returns null for a null Uri. For a file Uri it reads the name and length from the file; for a
 * content Uri it queries DISPLAY_NAME and SIZE from the first row. For any other scheme, or when
 * the query returns null or no row, the name stays null and the size 0. The cursor is closed in
 * finally even if reading throws.
 */
public static FileDetail getFileDetailFromUri(final Context context, final Uri uri) {
    FileDetail fileDetail = null;
    if (uri != null) {
        fileDetail = new FileDetail();
        if ("file".equals(uri.getScheme())) {
            java.io.File file = new java.io.File(uri.getPath());
            fileDetail.fileName = file.getName();
            fileDetail.fileSize = file.length();
        }else  if ("content".equals(uri.getScheme())) {
            Cursor returnCursor = context.getContentResolver().query(uri, null, null, null, null);
            if (returnCursor != null) try {
                if (returnCursor.moveToFirst()) {
                    int nameIndex = returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                    int sizeIndex = returnCursor.getColumnIndex(OpenableColumns.SIZE);
                    fileDetail.fileName = returnCursor.getString(nameIndex);
                    fileDetail.fileSize = returnCursor.getLong(sizeIndex);
                }
            } finally {
                returnCursor.close();
            }
        }
    }
    return fileDetail;
}


    /**
     * Builds the photo picker intent for one MIME type and starts it through processBA with a new
     * callback. The callback raises newpicker_result with true and a map holding Dir, File,
     * fileName and fileSize for a file or content Uri, and with false and null otherwise,
     * including when the user cancels.
     */
    public void open_android_13(Context context,String str_media) {

        Intent pickMedia = new ActivityResultContracts.PickVisualMedia().createIntent(this, new PickVisualMediaRequest.Builder()
                .setMediaType(new ActivityResultContracts.PickVisualMedia.SingleMimeType(str_media))
                .build());
        // The callback is kept in the ion field, replacing any earlier one.
        ion = new IOnActivityResult() {

            @Override
            public void ResultArrived(int resultCode, Intent data) {
                FileDetail fileDetail = new FileDetail();
                String  dir = null, path = null;

                // An empty Dir with the file path, or ContentDir with the Uri string, is the pair
                // the File methods accept, so Open_Single can pass them straight to CopyAsync.
                if (resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
                    try {
                        final Uri uri = data.getData();
                        fileDetail = getFileDetailFromUri(context, uri);
                        final String uri_scheme = uri.getScheme();
                        if ("file".equals(uri_scheme)) {
                            dir = "";
                            path = uri.getPath();
                        } else if ("content".equals(uri_scheme)) {
                            dir = "ContentDir";
                            path = uri.toString();
                        }
                    } catch (Exception e) {
                        // A failure while reading the Uri is rethrown unchecked from inside the
                        // callback.
                        throw new RuntimeException(e);
                    }
                }
                // Both stay null for a cancel, a missing Uri or a scheme other than file or
                // content, and each of those leads to the false branch.
                if (dir != null && path != null) {
                    anywheresoftware.b4a.objects.collections.Map m1 = new anywheresoftware.b4a.objects.collections.Map();
                    m1.Initialize();
                    m1.Put("Dir", dir);
                    m1.Put("File", path);
                    m1.Put("fileName", fileDetail.getfileName());
                    m1.Put("fileSize", fileDetail.getfileSize());
                   processBA.raiseEvent(this, "newpicker_result", true,m1);
                } else {
                    processBA.raiseEvent(this, "newpicker_result", false, null);
                }
            }
        };
        processBA.startActivityForResult(ion, pickMedia);

    }

    /**
     * Like open_android_13, but up to max_item items can be picked, and it raises
     * newpicker_multi_result with a list of maps, one for each Uri from getClipDataUris. A cancel
     * raises false with null, and an OK result with no Uris gives true and an empty list.
     */
    public void open_android_13_multi(Context context,String str_media ,int max_item) {

        Intent pickMedia = new ActivityResultContracts.PickMultipleVisualMedia(max_item).createIntent(this, new PickVisualMediaRequest.Builder()
                .setMediaType(new ActivityResultContracts.PickVisualMedia.SingleMimeType(str_media))
                .build());
        ion = new IOnActivityResult() {

            @Override
            public void ResultArrived(int resultCode, Intent data) {
                anywheresoftware.b4a.objects.collections.List lst = new anywheresoftware.b4a.objects.collections.List();
                lst.Initialize();
                if (resultCode == Activity.RESULT_OK && data != null) {
                    for (Uri uri : getClipDataUris(data)) {
                        FileDetail fileDetail = new FileDetail();
                        String dir = null;
                        String path = null;
                        try {
                            fileDetail = getFileDetailFromUri(context, uri);
                            final String uri_scheme = uri.getScheme();
                            if ("file".equals(uri_scheme)) {
                                dir = "";
                                path = uri.getPath();
                            } else if ("content".equals(uri_scheme)) {
                                dir = "ContentDir";
                                path = uri.toString();
                            }
                        } catch (Exception e) {
                            throw new RuntimeException(e);
                        }
                        // Unlike the single-item callback, a Uri of another scheme is still added,
                        // with null Dir and File.
                        anywheresoftware.b4a.objects.collections.Map m1 = new anywheresoftware.b4a.objects.collections.Map();
                        m1.Initialize();
                        m1.Put("Dir", dir);
                        m1.Put("File", path);
                        m1.Put("fileName", fileDetail.getfileName());
                        m1.Put("fileSize", fileDetail.getfileSize());
                        lst.Add(m1.getObject());

                    }
                    processBA.raiseEvent(this, "newpicker_multi_result", true, lst);
                } else {
                    processBA.raiseEvent(this, "newpicker_multi_result", false, null);
                }
            }
        };
        processBA.startActivityForResult(ion, pickMedia);

    }

    /**
     * Same callback and result event as open_android_13, but for the document picker filtered by
     * the given MIME types.
     */
    public void open_android_13_document(Context context,String [] str_media) {

        Intent openIntent = new ActivityResultContracts.OpenDocument().createIntent(this,str_media);
        ion = new IOnActivityResult() {

            @Override
            public void ResultArrived(int resultCode, Intent data) {
                FileDetail fileDetail = new FileDetail();
                String  dir = null, path = null;

                if (resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
                    try {
                        final Uri uri = data.getData();
                        fileDetail = getFileDetailFromUri(context, uri);
                        final String uri_scheme = uri.getScheme();
                        if ("file".equals(uri_scheme)) {
                            dir = "";
                            path = uri.getPath();
                        } else if ("content".equals(uri_scheme)) {
                            dir = "ContentDir";
                            path = uri.toString();
                        }
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                }
                if (dir != null && path != null) {
                    anywheresoftware.b4a.objects.collections.Map m1 = new anywheresoftware.b4a.objects.collections.Map();
                    m1.Initialize();
                    m1.Put("Dir", dir);
                    m1.Put("File", path);
                    m1.Put("fileName", fileDetail.getfileName());
                    m1.Put("fileSize", fileDetail.getfileSize());
                    processBA.raiseEvent(this, "newpicker_result", true,m1);
                } else {
                    processBA.raiseEvent(this, "newpicker_result", false, null);
                }
            }
        };
        processBA.startActivityForResult(ion, openIntent);

    }

    /**
     * The multi-select document variant, raising newpicker_multi_result with a list of maps in the
     * same way as open_android_13_multi.
     */
    public void open_android_13_document_multi(Context context,String [] str_media) {

        Intent openIntent = new ActivityResultContracts.OpenMultipleDocuments().createIntent(this,str_media);
        ion = new IOnActivityResult() {

            @Override
            public void ResultArrived(int resultCode, Intent data) {
                anywheresoftware.b4a.objects.collections.List lst = new anywheresoftware.b4a.objects.collections.List();
                lst.Initialize();
                if (resultCode == Activity.RESULT_OK && data != null) {
                    for (Uri uri : getClipDataUris(data)) {
                        FileDetail fileDetail = new FileDetail();
                        String dir = null;
                        String path = null;
                        try {
                            fileDetail = getFileDetailFromUri(context, uri);
                            final String uri_scheme = uri.getScheme();
                            if ("file".equals(uri_scheme)) {
                                dir = "";
                                path = uri.getPath();
                            } else if ("content".equals(uri_scheme)) {
                                dir = "ContentDir";
                                path = uri.toString();
                            }
                        } catch (Exception e) {
                            throw new RuntimeException(e);
                        }
                        anywheresoftware.b4a.objects.collections.Map m1 = new anywheresoftware.b4a.objects.collections.Map();
                        m1.Initialize();
                        m1.Put("Dir", dir);
                        m1.Put("File", path);
                        m1.Put("fileName", fileDetail.getfileName());
                        m1.Put("fileSize", fileDetail.getfileSize());
                        lst.Add(m1.getObject());

                    }
                    processBA.raiseEvent(this, "newpicker_multi_result", true, lst);
                } else {
                    processBA.raiseEvent(this, "newpicker_multi_result", false, null);
                }
            }
        };
        processBA.startActivityForResult(ion, openIntent);

    }

    /**
     * Returns a photo picker intent restricted to application/pdf without starting it; the caller
     * decides how to launch it.
     */
    public Intent open_android_13_intent() {
     return new ActivityResultContracts.PickVisualMedia().createIntent(this, new PickVisualMediaRequest.Builder()
            .setMediaType(new ActivityResultContracts.PickVisualMedia.SingleMimeType("application/pdf"))
            .build());
    }

    /**
     * Builds an OpenDocument intent for PDF or plain text from the registered launcher's contract
     * without starting it.
     */
    public Intent open_document() {
        return launcheropenDoc.getContract().createIntent(act5.this, new String[] {"application/pdf","text/plain"});
    }

    /**
     * Empty handlers for the complete and newpicker_result events; the resumable subs receive
     * those events through WaitFor.
     */
    public static void _complete(boolean _success) throws Exception {}

    public static void _newpicker_result(boolean _b, anywheresoftware.b4a.objects.collections.Map _mapfileinfo) throws Exception {}

}
