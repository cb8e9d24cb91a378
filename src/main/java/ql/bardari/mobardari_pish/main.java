package ql.bardari.mobardari_pish;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;

import anywheresoftware.b4a.BA;

/**
 * The launcher activity. It runs the modules' process globals, fills the window with the content
 * panel that the pages are swapped into, shows the splash page while the article database is
 * opened, then the main menu.
 */
public class main extends Activity {
public static BA processBA;
public BA activityBA;
public static anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.ActivityWrapper _activity = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlcontent = null;
public ql.bardari.mobardari_pish.exitform_banner2 _exitform = null;
public static ql.bardari.mobardari_pish.download_data _dd = null;

@Override
protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // processBA is null only on the first activity creation in the process. A recreated activity
    // reuses it and skips the globals.
    boolean firstTime = processBA == null;
    try {
        if (firstTime) {
            processBA = new BA(getApplicationContext(), null, null, "ql.bardari.mobardari_pish.main");
            // The process globals of all modules are set before any activity code reads them.
            starter._process_globals();
            db._process_globals();
            codes._process_globals();
            remote._process_globals();
            strings._process_globals();
        }
        activityBA = new BA(this, processBA, this, "ql.bardari.mobardari_pish.main");
        // The process BA points at the current activity, so process-level calls reach the live
        // instance.
        processBA.activity = this;
        processBA.activityBA = activityBA;
        _activity = new anywheresoftware.b4a.objects.ActivityWrapper();
        _activity.Initialize(activityBA, "activity");
        _activity_create(firstTime);
    } catch (Exception e) {
        throw new RuntimeException(e);
    }
}
public static Class<?> getObject() {
    return main.class;
}
public String  _activity_create(boolean _firsttime) throws Exception{
_pnlcontent = new anywheresoftware.b4a.objects.PanelWrapper();
_pnlcontent.Initialize(activityBA,"");
// A width and height of -1 fill the activity.
_activity.AddView((android.view.View)(_pnlcontent.getObject()),(int) (0),(int) (0),(int) (-1),(int) (-1));
// The banner height is measured here, after the activity exists. Until then it is 0.
starter._intadmobhight = codes._setadmobheight(activityBA,_activity);
ql.bardari.mobardari_pish.splash _splash = new ql.bardari.mobardari_pish.splash();
_splash._initialize(activityBA);
_show(_splash._fragment);
// the shipped archive "articles.db" holds the database of the same name; it is extracted on the
// first run only, so later starts open the extracted copy with the changes made to it
if (codes._once(activityBA,"first_run")) {
db._extract(activityBA,"articles.db","bardari-db");
} else {
db._fname = "articles.db";
// The false flag means the database is not created if it is missing. The extracted file must
// already be in the "splash" folder.
db._sql.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal()+"/splash",db._fname,false);
}
// The download is started only once per process, not on each activity recreation.
if (_firsttime) {
_dd = new ql.bardari.mobardari_pish.download_data();
_dd._initialize(processBA,starter._datalink,"data",new anywheresoftware.b4a.objects.collections.Map());
}
_exitform = new ql.bardari.mobardari_pish.exitform_banner2();
_exitform._initialize(activityBA,_activity,"b1");
_waitfordb();
return "";
}
/**
 * Replaces the content panel's page with the fragment, without adding it to the back stack.
 */
public void  _show(com.sylavio.fragments.Amir_Fragment _f) throws Exception{
com.sylavio.fragments.Amir_FragmentTransaction _ft = new com.sylavio.fragments.Amir_FragmentTransaction();
_ft.Initialize(activityBA);
_ft.Replace3((android.view.ViewGroup)(_pnlcontent.getObject()),_f.getObject());
_ft.Commit();
}
public void  _waitfordb() throws Exception{
ResumableSub_waitForDb rsub = new ResumableSub_waitForDb(this);
rsub.resume(activityBA, null);
}
public static class ResumableSub_waitForDb extends BA.ResumableSub {
public ResumableSub_waitForDb(ql.bardari.mobardari_pish.main parent) {
this.parent = parent;
}
ql.bardari.mobardari_pish.main parent;
@Override
public void resume(BA ba, Object[] result) throws Exception{
// the menu replaces the splash once db._extract has opened the database
if (!db._sql.IsInitialized()) {
// This polls every 100 ms with no limit. The splash stays until the database opens.
parent.__c.Sleep(ba,this,(int) (100));
return;
}
ql.bardari.mobardari_pish.formmain _menu = new ql.bardari.mobardari_pish.formmain();
_menu._initialize(ba);
parent._show(_menu._fragment);
}
}
public Object  _getcontent() throws Exception{
return _pnlcontent.getObject();
}
public String  _showexit2() throws Exception{
_exitform._prepare_show();
return "";
}
@Override
public boolean onKeyDown(int keyCode, KeyEvent event) {
// Only the back key is handled here.
if (keyCode != KeyEvent.KEYCODE_BACK) return super.onKeyDown(keyCode, event);
try {
// a page opened from the menu goes back to it; on the menu, back opens the exit dialog
if (getFragmentManager().getBackStackEntryCount() > 0) {
com.sylavio.fragments.Amir_FragmentManager _fm = new com.sylavio.fragments.Amir_FragmentManager();
_fm.Initialize(activityBA);
_fm.PopBackStack();
} else {
_showexit2();
}
} catch (Exception e) {
throw new RuntimeException(e);
}
// Back is always consumed, so the activity is never finished by the default back handling.
return true;
}
/**
 * Called by codes._removehtmltags on the context: the text of the HTML, without its tags.
 */
public String html2text(String html) {
return android.text.Html.fromHtml(html, android.text.Html.FROM_HTML_MODE_LEGACY).toString();
}
}
