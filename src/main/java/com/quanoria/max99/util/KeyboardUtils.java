/*
 * Hides the soft keyboard through InputMethodManager using a view's window token; the activity
 * form passes its decor view, whose token is the activity window's.
 */
package com.quanoria.max99.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Hides the soft keyboard.
 */
public class KeyboardUtils {

	public static void hideSoftInput(View view) {
		InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}

	public static void collapseSoftInputMethod(Activity activity) {
		hideSoftInput(activity.getWindow().getDecorView());
	}
}
