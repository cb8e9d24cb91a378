/*
 * Opens a store page for an app as soon as an instance is initialized with a URL. _initialize
 * picks a branch by a substring of the URL, builds a VIEW intent from the package id that
 * _getpackagename extracts, and starts it. innerInitialize must run first because it creates the
 * BA that the intent and toast calls use. The class keeps nothing beyond its module references
 * once the call returns.
 */
package ql.bardari.mobardari_pish;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import b4a.example.dateutils;

public class apppage extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Reflection map of this class's subs. It is filled once from the first instance and reused by
     * every later one through the static field.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "ql.bardari.mobardari_pish.apppage");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode the globals sub is invoked by reflection; otherwise it is raised as an
        // event on the new BA.
        if (BA.isShellModeRuntimeCheck(ba))
			 this.getClass().getMethod("_class_globals", ql.bardari.mobardari_pish.apppage.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public dateutils _dateutils = null;
public ql.bardari.mobardari_pish.main _main = null;
public ql.bardari.mobardari_pish.db _db = null;
public ql.bardari.mobardari_pish.codes _codes = null;
public ql.bardari.mobardari_pish.remote _remote = null;
public ql.bardari.mobardari_pish.starter _starter = null;
public ql.bardari.mobardari_pish.strings _strings = null;
public String  _class_globals() throws Exception{
return "";
}
// Returns everything after the first "id=" in the url (to the end of the line), or the url itself
// when there is none
public String  _getpackagename(String _url) throws Exception{
anywheresoftware.b4a.keywords.Regex.MatcherWrapper _m = null;
_m = new anywheresoftware.b4a.keywords.Regex.MatcherWrapper();
_m = __c.Regex.Matcher("id=(.+)",_url);
// ".+" is greedy, so the single match runs from the first "id=" to the end of the string, taking
// any later query parameters with it.
while (_m.Find()) {
_url = _m.Group((int) (1));
 }
;
return _url;
}
public String  _initialize(anywheresoftware.b4a.BA _ba,String _url) throws Exception{
innerInitialize(_ba);
anywheresoftware.b4a.objects.IntentWrapper _in = null;
anywheresoftware.b4j.object.JavaObject _j = null;
// Only one branch runs. A URL that matches none of the three substrings starts nothing and still
// returns an empty string.
if (_url.contains("play.google.com")) { 
try {
_in = new anywheresoftware.b4a.objects.IntentWrapper();
_in.Initialize("android.intent.action.VIEW","market://details?id="+_getpackagename(_url));
_j = new anywheresoftware.b4j.object.JavaObject();
_j.setObject((java.lang.Object)(_in.getObject()));
_j.RunMethod("setPackage",new Object[]{(Object)("com.android.vending")});
 } 
       catch (Exception e) {
			// If building the market intent throws, the same package is requested through the web
			// store URL, still pinned to the Play Store app.
			ba.setLastException(e);
_in = new anywheresoftware.b4a.objects.IntentWrapper();
_in.Initialize("android.intent.action.VIEW","https://play.google.com/store/apps/details?id="+_getpackagename(_url));
_j = new anywheresoftware.b4j.object.JavaObject();
_j.setObject((java.lang.Object)(_in.getObject()));
_j.RunMethod("setPackage",new Object[]{(Object)("com.android.vending")});
 };
// StartActivity sits outside the try, so only intent construction has a fallback.
__c.StartActivity(ba,(Object)(_in.getObject()));
 }else if(_url.contains("cafebazaar")) { 
if (_codes._chekisaappinstall(getActivityBA(),"com.farsitel.bazaar")) { 
_in = new anywheresoftware.b4a.objects.IntentWrapper();
_in.Initialize("android.intent.action.VIEW","bazaar://details?id="+_getpackagename(_url));
__c.StartActivity(ba,(Object)(_in.getObject()));
 }else {
__c.ToastMessageShow(BA.ObjectToCharSequence("\u0627\u06cc\u0646 \u0642\u0627\u0628\u0644\u06cc\u062a \u0628\u0647 \u0646\u0631\u0645 \u0627\u0641\u0632\u0627\u0631 \u00ab\u06a9\u0627\u0641\u0647 \u0628\u0627\u0632\u0627\u0631\u00bb \u0646\u06cc\u0627\u0632 \u062f\u0627\u0631\u062f"),__c.False);
 };
 }else if(_url.contains("myket")) { 
_in = new anywheresoftware.b4a.objects.IntentWrapper();
// This branch opens a web URL with a trailing slash after the id and sets no package restriction.
_in.Initialize("android.intent.action.VIEW","https://myket.ir/app/"+_getpackagename(_url)+"/");
__c.StartActivity(ba,(Object)(_in.getObject()));
 };
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// Records the sender and reports every sub name as not found, so no sub of this class is
// dispatched by name.
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
