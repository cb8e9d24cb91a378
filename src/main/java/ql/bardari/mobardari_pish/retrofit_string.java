/*
 * Performs one HTTP request and returns its text. _initialize stores the URL, the parameter map
 * and the cache time, and it must come first because it creates ba. _downloadlink then runs a
 * resumable state machine that builds a Retrofit client. It sends a POST with the parameters, or a
 * GET with an empty map when the parameters were never initialized. It then waits for the
 * retrofit_ondone event and finishes with the response body string on success or the error message
 * on failure.
 */
package ql.bardari.mobardari_pish;

import sylavio.retrofit.Retrofit;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class retrofit_string extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Creates the BA only once per instance, and fills the static sub table once per class so that
     * later instances share it. Afterwards it runs _class_globals, which resets every field.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "ql.bardari.mobardari_pish.retrofit_string");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode _class_globals is invoked through reflection; otherwise it is raised as an
        // event.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", ql.bardari.mobardari_pish.retrofit_string.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public String _strurl = "";
public anywheresoftware.b4a.objects.collections.Map _params = null;
public int _cachtime = 0;
public Retrofit _retrofit = null;
public String _strresult = "";
public b4a.example.dateutils _dateutils = null;
public ql.bardari.mobardari_pish.main _main = null;
public ql.bardari.mobardari_pish.db _db = null;
public ql.bardari.mobardari_pish.codes _codes = null;
public ql.bardari.mobardari_pish.remote _remote = null;
public ql.bardari.mobardari_pish.starter _starter = null;
public ql.bardari.mobardari_pish.strings _strings = null;
public String  _class_globals() throws Exception{
_strurl = "";
_params = new anywheresoftware.b4a.objects.collections.Map();
_cachtime = 0;
_retrofit = new Retrofit();
_strresult = "";
return "";
}
public String  _initialize(anywheresoftware.b4a.BA _ba,String _mstrurl,anywheresoftware.b4a.objects.collections.Map _mparams,int _mcachetime) throws Exception{
// Must run before the assignments, since it calls _class_globals, which would overwrite _strurl,
// _params and _cachtime.
innerInitialize(_ba);
_strurl = _mstrurl;
_params = _mparams;
_cachtime = _mcachetime;
return "";
}
public anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _downloadlink() throws Exception{
ql.bardari.mobardari_pish.retrofit_string.ResumableSub_downloadLink _res = null;
_res = new ql.bardari.mobardari_pish.retrofit_string.ResumableSub_downloadLink(this);
// Runs synchronously up to the first WaitFor, then returns the wrapper so that the caller can wait
// for the final value.
_res.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), (java.lang.Object)(_res));
}
public static class ResumableSub_downloadLink extends BA.ResumableSub {
public ResumableSub_downloadLink(ql.bardari.mobardari_pish.retrofit_string parent) {
this.parent = parent;
}
ql.bardari.mobardari_pish.retrofit_string parent;
sylavio.retrofit.Builder _builder = null;
boolean _issuccess = false;
String _message = "";
sylavio.retrofit.Amir_ResponseBody _response = null;

// State 10 waits for retrofit_ondone; state 17 picks up its results.
@Override
public void resume(BA ba, Object[] result) throws Exception{

    // Each case sets the next state and breaks to loop again; a return suspends the routine until
    // the event resumes it, or ends it.
    while (true) {
        switch (state) {
            case -1:
{
parent.__c.ReturnFromResumableSub(this,null);
return ;
}
case 0:
this.state = 1;
_builder = new sylavio.retrofit.Builder();
_builder.Initialize(ba);
_builder.baseUrl("http://google.com");
_builder.addCookie(parent.__c.False);
if (true) break;

case 1:
this.state = 4;
// A positive cache time only routes through state 3, which changes nothing before state 4.
if (parent._cachtime>0) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
 if (true) break;

case 4:
this.state = 5;
// Read and write timeouts are 30 and connect is 10, all applied before the client is initialized
// from this builder.
_builder.readTimeout(30);
_builder.SingleEventCallAdapterFactory(parent.__c.True);
_builder.writeTimeout(30);
_builder.connectTimeout(10);
parent._retrofit.Initialize(ba,_builder);
if (true) break;

case 5:
this.state = 10;
// An uninitialized map selects a GET; an initialized one, even if empty, selects a POST.
if (parent._params.IsInitialized()) { 
this.state = 7;
}else {
this.state = 9;
}if (true) break;

case 7:
this.state = 10;
// The "retrofit" prefix is what makes the completion event arrive as retrofit_ondone.
parent._retrofit.Post("retrofit",parent._strurl,(java.util.Map)(parent._params.getObject()));
 if (true) break;

case 9:
this.state = 10;
parent._retrofit.Get("retrofit",parent._strurl,(java.util.Map)(parent.__c.createMap(new Object[]{}).getObject()));
 if (true) break;

case 10:
this.state = 11;
// State 17 is set after registering, so the next resume enters state 17 with the event arguments
// in result.
parent.__c.WaitFor("retrofit_ondone", ba, this, null);
this.state = 17;
return;
case 17:
this.state = 11;
// Arguments arrive in the order of _retrofit_ondone's parameters: success flag, message, response
// body.
_issuccess = (Boolean) result[0];
_message = (String) result[1];
_response = (sylavio.retrofit.Amir_ResponseBody) result[2];
;
if (true) break;

case 11:
this.state = 16;
if (_issuccess) { 
this.state = 13;
}else {
this.state = 15;
}if (true) break;

case 13:
this.state = 16;
parent.__c.ReturnFromResumableSub(this,_response.getString());
return;

case 15:
this.state = 16;
parent.__c.ReturnFromResumableSub(this,_message);
return;

case 16:
this.state = -1;
;
if (true) break;

            }
        }
    }
}
/**
 * Left empty because the WaitFor in _downloadlink consumes this event.
 */
public void  _retrofit_ondone(boolean _success,String _message,sylavio.retrofit.Amir_ResponseBody _mresponse) throws Exception{
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
