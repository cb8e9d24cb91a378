/*
 * Scales all views at rate 0.3, then centers progressbar1 and imageview1 across the width and
 * panel1 down the height.
 */
package ql.bardari.mobardari_pish.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

public class LS_lytsplash{

 public static void LS_general(java.util.LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);

// Centering follows scaleAll so it uses scaled sizes; width 480, view 80 gives left 200.
views.get("progressbar1").vw.setLeft((int)((width*0.5)-(views.get("progressbar1").vw.getWidth())/2));

views.get("imageview1").vw.setLeft((int)((width*0.5)-(views.get("imageview1").vw.getWidth())/2));

views.get("panel1").vw.setTop((int)((height*0.5)-(views.get("panel1").vw.getHeight())/2));

}
}
