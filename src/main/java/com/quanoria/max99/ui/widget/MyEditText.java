/*
 * Plain EditText subclass whose constructors only pass their arguments on, so it behaves as
 * EditText does.
 */
package com.quanoria.max99.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * The app's EditText.
 */
public class MyEditText extends EditText {

	public MyEditText(Context context) {
		super(context);
	}

	public MyEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
