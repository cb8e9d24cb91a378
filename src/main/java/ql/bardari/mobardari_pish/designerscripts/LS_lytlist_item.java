/*
 * Centers loadingindicatorview1 inside the given width and height; no scaleAll call is made, so
 * every other view keeps its size.
 */
package ql.bardari.mobardari_pish.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

public class LS_lytlist_item{

 public static void LS_general(java.util.LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
// Example: width 400 and indicator width 100 give left 150.
views.get("loadingindicatorview1").vw.setLeft((int)((width*0.5)-(views.get("loadingindicatorview1").vw.getWidth())/2));

views.get("loadingindicatorview1").vw.setTop((int)((height*0.5)-(views.get("loadingindicatorview1").vw.getHeight())/2));

}
}
