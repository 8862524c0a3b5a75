/*
 * Date helpers built on Calendar in the JVM default time zone; each call builds its own Calendar
 * or SimpleDateFormat, so no state is shared between threads.
 */
package com.peldalin.datapipeline.common.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {
    public static Date getStartOfDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    public static Date getEndOfDay(Date date) {
        // Start of the next day minus one millisecond, so any time on the 5th gives 23:59:59.999
        // on the 5th.
        return new Date(getSomeDay(date, 1).getTime() - 1);
    }

    /**
     * The start of the day n days away from date.
     */
    public static Date getSomeDay(Date date, int n) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(getStartOfDay(date));
        // Adding to DAY_OF_MONTH rolls over months and years, and a negative n goes back.
        calendar.add(Calendar.DAY_OF_MONTH, n);
        return calendar.getTime();
    }

    public static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern).format(date);
    }

    public static boolean isSameDate(Date first, Date second) {
        return getStartOfDay(first).getTime() == getStartOfDay(second).getTime();
    }

    public static double diffDoubleHours(Date start, Date end) {
        // The minutes are already a double, so 90 minutes gives 1.5 hours.
        return diffDoubleMinutes(start, end) / 60;
    }

    public static double diffDoubleMinutes(Date start, Date end) {
        // Dividing by 60000.0 keeps fractions; an end before start gives a negative value.
        return (end.getTime() - start.getTime()) / 60000.0;
    }
}
