// Stand-in for B4A's DateUtils code module, written for this project from its callers
// (download_data): the calendar period between two instants. Code module: static subs, BA first.
package b4a.example;

import anywheresoftware.b4a.BA;

import java.util.Calendar;

public class dateutils {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH};

    /**
     * This stub gives only years, months and days; B4A's period also has hours, minutes and
     * seconds.
     */
    public static class _period {
        public int Years, Months, Days;
    }

    /**
     * Whole years from start to end, then whole months and days, each counted on the local
     * calendar without passing end.
     */
    public static _period _periodbetween(BA ba, long start, long end) {
        Calendar cur = Calendar.getInstance();
        cur.setTimeInMillis(start);
        int[] n = new int[FIELDS.length];
        for (int i = 0; i < FIELDS.length; i++) {
            // add from the same base each time, so a month added to 31 January is not clamped twice
            while (true) {
                Calendar next = (Calendar) cur.clone();
                next.add(FIELDS[i], n[i] + 1);
                if (next.getTimeInMillis() > end)
                    break;
                n[i]++;
            }
            cur.add(FIELDS[i], n[i]);
        }
        _period p = new _period();
        p.Years = n[0];
        p.Months = n[1];
        p.Days = n[2];
        return p;
    }
}
