/*
 * Runs a favourites page as a fragment. It lists the rows of table t1 whose fav is 1 in a recycler
 * view and fills each row with text, tag chips and an image. Tapping a row's fav label clears that
 * row's flag, and tapping a row opens an article fragment. The cursor in _cur is shared:
 * _frag_onresume fills it, _rv_getitemcount and _rv_onbindviewholder read it by position,
 * _lblfav_click replaces it, and _rv_onitemclick closes it. _initialize must run first so that the
 * fragment's frag events reach the _frag_ methods, and _frag_oncreateview loads the layout and
 * sets up both ads before the list is used.
 */
package ql.bardari.mobardari_pish;

import android.text.Html;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Implements SubDelegator so that callSub can route the ADMOB_BANNER event by name to
 * _admob_banner.
 */
public class favpage extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so the first innerInitialize fills it with this class's subs by reflection and later
     * instances reuse the same table.
     */
    private static HashMap<String, Method> htSubs;
    /**
     * Creates the BA for this instance once, then runs _class_globals, directly by reflection in
     * shell mode or otherwise through raiseEvent2.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "ql.bardari.mobardari_pish.favpage");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", favpage.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 
    public anywheresoftware.b4a.keywords.Common __c = null;
    /**
     * Set on the first banner event so the list is shrunk only once, however often the banner
     * reports.
     */
    public boolean _showedad = false;
    public com.sylavio.fragments.Amir_Fragment _fragment = null;
    public com.sylavio.rv.Amir_RecyclerView _ax_recyclerview1 = null;
    public anywheresoftware.b4a.objects.EditTextWrapper _etxsearchbox = null;
    public anywheresoftware.b4a.sql.SQL.CursorWrapper _cur = null;
    public anywheresoftware.b4a.objects.LabelWrapper _lblclear = null;
    public anywheresoftware.b4a.objects.LabelWrapper _lblpagetitle = null;
    public anywheresoftware.b4a.objects.PanelWrapper _pnltoolbar = null;
    /**
     * Root panel of the fragment view, kept so _frag_onresume can place the empty-list message in
     * it.
     */
    public anywheresoftware.b4a.objects.PanelWrapper _par = null;
    public ql.bardari.mobardari_pish.admob_fullpage _intrstitial = null;
    public b4a.example.dateutils _dateutils = null;
    public ql.bardari.mobardari_pish.main _main = null;
    public ql.bardari.mobardari_pish.db _db = null;
    public ql.bardari.mobardari_pish.codes _codes = null;
    public ql.bardari.mobardari_pish.remote _remote = null;
    public ql.bardari.mobardari_pish.starter _starter = null;
    public ql.bardari.mobardari_pish.strings _strings = null;

	/**
	 * Places the ad at the bottom edge of the screen, then slides it up over 1000 ms to full
	 * width. For example, on an 800 px tall screen with a 50 px ad, the top moves from 800 to 750,
	 * so its bottom meets the screen bottom.
	 */
	public String  _admob_banner(anywheresoftware.b4a.admobwrapper.AdViewWrapper _adview) throws Exception{
if (_showedad==false) { 
_showedad = anywheresoftware.b4a.keywords.Common.True;
 // shrink the list so the banner does not cover it
_ax_recyclerview1.SetLayoutAnimated((int) (100),_ax_recyclerview1.getLeft(),_ax_recyclerview1.getTop(),_ax_recyclerview1.getWidth(),_ax_recyclerview1.getHeight()-_starter._intadmobhight);
 };
_adview.setTop(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),ba));
_adview.setVisible(anywheresoftware.b4a.keywords.Common.True);
_adview.SetLayoutAnimated((int) (1000),_adview.getLeft(),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),ba)-_adview.getHeight()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba),_adview.getHeight());
return "";
}
public String  _btnback_click() throws Exception{
com.sylavio.fragments.Amir_FragmentManager _fm = null;
_fm = new com.sylavio.fragments.Amir_FragmentManager();
_fm.Initialize(ba);
// A new manager is enough for popping the back stack; this page was pushed with AddToBackStack in
// formmain._load.
_fm.PopBackStack();
return "";
}
/**
 * Resets _showedad and gives the fragment, view, cursor and interstitial fields new wrappers; the
 * module fields such as _db and _starter are not set here.
 */
public String  _class_globals() throws Exception{
_showedad = false;
_fragment = new com.sylavio.fragments.Amir_Fragment();
_ax_recyclerview1 = new com.sylavio.rv.Amir_RecyclerView();
_etxsearchbox = new anywheresoftware.b4a.objects.EditTextWrapper();
_cur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_lblclear = new anywheresoftware.b4a.objects.LabelWrapper();
_lblpagetitle = new anywheresoftware.b4a.objects.LabelWrapper();
_pnltoolbar = new anywheresoftware.b4a.objects.PanelWrapper();
_par = new anywheresoftware.b4a.objects.PanelWrapper();
_intrstitial = new ql.bardari.mobardari_pish.admob_fullpage();
return "";
}
/**
 * Loads the list layout into the fragment's root panel, sets the title and keeps the root in _par.
 * The banner helper receives this page, the root, a value read from _remote under key b4 and the
 * banner height from _starter, and the interstitial gets the value under key i2.
 */
public String  _frag_oncreateview(anywheresoftware.b4a.objects.PanelWrapper _root) throws Exception{
ql.bardari.mobardari_pish.admob_banner2 _b = null;
_root.LoadLayout("lytlist",ba);
_lblpagetitle.setText(BA.ObjectToCharSequence("علاقه مندی ها"));
_par = _root;
_b = new ql.bardari.mobardari_pish.admob_banner2();
_b._initialize(ba,this,(Object)(_root.getObject()),"normal",_remote._get(ba,"b4"),_starter._intadmobhight);
_intrstitial._initialize(ba,_remote._get(ba,"i2"));
return "";
}
/**
 * Shows the interstitial on pause, but only once it has been initialized in _frag_oncreateview.
 */
public String  _frag_onpause() throws Exception{
if (_intrstitial.IsInitialized()) { 
_intrstitial._showit();};
return "";
}
public String  _frag_onresume() throws Exception{
// Requeries on every resume, which also replaces the cursor that _rv_onitemclick closed. With no
// rows, a centred message is added to _par, and the adapter set up next takes its count from _cur.
_cur.setObject(_db._sql.ExecQuery("select * from t1 where fav=1"));
if (_cur.getRowCount()==0) { 
_codes._add_lbl_center(ba,"هنوز گزینه ای به این قسمت اضافه"+anywheresoftware.b4a.keywords.Common.CRLF+"نشده است. برای اضافه کردن متن به این قسمت"+anywheresoftware.b4a.keywords.Common.CRLF+"بر روی علامت قلب در لیست مطالب کلیک کنید",starter._fontfarsi,_par,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100)),1.2f);
 };
_ax_recyclerview1.DefaultAdapter();
return "";
}
/**
 * Must be called before the page is used: it sets up the BA and globals, then creates the fragment
 * with event prefix frag.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
_fragment.Initialize(ba,"frag","");
return "";
}
/**
 * Takes the tapped label from Sender, reads its tag as the row id and finds that id's index in a
 * fresh favourites query. It then changes the label's glyph, clears fav for that row and tells the
 * adapter the item at that index is removed. For example, with ids 4, 9 and 12 in result order and
 * tag 9, the loop stops at index 1.
 */
public String  _lblfav_click() throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
int _itag = 0;
int _i = 0;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cur_t = null;
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl.setObject((android.widget.TextView)(anywheresoftware.b4a.keywords.Common.Sender(ba)));
_itag = (int)(BA.ObjectToNumber(_lbl.getTag()));
_cur_t = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// The query is rerun so that the row order matches the list the user tapped; the label tag holds
// the row id, and the row's position in this result is its adapter index.
_cur_t.setObject(_db._sql.ExecQuery("select * from t1 where fav=1"));
for (_i = 0; _i < _cur_t.getRowCount(); _i++) {
_cur_t.setPosition(_i);
if (_cur_t.GetInt("id")==_itag) break;
}
// Glyph 0xe87e is set here, while the bind method sets 0xe87d for rows whose fav is 1.
_lbl.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xe87e))));
_db._sql.ExecNonQuery("UPDATE t1 set fav=0 where id="+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_cur_t.GetInt("id"))));
_cur_t.Close();
_ax_recyclerview1.getAdapter2().NotifyDataItemRemoved(_i);
// The shared cursor is refreshed only after the update, so that _rv_getitemcount returns the
// reduced count; an older cursor would still report the removed row. The older one is closed.
_cur.Close();
_cur.setObject(_db._sql.ExecQuery("select * from t1 where fav=1"));
return "";
}
/**
 * Starts the resumable sub that lays tag chips into the scroll view's panel; this call returns
 * when the sub first yields at its Sleep, so the scroll to the end happens later.
 */
public void  _loadtagsv(String _tags,final anywheresoftware.b4a.objects.HorizontalScrollViewWrapper _hsv) throws Exception{
ResumableSub_loadtagsv rsub = new ResumableSub_loadtagsv(this,_tags,_hsv);
rsub.resume(ba, null);
}
/**
 * Keeps the sub's locals as fields and runs it as a state machine in resume; state records where
 * to continue after Sleep, and -1 ends it.
 */
public static class ResumableSub_loadtagsv extends BA.ResumableSub {
public ResumableSub_loadtagsv(ql.bardari.mobardari_pish.favpage parent,String _tags,anywheresoftware.b4a.objects.HorizontalScrollViewWrapper _hsv) {
this.parent = parent;
this._tags = _tags;
this._hsv = _hsv;
}
ql.bardari.mobardari_pish.favpage parent;
String _tags;
anywheresoftware.b4a.objects.HorizontalScrollViewWrapper _hsv;
int limit9;
int step9;
anywheresoftware.b4a.objects.drawable.ColorDrawable _cd = null;
String[] _tag = null;
int _ileft = 0;
int _i = 0;
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
int _iwidth = 0;
int _offset = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 4;
// Tags are drawn only while the inner panel is still 1500 px wide; after the first fill the width
// changes to the measured content width, so a strip is filled once until the bind gives it back.
if (_hsv.getPanel().getWidth()!=1500) { 
this.state = 3;
;}if (true) break;

case 3:
this.state = 4;
return;

case 4:
this.state = 5;
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_cd.Initialize(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (10),(int) (0),(int) (0),(int) (0)),(int) (50));
if (true) break;

case 5:
this.state = 10;
// A tag string shorter than 3 characters adds no chips and returns before the panel width or the
// view's left is changed.
if (_tags.length()<3) { 
this.state = 7;
;}if (true) break;

case 7:
this.state = 10;
return;

case 10:
this.state = 11;
// Each comma-separated piece becomes one chip, and _ileft tracks the x position for the next chip.
_tag = anywheresoftware.b4a.keywords.Common.Regex.Split(",",_tags);
_ileft = (int) (0);
if (true) break;

case 11:
this.state = 14;
step9 = 1;
// Loop bounds for the chips: state 19 tests and state 20 advances _i from 0 to the last index, and
// state 14 follows the loop.
limit9 = (int) (_tag.length-1);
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
// Each chip is its text width plus 7 dip; the next chip begins 3 dip further on. For example, with
// widths 40 and 60 px at density 1, the chips start at 0 and 50, and _ileft ends at 120.
_iwidth = (int) (parent._codes._gettextwidth(ba,_lbl)+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (7)));
_hsv.getPanel().AddView((android.view.View)(_lbl.getObject()),_ileft,(int) (0),_iwidth,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)));
_ileft = (int) (_ileft+_iwidth+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3)));
_lbl.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
_lbl.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_lbl.setBackground(_cd.getObject());
if (true) break;

case 14:
this.state = 15;
// The panel is narrowed to the chips' total width, which includes the 3 dip gap after the last
// chip.
_hsv.getPanel().setWidth(_ileft);
if (true) break;

case 15:
this.state = 18;
// When the chips are narrower than the scroll view, the view is moved right by the gap; for
// example, a 300 px view with 120 px of chips moves 180 px, so the chips line up at the right
// edge.
if (_ileft<_hsv.getWidth()) { 
this.state = 17;
;}if (true) break;

case 17:
this.state = 18;
_offset = (int) (_hsv.getWidth()-_ileft);
_hsv.setLeft((int) (_hsv.getLeft()+_offset));
 if (true) break;

case 18:
this.state = -1;
 // yield once so the panel gets laid out before scrolling to its end
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (0));
this.state = 21;
return;
case 21:
this.state = -1;
// After the yield, scrolling to the panel width brings the end of the strip into view when the
// chips are wider than the view.
_hsv.setScrollPosition(_hsv.getPanel().getWidth());
 if (true) break;

case 19:
this.state = 14;
// With step9 at 1, the loop continues while _i is at most limit9, then leaves through state 14.
if ((step9 > 0 && _i <= limit9) || (step9 < 0 && _i >= limit9)) this.state = 13;
if (true) break;

case 20:
this.state = 19;
_i = ((int)(0 + _i + step9)) ;
if (true) break;
            }
        }
    }
}
/**
 * Calls removeHtmlTags on this object through JavaObject by method name, so renaming that method
 * breaks this call only at run time.
 */
public String  _removehtmltags2(String _text) throws Exception{
anywheresoftware.b4j.object.JavaObject _job = null;
_job = new anywheresoftware.b4j.object.JavaObject();
_job.setObject(this);
return BA.ObjectToString(_job.RunMethod("removeHtmlTags",new Object[]{(Object)(_text)}));
}
/**
 * The adapter count comes straight from _cur, so it is only as current as the last query assigned
 * there.
 */
public int  _rv_getitemcount() throws Exception{
return _cur.getRowCount();
}
/**
 * Positions _cur at the index and fills the row's children by their index in the item layout.
 * Child 0 is hidden, 2 gets the title shortened with limit 35, 5 is the tag strip, 1 gets the pic
 * URL image centre-cropped, 3 gets the text without HTML shortened with limit 100, and 4 is the
 * fav label.
 */
public String  _rv_onbindviewholder(anywheresoftware.b4a.objects.PanelWrapper _parent,int _index) throws Exception{
anywheresoftware.b4a.objects.ConcreteViewWrapper _ccv = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
anywheresoftware.b4a.objects.HorizontalScrollViewWrapper _hsv = null;
anywheresoftware.b4a.objects.ImageViewWrapper _img = null;
ir.sylavio.retrofitglide.Amir_Glide _glide = null;
anywheresoftware.b4a.objects.LabelWrapper _lblfav = null;
_ccv = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
_ccv = _parent.GetView((int) (0));
_ccv.setVisible(anywheresoftware.b4a.keywords.Common.False);
_cur.setPosition(_index);
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl.setObject((android.widget.TextView)(_parent.GetView((int) (2)).getObject()));
_lbl.setText(BA.ObjectToCharSequence(_codes._shortentext(ba,_cur.GetString("title"),(int) (35))));
_hsv = new anywheresoftware.b4a.objects.HorizontalScrollViewWrapper();
_hsv.setObject((android.widget.HorizontalScrollView)(_parent.GetView((int) (5)).getObject()));
// A row view bound again for another article gets its strip back empty at 1500px and at its
// layout left, so _loadtagsv fills and places it with this article's chips.
_hsv.getPanel().RemoveAllViews();
_hsv.getPanel().setWidth((int) (1500));
_hsv.setLeft(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32)));
_loadtagsv(_cur.GetString("tag"),_hsv);
_img = new anywheresoftware.b4a.objects.ImageViewWrapper();
_img.setObject((android.widget.ImageView)(_parent.GetView((int) (1)).getObject()));
_img.setTag(anywheresoftware.b4a.keywords.Common.Null);
_glide = new ir.sylavio.retrofitglide.Amir_Glide();
_glide.LoadWith().URL(_cur.GetString("pic")).Apply(_glide.getRO().CenterCrop()).Into((android.widget.ImageView)(_img.getObject()));
_parent.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (110)));
// The row is the screen width less 8 dip and 110 dip tall; at density 1, a 360 px wide screen
// gives a 352 px row.
_parent.setWidth((int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8))));
_parent.setColor(((int)0xffffffff));
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl.setObject((android.widget.TextView)(_parent.GetView((int) (3)).getObject()));
_lbl.setText(BA.ObjectToCharSequence(_codes._shortentext(ba,_removehtmltags2(_cur.GetString("matn")),(int) (100))));
_lblfav = new anywheresoftware.b4a.objects.LabelWrapper();
_lblfav.setObject((android.widget.TextView)(_parent.GetView((int) (4)).getObject()));
// The row id is stored on the heart label so that _lblfav_click can find the row again, and on the
// panel for _rv_onitemclick.
_lblfav.setTag((Object)(_cur.GetInt("id")));
// With the favourites query every bound row has fav 1, so this sets glyph 0xe87d.
if (_cur.GetInt("fav")==1) { 
_lblfav.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xe87d))));};
_parent.setTag((Object)(_cur.GetInt("id")));
return "";
}
/**
 * Creates a row by loading the item layout into a white panel; binding later reads that panel's
 * children by index.
 */
public String  _rv_oncreateviewholder(anywheresoftware.b4a.objects.PanelWrapper _parent,int _viewtype) throws Exception{
_parent.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_parent.LoadLayout("lyt_list_item",ba);
return "";
}
/**
 * Opens an article fragment whose position argument is the row id from the panel tag, not the list
 * index. It replaces the content view returned by main's GetContent, is added to the back stack,
 * and the list index is kept in _starter._intrvpositionkeep.
 */
public String  _rv_onitemclick(anywheresoftware.b4a.objects.PanelWrapper _parent,int _index) throws Exception{
ql.bardari.mobardari_pish.article _art = null;
com.sylavio.fragments.Amir_FragmentTransaction _t = null;
anywheresoftware.b4a.objects.PanelWrapper _p = null;
// _fragment ends up holding the article's fragment, so after this it no longer refers to this
// page's own fragment.
_fragment = new com.sylavio.fragments.Amir_Fragment();
_art = new ql.bardari.mobardari_pish.article();
_art._initialize(ba);
_fragment = _art._fragment;
_art._fragment.AddArgument("position",_parent.getTag());
_t = new com.sylavio.fragments.Amir_FragmentTransaction();
_t.Initialize(ba);
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_p.setObject((android.view.ViewGroup)(anywheresoftware.b4a.keywords.Common.CallSubNew(ba,_main.getObject(),"GetContent")));
_t.Replace3((android.view.ViewGroup)(_p.getObject()),_fragment.getObject());
_t.AddToBackStack(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Null));
_t.Commit();
_starter._intrvpositionkeep = _index;
// Once closed here, _cur is only given a new result by _frag_onresume when the page shows again.
_cur.Close();
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.fastSubCompare(sub, "ADMOB_BANNER") ? _admob_banner((anywheresoftware.b4a.admobwrapper.AdViewWrapper) args[0]) : BA.SubDelegator.SubNotFound;
}
    /**
     * Newlines become <br> first, because Html.fromHtml treats them as plain whitespace. The
     * markup-free text is returned, using FROM_HTML_MODE_LEGACY on API 24 and above and the older
     * overload below that.
     */
    public String removeHtmlTags(String text) {

            String html = text.replaceAll("\\n", "<br>");
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            return Html.fromHtml(html,Html.FROM_HTML_MODE_LEGACY).toString();
        } else {
            return Html.fromHtml(html).toString();
        }
    }

}
