package com.quanoria.lol.until;

import com.quanoria.max99.util.DesCipher;

/**
 * The older version's name for the app's DES scheme: the same as DesCipher.
 */
public class DES extends DesCipher {

	public DES(String key) {
		super(key);
	}
}
