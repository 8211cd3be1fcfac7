/*
 * Formats the current local time as year-month-day hour:minute, with month, day, hour and minute
 * padded to two digits.
 */
package com.veltatro.util;

import java.util.Calendar;

public class DateUtils {
    public static String formatNow() {
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        // Calendar months start at 0, so March gives 2, which becomes 03 after adding 1.
        int month = c.get(Calendar.MONTH) + 1;
        int day = c.get(Calendar.DAY_OF_MONTH);
        // HOUR_OF_DAY is the 24-hour clock, so 3 pm prints as 15.
        int hour = c.get(Calendar.HOUR_OF_DAY);
        int minute = c.get(Calendar.MINUTE);

        return year + "-" + String.format("%02d", month) + "-" +
                String.format("%02d", day) + " " + String.format("%02d:%02d", hour, minute);
    }
}
