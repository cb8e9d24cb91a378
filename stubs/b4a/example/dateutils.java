// Stand-in for B4A's DateUtils code module, written for this project from its callers
// (download_data): the calendar period between two instants. Code module: static subs, BA first.
package b4a.example;

import anywheresoftware.b4a.BA;

import java.util.Calendar;

public class dateutils {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    public static class _period {
        public boolean IsInitialized;
        public int Years, Months, Days, Hours, Minutes, Seconds;

        public void Initialize() {
            IsInitialized = true;
            Years = Months = Days = Hours = Minutes = Seconds = 0;
        }
    }

    /**
     * Whole years from start, then whole months, days, hours, minutes and seconds, each counted
     * on the local calendar without passing end. An end before start gives negative fields.
     */
    public static _period _periodbetween(BA ba, long start, long end) {
        int sign = end < start ? -1 : 1;
        Calendar cur = Calendar.getInstance();
        cur.setTimeInMillis(Math.min(start, end));
        long to = Math.max(start, end);
        int[] n = new int[FIELDS.length];
        for (int i = 0; i < FIELDS.length; i++) {
            // add from the same base each time, so a month added to 31 January is not clamped twice
            while (true) {
                Calendar next = (Calendar) cur.clone();
                next.add(FIELDS[i], n[i] + 1);
                if (next.getTimeInMillis() > to)
                    break;
                n[i]++;
            }
            cur.add(FIELDS[i], n[i]);
        }
        _period p = new _period();
        p.Initialize();
        p.Years = sign * n[0];
        p.Months = sign * n[1];
        p.Days = sign * n[2];
        p.Hours = sign * n[3];
        p.Minutes = sign * n[4];
        p.Seconds = sign * n[5];
        return p;
    }
}
