/*
 * Each method parses a string of seconds since the epoch and formats one date or time field as a
 * two- or four-digit string. Formatting uses the device's default time zone and locale. A null or
 * non-numeric input makes Long.valueOf throw NumberFormatException.
 */
package com.cyvaza.education.util;

public class MyDateUtils {

    public static String getYear(String time) {
        java.text.SimpleDateFormat sdr = new java.text.SimpleDateFormat("yyyy");
        // For example, "86400" becomes 86400000 ms, which formats as year "1970", month "01" and
        // day "02" when the default zone is UTC.
        long lcc = Long.valueOf(time);//时间为1970至今的秒数，所以需要乘以1000
        String times = sdr.format(new java.util.Date(lcc * 1000));

        return  times;
    }

    public static String getMonth(String time) {
        java.text.SimpleDateFormat sdr = new java.text.SimpleDateFormat("MM");
        long lcc = Long.valueOf(time);//时间为1970至今的秒数，所以需要乘以1000
        String times = sdr.format(new java.util.Date(lcc * 1000));

        return  times;
    }

    public static String getDay(String time) {
        java.text.SimpleDateFormat sdr = new java.text.SimpleDateFormat("dd");
        long lcc = Long.valueOf(time);//时间为1970至今的秒数，所以需要乘以1000
        String times = sdr.format(new java.util.Date(lcc * 1000));

        return  times;
    }

    public static String getHour(String time) {
        // "HH" gives the 24-hour clock, from 00 to 23.
        java.text.SimpleDateFormat sdr = new java.text.SimpleDateFormat("HH");
        long lcc = Long.valueOf(time);//时间为1970至今的秒数，所以需要乘以1000
        String times = sdr.format(new java.util.Date(lcc * 1000));

        return  times;
    }

    public static String getBranch(String time) {
        // Lowercase "mm" is minutes, while the uppercase "MM" in getMonth is months.
        java.text.SimpleDateFormat sdr = new java.text.SimpleDateFormat("mm");
        long lcc = Long.valueOf(time);//时间为1970至今的秒数，所以需要乘以1000
        String times = sdr.format(new java.util.Date(lcc * 1000));

        return  times;
    }
}
