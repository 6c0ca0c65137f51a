package com.norrilio.Utils;

import android.util.Patterns;

import java.util.Calendar;

/**
 * Checks for form input: e-mail address and credit card expiry date.
 */
public class Validator {

	public static boolean isValidEmail(String email) {
		return Patterns.EMAIL_ADDRESS.matcher(email).matches();
	}

	/**
	 * True for "MM/YY" with month 01-12 and a month that has not ended yet; a card stays valid
	 * through its expiry month.
	 */
	public static boolean isCreditCardExpDate(String date) {
		if (!date.matches("(0[1-9]|1[0-2])/\\d{2}")) {
			return false;
		}
		int month = Integer.parseInt(date.substring(0, 2));
		int year = 2000 + Integer.parseInt(date.substring(3));
		Calendar now = Calendar.getInstance();
		int currentYear = now.get(Calendar.YEAR);
		int currentMonth = now.get(Calendar.MONTH) + 1;
		return year > currentYear || (year == currentYear && month >= currentMonth);
	}

}
