/*
 * Turns an HTML string into styled text on a label, with each img drawn as a picture as wide as
 * the label and 300dip high. _initialize first sets up the class's BA and resets its globals, then
 * parses the HTML. Parsing calls the image getter once per img. The getter returns an empty
 * placeholder at once and starts a Glide load that fills it later and redraws the label.
 */
package ql.bardari.mobardari_pish;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Shows HTML in a label as styled text. Each img becomes a picture 300dip high, the width of the
 * label, loaded from its src; the callers add 300dip of label height per image.
 */
public class html2label extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Sub table shared by every instance: the first instance loads it by reflection, and later
     * ones reuse it.
     */
    private static HashMap<String, Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "ql.bardari.mobardari_pish.html2label");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        // Runs class_globals on every call, so _lbl is reset before _initialize assigns it.
        ba.raiseEvent2(null, true, "class_globals", false);
    }

public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
public String  _class_globals() throws Exception{
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
return "";
}
public String  _initialize(BA _ba,String _html,anywheresoftware.b4a.objects.LabelWrapper _label) throws Exception{
innerInitialize(_ba);
_lbl = _label;
final android.widget.TextView tv = _lbl.getObject();
// 300 dip scaled to the screen density; at density 2 this is 600 px.
final int imageHeight = __c.DipToCurrent((int) (300));
// Read once here, so later size changes of the label don't resize pictures already placed.
final int imageWidth = _lbl.getWidth();
android.text.Html.ImageGetter getter = new android.text.Html.ImageGetter() {
    @Override
    public android.graphics.drawable.Drawable getDrawable(String src) {
        // the picture takes its place at once and is drawn when loaded
        final android.graphics.drawable.LevelListDrawable drawable = new android.graphics.drawable.LevelListDrawable();
        // The bounds are set before the drawable is returned, so the text reserves the picture's
        // space while it loads.
        drawable.setBounds(0, 0, imageWidth, imageHeight);
        com.bumptech.glide.Glide.with(tv.getContext()).load(src).centerCrop()
            .into(new com.bumptech.glide.request.target.CustomTarget<android.graphics.drawable.Drawable>(imageWidth, imageHeight) {
                @Override
                public void onResourceReady(android.graphics.drawable.Drawable resource, com.bumptech.glide.request.transition.Transition<? super android.graphics.drawable.Drawable> transition) {
                    // Level 0 holds no drawable, so the placeholder stays blank until this level
                    // is added and selected.
                    drawable.addLevel(1, 1, resource);
                    resource.setBounds(0, 0, imageWidth, imageHeight);
                    drawable.setLevel(1);
                    // Setting the same text again makes the label lay out and draw its spans with
                    // the new level.
                    tv.setText(tv.getText());
                }
                @Override
                public void onLoadCleared(android.graphics.drawable.Drawable placeholder) {
                }
            });
        return drawable;
    }
};
_lbl.setText(android.text.Html.fromHtml(_html, android.text.Html.FROM_HTML_MODE_LEGACY, getter, null));
return "";
}
@Override
public Object callSub(String method, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
