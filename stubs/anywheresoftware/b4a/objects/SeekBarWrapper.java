// Stand-in for the B4A runtime's SeekBarWrapper, written for this project from its callers: an
// android.widget.SeekBar.
package anywheresoftware.b4a.objects;

import android.widget.SeekBar;

public class SeekBarWrapper extends ViewWrapper<SeekBar> {
}
