/*
 * Loads an image from a URL into an ImageView through an image-loading library that runs over a
 * Retrofit client, scaling it by center-crop or fit-center and optionally rounding its corners.
 * _initialize builds the client, then the loader, then the transformation and request options, and
 * only then starts the load. When an initialized loading view is passed, it is handed to the
 * listener; _glidebanner_onresourceready later reads it back as the event sender and hides it.
 * Both methods catch any exception, store it as the last exception and log it instead of throwing.
 */
package ql.bardari.mobardari_pish;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import b4a.example.dateutils;

public class cglide extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    public Common __c = null;
    public dateutils _dateutils = null;
    public main _main = null;
    public db _db = null;
    public codes _codes = null;
    public remote _remote = null;
    public starter _starter = null;
    public strings _strings = null;

    /**
     * Creates the BA bridge once per instance and loads the sub table once per class into the
     * static htSubs, which every instance shares. It then runs class_globals, by reflection in
     * shell mode and as a raised event otherwise.
     */
    private void innerInitialize(anywheresoftware.b4a.BA _ba) throws Exception {
        if (ba == null) {
            ba = new anywheresoftware.b4a.BA(_ba, this, htSubs, "ql.bardari.mobardari_pish.cglide");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", ql.bardari.mobardari_pish.cglide.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

public String  _class_globals() throws Exception{
return "";
}
public boolean  _glidebanner_onresourceready(Object _model,Object _target,String _datasource,boolean _isfirstresource) throws Exception{
anywheresoftware.b4a.objects.ConcreteViewWrapper _loading = null;

// hides the loading view once the image is ready
try {
_loading = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
// The sender is the object given to Listener in _initialize, so the cast to View holds only when
// that object is a view.
_loading.setObject((android.view.View)(__c.Sender(getActivityBA())));
_loading.setVisible(__c.False);
 } 
       catch (Exception e) {
			ba.setLastException(e);
// The exception is swallowed, so the method returns false whether or not hiding the view worked.
__c.LogImpl("59895942",BA.ObjectToString(__c.LastException(getActivityBA())),0);
 };
return false;
}
/**
 * crop must equal "crop" exactly to get center-crop; any other value, including "Crop" or "",
 * gives fit-center. A round of 0 or less leaves the corners square. _loading may be uninitialized.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.ImageViewWrapper _imageview,String _url,anywheresoftware.b4a.objects.ConcreteViewWrapper _loading,String _crop,int _round) throws Exception{
innerInitialize(_ba);
sylavio.retrofit.Builder _bb = null;
sylavio.retrofit.Retrofit _rxretrofit = null;
ir.sylavio.retrofitglide.Amir_Glide _rxglide = null;
ir.sylavio.retrofitglide.Amir_GlideTransformation _trf = null;
ir.sylavio.retrofitglide.Amir_RequestOptions _rxroptions = null;

try {
_bb = new sylavio.retrofit.Builder();
// The builder needs a base URL; the image address itself is passed later to RetrofitLoad.
_bb.Initialize(ba).baseUrl("https://google.com");
_rxretrofit = new sylavio.retrofit.Retrofit();
_rxretrofit.Initialize(ba,_bb);
_rxglide = new ir.sylavio.retrofitglide.Amir_Glide();
_rxglide.Initializer(ba).Retrofit(_rxretrofit,(int) (0));
_trf = new ir.sylavio.retrofitglide.Amir_GlideTransformation();
if ((_crop).equals("crop")) { 
_trf.CenterCrop();
 }else {
_trf.FitCenter();
 };
// For example, round = 12 rounds the corners by 12, while round = 0 skips RoundedCorners.
if (_round>0) { 
_trf.RoundedCorners(_round,(int) (0));
 };
_rxroptions = new ir.sylavio.retrofitglide.Amir_RequestOptions();
_rxroptions.Transform(_trf);
// with a loading view, the listener hides it when the image is ready
if (_loading.IsInitialized()) { 
_rxglide.RetrofitLoad(_url).Listener("Glidebanner",ba,(Object)(_loading.getObject())).Apply(_rxroptions).Into((android.widget.ImageView)(_imageview.getObject()));
 }else {
_rxglide.RetrofitLoad(_url).Apply(_rxroptions).Into((android.widget.ImageView)(_imageview.getObject()));
 };
 } 
       catch (Exception e) {
			ba.setLastException(e);
__c.LogImpl("59830434",BA.ObjectToString(__c.LastException(getActivityBA())),0);
 };
return "";
}
/**
 * No sub of this class is dispatched by name here, so every call records the sender and returns
 * SubNotFound.
 */
@Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
