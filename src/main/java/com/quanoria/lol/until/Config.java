package com.quanoria.lol.until;

import com.quanoria.max99.storage.AppConfig;

/**
 * The older version's shared values, on top of AppConfig (getSDCardPath).
 */
public class Config extends AppConfig {

	/** 1: the feed lists reload on their next onResume (set after a post) */
	public static int isref = 0;

	/** 1 while MainFragmentActivity is open */
	public static int isonline = 0;
}
