// Stand-in for agraham's Reflection library, written for this project from its callers: runs methods
// of Target with arguments given as strings and type names ("java.lang.float" is the primitive float).
package anywheresoftware.b4a.agraham.reflection;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class Reflection {
    public Object Target;

    public Object RunMethod3(String method, String arg1, String type1, String arg2, String type2) throws Exception {
        return run(method, arg1, type1, arg2, type2);
    }

    private Object run(String name, String... argsAndTypes) throws Exception {
        int n = argsAndTypes.length / 2;
        Class<?>[] types = new Class<?>[n];
        Object[] values = new Object[n];
        for (int i = 0; i < n; i++) {
            types[i] = type(argsAndTypes[2 * i + 1]);
            values[i] = value(types[i], argsAndTypes[2 * i]);
        }
        Method m = null;
        for (Class<?> c = Target.getClass(); m == null && c != null; c = c.getSuperclass()) {
            try {
                m = c.getDeclaredMethod(name, types);
            } catch (NoSuchMethodException e) {
                // look in the superclass
            }
        }
        if (m == null)
            m = Target.getClass().getMethod(name, types);
        m.setAccessible(true);
        try {
            return m.invoke(Target, values);
        } catch (InvocationTargetException e) {
            throw e.getCause() instanceof Exception ? (Exception) e.getCause() : e;
        }
    }

    private static Class<?> type(String name) throws ClassNotFoundException {
        String n = name.startsWith("java.lang.") ? name.substring(10) : name;
        switch (n) {
            case "boolean": return boolean.class;
            case "byte": return byte.class;
            case "char": return char.class;
            case "short": return short.class;
            case "int": return int.class;
            case "long": return long.class;
            case "float": return float.class;
            case "double": return double.class;
            default: return Class.forName(name);
        }
    }

    private static Object value(Class<?> t, String s) {
        if (t == boolean.class || t == Boolean.class)
            return Boolean.parseBoolean(s);
        if (t == char.class || t == Character.class)
            return s.charAt(0);
        if (t == byte.class || t == Byte.class)
            return Byte.parseByte(s);
        if (t == short.class || t == Short.class)
            return Short.parseShort(s);
        if (t == int.class || t == Integer.class)
            return Integer.parseInt(s);
        if (t == long.class || t == Long.class)
            return Long.parseLong(s);
        if (t == float.class || t == Float.class)
            return Float.parseFloat(s);
        if (t == double.class || t == Double.class)
            return Double.parseDouble(s);
        return s;
    }
}
