// Stand-in for the B4A runtime's EditTextWrapper, written for this project from its callers: an
// android.widget.EditText whose TextChanged event raises <event>_textchanged(old, new).
package anywheresoftware.b4a.objects;

import android.widget.EditText;

public class EditTextWrapper extends ViewWrapper<EditText> {
    public String getText() {
        return getObject().getText().toString();
    }

    public void setText(CharSequence text) {
        getObject().setText(text);
    }
}
