/*
 * Shows one stored article inside a fragment. _initialize creates the fragment, and its
 * oncreateview event loads the layout, reads the row whose id is the fragment's "position"
 * argument, and fills a header image, a strip of tag labels and an HTML-rendered text label inside
 * the scroll view. Tags are laid out by the loadtagsv resumable sub, and tapping one opens a
 * search fragment for that tag. An interstitial is prepared at view creation and shown on resume,
 * while a banner helper calls back through callSub to admob_banner, which makes room at the
 * bottom. The cursor _cur and the text _matn are shared between view creation and the click
 * handlers.
 */
package ql.bardari.mobardari_pish;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.HorizontalScrollViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;

import b4a.example.dateutils;

import com.sylavio.fragments.Amir_Fragment;
import com.sylavio.fragments.Amir_FragmentManager;
import com.sylavio.fragments.Amir_FragmentTransaction;

import ir.sylavio.retrofitglide.Amir_Glide;

public class article extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Shared by every instance and filled from the first one that initializes.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "ql.bardari.mobardari_pish.article");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba))
			 this.getClass().getMethod("_class_globals", ql.bardari.mobardari_pish.article.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Set once the scroll view has been shortened for the banner, so later banner callbacks do not
 * shrink it again.
 */
public boolean _showedad = false;
public Amir_Fragment _fragment = null;
public anywheresoftware.b4a.objects.ProgressBarWrapper _pb = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _scrollview1 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imageview1 = null;
/**
 * Holds the article text from the row. It is later replaced by the HTML with title and author
 * prefixed, which the label renders and lblmatn_click saves.
 */
public String _matn = "";
public de.donmanfred.AVLoadingIndicatorViewWrapper _indicate = null;
public ql.bardari.mobardari_pish.admob_fullpage _intrestitial = null;
public anywheresoftware.b4a.sql.SQL.CursorWrapper _cur = null;
public dateutils _dateutils = null;
public ql.bardari.mobardari_pish.main _main = null;
public ql.bardari.mobardari_pish.db _db = null;
public ql.bardari.mobardari_pish.codes _codes = null;
public ql.bardari.mobardari_pish.remote _remote = null;
public ql.bardari.mobardari_pish.starter _starter = null;
public ql.bardari.mobardari_pish.strings _strings = null;
/**
 * Reached through callSub's ADMOB_BANNER case. The first call shortens the scroll view by the ad
 * height over 100 ms. Each call then parks the ad just below the screen bottom and slides it up
 * over 1000 ms at full width until its bottom edge meets the screen bottom.
 */
public String  _admob_banner(anywheresoftware.b4a.admobwrapper.AdViewWrapper _ad) throws Exception{
if (_showedad==__c.False) { 
_showedad = __c.True;
_scrollview1.SetLayoutAnimated((int) (100),_scrollview1.getLeft(),_scrollview1.getTop(),_scrollview1.getWidth(),(int) (_scrollview1.getHeight()-_starter._intadmobhight));
 };
_ad.setTop(__c.PerYToCurrent((float) (100),ba));
_ad.setVisible(__c.True);
_ad.SetLayoutAnimated((int) (1000),_ad.getLeft(),(int) (__c.PerYToCurrent((float) (100),ba)-_ad.getHeight()),__c.PerXToCurrent((float) (100),ba),_ad.getHeight());
return "";
}
public String  _btnback_click() throws Exception{
Amir_FragmentManager _afm = null;
_afm = new Amir_FragmentManager();
_afm.Initialize(ba);
// Builds a fresh manager only to pop the top back-stack entry, returning to the fragment shown
// before this one.
_afm.PopBackStack();
return "";
}
public String  _class_globals() throws Exception{
_showedad = false;
_fragment = new Amir_Fragment();
_pb = new anywheresoftware.b4a.objects.ProgressBarWrapper();
_scrollview1 = new anywheresoftware.b4a.objects.ScrollViewWrapper();
_imageview1 = new anywheresoftware.b4a.objects.ImageViewWrapper();
_matn = "";
_indicate = new de.donmanfred.AVLoadingIndicatorViewWrapper();
_intrestitial = new ql.bardari.mobardari_pish.admob_fullpage();
_cur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
return "";
}
public String  _frag_oncreateview(anywheresoftware.b4a.objects.PanelWrapper _p) throws Exception{
HorizontalScrollViewWrapper _hsv = null;
String[] _part = null;
LabelWrapper _lbl = null;
Amir_Glide _glide = null;
ql.bardari.mobardari_pish.html2label _h = null;
// The interstitial is initialized here so that _frag_onresume, which follows view creation in the
// fragment lifecycle, has an ad to show.
_intrestitial._initialize(ba,"i_show");
_p.LoadLayout("lytarticle",ba);
_codes._setstatusbarcolor(ba,_starter._intstatus);
_p.setColor(__c.Colors.White);
_indicate.Initialize(ba,(int) (22));
_indicate.setIndicatorColor(_starter._inttoolbar);
// The indicator is centred horizontally (half the width minus half its 40 dip size) at 10% of the
// height. It is hidden once the image request is issued.
_p.AddView((android.view.View)(_indicate.getObject()),(int) (__c.PerXToCurrent((float) (50),ba)-__c.DipToCurrent((int) (20))),(int) (__c.PerYToCurrent((float) (10),ba)),__c.DipToCurrent((int) (40)),__c.DipToCurrent((int) (40)));
try {
int _id = 0;
// Any exception in this block, whether from the argument, the query or the layout, is caught below
// and only logged, leaving the views built up to that point.
_id = (int) (BA.ObjectToNumber(_fragment.GetArgument("position")));
_cur.setObject(_db._sql.ExecQuery("select * from t1 where id="+__c.SmartStringFormatter("",(Object)(_id))));
// Only the first matching row is used.
_cur.setPosition((int) (0));
_hsv = new anywheresoftware.b4a.objects.HorizontalScrollViewWrapper();
_hsv.Initialize(ba,(int) (2000),"");
// The tag strip sits 15 dip below the image. It is 20 dip high and 8 dip narrower than the scroll
// view.
_scrollview1.getPanel().AddView((android.view.View)(_hsv.getObject()),(int) (0),(int) (_imageview1.getHeight()+__c.DipToCurrent((int) (15))),(int) (_scrollview1.getWidth()-__c.DipToCurrent((int) (8))),__c.DipToCurrent((int) (20)));
// loadtagsv returns at its Sleep(0), so this method carries on before the strip scrolls.
_loadtagsv(_cur.GetString("tag"),_hsv);
_cur.GetString("pic");
_imageview1.setTag(__c.Null);
_glide = new Amir_Glide();
_glide.LoadWith().URL(_cur.GetString("pic")).Apply(_glide.getRO().CenterCrop()).Into((android.widget.ImageView)(_imageview1.getObject()));
_indicate.setVisible(__c.False);
_matn = _cur.GetString("matn");
_part = new String[]{};
// The non-greedy pattern ends each match at the first '>'. The split only counts image tags for
// the height estimate below; the label still gets the whole text.
_part = __c.Regex.Split("<img .+?>",_matn);
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl.Initialize(ba,"lblmatn");
_lbl.setGravity(__c.Gravity.RIGHT);
_lbl.setTextColor(__c.Colors.Gray);
_lbl.setColor(__c.Colors.White);
_lbl.setTypeface(_starter._fontfarsi.getObject());
_lbl.setPadding(new int[]{__c.DipToCurrent((int) (15)),__c.DipToCurrent((int) (10)),__c.DipToCurrent((int) (15)),__c.DipToCurrent((int) (10))});
_scrollview1.setColor(__c.Colors.Transparent);
// The text label starts 35 dip below the image, under the 20 dip tag strip.
_scrollview1.getPanel().AddView((android.view.View)(_lbl.getObject()),(int) (0),(int) (_imageview1.getHeight()+__c.DipToCurrent((int) (35))),_scrollview1.getWidth(),_scrollview1.getHeight());
// Title and author are prepended after the split, so they do not change the part count.
_matn = "<h1>"+_cur.GetString("title")+"</h1>"+"\n<span itemprop=\"author\">"+__c.SmartStringFormatter("",(Object)(_cur.GetString("author")))+"</span>"+"\n"+_matn;
_h = new ql.bardari.mobardari_pish.html2label();
_h._initialize(ba,_matn,_lbl);
// The height passed is 300 dip for each part after the first plus 250 dip. Text with two inline
// images splits into three parts, giving 2*300+250 = 850 dip.
_codes._changsvlblsize(ba,_scrollview1,_lbl,(float) (1.1),(int) ((_part.length-1)*__c.DipToCurrent((int) (300))+__c.DipToCurrent((int) (250))));
_cur.Close();
ql.bardari.mobardari_pish.admob_banner2 _admob_banner2 = new ql.bardari.mobardari_pish.admob_banner2();
// The helper receives this instance so it can call admob_banner back. It also gets the value
// _remote returns for "b4" and the ad height from the starter module.
_admob_banner2._initialize(ba,this,(Object)(_p.getObject()),"normal",_remote._get(ba,"b4"),_starter._intadmobhight);
 } 
       catch (Exception e) {
			ba.setLastException(e);
__c.LogImpl("55177440",BA.ObjectToString(__c.LastException(ba)),0);
 }
return "";
}
public String  _frag_onresume() throws Exception{
// Shows the interstitial set up at view creation each time the fragment resumes.
_intrestitial._showit();
return "";
}
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
_fragment.Initialize(ba,"frag","");
return "";
}
public String  _lblmatn_click() throws Exception{
anywheresoftware.b4a.objects.RuntimePermissions _r = null;
_r = new anywheresoftware.b4a.objects.RuntimePermissions();
// Writes the prefixed HTML to a file named "html" in the app's external "html" folder, replacing
// any earlier content.
__c.File.WriteString(_r.GetSafeDirDefaultExternal("html"),"html",_matn);
return "";
}
public String  _lblmatn_longclick() throws Exception{
LabelWrapper _lbl = null;
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
// Shares the tapped label's displayed text, taken from the event sender, under a fixed title
// string.
_lbl.setObject((android.widget.TextView)(__c.Sender(ba)));
_codes._sharetext(ba,_lbl.getText(),"\u0627\u0634\u062a\u0631\u0627\u06a9 \u0645\u062a\u0646");
return "";
}
public void _loadtagsv(final String _tags,final anywheresoftware.b4a.objects.HorizontalScrollViewWrapper _hsv) throws Exception{
// Runs the state machine synchronously up to its Sleep(0); the remaining step resumes later from
// the message queue.
ResumableSub_loadtagsv rsub = new ResumableSub_loadtagsv(this,_tags,_hsv);
rsub.resume(ba, null);
}
public static class ResumableSub_loadtagsv extends BA.ResumableSub {
public ResumableSub_loadtagsv(ql.bardari.mobardari_pish.article parent,String _tags,anywheresoftware.b4a.objects.HorizontalScrollViewWrapper _hsv) {
this.parent = parent;
this._tags = _tags;
this._hsv = _hsv;
}
/**
 * Bounds of the For loop over _tag, driven by states 15 and 16.
 */
int limit6;
int step6;
ql.bardari.mobardari_pish.article parent;
String _tags;
anywheresoftware.b4a.objects.HorizontalScrollViewWrapper _hsv;
anywheresoftware.b4a.objects.drawable.ColorDrawable _cd = null;
String[] _tag = null;
int _ileft = 0;
int _i = 0;
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
int _iwidth = 0;
int _f = 0;

// State machine: lays out one label per comma separated tag, then waits one Sleep(0) before scrolling
@Override
public void resume(BA ba, Object[] result) throws Exception{
while (true) {
switch (state) {
case -1:
return;
case 0:
this.state = 1;
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
// One drawable, nearly transparent black with corner radius 50, is shared as background by every
// tag label.
_cd.Initialize(parent.__c.Colors.ARGB((int) (10),(int) (0),(int) (0),(int) (0)),(int) (50));
if (true) break;

case 1:
this.state = 6;
// A tags string shorter than three characters ends the sub at once, adding no labels and no
// scroll.
if (_tags.length()<3) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 6;
if (true) return ;

case 6:
this.state = 7;
_tag = parent.__c.Regex.Split(",",_tags);
_ileft = (int) (0);
if (true) break;

case 7:
this.state = 10;
step6 = 1;
limit6 = (int) (_tag.length-1);
_i = (int) (0) ;
this.state = 15;
if (true) break;

case 9:
this.state = 16;
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl.Initialize(ba,"tag");
_lbl.setText(BA.ObjectToCharSequence(_tag[_i]));
_lbl.setTypeface(parent._starter._fontfarsi.getObject());
_lbl.setTextSize((float) (10));
// Each label is its text width plus 7 dip, with a 3 dip gap after it. Text widths of 40 and 60
// give labels of 47 and 67 and a final _ileft of 47+3+67+3 = 120.
_iwidth = (int) (parent._codes._gettextwidth(ba,_lbl)+parent.__c.DipToCurrent((int) (7)));
_hsv.getPanel().AddView((android.view.View)(_lbl.getObject()),_ileft,(int) (0),_iwidth,parent.__c.DipToCurrent((int) (20)));
_ileft = (int) (_ileft+_iwidth+parent.__c.DipToCurrent((int) (3)));
_lbl.setTextColor(parent.__c.Colors.Gray);
_lbl.setGravity(parent.__c.Gravity.CENTER);
_lbl.setBackground((android.graphics.drawable.Drawable)(_cd.getObject()));
 if (true) break;

case 10:
this.state = 11;
// The inner panel is sized to the total run so the strip can scroll over every label.
_hsv.getPanel().setWidth(_ileft);
if (true) break;

case 11:
this.state = 14;
// When the labels are narrower than the strip, the strip moves right by the difference, lining the
// labels up with its former right edge. A strip 300 wide holding 120 moves 180 right.
if (_ileft<_hsv.getWidth()) { 
this.state = 13;
}if (true) break;

case 13:
this.state = 14;
_f = (int) (_hsv.getWidth()-_ileft);
_hsv.setLeft(_hsv.getLeft()+_f);
 if (true) break;

case 14:
this.state = -1;
;
// Sleep(0) yields so the new panel width is laid out before scrolling; state 17 runs on resume.
parent.__c.Sleep(ba,this,(int) (0));
this.state = 17;
return;
case 17:
this.state = -1;
;
_hsv.setScrollPosition(_hsv.getPanel().getWidth());
 if (true) break;

case 15:
this.state = 10;
// With step 1 this enters state 9 for each index from 0 to length-1, then falls through to state
// 10.
if ((step6 > 0 && _i <= limit6) || (step6 < 0 &&_i >= limit6)) this.state = 9;
if (true) break;

case 16:
this.state = 15;
_i = ((int)(0 + _i + step6)) ;
if (true) break;
}
}
}
}
public String  _scrollview1_scrollchanged(int _y) throws Exception{
// The image moves up at half the scroll speed: top = -y/2, so y = 200 gives -100.
_imageview1.setTop((int) (__c.PerXToCurrent((float) (0),ba)-_y/(double)2));
return "";
}
public String  _tag_click() throws Exception{
LabelWrapper _lblsender = null;
searchpage _sp = null;
Amir_FragmentTransaction _aft = null;
anywheresoftware.b4a.objects.PanelWrapper _pw = null;
_lblsender = new anywheresoftware.b4a.objects.LabelWrapper();
// The tapped tag label's text becomes the search fragment's "tag" argument.
_lblsender.setObject((android.widget.TextView)(__c.Sender(ba)));
_sp = new ql.bardari.mobardari_pish.searchpage();
_sp._initialize(ba);
_sp._fragment.AddArgument("tag",(Object)(_lblsender.getText()));
_aft = new Amir_FragmentTransaction();
_aft.Initialize(ba);
_pw = new anywheresoftware.b4a.objects.PanelWrapper();
// The search fragment replaces the content of the panel returned by main's GetContent. Because it
// is added to the back stack, back returns here.
_pw.setObject((android.view.ViewGroup)(__c.CallSubNew(ba,(Object)(_main.getObject()),"GetContent")));
_aft.Replace3((android.view.ViewGroup)(_pw.getObject()),_sp._fragment.getObject());
_aft.AddToBackStack(BA.ObjectToString(__c.Null));
_aft.Commit();
_cur.Close();
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
// ADMOB_BANNER is the only sub name dispatched here; every other name reports not found.
if (BA.fastSubCompare(sub,"ADMOB_BANNER"))
return this._admob_banner((anywheresoftware.b4a.admobwrapper.AdViewWrapper) args[(int) (0)]);
return BA.SubDelegator.SubNotFound;
}
}
