// Stand-in for the JavaObject library, written for this project from its callers: reflection on any
// object or class. Dotted nested class names resolve to their $ form; boxed arguments match primitive
// parameters; CreateEvent/CreateEventFromUI make interface proxies that raise <event>_event.
package anywheresoftware.b4j.object;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Executable;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class JavaObject extends AbsObjectWrapper<Object> {
    /** The current Activity: ba's, else its activity BA's, else the process BA's; else ba's context. */
    public JavaObject InitializeContext(BA ba) {
        Object o = ba.activity;
        if (o == null && ba.activityBA != null)
            o = ba.activityBA.activity;
        if (o == null && ba.processBA != null)
            o = ba.processBA.activity != null ? ba.processBA.activity
                    : ba.processBA.activityBA != null ? ba.processBA.activityBA.activity : null;
        setObject(o != null ? o : ba.context);
        return this;
    }

    /** Wraps the class itself: RunMethod and GetField then reach its static members. */
    public JavaObject InitializeStatic(String className) throws ClassNotFoundException {
        setObject(classFor(className));
        return this;
    }

    public JavaObject InitializeNewInstance(String className, Object[] args) throws Exception {
        Object[] a = args == null ? new Object[0] : args;
        Constructor<?> c = (Constructor<?>) find(classFor(className).getDeclaredConstructors(), null, a);
        try {
            setObject(c.newInstance(a));
        } catch (InvocationTargetException e) {
            throw unwrap(e);
        }
        return this;
    }

    public Object RunMethod(String name, Object[] args) throws Exception {
        Object target = getObject();
        Object[] a = args == null ? new Object[0] : args;
        Method m = null;
        if (target instanceof Class)
            m = (Method) find(methods((Class<?>) target), name, a);
        if (m == null)
            m = (Method) find(methods(target.getClass()), name, a);
        else
            target = null;
        if (m == null)
            throw new NoSuchMethodException(name + " " + Arrays.toString(a) + " in " + getObject());
        try {
            return m.invoke(target, a);
        } catch (InvocationTargetException e) {
            throw unwrap(e);
        }
    }

    public JavaObject RunMethodJO(String name, Object[] args) throws Exception {
        JavaObject jo = new JavaObject();
        jo.setObject(RunMethod(name, args));
        return jo;
    }

    public Object GetField(String name) throws Exception {
        Object target = getObject();
        Field f = field(name);
        return f.get(target instanceof Class ? null : target);
    }

    public Object CreateEventFromUI(BA ba, String interfaceName, String eventName, Object defaultReturn) throws ClassNotFoundException {
        return CreateEvent(ba, interfaceName, eventName, defaultReturn);
    }

    /**
     * A proxy of the interface whose methods post <event>_event(method name, args) to the main thread
     * and return null (or a primitive's zero).
     */
    public Object CreateEvent(final BA ba, String interfaceName, String eventName, Object defaultReturn) throws ClassNotFoundException {
        Class<?> i = classFor(interfaceName);
        final String ev = eventName.toLowerCase(BA.cul) + "_event";
        return Proxy.newProxyInstance(i.getClassLoader(), new Class<?>[] {i}, (proxy, m, args) -> {
            if (m.getDeclaringClass() == Object.class) {
                switch (m.getName()) {
                    case "equals":
                        return proxy == args[0];
                    case "hashCode":
                        return System.identityHashCode(proxy);
                    default:
                        return interfaceName + " proxy (" + ev + ")";
                }
            }
            // The event is always posted and defaultReturn is ignored, so callers get null or
            // zero. The JavaObject library's CreateEvent runs the sub at once and returns its
            // result, and its CreateEventFromUI returns defaultReturn.
            ba.raiseEventFromDifferentThread(proxy, null, 0, ev, false, new Object[] {m.getName(), args});
            Class<?> r = m.getReturnType();
            return r.isPrimitive() && r != void.class ? Array.get(Array.newInstance(r, 1), 0) : null;
        });
    }

    // ---- reflection helpers ----

    /** Class.forName, retrying with the last dots turned to $ (nested classes). */
    static Class<?> classFor(String name) throws ClassNotFoundException {
        String n = name;
        while (true) {
            try {
                return Class.forName(n);
            } catch (ClassNotFoundException e) {
                int i = n.lastIndexOf('.');
                if (i < 0)
                    throw new ClassNotFoundException(name);
                n = n.substring(0, i) + '$' + n.substring(i + 1);
            }
        }
    }

    /** The public methods, then the other declared ones up the class chain. */
    private static Method[] methods(Class<?> c) {
        ArrayList<Method> all = new ArrayList<>(Arrays.asList(c.getMethods()));
        for (Class<?> k = c; k != null; k = k.getSuperclass())
            all.addAll(Arrays.asList(k.getDeclaredMethods()));
        return all.toArray(new Method[0]);
    }

    private Field field(String name) throws NoSuchFieldException {
        Object target = getObject();
        Class<?> c = target instanceof Class ? (Class<?>) target : target.getClass();
        for (Class<?> k = c; k != null; k = k.getSuperclass()) {
            try {
                Field f = k.getDeclaredField(name);
                accessible(f);
                return f;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new NoSuchFieldException(name + " in " + c.getName());
    }

    private static Class<?> boxed(Class<?> c) {
        return c.isPrimitive() ? Array.get(Array.newInstance(c, 1), 0).getClass() : c;
    }

    private static boolean fits(Class<?> p, Object a) {
        return a == null ? !p.isPrimitive() : boxed(p).isInstance(a);
    }

    /** The executable of that name (any name when null) whose parameters take the args (boxed). */
    private static Executable find(Executable[] candidates, String name, Object[] args) {
        for (Executable e : candidates) {
            if (name != null && !e.getName().equals(name) || e.getParameterCount() != args.length)
                continue;
            Class<?>[] p = e.getParameterTypes();
            boolean ok = true;
            for (int i = 0; ok && i < p.length; i++)
                ok = fits(p[i], args[i]);
            if (ok) {
                accessible(e);
                return e;
            }
        }
        return null;
    }

    private static void accessible(AccessibleObject o) {
        try {
            o.setAccessible(true);
        } catch (RuntimeException e) {
            // a public member of an exported class still works
        }
    }

    private static Exception unwrap(InvocationTargetException e) {
        Throwable t = e.getCause();
        if (t instanceof Exception)
            return (Exception) t;
        if (t instanceof Error)
            throw (Error) t;
        return e;
    }
}
