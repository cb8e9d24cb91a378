/*
 * Builds an exit dialog that, once the starter's app data is ready, puts an ad banner into one
 * dialog view and fills a horizontal scroll strip with tappable items parsed from the "otherapps"
 * JSON array. _initialize hosts the dialog in the main activity's content panel and starts a
 * one-second timer. _t1_tick polls until the app data and a long enough remote ad unit exist,
 * fills the dialog once and stops the timer; _show runs the same fill when the dialog opens.
 * _prepare_show and loadHsv run as resumable subs, so each Sleep yields to the caller instead of
 * blocking, and tapping an item opens an apppage for the link kept in its tag.
 */
package ql.bardari.mobardari_pish;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;
import java.util.HashMap;

public class exitform_banner2 extends B4AClass.ImplB4AClass implements BA.SubDelegator {
	/**
	 * Static, so the reflected method table is loaded by the first instance only and then shared
	 * by every later instance.
	 */
	private static HashMap<String, Method> htSubs;

	/**
	 * Creates the BA once per instance, then runs _class_globals (by reflection in shell mode,
	 * otherwise as an event); it must run before anything touches _dialog or _t1, because those
	 * objects are created there.
	 */
	private void innerInitialize(anywheresoftware.b4a.BA _ba) throws Exception {
		if (ba == null) {
			ba = new anywheresoftware.b4a.BA(_ba, this, htSubs, "ql.bardari.mobardari_pish.exitform_banner2");
			if (htSubs == null) {
				ba.loadHtSubs(this.getClass());
				htSubs = ba.htSubs;
			}
		}
		if (BA.isShellModeRuntimeCheck(ba)) {
			this.getClass().getMethod("_class_globals", ql.bardari.mobardari_pish.exitform_banner2.class).invoke(this, new Object[] {null});
		} else {
			ba.raiseEvent2(null, true, "class_globals", false);
		}
	}
	
	/**
	 * Each Sleep stores the next state and returns; the runtime later calls resume again, so the
	 * steps are 0 (hide both views, wait 200 ms), 2 (fade the panel in, wait 100 ms), 3 (scroll
	 * and fade the strip in), then 1, which ends with state -1.
	 */
	public static class ResumableSub_prepare_show extends BA.ResumableSub {

		public ResumableSub_prepare_show(ql.bardari.mobardari_pish.exitform_banner2 parent) {
			this.parent = parent;
		}
		ql.bardari.mobardari_pish.exitform_banner2 parent;
		anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
		anywheresoftware.b4a.objects.HorizontalScrollViewWrapper _hsv = null;

		@Override
		public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

			while (true) {
				switch (state) {
					case -1:
						return;

					case 0:
						state = 1;
						// View 1 is the same view _show hands to the banner, and view 4 is the
						// strip that loadHsv fills.
						parent._dialog._prepare_show();
						_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
						_pnl.setObject((android.view.ViewGroup)(parent._dialog._getview((int) (1)).getObject()));
						_pnl.setVisible(parent.__c.False);
						_hsv = new anywheresoftware.b4a.objects.HorizontalScrollViewWrapper();
						_hsv.setObject((android.widget.HorizontalScrollView)(parent._dialog._getview((int) (4)).getObject()));
						_hsv.setVisible(parent.__c.False);
						parent.__c.Sleep(ba,this,(int) (200));
						this.state = 2;
						return;
					case 2:
						this.state = 1;
						;
						_pnl.SetVisibleAnimated((int) (100),parent.__c.True);
						parent.__c.Sleep(ba,this,(int) (100));
						this.state = 3;
						return;
					case 3:
						this.state = 1;
						;
						// Scrolling to the full content width places the strip at its right end
						// before it fades in.
						_hsv.setScrollPosition(_hsv.getPanel().getWidth());
						// No break here, so control falls into case 1 and the sub finishes.
						_hsv.SetVisibleAnimated((int) (100),parent.__c.True);
					case 1:
						this.state = -1;
						;
						return;
				}
			}
		}
	}
/**
 * catchState 15 routes any exception raised in states 3 to 19 to the logging step; a catchState of
 * 0 makes the catch block rethrow.
 */
public static class ResumableSub_loadHsv extends BA.ResumableSub {
		public ResumableSub_loadHsv(ql.bardari.mobardari_pish.exitform_banner2 parent,anywheresoftware.b4a.objects.HorizontalScrollViewWrapper _hsv2) {
			this.parent = parent;
			this._hsv = _hsv2;
		}
		ql.bardari.mobardari_pish.exitform_banner2 parent;
		anywheresoftware.b4a.objects.HorizontalScrollViewWrapper _hsv;
		/**
		 * The for loop runs as states 17 (test), 12 (body) and 18 (increment), with these holding
		 * its end value and step.
		 */
		int limit8;
		int step8;
		anywheresoftware.b4a.objects.collections.JSONParser _pars = null;
		String _result = "";
		anywheresoftware.b4a.objects.collections.List _lstitems = null;
		int _i = 0;
		anywheresoftware.b4a.objects.collections.Map _mp = null;
		anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
		anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
		anywheresoftware.b4a.objects.ImageViewWrapper _img = null;
		String _strpiclink = "";
		ir.sylavio.retrofitglide.Amir_Glide _a = null;

		@Override
		public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

			while (true) {
				try {
				switch (state) {
					case -1:
						return;

					case 0:
						state = 1;
						if (true) break;

					case 1:
						state = 16;
						this.catchState = 15;
						state = 3;
						if (true) break;

					case 3:
						state = 4;
						this.catchState = 15;
						if (true) break;

					case 4:
						state = 9;
						// Without app data the sub goes to state 6 and returns with no Sleep
						// pending, so nothing resumes it and the strip stays empty.
						if (parent._starter._appdata.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 6;}
						if (true) break;

					case 6:
						// the app data is not loaded yet, nothing to show
						state = 9;
						return;

					case 9:
						state = 10;
_pars = new anywheresoftware.b4a.objects.collections.JSONParser();
_result = "";
// Each array element is read below as a map with "link", "title" and "pic" keys.
_result = BA.ObjectToString(parent._starter._appdata.Get((Object)("otherapps")));
_pars.Initialize(_result);
_lstitems = new anywheresoftware.b4a.objects.collections.List();
_lstitems = _pars.NextArray();
						if (true) break;

					case 10:
						state = 13;
step8 = 1;
// For an empty list the limit is -1, so the first test at state 17 fails and control goes straight
// to state 13.
limit8 = (int) (_lstitems.getSize()-1);
_i = (int) (0) ;
this.state = 17;
if (true) break;

case 17:
this.state = 13;
// With 3 items the limit is 2, so the body runs for i = 0, 1 and 2; at i = 3 the test fails and
// control leaves for state 13.
if ((step8 > 0 && _i <= limit8) || (step8 < 0 && _i >= limit8)) this.state = 12;
if (true) break;

case 18:
this.state = 17;
_i = ((int)(0 + _i + step8)) ;
if (true) break;

case 12:
this.state = 18;
_mp = new anywheresoftware.b4a.objects.collections.Map();
_mp.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_lstitems.Get(_i)));
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl.Initialize(ba,"exititem");
_hsv.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),(int) (0)});
// Items sit side by side, 95 dip wide and as tall as the strip; for example, i = 2 starts at 190
// dip.
_hsv.getPanel().AddView((android.view.View)(_pnl.getObject()),(int) (_i*anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (95))),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (95)),_hsv.getHeight());
// The tag carries the item's link to _exititem_click.
_pnl.setTag(_mp.Get((Object)("link")));
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl.Initialize(ba,"");
_lbl.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.DarkGray);
_lbl.setTextSize((float) (9));
_lbl.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL);
_lbl.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3)),(int) (0)});
// The label fills the bottom 30% of the item and the image, added just below, the top 70%, so
// the two never overlap.
_pnl.AddView((android.view.View)(_lbl.getObject()),(int) (0),(int) (_pnl.getHeight()*0.7),_pnl.getWidth(),(int) (_pnl.getHeight()*0.3));
_img = new anywheresoftware.b4a.objects.ImageViewWrapper();
_img.Initialize(ba,"");
_pnl.AddView((android.view.View)(_img.getObject()),(int) (0),(int) (0),_pnl.getWidth(),(int) (_pnl.getHeight()*0.7));
_lbl.setText(BA.ObjectToCharSequence(_mp.Get((Object)("title"))));
_strpiclink = BA.ObjectToString(_mp.Get((Object)("pic")));
_a = new ir.sylavio.retrofitglide.Amir_Glide();
// Loads the picture at the "pic" URL into the item's image view with a centre crop.
_a.LoadWith().URL(_strpiclink).Apply(_a.getRO().CenterCrop()).Into((android.widget.ImageView)(_img.getObject()));
 if (true) break;

case 13:
this.state = 16;
;
// After the loop, _i equals the item count, so 3 items give a content width of 285 dip.
_hsv.getPanel().setWidth((int) (_i*anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (95))));
// A zero-length Sleep yields once, so the new width is laid out before state 19 reads it to
// scroll.
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (0));
this.state = 19;
return;
case 19:
this.state = 16;
;
_hsv.setScrollPosition(_hsv.getPanel().getWidth());
 if (true) break;

case 15:
this.state = 16;
this.catchState = 0;
// Logs the caught exception, which the catch block stored with setLastException.
anywheresoftware.b4a.keywords.Common.LogImpl("512517428",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 if (true) break;

case 16:
this.state = -1;
this.catchState = 0;
;
if (true) break;
}
				} catch (Exception e) {
					// A catchState of 0 means no handler is active, so the exception goes to the
					// caller; otherwise the loop jumps to the handler state.
					if (this.catchState == 0)
						throw e;
					this.state = this.catchState;
					ba.setLastException(e);
				}
}
		}
	}
public anywheresoftware.b4a.keywords.Common __c = null;
public ql.bardari.mobardari_pish.mdialog _dialog = null;
/**
 * Ad unit key that _t1_tick passes to _remote._get.
 */
public String _stradunit = "";
/**
 * Polls every second from _initialize until _t1_tick finds a usable ad unit and disables it.
 */
public anywheresoftware.b4a.objects.Timer _t1 = null;
public b4a.example.dateutils _dateutils = null;
public ql.bardari.mobardari_pish.main _main = null;
public ql.bardari.mobardari_pish.db _db = null;
public ql.bardari.mobardari_pish.codes _codes = null;
public ql.bardari.mobardari_pish.remote _remote = null;
public ql.bardari.mobardari_pish.starter _starter = null;
public ql.bardari.mobardari_pish.strings _strings = null;
/**
 * Gives each instance a fresh dialog and timer; innerInitialize runs it before any other method
 * uses them.
 */
public String  _class_globals() throws Exception{
_dialog = new ql.bardari.mobardari_pish.mdialog();
_stradunit = "";
_t1 = new anywheresoftware.b4a.objects.Timer();
return "";
}
/**
 * Sender is the item panel that was tapped, so its tag is the link stored in loadHsv.
 */
public String  _exititem_click() throws Exception{
anywheresoftware.b4a.objects.ConcreteViewWrapper _sender = null;
ql.bardari.mobardari_pish.apppage _page = null;
_sender = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
_sender.setObject((android.view.View)(anywheresoftware.b4a.keywords.Common.Sender(ba)));
_page = new ql.bardari.mobardari_pish.apppage();
_page._initialize(ba,BA.ObjectToString(_sender.getTag()));
return "";
}
public String  _initialize(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.ActivityWrapper _activity,String _adunit) throws Exception{
// Must come first, because _dialog and _t1 do not exist until class_globals has run.
innerInitialize(_ba);
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
// the dialog is hosted in the content panel of the main activity
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl.setObject((android.view.ViewGroup)(anywheresoftware.b4a.keywords.Common.CallSubNew(ba,ql.bardari.mobardari_pish.main.getObject(),"GetContent")));
// Uses layout "lytexit_banner" and routes the dialog's callback to "delete_clicked" on this
// object.
_dialog._initialize(ba,_pnl.getObject(),this,"lytexit_banner",anywheresoftware.b4a.keywords.Common.False,"delete_clicked");
_stradunit = _adunit;
_dialog._prepare();
_t1.Initialize(ba,"t1",(long) (1000));
_t1.setEnabled(anywheresoftware.b4a.keywords.Common.True);
return "";
}
public void  _loadhsv(anywheresoftware.b4a.objects.HorizontalScrollViewWrapper _hsv) throws Exception{
ResumableSub_loadHsv rsub = new ResumableSub_loadHsv(this,_hsv);
rsub.resume(ba, null);
}
public void  _prepare_show() throws Exception{
ResumableSub_prepare_show rsub = new ResumableSub_prepare_show(this);
rsub.resume(ba, null);
}
public String  _show(String _adunit) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
ql.bardari.mobardari_pish.admob_banner2 _ad = null;
anywheresoftware.b4a.objects.HorizontalScrollViewWrapper _hsv = null;
// Nothing is filled unless the dialog reports that it was shown.
if (_dialog._show()) { 
// Units shorter than 6 characters skip both the banner and the strip. A unit starting with "0"
// skips only the banner, and since the length is already at least 6, every other unit gets one;
// for example, "0abcdef" loads only the strip, while "123456" also builds a banner.
if (_adunit.length()>=6) { 
if ((_adunit.substring((int) (0),(int) (1))).equals("0")) { 

}else if(_adunit.length()>2) { 
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl.setObject((android.view.ViewGroup)(_dialog._getview((int) (1)).getObject()));
_ad = new ql.bardari.mobardari_pish.admob_banner2();
_ad._initialize(ba,this,_pnl.getObject(),"300",_adunit,(int) (300));
 };
_hsv = new anywheresoftware.b4a.objects.HorizontalScrollViewWrapper();
_hsv.setObject((android.widget.HorizontalScrollView)(_dialog._getview((int) (4)).getObject()));
_loadhsv(_hsv);
 };
 };
return "";
}
public String  _t1_tick() throws Exception{
String _adunit = "";
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
ql.bardari.mobardari_pish.admob_banner2 _ad = null;
anywheresoftware.b4a.objects.HorizontalScrollViewWrapper _hsv = null;
// Until the app data is initialized, each tick does nothing and the timer keeps running.
if (_starter._appdata.IsInitialized()) { 
_adunit = _remote._get(ba,_stradunit);
// A value shorter than 5 characters returns early and leaves the timer on, so the next tick asks
// again.
if (_adunit.length()<5) { 
if (true) return "";};
// A 5-character value passes the check above but fails this one, so the timer also stays on.
if (_adunit.length()>=6) { 
if ((_adunit.substring((int) (0),(int) (1))).equals("0")) { 

}else if(_adunit.length()>2) { 
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl.setObject((android.view.ViewGroup)(_dialog._getview((int) (1)).getObject()));
_ad = new ql.bardari.mobardari_pish.admob_banner2();
_ad._initialize(ba,this,_pnl.getObject(),"300",_adunit,(int) (300));
 };
_hsv = new anywheresoftware.b4a.objects.HorizontalScrollViewWrapper();
_hsv.setObject((android.widget.HorizontalScrollView)(_dialog._getview((int) (4)).getObject()));
_loadhsv(_hsv);
// The timer is disabled only after a successful fill, so this branch runs once.
_t1.setEnabled(anywheresoftware.b4a.keywords.Common.False);
 };
 };
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// Stores the sender so that Sender(ba) in _exititem_click can read it; SubNotFound is returned for
// every name.
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
