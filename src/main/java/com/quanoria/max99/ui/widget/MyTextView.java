/*
 * Plain TextView subclass whose constructors only pass their arguments on, so it behaves as
 * TextView does.
 */
package com.quanoria.max99.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The app's TextView.
 */
public class MyTextView extends TextView {

	public MyTextView(Context context) {
		super(context);
	}

	public MyTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
