/*
 * Backs a search page shown as a fragment that lists rows of table t1 from _db._sql in a recycler
 * view, optionally narrowed to one tag passed as the fragment argument "tag". _initialize must run
 * first: it builds the BA, creates the wrappers through _class_globals and then initializes
 * _fragment. On resume, or after each search-box change (delayed one second), a query replaces the
 * shared cursor _cur. The recycler callbacks then read _cur for the row count and for each bound
 * row. Item and tag clicks open an article or a new search page in main's content view with
 * back-stack entries, and pausing saves the box text to the file "etx" and shows the interstitial.
 */
package ql.bardari.mobardari_pish;

import android.os.Build;
import android.text.Html;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;
import java.util.HashMap;

public class searchpage extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Shared by every instance: the first innerInitialize loads the sub table and later instances
     * reuse it.
     */
    private static HashMap<String, Method> htSubs;
    public anywheresoftware.b4a.keywords.Common __c = null;
    public com.sylavio.fragments.Amir_Fragment _fragment = null;
    public com.sylavio.rv.Amir_RecyclerView _ax_recyclerview1 = null;
    public anywheresoftware.b4a.objects.EditTextWrapper _etxsearchbox = null;
    /**
     * Replaced by each query in _frag_onresume and the text-changed sub, and read by
     * _rv_getitemcount and _rv_onbindviewholder, so the adapter must not be refreshed before it
     * holds a result.
     */
    public anywheresoftware.b4a.sql.SQL.CursorWrapper _cur = null;
    public anywheresoftware.b4a.objects.LabelWrapper _lblclear = null;
    public anywheresoftware.b4a.objects.LabelWrapper _lblpagetitle = null;
    public anywheresoftware.b4a.objects.PanelWrapper _pnltoolbar = null;
    /**
     * Initialized in _frag_oncreateview with the remote value "i2" and shown from _frag_onpause.
     */
    public ql.bardari.mobardari_pish.admob_fullpage _intrstitial = null;
    public b4a.example.dateutils _dateutils = null;
    public ql.bardari.mobardari_pish.main _main = null;
    public ql.bardari.mobardari_pish.db _db = null;
    public ql.bardari.mobardari_pish.codes _codes = null;
    public ql.bardari.mobardari_pish.remote _remote = null;
    public ql.bardari.mobardari_pish.starter _starter = null;
    public ql.bardari.mobardari_pish.strings _strings = null;

/**
 * Builds the BA only once per instance, then runs class_globals, which creates the wrappers. In
 * shell mode that happens directly by reflection, otherwise as a raised event. _initialize relies
 * on this running before it touches _fragment, which is null until then.
 */
private void innerInitialize(BA _ba) throws Exception{
if (ba == null) {
ba = new BA(_ba, this, htSubs, "ql.bardari.mobardari_pish.searchpage");
if (htSubs == null) {
ba.loadHtSubs(this.getClass());
htSubs = ba.htSubs;
}
}
if (BA.isShellModeRuntimeCheck(ba)) {
this.getClass().getMethod("_class_globals", ql.bardari.mobardari_pish.searchpage.class).invoke(this, new Object[] {null});
} else {
ba.raiseEvent2(null, true, "class_globals", false);
}
}
/**
 * Pops the back stack through a freshly initialized fragment manager, returning to whatever page
 * added this one.
 */
public String  _btnback_click() throws Exception{
com.sylavio.fragments.Amir_FragmentManager _fragmentman = null;
_fragmentman = new com.sylavio.fragments.Amir_FragmentManager();
_fragmentman.Initialize(ba);
_fragmentman.PopBackStack();
return "";
}
public String  _btnsearch_click() throws Exception{
return "";
}
/**
 * Creates the wrapper objects uninitialized; the layout and _initialize initialize them later.
 */
public String  _class_globals() throws Exception{
_fragment = new com.sylavio.fragments.Amir_Fragment();
_ax_recyclerview1 = new com.sylavio.rv.Amir_RecyclerView();
_etxsearchbox = new anywheresoftware.b4a.objects.EditTextWrapper();
_cur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_lblclear = new anywheresoftware.b4a.objects.LabelWrapper();
_lblpagetitle = new anywheresoftware.b4a.objects.LabelWrapper();
_pnltoolbar = new anywheresoftware.b4a.objects.PanelWrapper();
_intrstitial = new ql.bardari.mobardari_pish.admob_fullpage();
return "";
}
/**
 * Each text change builds its own resumable sub, and resume returns at the first Sleep. Typing
 * three letters quickly therefore queues three runs, each querying about a second later with the
 * text it captured.
 */
public void  _etxsearchbox_textchanged(String _old,String _new) throws Exception{
ResumableSub_etxSearchbox_TextChanged rsub = new ResumableSub_etxSearchbox_TextChanged(this,_old,_new);
rsub.resume(ba, null);
}
/**
 * A state machine in which state picks the next step and catchState names the step an exception
 * jumps to; resume loops until state -1 or a Sleep returns.
 */
public static class ResumableSub_etxSearchbox_TextChanged extends BA.ResumableSub {
public ResumableSub_etxSearchbox_TextChanged(ql.bardari.mobardari_pish.searchpage parent,String _old,String _new) {
this.parent = parent;
this._old = _old;
this._new = _new;
}
ql.bardari.mobardari_pish.searchpage parent;
String _old;
String _new;
/**
 * True when _cur had no result before this run, in which case the adapter is built fresh rather
 * than notified.
 */
boolean _first = false;
String _tag = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// wait a second after the text changes before querying
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,1000);
// After the delay the sub resumes at state 36 and continues from there.
this.state = 36;
return;
case 36:
this.state = 1;
_first = false;
if (true) break;

case 1:
this.state = 6;
// Checked before any query runs, since every branch below initializes _cur.
if (anywheresoftware.b4a.keywords.Common.Not(parent._cur.IsInitialized())) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 6;
_first = anywheresoftware.b4a.keywords.Common.True;
if (true) break;

case 6:
this.state = 7;
// The argument converted to text is compared with "null" below, so that string means no tag.
_tag = BA.ObjectToString(parent._fragment.GetArgument("tag"));
if (true) break;

case 7:
this.state = 24;
// With an empty box the list goes back to the page's default: rows whose tag column matches the tag
// if there is one, or else the rows with fav=11.
if (_new.length()==0) { 
this.state = 9;
}else {
this.state = 17;
}if (true) break;

case 9:
this.state = 10;
parent._lblclear.setVisible(anywheresoftware.b4a.keywords.Common.False);
if (true) break;

case 10:
this.state = 15;
if (_tag.equals("null") == false) { 
this.state = 12;
}else {
this.state = 14;
}if (true) break;

case 12:
this.state = 15;
// Here the tag is matched against the tag column, as on resume.
parent._cur.setObject(parent._db._sql.ExecQuery2("select * from t1 where tag like ?",new String[]{"%"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_tag))+"%"}));
 if (true) break;

case 14:
this.state = 15;
parent._cur.setObject(parent._db._sql.ExecQuery("select * from t1 where fav=11"));
 if (true) break;

case 15:
this.state = 24;
 if (true) break;

// Non-empty text shows the clear label and filters titles containing the text, and also tags when
// a tag is set. With text "ab" and tag "x" the parameters are "%ab%" and "%x%".
case 17:
this.state = 18;
parent._lblclear.setVisible(anywheresoftware.b4a.keywords.Common.True);
if (true) break;

case 18:
this.state = 23;
if (_tag.equals("null") == false) { 
this.state = 20;
}else {
this.state = 22;
}if (true) break;

case 20:
this.state = 23;
parent._cur.setObject(parent._db._sql.ExecQuery2("select * from t1 where title like ? AND tag like ?",new String[]{"%"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_new))+"%","%"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_tag))+"%"}));
 if (true) break;

case 22:
this.state = 23;
parent._cur.setObject(parent._db._sql.ExecQuery2("select * from t1 where title like ?",new String[]{"%"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_new))+"%"}));
 if (true) break;

case 23:
this.state = 24;
 if (true) break;

case 24:
this.state = 35;
// A cursor that was empty before this run gets a new default adapter; otherwise the existing
// adapter is told the data changed.
if (_first) { 
this.state = 26;
}else {
this.state = 28;
}if (true) break;

case 26:
this.state = 35;
parent._ax_recyclerview1.DefaultAdapter();
 if (true) break;

case 28:
this.state = 29;
if (true) break;

case 29:
this.state = 34;
// Arming catchState 33 before the notify step means any exception it throws is caught below and
// resumes at state 33.
this.catchState = 33;
this.state = 31;
if (true) break;

case 31:
this.state = 34;
this.catchState = 33;
parent._ax_recyclerview1.getAdapter2().NotifyDataSetChanged();
 if (true) break;

case 33:
// the adapter could not be notified; set it up again
this.state = 34;
this.catchState = 0;
parent._ax_recyclerview1.DefaultAdapter();
if (true) break;

case 34:
this.state = 35;
this.catchState = 0;
 if (true) break;

case 35:
this.state = -1;
if (true) break;
}
        } catch (Exception e) {
            // With no step armed the exception propagates to the caller; otherwise it is recorded
            // on ba and the machine continues at catchState.
            if (this.catchState == 0) {
                throw e;
            }
            this.state = this.catchState;
            ba.setLastException(e);
        }
}
}
}
/**
 * Loads the page layout and title. When a tag argument is present, it adds a chip label for it and
 * moves the recycler view down below that label, then prepares the interstitial.
 */
public String  _frag_oncreateview(anywheresoftware.b4a.objects.PanelWrapper _panel) throws Exception{
String _tag = "";
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
int _w = 0;
anywheresoftware.b4a.objects.drawable.ColorDrawable _cd = null;
_panel.LoadLayout("lyt_searchpage",ba);
_lblpagetitle.setText(BA.ObjectToCharSequence("جستجو در مقالات"));
_tag = BA.ObjectToString(_fragment.GetArgument("tag"));
if (_tag.equals("null") == false) { 
// show the selected tag under the search box and move the list below it
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl.Initialize(ba,"");
_lbl.setText(BA.ObjectToCharSequence(_tag));
_lbl.setTypeface((android.graphics.Typeface)(_starter._fontfarsi.getObject()));
// The chip is its text width plus 10dip, placed 8dip from the panel's right edge. With a 360 panel
// and 50 text width at density 1, w is 60 and left is 360-60-8=292.
_w = (int) (_codes._gettextwidth(ba,_lbl)+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
_panel.AddView((android.view.View)(_lbl.getObject()),(int) (_panel.getWidth()-_w-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8))),(int) (_etxsearchbox.getTop()+_etxsearchbox.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),_w,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (25)));
_lbl.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
_lbl.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_cd.Initialize(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (10),(int) (0),(int) (0),(int) (0)),(int) (30));
_lbl.setBackground((android.graphics.drawable.Drawable)(_cd.getObject()));
// The recycler starts 10dip below the chip and takes the rest of the panel's height, so the chip
// stays visible above it.
_ax_recyclerview1.SetLayout((int) (0),_lbl.getTop()+_lbl.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_panel.getWidth(),_panel.getHeight()-(_lbl.getTop()+_lbl.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
 };
_intrstitial._initialize(ba,_remote._get(ba,"i2"));
return "";
}
public String  _frag_onpause() throws Exception{
// Only non-empty text is written, so clearing the box leaves the earlier "etx" contents in place.
if (_etxsearchbox.getText().length()>0) { 
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"etx",_etxsearchbox.getText());
 };
if (_intrstitial.IsInitialized()) { 
_intrstitial._showit();
 };
return "";
}
/**
 * Chooses the list source: the tag query when a tag is set, otherwise the saved "etx" text if that
 * file exists, otherwise the default fav=11 query.
 */
public String  _frag_onresume() throws Exception{
String _tag = "";
_tag = BA.ObjectToString(_fragment.GetArgument("tag"));
if (_tag.equals("null") == false) { 
_cur.setObject(_db._sql.ExecQuery2("Select * from t1 where tag like ?",new String[]{"%"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_tag))+"%"}));
 }else {
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"etx")) { 
// restoring the saved text triggers the search
_etxsearchbox.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"etx")));
// Returns before the divider and adapter setup. The text-changed sub then queries and builds the
// default adapter if _cur had no result yet, or notifies the existing one.
return "";
 }else {
_cur.setObject(_db._sql.ExecQuery("select * from t1 where fav=11"));
 };
 };
// Adds a 4dip light-grey divider with a 4dip margin on each resume that reaches here, then sets
// the adapter that reads _cur.
_ax_recyclerview1.DividerHorizontal().Color(((int)0xffeeeeee)).Margin(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4))).Size(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4))).Build();
_ax_recyclerview1.DefaultAdapter();
return "";
}
/**
 * The "frag" prefix given to the fragment matches the _frag_ subs that receive its view, pause and
 * resume callbacks.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
_fragment.Initialize(ba,"frag","");
return "";
}
public String  _lblclear_click() throws Exception{
// Setting empty text raises the text-changed sub, which a second later restores the page's default
// list.
_etxsearchbox.setText(BA.ObjectToCharSequence(""));
_lblclear.setVisible(anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Fills one row's horizontal strip with a chip per comma-separated tag; the work runs
 * synchronously until its final Sleep(0).
 */
public void  _loadtagsv(String _tags,anywheresoftware.b4a.objects.HorizontalScrollViewWrapper _hsv) throws Exception{
ResumableSub_loadtagsv rsub = new ResumableSub_loadtagsv(this,_tags,_hsv);
rsub.resume(ba, null);
}
public static class ResumableSub_loadtagsv extends BA.ResumableSub {
public ResumableSub_loadtagsv(ql.bardari.mobardari_pish.searchpage parent,String _tags,anywheresoftware.b4a.objects.HorizontalScrollViewWrapper _hsv) {
this.parent = parent;
this._tags = _tags;
this._hsv = _hsv;
}
ql.bardari.mobardari_pish.searchpage parent;
String _tags;
anywheresoftware.b4a.objects.HorizontalScrollViewWrapper _hsv;
anywheresoftware.b4a.objects.drawable.ColorDrawable _cd = null;
String[] _tag = null;
int _ileft = 0;
int _i = 0;
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
int _iwidth = 0;
int _offset = 0;
int limit1;
int step1;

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
// Once filled, the panel width is set to the tags' total width, so a strip is filled once; the bind
// gives it back its 1500 width (the layout's) for each article.
if (_hsv.getPanel().getWidth()!=1500) { 
this.state = 3;
}if (true) break;

case 3:
// tags are only added to a panel that still has its initial width
this.state = 4;
return;

case 4:
this.state = 5;
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_cd.Initialize(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (10),(int) (0),(int) (0),(int) (0)),(int) (50));
if (true) break;

case 5:
this.state = 10;
// Tag strings shorter than 3 characters add nothing, and the panel keeps its 1500 width.
if (_tags.length()<3) { 
this.state = 7;
}if (true) break;

case 7:
this.state = 10;
return;

case 10:
this.state = 11;
_tag = anywheresoftware.b4a.keywords.Common.Regex.Split(",",_tags);
_ileft = (int) (0);
if (true) break;

case 11:
this.state = 14;
step1 = 1;
// Loop over indices 0 to length-1: state 19 tests the bound, 13 is the body and 20 advances _i.
limit1 = (int) (_tag.length-1);
_i = (int) (0) ;
this.state = 19;
if (true) break;

case 19:
this.state = 14;
if ((step1 > 0 && _i <= limit1) || (step1 < 0 && _i >= limit1)) this.state = 13;
if (true) break;

case 20:
this.state = 19;
_i = ((int)(0 + _i + step1)) ;
if (true) break;

case 13:
this.state = 20;
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl.Initialize(ba,"tag");
_lbl.setText(BA.ObjectToCharSequence(_tag[_i]));
_lbl.setTypeface((android.graphics.Typeface)(parent._starter._fontfarsi.getObject()));
_lbl.setTextSize((float) (10));
// Each label is its text width plus 7dip. Labels are 3dip apart, and that gap is also added after
// the last one. With label widths 40 and 60 at density 1, the labels sit at 0 and 43, and the
// panel becomes 106 wide.
_iwidth = (int) (parent._codes._gettextwidth(ba,_lbl)+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (7)));
_hsv.getPanel().AddView((android.view.View)(_lbl.getObject()),_ileft,(int) (0),_iwidth,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)));
_ileft = _ileft+_iwidth+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3));
_lbl.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
_lbl.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_lbl.setBackground((android.graphics.drawable.Drawable)(_cd.getObject()));
 if (true) break;

case 14:
this.state = 15;
// The panel's width becomes the chips' total extent, including the trailing 3dip gap, which also
// marks this strip as filled.
_hsv.getPanel().setWidth(_ileft);
if (true) break;

case 15:
this.state = 18;
if (_ileft<_hsv.getWidth()) { 
this.state = 17;
}if (true) break;

case 17:
// align the tags to the right when they don't fill the view
this.state = 18;
// With a 200-wide view and chips totalling 106, the view moves right by 94 so its right edge stays
// where it was.
_offset = (int) (_hsv.getWidth()-_ileft);
_hsv.setLeft(_hsv.getLeft()+_offset);
 if (true) break;

case 18:
this.state = -1;
// Sleep(0) returns to the message loop; on resuming at state 21 the strip scrolls to the panel's
// width, its far end.
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (0));
this.state = 21;
return;
case 21:
this.state = -1;
_hsv.setScrollPosition(_hsv.getPanel().getWidth());
if (true) break;
}
}
}
}
/**
 * Calls this instance's removeHtmlTags by name through JavaObject and returns its text.
 */
public String  _removehtmltags2(String _text) throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo.setObject((Object)(this));
return BA.ObjectToString(_jo.RunMethod("removeHtmlTags",new Object[]{(Object)(_text)}));
}
public int  _rv_getitemcount() throws Exception{
// The adapter's item count is the cursor's row count, so _cur must hold a result before an adapter
// is set.
return _cur.getRowCount();
}
/**
 * Fills one recycled row from the cursor row at position, using the item layout's children by
 * index: 0 hidden, 1 image, 2 title, 3 text, 4 heart label, 5 tag strip.
 */
public String  _rv_onbindviewholder(anywheresoftware.b4a.objects.PanelWrapper _vh,int _position) throws Exception{
anywheresoftware.b4a.objects.ConcreteViewWrapper _imgc = null;
anywheresoftware.b4a.objects.LabelWrapper _title = null;
anywheresoftware.b4a.objects.HorizontalScrollViewWrapper _hsv = null;
anywheresoftware.b4a.objects.ImageViewWrapper _imgv = null;
ir.sylavio.retrofitglide.Amir_Glide _glide = null;
anywheresoftware.b4a.objects.LabelWrapper _mtn = null;
anywheresoftware.b4a.objects.LabelWrapper _lblid = null;
_imgc = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
_imgc = _vh.GetView((int) (0));
_imgc.setVisible(anywheresoftware.b4a.keywords.Common.False);
// Moves the shared cursor, so every GetString and GetInt below reads this row.
_cur.setPosition(_position);
_title = new anywheresoftware.b4a.objects.LabelWrapper();
_title.setObject((android.widget.TextView)(_vh.GetView((int) (2)).getObject()));
// Titles are shortened to 35 and the body, after stripping markup, to 100 by _codes._shortentext.
_title.setText(BA.ObjectToCharSequence(_codes._shortentext(ba,_cur.GetString("title"),(int) (35))));
_hsv = new anywheresoftware.b4a.objects.HorizontalScrollViewWrapper();
_hsv.setObject((android.widget.HorizontalScrollView)(_vh.GetView((int) (5)).getObject()));
// A row view bound again for another article gets its strip back empty at 1500px and at its
// layout left, so _loadtagsv fills and places it with this article's chips.
_hsv.getPanel().RemoveAllViews();
_hsv.getPanel().setWidth((int) (1500));
_hsv.setLeft(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32)));
_loadtagsv(_cur.GetString("tag"),_hsv);
_imgv = new anywheresoftware.b4a.objects.ImageViewWrapper();
_imgv.setObject((android.widget.ImageView)(_vh.GetView((int) (1)).getObject()));
_imgv.setTag(anywheresoftware.b4a.keywords.Common.Null);
_glide = new ir.sylavio.retrofitglide.Amir_Glide();
// Glide loads the "pic" URL into the image view, center-cropped.
_glide.LoadWith().URL(_cur.GetString("pic")).Apply(_glide.getRO().CenterCrop()).Into(_imgv.getObject());
_vh.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (110)));
// Row width is the full screen width minus 8dip, and the height is a fixed 110dip.
_vh.setWidth((int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8))));
_vh.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_mtn = new anywheresoftware.b4a.objects.LabelWrapper();
_mtn.setObject((android.widget.TextView)(_vh.GetView((int) (3)).getObject()));
_mtn.setText(BA.ObjectToCharSequence(_codes._shortentext(ba,_removehtmltags2(_cur.GetString("matn")),(int) (100))));
_lblid = new anywheresoftware.b4a.objects.LabelWrapper();
_lblid.setObject((android.widget.TextView)(_vh.GetView((int) (4)).getObject()));
_lblid.setTag((Object)(_position));
// fav equal to 1 sets the filled heart, any other the empty one, so a reused row shows its own.
if (_cur.GetInt("fav")==1) { 
_lblid.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xe87d))));
 }else {
_lblid.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xe87e))));
 };
// The row's tag holds the record id, which _rv_onitemclick passes on to the article page.
_vh.setTag((Object)(_cur.GetInt("id")));
return "";
}
public String  _rv_oncreateviewholder(anywheresoftware.b4a.objects.PanelWrapper _vh,int _viewtype) throws Exception{
// Each new holder gets a white background and the item layout whose child order the bind relies
// on.
_vh.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_vh.LoadLayout("lyt_list_item",ba);
return "";
}
public String  _rv_onitemclick(anywheresoftware.b4a.objects.PanelWrapper _itemview,int _position) throws Exception{
ql.bardari.mobardari_pish.article _article = null;
com.sylavio.fragments.Amir_FragmentTransaction _fragmentrans = null;
anywheresoftware.b4a.objects.PanelWrapper _p = null;
// This page keeps its own fragment, so when it comes back through the back stack it reads its own
// arguments (the tag) again.
_article = new ql.bardari.mobardari_pish.article();
// The "position" argument receives the clicked row's tag, which the bind set to the record id, not
// the list position.
_article._initialize(ba);
_article._fragment.AddArgument("position",_itemview.getTag());
_fragmentrans = new com.sylavio.fragments.Amir_FragmentTransaction();
_fragmentrans.Initialize(ba);
_p = new anywheresoftware.b4a.objects.PanelWrapper();
// Main's GetContent supplies the container view whose fragment is replaced.
_p.setObject((android.view.ViewGroup)(anywheresoftware.b4a.keywords.Common.CallSubNew(ba,(Object)(ql.bardari.mobardari_pish.main.getObject()),"GetContent")));
_fragmentrans.Replace3(_p.getObject(),_article._fragment.getObject());
_fragmentrans.AddToBackStack(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Null));
_fragmentrans.Commit();
return "";
}
public String  _tag_click() throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _tag = null;
ql.bardari.mobardari_pish.searchpage _searchpage = null;
com.sylavio.fragments.Amir_FragmentTransaction _fragmentrans = null;
anywheresoftware.b4a.objects.PanelWrapper _p = null;
_tag = new anywheresoftware.b4a.objects.LabelWrapper();
// The sender is one of the chip labels created by _loadtagsv, whose event name is "tag".
_tag.setObject((android.widget.TextView)(anywheresoftware.b4a.keywords.Common.Sender(ba)));
_searchpage = new ql.bardari.mobardari_pish.searchpage();
_searchpage._initialize(ba);
// The new page's tag argument is the chip's text, which its onresume and text-changed queries
// match with like.
_searchpage._fragment.AddArgument("tag",_tag.getText());
_fragmentrans = new com.sylavio.fragments.Amir_FragmentTransaction();
_fragmentrans.Initialize(ba);
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_p.setObject((android.view.ViewGroup)(anywheresoftware.b4a.keywords.Common.CallSubNew(ba,(Object)(ql.bardari.mobardari_pish.main.getObject()),"GetContent")));
_fragmentrans.Replace3(_p.getObject(),_searchpage._fragment.getObject());
// Like an item click, the replacement is added to the back stack so that going back returns to
// this search, which keeps its own fragment and so reads its own arguments again.
_fragmentrans.AddToBackStack(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Null));
_fragmentrans.Commit();
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// Records the sender for Sender(ba) and reports no sub found here.
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}

// called by name from _removehtmltags2
public String removeHtmlTags(String text) {
    // Newlines become <br> because Html.fromHtml collapses plain whitespace, so "a\n<b>b</b>"
    // yields "a", a line break, then "b".
    String html = text.replaceAll("\\n", "<br>");
    // API level N and later take a flags argument. Older versions only have the single-argument
    // form.
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY).toString() : Html.fromHtml(html).toString();
}
}
