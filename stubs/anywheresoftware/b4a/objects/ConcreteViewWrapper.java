// Stand-in for the B4A runtime's ConcreteViewWrapper, written for this project from its callers: a
// wrapper around any view (GetView results, Sender casts, the designer scripts' views).
package anywheresoftware.b4a.objects;

import android.view.View;

public class ConcreteViewWrapper extends ViewWrapper<View> {
}
