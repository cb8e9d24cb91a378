/*
 * Static helpers used by the app's activities and services. They build and size labels, tint
 * system bars, seek bars and progress bars, start share and store intents, color tagged text, and
 * handle small file and string tasks. Methods that start an activity or need a context use
 * ba.processBA when it is set, and ba otherwise. _add_lbl_center chains _gettextwidth, _labelspace
 * and _centerviewonactivity, and _checkitinbazar builds a message and hands it to _sharetext.
 * Reflection and JavaObject calls reach platform methods such as setElevation, setLineSpacing and
 * the window color setters.
 */
package ql.bardari.mobardari_pish;

import android.graphics.PorterDuff;
import android.text.Layout;
import android.view.View;
import android.widget.SeekBar;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.reflection.Reflection;
import anywheresoftware.b4a.agraham.richstring.RichStringBuilder;
import anywheresoftware.b4a.keywords.B4AApplication;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.LayoutValues;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.CSBuilder;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ProgressBarWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.SeekBarWrapper;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.drawable.ColorDrawable;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.PackageManagerWrapper;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4j.object.JavaObject;

import b4a.example.dateutils;

public class codes {
    private static codes mostCurrent = new codes();
    public Common __c = null;
    public dateutils _dateutils = null;
    public main _main = null;
    public db _db = null;
    public remote _remote = null;
    public starter _starter = null;
    public strings _strings = null;

    /**
     * A code module has no instance to return, so this always throws.
     */
    public static Object getObject() {
        throw new RuntimeException("Code module does not support this method.");
    }

    /**
     * Adds a gray, centered label holding _strtxt to _pnl at top _lefttop, sizes it to its text
     * and centers it horizontally in the panel; _cindspc becomes the line-spacing multiplier
     * through _labelspace.
     */
    public static String _add_lbl_center(BA ba, String _strtxt, TypefaceWrapper _fnt, PanelWrapper _pnl,
            int _lefttop, float _cindspc) throws Exception {
        LabelWrapper _lbl = new LabelWrapper();
        _lbl.Initialize(ba, "");
        _lbl.setText(BA.ObjectToCharSequence(_strtxt));
        _lbl.setTextColor(Colors.Gray);
        _lbl.setPadding(new int[]{Common.DipToCurrent(7), Common.DipToCurrent(5), Common.DipToCurrent(7), Common.DipToCurrent(5)});
        _lbl.setTypeface(_fnt.getObject());
        // Height -2 means wrap content, and the 100 dip width is only provisional: the next line
        // replaces it with the measured text width.
        _pnl.AddView((View) _lbl.getObject(), 0, _lefttop, Common.DipToCurrent(100), -2);
        _lbl.setWidth((int) _gettextwidth(ba, _lbl));
        _lbl.setGravity(Gravity.CENTER);
        _labelspace(ba, (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) _lbl.getObject()), _cindspc);
        // Centering reads the width that was just set, so it must run after setWidth; for example,
        // a 300 px panel and a 120 px label give a left of 90.
        _centerviewonactivity(ba, (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) _pnl.getObject()), (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) _lbl.getObject()));
        return "";
    }

    public static String _bringup(BA ba, ConcreteViewWrapper _v) throws Exception {
        // On API 21 and up the view is raised with a 2 dip elevation; older versions move it to
        // the front of its parent instead, and _sendback reverses either step.
        if (Phone.getSdkVersion() > 20) {
            JavaObject jo = new JavaObject();
            jo.setObject(_v.getObject());
            jo.RunMethod("setElevation", new Object[]{Float.valueOf((float) Common.DipToCurrent(2))});
        } else {
            _v.BringToFront();
        }
        return "";
    }

    public static String _centerviewonactivity(BA ba, ConcreteViewWrapper _parent, ConcreteViewWrapper _child) throws Exception {
        // Only the horizontal position changes, and a child wider than its parent gets a negative
        // left.
        _child.setLeft((int) ((((double) _parent.getWidth()) - ((double) _child.getWidth())) / 2.0d));
        return "";
    }

    /**
     * Applies line spacing to the label, then sizes the label and the scroll view's inner panel to
     * the spaced text so all of it can scroll.
     */
    public static String _changsvlblsize(BA ba, ScrollViewWrapper _sv, LabelWrapper _lbl, float _linespace, int _more) throws Exception {
        StringUtils _s = new StringUtils();
        Reflection _r = new Reflection();
        _r.Target = _lbl.getObject();
        // setLineSpacing takes an extra amount and then a multiplier: here 0.1 extra pixels and
        // _linespace, each passed as a string with its type name for Reflection.
        _r.RunMethod3("setLineSpacing", BA.NumberToString(0.1d), "java.lang.float", BA.NumberToString(_linespace), "java.lang.float");
        // The height is the measured text height scaled by the same multiplier, plus _more; for
        // example, 400 px at 1.2 plus 20 gives 500.
        _lbl.setHeight((int) ((_s.MeasureMultilineTextHeight(_lbl.getObject(), BA.ObjectToCharSequence(_lbl.getText())) * _linespace) + _more));
        _sv.getPanel().setHeight(_lbl.getHeight());
        return "";
    }

    public static String _checkitinbazar(BA ba) throws Exception {
        // The message joins the app label, a fixed phrase and a store link built from the package
        // name, and the last argument is the chooser title.
        _sharetext(ba, Common.SmartStringFormatter("", B4AApplication.getLabelName()) + " \u0631\u0648 \u062f\u0631 \u06a9\u0627\u0641\u0647 \u0628\u0627\u0632\u0627\u0631 \u0628\u0628\u06cc\u0646:" + Common.SmartStringFormatter("", "\nhttp://cafebazaar.ir/app/?id=" + B4AApplication.getPackageName() + "&ref=share"), "\u0627\u0634\u062a\u0631\u0627\u06a9 \u0628\u0631\u0646\u0627\u0645\u0647");
        return "";
    }

    /**
     * True only when _uri exactly equals one of the installed package names.
     */
    public static boolean _chekisaappinstall(BA ba, String _uri) throws Exception {
        PackageManagerWrapper pm = new PackageManagerWrapper();
        List _apknames = new List();
        _apknames = pm.GetInstalledPackages();
        return _apknames.IndexOf(_uri) != -1;
    }

    /**
     * Colors the regions marked by {r}, {b} and {g} tags, each in its own fixed color.
     */
    public static RichStringBuilder.RichString _colorify(BA ba, String _txt) throws Exception {
        RichStringBuilder.RichString _s = new RichStringBuilder.RichString();
        _s.Initialize(BA.ObjectToCharSequence(_txt));
        _s.Color2(Colors.Red, "{r}");
        _s.Color2(-12236056, "{b}");
        _s.Color2(-16738800, "{g}");
        return _s;
    }

    /**
     * A single-color form of _colorify, with the color and tag chosen by the caller.
     */
    public static RichStringBuilder.RichString _colorify2(BA ba, String _txt, int _color1, String _tag1) throws Exception {
        RichStringBuilder.RichString _s = new RichStringBuilder.RichString();
        _s.Initialize(BA.ObjectToCharSequence(_txt));
        _s.Color2(_color1, _tag1);
        return _s;
    }

    /**
     * Copies the asset only when no file of that name exists in the internal directory, so an
     * existing copy is never replaced.
     */
    public static String _copydb(BA ba, String _f) throws Exception {
        if (!File.Exists(File.getDirInternal(), _f)) {
            File.Copy(File.getDirAssets(), _f, File.getDirInternal(), _f);
        }
        return "";
    }

    public static String _developerapps(BA ba) throws Exception {
        IntentWrapper in = new IntentWrapper();
        // A VIEW intent for a developer page; setPackage then limits it to the app with the named
        // package.
        in.Initialize("android.intent.action.VIEW", "https://play.google.com/store/apps/developer?id=example_developer");
        JavaObject jo = new JavaObject();
        jo.setObject(in.getObject());
        jo.RunMethod("setPackage", new Object[]{"com.android.vending"});
        BA ba2 = ba;
        if (ba.processBA != null) {
            ba2 = ba.processBA;
        }
        Common.StartActivity(ba2, in.getObject());
        return "";
    }

    public static String _disablestrictmode(BA ba) throws Exception {
        JavaObject buildVersion = new JavaObject();
        buildVersion.InitializeStatic("android.os.Build.VERSION");
        // Only above API 9. permitAll lifts every thread restriction, including network access on
        // the calling thread.
        if (BA.ObjectToNumber(buildVersion.GetField("SDK_INT")) > 9.0d) {
            JavaObject threadPolicy = new JavaObject().InitializeNewInstance("android.os.StrictMode.ThreadPolicy.Builder", (Object[]) Common.Null).RunMethodJO("permitAll", (Object[]) Common.Null).RunMethodJO("build", (Object[]) Common.Null);
            new JavaObject().InitializeStatic("android.os.StrictMode").RunMethod("setThreadPolicy", new Object[]{threadPolicy.getObject()});
        }
        return "";
    }

    public static String _drobbox(BA ba, String _link) throws Exception {
        return _link.replace("www.dropbox", "www.dl.dropboxusercontent").replace("?dl=0", "");
    }

    public static String _getfilename(BA ba, String _name) throws Exception {
        // Strips only the last extension, so "data.db.zip" gives "data.db"; _name must contain a
        // dot, because otherwise substring receives -1 and throws.
        return _name.substring(0, _name.lastIndexOf("."));
    }

    /**
     * Measures the label's text in its own typeface and size, without its padding; the 1x1 bitmap
     * exists only to give the canvas a target.
     */
    public static float _gettextwidth(BA ba, LabelWrapper _label) throws Exception {
        CanvasWrapper _cvs = new CanvasWrapper();
        CanvasWrapper.BitmapWrapper _abm = new CanvasWrapper.BitmapWrapper();
        _abm.InitializeMutable(1, 1);
        _cvs.Initialize2(_abm.getObject());
        return _cvs.MeasureStringWidth(_label.getText(), _label.getTypeface(), _label.getTextSize());
    }

    public static String _labelspace(BA ba, ConcreteViewWrapper _lbl, float _linespace) throws Exception {
        Reflection _r = new Reflection();
        _r.Target = _lbl.getObject();
        // The extra spacing is 1 pixel and _linespace is the multiplier, in the same argument
        // order as in _changsvlblsize.
        _r.RunMethod3("setLineSpacing", BA.NumberToString(1), "java.lang.float", BA.NumberToString(_linespace), "java.lang.float");
        return "";
    }

    /**
     * Returns true on the first call for a given _fname and false after that, using an empty
     * marker file in the internal directory; deleting that file makes it return true again.
     */
    public static boolean _once(BA ba, String _fname) throws Exception {
        if (File.Exists(File.getDirInternal(), _fname)) {
            return false;
        }
        File.WriteString(File.getDirInternal(), _fname, "");
        return true;
    }

    public static String _patterncolor(BA ba, String _myresp, String _regpat, String _str, String _color, String _alpha) throws Exception {
        // The matcher is built before the length check, so an invalid pattern throws even for long
        // input.
        Regex.MatcherWrapper matcher = Regex.Matcher(_regpat, _myresp);
        // Input longer than 5000 characters is returned unchanged.
        if (_myresp.length() > 5000) {
            return _myresp;
        }
        // Each match is wrapped once, where it was found, and the text between matches is kept.
        StringBuilder _out = new StringBuilder();
        int _end = 0;
        while (matcher.Find()) {
            // For example, text "a1b" with pattern "\d", _str "*", _color "<" and _alpha ">" gives
            // "a<*1*>b".
            _out.append(_myresp, _end, matcher.getObject().start()).append(_color + _str + matcher.getMatch() + _str + _alpha);
            _end = matcher.getObject().end();
        }
        // Appends the text after the last match, or the whole text when nothing matched.
        return _out.append(_myresp.substring(_end)).toString();
    }

    public static String _process_globals() throws Exception {
        return "";
    }

    /**
     * Initializes the given bar with event prefix "pb", makes it spin indeterminately in _color,
     * gives it a transparent background with a 10 dip corner radius, and returns the same object.
     */
    public static ProgressBarWrapper _progressbar(BA ba, ProgressBarWrapper _sv, int _color) throws Exception {
        _sv.Initialize(ba, "pb");
        _sv.setIndeterminate(true);
        _sv.setColor(_color);
        ColorDrawable cd = new ColorDrawable();
        cd.Initialize(Colors.Transparent, Common.DipToCurrent(10));
        _sv.setBackground(cd.getObject());
        return _sv;
    }

    public static String _removehtmltags(BA ba, String _txt) throws Exception {
        JavaObject context = new JavaObject();
        context.InitializeContext(ba.processBA != null ? ba.processBA : ba);
        // html2text is called by name on the context object, so the class of that activity or
        // service must define it.
        return BA.ObjectToString(context.RunMethod("html2text", new Object[]{_txt}));
    }

    public static String _seekbar_color(BA ba, SeekBarWrapper _sk, int _color) throws Exception {
        JavaObject codesClass = new JavaObject();
        // Finds this class by name from the package name and calls its seekbarecolor method, which
        // takes the raw SeekBar.
        codesClass.InitializeStatic(B4AApplication.getPackageName() + ".codes");
        codesClass.RunMethod("seekbarecolor", new Object[]{_sk.getObject(), Integer.valueOf(_color)});
        return "";
    }

    public static String _sendback(BA ba, ConcreteViewWrapper _v) throws Exception {
        // The mirror of _bringup: elevation 0 on API 21 and up, and otherwise the view moves to
        // the back of its parent.
        if (Phone.getSdkVersion() > 20) {
            JavaObject jo = new JavaObject();
            jo.setObject(_v.getObject());
            jo.RunMethod("setElevation", new Object[]{Float.valueOf(0.0f)});
        } else {
            _v.SendToBack();
        }
        return "";
    }

    /**
     * Returns a height in pixels chosen by device size: screens of 6.5 inches or more get 90 dip,
     * and smaller ones get 32, 50 or 90 dip depending on their height in dip.
     */
    public static int _setadmobheight(BA ba, ActivityWrapper _act) throws Exception {
        int height = 0;
        LayoutValues lv = new LayoutValues();
        lv.Height = _act.getHeight();
        lv.Width = _act.getWidth();
        lv.Scale = Common.GetDeviceLayoutValues(ba).Scale;
        // The size estimate combines the activity's pixel width and height with the device scale.
        double approximateScreenSize = lv.getApproximateScreenSize();
        // The device height in dip, from the full device height rather than the activity height:
        // for example 1920 px at scale 3 gives 640, which returns 50 dip.
        float heightDip = (float) (((double) Common.GetDeviceLayoutValues(ba).Height) / ((double) Common.GetDeviceLayoutValues(ba).Scale));
        if (approximateScreenSize < 6.5d) {
            if (heightDip <= 400.0d) {
                height = Common.DipToCurrent(32);
            } else if (heightDip > 400.0d && heightDip <= 720.0d) {
                height = Common.DipToCurrent(50);
            } else if (heightDip > 720.0d) {
                height = Common.DipToCurrent(90);
            }
        } else {
            height = Common.DipToCurrent(90);
        }
        return height;
    }

    public static String _setlblheight(BA ba, LabelWrapper _lbl, int _more) throws Exception {
        StringUtils _s = new StringUtils();
        // The height is the measured multi-line text height plus _more pixels, with no
        // line-spacing factor applied.
        _lbl.setHeight(_s.MeasureMultilineTextHeight(_lbl.getObject(), BA.ObjectToCharSequence(_lbl.getText())) + _more);
        return "";
    }

    public static String _setnavigation(BA ba, int _c) throws Exception {
        // Does nothing below API 21; otherwise it sets the navigation bar color on the window
        // taken from the context.
        if (Phone.getSdkVersion() >= 21) {
            JavaObject context = new JavaObject();
            BA ba2 = ba;
            if (ba.processBA != null) {
                ba2 = ba.processBA;
            }
            context.InitializeContext(ba2);
            JavaObject jo = new JavaObject();
            jo.setObject(context.RunMethodJO("getWindow", (Object[]) Common.Null).getObject());
            jo.RunMethod("setNavigationBarColor", new Object[]{Integer.valueOf(_c)});
        }
        return "";
    }

    public static String _setstatusbarcolor(BA ba, int _c) throws Exception {
        // The same steps as _setnavigation, applied to the status bar.
        if (Phone.getSdkVersion() >= 21) {
            JavaObject context = new JavaObject();
            BA ba2 = ba;
            if (ba.processBA != null) {
                ba2 = ba.processBA;
            }
            context.InitializeContext(ba2);
            JavaObject jo = new JavaObject();
            jo.setObject(context.RunMethodJO("getWindow", (Object[]) Common.Null).getObject());
            jo.RunMethod("setStatusBarColor", new Object[]{Integer.valueOf(_c)});
        }
        return "";
    }

    /**
     * Sends plain text through a chooser titled _msgtitle, so the user picks the receiving app.
     */
    public static String _sharetext(BA ba, String _text, String _msgtitle) throws Exception {
        IntentWrapper sendIntent = new IntentWrapper();
        sendIntent.Initialize("android.intent.action.SEND", "");
        sendIntent.SetType("text/plain");
        sendIntent.PutExtra("android.intent.extra.TEXT", _text);
        sendIntent.WrapAsIntentChooser(_msgtitle);
        BA ba2 = ba;
        if (ba.processBA != null) {
            ba2 = ba.processBA;
        }
        Common.StartActivity(ba2, sendIntent.getObject());
        return "";
    }

    public static String _shortentext(BA ba, String _t, int _n) throws Exception {
        // Keeps at most _n characters and adds "..." only when text is cut: "abcdef" with 3 gives
        // "abc...", while "abc" with 3 stays whole.
        return _t.length() > _n ? _t.substring(0, _n) + "..." : _t;
    }

    public static String _toast(BA ba, String _str) throws Exception {
        CSBuilder cb = new CSBuilder();
        // Builds centered text in the font held by starter, and false makes the toast short.
        cb.Initialize().Typeface(starter._fontsanslight.getObject()).Alignment((Layout.Alignment) BA.getEnumFromString(Layout.Alignment.class, "ALIGN_CENTER")).Append(BA.ObjectToCharSequence(_str)).PopAll();
        Common.ToastMessageShow(BA.ObjectToCharSequence(cb.getObject()), false);
        return "";
    }

    public static void seekbarecolor(SeekBar sk, int color) {
        // SRC_IN keeps the drawable's shape but replaces its colors with the given one.
        sk.getProgressDrawable().setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }
}
