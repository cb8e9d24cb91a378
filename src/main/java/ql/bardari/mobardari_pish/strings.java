/*
 * A code module of static subs that return fixed text for the app's dialogs and app lists.
 * `_getexitformdata`, `_getfirstdialog` and `_setotherapps` each return a literal JSON string.
 * `_setbanner` and `_setinterestitial` return empty strings. `_get1banner` parses `_setbanner`'s
 * result and returns its first element.
 */
package ql.bardari.mobardari_pish;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.JSONParser;

import b4a.example.dateutils;

public class strings {
/**
 * Holds the single instance, created when the class loads; its module reference fields start as
 * null.
 */
private static strings mostCurrent = new strings();
public Common __c = null;
public dateutils _dateutils = null;
public ql.bardari.mobardari_pish.main _main = null;
public ql.bardari.mobardari_pish.db _db = null;
public ql.bardari.mobardari_pish.codes _codes = null;
public ql.bardari.mobardari_pish.remote _remote = null;
public ql.bardari.mobardari_pish.starter _starter = null;
/**
 * Always throws, because a code module has no instance object to return.
 */
public static Object getObject() {
    throw new RuntimeException("Code module does not support this method.");
}
 // parses the banner JSON array and returns its first entry
public static String  _get1banner(BA _ba) throws Exception{
// The text parsed here comes from _setbanner, which returns an empty string.
JSONParser _p = new JSONParser();
// The parser is fed a new string on each call, so nothing is cached between calls.
_p.Initialize(_setbanner(_ba));
// `NextArray` requires the text to be a JSON array; `Get(0)` takes its first element, and
// `ObjectToString` converts it to a String.
return BA.ObjectToString(_p.NextArray().Get((int)(0)));
}
/**
 * Returns a JSON object whose "RECORDS" array holds four entries, ids 1 to 4, each with icon,
 * title and link. Its "banner" field is one string holding two values joined by a comma, so a
 * reader must split it on the comma.
 */
public static String  _getexitformdata(BA _ba) throws Exception{
 return ("{\n"+"  \"RECORDS\": [\n"+"    {\n"+"      \"id\": \"1\",\n"+"      \"icon\": \"https://lh3.googleusercontent.com/RgOUqy6AvIgDkDYL3gHxbr59qj_H83BioDX2LLCNj-ABKicfuLVBzqWDaarV0mKgiaU=s360-rw\",\n"+"      \"title\": \"عمید\",\n"+"      \"link\": \"https://play.google.com/store/apps/details?id=com.example.ameed\"\n"+"    },\n"+"    {\n"+"      \"id\": \"2\",\n"+"      \"icon\": \"https://lh3.googleusercontent.com/QFOmQb6wMF0inXHzssUltr4eMuCGFdKLEHl-cGCkN1bnwo0VpgMnxgCRjGw92WTfJN8=s360-rw\",\n"+"      \"title\": \"دهخدا\",\n"+"      \"link\": \"https://play.google.com/store/apps/details?id=com.example.deh\"\n"+"    },\n"+"    {\n"+"      \"id\": \"3\",\n"+"      \"icon\": \"https://lh3.googleusercontent.com/3kH2Qsjsxm4G_86A1ZQ_oNV86o8BClEMbPamVdxYvJNU7hdXSB0xYDUUMBjOcfyiJIk=s360-rw\",\n"+"      \"title\": \"فرهنگ لغت معین\",\n"+"      \"link\": \"https://play.google.com/store/apps/details?id=com.example.moein\"\n"+"    },\n"+"    {\n"+"      \"id\": \"4\",\n"+"      \"icon\": \"https://lh3.googleusercontent.com/ZArcIqb-kXAFzLtW2RugvGO5Ldq57yHQ77a3xmTh5OztmslSaQ3tEnq_-eURbKuOeQ=s360\",\n"+"      \"title\": \"داستان صوتی\",\n"+"      \"link\": \"https://play.google.com/store/apps/details?id=com.example.gheseye_shab\"\n"+"    }\n"+"  ],\n"+"  \"banner\": \"https://play.google.com/store/apps/details?id=com.example.khanedari,https://lh3.googleusercontent.com/UG-nfQvY_nX6zg5zCeK0nYHT6bjW_ofE_B0_Oy1hlLNmEUv5kcEApI4kToaXeLs-zQ=s360-rw\"\n"+"}");
}
/**
 * Returns a JSON object with version 0, a title, a hex colour, a "titleicon" code and button text.
 * Its "items" array holds two entries, each with a link and a "matn" text. The leading and
 * trailing newlines and tabs are whitespace that a JSON parser skips.
 */
public static String  _getfirstdialog(BA _ba) throws Exception{
 return ("\n"+"\t\t\t{\n"+"\t\t\t  \"version\": 0,\n"+"\t\t\t  \"title\": \"خوش آمدید\",\n"+"\t\t\t  \"color\": \"#9575CD\",\n"+"\t\t\t  \"titleicon\": \"F256\",\n"+"\t\t\t  \"btnText\": \"متوجه شدم!\",\n"+"\t\t\t  \"items\": [\n"+"\t\t\t    {\n"+"\t\t\t      \"link\": \"\",\n"+"\t\t\t      \"matn\": \"برای پشتیبانی از نرم افزار و ادامه آپدیت های آن حتما نظرات خود را درج بفرمایید.\"\n"+"\t\t\t    },\n"+"\t\t\t    {\n"+"\t\t\t      \"link\": \"\",\n"+"\t\t\t      \"matn\": \"در ضمن برنامه تبلیغاتی را مشاهده میکنید که برای تامین بخشی از هزینه های تولید و پشتیبانی نرم افزار میباشد. اگر تبلیغات مزاحمتی برای شما ایجاد میکند پیشاپیش عذرخواهی میکنیم.\"\n"+"\t\t\t    }\n"+"\t\t\t  ]\n"+"\t\t\t}\n"+"\t");
}
/**
 * Has no process-wide variables to set up and returns an empty string.
 */
public static String  _process_globals() throws Exception{
return "";
}
public static String  _setbanner(BA _ba) throws Exception{
return "";
}
/**
 * Returns an empty string and takes no other action.
 */
public static String  _setinterestitial(BA _ba) throws Exception{
return "";
}
/**
 * Returns a top-level JSON array, not an object, of two entries, each with title, link and icon;
 * both entries carry the same icon value.
 */
public static String  _setotherapps(BA _ba) throws Exception{
 return ("\n"+"\t[\n"+"\t   { \n"+"\t      \"title\":\" از بارداری\",\n"+"\t      \"link\":\"https://play.google.com/store/apps/details?id=com.example.bardari\",\n"+"\t      \"icon\":\"https://lh3.googleusercontent.com/ET43K_V3Dx5dFEeJ65nVyDgt17_edlLKtdD3lEsYnWDxLVpYIu8j8yhb76wHyJLEsIM=s360-rw\"\n"+"\t   },\n"+"\t   { \n"+"\t      \"title\":\"پیش از بارداری\",\n"+"\t      \"link\":\"https://play.google.com/store/apps/details?id=taxi.tap30.passenger.play\",\n"+"\t      \"icon\":\"https://lh3.googleusercontent.com/ET43K_V3Dx5dFEeJ65nVyDgt17_edlLKtdD3lEsYnWDxLVpYIu8j8yhb76wHyJLEsIM=s360-rw\"\n"+"\t   }\n"+"\t]\n");
}
}
