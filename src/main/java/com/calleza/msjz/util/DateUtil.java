/*
 * Converts date strings between fixed patterns and formats Date values and the current time. The
 * Date formatters are held one per thread because SimpleDateFormat is not thread-safe. The string
 * converters instead build a new pair of formats on each call. Each string converter parses with
 * its first pattern and formats with its second. On a parse failure it logs the error and returns
 * the input unchanged.
 */
package com.calleza.msjz.util;

import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 时间相关的操作类
 */
public class DateUtil {

	/**
	 * Each thread gets its own formatter, created on that thread's first get(). Locale.US keeps
	 * the output digits and separators the same whatever the device locale is.
	 */
	private static final ThreadLocal<SimpleDateFormat> timestampFormat = new ThreadLocal<SimpleDateFormat>() {

		@Override
		protected SimpleDateFormat initialValue() {
			// Seventeen digits running from the year down to milliseconds, with no separators.
			return new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.US);
		}
	};

	private static final ThreadLocal<SimpleDateFormat> dateFormat = new ThreadLocal<SimpleDateFormat>() {

		@Override
		protected SimpleDateFormat initialValue() {
			return new SimpleDateFormat("yyyy-MM-dd", Locale.US);
		}
	};

	private static final ThreadLocal<SimpleDateFormat> dateTimeFormat = new ThreadLocal<SimpleDateFormat>() {

		@Override
		protected SimpleDateFormat initialValue() {
			return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
		}
	};


    private static final ThreadLocal<SimpleDateFormat> compactDateTimeFormat = new ThreadLocal<SimpleDateFormat>() {

        @Override
        protected SimpleDateFormat initialValue() {
            return new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);
        }
    };

	private static final ThreadLocal<SimpleDateFormat> shortDateFormat = new ThreadLocal<SimpleDateFormat>() {

		@Override
		protected SimpleDateFormat initialValue() {
			return new SimpleDateFormat("yyyyMMdd", Locale.US);
		}
	};

	/**
	 * Turns an eight-digit yyyyMMdd string into the same date with year, month and day markers (年,
	 * 月, 日). Text that fails to parse comes back as it was.
	 */
	public static String formatDate(String str) {
		SimpleDateFormat sdf1 = new SimpleDateFormat("yyyyMMdd", Locale.US);
		SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy年MM月dd日", Locale.US);
		try {
			Date d = sdf1.parse(str);
			return sdf2.format(d);
		} catch (ParseException e) {
			Log.e("CCKS", Log.getStackTraceString(e));
			return str;
		}
	}

	/**
	 * 格式化时间成yyyy-mm-dd hh:mm格式
	 */
	public static String formatDateLong(String str) {
		// Reads a slash-separated date-time with seconds and writes it dash-separated without
		// seconds, using the hh hour field on both sides; formatDateLong24h is the HH counterpart.
		SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy/MM/dd hh:mm:ss", Locale.US);
		SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd hh:mm", Locale.US);
		try {
			Date d = sdf1.parse(str);
			return sdf2.format(d);
		} catch (ParseException e) {
			Log.e("CCKS", Log.getStackTraceString(e));
			return str;
		}
	}

    /**
     * 格式化时间成yyyy-mm-dd HH:mm格式
     */
    public static String formatDateLong24h(String str) {
        // HH on both sides carries the 0–23 hour through unchanged.
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.US);
        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
        try {
            Date d = sdf1.parse(str);
            return sdf2.format(d);
        } catch (ParseException e) {
            Log.e("CCKS", Log.getStackTraceString(e));
            return str;
        }
    }

	/**
	 * Keeps only the date part of a slash-separated date-time and writes it dash-separated.
	 */
	public static String formatDateShort(String str) {
		SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy/MM/dd hh:mm:ss", Locale.US);
		SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
		try {
			Date d = sdf1.parse(str);
			return sdf2.format(d);
		} catch (ParseException e) {
			Log.e("CCKS", Log.getStackTraceString(e));
			return str;
		}
	}

	/**
	 * Takes the same input pattern as formatDateShort but writes the date with 年, 月, 日 markers.
	 */
	public static String formatPhyDate(String str) {
		SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy/MM/dd hh:mm:ss", Locale.US);
		SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy年MM月dd日", Locale.US);
		try {
			Date d = sdf1.parse(str);
			return sdf2.format(d);
		} catch (ParseException e) {
			Log.e("CCKS", Log.getStackTraceString(e));
			return str;
		}
	}


    /**
     * 获取当前时间的字符串
     */
    public static String getCurrentTime() {

        // Fourteen digits running from the year down to seconds, in the device's default time
        // zone.
        SimpleDateFormat format = compactDateTimeFormat.get();
        String currentTimes = format.format(new Date());
        return currentTimes;
    }

	/**
	 * 取得当前时间的时间戳字符串
	 *
	 * @return 当前时间的时间戳字符串
	 */
	public static String getNowTimeStamp() {
		String str = null;

		Date now = new Date(System.currentTimeMillis());
		SimpleDateFormat dateFormat = timestampFormat.get();
		str = dateFormat.format(now);

		return str;
	}

    /**
     * 获取当前时间.yyyyMMddHHmmss
     */
    public static String getNowTimeZone() {
        // Unlike getCurrentTime, this formats in the Asia/Shanghai zone whatever the device zone
        // is; the Calendar only supplies the current instant.
        Calendar ca = Calendar.getInstance(Locale.CHINA);
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
        format.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        return format.format(ca.getTime());
    }

	/**
	 * get string of time from date
	 * 
	 * @param date
	 * @return time string
	 */
	public static String getStringFromDate(Date date) {
		SimpleDateFormat format = dateFormat.get();
		return format.format(date);
	}

	/**
	 * get short string of time from date
	 * 
	 * @param date
	 * @return short time string
	 */
	public static String getStringFromShortDate(Date date) {
		SimpleDateFormat format = shortDateFormat.get();
		return format.format(date);
	}

	/**
	 * get string of time from date
	 * 
	 * @param date
	 * @return time string
	 */
	public static String getStringFromTime(Date date) {
		SimpleDateFormat format = dateTimeFormat.get();
		return format.format(date);
	}

	/**
	 * 时间戳转换成日期
	 */
	public static String timeStamp2Date(long timestamp) {
		// timestamp is in seconds. The result is the date with dot separators in the default time
		// zone, or null if parsing throws.
		String time = null;
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");
		//这里需要转成毫秒来直接使用  所以 * 1000
		long millisecond = timestamp * 1000;
		try {
			// The innermost format produces the text; the parse and the outer format pass the same
			// yyyy.MM.dd value back through.
			time = sdf.format(sdf.parse(sdf.format(Long.valueOf(millisecond))));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return time;
	}

}
