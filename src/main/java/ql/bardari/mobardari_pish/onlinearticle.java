/*
 * Downloads an article page, pulls its picture, title, author, date, visit count and body out with
 * a regular expression, and shows them as a header image above an HTML-rendered label in a scroll
 * view. _initialize creates the fragment, and its create-view event runs a resumable routine. That
 * routine loads the layout, shows a loading indicator, reads a base link and a pattern from the
 * starter's app data, and waits for the download; if the download fails, it pops the back stack. A
 * full-page ad is prepared on creation and shown on resume. A bottom banner, delivered through
 * callSub, shrinks the scroll view when it arrives.
 */
package ql.bardari.mobardari_pish;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.admobwrapper.AdViewWrapper;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.ProgressBarWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;

import b4a.example.dateutils;

import com.sylavio.fragments.Amir_Fragment;
import com.sylavio.fragments.Amir_FragmentManager;

import de.donmanfred.AVLoadingIndicatorViewWrapper;

public class onlinearticle extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    public Common __c = null;
    public Amir_Fragment _fragment = null;
    public ProgressBarWrapper _pb = null;
    public ScrollViewWrapper _scrollview1 = null;
    public ImageViewWrapper _imageview1 = null;
    public String _matn = "";
    public AVLoadingIndicatorViewWrapper _indicate = null;
    public admob_fullpage _intrestitial = null;
    public dateutils _dateutils = null;
    public main _main = null;
    public db _db = null;
    public codes _codes = null;
    public remote _remote = null;
    public starter _starter = null;
    public strings _strings = null;

    private void innerInitialize(anywheresoftware.b4a.BA _ba) throws Exception {
        if (ba == null) {
            ba = new anywheresoftware.b4a.BA(_ba, this, htSubs, "ql.bardari.mobardari_pish.onlinearticle");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", ql.bardari.mobardari_pish.onlinearticle.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 /**
  * Runs the routine from state 0. Control returns to the caller at WaitFor, and the routine
  * resumes in state 9 when the "complete" event delivers the download text.
  */
 public void _frag_oncreateview(anywheresoftware.b4a.objects.PanelWrapper _parent) throws Exception{
 new ResumableSub_frag_onCreateView(this,_parent).resume(ba, null);
 }
public static class ResumableSub_frag_onCreateView extends BA.ResumableSub {
public ResumableSub_frag_onCreateView(ql.bardari.mobardari_pish.onlinearticle parent,anywheresoftware.b4a.objects.PanelWrapper _parent) {
this.parent = parent;
this._parent = _parent;
}
ql.bardari.mobardari_pish.onlinearticle parent;
anywheresoftware.b4a.objects.PanelWrapper _parent;
/**
 * These locals live on the routine object so their values survive the wait between states.
 */
String _data = "";
String[] _data2 = null;
String _link = "";
ql.bardari.mobardari_pish.retrofit_string _m = null;
String _result = "";
String _pattern = "";
anywheresoftware.b4a.keywords.Regex.MatcherWrapper _matcher1 = null;
anywheresoftware.b4a.objects.collections.Map _root = null;
ir.sylavio.retrofitglide.Amir_Glide _a = null;
String[] _imgcount = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
String _strtop = "";
ql.bardari.mobardari_pish.html2label _h2l = null;
int _extra = 0;
ql.bardari.mobardari_pish.admob_banner2 _m2 = null;
String _adunit = "";

@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

    // Each case sets the next state, and a break re-enters the switch. State -1 ends the routine.
    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// prepared here and shown from frag_onresume, as in article
parent._intrestitial._initialize(ba,"i_show");
_parent.LoadLayout("lytarticle",ba);
parent._codes._setstatusbarcolor(ba,parent._starter._intstatus);
_parent.setColor(parent.__c.Colors.White);
parent._indicate.Initialize(ba,(int) (22));
parent._indicate.setIndicatorColor(parent._starter._inttoolbar);
// Centres the 40dip indicator: it sits at half the width minus 20dip, at 10% of the height. For
// example, on a 1080px-wide screen at density 3, the left edge is 540 - 60 = 480px.
_parent.AddView((android.view.View)(parent._indicate.getObject()),(int) (parent.__c.PerXToCurrent((float) (50),ba)-parent.__c.DipToCurrent((int) (20))),parent.__c.PerYToCurrent((float) (10),ba),parent.__c.DipToCurrent((int) (40)),parent.__c.DipToCurrent((int) (40)));
_data = "";
_data = BA.ObjectToString(parent._starter._appdata.Get((Object)("dl2")));
_data2 = new String[(int) (0)];
java.util.Arrays.fill(_data2,"");
// The "dl2" value must contain "___", because index 1 is read later as the pattern. For example,
// "A___B" gives the link "A" and the pattern "B".
_data2 = parent.__c.Regex.Split("___",_data);
_link = _data2[(int) (0)];
_m = new ql.bardari.mobardari_pish.retrofit_string();
_m._initialize(ba,_link+parent._starter._articleadress,(Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (Map.MyMap) parent.__c.Null),(int) (0));
// the download result arrives in state 9
parent.__c.WaitFor("complete", ba, this, (Object)(_m._downloadlink()));
this.state = 9;
return;
case 9:
this.state = 1;
_result = (String) result[0];
;
if (true) break;

case 1:
this.state = 4;
// Only these two markers count as failure; any other text, even an empty one, goes on to parsing.
if ((_result).equals("NOT_FOUND") || (_result).equals("TIMEOUT_ERROR")) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
// This pops the fragment before the toast. The routine then returns without being resumed, so
// state 4 is never reached on this path.
parent._btnback_click();
parent._codes._toast(ba,"\u062e\u0637\u0627\u06cc\u06cc \u062f\u0631 \u0628\u0627\u0631\u06af\u0632\u0627\u0631\u06cc \u0645\u0642\u0627\u0644\u0647. \u0645\u0645\u06a9\u0646 \u0627\u0633\u062a \u0645\u0631\u0628\u0648\u0637 \u0628\u0647 \u0627\u06cc\u0646\u062a\u0631\u0646\u062a \u0634\u0645\u0627 \u0628\u0627\u0634\u062f. \u0628\u0639\u062f\u0627 \u0645\u062c\u062f\u062f\u0627 \u062a\u0644\u0627\u0634 \u06a9\u0646\u06cc\u062f");
return;

case 4:
this.state = 5;
;
_pattern = "";
_pattern = _data2[(int) (1)];
_matcher1 = new anywheresoftware.b4a.keywords.Regex.MatcherWrapper();
// The pattern must have at least six groups, because groups 1 to 6 are read for each match.
_matcher1 = parent.__c.Regex.Matcher(_pattern,_result);
_root = new anywheresoftware.b4a.objects.collections.Map();
_root.Initialize();
if (true) break;

case 5:
// loops over the matches through state 7
this.state = 8;
// Each successful Find moves to state 7, which stores the groups and comes back here; when Find
// fails, the state stays 8. The keys are fixed, so a later match overwrites an earlier one, and
// with no match the map stays empty.
while (_matcher1.Find()) {
this.state = 7;
if (true) break;
}
if (true) break;

case 7:
this.state = 5;
_root.Put((Object)("pic"),(Object)(_matcher1.Group((int) (1))));
_root.Put((Object)("title"),(Object)(_matcher1.Group((int) (2)).trim()));
_root.Put((Object)("author"),(Object)(_matcher1.Group((int) (3)).trim()));
_root.Put((Object)("date"),(Object)(_matcher1.Group((int) (4)).trim()));
_root.Put((Object)("visit"),(Object)(_matcher1.Group((int) (5)).trim()));
_root.Put((Object)("text"),(Object)(_matcher1.Group((int) (6)).trim()));
 if (true) break;

case 8:
this.state = -1;
;
parent._imageview1.setTag(parent.__c.Null);
_a = new ir.sylavio.retrofitglide.Amir_Glide();
_a.LoadWith().URL(BA.ObjectToString(_root.Get((Object)("pic")))).Apply(_a.getRO().CenterCrop()).Into((android.widget.ImageView)(parent._imageview1.getObject()));
parent._matn = BA.ObjectToString(_root.Get((Object)("text")));
// Lazy-loaded images keep their real address in a second attribute; this rewrites each such tag to
// a plain img whose src is that address, so html2label can load it. No part of the match passes a
// tag's end, so each tag on a line is matched alone.
parent._matn = parent.__c.Regex.Replace("<img[^>]+src=.([^>]+blank-loading\\.png)\"[^>]+inal=.([^>]+?)\"[^>]+?>",parent._matn,"<img src='$2'>");
_imgcount = new String[(int) (0)];
java.util.Arrays.fill(_imgcount,"");
// The body is split around img tags, so the pieces number about one more than the images. For
// example, "a<img x>b<img y>c" gives 3 pieces and an extra height of 2 × 300dip.
_imgcount = parent.__c.Regex.Split("<img .+?>",parent._matn);
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl.Initialize(ba,"lblmatn");
_lbl.setGravity(parent.__c.Gravity.RIGHT);
_lbl.setTextColor(parent.__c.Colors.Gray);
_lbl.setColor(parent.__c.Colors.White);
_lbl.setTypeface((android.graphics.Typeface)(parent._starter._fontfarsi.getObject()));
_lbl.setPadding(new int[]{parent.__c.DipToCurrent((int) (15)),parent.__c.DipToCurrent((int) (10)),parent.__c.DipToCurrent((int) (15)),parent.__c.DipToCurrent((int) (10))});
parent._scrollview1.setColor(parent.__c.Colors.Transparent);
// Places the label 10dip below the header image's current height, at the scroll view's full size;
// it is resized later by _changsvlblsize.
parent._scrollview1.getPanel().AddView((android.view.View)(_lbl.getObject()),(int) (0),parent._imageview1.getHeight()+parent.__c.DipToCurrent((int) (10)),parent._scrollview1.getWidth(),parent._scrollview1.getHeight());
_strtop = "<h1>"+BA.ObjectToString(_root.Get((Object)("title")))+"</h1>";
// SmartStringFormatter with an empty format only turns the value into text.
_strtop = _strtop+(parent.__c.CRLF+"<span itemprop="+"\""+"author"+"\""+">"+parent.__c.SmartStringFormatter(BA.ObjectToString(""),_root.Get((Object)("author")))+"</span>");
_strtop = _strtop+(" | "+"<span>"+parent.__c.SmartStringFormatter(BA.ObjectToString(""),_root.Get((Object)("date")))+"</span>");
_strtop = _strtop+(" | "+"\u0628\u0627\u0632\u062f\u06cc\u062f:<span>"+parent.__c.SmartStringFormatter(BA.ObjectToString(""),_root.Get((Object)("visit")))+"</span>");
// The title, author, date and visits header is put in front of the body, so html2label renders it
// with the article.
parent._matn = _strtop+parent.__c.CRLF+parent._matn;
_h2l = new ql.bardari.mobardari_pish.html2label();
_h2l._initialize(ba,parent._matn,_lbl);
// extra height for each embedded image
_extra = (_imgcount.length-1)*parent.__c.DipToCurrent((int) (300));
// The extra image height plus a fixed 150dip is passed to the resize helper along with the factor
// 1.1.
parent._codes._changsvlblsize(ba,parent._scrollview1,_lbl,(float) (1.1),_extra+parent.__c.DipToCurrent((int) (150)));
_m2 = new ql.bardari.mobardari_pish.admob_banner2();
_adunit = "";
// The ad unit id comes from _remote under the key "b4".
_adunit = parent._remote._get(ba,"b4");
// This instance is passed as the callback target, so the ready banner comes back through callSub
// into _admob_banner.
_m2._initialize(ba,parent,(Object)(_parent.getObject()),"normal",_adunit,parent._starter._intadmobhight);
if (true) break;

            }
        }
    }
}
public String  _admob_banner(anywheresoftware.b4a.admobwrapper.AdViewWrapper _ad_banner) throws Exception{
// Shrinks the scroll view by the configured ad height over 100ms. It then puts the banner just
// below the bottom edge and slides it up over 1000ms until its bottom meets the screen bottom.
_scrollview1.SetLayoutAnimated((int) (100),_scrollview1.getLeft(),_scrollview1.getTop(),_scrollview1.getWidth(),_scrollview1.getHeight()-starter._intadmobhight);
_ad_banner.setTop(__c.PerYToCurrent((float) (100),ba));
_ad_banner.setVisible(__c.True);
_ad_banner.SetLayoutAnimated((int) (1000),_ad_banner.getLeft(),__c.PerYToCurrent((float) (100),ba)-_ad_banner.getHeight(),__c.PerXToCurrent((float) (100),ba),_ad_banner.getHeight());
return "";
}
/**
 * A fresh manager pops the top back-stack entry, which closes this screen.
 */
public String  _btnback_click() throws Exception{
Amir_FragmentManager _afm = null;

_afm = new Amir_FragmentManager();
_afm.Initialize(ba);
_afm.PopBackStack();
return "";
}
public String  _class_globals() throws Exception{
// These wrappers must exist before _initialize calls _fragment.Initialize and before the
// create-view routine uses them.
_fragment = new com.sylavio.fragments.Amir_Fragment();
_pb = new anywheresoftware.b4a.objects.ProgressBarWrapper();
_scrollview1 = new anywheresoftware.b4a.objects.ScrollViewWrapper();
_imageview1 = new anywheresoftware.b4a.objects.ImageViewWrapper();
_matn = "";
_indicate = new de.donmanfred.AVLoadingIndicatorViewWrapper();
_intrestitial = new ql.bardari.mobardari_pish.admob_fullpage();
return "";
}
public void  _complete(String _result) throws Exception{
}
public String  _frag_onresume() throws Exception{
// Shows the full-page ad prepared with "i_show" when the view was created.
_intrestitial._showit();
return "";
}
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
_fragment.Initialize(ba,"frag","");
return "";
}
public String  _lblmatn_click() throws Exception{
anywheresoftware.b4a.objects.RuntimePermissions _f = null;

_f = new anywheresoftware.b4a.objects.RuntimePermissions();
// Writes the full HTML in _matn, header included, to a file named "html" in the app's external
// "html" folder.
__c.File.WriteString(_f.GetSafeDirDefaultExternal("html"),"html",_matn);
__c.LogImpl("54718596","done",0);
return "";
}
public String  _lblmatn_longclick() throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;

_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl.setObject((android.widget.TextView)(__c.Sender(ba)));
_codes._sharetext(ba,_lbl.getText(),"\u0627\u0634\u062a\u0631\u0627\u06a9 \u0645\u062a\u0646");
return "";
}
public String  _scrollview1_scrollchanged(int _visibley) throws Exception{
// Moves the header image up at half the scroll speed. For example, at visibleY = 200 its top
// becomes -100, because PerXToCurrent(0) is 0.
_imageview1.setTop((int) (__c.PerXToCurrent((float) (0),ba)-_visibley/2.0));
return "";
}
@Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
// Only ADMOB_BANNER is dispatched by name; every other sub returns SubNotFound.
if (BA.fastSubCompare(sub, "ADMOB_BANNER"))
	return _admob_banner((AdViewWrapper) args[0]);
return BA.SubDelegator.SubNotFound;
}
}
