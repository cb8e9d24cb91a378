/*
 * Shows a modal dialog over a panel the caller supplies. A translucent cover panel fills that
 * parent and holds a rounded white panel, which loads a named layout and is centered on screen.
 * _initialize must run first to record the parent panel, layout name, callback target, event sub
 * name and forced flag. After that, _show builds the dialog or tears it down, while _prepare
 * builds it hidden and _prepare_show flips its visibility. Button taps go to _btnclick_click,
 * which forwards the view's tag to the callback, or to btn_Click, which acts on exit, cache and
 * open-prefixed tags; the flags _shown and _showen track visibility across all these paths.
 */
package ql.bardari.mobardari_pish;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class mdialog extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so the sub lookup table is loaded by the first instance and reused by every later
     * one.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Creates the BA only on the first call, then runs class_globals to reset every field; calling
     * it again on a live dialog therefore clears its state.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new anywheresoftware.b4a.BA(_ba, this, htSubs, "ql.bardari.mobardari_pish.mdialog");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        
        // Shell mode calls _class_globals by reflection; otherwise it is raised as an event
        // through the BA.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", mdialog.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlcover = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnldialog = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
/**
 * Target object for CallSubDelayed2 in _btnclick_click; _vevent names the sub called on it.
 */
public Object _act3 = null;
public String _lyt = "";
public boolean _shown = false;
public String _title = "";
public String _strclickedbtn = "";
/**
 * When true, tapping the dark cover does not dismiss the dialog.
 */
public boolean _forced = false;
public String _vevent = "";
/**
 * Set true only by a successful _show; _hide, _pnlcover_click and the teardown branch of _show
 * clear it, and _isshowen reports it.
 */
public boolean _showen = false;
public b4a.example.dateutils _dateutils = null;
public ql.bardari.mobardari_pish.main _main = null;
public ql.bardari.mobardari_pish.db _db = null;
public ql.bardari.mobardari_pish.codes _codes = null;
public ql.bardari.mobardari_pish.remote _remote = null;
public ql.bardari.mobardari_pish.starter _starter = null;
public ql.bardari.mobardari_pish.strings _strings = null;
public void  _btn_click() throws Exception{
new ResumableSub_btn_Click(this).resume(ba, null);
}
// Resumable state machine for btn_Click; Sleep suspends it and it resumes at the stored state.
public static class ResumableSub_btn_Click extends BA.ResumableSub {
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
String _tag = "";
ql.bardari.mobardari_pish.apppage _open = null;
ql.bardari.mobardari_pish.mdialog parent;
public ResumableSub_btn_Click(ql.bardari.mobardari_pish.mdialog parent) {
this.parent = parent;
}
@Override
public void resume(BA ba, Object[] result) throws Exception{
while (true) {
switch (state) {
case -1:
break;
case 0: {
state = 1;
parent._shown = anywheresoftware.b4a.keywords.Common.False;
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
// The sender must be a TextView such as a label or button, or this cast fails.
_lbl.setObject((android.widget.TextView)(anywheresoftware.b4a.keywords.Common.Sender(ba)));
_lbl.setTextSize((float) (_lbl.getTextSize()+1));
// Enlarges the text by one unit for 100 ms as tap feedback; state 15 undoes it after the Sleep
// resumes.
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (100));
state = 15;
break; }
case 1:
state = 10;
// Tag "exit" maps to case 0 and "cache" to case 1; any other tag falls through to state 10.
switch (BA.switchObjectToInt(_lbl.getTag(),(Object)("exit"),(Object)("cache"))) {
case 0:
state = 3;
continue;
case 1:
state = 5;
continue;
default:
continue;
}
case 3: {
state = 10;
// finishAffinity closes the task's activities before the process exits; execution still continues
// to state 10 afterwards.
parent._closeactivities();
anywheresoftware.b4a.keywords.Common.ExitApplication();
state = 10;
continue; }
case 5:
state = 6;
continue;
case 6: {
state = 9;
// Deletes only the single entry named data in internal storage, and only when it exists.
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"data")) { 
state = 8;
}
continue; }
case 8: {
state = 9;
anywheresoftware.b4a.keywords.Common.File.Delete(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"data");
anywheresoftware.b4a.keywords.Common.LogImpl("513631505","cache deleted",0);
continue; }
case 9:
state = 10;
continue;
case 10:
state = 11;
_tag = BA.ObjectToString(_lbl.getTag());
continue;
case 11:
state = 14;
// A tag such as "openReport" is passed on as "Report", with the four-letter prefix stripped, to a
// new apppage.
if (_tag.startsWith("open")) { 
state = 13;
}
continue;
case 13: {
state = 14;
_open = new ql.bardari.mobardari_pish.apppage();
_open._initialize(ba,_tag.substring((int) (4)));
parent._closeactivities();
anywheresoftware.b4a.keywords.Common.ExitApplication();
// Using break rather than continue ends resume here, so for open tags the bookkeeping and cover
// fade in state 14 never run.
break; }
case 14: {
state = -1;
// Records the tapped tag with an "aa" prefix, then fades the cover out over 400 ms without
// removing it.
parent._strclickedbtn = "aa"+BA.ObjectToString(_lbl.getTag());
parent._pnlcover.SetVisibleAnimated((int) (400),anywheresoftware.b4a.keywords.Common.False);
continue; }
case 15:
state = 1;
_lbl.setTextSize((float) (_lbl.getTextSize()-1));
continue;
default:
continue;
}
return;
}
}
}
public String  _btnclick_click() throws Exception{
anywheresoftware.b4a.objects.ConcreteViewWrapper _sender = null;
_sender = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
_sender.setObject((android.view.View)(anywheresoftware.b4a.keywords.Common.Sender(ba)));
try { 
// Posts the tapped view's tag to the sub named _vevent on _act3; a failure is only logged and the
// method still returns an empty string.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,_act3,_vevent,(Object)(_sender.getTag()));
 } 
       catch (Exception e5) {
			ba.setLastException(e5); 
anywheresoftware.b4a.keywords.Common.LogImpl("513697032",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 };
return "";
}
public String  _class_globals() throws Exception{
_pnlcover = new anywheresoftware.b4a.objects.PanelWrapper();
_pnldialog = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_act3 = new Object();
_lyt = "";
_shown = false;
_title = "";
_strclickedbtn = "";
_forced = false;
_vevent = "";
_showen = false;
return "";
}
/**
 * Calls Activity.finishAffinity on the current context through JavaObject.
 */
public String  _closeactivities() throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo.InitializeContext(ba);
_jo.RunMethod("finishAffinity",(Object[])(anywheresoftware.b4a.keywords.Common.Null));
return "";
}
public anywheresoftware.b4a.objects.PanelWrapper  _getpanel() throws Exception{
return _pnldialog;
}
/**
 * Indexes into the layout's root view, which is the first child of _pnldialog, not into _pnldialog
 * itself.
 */
public anywheresoftware.b4a.objects.ConcreteViewWrapper  _getview(int _index) throws Exception{
anywheresoftware.b4a.objects.ConcreteViewWrapper _v = null;
anywheresoftware.b4a.objects.PanelWrapper _root = null;
try { 
_root = new anywheresoftware.b4a.objects.PanelWrapper();
_root.setObject((android.view.ViewGroup)(_pnldialog.GetView((int) (0)).getObject()));
_v = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
_v = _root.GetView(_index);
return _v;
 } 
       catch (Exception e11) {
			ba.setLastException(e11); 
anywheresoftware.b4a.keywords.Common.LogImpl("513565958",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 };
// Reached only when the lookup threw, for example when no dialog has been built or the index is
// out of range.
return null;
}
/**
 * Starts the resumable hide; the caller returns as soon as the fade begins.
 */
public void  _hide() throws Exception{
new ResumableSub_hide(this).resume(ba, null);
}
// Resumable state machine for hide: fades the cover out, waits, then removes it.
public static class ResumableSub_hide extends BA.ResumableSub {
ql.bardari.mobardari_pish.mdialog parent;
public ResumableSub_hide(ql.bardari.mobardari_pish.mdialog parent) {
this.parent = parent;
}
@Override
public void resume(BA ba, Object[] result) throws Exception{
while (true) {
switch (state) {
case -1:
break;
case 0: {
state = -1;
// The 150 ms Sleep matches the fade, so the views are removed only after the animation ends.
parent._pnlcover.SetVisibleAnimated((int) (150),anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (150));
state = 1;
break; }
case 1: {
state = -1;
// Removing the cover from its parent lets the next _show add a fresh cover without stacking a
// second one.
parent._pnlcover.RemoveAllViews();
parent._pnlcover.RemoveView();
parent._shown = anywheresoftware.b4a.keywords.Common.False;
parent._showen = anywheresoftware.b4a.keywords.Common.False;
continue; }
default:
continue;
}
return;
}
}
}
/**
 * Only stores references; no views are built until _prepare or _show runs.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _pnl2,Object _act,String _layout,boolean _isforceclose,String _evebt) throws Exception{
innerInitialize(_ba);
_forced = _isforceclose;
// _pnl2 must be a ViewGroup; it is the parent the cover is added to.
_pnl.setObject((android.view.ViewGroup)(_pnl2));
_act3 = _act;
_lyt = _layout;
_vevent = _evebt;
return "";
}
public String  _isinitialized() throws Exception{
return "";
}
public boolean  _isshowen() throws Exception{
return _showen;
}
public String  _pnlcover_click() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _cover = null;
// Dismisses only non-forced dialogs, and only hides the cover, leaving it in the view tree.
if (_forced==anywheresoftware.b4a.keywords.Common.False) { 
_shown = anywheresoftware.b4a.keywords.Common.False;
_cover = new anywheresoftware.b4a.objects.PanelWrapper();
_cover.setObject((android.view.ViewGroup)(anywheresoftware.b4a.keywords.Common.Sender(ba)));
_cover.SetVisibleAnimated((int) (150),anywheresoftware.b4a.keywords.Common.False);
_showen = anywheresoftware.b4a.keywords.Common.False;};
return "";
}
/**
 * Builds the dialog hidden, for use with _prepare_show instead of _show.
 */
public String  _prepare() throws Exception{
int _w = 0;
int _h = 0;
anywheresoftware.b4a.objects.drawable.ColorDrawable _r = null;
_pnlcover.Initialize(ba,"pnlCover");
// Semi-transparent black (alpha 170 of 255) dims the screen behind the dialog.
_pnlcover.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (170),(int) (0),(int) (0),(int) (0)));
_w = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (300));
_h = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (330));
// -1 = fill parent
_pnl.AddView((android.view.View)(_pnlcover.getObject()),(int) (0),(int) (0),(int) (-1),(int) (-1));
_pnlcover.setVisible(anywheresoftware.b4a.keywords.Common.False);
_pnldialog.Initialize(ba,"pnlDialog");
// Centers a 300x330 dip box: at density 3 on a 1080 px wide screen, w is 900 and left is 540 minus
// 450, giving 90.
_pnlcover.AddView((android.view.View)(_pnldialog.getObject()),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (50),ba)-(_w/(double)2)),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (50),ba)-(_h/(double)2)),_w,_h);
_r = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_r.Initialize(anywheresoftware.b4a.keywords.Common.Colors.White,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (18)));
_pnldialog.setBackground((android.graphics.drawable.Drawable)(_r.getObject()));
_pnldialog.LoadLayout(_lyt,ba);
// From here on _pnl refers to the loaded layout's root, so later AddView calls on _pnl target that
// root rather than the parent given to _initialize.
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl.setObject((android.view.ViewGroup)(_pnldialog.GetView((int) (0)).getObject()));
_pnldialog.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
// Sizes the dialog to the layout root, overriding the 300x330 dip placeholder.
_pnldialog.setHeight(_pnl.getHeight());
_pnldialog.setWidth(_pnl.getWidth());
// Re-centers using the final size, since the earlier position was computed for the placeholder
// size.
_pnldialog.setLeft((int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (50),ba)-(_pnldialog.getWidth()/(double)2)));
_pnldialog.setTop((int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (50),ba)-(_pnldialog.getHeight()/(double)2)));
return "";
}
/**
 * Does nothing unless _prepare has initialized the cover; otherwise it toggles visibility and
 * brings the cover to the front when showing it.
 */
public String  _prepare_show() throws Exception{
if (_pnlcover.IsInitialized()) { 
if (_pnlcover.getVisible()==anywheresoftware.b4a.keywords.Common.True) { 
_pnlcover.setVisible(anywheresoftware.b4a.keywords.Common.False);}
else {
_pnlcover.setVisible(anywheresoftware.b4a.keywords.Common.True);
_codes._bringup(ba,(anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_pnlcover.getObject())));};
 };
return "";
}
/**
 * Toggles the dialog: returns false after tearing down a visible dialog, or true after building
 * and showing a new one.
 */
public boolean  _show() throws Exception{
int _w = 0;
int _h = 0;
anywheresoftware.b4a.objects.drawable.ColorDrawable _r = null;
anywheresoftware.b4a.objects.PanelWrapper _root = null;
// The teardown is immediate, with no fade, unlike _hide.
if (_showen==anywheresoftware.b4a.keywords.Common.True) { 
_pnlcover.RemoveAllViews();
_pnlcover.RemoveView();
_shown = anywheresoftware.b4a.keywords.Common.False;
_showen = anywheresoftware.b4a.keywords.Common.False;
return anywheresoftware.b4a.keywords.Common.False;
 }else {
_pnlcover.Initialize(ba,"pnlCover");
_pnlcover.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (170),(int) (0),(int) (0),(int) (0)));
_w = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (300));
_h = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (330));
// -1 = fill parent
_pnl.AddView((android.view.View)(_pnlcover.getObject()),(int) (0),(int) (0),(int) (-1),(int) (-1));
_pnldialog.Initialize(ba,"pnlDialog");
// The cover is visible from the start here, unlike in _prepare, so the dialog appears at once.
_pnlcover.AddView((android.view.View)(_pnldialog.getObject()),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (50),ba)-(_w/(double)2)),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (50),ba)-(_h/(double)2)),_w,_h);
_r = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_r.Initialize(anywheresoftware.b4a.keywords.Common.Colors.White,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (18)));
_pnldialog.setBackground((android.graphics.drawable.Drawable)(_r.getObject()));
_pnldialog.LoadLayout(_lyt,ba);
// _root is the loaded layout's root view (first child of _pnldialog).
_root = new anywheresoftware.b4a.objects.PanelWrapper();
_root.setObject((android.view.ViewGroup)(_pnldialog.GetView((int) (0)).getObject()));
_pnldialog.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
// Width and height come from the layout root as loaded, so the layout fixes the final dialog size.
_pnldialog.setHeight(_root.getHeight());
_pnldialog.setWidth(_root.getWidth());
_pnldialog.setLeft((int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (50),ba)-(_pnldialog.getWidth()/(double)2)));
_pnldialog.setTop((int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (50),ba)-(_pnldialog.getHeight()/(double)2)));
_shown = anywheresoftware.b4a.keywords.Common.True;
_showen = anywheresoftware.b4a.keywords.Common.True;
return anywheresoftware.b4a.keywords.Common.True;
 }
}
public boolean  _wich() throws Exception{
return false;
}
/**
 * Saves the sender and reports every sub as not handled here.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
