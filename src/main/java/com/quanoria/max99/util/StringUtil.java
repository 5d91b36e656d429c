/*
 * Small string helpers for zero padding, DecimalFormat output, counts shown in units of ten
 * thousand (万), an emptiness check and a URL shape check.
 */
package com.quanoria.max99.util;

import android.text.TextUtils;

import java.text.DecimalFormat;
import java.util.regex.Pattern;

public class StringUtil
{
	public static String addZero(int paramInt)
	{
		String str;
		StringBuilder localStringBuilder;
		// Pads a single leading zero only below 10, so 5 becomes "05" and 12 stays "12".
		if (paramInt < 10)
			str = "0";
		else
			str = "";
		localStringBuilder = new StringBuilder().append(str);
		return localStringBuilder.append(paramInt).toString();
	}

	public static String decimalsByFormat(double paramDouble, String paramString)
	{
		return new DecimalFormat(paramString).format(paramDouble);
	}

	/**
	 * 获取单位为万的字符串
	 */
	public static String getCountByWan(String str)
	{
		try
		{
			// For example, "123456" gives 12.3456 and is shown as "12.3万". "9999" and any
			// non-number come back unchanged, and a non-number first prints its stack trace.
			int num = Integer.valueOf(str);
			if (num > 9999)
			{
				double snum = num * 1.0 / 10000;
				return StringUtil.decimalsByFormat(snum, "0.0") + "万";
			}

		}
		catch (NumberFormatException e)
		{
			e.printStackTrace();
		}

		return str;
	}

	public static boolean isEmpty(String paramString)
	{
		return TextUtils.isEmpty(paramString);
	}

	/**
	 * 检查输入的字符串是否是网络地址
	 *
	 * @param address
	 *            需要检查的字符串
	 * @return true-是网络地址，false-不是网络地址
	 */
	public static boolean isUrl(String address)
	{
		if (isEmpty(address)) return false;
		// The match must cover the whole string, with scheme http, https, ftp or file. The last
		// char may not be punctuation such as '.' or ','.
		Pattern p = Pattern.compile("^(https?|ftp|file)://[-a-zA-Z0-9+&@#/%?=~_|!:,.;]*[-a-zA-Z0-9+&@#/%=~_|]");
		return p.matcher(address).matches();
	}
}
