/*
 * Each method returns the current time as a 14-digit yyyyMMddHHmmss string; they differ only in
 * the clock used. getStringDate uses the device's default time zone, GetNowTimeStamp uses
 * Asia/Shanghai, getChinaTime uses a fixed GMT+08 offset, and GetUTCTime shifts local time to UTC.
 */
package com.selratro.virtualcard.utils;

import android.text.format.DateFormat;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class TimeUtils {

    public static String getStringDate() {
        Date currentTime = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA);
        String dateString = formatter.format(currentTime);
        return dateString;
    }
    public static String GetNowTimeStamp() {
        Calendar c = Calendar.getInstance(Locale.CHINA);
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA);
        format.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        return format.format(c.getTime());
    }
    public static String getChinaTime() {
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA);
        sdf1.setTimeZone(TimeZone.getTimeZone("GMT+08"));
        return sdf1.format(new Date());
    }
    public static String GetUTCTime(){
        Calendar c = Calendar.getInstance(Locale.CHINA);
        // Subtracting the zone and daylight offsets makes the local-zone formatter print UTC wall
        // time. On a device at +08:00, for example, 10:00 local moves back 28,800,000 ms and
        // prints 02:00.
        c.add(Calendar.MILLISECOND, -(c.get(Calendar.ZONE_OFFSET) + c.get(Calendar.DST_OFFSET)));
        return DateFormat.format("yyyyMMddHHmmss", c).toString();
    }
}
