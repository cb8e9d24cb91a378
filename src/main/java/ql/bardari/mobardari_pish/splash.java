/*
 * Shows a fragment-based splash screen built on the B4A runtime. `_initialize` sets up the runtime
 * context and runs `_class_globals`, which creates the fragment and view wrappers. It then starts
 * the fragment with the event prefix "frag", so the fragment's view-creation event arrives at
 * `_frag_oncreateview`. That method loads the layout, colours the system bars, fills the labels
 * and fades in a circle-cropped icon.
 */
package ql.bardari.mobardari_pish;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import com.sylavio.fragments.Amir_Fragment;

import ir.sylavio.retrofitglide.Amir_Glide;

import java.lang.reflect.Method;
import java.util.HashMap;

public class splash extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so all instances share it: it is filled by reflection the first time any instance
     * initializes, and later instances reuse it.
     */
    private static HashMap<String, Method> htSubs;
	
    /**
     * Builds the BA context only when `ba` is still null, so a repeated call keeps the existing
     * context, then runs `_class_globals` to create the view wrappers.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "ql.bardari.mobardari_pish.splash");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        
        // In shell mode the globals sub is found and called by reflection; otherwise it is raised
        // as the "class_globals" event.
        if (BA.isShellModeRuntimeCheck(ba)) {
			this.getClass().getMethod("_class_globals", ql.bardari.mobardari_pish.splash.class).invoke(this, new Object[] {null});
		}
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public Amir_Fragment _fragment = null;
public anywheresoftware.b4a.objects.ProgressBarWrapper _pb = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imageview1 = null;
public anywheresoftware.b4a.objects.ProgressBarWrapper _progressbar1 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label1 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbldes = null;
public b4a.example.dateutils _dateutils = null;
public ql.bardari.mobardari_pish.main _main = null;
public ql.bardari.mobardari_pish.db _db = null;
public ql.bardari.mobardari_pish.codes _codes = null;
public ql.bardari.mobardari_pish.remote _remote = null;
public ql.bardari.mobardari_pish.starter _starter = null;
public ql.bardari.mobardari_pish.strings _strings = null;
/**
 * Must run before `_fragment` is used, which is why `_initialize` calls `innerInitialize` first.
 */
public String  _class_globals() throws Exception{
_fragment = new Amir_Fragment();
_pb = new anywheresoftware.b4a.objects.ProgressBarWrapper();
_imageview1 = new anywheresoftware.b4a.objects.ImageViewWrapper();
_progressbar1 = new anywheresoftware.b4a.objects.ProgressBarWrapper();
_label1 = new anywheresoftware.b4a.objects.LabelWrapper();
_lbldes = new anywheresoftware.b4a.objects.LabelWrapper();
return "";
}
/**
 * Returns null for every combination of transit, enter and next-animation values.
 */
public Object  _frag_oncreateanimation(int _transit,boolean _enter,int _nextanim) throws Exception{
return null;
}
/**
 * `LoadLayout` has to come before the view fields are used, because it binds the wrappers to the
 * views in "lytsplash"; the status bar colour comes from the starter's `_intstatus`.
 */
public String  _frag_oncreateview(anywheresoftware.b4a.objects.PanelWrapper _resultpanel) throws Exception{
_codes._setstatusbarcolor(ba,_starter._intstatus);
_codes._setnavigation(ba,-6598176);
_resultpanel.LoadLayout("lytsplash",ba);
// Appends the application label, passed through `SmartStringFormatter` with an empty format, to a
// fixed prefix.
_lbldes.setText(BA.ObjectToCharSequence("جامع ترین بانک مقالات مرتبط با "+__c.SmartStringFormatter("",__c.Application.getLabelName())));
Amir_Glide _glide = new Amir_Glide();
 // keep the logo hidden while the circular icon is loaded, then fade it in
_imageview1.setTag(__c.Null);
_imageview1.setColor(__c.Colors.Transparent);
_imageview1.setVisible(__c.False);
// Decodes icon.png from the assets folder, then applies a circle crop through Glide's request
// options before drawing it into the image view.
_glide.As().Bitmap().LoadBitmap(__c.LoadBitmap(__c.File.getDirAssets(),"icon.png").getObject()).Apply(_glide.getRO().CircleCrop()).Into((android.widget.ImageView)(_imageview1.getObject()));
// Fades the hidden image view in over 900 ms.
_imageview1.SetVisibleAnimated((int) (900),__c.True);
_codes._progressbar(ba,_progressbar1,__c.Colors.White);
_label1.setText(BA.ObjectToCharSequence(__c.Application.getLabelName()));
return "";
}
public String  _initialize(BA _ba) throws Exception{
innerInitialize(_ba);
_fragment.Initialize(ba,"frag","");
return "";
}
/**
 * Handles the description label's click without any action.
 */
public String  _lbldes_click() throws Exception{
return "";
}
@Override
public Object callSub(String method, Object sender, Object[] args) throws Exception {
// Stores the sender, then reports every sub name as not found.
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
