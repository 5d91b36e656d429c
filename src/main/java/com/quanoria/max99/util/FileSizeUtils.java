package com.quanoria.max99.util;

/**
 * File sizes, as FileUtil.
 */
public class FileSizeUtils extends FileUtil {
}
