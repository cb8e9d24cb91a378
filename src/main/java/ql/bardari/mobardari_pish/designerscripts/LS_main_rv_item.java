/*
 * Vertically centers panel2, imageview1 and label2 against panel3's height rather than the passed
 * height, and fits label2 between the image and panel2.
 */
package ql.bardari.mobardari_pish.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

public class LS_main_rv_item{

 public static void LS_general(java.util.LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
// Example: panel3 height 100 and panel2 height 40 give top 30.
views.get("panel2").vw.setTop((int)((views.get("panel3").vw.getHeight())/2.0-(views.get("panel2").vw.getHeight())/2));

views.get("imageview1").vw.setTop((int)((views.get("panel3").vw.getHeight())/2.0-(views.get("imageview1").vw.getHeight())/2));

// label2 begins at the image's right edge.
views.get("label2").vw.setLeft(
(views.get("imageview1").vw.getLeft()+views.get("imageview1").vw.getWidth()));
// label2's width spans from the image's right edge to panel2's left edge.
views.get("label2").vw.setWidth(
(views.get("panel2").vw.getLeft()-(views.get("imageview1").vw.getLeft()+views.get("imageview1").vw.getWidth())));
views.get("label2").vw.setTop((int)((views.get("panel3").vw.getHeight())/2.0-(views.get("label2").vw.getHeight())/2));

}
}
