/*
 * Builds local-time strings from fresh calendar and clock reads, with getNow joining an unpadded
 * day-month-year date to a 12-hour clock time.
 */
package me.dralelor.safeworldlogs;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class Time {
	/**
	 * hh is the 12-hour field and a the AM/PM marker, so output looks like 03:07:09:PM.
	 */
	public static final String DATE_FORMAT_NOW = "hh:mm:ss:a";

	public int getYear(){
		GregorianCalendar gCal = new GregorianCalendar();
		int year = gCal.get(Calendar.YEAR);
		return year;
	}
	public int getMonth(){
		GregorianCalendar gCal = new GregorianCalendar();
		// Calendar months count from 0, so adding 1 gives January as 1.
		int month = gCal.get(Calendar.MONTH)+1;
		return month;
	}
	public int GetDay(){
		GregorianCalendar gCal = new GregorianCalendar();
		int day = gCal.get(Calendar.DAY_OF_MONTH);
		return day;
	}
	public long getTime(){
	Date currentDate = new Date();
	return currentDate.getTime();
	}
	public String getDate(){
		int year = getYear();
		int month = getMonth();
		int day = GetDay();
		// Parts are not zero-padded, so day 5 of month 3 begins the string with 5-3-.
		return day+"-"+month+"-"+year;
	}
	public String getNow(){
		DateFormat df = new SimpleDateFormat(DATE_FORMAT_NOW);
		String formatDate = df.format(new Date());
		String date = getDate();
		return date+" "+formatDate;
	}
}
