package com.quanoria.max99.util;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Sizes of files and folders, formatted or in a given unit, and reading a stream to bytes.
 */
public class FileUtil {

	public static final int SIZETYPE_B = 1;
	public static final int SIZETYPE_KB = 2;
	public static final int SIZETYPE_MB = 3;
	public static final int SIZETYPE_GB = 4;

	/** Size in bytes of a file, or of all files under a folder. */
	public static long getFileSizes(File file) {
		if (!file.exists()) {
			return 0;
		}
		if (file.isFile()) {
			return file.length();
		}
		long size = 0;
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				size += getFileSizes(child);
			}
		}
		return size;
	}

	/** Size of the file or folder at path in the unit sizeType (SIZETYPE_B to SIZETYPE_GB). */
	public static double getFileOrFilesSize(String path, int sizeType) {
		double size = getFileSizes(new File(path));
		for (int i = SIZETYPE_B; i < sizeType; i++) {
			size /= 1024;
		}
		return Double.valueOf(new DecimalFormat("#.00", new DecimalFormatSymbols(Locale.US)).format(size));
	}

	/** Size of the file or folder at path as text, such as "12.50MB". */
	public static String getAutoFileOrFilesSize(String path) {
		return formatFileSize(getFileSizes(new File(path)));
	}

	public static String formatFileSize(long size) {
		DecimalFormat df = new DecimalFormat("#.00");
		if (size == 0) {
			return "0B";
		} else if (size < 1024) {
			return df.format((double) size) + "B";
		} else if (size < 1048576) {
			return df.format((double) size / 1024) + "KB";
		} else if (size < 1073741824) {
			return df.format((double) size / 1048576) + "MB";
		}
		return df.format((double) size / 1073741824) + "GB";
	}

	public static byte[] input2byte(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int n;
		while ((n = in.read(buffer)) > 0) {
			out.write(buffer, 0, n);
		}
		return out.toByteArray();
	}
}
