/*
 * Converts bytes to standard Base64 text and back. encode packs each three bytes into four table
 * characters and pads the tail with '='. decode collects the bytes written by decodeInto, which
 * reverses the mapping four characters at a time using charToValue.
 */
package com.quanoria.max99.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class Base64Codec {

	private static final char ALPHABET[] = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/"
			.toCharArray();

	/**
	 * Returns the 6-bit value of a table character. '=' counts as 0, so padding adds no bits, and
	 * any other character throws.
	 */
	private static int charToValue(char c) {
		if (c >= 'A' && c <= 'Z')
			return c - 65;
		if (c >= 'a' && c <= 'z')
			return (c - 97) + 26;
		if (c >= '0' && c <= '9')
			return (c - 48) + 26 + 26;
		switch (c) {
		case 43: // '+'
			return 62;

		case 47: // '/'
			return 63;

		case 61: // '='
			return 0;
		}
		throw new RuntimeException("unexpected code: " + c);
	}

	private static void decodeInto(String base64, OutputStream out)
			throws IOException {
		int len = base64.length();
		// Each pass reads one group of four characters, and the loop's i++ together with the i +=
		// 3 below advances exactly four. Whitespace is skipped only between groups, and a group
		// that is cut short throws from charAt.
		for (int i = 0; i < len; i++) {
			// 跳过空白字符
			while (i < len && base64.charAt(i) <= ' ')
				i++;
			if (i == len)
				break;
			int tri = (charToValue(base64.charAt(i)) << 18)
					+ (charToValue(base64.charAt(i + 1)) << 12)
					+ (charToValue(base64.charAt(i + 2)) << 6)
					+ charToValue(base64.charAt(i + 3));
			out.write((tri >> 16) & 0xff);
			// A '=' in the third or fourth place ends decoding after one or two bytes. For "TQ=="
			// the only byte is (19<<2)|(16>>4) = 77.
			if (base64.charAt(i + 2) == '=')
				break;
			out.write((tri >> 8) & 0xff);
			if (base64.charAt(i + 3) == '=')
				break;
			out.write(tri & 0xff);
			i += 3;
		}
	}

	public static byte[] decode(String base64) {
		byte bytes[] = null;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			decodeInto(base64, out);
		} catch (IOException ioe) {
			throw new RuntimeException();
		}
		bytes = out.toByteArray();
		try {
			out.close();
		} catch (IOException ignored) {
			System.err.println("Error while decoding BASE64: "
					+ ignored.toString());
		}
		return bytes;
	}

	public static String encode(byte encoded[]) {
		int len = encoded.length;
		StringBuffer buf = new StringBuffer(encoded.length * 3 / 2);
		int end = len - 3;
		int i = 0;
		int n = 0;
		while (i <= end) {
			int d = (((encoded[i] & 0xff) << 16)
					| ((encoded[i + 1] & 0xff) << 8) | (encoded[i + 2] & 0xff));
			buf.append(ALPHABET[(d >> 18) & 0x3f]);
			buf.append(ALPHABET[(d >> 12) & 0x3f]);
			buf.append(ALPHABET[(d >> 6) & 0x3f]);
			buf.append(ALPHABET[d & 0x3f]);
			i += 3;
			// A space follows every fifteenth group, that is every 60 characters, and decodeInto
			// skips it.
			if (n++ >= 14) {
				n = 0;
				buf.append(" ");
			}
		}
		// Two leftover bytes give three characters plus "=", and one leftover byte gives two
		// characters plus "=="; for example 77 becomes "TQ==".
		if (i == 0 + len - 2) {
			int d = (((encoded[i] & 0xff) << 16) | ((encoded[i + 1] & 0xff) << 8));
			buf.append(ALPHABET[(d >> 18) & 0x3f]);
			buf.append(ALPHABET[(d >> 12) & 0x3f]);
			buf.append(ALPHABET[(d >> 6) & 0x3f]);
			buf.append("=");
		} else if (i == 0 + len - 1) {
			int d = ((encoded[i] & 0xff) << 16);
			buf.append(ALPHABET[(d >> 18) & 0x3f]);
			buf.append(ALPHABET[(d >> 12) & 0x3f]);
			buf.append("==");
		}
		return buf.toString();
	}

}
