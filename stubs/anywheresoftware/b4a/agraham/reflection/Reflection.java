// Stand-in for agraham's Reflection library, written for this project from its callers: runs a method
// of Target with two arguments given as strings of the type "java.lang.float" (the primitive float).
package anywheresoftware.b4a.agraham.reflection;

public class Reflection {
    public Object Target;

    public Object RunMethod3(String method, String arg1, String type1, String arg2, String type2) throws Exception {
        // type1 and type2 are ignored: both arguments are parsed as floats, while the library
        // converts each by its named type.
        return Target.getClass().getMethod(method, float.class, float.class).invoke(Target, Float.parseFloat(arg1), Float.parseFloat(arg2));
    }
}
