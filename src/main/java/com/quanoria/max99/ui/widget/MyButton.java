/*
 * Plain Button subclass whose constructors only pass their arguments on, so it behaves as Button
 * does.
 */
package com.quanoria.max99.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * The app's Button.
 */
public class MyButton extends Button {

	public MyButton(Context context) {
		super(context);
	}

	public MyButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
