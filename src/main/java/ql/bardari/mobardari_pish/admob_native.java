/*
 * Builds a native content ad with the Google Mobile Ads AdLoader and lays it out inside a panel
 * supplied by the caller. _initialize stores the panel and the ad unit, then starts the resumable
 * LoadNativeAd. That resumable sub builds the loader and waits for the ContentAdLoaded event. It
 * then assembles an image with a title strip, a logo and an "Ad" label into a NativeContentAdView
 * that fills the panel. AdListener callbacks reach the nativead_* subs through MyAdListener, which
 * raises them on this class's BA. The panel's size must be set before loading, because the layout
 * is measured from it.
 */
package ql.bardari.mobardari_pish;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class admob_native extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "ql.bardari.mobardari_pish.admob_native");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", admob_native.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }
// forwards AdListener callbacks as B4A events named after eventName
public static class MyAdListener extends com.google.android.gms.ads.AdListener {
 BA processBA;
 String eventName;
 public MyAdListener(String eventName, BA processBA) {
 // Lowercased with BA.cul, so "NativeAd" yields event names such as nativead_receivead that match
 // this class's subs.
 this.eventName = eventName.toLowerCase(BA.cul);
 this.processBA = processBA;
 }
@Override
 public void onAdClosed() {
processBA.raiseEventFromDifferentThread(null,null, 0, eventName + "_adclosed", false, null);
 }
@Override
 public void onAdFailedToLoad(int errorCode) {
// The integer error code is sent as a string to match the String parameter of
// _nativead_failedtoreceivead.
processBA.raiseEventFromDifferentThread(null,null, 0, eventName + "_failedtoreceivead", false, new Object[] {String.valueOf(errorCode)});
 }
@Override
 public void onAdLeftApplication() {
processBA.raiseEventFromDifferentThread(null,null, 0, eventName + "_adleftapplication", false, null);
 }
@Override
 public void onAdOpened() {
processBA.raiseEventFromDifferentThread(null,null, 0, eventName + "_adopened", false, null);
 }
@Override
 public void onAdLoaded() {
// onAdLoaded raises receivead, so this listener never reaches _nativead_adloaded.
processBA.raiseEventFromDifferentThread(null,null, 0, eventName + "_receivead", false, null);
 }
}

@Override
	public Object callSub(String sub, Object sender, Object[] args)
			throws Exception {
		// Handles no sub directly: it records the sender and returns SubNotFound, which leaves
		// dispatch to the reflected method map.
		BA.senderHolder.set(sender);
		return BA.SubDelegator.SubNotFound;
	}public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.PanelWrapper _pn_ads = null;
public String _str_code = "";
public b4a.example.dateutils _dateutils = null;
public ql.bardari.mobardari_pish.main _main = null;
public ql.bardari.mobardari_pish.db _db = null;
public ql.bardari.mobardari_pish.codes _codes = null;
public ql.bardari.mobardari_pish.remote _remote = null;
public ql.bardari.mobardari_pish.starter _starter = null;
public ql.bardari.mobardari_pish.strings _strings = null;
public String  _class_globals() throws Exception{
_pn_ads = new anywheresoftware.b4a.objects.PanelWrapper();
_str_code = "";
return "";
}
public String  _initialize(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.PanelWrapper _pn,String _str_adsmobcode) throws Exception{
innerInitialize(_ba);
// Both values must be stored before _loadnativead, because the resumable sub reads the panel and
// the ad code from the parent as soon as it starts.
_pn_ads = _pn;
_str_code = _str_adsmobcode;
_loadnativead();
return "";
}
public void  _loadnativead() throws Exception{
ResumableSub_LoadNativeAd rsub = new ResumableSub_LoadNativeAd(this);
rsub.resume(ba, null);
}
/**
 * Each call to resume runs through the states until it either returns at the WaitFor or reaches
 * state -1. Its locals are fields, so they keep their values across the wait.
 */
public static class ResumableSub_LoadNativeAd extends BA.ResumableSub {
public ResumableSub_LoadNativeAd(ql.bardari.mobardari_pish.admob_native parent) {
this.parent = parent;
}
ql.bardari.mobardari_pish.admob_native parent;
anywheresoftware.b4j.object.JavaObject _jo = null;
anywheresoftware.b4j.object.JavaObject _ctxt = null;
anywheresoftware.b4j.object.JavaObject _builder = null;
anywheresoftware.b4j.object.JavaObject _listener = null;
anywheresoftware.b4j.object.JavaObject _adrequestbuilder = null;
anywheresoftware.b4j.object.JavaObject _nativecontentadview = null;
anywheresoftware.b4a.objects.LabelWrapper _title = null;
anywheresoftware.b4a.objects.LabelWrapper _body = null;
Object _oncontentadloadedlistener = null;
anywheresoftware.b4j.object.JavaObject _adloader = null;
String _methodname = "";
Object[] _args = null;
anywheresoftware.b4j.object.JavaObject _nativecontentad = null;
anywheresoftware.b4a.objects.PanelWrapper _pnativeadview = null;
anywheresoftware.b4a.objects.PanelWrapper _content = null;
anywheresoftware.b4j.object.JavaObject _logo = null;
anywheresoftware.b4a.objects.collections.List _images = null;
anywheresoftware.b4a.objects.ImageViewWrapper _imgview = null;
anywheresoftware.b4j.object.JavaObject _image = null;
anywheresoftware.b4a.objects.PanelWrapper _pnlbacktitle = null;
anywheresoftware.b4a.objects.PanelWrapper _logoview = null;
int _intlogowidth = 0;
int _intlogogutter = 0;
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        // States run in this order: 0 builds the loader and waits, 8 reads the ad, 1 checks for
        // images and 3 adds them, 4 checks for a logo and 6 adds it, and 7 attaches the ad and
        // ends at -1.
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// wraps this class so its "ba" field can be passed to the listener
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo.setObject(parent);
_ctxt = new anywheresoftware.b4j.object.JavaObject();
_ctxt.InitializeContext(ba);
_builder = new anywheresoftware.b4j.object.JavaObject();
// The builder takes the context and the ad unit string, so _str_code must already hold the unit.
_builder.InitializeNewInstance("com.google.android.gms.ads.AdLoader.Builder",new Object[]{_ctxt.getObject(),(Object)(parent._str_code)});
// CreateEventFromUI returns a proxy of the listener interface that raises ContentAdLoaded as an
// event in this class. forContentAd then registers that proxy with the builder.
_oncontentadloadedlistener = (Object)(_builder.CreateEventFromUI(ba,"com/google/android/gms/ads/formats/NativeContentAd.OnContentAdLoadedListener".replace("/","."),"ContentAdLoaded",parent.__c.Null));
_builder.RunMethod("forContentAd",new Object[]{_oncontentadloadedlistener});
_listener = new anywheresoftware.b4j.object.JavaObject();
// The listener class is found by the application package name plus this class's name, which works
// only while the package name equals this Java package. Its "NativeAd" name makes the events
// nativead_*.
_listener.InitializeNewInstance(parent.__c.Application.getPackageName()+".admob_native$MyAdListener",new Object[]{(Object)("NativeAd"),_jo.GetField("ba")});
_builder.RunMethod("withAdListener",new Object[]{_listener.getObject()});
_adloader = new anywheresoftware.b4j.object.JavaObject();
_adloader.setObject(_builder.RunMethod("build",(Object[])(parent.__c.Null)));
_adrequestbuilder = new anywheresoftware.b4j.object.JavaObject();
_adrequestbuilder.InitializeNewInstance("com/google/android/gms/ads/AdRequest.Builder".replace("/","."),(Object[])(parent.__c.Null));
// Loading starts here with a request built with default settings.
_adloader.RunMethod("loadAd",new Object[]{_adrequestbuilder.RunMethod("build",(Object[])(parent.__c.Null))});
_nativecontentadview = new anywheresoftware.b4j.object.JavaObject();
_title = new anywheresoftware.b4a.objects.LabelWrapper();
_body = new anywheresoftware.b4a.objects.LabelWrapper();
// resumes in state 8 once the content ad has been loaded
parent.__c.WaitFor("contentadloaded_event", ba, this, null);
this.state = 8;
return;
case 8:
this.state = 1;
// result holds the event's method name and its argument array; the first argument is the loaded
// NativeContentAd.
_methodname = (String) result[0];
_args = (Object[]) result[1];
_nativecontentad = new anywheresoftware.b4j.object.JavaObject();
_nativecontentad.setObject(_args[(int) (0)]);
_nativecontentadview.InitializeNewInstance("com/google/android/gms/ads/formats/NativeContentAdView".replace("/","."),new Object[]{_ctxt.getObject()});
_pnativeadview = new anywheresoftware.b4a.objects.PanelWrapper();
_pnativeadview.setObject((android.view.ViewGroup)(_nativecontentadview.getObject()));
_content = new anywheresoftware.b4a.objects.PanelWrapper();
_content.Initialize(ba,"");
// The content panel takes pn_ads's width and height, for example 600 by 400. Every size set later
// in states 3 and 6 is derived from it.
_pnativeadview.AddView((android.view.View)(_content.getObject()),(int) (0),(int) (0),parent._pn_ads.getWidth(),parent._pn_ads.getHeight());
_body.Initialize(ba,"");
_body.setText(BA.ObjectToCharSequence(_nativecontentad.RunMethod("getBody",(Object[])(parent.__c.Null))));
_body.setTextColor(parent.__c.Colors.Gray);
_body.setTextSize((float) (13));
_nativecontentadview.RunMethod("setBodyView",new Object[]{(Object)(_body.getObject())});
_logo = new anywheresoftware.b4j.object.JavaObject();
_logo.setObject(_nativecontentad.RunMethod("getLogo",(Object[])(parent.__c.Null)));
_images = new anywheresoftware.b4a.objects.collections.List();
// getImages returns a Java list, which is wrapped here so that state 1 can check its size.
_images.setObject((java.util.List)(_nativecontentad.RunMethod("getImages",(Object[])(parent.__c.Null))));
if (true) break;

case 1:
// Defaults to state 4, so an ad without images skips state 3.
this.state = 4;
// Without images, the title strip is never created; the logo is then sized from the strip's
// height, 35% of the content, all the same.
if (_images.IsInitialized() && _images.getSize()>0) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
_imgview = new anywheresoftware.b4a.objects.ImageViewWrapper();
_imgview.Initialize(ba,"");
_image = new anywheresoftware.b4j.object.JavaObject();
_image.setObject(_images.Get((int) (0)));
_imgview.setBackground((android.graphics.drawable.Drawable)(_image.RunMethod("getDrawable",(Object[])(parent.__c.Null))));
// The first image fills the whole content panel; only that first image is used.
_content.AddView((android.view.View)(_imgview.getObject()),(int) (0),(int) (0),_content.getWidth(),_content.getHeight());
_pnlbacktitle = new anywheresoftware.b4a.objects.PanelWrapper();
_pnlbacktitle.Initialize(ba,"");
_pnlbacktitle.setColor(parent.__c.Colors.ARGB((int) (100),(int) (0),(int) (0),(int) (0)));
// Example: content 400 high gives a strip from 260 to the bottom, 140 high, in black with an alpha
// of 100 out of 255.
_content.AddView((android.view.View)(_pnlbacktitle.getObject()),(int) (0),(int) (_content.getHeight()*0.65),_content.getWidth(),(int) (_content.getHeight()*0.35));
_nativecontentadview.RunMethod("setImageView",new Object[]{(Object)(_imgview.getObject())});
_title.Initialize(ba,"");
_title.setText(BA.ObjectToCharSequence(_nativecontentad.RunMethod("getHeadline",(Object[])(parent.__c.Null))));
_title.setTextSize((float) (17));
_title.setTypeface(parent.__c.Typeface.DEFAULT_BOLD);
// The title leaves a square at the right end as wide as the strip is high, where state 6 puts the
// logo. A strip 600 wide and 140 high gives a title 460 wide.
_pnlbacktitle.AddView((android.view.View)(_title.getObject()),(int) (0),(int) (0),(int) (_pnlbacktitle.getWidth()-_pnlbacktitle.getHeight()),_pnlbacktitle.getHeight());
_title.setTextColor(parent.__c.Colors.White);
_title.setPadding(new int[]{(int) (0),(int) (0),parent.__c.DipToCurrent((int) (4)),(int) (0)});
_title.setSingleLine(parent.__c.True);
_title.setEllipsize("END");
// Right-aligned on a single line, with overflow cut off by an ellipsis at the end and 4dip of
// right padding.
_title.setGravity(parent.__c.Gravity.RIGHT|parent.__c.Gravity.CENTER_VERTICAL);
// The starter module's font replaces the DEFAULT_BOLD typeface set above.
_title.setTypeface((android.graphics.Typeface)(parent._starter._fontsanslight.getObject()));
_nativecontentadview.RunMethod("setHeadlineView",new Object[]{(Object)(_title.getObject())});
 if (true) break;

case 4:
this.state = 7;
// An ad without a logo goes straight to state 7.
if (_logo.IsInitialized()) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
_logoview = new anywheresoftware.b4a.objects.PanelWrapper();
_logoview.Initialize(ba,"");
_logoview.setBackground((android.graphics.drawable.Drawable)(_logo.RunMethod("getDrawable",(Object[])(parent.__c.Null))));
_logoview.setVisible(parent.__c.True);
// Worked for content 400 high: the strip is 140, the logo a 112 square and the gutter 14. The logo
// therefore sits at left width-126 and top 274, centred in the square at the right end of the
// strip.
_intlogowidth = (int) ((int) (_content.getHeight()*0.35)*0.8);
_intlogogutter = (int) (((double)((int) (_content.getHeight()*0.35)-_intlogowidth)/(double)2));
_content.AddView((android.view.View)(_logoview.getObject()),(int) (_content.getWidth()-_intlogowidth-_intlogogutter),(int) (_content.getHeight()-_intlogowidth-_intlogogutter),_intlogowidth,_intlogowidth);
_nativecontentadview.RunMethod("setLogoView",new Object[]{(Object)(_logoview.getObject())});
 if (true) break;

case 7:
this.state = -1;
// Runs only after whichever body, image, headline and logo views exist have been registered, so
// the ad view can link them to the ad's assets.
_nativecontentadview.RunMethod("setNativeAd",new Object[]{_nativecontentad.getObject()});
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl.Initialize(ba,"");
_lbl.setText(BA.ObjectToCharSequence("Ad"));
_lbl.setColor(parent.__c.Colors.Red);
_lbl.setTextColor(parent.__c.Colors.White);
// The label sits at the left edge, 20dip from the top of the ad view, and is 40 by 20 dip.
_pnativeadview.AddView((android.view.View)(_lbl.getObject()),(int) (0),parent.__c.DipToCurrent((int) (20)),parent.__c.DipToCurrent((int) (40)),parent.__c.DipToCurrent((int) (20)));
_lbl.setGravity(parent.__c.Gravity.CENTER);
// Adding the finished view to pn_ads is the last step, and it is the only view this class adds to
// the caller's panel.
parent._pn_ads.AddView((android.view.View)(_pnativeadview.getObject()),(int) (0),(int) (0),parent._pn_ads.getWidth(),parent._pn_ads.getHeight());
if (true) break;

            }
        }
    }
}

/**
 * Empty, because the Wait For in LoadNativeAd takes the ContentAdLoaded event together with its
 * method name and arguments.
 */
public void  _contentadloaded_event(String _methodname,Object[] _args) throws Exception{
}
/**
 * Empty handlers for the events that MyAdListener raises under the lowercased nativead prefix.
 */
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
}
