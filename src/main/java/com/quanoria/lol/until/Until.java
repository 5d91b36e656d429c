/*
 * Adds to CommonUtils a Context-holding instance, a two-button dialog driven by ICallback, a
 * Unix-seconds date formatter and a launcher for another installed app.
 */
package com.quanoria.lol.until;

import android.content.Context;
import android.content.Intent;

import com.quanoria.max99.util.CommonUtils;
import com.quanoria.max99.util.FinishClickListener;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The older version's helpers: CommonUtils, plus the few it names otherwise.
 */
public class Until extends CommonUtils {

	public Until(Context context) {
		super(context);
		this.context = context;
	}

	private final Context context;

	public int getAppVersionCode() {
		return getAppVersionCode(context);
	}

	public static void ShowDialogTwoButton(Context context, String title, String msg, String btn1, String btn2,
			final ICallback callback1, final ICallback callback2) {
		// The callbacks are wrapped in the same order as btn1 and btn2; a null callback throws
		// only when its button is clicked.
		createDoubleButtonDialog(context, title, msg, btn1, btn2, new FinishClickListener() {
			public void onFinishClick() {
				callback1.onFlishOnclik();
			}
		}, new FinishClickListener() {
			public void onFinishClick() {
				callback2.onFlishOnclik();
			}
		});
	}

	/** Unix seconds -> "星期X,MM月dd日" (day header of the feed) */
	public static String StringData(String time) {
		// Seconds times 1000, computed as a long, gives the milliseconds Date needs; non-numeric
		// or null input throws NumberFormatException.
		Date date = new Date(Long.parseLong(time) * 1000);
		return new SimpleDateFormat("EEEE,MM月dd日", Locale.CHINA).format(date);
	}

	/** Opens the given app at its launcher screen */
	public static void startPackage(Context context, String packageName) {
		// This is null when the package is missing or has no launcher activity, and then nothing
		// starts.
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
		if (intent != null) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		}
	}
}
