package com.quanoria.max99.thirdparty.wechatpay;

import java.security.MessageDigest;

public class Md5Utils {

	/**
	 * MD5 of the text in the given charset (the platform's when null or empty), as lower-case hex.
	 */
	public static String MD5Encode(String origin, String charsetname) {
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			byte[] bytes = charsetname == null || charsetname.isEmpty() ? origin.getBytes() : origin.getBytes(charsetname);
			StringBuilder sb = new StringBuilder();
			for (byte b : md.digest(bytes)) {
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			return null;
		}
	}
}
