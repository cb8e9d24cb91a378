/*
 * Drives a list screen hosted in a fragment: on resume it queries table t1 in random order into a
 * shared cursor, and a recycler view builds one row per cursor position, with a native ad every
 * seventh position, a favourite toggle that writes back to t1 and a horizontal strip of tag
 * labels. Tapping a row or a tag replaces the main content area with an article or search fragment
 * and closes the cursor, which frag_onresume reopens on return. A banner and an interstitial are
 * set up when the view is created; the banner reports back through callSub, and the interstitial
 * is shown on each pause. downloadList fetches a page, extracts items with a configured regular
 * expression and appends them to five parallel lists held by the starter module. Several methods
 * run as resumable state machines that return at each wait and continue later in resume.
 */
package ql.bardari.mobardari_pish;

import android.os.Build;
import android.text.Html;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class listitems extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so the sub lookup table is loaded by reflection once and then shared by every
     * instance of this class.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Creates the BA context only on the first call, then resets all globals through
     * class_globals. Shell mode calls that sub by reflection; otherwise it goes through
     * raiseEvent2.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "ql.bardari.mobardari_pish.listitems");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) {
			   this.getClass().getMethod("_class_globals", listitems.class).invoke(this, new Object[] {null});
		}
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 /**
  * Framework keyword helper; every __c.True or __c.False comparison below is against its boolean
  * constants.
  */
 public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Set once the first banner arrives, so the list is shrunk for the banner only once per instance.
 */
public boolean _showedad = false;
public com.sylavio.fragments.Amir_Fragment _fragment = null;
public anywheresoftware.b4a.objects.ProgressBarWrapper _pb = null;
public com.sylavio.rv.Amir_RecyclerView _ax_recyclerview1 = null;
public int _intitemcount = 0;
public com.sylavio.rv.plugins.Amir_RVAdapterAnimator _animator = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnltoolbar = null;
public ql.bardari.mobardari_pish.admob_fullpage _intrstitial = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblpagetitle = null;
/**
 * Holds the rows of t1 for the adapter. rv_getitemcount and rv_oncreateviewholder read it;
 * frag_onresume replaces it; a row or tag click closes it.
 */
public anywheresoftware.b4a.sql.SQL.CursorWrapper _cur = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnl_ad = null;
public b4a.example.dateutils _dateutils = null;
public ql.bardari.mobardari_pish.main _main = null;
public ql.bardari.mobardari_pish.db _db = null;
public ql.bardari.mobardari_pish.codes _codes = null;
public ql.bardari.mobardari_pish.remote _remote = null;
public ql.bardari.mobardari_pish.starter _starter = null;
public ql.bardari.mobardari_pish.strings _strings = null;
/**
 * Reached through callSub under the name ADMOB_BANNER. The banner starts just below the screen
 * bottom (100% of the height) and slides up to the height minus its own height over 1000 ms,
 * taking the full screen width.
 */
public String  _admob_banner(anywheresoftware.b4a.admobwrapper.AdViewWrapper _b) throws Exception{
// the first time a banner arrives, shrink the list to make room for it
if (_showedad==__c.False) { 
_showedad = __c.True;
_ax_recyclerview1.SetLayoutAnimated((int) (100),_ax_recyclerview1.getLeft(),_ax_recyclerview1.getTop(),_ax_recyclerview1.getWidth(),(int) (_ax_recyclerview1.getHeight()-_starter._intadmobhight));
 };
_b.setTop(__c.PerYToCurrent((float) (100),ba));
_b.setVisible(__c.True);
// slide the banner up from below the screen
_b.SetLayoutAnimated((int) (1000),_b.getLeft(),(int) (__c.PerYToCurrent((float) (100),ba)-_b.getHeight()),(int) (__c.PerXToCurrent((float) (100),ba)),_b.getHeight());
return "";
}
/**
 * A new manager is built on each click; popping the back stack returns to the fragment shown
 * before this one.
 */
public String  _btnback_click() throws Exception{
com.sylavio.fragments.Amir_FragmentManager _fm = null;
_fm = new com.sylavio.fragments.Amir_FragmentManager();
_fm.Initialize(ba);
_fm.PopBackStack();
return "";
}
/**
 * Resets every global to a new, uninitialized wrapper, so a second initialize starts from empty
 * views and no ad shown.
 */
public String  _class_globals() throws Exception{
_showedad = false;
_fragment = new com.sylavio.fragments.Amir_Fragment();
_pb = new anywheresoftware.b4a.objects.ProgressBarWrapper();
_ax_recyclerview1 = new com.sylavio.rv.Amir_RecyclerView();
_intitemcount = 0;
_animator = new com.sylavio.rv.plugins.Amir_RVAdapterAnimator();
_pnltoolbar = new anywheresoftware.b4a.objects.PanelWrapper();
_intrstitial = new ql.bardari.mobardari_pish.admob_fullpage();
_lblpagetitle = new anywheresoftware.b4a.objects.LabelWrapper();
_cur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_pnl_ad = new anywheresoftware.b4a.objects.PanelWrapper();
return "";
}
/**
 * Starts the download state machine right away; the caller gets control back at the first wait,
 * before any items are added.
 */
public void  _downloadlist(final int _page) throws Exception{
ResumableSub_downloadList rsub = new ResumableSub_downloadList(this,_page);
rsub.resume(ba, null);
}
/**
 * Keeps the locals of downloadList as fields so they survive between calls of resume; state picks
 * the step to run next.
 */
public static class ResumableSub_downloadList extends BA.ResumableSub {
public ResumableSub_downloadList(ql.bardari.mobardari_pish.listitems parent,int _page) {
this.parent = parent;
this._page = _page;
}
ql.bardari.mobardari_pish.listitems parent;
int _page;
ql.bardari.mobardari_pish.retrofit_string _m = null;
String _data = "";
String[] _data2 = null;
String _link = "";
String _result = "";
String _pattern = "";
anywheresoftware.b4a.keywords.Regex.MatcherWrapper _matcher1 = null;

/**
 * Runs steps until one waits or the state becomes -1. When an exception is thrown while catchState
 * is not 0, the loop jumps to that state instead of leaving.
 */
@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

    while (true) {
try {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
parent._pb.setVisible(parent.__c.True);
_m = new ql.bardari.mobardari_pish.retrofit_string();
_data = "";
// "dl1" holds the list link and the item pattern, separated by "___"
_data = BA.ObjectToString(parent._starter._appdata.Get((Object)("dl1")));
_data2 = new String[(int) (0)];
java.util.Arrays.fill(_data2,"");
// The page number is appended to part 0 and part 1 is the pattern. A value with no "___" gives a
// one-element array, and reading part 1 later then throws.
_data2 = parent.__c.Regex.Split("___",_data);
_link = _data2[(int) (0)];
_m._initialize(ba,_link+BA.NumberToString(_page),(anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap)(parent.__c.Null))),0);
// Returns here and continues at state 21 once retrofit_string raises complete, with the downloaded
// text in result[0].
parent.__c.WaitFor("complete", ba, this, (Object)(_m._downloadlink()));
this.state = 21;
return;
case 21:
this.state = 1;
_result = (String) result[0];
// Keeps only the text between the two markers. If either marker is absent, indexOf gives -1 and
// substring throws; catchState is still 0 here, so the exception leaves resume.
_result = _result.substring(_result.indexOf("container articles-new"),_result.indexOf("pagination"));
_pattern = "";
_pattern = _data2[(int) (1)];
_matcher1 = new anywheresoftware.b4a.keywords.Regex.MatcherWrapper();
_matcher1 = parent.__c.Regex.Matcher(_pattern,_result);
if (true) break;

case 1:
this.state = 20;
// Decides between a first fill, where the lists are created and the adapter reset, and a later
// page, where items are appended and the adapter only notified.
if (parent._starter._lsttitles.IsInitialized()==parent.__c.False) { 
this.state = 3;
}else {
this.state = 15;
}if (true) break;

case 3:
this.state = 4;
parent._starter._lstlinks.Initialize();
parent._starter._lsttitles.Initialize();
parent._starter._lstimgs.Initialize();
parent._starter._lsttime.Initialize();
parent._starter._lstcount.Initialize();
if (true) break;

case 4:
this.state = 13;
// Errors while matching go to state 12. That state logs and goes on through states 13 and 20, so
// the adapter is reset and the progress bar hidden.
this.catchState = 12;
this.state = 6;
if (true) break;

case 6:
this.state = 7;
this.catchState = 12;
if (true) break;

case 7:
this.state = 10;
// Each match adds one entry to each of the five lists in the same order, so index i of every list
// describes the same item. The pattern must have at least five groups, or Group throws and control
// goes to state 12.
if (_matcher1.Find()) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 7;
parent._starter._lstlinks.Add((Object)(_matcher1.Group((int) (1))).trim());
parent._starter._lsttitles.Add((Object)(_matcher1.Group((int) (2))).trim());
parent._starter._lstimgs.Add((Object)(_matcher1.Group((int) (3))).trim());
parent._starter._lsttime.Add((Object)(_matcher1.Group((int) (4))).trim());
parent._starter._lstcount.Add((Object)(_matcher1.Group((int) (5))).trim());
 if (true) break;

case 10:
this.state = 13;
 if (true) break;

case 12:
this.state = 13;
this.catchState = 0;
parent.__c.LogImpl("53080239",BA.ObjectToString(parent.__c.LastException(ba)),0);
if (true) break;

case 13:
this.state = 20;
this.catchState = 0;
// Resets the adapter after the first fill, so the recycler view queries the item count again.
parent._ax_recyclerview1.DefaultAdapter();
 if (true) break;

case 15:
this.state = 16;
if (true) break;

// This branch sets no catch state, so a failed match on a later page leaves resume and the
// progress bar stays visible.
case 16:
this.state = 19;
if (_matcher1.Find()) { 
this.state = 18;
}if (true) break;

case 18:
this.state = 16;
// Unlike the first fill, these values are added untrimmed.
parent._starter._lstlinks.Add((Object)(_matcher1.Group((int) (1))));
parent._starter._lsttitles.Add((Object)(_matcher1.Group((int) (2))));
parent._starter._lstimgs.Add((Object)(_matcher1.Group((int) (3))));
parent._starter._lsttime.Add((Object)(_matcher1.Group((int) (4))));
parent._starter._lstcount.Add((Object)(_matcher1.Group((int) (5))));
 if (true) break;

case 19:
this.state = 20;
parent._ax_recyclerview1.getAdapter2().NotifyDataSetChanged();
 if (true) break;

case 20:
this.state = -1;
parent._pb.setVisible(parent.__c.False);
if (true) break;

            }
}
catch (Exception e) {
    if (this.catchState == 0)
        throw e;
    else {
        this.state = this.catchState;
        ba.setLastException(e);
    }
}
        }
    
}
}
/**
 * Has no body; the result of the complete event reaches the waiting downloadList through
 * result[0].
 */
public void  _complete(String _result) throws Exception{
}
/**
 * Runs when the fragment creates its view. The layout must be loaded first, because it supplies
 * the label, recycler view and panels that the following lines configure.
 */
public String  _frag_oncreateview(anywheresoftware.b4a.objects.PanelWrapper _parent) throws Exception{
ql.bardari.mobardari_pish.admob_banner2 _b2 = null;
_animator.Initialize();
_animator.setDuration(400);
_parent.LoadLayout("lytlist",ba);
_lblpagetitle.setText(BA.ObjectToCharSequence(__c.Application.getLabelName()));
_parent.setColor((int) (0xfff4f4f4));
_codes._setstatusbarcolor(ba,_starter._intstatus);
// Divider and padding are both 4dip, matching the 8dip taken off each row's width in
// rv_oncreateviewholder.
_ax_recyclerview1.DividerHorizontal().Color(((int)0xffeeeeee)).Margin(__c.DipToCurrent((int) (4))).Size(__c.DipToCurrent((int) (4))).Build();
_ax_recyclerview1.setPadding(new int[]{__c.DipToCurrent((int) (4)),__c.DipToCurrent((int) (4)),__c.DipToCurrent((int) (4)),__c.DipToCurrent((int) (4))});
_ax_recyclerview1.setColor(__c.Colors.Transparent);
_b2 = new ql.bardari.mobardari_pish.admob_banner2();
// Passing this as the callback target lets the banner call admob_banner through callSub once it
// loads.
_b2._initialize(ba,this,(Object)(_parent.getObject()),"normal",_remote._get(ba,"b3"),_starter._intadmobhight);
_intrstitial._initialize(ba,_remote._get(ba,"i1"));
return "";
}
public String  _frag_onpause() throws Exception{
// Shows the interstitial on every pause once it has been initialized in frag_oncreateview.
if (_intrstitial.IsInitialized()) { 
_intrstitial._showit();
 };
return "";
}
public String  _frag_onresume() throws Exception{
// ORDER BY RANDOM() gives a new row order on each resume, and DefaultAdapter then rebuilds every
// row from the new cursor.
_cur.setObject(_db._sql.ExecQuery("select * from t1 ORDER BY RANDOM()"));
_ax_recyclerview1.DefaultAdapter();
return "";
}
/**
 * Must be called before anything else: it creates ba and sets the fragment's event name to frag,
 * which matches the frag_ handlers here.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
_fragment.Initialize(ba,"frag","");
return "";
}
/**
 * The label's tag holds the row id set in rv_oncreateviewholder. The text is swapped between the
 * two characters that rv_oncreateviewholder writes for fav=1 and fav=0, and the same change is
 * written to t1.
 */
public String  _lblfav_click() throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
int _id = 0;
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl.setObject((android.widget.TextView)(__c.Sender(ba)));
// the ad badge shares this label, so ignore clicks on it
if ((_lbl.getText().equals("Ad"))== false) { 
_id = (int) (BA.ObjectToNumber(_lbl.getTag()));
// When the label shows the fav=0 character, the row becomes a favourite; any other text makes it a
// non-favourite.
if ((_lbl.getText()).equals(BA.ObjectToString(__c.Chr((int) (0xe87e))))) { 
_lbl.setText(BA.ObjectToCharSequence(__c.Chr((int) (0xe87d))));
_db._sql.ExecNonQuery("UPDATE t1 set fav=1 where id="+__c.SmartStringFormatter("",(Object)(_id)));
 }else {
_lbl.setText(BA.ObjectToCharSequence(__c.Chr((int) (0xe87e))));
_db._sql.ExecNonQuery("UPDATE t1 set fav=0 where id="+__c.SmartStringFormatter("",(Object)(_id)));
 };
 };
return "";
}
/**
 * Expects a map with parent, title, body, img and token entries; an uninitialized map skips
 * straight to the end without loading anything.
 */
public void  _loadnativead2(final anywheresoftware.b4a.objects.collections.Map _mp) throws Exception{
ResumableSub_LoadNativeAd2 rsub = new ResumableSub_LoadNativeAd2(this,_mp);
rsub.resume(ba, null);
}
/**
 * Holds the locals of LoadNativeAd2 across the wait for the loaded ad. Any exception after the
 * start goes to state 19, which logs the message and ends.
 */
public static class ResumableSub_LoadNativeAd2 extends BA.ResumableSub {
public ResumableSub_LoadNativeAd2(ql.bardari.mobardari_pish.listitems parent,anywheresoftware.b4a.objects.collections.Map _mp) {
this.parent = parent;
this._mp = _mp;
}
ql.bardari.mobardari_pish.listitems parent;
anywheresoftware.b4a.objects.collections.Map _mp;
anywheresoftware.b4a.objects.PanelWrapper _parent = null;
anywheresoftware.b4j.object.JavaObject _ctxt = null;
anywheresoftware.b4j.object.JavaObject _buildern = null;
anywheresoftware.b4j.object.JavaObject _listener = null;
anywheresoftware.b4j.object.JavaObject _adrequestbuilder = null;
anywheresoftware.b4j.object.JavaObject _unifiednativeadview = null;
anywheresoftware.b4a.objects.LabelWrapper _title = null;
anywheresoftware.b4a.objects.LabelWrapper _body = null;
String _str_code = "";
Object _onunifiedadloadedlistener = null;
anywheresoftware.b4j.object.JavaObject _jo = null;
anywheresoftware.b4j.object.JavaObject _adloader = null;
anywheresoftware.b4a.admobwrapper.AdViewWrapper.AdRequestBuilderWrapper _adrequestbuilder1 = null;
anywheresoftware.b4a.admobwrapper.ConsentManager _consent = null;
String _methodname = "";
Object[] _args = null;
anywheresoftware.b4j.object.JavaObject _unifiednativead = null;
anywheresoftware.b4a.objects.PanelWrapper _pnativeadview = null;
anywheresoftware.b4a.objects.PanelWrapper _content = null;
anywheresoftware.b4a.objects.collections.List _images = null;
anywheresoftware.b4a.objects.ImageViewWrapper _imgview = null;
anywheresoftware.b4j.object.JavaObject _image = null;

@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

    while (true) {
try {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 20;
this.catchState = 19;
this.state = 3;
if (true) break;

case 3:
this.state = 4;
this.catchState = 19;
if (true) break;

case 4:
this.state = 17;
if (_mp.IsInitialized()) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
_parent = new anywheresoftware.b4a.objects.PanelWrapper();
_parent.setObject((android.view.ViewGroup)(_mp.Get((Object)("parent"))));
_ctxt = new anywheresoftware.b4j.object.JavaObject();
_buildern = new anywheresoftware.b4j.object.JavaObject();
_listener = new anywheresoftware.b4j.object.JavaObject();
_adrequestbuilder = new anywheresoftware.b4j.object.JavaObject();
_unifiednativeadview = new anywheresoftware.b4j.object.JavaObject();
_title = new anywheresoftware.b4a.objects.LabelWrapper();
_body = new anywheresoftware.b4a.objects.LabelWrapper();
_title.setObject((android.widget.TextView)(_mp.Get((Object)("title"))));
_body.setObject((android.widget.TextView)(_mp.Get((Object)("body"))));
_str_code = BA.ObjectToString(_mp.Get((Object)("token")));
_ctxt.InitializeContext(ba);
// The Google Mobile Ads loader is built by reflection with the app context and the ad unit value
// taken from the token entry.
_buildern.InitializeNewInstance("com.google.android.gms.ads.AdLoader.Builder",new Object[]{_ctxt.getObject(),(Object)(_str_code)});
// the loaded ad is delivered as the unifiednativeadloaded_event
_onunifiedadloadedlistener = _buildern.CreateEventFromUI(ba,"com/google/android/gms/ads/formats/UnifiedNativeAd.OnUnifiedNativeAdLoadedListener".replace("/","."),"UnifiedNativeAdLoaded",parent.__c.Null);
_buildern.RunMethod("forUnifiedNativeAd",new Object[]{_onunifiedadloadedlistener});
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo.setObject((java.lang.Object)(parent));
// The listener class is looked up in this app's package at run time. It gets the event prefix
// NativeAd and the ba field read from this object.
_listener.InitializeNewInstance(parent.__c.Application.getPackageName()+".natives$MyAdListener",new Object[]{(Object)("NativeAd"),_jo.GetField("ba")});
_buildern.RunMethod("withAdListener",new Object[]{_listener.getObject()});
_adloader = new anywheresoftware.b4j.object.JavaObject();
_adloader.setObject((java.lang.Object)(_buildern.RunMethod("build",(Object[])(parent.__c.Null))));
_adrequestbuilder.InitializeNewInstance("com/google/android/gms/ads/AdRequest.Builder".replace("/","."),(Object[])(parent.__c.Null));
_adrequestbuilder1 = new anywheresoftware.b4a.admobwrapper.AdViewWrapper.AdRequestBuilderWrapper();
_adrequestbuilder1.setObject((com.google.android.gms.ads.AdRequest.Builder)(_adrequestbuilder.getObject()));
_consent = new anywheresoftware.b4a.admobwrapper.ConsentManager();
if (true) break;

case 7:
this.state = 12;
// With a non-personalized consent state, the request is marked for non-personalized ads before it
// is built.
if ((_consent.getConsentState()).equals(_consent.STATE_NON_PERSONALIZED)) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 12;
_adrequestbuilder1.NonPersonalizedAds();
 if (true) break;

case 12:
this.state = 13;
_adloader.RunMethod("loadAd",new Object[]{_adrequestbuilder.RunMethod("build",(Object[])(parent.__c.Null))});
// Continues at state 21 when the loaded event fires; result[1] holds the listener arguments, and
// the first of them is the loaded ad.
parent.__c.WaitFor("unifiednativeadloaded_event", ba, this, null);
this.state = 21;
return;
case 21:
this.state = 13;
_methodname = (String) result[0];
_args = (Object[]) result[1];
_unifiednativead = new anywheresoftware.b4j.object.JavaObject();
_unifiednativead.setObject(_args[(int) (0)]);
_body.setText(BA.ObjectToCharSequence(_unifiednativead.RunMethod("getBody",(Object[])(parent.__c.Null))));
_unifiednativeadview.InitializeNewInstance("com/google/android/gms/ads/formats/UnifiedNativeAdView".replace("/","."),new Object[]{_ctxt.getObject()});
_pnativeadview = new anywheresoftware.b4a.objects.PanelWrapper();
_pnativeadview.setObject((android.view.ViewGroup)(_unifiednativeadview.getObject()));
_content = new anywheresoftware.b4a.objects.PanelWrapper();
_content.Initialize(ba,"");
// The content panel gets the size of the parent row, which must already be laid out, or width and
// height are 0.
_pnativeadview.AddView((android.view.View)(_content.getObject()),(int) (0),(int) (0),_parent.getWidth(),_parent.getHeight());
_title.setText(BA.ObjectToCharSequence(_unifiednativead.RunMethod("getHeadline",(Object[])(parent.__c.Null))));
_parent.setColor(parent.__c.Colors.White);
_images = new anywheresoftware.b4a.objects.collections.List();
_images.setObject((java.util.List)(_unifiednativead.RunMethod("getImages",(Object[])(parent.__c.Null))));
if (true) break;

case 13:
this.state = 16;
// Only the first image is used; an ad with no images leaves the image view unchanged.
if (_images.IsInitialized() && _images.getSize()>0) { 
this.state = 15;
}if (true) break;

case 15:
this.state = 16;
_imgview = new anywheresoftware.b4a.objects.ImageViewWrapper();
_imgview.setObject((android.widget.ImageView)(_mp.Get((Object)("img"))));
_image = new anywheresoftware.b4j.object.JavaObject();
_image.setObject(_images.Get((int) (0)));
// The drawable becomes the background, not the image content, and the view is registered with the
// ad view as its image view.
_imgview.setBackground((android.graphics.drawable.Drawable)(_image.RunMethod("getDrawable",(Object[])(parent.__c.Null))));
_imgview.setVisible(parent.__c.True);
_unifiednativeadview.RunMethod("setImageView",new Object[]{_imgview.getObject()});
 if (true) break;

case 16:
this.state = 17;
 if (true) break;

case 17:
this.state = 20;
 if (true) break;

case 19:
this.state = 20;
this.catchState = 0;
parent.__c.LogImpl("54128888",parent.__c.LastException(ba).getMessage(),0);
 if (true) break;

case 20:
this.state = -1;
this.catchState = 0;
if (true) break;

            }
}
catch (Exception e) {
    if (this.catchState == 0)
        throw e;
    else {
        this.state = this.catchState;
        ba.setLastException(e);
    }
}
        }
    
}
}
/**
 * Has no body; the loaded event is consumed by the wait inside LoadNativeAd2.
 */
public void  _unifiednativeadloaded_event(String _methodname,Object[] _args) throws Exception{
}
/**
 * Starts filling one row's tag strip; rv_oncreateviewholder calls it for every non-ad row with the
 * comma-separated tags from t1.
 */
public void  _loadtagsv(final String _tags,final anywheresoftware.b4a.objects.HorizontalScrollViewWrapper _hsv) throws Exception{
ResumableSub_loadtagsv rsub = new ResumableSub_loadtagsv(this,_tags,_hsv);
rsub.resume(ba, null);
}
/**
 * Tag strip state machine; loopLimit and loopStep drive the for loop over the tags through states
 * 19, 13 and 20.
 */
public static class ResumableSub_loadtagsv extends BA.ResumableSub {
public ResumableSub_loadtagsv(ql.bardari.mobardari_pish.listitems parent,String _tags,anywheresoftware.b4a.objects.HorizontalScrollViewWrapper _hsv) {
this.parent = parent;
this._tags = _tags;
this._hsv = _hsv;
}
int loopLimit;
int loopStep;
ql.bardari.mobardari_pish.listitems parent;
String _tags;
anywheresoftware.b4a.objects.HorizontalScrollViewWrapper _hsv;
anywheresoftware.b4a.objects.drawable.ColorDrawable _cd = null;
String[] _tag = null;
int _ileft = 0;
int _i = 0;
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
int _iwidth = 0;
int _offset = 0;

@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 4;
// Only a tag panel whose width is still exactly 1500 gets filled. Case 14 then sets the width to
// the used width, so a second call for the same holder returns here and adds no duplicate labels.
if (_hsv.getPanel().getWidth()!=1500) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
if (true) return ;
 if (true) break;

case 4:
this.state = 5;
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
// A faint translucent black fill with a 50px corner radius, shared by every label in this strip.
_cd.Initialize(parent.__c.Colors.ARGB((int) (10),(int) (0),(int) (0),(int) (0)),(int) (50));
if (true) break;

case 5:
this.state = 10;
// Fewer than 3 characters, including an empty string, counts as no tags, and the panel keeps its
// 1500 width.
if (_tags.length()<3) { 
this.state = 7;
}if (true) break;

case 7:
this.state = 10;
if (true) return ;
if (true) break;

case 10:
this.state = 11;
// Labels get the event name tag, so tapping one runs tag_click.
_tag = parent.__c.Regex.Split(",",_tags);
_ileft = (int) (0);
if (true) break;

case 11:
this.state = 14;
loopStep = 1;
loopLimit = (int) (_tag.length-1);
_i = (int) (0) ;
this.state = 19;
if (true) break;

case 13:
this.state = 20;
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl.Initialize(ba,"tag");
_lbl.setText(BA.ObjectToCharSequence(_tag[_i]));
_lbl.setTypeface(parent._starter._fontfarsi.getObject());
_lbl.setTextSize((float) (10));
// Each label is its text width plus 7dip wide and 20dip high, and the next one starts 3dip further
// on. With text widths 40 and 60 at density 1, the labels sit at 0 and 50, and _ileft ends at
// 50+67+3 = 120.
_iwidth = (int) (parent._codes._gettextwidth(ba,_lbl)+parent.__c.DipToCurrent((int) (7)));
_hsv.getPanel().AddView((android.view.View)(_lbl.getObject()),_ileft,(int) (0),_iwidth,parent.__c.DipToCurrent((int) (20)));
_ileft = (int) (_ileft+_iwidth+parent.__c.DipToCurrent((int) (3)));
_lbl.setTextColor(parent.__c.Colors.Gray);
_lbl.setGravity(parent.__c.Gravity.CENTER);
_lbl.setBackground((android.graphics.drawable.Drawable)(_cd.getObject()));
 if (true) break;

case 14:
this.state = 15;
// Shrinks the panel to the used width, 120 in that example, which also marks the strip as filled
// for the 1500 check.
_hsv.getPanel().setWidth(_ileft);
if (true) break;

case 15:
this.state = 18;
// A row narrower than the scroll view moves right by the gap. With a 300px view and _ileft 200,
// _offset is 100 and the view's left grows by 100.
if (_ileft<_hsv.getWidth()) { 
this.state = 17;
}if (true) break;

case 17:
this.state = 18;
// shift short tag rows so they line up at the right edge
_offset = (int) (_hsv.getWidth()-_ileft);
_hsv.setLeft(_hsv.getLeft()+_offset);
 if (true) break;

case 18:
this.state = -1;
// Sleep(0) returns control once, so the new width and position take effect before the scroll.
parent.__c.Sleep(ba,this,(int) (0));
this.state = 21;
return;
case 21:
this.state = -1;
// Scrolling to the panel width shows the strip's right end first.
_hsv.setScrollPosition(_hsv.getPanel().getWidth());
if (true) break;

case 19:
this.state = 14;
// Runs the loop body once for each index from 0 through the last tag.
if (loopStep > 0 && _i <= loopLimit || loopStep < 0 && _i >= loopLimit) {
this.state = 13;
}if (true) break;

case 20:
this.state = 19;
_i = ((int)(0 + _i + loopStep)) ;
if (true) break;

            }
        }
    
}
}
/**
 * Calls removeHtmlTags on this object by reflection and returns its plain-text result.
 */
public String  _removehtmltags2(String _unescapedhtml) throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo.setObject((java.lang.Object)(this));
return BA.ObjectToString(_jo.RunMethod("removeHtmlTags",new Object[]{(Object)(_unescapedhtml)}));
}
/**
 * Item count is the row count of the current cursor, so frag_onresume must have run a query first.
 */
public int  _rv_getitemcount() throws Exception{
return _cur.getRowCount();
}
public String  _rv_getitemoffsets(anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _rect,Object _item,int _position) throws Exception{
return "";
}
public int  _rv_getitemviewtype(int _index) throws Exception{
// every row gets its own view type, so the position reaches rv_OnCreateViewHolder
return _index;
}
/**
 * Binding does nothing, because each view type is unique and all content is set when the holder is
 * created.
 */
public String  _rv_onbindviewholder(anywheresoftware.b4a.objects.PanelWrapper _holder,int _index) throws Exception{
return "";
}
/**
 * The view type equals the position, so it doubles as the cursor position. In lyt_list_item, view
 * 1 is the image, 2 the title, 3 the body, 4 the favourite or ad label and 5 the tag scroll view.
 */
public String  _rv_oncreateviewholder(anywheresoftware.b4a.objects.PanelWrapper _holder,int _viewtype) throws Exception{
anywheresoftware.b4a.objects.collections.Map _mp = null;
anywheresoftware.b4a.objects.LabelWrapper _ad = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _cd = null;
ql.bardari.mobardari_pish.natives _n = null;
anywheresoftware.b4a.objects.ConcreteViewWrapper _code_iv = null;
anywheresoftware.b4a.objects.LabelWrapper _title_lbl = null;
anywheresoftware.b4a.objects.HorizontalScrollViewWrapper _hsv = null;
anywheresoftware.b4a.objects.ImageViewWrapper _img = null;
ir.sylavio.retrofitglide.Amir_Glide _glide = null;
anywheresoftware.b4a.objects.LabelWrapper _body_lbl = null;
anywheresoftware.b4a.objects.LabelWrapper _lblfav = null;
_holder.LoadLayout("lyt_list_item",ba);
// every seventh row (except the first) shows a native ad
if ((_viewtype%7)==0 && _viewtype!=0) { 
_mp = new anywheresoftware.b4a.objects.collections.Map();
_mp.Initialize();
_mp.Put((Object)("title"),_holder.GetView((int) (2)).getObject());
_mp.Put((Object)("body"),_holder.GetView((int) (3)).getObject());
_mp.Put((Object)("img"),_holder.GetView((int) (1)).getObject());
_mp.Put((Object)("token"),(Object)(_remote._get(ba,"n1")));
_mp.Put((Object)("parent"),(Object)(_holder.getObject()));
_ad = new anywheresoftware.b4a.objects.LabelWrapper();
_ad.setObject((android.widget.TextView)(_holder.GetView((int) (4)).getObject()));
_ad.setTypeface(__c.Typeface.DEFAULT);
_ad.setText(BA.ObjectToCharSequence("Ad"));
_ad.setLeft(__c.DipToCurrent((int) (4)));
_ad.setTop((int) (_ad.getTop()-__c.DipToCurrent((int) (4))));
_ad.setTextSize((float) (13));
_ad.setWidth(__c.DipToCurrent((int) (30)));
_ad.setHeight(_ad.getWidth());
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
// Transparent fill with a 1px red border and a 255px corner radius; on the 30dip square this draws
// a circle around the text.
_cd.Initialize2(__c.Colors.Transparent,(int) (255),(int) (1),__c.Colors.Red);
_ad.setBackground((android.graphics.drawable.Drawable)(_cd.getObject()));
_n = new ql.bardari.mobardari_pish.natives();
// natives receives the map and fills the row's title, body and image views with ad content.
_n._initialize(ba,_mp);
// The tag ad lets rv_onitemclick ignore taps on this row.
_holder.setTag((Object)("ad"));
// The setHeight(110dip) after the if/else overwrites this height for every row.
_holder.setHeight(__c.DipToCurrent((int) (100)));
 }else {
try {
_code_iv = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
_code_iv = _holder.GetView((int) (0));
_title_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_title_lbl.setObject((android.widget.TextView)(_holder.GetView((int) (2)).getObject()));
_code_iv.setVisible(__c.False);
// Moves the shared cursor to this row before the title, tags, picture, body, id and fav columns
// are read.
_cur.setPosition(_viewtype);
_title_lbl.setText(BA.ObjectToCharSequence(_codes._shortentext(ba,_cur.GetString("title"),(int) (35))));
_hsv = new anywheresoftware.b4a.objects.HorizontalScrollViewWrapper();
_hsv.setObject((android.widget.HorizontalScrollView)(_holder.GetView((int) (5)).getObject()));
_loadtagsv(_cur.GetString("tag"),_hsv);
_img = new anywheresoftware.b4a.objects.ImageViewWrapper();
_img.setObject((android.widget.ImageView)(_holder.GetView((int) (1)).getObject()));
_img.setTag(__c.Null);
_glide = new ir.sylavio.retrofitglide.Amir_Glide();
_glide.LoadWith().URL(_cur.GetString("pic")).Apply(_glide.getRO().CenterCrop()).Into(_img.getObject());
_body_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_body_lbl.setObject((android.widget.TextView)(_holder.GetView((int) (3)).getObject()));
_body_lbl.setText(BA.ObjectToCharSequence(_codes._shortentext(ba,_removehtmltags2(_cur.GetString("matn")),(int) (100))));
_lblfav = new anywheresoftware.b4a.objects.LabelWrapper();
_lblfav.setObject((android.widget.TextView)(_holder.GetView((int) (4)).getObject()));
// The row id is kept on the favourite label for lblfav_click and on the holder for rv_onitemclick.
_lblfav.setTag((Object)(_cur.GetInt("id")));
if (_cur.GetInt("fav")==1) { 
_lblfav.setText(BA.ObjectToCharSequence(__c.Chr((int) (0xe87d))));
 }else {
_lblfav.setText(BA.ObjectToCharSequence(__c.Chr((int) (0xe87e))));
 };
_holder.setTag((Object)(_cur.GetInt("id")));
 } 
       catch (Exception e) {
			// A failure while reading the row is logged with its position, and the row is still
			// sized and coloured below.
			ba.setLastException(e);
__c.LogImpl("53932287",BA.NumberToString(_viewtype),0);
 };
 };
_holder.setHeight(__c.DipToCurrent((int) (110)));
// Full screen width minus 8dip, matching the 4dip recycler padding on each side.
_holder.setWidth((int) (__c.PerXToCurrent((float) (100),ba)-__c.DipToCurrent((int) (8))));
_holder.setColor(__c.Colors.White);
return "";
}
/**
 * Opens the article for a tapped row, passing the row id as the position argument. The article
 * fragment replaces the view from main's GetContent and is added to the back stack.
 */
public String  _rv_onitemclick(anywheresoftware.b4a.objects.PanelWrapper _holder,int _index) throws Exception{
ql.bardari.mobardari_pish.article _acdmain = null;
com.sylavio.fragments.Amir_FragmentTransaction _ftm = null;
anywheresoftware.b4a.objects.PanelWrapper _f = null;
if ((_holder.getTag()).equals((Object)("ad")) == false) { 
_fragment = new com.sylavio.fragments.Amir_Fragment();
_acdmain = new ql.bardari.mobardari_pish.article();
_acdmain._initialize(ba);
_fragment = _acdmain._fragment;
_acdmain._fragment.AddArgument("position",_holder.getTag());
_ftm = new com.sylavio.fragments.Amir_FragmentTransaction();
_ftm.Initialize(ba);
_f = new anywheresoftware.b4a.objects.PanelWrapper();
_f.setObject((android.view.ViewGroup)(__c.CallSubNew(ba,(Object)(_main.getObject()),"GetContent")));
_ftm.Replace3(_f.getObject(),_fragment.getObject());
_ftm.AddToBackStack(BA.ObjectToString(__c.Null));
_ftm.Commit();
// The cursor is closed on leaving; frag_onresume runs a new query when this screen comes back.
_cur.Close();
 };
return "";
}
public String  _rv_onloadanimation(anywheresoftware.b4a.objects.PanelWrapper _holder,int _index) throws Exception{
// Each row fades in from alpha 0, with the position passed to the animator.
_animator.Apply(_animator.GetAlphaInAnimators(_holder.getObject(),(float) (0)),_index,_holder.getObject());
return "";
}
public String  _rv_onscrolledtoend() throws Exception{
return "";
}
/**
 * The sender is the tapped tag label; its text goes to the search page as the tag argument, using
 * the same fragment swap as rv_onitemclick.
 */
public String  _tag_click() throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _tag = null;
ql.bardari.mobardari_pish.searchpage _sp = null;
com.sylavio.fragments.Amir_FragmentTransaction _ftm = null;
anywheresoftware.b4a.objects.PanelWrapper _f = null;
_tag = new anywheresoftware.b4a.objects.LabelWrapper();
_tag.setObject((android.widget.TextView)(__c.Sender(ba)));
_fragment = new com.sylavio.fragments.Amir_Fragment();
_sp = new ql.bardari.mobardari_pish.searchpage();
_sp._initialize(ba);
_fragment = _sp._fragment;
_sp._fragment.AddArgument("tag",(Object)(_tag.getText()));
_ftm = new com.sylavio.fragments.Amir_FragmentTransaction();
_ftm.Initialize(ba);
_f = new anywheresoftware.b4a.objects.PanelWrapper();
_f.setObject((android.view.ViewGroup)(__c.CallSubNew(ba,(Object)(_main.getObject()),"GetContent")));
_ftm.Replace3(_f.getObject(),_fragment.getObject());
_ftm.AddToBackStack(BA.ObjectToString(__c.Null));
_ftm.Commit();
_cur.Close();
return "";
}
/**
 * Dispatches subs called by name. Only ADMOB_BANNER is handled; any other name returns
 * SubNotFound.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// Stores the sender so __c.Sender returns it inside the called sub.
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "ADMOB_BANNER"))
	return _admob_banner((anywheresoftware.b4a.admobwrapper.AdViewWrapper) args[0]);
return BA.SubDelegator.SubNotFound;
}
/**
 * Converts HTML to plain text. Newlines are first turned into br tags so they survive parsing:
 * "a\nb" becomes "a<br>b", and fromHtml gives back "a\nb".
 */
public String removeHtmlTags(String text) {
	text = text.replaceAll("\\n","<br>");
	// From API level N the flagged overload is used. Older versions use the single-argument call.
	return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
	        ? Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY).toString()
	        : Html.fromHtml(text).toString();
    }
}
