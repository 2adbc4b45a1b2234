/*
 * Gives a day count for today that treats every month as 30 days and every year as 360.
 */
package com.lib.mhelpful_library;

import java.util.Calendar;

public class DateTime {

	public static int getElapsedDays() {
		int currentDay = Calendar.getInstance().get(Calendar.YEAR) * 12 * 30;
		
		// Calendar.MONTH is 0-based, so January adds 0 and December adds 330.
		currentDay += Calendar.getInstance().get(Calendar.MONTH) * 30;
		
		currentDay += Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
		
		return currentDay;
	}
}
