/*
 * Converts between times and strings: parsing by pattern, formatting durations, dates and times of
 * day, and zero-padding fields. A parse failure prints its trace and yields -1 or null rather than
 * throwing.
 */
package com.zaldefen.ulifeplus.util;

import com.obravia.platform.device.model.RecFileInfo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtils {

	/***将一个字符串按照指定的模式转化成毫秒数*/
	public static long parseTimeMillis(String pattern, String date) {
		// A new formatter is made per call, so it uses the default locale and time zone.
		SimpleDateFormat sdf = new SimpleDateFormat(pattern);
		// Returned unchanged when parsing fails.
		long tMill  = -1;
		try{
			tMill = sdf.parse(date).getTime();
		}catch (ParseException e){
			e.printStackTrace();
		}
		return tMill;
	}

	/***获取当前日期的字符串 < yyyy-MM-dd >*/
	public static String currentDateString() {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		// The formatted date is wrapped in "< " and " >".
		String date = "< "+sdf.format(new Date()) + " >";
		return date;
	}
	/***将秒转换成 小时：分：秒*/
	public static String formatDuration(int second) {
		StringBuffer sb = new StringBuffer();
		// Example: 3725 gives hour 1, rest 125, min 2, sec 5, so "01:02:05"; hours above 99 print
		// all their digits.
		int hour = second/3600;
		sb.append(hour<10?"0"+hour:""+hour).append(":");
		int rest = second%3600;
		int min = rest/60;
		sb.append(min<10?"0"+min:""+min).append(":");
		int sec = rest%60;
		sb.append(sec<10?"0"+sec:""+sec);
		return sb.toString();
	}

	public static String formatDateTime(long dateTimeMills) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(dateTimeMills));
	}
	
	/***将时分秒转化成<时：分：秒>的格式*/
	public static String formatTimeOfDay (RecFileInfo.TimeInfo startTime) {
		// Each of hour, minute and second is padded to two digits, for example 9, 5, 0 gives
		// "09:05:00".
		StringBuilder sb = new StringBuilder();
		sb.append(padTwoDigits(startTime.hour)).append(":")
				.append(padTwoDigits(startTime.minute)).append(":")
				.append(padTwoDigits(startTime.second));
		return sb.toString();
	}


	public static String formatDate (Date date, SimpleDateFormat format) {
		return format.format(date);
	}

	public static Date parseDate (String date, SimpleDateFormat format) {
		Date d = null;
		try {
			 // Returns null when parsing fails.
			 d = format.parse(date);
		}catch (ParseException e){
			e.printStackTrace();
		}
		return d;
	}

	/*---------------------------------------private-----------------------------*/
	
	/***添加前导零*/
	private static String padTwoDigits(int i) {
		// Example: 7 gives "07" and 12 gives "12".
		return i < 10 ? "0" + i +"" : i + "";
	}
}
