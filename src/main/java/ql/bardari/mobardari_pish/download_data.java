/*
 * Loads key–value text for the app from the bundled assets or a download, or reuses a stored copy,
 * and publishes the parsed pairs to the starter's shared map. _initialize stores the caller's map
 * and starts a resumable routine whose state machine picks a path from whether the internal file
 * exists and how old it is. The routine pauses on the retrofit helper's "complete" event while a
 * download runs. Every text it accepts passes through _regexit, which refills _mp and points
 * starter._appdata at it, and _getdata then reads from _mp.
 */
package ql.bardari.mobardari_pish;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

public class download_data extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Shared by all instances: the first instance fills it from the class's methods, and later
     * ones reuse it.
     */
    private static HashMap<String, Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "ql.bardari.mobardari_pish.download_data");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        // Runs _class_globals either by reflection or through the event system; either way _mp is
        // reset to a new Map here.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", ql.bardari.mobardari_pish.download_data.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Holds the parsed tag values; after _initialize it is the caller's map object, and each parse
 * points starter._appdata at it.
 */
public anywheresoftware.b4a.objects.collections.Map _mp = null;
public dateutils _dateutils = null;
public ql.bardari.mobardari_pish.main _main = null;
public ql.bardari.mobardari_pish.db _db = null;
public ql.bardari.mobardari_pish.codes _codes = null;
public ql.bardari.mobardari_pish.remote _remote = null;
public ql.bardari.mobardari_pish.starter _starter = null;
public ql.bardari.mobardari_pish.strings _strings = null;

public String  _class_globals() throws Exception{
_mp = new anywheresoftware.b4a.objects.collections.Map();
return "";
}

public void  _dl_data(String _link,String _defaultfile) throws Exception{
ResumableSub_dl_data rsub = new ResumableSub_dl_data(this,_link,_defaultfile);
rsub.resume(ba, null);
}
/**
 * Each integer state is one step of the download routine; resume loops over the switch until a
 * step returns, either to wait for the download or to finish at state -1.
 */
public static class ResumableSub_dl_data extends BA.ResumableSub {
public ResumableSub_dl_data(ql.bardari.mobardari_pish.download_data parent,String _link,String _defaultfile) {
this.parent = parent;
this._link = _link;
this._defaultfile = _defaultfile;
}
ql.bardari.mobardari_pish.download_data parent;
String _link;
String _defaultfile;
String _matn = "";
ql.bardari.mobardari_pish.retrofit_string _retro = null;
String _result = "";
long _d = 0L;
long _dest = 0L;
dateutils._period _speriod = null;
String _text = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
//try
this.state = 28;
// Any exception from here until state 28 jumps to state 27, which logs it and ends the routine
// without rethrowing.
this.catchState = 27;
this.state = 3;
if (true) break;

case 3:
this.state = 4;
this.catchState = 27;
if (true) break;

case 4:
//if
this.state = 15;
// A missing internal _defaultfile is taken as a first run: the routine seeds from assets if it
// can, then always downloads.
if (!parent.__c.File.Exists(parent.__c.File.getDirInternal(),_defaultfile)) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
if (true) break;

case 7:
//if
this.state = 10;
if (parent.__c.File.Exists(parent.__c.File.getDirAssets(),_defaultfile)) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 10;
// The asset read here is the one named "data", while the copy is saved under _defaultfile.
_matn = parent.__c.File.ReadString(parent.__c.File.getDirAssets(),"data");
parent._regexit(_matn);
parent.__c.File.WriteString(parent.__c.File.getDirInternal(),_defaultfile,_matn);
if (true) break;

case 10:
this.state = 11;
_retro = new ql.bardari.mobardari_pish.retrofit_string();
_retro._initialize(ba,_link,(anywheresoftware.b4a.objects.collections.Map) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap) parent.__c.Null),0);
// Suspends here; resume is called again with the downloaded text in result[0] and continues at
// state 29.
parent.__c.WaitFor("complete", ba, this, (Object)(_retro._downloadlink()));
this.state = 29;
return;
case 29:
this.state = 11;
_result = (String) result[0];
;
if (true) break;

case 11:
//if
this.state = 14;
// Failure means either marker string or any text under 5 characters, so a reply of "OK" (2
// characters) counts as failure.
if (_result.equals("UNAUTHORIZED") || _result.equals("NOT_FOUND") || _result.length()<5) { 
this.state = 13;
}if (true) break;

case 13:
this.state = 14;
// On a first run a failed download only shows this toast; any map already filled from the assets
// stays in place.
parent.__c.ToastMessageShow(BA.ObjectToCharSequence("خطا در دسترسی به اینترنت"),parent.__c.True);
if (true) return ;

case 14:
this.state = 15;
parent._regexit(_result);
// Saved under "data", the name whose age state 15 checks on later runs.
parent.__c.File.WriteString(parent.__c.File.getDirInternal(),"data",_result);
if (true) return ;

case 15:
this.state = 16;
_d = 0L;
_d = parent.__c.File.LastModified(parent.__c.File.getDirInternal(),"data");
parent.__c.DateTime.setDateFormat("dd.MM.yyyy");
parent.__c.DateTime.setTimeFormat("HH:mm");
// Formatting and reparsing at minute precision drops the seconds: a file changed at 14:05:37 gives
// _dest at 14:05:00 on the same date.
_dest = parent.__c.DateTime.DateTimeParse(parent.__c.DateTime.Date(_d),parent.__c.DateTime.Time(_d));
_speriod = new dateutils._period();
_speriod = parent._dateutils._periodbetween(parent.getActivityBA(),_dest,parent.__c.DateTime.getNow());
if (true) break;

case 16:
//if
this.state = 25;
// under a day old: the period has no whole years, months or days
if (_speriod.Years==0 && _speriod.Months==0 && _speriod.Days==0) { 
this.state = 18;
}else {
this.state = 20;
}if (true) break;

case 18:
// stored data is recent: reuse it without downloading
this.state = 25;
_text = "";
_text = parent.__c.File.ReadString(parent.__c.File.getDirInternal(),"data");
parent._regexit(_text);
if (true) return ;

case 20:
this.state = 21;
_retro = new ql.bardari.mobardari_pish.retrofit_string();
_retro._initialize(ba,_link,(anywheresoftware.b4a.objects.collections.Map) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap) parent.__c.Null),0);
parent.__c.WaitFor("complete", ba, this, (Object)(_retro._downloadlink()));
this.state = 30;
return;
case 30:
this.state = 21;
_result = (String) result[0];
;
if (true) break;

case 21:
//if
this.state = 24;
if (_result.equals("UNAUTHORIZED") || _result.equals("NOT_FOUND") || _result.length()<5) { 
this.state = 23;
}if (true) break;

case 23:
// download failed: fall back to the stored data
this.state = 24;
_text = "";
_text = parent.__c.File.ReadString(parent.__c.File.getDirInternal(),"data");
parent._regexit(_text);
if (true) return ;

case 24:
this.state = 25;
parent._regexit(_result);
parent.__c.File.WriteString(parent.__c.File.getDirInternal(),"data",_result);
if (true) return ;

case 25:
this.state = 28;
;
if (true) break;

case 27:
this.state = 28;
this.catchState = 0;
// LastException returns the exception that the catch block below stored with setLastException.
parent.__c.LogImpl("512058688",BA.ObjectToString(parent.__c.LastException(parent.getActivityBA())),0);
if (true) break;

case 28:
this.state = -1;
this.catchState = 0;
;
if (true) break;
            }
        }
        catch (Exception e) {
            // catchState 0 means no handler is active, so the exception escapes resume.
            if (this.catchState == 0)
                throw e;
            this.state = this.catchState;
            ba.setLastException(e);
        }
    }
}
}
public void  _complete(String _matn) throws Exception{
}
public String  _getdata(String _key) throws Exception{
return BA.ObjectToString(_mp.Get((Object)(_key)));
}
public String  _initialize(anywheresoftware.b4a.BA _ba,String _link,String _defaultfile,anywheresoftware.b4a.objects.collections.Map _tmp) throws Exception{
// innerInitialize runs _class_globals, which assigns a new Map to _mp, so the caller's map must be
// assigned after this call.
innerInitialize(_ba);
// the caller's map is taken first: parsing may finish before the download's first wait
_mp = _tmp;
_dl_data(_link,_defaultfile);
return "";
}
public String  _regexit(String _str) throws Exception{
anywheresoftware.b4a.keywords.Regex.MatcherWrapper _m = null;
_m = new anywheresoftware.b4a.keywords.Regex.MatcherWrapper();
// 8 = Pattern.MULTILINE
_m = __c.Regex.Matcher2("<(.+?)>([\\s\\S]+?)<>",8,_str);
// Initialize empties the map, so each parse replaces earlier entries instead of merging with them.
_mp.Initialize();
_starter._appdata.Initialize();
while (_m.Find()) {
_mp.Put((Object)(_m.Group((int) (1))),(Object)(_m.Group((int) (2))));
 }
// After the loop the starter's shared map refers to the same object as _mp.
_starter._appdata = _mp;
return "";
}

public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
// Nothing is dispatched by name here: every call records the sender and reports SubNotFound.
return BA.SubDelegator.SubNotFound;
}
}
