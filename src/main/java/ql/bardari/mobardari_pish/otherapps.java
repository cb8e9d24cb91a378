/*
 * Shows a fragment page that lists other apps read from the starter's app data, with a banner ad
 * below the list. Initialization creates the fragment with the "frag" prefix, and its
 * view-creation handler loads the layout, parses the JSON array into _lstitems and attaches the
 * recycler's adapter. The recycler callbacks with the "rv_" prefix read that shared list to give
 * the count, size and bind each row, and to open an app page for a tapped item.
 */
package ql.bardari.mobardari_pish;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ProgressBarWrapper;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

import b4a.example.dateutils;

import com.sylavio.fragments.Amir_Fragment;
import com.sylavio.rv.Amir_RecyclerView;

import ir.sylavio.retrofitglide.Amir_Glide;

import java.lang.reflect.Method;
import java.util.HashMap;

public class otherapps
extends B4AClass.ImplB4AClass
implements BA.SubDelegator{
		private static HashMap<String, Method> htSubs;
		private void innerInitialize(BA _ba) throws Exception {
			if (ba == null) {
				ba = new BA(_ba, this, htSubs, "ql.bardari.mobardari_pish.otherapps");
				if (htSubs == null) {
					ba.loadHtSubs(this.getClass());
					htSubs = ba.htSubs;
				}
								
			}
			if (BA.isShellModeRuntimeCheck(ba)) 
				this.getClass().getMethod("_class_globals", otherapps.class).invoke(this, new Object[] {null});
			else
				ba.raiseEvent2(null, true, "class_globals", false);
		}
		public Common __c = null;
		public Amir_Fragment _fragment = null;
		public Amir_RecyclerView _ax_recyclerview1 = null;
		public LabelWrapper _lblpagetitle = null;
		public ProgressBarWrapper _pb = null;
		public PanelWrapper _pnltoolbar = null;
		public List _lstitems = null;
		public dateutils _dateutils = null;
		public main _main = null;
		public db _db = null;
		public codes _codes = null;
		public remote _remote = null;
		public starter _starter = null;
		public strings _strings = null;
	public String _class_globals() throws Exception{
		_fragment = new Amir_Fragment();
		_ax_recyclerview1 = new Amir_RecyclerView();
		_lblpagetitle = new LabelWrapper();
		_pb = new ProgressBarWrapper();
		_pnltoolbar = new PanelWrapper();
		_lstitems = new List();
		return "";
	}
	public String  _frag_oncreateview(PanelWrapper _base) throws Exception{
JSONParser _jsp = null;
admob_banner2 _b4 = null;
_base.LoadLayout("lytotherapps",ba);
_base.setColor(__c.Colors.ARGB((int) (255),(int) (244),(int) (244),(int) (244)));
_codes._setstatusbarcolor(ba,_starter._intstatus);
_pnltoolbar.setColor(_starter._inttoolbar);
// Replaces the grey set a few lines above, so the starter's background color is the one shown.
_base.setColor(_starter._intbackground);
_lblpagetitle.setText(BA.ObjectToCharSequence("دیگر برنامه ها"));
_pb = _codes._progressbar(ba,_pb,__c.Colors.White);
// Progress bar near the centre (top-left at 46%x, 44%y), 12% of the width on both sides, so it
// stays square.
_base.AddView((android.view.View)(_pb.getObject()),__c.PerXToCurrent((float) (46),ba),__c.PerYToCurrent((float) (44),ba),__c.PerXToCurrent((float) (12),ba),__c.PerXToCurrent((float) (12),ba));
_pb.setVisible(__c.False);
// the list of other apps comes as a JSON array in the app data
_jsp = new JSONParser();
// The "otherapps" value must be a JSON array text, or NextArray fails. Its elements are maps read
// later under "title", "pic" and "link".
_jsp.Initialize(BA.ObjectToString(_starter._appdata.Get((Object)("otherapps"))));
_lstitems = _jsp.NextArray();
_ax_recyclerview1.DividerHorizontal().Color(__c.Colors.Transparent).Margin(__c.DipToCurrent((int) (4))).Size(__c.DipToCurrent((int) (8))).Build();
_ax_recyclerview1.setPadding(new int[]{__c.DipToCurrent((int) (15)),__c.DipToCurrent((int) (20)),__c.DipToCurrent((int) (15)),__c.DipToCurrent((int) (20))});
// The list is shortened by the banner height so the banner added below does not cover its last
// rows.
_ax_recyclerview1.setHeight((int) (_ax_recyclerview1.getHeight()-_starter._intadmobhight));
_ax_recyclerview1.setColor(__c.Colors.Transparent);
_ax_recyclerview1.DividerHorizontal().Color(__c.Colors.Transparent).Margin(__c.DipToCurrent((int) (4))).Size(__c.DipToCurrent((int) (7))).Build();
_b4 = new admob_banner2();
_b4._initialize(ba,(Object)(__c.Null),(Object)(_base.getObject()),"normal",_remote._get(ba,"b4"),_starter._intadmobhight);
// Attached last, after _lstitems is filled, so the first count query sees the parsed items.
_ax_recyclerview1.DefaultAdapter();
return "";
}
public String  _getpackagename(String _link) throws Exception{
anywheresoftware.b4a.keywords.Regex.MatcherWrapper _m = null;
String _out = "";
_m = new anywheresoftware.b4a.keywords.Regex.MatcherWrapper();
// The greedy group runs to the end of the line, so any later query parameters stay in the result.
// For example, "store?id=com.a.b&x=1" gives "com.a.b&x=1".
_m = __c.Regex.Matcher("id=(.+)",_link);
// everything after the first "id="; the link itself when there is none
_out = _link;
while (_m.Find()) {
_out = _m.Group((int) (1));
 }
;
return _out;
}
public String  _initialize(BA _ba) throws Exception{
innerInitialize(_ba);
// The "frag" prefix routes the fragment's view-creation event to _frag_oncreateview.
_fragment.Initialize(ba,"frag","");
return "";
}
public int  _rv_getitemcount() throws Exception{
return _lstitems.getSize();
}
public String  _rv_getitemoffsets(CanvasWrapper.RectWrapper _rect,Object _view,int _itempos) throws Exception{
return "";
}
public String  _rv_onbindviewholder(PanelWrapper _base,int _position) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _p = null;
anywheresoftware.b4a.objects.LabelWrapper _l = null;
anywheresoftware.b4a.objects.collections.Map _m = null;
anywheresoftware.b4a.objects.ImageViewWrapper _iv = null;
Amir_Glide _glide = null;
_p = new anywheresoftware.b4a.objects.PanelWrapper();
// Each row layout holds one panel whose child 0 is the image view and child 1 the title label.
_p.setObject((android.view.ViewGroup)(_base.GetView((int) (0)).getObject()));
_l = new anywheresoftware.b4a.objects.LabelWrapper();
_l.setObject((android.widget.TextView)(_p.GetView((int) (1)).getObject()));
_m = new anywheresoftware.b4a.objects.collections.Map();
_m.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_lstitems.Get(_position)));
_l.setText(BA.ObjectToCharSequence(_m.Get((Object)("title"))));
_iv = new anywheresoftware.b4a.objects.ImageViewWrapper();
_iv.setObject((android.widget.ImageView)(_p.GetView((int) (0)).getObject()));
// The tag is cleared before Glide loads the "pic" URL into the recycled view, center-cropped.
_iv.setTag(__c.Null);
_glide = new ir.sylavio.retrofitglide.Amir_Glide();
_glide.LoadWith().URL(BA.ObjectToString(_m.Get((Object)("pic")))).Apply(_glide.getRO().CenterCrop()).Into(_iv.getObject());
return "";
}
public String  _rv_oncreateviewholder(PanelWrapper _base,int _viewtype) throws Exception{
_base.setHeight(__c.DipToCurrent((int) (80)));
// Subtracting 30 dip matches the 15 dip left and right padding set on the recycler. For example,
// at density 1 a 360 px recycler gives rows 330 px wide.
_base.setWidth((int) (_ax_recyclerview1.getWidth()-__c.DipToCurrent((int) (30))));
_base.LoadLayout("lytotheritem",ba);
return "";
}
public String  _rv_onitemclick(PanelWrapper _base,int _position) throws Exception{
anywheresoftware.b4a.objects.collections.Map _m = null;
ql.bardari.mobardari_pish.apppage _apppage = null;
_m = new anywheresoftware.b4a.objects.collections.Map();
_m.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_lstitems.Get(_position)));
_apppage = new ql.bardari.mobardari_pish.apppage();
// The tapped item's "link" value is passed to a new app page.
_apppage._initialize(ba,BA.ObjectToString(_m.Get((Object)("link"))));
return "";
}
public String  _rv_onscrolledtoend() throws Exception{
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// Stores the sender, then returns SubNotFound for every sub name.
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
