/*
 * Small string helpers for decimal formatting, counts in units of 万 (ten thousand), URL checks and
 * two-digit padding.
 */
package com.quanoria.max99.util;

import android.text.TextUtils;

import java.text.DecimalFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {
	
	
	/**  
     * 按指定格式格式化小数
     */  
    public static String decimalsByFormat(double d,String FormatType) {
    	// FormatType is a DecimalFormat pattern; for example "0.00" turns 3.14159 into "3.14".
    	final DecimalFormat decimalFormat = new DecimalFormat(FormatType);
    	return decimalFormat.format(d);
    }
    
    
    public static String getCountByWan(String countStr){
		try {
			// Counts up to 9999 come back unchanged, and 12345 becomes 1.2345, shown as "1.2万".
			// Text that does not parse as an int is returned as is.
			int count = Integer.valueOf(countStr);
	        if (count <= 9999) {
	            return countStr;
	        } else {
	            DecimalFormat decimalFormat = new DecimalFormat("0.0");
	            return decimalFormat.format(count * 1.0 / 10000) + "万";
	        }
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
        return countStr;
	}
	

    public static boolean isUrl(String url) {
        if (isEmpty(url)) {
            return false;
        }
        // Requires an http, https, ftp or file scheme, and the last character must come from the
        // narrower second set.
        String regex = "^(https?|ftp|file)://[-a-zA-Z0-9+&@#/%?=~_|!:,.;]*[-a-zA-Z0-9+&@#/%=~_|]";
        Pattern patt = Pattern.compile(regex);
        Matcher matcher = patt.matcher(url);
        return matcher.matches();
    }

    public static boolean isEmpty(String s) {
        return TextUtils.isEmpty(s);
    }

    public static String addZero(int i) {
        // Pads 0 to 9 to two digits; for example 7 gives "07".
        return (i < 10 ? "0" : "") + i;
    }
}
