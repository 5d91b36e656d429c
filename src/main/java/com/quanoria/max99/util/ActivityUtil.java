/*
 * Starts the activity for a target class, copying a Bundle of extras when one is given, and can
 * finish the calling activity afterwards; gotoActivity is the form with no extras.
 */
package com.quanoria.max99.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Opens a screen, with extras, finishing the current one when asked.
 */
public class ActivityUtil {

	public static void gotoActivity(Context context, Class<?> target, boolean finish) {
		gotoActivityWithData(context, target, null, finish);
	}

	public static void gotoActivityWithData(Context context, Class<?> target, Bundle data, boolean finish) {
		Intent intent = new Intent(context, target);
		if (data != null) {
			intent.putExtras(data);
		}
		// A context that is not an Activity has no task to start into, so NEW_TASK is added; the
		// finish request is ignored for such a context.
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
		if (finish && context instanceof Activity) {
			((Activity) context).finish();
		}
	}
}
