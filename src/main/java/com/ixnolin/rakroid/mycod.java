/*
 * Static helpers shared by the app's screens. They build a coloured toolbar, a centred dialog box
 * with a banner ad and three label buttons, and a short-lived toast label. They also style labels
 * and text fields, convert digits between Persian and ASCII, and size text from screen size and
 * the user's font scale. Small persistent values (ad unit ids, user id and name, messaging token)
 * each live in their own file in the internal directory: each getter writes a default on first
 * read, and the matching setter overwrites it. Layout code places each view from the edges of
 * views added before it, so the order in which views are added matters.
 */
package com.ixnolin.rakroid;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.admobwrapper.AdViewWrapper;
import anywheresoftware.b4a.ariagplib.ARIAlib;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.LayoutValues;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.Accessibility;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.AnimationWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.HorizontalScrollViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.drawable.ColorDrawable;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4j.object.JavaObject;

import de.amberhome.objects.appcompat.AppCompatBase;

import ir.sylavio.retrofit.Retrofit;

/**
 * Used as a code module: every helper is static and receives the caller's BA, which supplies the
 * context for percent sizes, view creation and theme lookups.
 */
public class mycod{
/**
 * Process-wide map shared by the screens; it is created in _process_globals and is null until that
 * runs.
 */
public static Map _acivties ;
/**
 * Second process-wide map, also created in _process_globals.
 */
public static Map _acivties2 ;
public static Object _objloding ;
/**
 * Retrofit wrapper shared by the whole process, created once in _process_globals.
 */
public static Retrofit _retrofit ;
/**
 * Single instance of the module; _createmsgboxback reads mostCurrent._main to decide whether to
 * load the banner ad.
 */
private static mycod mostCurrent = new mycod();
public Common __c = null;
public main _main = null;
public starter _starter = null;
public record_ _record = null;
public act1 _act1 = null;
public act2 _act2 = null;
public act3 _act3 = null;
public act4 _act4 = null;
public act5 _act5 = null;
public firebasemessaging _firebasemessaging = null;
public act_notic _act_notic = null;
/**
 * Always throws, because a code module has no underlying object to hand out.
 */
public static Object getObject() {
throw new RuntimeException("Code module does not support this method.");
}
/**
 * Returns the approximate screen diagonal in inches for the given activity. It combines the
 * activity's own pixel size with the device's density scale, so the result reflects the activity's
 * area rather than the full display.
 */
public static double  _activitysize(final BA _ba,ActivityWrapper _act) throws Exception{
LayoutValues _lv = null;
double _sl = 0;
_lv = new LayoutValues();
_lv.Height = _act.getHeight();
_lv.Width = _act.getWidth();
_lv.Scale = Common.GetDeviceLayoutValues(_ba).Scale;
// LayoutValues derives inches from the pixel diagonal divided by 160 times Scale; for example,
// 1080 by 1920 pixels at scale 3 gives about 2203 / 480, roughly 4.6.
_sl = _lv.getApproximateScreenSize();
return _sl;
}
/**
 * Decodes an asset image sampled down to the view's current width and height. The view must
 * already be added and sized, otherwise the sample size is taken from a zero or unset size.
 */
public static CanvasWrapper.BitmapWrapper  _asloadbitmap(final BA _ba,String _name,ConcreteViewWrapper _v) throws Exception{
CanvasWrapper.BitmapWrapper _bmp = null;
_bmp = Common.LoadBitmapSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_name,_v.getWidth(),_v.getHeight());
return _bmp;
}
/**
 * Returns the connectivity test result from ARIAlib unchanged; nothing is cached, so each call
 * runs a fresh test.
 */
public static boolean  _chacknet(final BA _ba) throws Exception{
ARIAlib _lib = null;
_lib = new ARIAlib();
return _lib.TestInterntConnection();
}
/**
 * Builds a rounded rectangle drawable: _clr is the fill, _r the corner radius, _bdsize the border
 * width and _bdclr the border colour, all passed straight to Initialize2.
 */
public static ColorDrawable  _colordrwble(final BA _ba,int _clr,int _r,int _bdsize,int _bdclr) throws Exception{
ColorDrawable _color = null;
_color = new ColorDrawable();
_color.Initialize2(_clr,_r,_bdsize,_bdclr);
return _color;
}
/**
 * Builds a white rounded box inside _myt with a bold title, a 300 by 250 dip banner ad, and a row
 * of three label buttons whose event names are ExitNo, ExitRate and ExitYes. Each view's position
 * is computed from the bottom or right edge of the view placed before it, so the order of AddView
 * calls must stay as written. The box is shrunk to fit its last button and then centred
 * vertically. Always returns an empty string.
 */
public static String  _createmsgboxback(final BA _ba,String _msg,PanelWrapper _myt,int _bg,AdViewWrapper _mad) throws Exception{
AppCompatBase _ppc = null;
PanelWrapper _pback = null;
ColorDrawable _cd = null;
AnimationWrapper _an = null;
LabelWrapper _lbonvan = null;
int _wi = 0;
LabelWrapper _exitno = null;
LabelWrapper _exitrate = null;
LabelWrapper _exityes = null;
int _lev = 0;
_ppc = new AppCompatBase();
_pback = new PanelWrapper();
_pback.Initialize(_ba,"PBox1");
// Left is 50%x minus half of 300 dip, which centres the box; for example, on a 360 px wide screen
// at scale 1 this gives 180 - 150 = 30. The height starts at 250 dip plus 23%x and is reduced
// later to fit the content.
_myt.AddView((android.view.View)(_pback.getObject()),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (50),_ba)-(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (300))/(double)2)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (10),_ba),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (300)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (250))+anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (10),_ba)+anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (13),_ba));
_cd = new ColorDrawable();
// The corner radius is 1%x, so the rounding grows with screen width.
_cd.Initialize(anywheresoftware.b4a.keywords.Common.Colors.White,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (1),_ba));
_pback.setBackground((android.graphics.drawable.Drawable)(_cd.getObject()));
_pback.setElevation((float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3))));
_an = new AnimationWrapper();
// The box scales from 0.9 to 1.1 of its size around its centre over 200 ms, giving a short pop-in
// when it appears.
_an.InitializeScaleCenter(_ba,"",(float) (0.9),(float) (0.9),(float) (1.1),(float) (1.1),(android.view.View)(_pback.getObject()));
_an.setDuration((long) (200));
_an.Start((android.view.View)(_pback.getObject()));
_lbonvan = new LabelWrapper();
_lbonvan.Initialize(_ba,"LbOnvan");
// The title spans the full box width and is 13%x tall; the ad below is placed from this label's
// bottom edge.
_pback.AddView((android.view.View)(_lbonvan.getObject()),(int) (0),(int) (0),_pback.getWidth(),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (13),_ba));
_lbonvan.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL));
_lbonvan.setTypeface((android.graphics.Typeface)(_tfontbold(_ba).getObject()));
_lbonvan.setTextSize((float) (_getsize(_ba)*1.3));
_lbonvan.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_lbonvan.setText(BA.ObjectToCharSequence(_msg));
// SIZE_IAB_MRECT is the 300 by 250 medium rectangle, which matches the 300 dip box width and the
// 250 dip slot reserved for the ad. The ad unit id comes from the AdmobBaner file.
_mad.Initialize2(_ba,"BannerAdBig",_getadmobbaner(_ba),_mad.SIZE_IAB_MRECT);
_pback.AddView((android.view.View)(_mad.getObject()),(int) (0),_getbotoom(_ba,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), _lbonvan.getObject()))),_pback.getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (250)));
// An elevation of 50 dip keeps the ad drawn above the box, which has only 3 dip.
_ppc.SetElevation((android.view.View)(_mad.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
// Each button gets a third of the box width after reserving 20%x for margins. Three buttons, each
// 5%x to the right of the previous one, end 5%x before the right edge; for example, (300 - 72) / 3
// = 76 px for a 300 px box on a 360 px screen.
_wi = (int) ((_pback.getWidth()-anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (20),_ba))/(double)3);
_exitno = new LabelWrapper();
_exitno.Initialize(_ba,"ExitNo");
// The first button starts 5%x from the left and 1%x below the ad's bottom edge, with a height of
// 10%x.
_pback.AddView((android.view.View)(_exitno.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (5),_ba),(int) (_getbotoom(_ba,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), _mad.getObject())))+anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (1),_ba)),_wi,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (10),_ba));
_exitno.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL));
_exitno.setTypeface((android.graphics.Typeface)(_tfontbold(_ba).getObject()));
_exitno.setTextSize((float) (_getsize(_ba)*1.3));
_exitno.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_exitno.setText(BA.ObjectToCharSequence("نه"));
new ColorDrawable().Initialize(_ppc.GetThemeAttribute(_ba,"colorPrimary"),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (1),_ba));
_exitrate = new LabelWrapper();
_exitrate.Initialize(_ba,"ExitRate");
// Placed 5%x to the right of ExitNo's right edge, at the same top as ExitNo.
_pback.AddView((android.view.View)(_exitrate.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (5),_ba)+_getright(_ba,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), _exitno.getObject()))),_getbotoom(_ba,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), _mad.getObject())))+anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (1),_ba),_wi,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (10),_ba));
_exitrate.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL));
_exitrate.setTypeface((android.graphics.Typeface)(_tfontbold(_ba).getObject()));
_exitrate.setTextSize((float) (_getsize(_ba)*1.3));
_exitrate.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_exitrate.setText(BA.ObjectToCharSequence("نظر دادن"));
new ColorDrawable().Initialize(_ppc.GetThemeAttribute(_ba,"colorAccent"),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (1),_ba));
// ExitRate is hidden but keeps its slot, so ExitYes is still placed from ExitRate's right edge and
// stays in the third column.
_exitrate.setVisible(anywheresoftware.b4a.keywords.Common.False);
_exityes = new LabelWrapper();
_exityes.Initialize(_ba,"ExitYes");
_pback.AddView((android.view.View)(_exityes.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (5),_ba)+_getright(_ba,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), _exitrate.getObject()))),_getbotoom(_ba,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), _mad.getObject())))+anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (1),_ba),_wi,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (10),_ba));
_exityes.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL));
_exityes.setTypeface((android.graphics.Typeface)(_tfontbold(_ba).getObject()));
// ExitYes uses 1.1 times the base text size, smaller than the 1.3 used by the other labels.
_exityes.setTextSize((float) (_getsize(_ba)*1.1));
_exityes.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_exityes.setText(BA.ObjectToCharSequence("بله"));
new ColorDrawable().Initialize(_ppc.GetThemeAttribute(_ba,"colorPrimary"),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (1),_ba));
// The bottom of the last button sets the final box height plus a 2%x margin. This replaces the
// larger starting height.
_lev = _getbotoom(_ba,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), _exityes.getObject())));
_pback.setHeight(_lev+anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (2),_ba));
// The ad is requested only when main's _istabligh flag is set; otherwise the ad view keeps its
// slot but stays empty.
if (mostCurrent._main._istabligh /*boolean*/ ) { 
_mad.LoadAd();
 };
// _myt, which holds the new box, is left hidden, so the box appears only once _myt is made visible
// again.
_myt.setVisible(anywheresoftware.b4a.keywords.Common.False);
// The vertical centring must follow the height change above, because it uses the final height; for
// example, a 1280 px tall screen and a 600 px box give a top of 640 - 300 = 340.
_pback.setTop((int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (50),_ba)-(_pback.getHeight()/(double)2)));
return "";
}
/**
 * Fills _pantoolbar, added to _myp, as a full-width bar in the theme's primary colour. The bar
 * holds a wide home image at the left edge, one icon 4%x from the left, a menu icon at the right
 * and a right-aligned white title. Event names Search, Back, Menu and Titr route taps to the
 * matching handlers of the calling module.
 */
public static String  _createtoolbar(final BA _ba,PanelWrapper _pantoolbar,boolean _isbakvisble,PanelWrapper _myp,String _titr) throws Exception{
int _paddingleft = 0;
LabelWrapper _homicon = null;
LabelWrapper _mymenu = null;
LabelWrapper _mysearch = null;
LabelWrapper _myback = null;
LabelWrapper _txttitr = null;
// The bar height is 15%x on phones and 12%x on tablets; all icon sizes derive from it.
_paddingleft = (int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (15),_ba));
if (_istablet(_ba)) { 
_paddingleft = (int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (12),_ba));
 };
_pantoolbar.Initialize(_ba,"PanToolbar");
_myp.AddView((android.view.View)(_pantoolbar.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),_ba),_paddingleft);
_pantoolbar.setColor(_getcolorprimary(_ba));
_homicon = new LabelWrapper();
_homicon.Initialize(_ba,"");
// The home image is 4.10909 times as wide as it is tall, so with a bar height of 54 px it is about
// 221 px wide.
_pantoolbar.AddView((android.view.View)(_homicon.getObject()),(int) (0),(int) (0),(int) (_pantoolbar.getHeight()*4.10909),_pantoolbar.getHeight());
_homicon.SetBackgroundImageNew((android.graphics.Bitmap)(_asloadbitmap(_ba,"toolbarhom.png",(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), _homicon.getObject()))).getObject()));
// When _isbakvisble is true, the left icon is search.png with event Search; when it is false, it
// is back.png with event Back. Both use the same spot.
if (_isbakvisble) { 
_mysearch = new LabelWrapper();
_mysearch.Initialize(_ba,"Search");
// Icons are a third of the bar height square and start a third down, so they sit vertically
// centred; a 54 px bar gives an 18 px icon at top 18.
_pantoolbar.AddView((android.view.View)(_mysearch.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (4),_ba),(int) (_paddingleft/(double)3),(int) (_paddingleft/(double)3),(int) (_paddingleft/(double)3));
_mysearch.SetBackgroundImageNew((android.graphics.Bitmap)(_asloadbitmap(_ba,"search.png",(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), _mysearch.getObject()))).getObject()));
 }else {
_myback = new LabelWrapper();
_myback.Initialize(_ba,"Back");
// The back icon is 1.1428 times wider than tall; with an 18 px height it is 20 px wide after
// truncation.
_pantoolbar.AddView((android.view.View)(_myback.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (4),_ba),(int) (_paddingleft/(double)3),(int) (_paddingleft/(double)3*(1.1428)),(int) (_paddingleft/(double)3));
_myback.SetBackgroundImageNew((android.graphics.Bitmap)(_asloadbitmap(_ba,"back.png",(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), _myback.getObject()))).getObject()));
 };
_mymenu = new LabelWrapper();
_mymenu.Initialize(_ba,"Menu");
// The menu icon's right edge sits 4%x in from _myp's width, so _myp must already have its final
// width.
_pantoolbar.AddView((android.view.View)(_mymenu.getObject()),(int) (_myp.getWidth()-anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (4),_ba)-_paddingleft/(double)3),(int) (_paddingleft/(double)3),(int) (_paddingleft/(double)3),(int) (_paddingleft/(double)3));
_mymenu.SetBackgroundImageNew((android.graphics.Bitmap)(_asloadbitmap(_ba,"menu.png",(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), _mymenu.getObject()))).getObject()));
_txttitr = new LabelWrapper();
_txttitr.Initialize(_ba,"Titr");
// The title runs from x = 0 to 4%x before the menu icon, which is why the menu must be added
// first: its getLeft is read here.
_pantoolbar.AddView((android.view.View)(_txttitr.getObject()),(int) (0),(int) (0),(int) (_mymenu.getLeft()-anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (4),_ba)),_paddingleft);
_setlabel(_ba,_txttitr,anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.RIGHT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL),_tfontmedium(_ba),(float) (_getsize(_ba)*1.4),anywheresoftware.b4a.keywords.Common.Colors.White);
_txttitr.setText(BA.ObjectToCharSequence(_titr));
return "";
}
/**
 * Same bar as _createtoolbar but without the menu icon. The title therefore spans the bar width
 * minus 4%x, and its right-aligned text ends near the right edge.
 */
public static String  _createtoolbarwitouticon(final BA _ba,PanelWrapper _pantoolbar,boolean _isbakvisble,PanelWrapper _myp,String _titr) throws Exception{
int _paddingleft = 0;
LabelWrapper _homicon = null;
LabelWrapper _mysearch = null;
LabelWrapper _myback = null;
LabelWrapper _txttitr = null;
_paddingleft = (int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (15),_ba));
if (_istablet(_ba)) { 
_paddingleft = (int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (12),_ba));
 };
_pantoolbar.Initialize(_ba,"PanToolbar");
_myp.AddView((android.view.View)(_pantoolbar.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),_ba),_paddingleft);
_pantoolbar.setColor(_getcolorprimary(_ba));
_homicon = new LabelWrapper();
_homicon.Initialize(_ba,"");
_pantoolbar.AddView((android.view.View)(_homicon.getObject()),(int) (0),(int) (0),(int) (_pantoolbar.getHeight()*4.10909),_pantoolbar.getHeight());
_homicon.SetBackgroundImageNew((android.graphics.Bitmap)(_asloadbitmap(_ba,"toolbarhom.png",(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), _homicon.getObject()))).getObject()));
if (_isbakvisble) { 
_mysearch = new LabelWrapper();
_mysearch.Initialize(_ba,"Search");
_pantoolbar.AddView((android.view.View)(_mysearch.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (4),_ba),(int) (_paddingleft/(double)3),(int) (_paddingleft/(double)3),(int) (_paddingleft/(double)3));
_mysearch.SetBackgroundImageNew((android.graphics.Bitmap)(_asloadbitmap(_ba,"search.png",(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), _mysearch.getObject()))).getObject()));
 }else {
_myback = new LabelWrapper();
_myback.Initialize(_ba,"Back");
_pantoolbar.AddView((android.view.View)(_myback.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (4),_ba),(int) (_paddingleft/(double)3),(int) (_paddingleft/(double)3*(1.1428)),(int) (_paddingleft/(double)3));
_myback.SetBackgroundImageNew((android.graphics.Bitmap)(_asloadbitmap(_ba,"back.png",(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), _myback.getObject()))).getObject()));
 };
_txttitr = new LabelWrapper();
_txttitr.Initialize(_ba,"Titr");
// The bar width read here is the 100%x set when the bar was added to _myp.
_pantoolbar.AddView((android.view.View)(_txttitr.getObject()),(int) (0),(int) (0),(int) (_pantoolbar.getWidth()-anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (4),_ba)),_paddingleft);
_setlabel(_ba,_txttitr,anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.RIGHT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL),_tfontmedium(_ba),(float) (_getsize(_ba)*1.4),anywheresoftware.b4a.keywords.Common.Colors.White);
_txttitr.setText(BA.ObjectToCharSequence(_titr));
return "";
}
/**
 * Hides the vertical scroll bar by calling the Android method through reflection. The false value
 * is passed as text and converted using the primitive type name given as the last argument.
 */
public static String  _disablescroolbar(final BA _ba,ScrollViewWrapper _myscroolview) throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _myrel = null;
_myrel = new anywheresoftware.b4a.agraham.reflection.Reflection();
_myrel.Target = (Object)(_myscroolview.getObject());
_myrel.RunMethod2("setVerticalScrollBarEnabled",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.False),"java.lang.boolean");
return "";
}
/**
 * Same as _disablescroolbar, but for the horizontal scroll bar of a HorizontalScrollView.
 */
public static String  _disablescroolbarh(final BA _ba,HorizontalScrollViewWrapper _myscroolview) throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _myrel = null;
_myrel = new anywheresoftware.b4a.agraham.reflection.Reflection();
_myrel.Target = (Object)(_myscroolview.getObject());
_myrel.RunMethod2("setHorizontalScrollBarEnabled",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.False),"java.lang.boolean");
return "";
}
/**
 * Returns a fixed address string without touching the network or any file.
 */
public static String  _get_domainnameadmobe(final BA _ba) throws Exception{
return "http://ads-host.example:81/adcode";
}
/**
 * Reads the banner unit id from the AdmobBaner file. On first use it writes the default, so later
 * calls and _setadmobbaner share the same file.
 */
public static String  _getadmobbaner(final BA _ba) throws Exception{
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"AdmobBaner")) { 
return anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"AdmobBaner");
 }else {
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"AdmobBaner","ADMOB_BANNER_UNIT_ID");
return "ADMOB_BANNER_UNIT_ID";
 }
}
/**
 * Same read-or-seed pattern with the AdmobBanerFull file, paired with _setadmobbanerfull.
 */
public static String  _getadmobbanerfull(final BA _ba) throws Exception{
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"AdmobBanerFull")) { 
return anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"AdmobBanerFull");
 }else {
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"AdmobBanerFull","ADMOB_INTERSTITIAL_UNIT_ID");
return "ADMOB_INTERSTITIAL_UNIT_ID";
 }
}
/**
 * Same read-or-seed pattern with the AdmobNative file, paired with _setadmobnative.
 */
public static String  _getadmobnative(final BA _ba) throws Exception{
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"AdmobNative")) { 
return anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"AdmobNative");
 }else {
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"AdmobNative","ADMOB_NATIVE_UNIT_ID");
return "ADMOB_NATIVE_UNIT_ID";
 }
}
/**
 * Same read-or-seed pattern with the AdmobOpenAdd file, paired with _setadmobopenadd.
 */
public static String  _getadmobopenadd(final BA _ba) throws Exception{
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"AdmobOpenAdd")) { 
return anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"AdmobOpenAdd");
 }else {
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"AdmobOpenAdd","ADMOB_APP_OPEN_UNIT_ID");
return "ADMOB_APP_OPEN_UNIT_ID";
 }
}
/**
 * The bottom edge of a view in its parent's coordinates (top plus height); layout code uses it to
 * stack the next view below.
 */
public static int  _getbotoom(final BA _ba,ConcreteViewWrapper _v) throws Exception{
return (int) (_v.getTop()+_v.getHeight());
}
/**
 * Reads colorAccent from the current theme each call, so a theme change is picked up without
 * caching.
 */
public static int  _getcoloraccent(final BA _ba) throws Exception{
AppCompatBase _c = null;
_c = new AppCompatBase();
return _c.GetThemeAttribute(_ba,"colorAccent");
}
/**
 * Returns a fixed colour value instead of reading the theme like _getcoloraccent.
 */
public static int  _getcoloraccent2(final BA _ba) throws Exception{
return (int) (-11746082);
}
/**
 * Theme colorPrimary; the toolbars use it as the bar colour.
 */
public static int  _getcolorprimary(final BA _ba) throws Exception{
AppCompatBase _c = null;
_c = new AppCompatBase();
return _c.GetThemeAttribute(_ba,"colorPrimary");
}
public static int  _getcolorprimarydark(final BA _ba) throws Exception{
AppCompatBase _c = null;
_c = new AppCompatBase();
return _c.GetThemeAttribute(_ba,"colorPrimaryDark");
}
/**
 * Replaces each of the ten Persian digit characters with its ASCII digit and leaves every other
 * character untouched. An empty string comes back empty.
 */
public static String  _getenglishdigit(final BA _ba,String _s) throws Exception{
_s = _s.replace("۰","0");
_s = _s.replace("۱","1");
_s = _s.replace("۲","2");
_s = _s.replace("۳","3");
_s = _s.replace("۴","4");
_s = _s.replace("۵","5");
_s = _s.replace("۶","6");
_s = _s.replace("۷","7");
_s = _s.replace("۸","8");
_s = _s.replace("۹","9");
return _s;
}
/**
 * Reads the messaging token from the fcmToken file, seeding it with "0" on first read; "0"
 * therefore means no token has been stored through _setfcmtoken.
 */
public static String  _getfcmtoken(final BA _ba) throws Exception{
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"fcmToken")) { 
return anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"fcmToken");
 }else {
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"fcmToken","0");
return "0";
 }
}
/**
 * The measured multiline text height plus 20 percent of padding; for example, 50 px of text gives
 * a height of 60.
 */
public static int  _gethightlabel(final BA _ba,LabelWrapper _lb) throws Exception{
StringUtils _su = null;
_su = new StringUtils();
return (int) (_su.MeasureMultilineTextHeight((android.widget.TextView)(_lb.getObject()),BA.ObjectToCharSequence(_lb.getText()))*1.2);
}
/**
 * The measured text height for the label's current width, font and size, with no padding added.
 */
public static int  _gethightlabelorgin(final BA _ba,LabelWrapper _lb) throws Exception{
StringUtils _su = null;
_su = new StringUtils();
return _su.MeasureMultilineTextHeight((android.widget.TextView)(_lb.getObject()),BA.ObjectToCharSequence(_lb.getText()));
}
/**
 * Returns the device's android_id setting. The fallback id is not stored, so each call that takes
 * that path returns a different value.
 */
public static String  _getimei(final BA _ba) throws Exception{
Phone _p = null;
String _imei = "";
_p = new Phone();
_imei = _p.GetSettings("android_id");
// fall back to a time-based id when no usable android_id is available
if (_imei.length()<6) { 
// The fallback is the current time in milliseconds followed by a random number from 1111 up to
// 9998, since Rnd excludes its upper bound.
_imei = BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Rnd((int) (1111),(int) (9999)));};
return _imei;
}
/**
 * The inverse of _getenglishdigit: each ASCII digit becomes its Persian digit character, for
 * example "2024" becomes four Persian digits in the same order.
 */
public static String  _getpersiandigit(final BA _ba,String _s) throws Exception{
_s = _s.replace("0","۰");
_s = _s.replace("1","۱");
_s = _s.replace("2","۲");
_s = _s.replace("3","۳");
_s = _s.replace("4","۴");
_s = _s.replace("5","۵");
_s = _s.replace("6","۶");
_s = _s.replace("7","۷");
_s = _s.replace("8","۸");
_s = _s.replace("9","۹");
return _s;
}
/**
 * The right edge of a view in its parent's coordinates (left plus width); the dialog buttons are
 * placed 5%x past it.
 */
public static int  _getright(final BA _ba,ConcreteViewWrapper _v) throws Exception{
return (int) (_v.getLeft()+_v.getWidth());
}
/**
 * Reads the SDK_INT field of android.os.Build.VERSION through JavaObject; the $ in the class name
 * addresses the nested class.
 */
public static int  _getsdkversion(final BA _ba) throws Exception{
JavaObject _jo = null;
JavaObject _jub = null;
_jo = new JavaObject();
_jo.InitializeStatic("android.view.View");
_jub = _jo.InitializeStatic("android.os.Build$VERSION");
return (int) (BA.ObjectToNumber(_jub.GetField("SDK_INT")));
}
/**
 * The base text size is 12 on phones and 20 on tablets, divided by the user's font scale so that
 * text keeps roughly the same size on screen; for example, a scale of 1.3 gives 12 / 1.3 ≈ 9.23.
 */
public static float  _getsize(final BA _ba) throws Exception{
float _si = 0f;
Accessibility.Accessibility2 _c = null;
_si = (float) (12);
if (_istablet(_ba)) { 
_si = (float) (20);};
_c = new Accessibility.Accessibility2();
// compensate for the user's system font scale
_si = (float) (_si/(double)_c.GetUserFontScale());
return _si;
}
/**
 * Reads the user id from the UserID file, trimmed of surrounding whitespace, seeding "0" on first
 * read.
 */
public static String  _getuserid(final BA _ba) throws Exception{
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"UserID")) { 
return anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"UserID").trim();
 }else {
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"UserID","0");
return "0";
 }
}
/**
 * Same pattern for UserName, without trimming; the seed is the number 0 written as text, which
 * reads back as "0".
 */
public static String  _getusername(final BA _ba) throws Exception{
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"UserName")) { 
return anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"UserName");
 }else {
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"UserName",BA.NumberToString(0));
return "0";
 }
}
/**
 * A device counts as a tablet when its rounded-up screen diagonal is at least 7 inches; for
 * example, 6.1 rounds up to 7 and returns true, while 5.9 rounds up to 6 and returns false.
 */
public static boolean  _istablet(final BA _ba) throws Exception{
LayoutValues _lv = null;
_lv = anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(_ba);
return anywheresoftware.b4a.keywords.Common.Ceil(_lv.getApproximateScreenSize())>=7;
}
/**
 * Creates the shared maps, object and Retrofit wrapper. It must run before any code reads these
 * static fields.
 */
public static String  _process_globals() throws Exception{
_acivties = new Map();
_acivties2 = new Map();
_objloding = new Object();
_retrofit = new Retrofit();
return "";
}
/**
 * Overwrites the AdmobBaner file that _getadmobbaner reads.
 */
public static String  _setadmobbaner(final BA _ba,String _str) throws Exception{
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"AdmobBaner",_str);
return "";
}
/**
 * Overwrites the AdmobBanerFull file read by _getadmobbanerfull.
 */
public static String  _setadmobbanerfull(final BA _ba,String _str) throws Exception{
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"AdmobBanerFull",_str);
return "";
}
/**
 * Overwrites the AdmobNative file read by _getadmobnative.
 */
public static String  _setadmobnative(final BA _ba,String _str) throws Exception{
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"AdmobNative",_str);
return "";
}
/**
 * Overwrites the AdmobOpenAdd file read by _getadmobopenadd.
 */
public static String  _setadmobopenadd(final BA _ba,String _str) throws Exception{
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"AdmobOpenAdd",_str);
return "";
}
/**
 * Passes the mode string unchanged to the view's setEllipsize through JavaObject, so it must name
 * a truncation mode the view accepts.
 */
public static String  _setellipsize(final BA _ba,ConcreteViewWrapper _lb,String _mode) throws Exception{
JavaObject _jl = null;
_jl = new JavaObject();
_jl = (JavaObject) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_jl, _lb.getObject());
_jl.RunMethod("setEllipsize",new Object[]{(Object)(_mode)});
return "";
}
/**
 * Sets the edit text's IME options to _enterkey, which decides the action shown on the keyboard's
 * enter key.
 */
public static String  _setenterkeyedittext(final BA _ba,EditTextWrapper _myed,int _enterkey) throws Exception{
JavaObject _jl = null;
_jl = new JavaObject();
_jl = (JavaObject) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_jl, _myed.getObject());
_jl.RunMethod("setImeOptions",new Object[]{(Object)(_enterkey)});
return "";
}
/**
 * Overwrites the fcmToken file read by _getfcmtoken.
 */
public static String  _setfcmtoken(final BA _ba,String _token) throws Exception{
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"fcmToken",_token);
return "";
}
/**
 * Applies gravity, font, text size and text colour to a label in one call; the toolbar title and
 * the toast use it.
 */
public static String  _setlabel(final BA _ba,LabelWrapper _mylb,int _gravity,TypefaceWrapper _fon,float _size,int _fcolor) throws Exception{
_mylb.setGravity(_gravity);
_mylb.setTypeface((android.graphics.Typeface)(_fon.getObject()));
_mylb.setTextSize(_size);
_mylb.setTextColor(_fcolor);
return "";
}
/**
 * Calls setLines on the wrapped view, fixing its height to exactly _countlines lines of text.
 */
public static String  _setlines(final BA _ba,ConcreteViewWrapper _v,int _countlines) throws Exception{
JavaObject _jo = null;
_jo = new JavaObject();
_jo = (JavaObject) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_jo, _v.getObject());
_jo.RunMethod("setLines",new Object[]{(Object)(_countlines)});
return "";
}
/**
 * The edit text counterpart of _setlabel, which also sets the hint colour.
 */
public static String  _settext(final BA _ba,EditTextWrapper _mytxt,int _gravity,TypefaceWrapper _fon,float _size,int _fcolor,int _myhint) throws Exception{
_mytxt.setGravity(_gravity);
_mytxt.setTextSize(_size);
_mytxt.setTextColor(_fcolor);
_mytxt.setHintColor(_myhint);
_mytxt.setTypeface((android.graphics.Typeface)(_fon.getObject()));
return "";
}
/**
 * Overwrites the UserID file read by _getuserid.
 */
public static String  _setuserid(final BA _ba,String _id) throws Exception{
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"UserID",_id);
return "";
}
/**
 * Overwrites the UserName file read by _getusername.
 */
public static String  _setusername(final BA _ba,String _name) throws Exception{
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"UserName",_name);
return "";
}
/**
 * Starts the toast sequence and returns at its first Sleep, so the caller continues while the
 * label animates and is later removed.
 */
public static void  _showtoast(final BA _ba,String _msg,ActivityWrapper _activity,int _top) throws Exception{
 ResumableSub_Showtoast rsub = new ResumableSub_Showtoast(null,_ba,_msg,_activity,_top);
// Resumes on the process BA when one exists, so the sleeps are driven by the process rather than a
// single activity.
rsub.resume((_ba.processBA == null ? _ba : _ba.processBA), null);
}
/**
 * State machine for _showtoast: 0 builds the label, 1 picks a width rule, 3 or 5 set the width, 6
 * positions it and sleeps, 7 starts the rise and sleeps, and 8 removes it.
 */
public static class ResumableSub_Showtoast extends BA.ResumableSub {
public ResumableSub_Showtoast(mycod parent,BA _ba,String _msg,ActivityWrapper _activity,int _top) {
this.parent = parent;
this._ba = _ba;
this._msg = _msg;
this._activity = _activity;
this._top = _top;
}
/**
 * Always null here, because _showtoast passes no parent instance.
 */
mycod parent;
BA _ba;
String _msg;
ActivityWrapper _activity;
int _top;
/**
 * These fields hold the label and helpers across resumes, since locals would be lost at each
 * Sleep.
 */
LabelWrapper _lb = null;
CanvasWrapper _cv_txt_size = null;
AppCompatBase _ac = null;
AnimationWrapper _anim = null;

// each Sleep stores the next state and returns; a later resume continues from that state
@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// Setting the next state before doing the work means the loop moves on to state 1 after the break.
_lb = new LabelWrapper();
_lb.Initialize(_ba,"Lb");
// The 10%x by 13%x size is only temporary; later states replace the width, height, left and top.
_activity.AddView((android.view.View)(_lb.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (10),_ba),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (13),_ba));
_setlabel(_ba,_lb,anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL),_tfontbold(_ba),(float) (_getsize(_ba)*1.1),anywheresoftware.b4a.keywords.Common.Colors.White);
_lb.setText(BA.ObjectToCharSequence(_msg));
// Rounded background with a 5%x corner radius and a 0.3%x border, built through _colordrwble.
_lb.setBackground((android.graphics.drawable.Drawable)(_colordrwble(_ba,(int) (-7581660),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (5),_ba),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (0.3),_ba),(int) (-1381654)).getObject()));
_lb.BringToFront();
// The canvas on the activity is used only to measure text width.
_cv_txt_size = new CanvasWrapper();
_cv_txt_size.Initialize((android.view.View)(_activity.getObject()));
break;

case 1:
this.state = 6;
// Messages shorter than 7 characters use the wide rule in state 3; longer ones use state 5.
if (_msg.length()<7) { 
this.state = 3;
}else {
this.state = 5;
}break;

case 3:
this.state = 6;
// Short text gets three times its measured width; 40 px of text gives a 120 px label.
_lb.setWidth((int) (_cv_txt_size.MeasureStringWidth(_lb.getText(),_tfontbold(_ba).getObject(),_getsize(_ba))*3));
 break;

case 5:
this.state = 6;
// Longer text gets 20 percent of padding; 200 px of text gives a 240 px label.
_lb.setWidth((int) (_cv_txt_size.MeasureStringWidth(_lb.getText(),_tfontbold(_ba).getObject(),_getsize(_ba))*1.2));
 break;

case 6:
this.state = -1;
// The height is set after the width, because the multiline measurement depends on the label's
// width.
_lb.setHeight(_gethightlabel(_ba,_lb));
_lb.setTop(_top);
// Centres the label horizontally; a 720 px activity and a 120 px label give a left of 300.
_lb.setLeft((int) (_activity.getWidth()/(double)2-_lb.getWidth()/(double)2));
_ac = new AppCompatBase();
// A 120 dip elevation keeps the toast above other views, including the dialog's ad at 50 dip.
_ac.SetElevation((android.view.View)(_lb.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (120)));
// After 300 ms the sequence resumes in state 7.
anywheresoftware.b4a.keywords.Common.Sleep(_ba,this,(int) (300));
this.state = 7;
return;
case 7:
this.state = -1;
_anim = new AnimationWrapper();
// Moves the label up by 10%x over 1000 ms.
_anim.InitializeTranslate(_ba,"",(float) (0),(float) (0),(float) (0),(float) (-anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (10),_ba)));
_anim.setDuration((long) (1000));
_anim.Start((android.view.View)(_lb.getObject()));
// The wait is 900 ms, so the label is removed about 100 ms before the 1000 ms rise would finish.
anywheresoftware.b4a.keywords.Common.Sleep(_ba,this,(int) (900));
this.state = 8;
return;
case 8:
this.state = -1;
// Hiding and removing the label ends the sequence; state is -1, so the loop returns on its next
// pass.
_lb.setVisible(anywheresoftware.b4a.keywords.Common.False);
_lb.RemoveView();
break;

            default:
            break;
        }
    }
}
}
/**
 * Shuffles the array in place and returns an empty string. Arrays of length 0 or 1 come back
 * unchanged.
 */
public static String  _shufflearray(final BA _ba,int[] _a) throws Exception{
int _j = 0;
int _temp = 0;
int _i = 0;
// in-place Fisher-Yates shuffle
{
final int step1 = -1;
final int limit1 = (int) (0);
_i = (int) (_a.length-1) ;
for (;_i >= limit1 ;_i = _i + step1 ) {
// Rnd excludes its upper bound, so _j falls in 0.._i; when _j equals _i, the element stays where
// it is.
_j = anywheresoftware.b4a.keywords.Common.Rnd((int) (0),(int) (_i+1));
_temp = _a[_j];
_a[_j] = _a[_i];
_a[_i] = _temp;
 }
};
return "";
}
/**
 * Loads the same medium font file as _tfontmedium.
 */
public static TypefaceWrapper  _tfontaviny(final BA _ba) throws Exception{
TypefaceWrapper _fon2 = null;
_fon2 = new TypefaceWrapper();
_fon2 = (TypefaceWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_fon2, anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("iransansmobile_medium.ttf"));
return _fon2;
}
/**
 * Bold asset font; used by the dialog labels and the toast.
 */
public static TypefaceWrapper  _tfontbold(final BA _ba) throws Exception{
TypefaceWrapper _fon6 = null;
_fon6 = new TypefaceWrapper();
_fon6 = (TypefaceWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_fon6, anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("iransansmobile_bold.ttf"));
return _fon6;
}
/**
 * Medium asset font; used for the toolbar titles.
 */
public static TypefaceWrapper  _tfontmedium(final BA _ba) throws Exception{
TypefaceWrapper _fon5 = null;
_fon5 = new TypefaceWrapper();
_fon5 = (TypefaceWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_fon5, anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("iransansmobile_medium.ttf"));
return _fon5;
}
}
