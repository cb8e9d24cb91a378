/*
 * Builds one native ad inside a caller-supplied row of views and forwards the ad's lifecycle
 * callbacks as events. The initializer takes a Map that holds the views under "parent", "title",
 * "body" and "img", plus an ad unit code under "token", and starts a resumable sub that runs as a
 * state machine. The sub builds an AdLoader through reflection, applies the non-personalized flag
 * when consent requires it, and suspends until the loaded callback arrives. It then fills the
 * title, body and image views, wraps them in an ad view and adds it over the parent. Any exception
 * inside the sub is logged and ends it quietly.
 */
package ql.bardari.mobardari_pish;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.admobwrapper.AdViewWrapper;
import anywheresoftware.b4a.admobwrapper.ConsentManager;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4j.object.JavaObject;

import b4a.example.dateutils;

import com.google.android.gms.ads.AdListener;

import java.lang.reflect.Method;
import java.util.HashMap;

public class natives
extends B4AClass.ImplB4AClass
implements BA.SubDelegator{
		/**
		 * Shared by every instance: the first instance to initialize loads the reflected sub
		 * table, and later instances reuse it.
		 */
		private static HashMap<String, Method> htSubs;
		/**
		 * Creates this object's BA only on the first call, then runs class_globals on every call,
		 * so _pn_ads is replaced each time.
		 */
		private void innerInitialize(BA _ba) throws Exception {
			if (ba == null) {
				ba = new BA(_ba, this, htSubs, "ql.bardari.mobardari_pish.natives");
				if (htSubs == null) {
					ba.loadHtSubs(this.getClass());
					htSubs = ba.htSubs;
				}
								
			}
			if (BA.isShellModeRuntimeCheck(ba)) 
				this.getClass().getMethod("_class_globals", natives.class).invoke(this, new Object[] {null});
			else
				ba.raiseEvent2(null, true, "class_globals", false);
		}
		/**
		 * Attached to the AdLoader through reflection by name. It turns each AdListener callback
		 * into an event named from the given prefix, raised through raiseEventFromDifferentThread.
		 */
		public static class MyAdListener extends AdListener {
		    BA processBA;
		    String eventName;
		    public MyAdListener(String eventName, BA processBA) {
		        this.processBA = processBA;
		        // Lowercased so the raised names match the lowercase sub names, e.g. "NativeAd"
		        // becomes "nativead_adclosed".
		        this.eventName = eventName.toLowerCase(BA.cul); 
		    }

		    @Override
		    public void onAdClosed() {
		        processBA.raiseEventFromDifferentThread(null, null, 0, eventName + "_adclosed", false, null);
		    }

		    @Override
		    public void onAdFailedToLoad(int errorCode) {
		        // The int error code is passed as a String, matching the single String parameter
		        // of _nativead_failedtoreceivead.
		        processBA.raiseEventFromDifferentThread(null, null, 0, eventName + "_failedtoreceivead", false, 
		            new Object[] {String.valueOf(errorCode)});
		    }

		    @Override
		    public void onAdLeftApplication() {
		        processBA.raiseEventFromDifferentThread(null, null, 0, eventName + "_adleftapplication", false, null);
		    }

		    @Override
		    public void onAdOpened() {
		        processBA.raiseEventFromDifferentThread(null, null, 0, eventName + "_adopened", false, null);
		    }

		    @Override
		    public void onAdLoaded() {
		        // A successful load is raised as "_receivead", so _nativead_receivead is the
		        // handler that runs; _nativead_adloaded is not named by this listener.
		        processBA.raiseEventFromDifferentThread(null, null, 0, eventName + "_receivead", false, null);
		    }

		}
		public Common __c = null;
		public PanelWrapper _pn_ads = null;
		public dateutils _dateutils = null;
		public main _main = null;
		public db _db = null;
		public codes _codes = null;
		public remote _remote = null;
		public starter _starter = null;
		public strings _strings = null;
	public String _class_globals() throws Exception{
		_pn_ads = new PanelWrapper();
		return "";
	}
	/**
	 * Returns as soon as the resumable sub reaches its first wait, before any ad has loaded.
	 */
	public String  _initialize(BA ba, Map _mp) throws Exception{
		innerInitialize(ba);
_loadnativead2(_mp);
return "";
	}
	public void  _loadnativead2(final Map _mp) throws Exception{
// The sub keeps its own state and locals between resumes; this first resume runs it from state 0.
ResumableSub_LoadNativeAd2 rsub = new ResumableSub_LoadNativeAd2(this,_mp);
rsub.resume(ba, null);
	}
public static class ResumableSub_LoadNativeAd2 extends BA.ResumableSub {
public ResumableSub_LoadNativeAd2(ql.bardari.mobardari_pish.natives parent,Map _mp) {
this.parent = parent;
this._mp = _mp;
}
ql.bardari.mobardari_pish.natives parent;
Map _mp;
PanelWrapper _parent = null;
JavaObject _ctxt = null;
JavaObject _buildern = null;
JavaObject _listener = null;
JavaObject _adrequestbuilder = null;
JavaObject _unifiednativeadview = null;
anywheresoftware.b4a.objects.LabelWrapper _title = null;
anywheresoftware.b4a.objects.LabelWrapper _body = null;
String _str_code = "";
Object _onunifiedadloadedlistener = null;
JavaObject _jo = null;
JavaObject _adloader = null;
AdViewWrapper.AdRequestBuilderWrapper _adrequestbuilder1 = null;
ConsentManager _consent = null;
String _methodname = "";
Object[] _args = null;
JavaObject _unifiednativead = null;
PanelWrapper _pnativeadview = null;
PanelWrapper _content = null;
anywheresoftware.b4a.objects.collections.List _images = null;
anywheresoftware.b4a.objects.ImageViewWrapper _imgview = null;
JavaObject _image = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
break;
case 1:
// Every state from 3 to 23 runs with catchState 25, so any exception there jumps to the logging
// state instead of propagating.
this.state = 26;
this.catchState = 25;
this.state = 3;
if (true) break;

case 3:
this.state = 4;
this.catchState = 25;
if (true) break;

case 4:
this.state = 23;
// An uninitialized map skips straight to state 23 and then 26, so nothing is built.
if (_mp.IsInitialized()) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
_parent = new PanelWrapper();
// Each value is cast to its view type. A key that is absent yields a null-backed wrapper, and
// using it later throws into state 25.
_parent.setObject((android.view.ViewGroup)(_mp.Get((Object)("parent"))));
_ctxt = new JavaObject();
_buildern = new JavaObject();
_listener = new JavaObject();
_adrequestbuilder = new JavaObject();
_unifiednativeadview = new JavaObject();
_title = new anywheresoftware.b4a.objects.LabelWrapper();
_body = new anywheresoftware.b4a.objects.LabelWrapper();
_title.setObject((android.widget.TextView)(_mp.Get((Object)("title"))));
_body.setObject((android.widget.TextView)(_mp.Get((Object)("body"))));
_str_code = BA.ObjectToString(_mp.Get((Object)("token")));
if (true) break;

case 7:
// a token starting with "0" ends here, one starting with "1" loses its first character
this.state = 12;
if (_str_code.startsWith("0")) { 
this.state = 9;
}else if(_str_code.startsWith("1")) { 
this.state = 11;
}if (true) break;

case 9:
this.state = 12;
return;

case 11:
this.state = 12;
// A token with neither leading digit is used unchanged. For example, "1abc" becomes "abc".
_str_code = _str_code.substring((int) (1));
 if (true) break;

case 12:
this.state = 13;
_ctxt.InitializeContext(ba);
// AdLoader.Builder is built from the context and the token, which serves as the ad unit code.
_buildern.InitializeNewInstance("com.google.android.gms.ads.AdLoader.Builder",new Object[]{(Object)(_ctxt.getObject()),(Object)(_str_code)});
// A proxy for the loaded-listener interface raises the UnifiedNativeAdLoaded event that the
// WaitFor in state 18 consumes.
_onunifiedadloadedlistener = _buildern.CreateEventFromUI(ba,"com/google/android/gms/ads/formats/UnifiedNativeAd.OnUnifiedNativeAdLoadedListener".replace("/","."),"UnifiedNativeAdLoaded",parent.__c.Null);
_buildern.RunMethod("forUnifiedNativeAd",new Object[]{_onunifiedadloadedlistener});
_jo = new JavaObject();
_jo.setObject(parent);
// the listener raises NativeAd_* events on this object's BA
_listener.InitializeNewInstance(parent.__c.Application.getPackageName()+".natives$MyAdListener",new Object[]{(Object)("NativeAd"),(Object)(_jo.GetField("ba"))});
_buildern.RunMethod("withAdListener",new Object[]{_listener.getObject()});
_adloader = new JavaObject();
_adloader.setObject(_buildern.RunMethod("build",(Object[])(parent.__c.Null)));
_adrequestbuilder.InitializeNewInstance("com/google/android/gms/ads/AdRequest.Builder".replace("/","."),(Object[])(parent.__c.Null));
_adrequestbuilder1 = new AdViewWrapper.AdRequestBuilderWrapper();
// The same Builder object is wrapped so the wrapper's NonPersonalizedAds acts on the builder that
// state 18 later builds.
_adrequestbuilder1.setObject((com.google.android.gms.ads.AdRequest.Builder)(_adrequestbuilder.getObject()));
_consent = new ConsentManager();
if (true) break;

case 13:
this.state = 18;
// Only this consent state changes the request; any other state loads a default request.
if (_consent.getConsentState().equals(_consent.STATE_NON_PERSONALIZED)) { 
this.state = 15;
}if (true) break;

case 15:
this.state = 18;
_adrequestbuilder1.NonPersonalizedAds();
 if (true) break;

case 18:
this.state = 19;
_adloader.RunMethod("loadAd",new Object[]{(Object)(_adrequestbuilder.RunMethod("build",(Object[])(parent.__c.Null)))});
// After registering the wait the sub returns. State 27 resumes it with result[0] as the method
// name and result[1] as the callback arguments.
parent.__c.WaitFor("unifiednativeadloaded_event", ba, this, null);
this.state = 27;
return;
case 27:
this.state = 19;
_methodname = (String) result[0];
_args = (Object[]) result[1];
;
_unifiednativead = new JavaObject();
// The listener's only argument is the loaded UnifiedNativeAd.
_unifiednativead.setObject(_args[(int) (0)]);
_body.setText(BA.ObjectToCharSequence(_unifiednativead.RunMethod("getBody",(Object[])(parent.__c.Null))));
// The body grows by 10 dip over its current height, e.g. 30 dip becomes 40 dip.
_body.setHeight((int) (_body.getHeight()+parent.__c.DipToCurrent((int) (10))));
_unifiednativeadview.InitializeNewInstance("com/google/android/gms/ads/formats/UnifiedNativeAdView".replace("/","."),new Object[]{_ctxt.getObject()});
_pnativeadview = new PanelWrapper();
_pnativeadview.setObject((android.view.ViewGroup)(_unifiednativeadview.getObject()));
_content = new PanelWrapper();
_content.Initialize(ba,"");
// The empty content panel fills the ad view at the parent's full size.
_pnativeadview.AddView((android.view.View)(_content.getObject()),(int) (0),(int) (0),_parent.getWidth(),_parent.getHeight());
_title.setText(BA.ObjectToCharSequence(_unifiednativead.RunMethod("getHeadline",(Object[])(parent.__c.Null))));
// The headline is passed through codes._shortentext with the limit 34 before display.
_title.setText(BA.ObjectToCharSequence(parent._codes._shortentext(ba,_title.getText(),(int) (34))));
// -1 is the ARGB int for opaque white.
_parent.setColor((int) (-1));
_images = new anywheresoftware.b4a.objects.collections.List();
_images.setObject((java.util.List)(_unifiednativead.RunMethod("getImages",(Object[])(parent.__c.Null))));
if (true) break;

case 19:
this.state = 22;
// An image is shown only when the ad returns a non-empty list; only the first image is used.
if (_images.IsInitialized() && _images.getSize()>0) { 
this.state = 21;
}if (true) break;

case 21:
this.state = 22;
_imgview = new anywheresoftware.b4a.objects.ImageViewWrapper();
_imgview.setObject((android.widget.ImageView)(_mp.Get((Object)("img"))));
_image = new JavaObject();
_image.setObject(_images.Get((int) (0)));
// The drawable becomes the view's background rather than its image content.
_imgview.setBackground((android.graphics.drawable.Drawable)(_image.RunMethod("getDrawable",(Object[])(parent.__c.Null))));
_imgview.setVisible(parent.__c.True);
_unifiednativeadview.RunMethod("setImageView",new Object[]{_imgview.getObject()});
 if (true) break;

case 22:
this.state = 23;
// The ad is bound once its image view is registered, and the ad view is added over the row.
_unifiednativeadview.RunMethod("setNativeAd",new Object[]{_unifiednativead.getObject()});
_parent.AddView((android.view.View)(_pnativeadview.getObject()),(int) (0),(int) (0),_parent.getWidth(),_parent.getHeight());
 if (true) break;

case 23:
this.state = 26;
;
 if (true) break;

case 25:
this.state = 26;
this.catchState = 0;
// Only the exception message is logged, and then state 26 ends the sub.
parent.__c.LogImpl("514352513",parent.__c.LastException(ba).getMessage(),0);
 if (true) break;

case 26:
this.state = -1;
this.catchState = 0;
;
if (true) break;

            }
        } catch (Exception e) {
            // catchState 0 means no handler is active, so the exception propagates. Otherwise the
            // sub jumps to the handler state and records the exception for LastException.
            if (this.catchState == 0)
                throw e;
            this.state = this.catchState;
            ba.setLastException(e);
        }
        }
    
}
}
/**
 * Has an empty body; the loaded event reaches the WaitFor in the resumable sub.
 */
public void  _unifiednativeadloaded_event(String _methodname,Object[] _args) throws Exception{
}
public String  _nativead_adclosed() throws Exception{
return "";
}
public String  _nativead_adleftapplication() throws Exception{
return "";
}
public String  _nativead_adloaded() throws Exception{
return "";
}
public String  _nativead_adopened() throws Exception{
return "";
}
public String  _nativead_failedtoreceivead(String _errorcode) throws Exception{
return "";
}
public String  _nativead_receivead() throws Exception{
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// Stores the sender, then returns SubNotFound whatever sub name is passed.
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
