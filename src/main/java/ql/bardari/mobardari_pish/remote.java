/*
 * Looks up a setting by key. _get parses the JSON defaults held in _defualt, takes that key's
 * default value, and passes it as the fallback to RemoteConfig.getString, so a remote value wins
 * when one exists. _process_globals must run before _get, because it creates _remotedata and fills
 * _defualt. _showad unconditionally returns True, so _get takes the lookup path.
 */
package ql.bardari.mobardari_pish;

import anywheresoftware.b4a.BA;

import b4a.garrevo.wrapper.RemoteConfig;

public class remote {
private static remote mostCurrent = new remote();
public static Object getObject() {
    // A static module has no instance object to hand out, so this always throws.
    throw new RuntimeException("Code module does not support this method.");
}
public static String _process_globals() throws Exception{
_remotedata = new RemoteConfig();
// Built-in defaults, used when the remote config has no value for a key
_defualt = "\n"+"\t{\n"+"\t  \"bazaar\": false,\n"+"\t  \"b1\": \"YOUR_B1_AD_UNIT_ID\",\n"+"\t  \"b2\": \"YOUR_B2_AD_UNIT_ID\",\n"+"\t  \"b3\": \"YOUR_B3_AD_UNIT_ID\",\n"+"\t  \"b4\": \"YOUR_B4_AD_UNIT_ID\",\n"+"\t  \"b5\": \"YOUR_B5_AD_UNIT_ID\",\n"+"\t  \"i1\": \"YOUR_I1_AD_UNIT_ID\",\n"+"\t  \"i2\": \"YOUR_I2_AD_UNIT_ID\",\n"+"\t  \"n1\": \"YOUR_N1_AD_UNIT_ID\"\n"+"\t}\n"+"\t";
return "";
}
public static boolean  _showad(anywheresoftware.b4a.BA _ba) throws Exception{
return anywheresoftware.b4a.keywords.Common.True;
}
public static String  _get(anywheresoftware.b4a.BA _ba,String _key) throws Exception{
String _value = "";
anywheresoftware.b4a.objects.collections.JSONParser _parser = null;
anywheresoftware.b4a.objects.collections.Map _mid = null;
// When ads are off, every key resolves to the string "0" and neither the defaults nor the remote
// config is consulted.
if (_showad(_ba)==anywheresoftware.b4a.keywords.Common.False) { 
_value = BA.NumberToString(0);
 }else {
_parser = new anywheresoftware.b4a.objects.collections.JSONParser();
// The defaults are parsed again on each call; nothing caches the resulting map.
_parser.Initialize(_defualt);
_mid = new anywheresoftware.b4a.objects.collections.Map();
_mid = _parser.NextObject();
// For example, key "b1" yields the placeholder string from the defaults, which becomes the
// fallback below.
_value = BA.ObjectToString(_mid.Get((Object)(_key)));
_value = _remotedata.getString(_key,_value);
 };
return _value;
}
public static RemoteConfig _remotedata = null;
public static String _defualt = "";
public anywheresoftware.b4a.keywords.Common __c = null;
public ql.bardari.mobardari_pish.strings _strings = null;
public b4a.example.dateutils _dateutils = null;
public ql.bardari.mobardari_pish.main _main = null;
public ql.bardari.mobardari_pish.db _db = null;
public ql.bardari.mobardari_pish.codes _codes = null;
public ql.bardari.mobardari_pish.starter _starter = null;
}
