package com.quanoria.lol.until;

import android.content.Context;

import com.quanoria.max99.util.PrefsHelper;

/**
 * The older version's name for PrefsHelper.
 */
public class PreferencesHelper extends PrefsHelper {

	public PreferencesHelper(Context context) {
		super(context);
	}
}
