/*
 * Sets a 0.3 scale rate before LayoutBuilder.scaleAll reads it for every view; width, height and
 * scale go unused.
 */
package ql.bardari.mobardari_pish.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

public class LS_lytotherapps{

 public static void LS_general(java.util.LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);

}
}
