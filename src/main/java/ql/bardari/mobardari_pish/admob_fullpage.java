/*
 * Loads and shows an interstitial ad. _initialize derives the ad unit, creates the interstitial
 * and asks it to load. _showit later shows the ad only once loading has finished, so _initialize
 * has to be called first. Load failures are only logged. _showpercentage returns the
 * ShowPercentage number read from a JSON map.
 */
package ql.bardari.mobardari_pish;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class admob_fullpage extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "ql.bardari.mobardari_pish.admob_fullpage");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", admob_fullpage.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

@Override
	public Object callSub(String sub, Object sender, Object[] args)
			throws Exception {
		BA.senderHolder.set(sender);
		return BA.SubDelegator.SubNotFound;
	}public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * _class_globals creates this wrapper empty; it becomes usable only after Initialize receives an
 * ad unit in _initialize.
 */
public anywheresoftware.b4a.admobwrapper.AdViewWrapper.InterstitialAdWrapper _iad = null;
public b4a.example.dateutils _dateutils = null;
public ql.bardari.mobardari_pish.main _main = null;
public ql.bardari.mobardari_pish.db _db = null;
public ql.bardari.mobardari_pish.codes _codes = null;
public ql.bardari.mobardari_pish.remote _remote = null;
public ql.bardari.mobardari_pish.starter _starter = null;
public ql.bardari.mobardari_pish.strings _strings = null;
public String  _class_globals() throws Exception{
_iad = new anywheresoftware.b4a.admobwrapper.AdViewWrapper.InterstitialAdWrapper();
return "";
}
public String  _getunit() throws Exception{
return "";
}
public String  _iad_failedtoreceivead(String _error) throws Exception{
// No retry follows a failure, so _showit finds the ad not ready and shows nothing.
anywheresoftware.b4a.keywords.Common.LogImpl("55963777",_error,0);
return "";
}
public String  _iad_presentscreen() throws Exception{
return "";
}
public String  _iad_receivead() throws Exception{
return "";
}
public String  _initialize(anywheresoftware.b4a.BA _ba,String _adunit) throws Exception{
String _stradunit = "";
innerInitialize(_ba);
// An ad unit under seven characters returns right after innerInitialize, so no ad is created or
// loaded.
if (_adunit.length()<7) { 
if (true) return "";};
if (_iad.IsInitialized()==__c.False) { 
// an ad unit starting with "0" loads nothing, a leading "1" is stripped
if (_adunit.startsWith("0")) { 
if (true) return "";
 }else {
if (_adunit.startsWith("1")) { 
_stradunit = _adunit.substring((int) (1));
 }else {
_stradunit = _adunit;
 };
_iad.Initialize(ba,"iad",_stradunit);
 };
 };
// Also reached when the ad already exists: the new unit is then ignored (even one starting with
// "0") and the existing ad loads again.
if (_iad.IsInitialized()) { 
_iad.LoadAd();
};
return "";
}
public String  _showit() throws Exception{
try { 
// Both checks must pass: a call made before _initialize finds the wrapper uninitialized, and a
// call made before loading finishes finds it not ready, so neither shows anything.
if (_iad.IsInitialized()==__c.True && _iad.getReady()) { 
_iad.Show();
 };
 } 
       catch (Exception e8) {
			// The exception is stored as the last exception and logged, not rethrown, so callers
			// get an empty string in both cases.
			ba.setLastException(e8);
anywheresoftware.b4a.keywords.Common.LogImpl("55767174",BA.ObjectToString(__c.LastException(ba)),0);
 };
return "";
}
public int  _showpercentage() throws Exception{
anywheresoftware.b4a.objects.collections.JSONParser _parser = null;
anywheresoftware.b4a.objects.collections.Map _photos = null;
_parser = new anywheresoftware.b4a.objects.collections.JSONParser();
_photos = new anywheresoftware.b4a.objects.collections.Map();
_photos = _parser.NextObject();
// ObjectToNumber converts the value stored under ShowPercentage, and the int cast then truncates
// it, so 37.9 becomes 37.
return (int)(BA.ObjectToNumber(_photos.Get((Object)("ShowPercentage"))));
}
}
