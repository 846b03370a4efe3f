/*
 * Reads the current local date and clock, in the system default time zone, and turns them into
 * text stamps for log lines.
 */
package me.dralelor.safeworldlogs;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class DateTime {
	
	/**
	 * 12-hour clock with an AM/PM marker and colons throughout, e.g. 03:07:09:PM.
	 */
	public static final String DATE_FORMAT_NOW = "hh:mm:ss:a";
	
	public int getYear() {
		GregorianCalendar calendar = new GregorianCalendar();
		int year = calendar.get(Calendar.YEAR);
		return year;
	}
	
	public int getMonth() {
		GregorianCalendar calendar = new GregorianCalendar();
		// Calendar months count from 0, so adding 1 turns January into 1.
		int month = calendar.get(Calendar.MONTH)+1;
		return month;
	}
	
	public int GetDay() {
		GregorianCalendar calendar = new GregorianCalendar();
		int day = calendar.get(Calendar.DAY_OF_MONTH);
		return day;
		
	}
	
	public long getTime() {
		Date date = new Date();
		return date.getTime();
	}
	
	public String getDate() {
		// Day first and unpadded: day 5 of month 3 gives "5-3-" followed by the year.
		String today = GetDay() + "-" + getMonth() + "-" + getYear();
		
		return today;
	}
	
	public String getNow() {
		DateFormat df = new SimpleDateFormat(DATE_FORMAT_NOW);
		// The same date text as getDate, then a space and the clock from DATE_FORMAT_NOW.
		String today = GetDay() + "-" + getMonth() + "-" + getYear() + " " + df.format(new Date());
		return today;
	}
}
