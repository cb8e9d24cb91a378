// Stand-in for the B4A runtime's DateTime keyword, written for this project from its callers:
// ticks are milliseconds since the epoch, formatted and parsed in the default time zone with the
// current date and time formats.
package anywheresoftware.b4a.keywords;

import java.text.ParseException;
import java.text.SimpleDateFormat;

import anywheresoftware.b4a.BA;

public class DateTime {
    private static String dateFormat = "MM/dd/yyyy";
    private static String timeFormat = "HH:mm:ss";

    public static long getNow() {
        return System.currentTimeMillis();
    }

    public static void setDateFormat(String format) {
        dateFormat = format;
    }

    public static void setTimeFormat(String format) {
        timeFormat = format;
    }

    public static String Date(long ticks) {
        return new SimpleDateFormat(dateFormat, BA.cul).format(new java.util.Date(ticks));
    }

    public static String Time(long ticks) {
        return new SimpleDateFormat(timeFormat, BA.cul).format(new java.util.Date(ticks));
    }

    /** The ticks of a date and a time written in the current formats. */
    public static long DateTimeParse(String date, String time) throws ParseException {
        SimpleDateFormat f = new SimpleDateFormat(dateFormat + " " + timeFormat, BA.cul);
        f.setLenient(false);
        return f.parse(date + " " + time).getTime();
    }
}
