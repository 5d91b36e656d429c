/*
 * Builds a 17-digit body, inserting "19" after the sixth digit of a 15-character number. It
 * requires the body to be all digits. It then parses the birth date at body positions 6 to 13 and,
 * for 18 characters, checks the final character against a weighted sum.
 */
package com.quanoria.max99.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * Checks a resident identity card number (15 or 18 characters): digits, birth date and, for 18,
 * the check character. Gives "" when valid, else the reason.
 */
public class IdCardUtil {

	private static final int[] WEIGHTS = { 7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2 };
	private static final String CHECK_CODES = "10X98765432";

	public static String IDCardValidate(String id) throws ParseException {
		if (id == null || (id.length() != 15 && id.length() != 18)) {
			return "身份证号码长度应该为15位或18位。";
		}
		// A 15-character id such as 110105491231002 becomes the body 11010519491231002.
		String body = id.length() == 18 ? id.substring(0, 17) : id.substring(0, 6) + "19" + id.substring(6, 15);
		if (!body.matches("\\d+")) {
			return "身份证15位号码都应为数字；18位号码除最后一位外，都应为数字。";
		}
		String birth = body.substring(6, 14);
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
		// With strict parsing, a date such as 19990230 throws instead of rolling over into March,
		// and the catch below reports it.
		format.setLenient(false);
		try {
			if (format.parse(birth).getTime() > System.currentTimeMillis() || Integer.parseInt(birth.substring(0, 4)) < 1900) {
				return "身份证生日不在有效范围。";
			}
		} catch (ParseException e) {
			return "身份证生日无效。";
		}
		if (id.length() == 18) {
			int sum = 0;
			for (int i = 0; i < 17; i++) {
				sum += (body.charAt(i) - '0') * WEIGHTS[i];
			}
			// The weighted digit sum mod 11 indexes CHECK_CODES; upper-casing lets a lowercase x
			// match.
			if (Character.toUpperCase(id.charAt(17)) != CHECK_CODES.charAt(sum % 11)) {
				return "身份证无效，不是合法的身份证号码";
			}
		}
		return "";
	}
}
