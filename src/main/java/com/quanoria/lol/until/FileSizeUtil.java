package com.quanoria.lol.until;

import com.quanoria.max99.util.FileUtil;

/**
 * File sizes, as FileUtil.
 */
public class FileSizeUtil extends FileUtil {
}
