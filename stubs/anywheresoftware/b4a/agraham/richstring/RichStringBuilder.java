// Stand-in for agraham's RichString library, written for this project from its callers: a
// SpannableStringBuilder whose Color2 colours the text between pairs of a tag and removes the tags.
package anywheresoftware.b4a.agraham.richstring;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import anywheresoftware.b4a.AbsObjectWrapper;

public class RichStringBuilder {
    public static class RichString extends AbsObjectWrapper<SpannableStringBuilder> {
        public void Initialize(CharSequence text) {
            setObject(new SpannableStringBuilder(text));
        }

        /** Colours the text between each pair of tag occurrences; the tags are removed. */
        public void Color2(int color, String tag) {
            SpannableStringBuilder s = getObject();
            int from = 0;
            while (true) {
                int start = s.toString().indexOf(tag, from);
                int end = start < 0 ? -1 : s.toString().indexOf(tag, start + tag.length());
                if (end < 0)
                    return;
                s.delete(end, end + tag.length());
                s.delete(start, start + tag.length());
                end -= tag.length();
                s.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                from = end;
            }
        }
    }
}
