// Stand-in for the B4A runtime's Map, written for this project from its callers: a wrapped
// insertion-ordered map whose entries can also be read by index.
package anywheresoftware.b4a.objects.collections;

import java.util.Iterator;
import java.util.LinkedHashMap;

import anywheresoftware.b4a.AbsObjectWrapper;

public class Map extends AbsObjectWrapper<Map.MyMap> {
    /** The map itself: keeps insertion order. */
    public static class MyMap extends LinkedHashMap<Object, Object> {
        java.util.Map.Entry<Object, Object> entryAt(int index) {
            Iterator<java.util.Map.Entry<Object, Object>> it = entrySet().iterator();
            for (int i = 0; i < index; i++)
                it.next();
            return it.next();
        }
    }

    public void Initialize() {
        setObject(new MyMap());
    }

    public Object Put(Object key, Object value) {
        return getObject().put(key, value);
    }

    /** The value of the key, or null when missing. */
    public Object Get(Object key) {
        return getObject().get(key);
    }

    public int getSize() {
        return getObject().size();
    }

    public Object GetKeyAt(int index) {
        return getObject().entryAt(index).getKey();
    }

    public Object GetValueAt(int index) {
        return getObject().entryAt(index).getValue();
    }
}
