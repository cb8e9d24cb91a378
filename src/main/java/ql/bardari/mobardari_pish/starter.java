package ql.bardari.mobardari_pish;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

/**
 * The process globals that the other modules read. main runs _process_globals once per process;
 * _intadmobhight is set by main once the activity has its size.
 */
public class starter {
public Common __c = null;
/**
 * This map starts empty; an article page needs its "dl2" entry filled before it opens.
 */
public static Map _appdata = null;
public static String _datalink = "";
public static String _articleadress = "";
public static TypefaceWrapper _fontfarsi = null;
public static TypefaceWrapper _fontsanslight = null;
public static int _intstatus = 0;
public static int _inttoolbar = 0;
public static int _intbackground = 0;
public static int _intadmobhight = 0;
public static int _intrvpositionkeep = 0;
public static List _lstlinks = null;
public static List _lsttitles = null;
public static List _lstimgs = null;
public static List _lsttime = null;
public static List _lstcount = null;
public static Object getObject() {
    // A code module has no instance, so there is no object to return.
    throw new RuntimeException("Code module does not support this method.");
}
public static String  _process_globals() throws Exception{
_appdata = new Map();
// the server that serves the app data: a placeholder, unless a run has first pointed it at its own server
if (_datalink.length() == 0)
_datalink = "https://example.com/mobardari/data";
_articleadress = "";
_fontfarsi = (TypefaceWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new TypefaceWrapper(), Common.Typeface.LoadFromAssets("DejaVuSans.ttf"));
// Both typeface fields hold the same font.
_fontsanslight = _fontfarsi;
_intstatus = Common.Colors.RGB((int) (0x95),(int) (0x75),(int) (0xcd));
// The toolbar uses the same color as the status bar.
_inttoolbar = _intstatus;
_intbackground = Common.Colors.RGB((int) (0xf4),(int) (0xf4),(int) (0xf4));
// This stays 0 until main measures the banner height for the current activity.
_intadmobhight = 0;
_intrvpositionkeep = 0;
_lstlinks = new List();
_lsttitles = new List();
_lstimgs = new List();
_lsttime = new List();
_lstcount = new List();
return "";
}
}
