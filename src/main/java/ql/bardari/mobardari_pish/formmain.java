/*
 * Builds the home screen fragment: a horizontal slider of random articles, a seven-entry menu list
 * and a banner ad. _initialize runs class globals, which create the fragment and views, and then
 * binds the fragment to the "frag" event prefix so its lifecycle calls land in the _frag_ methods.
 * _frag_oncreateview loads the layout and fills the slider and the menu, and the _rv_ callbacks
 * read the menu maps from _listdata. Menu and slider clicks build a new fragment or dialog and
 * place it in the content view that the main module's GetContent returns; fragment swaps are added
 * to the back stack.
 */
package ql.bardari.mobardari_pish;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class formmain extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Shared by all instances: the first instance to initialize fills it by reflection, and each
     * later BA reuses it, so the method lookup runs once per process.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // ba is set once per instance; a repeated call skips creating it but still reruns class
        // globals below, which replaces the fragment and views.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "ql.bardari.mobardari_pish.formmain");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // On either branch _class_globals runs, so the fields hold fresh objects before
        // _initialize touches _fragment.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", ql.bardari.mobardari_pish.formmain.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 
    public anywheresoftware.b4a.keywords.Common __c = null;
    public com.sylavio.fragments.Amir_Fragment _fragment = null;
    public com.sylavio.rv.Amir_RecyclerView _ax_recyclerview1 = null;
    /**
     * Record with a title and an icon string; Initialize marks it initialized and blanks both
     * strings.
     */
    public static class _mytype{
        public boolean IsInitialized;
        public String title;
        public String icon;
        public void Initialize() {
            IsInitialized = true;
            title = "";
            icon = "";
        }
        @Override
		public String toString() {
            return BA.TypeToString(this, false);
        }
    }
    public formmain._mytype[] _a = null;
    /**
     * Backing data of the menu list: one Map per entry with title, tag and icon keys, filled by
     * _recycler and read by position in the _rv_ callbacks.
     */
    public anywheresoftware.b4a.objects.collections.List _listdata = null;
    public anywheresoftware.b4a.objects.ImageViewWrapper _imageview1 = null;
    public anywheresoftware.b4a.objects.ScrollViewWrapper _scrollview1 = null;
    public ql.bardari.mobardari_pish.admob_fullpage _interestial = null;
    public anywheresoftware.b4a.objects.HorizontalScrollViewWrapper _hsv = null;
    public b4a.example.dateutils _dateutils = null;
    public ql.bardari.mobardari_pish.main _main = null;
    public ql.bardari.mobardari_pish.db _db = null;
    public ql.bardari.mobardari_pish.codes _codes = null;
    public ql.bardari.mobardari_pish.remote _remote = null;
    public ql.bardari.mobardari_pish.starter _starter = null;
    public ql.bardari.mobardari_pish.strings _strings = null;
public String  _admob_banner(anywheresoftware.b4a.admobwrapper.AdViewWrapper _adview) throws Exception{
// Starts the banner with its top at 100% of the screen height, just off the bottom edge; e.g. on a
// 1920 px tall screen a 150 px banner ends the animation with its top at 1770 and full width.
_adview.setTop(__c.PerYToCurrent((float) (100),ba));
_adview.setColor(__c.Colors.Blue);
_adview.setVisible(__c.True);
// slides the banner up from below the screen to the bottom edge
_adview.SetLayoutAnimated((int) (1000),_adview.getLeft(),(int) (__c.PerYToCurrent((float) (100),ba)-_adview.getHeight()),(int) (__c.PerXToCurrent((float) (100),ba)),(int) (_adview.getHeight()));
return "";
}
public String  _class_globals() throws Exception{
// Each instance gets its own fragment and recycler view here; _load and _slideritem_click later
// replace _fragment with another page's fragment.
_fragment = new com.sylavio.fragments.Amir_Fragment();
_ax_recyclerview1 = new com.sylavio.rv.Amir_RecyclerView();
// Allocates seven records; each is a new object whose fields keep Java defaults until its
// Initialize is called.
_a = new formmain._mytype[(int) (7)];
{
int d0 = _a.length;
for (int i0 = 0;i0 < d0;i0++) {
_a[i0] = new formmain._mytype();
}
}
;
_listdata = new anywheresoftware.b4a.objects.collections.List();
_imageview1 = new anywheresoftware.b4a.objects.ImageViewWrapper();
_scrollview1 = new anywheresoftware.b4a.objects.ScrollViewWrapper();
_interestial = new ql.bardari.mobardari_pish.admob_fullpage();
_hsv = new anywheresoftware.b4a.objects.HorizontalScrollViewWrapper();
return "";
}
/**
 * Returns Null for every transit, so no animation object is supplied.
 */
public Object  _frag_oncreateanimation(int _transit,boolean _enter,int _nextanim) throws Exception{
return anywheresoftware.b4a.keywords.Common.Null;
}
/**
 * The layout is loaded before _slider and _recycler run, since they work on _hsv and
 * _ax_recyclerview1.
 */
public String  _frag_oncreateview(anywheresoftware.b4a.objects.PanelWrapper _panel2) throws Exception{
_panel2.LoadLayout("lytmain2",ba);
_codes._setstatusbarcolor(ba,_starter._intstatus);
_panel2.setColor(_starter._intbackground);
_slider();
_recycler();
// leave room for the banner below the list
_ax_recyclerview1.setHeight((int) (_ax_recyclerview1.getHeight()-_starter._intadmobhight));
admob_banner2 _admob_banner = new admob_banner2();
// The banner goes into _panel2 with the value stored under remote key "b2" and the same height
// that was cut from the list.
_admob_banner._initialize(ba,this,_panel2.getObject(),"normal",_remote._get(ba,"b2"),_starter._intadmobhight);
return "";
}
/**
 * Returns False for every key.
 */
public boolean  _frag_onkey(int _keycode,int _eventtype,Object _ev) throws Exception{
return __c.False;
}
public String  _frag_onpause() throws Exception{
return "";
}
/**
 * innerInitialize must come first because class globals create _fragment; the "frag" prefix routes
 * the fragment's events to the _frag_ methods.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
_fragment.Initialize(ba,"frag","");
return "";
}
public String  _load(String _go) throws Exception{
com.sylavio.fragments.Amir_FragmentTransaction _ft = null;
anywheresoftware.b4a.objects.PanelWrapper _p = null;
_fragment = new com.sylavio.fragments.Amir_Fragment();
// switchObjectToInt gives the index of the matching string, e.g. "fav" gives 2; a string not in
// the list matches no case and leaves the empty fragment made just above.
switch (BA.switchObjectToInt(_go,"list","search","fav","otherapps","gallery")) {
case 0:
listitems _listitems1 = new listitems();
_listitems1._initialize(ba);
_fragment = _listitems1._fragment;
 break;
case 1:
searchpage _searchpage1 = new searchpage();
_searchpage1._initialize(ba);
_fragment = _searchpage1._fragment;
 break;
case 2:
favpage _favpage1 = new favpage();
_favpage1._initialize(ba);
_fragment = _favpage1._fragment;
 break;
case 3:
otherapps _otherapps1 = new otherapps();
_otherapps1._initialize(ba);
_fragment = _otherapps1._fragment;
 break;
case 4:
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(""),__c.False);
 break;
}
;
_ft = new com.sylavio.fragments.Amir_FragmentTransaction();
_ft.Initialize(ba);
_p = new anywheresoftware.b4a.objects.PanelWrapper();
// The fragment replaces what the main module's content view holds, and the back stack entry lets
// Back return to the previous page.
_p.setObject((android.view.ViewGroup)(__c.CallSubNew(ba,_main.getObject(),"GetContent")));
_ft.Replace3((android.view.ViewGroup)(_p.getObject()),_fragment.getObject());
_ft.AddToBackStack(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Null));
_ft.Commit();
return "";
}
/**
 * Rebuilds the seven menu entries from scratch on every call, because Initialize clears _listdata.
 * Each entry's tag picks its action in _rv_onitemclick, and its icon is a single character made
 * with Chr.
 */
public String  _recycler() throws Exception{
anywheresoftware.b4a.objects.collections.Map _map1 = null;
_listdata.Initialize();
_map1 = new anywheresoftware.b4a.objects.collections.Map();
_map1.Initialize();
_map1.Put((Object)("title"),(Object)("\u0644\u06cc\u0633\u062a \u0645\u0642\u0627\u0644\u0627\u062a"));
_map1.Put((Object)("tag"),(Object)("art"));
_map1.Put((Object)("icon"),(Object)(__c.Chr((int) (0xe02f))));
_listdata.Add(_map1.getObject());
// Initialize gives _map1 a new underlying map each time, so the map already added to _listdata is
// not overwritten by the next entry's puts.
_map1.Initialize();
_map1.Put((Object)("title"),(Object)("\u062c\u0633\u062a\u062c\u0648"));
_map1.Put((Object)("tag"),(Object)("sea"));
_map1.Put((Object)("icon"),(Object)(__c.Chr((int) (0xe8b6))));
_listdata.Add(_map1.getObject());
_map1.Initialize();
_map1.Put((Object)("title"),(Object)("\u0639\u0644\u0627\u0642\u0647 \u0645\u0646\u062f\u06cc \u0647\u0627"));
_map1.Put((Object)("tag"),(Object)("fav"));
_map1.Put((Object)("icon"),(Object)(__c.Chr((int) (0xe87e))));
_listdata.Add(_map1.getObject());
_map1.Initialize();
_map1.Put((Object)("title"),(Object)("\u062f\u06cc\u06af\u0631 \u0628\u0631\u0646\u0627\u0645\u0647 \u0647\u0627"));
_map1.Put((Object)("tag"),(Object)("other"));
_map1.Put((Object)("icon"),(Object)(__c.Chr((int) (0xe5c3))));
_listdata.Add(_map1.getObject());
_map1.Initialize();
// Key order inside a map does not matter; bind and click read keys by name.
_map1.Put((Object)("tag"),(Object)("sou"));
_map1.Put((Object)("title"),(Object)("\u0645\u0646\u0627\u0628\u0639"));
_map1.Put((Object)("icon"),(Object)(__c.Chr((int) (0xe3f4))));
_listdata.Add(_map1.getObject());
_map1.Initialize();
_map1.Put((Object)("title"),(Object)("\u062d\u0631\u06cc\u0645 \u0634\u062e\u0635\u06cc"));
_map1.Put((Object)("tag"),(Object)("pri"));
_map1.Put((Object)("icon"),(Object)(__c.Chr((int) (0xe90c))));
_listdata.Add(_map1.getObject());
_map1.Initialize();
_map1.Put((Object)("title"),(Object)("\u062e\u0631\u0648\u062c"));
_map1.Put((Object)("tag"),(Object)("exi"));
_map1.Put((Object)("icon"),(Object)(__c.Chr((int) (0xe879))));
_listdata.Add(_map1.getObject());
// Transparent 10dip dividers with a 4dip margin serve only as spacing between rows.
_ax_recyclerview1.DividerHorizontal().Color(__c.Colors.Transparent).Margin(__c.DipToCurrent((int) (4))).Size(__c.DipToCurrent((int) (10))).Build();
// The adapter is set after _listdata is full, so the count callback reports seven.
_ax_recyclerview1.DefaultAdapter();
return "";
}
public int  _rv_getitemcount() throws Exception{
// Matches _listdata, which holds seven entries once _recycler has run.
return _listdata.getSize();
}
public String  _rv_onbindviewholder(anywheresoftware.b4a.objects.PanelWrapper _holder,int _position) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _p = null;
anywheresoftware.b4a.objects.PanelWrapper _v = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
anywheresoftware.b4a.objects.collections.Map _map1 = null;
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_v = new anywheresoftware.b4a.objects.PanelWrapper();
// Holder child 0 is the row's root panel from main_rv_item; its child 0 is the title label and its
// child 2 a panel wrapping the icon label.
_p.setObject((android.view.ViewGroup)(_holder.GetView((int) (0)).getObject()));
// the third child holds the icon label
_v.setObject((android.view.ViewGroup)(_p.GetView((int) (2)).getObject()));
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl.setObject((android.widget.TextView)(_v.GetView((int) (0)).getObject()));
_map1 = new anywheresoftware.b4a.objects.collections.Map();
// Position indexes _listdata directly, so row 4 shows the map tagged "sou".
_map1.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_listdata.Get(_position)));
_lbl.setText(BA.ObjectToCharSequence(_map1.Get((Object)("icon"))));
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl.setObject((android.widget.TextView)(_p.GetView((int) (0)).getObject()));
// Padding order is left, top, right, bottom, so the title gets 12dip on its right side only.
_lbl.setPadding(new int[]{(int) (0),(int) (0),__c.DipToCurrent((int) (12)),(int) (0)});
_lbl.setText(BA.ObjectToCharSequence(_map1.Get((Object)("title"))));
return "";
}
public String  _rv_oncreateviewholder(anywheresoftware.b4a.objects.PanelWrapper _holder,int _viewtype) throws Exception{
// Rows are 60dip tall and shifted right by 5% of the screen width before the row layout loads into
// them.
_holder.setHeight(__c.DipToCurrent((int) (60)));
_holder.setLeft(__c.PerXToCurrent((float) (5),ba));
_holder.LoadLayout("main_rv_item",ba);
return "";
}
public String  _rv_onitemclick(anywheresoftware.b4a.objects.PanelWrapper _holder,int _position) throws Exception{
anywheresoftware.b4a.objects.collections.Map _map1 = null;
_map1 = new anywheresoftware.b4a.objects.collections.Map();
_map1.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_listdata.Get(_position)));
// Tags map onto page names: "art" opens "list" and "other" opens "otherapps"; tapping row 4
// ("sou") opens the reference dialog instead of a page.
switch (BA.switchObjectToInt(_map1.Get((Object)("tag")),"art","sea","fav","other","sou","pri","exi")) {
case 0:
_load("list");
 break;
case 1:
_load("search");
 break;
case 2:
_load("fav");
 break;
case 3:
_load("otherapps");
 break;
case 4:
_showrefer();
 break;
case 5:
_showprivacy();
 break;
case 6:
// Exit is delegated to the main module's showExit2 sub.
__c.CallSubNew(ba,_main.getObject(),"showExit2");
 break;
}
;
return "";
}
public String  _showprivacy() throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _lbl2 = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
String _txt = "";
ql.bardari.mobardari_pish.mdialog _m = null;
anywheresoftware.b4a.objects.PanelWrapper _pnldialog = null;
anywheresoftware.b4a.objects.PanelWrapper _p = null;
// Once a file named "privacy" exists in the internal directory nothing is shown; otherwise the
// dialog is built here.
if (__c.File.Exists(__c.File.getDirInternal(),"privacy")==__c.False) { 
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_p.setObject((android.view.ViewGroup)(__c.CallSubNew(ba,_main.getObject(),"GetContent")));
_m = new ql.bardari.mobardari_pish.mdialog();
_m._initialize(ba,(android.view.ViewGroup)(__c.CallSubNew(ba,_main.getObject(),"GetContent")),this,"lytprivacy",__c.False,"delete_clicked");
_m._show();
_lbl2 = new anywheresoftware.b4a.objects.LabelWrapper();
// Dialog view 0 is the title label.
_lbl2.setObject((android.widget.TextView)(_m._getview((int) (0)).getObject()));
_lbl2.setText(BA.ObjectToCharSequence("\u062d\u0631\u06cc\u0645 \u0634\u062e\u0635\u06cc"));
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl.Initialize(ba,"");
_txt = __c.File.ReadString(__c.File.getDirAssets(),"rights.txt");
_lbl.setTextColor(__c.Colors.Gray);
_lbl.setGravity(__c.Gravity.RIGHT);
// Text from rights.txt goes through _codes._colorify2 with a color and the "<b>" marker before
// display; gray is the base text color.
_lbl.setText(BA.ObjectToCharSequence(_codes._colorify2(ba,_txt,(int) (0xffec57c8),"<b>").getObject()));
_lbl.setTypeface(_starter._fontfarsi.getObject());
_pnldialog = new anywheresoftware.b4a.objects.PanelWrapper();
_pnldialog = _m._getpanel();
// The dialog panel's child 0 is the content panel, and its child 1 is the ScrollView, rebound into
// the shared _scrollview1 wrapper on each call.
_pnldialog.setObject((android.view.ViewGroup)(_pnldialog.GetView((int) (0)).getObject()));
_scrollview1.setObject((android.widget.ScrollView)(_pnldialog.GetView((int) (1)).getObject()));
// The label first gets the scroll view's full size; _codes._changsvlblsize is then called with the
// factor 1.2 and 10dip.
_scrollview1.getPanel().AddView((android.view.View)(_lbl.getObject()),(int) (0),(int) (0),_scrollview1.getWidth(),_scrollview1.getHeight());
_codes._changsvlblsize(ba,_scrollview1,_lbl,(float) (1.2),__c.DipToCurrent((int) (10)));
 };
return "";
}
public String  _showrefer() throws Exception{
ql.bardari.mobardari_pish.mdialog _m = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl2 = null;
anywheresoftware.b4a.objects.PanelWrapper _p = null;
_m = new ql.bardari.mobardari_pish.mdialog();
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_p.setObject((android.view.ViewGroup)(__c.CallSubNew(ba,_main.getObject(),"GetContent")));
// Same dialog setup as the privacy one but with layout lytrefrence and no file check, so it opens
// on every tap.
_m._initialize(ba,(android.view.ViewGroup)(_p.getObject()),this,"lytrefrence",__c.False,"delete_clicked");
_m._show();
_lbl2 = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl2.setObject((android.widget.TextView)(_m._getview((int) (0)).getObject()));
_lbl2.setText(BA.ObjectToCharSequence("\u0645\u0646\u0628\u0639 \u0628\u0631\u0646\u0627\u0645\u0647"));
return "";
}
/**
 * Runs as a resumable sub: its Sleep(0) pauses only the slider, and _frag_oncreateview goes on to
 * _recycler.
 */
public void  _slider() throws Exception{
ResumableSub_slider rsub = new ResumableSub_slider(this);
rsub.resume(ba, null);
}
// fills the horizontal slider with up to six random rows of t1, then scrolls it to the end
public static class ResumableSub_slider extends BA.ResumableSub {
public ResumableSub_slider(ql.bardari.mobardari_pish.formmain parent) {
this.parent = parent;
}
ql.bardari.mobardari_pish.formmain parent;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cur2 = null;
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
anywheresoftware.b4a.objects.PanelWrapper _v = null;
anywheresoftware.b4a.objects.ImageViewWrapper _img = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
ir.sylavio.retrofitglide.Amir_Glide _glide = null;
/**
 * Loop index; after the loop it equals the number of cards added.
 */
int _i = 0;
int step3;
int limit3;

@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

    while (true) {
        // States: 0 runs the query, 1 sets up the loop, 5 tests, 3 adds a card, 6 steps, 4 sizes
        // the panel and sleeps, 7 scrolls and closes the cursor, -1 ends.
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_cur2 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Picks up to 6 random rows of t1. The loop below reads each of them.
_cur2.setObject(parent._db._sql.ExecQuery("SELECT * FROM t1 ORDER BY RANDOM() LIMIT 6"));
_glide = new ir.sylavio.retrofitglide.Amir_Glide();
if (true) break;

case 1:
this.state = 4;
// Loop over the rows with step 1, one card per row and six at most.
step3 = 1;
// With no rows the limit is -1, the test in state 5 fails at once, no card is added and the panel
// width becomes 0.
limit3 = (int) (_cur2.getRowCount()-1);
_i = (int) (0) ;
this.state = 5;
if (true) break;

case 3:
this.state = 6;
_cur2.setPosition(_i);
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
// The "slideritem" event prefix routes each card's click to _slideritem_click.
_pnl.Initialize(ba,"slideritem");
_pnl.setTag(_cur2.GetInt("id"));
// Cards start 285dip apart but are 270dip wide, leaving 15dip gaps; e.g. the third card (i=2)
// starts at 570dip.
parent._hsv.getPanel().AddView((android.view.View)(_pnl.getObject()),(int) (_i*parent.__c.DipToCurrent((int) (285))),(int) (0),parent.__c.DipToCurrent((int) (270)),parent.__c.DipToCurrent((int) (150)));
_pnl.LoadLayout("lyt_main_top_item",ba);
_v = new anywheresoftware.b4a.objects.PanelWrapper();
_v.setObject((android.view.ViewGroup)(_pnl.getObject()));
// The card's child 0 is a container: its child 0 is the image, its child 1 wraps the title label.
_v.setObject((android.view.ViewGroup)(_v.GetView((int) (0)).getObject()));
_img = new anywheresoftware.b4a.objects.ImageViewWrapper();
_img.setObject((android.widget.ImageView)(_v.GetView((int) (0)).getObject()));
_img.setTag((Object)(parent.__c.Null));
_img.setColor(parent.__c.Colors.Transparent);
// Glide loads the row's pic URL, center-cropped, into the card's image view.
_glide.LoadWith().URL(_cur2.GetString("pic")).Apply(_glide.getRO().CenterCrop()).Into(_img.getObject());
_v.setObject((android.view.ViewGroup)(_v.GetView((int) (1)).getObject()));
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl.setObject((android.widget.TextView)(_v.GetView((int) (0)).getObject()));
// The title is passed through _codes._shortentext with 30 before display.
_lbl.setText(BA.ObjectToCharSequence(parent._codes._shortentext(ba,_cur2.GetString("title"),(int) (30))));
_pnl.setTag(_cur2.GetInt("id"));
 if (true) break;

case 4:
this.state = -1;
;
// After the loop _i is the number of cards; with six, the panel width is 6*285 = 1710dip.
parent._hsv.getPanel().setWidth((int) (_i*parent.__c.DipToCurrent((int) (285))));
// Sleep(0) returns control to the message queue and resumes in state 7, so the width set above is
// applied before the scroll position is set.
parent.__c.Sleep(ba,this,(int) (0));
this.state = 7;
return;
case 7:
this.state = -1;
;
// Scrolling to the panel's full width moves the view to its far end.
parent._hsv.setScrollPosition(parent._hsv.getPanel().getWidth());
_cur2.Close();
 if (true) break;

case 5:
this.state = 4;
// With step 1 this is i <= limit; e.g. four rows give limit 3, so i runs 0 to 3 and leaves at 4.
if ((step3 > 0 && _i <= limit3) || (step3 < 0 && _i >= limit3)) this.state = 3;
if (true) break;

case 6:
this.state = 5;
_i = ((int)(0 + _i + step3)) ;
if (true) break;
}
}
}
}
public String  _slideritem_click() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _p1 = null;
ql.bardari.mobardari_pish.article _article1 = null;
com.sylavio.fragments.Amir_FragmentTransaction _ft = null;
anywheresoftware.b4a.objects.PanelWrapper _p = null;
_p1 = new anywheresoftware.b4a.objects.PanelWrapper();
// Sender is the card panel that raised the click; its tag is the row id set in the slider.
_p1.setObject((android.view.ViewGroup)(__c.Sender(ba)));
_fragment = new com.sylavio.fragments.Amir_Fragment();
_article1 = new ql.bardari.mobardari_pish.article();
_article1._initialize(ba);
_fragment = _article1._fragment;
// the clicked panel's tag holds the article id
_article1._fragment.AddArgument("position",_p1.getTag());
_ft = new com.sylavio.fragments.Amir_FragmentTransaction();
_ft.Initialize(ba);
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_p.setObject((android.view.ViewGroup)(__c.CallSubNew(ba,_main.getObject(),"GetContent")));
// Swapped in the same way as in _load, so Back returns to the home screen.
_ft.Replace3((android.view.ViewGroup)(_p.getObject()),_fragment.getObject());
_ft.AddToBackStack(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Null));
_ft.Commit();
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// Storing the sender lets Sender(ba) work inside the called sub.
BA.senderHolder.set(sender);
// Only ADMOB_BANNER is dispatched here; any other name returns SubNotFound.
if (BA.fastSubCompare(sub, "ADMOB_BANNER"))
	return _admob_banner((anywheresoftware.b4a.admobwrapper.AdViewWrapper) args[0]);
return BA.SubDelegator.SubNotFound;
}
}
