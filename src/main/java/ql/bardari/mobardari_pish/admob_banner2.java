/*
 * Shows a banner ad inside a view group supplied by the caller and hands the loaded ad back to the
 * calling module. _initialize first resets the fields through innerInitialize. It then stores the
 * caller, the holder and the height, derives the ad unit and calls _loadbanner, which sizes,
 * places and loads the AdView. When an ad arrives, _bannerad_receivead passes the AdView to the
 * caller's admob_banner sub; when loading fails, a blank panel takes the banner strip instead.
 * _act, _adholder, _bannerheight and _stradunit carry state between these steps.
 */
package ql.bardari.mobardari_pish;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class admob_banner2 extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Builds the BA only once per instance, but the reflected sub map is static: the first
     * instance fills it and later instances reuse it. _class_globals runs on every call, so the
     * fields it sets go back to their defaults each time.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "ql.bardari.mobardari_pish.admob_banner2");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", admob_banner2.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

@Override
	public Object callSub(String sub, Object sender, Object[] args)
			throws Exception {
		// Handles no sub itself: it records the sender and returns SubNotFound, which leaves the
		// call to the reflected method map.
		BA.senderHolder.set(sender);
		return BA.SubDelegator.SubNotFound;
	}public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.admobwrapper.AdViewWrapper _bannerad = null;
public anywheresoftware.b4a.objects.PanelWrapper _adholder = null;
public Object _act = null;
public String _stradunit = "";
public int _bannerheight = 0;
public b4a.example.dateutils _dateutils = null;
public ql.bardari.mobardari_pish.main _main = null;
public ql.bardari.mobardari_pish.db _db = null;
public ql.bardari.mobardari_pish.codes _codes = null;
public ql.bardari.mobardari_pish.remote _remote = null;
public ql.bardari.mobardari_pish.starter _starter = null;
public ql.bardari.mobardari_pish.strings _strings = null;
public String  _bannerad_adscreendismissed() throws Exception{
return "";
}
/**
 * Logs the error, then fills the banner strip with an empty panel, using the same bottom-strip
 * geometry that _loadbanner uses for the smart and normal sizes.
 */
public String  _bannerad_failedtoreceivead(String _error) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _p2 = null;
anywheresoftware.b4a.keywords.Common.LogImpl("51572884",_error,0);
// empty panel placed in the banner area
_p2 = new anywheresoftware.b4a.objects.PanelWrapper();
_p2.Initialize(ba,"");
_adholder.AddView((android.view.View)(_p2.getObject()),(int) (0),(int) (_adholder.getHeight()-_bannerheight),_adholder.getWidth(),_bannerheight);
return "";
}
public String  _bannerad_receivead() throws Exception{
// Passes the AdView itself, so the caller can show it; _loadbanner hid it whenever _act was set.
if (_act!= null) {
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,_act,"admob_banner",(Object)(_bannerad));};
return "";
}
public String  _class_globals() throws Exception{
_bannerad = new anywheresoftware.b4a.admobwrapper.AdViewWrapper();
_adholder = new anywheresoftware.b4a.objects.PanelWrapper();
_act = new Object();
_stradunit = "";
_bannerheight = 0;
return "";
}
public String  _getcode() throws Exception{
return "";
}
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _actob,Object _hold,String _strsize,String _adunit,int _height) throws Exception{
// innerInitialize must come first: it reruns _class_globals, which would otherwise overwrite _act
// and the other values assigned below.
innerInitialize(_ba);
_act = _actob;
// An ad unit shorter than two characters is only logged, so nothing is stored or loaded and
// _adholder and _bannerheight keep their defaults.
if (_adunit.length()<2) { 
anywheresoftware.b4a.keywords.Common.LogImpl("51376259","empty adunit",0);
 }else {
_bannerheight = _height;
_adholder.setObject((android.view.ViewGroup)(_hold));
// an ad unit starting with "0" loads nothing, a leading "1" is stripped
if (_adunit.startsWith("0")) { 
 }else {
if (_adunit.startsWith("1")) { 
_stradunit = _adunit.substring((int) (1));
 }else {
_stradunit = _adunit;
 };
_loadbanner((anywheresoftware.b4a.objects.PanelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_hold))),_strsize);
 };
 };
return "";
}
public String  _loadbanner(anywheresoftware.b4a.objects.PanelWrapper _hold,String _strsize) throws Exception{
// Maps the size string to a case index: "smart" gives 0, "300" gives 1 and "normal" gives 2. Any
// other string matches no case, so Initialize2 is not called.
switch (anywheresoftware.b4a.BA.switchObjectToInt(_strsize,"smart","300","normal")) {
case 0: {
_bannerad.Initialize2(ba,"BannerAd",_stradunit,_bannerad.SIZE_SMART_BANNER);
 break; }
case 1: {
_bannerad.Initialize2(ba,"BannerAd",_stradunit,_bannerad.SIZE_IAB_MRECT);
 break; }
case 2: {
_bannerad.Initialize2(ba,"BannerAd",_stradunit,_bannerad.SIZE_BANNER);
 break; }
}
;
// banner sizes sit at the bottom of the holder, other sizes fill it
if (!_strsize.equals("smart") && !_strsize.equals("normal")) { 
_hold.AddView((android.view.View)(_bannerad.getObject()),(int) (0),(int) (0),_hold.getWidth(),_hold.getHeight());
 }else {
// Example: a holder 800 high with _bannerheight 50 puts the banner full width at top 750, 50 high.
_hold.AddView((android.view.View)(_bannerad.getObject()),(int) (0),(int) (_hold.getHeight()-_bannerheight),_hold.getWidth(),_bannerheight);
 };
// _act is a new Object by default and _initialize replaces it with the caller's value, so the
// banner starts hidden unless null was passed.
if (_act!= null) {
_bannerad.setVisible(false);};
_bannerad.LoadAd();
return "";
}
public String  _runtapsell() throws Exception{
return "";
}
}
